/*
 * Shows the signed-in user's favourite acupoints one per page in a swipeable pager that opens at a
 * stored position. The activity reads the page count, the start page and a one-shot jump flag from
 * the "detallesFav" preferences, then builds the pager and its next and previous buttons, and on
 * the first resume jumps to the start page. Each page is a PlaceholderFragment created with a
 * 1-based number. It listens to the user's favourites in Firestore ordered by date, takes the
 * entry at its number and reads that point's document from a collection chosen by the saved
 * language. It then fills text, images and icons, and shows an ad depending on the "paidPub"
 * preference. Listeners are removed and view references dropped as each lifecycle ends.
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

/*

 Detail screen for the user's favourite acupoints: shows each point's details and images in a pager.

 */
public class ActividadDetallePuntosFavoritos extends AppCompatActivity {





    /**
     * Prefix for every log tag in the activity, so one filter catches all of its flow, debug and
     * error lines; onDestroy sets it to null, after which any further logging would print "null"
     * as the prefix.
     */
    private String T = "SCH8--";

    /**
     * The pager is created in setupViewPager, and the button handlers and the onResume jump use
     * it, so setupViewPager must run before both of them.
     */
    private ViewPager mViewPager;

    private ImageButton btnNext;
    private ImageButton btnPrev;


    /**
     * Supplies one PlaceholderFragment per favourite. Its page count comes from preferences, not
     * from the Firestore result.
     */
    private SectionsPagerAdapter mSectionsPagerAdapter;

    /**
     * Handle on the "detallesFav" preferences; the adapter's getCount also reassigns it each time
     * it is called.
     */
    SharedPreferences sP;

    /**
     * Firestore collection names per language. DATABASE_NAME picks one of them, and English is the
     * fallback.
     */
    private String DATABASE_NAME_ES = "MeridianosES";
    private String DATABASE_NAME_EN = "MeridianosEN";
    private String DATABASE_NAME_PT = "MeridianosPT";
    private String Language;

    private View decorView;

    /**
     * Page index the pager jumps to on the first resume, read from "detallesFav" with 0 (the first
     * page) as the default.
     */
    private int posPunto;

    /**
     * One-shot guard for that jump: 0 means the jump is still pending, and 1 means it has been
     * done, so later resumes keep the page the user swiped to. It is only set in memory and never
     * written back to preferences.
     */
    private int flag1;

