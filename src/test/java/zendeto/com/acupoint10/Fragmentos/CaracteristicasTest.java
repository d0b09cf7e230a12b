/*
 * Tests FragmentoListaCaracteristicas hosted alone in a bare AppCompatActivity. Each test first
 * resets the host with Anfitrion.preparar and fixes the language to English. It then stores the
 * account level, shows the list for a position and checks three things: which of the two prompt
 * panels is visible, the point codes the adapter yields, and the activity each button starts.
 * Because the fragment is created inside mostrar, nivel must be called before it.
 */
package zendeto.com.acupoint10.Fragmentos;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import zendeto.com.acupoint10.Actividades.ActividadIAP;
import zendeto.com.acupoint10.Actividades.LoggedInActivity;
import zendeto.com.acupoint10.Anfitrion;
import zendeto.com.acupoint10.R;

/**
 * La lista de puntos de una característica, puesta en su actividad como la pone
 * FragmentoCaracteristicas: argumento "pos", nivel de cuenta en "pub"/"paidPub".
 */
@RunWith(RobolectricTestRunner.class)
public class CaracteristicasTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void preparar() {
        Anfitrion.preparar();
        // The language is stored before any fragment exists, so every test reads its screen under
        // the same language setting.
        app.getSharedPreferences("spLanguage", Context.MODE_PRIVATE).edit().putString("Language", "English").apply();
    }

    /**
     * apply() updates the in-memory preferences at once, so a fragment created right after this
     * call already sees the new value.
     */
    private void nivel(int paidPub) {
        app.getSharedPreferences("pub", Context.MODE_PRIVATE).edit().putInt("paidPub", paidPub).apply();
    }

    private AppCompatActivity mostrar(int posicion) {
        AppCompatActivity anfitrion = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FragmentoListaCaracteristicas lista = new FragmentoListaCaracteristicas();
        Bundle args = new Bundle();
        args.putInt("pos", posicion);
        lista.setArguments(args);
        // commitNow attaches the fragment synchronously under the activity's content root, so its
        // views can be found by id as soon as mostrar returns.
        anfitrion.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, lista).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return anfitrion;
    }

    /**
     * Creates and binds a fresh ViewHolder for every adapter position instead of reading laid-out
     * children, so rows that would sit off screen are read too. Codes come back in adapter order,
     * and a zero item count gives an empty list.
     */
    private static List<String> puntos(AppCompatActivity a) {
        RecyclerView lista = a.findViewById(R.id.recicladorListaCaracteristicas);
        // getAdapter returns a wildcard type; the unchecked cast lets createViewHolder and
        // bindViewHolder take a plain ViewHolder.
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> adaptador = lista.getAdapter();
        List<String> codigos = new ArrayList<>();
        for (int i = 0; i < adaptador.getItemCount(); i++) {
            RecyclerView.ViewHolder fila = adaptador.createViewHolder(lista, adaptador.getItemViewType(i));
            adaptador.bindViewHolder(fila, i);
            codigos.add(((TextView) fila.itemView.findViewById(R.id.tvPuntoCaracteristica)).getText().toString());
        }
        return codigos;
    }

    private static int visible(AppCompatActivity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    /**
     * With paidPub 1 at position 1, the subscribe panel replaces both the login panel and the
     * list. getNextStartedActivity returns the intent the button recorded, without launching
     * anything.
     */
    @Test
    public void conCuentaSinSuscripcionPideSuscribirseYElBotonAbreLaSuscripcion() {
        nivel(1);
        AppCompatActivity a = mostrar(1);
        assertEquals(View.VISIBLE, visible(a, R.id.linear_nouser_caracteristicas));
        assertEquals(View.GONE, visible(a, R.id.linear_iniciar_sesion));
        assertEquals(0, puntos(a).size());

        a.findViewById(R.id.btnSuscribir).performClick();
        Intent abierta = shadowOf(a).getNextStartedActivity();
        assertEquals(ActividadIAP.class.getName(), abierta.getComponent().getClassName());
    }

    @Test
    public void sinCuentaPideIniciarSesionYElBotonAbreElCentro() {
        nivel(0);
        AppCompatActivity a = mostrar(1);
        assertEquals(View.VISIBLE, visible(a, R.id.linear_iniciar_sesion));
        assertEquals(View.GONE, visible(a, R.id.linear_nouser_caracteristicas));
        assertEquals(0, puntos(a).size());

        a.findViewById(R.id.btnIniciarSesionCaracteristicas).performClick();
        Intent abierta = shadowOf(a).getNextStartedActivity();
        assertEquals(LoggedInActivity.class.getName(), abierta.getComponent().getClassName());
        // Masking with FLAG_ACTIVITY_CLEAR_TASK checks only that bit, so any other flags on the
        // intent do not affect the assertion.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, abierta.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    @Test
    public void lasPrecaucionesSeVenSinCuenta() {
        nivel(0);
        AppCompatActivity a = mostrar(0);
        // Position 0 fills its list later even without an account, so the test polls; each poll
        // rebinds every row through puntos.
        Anfitrion.esperar(() -> !puntos(a).isEmpty());
        assertEquals("LU1", puntos(a).get(0));
        assertEquals(View.GONE, visible(a, R.id.linear_iniciar_sesion));
    }
}
