/*
 * Runs the app's main screen. It chooses orientation and a light or dark theme from stored values
 * before inflating the layout, then swaps fragments in one container as bottom navigation tabs are
 * tapped. On start it stores and shows a waiting push message, and sends the user to onboarding if
 * the flag says it was never finished. Otherwise, depending on the stored paidPub value, it copies
 * local SQLite favorites, schemes and scheme points to Firestore under the user's document. A
 * SharedPreferences flag for each copy stops it from running again on later starts. Public View
 * handlers open rating, mail, sharing, surveys, notifications and sign-out screens.
 */
package zendeto.com.acupoint10.Actividades;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreSettings;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import zendeto.com.acupoint10.Clases.ClaseEsquemasPersonales;
import zendeto.com.acupoint10.Clases.ClaseFavoritos;
import zendeto.com.acupoint10.Clases.ClaseMensajesPush;
import zendeto.com.acupoint10.Clases.ClasePuntosEsquemasPersonales;
import zendeto.com.acupoint10.DataBase.EsquemasDBAdapter;
import zendeto.com.acupoint10.DataBase.FavoritosDBAdapter;
import zendeto.com.acupoint10.DataBase.PuntosEsquemaDBAdapter;
import zendeto.com.acupoint10.Dialogos.DialogNotificacion;
import zendeto.com.acupoint10.Fragmentos.FragmentoAjustes;
import zendeto.com.acupoint10.Fragmentos.FragmentoCaracteristicas;
import zendeto.com.acupoint10.Fragmentos.FragmentoEsquemasPersonales;
import zendeto.com.acupoint10.Fragmentos.FragmentoFavoritos;
import zendeto.com.acupoint10.Fragmentos.FragmentoMeridianos;
import zendeto.com.acupoint10.Fragmentos.FragmentoNotificacionesRecibidas;
import zendeto.com.acupoint10.Fragmentos.FragmentoPuntos;
import zendeto.com.acupoint10.R;

/**
 * Nearly all state lives in fields shared by onCreate, the navigation listeners and the Firestore
 * callbacks, so a callback that runs later sees whatever the last writer left there; where a
 * callback needs the value of its own row, the upload loops copy it to a final local first.
 */
@SuppressWarnings("ALL")
public class MainActivity extends AppCompatActivity {

    /**
     * Prefix of every log tag in this class; onDestroy sets it to null, so log lines written after
     * that show the text null in its place.
     */
    private String logTag = "SCH8--";

    /**
     * Returns the line number held by the fourth frame of the current thread's stack trace and is
     * used only to stamp log tags, so treat the number as a hint for reading logs.
     */
    public static int getLineNumber() {
        return Thread.currentThread().getStackTrace()[3].getLineNumber();
    }

    /**
     * Hold the last fragment a tab created; each tab press builds a new instance and stores it
     * here instead of reusing the old one.
     */
    FragmentoCaracteristicas fragmentoPrecaucion;
    FragmentoAjustes fragmentoAjustes;
    FragmentoEsquemasPersonales fragmentoEsquemas;
    FragmentoFavoritos fragmentoFavoritos;
    FragmentoMeridianos fragmentoMeridianos;
    FragmentManager fragmentManager;
    /**
     * Shared by onCreate and both navigation listeners; each one begins a fresh transaction here
     * before using it, because a committed transaction can't be committed again.
     */
    FragmentTransaction transaction;
    BottomNavigationView bottomNavigationView;
    BottomNavigationView bottomNavigationViewPaid;
    Intent onboarding;
    Intent logOut;
    FirebaseFirestoreSettings settings;
    /**
     * Created with the activity; onCreate applies persistence settings before the first query or
     * write, which Firestore requires, and onDestroy sets the field to null.
     */
    FirebaseFirestore db= FirebaseFirestore.getInstance();
    DocumentReference usuariosRef1, usuariosRef2, usuariosRef;
    EsquemasDBAdapter mEsquemas;
    /**
     * Shared by every favorite's read chain; each callback assigns its snapshot and reads from it
     * in the same run on the main thread, so one chain can't change it while another chain is
     * reading.
     */
    DocumentSnapshot documentSnapshot_ES, documentSnapshot_EN, documentSnapshot_PT;
    PuntosEsquemaDBAdapter mPuntosEsquema;
    FavoritosDBAdapter mFavoritos;
    /**
     * Scratch values of the upload loops and their callbacks, overwritten on every row or matched
     * document.
     */
    String PUNTO_PT, ILUSTRA_PUNTO, NOMBRE, NOMCHINO, _ID, puntoFavoDB, puntoEsquema, nombreEsqDesdePuntos;
    Calendar calendar;
    Date time, favoritoTime;
    String hour, date, mensaje, titulo, nombreEsq, descripcionEsq;
    SharedPreferences preferences, preferencesFavoritos, preferencesEsquemas, preferencesPuntosEsquemas, preferencesEsquemas2;
    SharedPreferences pubPreferences, pubPreferences1, pushPreference;
    Map<String, Object> usuarioCountry;
    /**
     * Row counts taken from the SQLite adapters; each loop visits indices 1 through its count.
     */
    int countEsqumas, countFavoritos, countPEsquemas, deletedPuntoEsq;
    ClaseFavoritos claseFavoritos;
    ClaseEsquemasPersonales claseEsquemasPersonales;
    ClaseMensajesPush claseMensajesPush;
    String id1, country, user;
    /**
     * Set to 1 when a push message is waiting in the 'push' preferences; onCreate reads it and
     * onDestroy resets the field to 0.
     */
    public int flagPushOn;
    int deletedEsq;
    int deletedFav;
    /**
     * Copy of the stored paidPub value. onCreate reads it and cargaDBPuntosEsquemas relies on that
     * copy, while the favorites and schemes loaders read it again themselves.
     */
    int paidPub;
    /**
     * This flag and the next two are read back from SharedPreferences in onCreate; each one that
     * is false starts its loader.
     */
    boolean loadedFavoritos;
    boolean loadedEsquemas;
    boolean loadedPuntosEsquemas;
    boolean onboardingComplete;
    CollectionReference usuariosDB;
    Geocoder geocoder;

