/*
 * Lists point records from Cloud Firestore, filtered by the characteristic index passed as the
 * "pos" argument and gated by an access level stored under "paidPub" in the "pub" preferences.
 * onCreateView fixes the orientation, then calls setupInicialization, setupRecyclerViewAdapter and
 * setupToolbar in that order, because each later step uses fields the earlier ones set. The
 * adapter built there is started in onStart and stopped in onStop, so it must exist before the
 * fragment starts. Tapping a row writes its position, the characteristic index and the item count
 * to the "detallesCar" preferences and opens the detail activity. onDestroyView drops most
 * references and requests memory cleanup.
 */
package zendeto.com.acupoint10.Fragmentos;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.firebase.ui.firestore.FirestoreRecyclerAdapter;
import com.firebase.ui.firestore.FirestoreRecyclerOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.Query;

import java.util.Objects;

import zendeto.com.acupoint10.Actividades.ActividadDetallePuntosCaracteristicas;
import zendeto.com.acupoint10.Actividades.ActividadIAP;
import zendeto.com.acupoint10.Actividades.LoggedInActivity;
import zendeto.com.acupoint10.Clases.ClaseListaPuntosCaracteristicas;
import zendeto.com.acupoint10.R;

/**
 * Fragment whose list content, message layouts and toolbar title all derive from two integers: the
 * "pos" argument and the stored access level. The rows come from a FirestoreRecyclerAdapter that
 * reads one query and keeps listening for changes while the fragment is started.
 */
public class FragmentoListaCaracteristicas extends Fragment {
    /**
     * Prefix for every log tag in this class. onDestroyView sets it to null, and string
     * concatenation then turns it into the text "null", so tags logged afterwards, such as in
     * onDetach, start with "null".
     */
    private String T = "SCH8--";
    private int colorTitleTex;
    private Button buttonSuscripcion;
    private Button buttonIniciarSesion;
    private LinearLayout linear_nouser_caracteristicas, linear_iniciar_sesion;
    /**
     * Holds the access level most recently read by paidVersion(); 0 when nothing was stored.
     */
    private int Paid;
    private String finalStrRender;
    private int resRender;
    private String strRender;
    /**
     * Preference handles that are fetched again on each use: language, detail hand-off and access
     * level respectively.
     */
    private SharedPreferences spLanguage, sP, publicidad;
    private String Language;

    private FirebaseFirestore db;
    private RecyclerView recycler;
    private RecyclerView.LayoutManager lManager;
    /**
     * Raw-typed adapter that is rebuilt by each setupRecyclerViewAdapter call. onStart, onStop and
     * the row click handlers all go through this field, so they act on whichever adapter was built
     * last.
     */
    private FirestoreRecyclerAdapter adapter;
    /**
     * Query chosen from the access level and position; it is passed into the adapter options and
     * not read again after that.
     */
    private Query query;
    private FirestoreRecyclerOptions<ClaseListaPuntosCaracteristicas> response;
    private View viewOnCreateView;
    private View viewCaracteristicasHolder;
    /**
     * Index of the selected characteristic, read from the "pos" argument (0 when absent). It
     * selects the Firestore filter, the toolbar title and the message layout, and it is copied
     * into the detail preferences on each row tap.
     */
    private int posicionCaracteristica;
    private String tituloToolbar;
    private ImageView imagenCaracteristica;
    /**
     * Shared by the subscription button and every row click handler; each handler overwrites it
     * just before calling startActivity.
     */
    private Intent intent;
    private SharedPreferences.Editor editor;
    private Toolbar toolbar;
    private ProgressBar mProgressBar;
    private FirebaseAuth mAuth;
    private FirebaseUser currentUser;

