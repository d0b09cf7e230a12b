/*
 * Shows a swipeable series of acupoint detail pages for one scheme. The activity reads the scheme
 * name, start page and page count from the "detallesEsquemas" preferences, gives a ViewPager one
 * PlaceholderFragment per page, and wires next and previous buttons to it. Each fragment listens
 * to the signed-in user's "puntosEsquemasPersonales" documents for that scheme, ordered by time,
 * and takes the point id at its own page index. It then reads that point's document from a
 * collection chosen by the "spLanguage" preference and fills text, images and indicator icons from
 * it. Whether an ad banner shows depends on the "paidPub" value in the "pub" preferences.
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

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import zendeto.com.acupoint10.R;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

/**
 * Host screen for the pager. onCreate must run its setup steps in order: window flags, then
 * layout, then preferences, then pager, adapter and buttons. Later lifecycle methods read fields
 * set there, and onDestroy clears most of them.
 */
public class ActividadDetallePuntosEsquemas extends AppCompatActivity {

    /**
     * Handle to the "detallesEsquemas" preferences. onCreate reads the scheme name and start page
     * through it, and the adapter's getCount reassigns it each time it reads the page count.
     */
    private SharedPreferences detallesPrefs;
    /**
     * Used only by the page-change listener, which fetches "getItem" afresh on every selection and
     * stores the selected index under "current".
     */
    private SharedPreferences itemPrefs;
    private SharedPreferences.Editor editor;

    /**
     * Root view of the window, kept so the fullscreen flags can be set on it in onCreate.
     */
    private View decorView;

    /**
     * The pager is found in setupViewPager and gets its adapter in setupViewPagerAdapter, so the
     * first call must come before the second.
     */
    private ViewPager mViewPager;
    private SectionsPagerAdapter mSectionsPagerAdapter;
    private ImageButton btnNext,btnPrev;

    /**
     * "spLanguage" preferences, read again on every DATABASE_NAME() call so that pages built later
     * pick up a changed language.
     */
    private SharedPreferences spLanguage;

    /**
     * Last language string read by DATABASE_NAME(); "English" when nothing is stored.
     */
    private String Language;

    /**
     * logTag prefixes every log line. The three names are the per-language Firestore collections
     * that DATABASE_NAME() chooses from. nombreEsquema is the scheme whose points are paged, ""
     * when the preference is absent.
     */
    private String logTag = "SCH8--", DATABASE_NAME_ES = "MeridianosES", DATABASE_NAME_EN = "MeridianosEN", DATABASE_NAME_PT = "MeridianosPT", nombreEsquema;
    /**
     * Zero-based page to show. It starts as the "posPunto" preference, with 0 by default, and
     * onResume applies it to the pager.
     */
    private int posPunto;

    private ActionBar actionBar;
    /**
     * When set, it is removed and cleared in onStop.
     */
    private ListenerRegistration listenerRegistration;


    /**
     * The window flags and action bar are set before super.onCreate and setContentView, so the
     * first layout already has no bars.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // A phone type of 0 is TelephonyManager.PHONE_TYPE_NONE, meaning no phone radio; in that
        // case landscape is requested, and any other type gets portrait. requireNonNull throws
        // NullPointerException if the telephony service is not available.
        if (((TelephonyManager) Objects.requireNonNull(getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE))).getPhoneType() == 0) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
        //hiding the action bar
        actionBar = getSupportActionBar();
        // getSupportActionBar returns null when the theme has no action bar, so the check avoids a
        // NullPointerException.
        if (actionBar != null) {
            actionBar.hide();
        }
        //hiding the notification bar
        decorView = getWindow().getDecorView();
        // SYSTEM_UI_FLAG_IMMERSIVE was added in API 19 (KITKAT), so older versions skip the flags
        // completely and keep their status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.actividad_detalle_puntos_esquemas);

        // Mode 0 is MODE_PRIVATE. The same file holds "countPuntosEsquemas", which the adapter's
        // getCount reads. When either key is missing, the scheme name is "" and the start page is
        // 0.
        detallesPrefs = getSharedPreferences("detallesEsquemas",0);
        nombreEsquema = detallesPrefs.getString("esquemaPasar","");
        posPunto = detallesPrefs.getInt("posPunto",0);

        Log.i(logTag+"| INFO  |", "ActividadDetallePuntosEsquemas :: onCreate :: \nesquemaPasar = "+nombreEsquema);

        // Set up the ViewPager with the sections adapter.
        setupViewPager();

        setupViewPagerAdapter();

        setupNavigationButtons();
    }

    //////////////// DATABASE_NAME(); //////////////////////

    private String DATABASE_NAME() {
        spLanguage = getSharedPreferences("spLanguage", 0);
        Language = spLanguage.getString("Language", "English");

        String dbName;

        switch (Language) {
            case "español":
                dbName = DATABASE_NAME_ES;
                break;
            case "português":
                dbName = DATABASE_NAME_PT;
                break;
            default:
                dbName = DATABASE_NAME_EN;
        }
        Log.i(logTag+"| INFO  |", "ActividadDetallePuntosEsquemas :: DATABASE_NAME :: dbName => "+dbName);
        return dbName;

    }
    ////////////// END OF DATABASE_NAME();////////////////
    //////////// End Variables to get the DB Name    /////////

    ////////// Nav Buttons Next and Previous /////////////////

    private void setupViewPagerAdapter(){

        // The adapter decides how many pages exist through getCount. The listener below records
        // each selected page and ignores scroll progress.
        mViewPager.setAdapter(mSectionsPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }
            @Override
            public void onPageSelected(int i) {
                // apply() writes asynchronously, so a reader right after a swipe may still see the
                // earlier index. The "getItem" file is separate from the "getItemEsquema" file
                // that the adapter writes.
                itemPrefs = getSharedPreferences("getItem",0);
                editor = itemPrefs.edit();
                editor.putInt("current",i);
                editor.apply();
            }
            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void setupViewPager(){
        // FragmentPagerAdapter keeps each fragment it creates in this manager and only detaches
        // the views of pages that leave the offscreen range. getItem therefore runs once per
        // position rather than on every swipe.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());


        // findViewById returns null if the layout has no view with this id, and
        // setupViewPagerAdapter would then fail.
        mViewPager = (ViewPager) findViewById(R.id.containerEsquema);

    }

    private void setupNavigationButtons(){
        // Next moves one page forward with a smooth scroll. ViewPager clamps the index to the
        // range 0 to count-1: with 5 pages and page 4 showing, 4 + 1 = 5 is clamped back to 4, so
        // the tap does nothing.
        btnNext = (ImageButton) findViewById(R.id.btn_next_esquema);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
            }
        });

        // Previous moves one page back. On page 0 the target is -1, which the pager clamps to 0,
        // so nothing changes.
        btnPrev = (ImageButton) findViewById(R.id.btn_prev_esquema);
        btnPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1, true);
            }
        });
    }

    ////////////// End Nav Buttons Next and Previous ///////


    ////////////////// Section Pager Adapter ///////////////

    private class SectionsPagerAdapter  extends FragmentPagerAdapter {

        /**
         * Holds the last value returned by getCount. The field is reassigned on every call.
         */
        int count;

