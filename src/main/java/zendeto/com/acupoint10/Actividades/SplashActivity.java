/*
 * Shows a full-screen splash image and, after about four seconds, opens LoggedInActivity and
 * closes itself. Along the way onCreate settles the app language (a stored choice, else the device
 * locale's display name), subscribes to the Firebase Messaging topic for that language, and copies
 * any push extras from the launch Intent into the "push" preferences. On a launch where the
 * "loadedFTS_17" flag is not yet set, a second background thread copies every acupoint row from
 * three MeridianosDBAdapter sources into the Spanish, English and Portuguese FTS tables. Language
 * must be set before TOPIC_LANG runs, because the switch reads it.
 */
package zendeto.com.acupoint10.Actividades;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.IOException;
import java.util.Locale;
import java.util.Objects;

import zendeto.com.acupoint10.DataBase.FTSDBAdapterEN;
import zendeto.com.acupoint10.DataBase.FTSDBAdapterES;
import zendeto.com.acupoint10.DataBase.FTSDBAdapterPT;
import zendeto.com.acupoint10.DataBase.MeridianosDBAdapter;
import zendeto.com.acupoint10.R;

/**
 * Has no layout logic of its own beyond onCreate; both the navigation timer and the FTS load run
 * on their own threads, so the FTS load can still be running after this activity has finished.
 */
public class SplashActivity extends AppCompatActivity {

    /**
     * Declaro ImageView para poder armar el Splash Screen
     * y SharedPreferences para poder luego recibir los datos que vienen por PUSH
     */
    private ImageView splash_screen;
    /**
     * Three preference files: "preferencesInitFTS" holds the FTS load flag, "push" holds the last
     * push payload and "spLanguage" holds the chosen language.
     */
    private SharedPreferences preferencesInitFTS, pushMessage, spLanguage;

    /**
     * Declaro los String para poder manejar los strings del PUSH
     */
    private String idiomaData, paisData, mensajeData, tituloData;
    /**
     * Holds a language display name such as "English", "español" or "português", which is the form
     * TOPIC_LANG and MeridianosDBAdapter are given.
     */
    private String Language;

    /**
     * Declaro enteros para evaluar el PUSH recibido
     */
    private int flagPushOn;

    /**
     * Declaro SharedPreferences.Editor para poder guardar los datos del PUSH
     */
    private SharedPreferences.Editor editor;
    /**
     * Declaro FirebaseFirestore
     */
    private FirebaseFirestore db;

    /**
     * declaro T como la etiqueta de log de esta clase
     */
    private String T = "SCH8--";

    /**
     * Read once in onCreate; true means a full load of the three FTS tables already finished on an
     * earlier launch.
     */
    private boolean loadedFTS;

    /**
     * Declaro FTSDBAdapterES
     * para poder hacer operaciones con la base de datos del idioma español
     */
    private FTSDBAdapterES ftsdbAdapterES;

    /**
     * Declaro FTSDBAdapterEN
     * para poder hacer operaciones con la base de datos del idioma inglés
     */
    private FTSDBAdapterEN ftsdbAdapterEN;

    /**
     * Declaro FTSDBAdapterPT
     * para poder hacer operaciones con la base de datos del idioma portugués
     */
    private FTSDBAdapterPT ftsdbAdapterPT;

    /**
     * Kept only so it can be hidden and then cleared in onDestroy.
     */
    private ActionBar actionBar;
    private View decorView;

    /**
     * Written as a side effect of TOPIC_LANG every time it is called.
     */
    private String topic;

    /**
     * Topic names for the Firebase Messaging subscription, one per supported language.
     */
    private String ESPA = "ESPA";
    private String ENGL = "ENGL";
    private String PTGS = "PTGS";


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        /**
         * Fijo la orientación de acuerdo al tipo de teléfono del dispositivo
         */
        int numd = Objects.requireNonNull((TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE)).getPhoneType();
        // A device with no telephony radio reports PHONE_TYPE_NONE and is sent to landscape; any
        // phone type goes to portrait.
        if (numd == TelephonyManager.PHONE_TYPE_NONE) {
            Log.d(getLineNumber() + " | " + T + "| DEBUG |", "SplashActivity :: onCreate :: Landscape :: Phone Type => 0");
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            Log.d(getLineNumber() + " | " + T + "| DEBUG |", "SplashActivity :: onCreate :: Portrait :: Phone Type => 0");
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);

        // The orientation requests come before super.onCreate and setContentView.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        Log.v(getLineNumber() + " | " + T + "| FLOW  |", "SplashActivity :: onCreate called");