    /**
     * Turns on options-menu callbacks so that onCreateOptionsMenu runs. getInt returns 0 when
     * "pos" is missing, which selects the first characteristic.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        Log.d(T + "| FLOW  |", "FragmentoListaCaracteristicas :: onCreate called");

        if(getArguments()!=null){
            posicionCaracteristica = getArguments().getInt("pos");
        }
    }

    /**
     * Builds the view in a fixed sequence: orientation, inflation, view lookups, then list,
     * adapter and toolbar setup, and finally the two button listeners. It returns the inflated
     * view, which is also kept in viewOnCreateView for setupToolbar.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireNonNull throws a NullPointerException if the system returns no TelephonyManager.
        // getActivity() is assumed to be attached at this point.
        TelephonyManager telephonyManager = Objects.requireNonNull((TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE));
        // A device that reports no phone radio, such as a tablet without telephony, is locked to
        // landscape. Every other phone type is locked to portrait.
        if (telephonyManager.getPhoneType()==TelephonyManager.PHONE_TYPE_NONE){
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        viewOnCreateView = inflater.inflate(R.layout.fragmento_lista_puntos_caracteristicas, container, false);
        Log.d(T + "| FLOW  |", "FragmentoListaCaracteristicas :: onCreateView called");
        // Reading the argument again here means a view rebuilt from the back stack uses the real
        // index and not the value left in the field.
        if(getArguments()!=null){
            posicionCaracteristica = getArguments().getInt("pos");
        }

        //Layouts de sólo texto:
        linear_nouser_caracteristicas = viewOnCreateView.findViewById(R.id.linear_nouser_caracteristicas);
        linear_iniciar_sesion = viewOnCreateView.findViewById(R.id.linear_iniciar_sesion);

        //Buttons:
        buttonSuscripcion = viewOnCreateView.findViewById(R.id.btnSuscribir);
        buttonIniciarSesion = viewOnCreateView.findViewById(R.id.btnIniciarSesionCaracteristicas);

        //ProgressBar
        mProgressBar = viewOnCreateView.findViewById(R.id.progressBarCaracteristicas);


        // Must run before setupRecyclerViewAdapter, because that method dereferences both recycler
        // and db.
        setupInicialization(viewOnCreateView);

        setupRecyclerViewAdapter();

        // Uses viewOnCreateView and the posicionCaracteristica value set above to find the toolbar
        // and choose its title.
        setupToolbar(viewOnCreateView);

        // Opens ActividadIAP without extras.
        buttonSuscripcion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(getContext(), ActividadIAP.class);
                startActivity(intent);
            }
        });

        buttonIniciarSesion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent logInIntent = new Intent(getContext(), LoggedInActivity.class);
                // NEW_TASK together with CLEAR_TASK clears the current task, so LoggedInActivity
                // becomes its root and Back does not return to this screen.
                logInIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(logInIntent);
            }
        });

        return viewOnCreateView;
    }

    /**
     * Chooses the Firestore collection from the "Language" preference using an exact,
     * case-sensitive string match. For example, "español" gives MeridianosES and "português" gives
     * MeridianosPT. The default "English" and any other value fall through to MeridianosEN. Every
     * call re-reads the preference, so a language change takes effect the next time a query is
     * built.
     */
    private String DATABASE_NAME() {
        spLanguage = Objects.requireNonNull(requireContext()).getSharedPreferences("spLanguage", Activity.MODE_PRIVATE);
        Language = spLanguage.getString("Language", "English");

        String dbName;

        switch (Language) {
            case "español":
                dbName = "MeridianosES";
                break;
            case "português":
                dbName = "MeridianosPT";
                break;
            default:
                dbName = "MeridianosEN";
                break;
        }
        Log.i(T + "| INFO  |", "FragmentoListaCaracteristicas :: DATABASE_NAME :: dbName => " + dbName);
        return dbName;
    }
    /**
     * Returns the stored access level, with 0 when "paidPub" has never been written. It is called
     * twice per setupRecyclerViewAdapter run, once for the log line and once for the switch, so
     * each call reads the preference again.
     */
    private int paidVersion() {
        publicidad = requireContext().getSharedPreferences("pub", Context.MODE_PRIVATE);
        Paid = publicidad.getInt("paidPub", 0);
        Log.w(T + "| WARN  |", "FragmentoListaCaracteristicas :: paidVersion :: Paid: " + Paid);
        return Paid;
    }

