/*
 * Runs the search screen end to end under Robolectric, against the data the splash screen loads.
 * Each test starts from a signed-in account at level 2 and writes its filter choices into the
 * default SharedPreferences before opening ActividadSearchable. It then sends queries through
 * buscar and reads back the list rows, the result counter and the snackbar. filas binds every
 * adapter position into a fresh holder, so results are read even for rows that are not laid out.
 * The filter tests cover location-only, usage-only, meridian sets, ordering and result limits; the
 * last two follow the filter screen and a tap into the detail pager.
 */
package zendeto.com.acupoint10.Actividades;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import zendeto.com.acupoint10.Anfitrion;
import zendeto.com.acupoint10.R;

/**
 * La búsqueda como la usa un suscriptor: MainActivity abre ActividadSearchable con un Intent simple
 * y el SearchView de su barra le entrega cada búsqueda como ACTION_SEARCH (onNewIntent, singleTop).
 */
@RunWith(RobolectricTestRunner.class)
public class BusquedaTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void preparar() {
        Anfitrion.preparar();
        // el splash llena las tablas de búsqueda y luego abre el centro
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Searches need the tables the splash fills, so setup goes no further until the
        // loadedFTS_17 flag in preferencesInitFTS reads true.
        Anfitrion.esperar(() -> app.getSharedPreferences("preferencesInitFTS", Context.MODE_PRIVATE).getBoolean("loadedFTS_17", false));
        // getNextStartedActivity takes the splash's started Intent off the shadow application's
        // queue, so later calls in the tests see only the screens the tests themselves open.
        Anfitrion.esperar(() -> shadowOf(app).getNextStartedActivity() != null);
        // un suscriptor: con sesión y paidPub 2
        Anfitrion.resultado(FirebaseAuth.getInstance().createUserWithEmailAndPassword("busca" + System.nanoTime() + "@correo.com", "secreta1"));
        // The System.nanoTime email above is new on every call, so account creation never meets a
        // duplicate. Level 2 is what every test here treats as subscribed;
        // sinSuscripcionMuestraElAvisoYNoBusca is the only one that lowers it to 1.
        nivel(2);
    }

    private void nivel(int paidPub) {
        // apply writes to disk later, but the in-memory value is visible at once, so an activity
        // built right after reads the new level.
        app.getSharedPreferences("pub", Context.MODE_PRIVATE).edit().putInt("paidPub", paidPub).apply();
    }

    private static android.content.SharedPreferences.Editor filtros() {
        // Tests write filters here before calling abrir, so the screen starts with them already
        // set.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
    }

    private ActivityController<ActividadSearchable> abrir() {
        // setup drives the activity to resumed with no query, so the queries sent by buscar reach
        // the running instance through onNewIntent.
        return Robolectric.buildActivity(ActividadSearchable.class, new Intent(app, ActividadSearchable.class)).setup();
    }

    private static void buscar(ActivityController<ActividadSearchable> c, String texto) {
        c.newIntent(new Intent(Intent.ACTION_SEARCH).setClass(c.get(), ActividadSearchable.class)
                .putExtra(SearchManager.QUERY, texto));
        // Idling the main looper lets the work the search posted finish before any assertion reads
        // the list.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lo que muestra cada fila de resultados (vista del campo), en orden. */
    private static List<String> filas(ActividadSearchable a, int campo) {
        RecyclerView lista = a.findViewById(R.id.recicladorListaBusqueda);
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> adaptador = lista.getAdapter();
        List<String> textos = new ArrayList<>();
        // A list with no adapter yields an empty list instead of failing, as happens before any
        // search has run.
        if (adaptador == null) return textos;
        for (int i = 0; i < adaptador.getItemCount(); i++) {
            // Each position gets a new holder of its own view type and is bound directly, so rows
            // beyond those on screen are counted too.
            RecyclerView.ViewHolder fila = adaptador.createViewHolder(lista, adaptador.getItemViewType(i));
            adaptador.bindViewHolder(fila, i);
            textos.add(((TextView) fila.itemView.findViewById(campo)).getText().toString());
        }
        return textos;
    }

    private static List<String> puntos(ActividadSearchable a) {
        return filas(a, R.id.tvPuntoBusqueda);
    }

    private String cuenta(ActividadSearchable a) {
        return ((TextView) a.findViewById(R.id.itemCountSearch)).getText().toString();
    }

    private String resultados(int n) {
        // Builds the counter's expected text: resultados(10) gives the numResultadosFilterTitle
        // string, then ": 10".
        return app.getString(R.string.numResultadosFilterTitle) + ": " + n;
    }

    @Test
    public void buscarPorNombreEncuentraElPunto() {
        ActivityController<ActividadSearchable> c = abrir();
        buscar(c, "Zusanli");
        assertEquals(Collections.singletonList("ST36"), puntos(c.get()));
        assertEquals(Collections.singletonList("Zusanli"), filas(c.get(), R.id.tvNombreBusqueda));
        assertEquals(resultados(1), cuenta(c.get()));

        // una búsqueda que llega al abrir la pantalla también corre
        ActividadSearchable abierta = Robolectric.buildActivity(ActividadSearchable.class, new Intent(Intent.ACTION_SEARCH)
                .setClass(app, ActividadSearchable.class).putExtra(SearchManager.QUERY, "Zusanli")).setup().get();
        // setup handles a query carried in the launch Intent itself; idling then lets its result
        // reach the list.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("ST36"), puntos(abierta));
    }

    @Test
    public void buscarSoloEnLaUbicacionNoMiraLosUsos() {
        filtros().putBoolean("usosFilter", false).apply();
        ActivityController<ActividadSearchable> c = abrir();
        buscar(c, "ST36"); // sólo está en PUNTO y en USOS
        // With usos off, ST36 matches nothing, so the NoResultFound snackbar shows and the list
        // stays empty. "36" still matches the location text of three points, and BL36's location
        // is the second row.
        assertEquals(app.getString(R.string.NoResultFound), Anfitrion.snackbar(c.get()));
        assertEquals(Collections.emptyList(), puntos(c.get()));

        buscar(c, "36");
        assertEquals(Arrays.asList("ST36", "BL36", "GB36"), puntos(c.get()));
        assertEquals("Point 36 of the Bladder meridian.", filas(c.get(), R.id.textoBusqueda).get(1));
    }

    @Test
    public void enOtroIdiomaBuscarSoloEnLaUbicacionHaceLaBusqueda() {
        // Setting Language to français checks that location-only search still returns the same
        // three points outside English.
        app.getSharedPreferences("spLanguage", Context.MODE_PRIVATE).edit().putString("Language", "français").apply();
        filtros().putBoolean("usosFilter", false).apply();
        ActivityController<ActividadSearchable> c = abrir();
        buscar(c, "36");
        assertEquals(Arrays.asList("ST36", "BL36", "GB36"), puntos(c.get()));
    }

    @Test
    public void buscarSoloEnLosUsosNoMiraLaUbicacion() {
        filtros().putBoolean("ubicacionFilter", false).apply();
        ActivityController<ActividadSearchable> c = abrir();
        buscar(c, "Stomach"); // sólo está en la ubicación y el meridiano
        assertEquals(app.getString(R.string.NoResultFound), Anfitrion.snackbar(c.get()));
        assertEquals(Collections.emptyList(), puntos(c.get()));

        buscar(c, "ST36");
        assertEquals(Collections.singletonList("ST36"), puntos(c.get()));
        assertEquals(Collections.singletonList("Usage notes for ST36 are not available yet."),
                filas(c.get(), R.id.textoBusqueda));
    }

    @Test
    public void elFiltroDeMeridianosDejaSoloLosElegidos() {
        // The meridian set {"7", "11"} keeps BL36 and GB36 and drops ST36 from the "36" results,
        // leaving the order unchanged.
        filtros().putStringSet("meridianosFilter1", new HashSet<>(Arrays.asList("7", "11"))).apply();
        ActivityController<ActividadSearchable> c = abrir();
        buscar(c, "36");
        assertEquals(Arrays.asList("BL36", "GB36"), puntos(c.get()));
    }

    @Test
    public void sinMeridianosPideElegirUno() {
        // An empty set, not a missing key, is what makes the screen ask for a meridian instead of
        // searching.
        filtros().putStringSet("meridianosFilter1", new HashSet<>()).apply();
        ActivityController<ActividadSearchable> c = abrir();
        buscar(c, "36");
        assertEquals(app.getString(R.string.mensaje_seleccionar_meridiano), Anfitrion.snackbar(c.get()));
        assertEquals(Collections.emptyList(), puntos(c.get()));
    }

    @Test
    public void sinUbicacionNiUsosPideUnCriterio() {
        // Turning off both location and usos gives the criterio_busqueda_faltante snackbar and no
        // rows.
        filtros().putBoolean("ubicacionFilter", false).putBoolean("usosFilter", false).apply();
        ActivityController<ActividadSearchable> c = abrir();
        buscar(c, "36");
        assertEquals(app.getString(R.string.criterio_busqueda_faltante), Anfitrion.snackbar(c.get()));
        assertEquals(Collections.emptyList(), puntos(c.get()));
    }

    @Test
    public void elOrdenElegidoOrdenaLosResultados() {
        // Sorting by PUNTO in descending order turns ST36, BL36, GB36 into ST36, GB36, BL36,
        // reverse alphabetical by code.
        filtros().putString("busquedaOrderBy", "PUNTO").putString("busquedaASDorDESC", "DESC").apply();
        ActivityController<ActividadSearchable> c = abrir();
        buscar(c, "36");
        assertEquals(Arrays.asList("ST36", "GB36", "BL36"), puntos(c.get()));
    }

    @Test
    public void elNumeroDeResultadosLimitaLaLista() {
        // listResultsFilter is stored as a string; "10" cuts the "meridian" results (25 with
        // default filters) down to 10, and the counter agrees.
        filtros().putString("listResultsFilter", "10").apply();
        ActivityController<ActividadSearchable> c = abrir();
        buscar(c, "meridian");
        assertEquals(10, puntos(c.get()).size());
        assertEquals(resultados(10), cuenta(c.get()));
    }

    @Test
    public void sinSuscripcionMuestraElAvisoYNoBusca() {
        // At level 1 the no-subscription panel shows, no adapter is ever set and the counter stays
        // empty even after a query.
        nivel(1);
        ActivityController<ActividadSearchable> c = abrir();
        buscar(c, "Zusanli");
        assertEquals(View.VISIBLE, c.get().findViewById(R.id.linear_nouser_search).getVisibility());
        assertNull(((RecyclerView) c.get().findViewById(R.id.recicladorListaBusqueda)).getAdapter());
        assertEquals("", cuenta(c.get()));
    }

    @Test
    public void laPantallaDeFiltrosCambiaLoQueDevuelveLaBusqueda() {
        ActivityController<ActividadSearchable> c = abrir();
        buscar(c, "meridian");
        // 25 is the default-filter count that the later result of 10 is compared against.
        assertEquals(25, puntos(c.get()).size());

        shadowOf(c.get()).clickMenuItem(R.id.menu_filter);
        // The search screen is paused and stopped, as it would be once the filter screen covers
        // it; Anfitrion.siguiente then gets that screen from the Intent the menu item started.
        c.pause().stop();
        ActividadSearchFilters pantalla = Anfitrion.siguiente(c.get(), ActividadSearchFilters.class);
        PreferenceFragmentCompat ajustes = (PreferenceFragmentCompat)
                pantalla.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // la fila "Resultados" abre su lista; se elige "10"
        RecyclerView filasAjustes = ajustes.getListView();
        // Rows are matched by title text; once the looper idles, the click opens that preference's
        // choice dialog.
        for (int i = 0; i < filasAjustes.getChildCount(); i++) {
            View fila = filasAjustes.getChildAt(i);
            TextView titulo = fila.findViewById(android.R.id.title);
            if (titulo.getText().toString().equals(app.getString(R.string.numResultadosFilterTitle))) {
                fila.performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialogo = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicking position 0 of the dialog list picks the first entry, "10", and the following
        // idle lets the choice be stored.
        dialogo.getListView().performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        pantalla.finish();

        // Brought back through restart and resume, the same query now obeys the new limit and
        // returns 10 rows.
        c.restart().resume();
        buscar(c, "meridian");
        assertEquals(10, puntos(c.get()).size());
        assertEquals(resultados(10), cuenta(c.get()));
    }

    @Test
    public void unResultadoAbreElDetalleDeEsePunto() {
        ActivityController<ActividadSearchable> c = abrir();
        buscar(c, "36");
        assertEquals(Arrays.asList("ST36", "BL36", "GB36"), puntos(c.get()));
        RecyclerView lista = c.get().findViewById(R.id.recicladorListaBusqueda);
        // A tap on position 1, BL36, must open the detail pager on item 1 showing that point and
        // its name Chengfu.
        lista.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.mainHolderBusqueda).performClick();

        ActividadDetallePuntosBusqueda detalle = Anfitrion.siguiente(c.get(), ActividadDetallePuntosBusqueda.class);
        // textoMostrado gives null until a resumed page exists, so the equals check keeps failing
        // until BL36 shows.
        Anfitrion.esperar(() -> "BL36".equals(puntoMostrado(detalle)));
        assertEquals(1, ((ViewPager) detalle.findViewById(R.id.container1)).getCurrentItem());
        assertEquals("Chengfu", textoMostrado(detalle, R.id.tvNombreDetalle));
    }

    /** El campo de la página que se ve (la única reanudada) del visor de detalle. */
    private static String textoMostrado(ActividadDetallePuntosBusqueda detalle, int campo) {
        // Pages the pager keeps alive beside the current one are not resumed, so the first resumed
        // fragment with a view is the one on screen; null is returned when there is none.
        for (Fragment f : detalle.getSupportFragmentManager().getFragments()) {
            if (f.isResumed() && f.getView() != null) {
                return ((TextView) f.getView().findViewById(campo)).getText().toString();
            }
        }
        return null;
    }

    private static String puntoMostrado(ActividadDetallePuntosBusqueda detalle) {
        return textoMostrado(detalle, R.id.tvPuntoDetalle);
    }
}