        /**
         * Only passes the manager to FragmentPagerAdapter, which owns creating, attaching and
         * detaching the fragments.
         */
        SectionsPagerAdapter(FragmentManager fm) {
            super(fm);

        }

        /**
         * Called only for a position that has no fragment yet. The position is written to
         * "getItemEsquema", so the stored value is the last page created, not the page on screen.
         * With the default offscreen limit of 1, selecting page 3 can create page 4 and store 4.
         * The collection name is resolved now and put into the fragment's arguments.
         */
        @Override
        public Fragment getItem(int position) {

            SharedPreferences itemPrefs = getSharedPreferences("getItemEsquema",0);
            SharedPreferences.Editor editor = itemPrefs.edit();
            editor.putInt("current",position);
            editor.apply();

            return PlaceholderFragment.newInstance(position,DATABASE_NAME());

        }

        /**
         * The page count comes from the preference, not from the number of Firestore results. A
         * count of 0 gives an empty pager with no fragments. A count larger than the list of point
         * ids leaves the extra pages empty, because their list lookup fails in the fragment.
         */
        @Override
        public int getCount() {
            detallesPrefs = getSharedPreferences("detallesEsquemas",0);
            count = detallesPrefs.getInt("countPuntosEsquemas",0);
            Log.i(logTag+"| INFO  |", "ActividadDetallePuntosEsquemas :: SectionsPagerAdapter :: getCount :: \nSize = "+count+" for "+nombreEsquema);
            return count ;
        }

    }

    /////////////////////  LIFECYCLE   /////////////////////////////////

    @Override
    protected void onStart() {
        super.onStart();
        Log.i(logTag+"| INFO  |", "ActividadDetallePuntosEsquemas :: onStart");

    }

    /**
     * The listener registration is removed before the field is nulled, so a second onStop does not
     * try to remove it again.
     */
    @Override
    protected void onStop() {
        super.onStop();
        // posPunto is refreshed from the page on screen, so the next onResume returns to it.
        posPunto = mViewPager.getCurrentItem();

        // Removing the registration stops its Firestore callbacks while the activity is not
        // visible.
        if (listenerRegistration != null) {
            listenerRegistration.remove();
            listenerRegistration = null;
        }

    }

    /**
     * After a stop, posPunto holds the page the user was on, so returning to the screen does not
     * jump back to the start page.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // The jump is posted with a short delay so that it runs after the pager has laid out its
        // adapter pages. posPunto is the zero-based page: the tapped row's adapter position.
        mViewPager.postDelayed(new Runnable() {
            @Override
            public void run() {

                // If posPunto is past the last page it is clamped to count-1. With an empty
                // adapter the pager ignores the call.
                mViewPager.setCurrentItem(posPunto);
            }
        }, 10);

    }

    /**
     * Clears the listeners first, so the ViewPager and buttons no longer point back at this
     * activity, then drops the references to views, preferences and strings. After this call these
     * fields are null and must not be used.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        logTag = null;
        posPunto = 0;
        btnNext.setOnClickListener(null);
        btnPrev.setOnClickListener(null);
        btnNext = null;
        btnPrev = null;
        detallesPrefs = null;
        mSectionsPagerAdapter = null;
        mViewPager.clearOnPageChangeListeners();
        mViewPager = null;
        DATABASE_NAME_ES = null;
        DATABASE_NAME_EN = null;
        DATABASE_NAME_PT = null;
        decorView = null;
        Language = null;
        actionBar = null;
    }

    /////////////////////////// END LIFECYCLE   /////////////////////////


    public static class PlaceholderFragment extends Fragment {

        /**
         * Bundle keys. onCreateView reads back the section number. The collection for the point
         * document comes from the fragment's own DATABASE_NAME(), which uses the same preference
         * and mapping.
         */
        private static final String ARG_SECTION_NUMBER = "section_number", ARG_LANGUAGUE = "ARG_LANGUAGUE";
        /**
         * render, textoIdioma and ilustracion_punto hold the three image fields of the current
         * point document. id1 is the signed-in user's uid, and natura is the characteristics text
         * used for the visibility check.
         */
        private String logTag = "SCH8--", DATABASE_NAME_ES = "MeridianosES", DATABASE_NAME_EN = "MeridianosEN", DATABASE_NAME_PT = "MeridianosPT", render, textoIdioma, ilustracion_punto, Language, id1, nombreEsquema, natura;
        /**
         * Text views for the point's fields, bound in onCreateView and filled asynchronously when
         * the point document arrives.
         */
        private TextView tvPuntoDetalle, tvNombreDetalle, tvNombreChinoDetalle, tvNomIdioma, tvUbicacionDetalle, tvUsosDetalle, tvCaracteristicas, tvPrecaucion, tvPrecaucionTit, tvCaracteristicasTit;
        private ImageView ivIlustracion, ivRender, ivTextoIdioma;
        /**
         * Indicator icons. Each three-way group shows at most one icon, and moxa, vac and
         * precaution are each shown or hidden alone.
         */
        private ImageView ivGrado15, ivGrado45, ivGrado90, ivProf, ivMed, ivSup, ivMoxa,ivVac,ivPrecaucion;

        /**
         * Drawable ids found by name from the image fields. An id of 0 means no drawable with that
         * name exists, and the field's text is handed to Glide unchanged.
         */
        private int resIlustracion, resRender, resTextoIdioma;
        private SharedPreferences spLanguage, sPFragEsquemas, publicidad;
        /**
         * Static, so all instances share this one field, and each newInstance call replaces it.
         * Each fragment still keeps its own Bundle through setArguments.
         */
        private static Bundle args;
        /**
         * pt is this fragment's zero-based page and its index into puntoEsquema. Paid is the
         * "paidPub" value that picks the branch when the view is filled.
         */
        private int pt, Paid;
        private View v;
        /**
         * The point document in the language collection. It is reassigned on every snapshot event.
         */
        private DocumentReference meridianosRef;
        private AdView adView;
        private AdRequest adRequest;

        private FirebaseAuth mAuth;
        private FirebaseUser currentUser;
        private FirebaseFirestore db;
        /**
         * Point ids in query order, rebuilt from scratch on every snapshot event. Documents
         * without "_id" are not added.
         */
        private List<String> puntoEsquema;
        /**
         * Kept so onDestroyView can detach the live query together with the view it updates.
         */
        private ListenerRegistration snapshotRegistration;

        /**
         * The arguments are attached with setArguments, so the framework restores them if it
         * recreates the fragment. The index is the pager position.
         */
        public static PlaceholderFragment newInstance(int index,String database) {
            PlaceholderFragment fragment = new PlaceholderFragment();
            args= new Bundle();
            args.putInt(ARG_SECTION_NUMBER, index);
            args.putString(ARG_LANGUAGUE,database);
            fragment.setArguments(args);
            return fragment;

        }

        /////////// DATABASE_NAME  ////////////
        private String DATABASE_NAME() {
            // Exact string match: "español" gives MeridianosES, "português" gives MeridianosPT,
            // and any other value, including the default "English", gives MeridianosEN.
            // requireContext throws IllegalStateException unless the fragment is attached, so
            // callers run after the getActivity() check.
            spLanguage = requireContext().getSharedPreferences("spLanguage", 0);
            Language = spLanguage.getString("Language", "English");

            String dbName;

            switch (Language) {
                case "español":
                    dbName = DATABASE_NAME_ES;
                    break;
                case "português":
                    dbName = DATABASE_NAME_PT;
                    break;
                default:
                    dbName = DATABASE_NAME_EN;
            }
            Log.i(logTag+"| INFO  |", "ActividadDetallePuntosEsquemas :: PlaceholderFragment  :: DATABASE_NAME :: dbName => "+dbName);
            return dbName;

        }

        //////////// END DATABASE_NAME  ///////

        ////////////// Get ID User COLLECTION ///////////////
        private String getUserID() {

            // Requires a signed-in user. getCurrentUser returns null when nobody is signed in, and
            // the getUid call then throws NullPointerException. The uid names the user's document
            // under "usuarios".
            mAuth = FirebaseAuth.getInstance();
            currentUser = mAuth.getCurrentUser();
            id1 = currentUser.getUid();
            Log.d(logTag+"| DEBUG |","ActividadDetallePuntosFavoritos :: getUserID :: El ID es:"+id1);

            return id1;
        }

        //////////////END Get ID User COLLECTION ///////////////

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            // attachToRoot is false because the ViewPager adds the returned view itself. All the
            // lookups below search this view.
            v = inflater.inflate(R.layout.fragmento_detalle_puntos_esquemas, container, false);
            getActivity();

            ivIlustracion = (ImageView) v.findViewById(R.id.ivIlustracion_esquema);
            ivRender = (ImageView) v.findViewById(R.id.ivRender_esquema) ;
            ivTextoIdioma = (ImageView) v.findViewById(R.id.ivTextoIdioma_esquema);
            tvPuntoDetalle = (TextView) v.findViewById(R.id.tvPuntoDetalle_esquema);
            tvNombreDetalle = (TextView) v.findViewById(R.id.tvNombreDetalle_esquema);
            tvNombreChinoDetalle = (TextView) v.findViewById(R.id.tvNombreChinoDetalle_esquema);
            tvNomIdioma = (TextView) v.findViewById(R.id.tvNomIdioma_esquema);
            tvUbicacionDetalle = (TextView) v.findViewById(R.id.tvUbicacionDetalle_esquema);
            tvUsosDetalle = (TextView) v.findViewById(R.id.tvUsosDetalle_esquema);
            tvPrecaucion = (TextView) v.findViewById(R.id.tvPrecaucionDetalle_esquema);
            tvCaracteristicas = (TextView) v.findViewById(R.id.tvNaturaleza_esquema);
            tvPrecaucionTit = (TextView) v.findViewById(R.id.tituloPrecaucion_esquema);
            tvCaracteristicasTit = (TextView) v.findViewById(R.id.tituloCaracteristica_esquema);

            ivGrado90 = (ImageView) v.findViewById(R.id.grados90_esquema);
            ivGrado45 = (ImageView) v.findViewById(R.id.grados45_esquema);
            ivGrado15 = (ImageView) v.findViewById(R.id.grados15_esquema);
            ivProf = (ImageView) v.findViewById(R.id.prof_esquema);
            ivMed = (ImageView) v.findViewById(R.id.med_esquema);
            ivSup = (ImageView) v.findViewById(R.id.sup_esquema);
            ivMoxa = (ImageView) v.findViewById(R.id.moxa_esquema);
            ivVac = (ImageView) v.findViewById(R.id.vac_esquema);
            ivPrecaucion = (ImageView) v.findViewById(R.id.precuacion_esquema);


            // Reads the same scheme name the activity read, so the query filters on the scheme
            // that the pager was opened for.
            sPFragEsquemas = requireContext().getSharedPreferences("detallesEsquemas",0);
            nombreEsquema = sPFragEsquemas.getString("esquemaPasar","");

            // With no stored value, Paid is 0, which takes the branch that loads an ad.
            publicidad = requireContext().getSharedPreferences("pub", 0);
            Paid = publicidad.getInt("paidPub", 0);

            // requireArguments throws IllegalStateException when no arguments were set. Fragments
            // made by newInstance always have them.
            pt = requireArguments().getInt(ARG_SECTION_NUMBER);
            Log.d(logTag+"| DEBUG |", " ActividadDetallePuntosEsquemas :: pt es igual a: "+pt);

            db = FirebaseFirestore.getInstance();

            // Live query on the user's scheme points. nombreEsquema must match exactly, deleted
            // must equal the string "1" (a number 1 would not match), and results are ordered by
            // timeEsquema, oldest first. The listener fires once with the current results and
            // again after every change, and each event looks up the point document again and
            // redraws the page.
            snapshotRegistration = db.collection("usuarios")
                    .document(getUserID()).collection("puntosEsquemasPersonales")
                    .whereEqualTo("nombreEsquema", nombreEsquema)
                    .whereEqualTo("deleted", "1")
                    .orderBy("timeEsquema", Query.Direction.ASCENDING)

                    .addSnapshotListener(new EventListener<QuerySnapshot>() {
                        @Override
                        public void onEvent(QuerySnapshot queryDocumentSnapshots, FirebaseFirestoreException e) {
                            // On an error or an empty callback the event is only logged. The page
                            // keeps whatever it showed before.
                            if (e != null || queryDocumentSnapshots == null) {
                                Log.e(logTag+"| ERROR |", "ActividadDetallePuntosEsquemas :: addSnapshotListener :: " + e);
                                return;
                            }

                            // Snapshot events can arrive after the fragment has left its activity.
                            // Without this check, requireContext and the view updates further down
                            // would throw.
                            if (getActivity() != null) {
                                // Only documents that have "_id" are added, so list positions can
                                // differ from query positions. Example: results A with "_id" x, B
                                // with none and C with "_id" z give [x, z], and page 1 shows z
                                // even though C is the third result.
                                puntoEsquema = new ArrayList<String>();
                                for (QueryDocumentSnapshot doc : Objects.requireNonNull(queryDocumentSnapshots)) {
                                    if (doc.get("_id") != null) {
                                        puntoEsquema.add(doc.getString("_id"));
                                    }

                                }


                                Log.d(logTag+"| DEBUG |", "ActividadDetallePuntosEsquemas :: Todos los puntos esquemas: "+puntoEsquema + " y pt-1 es = "+(pt - 1));


                                // get(pt) throws IndexOutOfBoundsException when the page index is
                                // not below the list size. For example, a stored count of 5 with 3
                                // ids makes pages 3 and 4 log the error and stay blank.
                                try {                 //get data through collection Reference
                                    meridianosRef = db.collection(DATABASE_NAME())
                                            .document(puntoEsquema.get((pt)));

                                } catch (Exception e2) {
                                    Log.e(logTag+"| ERROR |", "ActividadDetallePuntosEsquemas :: Excepcion trayedo puntoEsquema: " + e2);
                                    return;
                                }
                                try {
                                    meridianosRef.get().addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                                        @Override
                                        public void onSuccess(DocumentSnapshot documentSnapshot) {


                                            // The read finishes asynchronously, so the fragment
                                            // may have detached in the meantime. The same check
                                            // guards requireContext and the views.
                                            if (getActivity() != null) {
                                                // Every field read here must exist in the document.
                                                // If one is missing, requireNonNull throws
                                                // NullPointerException inside this callback, and the
                                                // fields after it are not filled.
                                                tvPuntoDetalle.setText(Objects.requireNonNull(documentSnapshot.get("PUNTO")).toString());
                                                tvNombreDetalle.setText(Objects.requireNonNull(documentSnapshot.get("NOMBRE")).toString());
                                                tvNombreChinoDetalle.setText(Objects.requireNonNull(documentSnapshot.get("NOMCHINO")).toString());
                                                tvNomIdioma.setText(Objects.requireNonNull(documentSnapshot.get("NOM_IDIOMA")).toString());
                                                tvUbicacionDetalle.setText(Objects.requireNonNull(documentSnapshot.get("UBICACION")).toString());
                                                tvUsosDetalle.setText(Objects.requireNonNull(documentSnapshot.get("USOS")).toString());
                                                tvPrecaucion.setText(Objects.requireNonNull(documentSnapshot.get("PRECAUCION_TEXT")).toString());
                                                tvCaracteristicas.setText(Objects.requireNonNull(documentSnapshot.get("CARACTERISTICAS")).toString());
                                                // Each image field holds either the name of a
                                                // drawable in the app or text that Glide loads
                                                // directly.
                                                render = Objects.requireNonNull(documentSnapshot.get("RENDER_PUNTO")).toString();
                                                textoIdioma = Objects.requireNonNull(documentSnapshot.get("TEXT_PUNTO")).toString();
                                                ilustracion_punto = Objects.requireNonNull(documentSnapshot.get("ILUSTRACION")).toString();


                                                //Metodo encontrar recursos y compararlo con un string
                                                resIlustracion = requireContext().getResources().getIdentifier(ilustracion_punto, "drawable", getContext().getPackageName());
                                                // getIdentifier looks the name up among this
                                                // package's drawables and returns 0 when none
                                                // matches. For example, an ILUSTRACION value
                                                // matching a bundled drawable gives a non-zero id,
                                                // while a web address gives 0, so the string branch
                                                // below loads it.
                                                resRender = requireContext().getResources().getIdentifier(render, "drawable", getContext().getPackageName());
                                                resTextoIdioma = requireContext().getResources().getIdentifier(textoIdioma, "drawable", getContext().getPackageName());

                                                Log.d(logTag+"| DEBUG | ", " ActividadDetallePuntosEsquema | ilustarcion_puntos (ILUSTRACION): " + ilustracion_punto);
                                                Log.d(logTag+"| DEBUG | ", " ActividadDetallePuntosEsquema | resIlustracion: " + resIlustracion);
                                                //ILUSTRACION
                                                if (resIlustracion == 0) {

                                                    // No drawable with that name was found, so Glide
                                                    // receives the field's text. Errors are caught and
                                                    // logged so that the remaining images and icons are
                                                    // still set.
                                                    Log.i(logTag+"| INFO  |", "ActividadDetallePuntosEsquema :: cargo el URL de la ILUSTRACIÓN: " + ilustracion_punto);
                                                    try {
                                                        Glide.with(getContext())
                                                                .load(ilustracion_punto)
                                                                .into(ivIlustracion);
                                                    } catch (Exception e3) {
                                                        Log.e(logTag+"| ERROR |", "ActividadDetallePuntosEsquema :: Imagen Ilustración Excepcion: " + e3);
                                                    }

                                                } else {

                                                    // A bundled drawable was found, so Glide loads it by
                                                    // resource id.
                                                    Log.i(logTag+"| INFO  |", "ActividadDetallePuntosEsquema :: cargo el ENTERO de la ILUSTRACIÓN: " + resIlustracion);
                                                    try {
                                                        Glide.with(getContext())
                                                                .load(resIlustracion)
                                                                .into(ivIlustracion);
                                                    } catch (Exception e4) {
                                                        Log.e(logTag+"| ERROR |", "ActividadDetallePuntosEsquema :: Imagen Ilustración Excepcion: " + e4);
                                                    }

                                                }

                                                //RENDER
                                                if (resRender == 0) {

                                                    // The render image uses the same rule: 0 means the
                                                    // text is loaded as given, and any other id loads
                                                    // the bundled drawable.
                                                    Log.i(logTag+"| INFO  |", "ActividadDetallePuntosEsquema :: cargo el URL de RENDER: " + render);

                                                    try {
                                                        Glide.with(getContext())
                                                                .load(render)
                                                                .into(ivRender);
                                                    } catch (Exception e5) {
                                                        Log.e(logTag+"| ERROR |", "ActividadDetallePuntosEsquema :: Imagen Render Excepcion: " + e5);
                                                    }

                                                } else {

                                                    Log.i(logTag+"| INFO  |", "ActividadDetallePuntosEsquema :: cargo el ENTERO del RENDER: " + resRender);

                                                    try {
                                                        Glide.with(getContext())
                                                                .load(resRender)
                                                                .into(ivRender);
                                                    } catch (Exception e6) {
                                                        Log.e(logTag+"| ERROR |", "ActividadDetallePuntosEsquema :: Imagen Render Excepcion: " + e6);
                                                    }
                                                }

                                                //TEXTO
                                                if (resTextoIdioma == 0) {
                                                    // The language text image uses the same
                                                    // drawable-or-string rule as the two images above.
                                                    Log.i(logTag+"| INFO  |", "ActividadDetallePuntos :: cargo el Texto URL de text");
                                                    try {
                                                        Glide.with(getContext())
                                                                .load(textoIdioma)
                                                                .into(ivTextoIdioma);
                                                    } catch (Exception e7) {
                                                        Log.e(logTag+"| ERROR |", "ActividadDetallePuntos :: Imagen Texto Excepcion: " + e7);
                                                    }

                                                } else {
                                                    Log.i(logTag+"| INFO  |", "ActividadDetallePuntos :: cargo el Text ENTERO del text");
                                                    try {
                                                        Glide.with(getContext())
                                                                .load(resTextoIdioma)
                                                                .into(ivTextoIdioma);
                                                    } catch (Exception e8) {
                                                        Log.e(logTag+"| ERROR |", "ActividadDetallePuntos :: Imagen Texto Excepcion: " + e8);
                                                    }
                                                }


                                                // The banner is looked up from this fragment's root
                                                // view. It is shown only in the Paid 0 branch and
                                                // set to GONE for 1 and 2.
                                                adView = (AdView) v.findViewById(R.id.adView_esquema);

                                                // Only 0, 1 and 2 are handled. For any other Paid
                                                // value none of the indicators, the precaution block
                                                // or the banner change, and they keep their layout
                                                // defaults.
                                                switch (Paid) {
                                                    case 0:
                                                        // A new request is built and loaded on every
                                                        // document read, so each snapshot event loads the
                                                        // banner again.
                                                        adRequest = new AdRequest.Builder()
                                                                .setRequestAgent("android_studio:ad_template").build();
                                                        adView.loadAd(adRequest);
                                                        Log.i(logTag+"| INFO | ", " ActividadDetallePuntos | AdView:  Se creó anuncio");
                                                        adView.setVisibility(VISIBLE);


                                                        // GRADO is turned to text and parsed as an int. A
                                                        // whole number stored as 2 gives "2" and parses. A
                                                        // value stored as 2.0 gives "2.0", and
                                                        // Integer.valueOf throws NumberFormatException.
                                                        int g = Integer.valueOf(Objects.requireNonNull(documentSnapshot.get("GRADO")).toString());

                                                        // 1 shows the 90 icon, 2 the 45 icon and 3 the 15
                                                        // icon; any other value hides all three.
                                                        switch (g) {
                                                            case 1:
                                                                ivGrado90.setVisibility(VISIBLE);
                                                                ivGrado45.setVisibility(GONE);
                                                                ivGrado15.setVisibility(GONE);
                                                                break;
                                                            case 2:
                                                                ivGrado90.setVisibility(GONE);
                                                                ivGrado45.setVisibility(VISIBLE);
                                                                ivGrado15.setVisibility(GONE);
                                                                break;
                                                            case 3:
                                                                ivGrado90.setVisibility(GONE);
                                                                ivGrado45.setVisibility(GONE);
                                                                ivGrado15.setVisibility(VISIBLE);
                                                                break;

                                                            default:
                                                                ivGrado90.setVisibility(GONE);
                                                                ivGrado45.setVisibility(GONE);
                                                                ivGrado15.setVisibility(GONE);
                                                        }


                                                        // PROFUNDIDAD is parsed the same way: 1 shows
                                                        // ivProf, 2 shows ivMed, 3 shows ivSup, and any
                                                        // other value hides all three.
                                                        int p = Integer.valueOf(Objects.requireNonNull(documentSnapshot.get("PROFUNDIDAD")).toString());

                                                        switch (p) {
                                                            case 1:
                                                                ivProf.setVisibility(VISIBLE);
                                                                ivMed.setVisibility(GONE);
                                                                ivSup.setVisibility(GONE);
                                                                break;
                                                            case 2:
                                                                ivProf.setVisibility(GONE);
                                                                ivMed.setVisibility(VISIBLE);
                                                                ivSup.setVisibility(GONE);
                                                                break;
                                                            case 3:
                                                                ivProf.setVisibility(GONE);
                                                                ivMed.setVisibility(GONE);
                                                                ivSup.setVisibility(VISIBLE);
                                                                break;
                                                            default:
                                                                ivProf.setVisibility(GONE);
                                                                ivMed.setVisibility(GONE);
                                                                ivSup.setVisibility(GONE);
                                                        }


                                                        // Only exactly 0 hides the moxa icon. Any other
                                                        // number, negative ones included, shows it.
                                                        int moxa = Integer.valueOf(Objects.requireNonNull(documentSnapshot.get("MOXA")).toString());

                                                        if (moxa == 0) {
                                                            ivMoxa.setVisibility(GONE);
                                                        } else {
                                                            ivMoxa.setVisibility(VISIBLE);
                                                        }


                                                        // Same zero-hides rule for the vac icon.
                                                        int vac = Integer.valueOf(Objects.requireNonNull(documentSnapshot.get("VAC")).toString());

                                                        if (vac == 0) {
                                                            ivVac.setVisibility(GONE);
                                                        } else {
                                                            ivVac.setVisibility(VISIBLE);
                                                        }

                                                        //PRECAUCION
                                                        int iconPrecaucion = Integer.valueOf(Objects.requireNonNull(documentSnapshot.get("PRECAUCION_ICON")).toString());
                                                        // The precaution icon, title and text are hidden or
                                                        // shown together, so the text never appears without
                                                        // its title.
                                                        if (iconPrecaucion == 0) {
                                                            ivPrecaucion.setVisibility(GONE);
                                                            tvPrecaucionTit.setVisibility(GONE);
                                                            tvPrecaucion.setVisibility(GONE);
                                                        } else {
                                                            ivPrecaucion.setVisibility(VISIBLE);
                                                            tvPrecaucionTit.setVisibility(VISIBLE);
                                                            tvPrecaucion.setVisibility(VISIBLE);
                                                        }

                                                        //Naturaleza CARACTERISTICAS
                                                        natura = Objects.requireNonNull(documentSnapshot.get("CARACTERISTICAS")).toString();
                                                        if (!natura.equals("null")) {
                                                            tvCaracteristicasTit.setVisibility(GONE);
                                                            tvCaracteristicas.setVisibility(GONE);
                                                        } else {
                                                            tvCaracteristicasTit.setVisibility(GONE);
                                                            tvCaracteristicas.setVisibility(GONE);
                                                        }
                                                        break;

                                                    // Same indicator rules as in case 0, without loading
                                                    // an ad.
                                                    case 1:
                                                        adView.setVisibility(GONE);

                                                        // Same GRADO parsing and mapping as in case 0.
                                                        int g1 = Integer.valueOf(Objects.requireNonNull(documentSnapshot.get("GRADO")).toString());

                                                        switch (g1) {
                                                            case 1:
                                                                ivGrado90.setVisibility(VISIBLE);
                                                                ivGrado45.setVisibility(GONE);
                                                                ivGrado15.setVisibility(GONE);
                                                                break;
                                                            case 2:
                                                                ivGrado90.setVisibility(GONE);
                                                                ivGrado45.setVisibility(VISIBLE);
                                                                ivGrado15.setVisibility(GONE);
                                                                break;
                                                            case 3:
                                                                ivGrado90.setVisibility(GONE);
                                                                ivGrado45.setVisibility(GONE);
                                                                ivGrado15.setVisibility(VISIBLE);
                                                                break;
                                                            default:
                                                                ivGrado90.setVisibility(GONE);
                                                                ivGrado45.setVisibility(GONE);
                                                                ivGrado15.setVisibility(GONE);
                                                        }


                                                        // Same PROFUNDIDAD mapping as in case 0.
                                                        int p1 = Integer.valueOf(Objects.requireNonNull(documentSnapshot.get("PROFUNDIDAD")).toString());

                                                        switch (p1) {
                                                            case 1:
                                                                ivProf.setVisibility(VISIBLE);
                                                                ivMed.setVisibility(GONE);
                                                                ivSup.setVisibility(GONE);
                                                                break;
                                                            case 2:
                                                                ivProf.setVisibility(GONE);
                                                                ivMed.setVisibility(VISIBLE);
                                                                ivSup.setVisibility(GONE);
                                                                break;
                                                            case 3:
                                                                ivProf.setVisibility(GONE);
                                                                ivMed.setVisibility(GONE);
                                                                ivSup.setVisibility(VISIBLE);
                                                                break;
                                                            default:
                                                                ivProf.setVisibility(GONE);
                                                                ivMed.setVisibility(GONE);
                                                                ivSup.setVisibility(GONE);
                                                        }


                                                        // Zero hides the moxa icon, as in case 0.
                                                        int moxa1 = Integer.valueOf(Objects.requireNonNull(documentSnapshot.get("MOXA")).toString());

                                                        if (moxa1 == 0) {
                                                            ivMoxa.setVisibility(GONE);
                                                        } else {
                                                            ivMoxa.setVisibility(VISIBLE);
                                                        }


                                                        // Zero hides the vac icon, as in case 0.
                                                        int vac1 = Integer.valueOf(Objects.requireNonNull(documentSnapshot.get("VAC")).toString());

                                                        if (vac1 == 0) {
                                                            ivVac.setVisibility(GONE);
                                                        } else {
                                                            ivVac.setVisibility(VISIBLE);
                                                        }

                                                        //PRECAUCION
                                                        int iconPrecaucion1 = Integer.valueOf(Objects.requireNonNull(documentSnapshot.get("PRECAUCION_ICON")).toString());
                                                        // The precaution block again shows or hides as one
                                                        // unit.
                                                        if (iconPrecaucion1 == 0) {
                                                            ivPrecaucion.setVisibility(GONE);
                                                            tvPrecaucionTit.setVisibility(GONE);
                                                            tvPrecaucion.setVisibility(GONE);
                                                        } else {
                                                            ivPrecaucion.setVisibility(VISIBLE);
                                                            tvPrecaucionTit.setVisibility(VISIBLE);
                                                            tvPrecaucion.setVisibility(VISIBLE);
                                                        }

                                                        //Naturaleza CARACTERISTICAS
                                                        natura = Objects.requireNonNull(documentSnapshot.get("CARACTERISTICAS")).toString();
                                                        if (!natura.equals("null")) {
                                                            tvCaracteristicasTit.setVisibility(GONE);
                                                            tvCaracteristicas.setVisibility(GONE);
                                                        } else {
                                                            tvCaracteristicasTit.setVisibility(GONE);
                                                            tvCaracteristicas.setVisibility(GONE);
                                                        }

                                                        break;
                                                    // Same indicators as case 1, with the banner hidden.
                                                    case 2:
                                                        adView.setVisibility(GONE);

                                                        // Same GRADO parsing and mapping as in the other
                                                        // branches.
                                                        int g2 = Integer.valueOf(Objects.requireNonNull(documentSnapshot.get("GRADO")).toString());

                                                        switch (g2) {
                                                            case 1:
                                                                ivGrado90.setVisibility(VISIBLE);
                                                                ivGrado45.setVisibility(GONE);
                                                                ivGrado15.setVisibility(GONE);
                                                                break;
                                                            case 2:
                                                                ivGrado90.setVisibility(GONE);
                                                                ivGrado45.setVisibility(VISIBLE);
                                                                ivGrado15.setVisibility(GONE);
                                                                break;
                                                            case 3:
                                                                ivGrado90.setVisibility(GONE);
                                                                ivGrado45.setVisibility(GONE);
                                                                ivGrado15.setVisibility(VISIBLE);
                                                                break;
                                                            default:
                                                                ivGrado90.setVisibility(GONE);
                                                                ivGrado45.setVisibility(GONE);
                                                                ivGrado15.setVisibility(GONE);
                                                        }


                                                        // Same PROFUNDIDAD mapping as in the other branches.
                                                        int p2 = Integer.valueOf(Objects.requireNonNull(documentSnapshot.get("PROFUNDIDAD")).toString());

                                                        switch (p2) {
                                                            case 1:
                                                                ivProf.setVisibility(VISIBLE);
                                                                ivMed.setVisibility(GONE);
                                                                ivSup.setVisibility(GONE);
                                                                break;
                                                            case 2:
                                                                ivProf.setVisibility(GONE);
                                                                ivMed.setVisibility(VISIBLE);
                                                                ivSup.setVisibility(GONE);
                                                                break;
                                                            case 3:
                                                                ivProf.setVisibility(GONE);
                                                                ivMed.setVisibility(GONE);
                                                                ivSup.setVisibility(VISIBLE);
                                                                break;
                                                            default:
                                                                ivProf.setVisibility(GONE);
                                                                ivMed.setVisibility(GONE);
                                                                ivSup.setVisibility(GONE);
                                                        }


                                                        // Zero hides the moxa icon.
                                                        int moxa2 = Integer.valueOf(Objects.requireNonNull(documentSnapshot.get("MOXA")).toString());

                                                        if (moxa2 == 0) {
                                                            ivMoxa.setVisibility(GONE);
                                                        } else {
                                                            ivMoxa.setVisibility(VISIBLE);
                                                        }


                                                        // Zero hides the vac icon.
                                                        int vac2 = Integer.valueOf(Objects.requireNonNull(documentSnapshot.get("VAC")).toString());

                                                        if (vac2 == 0) {
                                                            ivVac.setVisibility(GONE);
                                                        } else {
                                                            ivVac.setVisibility(VISIBLE);
                                                        }

                                                        //PRECAUCION
                                                        int iconPrecaucion2 = Integer.valueOf(Objects.requireNonNull(documentSnapshot.get("PRECAUCION_ICON")).toString());
                                                        // The precaution icon, title and text follow
                                                        // PRECAUTION_ICON together.
                                                        if (iconPrecaucion2 == 0) {
                                                            ivPrecaucion.setVisibility(GONE);
                                                            tvPrecaucionTit.setVisibility(GONE);
                                                            tvPrecaucion.setVisibility(GONE);
                                                        } else {
                                                            ivPrecaucion.setVisibility(VISIBLE);
                                                            tvPrecaucionTit.setVisibility(VISIBLE);
                                                            tvPrecaucion.setVisibility(VISIBLE);
                                                        }


                                                        //Naturaleza CARACTERISTICAS
                                                        natura = Objects.requireNonNull(documentSnapshot.get("CARACTERISTICAS")).toString();
                                                        // Only the literal text "null" hides the
                                                        // characteristics title and text, for example a
                                                        // stored string "null". A field that is missing
                                                        // entirely throws in requireNonNull before this
                                                        // check is reached.
                                                        if (!natura.equals("null")) {
                                                            tvCaracteristicasTit.setVisibility(VISIBLE);
                                                            tvCaracteristicas.setVisibility(VISIBLE);
                                                        } else {
                                                            tvCaracteristicasTit.setVisibility(GONE);
                                                            tvCaracteristicas.setVisibility(GONE);
                                                        }

                                                        break;
                                                }


                                        } else {
                                            // The fragment detached before the read finished, so
                                            // nothing is drawn.
                                            Log.d(logTag+"| INFO  |", "ActividadDetallePuntosEsquemas :: PlaceholderFragment :: onComplete :: NotFoundException: hubo error");
                                        }
                                    }


                                    });
                                    // The failure listener only logs, so the page keeps any
                                    // earlier content.
                                    meridianosRef.get().addOnFailureListener(new OnFailureListener() {
                                        @Override
                                        public void onFailure(Exception e) {
                                            Log.e(logTag+"| ERROR |", "ActividadDetallePuntosEsquemas :: Excepcion trayedo puntoEsquema: " + e);
                                        }
                                    });
                                } catch (NumberFormatException nfe) {
                                    Log.e(logTag+"| ERROR |", "ActividadDetallePuntosEsquemas :: NumberFormatException trayedo puntoEsquema: " + nfe);
                                    nfe.printStackTrace();
                                }
                            }else {
                                // Snapshot event for a detached fragment; nothing is updated.
                                Log.d(logTag+"| INFO  |", "ActividadDetallePuntosEsquemas :: PlaceholderFragment :: addSnapshotListener :: NotFoundException: hubo error");
                            }
                        }
                    });

            // Returned before any data arrives. The text, images and icons are filled later by the
            // callbacks above.
            return v;
        }

        /**
         * FragmentPagerAdapter destroys the views of pages outside the offscreen range while
         * keeping the fragment. Removing the listener here stops events from updating a destroyed
         * view, and onCreateView registers a new one when the page comes back.
         */
        @Override
        public void onDestroyView() {
            super.onDestroyView();
            if (snapshotRegistration != null) {
                snapshotRegistration.remove();
                snapshotRegistration = null;
            }
        }

        /**
         * Clears Glide's in-memory image cache for the whole app, not only this page, so images
         * load again from disk or the network afterwards.
         */
        @Override
        public void onStop() {
            super.onStop();
            Glide.get(getContext()).clearMemory();
            Log.w(logTag+"| FLOW  |","ActividadDetallePuntosFavoritos :: PlaceholderFragment :: onStop called");
        }

        /**
         * Drops references to Firebase objects, views, fetched strings and the ad. The static args
         * field is cleared as well, so it is null until the next newInstance call.
         */
        @Override
        public void onDestroy() {
            super.onDestroy();
            mAuth = null;
            currentUser = null;
            db = null;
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
            puntoEsquema = null;
            render = null;
            textoIdioma = null;
            ilustracion_punto = null;
            resIlustracion = 0;
            resRender = 0;
            resTextoIdioma = 0;
            adView = null;
            adRequest = null;
            natura = null;
            publicidad = null;
            v = null;
            Log.w(logTag+"| FLOW  |","ActividadDetallePuntosFavoritos :: PlaceholderFragment :: onDestroy called");

            System.runFinalization();
            Runtime.getRuntime().gc();
            System.gc();
        }
    }

}
