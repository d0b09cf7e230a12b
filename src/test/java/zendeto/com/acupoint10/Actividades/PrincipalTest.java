/*
 * Drives the main screen through Robolectric: the first launch through btnSinCuenta, the
 * onboarding pager and its hand-off to MainActivity, the bottom-bar tabs, the meridian list in
 * both layouts, and the path from a meridian to its points and then to one point's detail. Each
 * test starts from Recorrido.preparar, and every test after the first calls
 * Recorrido.tutorialVisto before Recorrido.entrarSinCuenta. Screens are checked through the
 * fragment in the container, the row counts of the RecyclerView adapters, and the intent that
 * Recorrido.iniciada reports, where null is read as no activity having been started.
 */
package zendeto.com.acupoint10.Actividades;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import zendeto.com.acupoint10.Anfitrion;
import zendeto.com.acupoint10.Fragmentos.FragmentoAjustes;
import zendeto.com.acupoint10.Fragmentos.FragmentoEsquemasPersonales;
import zendeto.com.acupoint10.Fragmentos.FragmentoFavoritos;
import zendeto.com.acupoint10.Fragmentos.FragmentoListaPuntos;
import zendeto.com.acupoint10.Fragmentos.FragmentoPuntos;
import zendeto.com.acupoint10.R;
import zendeto.com.acupoint10.Recorrido;

/** The main screen: first start and tutorial, the bottom bar, meridians, their points and a point. */
@RunWith(RobolectricTestRunner.class)
public class PrincipalTest {

    @Before
    public void preparar() {
        // Runs before every test, so no test depends on state left behind by another.
        Recorrido.preparar();
    }

    @Test
    public void laPrimeraVezMuestraElTutorialUnaSolaVezYDespuesLaPantallaPrincipal() {
        // This test does not call Recorrido.tutorialVisto, so the entry through btnSinCuenta is
        // the first start that the tutorial logic sees.
        LoggedInActivity centro = Robolectric.buildActivity(LoggedInActivity.class).setup().get();
        centro.findViewById(R.id.btnSinCuenta).performClick();
        MainActivity primera = Anfitrion.siguiente(centro, MainActivity.class);
        // The first MainActivity only hands off to the onboarding and finishes at once, without
        // showing the main screen.
        assertTrue(primera.isFinishing());

        ActividadWelcomeOnboarding tutorial = Anfitrion.siguiente(primera, ActividadWelcomeOnboarding.class);
        ViewPager paginas = tutorial.findViewById(R.id.pagerOnboarding);
        Button siguiente = tutorial.findViewById(R.id.btnSiguienteOnboarding);
        // There are 10 pages, so 9 clicks move the pager from index 0 to index 9, and the loop
        // checks the index before each click.
        assertEquals(10, paginas.getAdapter().getCount());
        for (int i = 0; i < 9; i++) {
            assertEquals(i, paginas.getCurrentItem());
            siguiente.performClick();
        }
        assertEquals(9, paginas.getCurrentItem());
        // On the last page the same button takes the onboarding_terminar label instead of
        // advancing.
        assertEquals(tutorial.getString(R.string.onboarding_terminar), siguiente.getText().toString());
        // Nothing has been launched yet, so the click below is the one that must finish the
        // tutorial.
        assertNull(Recorrido.iniciada(tutorial));
        siguiente.performClick();

        assertTrue(tutorial.isFinishing());
        MainActivity principal = Anfitrion.siguiente(tutorial, MainActivity.class);
        // This second MainActivity is the one that stays open, unlike the first one above.
        assertFalse(principal.isFinishing());
        assertNull(Recorrido.iniciada(principal));
        assertTrue(Recorrido.enContenedor(principal) instanceof FragmentoPuntos);
        // the next start goes straight to the main screen
        assertNull(Recorrido.iniciada(Recorrido.entrarSinCuenta()));
    }

    @Test
    public void verTutorialDesdeLosAjustesAbreElTutorial() {
        // Marks the tutorial as seen so that entering lands directly on the main screen.
        Recorrido.tutorialVisto();
        MainActivity principal = Recorrido.entrarSinCuenta();
        Recorrido.pestana(principal, R.id.tab_ajustes);
        // The settings entry is found by its visible string rather than by an id, so a change to
        // principal_tutorial changes what is clicked.
        Recorrido.texto(principal, principal.getString(R.string.principal_tutorial)).performClick();
        Intent tutorial = Recorrido.iniciada(principal);
        // Only the target class of the intent is checked; the launch itself is not driven any
        // further.
        assertEquals(ActividadWelcomeOnboarding.class.getName(), tutorial.getComponent().getClassName());
    }

