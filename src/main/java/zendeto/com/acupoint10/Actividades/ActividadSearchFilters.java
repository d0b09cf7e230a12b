package zendeto.com.acupoint10.Actividades;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import zendeto.com.acupoint10.Fragmentos.FragmentoSettingsTest1;

/**
 * Los filtros de la búsqueda: muestra FragmentoSettingsTest1 (R.xml.filter1), que los guarda en las
 * SharedPreferences por defecto que ActividadSearchable lee en onStart.
 */
public class ActividadSearchFilters extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only on first creation. After a configuration change the fragment manager restores
        // the existing fragment, and replacing it again would throw away its state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new FragmentoSettingsTest1())
                    .commit();
        }
    }
}
