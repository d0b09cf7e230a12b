/*
 * Shows the documents of a Firestore collection, picked by the saved language, in a RecyclerView
 * that switches between a one-column list and a two-column grid and remembers the choice in
 * SharedPreferences. onCreateView locks the screen orientation and reads the language. It then
 * calls setupInicialization, which sets the layout manager and the Firestore instance, and after
 * that setupRecyclerViewAdapter, which builds the query; this order is required because the
 * adapter needs db. The adapter receives live updates only between onStart and onStop. A tap on a
 * row either opens another fragment or starts an activity, based on the row's position and the
 * stored "paidPub" value.
 */
package zendeto.com.acupoint10.Fragmentos;

import android.content.Context;
import android.content.Intent;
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.firestore.FirestoreRecyclerAdapter;
import com.firebase.ui.firestore.FirestoreRecyclerOptions;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.Query;

import java.util.Objects;

import zendeto.com.acupoint10.Actividades.ActividadPuntosShuComprar;
import zendeto.com.acupoint10.Actividades.ActividadPuntosShuIniciarSesion;
import zendeto.com.acupoint10.Clases.ClaseCaracteristicas;
import zendeto.com.acupoint10.R;

/**
 * Fragmento que muestra las caracteristicas obtenidas de Firestore, en modo lista o cuadricula.
 */
public class FragmentoCaracteristicas extends Fragment {

    /**
     * Prefix for every log tag. onDestroyView sets it to null, so any log written after that
     * (onDetach) begins with the text "null".
     */
    private String T ="SCH8--";

    private RecyclerView recycler;
    private RecyclerView.LayoutManager lManager;

    private ImageView btnGrid;
    private ImageView btnList;

    /**
     * Language is read in onCreateView and used only by DATABASE_NAME; it must be set before
     * setupRecyclerViewAdapter runs, because a switch on a null String throws
     * NullPointerException.
     */
    private SharedPreferences spLanguage; private String Language;
    /**
     * Paid is read again from "pub" on every tap, so a value saved elsewhere takes effect without
     * rebuilding the view.
     */
    private SharedPreferences publicidad; private int Paid;

    private FirebaseFirestore db;
    private Query query;
    /**
     * Raw-typed adapter; onStart starts its listening and onStop stops it by hand, because the
     * options set no lifecycle owner.
     */
    private FirestoreRecyclerAdapter adapter;
    private FirestoreRecyclerOptions<ClaseCaracteristicas> response;

    private View viewOnCreateView;
    private View viewCaracteristicasHolder;

    private SharedPreferences gridCaracteristicas;
    private SharedPreferences.Editor editorGridCaracteristicas;
    /**
     * Holds 1 for list or 2 for grid; any other stored value matches neither branch below and
     * leaves the recycler with no layout manager.
     */
    private int getGridList;

    private String dbName;

    private Bundle args;
    private FragmentTransaction ft;

    private FragmentoListaCaracteristicas fragmentoListaCaracteristicas;
    private FragmentoCuadroShuPoints fragmentoCuadroShuPoints;