    private ActionBar actionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Asks the telephony service for the radio type; a device reporting PHONE_TYPE_NONE (no
        // phone radio) requests landscape, while any other type requests portrait.
        int deviceType =((TelephonyManager) Objects.requireNonNull(getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE))).getPhoneType();
        if (deviceType == (TelephonyManager.PHONE_TYPE_NONE)){

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        }else{

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        }

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);

        // ** Before setting layout

        super.onCreate(savedInstanceState);

        // The content view must exist before the setup calls below, because each one looks up its
        // views with findViewById.
        setContentView(R.layout.actividad_detalle_puntos_favoritos);

        setTheme(R.style.AppTheme_AppCompat_Light_NoActionBar);

        Log.v(T+"| FLOW  |", "ActividadDetallePuntosFavoritos :: onCreate called");

        // With a support action bar present it is hidden, and together with the flags below the
        // pager takes the whole screen.
        actionBar =   getSupportActionBar();
        if(actionBar!=null){
            actionBar.hide();
        }

        decorView = getWindow().getDecorView();

        // Hide the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            // SYSTEM_UI_FLAG_IMMERSIVE only exists from API 19 (KITKAT), hence the version check.
            // With it, the status bar stays hidden until the user swipes in from the screen edge,
            // and then hides again on its own.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE );

        }

        // Mode 0 is the same as MODE_PRIVATE. This is the same preference file that getCount reads
        // "count" from, so start page, guard flag and page count all come from one place.
        sP = getSharedPreferences("detallesFav",0);

        // Missing keys fall back to 0, which means a first page start with the jump still pending.
        // For example, posPunto = 3 opens the pager on index 3, the fourth favourite by date.
        posPunto = sP.getInt("posPunto", 0);
        flag1 = sP.getInt("flag1", 0);

        Log.e(T + "| DEBUG |", "ActividadDetallePuntosFavoritos :: onCreate :: Recibo intent con valores: " + "\nposPunto: " + posPunto + "\nflag1:    " + flag1 );

        // Order matters here: setupViewPager assigns mViewPager and mSectionsPagerAdapter, and
        // setupViewPagerAdapter and the button handlers dereference them.
        setupViewPager();
        setupViewPagerAdapter();
        setupNavigationButtons();

    }

    /**
     * Maps the "Language" value saved in "spLanguage" to a collection name. For example, "español"
     * gives MeridianosES, "português" gives MeridianosPT, and "English", a missing key or any
     * other text gives MeridianosEN. The match is exact and case-sensitive, so "Español" also
     * falls back to English. It is called each time the adapter builds a page, so a changed
     * language applies to pages built later.
     */
    private String DATABASE_NAME(){
        SharedPreferences sharedPreferences = getSharedPreferences("spLanguage", Context.MODE_PRIVATE);
        Language = sharedPreferences.getString("Language", "English");

        String dbName;
        switch (Language) {
            case "English":
                dbName = DATABASE_NAME_EN;
                break;
            case "español":
                dbName = DATABASE_NAME_ES;
                break;
            case "português":
                dbName = DATABASE_NAME_PT;
                break;
            default:
                dbName = DATABASE_NAME_EN;
        }

        Log.i(T + "| INFO  |", "ActividadDetallePuntosFavoritos :: DATABASE_NAME :: dbName => " + dbName);
        return dbName;
    }

    // TABS

    private void setupViewPager(){
        // Create an adapter that knows which fragment should be shown on each page
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.
        // Find the view pager that will allow the user to swipe between fragments
        mViewPager = findViewById(R.id.container_favoritos);

        // From here on the pager asks the adapter for getCount and for the pages around the
        // current item.
        mViewPager.setAdapter(mSectionsPagerAdapter);
    }

    /**
     * Attaches a page-change listener. Only onPageSelected does anything, and it just logs the
     * index the pager has settled on.
     */
    private void setupViewPagerAdapter(){
        mViewPager.setAdapter(mSectionsPagerAdapter);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only logs. Nothing else in the activity depends on which page is selected.
                Log.d( T + "| DEBUG |", "ActividadDetallePuntos :: setupViewPagerAdapter :: onPageSelected :: Valor de pos = position + 1001: " + (position+1)+", position: " + position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Looks up both arrow buttons and wires them to step the pager by one page with a smooth
     * scroll.
     */
    private void setupNavigationButtons(){

        // Siguiente punto
        btnNext = this.findViewById(R.id.btn_next_favoritos);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stepping past the last page is harmless, because ViewPager clamps the index to
                // the range 0 to getCount() - 1, so on the last page this click does nothing.
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
            }
        });

        // Prev. punto
        btnPrev = this.findViewById(R.id.btn_prev_favoritos);
        btnPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On page 0 the target is -1, which ViewPager clamps to 0, so the click leaves the
                // page where it is.
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1, true);
            }
        });

    }

    // ONSTART

    @Override
    public void onStart() {
        super.onStart();

        Log.v(T+"| FLOW  |", "ActividadDetallePuntosFavoritos :: onStart called");
    }

    // ONRESUME

    @Override
    protected void onResume() {
        super.onResume();

        Log.v(T + "| FLOW  |", "ActividadDetallePuntosFavoritos :: onResume called");

        // Only the first resume after onCreate with flag1 at 0 performs the jump. The flag is set
        // inside the posted task, so a resume that happens before the task runs posts a second
        // jump to the same posPunto.
        if(flag1 == 0){

            // The jump is posted to the pager's message queue with a 10 ms delay instead of being
            // run inline, so it runs after the current resume pass has finished.
            mViewPager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // No smooth-scroll argument is passed, so the pager uses its default and may
                    // animate from page 0 to posPunto. A posPunto at or beyond the page count is
                    // clamped to the last page.
                    mViewPager.setCurrentItem(posPunto);
                    flag1 = 1;
                }
            }, 10);
        }
    }

    // ONPAUSE

    @Override
    protected void onPause() {
        super.onPause();
        Log.v(T + "| FLOW  |", "ActividadDetallePuntosFavoritos :: onPause called");
    }

    // ONSTOP

    private ListenerRegistration listenerRegistration;

    @Override
    protected void onStop() {
        // If a registration is held here it is removed, and the field is cleared so a second
        // onStop does nothing.
        super.onStop();
        Log.v(T + "| FLOW  |", "ActividadDetallePuntosFavoritos :: onStop called");

        // Detener la escucha de eventos si existe
        if (listenerRegistration != null) {
            listenerRegistration.remove();
            listenerRegistration = null;
        }

    }

    // ONDESTROY

    @Override
    protected void onDestroy() {

        super.onDestroy();
        Log.v(T + "| FLOW  |", "ActividadDetallePuntosFavoritos :: onDestroy called");

        T = null;

        // Only the in-memory copies are reset. The next onCreate reads posPunto and flag1 again
        // from "detallesFav".
        posPunto = 0;
        flag1 = 0;

        // Listeners are detached before the button references are dropped, so the views stop
        // holding the click handlers, which refer back to this activity.
        btnNext.setOnClickListener(null);
        btnPrev.setOnClickListener(null);
        btnNext = null;
        btnPrev = null;

        sP = null;

        mSectionsPagerAdapter = null;

        // Removes the page-change listener added in setupViewPagerAdapter before the pager
        // reference is dropped.
        mViewPager.clearOnPageChangeListeners();
        mViewPager = null;

        DATABASE_NAME_ES = null;
        DATABASE_NAME_EN = null;
        DATABASE_NAME_PT = null;

        decorView = null;

        Language = null;

        actionBar = null;

        // Requests finalization and a garbage collection. The runtime may treat these calls only
        // as hints, and nothing here waits for the collection to finish.
        System.runFinalization();

        Runtime.getRuntime().gc();

        System.gc();

    }

    // ** End onDestroy

    private class SectionsPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Last page count read from preferences. It is stored here only as a side effect of
         * getCount, which reads it again on every call.
         */
        private int count;

        private SharedPreferences sharePos;
        private SharedPreferences.Editor editor;

        /**
         * As a FragmentStatePagerAdapter, it drops fragments for pages that scroll out of range
         * and keeps only their saved state, so a page coming back is built again by getItem.
         */
        SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {

            // Saves the position of the page being built under "current" in "getItemFavorito".
            // Because the pager also builds the pages next to the visible one, this holds the last
            // position the adapter built, which is not always the page on screen.
            sharePos = getSharedPreferences("getItemFavorito", MODE_PRIVATE);
            editor = sharePos.edit();
            editor.putInt("current", position);
            editor.apply();

            // The fragment gets a 1-based number, so position 0 becomes section 1. That fragment
            // later reads favorito.get(0).
            return PlaceholderFragment.newInstance(position + 1, DATABASE_NAME());
        }

        /**
         * Reads "count" from "detallesFav" on every call, with 0 as the default, which gives an
         * empty pager. If this count is higher than the number of favourites Firestore returns,
         * the extra pages are left unfilled.
         */
        @Override
        public int getCount() {

            sP = getSharedPreferences("detallesFav",0);
            count = sP.getInt("count", 0);

            return count;
        }
    }

    /**
     * Declared static so the FragmentManager can recreate it from saved state with the no-argument
     * constructor, which needs no enclosing activity instance. Each instance shows one favourite
     * point, chosen by its section number.
     */
    public static class PlaceholderFragment extends Fragment{

        private String T = "SCH8--";
        private String DATABASE_NAME_ES = "MeridianosES";
        private String DATABASE_NAME_EN = "MeridianosEN";
        private String DATABASE_NAME_PT = "MeridianosPT";
        private String Language;

        // User
        private FirebaseAuth mAuth;
        private FirebaseUser currentUser;
        private String id1;

        private FirebaseFirestore db;

        /**
         * Bundle keys under which newInstance stores the section number and the collection name in
         * the fragment's arguments.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";
        private static final String ARG_LANGUAGUE = "ARG_LANGUAGUE";
        private static Bundle args;

        private ImageView ivIlustracion;
        private ImageView ivRender;
        private ImageView ivTextoIdioma;

        private TextView tvPuntoDetalle;
        private TextView tvNombreDetalle;
        private TextView tvNombreChinoDetalle;
        private TextView tvNomIdioma;
        private TextView tvUbicacionDetalle;
        private TextView tvUsosDetalle;
        private TextView tvPrecaucion;
        private TextView tvCaracteristicas;
        private TextView tvPrecaucionTit;
        private TextView tvCaracteristicasTit;

        private ImageView ivGrado90;
        private ImageView ivGrado45;
        private ImageView ivGrado15;
        private ImageView ivProf;
        private ImageView ivMed;
        private ImageView ivSup;
        private ImageView ivMoxa;
        private ImageView ivVac;
        private ImageView ivPrecaucion;

        /**
         * Reference to the point's document. It is replaced on every snapshot event, so it always
         * follows the favourite currently at this page's index.
         */
        private DocumentReference meridianosRef;

        /**
         * Created in onCreateView and removed in onDestroyView, so the Firestore listener lives
         * exactly as long as this fragment's view.
         */
        private ListenerRegistration favoritosRegistration;

        /**
         * 1-based page number from the arguments; this page shows the favourite at list index pt -
         * 1.
         */
        private int pt;

        /**
         * "_ID" values of the current favourites in date order. Each snapshot event rebuilds it
         * from scratch.
         */
        private List<String> favorito;

        private String render;
        private String textoIdioma;
        private String ilustracion_punto;

        /**
         * Drawable resource ids looked up by name. A 0 means no drawable has that name, so the raw
         * string is handed to Glide instead.
         */
        private int resIlustracion;
        private int resRender;
        private int resTextoIdioma;

        private AdView adView;
        private String natura;

        private AdRequest adRequest;

        private SharedPreferences publicidad;
        /**
         * Value of "paidPub" in the "pub" preferences. 0 shows the ad, 1 and 2 hide it, and only 2
         * shows the characteristics section; any other value leaves the ad and icons as the layout
         * defines them.
         */
        private int Paid;
        private SharedPreferences spLanguage;

        /**
         * Inflated root view. Besides being returned, it is used inside the document callback to
         * find the ad view.
         */
        private View v;

        /**
         * Puts the 1-based section number and the collection name into the arguments Bundle before
         * returning. Arguments set this way are restored by the FragmentManager when it recreates
         * the fragment.
         */
        public static PlaceholderFragment newInstance(int sectionNumber, String language) {

            PlaceholderFragment fragment = new PlaceholderFragment();
            args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            args.putString(ARG_LANGUAGUE, language);
            fragment.setArguments(args);

            return fragment;
        }

        /**
         * Same language-to-collection mapping as the activity's DATABASE_NAME, but read through
         * the fragment's context. requireContext throws IllegalStateException when the fragment is
         * not attached, so it is only called after the getActivity() check in the snapshot
         * callback.
         */
        private String DATABASE_NAME(){

            Context ctx = requireContext();
            spLanguage = ctx.getSharedPreferences("spLanguage", Context.MODE_PRIVATE);
            Language = spLanguage.getString("Language", "English");

            Log.d(T+"| DEBUG |", "ActividadDetallePuntosFavoritos :: Language es:" + Language);

            String dbName;

            switch (Language) {
                case "English":
                    dbName = DATABASE_NAME_EN;
                    break;
                case "español":
                    dbName = DATABASE_NAME_ES;
                    break;
                case "português":
                    dbName = DATABASE_NAME_PT;
                    break;
                default:
                    dbName = DATABASE_NAME_EN;
            }

            Log.i(T +"| INFO  |", "ActividadDetallePuntosFavoritos :: PlaceholderFragment  :: DATABASE_NAME :: dbName => " + dbName);

            return dbName;
        }

        /**
         * Requires a signed-in user. getCurrentUser returns null when nobody is signed in, and
         * getUid would then throw NullPointerException, so the pages cannot open without a
         * session.
         */
        private String getUserID(){

            mAuth = FirebaseAuth.getInstance();
            currentUser = mAuth.getCurrentUser();
            id1 = currentUser.getUid();

            Log.d(T+"| DEBUG |", "ActividadDetallePuntosFavoritos :: getUserID :: El ID es:"+id1);

            return id1;

        }


        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            Log.w(T+"| FLOW  |", "ActividadDetallePuntosFavoritos :: PlaceholderFragment :: onCreate called");
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {

            v = inflater.inflate(R.layout.fragmento_detalle_puntos_favoritos, container, false);

            Log.w(T+"| FLOW  |", "ActividadDetallePuntosFavoritos :: PlaceholderFragment :: onCreateView called");

            ivIlustracion = v.findViewById(R.id.ivIlustracion_favoritos);
            ivRender = v.findViewById(R.id.ivRender_favoritos);
            ivTextoIdioma = v.findViewById(R.id.ivTextoIdioma_favoritos);
            tvPuntoDetalle = v.findViewById(R.id.tvPuntoDetalle_favoritos);
            tvNombreDetalle = v.findViewById(R.id.tvNombreDetalle_favoritos);
            tvNombreChinoDetalle = v.findViewById(R.id.tvNombreChinoDetalle_favoritos);
            tvNomIdioma = v.findViewById(R.id.tvNomIdioma_favoritos);
            tvUbicacionDetalle = v.findViewById(R.id.tvUbicacionDetalle_favoritos);
            tvUsosDetalle = v.findViewById(R.id.tvUsosDetalle_favoritos);
            tvPrecaucion = v.findViewById(R.id.tvPrecaucionDetalle_favoritos);
            tvCaracteristicas = v.findViewById(R.id.tvNaturaleza_favoritos);
            tvPrecaucionTit = v.findViewById(R.id.tituloPrecaucion_favoritos);
            tvCaracteristicasTit = v.findViewById(R.id.tituloCaracteristica_favoritos);
            ivGrado90 = v.findViewById(R.id.grados90_favoritos);
            ivGrado45 = v.findViewById(R.id.grados45_favoritos);
            ivGrado15 = v.findViewById(R.id.grados15_favoritos);
            ivProf = v.findViewById(R.id.prof_favoritos);
            ivMed = v.findViewById(R.id.med_favoritos);
            ivSup = v.findViewById(R.id.sup_favoritos);
            ivMoxa = v.findViewById(R.id.moxa_favoritos);
            ivVac = v.findViewById(R.id.vac_favoritos);
            ivPrecaucion = v.findViewById(R.id.precuacion_favoritos);

            // requireArguments throws if no arguments were set. Fragments built through
            // newInstance always have them, including copies recreated from saved state.
            pt = requireArguments().getInt(ARG_SECTION_NUMBER);

            Log.d(T + "| DEBUG |", " ActividadDetallePuntosFavoritos :: pt es igual a: " + pt);

            Context ctx = requireContext();
            publicidad = ctx.getSharedPreferences("pub", Context.MODE_PRIVATE);
            // A missing "paidPub" key reads as 0, which is the tier that shows the ad.
            Paid = publicidad.getInt("paidPub", 0);

            Log.d(T+"| DEBUG |", " ActividadDetallePuntosFavoritos :: Paid es: "+Paid);

            // From this point on, work is asynchronous: the view is returned right away and filled
            // in later by the listener and the document read.
            db = FirebaseFirestore.getInstance();

            // Registers a live listener on the user's favourites where "deleted" equals the string
            // "1", oldest "date" first. The ordering is what maps pager positions to points, so it
            // must match the order used when "count" and "posPunto" were stored. The returned
            // registration is kept and removed when this fragment's views are destroyed.
            favoritosRegistration = db.collection("usuarios").document(getUserID()).collection("favoritos")
                .whereEqualTo("deleted", "1")
                .orderBy("date", Query.Direction.ASCENDING)
                .addSnapshotListener(new EventListener<QuerySnapshot>() {
                @Override
                public void onEvent(@Nullable QuerySnapshot snapshot, @Nullable FirebaseFirestoreException e) {
                    // Snapshot events can still arrive after the fragment has detached. This check
                    // stops the calls below that need a context, such as requireContext in
                    // DATABASE_NAME and the Glide calls, from running without one.
                    if (getActivity()!= null) {
                        if (e != null) {
                            // After an error, favorito and the views keep whatever the previous
                            // event left in them.
                            Log.e(T+"| ERROR |", "Listen failed.", e);
                            return;
                        }
                        favorito = new ArrayList<>();

                        // Any non-error event carries a snapshot, so requireNonNull only guards
                        // the contract; an empty result leaves favorito empty and the page is left
                        // unfilled.
                        for (QueryDocumentSnapshot doc : Objects.requireNonNull(snapshot)) {
                            if (doc.get("_ID") != null) {
                                favorito.add(doc.getString("_ID"));
                            }
                        }

                        // Picks the favourite whose position matches this page: pt is 1-based
                        // (getItem passes position + 1), so page 0 reads favorito.get(0). The list
                        // holds only documents whose "_ID" is present, so its size can be smaller
                        // than the "count" stored in "detallesFav"; a page beyond the list size
                        // is left unfilled.
                        if (pt - 1 >= favorito.size()) {
                            return;
                        }
                        // The document id is the favourite's "_ID" value, and the collection
                        // follows the saved language. For example, with "português" the point is
                        // read from MeridianosPT, which means switching the language changes the
                        // text shown for the same favourite.
                        meridianosRef = db.collection(DATABASE_NAME()).document(favorito.get(pt-1));

                        // Obtener una instantánea del documento inicialmente para llenar las vistas
                        meridianosRef.get().addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                            @Override
                            public void onSuccess(DocumentSnapshot doc) {

                                // The read completes asynchronously, so the fragment may have
                                // detached in the meantime. If it has, nothing is updated and only
                                // the log line in the else branch runs.
                                if (getActivity()!= null) {

                                    Log.e(T+"| ERROR |", "get Punto: " + doc.get("PUNTO"));
                                    String str = doc.get("PUNTO").toString();
                                    Log.e(T+"| ERROR |", "get Punto string: " + str);

                                    tvPuntoDetalle.setText(doc.get("PUNTO").toString());
                                    // Each field read through requireNonNull must exist on the
                                    // point document, or a NullPointerException is thrown inside
                                    // this callback before the remaining views are filled.
                                    tvNombreDetalle.setText(Objects.requireNonNull(doc.get("NOMBRE")).toString());
                                    tvNombreChinoDetalle.setText(Objects.requireNonNull(doc.get("NOMCHINO")).toString());
                                    tvNomIdioma.setText(Objects.requireNonNull(doc.get("NOM_IDIOMA")).toString());
                                    tvUbicacionDetalle.setText(Objects.requireNonNull(doc.get("UBICACION")).toString());
                                    tvUsosDetalle.setText(Objects.requireNonNull(doc.get("USOS")).toString());
                                    tvPrecaucion.setText(Objects.requireNonNull(doc.get("PRECAUCION_TEXT")).toString());
                                    tvCaracteristicas.setText(Objects.requireNonNull(doc.get("CARACTERISTICAS")).toString());

                                    render = Objects.requireNonNull(doc.get("RENDER_PUNTO")).toString();
                                    textoIdioma = Objects.requireNonNull(doc.get("TEXT_PUNTO")).toString();
                                    ilustracion_punto = Objects.requireNonNull(doc.get("ILUSTRACION")).toString();

                                    // getIdentifier looks up a drawable with exactly this name in
                                    // the app package and returns 0 if there is none. That 0 is
                                    // how the code below decides between a bundled image and a
                                    // string Glide loads itself.
                                    resIlustracion = requireContext().getResources().getIdentifier(ilustracion_punto, "drawable", getContext().getPackageName());
                                    resRender = requireContext().getResources().getIdentifier(render, "drawable", getContext().getPackageName());
                                    resTextoIdioma = requireContext().getResources().getIdentifier(textoIdioma, "drawable", getContext().getPackageName());

                                    // ILUSTRACIÓN
                                    if (resIlustracion == 0) {
                                        Log.i(T+"| INFO  |", "ActividadDetallePuntosFavoritos :: cargo el URL de la ILUSTRACIÓN: " + ilustracion_punto);
                                        try {
                                            Glide.with(getContext())
                                                    .load(ilustracion_punto)
                                                    .into(ivIlustracion);
                                        } catch (Exception e) {
                                            Log.e(T+"| ERROR |", "ActividadDetallePuntosFavoritos :: Imagen Ilustración Excepcion: " + e);
                                        }
                                    } else {
                                        Log.i(T+"| INFO  |", "ActividadDetallePuntosFavoritos :: cargo el ENTERO de la ILUSTRACIÓN: " + resIlustracion);
                                        try {
                                            Glide.with(getContext())
                                                    .load(resIlustracion)
                                                    .into(ivIlustracion);
                                        } catch (Exception e) {
                                            Log.e(T+"| ERROR |", "ActividadDetallePuntosFavoritos :: Imagen Ilustración Excepcion: " + e);
                                        }
                                    }
                                    // ** Fin cargar Ilustración

                                    // Cargar imágen del Render
                                    if (resRender == 0) {
                                        Log.i(T+"| INFO  |", "ActividadDetallePuntosFavoritos :: cargo el URL de RENDER: " + render);
                                        try {
                                            Glide.with(getContext())
                                                    .load(render)
                                                    .into(ivRender);
                                        } catch (Exception e) {
                                            Log.e(T+"| ERROR |", "ActividadDetallePuntosFavoritos :: Imagen Render Excepcion: " + e);
                                        }
                                    } else {
                                        Log.i(T+"| INFO  |", "ActividadDetallePuntosFavoritos :: cargo el ENTERO del RENDER: " + resRender);
                                        try {
                                            Glide.with(getContext())
                                                    .load(resRender)
                                                    .into(ivRender);
                                        } catch (Exception e) {
                                            Log.e(T+"| ERROR |", "ActividadDetallePuntosFavoritos :: Imagen Render Excepcion: " + e);
                                        }
                                    }
                                    // ** Fin cargar Render

                                    // Texto Idioma
                                    if (resTextoIdioma == 0) {
                                        Log.i(T+"| INFO  |", "ActividadDetallePuntos :: cargo el Texto URL de text");
                                        try {
                                            Glide.with(getContext())
                                                    .load(textoIdioma)
                                                    .into(ivTextoIdioma);
                                        } catch (Exception e) {
                                            Log.e(T+"| ERROR |", "ActividadDetallePuntos :: Imagen Texto Excepcion: " + e);
                                        }
                                    } else {
                                        Log.i(T+"| INFO  |", "ActividadDetallePuntos :: cargo el Text ENTERO del text");
                                        try {
                                            Glide.with(getContext())
                                                    .load(resTextoIdioma)
                                                    .into(ivTextoIdioma);
                                        } catch (Exception e) {
                                            Log.e(T+"| ERROR |", "ActividadDetallePuntos :: Imagen Texto Excepcion: " + e);
                                        }
                                    }
                                    // ** Fin Texto Idioma

                                    // Publicidad

                                    adView = v.findViewById(R.id.adView_favoritos);

                                    // Switches on Paid, with each tier setting the ad view and
                                    // then the icons. The GRADO, PROFUNDIDAD, MOXA, VAC and
                                    // PRECAUCION_ICON blocks are the same in all three tiers.
                                    switch (Paid) {

                                        case 0:

                                            // Cargar un AdView de Google
                                            adRequest = new AdRequest.Builder()
                                                    .setRequestAgent("android_studio:ad_template")
                                                    .build();

                                            adView.loadAd(adRequest);
                                            Log.i(T+"| INFO | ", " ActividadDetallePuntosFavoritos | AdView:  Se creó anuncio");

                                            adView.setVisibility(View.VISIBLE);

                                            // Cargar Iconos

                                            switch (Integer.valueOf(Objects.requireNonNull(doc.get("GRADO")).toString())) {
                                                case 1:
                                                    ivGrado90.setVisibility(View.VISIBLE);
                                                    ivGrado45.setVisibility(View.GONE);
                                                    ivGrado15.setVisibility(View.GONE);
                                                    break;
                                                case 2:
                                                    ivGrado90.setVisibility(View.GONE);
                                                    ivGrado45.setVisibility(View.VISIBLE);
                                                    ivGrado15.setVisibility(View.GONE);
                                                    break;
                                                case 3:
                                                    ivGrado90.setVisibility(View.GONE);
                                                    ivGrado45.setVisibility(View.GONE);
                                                    ivGrado15.setVisibility(View.VISIBLE);
                                                    break;
                                                default:
                                                    ivGrado90.setVisibility(View.GONE);
                                                    ivGrado45.setVisibility(View.GONE);
                                                    ivGrado15.setVisibility(View.GONE);
                                                    break;
                                            }

                                            // PROFUNDIDAD uses the same one-of-three rule: 1 shows
                                            // ivProf, 2 shows ivMed, 3 shows ivSup, and any other
                                            // integer hides them all.
                                            switch (Integer.valueOf(Objects.requireNonNull(doc.get("PROFUNDIDAD")).toString())) {
                                                case 1:
                                                    ivProf.setVisibility(View.VISIBLE);
                                                    ivMed.setVisibility(View.GONE);
                                                    ivSup.setVisibility(View.GONE);
                                                    break;
                                                case 2:
                                                    ivProf.setVisibility(View.GONE);
                                                    ivMed.setVisibility(View.VISIBLE);
                                                    ivSup.setVisibility(View.GONE);
                                                    break;
                                                case 3:
                                                    ivProf.setVisibility(View.GONE);
                                                    ivMed.setVisibility(View.GONE);
                                                    ivSup.setVisibility(View.VISIBLE);
                                                    break;
                                                default:
                                                    ivProf.setVisibility(View.GONE);
                                                    ivMed.setVisibility(View.GONE);
                                                    ivSup.setVisibility(View.GONE);
                                                    break;
                                            }

                                            // A MOXA value of 0 hides the moxa icon, and any other
                                            // integer, negatives included, shows it.
                                            if (Integer.valueOf(Objects.requireNonNull(doc.get("MOXA")).toString()) == 0) {
                                                ivMoxa.setVisibility(View.GONE);
                                            } else {
                                                ivMoxa.setVisibility(View.VISIBLE);
                                            }

                                            // VAC follows the same zero-hides, nonzero-shows rule
                                            // for its icon.
                                            if (Integer.valueOf(Objects.requireNonNull(doc.get("VAC")).toString()) == 0) {
                                                ivVac.setVisibility(View.GONE);
                                            } else {
                                                ivVac.setVisibility(View.VISIBLE);
                                            }

                                            // PRECAUCION_ICON controls three views at once: 0
                                            // hides the caution icon, its title and the caution
                                            // text set earlier, and any nonzero value shows all
                                            // three.
                                            if (Integer.valueOf(Objects.requireNonNull(doc.get("PRECAUCION_ICON")).toString()) == 0) {
                                                ivPrecaucion.setVisibility(View.GONE);
                                                tvPrecaucionTit.setVisibility(View.GONE);
                                                tvPrecaucion.setVisibility(View.GONE);
                                            } else {
                                                ivPrecaucion.setVisibility(View.VISIBLE);
                                                tvPrecaucionTit.setVisibility(View.VISIBLE);
                                                tvPrecaucion.setVisibility(View.VISIBLE);
                                            }

                                            natura = Objects.requireNonNull(doc.get("CARACTERISTICAS")).toString();

                                            if (!natura.equals("null")) {
                                                tvCaracteristicasTit.setVisibility(View.GONE);
                                                tvCaracteristicas.setVisibility(View.GONE);

                                            } else {

                                                tvCaracteristicasTit.setVisibility(View.GONE);
                                                tvCaracteristicas.setVisibility(View.GONE);

                                            }

                                            break;

                                        // Tier 1 hides the ad view without building any request,
                                        // then applies the same icon rules as tier 0.
                                        case 1:

                                            adView.setVisibility(View.GONE);

                                            // Cargar Iconos

                                            switch (Integer.valueOf(Objects.requireNonNull(doc.get("GRADO")).toString())) {
                                                case 1:
                                                    ivGrado90.setVisibility(View.VISIBLE);
                                                    ivGrado45.setVisibility(View.GONE);
                                                    ivGrado15.setVisibility(View.GONE);
                                                    break;
                                                case 2:
                                                    ivGrado90.setVisibility(View.GONE);
                                                    ivGrado45.setVisibility(View.VISIBLE);
                                                    ivGrado15.setVisibility(View.GONE);
                                                    break;
                                                case 3:
                                                    ivGrado90.setVisibility(View.GONE);
                                                    ivGrado45.setVisibility(View.GONE);
                                                    ivGrado15.setVisibility(View.VISIBLE);
                                                    break;
                                                default:
                                                    ivGrado90.setVisibility(View.GONE);
                                                    ivGrado45.setVisibility(View.GONE);
                                                    ivGrado15.setVisibility(View.GONE);
                                                    break;
                                            }

                                            // Same PROFUNDIDAD mapping as tier 0: 1, 2 and 3 pick
                                            // deep, medium or superficial, and other values hide
                                            // all three icons.
                                            switch (Integer.valueOf(Objects.requireNonNull(doc.get("PROFUNDIDAD")).toString())) {
                                                case 1:
                                                    ivProf.setVisibility(View.VISIBLE);
                                                    ivMed.setVisibility(View.GONE);
                                                    ivSup.setVisibility(View.GONE);
                                                    break;
                                                case 2:
                                                    ivProf.setVisibility(View.GONE);
                                                    ivMed.setVisibility(View.VISIBLE);
                                                    ivSup.setVisibility(View.GONE);
                                                    break;
                                                case 3:
                                                    ivProf.setVisibility(View.GONE);
                                                    ivMed.setVisibility(View.GONE);
                                                    ivSup.setVisibility(View.VISIBLE);
                                                    break;
                                                default:
                                                    ivProf.setVisibility(View.GONE);
                                                    ivMed.setVisibility(View.GONE);
                                                    ivSup.setVisibility(View.GONE);
                                                    break;
                                            }

                                            // Same zero-hides rule for MOXA, then VAC and
                                            // PRECAUCION_ICON, as in tier 0.
                                            if (Integer.valueOf(Objects.requireNonNull(doc.get("MOXA")).toString()) == 0) {
                                                ivMoxa.setVisibility(View.GONE);
                                            } else {
                                                ivMoxa.setVisibility(View.VISIBLE);
                                            }

                                            if (Integer.valueOf(Objects.requireNonNull(doc.get("VAC")).toString()) == 0) {
                                                ivVac.setVisibility(View.GONE);
                                            } else {
                                                ivVac.setVisibility(View.VISIBLE);
                                            }

                                            if (Integer.valueOf(Objects.requireNonNull(doc.get("PRECAUCION_ICON")).toString()) == 0) {
                                                ivPrecaucion.setVisibility(View.GONE);
                                                tvPrecaucionTit.setVisibility(View.GONE);
                                                tvPrecaucion.setVisibility(View.GONE);
                                            } else {
                                                ivPrecaucion.setVisibility(View.VISIBLE);
                                                tvPrecaucionTit.setVisibility(View.VISIBLE);
                                                tvPrecaucion.setVisibility(View.VISIBLE);
                                            }

                                            natura = Objects.requireNonNull(doc.get("CARACTERISTICAS")).toString();

                                            if (!natura.equals("null")) {

                                                tvCaracteristicasTit.setVisibility(View.GONE);
                                                tvCaracteristicas.setVisibility(View.GONE);

                                            } else {

                                                tvCaracteristicasTit.setVisibility(View.GONE);
                                                tvCaracteristicas.setVisibility(View.GONE);

                                            }

                                            break;

                                        // Tier 2 also hides the ad. It is the only tier whose
                                        // characteristics section can become visible.
                                        case 2:

                                            adView.setVisibility(View.GONE);

                                            // Cargar Iconos

                                            switch (Integer.valueOf(Objects.requireNonNull(doc.get("GRADO")).toString())) {
                                                case 1:
                                                    ivGrado90.setVisibility(View.VISIBLE);
                                                    ivGrado45.setVisibility(View.GONE);
                                                    ivGrado15.setVisibility(View.GONE);
                                                    break;
                                                case 2:
                                                    ivGrado90.setVisibility(View.GONE);
                                                    ivGrado45.setVisibility(View.VISIBLE);
                                                    ivGrado15.setVisibility(View.GONE);
                                                    break;
                                                case 3:
                                                    ivGrado90.setVisibility(View.GONE);
                                                    ivGrado45.setVisibility(View.GONE);
                                                    ivGrado15.setVisibility(View.VISIBLE);
                                                    break;
                                                default:
                                                    ivGrado90.setVisibility(View.GONE);
                                                    ivGrado45.setVisibility(View.GONE);
                                                    ivGrado15.setVisibility(View.GONE);
                                                    break;
                                            }

                                            switch (Integer.valueOf(Objects.requireNonNull(doc.get("PROFUNDIDAD")).toString())) {
                                                case 1:
                                                    ivProf.setVisibility(View.VISIBLE);
                                                    ivMed.setVisibility(View.GONE);
                                                    ivSup.setVisibility(View.GONE);
                                                    break;
                                                case 2:
                                                    ivProf.setVisibility(View.GONE);
                                                    ivMed.setVisibility(View.VISIBLE);
                                                    ivSup.setVisibility(View.GONE);
                                                    break;
                                                case 3:
                                                    ivProf.setVisibility(View.GONE);
                                                    ivMed.setVisibility(View.GONE);
                                                    ivSup.setVisibility(View.VISIBLE);
                                                    break;
                                                default:
                                                    ivProf.setVisibility(View.GONE);
                                                    ivMed.setVisibility(View.GONE);
                                                    ivSup.setVisibility(View.GONE);
                                                    break;
                                            }

                                            if (Integer.valueOf(Objects.requireNonNull(doc.get("MOXA")).toString()) == 0) {
                                                ivMoxa.setVisibility(View.GONE);
                                            } else {
                                                ivMoxa.setVisibility(View.VISIBLE);
                                            }

                                            if (Integer.valueOf(Objects.requireNonNull(doc.get("VAC")).toString()) == 0) {
                                                ivVac.setVisibility(View.GONE);
                                            } else {
                                                ivVac.setVisibility(View.VISIBLE);
                                            }

                                            if (Integer.valueOf(Objects.requireNonNull(doc.get("PRECAUCION_ICON")).toString()) == 0) {
                                                ivPrecaucion.setVisibility(View.GONE);
                                                tvPrecaucionTit.setVisibility(View.GONE);
                                                tvPrecaucion.setVisibility(View.GONE);
                                            } else {
                                                ivPrecaucion.setVisibility(View.VISIBLE);
                                                tvPrecaucionTit.setVisibility(View.VISIBLE);
                                                tvPrecaucion.setVisibility(View.VISIBLE);
                                            }

                                            natura = Objects.requireNonNull(doc.get("CARACTERISTICAS")).toString();

                                            // The comparison is with the four-letter text "null",
                                            // not with a missing value, since a missing field
                                            // would already have thrown at requireNonNull. A
                                            // stored "null" hides the title and text, and any
                                            // other text shows both.
                                            if (!natura.equals("null")) {
                                                tvCaracteristicasTit.setVisibility(View.VISIBLE);
                                                tvCaracteristicas.setVisibility(View.VISIBLE);

                                            } else {

                                                tvCaracteristicasTit.setVisibility(View.GONE);
                                                tvCaracteristicas.setVisibility(View.GONE);

                                            }

                                            break;
                                    }
                                    // ** Fin validación Publicidad

                                } else {
                                    // The fragment had detached by the time the document arrived,
                                    // so no view is touched.
                                    Log.d(T+"| INFO  |", "ActividadDetallePuntosFavoritos :: PlaceholderFragment :: onComplete :: NotFoundException: hubo error");
                                }

                            }
                        });

                        // A failed read of the point document is only logged, and the page keeps
                        // whatever it showed before.
                        meridianosRef.get().addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                Log.e(T+"| ERROR |", "ActividadDetallePuntosFavoritos :: Excepcion: " + e);
                            }
                        });
                    }else{
                        // The fragment had no activity when the snapshot event arrived, so the
                        // event is ignored.
                        Log.d(T+"| INFO  |", "ActividadDetallePuntosFavoritos :: PlaceholderFragment :: addSnapshotListener :: NotFoundException: hubo error");
                    }
                }
            });

            // The returned view shows only the layout defaults until the listener and the document
            // read fill it in.
            return v;
        }

        // ONSTART

        @Override
        public void onStart() {
            super.onStart();

            Log.w(T + "| FLOW  |", "ActividadDetallePuntosFavoritos :: PlaceholderFragment :: onStart called");
        }

        // ONRESUME

        @Override
        public void onResume() {

            super.onResume();

            Log.w(T + "| FLOW  |", "ActividadDetallePuntosFavoritos :: PlaceholderFragment :: onResume called");

        }

        // ONPAUSE

        @Override
        public void onPause() {

            super.onPause();

            Log.w(T + "| FLOW  |", "ActividadDetallePuntosFavoritos :: PlaceholderFragment :: onPause called");

        }

        // ONSTOP

        @Override
        public void onStop() {

            super.onStop();

            // Empties Glide's in-memory image cache each time the fragment stops, so images are
            // reloaded from disk or source when pages come back. Glide requires this call on the
            // main thread, and lifecycle callbacks run there.
            Glide.get( getContext() ).clearMemory();

            Log.w(T + "| FLOW  |", "ActividadDetallePuntosFavoritos :: PlaceholderFragment :: onStop called");
        }

        // ONDESTROY VIEW

        @Override
        public void onDestroyView() {

            super.onDestroyView();

            Log.w(T + "| FLOW  |", "ActividadDetallePuntosFavoritos :: PlaceholderFragment :: onDestroyView called");

            // Removing the registration stops snapshot events for this page. The null check and
            // reset make a repeated onDestroyView harmless.
            if (favoritosRegistration != null) {
                favoritosRegistration.remove();
                favoritosRegistration = null;
            }

            // The snapshot listener is removed above; the rest only drops references.
            mAuth= null;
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

            // pt is reset here, but onCreateView reads it again from the arguments whenever the
            // view is rebuilt, so a page returning to the pager still finds its favourite.
            pt = 0;
            Paid = 0;

            favorito = null;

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

        }

        // ONDESTROY

        @Override
        public void onDestroy() {

            super.onDestroy();

            Log.w(T + "| FLOW  |", "ActividadDetallePuntosFavoritos :: PlaceholderFragment :: onDestroy called");

            // Requests finalization and collection each time a page fragment is destroyed. These
            // are hints that the runtime may ignore, and they do not block until memory is freed.
            System.runFinalization();
            Runtime.getRuntime().gc();
            System.gc();

        }

        // ONDETACH

        @Override
        public void onDetach() {

            super.onDetach();
            Log.w(T + "| FLOW  |", "ActividadDetallePuntosFavoritos :: PlaceholderFragment :: onDetach called");

        }

        // ONATTACH

        @Override
        public void onAttach(Context context) {

            super.onAttach(context);
            Log.w(T + "| FLOW  |", "ActividadDetallePuntosFavoritos :: PlaceholderFragment :: onAttach called");
        }

        // ONACTIVITYCREATED

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {

            super.onActivityCreated(savedInstanceState);
            Log.w(T + "| FLOW  |", "ActividadDetallePuntosFavoritos :: PlaceholderFragment :: onActivityCreated called");

        }

    }

}
