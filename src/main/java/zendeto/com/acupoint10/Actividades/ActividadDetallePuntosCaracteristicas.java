/*
 * Shows a swipeable series of acupuncture point detail pages, one page per Firestore document that
 * matches a saved characteristic filter. The activity reads the start page, a first-resume flag
 * and the page count from the "detallesCar" preferences. It then builds a ViewPager over a
 * FragmentStatePagerAdapter and wires the next and previous buttons to it. Each page is a
 * PlaceholderFragment that picks a collection from the saved language and queries documents whose
 * flag field equals "TRUE", in _ID order. It takes the document at its own page index and fills
 * texts, images, icons and an ad from it. The "detallesCar", "spLanguage" and "pub" preferences
 * are only read here, so their values must be in place before the activity starts.
 */
package zendeto.com.acupoint10.Actividades;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import zendeto.com.acupoint10.R;

/**
 * Esta actividad maneja los fragmentos que muestran los puntos
 */
public class ActividadDetallePuntosCaracteristicas extends AppCompatActivity {

    /**
     * Tag prefix for every log call in the activity. onDestroy sets it to null, so any log line
     * written after that starts with "null".
     */
    private String T = "SCH8--";

    // Variables de Recurso :: Strings
    private String DATABASE_NAME_ES = "MeridianosES";
    /**
     * Collection names per language. DATABASE_NAME() returns one of these three and falls back to
     * the English one, so the three must match the collection names in Firestore exactly.
     */
    private String DATABASE_NAME_EN = "MeridianosEN";
    private String DATABASE_NAME_PT = "MeridianosPT";
    /**
     * Holds the last language string DATABASE_NAME() read from the "spLanguage" preferences. It is
     * refreshed on every call and is not read anywhere else.
     */
    private String Language;

    // Variable para preferencias compartidas
    private SharedPreferences sP;
    /**
     * Preference handles. sP points at "detallesCar", which holds the start position, the
     * first-resume flag and the page count. getCount reassigns sP on each call.
     */
    private SharedPreferences spLanguage;
    private SharedPreferences sP1;

    // Variables para el view pager
    private SectionsPagerAdapter mSectionsPagerAdapter;
    /**
     * The pager that hosts the point pages. onResume and both navigation buttons use it, so
     * setupViewPager must run before either of them.
     */
    private ViewPager mViewPager;
    private ImageButton btnNext, btnPrev;

    /**
     * posPunto is the zero-based page to jump to on the first resume. flag1 stays 0 while that
     * jump is still pending and becomes 1 once it has run.
     */
    private int posPunto, posPunto1, flag1;

    private ActionBar actionBar;
    /**
     * Root view of the window, kept so the immersive and fullscreen flags can be set on it in
     * onCreate.
     */
    private View decorView;

    /**
     * Sets up the window before and after super.onCreate, loads the layout, reads the saved
     * position and flag, then builds the pager and buttons. The pager has to exist by onResume,
     * which posts the jump to posPunto.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Fija la orientación de la pantalla según el tipo de dispositivo
        int phoneType = Objects.requireNonNull((TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE)).getPhoneType();
        // PHONE_TYPE_NONE means the device reports no telephony radio. Such devices get a
        // landscape request and the rest get portrait. requireNonNull throws if the system returns
        // no TelephonyManager.
        if (phoneType == TelephonyManager.PHONE_TYPE_NONE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // SCREEN_ORIENTATION_NOSENSOR lets the system pick an orientation without the rotation
        // sensor, so turning the device does not rotate the pages.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.actividad_detalle_puntos_caracteristicas);

        this.setTheme(R.style.AppTheme_AppCompat_Light_NoActionBar);

        // getSupportActionBar can return null when the theme has no action bar, hence the check
        // before hiding it.
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        decorView = getWindow().getDecorView();
        // SYSTEM_UI_FLAG_IMMERSIVE exists only from API 19 (KITKAT), so older devices skip these
        // flags and keep the normal system bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            decorView.setSystemUiVisibility( View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_FULLSCREEN );
        }

        // Obtenemos la posición y la bandera guardadas en las preferencias
        sP = getSharedPreferences("detallesCar", Context.MODE_PRIVATE);
        // With no saved value, posPunto defaults to 0 and the pager starts on the first page. For
        // example, a saved 4 makes onResume show the fifth page.
        posPunto = sP.getInt("posPunto", 0);
        // A missing flag reads as 0, so the first onResume performs the jump. A saved 1 skips it
        // and leaves the pager on its default or restored page.
        flag1 = sP.getInt("flag1", 0);

        // The adapter is attached here, in onCreate, so the setCurrentItem posted from onResume
        // has pages to move between.
        setupViewPager();
        setupNavigationButtons();
    }

    // Esta función define qué colección usar según el idioma guardado
    private String DATABASE_NAME() {
        // Re-reads the language on every call, so a page created after a language change queries
        // the new collection. Matching is exact and case-sensitive: "português" gives
        // "MeridianosPT", while "Español" or a missing key both give "MeridianosEN".
        String cualDatabase = null;

        // Obtenemos el idioma guardado en las preferencias
        spLanguage = getSharedPreferences("spLanguage", Context.MODE_PRIVATE);
        Language = spLanguage.getString("Language", "English");

        // A switch on a String throws NullPointerException on null. Here getString has a non-null
        // default, so only a stored null could reach that case.
        switch (Language) {
            case "English": {
                cualDatabase = DATABASE_NAME_EN;
                break;
            }
            case "español": {
                cualDatabase = DATABASE_NAME_ES;
                break;
            }
            case "português": {
                cualDatabase = DATABASE_NAME_PT;
                break;
            }
            default: { cualDatabase = DATABASE_NAME_EN; }
        }

        // Logs which collection was chosen for each page that gets created.
        Log.i(T + "| INFO  |", "ActividadDetallePuntosCaracteristicas :: DATABASE_NAME :: dbName => " + cualDatabase);
        return cualDatabase;
    }

    // Esta función permite trabajar con los ViewPagers
    private void setupViewPager() {

        // Instancia del PagerAdapter y Referencia al ViewPager
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        // The ViewPager inside the activity layout that holds one PlaceholderFragment per point.
        mViewPager = findViewById(R.id.container_caracteristicas);
        // With a limit of 1 the pager keeps the current page plus one on each side. Each neighbour
        // fragment is therefore created, and runs its two Firestore reads, before the user swipes
        // to it.
        mViewPager.setOffscreenPageLimit(1);
        // Attaching the adapter makes the pager call getCount and then getItem for the first
        // visible page and its neighbour.
        mViewPager.setAdapter(mSectionsPagerAdapter);
    }

    // Esta función setea los botones de Next y Previous
    private void setupNavigationButtons() {

        // Moves one page forward with a smooth scroll. On the last page ViewPager clamps the
        // index, so the press changes nothing.
        btnNext = findViewById(R.id.btn_next_car);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) { mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true); }
        });
        // Moves one page back. On page 0 the requested index is -1, which ViewPager clamps to 0.
        btnPrev = findViewById(R.id.btn_prev_car);
        btnPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1, true); }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.v(T + "| FLOW  |", "ActividadDetallePuntosFavoritos :: onStart called");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.v(T + "| FLOW  |", "ActividadDetallePuntosFavoritos :: onPause called");
    }

    /**
     * Released and cleared in onStop when it is set.
     */
    private ListenerRegistration listenerRegistration;

