/*
 * Tests the Characteristics page of MainActivity's inner ViewPager with a signed-in account at
 * level 2. abrirCaracteristica checks that the page lists 29 categories, then opens one by its
 * title. One test checks a category's point list, including after a tab switch and Back, and then
 * the detail pager opened from one of its points. The other test opens the five-shu table and
 * follows one cell to its point's screen.
 */
package zendeto.com.acupoint10.Fragmentos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zendeto.com.acupoint10.Actividades.ActividadDetallePuntosCaracteristicas;
import zendeto.com.acupoint10.Actividades.ActividadPuntosShu;
import zendeto.com.acupoint10.Actividades.MainActivity;
import zendeto.com.acupoint10.Anfitrion;
import zendeto.com.acupoint10.R;
import zendeto.com.acupoint10.Recorrido;

/** The Characteristics tab: a category's points and their detail, and the five-shu table. */
@RunWith(RobolectricTestRunner.class)
public class PestanaCaracteristicasTest {

    private MainActivity principal;

    @Before
    public void preparar() {
        Recorrido.preparar();
        Recorrido.tutorialVisto();
        principal = Recorrido.entrarConCuenta();
        // The level is set after entering with the account and before the page switch below.
        Recorrido.nivel(2);
        ((ViewPager) principal.findViewById(R.id.viewpager_content_puntos)).setCurrentItem(1);
        Recorrido.correr();
    }

    private void abrirCaracteristica(String titulo) {
        RecyclerView caracteristicas = principal.findViewById(R.id.recicladorCaracteristicas);
        // The category count is checked before any click, so a change in the number of categories
        // fails here rather than later in the test.
        assertEquals(29, caracteristicas.getAdapter().getItemCount());
        Recorrido.fila(caracteristicas, R.id.tvCaracteristicas, titulo)
                .findViewById(R.id.mainHolderListaCaracteristicas).performClick();
        Recorrido.correr();
    }

    @Test
    public void unaCaracteristicaListaSusPuntosYUnoAbreSuDetalle() {
        abrirCaracteristica("Sedation points");
        assertTrue(Recorrido.enContenedor(principal) instanceof FragmentoListaCaracteristicas);
        RecyclerView puntos = principal.findViewById(R.id.recicladorListaCaracteristicas);
        assertEquals("LU5", Recorrido.textos(puntos, R.id.tvPuntoCaracteristica).get(0));
        // another tab and Back bring the same list back
        Recorrido.pestana(principal, R.id.tab_favoritos);
        // After switching to another tab, Back must restore the same category list; the
        // RecyclerView is then looked up again, since the earlier reference came before the
        // switch.
        principal.onBackPressed();
        Recorrido.correr();
        puntos = principal.findViewById(R.id.recicladorListaCaracteristicas);
        assertEquals("LU5", Recorrido.textos(puntos, R.id.tvPuntoCaracteristica).get(0));
        Recorrido.fila(puntos, R.id.tvPuntoCaracteristica, "ST45")
                .findViewById(R.id.mainHolder_lista_caracteristicas).performClick();

        ActividadDetallePuntosCaracteristicas detalle = Anfitrion.siguiente(principal, ActividadDetallePuntosCaracteristicas.class);
        Recorrido.correr();
        ViewPager paginas = detalle.findViewById(R.id.container_caracteristicas);
        // The detail pager must have one page per row of the category list.
        assertEquals(puntos.getAdapter().getItemCount(), paginas.getAdapter().getCount());
        // Asks the adapter for the item at the pager's current index, which is expected to be the
        // tapped point ST45.
        Fragment pagina = (Fragment) paginas.getAdapter().instantiateItem(paginas, paginas.getCurrentItem());
        assertEquals("ST45", Recorrido.leer(pagina.requireView(), R.id.tvPuntoDetallecar));
    }

    @Test
    public void unaCeldaDeLaTablaDeLosCincoShuAbreSuPunto() {
        abrirCaracteristica("Five shu points");
        assertTrue(Recorrido.enContenedor(principal) instanceof FragmentoCuadroShuPoints);
        // The cell is found by its text, ST36, and clicking it must start ActividadPuntosShu
        // showing that point's code and name.
        Recorrido.texto(principal, "ST36").performClick();

        ActividadPuntosShu punto = Anfitrion.siguiente(principal, ActividadPuntosShu.class);
        Recorrido.correr();
        assertEquals("ST36", Recorrido.leer(punto, R.id.tvPuntoDetalle));
        assertEquals("Zusanli", Recorrido.leer(punto, R.id.tvNombreDetalle));
    }
}
