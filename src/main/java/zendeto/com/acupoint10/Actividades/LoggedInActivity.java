package zendeto.com.acupoint10.Actividades;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import zendeto.com.acupoint10.R;

/**
 * El centro al que llegan el splash y cada botón de "iniciar sesión". Sin sesión muestra su
 * pequeña pantalla: iniciar sesión, crear una cuenta o seguir sin cuenta.
 */
public class LoggedInActivity extends AppCompatActivity {

    private String T = "SCH8--";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.v(T + "| FLOW  |", "LoggedInActivity :: onCreate called");
        setContentView(R.layout.actividad_logged_in);
    }
}
