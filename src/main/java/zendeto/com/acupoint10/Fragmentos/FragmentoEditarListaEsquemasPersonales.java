/*
 * Shows and edits the points saved in one personal scheme of the signed-in user, whose name is
 * read from the "detallesEsquemas" preferences. onCreateView reads that name, then
 * setupInicialization creates the Firestore handle, fills the header texts and prepares the list.
 * setupRecyclerViewAdapter binds a live query of the scheme's points, and setupToolbar titles the
 * toolbar and turns on the menu. Each row looks up its point in a meridian collection chosen by
 * the stored language, and its delete button hands ids to a confirmation dialog through
 * SharedPreferences. onStart and onStop depend on the adapter and mAuth that onCreateView set up.
 */
package zendeto.com.acupoint10.Fragmentos;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.firestore.FirestoreRecyclerAdapter;
import com.firebase.ui.firestore.FirestoreRecyclerOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.Objects;

import zendeto.com.acupoint10.Clases.ClasePuntosEsquemasPersonales;
import zendeto.com.acupoint10.Dialogos.DialogBorrarPuntoEsquema;
import zendeto.com.acupoint10.R;

public class FragmentoEditarListaEsquemasPersonales extends Fragment {

    /**
     * Built in setupRecyclerViewAdapter during onCreateView; onStart and onStop call it without a
     * null check, so the view must be created first.
     */
    private FirestoreRecyclerAdapter adapter;
    private FirebaseFirestore db; //Instancia de Firebase

    //Autenticación del usuario
    private FirebaseAuth mAuth;
    /**
     * Has no actions; it is only added in onStart and removed in onStop.
     */
    private FirebaseAuth.AuthStateListener mAuthListener;
    /**
     * Prefix for the log tags built from it.
     */
    private String T = "SCH8--";

    /**
     * Overwritten by every row bind, so it only refers to the meridian document of the last row
     * bound.
     */
    private DocumentReference meridianosRef;
    /**
     * One of these three collection names is returned by DATABASE_NAME, depending on the stored
     * language.
     */
    private String DATABASE_NAME_ES = "MeridianosES";
    private String DATABASE_NAME_EN = "MeridianosEN";
    private String DATABASE_NAME_PT = "MeridianosPT";

    //Variable para el nombre del esquema personal
    private String nomEsquemaPersonal;

    //Recycling Views
    private RecyclerView recycler;

    /**
     * Set as a side effect of each DATABASE_NAME call.
     */
    private String Language;

    //Textviews para la información del esquema
    private TextView fechaEsquema;
    private TextView descripcionEsquema;
    private TextView notasEsquema;


