/*
 * Starts SplashActivity under Robolectric and checks that it records English as the language,
 * fills the full-text search tables for three languages and then opens LoggedInActivity. A second
 * test launches the splash with push-notification extras and checks that message, title and a flag
 * end up in the "push" preferences. Anfitrion.preparar runs before each test, and
 * Anfitrion.esperar polls the parts that finish after setup returns.
 */
package zendeto.com.acupoint10.Actividades;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import zendeto.com.acupoint10.Anfitrion;
import zendeto.com.acupoint10.DataBase.FTSDBAdapterEN;
import zendeto.com.acupoint10.DataBase.FTSDBAdapterES;
import zendeto.com.acupoint10.DataBase.FTSDBAdapterPT;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Shared by both tests to read the same preference files the activity writes.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void preparar() {
        Anfitrion.preparar();
    }

    @Test
    public void elSplashGuardaElIdiomaLlenaLasTablasDeBusquedaYAbreElCentro() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // The default "" makes a missing key fail the comparison instead of passing by accident.
        assertEquals("English", app.getSharedPreferences("spLanguage", Context.MODE_PRIVATE).getString("Language", ""));
        // The tables load after setup returns, so the test waits for loadedFTS_17 in
        // preferencesInitFTS before querying them.
        Anfitrion.esperar(() -> app.getSharedPreferences("preferencesInitFTS", Context.MODE_PRIVATE).getBoolean("loadedFTS_17", false));
        Intent[] abierta = new Intent[1];
        // The lambda cannot assign a local variable, so the one-element array keeps the first
        // started intent found while polling.
        Anfitrion.esperar(() -> (abierta[0] = shadowOf(splash).getNextStartedActivity()) != null);
        assertEquals(LoggedInActivity.class.getName(), abierta[0].getComponent().getClassName());

        // The same query, "Zusanli" with no arguments and sorted by ID ascending, is sent to each
        // language adapter.
        Cursor es = new FTSDBAdapterES(app).getFullFTS("Zusanli", new String[0], null, "ID", "ASC");
        Cursor en = new FTSDBAdapterEN(app).getFullFTS("Zusanli", new String[0], null, "ID", "ASC");
        Cursor pt = new FTSDBAdapterPT(app).getFullFTS("Zusanli", new String[0], null, "ID", "ASC");
        for (Cursor c : new Cursor[]{es, en, pt}) {
            assertNotNull(c);
            // Every language table must give the same ID on the returned row, so all three were
            // filled with matching points.
            assertEquals("1067", c.getString(c.getColumnIndex("ID")));
        }
    }

    @Test
    public void elSplashAbiertoDesdeUnPushGuardaSusDatos() {
        // The search tables are marked as already loaded before launch, so this test checks only
        // the handling of the push extras.
        app.getSharedPreferences("preferencesInitFTS", Context.MODE_PRIVATE).edit().putBoolean("loadedFTS_17", true).apply();
        Intent desdeNotificacion = new Intent(app, SplashActivity.class)
                .putExtra("mensajeData", "Nuevo punto del mes").putExtra("tituloData", "Acupoint")
                .putExtra("idiomaData", "español").putExtra("paisData", "CL");
        Robolectric.buildActivity(SplashActivity.class, desdeNotificacion).setup();

        SharedPreferences push = app.getSharedPreferences("push", Context.MODE_PRIVATE);
        assertEquals("Nuevo punto del mes", push.getString("pushMessage", null));
        assertEquals("Acupoint", push.getString("pushTitle", null));
        // idiomaData and paisData are sent but not checked; only the message, the title and
        // flagPushOn equal to 1 are asserted.
        assertEquals(1, push.getInt("flagPushOn", 0));
    }
}