    /**
     * Builds the query and adapter and attaches the adapter to the recycler. The access level
     * picks the outer branch and posicionCaracteristica picks the inner one. Levels 0 and 1 list
     * real data only for position 0. Any other position gets a query on the "vacios" collection
     * and an adapter whose bind does nothing, so onStart and onStop still have an adapter to call.
     * Level 2 maps each listed position to its own field filter. Levels other than 0, 1 and 2
     * match no case, so no adapter is built here.
     */
    private void setupRecyclerViewAdapter() {
        Log.i(T + "| INFO  |", "FragmentoListaCaracteristicas :: setupRecyclerViewAdapter :: Quito las vistas de los mensajes");
        // Both message layouts start hidden; only the level 0 or level 1 branches for positions
        // other than 0 show one of them again.
        linear_nouser_caracteristicas.setVisibility(View.GONE);
        linear_iniciar_sesion.setVisibility(View.GONE);

        Log.i(T + "| INFO  |", "FragmentoListaCaracteristicas :: setupRecyclerViewAdapter :: paidVersion es: " + paidVersion());
        //Comprobación de la versión:
        switch (paidVersion()) {
            // Level 0: only position 0 gets its real filter.
            case 0:
                Log.i(T + "| INFO  |", "FragmentoListaCaracteristicas :: setupRecyclerViewAdapter :: Como paidVersion fue 0, verifico el item seleccionado con posicionCaracteristica en: " + posicionCaracteristica);
                switch (posicionCaracteristica) {
                    case 0:
                        Log.d(T + "| INFO  |", "Esta es la posicion PRECAUCION con case: " + posicionCaracteristica);
                        // Keeps documents whose PRECAUCION field equals the string "TRUE", in
                        // ascending _ID order. Firestore compares value types too, so a document
                        // storing a boolean true in that field is not matched.
                        query = db.collection(DATABASE_NAME()).whereEqualTo("PRECAUCION", "TRUE").orderBy("_ID", Query.Direction.ASCENDING);
                        break;
                    default:
                        Log.d(T + "| INFO  |", "Esta es una posición vacía por default.");
                        // The "vacios" collection stands in as the source for positions that this
                        // level does not list.
                        query = db.collection("vacios").whereEqualTo("vacio", "");
                }

                // For example, level 0 with pos 0 shows the progress bar and binds real rows.
                // Level 0 with pos 5 hides the bar and shows the login prompt layout.
                if (posicionCaracteristica == 0) {
                    mProgressBar.setVisibility(View.VISIBLE);
                    Log.i(T + "| INFO  |", "FragmentoListaCaracteristicas :: setupRecyclerViewAdapter :: posicionCaracteristica es 0, así que cargo el adapter");
                    // The options wrap the query and tell FirebaseUI to map each snapshot to
                    // ClaseListaPuntosCaracteristicas.
                    response = new FirestoreRecyclerOptions
                            .Builder<ClaseListaPuntosCaracteristicas>()
                            .setQuery(query, ClaseListaPuntosCaracteristicas.class)
                            .build();

                    // Anonymous adapter. Each bind fills the three text views from the model and
                    // installs a fresh click listener on the row container, replacing the one set
                    // by any earlier bind of the same holder.
                    adapter = new FirestoreRecyclerAdapter<ClaseListaPuntosCaracteristicas, CaracteristicasHolder>(response) {
                        @Override
                        protected void onBindViewHolder(CaracteristicasHolder holder, int i, ClaseListaPuntosCaracteristicas cpc) {
                            Log.i(T + "| INFO  |", "FragmentoListaCaracteristicas :: setupRecyclerViewAdapter :: onBindViewHolder :: Estoy en onBindViewHolder");
                            holder.punto.setText(cpc.getPUNTO());
                            holder.nombre.setText(cpc.getNOMBRE());
                            holder.nombreChino.setText(cpc.getNOMCHINO());
                            holder.placeHolder.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    intent = new Intent(getContext(), ActividadDetallePuntosCaracteristicas.class);
                                    sP = requireContext().getSharedPreferences("detallesCar", Activity.MODE_PRIVATE);
                                    editor = sP.edit();
                                    // getAdapterPosition() is read when the tap happens, not when
                                    // the row is bound, so the stored index matches the row's
                                    // position in the adapter at that moment.
                                    editor.putInt("posPunto", holder.getAdapterPosition());
                                    editor.putInt("posicionCaracteristica", posicionCaracteristica);
                                    editor.putInt("flag1", 0);
                                    // The count stored here is the number of snapshots the adapter
                                    // holds when the row is tapped.
                                    editor.putInt("count", adapter.getItemCount());
                                    // apply() updates the in-memory preferences at once and writes
                                    // to disk in the background, so an activity that reads
                                    // "detallesCar" after the next line sees these values. No
                                    // extras are put on the intent, so these preferences are the
                                    // only data passed.
                                    editor.apply();
                                    startActivity(intent);
                                }
                            });
                            // The bar is hidden only once a row binds. With an empty result no row
                            // binds, so the bar stays in the state set above.
                            mProgressBar.setVisibility(View.GONE);
                        }

                        @Override
                        public CaracteristicasHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
                            viewCaracteristicasHolder = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_lista_nombre_caracteristicas, viewGroup, false);
                            return new CaracteristicasHolder(viewCaracteristicasHolder);
                        }

                        @Override
                        public void onError(FirebaseFirestoreException e) {
                            Log.e(T + "| ERROR |", " FragmentoListaCaracteristicas => onError | Se presenta error en la carga del view holder. FirebaseFirestoreException: " + e.getMessage());
                        }
                    };
                    adapter.notifyDataSetChanged();
                    recycler.setAdapter(adapter);
                } else {
                    mProgressBar.setVisibility(View.GONE);
                    Log.i(T + "| INFO  |", "FragmentoListaCaracteristicas :: setupRecyclerViewAdapter :: posicionCaracteristica fue distinda a 0 y cargo la vista de iniciar sesión");
                    linear_iniciar_sesion.setVisibility(View.VISIBLE);
                    linear_nouser_caracteristicas.setVisibility(View.GONE);

                    response = new FirestoreRecyclerOptions
                            .Builder<ClaseListaPuntosCaracteristicas>()
                            .setQuery(query, ClaseListaPuntosCaracteristicas.class)
                            .build();

                    // This adapter creates holders but fills nothing and installs no click
                    // handler. Its onError override is empty, so failures of the placeholder query
                    // are not logged.
                    adapter = new FirestoreRecyclerAdapter<ClaseListaPuntosCaracteristicas, CaracteristicasHolder>(response) {
                        @Override
                        protected void onBindViewHolder(CaracteristicasHolder holder, int i, ClaseListaPuntosCaracteristicas cpc) {
                            Log.i(T + "| INFO  |", "FragmentoListaCaracteristicas :: setupRecyclerViewAdapter :: onBindViewHolder :: Estoy en onBindViewHolder");
                        }

                        @Override
                        public CaracteristicasHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
                            viewCaracteristicasHolder = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_lista_nombre_caracteristicas, viewGroup, false);
                            return new CaracteristicasHolder(viewCaracteristicasHolder);
                        }

                        @Override
                        public void onError(FirebaseFirestoreException e) {
                        }
                    };
                    adapter.notifyDataSetChanged();
                    recycler.setAdapter(adapter);
                }

                break;
            // Level 1 matches level 0 in every step except one: for positions other than 0, the
            // else branch shows linear_nouser_caracteristicas instead of the login layout.
            case 1:
                switch (posicionCaracteristica) {
                    case 0:
                        Log.d(T + "| INFO  |", "Esta es la posicion PRECAUCION con case: " + posicionCaracteristica);
                        query = db.collection(DATABASE_NAME()).whereEqualTo("PRECAUCION", "TRUE").orderBy("_ID", Query.Direction.ASCENDING);
                        break;
                    default:
                        Log.d(T + "| INFO  |", "Esta es una posición vacía por default.");
                        query = db.collection("vacios").whereEqualTo("vacio", "");
                }

                // Same position-0 adapter as in level 0, with the same preference hand-off on tap.
                if (posicionCaracteristica == 0) {
                    mProgressBar.setVisibility(View.VISIBLE);
                    Log.i(T + "| INFO  |", "FragmentoListaCaracteristicas :: setupRecyclerViewAdapter :: posicionCaracteristica es 0, así que cargo el adapter");
                    response = new FirestoreRecyclerOptions
                            .Builder<ClaseListaPuntosCaracteristicas>()
                            .setQuery(query, ClaseListaPuntosCaracteristicas.class)
                            .build();

                    adapter = new FirestoreRecyclerAdapter<ClaseListaPuntosCaracteristicas, CaracteristicasHolder>(response) {
                        @Override
                        protected void onBindViewHolder(CaracteristicasHolder holder, int i, ClaseListaPuntosCaracteristicas cpc) {
                            Log.i(T + "| INFO  |", "FragmentoListaCaracteristicas :: setupRecyclerViewAdapter :: onBindViewHolder :: Estoy en onBindViewHolder");
                            holder.punto.setText(cpc.getPUNTO());
                            holder.nombre.setText(cpc.getNOMBRE());
                            holder.nombreChino.setText(cpc.getNOMCHINO());
                            holder.placeHolder.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    intent = new Intent(getContext(), ActividadDetallePuntosCaracteristicas.class);
                                    sP = requireContext().getSharedPreferences("detallesCar", Activity.MODE_PRIVATE);
                                    editor = sP.edit();
                                    editor.putInt("posPunto", holder.getAdapterPosition());
                                    editor.putInt("posicionCaracteristica", posicionCaracteristica);
                                    editor.putInt("flag1", 0);
                                    editor.putInt("count", adapter.getItemCount());
                                    editor.apply();
                                    startActivity(intent);
                                }
                            });
                            mProgressBar.setVisibility(View.GONE);
                        }

                        @Override
                        public CaracteristicasHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
                            viewCaracteristicasHolder = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_lista_nombre_caracteristicas, viewGroup, false);
                            return new CaracteristicasHolder(viewCaracteristicasHolder);
                        }

                        @Override
                        public void onError(FirebaseFirestoreException e) {
                            Log.e(T + "| ERROR |", " FragmentoListaCaracteristicas => onError | Se presenta error en la carga del view holder. FirebaseFirestoreException: " + e.getMessage());
                        }
                    };
                    adapter.notifyDataSetChanged();
                    recycler.setAdapter(adapter);
                } else {
                    // Despite the log text, this branch shows the no-user/subscription layout and
                    // leaves the login layout hidden.
                    mProgressBar.setVisibility(View.GONE);
                    Log.i(T + "| INFO  |", "FragmentoListaCaracteristicas :: setupRecyclerViewAdapter :: posicionCaracteristica fue distinda a 0 y cargo la vista de iniciar sesión");
                    linear_nouser_caracteristicas.setVisibility(View.VISIBLE);

                    response = new FirestoreRecyclerOptions
                            .Builder<ClaseListaPuntosCaracteristicas>()
                            .setQuery(query, ClaseListaPuntosCaracteristicas.class)
                            .build();

                    adapter = new FirestoreRecyclerAdapter<ClaseListaPuntosCaracteristicas, CaracteristicasHolder>(response) {
                        @Override
                        protected void onBindViewHolder(CaracteristicasHolder holder, int i, ClaseListaPuntosCaracteristicas cpc) {
                            Log.i(T + "| INFO  |", "FragmentoListaCaracteristicas :: setupRecyclerViewAdapter :: onBindViewHolder :: Estoy en onBindViewHolder");
                        }

                        @Override
                        public CaracteristicasHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
                            viewCaracteristicasHolder = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_lista_nombre_caracteristicas, viewGroup, false);
                            return new CaracteristicasHolder(viewCaracteristicasHolder);
                        }

                        @Override
                        public void onError(FirebaseFirestoreException e) {
                        }
                    };
                    adapter.notifyDataSetChanged();
                    recycler.setAdapter(adapter);
                }

                break;
            // Level 2: each position listed below has its own field filter on the language
            // collection. Every filter matches the string "TRUE" and orders by _ID, so each list
            // shows only the documents flagged for that characteristic.
            case 2:
                // Set before the query is built and cleared by the first bind.
                mProgressBar.setVisibility(View.VISIBLE);
                // Positions 0–2 and 4–28 have a case here; the toolbar's switch covers positions
                // 0–27.
                switch (posicionCaracteristica) {
                    case 0:
                        Log.d(T + "| INFO  |", "Esta es la posicion PRECAUCION con case: " + posicionCaracteristica);
                        query = db.collection(DATABASE_NAME()).whereEqualTo("PRECAUCION", "TRUE").orderBy("_ID", Query.Direction.ASCENDING);
                        break;
                    case 1:
                        Log.d(T + "| INFO  |", "Esta es la posicion SEDACION con case: " + posicionCaracteristica);
                        query = db.collection(DATABASE_NAME()).whereEqualTo("SEDACION", "TRUE").orderBy("_ID", Query.Direction.ASCENDING);
                        break;
                    case 2:
                        Log.d(T + "| INFO  |", "Esta es la posicion TONIFICACION con case: " + posicionCaracteristica);
                        query = db.collection(DATABASE_NAME()).whereEqualTo("TONIFICACION", "TRUE").orderBy("_ID", Query.Direction.ASCENDING);
                        break;
                    case 4:
                        Log.d(T + "| INFO  |", "Esta es la posicion LOWER_HE_SEA con case: " + posicionCaracteristica);
                        query = db.collection(DATABASE_NAME()).whereEqualTo("LOWER_HE_SEA", "TRUE").orderBy("_ID", Query.Direction.ASCENDING);
                        break;
                    case 5:
                        Log.d(T + "| INFO  |", "Esta es la posicion XI_CLEFT con case: " + posicionCaracteristica);
                        query = db.collection(DATABASE_NAME()).whereEqualTo("XI_CLEFT", "TRUE").orderBy("_ID", Query.Direction.ASCENDING);
                        break;
                    case 6:
                        Log.d(T + "| INFO  |", "Esta es la posicion YUAN_SOURCE con case: " + posicionCaracteristica);
                        query = db.collection(DATABASE_NAME()).whereEqualTo("YUAN_SOURCE", "TRUE").orderBy("_ID", Query.Direction.ASCENDING);
                        break;
                    case 7:
                        Log.d(T + "| INFO  |", "Esta es la posicion LUO_CONNECTING con case: " + posicionCaracteristica);
                        query = db.collection(DATABASE_NAME()).whereEqualTo("LUO_CONNECTING", "TRUE").orderBy("_ID", Query.Direction.ASCENDING);
                        break;
                    case 8:
                        Log.d(T + "| INFO  |", "Esta es la posicion BACK_SHU con case: " + posicionCaracteristica);
                        query = db.collection(DATABASE_NAME()).whereEqualTo("BACK_SHU", "TRUE").orderBy("_ID", Query.Direction.ASCENDING);
                        break;
                    case 9:
                        Log.d(T + "| INFO  |", "Esta es la posicion FRONT_MU con case: " + posicionCaracteristica);
                        query = db.collection(DATABASE_NAME()).whereEqualTo("FRONT_MU", "TRUE").orderBy("_ID", Query.Direction.ASCENDING);
                        break;
                    case 10:
                        Log.d(T + "| INFO  |", "Esta es la posicion HUI_MEETING con case: " + posicionCaracteristica);
                        query = db.collection(DATABASE_NAME()).whereEqualTo("HUI_MEETING", "TRUE").orderBy("_ID", Query.Direction.ASCENDING);
                        break;
                    case 11:
                        Log.d(T + "| INFO  |", "Esta es la posicion MASTER_COUPLED con case: " + posicionCaracteristica);
                        query = db.collection(DATABASE_NAME()).whereEqualTo("MASTER_COUPLED", "TRUE").orderBy("_ID", Query.Direction.ASCENDING);
                        break;
                    case 12:
                        Log.d(T + "| INFO  |", "Esta es la posicion COMMAND con case: " + posicionCaracteristica);
                        query = db.collection(DATABASE_NAME()).whereEqualTo("COMMAND", "TRUE").orderBy("_ID", Query.Direction.ASCENDING);
                        break;
                    case 13:
                        Log.d(T + "| INFO  |", "Esta es la posicion FOUR_SEAS con case: " + posicionCaracteristica);
                        query = db.collection(DATABASE_NAME()).whereEqualTo("FOUR_SEAS", "TRUE").orderBy("_ID", Query.Direction.ASCENDING);
                        break;
                    case 14:
                        Log.d(T + "| INFO  |", "Esta es la posicion WINDOW_SKY con case: " + posicionCaracteristica);
                        query = db.collection(DATABASE_NAME()).whereEqualTo("WINDOW_SKY", "TRUE").orderBy("_ID", Query.Direction.ASCENDING);
                        break;
                    case 15:
                        Log.d(T + "| INFO  |", "Esta es la posicion CROSS_LU con case: " + posicionCaracteristica);
                        query = db.collection(DATABASE_NAME()).whereEqualTo("CROSS_LU", "TRUE").orderBy("_ID", Query.Direction.ASCENDING);
                        break;
                    case 16:
                        Log.d(T + "| INFO  |", "Esta es la posicion CROSS_SP con case: " + posicionCaracteristica);
                        query = db.collection(DATABASE_NAME()).whereEqualTo("CROSS_SP", "TRUE").orderBy("_ID", Query.Direction.ASCENDING);
                        break;
                    case 17:
                        Log.d(T + "| INFO  |", "Esta es la posicion CROSS_ST con case: " + posicionCaracteristica);
                        query = db.collection(DATABASE_NAME()).whereEqualTo("CROSS_ST", "TRUE").orderBy("_ID", Query.Direction.ASCENDING);
                        break;
                    case 18:
                        Log.d(T + "| INFO  |", "Esta es la posicion CROSS_LI con case: " + posicionCaracteristica);
                        query = db.collection(DATABASE_NAME()).whereEqualTo("CROSS_LI", "TRUE").orderBy("_ID", Query.Direction.ASCENDING);
                        break;
                    case 19:
                        Log.d(T + "| INFO  |", "Esta es la posicion CROSS_SI con case: " + posicionCaracteristica);
                        query = db.collection(DATABASE_NAME()).whereEqualTo("CROSS_SI", "TRUE").orderBy("_ID", Query.Direction.ASCENDING);
                        break;
                    case 20:
                        Log.d(T + "| INFO  |", "Esta es la posicion CROSS_KID con case: " + posicionCaracteristica);
                        query = db.collection(DATABASE_NAME()).whereEqualTo("CROSS_KID", "TRUE").orderBy("_ID", Query.Direction.ASCENDING);
                        break;
                    case 21:
                        Log.d(T + "| INFO  |", "Esta es la posicion CROSS_UB con case: " + posicionCaracteristica);
                        query = db.collection(DATABASE_NAME()).whereEqualTo("CROSS_UB", "TRUE").orderBy("_ID", Query.Direction.ASCENDING);
                        break;
                    case 22:
                        Log.d(T + "| INFO  |", "Esta es la posicion CROSS_P con case: " + posicionCaracteristica);
                        query = db.collection(DATABASE_NAME()).whereEqualTo("CROSS_P", "TRUE").orderBy("_ID", Query.Direction.ASCENDING);
                        break;
                    case 23:
                        Log.d(T + "| INFO  |", "Esta es la posicion CROSS_TH con case: " + posicionCaracteristica);
                        query = db.collection(DATABASE_NAME()).whereEqualTo("CROSS_TH", "TRUE").orderBy("_ID", Query.Direction.ASCENDING);
                        break;
                    case 24:
                        Log.d(T + "| INFO  |", "Esta es la posicion CROSS_BL con case: " + posicionCaracteristica);
                        query = db.collection(DATABASE_NAME()).whereEqualTo("CROSS_BL", "TRUE").orderBy("_ID", Query.Direction.ASCENDING);
                        break;
                    case 25:
                        Log.d(T + "| INFO  |", "Esta es la posicion CROSS_LIV con case: " + posicionCaracteristica);
                        query = db.collection(DATABASE_NAME()).whereEqualTo("CROSS_LIV", "TRUE").orderBy("_ID", Query.Direction.ASCENDING);
                        break;
                    case 26:
                        Log.d(T + "| INFO  |", "Esta es la posicion CROSS_DU_MAI con case: " + posicionCaracteristica);
                        query = db.collection(DATABASE_NAME()).whereEqualTo("CROSS_DU_MAI", "TRUE").orderBy("_ID", Query.Direction.ASCENDING);
                        break;
                    case 27:
                        Log.d(T + "| INFO  |", "Esta es la posicion CROSS_REN_MAI con case: " + posicionCaracteristica);
                        query = db.collection(DATABASE_NAME()).whereEqualTo("CROSS_REN_MAI", "TRUE").orderBy("_ID", Query.Direction.ASCENDING);
                        break;
                    case 28:
                        // Position 28 uses the field PATOGENOS_EXOGENOS, which is not named like
                        // the log text.
                        Log.d(T + "| INFO  |", "Esta es la posicion FACTORES PATOGENOS EXOGENOS con case: " + posicionCaracteristica);
                        query = db.collection(DATABASE_NAME()).whereEqualTo("PATOGENOS_EXOGENOS", "TRUE").orderBy("_ID", Query.Direction.ASCENDING);
                        break;
                }

                // One options object and one adapter serve every level-2 position; only the query
                // differs.
                response = new FirestoreRecyclerOptions
                        .Builder<ClaseListaPuntosCaracteristicas>()
                        .setQuery(query, ClaseListaPuntosCaracteristicas.class)
                        .build();

                // Full-access adapter. Binding and the tap hand-off are identical to the
                // position-0 adapters above.
                adapter = new FirestoreRecyclerAdapter<ClaseListaPuntosCaracteristicas, CaracteristicasHolder>(response) {
                    @Override
                    protected void onBindViewHolder(CaracteristicasHolder holder, int i, ClaseListaPuntosCaracteristicas cpc) {
                        holder.punto.setText(cpc.getPUNTO());
                        holder.nombre.setText(cpc.getNOMBRE());
                        holder.nombreChino.setText(cpc.getNOMCHINO());
                        holder.placeHolder.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                intent = new Intent(getContext(), ActividadDetallePuntosCaracteristicas.class);
                                sP = requireContext().getSharedPreferences("detallesCar", Activity.MODE_PRIVATE);
                                editor = sP.edit();
                                editor.putInt("posPunto", holder.getAdapterPosition());
                                editor.putInt("posicionCaracteristica", posicionCaracteristica);
                                editor.putInt("flag1", 0);
                                editor.putInt("count", adapter.getItemCount());
                                editor.apply();
                                startActivity(intent);
                            }
                        });
                        mProgressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public CaracteristicasHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
                        viewCaracteristicasHolder = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_lista_nombre_caracteristicas, viewGroup, false);

                        return new CaracteristicasHolder(viewCaracteristicasHolder);
                    }

                    // This override only calls super. The click handlers' adapter.getItemCount()
                    // calls reach it and get the number of snapshots currently loaded.
                    @Override
                    public int getItemCount() {
                        return super.getItemCount();
                    }

                    @Override
                    public void onError(FirebaseFirestoreException e) {
                        Log.e(T + "| ERROR |", " FragmentoListaCaracteristicas => onError | Se presenta error en la carga del view holder. FirebaseFirestoreException: " + e.getMessage());
                    }
                };
                // Called before setAdapter, so the adapter has no attached observers at this
                // point.
                adapter.notifyDataSetChanged();

                recycler.setAdapter(adapter);
                break;
        }
    }

    /**
     * Creates the RecyclerView with a vertical LinearLayoutManager and gets the default Firestore
     * instance. Both must exist before setupRecyclerViewAdapter runs.
     */
    private void setupInicialization(View vista) {
        recycler = (RecyclerView) vista.findViewById(R.id.recicladorListaCaracteristicas);
        // The item count changes as snapshots arrive, so the list is not declared fixed-size.
        recycler.setHasFixedSize(false);
        lManager = new LinearLayoutManager(getContext());

        recycler.setLayoutManager(lManager);

        db = FirebaseFirestore.getInstance();
    }

    /**
     * startListening attaches the Firestore snapshot listener. Rows appear only after this call,
     * and it relies on onCreateView having built an adapter.
     */
    @Override
    public void onStart(){
        super.onStart();
        adapter.startListening();
        Log.d(T + "| FLOW  |", "FragmentoListaCaracteristicas :: onStart called");
    }

    /**
     * Detaches the snapshot listener while the fragment is not visible. Because onStop precedes
     * onDestroyView, this runs before onDestroyView clears the adapter field.
     */
    @Override
    public void onStop(){
        super.onStop();
        adapter.stopListening();
        Log.d(T + "| FLOW  |", "FragmentoListaCaracteristicas :: onStop called");
    }

    /**
     * Maps posicionCaracteristica to a string resource for the title. A position with no case
     * leaves tituloToolbar at its previous value, which is null on a fresh instance. The parameter
     * is not read; the toolbar is looked up through the viewOnCreateView field.
     */
    private void setupToolbar(View vistaToolbar){
        switch(posicionCaracteristica){
            case 0:
                tituloToolbar = getString(R.string.riesgo_adverso);
                break;
            case 1:
                tituloToolbar = getString(R.string.puntos_sedacion);
                break;
            case 2:
                tituloToolbar = getString(R.string.puntos_tonificacion);
                break;
            case 3:
                tituloToolbar = getString(R.string.five_shu_points);
                break;
            case 4:
                tituloToolbar = getString(R.string.lower_hesea);
                break;
            case 5:
                tituloToolbar = getString(R.string.xi_cleft);
                break;
            case 6:
                tituloToolbar = getString(R.string.yuan_source);
                break;
            case 7:
                tituloToolbar = getString(R.string.luo_connecting);
                break;
            case 8:
                tituloToolbar = getString(R.string.back_shu);
                break;
            case 9:
                tituloToolbar = getString(R.string.front_mu);
                break;
            case 10:
                tituloToolbar = getString(R.string.hui_meeting);
                break;
            case 11:
                tituloToolbar = getString(R.string.master_coupled);
                break;
            case 12:
                tituloToolbar = getString(R.string.command);
                break;
            case 13:
                tituloToolbar = getString(R.string.four_seas);
                break;
            case 14:
                tituloToolbar = getString(R.string.window_sky);
                break;
            case 15:
                tituloToolbar = getString(R.string.cross_lung);
                break;
            case 16:
                tituloToolbar = getString(R.string.cross_spleen);
                break;
            case 17:
                tituloToolbar = getString(R.string.cross_stomach);
                break;
            case 18:
                tituloToolbar = getString(R.string.cross_large_intestine);
                break;
            case 19:
                tituloToolbar = getString(R.string.cross_small_intestine);
                break;
            case 20:
                tituloToolbar = getString(R.string.cross_kidney);
                break;
            case 21:
                tituloToolbar = getString(R.string.cross_urinary_bladder);
                break;
            case 22:
                tituloToolbar = getString(R.string.cross_pericardium);
                break;
            case 23:
                tituloToolbar = getString(R.string.cross_triple_burner);
                break;
            case 24:
                tituloToolbar = getString(R.string.cross_gall_bladder);
                break;
            case 25:
                tituloToolbar = getString(R.string.cross_liver);
                break;
            case 26:
                tituloToolbar = getString(R.string.cross_du_mai);
                break;
            case 27:
                tituloToolbar = getString(R.string.cross_ren_mai);
                break;
        }

        // The cast below throws a ClassCastException if the host is not an AppCompatActivity.
        if(getActivity()!=null) {
            Toolbar toolbar = viewOnCreateView.findViewById(R.id.toolbarListaCaracteristicas);
            AppCompatActivity activity = (AppCompatActivity) getActivity();
            // The toolbar is registered as the action bar before the icon, title and listener are
            // set on it directly.
            activity.setSupportActionBar(toolbar);
            toolbar.setNavigationIcon(R.drawable.ic_arrow_left_white_24dp);
            toolbar.setTitle(tituloToolbar);
            // The left-arrow navigation icon acts as the Back key.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {getActivity().onBackPressed();}
            });
        }
    }

    /**
     * Runs because onCreate called setHasOptionsMenu(true); main_menu is added to the host's
     * options menu.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.main_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * The home item goes Back. Any other item is left to the default handling, which returns false
     * unless something else consumes it.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case android.R.id.home:
                requireActivity().onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        Log.d(T + "| FLOW  |", "FragmentoListaCaracteristicas :: onDestroy called");
    }

    @Override
    public void onActivityCreated( Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d(T + "| FLOW  |", "FragmentoListaCaracteristicas :: onActivityCreated called");
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.d(T + "| FLOW  |", "FragmentoListaCaracteristicas :: onAttach called");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(T + "| FLOW  |", "FragmentoListaCaracteristicas :: onResume called");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(T + "| FLOW  |", "FragmentoListaCaracteristicas :: onPause called");
    }

    /**
     * Drops references held by the view and data layers so they can be released while the fragment
     * instance stays alive, for example on the back stack. A new onCreateView call rebuilds every
     * field that onStart and the list need.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(T + "| FLOW  |", "FragmentoListaCaracteristicas :: onDestroyView called");

        // onStop has already run, so the adapter being cleared here is no longer listening.
        T = null; adapter = null;
        colorTitleTex = 0;
        finalStrRender = null;
        resRender = 0;
        strRender = null;
        spLanguage = null;
        Language = null;
        sP = null;

        // Removes the child views before the recycler reference is dropped.
        recycler.removeAllViews();
        recycler.removeAllViewsInLayout();
        recycler = null;
        lManager = null;
        db = null;
        query = null;
        response = null;
        viewOnCreateView = null;
        viewCaracteristicasHolder = null;
        // posicionCaracteristica is reset to 0 here; onCreateView reads "pos" again for a new
        // view.
        posicionCaracteristica = 0;
        tituloToolbar = null;
        imagenCaracteristica = null;
        intent = null;
        editor = null;
        toolbar = null;

        // getContext() is still non-null here because the fragment detaches later, in onDetach.
        // Glide's clearMemory runs on the main thread, which is where this callback is invoked.
        Glide.get(getContext()).clearMemory();
        // These calls only ask the runtime to run finalizers and collect garbage; the runtime may
        // ignore them.
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * Logs only. Because T was set to null in onDestroyView, the tag here starts with "null".
     */
    @Override
    public void onDetach() {
        super.onDetach();
        Log.d(T + "| FLOW  |", "FragmentoListaCaracteristicas :: onDetach called");
    }

    /**
     * Inner holder class for one row of item_lista_nombre_caracteristicas. It keeps the three text
     * views the adapters fill, plus the container that takes the tap.
     */
    public class CaracteristicasHolder extends RecyclerView.ViewHolder{
        TextView punto;
        TextView nombre;
        TextView nombreChino;
        LinearLayout placeHolder;

        /**
         * Looks up each view once per inflated row, so binding does not search the hierarchy
         * again.
         */
        CaracteristicasHolder(View vista){
            super(vista);
            punto = vista.findViewById(R.id.tvPuntoCaracteristica);
            nombre = vista.findViewById(R.id.tvNombreLCaracteristica);
            nombreChino = vista.findViewById(R.id.tvNombreChinoCaracteristica);
            // The row container that receives the click listener; binding replaces that listener
            // on every pass.
            placeHolder = vista.findViewById(R.id.mainHolder_lista_caracteristicas);
        }
    }
}
