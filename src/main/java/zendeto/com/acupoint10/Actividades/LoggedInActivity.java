package zendeto.com.acupoint10.Actividades;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.Locale;

import zendeto.com.acupoint10.R;

/**
 * El centro al que llegan el splash y cada botón de "iniciar sesión". Es el único que escribe el
 * nivel de cuenta que leen las comprobaciones de pago, "pub"/"paidPub": 0 sin cuenta, 1 con sesión,
 * 2 con sesión y suscripción. Con sesión guarda el id del usuario donde lo lee FragmentoCrearEsquema;
 * sin sesión muestra su pequeña pantalla: iniciar sesión, crear una cuenta o seguir sin cuenta.
 */
public class LoggedInActivity extends AppCompatActivity {

    private String T = "SCH8--";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.v(T + "| FLOW  |", "LoggedInActivity :: onCreate called");

        FirebaseUser usuario = FirebaseAuth.getInstance().getCurrentUser();
        if (usuario != null) {
            Log.i(T + "| INFO  |", "LoggedInActivity :: onCreate :: hay sesión, guardo el id del usuario");
            getSharedPreferences("idForLocation", MODE_PRIVATE).edit()
                    .putString("userIDForLocation", usuario.getUid()).apply();
            guardarNivel(1);
        }

        setContentView(R.layout.actividad_logged_in);
        findViewById(R.id.btnIrIniciarSesion).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoggedInActivity.this, ActividadSignIn.class));
            }
        });
        findViewById(R.id.btnIrCrearCuenta).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoggedInActivity.this, ActividadLoggedInSignUp.class));
            }
        });
        findViewById(R.id.btnSinCuenta).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guardarNivel(0);
            }
        });
    }

    /** Escribe el nivel de cuenta (paidPub) que leen las pantallas de pago. */
    private void guardarNivel(int paidPub) {
        Log.i(T + "| INFO  |", "LoggedInActivity :: guardarNivel :: paidPub => " + paidPub);
        getSharedPreferences("pub", Context.MODE_PRIVATE).edit().putInt("paidPub", paidPub).apply();
    }

    // Método de cambio de idioma, según el parámetro de código de idioma con la forma: (lcode)
    @SuppressLint("ObsoleteSdkInt")
    public static void switchLocal(Context context, String lcode, Activity activity) {
        if (lcode.equalsIgnoreCase("")) return;
        Resources resources = context.getResources();
        Locale locale = new Locale(lcode);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        activity.finish();
        activity.startActivity(activity.getIntent());
    }
}
