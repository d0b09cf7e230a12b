/*
 * Shows a swipeable series of point detail pages, one per id in a JSON list that earlier code
 * saved in the "detallesBusqueda" preferences together with a page count, a starting page and a
 * flag. The activity reads those preferences, builds a ViewPager whose adapter creates one
 * PlaceholderFragment per id, and on its first resume jumps to the saved starting page. Each
 * fragment loads its document from the Firestore collection picked by the saved language, fills
 * texts, icons and images, and shows or toggles a favorite stored under usuarios/<uid>/favoritos.
 * Selecting a page copies that document's ILUSTRA_PUNTO, PUNTO and _ID into the "getSection"
 * preferences, and the floating button opens a ListaEsquemas dialog. The preferences must exist
 * before the activity starts, and "count" must not exceed the length of the list.
 */
package zendeto.com.acupoint10.Actividades;

import android.annotation.SuppressLint;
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
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import zendeto.com.acupoint10.Clases.ClaseFavoritos;
import zendeto.com.acupoint10.Dialogos.ListaEsquemas;
import zendeto.com.acupoint10.R;

/**
 * onCreate reads the saved page data and then wires the pager, the page listener, the arrow
 * buttons and the floating button, in that order. onResume performs the one-time jump to the
 * starting page, and onDestroy drops every view and listener reference.
 */
public class ActividadDetallePuntosBusqueda extends AppCompatActivity {

    // Esta clase hereda de appcompatActivity
    private String tag = "SCH8--";
    // shared preferences
    private int posPunto1;
    /**
     * Holds 0 until the delayed jump in onResume has run. onCreate loads it from preferences, so a
     * stored 1 skips the jump entirely. The jump sets it to 1 only in memory and never writes it
     * back.
     */
    private int flag1;
    private FloatingActionButton fab;
    private ImageButton btnNext, btnPrev;
    private ActionBar actionBar;
    private View decorView;
    private FragmentManager fragmentManager;
    /**
     * Created in setupViewPager; onPageSelected and getCount rely on it, and the page-0 check in
     * setupViewPagerAdapter reads its count.
     */
    private SectionsPagerAdapter mSectionsPagerAdapter;
    private ViewPager mViewPager;

    /**
     * Must run before setupViewPagerAdapter and onResume, which both dereference mViewPager. With
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches RESUMED; the pages kept
     * beside it stop at STARTED.
     */
    private void setupViewPager() {
        //noinspection deprecation
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mViewPager = findViewById(R.id.container1);
        // Keeps one page alive on each side of the current one. Because the adapter is a
        // FragmentStatePagerAdapter, pages farther away are destroyed with only their state saved,
        // so their onCreateView and its Firestore reads run again when the user returns to them.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(mSectionsPagerAdapter);
    }

    /**
     * Maps the "Language" preference to a Firestore collection name. For example, "español" gives
     * MeridianosES and "português" gives MeridianosPT. Any other text, including the default
     * "English" used when the key is absent, gives MeridianosEN. The fragment below keeps its own
     * copy of this mapping, so a change must be made in both places.
     */
    private String DATABASE_NAME() {
        SharedPreferences spLanguage = getSharedPreferences("spLanguage", Context.MODE_PRIVATE);
        String dbName;
        // The switch compares exact strings, so the accents and lowercase must match what the
        // language screen stores; a stored "Español" would fall through to English.
        String Language = spLanguage.getString("Language", "English");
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
        return dbName;
    }