    /**
     * Only creates the empty auth listener; views and queries are set up in onCreateView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Listener de autenticación del usuario, sin acciones
        mAuthListener = new FirebaseAuth.AuthStateListener() {
            @Override
            public void onAuthStateChanged(@NonNull FirebaseAuth firebaseAuth) {
            }
        };


    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // PHONE_TYPE_NONE means the device has no telephony radio and gets landscape; any phone
        // type gets portrait. requireNonNull throws if the telephony service is unavailable.
        TelephonyManager telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        int phoneType = Objects.requireNonNull(telephonyManager).getPhoneType();

        //Configuración de la orientación de la aplicación
        if (phoneType == TelephonyManager.PHONE_TYPE_NONE){
            //Asignar landscape
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }else{//en caso que se detecte un teléfono, no un tablet
            //Asignar portrait
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        //inflate the layout for this fragment
        View RootView = inflater.inflate(R.layout.fragmento_editar_lista_esquemas_personales, container, false);

        //Recibe el valor del nombre del esquema que se creap estado SharedPreference
        SharedPreferences sp = requireContext().getSharedPreferences("detallesEsquemas", Context.MODE_PRIVATE);
        // Defaults to an empty string when nothing was stored; every query in this fragment then
        // filters nombreEsquema on that same value.
        nomEsquemaPersonal = sp.getString("esquemaPasar","");

        // The setup calls that follow must keep their order: setupInicialization creates db, the
        // recycler and, through getUserID, mAuth, which setupRecyclerViewAdapter, setupToolbar and
        // onStart all use.
        Log.e(T+"| INFO  |","FragmentoEditarListaEsquemasPersonales :: onCreateView :: traigo el valor del esquema desde el fragment: " + nomEsquemaPersonal);

        //Inicializar la base de datos de firebase
        setupInicialization(RootView);

        //Configurar el Recycler View Adapter
        setupRecyclerViewAdapter();

        //Datos del Toolbar
        setupToolbar(RootView);

        return RootView;
    }


    /**
     * Re-reads the language preference on each call and maps it to a meridian collection. Example:
     * "português" gives MeridianosPT, while an unlisted value such as "français" falls to the
     * default, MeridianosEN.
     */
    private String DATABASE_NAME(){
        //Definción de la variable para el SharedPreferences del lenguaje
        SharedPreferences spLanguage = requireContext().getSharedPreferences("spLanguage", Context.MODE_PRIVATE);
        Language = spLanguage.getString("Language", "English");//English es el valor por defecto
        String DATABASENAME;

        switch (Language){
            case "español":
                DATABASENAME = DATABASE_NAME_ES;
                break;

            case "English":
                DATABASENAME = DATABASE_NAME_EN;
                break;

            case "português":
                DATABASENAME = DATABASE_NAME_PT;
                break;

            default:
                DATABASENAME = DATABASE_NAME_EN;
                break;
        }

        return DATABASENAME;
    }


    //Recoleción del ID del usuario
    //Método utilizado para traer el UID de la autentificación del usuario
    private String getUserID(){
        // Requires a signed-in user. It also assigns mAuth, which onStart and onStop use, so the
        // lifecycle methods rely on this having run during onCreateView.
        mAuth = FirebaseAuth.getInstance();
        String UID = mAuth.getCurrentUser().getUid();
        Log.d(T+"| DEBUG |","ActividadDetallePuntos :: getUserID :: El ID es:" + UID);

        return UID;
    }