    FirebaseUser currentUser;
    FirebaseAuth mAuth;
    FirebaseAuth.AuthStateListener mAuthListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Devices that report no telephony radio (PHONE_TYPE_NONE) request landscape and all
        // others request portrait; requireNonNull throws if the system returns no
        // TelephonyManager.
        TelephonyManager telephonyManager = ((TelephonyManager)getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE));

        if (Objects.requireNonNull(telephonyManager).getPhoneType()== TelephonyManager.PHONE_TYPE_NONE){

            // Note that PHONE_TYPE_NONE = 0
            Log.d(MainActivity.getLineNumber() + " | " + logTag + "| DEBUG |", "MainActivity :: onCreate :: Landscape :: Phone Type => 0");

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        } else {

            Log.d(getLineNumber() + " | " + logTag + "| DEBUG |", "MainActivity :: onCreate :: Portrait :: Phone Type => 0");
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);

        /* >>> Night Mode here <<< */
        int nightMode;
        // Read from the 'NIGHT' preferences under 'modeNight'; with nothing stored the default 1
        // equals MODE_NIGHT_NO, so the first start uses the light theme.
        nightMode= getSharedPreferences("NIGHT", Context.MODE_PRIVATE).getInt("modeNight", 1);
        // True only for MODE_NIGHT_NO (1) or MODE_NIGHT_YES (2). Any other stored value, for
        // example 0 or -1, falls to the else branch and also gets the light theme. The single |
        // evaluates both comparisons, which gives the same result as || here.
        boolean flagNightMode= nightMode==AppCompatDelegate.MODE_NIGHT_YES | nightMode==AppCompatDelegate.MODE_NIGHT_NO;

        if (flagNightMode) {
            // Example: a stored 2 fails this test and goes to the dark branch, which sets
            // MODE_NIGHT_YES and the NoActionBar theme; a stored 1 stays here and gets the light
            // theme.
            if(nightMode==AppCompatDelegate.MODE_NIGHT_NO) {/* IGUAL A nightMode == 1 */
                // change theme to default
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

                setTheme(R.style.AppTheme_AppCompat_Light);

                Log.i(MainActivity.getLineNumber() + " | " + logTag + "| INFO  |"," MainActivity :: nightMode traido desde Fragmento es " + nightMode);
                Log.i(MainActivity.getLineNumber() + " | " + logTag + "| INFO  |"," MainActivity :: MODE Night en NO, o sea theme light"+nightMode );

            } else {/* ES IGUAL A nightMode = 2 */

                // change theme to dark
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);

                setTheme(R.style.AppTheme_AppCompat_NoActionBar);

                Log.i(MainActivity.getLineNumber() + " | " + logTag + "| INFO  |"," MainActivity :: nightMode traido desde Fragmento es " + nightMode);
                Log.i(MainActivity.getLineNumber() + " | " + logTag + "| INFO  |"," MainActivity :: MODE Night en YES, o sea theme dark "+nightMode);


            }

        } else {
            // change theme to default
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            setTheme(R.style.AppTheme_AppCompat_Light);

            Log.i(MainActivity.getLineNumber() + " | " + logTag + "| INFO  |"," MainActivity :: nightMode no es ni 1 ni 2, es; " + nightMode );
        }

        // Placed after the theme is chosen: setTheme only affects views inflated later, so moving
        // the theme block below setContentView would leave the layout on the manifest's theme.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Log.i(MainActivity.getLineNumber() + " | " + logTag + "| FLOW  |","MainActivity :: onCreate called " + getLineNumber());

        pubPreferences = this.getSharedPreferences("pub", Context.MODE_PRIVATE);
        // Defaults to 0 when nothing is stored; cargaDBPuntosEsquemas later uses this copy, while
        // the other two loaders read the preference again.
        paidPub= pubPreferences.getInt("paidPub",0);
        Log.w(getLineNumber() + " | " + logTag + "| WARN  |","\n\nMainActivity :: onCreate :: Paid es: " + paidPub);

        // With offline persistence, Firestore keeps writes in a local queue when there is no
        // connection; the settings must be applied before any other call on db, so this block
        // stays ahead of every query and write below.
        settings = new FirebaseFirestoreSettings.Builder()
                .setPersistenceEnabled(true)
                .build();
        db.setFirestoreSettings(settings);

        mAuthListener = new FirebaseAuth.AuthStateListener() {
            @Override
            public void onAuthStateChanged(@NonNull FirebaseAuth firebaseAuth) {
            }
        };

        // Both listeners are fields built with the activity object, so they already exist when
        // they are attached here.
        bottomNavigationView = findViewById(R.id.navigation);
        bottomNavigationView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        bottomNavigationView.setOnNavigationItemReselectedListener(onNavigationItemReselectedListener);
        // Shows FragmentoPuntos as the first screen. It is not put on the back stack, so Back from
        // it leaves the activity.
        transaction = getSupportFragmentManager().beginTransaction();
        FragmentoPuntos puntos             = new FragmentoPuntos();
        transaction.replace(R.id.contenedor_fragment,puntos);
        transaction.commit();

        pushPreference = this.getSharedPreferences("push", Context.MODE_PRIVATE);

        // Defaults to 0; only exactly 1 stores the message and shows the dialog, and any other
        // value only logs.
        flagPushOn =pushPreference.getInt("flagPushOn", 0);

        Log.i(getLineNumber() + " | " + logTag + "| INFO  |"," MainActivity :: onCreate :: El valor de \"flagPushOn\" es: " + flagPushOn );

        // Lets the window appear over the lock screen, turn the screen on and keep it on;
        // FLAG_SECURE also blocks screenshots and stops the window from showing on non-secure
        // displays.
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                        | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        | WindowManager.LayoutParams.FLAG_SECURE
                        | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON
        ); // 6824065

        if (flagPushOn==1){

            // getUserID reads the signed-in user again by itself, so this copy only feeds the log
            // line.
            mAuth                 = FirebaseAuth.getInstance();
            currentUser           = mAuth.getCurrentUser();

            Log.d(getLineNumber() + " | " + logTag + "| DEBUG |"," MainActivity current user"+ currentUser);

            Log.i(getLineNumber() + " | " + logTag + "| INFO  |"," MainActivity :: onCreate :: " +
                    "Envio de mensajes Push; el flag flagPushOn está en: "+flagPushOn+ ", se recibió desde MyFirebaseInstanceIDService si fue FOREGROUND " +
                    "o desde SplashActividy si fue BACKGROUND, o sea que hubo un mensaje válido. \n" +
                    "Llamamos a <DialogNotificacion> para mostrar el mensaje");

            // Document of the signed-in user, or of the fixed placeholder id that getUserID
            // returns when nobody is signed in.
            usuariosRef1 = db.collection("usuarios").document(getUserID());

            // One instant formatted two ways: a SHORT time such as 9:05 PM and a date in the
            // default style, both in the device locale.
            time= Calendar.getInstance().getTime();
            hour = DateFormat.getTimeInstance(DateFormat.SHORT).format(time);
            date = DateFormat.getDateInstance().format(time);

            pushPreference = this.getSharedPreferences("push", Context.MODE_PRIVATE);

            // Both fall back to empty strings when the keys are missing, and the record is stored
            // even then.
            mensaje = pushPreference.getString("pushMessage", "");
            titulo = pushPreference.getString("pushTitle", "");

            claseMensajesPush= new ClaseMensajesPush(titulo,mensaje,time,hour,date,true);

            // add() creates a document with a generated id, so every start with the flag at 1 adds
            // another record to this collection.
            usuariosRef1.collection("mensajesPush").add(claseMensajesPush);

            DialogNotificacion dialog;

            // The dialog is shown through the support fragment manager under the tag
            // 'DialogNotificacion'; this method passes it no arguments.
            fragmentManager = getSupportFragmentManager();
            dialog = new DialogNotificacion();
            dialog.show(fragmentManager, "DialogNotificacion");

        } else {
            Log.e(getLineNumber() + " | " + logTag + "| ERROR |"," MainActivity :: onCreate :: " +
                    "Envio de mensajes Push; El flag parece que fue nulo, este es: "+ flagPushOn);
        }

        preferences      = getSharedPreferences("my_preferences", Context.MODE_PRIVATE);
        // A missing key counts as false, so a fresh install goes to onboarding.
        onboardingComplete = preferences.getBoolean("onboarding_complete", false);

        Log.i(MainActivity.getLineNumber() + " | " + logTag + "| INFO  |","MainActivity :: El boolean del onboarding está en: "+onboardingComplete);


        //terminaron onboarding?
        if(!onboardingComplete){

            Log.i(MainActivity.getLineNumber() + " | " + logTag + "| INFO  |"," MainActivity :: entro al onboarding");

            // finish() only asks for the activity to close and onCreate still returns normally;
            // the else branch is what keeps the loaders from running on this pass.
            onboarding = new Intent(this,ActividadWelcomeOnboarding.class);
            //muestra el onboarding de nuevo
            startActivity(onboarding);
            //FinalizaMainActivity
            finish();

        } else /* Cargue DB Favoritos? */ {

            // The three loaders start one after another, but their Firestore work finishes
            // asynchronously and in any order, and no loader waits for another.
            preferencesFavoritos = getSharedPreferences("preferencesFavoritos", Context.MODE_PRIVATE);
            loadedFavoritos      = preferencesFavoritos.getBoolean("loadedFavoritos", false);

            Log.i(MainActivity.getLineNumber() + " | " + logTag + "| INFO  |","\n\nMainActivity :: El boolean de la carga de DB Favoritos está en: "+loadedFavoritos);

            //cargó DB Favoritos?
            if(!loadedFavoritos) {

                Log.i(MainActivity.getLineNumber() + " | " + logTag + "| INFO  |"," MainActivity :: entro a cargar la DB Favoritos");

                cargaDBFavoritos();

            }

            preferencesEsquemas = getSharedPreferences("preferencesEsquemas", Context.MODE_PRIVATE);
            loadedEsquemas      = preferencesEsquemas.getBoolean("loadedEsquemas", false);

            Log.i(MainActivity.getLineNumber() + " | " + logTag + "| INFO  |","\n\nMainActivity :: El boolean de la carga de DB Esquemas está en: "+loadedEsquemas);

            //cargó DB Esquemas?
            if(!loadedEsquemas) {

                Log.i(MainActivity.getLineNumber() + " | " + logTag + "| INFO  |"," MainActivity :: entro a la carga de DB Esquemas");

                cargaDBEsquemas();

            }

            preferencesPuntosEsquemas = getSharedPreferences("preferencesPuntosEsquemas", Context.MODE_PRIVATE);
            loadedPuntosEsquemas      = preferencesPuntosEsquemas.getBoolean("loadedPuntosEsquemas", false);

            Log.i(MainActivity.getLineNumber() + " | " + logTag + "| INFO  |","\n\nMainActivity :: El boolean del loadedPuntosEsquemas está en: "+loadedPuntosEsquemas);

            //cargó Esquemas Puntos?
            if(!loadedPuntosEsquemas) {

                Log.i(MainActivity.getLineNumber() + " | " + logTag + "| INFO  |"," MainActivity :: entro al loadedPuntosEsquemas");

                cargaDBPuntosEsquemas();

            }

        }
    }


    /**
     * Handles a tap on a tab that isn't already selected. It builds a new fragment for the tab and
     * replaces the container, adding the change to the back stack so Back returns to the screen
     * that was there before. Returning true lets the bar mark the item as selected; an id outside
     * the switch returns false and the selection stays as it was.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener= new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            boolean estado=false;

            // Begun before the switch so every fragment case can use it; the search case never
            // commits it.
            transaction                = getSupportFragmentManager().beginTransaction();

            switch (item.getItemId()){
                case R.id.tab_puntos:
                    FragmentoPuntos            puntos             = new FragmentoPuntos();
                    transaction.replace(R.id.contenedor_fragment,puntos);
                    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);

                    transaction.addToBackStack(null);
                    transaction.commit();
                    estado= true;
                    break;
                case R.id.tab_esquemas_personales:
                    fragmentoEsquemas  = new FragmentoEsquemasPersonales();
                    transaction.replace(R.id.contenedor_fragment,fragmentoEsquemas);
                    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);

                    transaction.addToBackStack(null);
                    transaction.commit();
                    estado= true;
                    break;
                case R.id.tab_favoritos:
                    fragmentoFavoritos = new FragmentoFavoritos();
                    transaction.replace(R.id.contenedor_fragment,fragmentoFavoritos);
                    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);

                    transaction.addToBackStack(null);
                    transaction.commit();
                    estado= true;
                    break;
                case R.id.tab_busqueda:

                    // The search tab opens a separate activity; the transaction begun above is
                    // dropped without a commit, and the container keeps its current fragment.
                    Intent intent = new Intent(getApplicationContext(),ActividadSearchable.class);
                    startActivity(intent);
                    estado=true;
                    break;
                case R.id.tab_ajustes:
                    fragmentoAjustes   = new FragmentoAjustes();
                    transaction.replace(R.id.contenedor_fragment,fragmentoAjustes);
                    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);

                    transaction.addToBackStack(null);
                    transaction.commit();
                    estado= true;
                    break;
            }
            // Still false only when the id matched no case.
            return estado;
        }
    };
    /**
     * Runs when the selected tab is tapped again. The tab gets a fresh fragment with a fade, which
     * drops any state the current one held, and each tap adds another back stack entry, so
     * repeated taps need as many Back presses to unwind.
     */
    private BottomNavigationView.OnNavigationItemReselectedListener onNavigationItemReselectedListener =
            new BottomNavigationView.OnNavigationItemReselectedListener() {

                @Override
                public void onNavigationItemReselected(@NonNull MenuItem item) {

                    transaction = getSupportFragmentManager().beginTransaction();

                    switch (item.getItemId()){

                        case R.id.tab_puntos:

                            FragmentoPuntos puntos             = new FragmentoPuntos();
                            transaction.replace(R.id.contenedor_fragment,puntos);
                            transaction.addToBackStack(null);
                            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                            transaction.commit();

                            break;

                        case R.id.tab_esquemas_personales:

                            fragmentoEsquemas  = new FragmentoEsquemasPersonales();
                            transaction.replace(R.id.contenedor_fragment,fragmentoEsquemas);
                            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                            transaction.addToBackStack(null);
                            transaction.commit();

                            break;
                        case R.id.tab_favoritos:

                            fragmentoFavoritos = new FragmentoFavoritos();
                            transaction.replace(R.id.contenedor_fragment,fragmentoFavoritos);
                            transaction.addToBackStack(null);
                            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                            transaction.commit();

                            break;

                        case R.id.tab_busqueda:

                            Intent intent = new Intent(getApplicationContext(),ActividadSearchable.class);
                            startActivity(intent);

                            break;

                        case R.id.tab_ajustes:

                            fragmentoAjustes   = new FragmentoAjustes();
                            transaction.replace(R.id.contenedor_fragment,fragmentoAjustes);
                            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                            transaction.addToBackStack(null);
                            transaction.commit();

                            break;
                    }

                }
            };

    /**
     * Uploads each scheme point from SQLite to the user's 'puntosEsquemasPersonales' collection.
     * For each kept row it looks up the point's key in 'MeridianosES' and writes one record per
     * matching document, using that document's _ID.
     */
    private void cargaDBPuntosEsquemas(){

        // Any paidPub other than 1 stores false, so this loader is tried again on the next start.
        if(paidPub==1){

            Log.i(getLineNumber() + " | " + logTag + "| INFO  |","MainActivity :: cargaDBPuntosEsquemas :: Como pub fue 1, cargo DB QSLite");

            mPuntosEsquema= new PuntosEsquemaDBAdapter(this);

            // With a count of 0 the loop is skipped, whenAll on the empty list succeeds at once,
            // and the flag becomes true.
            countPEsquemas= mPuntosEsquema.getCount();
            final FirebaseFirestore firestore = db;
            List<Task<QuerySnapshot>> consultas = new ArrayList<>();

            for(int i = 1; i < countPEsquemas+1; i++){

                Log.i(getLineNumber() + " | " + logTag + "| INFO  |","MainActivity :: cargaDBPuntosEsquemas :: Itero todos lo cambios de Puntos Esquemas en DB QSLite: "+i);
                // The row's deleted flag, scheme name and point key are read by the same index i.
                deletedPuntoEsq       = mPuntosEsquema.getDeletedFlagPuntEsquemaInt(i);
                nombreEsqDesdePuntos = mPuntosEsquema.getEsquema(i);
                // Lowercased before matching, and whereEqualTo matches exactly, so only
                // ILUSTRA_PUNTO values stored in lowercase in Firestore are found; toLowerCase
                // throws if the adapter returns null.
                puntoEsquema         = mPuntosEsquema.getPuntosEsquema(i).toLowerCase();
                time                   = Calendar.getInstance().getTime();

                Log.i(getLineNumber() + " | " + logTag + "| INFO  |","\n\nMainActivity :: cargaDBPuntosEsquemas :: Nombre Esquema en DBPuntosEsquemas es: "+nombreEsqDesdePuntos +
                        "\nPunto Esquema es: "+puntoEsquema+"\nDelete Punto Esquema es: "+deletedPuntoEsq+"\nTime es: "+time+"\nUser ID es: "+getUserID()+"\n\n");

                // 0 marks a row that is kept; any other value skips the row, so it gets no query
                // and adds no task to consultas.
                if (deletedPuntoEsq==0){
                    Log.i(getLineNumber() + " | " + logTag + "| INFO  |","MainActivity :: cargaDBPuntosEsquemas :: Si no se ha borrado el punto del esquema, o sea delete está en 1, entro acá. ");

                    final Date timePunto         = time;
                    final String nombreEsqPunto  = nombreEsqDesdePuntos;
                    final String puntoEsqPunto   = puntoEsquema;
                    // Each query goes into consultas so that whenAll below can wait for all of
                    // them together.
                    Task<QuerySnapshot> consulta = db.collection("MeridianosES").whereEqualTo("ILUSTRA_PUNTO", puntoEsquema).get();
                    consultas.add(consulta);
                    consulta.addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                        @Override
                        public void onComplete(@NonNull Task<QuerySnapshot> task) {
                            // getResult throws when the query failed, so a failed query ends its
                            // callback here without writing anything.
                            for (QueryDocumentSnapshot document: Objects.requireNonNull(task.getResult())) {

                                // Written to the shared _ID field and used at once in the same
                                // callback; requireNonNull throws if a matched document has no _ID
                                // field.
                                _ID              = Objects.requireNonNull(document.get("_ID")).toString();
                                // The callback uses copies of time, nombreEsqDesdePuntos and
                                // puntoEsquema taken for this row when the query was queued.
                                ClasePuntosEsquemasPersonales claseAdd= new ClasePuntosEsquemasPersonales(_ID,"1",timePunto,nombreEsqPunto,puntoEsqPunto);

                                Log.i(getLineNumber() + " | " + logTag + "| INFO  |","MainActivity :: cargaDBPuntosEsquemas :: He cargado la ClasePuntosEsquemasPersonales.");

                                // document() with no argument creates a new generated id each
                                // time, so each run writes new documents rather than overwriting
                                // earlier ones.
                                usuariosRef2 = firestore.collection("usuarios").document(getUserID());
                                usuariosRef2.collection("puntosEsquemasPersonales").document().set(claseAdd);

                                Log.i(getLineNumber() + " | " + logTag + "| INFO  |","MainActivity :: cargaDBPuntosEsquemas :: Se agregó punto esquema que estaba en DB: " + puntoEsquema);
                            }
                        }
                    });

                }

            }
            // The flag is set only after every query has finished successfully, so a failed or
            // unfinished query leaves it false and the upload runs again on the next start.
            Tasks.whenAll(consultas).addOnSuccessListener(new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    // Runs only after every queued query has succeeded.
                    preferencesEsquemas2 = getSharedPreferences("preferencesPuntosEsquemas",Context.MODE_PRIVATE);
                    preferencesEsquemas2.edit().putBoolean("loadedPuntosEsquemas",true).apply();
                }
            });

            // Logged as soon as the queries are queued; the flag itself is written later by the
            // success listener above.
            Log.i(getLineNumber() + " | " + logTag + "| INFO  |","MainActivity :: cargaDBPuntosEsquemas :: Estoy pasando por preferencesPuntosEsquemas el bolean con valor: true, porque paid fue 1");

        } else {
            preferencesEsquemas2 = getSharedPreferences("preferencesPuntosEsquemas",Context.MODE_PRIVATE);
            // false keeps the loader active for the next start.
            preferencesEsquemas2.edit().putBoolean("loadedPuntosEsquemas",false).apply();
            Log.i(getLineNumber() + " | " + logTag + "| INFO  |","MainActivity :: cargaDBPuntosEsquemas :: Estoy pasando por preferencesPuntosEsquemas el bolean con valor: false, porque paid fue 0");
        }
    }

    /**
     * Uploads local favorites. For each flagged row it finds the point in 'MeridianosES', reads
     * the same _ID from the ES, EN and PT collections, and stores one record in the user's
     * 'favoritos' collection, keyed by the point's ILUSTRA_PUNTO value. A counter shared with
     * descuentaFavorito sets loadedFavoritos once every branch has finished.
     */
    private void cargaDBFavoritos(){

        pubPreferences1= getSharedPreferences("pub", Context.MODE_PRIVATE);
        // Read again here rather than taken from the copy made in onCreate.
        paidPub        = pubPreferences1.getInt("paidPub",0);

        Log.i(getLineNumber() + " | " + logTag + "| INFO  |","\n\nMainActivity :: cargaDBFavoritos :: Es el primer ingres, verifico si inició sesión o no, " +
                "verificando si la publicidad está activa o no: "+paidPub);

        // Any non-zero paidPub enables this loader, while the other two need exactly 1.
        if(paidPub!=0){

            Log.i(getLineNumber() + " | " + logTag + "| INFO  |","MainActivity :: cargaDBFavoritos :: Como pub fue 1, cargo DB QSLite");

            mFavoritos= new FavoritosDBAdapter(this);

            countFavoritos= mFavoritos.getCount();
            final FirebaseFirestore firestore = db;
            // One count for this loop, one for each query and one for each favorite it finds; the
            // flag is written when the count reaches zero.
            final int[] pendientes = {1};

            // With no rows, the counter goes from 1 to 0 at the decrement after the loop and the
            // flag becomes true at once.
            for(int i = 1; i < countFavoritos+1; i++){

                Log.i(getLineNumber() + " | " + logTag + "| INFO  |","MainActivity :: cargaDBFavoritos :: Itero todos lo cambios de favoritos en DB QSLite: "+i);

                deletedFav     = mFavoritos.getDeletedFavorito(i);
                puntoFavoDB    = mFavoritos.getPunto(i).toLowerCase();

                Log.i(getLineNumber() + " | " + logTag + "| INFO  |","MainActivity :: cargaDBFavoritos :: puntoFavoDB es ILUSTRA_PUNTO: "+puntoFavoDB);

                // Only rows whose flag is 1 are uploaded here; all other rows are skipped without
                // touching the counter.
                if (deletedFav==1){

                    Log.i(getLineNumber() + " | " + logTag + "| INFO  |","MainActivity :: cargaDBFavoritos :: Si no se ha borrado el punto favorito, o sea delete está en 1, entro acá. ");

                    // Counted before the query starts, so the decrement after the loop can't reach
                    // zero while this query is still pending.
                    pendientes[0]++;
                    db.collection("MeridianosES").whereEqualTo("ILUSTRA_PUNTO", puntoFavoDB).get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                        @Override
                        public void onComplete(@NonNull Task<QuerySnapshot> task) {
                            QuerySnapshot resultado = Objects.requireNonNull(task.getResult());
                            // One count per matched document is added before any of their read
                            // chains can finish, and the decrement at the end of this callback
                            // then releases the query's own count. Example with two favorites and
                            // one match each: 1+1+1 = 3, loop end 2; each query adds 1 and removes
                            // 1, leaving 2; the two PT callbacks bring it to 1, then 0, and the
                            // flag is written.
                            pendientes[0] += resultado.size();
                            for (QueryDocumentSnapshot document: resultado) {

                                // Kept in a final local so the nested callbacks each see their own
                                // _ID; the shared fields are overwritten by other matches.
                                final String idFav = Objects.requireNonNull(document.get("_ID")).toString();

                                final DocumentReference refES      = firestore.collection("MeridianosES").document(idFav);
                                final DocumentReference refEN      = firestore.collection("MeridianosEN").document(idFav);
                                final DocumentReference refPT      = firestore.collection("MeridianosPT").document(idFav);
                                // Resolved now, while the query callback runs, so the favorite is
                                // written under the user who was signed in at this moment.
                                final DocumentReference refUsuario = firestore.collection("usuarios").document(getUserID());

                                // The three reads are chained, ES, then EN, then PT, so the PT
                                // callback can build the record after all three names are set. A
                                // failed read or a missing "PUNTO" field in any language stops
                                // that favorite.
                                refES.get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                                    @Override
                                    public void onComplete(@NonNull Task<DocumentSnapshot> taskES) {

                                        // A failed read becomes null here, so one check covers
                                        // both a failed read and a missing PUNTO field.
                                        documentSnapshot_ES= taskES.isSuccessful() ? taskES.getResult() : null;
                                        if (documentSnapshot_ES == null || documentSnapshot_ES.get("PUNTO") == null) {
                                            return;
                                        }
                                        final String puntoES = documentSnapshot_ES.get("PUNTO").toString();


                                        // Started only after the ES name is known, so puntoES is
                                        // already set when the EN and PT steps run.
                                        refEN.get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                                            @Override
                                            public void onComplete(@NonNull Task<DocumentSnapshot> taskEN) {

                                                documentSnapshot_EN = taskEN.isSuccessful() ? taskEN.getResult() : null;
                                                if (documentSnapshot_EN == null || documentSnapshot_EN.get("PUNTO") == null) {
                                                    return;
                                                }
                                                final String puntoEN = documentSnapshot_EN.get("PUNTO").toString();


                                                refPT.get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                                                    @Override
                                                    public void onComplete(@NonNull Task<DocumentSnapshot> taskPT) {

                                                        documentSnapshot_PT = taskPT.isSuccessful() ? taskPT.getResult() : null;
                                                        if (documentSnapshot_PT == null || documentSnapshot_PT.get("PUNTO") == null) {
                                                            return;
                                                        }
                                                        // PUNTO comes from each language; ILUSTRA_PUNTO,
                                                        // NOMBRE and NOMCHINO come only from the PT
                                                        // document, and requireNonNull throws if any of the
                                                        // three is missing.
                                                        PUNTO_PT            = documentSnapshot_PT.get("PUNTO").toString();
                                                        ILUSTRA_PUNTO       = Objects.requireNonNull(documentSnapshot_PT.get("ILUSTRA_PUNTO")).toString();
                                                        NOMBRE              = Objects.requireNonNull(documentSnapshot_PT.get("NOMBRE")).toString();
                                                        NOMCHINO            = Objects.requireNonNull(documentSnapshot_PT.get("NOMCHINO")).toString();

                                                        calendar   = Calendar.getInstance();
                                                        favoritoTime     = calendar.getTime();

                                                        claseFavoritos= new ClaseFavoritos("1",idFav,ILUSTRA_PUNTO,puntoES,puntoEN,PUNTO_PT,NOMBRE,
                                                                NOMCHINO,favoritoTime);

                                                        Log.i(getLineNumber() + " | " + logTag + "| INFO  |","\n\nMainActivity :: cargaDBFavoritos :: Punto es: "+PUNTO_PT +
                                                                "\nILUSTRA_PUNTO es: "+ILUSTRA_PUNTO+"\nNOMBRE es: "+NOMBRE+"\nNOMCHINO es "+NOMCHINO +
                                                                "\nUSER ID es: "+ getUserID()+"\n_ID es: "+idFav+"\n\n");

                                                        // Keyed by ILUSTRA_PUNTO, so running the loader
                                                        // again rewrites the same documents rather than
                                                        // adding copies.
                                                        refUsuario.collection("favoritos").document(ILUSTRA_PUNTO).set(claseFavoritos);

                                                        Log.i(getLineNumber() + " | " + logTag + "| INFO  |","MainActivity :: cargaDBFavoritos :: Se agregó punto favorito que estaba en DB: " + ILUSTRA_PUNTO);
                                                        // Releases this matched document's count; only
                                                        // chains that get this far release it, so a chain
                                                        // that stopped early keeps the counter above zero
                                                        // and the flag false.
                                                        descuentaFavorito(pendientes);
                                                    }
                                                });

                                            }
                                        });
                                    }
                                });

                            }
                            // Releases the count taken for this query, after its matches were
                            // added.
                            descuentaFavorito(pendientes);
                        }
                    });
                }

            }

            // Releases the initial count held for the loop itself.
            descuentaFavorito(pendientes);

            // Logged when the loop ends; at this point the flag may still be false, since
            // descuentaFavorito writes it later.
            Log.i(getLineNumber() + " | " + logTag + "| INFO  |","MainActivity :: cargaDBFavoritos :: Estoy pasando por preferencesFavoritos el bolean con valor: true, porque paid fue 1");

        } else {
            preferencesFavoritos = getSharedPreferences("preferencesFavoritos",Context.MODE_PRIVATE);
            // false keeps the loader active for the next start.
            preferencesFavoritos.edit().putBoolean("loadedFavoritos",false).apply();

            Log.i(getLineNumber() + " | " + logTag + "| INFO  |","MainActivity :: cargaDBFavoritos :: Estoy pasando por preferencesFavoritos el bolean con valor: false, porque paid fue 0");
        }

    }

    /**
     * Decrements the shared counter and writes loadedFavoritos = true when it reaches zero. Every
     * call comes from the main thread, either from the loop or from Task listeners added without
     * an executor, so the plain int array is never updated by two threads at once.
     */
    private void descuentaFavorito(int[] pendientes) {
        pendientes[0]--;
        if (pendientes[0] == 0) {
            preferencesFavoritos = getSharedPreferences("preferencesFavoritos",Context.MODE_PRIVATE);
            preferencesFavoritos.edit().putBoolean("loadedFavoritos",true).apply();
        }
    }

    /**
     * Uploads each kept scheme from SQLite to the user's 'esquemasPersonales' collection with
     * add(), one new document per row, then sets the flag at once without waiting for the writes.
     */
    private void cargaDBEsquemas(){

        pubPreferences= getSharedPreferences("pub",Context.MODE_PRIVATE);

        // Read again here, so a value changed since onCreate is picked up.
        paidPub = pubPreferences.getInt("paidPub",0);

        Log.i(getLineNumber() + " | " + logTag + "| INFO  |","\n\nMainActivity :: cargaDBEsquemas :: Es el primer ingreso, verifico si inició sesión o no, " +
                "verificando si la publicidad está activa o no: "+paidPub);

        if(paidPub==1){

            Log.i(getLineNumber() + " | " + logTag + "| INFO  |","MainActivity :: cargaDBEsquemas :: Como pub fue 1, cargo DB QSLite");

            mEsquemas= new EsquemasDBAdapter(this);
            // Rows are visited by index 1 through this count; 0 skips the loop and still sets the
            // flag to true.
            countEsqumas= mEsquemas.getCount();

            for(int i = 1; i < countEsqumas+1; i++ ){

                Log.i(getLineNumber() + " | " + logTag + "| INFO  |","MainActivity :: cargaDBEsquemas :: Itero todos lo cambios de favoritos en DB QSLite: "+i);

                deletedEsq     = mEsquemas.getDeletedFlagEsquemaInt(i);
                nombreEsq      = mEsquemas.getName(i);
                descripcionEsq = mEsquemas.getDescription(i);

                // Time, hour and date are taken for each row, so rows uploaded in the same run can
                // carry slightly different times.
                time = Calendar.getInstance().getTime();
                hour = DateFormat.getTimeInstance(DateFormat.SHORT).format(time);
                date = DateFormat.getDateInstance().format(time);

                Log.i(getLineNumber() + " | " + logTag + "| INFO  |","\n\nMainActivity :: cargaDBEsquemas :: Nombre Esquema es: "+nombreEsq +
                        "\nDescripción Esquema es: "+descripcionEsq+"\nDelete Esquema es: "+deletedEsq+"\nTime es: "+time+"\nUser ID es: "+getUserID()+"\n\n");

                // 0 keeps the row. The record holds '1', the timestamp and its two formatted
                // forms, the name, the description and an empty string.
                if (deletedEsq==0){
                    Log.i(getLineNumber() + " | " + logTag + "| INFO  |","MainActivity :: cargaDBEsquemas :: Si no se ha borrado el esquema, o sea delete está en 1, entro acá. ");

                    claseEsquemasPersonales= new ClaseEsquemasPersonales("1",time,hour,date,nombreEsq,descripcionEsq,"");

                    Log.i(getLineNumber() + " | " + logTag + "| INFO  |","MainActivity :: cargaDBEsquemas :: He cargado la ClaseEsquemasPersonales.");

                    // add() gives each record a generated id, so each run adds new documents.
                    usuariosRef = db.collection("usuarios").document(getUserID());
                    usuariosRef.collection("esquemasPersonales").add(claseEsquemasPersonales);

                }

            }

            // Set as soon as the writes are queued; with offline persistence they wait in
            // Firestore's local queue if there is no connection.
            preferencesEsquemas = getSharedPreferences("preferencesEsquemas",Context.MODE_PRIVATE);
            preferencesEsquemas.edit().putBoolean("loadedEsquemas",true).apply();

            Log.i(getLineNumber() + " | " + logTag + "| INFO  |","MainActivity :: cargaDBFavoritos :: Estoy pasando por preferencesEsquemas el bolean con valor: true, porque paid fue 1");

        } else {
            preferencesEsquemas = getSharedPreferences("preferencesEsquemas",Context.MODE_PRIVATE);
            // false keeps the loader active for the next start.
            preferencesEsquemas.edit().putBoolean("loadedEsquemas",false).apply();
            Log.i(getLineNumber() + " | " + logTag + "| INFO  |","MainActivity :: cargaDBFavoritos :: Estoy pasando por preferencesEsquemas el bolean con valor: false, porque paid fue 0");
        }
    }

    /**
     * Maps the stored language name to its meridian collection: 'español' gives ES and 'português'
     * gives PT, while 'English', a missing value or any other text gives EN. Example: 'Español'
     * with a capital letter matches no case and returns MeridianosEN.
     */
    private String DATABASE_NAME(){

        SharedPreferences spLanguage = this.getSharedPreferences("spLanguage", Context.MODE_PRIVATE);
        String idiomaes = spLanguage.getString("Language", "English");

        // The fallback is set before the switch, so the default case only logs.
        String dbName = "MeridianosEN";

        switch (idiomaes) {

            case "español":
                dbName = "MeridianosES";
                Log.i(MainActivity.getLineNumber() + " | " + logTag + "| INFO  |"," MainActivity :: El dbName es:  " + dbName);
                break;

            case "English":
                dbName = "MeridianosEN";
                Log.i(MainActivity.getLineNumber() + " | " + logTag + "| INFO  |"," MainActivity :: El dbName es:  " + dbName);
                break;

            case "português":
                dbName = "MeridianosPT";
                Log.i(MainActivity.getLineNumber() + " | " + logTag + "| INFO  |"," MainActivity :: El dbName es:  " + dbName);
                break;

            default:
                Log.i(MainActivity.getLineNumber() + " | " + logTag + "| INFO  |"," MainActivity :: El dbName es:  " + dbName);
                break;
        }

        return dbName;
    }

    /**
     * Same mapping as DATABASE_NAME, but for the extra-points collections, with PuntosExtraEN as
     * the fallback.
     */
    private String DATABASE_EXTRA_NAME(){

        SharedPreferences spLanguage = this.getSharedPreferences("spLanguage", Context.MODE_PRIVATE);
        String idiomaes = spLanguage.getString("Language", "English");

        String dbExtraName = "PuntosExtraEN";

        switch (idiomaes) {

            case "español":
                dbExtraName = "PuntosExtraES";
                Log.i(MainActivity.getLineNumber() + " | " + logTag + "| INFO  |"," MainActivity :: El dbName es:  " + dbExtraName);
                break;

            case "English":
                dbExtraName = "PuntosExtraEN";
                Log.i(MainActivity.getLineNumber() + " | " + logTag + "| INFO  |"," MainActivity :: El dbName es:  " + dbExtraName);
                break;

            case "português":
                dbExtraName = "PuntosExtraPT";
                Log.i(MainActivity.getLineNumber() + " | " + logTag + "| INFO  |"," MainActivity :: El dbName es:  " + dbExtraName);
                break;

            default:
                Log.i(MainActivity.getLineNumber() + " | " + logTag + "| INFO  |"," MainActivity :: El dbName es:  " + dbExtraName);
                break;
        }
        return dbExtraName;
    }

    /**
     * Returns the signed-in user's uid, or a fixed placeholder when nobody is signed in, so every
     * write made while signed out goes to that one document under 'usuarios'. Each call also
     * overwrites the mAuth, currentUser and id1 fields.
     */
    private String getUserID(){
        mAuth      = FirebaseAuth.getInstance();
        currentUser= mAuth.getCurrentUser();

        if(currentUser!= null){
            id1=currentUser.getUid();
        } else{
            id1="no_user_registered$";
        }

        Log.d(getLineNumber() + " | " + logTag + "| DEBUG |","Favoritos current user afuera en oncreate ID: "+ id1);
        return id1;

    }

    /**
     * Opens onboarding again without finishing this activity, so Back returns here.
     */
    public void verTutorial(View view) {

        Log.i(MainActivity.getLineNumber() + " | " + logTag + "| INFO  |","MainActivity :: Clic en verTutorial");

        onboarding = new Intent(this,ActividadWelcomeOnboarding.class);

        //Muestra onboarding de nuevo
        startActivity(onboarding);

    }

    /**
     * Passes the clicked view's content description as the 'shuPoint' extra; String.valueOf turns
     * a missing description into the text null.
     */
    public void onClickShuPoint(View view) {

        String shuPoint = String.valueOf(view.getContentDescription());

        Log.i(MainActivity.getLineNumber() + " | " + logTag + "| INFO  |","MainActivity :: Clic en onClickShuPoint con ContectDescription: " + shuPoint);

        Intent puntosShuIntent = new Intent(this,ActividadPuntosShu.class);
        puntosShuIntent.putExtra("shuPoint",shuPoint);
        startActivity(puntosShuIntent);

    }

    /**
     * Opens the store page for this app's package; if no app handles the market scheme,
     * startActivity throws and a short toast is shown instead.
     */
    public void onBtnCalificar(View view) {

        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, " Lo siento, no se pudo completar la acción!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a plain-text mail with a fixed recipient, subject and body text from resources, then
     * closes this activity once the chooser starts; any exception, not only a missing mail app,
     * shows the toast and keeps the activity open.
     */
    public void onBtnComentar(View view) {
        String[] TO = {"feedback@mail.example"};
        Intent emailIntent = new Intent(Intent.ACTION_SEND);

        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "***FEED BACK***  AcuPoints");
        emailIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.btn_comentar));

        try {
            startActivity(Intent.createChooser(emailIntent, "Send Mail"));
            // Runs only when startActivity didn't throw.
            finish();
        } catch (Exception ANE){
            Toast.makeText(MainActivity.this,"Lo siento, no tiene instalado ningún cliente de correo",Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Shares a fixed store link as plain text through the system chooser, whose title comes from
     * resources.
     */
    public void onBtnCompartir(View view) {

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.btn_compartir));
        sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.zendeto.acumpuntura5&hl=es");
        startActivity(Intent.createChooser(sendIntent, getResources().getText(R.string.send_to)));
    }

    /**
     * Shows the received-notifications fragment in the main container and adds it to the back
     * stack, so Back returns to the previous screen.
     */
    public void onBtnNotificaciones(View view) {
        Log.i(getLineNumber() + " | " + logTag + "| INFO  |","MainActivity :: onBtnNotificaciones :: Oprimí el botón Notificaciones " +
                "y estoy llamando al fragmento: FragmentoNotificacionesRecibidas.");

        FragmentoNotificacionesRecibidas fragmentoNotificaciones;

        // This local transaction hides the field of the same name, which this method leaves
        // untouched.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        fragmentoNotificaciones = new FragmentoNotificacionesRecibidas();
        transaction.replace(R.id.contenedor_fragment,fragmentoNotificaciones);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Starts LoggedOutActivity and leaves this activity open; this method makes no sign-out call.
     */
    public void onBtnCerrarSesion(View view) {

        Log.i(MainActivity.getLineNumber() + " | " + logTag + "| INFO  |","MainActivity :: onBtnCerrarSesion :: Clic en cerrar sesión");
        logOut = new Intent(this,LoggedOutActivity.class);
        startActivity(logOut);

    }

    /**
     * Opens the survey form for the stored language in a viewer; 'English' and any unknown or
     * missing value open the same form.
     */
    public void onBtnSurvey(View view) {

        Log.i(MainActivity.getLineNumber() + " | " + logTag + "| INFO  |","MainActivity :: onBtnSurvey :: Clic en cerrar sesión");

        Uri uri;
        // Read with 'English' as the default, so a missing value takes the English branch.
        String language = getSharedPreferences("spLanguage", Context.MODE_PRIVATE).getString("Language", "English");

        switch (language) {

            case "English":

                uri = Uri.parse("https://docs.google.com/forms/d/e/1FAIpQLSc2vv4PkDlzRMG1bgeXvVFDt0V1h_GbfawgocnurBPBq4LBLA/viewform?usp=sf_link");
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                break;

            case "español":

                uri = Uri.parse("https://docs.google.com/forms/d/e/1FAIpQLSfnq7l_RwLxlreLpVkuZgrY32-Atu17nI0fpd98yojiUi87aA/viewform?usp=sf_link");
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                break;

            case "português":

                uri = Uri.parse("https://docs.google.com/forms/d/e/1FAIpQLSe9dzt-1Q5REYmFPZ5vCoeu25JkiH5tnYA-X5Rk-dm3_wWoLA/viewform?usp=sf_link");
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                break;

            default:

                uri = Uri.parse("https://docs.google.com/forms/d/e/1FAIpQLSc2vv4PkDlzRMG1bgeXvVFDt0V1h_GbfawgocnurBPBq4LBLA/viewform?usp=sf_link");
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                break;
        }

    }

    /**
     * Same language choice as onBtnSurvey, but it opens a different set of forms; the English form
     * is again the fallback.
     */
    public void onBtnSurveyUninstall(View view) {

        Log.i(MainActivity.getLineNumber() + " | " + logTag + "| INFO  |","MainActivity :: onBtnSurvey :: Clic en cerrar sesión");

        Uri uri;
        String language = getSharedPreferences("spLanguage", Context.MODE_PRIVATE).getString("Language", "English");

        switch (language) {

            case "English":

                uri = Uri.parse("https://docs.google.com/forms/d/e/1FAIpQLScYHETDXKEniX3_5phI41bAdGObrkbx8fVF-XLHx1St-O0oKg/viewform?usp=sf_link");
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                break;

            case "español":

                uri = Uri.parse("https://docs.google.com/forms/d/e/1FAIpQLSdulX3RuaXoQWob-BxDyimKQMJ13CSWBav0uE_IxFHk4BCtJA/viewform?usp=sf_link");
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                break;

            case "português":

                uri = Uri.parse("https://docs.google.com/forms/d/e/1FAIpQLScBWnhhduRD_MAH3eNra7Bwag8eFXeT3NubN-VQhzOmcUQfCw/viewform?usp=sf_link");
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                break;

            default:

                uri = Uri.parse("https://docs.google.com/forms/d/e/1FAIpQLScYHETDXKEniX3_5phI41bAdGObrkbx8fVF-XLHx1St-O0oKg/viewform?usp=sf_link");
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                break;
        }

    }

    /**
     * Besides references, this resets counters and loaded flags held in fields; the values stored
     * in SharedPreferences are left as they are and the next onCreate reads them again.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i(getLineNumber() + " | " + logTag + "| FLOW  |","MainActivity :: onDestroy called");

        // The fields are cleared after super.onDestroy. Firestore callbacks still pending after
        // this point use their own local references.
        logTag                      = null;
        flagPushOn                  = 0;
        usuariosRef1                = null;
        usuariosRef2                = null;
        db                          = null;
        _ID                         = null;
        usuariosRef                 = null;
        mEsquemas                   = null;
        mPuntosEsquema              = null;
        mAuthListener               = null;
        settings                    = null;
        bottomNavigationView        = null;
        pushPreference              = null;
        preferences                 = null;
        preferencesFavoritos        = null;
        preferencesEsquemas         = null;
        preferencesPuntosEsquemas   = null;
        preferencesEsquemas2        = null;
        pubPreferences              = null;
        pubPreferences1             = null;
        mAuth                       = null;
        currentUser                 = null;
        time                        = null;
        hour                        = null;
        date                        = null;
        mensaje                     = null;
        titulo                      = null;
        claseMensajesPush           = null;
        deletedEsq                  = 0;
        nombreEsq                   = null;
        descripcionEsq              = null;
        onboardingComplete          = false;
        onboarding                  = null;
        logOut                      = null;
        loadedFavoritos             = false;
        loadedEsquemas              = false;
        loadedPuntosEsquemas        = false;
        paidPub                     = 0;
        countPEsquemas              = 0;
        deletedPuntoEsq             = 0;
        nombreEsqDesdePuntos        = null;
        puntoEsquema                = null;
        mFavoritos                  = null;
        countFavoritos              = 0;
        deletedFav                  = 0;
        puntoFavoDB                 = null;
        documentSnapshot_ES         = null;
        documentSnapshot_EN         = null;
        documentSnapshot_PT         = null;
        PUNTO_PT                    = null;
        ILUSTRA_PUNTO               = null;
        NOMBRE                      = null;
        NOMCHINO                    = null;
        calendar                    = null;
        favoritoTime                = null;
        claseFavoritos              = null;
        countEsqumas                = 0;
        claseEsquemasPersonales     = null;
        id1                         = null;
        country                     = null;
        geocoder                    = null;
        user                        = null;
        usuarioCountry              = null;
        usuariosDB                  = null;
        mOnNavigationItemSelectedListener   = null;
        onNavigationItemReselectedListener  = null;

    }
}
