/*
 * Robolectric tests of the Extra points tab, run through Recorrido: each test enters MainActivity
 * through the hub, moves the points pager to its third page and taps a region row by its text.
 * With paidPub 2, a region opens FragmentoListaExtra and a point opens its detail pager. With no
 * level written, a signed-in user reaches ActividadPuntosShuComprar and a user without an account
 * reaches ActividadDetallePuntosExtrasIniciarSesion; each of these screens' buttons is checked by
 * the Intent it starts.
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

import zendeto.com.acupoint10.Actividades.ActividadDetallePuntosExtras;
import zendeto.com.acupoint10.Actividades.ActividadDetallePuntosExtrasIniciarSesion;
import zendeto.com.acupoint10.Actividades.ActividadIAP;
import zendeto.com.acupoint10.Actividades.ActividadPuntosShuComprar;
import zendeto.com.acupoint10.Actividades.LoggedInActivity;
import zendeto.com.acupoint10.Actividades.MainActivity;
import zendeto.com.acupoint10.Anfitrion;
import zendeto.com.acupoint10.R;
import zendeto.com.acupoint10.Recorrido;

/** The Extra points tab: the regions, a region's points and their detail, and who may open them. */
@RunWith(RobolectricTestRunner.class)
public class PuntosExtrasTest {

    @Before
    public void preparar() {
        // Runs before each test: preparar makes view animations run only while drawn, so the
        // looper idling in correr can finish, and tutorialVisto writes onboarding_complete.
        Recorrido.preparar();
        Recorrido.tutorialVisto();
    }

    private static void tocarRegion(MainActivity principal, String region) {
        ((ViewPager) principal.findViewById(R.id.viewpager_content_puntos)).setCurrentItem(2);
        Recorrido.correr();
        RecyclerView regiones = principal.findViewById(R.id.recicladorPuntosExtras);
        assertEquals(5, regiones.getAdapter().getItemCount());
        // fila scrolls one row at a time until tvPuntosExtra shows the region name, and throws an
        // AssertionError if no row does; the click goes to the row's mainHolderPuntosExtras view.
        Recorrido.fila(regiones, R.id.tvPuntosExtra, region).findViewById(R.id.mainHolderPuntosExtras).performClick();
        Recorrido.correr();
    }

    @Test
    public void unSuscriptorVeLosPuntosDeUnaRegionYSuDetalle() {
        MainActivity principal = Recorrido.entrarConCuenta();
        // Written after the hub, which Recorrido says also writes paidPub, so this value replaces
        // the hub's before the region is tapped.
        Recorrido.nivel(2);
        tocarRegion(principal, "Head and Neck");

        assertTrue(Recorrido.enContenedor(principal) instanceof FragmentoListaExtra);
        RecyclerView puntos = principal.findViewById(R.id.recicladorListaExtra);
        assertEquals(9, puntos.getAdapter().getItemCount());
        assertEquals("Sishencong", Recorrido.textos(puntos, R.id.tvNombreListaExtra).get(0));
        Recorrido.fila(puntos, R.id.tvNombreListaExtra, "Taiyang").findViewById(R.id.mainHolder_lista_extra).performClick();

        ActividadDetallePuntosExtras detalle = Anfitrion.siguiente(principal, ActividadDetallePuntosExtras.class);
        Recorrido.correr();
        ViewPager paginas = detalle.findViewById(R.id.containerExtra);
        assertEquals(9, paginas.getAdapter().getCount());
        // instantiateItem at the current index gives back the page fragment the pager shows, so
        // the names are read from the page that the Taiyang row opened.
        Fragment pagina = (Fragment) paginas.getAdapter().instantiateItem(paginas, paginas.getCurrentItem());
        assertEquals("Taiyang", Recorrido.leer(pagina.requireView(), R.id.tvNombreExtra));
        assertEquals("Supreme Yang", Recorrido.leer(pagina.requireView(), R.id.tvNomIdiomaExtra));
    }

    @Test
    public void sinSuscripcionUnaRegionInvitaASuscribirseOAIniciarSesion() {
        MainActivity conCuenta = Recorrido.entrarConCuenta();
        // Unlike the first test, there is no nivel call here, and the test expects this region to
        // open the purchase screen.
        tocarRegion(conCuenta, "Back");
        ActividadPuntosShuComprar comprar = Anfitrion.siguiente(conCuenta, ActividadPuntosShuComprar.class);
        comprar.findViewById(R.id.btnSuscribirShuPoint).performClick();
        assertEquals(ActividadIAP.class.getName(), Recorrido.iniciada(comprar).getComponent().getClassName());

        Recorrido.preparar();
        MainActivity sinCuenta = Recorrido.entrarSinCuenta();
        tocarRegion(sinCuenta, "Back");
        ActividadDetallePuntosExtrasIniciarSesion iniciar = Anfitrion.siguiente(sinCuenta, ActividadDetallePuntosExtrasIniciarSesion.class);
        iniciar.findViewById(R.id.btnIniciarSesionShu).performClick();
        assertEquals(LoggedInActivity.class.getName(), Recorrido.iniciada(iniciar).getComponent().getClassName());
    }
}