    /**
     * Lists only this scheme's points whose deleted field equals the string "1", oldest
     * timeEsquema first. The same filters appear in setupInicialization and setupToolbar, so any
     * change to them must be made in all three places.
     */
    private void setupRecyclerViewAdapter() {
        //Consulta de la colección
        Query query = db.collection("usuarios").document(getUserID())
                .collection("puntosEsquemasPersonales")
                .whereEqualTo("nombreEsquema",nomEsquemaPersonal).
                        whereEqualTo("deleted", "1")
                .orderBy("timeEsquema", Query.Direction.ASCENDING);

        //FireStore se encarga de generar los valores de la consulta que están en model
        FirestoreRecyclerOptions<ClasePuntosEsquemasPersonales> options = new FirestoreRecyclerOptions.Builder<ClasePuntosEsquemasPersonales>()
                .setQuery(query, ClasePuntosEsquemasPersonales.class).build();

        // Firestore fills each model from a scheme-point document. The visible texts do not come
        // from the model but from a second lookup in the meridian collection, keyed by
        // model.get_id().
        adapter = new FirestoreRecyclerAdapter<ClasePuntosEsquemasPersonales, PuntosEsquemaHolder>(options) {
            @Override
            public void onBindViewHolder(@NonNull PuntosEsquemaHolder holder, int position, @NonNull final ClasePuntosEsquemasPersonales model) {

                Log.e(T+"| INFO  |","FragmentoEditarListaEsquemasPersonales :: onCreateView :: estoy dentro del adapter, model get puntoEsquema :" + model.getPuntoEsquema());

                //Referencia los puntos que se guardaron en el esquema en la base de meridianos
                meridianosRef = db.collection(DATABASE_NAME()).document(model.get_id());
                // The lookup is asynchronous, so the row texts and the delete listener are set
                // only when it completes. Until then the holder keeps whatever it showed before.
                meridianosRef.get()
                        .addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                            @Override
                            public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                                //Verifica que la actividad no haya sido cerrada antes de cargar los datos,
                                //por que se puede presentar error
                                if(getActivity() != null && task.isSuccessful()){
                                    // A detached fragment or a failed lookup, for example offline
                                    // with nothing cached, skips loading the row.
                                    DocumentSnapshot document = task.getResult();

                                    // requireNonNull throws if the meridian document lacks PUNTO
                                    // or does not exist. PUNTO_PT is final so the click listener
                                    // below can capture the value shown in the current language.
                                    final String PUNTO_PT = Objects.requireNonNull(document.get("PUNTO")).toString();
                                    Log.e(T+"| INFO  |","FragmentoEditarListaEsquemasPersonales :: onCreateView :: cargo la DB de meridianos, tomo punto y es: " + PUNTO_PT);

                                    holder.punto.setText(Objects.requireNonNull(document.get("PUNTO")).toString());
                                    holder.nombre.setText(Objects.requireNonNull(document.get("NOMBRE")).toString());
                                    holder.nombreChino.setText(Objects.requireNonNull(document.get("NOMCHINO")).toString());

                                    // Attached only after a successful lookup, so a row whose
                                    // lookup failed has no working delete button.
                                    holder.borrar.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            //Almacena el id del documento que se quiere eliminar
                                            final String idEsquema = getSnapshots().getSnapshot(holder.getAdapterPosition()).getId();

                                            //Abre el dialogo para confirmar el bprraido
                                            SharedPreferences.Editor editor = requireContext().getSharedPreferences("dialogBorrarPuntoEsquema", Context.MODE_PRIVATE).edit();
                                            // The dialog gets its data through this preferences
                                            // file rather than arguments. apply() updates the
                                            // in-memory values at once, so the dialog shown next
                                            // can read them.
                                            editor.putString("nomEsquemaPersonal", nomEsquemaPersonal);
                                            editor.putString("puntoLangague",PUNTO_PT);
                                            editor.putString("idEsquema", idEsquema);
                                            editor.apply();

                                            Log.e(T+"| INFO  |","FragmentoEditarListaEsquemasPersonales :: setupRecyclerViewAdapter :: onBindViewHolder :: holder.placeHolder.setOnClickListener :: " +
                                                    "este es el idEsquema: " + idEsquema +
                                                    ", puntoLangague: " + PUNTO_PT +
                                                    ", punto: " + model.getPuntoEsquema());

                                            // The dialog is shown through this fragment's own
                                            // FragmentManager under the tag
                                            // "DialogBorrarPuntoEsquema".
                                            FragmentManager manager = getFragmentManager();
                                            DialogBorrarPuntoEsquema dialog = new DialogBorrarPuntoEsquema();
                                            dialog.show(manager,"DialogBorrarPuntoEsquema");
                                        }
                                    });
                                }else{
                                    // Reached when the lookup failed or the fragment is no longer
                                    // attached; the row is left unfilled.
                                    Log.d(T+"| INFO  |","FragmentoEditarListaEsquemasPersonales :: PlaceholderFragment :: onComplete :: NotFoundException: hubo error");
                                }

                            }
                        });
            }


            @Override
            public PuntosEsquemaHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
                // Each row uses the item_editar_lista_esquemas_personasles layout, and its views
                // are looked up once in the holder constructor.
                View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_editar_lista_esquemas_personasles, viewGroup,false);
                return new PuntosEsquemaHolder(view);
            }

            @Override
            public void onError(FirebaseFirestoreException e) {
                // Query errors are only logged; the list keeps its current contents.
                Log.e(T+"| ERROR |"," FragmentoEditarListaEsquemasPersonales => onError | " +
                        "Se presenta error en la carga del view holder. FirebaseFirestoreException: " + e.getMessage());
            }
        };
        // At this point the adapter has no data yet; snapshots arrive only after startListening in
        // onStart.
        adapter.notifyDataSetChanged();
        recycler.setAdapter(adapter);
    }

    /**
     * An inner (non-static) class, so each holder keeps a reference to the fragment; it caches the
     * row's views for onBindViewHolder.
     */
    public class PuntosEsquemaHolder extends RecyclerView.ViewHolder{

        ImageButton borrar;
        TextView punto;
        TextView nombre;
        TextView nombreChino;

        LinearLayout placeHolder;



        PuntosEsquemaHolder(View view){
            super(view);

            borrar = view.findViewById(R.id.IVBorrarPuntoEsquema);
            punto = view.findViewById(R.id.tvPuntoListaEsquemasEdit);
            nombre = view.findViewById(R.id.tvNombreListaEsquemasEdit);
            nombreChino = view.findViewById(R.id.tvNombreChinoListaEsquemasEdit);

            placeHolder = view.findViewById(R.id.mainHolder_lista_esquemasEdit);

        }
    }

    /**
     * Creates db, then starts an asynchronous chain that fills the header texts. It also
     * configures the recycler that setupRecyclerViewAdapter attaches the adapter to.
     */
    private void setupInicialization(View view){

        //TextViews de la interfaz
        fechaEsquema = view.findViewById(R.id.tv_fecha_esquema_listaEdit);
        descripcionEsquema = view.findViewById(R.id.tv_descripcion_esquema_listaEdit);
        notasEsquema = view.findViewById(R.id.mctv_notas_esquema_listaEdit);

        // Must be assigned before any query below and before setupRecyclerViewAdapter runs.
        db = FirebaseFirestore.getInstance();

        //Traer el nodo de nombreEsquema que coincida con el nomEsquemaPersonal,
        //este nodo me permite traer también la fecha de creación del esquema
        db.collection("usuarios").document(getUserID())
                .collection("puntosEsquemasPersonales")
                .orderBy("timeEsquema", Query.Direction.ASCENDING).
                whereEqualTo("nombreEsquema", nomEsquemaPersonal).
                whereEqualTo("deleted", "1").
                get().
                addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(@NonNull Task<QuerySnapshot> taskEsquema) {
                        // On failure the header simply stays empty; nothing is logged.
                        if (!taskEsquema.isSuccessful()) {
                            return;
                        }
                        //En caso de que la consulta sqlida bien, trae el IDpuntoesquema
                        for (QueryDocumentSnapshot document : taskEsquema.getResult()) {
                            // The scheme lookup below runs once per matching point. Three points
                            // give three identical queries that each write the same header, and a
                            // scheme with no points leaves the header empty.
                            Log.e(T+"| INFO  |","FragmentoEditarListaEsquemasPersonales :: setupInicialization :: el _ID del punto: " + document.get("_id"));

                            //Traer el nodo fecha de creación del esquema
                            db.collection("usuarios").document(getUserID())
                                    .collection("esquemasPersonales").
                                    whereEqualTo("nombreEsquema", nomEsquemaPersonal).
                                    whereEqualTo("deleted", "1").
                                    get().
                                    addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                                        @Override
                                        public void onComplete(@NonNull Task<QuerySnapshot> task) {
                                            // Each matching scheme document overwrites the three
                                            // texts, so if several match, the last one returned is
                                            // what stays on screen.
                                            for (QueryDocumentSnapshot document : task.getResult()) {
                                                fechaEsquema.setText(Objects.requireNonNull(document.get("dateEsquema")).toString());
                                                descripcionEsquema.setText(Objects.requireNonNull(document.get("descripcionEsquema")).toString());
                                                notasEsquema.setText(Objects.requireNonNull(document.get("notasEsquema")).toString());
                                            }
                                        }
                            });
                        }
                    }
                });

        //Recycler View
        recycler = (RecyclerView) view.findViewById(R.id.recicladorListaEsquemasPersonalesEdit);
        // false tells the RecyclerView that its size may change with its contents.
        recycler.setHasFixedSize(false);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recycler.setLayoutManager(manager);
    }

    /*Inicio y terminación de la acción de listening en la lista de puntos que se definió
    en el recycler*/
    @Override
    public void onStart() {
        // Starts the live query, so the list fills and updates while the fragment is started.
        super.onStart();
        adapter.startListening();
        mAuth.addAuthStateListener(mAuthListener);

        Log.i("SCH8-- | INFO |","FragmentoEditarListaEsquemasPersonales => onStart | Inicio del Listening del adaptador para RecyclerView");
    }
    @Override
    public void onStop() {
        super.onStop();
        // Stops the snapshot listener so updates are not received while the fragment is stopped.
        adapter.stopListening();

        // The check is always true here because onCreate always assigns mAuthListener.
        if (mAuthListener != null){
            mAuth.removeAuthStateListener(mAuthListener);
        }

        Log.i("SCH8-- | INFO |","FragmentoEditarListaEsquemasPersonales => onStop | Finalización del Listening del adaptador para RecyclerView");
    }

    /**
     * Sets the toolbar title from the first matching point document. The options menu appears only
     * when that query succeeds and returns a document.
     */
    private void setupToolbar(final View v) {

        if(getActivity() != null){
            // limit(1) keeps the read to a single document. Its nombreEsquema equals the filter
            // value, so the title is the selected scheme name.
            db.collection("usuarios").document(getUserID())
                    .collection("puntosEsquemasPersonales")
                    .whereEqualTo("nombreEsquema",nomEsquemaPersonal)
                    .whereEqualTo("deleted", "1")
                    .limit(1)
                    .get()
                    .addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                        @Override
                        public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                                // Runs at most once because of limit(1); with no matching points,
                                // the toolbar is never installed and the menu never appears.
                                for (QueryDocumentSnapshot snapshot : queryDocumentSnapshots){

                                    Toolbar toolba = v.findViewById(R.id.toolbarEditarListaEsquemas);
                                    String nombreEsquemaToolbar = snapshot.getString("nombreEsquema");

                                    Log.w("SCH8-- | INFO |","FragmentoEditarListaEsquemasPersonales :: setupToolbar :: onSuccess :: nombreEsquemaToolbar = " + nombreEsquemaToolbar);
                                    Log.w("SCH8-- | INFO |","FragmentoEditarListaEsquemasPersonales :: setupToolbar :: Called with getActivity = " + getActivity());

                                    // The result may arrive after the fragment detached; the
                                    // getActivity() check above runs only before the query starts.
                                    AppCompatActivity activity = (AppCompatActivity) getActivity();
                                    if (activity == null) {
                                        return;
                                    }
                                    activity.setSupportActionBar(toolba);

                                    toolba.setTitle(nombreEsquemaToolbar);
                                    // Makes the host call onCreateOptionsMenu, which adds this
                                    // fragment's close item.
                                    setHasOptionsMenu(true);
                                }
                        }
                    });

            // A second, identical query made only so that a failure can be logged; its results are
            // not used.
            Task<QuerySnapshot> query = db.collection("usuarios").document(getUserID())
                    .collection("puntosEsquemasPersonales")
                    .whereEqualTo("nombreEsquema",nomEsquemaPersonal)
                    .whereEqualTo("deleted", "1")
                    .limit(1)
                    .get();

            query.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception exception) {
                    Log.e("SCH8-- | ERROR  |","FragmentoEditarListaEsquemasPersonales :: setupToolbar :: onFailure :: Exception = " + exception);
                }
            });
        }
    }


    //Menú
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The inflated menu provides the close_esquema item handled below.
        inflater.inflate(R.menu.menu_editar_lista_esquemas,menu);
        super.onCreateOptionsMenu(menu, inflater);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only close_esquema is handled here; every other item goes to the superclass.
        switch (item.getItemId()) {
            case R.id.close_esquema:
                closeEditPuntosEsquema();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }


    /**
     * Swaps this editor for the scheme list in contenedor_fragment. addToBackStack lets the back
     * button return to this editor.
     */
    private void closeEditPuntosEsquema() {
        FragmentTransaction transaction = requireFragmentManager().beginTransaction();
        transaction.replace(R.id.contenedor_fragment, new FragmentoListaEsquemasPersonales());
        transaction.addToBackStack(null);
        transaction.commit();
    }

}
