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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.firestore.FirestoreRecyclerAdapter;
import com.firebase.ui.firestore.FirestoreRecyclerOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.Query;

import java.util.Objects;

import zendeto.com.acupoint10.Actividades.ActividadDetallePuntosExtras;
import zendeto.com.acupoint10.Clases.ClaseExtra;
import zendeto.com.acupoint10.R;

/**
 * FragmentoListaExtra
 *
 *  In the setupRecyclerViewAdapter method you can see the strategy we use for requesting
 *  the data from Firestore. The query depends on one variable: the user's selection.
 *  Depending on the selected area (five cases), a query to Firestore retrieves the list of
 *  extra points of that area. The resulting list is used to fill the RecyclerView
 *  of this fragment.
 */

public class FragmentoListaExtra extends Fragment {

    /* 1) OBJECT DECLARATION*/
    private FirestoreRecyclerAdapter adapter;

    private int extraPosition;
    private int index;

    private View viewOnCreateView, viewExtraHolder;

    /* 1.1) ToolBar String Title declaration */
    private String tituloToolbar;

    /* 1.2) Firebase */
    private FirebaseFirestore db;
    private FirebaseAuth mAuth;
    private FirebaseUser currentUser;

    private RecyclerView recycler;
    private RecyclerView.LayoutManager lManager;

    /* 1.2) Firebase declaration */
    private Query query;
    /* 1.3) Define the instance of FirestoreRecycler */
    private FirestoreRecyclerOptions<ClaseExtra> response;
    /* 1.4) For log tag for FragmLista class */
    private String T = "SCH8" + "--";

    /* 1.5) Declare string id1 to read user reference from Firebase */
    private String id1;

    /* 1.3) SharedPreferences objects*/
    private SharedPreferences spLanguage, extraMeridiam;
    private String Language;
    private Intent intent;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        /* 2) Set screen orientation depending on the device: Tablet or Phone */
        TelephonyManager telephony = Objects.requireNonNull((TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE));

        // Devices without a phone radio are treated as tablets and set to landscape; phones are
        // set to portrait.
        if(telephony .getPhoneType()==TelephonyManager.PHONE_TYPE_NONE){
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }else{
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // The final orientation ignores the sensor, replacing the choice above
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);

        viewOnCreateView = inflater.inflate(R.layout.fragmento_lista_extra, container,false);
        Log.i(T + "| FLOW  |", "FragmentoListaExtra :: onCreateView called");

        // Initialization must come first: setupRecyclerViewAdapter() uses db and recycler, and
        // setupToolbar() reads extraPosition.
        setupInicialization(viewOnCreateView);
        setupRecyclerViewAdapter();
        setupToolbar(viewOnCreateView);