        // Se obtiene el idioma local del dispositivo
        String LanguageLoc = Locale.getDefault().getDisplayLanguage();
        spLanguage = getSharedPreferences("spLanguage", Context.MODE_PRIVATE);
        // "empty" is the marker for a language that has never been saved.
        Language = spLanguage.getString("Language", "empty");

        Log.d(getLineNumber() + " | " + T + "| DEBUG |", "SplashActivity :: onCreate :: \n" +
                "LanguageLoc => " + LanguageLoc + "\n" +
                "Language    => " + Language);

        // Only on the first launch is the locale name stored, so a later change of device locale
        // does not change Language; for example, a Spanish device stores "español" once and keeps
        // it.
        if (Language.equals("empty")) {
            Language = LanguageLoc;
            spLanguage = getSharedPreferences("spLanguage", Context.MODE_PRIVATE);
            spLanguage.edit().putString("Language", Language).apply();

            Log.d(getLineNumber() + " | " + T + "| DEBUG |", "SplashActivity :: onCreate :: Language fue Empty, entonces le asigno valor de LanguageLoc y queda: " + Language);
        } else {
            Log.d(getLineNumber() + " | " + T + "| DEBUG |", "SplashActivity :: onCreate :: Language ya tiene un valor y es: " + Language + " el de LanguageLoc es: " + LanguageLoc);
        }

        // TOPIC_LANG is called twice here, once for the log and once for the subscription; both
        // calls give the same topic because Language does not change in between.
        Log.i(getLineNumber() + " | " + T + "| INFO  |", "SplashActivity :: El TOPIC es: "+TOPIC_LANG());
        FirebaseMessaging.getInstance().subscribeToTopic(TOPIC_LANG());


        // Keeps the splash visible and the screen on even if the device is locked when the
        // activity starts, such as when it is opened from a notification.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        Log.i(getLineNumber() + " | " + T + "| INFO  |", "SplashActivity :: El idioma del dispositivo es: " + Language);