    /**
     * Call after setupViewPager, because the listener is attached to mViewPager. The listener does
     * not load the page itself; it only records which document is selected, so that the later
     * state in "getSection" matches the visible page.
     */
    private void setupViewPagerAdapter() {
        // Al cambiar de página se guarda en "getSection" el punto seleccionado
        ViewPager.OnPageChangeListener alElegir = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                // arraylist posPuntos json
                SharedPreferences spArrayPos = getSharedPreferences("detallesBusqueda", Context.MODE_PRIVATE);
                Gson ArrayListgson = new Gson();
                String jsonPuntos = spArrayPos.getString("ArrayPosPuntos", "");
                Log.d(tag + "| DEBUG |", "ActividadDetallePuntosBusqueda :: SectionsPagerAdapter :: getItem :: ArrayPosPuntos json => " + jsonPuntos);

                // Crear un nuevo arraylist
                ArrayList<String> puntos = new ArrayList<>();
                // With an empty or absent JSON the list stays empty, and puntos.get(position)
                // below then throws IndexOutOfBoundsException. The same happens when position is
                // past the end of a shorter list.
                if (jsonPuntos.isEmpty()) {
                    Log.d(tag + "| DEBUG |", "ActividadDetallePuntosBusqueda :: SectionsPagerAdapter :: getItem :: Error al cargar json => ");
                } else {

                    // aquí se debe pasar el json a un array de strings con gson
                    puntos.addAll(ArrayListgson.fromJson(jsonPuntos, new TypeToken<List<String>>() {
                    }.getType()));
                }

                // Parsing throws NumberFormatException for a non-numeric entry before any
                // Firestore read starts. The parsed value is used only in the log line below.
                int pos = Integer.parseInt(puntos.get(position));

                // se arregla el shared preferences del get section con el punto y el idioma
                Log.d(tag + "| DEBUG |", "ActividadDetallePuntos :: setupViewPagerAdapter :: onPageSelected :: Valor de pos => " + pos + ", position => " + position);

                // The raw list text is the document id here, while the fragment uses
                // String.valueOf of the parsed int. For an entry such as "12" both are "12"; for
                // "05" this read uses "05" and the fragment uses "5".
                String puntoEsquema = puntos.get(position);

                // The read completes asynchronously, and its success callback runs on the main
                // thread. A fast swipe can therefore start several reads whose results arrive in
                // any order, and the last one to finish decides what "getSection" holds.
                FirebaseFirestore db = FirebaseFirestore.getInstance();
                DocumentReference meridianosRef = db.collection(DATABASE_NAME())
                        .document(puntoEsquema);
                // query para sacar el punto
                meridianosRef.get()
                        .addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                            @Override
                            public void onSuccess(DocumentSnapshot documentSnapshot) {
                                // requireNonNull throws inside the callback when the document or
                                // its ILUSTRA_PUNTO field is missing, and likewise below for _ID,
                                // so nothing is written. PUNTO goes through String.valueOf
                                // instead, so a missing PUNTO is stored as the text "null".
                                String section1 = Objects.requireNonNull(Objects.requireNonNull(documentSnapshot).get("ILUSTRA_PUNTO")).toString();
                                String _ID = Objects.requireNonNull(documentSnapshot.get("_ID")).toString();
                                Log.d(tag + "| DEBUG |", "ActividadDetallePuntos :: setupViewPagerAdapter :: onPageSelected :: Esto se pasa a ListaEsquemas con \"getSection\";" +
                                        "\nILUSTRA_PUNTO: " + section1);
                                SharedPreferences spSelected = getSharedPreferences("getSection", Context.MODE_PRIVATE);
                                // The lint warning is suppressed because apply() is called a few
                                // lines below; apply writes to memory at once and to disk in the
                                // background.
                                @SuppressLint("CommitPrefEdits") SharedPreferences.Editor editorElegido = spSelected.edit();
                                editorElegido.putString("ILUSTRA_PUNTO", section1);
                                editorElegido.putString("PUNTO", String.valueOf(documentSnapshot.get("PUNTO")));
                                editorElegido.putString("_ID", _ID);
                                //Aplicar los cambios
                                editorElegido.apply();
                            }
                        });

                // This second get() is a separate read of the same document; the listener on it
                // only logs when that read fails.
                meridianosRef.get()
                        .addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                Log.d(tag + "| DEBUG |", "ActividadDetallePuntos :: setupViewPagerAdapter :: onPageSelected :: onFailure :: Exception =>  " + e);
                            }

                        });

            }
        };
        // Registered after the adapter is set, so the pages created while the pager is first laid
        // out do not trigger it; only later page changes and the explicit call below do.
        mViewPager.addOnPageChangeListener(alElegir);
        // Page 0 is already shown, so the jump in onResume selects nothing: select it here.
        if (posPunto1 == 0 && mSectionsPagerAdapter.getCount() > 0) alElegir.onPageSelected(0);
    }

    /**
     * Each arrow moves the pager by one page with a smooth scroll. ViewPager clamps the target to
     * the range 0 to count-1, so a press past either end leaves the page unchanged.
     */
    private void setupNavigationButtons() {

        btnNext = findViewById(R.id.btn_next);

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With 5 pages and page 4 showing, 4 + 1 = 5 is clamped back to 4, so nothing
                // changes and onPageSelected does not fire.
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
            }
        });

        btnPrev = findViewById(R.id.btn_prev);
        btnPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On page 0 the target -1 is clamped to 0 and nothing changes.
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1, true);
            }
        });
    }

    /**
     * A new dialog instance is created on every click and shown with the tag
     * "DialogListaCategoria" through the activity's own fragment manager.
     */
    private void setupFab() {
        fab = findViewById(R.id.fab_detalle);
        fab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Log.i(tag + "| INFO  |", "ActividadDetallePuntos :: setupFab :: Le di clic en el ActividadDetallePuntos al punto flotante y llamé al diálogo ListaEsquemas");
                // The fragment manager is fetched again on each click instead of once in setup;
                // onDestroy clears this field.
                fragmentManager = getSupportFragmentManager();
                ListaEsquemas showDialog = new ListaEsquemas();
                showDialog.show(fragmentManager, "DialogListaCategoria");

            }
        });
    }

    /**
     * Runs after onCreate and again whenever the activity returns to the foreground. The flag
     * stops later resumes from moving the user back to the starting page.
     */
    @Override
    protected void onResume() {
        // El valor de flag se inicializa en 0 y cuando ya se carga se le pone 1 a la bandera
        super.onResume();
        Log.v(tag + "| FLOW  |", "ActividadDetallePuntos :: onResume called");
        // For example, with posPunto1 = 3 and flag1 = 0, page 3 is shown about 10 ms after the
        // first resume, onPageSelected(3) fires and writes "getSection", and flag1 becomes 1.
        if (flag1 == 0) {
            // The jump is posted to the pager's message queue instead of run directly, so it
            // happens after the current resume pass has finished.
            mViewPager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mViewPager.setCurrentItem(posPunto1);
                    flag1 = 1;
                }
            }, 10);
        }
    }

    /**
     * Orientation is requested before super.onCreate and setContentView. The preferences are read
     * before the pager is built, because setupViewPagerAdapter reads posPunto1 to decide whether
     * page 0 must be selected by hand.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        // PHONE_TYPE_NONE means the device reports no telephony radio. requireNonNull throws if
        // the telephony service is unavailable.
        if (Objects.requireNonNull(tm).getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);


        super.onCreate(savedInstanceState);
        setContentView(R.layout.actividad_detalle_puntos);
        setTheme(R.style.AppTheme_AppCompat_Light_NoActionBar);
        // Oculta la Action Bar
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        // Pantalla completa: oculta la barra de estado
        //Se pone decor: para que el "sistema pueda acceder a la vista actual en la jerarquía de vistas"
        decorView = getWindow().getDecorView();
        // SYSTEM_UI_FLAG_IMMERSIVE exists from API 19, so older versions keep the status bar.
        if (Build.VERSION.SDK_INT >= 19) {
            int uiOptions =
                    View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE;
            decorView.setSystemUiVisibility(uiOptions);
        }
        // "posPunto1" is the index of the starting page in the saved list, not a document id.
        // "flag1" defaults to 0, which allows the first jump.
        SharedPreferences spData = getSharedPreferences("detallesBusqueda", Context.MODE_PRIVATE);
        posPunto1 = spData.getInt("posPunto1", 0);
        flag1 = spData.getInt("flag1", 0);

        // These four steps must keep this order: the pager must exist before its listener and the
        // arrow buttons use it.
        setupViewPager();
        setupViewPagerAdapter();
        // que pasa al dar clic en el boton siguiente
        setupNavigationButtons();
        setupFab();

    }

    /**
     * Listeners are detached before the fields are cleared, because setOnClickListener(null) needs
     * the button references that are nulled next.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        tag = null;
        btnNext.setOnClickListener(null);
        btnPrev.setOnClickListener(null);
        btnNext = null;
        btnPrev = null;
        posPunto1 = 0;
        flag1 = 0;
        mSectionsPagerAdapter = null;
        mViewPager = null;
        actionBar = null;
        decorView = null;
        fab = null;
        fragmentManager = null;
        // runFinalization and gc only ask the runtime to collect; the runtime decides whether and
        // when to do it.
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * Adaptador del ViewPager: entrega un PlaceholderFragment por cada punto de la lista guardada
     * en "detallesBusqueda".
     */
    private class SectionsPagerAdapter extends FragmentStatePagerAdapter {

        // Constructor
        SectionsPagerAdapter(FragmentManager fm, int behavior) {
            // The behavior flag is passed through unchanged; setupViewPager always passes
            // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT.
            super(fm, behavior);
        }

        // Regresa el Fragment correspondiente a la posición del ViewPager

        @Override
        public Fragment getItem(int position) {
            //Aquí traemos los caso de los valores de los puntos en el array list

            Gson ArrayListgson = new Gson();
            // getItem reads and parses the whole JSON list for each page it creates, then hands
            // the fragment the id at this position as an int together with the current collection
            // name. For example, with the list ["7","12"] and position 1, the fragment gets 12 and
            // later loads document "12".
            SharedPreferences spArrayPos = getSharedPreferences("detallesBusqueda", Context.MODE_PRIVATE);
            String jsonPuntos = spArrayPos.getString("ArrayPosPuntos", "");
            Log.d(tag + "| DEBUG |", "ActividadDetallePuntosBusqueda :: SectionsPagerAdapter :: getItem :: ArrayPosPuntos json => " + jsonPuntos + "position => " + position);

            // Crear un nuevo arraylist
            ArrayList<String> puntos = new ArrayList<>();
            // An empty JSON leaves the list empty, so the get(position) on the return line throws
            // IndexOutOfBoundsException whenever count is above 0.
            if (jsonPuntos.isEmpty()) {
                Log.d(tag + "| DEBUG |", "ActividadDetallePuntosBusqueda :: SectionsPagerAdapter :: getItem :: Error al cargar json => ");
            } else {

                // aquí se debe pasar el json a un array de strings con gson
                puntos.addAll(ArrayListgson.fromJson(jsonPuntos, new TypeToken<List<String>>() {
                }.getType()));
            }
            // se regresa la base de datos (Español, Inglés o portugués) y el punto (Se saca del array list)
            return PlaceholderFragment.newInstance(Integer.parseInt(puntos.get(position)), DATABASE_NAME());
        }

        /**
         * The page count comes from a separate "count" key and is not taken from the list. The two
         * must agree: with a list of 4 ids and count 6, pages 4 and 5 throw in getItem, and with
         * count 0 the pager shows nothing.
         */
        @Override
        public int getCount() {

            // The same preferences file as the id list; both keys must be written by the code that
            // starts this activity.
            SharedPreferences spArrayPos = getSharedPreferences("detallesBusqueda", Context.MODE_PRIVATE);

            // TAMAÑO DEL ARRAY LIST
            return spArrayPos.getInt("count", 0);


        }

    }

    /**
     * Un fragmento que muestra el detalle de un punto.
     */
    public static class PlaceholderFragment extends Fragment {

        /**
         * Claves de los argumentos: idioma y número del punto.
         */
        private static final String ARG_LANGUAGUE = "ARG_LANGUAGUE";
        /**
         * The field is static, so every instance shares it and each newInstance call replaces it.
         * Each fragment keeps its own Bundle through setArguments, so replacing or clearing this
         * field does not change the arguments of fragments that already exist.
         */
        private static Bundle args;
        private static final String ARG_SECTION_NUMBER = "section_number";
        /**
         * Stays 0 if the fragment has no arguments, and the fragment then loads document "0".
         */
        private int index;

        private int pt, ptEsquema, resIlustracion, resRender, resTextoIdioma;
        private ProgressBar mProgressBar;
        // Layouts del fragmento
        private View v;
        /**
         * Log prefix; onCreateView also puts the calling line number in front of it.
         */
        private String tag = "SCH8--";
        private TextView tvPuntoDetalle, tvNombreDetalle, tvNombreChinoDetalle, tvNomIdioma, tvUbicacionDetalle, tvUsosDetalle, tvPrecaucion, tvCaracteristicas, tvPrecaucionTit, tvCaracteristicasTit;
        /**
         * These strings are filled by the document read in onCreateView and later read by the
         * favorite click handlers, so the handlers see the values of the most recent successful
         * read.
         */
        private String natura, puntoEsquema, _ID, ILUSTRA_PUNTO, NOMBRE, NOMCHINO, render, textoIdioma, ilustracion_punto, PUNTO_ES,
                PUNTO_EN, PUNTO_PT, Language, id1, fav_heart;
        private FirebaseFirestore db;
        private ImageView ivIlustracion, ivRender, ivTextoIdioma, ivGrado90, ivGrado45, ivGrado15, ivProf, ivMed, ivSup, ivMoxa, ivVac, ivPrecaucion, btnFav, btnNoFav;
        private SharedPreferences spLanguage;

        /**
         * The ES, EN and PT references are created only when the not-favorite button is pressed.
         */
        private DocumentReference meridianosRef, meridianosRefES, meridianosRefEN, meridianosRefPT, usuariosRef, favoritosRef;
        private FirebaseAuth mAuth;
        private FirebaseUser currentUser;

        /**
         * Used only when a favorite is saved, to stamp the moment of the save.
         */
        private Calendar calendar;
        private ClaseFavoritos claseFavoritos;
        private Date time;

        /**
         * The framework re-creates fragments through the public no-argument constructor, so it
         * must stay empty; the page data comes through the arguments Bundle instead.
         */
        public PlaceholderFragment() {
        }

        /** Returns a new instance of this fragment for the given section
         number.*/
        static PlaceholderFragment newInstance(int sectionNumber, String Language) {
            // Values go into the arguments Bundle because it survives re-creation of the fragment,
            // while ordinary fields are lost.
            PlaceholderFragment fragment = new PlaceholderFragment();
            args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            args.putString(ARG_LANGUAGUE, Language);
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * Only reads the point number here; the collection name stored under ARG_LANGUAGUE is not
         * read back, because onCreateView asks DATABASE_NAME again.
         */
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Without arguments the index keeps its default 0.
            if (getArguments() != null) {
                index = getArguments().getInt(ARG_SECTION_NUMBER);
            }
            Log.w(tag + "| FLOW  |", "ActividadDetallePuntos :: PlaceholderFragment :: onCreate called con index => " + index);
        }

        /**
         * Binds the views, starts the document read and returns at once; the texts, images and
         * icons are filled later in the read's success callback, and the progress bar stays
         * visible until then.
         */
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            // attachToRoot is false because the ViewPager adds the returned view to its container
            // itself.
            v = inflater.inflate(R.layout.fragmento_detalle_puntos_busqueda, container, false);

            // getLineNumber is called directly from here, so its frame index points at this line.
            Log.w(getLineNumber() + " | " + tag + "| FLOW  |", "ActividadDetallePuntos :: PlaceholderFragment :: onCreateView called");

            // llamamos los views
            ivIlustracion = v.findViewById(R.id.ivIlustracion);
            ivRender = v.findViewById(R.id.ivRender);
            ivTextoIdioma = v.findViewById(R.id.ivTextoIdioma);
            tvPuntoDetalle = v.findViewById(R.id.tvPuntoDetalle);
            tvNombreDetalle = v.findViewById(R.id.tvNombreDetalle);
            tvNombreChinoDetalle = v.findViewById(R.id.tvNombreChinoDetalle);
            tvNomIdioma = v.findViewById(R.id.tvNomIdioma);
            tvUbicacionDetalle = v.findViewById(R.id.tvUbicacionDetalle);
            tvUsosDetalle = v.findViewById(R.id.tvUsosDetalle);
            tvPrecaucion = v.findViewById(R.id.tvPrecaucionDetalle);
            tvCaracteristicas = v.findViewById(R.id.tvNaturaleza);
            tvPrecaucionTit = v.findViewById(R.id.tituloPrecaucion);
            tvCaracteristicasTit = v.findViewById(R.id.tituloCaracteristica);
            ivGrado90 = v.findViewById(R.id.grados90);
            ivGrado45 = v.findViewById(R.id.grados45);
            ivGrado15 = v.findViewById(R.id.grados15);
            ivProf = v.findViewById(R.id.prof);
            ivMed = v.findViewById(R.id.med);
            ivSup = v.findViewById(R.id.sup);
            ivMoxa = v.findViewById(R.id.moxa);
            ivVac = v.findViewById(R.id.vac);
            ivPrecaucion = v.findViewById(R.id.precuacion);
            btnFav = v.findViewById(R.id.btn_fav);
            btnNoFav = v.findViewById(R.id.btn_nofav);

            // Para el progress bar
            mProgressBar = v.findViewById(R.id.progressBarDetalleMeridianos);

            // The document id is the decimal text of the int, so an entry such as "05" in the
            // saved list becomes "5".
            puntoEsquema = String.valueOf(index);
            Log.w(tag + "| FLOW  |", "ActividadDetallePuntos :: PlaceholderFragment :: onCreateView ::  puntoEsquema => " + puntoEsquema);

            // para acceder a la base de datos FIREBASE meridianos
            db = FirebaseFirestore.getInstance();
            // The collection depends on the language that is saved when the view is created, so a
            // language change shows only in pages created after it.
            meridianosRef = db.collection(DATABASE_NAME())
                    .document(puntoEsquema);
            // query de los puntos
            meridianosRef.get()
                    .addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                        // SetTextI18n is suppressed because the texts are raw field values from
                        // the database.
                        @SuppressLint({"SetTextI18n"})
                        @Override
                        public void onSuccess(DocumentSnapshot documentSnapshot) {
                            // The callback can arrive after the fragment has been detached; then
                            // the views must not be touched, and only a log line is written.
                            if (getActivity() != null) {
                                // requireNonNull throws if the snapshot itself is null. For a
                                // missing field, snapshot.get returns null and String.valueOf
                                // turns it into the text "null", which is what the text views
                                // below then show.
                                DocumentSnapshot snapshot = Objects.requireNonNull(documentSnapshot);
                                // luego se lee el documento para asignar valores a los campos
                                tvPuntoDetalle.setText(String.valueOf(snapshot.get("PUNTO")));
                                // próxima propiedad, nombre
                                tvNombreDetalle.setText(String.valueOf(snapshot.get("NOMBRE")));
                                // próxima propiedad, nombre chino
                                tvNombreChinoDetalle.setText(String.valueOf(snapshot.get("NOMCHINO")));
                                // NOM_IDIOMA
                                tvNomIdioma.setText(String.valueOf(snapshot.get("NOM_IDIOMA")));
                                // ubicacion
                                tvUbicacionDetalle.setText(String.valueOf(snapshot.get("UBICACION")));
                                // usos
                                tvUsosDetalle.setText(String.valueOf(snapshot.get("USOS")));
                                // precaucion
                                tvPrecaucion.setText(String.valueOf(snapshot.get("PRECAUCION_TEXT")));
                                // caracteristicas
                                tvCaracteristicas.setText(String.valueOf(snapshot.get("CARACTERISTICAS")));

                                // para calcular con el punto ID
                                _ID = String.valueOf(snapshot.get("_ID"));

                                // nombre del documento del punto en favoritos
                                ILUSTRA_PUNTO = String.valueOf(snapshot.get("ILUSTRA_PUNTO"));
                                // para guardar el nombre del punto en favoritos
                                NOMBRE = String.valueOf(snapshot.get("NOMBRE"));
                                // para guardar el nombre chino del punto en favoritos
                                NOMCHINO = String.valueOf(snapshot.get("NOMCHINO"));
                                // para cargar el render
                                render = String.valueOf(snapshot.get("RENDER_PUNTO"));
                                // para cargar el texto idioma
                                textoIdioma = String.valueOf(snapshot.get("TEXT_PUNTO"));
                                // para cargar la ilustracion pero tener como comprobación para la foto que está en URL
                                ilustracion_punto = String.valueOf(snapshot.get("ILUSTRACION"));
                                // The three image values are either drawable resource names or
                                // text that Glide loads directly; the choice is made further down.
                                Log.i(tag + "| INFO  |", "ActividadDetallePuntos :: PlaceholderFragment" + "\nrender URL: " + render +
                                        "\ntexto URL : " + textoIdioma + "\nilustracion URL: " + ilustracion_punto);


                                // Para saber quien está conectado y traer todo lo de la aplicación con el id del usuario
                                String uid = getUserID();
                                // getUserID throws if nobody is signed in, which stops the rest of
                                // this callback, including the favorite setup and the image
                                // loading.
                                usuariosRef = db.collection("usuarios").document(uid);

                                ptEsquema = pt - 1;

                                Log.i(tag + "| INFO  |", "ActividadDetallePuntos :: es el punto antes de entrar a favorito: " + ILUSTRA_PUNTO + ", pt es: " + ptEsquema);
                                //  ir a usuarios/id del usuario logueado/favoritos/nombre del punto y posteriormente get data

                                btnNoFav.setVisibility(View.VISIBLE);
                                // The not-favorite button is shown before the favorite lookup
                                // returns, so a missing favorite document or a failed lookup
                                // leaves the point shown as not favorite.
                                btnFav.setVisibility(View.GONE);
                                // get data
                                favoritosRef = usuariosRef.collection("favoritos").document(ILUSTRA_PUNTO);
                                Log.i(tag + "| INFO  |", "ActividadDetallePuntos :: Acabo de crear la colección \"favoritos\".");
                                // Realiza una consulta a firebase sobre el valor de "deleted" ("1" favorito, otro valor no favorito)
                                // para saber si este punto se encuentra en la colección de favoritos
                                // EL VALOR SE ENCUENTRA EN FIREBASE
                                favoritosRef.get()
                                        .addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                                            // The heart follows the "deleted" field of
                                            // usuarios/<uid>/favoritos/<ILUSTRA_PUNTO>.
                                            @Override
                                            public void onSuccess(DocumentSnapshot documentSnapshot) {

                                                if (getActivity() != null) {
                                                    if (Objects.requireNonNull(documentSnapshot).exists()) {
                                                        // String.valueOf gives "1" both for a stored text
                                                        // "1" and for a stored number 1, so either form
                                                        // counts as favorite; any other value, and a missing
                                                        // field ("null"), counts as not favorite.
                                                        fav_heart = String.valueOf(documentSnapshot.get("deleted"));
                                                        if (fav_heart.equals("1")) {
                                                            btnNoFav.setVisibility(View.GONE);
                                                            btnFav.setVisibility(View.VISIBLE);
                                                        } else {
                                                            btnNoFav.setVisibility(View.VISIBLE);
                                                            btnFav.setVisibility(View.GONE);
                                                        }

                                                    } else {
                                                        // A missing document keeps the not-favorite state
                                                        // set before the lookup.
                                                        Log.i(tag + "| INFO  |", "ActividadDetallePuntos :: No such document");
                                                    }

                                                } else {
                                                    Log.d(tag + "| INFO  |", "ActividadDetallePuntos :: PlaceholderFragment :: favoritosRef.get().addOnCompleteListener :: NotFoundException: hubo error");
                                                }
                                            }
                                        });

                                // A separate read of the same favorite document; the listener on
                                // it only logs when that read fails.
                                favoritosRef.get()
                                        .addOnFailureListener(new OnFailureListener() {
                                            @Override
                                            public void onFailure(@NonNull Exception e) {
                                                Log.e(tag + "| ERROR  |", "ActividadDetallePuntos :: onFailure :: Exception => " + e);
                                            }
                                        });

                                // Cuando se encuentra con el botón clic Favorito (Regresar a no Favorito)
                                btnFav.setOnClickListener(new View.OnClickListener() {
                                    // The buttons are switched before the write completes, and no
                                    // listener watches the result, so the heart does not change
                                    // back if the update fails.
                                    @Override
                                    public void onClick(View v) {
                                        // Se cambia "deleted" a "0" y el botón para que cargue no favorito
                                        btnNoFav.setVisibility(View.VISIBLE);
                                        btnFav.setVisibility(View.GONE);
                                        // update changes only "deleted" and keeps the other fields
                                        // of the favorite document.
                                        usuariosRef.collection("favoritos").document(ILUSTRA_PUNTO).update("deleted", "0");
                                        Log.i(tag + "| INFO  |", "ActividadDetallePuntos :: se oprimió el boton Favorito para el "
                                                + "punto: " + ILUSTRA_PUNTO +
                                                ", para que ya no sea favorito, se llamó a setNoFavorito y se le pasó el punto");
                                    }
                                });

                                // Cuando se encuentra con el botón clic No favorito (pasar a Favorito)
                                btnNoFav.setOnClickListener(new View.OnClickListener() {
                                    // Collects the PUNTO field of the same document id in the ES,
                                    // EN and PT collections by nesting three reads, so PUNTO_ES
                                    // and PUNTO_EN are set before the PT callback builds the
                                    // favorite. If any of the three reads fails, the later ones
                                    // never start and nothing is saved.
                                    @Override
                                    public void onClick(View v) {
                                        // The three collections are named directly here, not
                                        // through DATABASE_NAME, because every language version is
                                        // needed whichever language is active.
                                        meridianosRefES = db.collection("MeridianosES")
                                                .document(puntoEsquema);
                                        // puntos
                                        meridianosRefES.get()
                                                .addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                                                    @Override
                                                    public void onSuccess(DocumentSnapshot documentSnapshot) {
                                                        // Each level checks that the fragment is still
                                                        // attached before it reads the snapshot or starts
                                                        // the next read.
                                                        if (getActivity() != null) {
                                                            PUNTO_ES = String.valueOf(Objects.requireNonNull(documentSnapshot).get("PUNTO"));
                                                            // nombre en inglés
                                                            meridianosRefEN = db.collection("MeridianosEN")
                                                                    .document(puntoEsquema);
                                                            meridianosRefEN.get()
                                                                    .addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                                                                        @Override
                                                                        public void onSuccess(DocumentSnapshot documentSnapshot) {
                                                                            if (getActivity() != null) {
                                                                                // A missing PUNTO field is saved as the text "null",
                                                                                // as in the Spanish read.
                                                                                PUNTO_EN = String.valueOf(Objects.requireNonNull(documentSnapshot).get("PUNTO"));
                                                                                // nombre en portugués
                                                                                meridianosRefPT = db.collection("MeridianosPT")
                                                                                        .document(puntoEsquema);
                                                                                meridianosRefPT.get()
                                                                                        .addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                                                                                            @Override
                                                                                            public void onSuccess(DocumentSnapshot documentSnapshot) {
                                                                                                if (getActivity() != null) {
                                                                                                    // Last read of the chain; only its success builds
                                                                                                    // the favorite and writes it.
                                                                                                    PUNTO_PT = String.valueOf(Objects.requireNonNull(documentSnapshot).get("PUNTO"));

                                                                                                    // Fecha en que se guarda el favorito
                                                                                                    calendar = Calendar.getInstance();
                                                                                                    // Device time at the moment of the save.
                                                                                                    time = calendar.getTime();
                                                                                                    // Built from the fields cached by the most recent
                                                                                                    // document read and the three names collected above.
                                                                                                    claseFavoritos = new ClaseFavoritos("1", _ID, ILUSTRA_PUNTO, PUNTO_ES, PUNTO_EN, PUNTO_PT, NOMBRE, NOMCHINO, time);
                                                                                                    // Se guarda el punto como favorito ("1")
                                                                                                    btnNoFav.setVisibility(View.GONE);
                                                                                                    btnFav.setVisibility(View.VISIBLE);
                                                                                                    // set replaces the whole document under
                                                                                                    // ILUSTRA_PUNTO, including one that an earlier
                                                                                                    // unfavorite left with "deleted" set to "0". No
                                                                                                    // listener watches the result of the write.
                                                                                                    usuariosRef.collection("favoritos").document(ILUSTRA_PUNTO).set(claseFavoritos);
                                                                                                    Log.i(tag + "| INFO  |", "ActividadDetallePuntos :: se oprimió el boton NoFavorito para que ahora sea favorito, el "
                                                                                                            + "punto: " + ILUSTRA_PUNTO +
                                                                                                            ", se llamó insert data y se pasó el punto y el número 1");
                                                                                                } else {
                                                                                                    Log.d(tag + "| INFO  |", "ActividadDetallePuntos :: PlaceholderFragment :: meridianosRefPT.get().addOnCompleteListener :: NotFoundException: hubo error");
                                                                                                }
                                                                                            }
                                                                                        });

                                                                                // si falla a ver que pasa
                                                                                meridianosRefPT.get()
                                                                                        .addOnFailureListener(new OnFailureListener() {
                                                                                            // Logs a failure of a separate PT read; when the PT
                                                                                            // read fails, the success callback never runs, so
                                                                                            // the favorite is not saved and the buttons do not
                                                                                            // change.
                                                                                            @Override
                                                                                            public void onFailure(@NonNull Exception e) {
                                                                                                Log.e(tag + "| ERROR |", " ActividadDetallePuntos :: Imagen Ilustración Excepcion: " + e);

                                                                                            }

                                                                                        });
                                                                            } else {
                                                                                Log.d(tag + "| INFO  |", "ActividadDetallePuntos :: PlaceholderFragment :: meridianosRefES.get().addOnCompleteListener :: NotFoundException: hubo error");
                                                                            }
                                                                        }
                                                                    });
                                                            // si falla a ver que pasa
                                                            meridianosRefEN.get()
                                                                    .addOnFailureListener(new OnFailureListener() {
                                                                        // Logs a failure of a separate EN read; the PT read
                                                                        // is started only from the EN success callback.
                                                                        @Override
                                                                        public void onFailure(@NonNull Exception e) {
                                                                            Log.e(tag + "| ERROR |", " ActividadDetallePuntos :: Imagen Ilustración Excepcion: " + e);

                                                                        }
                                                                    });

                                                        } else {
                                                            Log.d(tag + "| INFO  |", "ActividadDetallePuntos :: PlaceholderFragment :: meridianosRefEN.get().addOnCompleteListener :: NotFoundException: hubo error");
                                                        }
                                                    }
                                                });
                                        // si falla a ver que pasa
                                        meridianosRefES.get()
                                                .addOnFailureListener(new OnFailureListener() {
                                                    // Logs a failure of a separate ES read; the EN read
                                                    // is started only from the ES success callback.
                                                    @Override
                                                    public void onFailure(@NonNull Exception e) {

                                                        Log.e(tag + "| ERROR |", " ActividadDetallePuntos :: Imagen Ilustración Excepcion: " + e);

                                                    }

                                                });
                                        // fin si falla a ver que pasa
                                    }
                                });
                                // fin del clic favorito


                                // Busca las imágenes entre los recursos drawable
                                resIlustracion = requireActivity().getResources().getIdentifier(ilustracion_punto, "drawable", requireContext().getPackageName());
                                // getIdentifier returns 0 when no drawable has the given name, and
                                // a field read as "null" also gives 0. For each of the three
                                // images, 0 hands the raw text to Glide as a URL or path, and any
                                // other value loads the bundled drawable.
                                resRender = requireActivity().getResources().getIdentifier(render, "drawable", getContext().getPackageName());
                                resTextoIdioma = requireActivity().getResources().getIdentifier(textoIdioma, "drawable", getContext().getPackageName());


                                // Esto entra si no se encontró un valor entero
                                if (resIlustracion == 0) {

                                    Log.d(tag + "| DEBUG |", "ActividadDetallePuntos :: cargo Ilustración URL");
                                    // no lo encontró, se carga por URL
                                    try {
                                        // The try only catches exceptions thrown while the request
                                        // is being set up, such as Glide.with on a destroyed
                                        // activity. Load failures are reported by Glide
                                        // asynchronously and are not caught here.
                                        Glide.with(getActivity())
                                                .load(ilustracion_punto)
                                                .into(ivIlustracion);
                                    } catch (Exception e) {
                                        Log.e(tag + "| ERROR |", " ActividadDetallePuntos :: Imagen Ilustración Excepcion: " + e);

                                    }
                                } else {
                                    // Encontró el entero
                                    Log.i(tag + "| INFO  |", " ActividadDetallePuntos :: cargo Ilustración ENTERO");
                                    try {
                                        // load(int) makes Glide treat the value as a resource id
                                        // from this package.
                                        Glide.with(getActivity())
                                                .load(resIlustracion)
                                                .into(ivIlustracion);
                                    } catch (Exception e) {
                                        Log.e(tag + "| ERROR |", " ActividadDetallePuntos :: Imagen Ilustración Excepcion: " + e);

                                    }

                                }
                                // render
                                if (resRender == 0) {
                                    Log.d(tag + "| DEBUG |", "ActividadDetallePuntos :: cargo Render URL ");
                                    // no lo encontró, se carga por URL
                                    try {
                                        // Same fallback as the illustration: the raw RENDER_PUNTO
                                        // text goes to Glide.
                                        Glide.with(getActivity())
                                                .load(render)
                                                .into(ivRender);
                                    } catch (Exception e) {
                                        Log.e(tag + "| ERROR |", "ActividadDetallePuntos :: Imagen Render Excepcion: " + e);
                                    }
                                } else {
                                    // Encontró el entero
                                    Log.i(tag + "| INFO  |", "ActividadDetallePuntos :: cargo Render ENTERO");
                                    try {
                                        // The render resource id was found in drawables.
                                        Glide.with(getActivity())
                                                .load(resRender)
                                                .into(ivRender);
                                    } catch (Exception e) {
                                        Log.e(tag + "| ERROR |", "ActividadDetallePuntos :: Imagen Render Excepcion: " + e);
                                    }
                                }

                                if (resTextoIdioma == 0) {
                                    Log.d(tag + "| DEBUG |", "ActividadDetallePuntos :: cargo Texto URL");
                                    // no lo encontró, se carga por URL
                                    try {
                                        // Same fallback for the language text image, using the raw
                                        // TEXT_PUNTO value.
                                        Glide.with(getActivity())
                                                .load(textoIdioma)
                                                .into(ivTextoIdioma);
                                    } catch (Exception e) {
                                        Log.e(tag + "| ERROR |", "ActividadDetallePuntos :: Imagen Texto Excepcion: " + e);
                                    }
                                } else {
                                    // Encontró el entero
                                    Log.i(tag + "| INFO  |", "ActividadDetallePuntos :: cargo Texto ENTERO");
                                    try {
                                        // The language text image was found in drawables.
                                        Glide.with(getActivity())
                                                .load(resTextoIdioma)
                                                .into(ivTextoIdioma);
                                    } catch (Exception e) {
                                        Log.e(tag + "| ERROR |", "ActividadDetallePuntos :: Imagen Texto Excepcion: " + e);
                                    }
                                }
                                // Detiene el progress bar
                                mProgressBar.setVisibility(View.GONE);


                                // Acá empieza el switch de los grados
                                switch (Integer.valueOf(String.valueOf(snapshot.get("GRADO")))) {
                                    // GRADO picks at most one of the three angle icons: 1 shows
                                    // the 90 icon, 2 the 45 icon, 3 the 15 icon, and any other
                                    // integer hides all three. A missing field gives the text
                                    // "null", and a value such as "2.0" also fails, so
                                    // Integer.valueOf throws NumberFormatException and the icons
                                    // below are not set, even though the progress bar is already
                                    // hidden.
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
                                // PROFUNDIDAD uses the same mapping: 1 shows the deep icon, 2 the
                                // medium icon, 3 the shallow icon, and any other integer hides all
                                // three. Non-integer text throws here as it does for GRADO.
                                switch (Integer.valueOf(String.valueOf(snapshot.get("PROFUNDIDAD")))) {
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

                                // Moxas y vacios
                                if (Integer.valueOf(String.valueOf(snapshot.get("MOXA"))) == 0) {
                                    // Only 0 hides the moxa icon; any other integer shows it.
                                    ivMoxa.setVisibility(View.GONE);
                                } else {
                                    ivMoxa.setVisibility(View.VISIBLE);
                                }

                                // Only 0 hides the VAC icon; any other integer shows it.
                                if (Integer.valueOf(String.valueOf(snapshot.get("VAC"))) == 0) {
                                    ivVac.setVisibility(View.GONE);
                                } else {
                                    ivVac.setVisibility(View.VISIBLE);
                                }
                                // fin de grados

                                // Precaucion y caracteristicas
                                if (Integer.valueOf(String.valueOf(snapshot.get("PRECAUCION_ICON"))) == 0) {
                                    // A zero PRECAUCION_ICON hides the icon, the title and the
                                    // text together, so PRECAUCION_TEXT filled in above is not
                                    // visible.
                                    ivPrecaucion.setVisibility(View.GONE);
                                    tvPrecaucionTit.setVisibility(View.GONE);
                                    tvPrecaucion.setVisibility(View.GONE);
                                } else {
                                    ivPrecaucion.setVisibility(View.VISIBLE);
                                    tvPrecaucionTit.setVisibility(View.VISIBLE);
                                    tvPrecaucion.setVisibility(View.VISIBLE);
                                }
                                // Ahora se validan las caracteríticas
                                natura = String.valueOf(snapshot.get("CARACTERISTICAS"));
                                // A missing CARACTERISTICAS field becomes the text "null" through
                                // String.valueOf, and that hides both the title and the text. A
                                // stored empty string still shows the title with empty text.
                                if (!natura.equals("null")) {
                                    // si hay texto en la BD
                                    tvCaracteristicasTit.setVisibility(View.VISIBLE);
                                    tvCaracteristicas.setVisibility(View.VISIBLE);
                                } else {
                                    // No hay características
                                    tvCaracteristicasTit.setVisibility(View.GONE);
                                    tvCaracteristicas.setVisibility(View.GONE);
                                } // fin naturaleza

                            } else {
                                // The fragment was detached before the read finished, so nothing
                                // is bound.
                                Log.d(tag + "| INFO  |", "ActividadDetallePuntos :: PlaceholderFragment :: onCreateView :: NotFoundException: hubo error");
                            }
                        }
                    });
            // A separate read of the point document; the listener on it only logs when that read
            // fails, and the progress bar stays visible if the first read fails.
            meridianosRef.get()
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            Log.e(tag + "| ERROR  |", "ActividadDetallePuntos :: PlaceholderFragment :: onCreateView :: addOnFailureListener :: Exception => " + e);
                        }

                    });

            // Returned before any data arrives; the callbacks above fill the view later.
            return v;
        }

        // Nombre de la colección según el idioma elegido
        private String DATABASE_NAME() {
            // requireActivity throws if the fragment is not attached; onCreateView calls this
            // while it is attached. The chosen language is also kept in the Language field.
            spLanguage = requireActivity().getSharedPreferences("spLanguage", Context.MODE_PRIVATE);
            String dbName;
            // Defaults to "English" when the key is absent, which maps to MeridianosEN.
            Language = spLanguage.getString("Language", "English");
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

            Log.i(tag + "| INFO  |", "ActividadDetallePuntos :: PlaceholderFragment  :: DATABASE_NAME :: dbName => " + dbName);
            return dbName;
        }

        /**
         * getCurrentUser returns null when nobody is signed in, and getUid then throws
         * NullPointerException. The result is also kept in id1.
         */
        private String getUserID() {
            mAuth = FirebaseAuth.getInstance();
            currentUser = mAuth.getCurrentUser();
            id1 = currentUser.getUid();
            return id1;
        }

        /**
         * Runs when the page leaves the foreground; with BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
         * this happens as soon as the user swipes to another page.
         */
        @Override
        public void onPause() {
            super.onPause();
            Log.w(tag + "| FLOW  |", "ActividadDetallePuntos :: PlaceholderFragment :: onPause called");
            // Empties Glide's in-memory cache for the whole app, not only this page's images, so
            // pages shown next decode their images again. clearMemory must run on the main thread,
            // and onPause does.
            Glide.get(getContext()).clearMemory();

        }

        /**
         * The click listeners are removed first, because the button references are cleared right
         * after. The views are released here, in onDestroy, and not when the view alone is
         * destroyed.
         */
        @Override
        public void onDestroy() {
            super.onDestroy();

            btnFav.setOnClickListener(null);
            btnNoFav.setOnClickListener(null);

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
            btnFav = null;
            btnNoFav = null;

            natura = null;
            Language = null;
            puntoEsquema = null;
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

            // args is static, so this clears the shared field for every instance; fragments keep
            // their own arguments through setArguments.
            args = null;
            v = null;


            pt = 0;
            ptEsquema = 0;
            resIlustracion = 0;
            resRender = 0;
            resTextoIdioma = 0;


            calendar = null;
            time = null;
            claseFavoritos = null;

            // These calls only ask the runtime to finalize and collect; it decides whether and
            // when to do so.
            System.runFinalization();
            Runtime.getRuntime().gc();
            System.gc();


        }

        // Método para extraer automáticamente el número de linea.
        private int getLineNumber() {
            // Element 3 of the trace is taken as the calling frame, the earlier entries belonging
            // to the stack walk itself and to this method, so the result is the line in
            // onCreateView that called it.
            return Thread.currentThread().getStackTrace()[3].getLineNumber();
        }
    }
}