        return viewOnCreateView;
    }

    private void setupToolbar(View view2){

        /* 7.1) Title the Toolbar depending the selection of the user */
        switch (extraPosition){
            case 0:
                tituloToolbar=getString(R.string.miembro_superior);
                break;

            case 1:
                tituloToolbar =getString(R.string.miembro_inferior);
                break;

            case 2: tituloToolbar=getString(R.string.cabeza_cuello);
                break;

            case 3: tituloToolbar=getString(R.string.espalda);
                break;

            case 4: tituloToolbar=getString(R.string.pecho_abdomen);
                break;

        }

        if (getActivity() != null) {
            Toolbar toolbar = view2.findViewById(R.id.toolbarListaExtra);
            AppCompatActivity actividad = (AppCompatActivity) getActivity();
            actividad.setSupportActionBar(toolbar);
            toolbar.setNavigationIcon(R.drawable.ic_arrow_left_white_24dp);
            toolbar.setTitle(tituloToolbar);

            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
        }
    }

    //getUserID() method. Call this method on the onCreate method
    private String getUserID(){

        /* 7.1) Initialize the object mAuth with FirebaseAuth class. getInstance() static method*/
        mAuth = FirebaseAuth.getInstance();

        /* 7.2) currentUser now is an instance of class FirebaseUser*/
        currentUser = mAuth.getCurrentUser();

        if (currentUser != null) {
            /* 7.3.1) Read currentUser's user reference (referencia de usuario), id1 is a user's unique ID*/
            id1 = currentUser.getUid();

        }else {
            // This sentinel value is compared literally in setupRecyclerViewAdapter(), so both
            // places must change together.
            id1= "no_user_registered$";
        }

        Log.d(T + "| DEBUG |", "FragmentoListaExtra :: getUserID :: El ID es:"+ id1);

        return id1;
    }

    private void setupInicialization(View view){
        /* 5) Read the extra position index */
        extraMeridiam=requireContext().getSharedPreferences("extraMeridiam", Context.MODE_PRIVATE);
        // Defaults to 0 (upper limb) when no area was saved, so the list and the title still agree
        // on an area.
        extraPosition = extraMeridiam.getInt("position", 0);

        /* 5.1) Inicialize the RecyclerView; its adapter is set in setupRecyclerViewAdapter() with the respective Query*/
        recycler = view.findViewById(R.id.recicladorListaExtra);
        // Rows can differ in height because names vary in length, so the size is not fixed.
        recycler.setHasFixedSize(false);
        /* 5.2) Adding the linear layout manager, to organize the items in a vertical list*/
        lManager=new LinearLayoutManager((getContext()));
        recycler.setLayoutManager(lManager);
        /* 6) Now Setup the connection with Firebase Instance related with this app using this methods*/
        db=FirebaseFirestore.getInstance();
    }

    private void setupRecyclerViewAdapter() {


        // The sentinel returned by getUserID() marks the signed-out case; a real Firebase UID will
        // not equal it.
        if(!getUserID().equals("no_user_registered$"))
        {/* request initial data query. This query is defined depending the users choice of the extra*/

            // An extraPosition outside 0–4 leaves query unassigned (null on the first call), and
            // building the options below would then fail.
            switch (extraPosition){
                case 0:
                    Log.i(T + "| INFO  | ", "FragmentoListaExtra :: Esta es la posicion MIEMBRE SUPERIOR con case: "
                            + extraPosition);
                    index = 0;
                    // _ID is compared as a string, so the bounds are lexicographic; the exclusive
                    // range "2000"–"2015" yields IDs 2001 to 2014, and this only matches numeric
                    // order while every ID has four digits.
                    query=db.collection(DATABASE_NAME()).whereGreaterThan("_ID", "2000").whereLessThan("_ID", "2015").orderBy("_ID", Query.Direction.ASCENDING);

                    break;
                case 1:
                    Log.i(T + "| INFO  | ", "FragmentoListaExtra :: Esta es la posicion MIEMBRE INFERIOR con case: "
                            + extraPosition);
                    // Each case's index equals its lower query bound minus 2000 (2014 → 14), so
                    // index plus an adapter position gives the offset of a point within the whole
                    // extra list.
                    index = 14;
                    // The lower bound repeats the previous case's last included ID (2014), so
                    // neighbouring areas never overlap and no ID falls between them.
                    query=db.collection(DATABASE_NAME()).whereGreaterThan("_ID", "2014").whereLessThan("_ID", "2032").orderBy("_ID", Query.Direction.ASCENDING);
                    break;
                case 2:
                    Log.i(T + "| INFO  | ", "FragmentoListaExtra :: Esta es la posicion CABEZA Y CUELLO con case: "
                            +extraPosition);
                    index = 31;
                    query=db.collection(DATABASE_NAME()).whereGreaterThan("_ID", "2031").whereLessThan("_ID", "2053").orderBy("_ID", Query.Direction.ASCENDING);
                    break;
                case 3:
                    Log.i(T + "| INFO  | ", "FragmentoListaExtra :: Esta es la posicion ESPALDA con case: "
                            + extraPosition);
                    index = 52;
                    query=db.collection(DATABASE_NAME()).whereGreaterThan("_ID", "2052").whereLessThan("_ID", "2065").orderBy("_ID", Query.Direction.ASCENDING);
                    break;
                case 4:
                    Log.i(T + "| INFO  | ", "FragmentoListaExtra :: Esta es la posicion PECHO Y ABDOMEN con case: "
                            + extraPosition);
                    index = 64;
                    // The last area stops at 2070; IDs from 2071 up belong to no area and never
                    // appear in any of the five lists.
                    query=db.collection(DATABASE_NAME()).whereGreaterThan("_ID", "2064").whereLessThan("_ID", "2071").orderBy("_ID", Query.Direction.ASCENDING);
                    break;
            }

            /* 9.1) Build the FreciclerAdapter */
            response = new FirestoreRecyclerOptions.Builder<ClaseExtra>().setQuery(query,ClaseExtra.class).build();
            adapter= new FirestoreRecyclerAdapter<ClaseExtra,ExtraHolder>(response) {
                @Override
                protected void onBindViewHolder(@NonNull ExtraHolder extraHolder, int posPunto, @NonNull ClaseExtra claseExtra) {
                    //ExtraHolder is the object of the class extra holder defined within this class (nested class). Now acess the variables of this object
                    //and assign the values of the Firestore document to the view objects of the "item_lista_extra.xml"
                    Log.w( T + "| DEBUG |", "FragmentoListaExtra :: onBindViewHolder :: called onBind, posPunto: "+ extraHolder.getAdapterPosition() +
                            " index: " + index);

                    extraHolder.nombre.setText(claseExtra.getNOMBRE());
                    extraHolder.nombreChino.setText(claseExtra.getNOMCHINO());

                    extraHolder.mainHolderExtra.setOnClickListener(
                            new View.OnClickListener() {
                                @Override public void onClick(View v) {
                                    intent = new Intent(getContext(),ActividadDetallePuntosExtras.class);

                                    /* 10) Save extra position list on sharedPreferances for be acceded from others methods/activities/fragments*/
                                    SharedPreferences extraPunto = getContext().getSharedPreferences("detallesExtra", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = extraPunto.edit();
                                    // The position is read when the click happens rather than
                                    // captured at bind time, so it stays correct after rows are
                                    // recycled or the list shifts.
                                    editor.putInt("posPunto", extraHolder.getAdapterPosition());
                                    editor.putInt("flag1", 0);

                                    /* 10.1) For methods definitions to be used in FragmentoDefinitionExtra*/
                                    editor.putInt("index", index);
                                    // The current row count is stored so the detail screen can
                                    // bound its navigation within this area's list.
                                    editor.putInt("count",adapter.getItemCount());
                                    editor.apply();

                                    startActivity(intent);
                            }
                    });
                }

                @NonNull
                @Override
                public ExtraHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
                    viewExtraHolder = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_lista_extra,viewGroup,false);
                    return new ExtraHolder(viewExtraHolder);
                }

                @Override
                public void onError(@NonNull FirebaseFirestoreException e) {
                    Log.e( T + "| ERROR |", "FragmentoListaExtra :: Se presenta error en la carga del view holder. FirebaseFirestoreException: "
                            +e.getMessage());
                }
            };

            /* 11) This method notify to change the index of the elements in RecyclerView components*/
            adapter.notifyDataSetChanged();
            recycler.setAdapter(adapter);

        }else {
            // With no signed-in user every document above "2000" is queried, but the bind and
            // error callbacks are empty, so rows show only the unfilled item layout and load
            // errors go unreported.
            query=db.collection(DATABASE_NAME()).whereGreaterThan("_ID", "2000").orderBy("_ID", Query.Direction.ASCENDING);
            response = new FirestoreRecyclerOptions.Builder<ClaseExtra>().setQuery(query,ClaseExtra.class).build();
            adapter=new FirestoreRecyclerAdapter<ClaseExtra,ExtraHolder>(response) {
                @NonNull
                @Override
                public ExtraHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
                    viewExtraHolder = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_lista_extra,viewGroup,false);
                    return new ExtraHolder(viewExtraHolder);
                }

                @Override
                protected void onBindViewHolder(@NonNull ExtraHolder extraHolder, int position, @NonNull ClaseExtra claseHistorias) {

                }

                @Override
                public void onError(@NonNull FirebaseFirestoreException e) {

                }
            };

            adapter.notifyDataSetChanged();
            recycler.setAdapter(adapter);

        }
    }

    private String DATABASE_NAME() {
        String dbName;
        spLanguage = requireContext().getSharedPreferences("spLanguage", Context.MODE_PRIVATE);
        Language = spLanguage.getString("Language", "English");

        // A stored language outside the three cases falls back to the English collection, as does
        // an unset preference.
        switch (Language) {
            case "English":
                dbName = "PuntosExtraEN";
                break;
            case "español":
                dbName = "PuntosExtraES";
                break;
            case "português":
                dbName = "PuntosExtraPT";
                break;
            default:
                dbName = "PuntosExtraEN";
                break;
        }

        Log.i(T + "| INFO  |", "FragmentoListaExtra :: DATABASE_NAME :: dbName => " + dbName);

        return dbName;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The adapter is created in onCreateView, which runs before onStart, so it is not null
        // here; each startListening is paired with stopListening in onStop.
        adapter.startListening();
        Log.i(T + "| FLOW  |", "FragmentoFavoritos :: onStart called");
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        FragmentoMeridianos meridianos = new FragmentoMeridianos();
        FragmentoAjustes ajustes = new FragmentoAjustes();
        FragmentoCaracteristicas caracteristicas = new FragmentoCaracteristicas();
        FragmentoEsquemasPersonales esquemasPersonales = new FragmentoEsquemasPersonales();

        // These are new instances that were never added, so removing them has no effect on
        // fragments already attached.
        transaction.remove(meridianos);
        transaction.remove(ajustes);
        transaction.remove(caracteristicas);
        transaction.remove(esquemasPersonales);

        transaction.commit();
    }

    @Override public void onStop() {
        super.onStop();
        // Stops Firestore snapshot updates while the fragment is not visible, which also stops
        // reads in the background.
        adapter.stopListening();
        Log.i(T + "| FLOW  |", "FragmentoListaExtra :: onStop called");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i(T + "| FLOW  |", "FragmentoListaExtra :: onDestroyView called");
        // Fields are cleared because the fragment instance can outlive its view; a later onStart
        // without a new onCreateView would hit a null adapter.
        recycler.removeAllViews();
        recycler.removeAllViewsInLayout();
        recycler = null;
        db = null;
        adapter = null;
        mAuth = null;
        currentUser = null;
        T = null;
        id1 = null;
        lManager = null;

        /* SharedPreferences objects*/
        Language = null;
        intent = null;

        query = null;

        response = null;

        viewOnCreateView = null;
        viewExtraHolder = null;
    }

    /*holder class must recreate here on this class.*/
    public class ExtraHolder extends RecyclerView.ViewHolder{
        //create objects from TextView class
        TextView nombre, nombreChino;

        LinearLayout mainHolderExtra;
        ExtraHolder(@NonNull View itemView) {
            super(itemView);

            nombre = itemView.findViewById(R.id.tvNombreListaExtra);
            nombreChino = itemView.findViewById(R.id.tvNombreChinoListaExtra);
            mainHolderExtra = itemView.findViewById(R.id.mainHolder_lista_extra);
        }
    }
}
