package zendeto.com.acupoint10;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import zendeto.com.acupoint10.Actividades.SplashActivity;

/**
 * The start (README): does the host's part that a phone does, and no more. It initializes
 * FirebaseApp (FirebaseInitProvider on a phone), starts SplashActivity as the launcher does, waits
 * out the splash, follows each activity the app starts into the next, and stops at the first
 * screen that waits for the user: it prints each activity's name and the texts on its screen and
 * writes a screenshot of the last one to target/arranque.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Arranque {

    @Test
    public void arrancar() throws Exception {
        Anfitrion.preparar();
        // The same action and category the launcher sends, so SplashActivity sees the Intent it
        // gets on a phone.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity actividad = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        // Ends when esperarSiguiente returns null, that is, when the current activity started
        // nothing within its wait.
        while (true) {
            mostrar(actividad);
            Intent siguiente = esperarSiguiente(actividad);
            if (siguiente == null) break;
            // asSubclass throws if the started class is not an Activity.
            Class<? extends Activity> clase = Class.forName(siguiente.getComponent().getClassName()).asSubclass(Activity.class);
            actividad = Robolectric.buildActivity(clase, siguiente).setup().get();
        }
        View raiz = actividad.getWindow().getDecorView();
        // Sized from the decor view after setup; createBitmap throws if either side is zero.
        Bitmap imagen = Bitmap.createBitmap(raiz.getWidth(), raiz.getHeight(), Bitmap.Config.ARGB_8888);
        raiz.draw(new Canvas(imagen));
        // The path is relative to the working directory, and the target directory must already
        // exist.
        File png = new File("target/arranque.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value is ignored.
            imagen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== espera al usuario; captura: " + png.getAbsolutePath());
    }

    /** The splash starts the next screen from a thread after four seconds: wait up to ten. */
    static Intent esperarSiguiente(Activity actividad) throws InterruptedException {
        // 100 rounds of 100 ms looper time and 100 ms real sleep give the splash's four-second
        // thread up to about ten seconds.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent siguiente = shadowOf(actividad).getNextStartedActivity();
            if (siguiente != null) return siguiente;
            // Any other activity is taken as waiting for the user after 22 rounds (2.2 s of looper
            // time) with nothing started.
            if (!(actividad instanceof SplashActivity) && i > 20) return null;
            Thread.sleep(100);
        }
        return null;
    }

    private static void mostrar(Activity actividad) {
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder textos = new StringBuilder();
        textos(actividad.getWindow().getDecorView(), textos);
        System.out.println("== " + actividad.getClass().getSimpleName() + textos);
    }

    private static void textos(View vista, StringBuilder textos) {
        // A hidden view is skipped together with all its children.
        if (vista.getVisibility() != View.VISIBLE) return;
        if (vista instanceof TextView && ((TextView) vista).getText().length() > 0) {
            textos.append("\n   ").append(((TextView) vista).getText());
        }
        if (vista instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) vista).getChildCount(); i++) {
                textos(((ViewGroup) vista).getChildAt(i), textos);
            }
        }
    }
}