    private String textNeedToPaidVersion;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // INICIALIZA EL MENEJADOR DEL TELEFONO
        TelephonyManager telephonyManager = Objects.requireNonNull((TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE));
        // SI EL DISPOSITIVO NO ES TELEFONO (TABLET) LO DEJA EN MODO LANDSCAPE
        if (telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {
            // PHONE_TYPE_NONE means the device has no phone radio, so landscape is forced; any
            // other phone type forces portrait.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }else{
            // SI EL DISPOSITIVO ES UN TELEFONO LO DEJA EN MODO PORTRAIT
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        viewOnCreateView = inflater.inflate(R.layout.fragmento_caracteristicas, container, false);
        Log.d(T+"| FLOW  |", "FragmentoCaracteristicas :: onCreateView called");

        btnGrid = viewOnCreateView.findViewById(R.id.btn_grid);
        btnList = viewOnCreateView.findViewById(R.id.btn_list);
        // Falls back to "English" when no language was ever saved, which DATABASE_NAME maps to the
        // EN collection.
        spLanguage = requireContext().getSharedPreferences("spLanguage", Context.MODE_PRIVATE);
        Language = spLanguage.getString("Language", "English");

        //En onCreateView solo llamamos los metodos CONFIGURACION, debido a que necesitara de la vista y actividad para ser enviados
        setupInicialization(viewOnCreateView, btnGrid, btnList);
        setupRecyclerViewAdapter();

        return viewOnCreateView;
    }

    private void setupInicialization(View viewOnCreateView, ImageView btnGrid, ImageView btnList) {

        recycler = viewOnCreateView.findViewById(R.id.recicladorCaracteristicas);

        // false tells the RecyclerView that its size may change with its content, so it measures
        // itself again when items change.
        recycler.setHasFixedSize(false);

        // OBTIENE EL SHARED PREFERENCE DE caracteristicas
        gridCaracteristicas = requireContext().getSharedPreferences("getGridCaracteristicas", Context.MODE_PRIVATE);

        //Obtiene el estado del list y grid en y compara el caso, es por defecto en list,
        // LOS CODIGOS 1 y 2 son list y grid
        getGridList = gridCaracteristicas.getInt("grid-list", 1);
        if (getGridList == 1){

            // The visible button always offers the other mode: in list mode only the grid button
            // shows, and the reverse in grid mode.
            btnGrid.setVisibility(View.VISIBLE);
            btnList.setVisibility(View.GONE);
            lManager = new LinearLayoutManager(getContext());
            recycler.setLayoutManager(lManager);
        }
        else if (getGridList == 2){

            btnGrid.setVisibility(View.GONE);
            btnList.setVisibility(View.VISIBLE);
            // Span count 2 puts two items per row; for example, five items take three rows, the
            // last row holding one item.
            lManager = new GridLayoutManager(getContext(), 2);
            recycler.setLayoutManager(lManager);

        }

        // ACCION DE HACER GRID DE CARACTERISTICAS
        btnGrid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnGrid.setVisibility(View.GONE);
                btnList.setVisibility(View.VISIBLE);

                Log.i(T+"| INFO  |", " FragmentoCaracteristicas ::  => Boton Grid");

                // Replacing the layout manager makes the RecyclerView lay out the items it already
                // has again in the new shape, with no new query.
                lManager = new GridLayoutManager(getContext(), 2);
                recycler.setLayoutManager(lManager);

                // OBTENEMOS EL SHARED PREFERENCES
                gridCaracteristicas = requireContext().getSharedPreferences("getGridCaracteristicas", Context.MODE_PRIVATE);
                editorGridCaracteristicas = gridCaracteristicas.edit();
                // Saving 2 makes the next onCreateView start in grid mode.
                editorGridCaracteristicas.putInt("grid-list", 2);
                // apply() writes the value in the background and does not report failure.
                editorGridCaracteristicas.apply();
            }
        });


        // ACCION DE HACER LIST DE CARACTERISTICAS
        btnList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnGrid.setVisibility(View.VISIBLE);
                btnList.setVisibility(View.GONE);

                Log.i(T+"| INFO  |", " FragmentoCaracteristicas ::  => Boton List");

                lManager = new LinearLayoutManager(getContext());
                recycler.setLayoutManager(lManager);

                // OBTENEMOS EL SHARED PREFERENCES
                gridCaracteristicas = requireContext().getSharedPreferences("getGridCaracteristicas", Context.MODE_PRIVATE);
                editorGridCaracteristicas = gridCaracteristicas.edit();
                editorGridCaracteristicas.putInt("grid-list", 1);
                editorGridCaracteristicas.apply();
            }
        });


        // Must be assigned before setupRecyclerViewAdapter, which calls db.collection.
        db = FirebaseFirestore.getInstance();

    }

    private void setupRecyclerViewAdapter(){

        // La coleccion depende del idioma seleccionado
        query = db.collection(DATABASE_NAME());


        // Each document in the collection is mapped to a ClaseCaracteristicas; the adapter shows
        // the documents in the query's order.
        response = new FirestoreRecyclerOptions.Builder<ClaseCaracteristicas>().setQuery(query, ClaseCaracteristicas.class).build();
        
        adapter = new FirestoreRecyclerAdapter<ClaseCaracteristicas, CaracteristicasHolder>(response) {
            @Override
            protected void onBindViewHolder(@NonNull CaracteristicasHolder holder, final int position, @NonNull ClaseCaracteristicas caracteristicas) {
                holder.nombreCaracteristica
                        .setText(caracteristicas.getTitulo());

                // A new listener replaces the old one on each bind, so a reused holder never keeps
                // a stale handler.
                holder.placeHolder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        publicidad = requireContext().getSharedPreferences("pub",Context.MODE_PRIVATE);
                        Paid = publicidad.getInt("paidPub",0);
                        Log.w(T+"| WARN  |", "FragmentoCaracteristicas :: holder.placeHolder.onClick :: Paid: "+Paid);

                        // Tapping any row except index 3 opens FragmentoListaCaracteristicas. At
                        // index 3, a Paid of 2 opens FragmentoCuadroShuPoints, 1 starts
                        // ActividadPuntosShuComprar, and any other value, including the default 0,
                        // starts ActividadPuntosShuIniciarSesion.
                        if(holder.getAdapterPosition() != 3){

                            //Envia la posicion a la que dimos click al fragmento lista de caracteristicas
                            fragmentoListaCaracteristicas = new FragmentoListaCaracteristicas();

                            args = new Bundle();
                            // The tapped index goes under the key "pos"; for example, the third
                            // row sends 2.
                            args.putInt("pos", holder.getAdapterPosition());

                            fragmentoListaCaracteristicas.setArguments(args);
                            // The new fragment replaces whatever is in contenedor_fragment, and
                            // adding to the back stack lets Back bring this fragment back.
                            ft = requireFragmentManager()
                                    .beginTransaction()
                                    .replace(R.id.contenedor_fragment, fragmentoListaCaracteristicas)
                                    .addToBackStack("transaction");
                            ft.commit();
                        }
                        else if (Paid == 2){

                            fragmentoCuadroShuPoints = new FragmentoCuadroShuPoints();

                            ft = requireFragmentManager()
                                    .beginTransaction()
                                    .replace(R.id.contenedor_fragment, fragmentoCuadroShuPoints)
                                    .addToBackStack("transaction");
                            ft.commit();
                        }
                        else{

                            if(Paid == 1){
                                Intent intent = new Intent(getContext(), ActividadPuntosShuComprar.class);
                                startActivity(intent);
                            }else{
                                Intent intent = new Intent(getContext(), ActividadPuntosShuIniciarSesion.class);
                                startActivity(intent);
                            }

                        }
                    }
                });
            }

            @Override
            public CaracteristicasHolder onCreateViewHolder(ViewGroup parent, int pos) {
                // The inflated row is also kept in a field, which each new holder overwrites.
                viewCaracteristicasHolder = LayoutInflater.from(parent.getContext()).inflate(R.layout.cv_caracteristicas, parent, false);
                return new CaracteristicasHolder(viewCaracteristicasHolder);
            }

            @Override
            public void onError(FirebaseFirestoreException e) {
                // Query errors are only logged; the list keeps whatever it already showed, or
                // stays empty.
                Log.e(T+"| ERROR |", "FragmentoCaracteristicas :: onError called: " +e.getMessage());
            }
        };
        adapter.notifyDataSetChanged();
        recycler.setAdapter(adapter);

    }

    /**
     * @return nombre de la coleccion a usar dependiendo del idioma
     */

    private String DATABASE_NAME(){
        // Matching is exact and case-sensitive: "português" gives "CaracteristicasPT", but
        // "Español" with a capital letter falls to the default "CaracteristicasEN".
        switch (Language) {
            case "English": dbName = "CaracteristicasEN";
                break;
            case "español": dbName = "CaracteristicasES";
                break;
            case "português": dbName = "CaracteristicasPT";
                break;
            default: dbName = "CaracteristicasEN";
                break;
        }
        Log.i(T+"| INFO  |", "FragmentoCaracteristicas :: DATABASE_NAME :: dbName => "+dbName);
        return dbName;
    }


    @Override
    public void onStart() {
        super.onStart();
        // startListening attaches the Firestore snapshot listener, so rows appear and update as
        // snapshots arrive, not at once.
        adapter.startListening();
        Log.d(T+"| FLOW  |", "FragmentoCaracteristicas :: onStart called");

        // REMOVEMOS DEL COUNTAINER LOS FRAGMENTOS DE LOS ICONOS DEL NAVIGATOR
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        FragmentoFavoritos fragmentoFavoritos = new FragmentoFavoritos();
        FragmentoAjustes fragmentoAjustes = new FragmentoAjustes();
        FragmentoEsquemasPersonales fragmentoEsquemasPersonales = new FragmentoEsquemasPersonales();
        FragmentoPuntos fragmentoPuntos = new FragmentoPuntos();
        FragmentoMeridianos fragmentoMeridianos = new FragmentoMeridianos();

        transaction.remove(fragmentoFavoritos);
        transaction.remove(fragmentoAjustes);
        transaction.remove(fragmentoEsquemasPersonales);
        transaction.remove(fragmentoPuntos);
        transaction.remove(fragmentoMeridianos);
        transaction.commitAllowingStateLoss();

    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping the listener here pairs with startListening in onStart, so no updates are
        // delivered while the fragment is not visible.
        adapter.stopListening();
        Log.d(T+"| FLOW  |", "FragmentoCaracteristicas :: onStop called");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(T+"| FLOW  |", "FragmentoCaracteristicas :: onDestroy called");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(T+"| FLOW  |", "FragmentoCaracteristicas :: onCreate called");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d(T+"| FLOW  |", "FragmentoCaracteristicas :: onActivityCreated called");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.d(T+"| FLOW  |", "FragmentoCaracteristicas :: onAttach called");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(T+"| FLOW  |", "FragmentoCaracteristicas :: onResume called");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(T+"| FLOW  |", "FragmentoCaracteristicas :: onPause called");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(T+"| FLOW  |", "FragmentoCaracteristicas :: onDestroyView called");

        //  SETEAMOS TODA LA MEMORIA QUE HAYAMOS UTILIZADO DENTRO DE FRAGMENTOCARACTERISTICAS EN 0
        this.T = null;
        // Detaches the row views from the recycler before the reference to it is dropped.
        recycler.removeAllViews();
        recycler.removeAllViewsInLayout();
        recycler = null;
        db = null;
        adapter = null;
        lManager = null;
        btnGrid = null;
        btnList = null;
        Language = null;
        publicidad = null;
        Paid = 0;
        query = null;
        response = null;
        args = null;
        ft = null;
        viewOnCreateView = null;
        viewCaracteristicasHolder = null;
        gridCaracteristicas = null;
        editorGridCaracteristicas = null;
        getGridList = 0;
        dbName = null;
        fragmentoListaCaracteristicas = null;
        fragmentoCuadroShuPoints = null;

        textNeedToPaidVersion = null;
        spLanguage = null;

        //REALIZAMOS EL RUNFINALIZATION DE LA MEMORIA USADA EL GARBCOLLECTOR.
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();

    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.d(T+"| FLOW  |", "FragmentoCaracteristicas :: onDetach called");
    }

    // inicializamos los holders de CaracteristicasHolder para el recyclerView
    public class CaracteristicasHolder extends RecyclerView.ViewHolder{

        TextView nombreCaracteristica;
        FrameLayout placeHolder;

        CaracteristicasHolder(View v){
            super(v);

            nombreCaracteristica = v.findViewById(R.id.tvCaracteristicas);
            // The click listener goes on this frame, not on the TextView, so a tap anywhere on the
            // row counts.
            placeHolder = v.findViewById(R.id.mainHolderListaCaracteristicas);
        }
    }

}