    @Override
    protected void onStop() {
        super.onStop();
        // Removing once and then nulling keeps a later onStop from removing the same registration
        // again.
        if (listenerRegistration != null) {
            listenerRegistration.remove();
            listenerRegistration = null;
        }
    }

    /**
     * Performs the one-time jump to the saved page the first time the activity resumes.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // flag1 is only set to 1 inside the posted runnable, so a second resume within those 10 ms
        // would post another jump to the same page.
        if (flag1 == 0) {
            // Runs the jump on the pager's message queue 10 ms later rather than inside onResume.
            // Example: posPunto = 5 shows page six, whose fragment has pt = 6 and uses result
            // index 5.
            mViewPager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mViewPager.setCurrentItem(posPunto);
                    flag1 = 1;
                }
            }, 10);
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the activity's references to views, listeners, adapter and strings when the
        // activity is destroyed.
        super.onDestroy();
        Log.v(T + "| FLOW  |", "ActividadDetallePuntosFavoritos :: onDestroy called");

        T = null;

        posPunto = 0;
        posPunto1 = 0;
        flag1 = 0;

        // The anonymous click listeners are inner classes that hold the activity, so they are
        // detached from the buttons before the button fields are cleared.
        btnNext.setOnClickListener(null);
        btnPrev.setOnClickListener(null);
        btnNext = null;
        btnPrev = null;

        sP = null;

        mSectionsPagerAdapter = null;
        mViewPager.clearOnPageChangeListeners();
        mViewPager = null;

        DATABASE_NAME_ES = null;
        DATABASE_NAME_EN = null;
        DATABASE_NAME_PT = null;

        decorView = null;
        Language = null;
        actionBar = null;

        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }


    /**
     * Non-static inner class, so getItem and getCount can call the activity's getSharedPreferences
     * and DATABASE_NAME. As a FragmentStatePagerAdapter it destroys fragments that leave the
     * offscreen window and saves their state.
     */
    private class SectionsPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Caches the last page count read by getCount.
         */
        int count;

        SectionsPagerAdapter(FragmentManager fm) { super(fm); }

        @NonNull
        @Override
        public Fragment getItem(int position) {

            // Saves the 1-based number of the most recently created page under
            // "getItem"/"current". With an offscreen limit of 1 this can be a neighbour page, not
            // the one on screen. apply writes asynchronously.
            SharedPreferences.Editor getItemSPE = getSharedPreferences("getItem", MODE_PRIVATE).edit();
            getItemSPE.putInt("current", position + 1);
            getItemSPE.apply();

            // Pager position p becomes section number p + 1, and the fragment subtracts 1 again to
            // index its query results. Position 0 therefore shows the first matching document,
            // position 1 the second, and so on.
            return PlaceholderFragment.newInstance(position + 1, DATABASE_NAME());
        }

