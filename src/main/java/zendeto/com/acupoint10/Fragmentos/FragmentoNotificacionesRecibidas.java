/*
 * Lists the push messages stored for the signed-in user, but only when the "paidPub" flag in the
 * "pub" preferences is non-zero. The query reads usuarios/{uid}/mensajesPush, keeps documents
 * whose notification field is true, and orders them by datePush ascending. Each message body is
 * rendered from HTML with tappable links, and tapping a row opens DialogNotificacion. The flag is
 * read again in onStart and onStop to decide whether to start or stop the adapter's listener, so
 * those calls match the case in which onCreateView built the adapter.
 */
package zendeto.com.acupoint10.Fragmentos;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.firestore.FirestoreRecyclerAdapter;
import com.firebase.ui.firestore.FirestoreRecyclerOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.Query;

import java.util.Objects;

import zendeto.com.acupoint10.Clases.ClaseMensajesPush;
import zendeto.com.acupoint10.Dialogos.DialogNotificacion;
import zendeto.com.acupoint10.R;

import static android.content.Context.MODE_PRIVATE;

public class FragmentoNotificacionesRecibidas extends Fragment {

    // INICIALIZACIONES GLOBALES
    private RecyclerView recycler;
    /**
     * Filled lazily by getUserID rather than at construction.
     */
    private FirebaseAuth mAuth;
    private FirebaseFirestore db;
    private FirestoreRecyclerAdapter adapter;
    private String T = "SCH8--";
    /**
     * Preferences handle and flag value, re-read in onCreateView, onStart and onStop instead of
     * being cached once.
     */
    SharedPreferences publicidad;
    int Paid;

    // CONSTRUCTOR
    public FragmentoNotificacionesRecibidas() {
        //Constructor Vacío necesario para la clase
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates the layout on every call, but builds the recycler setup and the adapter only when
     * the paid flag is non-zero.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // ASIGNAMOS VALOR AUTOMÁTICO DE ROTACIÓN
        TelephonyManager tel = (TelephonyManager) Objects.requireNonNull(getActivity()).getSystemService(Context.TELEPHONY_SERVICE);
        // A device that reports no telephony radio is locked to landscape, and any other device to
        // portrait.
        if(Objects.requireNonNull(tel).getPhoneType() == tel.PHONE_TYPE_NONE){
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }else{getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);}

        // INFLAMOS EL FRAGMENT
        View v = inflater.inflate(R.layout.fragmento_notificaciones_recibidas, container, false);
        Log.i(T+"| INFO  |", "FragmentoNotificacionesRecibidas :: onCreateView :: estoy creando la vista del fragmento");

        // ASIGNO VALOR A PAID
        publicidad = requireContext().getSharedPreferences("pub",MODE_PRIVATE);
        // getInt returns 0 when "paidPub" was never stored, so a fresh install counts as not paid.
        Paid = publicidad.getInt("paidPub",0);

        // With Paid equal to 0 the inflated layout is returned as it is, and recycler, db and
        // adapter stay unset.
        if (Paid != 0){
            // INICIALIZO EL RECYCLER VIEW
            setupInicialization(v);

            // ASIGNO AJUSTES AL ADAPTER PARA RECYCLER VIEW
            setupRecyclerViewAdapter();
        }

