/*
 * Follows one flow through MainActivity. It opens the Large Intestine meridian and then point
 * LI4's detail, marks LI4 as a favourite, pages to LI5 and marks it too. After closing the detail,
 * it checks the Favourites tab's codes and names in marking order. It finally opens LI5 from that
 * tab and checks that its pager holds both favourites and starts on LI5. Activities the app starts
 * are only recorded, so Anfitrion.siguiente builds each one from the recorded intent.
 */
package zendeto.com.acupoint10.Fragmentos;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import zendeto.com.acupoint10.Actividades.ActividadDetallePuntos;
import zendeto.com.acupoint10.Actividades.ActividadDetallePuntosFavoritos;
import zendeto.com.acupoint10.Actividades.MainActivity;
import zendeto.com.acupoint10.Anfitrion;
import zendeto.com.acupoint10.R;
import zendeto.com.acupoint10.Recorrido;

/** Favourites: marked from a point's detail, listed in their tab, and each opens its own detail. */
@RunWith(RobolectricTestRunner.class)
public class FavoritosTest {

    @Before
    public void preparar() {
        Recorrido.preparar();
        Recorrido.tutorialVisto();
    }

    private static View paginaActual(ViewPager paginas) {
        // Asks the pager's adapter for the item at the current index and takes its view;
        // requireView throws if that fragment has no view yet.
        return ((Fragment) paginas.getAdapter().instantiateItem(paginas, paginas.getCurrentItem())).requireView();
    }

    @Test
    public void losFavoritosMarcadosSeListanYCadaUnoAbreSuDetalle() {
        MainActivity principal = Recorrido.entrarConCuenta();
        Recorrido.fila(principal.findViewById(R.id.recicladorMeridianos), R.id.tvNombreEsquemaListaMeridianos, "Large Intestine")
                .findViewById(R.id.mainHolderListaMeridianos).performClick();
        Recorrido.correr();
        Recorrido.fila(principal.findViewById(R.id.recicladorListaPuntos), R.id.tvPuntoCaracteristica, "LI4")
                .findViewById(R.id.mainHolder_lista_caracteristicas).performClick();
        ActividadDetallePuntos detalle = Anfitrion.siguiente(principal, ActividadDetallePuntos.class);
        Recorrido.correr();
        ViewPager paginas = detalle.findViewById(R.id.container1);
        paginaActual(paginas).findViewById(R.id.btn_nofav).performClick();
        Recorrido.correr();
        // Once btn_nofav is clicked, the page must show btn_fav in its place.
        assertEquals(View.VISIBLE, paginaActual(paginas).findViewById(R.id.btn_fav).getVisibility());
        // Advances the pager one page, from LI4 to the next point, LI5, which the following
        // assertion confirms.
        detalle.findViewById(R.id.btn_next).performClick();
        Recorrido.correr();
        assertEquals("LI5", Recorrido.leer(paginaActual(paginas), R.id.tvPuntoDetalle));
        paginaActual(paginas).findViewById(R.id.btn_nofav).performClick();
        Recorrido.correr();
        // The detail is closed before the flow returns to principal's tabs.
        detalle.finish();

        Recorrido.pestana(principal, R.id.tab_favoritos);
        RecyclerView favoritos = principal.findViewById(R.id.recicladorListaFavoritos);
        // The list order follows the marking order: LI4 first, then LI5.
        assertEquals(Arrays.asList("LI4", "LI5"), Recorrido.textos(favoritos, R.id.tvPuntoCaracteristica));
        assertEquals(Arrays.asList("Hegu", "Yangxi"), Recorrido.textos(favoritos, R.id.tvNombreLCaracteristica));
        Recorrido.fila(favoritos, R.id.tvPuntoCaracteristica, "LI5")
                .findViewById(R.id.mainHolder_lista_caracteristicas).performClick();

        ActividadDetallePuntosFavoritos favorito = Anfitrion.siguiente(principal, ActividadDetallePuntosFavoritos.class);
        Recorrido.correr();
        ViewPager paginasFavoritos = favorito.findViewById(R.id.container_favoritos);
        // Two pages means the favourites pager holds exactly the two marked points, and it opens
        // on LI5, the row that was tapped.
        assertEquals(2, paginasFavoritos.getAdapter().getCount());
        assertEquals("LI5", Recorrido.leer(paginaActual(paginasFavoritos), R.id.tvPuntoDetalle_favoritos));
        assertEquals("Yangxi", Recorrido.leer(paginaActual(paginasFavoritos), R.id.tvNombreDetalle_favoritos));
    }
}
