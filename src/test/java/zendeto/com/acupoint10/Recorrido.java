package zendeto.com.acupoint10;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.FirebaseAuth;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowView;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import zendeto.com.acupoint10.Actividades.LoggedInActivity;
import zendeto.com.acupoint10.Actividades.MainActivity;

/**
 * The ways through the app the tests share: into the main screen through the hub, as the app goes,
 * and finding what the screen shows.
 */
public final class Recorrido {

    private Recorrido() {
    }

    /**
     * Together with nanoTime, this keeps every account email distinct within a run and across
     * runs.
     */
    private static final AtomicInteger CUENTAS = new AtomicInteger();

    /**
     * Anfitrion.preparar(), and view animations run as on a phone: only while the view is drawn.
     * Robolectric otherwise steps every started Animation on its own, and the fade the Tab fragments
     * give a fragment whose container is no longer on screen (coming back to the Points tab) never
     * ends there: the looper would spin for ever.
     */
    public static void preparar() {
        Anfitrion.preparar();
        ShadowView.setUseRealViewAnimations(true);
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The tutorial already seen, as on every start after the first. */
    public static void tutorialVisto() {
        // Must be written before the activity that reads it is built.
        app().getSharedPreferences("my_preferences", Context.MODE_PRIVATE).edit()
                .putBoolean("onboarding_complete", true).apply();
    }

    /** Lets the main looper and the stand-ins' callbacks run for a while. */
    public static void correr() {
        // 5 × 100 ms advances the looper clock by 500 ms in total, running every post that falls
        // due meanwhile.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The hub, then "continue without an account": MainActivity with paidPub 0. */
    public static MainActivity entrarSinCuenta() {
        LoggedInActivity centro = Robolectric.buildActivity(LoggedInActivity.class).setup().get();
        centro.findViewById(R.id.btnSinCuenta).performClick();
        MainActivity principal = Anfitrion.siguiente(centro, MainActivity.class);
        correr();
        return principal;
    }

    /** A new account signed in, then the hub (which asks the billing service): MainActivity. */
    public static MainActivity entrarConCuenta() {
        String email = "usuario" + CUENTAS.incrementAndGet() + "." + System.nanoTime() + "@correo.com";
        Anfitrion.resultado(FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secreta1"));
        return pasarPorElCentro();
    }

    /** The hub with whatever session there is, into the MainActivity it opens. */
    public static MainActivity pasarPorElCentro() {
        LoggedInActivity centro = Robolectric.buildActivity(LoggedInActivity.class).setup().get();
        // The hub asks the billing service before opening MainActivity, so the start is not
        // immediate. Reading it at once would find nothing.
        Anfitrion.esperar(() -> shadowOf(centro).peekNextStartedActivity() != null);
        MainActivity principal = Anfitrion.siguiente(centro, MainActivity.class);
        correr();
        return principal;
    }

    /** The account level the paid screens read (as the hub writes it). */
    public static void nivel(int paidPub) {
        // apply() updates the in-memory preferences at once, so readers in this process see the
        // level right away.
        app().getSharedPreferences("pub", Context.MODE_PRIVATE).edit().putInt("paidPub", paidPub).apply();
    }

    /** Taps a tab of the bottom bar. */
    public static void pestana(MainActivity principal, int id) {
        BottomNavigationView barra = principal.findViewById(R.id.navigation);
        // The bar's item views carry the menu ids, so clicking one switches tabs as a tap would.
        barra.findViewById(id).performClick();
        correr();
    }

    /** The fragment now in MainActivity's container. */
    public static Fragment enContenedor(AppCompatActivity actividad) {
        // Null while the container holds no fragment.
        return actividad.getSupportFragmentManager().findFragmentById(R.id.contenedor_fragment);
    }

    /** The visible view under root whose text is the given one, or null. */
    public static TextView texto(View raiz, String texto) {
        // Subtrees that are not VISIBLE are skipped, so hidden views with the same text never
        // match.
        if (raiz == null || raiz.getVisibility() != View.VISIBLE) return null;
        // contentEquals compares characters only, so styled text still matches a plain String.
        if (raiz instanceof TextView && texto.contentEquals(((TextView) raiz).getText())) {
            return (TextView) raiz;
        }
        if (raiz instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) raiz).getChildCount(); i++) {
                // Depth first, in child order. The first match wins.
                TextView t = texto(((ViewGroup) raiz).getChildAt(i), texto);
                if (t != null) return t;
            }
        }
        return null;
    }

    public static TextView texto(Activity actividad, String texto) {
        return texto(actividad.getWindow().getDecorView(), texto);
    }

    /** The text of a TextView of the activity. */
    public static String leer(Activity actividad, int id) {
        // Throws if the id is missing or the view is not a TextView.
        return String.valueOf(((TextView) actividad.findViewById(id)).getText());
    }

    public static String leer(View vista, int id) {
        return String.valueOf(((TextView) vista.findViewById(id)).getText());
    }

    /**
     * The row of the list (its item view) whose TextView idTexto shows the text, scrolling the list
     * to it; fails when no row shows it.
     */
    public static View fila(RecyclerView lista, int idTexto, String texto) {
        // The rows may arrive asynchronously. Scanning an adapter still empty would fail at once.
        Anfitrion.esperar(() -> lista.getAdapter() != null && lista.getAdapter().getItemCount() > 0);
        for (int i = 0; i < lista.getAdapter().getItemCount(); i++) {
            // Only laid-out positions have a holder. Scrolling to each position makes its row
            // bound before it is looked up.
            lista.scrollToPosition(i);
            correr();
            RecyclerView.ViewHolder holder = lista.findViewHolderForAdapterPosition(i);
            if (holder != null && texto.contentEquals(((TextView) holder.itemView.findViewById(idTexto)).getText())) {
                return holder.itemView;
            }
        }
        // An AssertionError, so a missing row fails the test like a failed assertion.
        throw new AssertionError("ninguna fila muestra " + texto);
    }

    /** The texts that TextView idTexto shows in each row of the list, in order. */
    public static java.util.List<String> textos(RecyclerView lista, int idTexto) {
        java.util.List<String> textos = new java.util.ArrayList<>();
        for (int i = 0; i < lista.getAdapter().getItemCount(); i++) {
            lista.scrollToPosition(i);
            correr();
            RecyclerView.ViewHolder holder = lista.findViewHolderForAdapterPosition(i);
            // A position still without a holder gives null, so the list always has one entry per
            // item. Unlike fila, this does not wait for rows.
            textos.add(holder == null ? null : String.valueOf(((TextView) holder.itemView.findViewById(idTexto)).getText()));
        }
        return textos;
    }

    /** The Intent the activity started last, or null. */
    public static Intent iniciada(Activity actividad) {
        // Takes the Intent off Robolectric's queue, so a second call gives the one after, or null.
        return shadowOf(actividad).getNextStartedActivity();
    }
}
