/*
 * Shows a list of meridians read from a Firestore collection that is picked by the saved language.
 * The list can be shown as one column or as a two-column grid, and that choice is remembered in
 * SharedPreferences. onCreateView reads the language, then calls setupInicialization to wire the
 * views, buttons and Firestore instance, and then setupRecyclerViewAdapter to build the query and
 * adapter; this order matters because the adapter needs both db and Language. Each item shows a
 * bundled drawable or a remotely loaded image, and tapping it opens FragmentoListaPuntos. The
 * adapter listens for snapshots only between onStart and onStop, and onDestroyView drops the
 * view-related references.
 */
package zendeto.com.acupoint10.Fragmentos;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.firebase.ui.firestore.FirestoreRecyclerAdapter;
import com.firebase.ui.firestore.FirestoreRecyclerOptions;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.Query;

import java.util.Objects;

import zendeto.com.acupoint10.Clases.ClaseMeridianos;
import zendeto.com.acupoint10.R;

import static android.content.Context.MODE_PRIVATE;

/**
 * Holds the view, adapter and preference state that is built in onCreateView and cleared again in
 * onDestroyView, so a fragment restored from the back stack rebuilds everything.
 */
public class FragmentoMeridianos extends Fragment {

    private RecyclerView recycler;
    private RecyclerView.LayoutManager lManager;
    private ImageView btnGrid, btnList;
    private RelativeLayout rLayoutGridList;
    private FragmentoListaPuntos fragmentoListaPuntos;
    private FragmentTransaction ft;
    /**
     * Prefix added to every log tag in this class.
     */
    private String T="SCH8--";
    private View viewOnCreateView,viewMeridianosHolder;
    private SharedPreferences publicidad;
    private int Paid;
    private FirestoreRecyclerOptions<ClaseMeridianos> response;
    private Query query;
    private SharedPreferences.Editor editor;
    private SharedPreferences grid;
    private int getGridList;
    private String Language;
    private FirebaseFirestore db;
    private FirestoreRecyclerAdapter adapter;
    private String imagenMeridianoDB;
    private int resId;
    private Bundle args;
    private SharedPreferences spLanguage;
    private String dbNameDATABASE_NAME;

    //CONSTRUCTOR DEL FRAGMENTO
    public FragmentoMeridianos() {
        //Constructor Vacío necesario para la clase
    }

