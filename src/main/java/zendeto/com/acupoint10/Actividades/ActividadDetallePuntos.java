/*
 * Pages through 361 full-screen detail pages, each filled from a Firestore document whose id is
 * the page index plus 1001, in a collection chosen by the language saved in "spLanguage". onCreate
 * fixes the orientation, hides the system bars and reads the start page, jump flag and paid flag
 * from preferences. It then builds the pager, its listener, the arrow buttons and the floating
 * button. Each page selection rereads that page's document and saves ILUSTRA_PUNTO, PUNTO and _ID
 * to "getSection". Each page is a PlaceholderFragment that loads the same document itself, and the
 * paid flag decides the ads, the favorites handling and what the floating button does.
 */
package zendeto.com.acupoint10.Actividades;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

import zendeto.com.acupoint10.Clases.ClaseFavoritos;
import zendeto.com.acupoint10.Dialogos.ListaEsquemas;
import zendeto.com.acupoint10.R;

/**
 * Holds the pager, the state of the selected page and the flags read at start-up; the nested
 * adapter and fragment classes use the outer preferences and the getLineNumber helper.
 */
public class ActividadDetallePuntos extends AppCompatActivity {

    /**
     * Built once in setupViewPager; it creates one PlaceholderFragment per page only when the
     * pager asks for that page.
     */
    private SectionsPagerAdapter mSectionsPagerAdapter;
    /**
     * Both are replaced on every page selection, so they always point at the document of the most
     * recently selected page.
     */
    private FirebaseFirestore db;
    private DocumentReference meridianosRef;
    private ImageButton btnNext, btnPrev;
    /**
     * Copy of "paidPub" from the "pub" preferences, 0 when the key is absent; 0 takes the unpaid
     * branch of setupFab and any other value takes the paid branch.
     */
    private int Paid;
    /**
     * Document number of the selected page: position 0 gives 1001 and position 360 gives 1361.
     */
    private int pos;
    /**
     * Handles on the "getSection" preferences, reopened inside each successful page read.
     */
    private SharedPreferences section_number;
    private SharedPreferences.Editor editor;
    private String textNeedToLogin;
    /**
     * ILUSTRA_PUNTO, PUNTO and _ID keep the values of the last successful page read, and the same
     * three values go to "getSection".
     */
    private String Language, puntoEsquema, _ID, ILUSTRA_PUNTO, PUNTO;
    private ViewPager mViewPager;
    private ActionBar actionBar;
    private View decorView;
    private FloatingActionButton fab;
    /**
     * posPunto is the page index to jump to on the first resume; flag1 is 0 while that jump is
     * still pending and 1 once it has run in this instance.
     */
    private int posPunto, flag1;
    private FragmentManager fragmentManager;
    /**
     * Display rotation read once in onCreate; setupFab hides the floating button unless this
     * equals Surface.ROTATION_0.
     */
    private int orintation;
    /**
     * Prefix added to every log tag in the activity; the fragment keeps its own copy, so clearing
     * this one in onDestroy leaves the fragment's logs unchanged.
     */
    private String T = "SCH8--";

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        /* Se verifica si el dispositivo es teléfono o tablet para fijar la orientación */
        if (Objects.requireNonNull((TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE)).getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {
            // TelephonyManager reports PHONE_TYPE_NONE on devices without a telephony radio, so
            // those devices request landscape and devices with a radio request portrait.
            // requireNonNull throws if the telephony service cannot be obtained.
            Log.d(getLineNumber() + " | " + T + "| DEBUG |", "ActividadDetallePuntos :: onCreate :: Landscape :: Phone Type => " + TelephonyManager.PHONE_TYPE_NONE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            Log.d(getLineNumber() + " | " + T + "| DEBUG |", "ActividadDetallePuntos :: onCreate :: Portrait :: Phone Type => " + TelephonyManager.PHONE_TYPE_NONE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
        /* El contenido de onCreate debe ejecutarse despues de la validación anterior */
        super.onCreate(savedInstanceState);
        // The layout supplies container1, btn_next, btn_prev and fab_detalle, which the setup
        // methods look up by id, so it must be set before they run.
        setContentView(R.layout.actividad_detalle_puntos);
        setTheme(R.style.AppTheme_AppCompat_Light_NoActionBar);
        Log.v(getLineNumber() + " | " + T + "| VERBOSE|", "ActividadDetallePuntos :: onCreate called");

        //ANALYZE ORIENTATION FOR VIEWS :: INI
        // La rotación se usa para ocultar el "Floating Action Button" fuera de la orientación natural.
        WindowManager wm = getWindowManager();
        Display d = wm.getDefaultDisplay();
        // getRotation returns one of the Surface.ROTATION_* constants, and 0 is the display's
        // natural orientation.
        orintation = d.getRotation();

        Log.d(getLineNumber() + " | " + T + "| DEBUG |", "ActividadDetallePuntos :: La orientación del dispositivo es: " + orintation);

        /*ActionBar-Status - Navigation Bar HIDE :: INI */
        actionBar = getSupportActionBar();
        // The action bar is hidden and the decor view is switched to immersive full screen, so the
        // pages fill the display.
        if (actionBar != null) {
            actionBar.hide();
        }
        decorView = getWindow().getDecorView();
        // SYSTEM_UI_FLAG_IMMERSIVE was added in KitKat, hence the version check; older devices
        // keep the system bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // IMMERSIVE FLAGS
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }

        /*ActionBar-Status - Navigation Bar HIDE :: END*/

        SharedPreferences sharedPreferences = getSharedPreferences("detalles", Context.MODE_PRIVATE);
        // Both default to 0 when absent, which means the activity starts on the first page and the
        // jump in onResume is still pending.
        posPunto = sharedPreferences.getInt("posPunto", 0);
        flag1 = sharedPreferences.getInt("flag1", 0);

        /* Se determina si se debe mostrar o no los anuncios de acuerdo al estado del usuario,
         * ya sea que haya pagaado o no, si ha hecho login previamente
         */
        SharedPreferences prefs = getSharedPreferences("pub", Context.MODE_PRIVATE);
        // A value of 0 means unpaid. The fragments read this key again each time a document
        // arrives instead of using this copy.
        Paid = prefs.getInt("paidPub", 0);

        //SETUP VIEWPAGER // INI
        setupViewPager();

        // setup listener for ViewPager
        setupViewPagerAdapter();

        // setup Navigation buttons
        setupNavigationButtons();

        // setup fab button untuk menampilkan dialog dan action jika iklan dibeli/tidak
        setupFab(Paid);

    }

    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed. The old page is
     * paused on each page change, so its onPause, which clears Glide's memory cache, runs every
     * time the user pages.
     */
    private void setupViewPager() {
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mViewPager = findViewById(R.id.container1);
        // One page on each side stays built. Pages farther away are destroyed by
        // FragmentStatePagerAdapter, which keeps only their saved state, and they are rebuilt with
        // a fresh Firestore read when the user comes back.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(mSectionsPagerAdapter);
    }

    /**
     * Registers the listener that reads the selected page's document and copies three of its
     * fields into the "getSection" preferences.
     */
    private void setupViewPagerAdapter() {
        ViewPager.OnPageChangeListener alElegir = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                // The page index is turned into the same document id the fragment uses. For
                // example, position 0 gives "1001", and position 41 gives 1042, which is the
                // document the fragment for pt 42 loads.
                pos = position + 1001;
                Log.d(getLineNumber() + " | " + T + "| DEBUG |", "ActividadDetallePuntos :: setupViewPagerAdapter :: onPageSelected :: Valor de pos = position + 1001: " + pos + ", position: " + position);
                puntoEsquema = String.valueOf(pos);
                // The read is asynchronous. ILUSTRA_PUNTO, PUNTO and _ID change only when
                // onSuccess runs, not when the page is selected.
                db = FirebaseFirestore.getInstance();
                meridianosRef = db.collection(DATABASE_NAME()).document(puntoEsquema);
                meridianosRef.get()
                        .addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                            @Override
                            public void onSuccess(DocumentSnapshot documentSnapshot) {
                                // requireNonNull throws a NullPointerException if the snapshot or
                                // any of these three fields is missing, so every page document
                                // must carry ILUSTRA_PUNTO, PUNTO and _ID.
                                ILUSTRA_PUNTO = Objects.requireNonNull(Objects.requireNonNull(documentSnapshot).get("ILUSTRA_PUNTO")).toString();
                                PUNTO = Objects.requireNonNull(Objects.requireNonNull(documentSnapshot).get("PUNTO")).toString();
                                _ID = (Objects.requireNonNull(documentSnapshot.get("_ID"))).toString();

                                Log.d(getLineNumber() + " | " + T + "| DEBUG |", "ActividadDetallePuntos :: setupViewPagerAdapter :: onPageSelected :: onSuccess :: " +
                                        "Esto se pasa a ListaEsquemas con \"getSection\";\n" +
                                        "ILUSTRA_PUNTO: " + ILUSTRA_PUNTO);
                                // apply updates the in-memory preferences at once and writes to
                                // disk in the background, so code in this process that reads
                                // "getSection" later sees the new values.
                                section_number = getSharedPreferences("getSection", Context.MODE_PRIVATE);
                                editor = section_number.edit();
                                editor.putString("ILUSTRA_PUNTO", ILUSTRA_PUNTO);
                                editor.putString("PUNTO", PUNTO);
                                editor.putString("_ID", _ID);
                                editor.apply();
                            }
                        });

                // This second get() starts its own read, and its failure listener logs only
                // failures of that request.
                meridianosRef.get()
                        .addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                Log.e(getLineNumber() + " | " + T + "| ERROR  |", "ActividadDetallePuntos :: setupViewPagerAdapter :: onPageSelected :: onFailure :: Was not possible to load the document. Exception => " + e);
                            }
                        });
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        // The listener is registered after setAdapter, so it fires for swipes, arrow taps and the
        // delayed jump in onResume alike.
        mViewPager.addOnPageChangeListener(alElegir);
        // Page 0 is already shown, so the jump in onResume selects nothing: select it here.
        if (posPunto == 0) alElegir.onPageSelected(0);
    }

    /**
     * Wires the two arrow buttons to move the pager by one page with smooth scrolling.
     */
    private void setupNavigationButtons() {
        btnNext = findViewById(R.id.btn_next);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ViewPager clamps the index to the adapter's range, so Next on page 360 and Prev
                // on page 0 leave the pager where it is and select no page.
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
            }
        });
        btnPrev = findViewById(R.id.btn_prev);
        btnPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1, true);
            }
        });
    }

    /**
     * A non-zero isPaid opens the ListaEsquemas dialog on tap. A value of 0 shows a snackbar whose
     * action opens LoggedInActivity instead.
     */
    private void setupFab(int isPaid) {
        fab = findViewById(R.id.fab_detalle);
        // Any rotation other than ROTATION_0, such as ROTATION_90, hides the button. Its click
        // listener is still attached below.
        if (orintation != Surface.ROTATION_0) {
            fab.setVisibility(View.GONE);
        }


        /* Se verifica si la aplciación ya se pagó, para ajustar el fab */
        if (isPaid != 0) {
            //User has paid
            fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.i(T + "| INFO  |", "ActividadDetallePuntos :: setupFab :: Le di clic en el ActividadDetallePuntos al punto flotante y llamé al diálogo ListaEsquemas");
                    // show() commits a fragment transaction under the tag "DialogListaCategoria".
                    // It must run before the activity saves its state, which a click on a visible
                    // button does.
                    fragmentManager = getSupportFragmentManager();
                    ListaEsquemas listaEsquemas = new ListaEsquemas();
                    listaEsquemas.show(fragmentManager, "DialogListaCategoria");
                }
            });
        } else {
            //User has not paid
            fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.i(T + "| INFO  |", "ActividadDetallePuntos :: setupFab :: mensaje indicando que debe iniciar sesión para usar el botón para agregar punto a esquema");
                    // The message comes from the nouser_fav string resource and is anchored to the
                    // activity's content view.
                    textNeedToLogin = getResources().getString(R.string.nouser_fav);
                    Snackbar.make(findViewById(android.R.id.content), textNeedToLogin, Snackbar.LENGTH_LONG)
                            .setAction(R.string.login_now, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(getApplicationContext(), LoggedInActivity.class);
                                    // NEW_TASK with CLEAR_TASK ends the current task, this
                                    // activity included, and starts LoggedInActivity as the root
                                    // of a new task.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                }
                            })
                            .setActionTextColor(getResources().getColor(R.color.colorAccent_DARK))
                            .show();
                }
            });
        }
    }

    /**
     * Maps the language saved in "spLanguage" to a collection name.
     */
    private String DATABASE_NAME() {
        // The language is read on every call, so a change saved elsewhere is used by the next page
        // built or selected.
        SharedPreferences prefs = getSharedPreferences("spLanguage", Context.MODE_PRIVATE);
        Language = prefs.getString("Language", "English");
        String dbname;
        // Matching is exact and case-sensitive. "español" gives MeridianosES, and "português"
        // gives MeridianosPT. "English", a missing key (default "English") or any other text such
        // as "Español" gives MeridianosEN.
        switch (Language) {
            case "español":
                dbname = "MeridianosES";
                break;
            case "português":
                dbname = "MeridianosPT";
                break;
            default:
                dbname = "MeridianosEN";
                break;
        }
        return (dbname);
    }

    /**
     * Returns the line number of the frame at index 3 of the current thread's stack trace, which
     * the log calls put in front of their tags. It is static, so the anonymous listeners and the
     * static nested fragment can call it too.
     */
    private static int getLineNumber() {
        return Thread.currentThread().getStackTrace()[3].getLineNumber();
    }

    /**
     * Performs the one-time jump to the saved start page the first time the activity resumes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.v(getLineNumber() + " | " + T + "| VERBOSE|", "ActividadDetallePuntos :: onResume called");
        // Only flag1 equal to 0 triggers the jump. Any other value read from "detalles" keeps the
        // pager on page 0.
        switch (flag1) {
            case 0:
                // Posted with a 10 ms delay, so the jump runs from the message queue after
                // onResume has returned instead of during it.
                mViewPager.postDelayed(new Runnable() {
                    public void run() {
                        try {
                            // For posPunto 42, the pager moves to page 42, onPageSelected reads
                            // document 1043 and the adapter builds page 42 with pt 43. flag1
                            // becomes 1 only in memory, so later resumes of this instance skip the
                            // jump, while a new instance reads "detalles" again.
                            mViewPager.setCurrentItem(posPunto);
                            flag1 = 1;
                        } catch (Exception e) {
                            // If the jump throws, the trace is printed and flag1 stays 0, so the
                            // next resume tries again.
                            e.printStackTrace();
                        }
                    }
                }, 10);
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The arrow listeners are detached first, then views, Firestore handles and cached strings
        // are released by nulling the fields.
        Log.v(getLineNumber() + " | " + T + "| VERBOSE|", "ActividadDetallePuntos :: onDestroy called");

        T = null;
        db = null;
        btnNext.setOnClickListener(null);
        btnPrev.setOnClickListener(null);
        btnNext = null;
        btnPrev = null;
        Paid = 0;
        pos = 0;
        section_number = null;
        editor = null;
        mSectionsPagerAdapter = null;
        mViewPager = null;
        textNeedToLogin = null;
        Language = null;
        puntoEsquema = null;
        _ID = null;
        ILUSTRA_PUNTO = null;
        actionBar = null;
        decorView = null;
        fab = null;
        fragmentManager = null;
        meridianosRef = null;
        orintation = 0;

        // These calls only ask the runtime to run finalizers and collect garbage, and it may do so
        // later or not at all.
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();

    }


    /**
     * Viewpager Adapter
     */
    @SuppressWarnings("deprecation")
    private class SectionsPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Reopened on every getItem call and hold no state from one call to the next.
         */
        SharedPreferences pagePrefs;
        SharedPreferences.Editor pageEditor;

        /**
         * behavior is passed straight to FragmentStatePagerAdapter; setupViewPager passes
         * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT.
         */
        SectionsPagerAdapter(FragmentManager fm, int behavior) {
            super(fm, behavior);
        }


        /**
         * Called only when a page's fragment has to be created, including neighbours built ahead
         * of time. "current" in the "getItem" preferences therefore holds the one-based number of
         * the last page built, which may be a neighbour of the page on screen. Position 0 stores 1
         * and builds a fragment with pt 1.
         */
        @Override
        public Fragment getItem(int position) {

            pagePrefs = getSharedPreferences("getItem", Context.MODE_PRIVATE);
            pageEditor = pagePrefs.edit();
            pageEditor.putInt("current", position + 1);
            pageEditor.apply();
            // The first argument is the one-based page number. The second is a collection name
            // such as "MeridianosEN", which newInstance stores under ARG_LANGUAGUE.
            return PlaceholderFragment.newInstance(position + 1,
                    DATABASE_NAME()
            );
        }

        /**
         * The page count is fixed: 361 pages at positions 0 to 360, which match document ids 1001
         * to 1361. It is not read from Firestore.
         */
        @Override
        public int getCount() {
            //RETURN TOTAL PAGER COUNT
            return 361;
        }


    }
    /*
     * FRAGMENT
     */

    @SuppressWarnings("deprecation")
    public static class PlaceholderFragment extends Fragment {

        /**
         * Bundle keys shared by newInstance and onCreateView.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";
        private static final String ARG_LANGUAGUE = "ARG_LANGUAGUE";
        /**
         * Static, so all pages share one Bundle slot. Each newInstance call replaces it, while
         * each fragment keeps its own Bundle through setArguments, so clearing the slot in
         * onDestroy leaves existing fragments' arguments intact.
         */
        private static Bundle args;
        private View view;
        private FirebaseFirestore db;
        private DocumentReference meridianosRef, meridianosRefES, meridianosRefEN, meridianosRefPT, usuariosRef, favoritosRef;
        private String NOMCHINO, NOMBRE, render, textoIdioma, ilustracion_punto;
        /**
         * pt is the one-based page number taken from the arguments. The res* fields hold drawable
         * ids, 0 when no drawable of that name exists.
         */
        private int pt, resIlustracion, resRender, resTextoIdioma;
        private ImageView ivIlustracion, ivRender, ivTextoIdioma, ivGrado90, ivGrado45, ivGrado15, ivProf, ivMed, ivSup, ivMoxa, ivVac, ivPrecaucion, btnFav, btnNoFav;
        private TextView tvPuntoDetalle, tvNombreDetalle, tvNombreChinoDetalle, tvNomIdioma, tvUbicacionDetalle, tvUsosDetalle, tvPrecaucion, tvCaracteristicas;
        private String textNeedToLogin;
        private FirebaseAuth mAuth;
        private FirebaseUser currentUser;
        private String userId;
        /**
         * fav_heart holds this page's "deleted" favorite field as text. PUNTO_ES, PUNTO_EN and
         * PUNTO_PT are filled one after another when the point is added to favorites.
         */
        private String Language, _ID, ILUSTRA_PUNTO, PUNTO_ES, PUNTO_EN, PUNTO_PT, fav_heart;
        private TextView tvCaracteristicasTit, tvPrecaucionTit;
        private Calendar calendar;
        private Date time;
        private SharedPreferences spLanguage;
        private AdView adView;                                                              //Muestra anuncios
        private AdRequest adRequest;                                                        //Hace peticion de anuncio
        private ClaseFavoritos claseFavoritos;
        /**
         * Set to pt - 1, the zero-based page index, only when the paid branch runs.
         */
        private int ptEsquema;
        private String natura;
        private String T = "SCH8--";

        /**
         * Returns a new instance of this fragment for the given section number.
         */
        static PlaceholderFragment newInstance(int pt,
                                               String Language) {
            // For page position 4 the adapter passes pt 5, and onCreateView later reads document
            // "1005".
            final PlaceholderFragment fragment = new PlaceholderFragment();

            args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, pt);
            args.putString(ARG_LANGUAGUE, Language);


            // Arguments set here survive re-creation of the fragment, so a page rebuilt from saved
            // state finds its pt again.
            fragment.setArguments(args);

            return fragment;
        }

        /**
         * Uses the same mapping as the activity's method. requireActivity throws
         * IllegalStateException when the fragment is not attached, and onCreateView calls this
         * while it is attached.
         */
        private String DATABASE_NAME() {
            spLanguage = requireActivity().getSharedPreferences("spLanguage", Context.MODE_PRIVATE);
            Language = spLanguage.getString("Language", "English");
            String dbname;
            switch (Language) {
                case "español":
                    dbname = "MeridianosES";
                    break;
                case "português":
                    dbname = "MeridianosPT";
                    break;
                default:
                    dbname = "MeridianosEN";
                    break;
            }
            return (dbname);
        }

        /**
         * Throws a NullPointerException when no user is signed in. Only the paid branch below
         * calls this, and it uses the uid to find the user's document.
         */
        private String getUserID() {
            mAuth = FirebaseAuth.getInstance();
            currentUser = mAuth.getCurrentUser();

            userId = Objects.requireNonNull(currentUser).getUid();
            return userId;
        }

        /**
         * Inflates the layout, looks up its views, starts the Firestore read for document pt +
         * 1000 and returns at once. Texts, images, icons, favorites and ads are filled in later by
         * the success listener, so until then the page shows the layout as inflated.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {

                    /*
                        Inflate layout
                     */
            view = inflater.inflate(R.layout.fragmento_detalle_puntos, container, false);
            Log.v(getLineNumber() + " | " + T + "| VERBOSE|", "ActividadDetallePuntos :: PlaceholderFragment :: onCreateView called");


            // Se instancian las variables de imageviews //
            ivIlustracion = view.findViewById(R.id.ivIlustracion);
            ivRender = view.findViewById(R.id.ivRender);
            ivTextoIdioma = view.findViewById(R.id.ivTextoIdioma);
            tvPuntoDetalle = view.findViewById(R.id.tvPuntoDetalle);
            tvNombreDetalle = view.findViewById(R.id.tvNombreDetalle);
            tvNombreChinoDetalle = view.findViewById(R.id.tvNombreChinoDetalle);
            tvNomIdioma = view.findViewById(R.id.tvNomIdioma);
            tvUbicacionDetalle = view.findViewById(R.id.tvUbicacionDetalle);
            tvUsosDetalle = view.findViewById(R.id.tvUsosDetalle);
            tvPrecaucion = view.findViewById(R.id.tvPrecaucionDetalle);
            tvCaracteristicas = view.findViewById(R.id.tvNaturaleza);
            tvPrecaucionTit = view.findViewById(R.id.tituloPrecaucion);
            tvCaracteristicasTit = view.findViewById(R.id.tituloCaracteristica);
            ivGrado90 = view.findViewById(R.id.grados90);
            ivGrado45 = view.findViewById(R.id.grados45);
            ivGrado15 = view.findViewById(R.id.grados15);
            ivProf = view.findViewById(R.id.prof);
            ivMed = view.findViewById(R.id.med);
            ivSup = view.findViewById(R.id.sup);
            ivMoxa = view.findViewById(R.id.moxa);
            ivVac = view.findViewById(R.id.vac);
            ivPrecaucion = view.findViewById(R.id.precuacion);
            btnFav = view.findViewById(R.id.btn_fav);
            btnNoFav = view.findViewById(R.id.btn_nofav);

            // requireArguments throws if the fragment was created without arguments, so pages must
            // come from newInstance.
            pt = requireArguments().getInt(ARG_SECTION_NUMBER);
            // Gives the same id the activity uses for this page: pt 1 from position 0 becomes
            // "1001". It is final, so the favorite listeners can capture it.
            final String puntoEsquema = String.valueOf(pt + 1000);
            Log.d(getLineNumber() + " | " + T + "| DEBUG |", "ActividadDetallePuntos :: PlaceholderFragment :: onCreateView pt => " + pt);
            db = FirebaseFirestore.getInstance();
            // The collection is chosen by the current language when the view is built, not by the
            // ARG_LANGUAGUE argument.
            meridianosRef = db.collection(DATABASE_NAME()).document(puntoEsquema);
            meridianosRef
                    .get()
                    .addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                        @Override
                        public void onSuccess(DocumentSnapshot documentSnapshot) {

                            // getActivity is null when the fragment was detached before the read
                            // finished, for example after paging more than one page away. The
                            // whole update is then skipped and logged.
                            if (getActivity() != null) {

                                SharedPreferences prefs = getActivity().getSharedPreferences("pub", Context.MODE_PRIVATE);
                                // Read again from "pub" here, so the value is the one saved when
                                // the document arrives.
                                final int Paid = prefs.getInt("paidPub", 0);

                                Log.i(getLineNumber() + " | " + T + "| INFO  |", "ActividadDetallePuntos :: PlaceholderFragment :: Paid fue: " + Paid);
                                // Se almacenan los datos de la base de datos en variables //
                                tvPuntoDetalle.setText(String.valueOf(Objects.requireNonNull(documentSnapshot).get("PUNTO")));
                                tvNombreDetalle.setText(String.valueOf(documentSnapshot.get("NOMBRE")));
                                tvNombreChinoDetalle.setText(String.valueOf(documentSnapshot.get("NOMCHINO")));
                                tvNomIdioma.setText(String.valueOf(documentSnapshot.get("NOM_IDIOMA")));
                                tvUbicacionDetalle.setText(String.valueOf(documentSnapshot.get("UBICACION")));
                                tvUsosDetalle.setText(String.valueOf(documentSnapshot.get("USOS")));
                                tvPrecaucion.setText(String.valueOf(documentSnapshot.get("PRECAUCION_TEXT")));
                                tvCaracteristicas.setText(String.valueOf(documentSnapshot.get("CARACTERISTICAS")));
                                // Kept in fields because the favorite button listeners run later
                                // and read them from here.
                                _ID = String.valueOf(documentSnapshot.get("_ID"));
                                ILUSTRA_PUNTO = String.valueOf(documentSnapshot.get("ILUSTRA_PUNTO"));
                                NOMBRE = String.valueOf(documentSnapshot.get("NOMBRE"));
                                NOMCHINO = String.valueOf(documentSnapshot.get("NOMCHINO"));
                                // Each of these holds either a drawable name or an image address.
                                // The loading step below tries each as a drawable name first.
                                render =  String.valueOf(documentSnapshot.get("RENDER_PUNTO"));
                                textoIdioma =  String.valueOf(documentSnapshot.get("TEXT_PUNTO"));
                                ilustracion_punto =  String.valueOf(documentSnapshot.get("ILUSTRACION"));
                                Log.i(getLineNumber() + " | " + T + "| INFO  |", "ActividadDetallePuntos :: PlaceholderFragment" +
                                        "\nrender URL: " + render + "\n" +
                                        "texto URL : " + textoIdioma + "\n" +
                                        "ilustracion URL: " + ilustracion_punto);
                                // Paid users get the favorite toggle backed by
                                // "usuarios"/uid/"favoritos". Unpaid users get a button that only
                                // asks them to log in.
                                if (Paid != 0) { // User has paid, then do this

                                    usuariosRef = db.collection("usuarios").document(getUserID());
                                    // For pt 43 this gives 42, the zero-based page index.
                                    ptEsquema = pt - 1;
                                    Log.i(getLineNumber() + " | " + T + "| INFO  |", "ActividadDetallePuntos :: es el punto antes de entrar a favorito: " + ILUSTRA_PUNTO + ", pt es: " + ptEsquema);
                                    // The point is shown as not favorite until the favorites read
                                    // below says otherwise.
                                    btnNoFav.setVisibility(View.VISIBLE);
                                    btnFav.setVisibility(View.GONE);
                                    // The entry's document id is the point's ILUSTRA_PUNTO value,
                                    // so each point has at most one favorite entry per user.
                                    favoritosRef = usuariosRef.collection("favoritos").document(ILUSTRA_PUNTO);
                                    Log.i(getLineNumber() + " | " + T + "| INFO  |", "ActividadDetallePuntos :: Acabo de crear la coleción \"favoritos\".");
                                    favoritosRef.
                                            get()
                                            .addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                                                @Override
                                                public void onSuccess(DocumentSnapshot documentSnapshot) {

                                                    // Skips the update when the page was detached while
                                                    // the favorites read was running.
                                                    if (getActivity() != null) {

                                                        if (Objects.requireNonNull(documentSnapshot).exists()) {
                                                            // A "deleted" value of "1" shows btnFav. Any other
                                                            // value, including a missing field that becomes
                                                            // "null", shows btnNoFav. A missing document leaves
                                                            // btnNoFav as set above.
                                                            fav_heart = String.valueOf(documentSnapshot.get("deleted"));
                                                            if (fav_heart.equals("1")) {
                                                                btnNoFav.setVisibility(View.GONE);
                                                                btnFav.setVisibility(View.VISIBLE);
                                                            } else {
                                                                btnNoFav.setVisibility(View.VISIBLE);
                                                                btnFav.setVisibility(View.GONE);
                                                            }
                                                        } else {
                                                            Log.i(getLineNumber() + " | " + T + "| INFO  |", "ActividadDetallePuntos :: No such document");
                                                        }
                                                    } else {
                                                        Log.e(getLineNumber() + " | " + T + "| ERROR |", "ActividadDetallePuntos :: PlaceholderFragment :: favoritosRef.get().addOnSuccessListener :: getActivity == null");
                                                    }
                                                }
                                            });

                                    // A separate read whose failure listener logs only its own
                                    // failures.
                                    favoritosRef.get()
                                            .addOnFailureListener(new OnFailureListener() {
                                                @Override
                                                public void onFailure(@NonNull Exception e) {
                                                    Log.e(getLineNumber() + " | " + T + "| ERROR  |", "ActividadDetallePuntos :: setupViewPagerAdapter :: favoritosRef.get().addOnFailureListener :: onFailure :: Was not possible to load the document. Exception => " + e);
                                                }
                                            });

                                    // Tapping btnFav sets "deleted" to "0" with update, which
                                    // changes only that field. The buttons switch at once, without
                                    // waiting for the write.
                                    btnFav.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                            btnNoFav.setVisibility(View.VISIBLE);
                                            btnFav.setVisibility(View.GONE);
                                            usuariosRef.collection("favoritos").document(ILUSTRA_PUNTO).update("deleted", "0");

                                            Log.i(getLineNumber() + " | " + T + "| INFO  |", "ActividadDetallePuntos :: se oprimió el boton Favorito para el punto: " + ILUSTRA_PUNTO + ", para que ya no sea favorito, se llamó a setNoFavorito y se le pasó el punto");
                                        }
                                    });

                                    // Tapping btnNoFav reads the same document id from
                                    // MeridianosES, MeridianosEN and MeridianosPT in turn, each
                                    // read started by the previous one's success. This way the
                                    // PUNTO text in all three languages is known before the entry
                                    // is written. A failure or a detached fragment at any step
                                    // stops the chain, and nothing is written.
                                    btnNoFav.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                            meridianosRefES = db.collection("MeridianosES").document(puntoEsquema);
                                            meridianosRefES.get()
                                                    .addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                                                        @Override
                                                        public void onSuccess(DocumentSnapshot documentSnapshot) {
                                                            if (getActivity() != null) {
                                                                // Only PUNTO is taken from each language's document.
                                                                // NOMBRE and NOMCHINO come from the current-language
                                                                // document read when the page was built.
                                                                PUNTO_ES =
                                                                        String.valueOf(Objects.requireNonNull(documentSnapshot).get("PUNTO"));
                                                                meridianosRefEN = db.collection("MeridianosEN").document(puntoEsquema);
                                                                meridianosRefEN.get()
                                                                        .addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                                                                            @Override
                                                                            public void onSuccess(DocumentSnapshot documentSnapshot) {
                                                                                if (getActivity() != null) {
                                                                                    PUNTO_EN =
                                                                                            String.valueOf(Objects.requireNonNull(documentSnapshot).get("PUNTO"));
                                                                                    meridianosRefPT = db.collection("MeridianosPT").document(puntoEsquema);
                                                                                    meridianosRefPT.get()
                                                                                            .addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                                                                                                @Override
                                                                                                public void onSuccess(DocumentSnapshot documentSnapshot) {
                                                                                                    if (getActivity() != null) {
                                                                                                        PUNTO_PT = String.valueOf(Objects.requireNonNull(documentSnapshot).get("PUNTO"));
                                                                                                        // The timestamp is taken when the third read
                                                                                                        // succeeds, not when the button was pressed.
                                                                                                        calendar = Calendar.getInstance();
                                                                                                        time = calendar.getTime();
                                                                                                        // ClaseFavoritos is built from "1", the point's _ID
                                                                                                        // and ILUSTRA_PUNTO, the three PUNTO texts, NOMBRE,
                                                                                                        // NOMCHINO and the time.
                                                                                                        claseFavoritos = new ClaseFavoritos("1", _ID, ILUSTRA_PUNTO, PUNTO_ES, PUNTO_EN, PUNTO_PT, NOMBRE, NOMCHINO, time);
                                                                                                        btnNoFav.setVisibility(View.GONE);
                                                                                                        btnFav.setVisibility(View.VISIBLE);
                                                                                                        // set replaces the whole entry, so an entry whose
                                                                                                        // "deleted" was set to "0" earlier is rewritten in
                                                                                                        // full.
                                                                                                        usuariosRef.collection("favoritos").document(ILUSTRA_PUNTO).set(claseFavoritos);
                                                                                                        Log.i(getLineNumber() + " | " + T + "| INFO  |", "ActividadDetallePuntos :: se oprimió el boton NoFavorito para que ahora sea favorito, el punto: " + ILUSTRA_PUNTO + ", se llamó insert data y se pasó el punto y el número 1");
                                                                                                    } else {
                                                                                                        Log.e(getLineNumber() + " | " + T + "| ERROR |", "ActividadDetallePuntos :: PlaceholderFragment :: meridianosRefPT.get().addOnCompleteListener :: NotFoundException: hubo error");
                                                                                                    }
                                                                                                }
                                                                                            });
                                                                                    // Another separate read, here only to log failures
                                                                                    // of the Portuguese lookup.
                                                                                    meridianosRefPT.get()
                                                                                            .addOnFailureListener(new OnFailureListener() {
                                                                                                @Override
                                                                                                public void onFailure(@NonNull Exception e) {
                                                                                                    Log.e(getLineNumber() + " | " + T + "| ERROR |", "ActividadDetallePuntos :: PlaceholderFragment :: meridianosRefPT.get().addOnFailureListener :: NotFoundException: hubo error con exception => " + e);
                                                                                                }
                                                                                            });
                                                                                } else {
                                                                                    Log.e(getLineNumber() + " | " + T + "| ERROR |", "ActividadDetallePuntos :: PlaceholderFragment :: meridianosRefES.get().addOnCompleteListener :: NotFoundException: hubo error");
                                                                                }
                                                                            }
                                                                        });
                                                                // Logs failures of a separate English read.
                                                                meridianosRefEN.get()
                                                                        .addOnFailureListener(new OnFailureListener() {
                                                                            @Override
                                                                            public void onFailure(@NonNull Exception e) {
                                                                                Log.e(getLineNumber() + " | " + T + "| ERROR |", "ActividadDetallePuntos :: PlaceholderFragment :: meridianosRefEN.get().addOnFailureListener :: NotFoundException: hubo error con exception => " + e);

                                                                            }
                                                                        });
                                                            } else {
                                                                Log.e(getLineNumber() + " | " + T + "| ERROR |", "ActividadDetallePuntos :: PlaceholderFragment :: meridianosRefEN.get().addOnCompleteListener :: NotFoundException: hubo error");
                                                            }
                                                        }
                                                    });
                                            // Logs failures of a separate Spanish read.
                                            meridianosRefES.get()
                                                    .addOnFailureListener(new OnFailureListener() {
                                                        @Override
                                                        public void onFailure(@NonNull Exception e) {
                                                            Log.e(getLineNumber() + " | " + T + "| ERROR |", "ActividadDetallePuntos :: PlaceholderFragment :: meridianosRefES.get().addOnFailureListener :: NotFoundException: hubo error con exception => " + e);
                                                        }
                                                    });
                                        }
                                    });

                                } else {
                                    Log.i(getLineNumber() + " | " + T + "| INFO  |", "ActividadDetallePuntos :: mensaje indicando que debe iniciar sesión para usar el botón favorito");
                                    // Unpaid pages always show the not-favorite button, and
                                    // tapping it only shows the login prompt, without any read or
                                    // write.
                                    btnNoFav.setVisibility(View.VISIBLE);
                                    btnFav.setVisibility(View.GONE);
                                    btnNoFav.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            Log.i(getLineNumber() + " | " + T + "| INFO  |", "ActividadDetallePuntos :: mensaje indicando que debe iniciar sesión para usar el botón favorito");
                                            textNeedToLogin = getResources().getString(R.string.nouser_fav);
                                            // The snackbar attaches to the activity's content
                                            // view, found from this page's root view.
                                            Snackbar.make(requireView().getRootView().findViewById(android.R.id.content), textNeedToLogin, Snackbar.LENGTH_LONG)
                                                    .setAction(R.string.login_now, new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            Intent intent = new Intent(getContext(), LoggedInActivity.class);
                                                            // As in the activity, this ends the current task and
                                                            // starts LoggedInActivity in a new one.
                                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                            startActivity(intent);
                                                        }
                                                    })
                                                    .setActionTextColor(getResources().getColor(R.color.colorAccent_DARK))
                                                    .show();
                                        }
                                    });
                                }

                                //CARGANDO IMAGENES :: INI
                                //Se obtienen y se almacenan en enteros los recursos de ilustraciones_puntos
                                resIlustracion = requireActivity().getResources().getIdentifier(ilustracion_punto,
                                        "drawable", requireContext().getPackageName());
                                // getIdentifier returns 0 when no drawable has that name, for
                                // example when the field holds an address or the text "null".
                                resRender = requireActivity().getResources().getIdentifier(render,
                                        "drawable", getContext().getPackageName());
                                resTextoIdioma = requireActivity().getResources().getIdentifier(textoIdioma,
                                        "drawable", getContext().getPackageName());

                                // With id 0 the string itself goes to Glide as the model to load,
                                // such as a URL. Otherwise the bundled drawable is loaded by its
                                // id.
                                if (resIlustracion == 0) {
                                    Log.i(getLineNumber() + " | " + T + "| INFO  |", "ActividadDetallePuntos :: cargo Ilustración URL");
                                    try {
                                        // Glide.with(getActivity()) ties the request to the
                                        // activity's lifecycle. The try catches exceptions thrown
                                        // while the request is built, such as Glide refusing a
                                        // destroyed activity, while load failures are handled
                                        // inside Glide.
                                        Glide.with(getActivity())
                                                .load(ilustracion_punto)
                                                .into(ivIlustracion);
                                    } catch (Exception e) {
                                        Log.e(getLineNumber() + " | " + T + "| ERROR |", " ActividadDetallePuntos :: Imagen Ilustración Excepcion: " + e);
                                    }
                                } else {
                                    Log.i(getLineNumber() + " | " + T + "| INFO  |", " ActividadDetallePuntos :: cargo Ilustración ENTERO");
                                    try {
                                        Glide.with(getActivity())
                                                .load(resIlustracion)
                                                .into(ivIlustracion);
                                    } catch (Exception e) {
                                        Log.e(getLineNumber() + " | " + T + "| ERROR |", " ActividadDetallePuntos :: Imagen Ilustración Excepcion: " + e);
                                    }
                                }
                                // The render image follows the same rule: the name is tried as a
                                // drawable first, and the text is loaded as a model otherwise.
                                if (resRender == 0) {
                                    Log.i(getLineNumber() + " | " + T + "| INFO  |", "ActividadDetallePuntos :: cargo Render URL ");
                                    try {
                                        Glide.with(getActivity())
                                                .load(render)
                                                .into(ivRender);
                                    } catch (Exception e) {
                                        Log.e(getLineNumber() + " | " + T + "| ERROR |", "ActividadDetallePuntos :: Imagen Render Excepcion: " + e);
                                    }
                                } else {
                                    Log.i(getLineNumber() + " | " + T + "| INFO  |", "ActividadDetallePuntos :: cargo Render ENTERO");
                                    try {
                                        Glide.with(getActivity())
                                                .load(resRender)
                                                .into(ivRender);
                                    } catch (Exception e) {
                                        Log.e(getLineNumber() + " | " + T + "| ERROR |", "ActividadDetallePuntos :: Imagen Render Excepcion: " + e);
                                    }
                                }
                                // The language text image follows the same rule as the other two
                                // images.
                                if (resTextoIdioma == 0) {
                                    Log.i(getLineNumber() + " | " + T + "| INFO  |", "ActividadDetallePuntos :: cargo Texto URL");
                                    try {
                                        Glide.with(getActivity())
                                                .load(textoIdioma)
                                                .into(ivTextoIdioma);
                                    } catch (Exception e) {
                                        Log.e(getLineNumber() + " | " + T + "| ERROR |", "ActividadDetallePuntos :: Imagen Texto Excepcion: " + e);
                                    }
                                } else {
                                    Log.i(getLineNumber() + " | " + T + "| INFO  |", "ActividadDetallePuntos :: cargo Texto ENTERO");
                                    try {
                                        Glide.with(getActivity())
                                                .load(resTextoIdioma)
                                                .into(ivTextoIdioma);
                                    } catch (Exception e) {
                                        Log.e(getLineNumber() + " | " + T + "| ERROR |", "ActividadDetallePuntos :: Imagen Texto Excepcion: " + e);
                                    }
                                }

                                // The ad view comes from the inflated layout and is shown or
                                // hidden below according to Paid.
                                adView = view.findViewById(R.id.adView);
                                // Only Paid values 1 and 2 are handled, and both hide the ad and
                                // set the icons. Any other non-zero value matches no case, so the
                                // ad view and icons keep their state from the layout.
                                if (Paid != 0) {
                                    switch (Paid) {
                                        case 1:
                                            adView.setVisibility(View.GONE);
                                            // GRADO must be stored as a whole number. A stored 2
                                            // becomes "2" and then 2, while a missing field
                                            // ("null") or a stored 2.0 ("2.0") makes
                                            // Integer.valueOf throw NumberFormatException. Value 1
                                            // shows only ivGrado90, 2 only ivGrado45, 3 only
                                            // ivGrado15, and anything else hides all three.
                                            switch (Integer.valueOf(String.valueOf(documentSnapshot.get("GRADO")))) {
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
                                            }
                                            // PROFUNDIDAD follows the same pattern: 1 shows only
                                            // ivProf, 2 only ivMed, 3 only ivSup, and any other
                                            // whole number hides all three.
                                            switch (Integer.valueOf(String.valueOf(documentSnapshot.get("PROFUNDIDAD")))) {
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
                                            }
                                            // 0 hides the moxa icon, and any other whole number
                                            // shows it.
                                            switch (Integer.valueOf(String.valueOf(documentSnapshot.get("MOXA")))) {
                                                case 0:
                                                    ivMoxa.setVisibility(View.GONE);
                                                    break;
                                                default:
                                                    ivMoxa.setVisibility(View.VISIBLE);
                                            }
                                            // 0 hides the VAC icon, and any other whole number
                                            // shows it.
                                            switch (Integer.valueOf(String.valueOf(documentSnapshot.get("VAC")))) {
                                                case 0:
                                                    ivVac.setVisibility(View.GONE);
                                                    break;
                                                default:
                                                    ivVac.setVisibility(View.VISIBLE);
                                            }
                                            // 0 hides the caution icon together with its title and
                                            // text. Any other whole number shows all three.
                                            switch (Integer.valueOf(String.valueOf(documentSnapshot.get("PRECAUCION_ICON")))) {
                                                case 0:
                                                    ivPrecaucion.setVisibility(View.GONE);
                                                    tvPrecaucionTit.setVisibility(View.GONE);
                                                    tvPrecaucion.setVisibility(View.GONE);
                                                    break;
                                                default:
                                                    ivPrecaucion.setVisibility(View.VISIBLE);
                                                    tvPrecaucionTit.setVisibility(View.VISIBLE);
                                                    tvPrecaucion.setVisibility(View.VISIBLE);
                                            }
                                            // String.valueOf of a missing field is "null", so this
                                            // comparison treats an absent CARACTERISTICAS as
                                            // empty. A stored text "null" counts as absent too.
                                            natura = String.valueOf(documentSnapshot.get("CARACTERISTICAS"));
                                            if (natura.equals("null")) {
                                                tvCaracteristicasTit.setVisibility(View.GONE);
                                                tvCaracteristicas.setVisibility(View.GONE);
                                            } else {
                                                tvCaracteristicasTit.setVisibility(View.GONE);
                                                tvCaracteristicas.setVisibility(View.GONE);
                                            }
                                            break;
                                        // Uses the same icon rules as case 1. Here a present
                                        // CARACTERISTICAS shows its title and text.
                                        case 2:
                                            adView.setVisibility(View.GONE);
                                            // GRADO here is parsed the same way and shows the same
                                            // icons as in case 1.
                                            switch (Integer.valueOf(String.valueOf(documentSnapshot.get("GRADO")))) {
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
                                            }
                                            // PROFUNDIDAD here uses the same mapping as in case 1.
                                            switch (Integer.valueOf(String.valueOf(documentSnapshot.get("PROFUNDIDAD")))) {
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
                                            }
                                            // MOXA uses the same rule as in case 1.
                                            switch (Integer.valueOf(String.valueOf(documentSnapshot.get("MOXA")))) {
                                                case 0:
                                                    ivMoxa.setVisibility(View.GONE);
                                                    break;
                                                default:
                                                    ivMoxa.setVisibility(View.VISIBLE);
                                            }
                                            // VAC uses the same rule as in case 1.
                                            switch (Integer.valueOf(String.valueOf(documentSnapshot.get("VAC")))) {
                                                case 0:
                                                    ivVac.setVisibility(View.GONE);
                                                    break;
                                                default:
                                                    ivVac.setVisibility(View.VISIBLE);
                                            }
                                            // PRECAUCION_ICON uses the same rule as in case 1.
                                            switch (Integer.valueOf(String.valueOf(documentSnapshot.get("PRECAUCION_ICON")))) {
                                                case 0:
                                                    ivPrecaucion.setVisibility(View.GONE);
                                                    tvPrecaucionTit.setVisibility(View.GONE);
                                                    tvPrecaucion.setVisibility(View.GONE);
                                                    break;
                                                default:
                                                    ivPrecaucion.setVisibility(View.VISIBLE);
                                                    tvPrecaucionTit.setVisibility(View.VISIBLE);
                                                    tvPrecaucion.setVisibility(View.VISIBLE);
                                            }
                                            // A present CARACTERISTICAS shows the title and text
                                            // here, and an absent one hides both.
                                            natura = String.valueOf(documentSnapshot.get("CARACTERISTICAS"));
                                            if (natura.equals("null")) {
                                                tvCaracteristicasTit.setVisibility(View.GONE);
                                                tvCaracteristicas.setVisibility(View.GONE);
                                            } else {
                                                tvCaracteristicasTit.setVisibility(View.VISIBLE);
                                                tvCaracteristicas.setVisibility(View.VISIBLE);
                                            }
                                            break;
                                    }
                                } else {
                                    //VIEW ADVIEW :: INI
                                    adRequest = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();
                                    // Each unpaid page loads its own ad each time its view is
                                    // built, since every fragment inflates its own AdView.
                                    adView.loadAd(adRequest);
                                    Log.i(getLineNumber() + " | " + T + "| INFO  |", "ActividadDetallePuntos :: AdView:  Se cargo un anuncio");
                                    adView.setVisibility(View.VISIBLE);
                                    // The icons follow the same rules as in the paid cases, and
                                    // the same NumberFormatException applies when a field is
                                    // missing or not a whole number.
                                    switch (Integer.valueOf(String.valueOf(documentSnapshot.get("GRADO")))) {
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
                                    }
                                    switch (Integer.valueOf(String.valueOf(documentSnapshot.get("PROFUNDIDAD")))) {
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
                                    }
                                    switch (Integer.valueOf(String.valueOf(documentSnapshot.get("MOXA")))) {
                                        case 0:
                                            ivMoxa.setVisibility(View.GONE);
                                            break;
                                        default:
                                            ivMoxa.setVisibility(View.VISIBLE);
                                    }
                                    switch (Integer.valueOf(String.valueOf(documentSnapshot.get("VAC")))) {
                                        case 0:
                                            ivVac.setVisibility(View.GONE);
                                            break;
                                        default:
                                            ivVac.setVisibility(View.VISIBLE);
                                    }
                                    switch (Integer.valueOf(String.valueOf(documentSnapshot.get("PRECAUCION_ICON")))) {
                                        case 0:
                                            ivPrecaucion.setVisibility(View.GONE);
                                            tvPrecaucionTit.setVisibility(View.GONE);
                                            tvPrecaucion.setVisibility(View.GONE);
                                            break;
                                        default:
                                            ivPrecaucion.setVisibility(View.VISIBLE);
                                            tvPrecaucionTit.setVisibility(View.VISIBLE);
                                            tvPrecaucion.setVisibility(View.VISIBLE);
                                    }
                                    // Same "null" check for CARACTERISTICAS as in the paid cases.
                                    natura = String.valueOf(documentSnapshot.get("CARACTERISTICAS"));
                                    if (natura.equals("null")) {
                                        tvCaracteristicasTit.setVisibility(View.GONE);
                                        tvCaracteristicas.setVisibility(View.GONE);
                                    } else {
                                        tvCaracteristicasTit.setVisibility(View.GONE);
                                        tvCaracteristicas.setVisibility(View.GONE);
                                    }

                                }
                            } else {
                                // Logged when the fragment was detached before the page's document
                                // arrived.
                                Log.e(getLineNumber() + " | " + T + "| ERROR |", "ActividadDetallePuntos :: PlaceholderFragment :: onCreateView :: NotFoundException: hubo error");
                            }
                        }
                    });

            // A separate read of the same document, attached only to log its failure.
            meridianosRef.get()
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            Log.e(getLineNumber() + " | " + T + "| ERROR  |", "ActividadDetallePuntos :: onCreateView :: onFailure :: Was not possible to load the document. Exception => " + e);
                        }
                    });
            // Returned before any read completes. The listeners above write into the views of this
            // same inflated layout.
            return view;
        }

        /**
         * Clears Glide's app-wide memory cache, not only this page's images. Given the pager's
         * behavior, this happens on every page change.
         */
        @Override
        public void onPause() {
            super.onPause();
            Log.v(getLineNumber() + " | " + T + "| VERBOSE|", "ActividadDetallePuntos :: PlaceholderFragment :: onPause called");
            // getContext is non-null here because onPause runs while the fragment is still
            // attached.
            Glide.get(getContext()).clearMemory();
        }

        @Override
        public void onDestroy() {
            // Releases the fragment's Firestore handles, views and cached strings once it is
            // destroyed.
            super.onDestroy();
            Log.v(getLineNumber() + " | " + T + "| VERBOSE|", "ActividadDetallePuntos :: PlaceholderFragment :: onDestroy called");

            db = null;
            meridianosRef = null;
            meridianosRefES = null;
            meridianosRefEN = null;
            meridianosRefPT = null;
            usuariosRef = null;
            favoritosRef = null;
            ivIlustracion = null;
            ivRender = null;
            ivTextoIdioma = null;
            ivGrado90 = null;
            ivGrado45 = null;
            ivGrado15 = null;
            ivProf = null;
            ivMed = null;
            ivSup = null;
            ivMoxa = null;
            ivVac = null;
            ivPrecaucion = null;
            natura = null;
            Language = null;
            _ID = null;
            ILUSTRA_PUNTO = null;
            NOMBRE = null;
            NOMCHINO = null;
            render = null;
            textoIdioma = null;
            ilustracion_punto = null;
            fav_heart = null;
            PUNTO_ES = null;
            PUNTO_EN = null;
            PUNTO_PT = null;
            textNeedToLogin = null;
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
            // Clears the shared static slot only. Fragments already created keep their arguments
            // through setArguments.
            args = null;
            view = null;
            pt = 0;
            ptEsquema = 0;
            resIlustracion = 0;
            resRender = 0;
            resTextoIdioma = 0;
            calendar = null;
            time = null;
            adView = null;
            adRequest = null;
            claseFavoritos = null;

            // These calls only ask the runtime to run finalizers and collect garbage, and it may
            // do so later or not at all.
            System.runFinalization();
            Runtime.getRuntime().gc();
            System.gc();
        }
    }
}