    @Test
    public void cadaPestanaDeLaBarraMuestraSuPantalla() {
        Recorrido.tutorialVisto();
        MainActivity principal = Recorrido.entrarSinCuenta();
        assertTrue(Recorrido.enContenedor(principal) instanceof FragmentoPuntos);

        Recorrido.pestana(principal, R.id.tab_esquemas_personales);
        assertTrue(Recorrido.enContenedor(principal) instanceof FragmentoEsquemasPersonales);
        // A FragmentoEsquemasPersonales that was added but hidden would fail this check, which the
        // instanceof test alone does not catch.
        assertTrue(Recorrido.enContenedor(principal).isVisible());
        Recorrido.pestana(principal, R.id.tab_favoritos);
        assertTrue(Recorrido.enContenedor(principal) instanceof FragmentoFavoritos);
        Recorrido.pestana(principal, R.id.tab_ajustes);
        assertTrue(Recorrido.enContenedor(principal) instanceof FragmentoAjustes);
        Recorrido.pestana(principal, R.id.tab_puntos);
        assertTrue(Recorrido.enContenedor(principal) instanceof FragmentoPuntos);
        // Returning to the points tab must show the meridian list again, and "Lung" is one of its
        // rows.
        assertNotNull(Recorrido.texto(principal, "Lung"));

        Recorrido.pestana(principal, R.id.tab_busqueda);
        // The search tab starts ActividadSearchable instead of swapping the fragment in the
        // container.
        assertEquals(ActividadSearchable.class.getName(), Recorrido.iniciada(principal).getComponent().getClassName());
    }

    @Test
    public void losMeridianosSeVenEnListaYEnCuadricula() {
        Recorrido.tutorialVisto();
        MainActivity principal = Recorrido.entrarSinCuenta();
        RecyclerView meridianos = principal.findViewById(R.id.recicladorMeridianos);
        // The adapter holds 14 meridians, and the starting layout is a plain list rather than a
        // grid.
        assertEquals(14, meridianos.getAdapter().getItemCount());
        assertFalse(meridianos.getLayoutManager() instanceof GridLayoutManager);

        principal.findViewById(R.id.btn_grid).performClick();
        // btn_grid switches the same RecyclerView to a 2-column GridLayoutManager and exposes
        // btn_list so the user can switch back.
        assertEquals(2, ((GridLayoutManager) meridianos.getLayoutManager()).getSpanCount());
        assertEquals(View.VISIBLE, principal.findViewById(R.id.btn_list).getVisibility());

        principal.findViewById(R.id.btn_list).performClick();
        assertFalse(meridianos.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(View.VISIBLE, principal.findViewById(R.id.btn_grid).getVisibility());
        // "Governing Vessel" is looked up after switching back, so the row must still be reachable
        // through Recorrido.fila in list mode.
        assertNotNull(Recorrido.fila(meridianos, R.id.tvNombreEsquemaListaMeridianos, "Governing Vessel"));
    }

    @Test
    public void unMeridianoMuestraSusPuntosYUnPuntoAbreSuDetalle() {
        Recorrido.tutorialVisto();
        MainActivity principal = Recorrido.entrarSinCuenta();
        RecyclerView meridianos = principal.findViewById(R.id.recicladorMeridianos);
        // The click goes to mainHolderListaMeridianos inside the row found by its name text, not
        // to the row itself.
        Recorrido.fila(meridianos, R.id.tvNombreEsquemaListaMeridianos, "Stomach")
                .findViewById(R.id.mainHolderListaMeridianos).performClick();
        // Recorrido.correr is called after each click that changes the screen, before the new
        // state is read.
        Recorrido.correr();

        assertTrue(Recorrido.enContenedor(principal) instanceof FragmentoListaPuntos);
        RecyclerView puntos = principal.findViewById(R.id.recicladorListaPuntos);
        // Stomach lists 45 points, and with ST1 first the list is in point order.
        assertEquals(45, puntos.getAdapter().getItemCount());
        assertEquals("ST1", Recorrido.textos(puntos, R.id.tvPuntoCaracteristica).get(0));
        Recorrido.fila(puntos, R.id.tvPuntoCaracteristica, "ST36")
                .findViewById(R.id.mainHolder_lista_caracteristicas).performClick();

        // The ST36 click starts ActividadDetallePuntos from the same MainActivity.
        ActividadDetallePuntos detalle = Anfitrion.siguiente(principal, ActividadDetallePuntos.class);
        Recorrido.correr();
        ViewPager paginas = detalle.findViewById(R.id.container1);
        // instantiateItem on the current index gives back the fragment for the page being shown,
        // whose view holds the detail texts.
        Fragment pagina = (Fragment) paginas.getAdapter().instantiateItem(paginas, paginas.getCurrentItem());
        assertEquals("ST36", Recorrido.leer(pagina.requireView(), R.id.tvPuntoDetalle));
        assertEquals("Zusanli", Recorrido.leer(pagina.requireView(), R.id.tvNombreDetalle));

        // Back returns to the meridians, and Back there leaves the app
        principal.onBackPressed();
        Recorrido.correr();
        assertTrue(Recorrido.enContenedor(principal) instanceof FragmentoPuntos);
        // The meridian list is rebuilt with all 14 rows, not left empty after the point list.
        assertEquals(14, ((RecyclerView) principal.findViewById(R.id.recicladorMeridianos)).getAdapter().getItemCount());
        principal.onBackPressed();
        Recorrido.correr();
        // With only the meridian list left, a second Back finishes the activity.
        assertTrue(principal.isFinishing());
    }
}
