/*
 * Shows the five Shu points screen for a user who is not signed in. Before the layout is built it
 * requests a screen orientation based on whether the device reports a phone radio. It then wires a
 * toolbar back arrow and a sign-in button that opens LoggedInActivity in a new task.
 */
package zendeto.com.acupoint10.Actividades;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.Objects;

import zendeto.com.acupoint10.R;

public class ActividadPuntosShuIniciarSesion extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // A phone type of PHONE_TYPE_NONE (a device with no telephony, such as a Wi-Fi tablet)
        // takes the landscape branch; requireNonNull throws NullPointerException if the telephony
        // service lookup returns null.
        if (Objects.requireNonNull((TelephonyManager)
                getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE)).getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actividad_detalle_puntos_shu_iniciar_sesion);

        Toolbar toolbar = findViewById(R.id.toolbarShuIniciarSesion);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_left_white_24dp);
        toolbar.setTitle(R.string.five_shu_points);
        // The navigation arrow behaves the same as the system back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        Button btnIniciarSesion = findViewById(R.id.btnIniciarSesionShu);
        btnIniciarSesion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), LoggedInActivity.class);
                // Combined with NEW_TASK, CLEAR_TASK drops every activity in the current task, so
                // pressing back from LoggedInActivity does not return to this screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
    }
}