        return v;
    }


    /*------------------------------------------------------------------------- MÉTODOS -------------------------------------------------------------------------*/

    // MÉTODO GET USER ID
    private String getUserID() {
        //OBTENGO DE LA VARIABLE mAuth EL ID DEL USUARIO ACTUAL
        mAuth = FirebaseAuth.getInstance();
        // A user must be signed in: getCurrentUser returns null when nobody is, and getUid then
        // throws a NullPointerException.
        String uid = mAuth.getCurrentUser().getUid();
        Log.d(T+"| DEBUG |", "FragmentoNotificacionesRecibidas :: getUserID :: El ID es:" + uid);
        return uid;
    }


    // MÉTODO INICIALIZACIÓN DE VARIABLES
    private void setupInicialization(View view) {

        /*------------------------------------------------- INICIALIZACIÓN DE VARIABLES -------------------------------------------------*/

        // AJUSTES AL RECYCLER VIEW QUE MOSTRARÁ LAS NOTIFICACIONES DEL USUARIO EN LA BASE DE DATOS
        recycler = view.findViewById(R.id.recicladorListaNotificaciones);
        // The adapter's item count changes as snapshots arrive, so the RecyclerView is not
        // declared fixed-size.
        recycler.setHasFixedSize(false);

        // LA LISTA SERÁ ORGANIZADA VERTICALMENTE
        RecyclerView.LayoutManager lManager = new LinearLayoutManager(getContext());
        // The layout manager is local because nothing else in this class needs to change it,
        // unlike in the grid/list screen.
        recycler.setLayoutManager(lManager);

        // INICIALIZACIÓN Y TRAEMOS LA BD DE LA APP
        db = FirebaseFirestore.getInstance();

    }

    // METODO PARA ATRIBUIRLE A RECYCLER VIEW EL ADAPTER
    private void setupRecyclerViewAdapter() {

        // QUERY
        Query query = db.collection("usuarios").document(getUserID()).collection("mensajesPush").whereEqualTo("notification",true).orderBy("datePush", Query.Direction.ASCENDING);
        // Combining an equality filter on notification with orderBy on datePush needs a matching
        // composite index in Firestore; without one, the listener's error goes to onError below.
        // Documents whose notification field is false or missing are left out.
        Log.i(T+"| INFO  |", "FragmentoNotificacionesRecibidas :: setupRecyclerViewAdapter :: se generó el query de mensajesPush");

        // OPCIONES DEL FIRESTORE RECYCLER
        FirestoreRecyclerOptions<ClaseMensajesPush> options = new FirestoreRecyclerOptions.Builder<ClaseMensajesPush>()
                .setQuery(query, ClaseMensajesPush.class)
                .build();

        // The adapter keeps the bound items in step with the query's live snapshots while
        // listening.
        adapter = new FirestoreRecyclerAdapter<ClaseMensajesPush, NotificacionesHolder>(options) {

            // INFLA EL ITEM DEL RECICLADOR
            @Override
            protected void onBindViewHolder(@NonNull NotificacionesHolder holder, int position, @NonNull ClaseMensajesPush model) {
                holder.notificacionTitulo.setText(model.getTitlePush());
                // Html.fromHtml turns the stored markup into styled text, and the movement method
                // set below makes its links respond to taps.
                holder.notificacionMensaje.setText(Html.fromHtml(model.getMessagePush()));
                holder.notificacionFecha.setText(model.getDatePush());
                holder.notificacionHora.setText(model.getHourPush());
                // Each tap shows a new DialogNotificacion without arguments. requireNonNull throws
                // if the fragment has already lost its FragmentManager.
                holder.mainHolderNotificaciones.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        FragmentManager manager = getFragmentManager();
                        DialogNotificacion dialog = new DialogNotificacion();
                        Objects.requireNonNull(manager);
                        dialog.show(manager, "DialogNotificacion");
                    }
                });
                // LinkMovementMethod makes the links in the message clickable; without it they
                // would render but not react.
                holder.notificacionMensaje.setMovementMethod(LinkMovementMethod.getInstance());
            }

            // NOTIFICACIONESHOLDER
            @NonNull
            @Override
            public NotificacionesHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Inflates the notification card with attachToRoot false, leaving the attaching to
                // RecyclerView.
                View MessageSuggestionListView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cv_notificaciones, parent, false);
                return new NotificacionesHolder(MessageSuggestionListView);
            }

            // MÉTODO ON ERROR
            @Override
            public void onError(@NonNull FirebaseFirestoreException e) {
                // Query or listen failures, such as a missing index or denied access, are only
                // logged, and the list stays empty or unchanged.
                Log.e(T+"| ERROR |", "FragmentoNotificacionesRecibidas :: setupRecyclerViewAdapter :: onError :: Se presenta error en la carga del view holder. FirebaseFirestoreException: "+e.getMessage());
            }
        };

        // NOTIFICA AL ADAPTER QUE LOS DATOS CAMBIARON
        adapter.notifyDataSetChanged();

        // DEFINO EL ADAPTER DEL RECICLADOR
        recycler.setAdapter(adapter);
    }

    // NOTIFICACIONESHOLDER DEL RECYCLER VIEW
    public class NotificacionesHolder extends RecyclerView.ViewHolder {
        /**
         * Views of one notification card, looked up once per holder so binding does no further
         * searches.
         */
        TextView notificacionTitulo;
        TextView notificacionMensaje;
        TextView notificacionFecha;
        TextView notificacionHora;
        RelativeLayout mainHolderNotificaciones;

        NotificacionesHolder(View itemView) {
            super(itemView);
            notificacionTitulo = itemView.findViewById(R.id.tituloNotificacion);
            notificacionMensaje = itemView.findViewById(R.id.mensajeNotificaciones);
            notificacionFecha = itemView.findViewById(R.id.fechaNotificaciones);
            notificacionHora = itemView.findViewById(R.id.horaNotificacion);
            mainHolderNotificaciones = itemView.findViewById(R.id.itemNotificacion);
        }
    }


    /*------------------------------------------------------------------------- FUNCIONES CICLO DE VIDA -------------------------------------------------------------------------*/

    // START DEL FRAGMENTS SE INICIAN LAS LISTENER DEL ADAPTER DE ESTA CLASE
    @Override
    public void onStart() {
        super.onStart();
        // Listening starts only when the flag read now is non-zero, which matches the case in
        // which onCreateView built the adapter.
        publicidad = requireContext().getSharedPreferences("pub",MODE_PRIVATE);
        Paid = publicidad.getInt("paidPub",0);
        if (Paid != 0){
            adapter.startListening();
        }
        Log.i(T+"| INFO  |", "FragmentoNotificacionesRecibidas :: onStart :: Inicio del Listening del adaptador para RecyclerView");
    }

    // STOP DEL FRAGMENTO SE DETIENEN LOS LISTENER DE ESTA CLASE
    @Override
    public void onStop() {
        // Uses the same flag test as onStart, so stopListening is only called when listening was
        // started.
        super.onStop();
        publicidad = requireContext().getSharedPreferences("pub",MODE_PRIVATE);
        Paid = publicidad.getInt("paidPub",0);
        if (Paid != 0){
            adapter.stopListening();
        }
        Log.i(T+"| INFO  |", "FragmentoNotificacionesRecibidas :: FragmentoNotificacionesRecibidas :: Finalización del Listening del adaptador para RecyclerView");
    }


    @Override
    public void onResume() {
        super.onResume();
        Log.i(T+"| INFO  |", "FragmentoFavoritos :: Fragment :: onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i(T+"| INFO  |", "FragmentoFavoritos :: Fragment :: onPause");
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Log.i(T+"| INFO  |", "FragmentoFavoritos :: Fragment :: onLowMemory");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i(T+"| INFO  |", "FragmentoFavoritos :: Fragment :: onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(T+"| INFO  |", "FragmentoFavoritos :: Fragment :: onDestroy");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.i(T+"| INFO  |", "FragmentoFavoritos :: Fragment :: onDetach");
    }
}
