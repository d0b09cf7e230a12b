/*
 * Exercises the Settings tab of MainActivity under Robolectric. Each test reaches the tab through
 * a Recorrido entry path, with or without an account, then taps a row or button. It checks the
 * next activity, the stored preferences, the signed-in user or the intent that was started.
 * ajustes and tocar are shortcuts over Recorrido for switching to the tab and clicking a row by
 * its string resource. Anfitrion.siguiente follows a started intent into the next activity, so
 * tests chain screens in the order the app opens them.
 */
package zendeto.com.acupoint10.Fragmentos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import zendeto.com.acupoint10.Actividades.ActividadIAP;
import zendeto.com.acupoint10.Actividades.ActividadLoggedInSignUp;
import zendeto.com.acupoint10.Actividades.LoggedInActivity;
import zendeto.com.acupoint10.Actividades.LoggedOutActivity;
import zendeto.com.acupoint10.Actividades.MainActivity;
import zendeto.com.acupoint10.Actividades.SplashActivity;
import zendeto.com.acupoint10.Anfitrion;
import zendeto.com.acupoint10.R;
import zendeto.com.acupoint10.Recorrido;

/** The Settings tab: language, profile, subscription row, sign out and the rows that leave the app. */
@RunWith(RobolectricTestRunner.class)
public class AjustesTest {

    @Before
    public void preparar() {
        Recorrido.preparar();
        Recorrido.tutorialVisto();
    }

    /**
     * Switches the given activity to the settings tab and returns it, so it can wrap any entry
     * path inline.
     */
    private static MainActivity ajustes(MainActivity principal) {
        Recorrido.pestana(principal, R.id.tab_ajustes);
        return principal;
    }

    /**
     * Looks up the row by the text of the resource in the activity's current language, so the same
     * call works whichever language is active.
     */
    private static void tocar(MainActivity principal, int texto) {
        Recorrido.texto(principal, principal.getString(texto)).performClick();
    }

    @Test
    public void cambiarElIdiomaCambiaLosTextosYLosDatos() {
        MainActivity principal = ajustes(Recorrido.entrarSinCuenta());
        // Picking Spanish is expected to finish this activity and start a new MainActivity. The
        // checks therefore run on the follow-up instance, not on principal.
        principal.findViewById(R.id.radio_espanol).performClick();

        assertTrue(principal.isFinishing());
        // The choice is stored under Language in spLanguage. The empty default makes a missing
        // write fail the check.
        assertEquals("español", Recorrido.app().getSharedPreferences("spLanguage", Context.MODE_PRIVATE).getString("Language", ""));
        MainActivity enEspanol = Anfitrion.siguiente(principal, MainActivity.class);
        Recorrido.correr();
        // The tab labels and the first meridian row must be in Spanish, and the English label must
        // be gone. This covers both the fixed texts and the list data.
        assertNotNull(Recorrido.texto(enEspanol, "Puntos"));
        assertNotNull(Recorrido.texto(enEspanol, "Meridianos"));
        assertNotNull(Recorrido.fila(enEspanol.findViewById(R.id.recicladorMeridianos), R.id.tvNombreEsquemaListaMeridianos, "Pulmón"));
        assertNull(Recorrido.texto(enEspanol, "Lung"));
    }

