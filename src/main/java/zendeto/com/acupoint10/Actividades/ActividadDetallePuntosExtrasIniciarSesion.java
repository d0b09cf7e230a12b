/*
 * Shows a shu-points detail screen to a signed-out user and offers a button that sends them to
 * LoggedInActivity. The orientation is requested from the device's telephony type before
 * super.onCreate and the layout inflation run. The toolbar's back arrow is wired to onBackPressed,
 * so it behaves like the system back key. The sign-in launch uses flags that replace the whole
 * task, so this screen is not left behind it.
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

/**
 * One-screen activity with no saved state. All of its work happens in onCreate, through the two
 * click listeners registered there.
 */
public class ActividadDetallePuntosExtrasIniciarSesion extends AppCompatActivity {

    private String TAG = "SCH8--";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        //* Bloquea orientación Horizontal si dispositivo es un teléfono
        TelephonyManager tm = Objects.requireNonNull((TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE));
        //evaluar número de tipo de teléfono

        int phoneType = tm.getPhoneType();

        //evaluar si es un teléfono o una tableta
        switch (phoneType) {
            // Devices without a telephony radio report PHONE_TYPE_NONE, and the code treats them
            // as tablets. Any other phone type, such as GSM or CDMA, takes the default branch as a
            // phone.
            case (TelephonyManager.PHONE_TYPE_NONE):
                //es una tableta
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            default:
                //es un tlf
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.actividad_detalle_puntos_shu_iniciar_sesion);

        // The toolbar id here must exist in actividad_detalle_puntos_shu_iniciar_sesion, or
        // findViewById returns null and the next call throws.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarShuIniciarSesion);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_left_white_24dp);
        toolbar.setTitle(R.string.five_shu_points);
        // Routes the navigation arrow through onBackPressed, so it pops this activity just as the
        // hardware back key would.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        Button iniciarSesionShuPoint = (Button) findViewById(R.id.btnIniciarSesionShu);

        iniciarSesionShuPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent logueo = new Intent(getApplicationContext(), LoggedInActivity.class);
                // NEW_TASK combined with CLEAR_TASK clears the current task before launching, so
                // LoggedInActivity becomes the task's root. Pressing back from there does not
                // return to this screen.
                logueo.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(logueo);
            }
        });
    }
}