        // When push data is present, it is saved to the "push" preferences with flagPushOn = 1 so
        // a later screen can read it after the splash closes.
        // A push opened from the notification brings its data as extras of the launch Intent.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mensajeData = extras.getString("mensajeData");
            tituloData = extras.getString("tituloData");
            idiomaData = extras.getString("idiomaData");
            paisData = extras.getString("paisData");
        }
        // Only idiomaData decides whether a push arrived; the other three extras may still be
        // null, and putString then stores them as null.
        if (idiomaData != null) {
            //persisto los datos del push
            flagPushOn = 1;
            pushMessage = getSharedPreferences("push", Context.MODE_PRIVATE);
            editor = pushMessage.edit();
            editor.putString("pushMessage", mensajeData);
            editor.putString("pushTitle", tituloData);
            editor.putString("pushIdioma", idiomaData);
            editor.putString("pushPais", paisData);
            editor.putInt("flagPushOn", flagPushOn);
            editor.apply();

            Log.i(getLineNumber() + " | " + T + "| INFO  |", "SplashActivity :: onCreate :: Dentro del if del idioma: recibo el bundle");
        } else {
            /**
             * Si idiomaData = null entonces es carga normal de usuario
             */
            Log.i(getLineNumber() + " | " + T + "| INFO  |", "SplashActivity :: onCreate :: Fuera del if del idioma: recibo el bundle");
        }

        /**
         * Oculto el ActionBar y la notificación de navegación
         */
        actionBar = getSupportActionBar();
        // getSupportActionBar returns null when the theme has no action bar, so hide is skipped.
        if (actionBar != null) {
            actionBar.hide();
        }

        // Initialize and assign variable
        decorView = getWindow().getDecorView();
        // Hides both the navigation bar and the status bar for the time the splash is shown.
        decorView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);

        //Obtengo el id de la imagen del splash
        splash_screen = findViewById(R.id.splash_screen);
        // getIdentifier looks the drawable up by its name at run time and returns 0 when no
        // drawable of that name exists.
        int imageSplash = getApplicationContext().getResources().getIdentifier("spalsh_screen_paid", "drawable", getApplicationContext().getPackageName());
        //Relleno la imagen correspondiente
        Glide.with(getApplicationContext()).load(imageSplash).into(splash_screen);

        // The timer starts before the FTS check, so navigation does not wait for the tables to be
        // filled.
        sleepForGetActivity();

        preferencesInitFTS = getSharedPreferences("preferencesInitFTS", Context.MODE_PRIVATE);
        loadedFTS = preferencesInitFTS.getBoolean("loadedFTS_17", false);

        Log.i(getLineNumber() + " | " + T + "| INFO  |", "SplashActivity :: onCreate :: El boolean de la carga de DB FTS_EN está en: " + loadedFTS);
        // Only when the flag is false does a thread start; it is passed the application context so
        // it does not depend on this activity being alive.
        if (!loadedFTS) {
            Log.i(getLineNumber() + " | " + T + "| INFO  |", "SplashActivity :: onCreate :: entro a la carga de DB FTS");
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        populateFTSTables(getApplicationContext());
                    } catch (IOException e) {
                        // An IOException is rethrown unchecked, so the thread ends with an
                        // uncaught exception and the flag is not written.
                        throw new RuntimeException(e);
                    }
                }
            });
            thread.start();
        }

    }


    /**
     * Maps the stored display name to a topic; any name outside the three cases, for example
     * "français", falls back to ENGL.
     */
    private String TOPIC_LANG() {
        switch (Language) {
            case "English":
                topic = ENGL;
                break;
            case "español":
                topic = ESPA;
                break;
            case "português":
                topic = PTGS;
                break;
            default:
                topic = ENGL;
                break;
        }
        return topic;
    }

    //Espera unos segundos y abre LoggedInActivity
    private void sleepForGetActivity() {
        // Runs on a plain thread so the four-second sleep does not block the UI thread.
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    // The Intent is built before the sleep, so it is ready when the wait ends.
                    Intent intentControlActo = new Intent(getApplicationContext(), LoggedInActivity.class);
                    sleep(4000);
                    Log.i(getLineNumber() + " | " + T + "| INFO  |", "SplashActivity :: Intent | Se llama a la actividad LoggedInActivity con un Intent");
                    startActivity(intentControlActo);
                } catch (Exception e) {
                    Log.e(getLineNumber() + " | " + T + "| ERROR |", "Exception" + e);
                    /**
                     * Si falla la espera se continúa igualmente hacia el Activity: LoggedInActivity
                     */
                    Intent intentControlActo = new Intent(getApplicationContext(), LoggedInActivity.class);
                    startActivity(intentControlActo);

                }
                // Runs on both paths, so the splash never stays on the back stack behind
                // LoggedInActivity.
                finish();

            }
        };
        thread.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        Log.v(getLineNumber() + " | " + T + "| FLOW  |", "SplashActivity :: onDestroy called");

        splash_screen = null;
        ESPA = null;
        ENGL = null;
        PTGS = null;
        T = null;
        Language = null;
        mensajeData = null;
        tituloData = null;
        idiomaData = null;
        paisData = null;
        flagPushOn = 0;
        pushMessage = null;
        editor = null;
        actionBar = null;
        decorView = null;
        topic = null;
        spLanguage = null;
        // Frees Glide's memory cache of decoded images, which includes the splash drawable.
        Glide.get(getApplicationContext()).clearMemory();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.e(getLineNumber() + " | " + T + "| FLOW  |", "SplashActivity :: onStart called");
    }

    /**
     * Fills the three FTS tables one after the other, Spanish, English, then Portuguese, each from
     * the MeridianosDBAdapter for the same language.
     */
    private void populateFTSTables(Context context) throws IOException {

        MeridianosDBAdapter dbAdapterES = new MeridianosDBAdapter(getApplicationContext(), "español");
        MeridianosDBAdapter dbAdapterEN = new MeridianosDBAdapter(getApplicationContext(), "English");
        MeridianosDBAdapter dbAdapterPT = new MeridianosDBAdapter(getApplicationContext(), "português");

        String numberID, nombre, punto, ubicacion, usos, nomChino, meridiano;
        // Stays true only if no row throws in any of the three loops.
        boolean cargaCompleta = true;

        Log.i(getLineNumber() + " | " + T + "| INFO  |", "SplashActivity :: populateFTSTablesES :: populateFTSTable called ");
        // Runs i from 1 to 361, so each table gets 361 rows.
        for (int i = 1; i < 362; i++) {

            try {
                // The stored ID is i plus 1000, so i = 1 gives "1001" and i = 361 gives "1361".
                numberID = String.valueOf(i + 1000);
                nombre = dbAdapterES.getNombre(i);
                punto = dbAdapterES.getPunto(i);
                ubicacion = dbAdapterES.getUbicacion(i);
                usos = dbAdapterES.getUsos(i);
                nomChino = dbAdapterES.getNomChino(i);
                meridiano = dbAdapterES.getMeridiano(i);

                Log.d(getLineNumber() + " | " + T + "| DEBUG |", "SplashActivity :: populateFTSTablesES :: item # " + i + " called");

                ContentValues cv = new ContentValues();

                cv.put("ID", numberID);
                cv.put("NOMBRE", nombre);
                cv.put("PUNTO", punto);
                cv.put("UBICACION", ubicacion);
                cv.put("USOS", usos);
                cv.put("NOMCHINO", nomChino);
                cv.put("MERIDIANO", meridiano);


                // A new FTSDBAdapterES is created for every row, and the last one created is what
                // the field keeps.
                ftsdbAdapterES = new FTSDBAdapterES(context);
                ftsdbAdapterES.insertDataFTS(cv);


            } catch (Exception e) {
                e.printStackTrace();
                cargaCompleta = false;
                break;
            }

        }

        Log.i(getLineNumber() + " | " + T + "| INFO  |", "SplashActivity :: populateFTSTablesEN :: populateFTSTable called ");
        // Same pass as the Spanish loop, reading from dbAdapterEN and writing through
        // FTSDBAdapterEN.
        for (int i = 1; i < 362; i++) {

            try {
                numberID = String.valueOf(i + 1000);
                nombre = dbAdapterEN.getNombre(i);
                punto = dbAdapterEN.getPunto(i);
                ubicacion = dbAdapterEN.getUbicacion(i);
                usos = dbAdapterEN.getUsos(i);
                nomChino = dbAdapterEN.getNomChino(i);
                meridiano = dbAdapterEN.getMeridiano(i);

                Log.d(getLineNumber() + " | " + T + "| DEBUG |", "SplashActivity :: populateFTSTablesEN :: item # " + i + " called");

                ContentValues cv = new ContentValues();

                cv.put("ID", numberID);
                cv.put("NOMBRE", nombre);
                cv.put("PUNTO", punto);
                cv.put("UBICACION", ubicacion);
                cv.put("USOS", usos);
                cv.put("NOMCHINO", nomChino);
                cv.put("MERIDIANO", meridiano);


                ftsdbAdapterEN = new FTSDBAdapterEN(context);
                ftsdbAdapterEN.insertDataFTS(cv);


            } catch (Exception e) {
                e.printStackTrace();
                cargaCompleta = false;
                break;
            }

        }

        Log.i(getLineNumber() + " | " + T + "| INFO  |", "SplashActivity :: populateFTSTablesPT :: populateFTSTable called ");
        // Same pass again for Portuguese, through dbAdapterPT and FTSDBAdapterPT.
        for (int i = 1; i < 362; i++) {

            try {
                numberID = String.valueOf(i + 1000);
                nombre = dbAdapterPT.getNombre(i);
                punto = dbAdapterPT.getPunto(i);
                ubicacion = dbAdapterPT.getUbicacion(i);
                usos = dbAdapterPT.getUsos(i);
                nomChino = dbAdapterPT.getNomChino(i);
                meridiano = dbAdapterPT.getMeridiano(i);

                Log.i(getLineNumber() + " | " + T + "| INFO  |", "FragmentoBusqueda :: populateFTSTablePT :: item # " + i + " called");

                ContentValues cv = new ContentValues();

                cv.put("ID", numberID);
                cv.put("NOMBRE", nombre);
                cv.put("PUNTO", punto);
                cv.put("UBICACION", ubicacion);
                cv.put("USOS", usos);
                cv.put("NOMCHINO", nomChino);
                cv.put("MERIDIANO", meridiano);


                ftsdbAdapterPT = new FTSDBAdapterPT(context);
                ftsdbAdapterPT.insertDataFTS(cv);


            } catch (Exception e) {
                e.printStackTrace();
                cargaCompleta = false;
                break;
            }

        }

        // The flag is written only when all three loops have run with no row failing. The key name "loadedFTS_17"
        // must match the one read in onCreate, or the tables are filled again on every launch.
        preferencesInitFTS = getSharedPreferences("preferencesInitFTS", Context.MODE_PRIVATE);
        // When a row has failed, the flag stays false, and onCreate starts the whole load again on
        // the next launch.
        if (cargaCompleta) {
            preferencesInitFTS.edit().putBoolean("loadedFTS_17", true).apply();
        }


        Log.i(getLineNumber() + " | " + T + "| INFO  |", "SplashActivity :: populateFTSTable :: Estoy pasando por preferencesInitFTS el bolean con valor: true, porque ya fue cargada la DB");


    }


    public static int getLineNumber() {
        // Index 3 skips the stack-trace call and this method, so on Android's stack layout it
        // yields the line of the method that called getLineNumber, which the log tags put first.
        // A JVM's stack has one frame less, so a thread's run() is then the last frame.
        StackTraceElement[] pila = Thread.currentThread().getStackTrace();
        // Math.min keeps the index inside the array when the stack has fewer than four frames; for
        // a stack of length 3 it reads index 2.
        return pila[Math.min(3, pila.length - 1)].getLineNumber();
    }

}