    @Test
    public void elPerfilMuestraElNombreYElCorreoDeLaCuenta() {
        // The account is created through the sign-up screen, so the profile holds the name typed
        // there.
        LoggedInActivity centro = Robolectric.buildActivity(LoggedInActivity.class).setup().get();
        centro.findViewById(R.id.btnIrCrearCuenta).performClick();
        ActividadLoggedInSignUp registro = Anfitrion.siguiente(centro, ActividadLoggedInSignUp.class);
        String[] campos = {"Marta Ruiz", "marta@correo.com", "secreta1", "secreta1"};
        int[] ids = {R.id.nameSignUp, R.id.emailSignUp, R.id.passwordSignUp, R.id.confirmPasswordSignUP};
        for (int i = 0; i < ids.length; i++) {
            EditText campo = registro.findViewById(ids[i]);
            // Focus is moved to each field, in the activity's shadow too, before its text is set.
            // This mimics a user filling the form field by field.
            campo.requestFocus();
            shadowOf(registro).setCurrentFocus(campo);
            campo.setText(campos[i]);
        }
        registro.findViewById(R.id.btnRegistrarEmail).performClick();
        Recorrido.correr();
        SplashActivity splash = Anfitrion.siguiente(registro, SplashActivity.class);
        // The splash screen starts its next activity only after asynchronous work, so the test
        // waits until an intent is queued before following it.
        Anfitrion.esperar(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Anfitrion.siguiente(splash, LoggedInActivity.class);

        // pasarPorElCentro reaches MainActivity from the signed-in start screen. correr lets the
        // profile read finish before the name and email are checked.
        MainActivity principal = ajustes(Recorrido.pasarPorElCentro());
        Recorrido.correr();
        assertEquals("Marta Ruiz", Recorrido.leer(principal, R.id.textNombreUsuario));
        assertEquals("marta@correo.com", Recorrido.leer(principal, R.id.textEmailUsuario));
        assertEquals(View.VISIBLE, principal.findViewById(R.id.tvCloseSession).getVisibility());
    }

    @Test
    public void salirDeAjustesAntesDeQueLlegueElPerfilNoCierraLaApp() {
        // The email is made unique with nanoTime, so creating the user does not clash with one
        // left by another run.
        Anfitrion.resultado(FirebaseAuth.getInstance().createUserWithEmailAndPassword("sale" + System.nanoTime() + "@correo.com", "secreta1"));
        LoggedInActivity centro = Robolectric.buildActivity(LoggedInActivity.class).setup().get();
        Anfitrion.esperar(() -> shadowOf(centro).peekNextStartedActivity() != null);
        // MainActivity is built from the intent the start screen queued. The controller is kept so
        // the lifecycle can be driven step by step.
        ActivityController<MainActivity> principal = Robolectric.buildActivity(MainActivity.class, shadowOf(centro).getNextStartedActivity()).setup();
        BottomNavigationView barra = principal.get().findViewById(R.id.navigation);
        barra.findViewById(R.id.tab_ajustes).performClick();
        // Runs the tab switch now, so the settings fragment is attached and its profile read has
        // begun before the activity goes away.
        principal.get().getSupportFragmentManager().executePendingTransactions();
        // the profile read is still on its way when the user leaves the app
        principal.pause().stop().destroy();
        // The late read completes after destroy. The test passes only if nothing throws and the
        // activity ends up destroyed.
        Recorrido.correr();
        assertTrue(principal.get().isDestroyed());
    }

    @Test
    public void laFilaDeSuscribirseAbreLaTienda() {
        MainActivity principal = ajustes(Recorrido.entrarConCuenta());
        View suscribirse = principal.findViewById(R.id.layoutSubscribe);
        assertEquals(View.VISIBLE, suscribirse.getVisibility());
        // For a signed-in account the subscribe row is visible, and tapping it must start
        // ActividadIAP.
        suscribirse.performClick();
        assertEquals(ActividadIAP.class.getName(), Recorrido.iniciada(principal).getComponent().getClassName());
    }

    @Test
    public void cerrarSesionPasaPorLoggedOutYVuelveAlCentroSinSesion() {
        MainActivity principal = ajustes(Recorrido.entrarConCuenta());
        principal.findViewById(R.id.layoutBtnCerrar).performClick();

        // Signing out goes through LoggedOutActivity. By then the Firebase user is cleared, and
        // paidPub in pub is written as 0; the -1 default would expose a missing write.
        LoggedOutActivity salida = Anfitrion.siguiente(principal, LoggedOutActivity.class);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(0, Recorrido.app().getSharedPreferences("pub", Context.MODE_PRIVATE).getInt("paidPub", -1));
        // LoggedOutActivity then opens LoggedInActivity, and the btnSinCuenta check confirms that
        // the no-account option is shown.
        LoggedInActivity centro = Anfitrion.siguiente(salida, LoggedInActivity.class);
        assertNotNull(centro.findViewById(R.id.btnSinCuenta));
    }

    @Test
    public void calificarEncuestaCompartirYComentarAbrenSusIntents() {
        MainActivity principal = ajustes(Recorrido.entrarSinCuenta());

        // Each tap starts one intent, and Recorrido.iniciada is read right after it, so each
        // intent is matched to the row that started it.
        tocar(principal, R.string.principal_calificar);
        Intent calificar = Recorrido.iniciada(principal);
        assertEquals(Intent.ACTION_VIEW, calificar.getAction());
        // Rating opens a market URI that names the app's own package.
        assertEquals(Uri.parse("market://details?id=zendeto.com.acupoint10"), calificar.getData());

        tocar(principal, R.string.principal_encuesta);
        Intent encuesta = Recorrido.iniciada(principal);
        assertEquals(Intent.ACTION_VIEW, encuesta.getAction());
        assertTrue(encuesta.getDataString().startsWith("https://docs.google.com/forms/"));
        tocar(principal, R.string.principal_encuesta_desinstalar);
        Intent desinstalar = Recorrido.iniciada(principal);
        assertTrue(desinstalar.getDataString().startsWith("https://docs.google.com/forms/"));
        // The two survey rows must open different forms.
        assertNotEquals(encuesta.getData(), desinstalar.getData());

        tocar(principal, R.string.principal_compartir);
        Intent compartir = Recorrido.iniciada(principal);
        // Sharing and commenting both wrap an ACTION_SEND intent in a chooser, so the inner intent
        // is read from EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, compartir.getAction());
        Intent enviar = compartir.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, enviar.getAction());
        assertTrue(enviar.getStringExtra(Intent.EXTRA_TEXT).startsWith("https://play.google.com/store/apps/details?id="));

        tocar(principal, R.string.principal_comentar);
        Intent comentar = Recorrido.iniciada(principal);
        assertEquals(Intent.ACTION_CHOOSER, comentar.getAction());
        Intent correo = comentar.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, correo.getAction());
        // The feedback mail carries its recipient as the first entry of EXTRA_EMAIL.
        assertEquals("feedback@mail.example", correo.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }
}