    /**
     * Builds the whole screen on each call, so returning from the back stack creates a new adapter
     * and a new Firestore query.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        //ASIGNAMOS VALOR AUTOMÁTICO DE ROTACIÓN
        TelephonyManager tel = (TelephonyManager) Objects.requireNonNull(getActivity()).getSystemService(Context.TELEPHONY_SERVICE);
        // A device that reports no telephony radio is locked to landscape, and every other device
        // is locked to portrait.
        if(Objects.requireNonNull(tel).getPhoneType() == tel.PHONE_TYPE_NONE){
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }else{getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);}

        // Inflate the layout for this fragment
        viewOnCreateView = inflater.inflate(R.layout.fragmento_meridianos,container,false);
        Log.d(T+"| FLOW  |", "FragmentoMeridianos :: onCreateView called");
        //GET VALOR DE IDIOMA PARA BASE DE DATOS
        spLanguage = requireContext().getSharedPreferences("spLanguage",MODE_PRIVATE);
        //Obtengo el valor de la variables guardda con el string del idioma
        Language = spLanguage.getString("Language", "English");
        // Language holds the saved value, or "English" when none was ever saved. DATABASE_NAME
        // switches on it, so it must be set before setupRecyclerViewAdapter runs.
        Log.i(T+"| INFO  |", "FragmentoMeridianos :: onCreateView :: Language => "+Language);

        //LLAMADO AL MÉTODO DE INICIALIZACIÓN
        setupInicialization(viewOnCreateView);
        //LLAMADO AL MÉTODO AJUSTES DEL ADAPTER
        setupRecyclerViewAdapter();
        /*------------------------------------------------------------------------- FIN -------------------------------------------------------------------------*/
        return viewOnCreateView;
    }


    /*------------------------------------------------------------------------- MÉTODO DE INICIALIZACIÓN -------------------------------------------------------------------------*/

    private void setupInicialization(View view) {

        btnGrid = view.findViewById(R.id.btn_grid);
        btnList = view.findViewById(R.id.btn_list);
        rLayoutGridList = view.findViewById(R.id.rl_fondo_grid_layout);

        recycler = view.findViewById(R.id.recicladorMeridianos);
        // false tells RecyclerView that its own size may change with the adapter's content, which
        // here grows and shrinks as Firestore snapshots arrive.
        recycler.setHasFixedSize(false);

        // The "grid-list" preference uses 1 for the single-column list and 2 for the two-column
        // grid, and it defaults to 1 when nothing has been saved yet.
        grid = getContext().getSharedPreferences("getGrid", MODE_PRIVATE);
        getGridList = grid.getInt("grid-list", 1);

        // The visible button is the one that switches to the other mode, so in list mode only the
        // grid button shows. The two click listeners below only ever write 1 or 2.
        if (getGridList == 1) {
            btnGrid.setVisibility(View.VISIBLE);
            btnList.setVisibility(View.GONE);
            lManager = new LinearLayoutManager(getContext());
            recycler.setLayoutManager(lManager);

        } else if (getGridList == 2) {
            btnGrid.setVisibility(View.GONE);
            btnList.setVisibility(View.VISIBLE);
            lManager = new GridLayoutManager(getContext(), 2);
            recycler.setLayoutManager(lManager);
        }

        // Switches to a two-column grid by replacing the layout manager, and saves 2 so the next
        // onCreateView starts in grid mode. apply() writes the value in the background without
        // blocking the click.
        btnGrid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnGrid.setVisibility(View.GONE);
                btnList.setVisibility(View.VISIBLE);
                Log.i(T+"| INFO  |"," FragmentoMeridianos => Boton Grid");
                lManager = new GridLayoutManager(getContext(), 2);
                recycler.setLayoutManager(lManager);
                grid = requireContext().getSharedPreferences("getGrid", MODE_PRIVATE);
                editor = grid.edit();
                editor.putInt("grid-list", 2);
                editor.apply();
            }
        });

        // Mirrors the grid button: it goes back to one column and saves 1.
        btnList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnGrid.setVisibility(View.VISIBLE);
                btnList.setVisibility(View.GONE);
                Log.i(T+"| INFO |"," FragmentoMeridianos => Boton List");
                lManager = new LinearLayoutManager(getContext());
                recycler.setLayoutManager(lManager);
                grid = requireContext().getSharedPreferences("getGrid", MODE_PRIVATE);
                editor = grid.edit();
                editor.putInt("grid-list", 1);
                editor.apply();
            }
        });

        /*------------------------------------------------- INICIALIZACIÓN Y TRAEMOS LA BD DE LA APP -------------------------------------------------*/
        db = FirebaseFirestore.getInstance();

    }

    /*------------------------------------------------------------------------- NOMBRE DE BASE DE DATOS DE FIRESTORE -------------------------------------------------------------------------*/

    private String DATABASE_NAME() {
        //SE DEFINE LA COLECCIÓN SEGÚN EL IDIOMA GUARDADO EN Language
        switch (Language) {
            // The labels must match the saved string exactly, case included. For example "español"
            // gives ListaMeridianosES, while "Español" or any other language falls through to the
            // English collection.
            case "English":
                dbNameDATABASE_NAME = "ListaMeridianosEN";
                break;
            case "español":
                dbNameDATABASE_NAME = "ListaMeridianosES";
                break;
            case "português":
                dbNameDATABASE_NAME = "ListaMeridianosPT";
                break;
            default:
                dbNameDATABASE_NAME = "ListaMeridianosEN";
                break;
        }
        // The result is also kept in dbNameDATABASE_NAME, and onDestroyView clears that field.
        Log.i("SCH8--| INFO  |", "FragmentoMeridianos :: DATABASE_NAME :: dbName => "+dbNameDATABASE_NAME);
        return dbNameDATABASE_NAME;
    }

    /*------------------------------------------------------------------------- MÉTODO AJUSTES DEL ADAPTER -------------------------------------------------------------------------*/

    private void setupRecyclerViewAdapter() {

        //LLAMADO A LA BASE DE DATOS
        query = db.collection(DATABASE_NAME());

        // FirestoreRecyclerAdapter turns each document of the query into a ClaseMeridianos, which
        // onBindViewHolder receives as model.
        response = new FirestoreRecyclerOptions.Builder<ClaseMeridianos>()
                .setQuery(query, ClaseMeridianos.class)
                .build();

        adapter = new FirestoreRecyclerAdapter<ClaseMeridianos, MeridianosHolder>(response) {

            @Override
            public void onBindViewHolder(@NonNull MeridianosHolder holder, int position, @NonNull ClaseMeridianos model) {
                // The same imagenmeridiano string is used for the picture and, in the click
                // handler, as the "mer" argument passed on.
                holder.nombreMeridiano.setText(model.getMeridiano());

                // Inflo la imagnes desde FirebaseFirestone

                // Extraigo de la base de datos el texto con el nombre del recurso
                imagenMeridianoDB = model.getImagenmeridiano();
                // Convierto el texto del nombre de recurso a la ruta de acceso
                resId = requireContext().getResources().getIdentifier(imagenMeridianoDB,
                        "drawable", getContext().getPackageName());

                // getIdentifier returns 0 when no drawable has that name. In that case the stored
                // string is handed to Glide as a remote address; a value that names a bundled
                // drawable gives a non-zero id, and the local image is loaded instead.
                if (resId == 0) {
                    // Sin recurso local: el valor de la base de datos se carga como URL
                    Log.i(T+"| INFO  |", "FragmentoMeridianos :: onBindViewHolder :: cargo URL");
                    // Only exceptions thrown while the Glide request is being started are caught
                    // here. A failure later in the image load is handled inside Glide and never
                    // reaches this catch.
                    try{
                        Glide.with(getContext()).load(imagenMeridianoDB).into(holder.ivMeridiano);
                    } catch (Exception e) {
                        Log.e(T+"| ERROR |", "FragmentoMeridianos :: onBindViewHolder :: Imagen Ilustración Excepcion: "+e);
                    }
                } else {
                    Log.i(T+"| INFO  |", "FragmentoMeridianos :: onBindViewHolder :: cargo ENTERO");
                    try {
                        Glide.with(getContext()).load(resId).into(holder.ivMeridiano);
                    } catch (Exception e) {
                        Log.e(T+"| ERROR |", "FragmentoMeridianos :: onBindViewHolder :: Imagen Ilustración Excepcion: "+e);
                    }
                }

                // A new listener is set on every bind. Holders are reused, so it replaces the one
                // left from the holder's previous item.
                holder.placeHolder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        fragmentoListaPuntos = new FragmentoListaPuntos();

                        int i = 0;
                        Log.i(T+"| INFO  |", "FragmentoMeridianos :: OnClickListener, valor de i: "+i);

                        args = new Bundle();
                        // getAdapterPosition is read at click time, so it reflects inserts and
                        // removals made since binding. It returns RecyclerView.NO_POSITION (-1) if
                        // the item has already been removed.
                        args.putInt("pos", holder.getAdapterPosition());
                        args.putString("mer", model.getImagenmeridiano());
                        fragmentoListaPuntos.setArguments(args);

                        // Replaces whatever is in contenedor_fragment and adds the step to the
                        // back stack, so Back returns to this list. requireFragmentManager throws
                        // IllegalStateException if the fragment is no longer attached.
                        ft = requireFragmentManager().beginTransaction()
                                .replace(R.id.contenedor_fragment, fragmentoListaPuntos)
                                .addToBackStack(null);

                        Log.i(T+"| INFO  |", "FragmentoMeridianos :: FragmentTransaction hacia FragmentoListaPuntos");
                        ft.commit();
                    }
                });

            }

            //RETORNO DE VIEW DEL VIEW HOLDER.
            @NonNull
            @Override
            public MeridianosHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Passing parent with attachToRoot false gives the item the parent's layout params
                // and leaves the attaching to RecyclerView.
                viewMeridianosHolder = LayoutInflater.from(parent.getContext()).inflate(R.layout.cv_meridianos_list, parent, false);
                return new MeridianosHolder(viewMeridianosHolder);
            }

            // Listen errors are only logged, so the list keeps whatever items it already showed.
            @Override
            public void onError(@NonNull FirebaseFirestoreException e) {
                Log.e("SCH8-- | ERROR |", "FragmentoMeridianos => onError | Se presenta error en la carga del view holder. FirebaseFirestoreException: "+e.getMessage());

            }
        };
        adapter.notifyDataSetChanged();
        recycler.setAdapter(adapter);
    }


    /*------------------------------------------------------------------------- VIEW HOLDER -------------------------------------------------------------------------*/

    //VIEW HOLDER ES REQUERIDO POR EL ADAPTERVIEW EL CUAL SE USA PARA DEFINIR LOS ITEMS Y SUS PARTES.
    public class MeridianosHolder extends RecyclerView.ViewHolder {
        TextView nombreMeridiano;
        ImageView ivMeridiano;
        FrameLayout placeHolder;

        MeridianosHolder(View itemView) {
            super(itemView);
            nombreMeridiano = itemView.findViewById(R.id.tvNombreEsquemaListaMeridianos);
            ivMeridiano = itemView.findViewById(R.id.ivListaMeridianos);
            placeHolder = itemView.findViewById(R.id.mainHolderListaMeridianos);
        }
    }


    /*------------------------------------------------------------------------- FUNCIONES CICLO DE VIDA -------------------------------------------------------------------------*/

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(T+"| FLOW  |", "FragmentoMeridianos :: onCreate called");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d(T+"| FLOW  |", "FragmentoMeridianos :: onActivityCreated called");
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Log.d(T+"| FLOW  |", "FragmentoMeridianos :: onAttach called");
    }

    /**
     * Starts the snapshot listener on the adapter built in onCreateView, which the lifecycle
     * always runs before onStart. It is paired with stopListening in onStop.
     */
    @Override
    public void onStart() {
        super.onStart();
        adapter.startListening();
        Log.d(T+"| FLOW  |", "FragmentoMeridianos :: onStart called");

        // QUITA DEL CHILD FRAGMENT MANAGER LOS FRAGMENTOS INDICADOS
        FragmentTransaction childFragTrans = getChildFragmentManager().beginTransaction();
        FragmentoAjustes frag2 = new FragmentoAjustes();
        FragmentoCaracteristicas frag3 = new FragmentoCaracteristicas();
        FragmentoEsquemasPersonales frag4 = new FragmentoEsquemasPersonales();
        FragmentoFavoritos frag5 = new FragmentoFavoritos();
        FragmentoPuntos frag6 = new FragmentoPuntos();
        childFragTrans.remove(frag5);
        childFragTrans.remove(frag2);
        childFragTrans.remove(frag3);
        childFragTrans.remove(frag4);
        childFragTrans.remove(frag6);
        // commitAllowingStateLoss lets this child transaction proceed even after the state has
        // been saved, accepting that it may not be restored.
        childFragTrans.commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(T+"| FLOW  |", "FragmentoMeridianos :: onResume called");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(T+"| FLOW  |", "FragmentoMeridianos :: onPause called");
    }

    @Override
    public void onStop() {
        super.onStop();
        // Detaches the snapshot listener so no Firestore updates reach the adapter while the
        // fragment is stopped.
        adapter.stopListening();
        Log.d(T+"| FLOW  |", "FragmentoMeridianos :: onStop called");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(T+"| FLOW  |", "FragmentoMeridianos :: onDestroyView called");
        // Removes the item views and drops the fragment's references to the view tree, adapter and
        // query, so they can be collected while the fragment instance itself stays on the back
        // stack.
        recycler.removeAllViews();
        recycler.removeAllViewsInLayout();
        recycler = null;
        db = null;
        adapter = null;
        lManager = null;
        grid = null;
        btnGrid = null;
        btnList = null;
        rLayoutGridList = null;
        imagenMeridianoDB = null;
        resId = 0;
        fragmentoListaPuntos = null;
        args = null;
        ft = null;
        T = null;
        viewOnCreateView = null;
        viewMeridianosHolder = null;
        publicidad = null;
        Paid = 0;
        response = null;
        query = null;
        editor = null;
        getGridList = 0;
        spLanguage = null;
        dbNameDATABASE_NAME = null;

        // Clears Glide's in-memory image cache, which Glide requires to be done on the main
        // thread, as this lifecycle callback is.
        Glide.get(getContext()).clearMemory();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(T+"| FLOW  |", "FragmentoMeridianos :: onDestroy called");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.d(T+"| FLOW  |", "FragmentoMeridianos :: onDetach called");
    }
}