        @Override
        public int getCount() {
            // Reads the count from preferences each time ViewPager asks for it. A missing value
            // gives 0 pages and an empty pager. The count must not exceed the number of documents
            // the query matches, because each page indexes the result list by its position.
            sP = getSharedPreferences("detallesCar", Context.MODE_PRIVATE);
            count = sP.getInt("count", 0);
            return count;
        }
    }

    // Esta clase crea cada uno de los fragments como tales
    public static class PlaceholderFragment extends Fragment {

        /**
         * Each page fragment builds its query in onCreateView, returns its view at once, and fills
         * it later from two chained Firestore reads. Both callbacks check getActivity() and v, and
         * onStop nulls v, so a late result for a stopped page is ignored.
         */
        private String T = "SCH8--";

        // Variables de Recurso :: Strings
        private String DATABASE_NAME_ES = "MeridianosES";
        private String DATABASE_NAME_EN = "MeridianosEN";
        private String DATABASE_NAME_PT = "MeridianosPT";

        /**
         * Argument keys used by newInstance. onCreateView reads only the section number.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";
        private static final String ARG_LANGUAGUE = "ARG_LANGUAGUE";

        private static Bundle args;

        /**
         * Firestore instance used for the list query and for the single point read that follows
         * it.
         */
        private FirebaseFirestore db;

        private ImageView ivIlustracion, ivRender, ivTextoIdioma;
        private TextView tvPuntoDetalle, tvNombreDetalle, tvNombreChinoDetalle, tvNomIdioma, tvUbicacionDetalle, tvUsosDetalle, tvPrecaucion, tvCaracteristicas, tvPrecaucionTit, tvCaracteristicasTit;
        private ImageView ivGrado90, ivGrado45, ivGrado15, ivProf, ivMed, ivSup, ivMoxa, ivVac, ivPrecaucion;

        /**
         * meridianosRef is the point document chosen from the query results. query filters the
         * language collection on one flag field and orders it by _ID.
         */
        private DocumentReference meridianosRef;
        private Query query;

        private String Language;
        /**
         * pt is this page's 1-based section number. Paid comes from "pub"/"paidPub" and selects
         * both the query and the ad: 0 shows the ad, 1 and 2 hide it.
         */
        private int pt, Paid;
        private SharedPreferences sP;
        private SharedPreferences spLanguage;
        private SharedPreferences publicidad;
        /**
         * The _ID values of the matching documents, in ascending _ID order. It is rebuilt on each
         * query result, and entry pt - 1 names this page's document.
         */
        private List<String> puntoCaracteristica;
        private String render;
        private String textoIdioma;
        private String ilustracion_punto;
        private String natura;

        private String puntoLista;
        /**
         * Selects which flag field is queried when Paid is 2. It defaults to 0, the PRECAUCION
         * filter.
         */
        private int posicionCaracteristica;

        /**
         * Drawable resource ids looked up from image names. A value of 0 means no drawable has
         * that name, and the name is then handed to Glide as is.
         */
        private int resIlustracion;
        private int resRender;
        private int resTextoIdioma;

        private AdView adView;
        private AdRequest adRequest;

        /**
         * Root view of the page. onStop nulls it, and the Firestore callbacks test it before
         * touching any view.
         */
        private View v;

        /**
         * Builds a page with its section number and collection name in the arguments bundle. The
         * framework keeps arguments when it recreates the fragment, so pt survives a restore.
         */
        public static PlaceholderFragment  newInstance(int index, String language) {
            PlaceholderFragment fragment = new PlaceholderFragment();
            args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, index);
            args.putString(ARG_LANGUAGUE, language);
            fragment.setArguments(args);
            return fragment;
        }

        // Esta función define qué colección usar según el idioma guardado
        private String DATABASE_NAME() {
            // Same language-to-collection mapping as the activity's version. requireContext throws
            // IllegalStateException when the fragment is not attached, which is why the callbacks
            // call it only after checking getActivity().
            String cualDatabase = null;

            // Obtenemos el idioma guardado en las preferencias
            spLanguage = requireContext().getSharedPreferences("spLanguage", Context.MODE_PRIVATE);
            Language = spLanguage.getString("Language", "English");

            switch (Language) {
                case "English": {
                    cualDatabase = DATABASE_NAME_EN;
                    break;
                }
                case "español": {
                    cualDatabase = DATABASE_NAME_ES;
                    break;
                }
                case "português": {
                    cualDatabase = DATABASE_NAME_PT;
                    break;
                }
                default: { cualDatabase = DATABASE_NAME_EN; }
            }

            Log.i(T + "| INFO  |", "ActividadDetallePuntosCaracteristicas :: PlaceholderFragment  :: DATABASE_NAME :: dbName => " + cualDatabase);
            return cualDatabase;
        }

        /**
         * Only logs creation. All setup happens in onCreateView.
         */
        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Log.w(T + "| FLOW  |","ActividadDetallePuntosCaracteristicas :: PlaceholderFragment :: onCreate called");
        }

        /**
         * Inflates the page, binds views, reads the page number and preferences, picks a query,
         * starts the asynchronous reads and returns the view before any data arrives.
         */
        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

            v = inflater.inflate(R.layout.fragmento_detalle_puntos_caracteristicas, container, false);

            // Kept for the log messages here and in the callbacks, which compare it with
            // getActivity().
            final Context mContext = getActivity();

            Log.v(T + "| FLOW  |", "ActividadDetallePuntosCaracteristicas :: onCreateView :: " +
                    " \n" +
                    "getActivity: " + getActivity() + " o de \n" +
                    "contex:      " + mContext);

            ivIlustracion =  v.findViewById(R.id.ivIlustracioncar);
            ivRender =  v.findViewById(R.id.ivRendercar);
            ivTextoIdioma =  v.findViewById(R.id.ivTextoIdiomacar);
            tvPuntoDetalle =  v.findViewById(R.id.tvPuntoDetallecar);
            tvNombreDetalle =  v.findViewById(R.id.tvNombreDetallecar);
            tvNombreChinoDetalle =  v.findViewById(R.id.tvNombreChinoDetallecar);
            tvNomIdioma =  v.findViewById(R.id.tvNomIdiomacar);
            tvUbicacionDetalle =  v.findViewById(R.id.tvUbicacionDetallecar);
            tvUsosDetalle =  v.findViewById(R.id.tvUsosDetallecar);
            tvPrecaucion =  v.findViewById(R.id.tvPrecaucionDetallecar);
            tvCaracteristicas =  v.findViewById(R.id.tvNaturalezacar);
            tvPrecaucionTit =  v.findViewById(R.id.tituloPrecaucioncar);
            tvCaracteristicasTit =  v.findViewById(R.id.tituloCaracteristicacar);
            ivGrado90 =  v.findViewById(R.id.grados90car);
            ivGrado45 =  v.findViewById(R.id.grados45car);
            ivGrado15 =  v.findViewById(R.id.grados15car);
            ivProf =  v.findViewById(R.id.profcar);
            ivMed =  v.findViewById(R.id.medcar);
            ivSup =  v.findViewById(R.id.supcar);
            ivMoxa =  v.findViewById(R.id.moxacar);
            ivVac =  v.findViewById(R.id.vaccar);
            ivPrecaucion =  v.findViewById(R.id.precuacioncar);

            // requireArguments throws if the fragment was built without arguments, so pages must
            // be created through newInstance.
            pt = requireArguments().getInt(ARG_SECTION_NUMBER);
            Log.i(T+"| INFO  |","ActividadDetallePuntosCaracteristicas :: Fragment :: onCreateView con PT: " + pt);

            Log.d(T + "| DEBUG |", " ActividadDetallePuntosCaracteristicas :: pt es igual a: " + pt);

            sP = requireActivity().getSharedPreferences("detallesCar", Context.MODE_PRIVATE);
            // The point key from "detallesCar", defaulting to "p1". It is written to the log
            // below.
            puntoLista = sP.getString("punto", "p1");
            posicionCaracteristica = sP.getInt("posicionCaracteristica", 0);

            publicidad = getActivity().getSharedPreferences("pub", Context.MODE_PRIVATE);
            // A missing "paidPub" reads as 0, the query and ad setting used when nothing is
            // stored.
            Paid = publicidad.getInt("paidPub", 0);

            Log.i(T + "| INFO  |", " ActividadDetallePuntosCaracteristicas :: getSharedPreferences <detalles> :: El valor que se trajo desde FragmentoFavoritos como punto es: " + puntoLista);


            db = FirebaseFirestore.getInstance();

            // Paid 0 and 1 both filter on PRECAUCION whatever posicionCaracteristica holds, and
            // only Paid 2 honours the saved characteristic. Flags are compared to the string
            // "TRUE", so a document storing a boolean true does not match.
            switch (Paid) {
                case 0: {
                    Log.d(T + "| DEBUG |", "ActividadDetallePuntosCaracteristicas :: Esta es la posicion PRECAUCION sin haber iniciado sesión");

                    query = db.collection(DATABASE_NAME())
                            .whereEqualTo("PRECAUCION", "TRUE")
                            .orderBy("_ID", Query.Direction.ASCENDING);
                    break;
                }
                case 1: {
                    Log.d(T + "| DEBUG |", "ActividadDetallePuntosCaracteristicas :: Esta es la posicion PRECAUCION con sesión iniciada, pero en versión free");

                    query = db.collection(DATABASE_NAME())
                            .whereEqualTo("PRECAUCION", "TRUE")
                            .orderBy("_ID", Query.Direction.ASCENDING);
                    break;
                }
                case 2: {

                    // Each case maps one saved position to one flag field with the same "TRUE"
                    // filter and _ID order. For example, 1 selects SEDACION, 13 selects FOUR_SEAS
                    // and 28 selects PATOGENOS_EXOGENOS.
                    switch (posicionCaracteristica) {
                        case 0: {
                            Log.d(T + "| DEBUG |", " ActividadDetallePuntosCaracteristicas :: Esta es la posicion PRECAUCION con case: " + posicionCaracteristica);

                            query = db.collection(DATABASE_NAME())
                                    .whereEqualTo("PRECAUCION", "TRUE")
                                    .orderBy("_ID", Query.Direction.ASCENDING);
                            break;
                        }
                        case 1: {
                            Log.d(T + "| DEBUG |", " ActividadDetallePuntosCaracteristicas :: Esta es la posicion SEDACION con case: " + posicionCaracteristica);

                            query = db.collection(DATABASE_NAME())
                                    .whereEqualTo("SEDACION", "TRUE")
                                    .orderBy("_ID", Query.Direction.ASCENDING);
                            break;
                        }
                        case 2: {
                            Log.d(T + "| DEBUG |", " ActividadDetallePuntosCaracteristicas :: Esta es la posicion TONIFICACION con case: " + posicionCaracteristica);

                            query = db.collection(DATABASE_NAME())
                                    .whereEqualTo("TONIFICACION", "TRUE")
                                    .orderBy("_ID", Query.Direction.ASCENDING);
                            break;
                        }
                        case 4: {
                            Log.d(T + "| DEBUG |", " ActividadDetallePuntosCaracteristicas :: Esta es la posicion LOWER_HE_SEA con case: " + posicionCaracteristica);

                            query = db.collection(DATABASE_NAME())
                                    .whereEqualTo("LOWER_HE_SEA", "TRUE")
                                    .orderBy("_ID", Query.Direction.ASCENDING);
                            break;
                        }
                        case 5: {
                            Log.d(T + "| DEBUG |", " ActividadDetallePuntosCaracteristicas :: Esta es la posicion XI_CLEFT con case: " + posicionCaracteristica);

                            query = db.collection(DATABASE_NAME())
                                    .whereEqualTo("XI_CLEFT", "TRUE")
                                    .orderBy("_ID", Query.Direction.ASCENDING);
                            break;
                        }
                        case 6: {
                            Log.d(T + "| DEBUG |", " ActividadDetallePuntosCaracteristicas :: Esta es la posicion YUAN_SOURCE con case: " + posicionCaracteristica);

                            query = db.collection(DATABASE_NAME())
                                    .whereEqualTo("YUAN_SOURCE", "TRUE")
                                    .orderBy("_ID", Query.Direction.ASCENDING);
                            break;
                        }
                        case 7: {
                            Log.d(T + "| DEBUG |", " ActividadDetallePuntosCaracteristicas :: Esta es la posicion LUO_CONNECTING con case: " + posicionCaracteristica);

                            query = db.collection(DATABASE_NAME())
                                    .whereEqualTo("LUO_CONNECTING", "TRUE")
                                    .orderBy("_ID", Query.Direction.ASCENDING);
                            break;
                        }
                        case 8: {
                            Log.d(T + "| DEBUG |", " ActividadDetallePuntosCaracteristicas :: Esta es la posicion BACK_SHU con case: " + posicionCaracteristica);

                            query = db.collection(DATABASE_NAME())
                                    .whereEqualTo("BACK_SHU", "TRUE")
                                    .orderBy("_ID", Query.Direction.ASCENDING);
                            break;
                        }
                        case 9: {
                            Log.d(T + "| DEBUG |", " ActividadDetallePuntosCaracteristicas :: Esta es la posicion FRONT_MU con case: " + posicionCaracteristica);

                            query = db.collection(DATABASE_NAME())
                                    .whereEqualTo("FRONT_MU", "TRUE")
                                    .orderBy("_ID", Query.Direction.ASCENDING);
                            break;
                        }
                        case 10: {
                            Log.d(T + "| DEBUG |", " ActividadDetallePuntosCaracteristicas :: Esta es la posicion HUI_MEETING con case: " + posicionCaracteristica);

                            query = db.collection(DATABASE_NAME())
                                    .whereEqualTo("HUI_MEETING", "TRUE")
                                    .orderBy("_ID", Query.Direction.ASCENDING);
                            break;
                        }
                        case 11: {
                            Log.d(T + "| DEBUG |", " ActividadDetallePuntosCaracteristicas :: Esta es la posicion MASTER_COUPLED con case: " + posicionCaracteristica);

                            query = db.collection(DATABASE_NAME())
                                    .whereEqualTo("MASTER_COUPLED", "TRUE")
                                    .orderBy("_ID", Query.Direction.ASCENDING);
                            break;
                        }
                        case 12: {
                            Log.d(T + "| DEBUG |", " ActividadDetallePuntosCaracteristicas :: Esta es la posicion COMMAND con case: " + posicionCaracteristica);

                            query = db.collection(DATABASE_NAME())
                                    .whereEqualTo("COMMAND", "TRUE")
                                    .orderBy("_ID", Query.Direction.ASCENDING);
                            break;
                        }
                        case 13: {
                            Log.d(T + "| DEBUG |", " ActividadDetallePuntosCaracteristicas :: Esta es la posicion FOUR_SEAS con case: " + posicionCaracteristica);

                            query = db.collection(DATABASE_NAME())
                                    .whereEqualTo("FOUR_SEAS", "TRUE")
                                    .orderBy("_ID", Query.Direction.ASCENDING);
                            break;
                        }
                        case 14: {
                            Log.d(T + "| DEBUG |", " ActividadDetallePuntosCaracteristicas :: Esta es la posicion WINDOW_SKY con case: " + posicionCaracteristica);

                            query = db.collection(DATABASE_NAME())
                                    .whereEqualTo("WINDOW_SKY", "TRUE")
                                    .orderBy("_ID", Query.Direction.ASCENDING);
                            break;
                        }
                        case 15: {
                            Log.d(T + "| DEBUG |", " ActividadDetallePuntosCaracteristicas :: Esta es la posicion CROSS_LU con case: " + posicionCaracteristica);

                            query = db.collection(DATABASE_NAME())
                                    .whereEqualTo("CROSS_LU", "TRUE")
                                    .orderBy("_ID", Query.Direction.ASCENDING);
                            break;
                        }
                        case 16: {
                            Log.d(T + "| DEBUG |", " ActividadDetallePuntosCaracteristicas :: Esta es la posicion CROSS_SP con case: " + posicionCaracteristica);

                            query = db.collection(DATABASE_NAME())
                                    .whereEqualTo("CROSS_SP", "TRUE")
                                    .orderBy("_ID", Query.Direction.ASCENDING);
                            break;
                        }
                        case 17: {
                            Log.d(T + "| DEBUG |", " ActividadDetallePuntosCaracteristicas :: Esta es la posicion CROSS_ST con case: " + posicionCaracteristica);

                            query = db.collection(DATABASE_NAME())
                                    .whereEqualTo("CROSS_ST", "TRUE")
                                    .orderBy("_ID", Query.Direction.ASCENDING);
                            break;
                        }
                        case 18: {
                            Log.d(T + "| DEBUG |", " ActividadDetallePuntosCaracteristicas :: Esta es la posicion CROSS_LI con case: " + posicionCaracteristica);

                            query = db.collection(DATABASE_NAME())
                                    .whereEqualTo("CROSS_LI", "TRUE")
                                    .orderBy("_ID", Query.Direction.ASCENDING);
                            break;
                        }
                        case 19: {
                            Log.d(T + "| DEBUG |", " ActividadDetallePuntosCaracteristicas :: Esta es la posicion CROSS_SI con case: " + posicionCaracteristica);

                            query = db.collection(DATABASE_NAME())
                                    .whereEqualTo("CROSS_SI", "TRUE")
                                    .orderBy("_ID", Query.Direction.ASCENDING);
                            break;
                        }
                        case 20: {
                            Log.d(T + "| DEBUG |", " ActividadDetallePuntosCaracteristicas :: Esta es la posicion CROSS_KID con case: " + posicionCaracteristica);

                            query = db.collection(DATABASE_NAME())
                                    .whereEqualTo("CROSS_KID", "TRUE")
                                    .orderBy("_ID", Query.Direction.ASCENDING);
                            break;
                        }
                        case 21: {
                            Log.d(T + "| DEBUG |", " ActividadDetallePuntosCaracteristicas :: Esta es la posicion CROSS_UB con case: " + posicionCaracteristica);

                            query = db.collection(DATABASE_NAME())
                                    .whereEqualTo("CROSS_UB", "TRUE")
                                    .orderBy("_ID", Query.Direction.ASCENDING);
                            break;
                        }
                        case 22: {
                            Log.d(T + "| DEBUG |", " ActividadDetallePuntosCaracteristicas :: Esta es la posicion CROSS_P con case: " + posicionCaracteristica);

                            query = db.collection(DATABASE_NAME())
                                    .whereEqualTo("CROSS_P", "TRUE")
                                    .orderBy("_ID", Query.Direction.ASCENDING);
                            break;
                        }
                        case 23: {
                            Log.d(T + "| DEBUG |", " ActividadDetallePuntosCaracteristicas :: Esta es la posicion CROSS_TH con case: " + posicionCaracteristica);

                            query = db.collection(DATABASE_NAME())
                                    .whereEqualTo("CROSS_TH", "TRUE")
                                    .orderBy("_ID", Query.Direction.ASCENDING);
                            break;
                        }
                        case 24: {
                            Log.d(T + "| DEBUG |", " ActividadDetallePuntosCaracteristicas :: Esta es la posicion CROSS_BL con case: " + posicionCaracteristica);

                            query = db.collection(DATABASE_NAME())
                                    .whereEqualTo("CROSS_BL", "TRUE")
                                    .orderBy("_ID", Query.Direction.ASCENDING);
                            break;
                        }
                        case 25: {
                            Log.d(T + "| DEBUG |", " ActividadDetallePuntosCaracteristicas :: Esta es la posicion CROSS_LIV con case: " + posicionCaracteristica);

                            query = db.collection(DATABASE_NAME())
                                    .whereEqualTo("CROSS_LIV", "TRUE")
                                    .orderBy("_ID", Query.Direction.ASCENDING);
                            break;
                        }
                        case 26: {
                            Log.d(T + "| DEBUG |", " ActividadDetallePuntosCaracteristicas :: Esta es la posicion CROSS_DU_MAI con case: " + posicionCaracteristica);

                            query = db.collection(DATABASE_NAME())
                                    .whereEqualTo("CROSS_DU_MAI", "TRUE")
                                    .orderBy("_ID", Query.Direction.ASCENDING);
                            break;
                        }
                        case 27: {
                            Log.d(T + "| DEBUG |", " ActividadDetallePuntosCaracteristicas :: Esta es la posicion CROSS_REN_MAI con case: " + posicionCaracteristica);

                            query = db.collection(DATABASE_NAME())
                                    .whereEqualTo("CROSS_REN_MAI", "TRUE")
                                    .orderBy("_ID", Query.Direction.ASCENDING);
                            break;
                        }
                        case 28: {
                            Log.d(T + "| DEBUG |", " ActividadDetallePuntosCaracteristicas :: Esta es la posicion PATOGENOS_EXOGENOS con case: " + posicionCaracteristica);

                            query = db.collection(DATABASE_NAME())
                                    .whereEqualTo("PATOGENOS_EXOGENOS", "TRUE")
                                    .orderBy("_ID", Query.Direction.ASCENDING);
                            break;
                        }
                    }

                }
            }


            // Starts the list query. Task success listeners added without an executor run on the
            // main thread, so the callback may touch views once its guard passes.
            query.get()
                    .addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                        @Override
                        public void onSuccess(final QuerySnapshot queryDocumentSnapshots) {
                            // The result may arrive after the fragment has left its activity or
                            // stopped. In that case, nothing is touched.
                            if (getActivity() != null && v != null) {

                                Log.d(T + "| FLOW  |", "ActividadDetallePuntosCaracteristicas :: addSnapshotListener :: " +
                                        " \n" +
                                        "getActivity: " + getActivity() + " o de \n" +
                                        "contex:      " + String.valueOf(mContext));

                                // Rebuilt on every result, so the page index always refers to the
                                // latest query run.
                                puntoCaracteristica = new ArrayList<>();
                                for (QueryDocumentSnapshot doc : Objects.requireNonNull(queryDocumentSnapshots)) {
                                    // Documents without _ID are skipped, which shifts later
                                    // indexes. If three documents match and the middle one lacks
                                    // _ID, the list holds two entries and page 3 has none.
                                    if (doc.get("_ID") != null) {
                                        puntoCaracteristica.add(doc.getString("_ID"));
                                    }
                                }

                                Log.i(T + "| INFO  |", "ActividadDetallePuntosCaracteristicas :: DATABASE_NAME igual a: " + DATABASE_NAME());

                                // The _ID value is used as the document id, so each document's _ID
                                // must equal its own id. pt = 1 reads element 0, and pt larger
                                // than the list size throws IndexOutOfBoundsException inside this
                                // callback.
                                meridianosRef = db.collection(DATABASE_NAME()).document(puntoCaracteristica.get(pt - 1));

                                // Reads the single point document. Its callback repeats the guard
                                // because the page may stop between the two reads.
                                meridianosRef.get()
                                        .addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                                            @Override
                                            public void onSuccess(final DocumentSnapshot documentSnapshot) {
                                                Log.e(T + "| FLOW  |", "ActividadDetallePuntosCaracteristicas :: addOnSuccessListener :: " +
                                                        " \n" +
                                                        "getActivity: " + getActivity() + " o de \n" +
                                                        "contex:      " + String.valueOf(mContext));

                                                if (getActivity() != null && v != null) {

                                                    // String.valueOf turns a missing field into the text
                                                    // "null", so a document without NOMBRE shows the
                                                    // word null rather than an empty label.
                                                    tvPuntoDetalle.setText(String.valueOf(documentSnapshot.get("PUNTO")));
                                                    tvNombreDetalle.setText(String.valueOf(documentSnapshot.get("NOMBRE")));
                                                    tvNombreChinoDetalle.setText(String.valueOf(documentSnapshot.get("NOMCHINO")));
                                                    tvNomIdioma.setText(String.valueOf(documentSnapshot.get("NOM_IDIOMA")));
                                                    tvUbicacionDetalle.setText(String.valueOf(documentSnapshot.get("UBICACION")));
                                                    tvUsosDetalle.setText(String.valueOf(documentSnapshot.get("USOS")));
                                                    tvPrecaucion.setText(String.valueOf(documentSnapshot.get("PRECAUCION_TEXT")));
                                                    tvCaracteristicas.setText(String.valueOf(documentSnapshot.get("CARACTERISTICAS")));
                                                    // Image fields hold either a drawable name or a
                                                    // string for Glide. A missing field becomes "null",
                                                    // which matches no drawable and is passed to Glide
                                                    // as is.
                                                    render = String.valueOf(documentSnapshot.get("RENDER_PUNTO"));
                                                    textoIdioma = String.valueOf(documentSnapshot.get("TEXT_PUNTO"));
                                                    ilustracion_punto = String.valueOf(documentSnapshot.get("ILUSTRACION"));

                                                    // getIdentifier looks the name up among the app's
                                                    // drawables and returns 0 when nothing matches. The
                                                    // branches below use that 0 to decide between a
                                                    // resource id and the raw string.
                                                    resIlustracion = requireContext().getResources().getIdentifier(
                                                            ilustracion_punto,
                                                            "drawable",
                                                            getContext().getPackageName()
                                                    );

                                                    resRender = requireContext().getResources().getIdentifier(
                                                            render,
                                                            "drawable",
                                                            getContext().getPackageName()
                                                    );

                                                    resTextoIdioma = requireContext().getResources().getIdentifier(
                                                            textoIdioma,
                                                            "drawable",
                                                            getContext().getPackageName()
                                                    );
                                                    Log.d(T + "| DEBUG | ", " ActividadDetallePuntosCaracteristicas :: ilustarcion_puntos (ILUSTRACION): " + ilustracion_punto);
                                                    Log.d(T + "| DEBUG | ", " ActividadDetallePuntosCaracteristicas :: esIlustracion: " + resIlustracion);

                                                    // With resIlustracion == 0 the stored string goes to
                                                    // Glide as a URL or path. Otherwise the drawable id
                                                    // is loaded. A value shaped like a web address
                                                    // matches no drawable name, so it takes the first
                                                    // branch.
                                                    if (resIlustracion == 0) {
                                                        Log.d(T + "| DEBUG |", " ActividadDetallePuntosCaracteristicas :: cargo URL");
                                                        // The catch only covers exceptions Glide throws
                                                        // while starting the request, such as a destroyed
                                                        // context. Failed downloads are reported by Glide
                                                        // later and never reach this catch.
                                                        try {Glide.with(getContext()).load(ilustracion_punto).into(ivIlustracion);}
                                                        catch (Exception e) {Log.e(T + "| ERROR |", " ActividadDetallePuntosCaracteristicas :: Imagen Ilustración Excepcion: " + e);}
                                                    }else {
                                                        Log.d(T + "| DEBUG |", " ActividadDetallePuntosCaracteristicas :: cargo ENTERO");
                                                        try {Glide.with(getContext()).load(resIlustracion).into(ivIlustracion);}
                                                        catch (Exception e) {Log.e(T + "| ERROR |", " ActividadDetallePuntosCaracteristicas :: Imagen Ilustración Excepcion: " + e);}
                                                    }

                                                    // Same choice for the 3D render image: a drawable id
                                                    // when the name resolves, otherwise the raw string.
                                                    if (resRender == 0) {
                                                        Log.i(T + "| INFO  |", "ActividadDetallePuntos :: cargo el URL de RENDER");
                                                        try {Glide.with(getContext()).load(render).into(ivRender);}
                                                        catch (Exception e) {Log.e(T + "| ERROR |", "ActividadDetallePuntos :: Imagen Render Excepcion: " + e);}
                                                    }else {
                                                        Log.i(T + "| INFO  |", "ActividadDetallePuntos :: cargo el ENTERO del RENDER");
                                                        try {Glide.with(getContext()).load(resRender).into(ivRender);} catch (Exception e) {Log.e(T + "| ERROR |", "ActividadDetallePuntos :: Imagen Render Excepcion: " + e);}
                                                    }

                                                    // Same choice for the language text image shown in
                                                    // ivTextoIdioma.
                                                    if (resTextoIdioma == 0) {
                                                        Log.i(T + "| INFO  |", "ActividadDetallePuntos :: cargo el Texto URL de text");
                                                        try {
                                                            Glide.with(getContext()).load(textoIdioma).into(ivTextoIdioma);
                                                        } catch (Exception e) {
                                                            Log.e(T + "| ERROR |", "ActividadDetallePuntos :: Imagen Texto Excepcion: " + e);
                                                        }
                                                    } else {
                                                        Log.i(T + "| INFO  |", "ActividadDetallePuntos :: cargo el Text ENTERO del text");
                                                        try {
                                                            Glide.with(getContext()).load(resTextoIdioma).into(ivTextoIdioma);
                                                        } catch (Exception e) {
                                                            Log.e(T + "| ERROR |", "ActividadDetallePuntos :: Imagen Texto Excepcion: " + e);
                                                        }
                                                    }

                                                    // The ad request is built and loaded on every
                                                    // successful read, whatever the Paid value. The
                                                    // switch below only decides whether the AdView is
                                                    // visible.
                                                    adView =  v.findViewById(R.id.adViewcar);
                                                    adRequest = new AdRequest.Builder()
                                                            .setRequestAgent("android_studio:ad_template").build();
                                                    adView.loadAd(adRequest);

                                                    Log.i(T + "| INFO  | ", " ActividadDetallePuntosCaracteristicas :: AdView:  Se creó anuncio");

                                                    // The three branches apply the same icon rules. They
                                                    // differ in ad visibility (shown only for 0) and in
                                                    // the characteristics section, which only case 2 can
                                                    // show.
                                                    switch (Paid) {
                                                        case 0: {
                                                            adView.setVisibility(View.VISIBLE);

                                                            // Integer.valueOf(String.valueOf(x)) accepts a
                                                            // stored number or a numeric string: a Long 2
                                                            // becomes "2", then 2, showing only the 45-degree
                                                            // icon. GRADO 1 shows 90 degrees, 3 shows 15, and
                                                            // other values hide all three. A missing field gives
                                                            // "null" and throws NumberFormatException.
                                                            switch (Integer.valueOf(String.valueOf(documentSnapshot.get("GRADO")))) {
                                                                case 1:{ ivGrado90.setVisibility(View.VISIBLE); ivGrado45.setVisibility(View.GONE); ivGrado15.setVisibility(View.GONE); break; }
                                                                case 2:{ ivGrado90.setVisibility(View.GONE); ivGrado45.setVisibility(View.VISIBLE); ivGrado15.setVisibility(View.GONE); break; }
                                                                case 3:{ ivGrado90.setVisibility(View.GONE); ivGrado45.setVisibility(View.GONE); ivGrado15.setVisibility(View.VISIBLE); break; }
                                                                default:{ ivGrado90.setVisibility(View.GONE); ivGrado45.setVisibility(View.GONE); ivGrado15.setVisibility(View.GONE); break; }
                                                            }
                                                            // PROFUNDIDAD selects one depth icon: 1 deep, 2
                                                            // medium, 3 superficial. Any other integer hides all
                                                            // three, and a missing field throws like GRADO.
                                                            switch (Integer.valueOf(String.valueOf(documentSnapshot.get("PROFUNDIDAD")))) {
                                                                case 1:{ ivProf.setVisibility(View.VISIBLE); ivMed.setVisibility(View.GONE); ivSup.setVisibility(View.GONE); break; }
                                                                case 2:{ ivProf.setVisibility(View.GONE); ivMed.setVisibility(View.VISIBLE); ivSup.setVisibility(View.GONE); break; }
                                                                case 3:{ ivProf.setVisibility(View.GONE); ivMed.setVisibility(View.GONE); ivSup.setVisibility(View.VISIBLE); break; }
                                                                default:{ ivProf.setVisibility(View.GONE); ivMed.setVisibility(View.GONE); ivSup.setVisibility(View.GONE); break; }
                                                            }
                                                            // MOXA and VAC are integer switches. 0 hides the
                                                            // icon and any other number shows it, so 2 counts as
                                                            // on.
                                                            if (Integer.valueOf(String.valueOf(documentSnapshot.get("MOXA"))) == 0) { ivMoxa.setVisibility(View.GONE); }
                                                            else { ivMoxa.setVisibility(View.VISIBLE); }
                                                            if (Integer.valueOf(String.valueOf(documentSnapshot.get("VAC"))) == 0) { ivVac.setVisibility(View.GONE); }
                                                            else { ivVac.setVisibility(View.VISIBLE); }
                                                            // PRECAUCION_ICON controls the caution icon, its
                                                            // title and its text together, so the caution text
                                                            // never shows without its heading.
                                                            if (Integer.valueOf(String.valueOf(documentSnapshot.get("PRECAUCION_ICON"))) == 0) { ivPrecaucion.setVisibility(View.GONE); tvPrecaucionTit.setVisibility(View.GONE); tvPrecaucion.setVisibility(View.GONE); }
                                                            else { ivPrecaucion.setVisibility(View.VISIBLE); tvPrecaucionTit.setVisibility(View.VISIBLE); tvPrecaucion.setVisibility(View.VISIBLE);}
                                                            natura = String.valueOf(documentSnapshot.get("CARACTERISTICAS"));
                                                            if (!natura.equals("null")) { tvCaracteristicasTit.setVisibility(View.GONE);tvCaracteristicas.setVisibility(View.GONE); }
                                                            else { tvCaracteristicasTit.setVisibility(View.GONE);tvCaracteristicas.setVisibility(View.GONE); }
                                                            break;
                                                        }
                                                        // Same icon rules as case 0, with the ad hidden.
                                                        case 1: {
                                                            adView.setVisibility(View.GONE);

                                                            switch (Integer.valueOf(String.valueOf(documentSnapshot.get("GRADO")))) {
                                                                case 1:{ ivGrado90.setVisibility(View.VISIBLE); ivGrado45.setVisibility(View.GONE); ivGrado15.setVisibility(View.GONE); break; }
                                                                case 2:{ ivGrado90.setVisibility(View.GONE); ivGrado45.setVisibility(View.VISIBLE); ivGrado15.setVisibility(View.GONE); break; }
                                                                case 3:{ ivGrado90.setVisibility(View.GONE); ivGrado45.setVisibility(View.GONE); ivGrado15.setVisibility(View.VISIBLE); break; }
                                                                default:{ ivGrado90.setVisibility(View.GONE); ivGrado45.setVisibility(View.GONE); ivGrado15.setVisibility(View.GONE); break; }
                                                            }
                                                            switch (Integer.valueOf(String.valueOf(documentSnapshot.get("PROFUNDIDAD")))) {
                                                                case 1:{ ivProf.setVisibility(View.VISIBLE); ivMed.setVisibility(View.GONE); ivSup.setVisibility(View.GONE); break; }
                                                                case 2:{ ivProf.setVisibility(View.GONE); ivMed.setVisibility(View.VISIBLE); ivSup.setVisibility(View.GONE); break; }
                                                                case 3:{ ivProf.setVisibility(View.GONE); ivMed.setVisibility(View.GONE); ivSup.setVisibility(View.VISIBLE); break; }
                                                                default:{ ivProf.setVisibility(View.GONE); ivMed.setVisibility(View.GONE); ivSup.setVisibility(View.GONE); break; }
                                                            }
                                                            if (Integer.valueOf(String.valueOf(documentSnapshot.get("MOXA"))) == 0) { ivMoxa.setVisibility(View.GONE); }
                                                            else { ivMoxa.setVisibility(View.VISIBLE); }
                                                            if (Integer.valueOf(String.valueOf(documentSnapshot.get("VAC"))) == 0) { ivVac.setVisibility(View.GONE); }
                                                            else { ivVac.setVisibility(View.VISIBLE); }
                                                            if (Integer.valueOf(String.valueOf(documentSnapshot.get("PRECAUCION_ICON"))) == 0) { ivPrecaucion.setVisibility(View.GONE); tvPrecaucionTit.setVisibility(View.GONE); tvPrecaucion.setVisibility(View.GONE); }
                                                            else { ivPrecaucion.setVisibility(View.VISIBLE); tvPrecaucionTit.setVisibility(View.VISIBLE); tvPrecaucion.setVisibility(View.VISIBLE);}
                                                            natura = String.valueOf(documentSnapshot.get("CARACTERISTICAS"));
                                                            if (!natura.equals("null")) { tvCaracteristicasTit.setVisibility(View.GONE);tvCaracteristicas.setVisibility(View.GONE); }
                                                            else { tvCaracteristicasTit.setVisibility(View.GONE);tvCaracteristicas.setVisibility(View.GONE); }
                                                            break;
                                                        }
                                                        // Paid 2 hides the ad and is the only branch that
                                                        // can show the characteristics section.
                                                        case 2: {
                                                            adView.setVisibility(View.GONE);

                                                            switch (Integer.valueOf(String.valueOf(documentSnapshot.get("GRADO")))) {
                                                                case 1:{ ivGrado90.setVisibility(View.VISIBLE); ivGrado45.setVisibility(View.GONE); ivGrado15.setVisibility(View.GONE); break; }
                                                                case 2:{ ivGrado90.setVisibility(View.GONE); ivGrado45.setVisibility(View.VISIBLE); ivGrado15.setVisibility(View.GONE); break; }
                                                                case 3:{ ivGrado90.setVisibility(View.GONE); ivGrado45.setVisibility(View.GONE); ivGrado15.setVisibility(View.VISIBLE); break; }
                                                                default:{ ivGrado90.setVisibility(View.GONE); ivGrado45.setVisibility(View.GONE); ivGrado15.setVisibility(View.GONE); break; }
                                                            }
                                                            switch (Integer.valueOf(String.valueOf(documentSnapshot.get("PROFUNDIDAD")))) {
                                                                case 1:{ ivProf.setVisibility(View.VISIBLE); ivMed.setVisibility(View.GONE); ivSup.setVisibility(View.GONE); break; }
                                                                case 2:{ ivProf.setVisibility(View.GONE); ivMed.setVisibility(View.VISIBLE); ivSup.setVisibility(View.GONE); break; }
                                                                case 3:{ ivProf.setVisibility(View.GONE); ivMed.setVisibility(View.GONE); ivSup.setVisibility(View.VISIBLE); break; }
                                                                default:{ ivProf.setVisibility(View.GONE); ivMed.setVisibility(View.GONE); ivSup.setVisibility(View.GONE); break; }
                                                            }
                                                            if (Integer.valueOf(String.valueOf(documentSnapshot.get("MOXA"))) == 0) { ivMoxa.setVisibility(View.GONE); }
                                                            else { ivMoxa.setVisibility(View.VISIBLE); }
                                                            if (Integer.valueOf(String.valueOf(documentSnapshot.get("VAC"))) == 0) { ivVac.setVisibility(View.GONE); }
                                                            else { ivVac.setVisibility(View.VISIBLE); }
                                                            if (Integer.valueOf(String.valueOf(documentSnapshot.get("PRECAUCION_ICON"))) == 0) { ivPrecaucion.setVisibility(View.GONE); tvPrecaucionTit.setVisibility(View.GONE); tvPrecaucion.setVisibility(View.GONE); }
                                                            else { ivPrecaucion.setVisibility(View.VISIBLE); tvPrecaucionTit.setVisibility(View.VISIBLE); tvPrecaucion.setVisibility(View.VISIBLE);}
                                                            natura = String.valueOf(documentSnapshot.get("CARACTERISTICAS"));
                                                            // natura is "null" when CARACTERISTICAS is missing
                                                            // or null, and then title and text are hidden. Any
                                                            // stored value, even an empty string, shows both.
                                                            if (!natura.equals("null")) { tvCaracteristicasTit.setVisibility(View.VISIBLE);tvCaracteristicas.setVisibility(View.VISIBLE); }
                                                            else { tvCaracteristicasTit.setVisibility(View.GONE);tvCaracteristicas.setVisibility(View.GONE); }
                                                            break;
                                                        }
                                                    }

                                                }

                                                else {
                                                    // Reached when the page has left its activity or
                                                    // stopped before the document arrived. Nothing is
                                                    // bound.
                                                    Log.w(T + "| FLOW  |", "ActividadDetallePuntosCaracteristicas :: PlaceholderFragment :: addOnSuccessListener :: NotFoundException: hubo error");
                                                }
                                            }
                                        });
                                // A failed read of the point document is only logged. The page
                                // keeps the texts and images from its layout.
                                meridianosRef.get()
                                        .addOnFailureListener(new OnFailureListener() {
                                            @Override
                                            public void onFailure(@NonNull  Exception e) {
                                                Log.e(T + "| ERROR  |", "ActividadDetallePuntosCaracteristicas :: onFailure :: Exception => " + e);
                                            }
                                        });

                            } else {
                                // The list result came back after the page lost its activity or
                                // view, so it is dropped without starting the document read.
                                Log.w(T + "| FLOW  |", "ActividadDetallePuntosCaracteristicas :: PlaceholderFragment :: addSnapshotListener :: NotFoundException: hubo error");
                            }
                        }
                    });
            query.get()
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {

                        }
                    });

            // Returned before the Firestore reads finish. The views show their layout defaults
            // until the callbacks fill them.
            return v;
        }

        /**
         * onStart, onResume, onPause, onDestroyView and onDetach only log, so each page does its
         * work in onCreateView and its cleanup in onStop.
         */
        @Override
        public void onStart() {
            super.onStart();
            Log.e(T + "| TEST  |", "ActividadDetallePuntosCaracteristicas :: Fragment :: onStart");

        }

        @Override
        public void onResume() {
            super.onResume();
            Log.e(T + "| TEST  |", "ActividadDetallePuntosCaracteristicas :: Fragment :: onResume");
        }

        @Override
        public void onPause() {
            super.onPause();
            Log.e(T + "| TEST  |", "ActividadDetallePuntosCaracteristicas :: Fragment :: onPause");
        }

        /**
         * Clears every reference the page holds, including v. Because the callbacks check v, a
         * Firestore result arriving after this point is ignored instead of writing into released
         * views.
         */
        @Override
        public void onStop() {
            super.onStop();

            db = null;
            meridianosRef = null;

            puntoLista = null;
            posicionCaracteristica = 0;

            query = null;

            ivIlustracion = null;
            ivRender = null;
            ivTextoIdioma = null;
            tvPuntoDetalle = null;
            tvNombreDetalle = null;
            tvNombreChinoDetalle = null;
            tvNomIdioma = null;
            tvUbicacionDetalle = null;
            tvUsosDetalle = null;
            tvPrecaucion = null;
            tvCaracteristicas = null;
            tvPrecaucionTit = null;
            tvCaracteristicasTit = null;
            ivGrado90 = null;
            ivGrado45 = null;
            ivGrado15 = null;
            ivProf = null;
            ivMed = null;
            ivSup = null;
            ivMoxa = null;
            ivVac = null;
            ivPrecaucion = null;

            args = null;
            Language = null;
            pt = 0;
            Paid = 0;
            sP = null;
            publicidad = null;
            puntoCaracteristica = null;
            render = null;
            textoIdioma = null;
            ilustracion_punto = null;
            resIlustracion = 0;
            resRender = 0;
            resTextoIdioma = 0;

            adView = null;
            adRequest = null;

            natura = null;
            v = null;

            // Clears Glide's whole in-memory cache for the app, not just this page's images. Glide
            // requires this call on the main thread, where onStop runs.
            Glide.get(getContext()).clearMemory();

            Log.e(T + "| TEST  |", "ActividadDetallePuntosCaracteristicas :: Fragment :: onStop");
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            Log.e(T + "| TEST  |", "ActividadDetallePuntosCaracteristicas :: Fragment :: onDestroyView");
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            System.runFinalization();
            Runtime.getRuntime().gc();
            System.gc();
            Log.e(T + "| TEST  |", "ActividadDetallePuntosCaracteristicas :: Fragment :: onDestroy");
        }

        @Override
        public void onDetach() {
            super.onDetach();
            Log.e(T + "| TEST  |", "ActividadDetallePuntosCaracteristicas :: Fragment :: onDetach");
        }
    }
}
