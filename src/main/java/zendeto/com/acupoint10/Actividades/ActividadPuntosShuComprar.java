/*
 * Shows a shu-points detail screen with a subscribe button that opens ActividadIAP on top of it.
 * The orientation is requested from the device's telephony type before the layout is inflated. The
 * toolbar's back arrow is wired to onBackPressed.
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
 * Holds no state. onCreate sets up the window, the toolbar and a single click handler.
 */
public class ActividadPuntosShuComprar extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        //* Bloquea orientación Horizontal si dispositivo es un teléfono
        TelephonyManager tm = Objects.requireNonNull((TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE));
        //evaluar número de tipo de teléfono
        int phoneType = tm.getPhoneType();

        //evaluar si es un teléfono o una tableta
        switch (phoneType) {
            // PHONE_TYPE_NONE, reported by devices without a telephony radio, is treated as a
            // tablet. Every other type takes the phone branch.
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
        setContentView(R.layout.actividad_detalle_puntos_shu_comprar);

        // The id must exist in actividad_detalle_puntos_shu_comprar, or the toolbar calls below
        // throw.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarShuComprar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_left_white_24dp);
        toolbar.setTitle(R.string.five_shu_points);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        Button suscribirseShuPoint = (Button) findViewById(R.id.btnSuscribirShuPoint);
        suscribirseShuPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No intent flags are set, so ActividadIAP is pushed onto the current task, and
                // pressing back from it returns to this screen.
                Intent iniciarIAP = new Intent(getApplicationContext(), ActividadIAP.class);
                startActivity(iniciarIAP);
            }
        });
    }
}
