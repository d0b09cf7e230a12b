package zendeto.com.acupoint10;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.FirebaseApp;
import com.google.firebase.firestore.FirebaseFirestore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The host's part that a phone does for the tests: Firebase started, a fresh store. */
public final class Anfitrion {

    private Anfitrion() {
    }

    public static void preparar() {
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) {
            FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        }
        FirebaseFirestore.resetForTests();
    }

    /** Runs the main looper (and waits on background threads) until the condition holds. */
    public static void esperar(BooleanSupplier condicion) {
        for (int i = 0; i < 600; i++) {
            if (condicion.getAsBoolean()) return;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no llegó a cumplirse");
    }

    /** The activity that the given one started, created and shown. */
    public static <T extends Activity> T siguiente(Activity actividad, Class<T> clase) {
        Intent intent = shadowOf(actividad).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(clase.getName())) {
            throw new AssertionError("se esperaba " + clase.getSimpleName() + ", se abrió " + intent);
        }
        return Robolectric.buildActivity(clase, intent).setup().get();
    }
}
