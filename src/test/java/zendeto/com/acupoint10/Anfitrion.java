package zendeto.com.acupoint10;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.android.vending.billing.TiendaPlayStub;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The host's part that a phone does, for the start and the tests: Firebase started, the Play Store's
 * billing service bound, a fresh store, no session.
 */
public final class Anfitrion {

    private Anfitrion() {
    }

    /** The Play Store's billing service, as the Play Store answers the app's bind Intent on a phone. */
    public static TiendaPlayStub tienda;

    /**
     * FirebaseApp keeps its apps in static state that outlives each test's Application, so it is
     * initialized only when none exists yet; every later Firebase call here depends on it.
     */
    public static void preparar() {
        Application app = RuntimeEnvironment.getApplication();
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(app);
        }
        // A new stub on every call, so each test starts with a store holding nothing from the one
        // before.
        tienda = new TiendaPlayStub(app);
        // Only an Intent with this action and package is routed to the stub; a bind with any other
        // Intent gets no service.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
                new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService"), tienda);
        // Firebase must already be initialized, because Firestore and Auth below are obtained from
        // the default app.
        FirebaseFirestore.resetForTests();
        FirebaseAuth.getInstance().signOut();
    }

    /** Runs the main looper (and waits on background threads) until the condition holds. */
    public static void esperar(BooleanSupplier condicion) {
        // Up to 600 rounds of 100 ms looper time plus a 50 ms real sleep: 60 s of looper time,
        // about 30 s of wall time, before the test fails.
        for (int i = 0; i < 600; i++) {
            if (condicion.getAsBoolean()) return;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                // The real sleep gives background threads time to finish and post their results to
                // the main looper.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no llegó a cumplirse");
    }

    /** The result of a Task, once the main looper has run it. */
    public static <T> T resultado(Task<T> tarea) {
        esperar(tarea::isComplete);
        // getResult throws if the task failed, so a failed read or write fails the test here.
        return tarea.getResult();
    }

    /** The text of the Snackbar the activity shows, or null. */
    public static String snackbar(Activity actividad) {
        // Runs pending main-thread work first so that a Snackbar already posted is shown when it
        // is looked for.
        shadowOf(Looper.getMainLooper()).idle();
        TextView texto = actividad.findViewById(com.google.android.material.R.id.snackbar_text);
        return texto == null ? null : texto.getText().toString();
    }

    /** The activity that the given one started, created and shown. */
    public static <T extends Activity> T siguiente(Activity actividad, Class<T> clase) {
        Intent intent = shadowOf(actividad).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(clase.getName())) {
            throw new AssertionError("se esperaba " + clase.getSimpleName() + ", se abrió " + intent);
        }
        // setup takes the activity through create, start and resume; the idle then runs what those
        // steps posted.
        T siguiente = Robolectric.buildActivity(clase, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return siguiente;
    }
}
