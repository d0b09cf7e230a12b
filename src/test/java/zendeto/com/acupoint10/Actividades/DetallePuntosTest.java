/*
 * Opens the point detail screens under Robolectric by writing, before building each one, the
 * SharedPreferences it reads. It then checks what the visible pager page shows and what is stored
 * in Firestore. Helpers find the resumed, user-visible page, wait until it shows a given point
 * code and read fields from it. entrar makes a signed-in account at a chosen level, and
 * crearEsquema a scheme that points can be added to.
 */
package zendeto.com.acupoint10.Actividades;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.DateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import zendeto.com.acupoint10.Anfitrion;
import zendeto.com.acupoint10.Clases.ClaseEsquemasPersonales;
import zendeto.com.acupoint10.Clases.ClaseFavoritos;
import zendeto.com.acupoint10.R;

/**
 * Las pantallas de detalle de un punto, abiertas como las abren sus llamadores: el paginador de
 * meridianos ("detalles"/"posPunto", "flag1"), el corazón de favoritos, el botón agregar a un
 * esquema (ListaEsquemas) y los avisos sin cuenta.
 */
@RunWith(RobolectricTestRunner.class)
public class DetallePuntosTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private FirebaseFirestore db;
    /**
     * Static, so the count carries across test instances and each entrar call gets its own email.
     */
    private static int cuenta;

    /** ST36 (Zusanli) is page 66 of the meridian pager, document 1067. */
    private static final int PAGINA_ST36 = 66;

    @Before
    public void preparar() {
        Anfitrion.preparar();
        db = FirebaseFirestore.getInstance();
        // The language is set to English because the expected texts, such as "Leg Three Miles",
        // are the English ones.
        app.getSharedPreferences("spLanguage", Context.MODE_PRIVATE).edit().putString("Language", "English").apply();
    }

    private DocumentSnapshot punto(String coleccion, String id) {
        // Reads a stored point directly, so the screen can be compared with the document rather
        // than with copied text.
        return Anfitrion.resultado(db.collection(coleccion).document(id).get());
    }

    /** A signed-in user with the account level LoggedInActivity writes; returns the uid. */
    private String entrar(int nivel) {
        // ++cuenta yields detalle1, detalle2 and so on, so repeated calls in one run do not reuse
        // an email.
        Anfitrion.resultado(FirebaseAuth.getInstance().createUserWithEmailAndPassword("detalle" + (++cuenta) + "@correo.com", "secreta1"));
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        app.getSharedPreferences("idForLocation", Context.MODE_PRIVATE).edit().putString("userIDForLocation", uid).apply();
        app.getSharedPreferences("pub", Context.MODE_PRIVATE).edit().putInt("paidPub", nivel).apply();
        return uid;
    }

    /** Opens the meridian pager as FragmentoListaPuntos does: "detalles"/"posPunto" and "flag1". */
    private ActividadDetallePuntos abrirDetalle(int pagina) {
        // Order matters: the values must be written before buildActivity, since no Intent extras
        // are passed and the page to show comes only from them.
        app.getSharedPreferences("detalles", Context.MODE_PRIVATE).edit()
                .putInt("posPunto", pagina).putInt("flag1", 0).apply();
        ActividadDetallePuntos a = Robolectric.buildActivity(ActividadDetallePuntos.class).setup().get();
        // Idling 100 ms lets delayed main-looper work from setup run before the caller looks for
        // the page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return a;
    }

    /** The page the user sees: the resumed page fragment of the pager. */
    private static View pagina(FragmentActivity a, int idTexto) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Neighbouring pages kept by the pager have views too, so a page counts only if it is
            // resumed, user-visible and holds the wanted field; otherwise null is returned.
            if (f.isResumed() && f.getUserVisibleHint() && f.getView() != null && f.getView().findViewById(idTexto) != null) {
                return f.getView();
            }
        }
        return null;
    }

    private static String texto(View v, int id) {
        // A null view gives null, so esperar conditions fail quietly until the page appears.
        return v == null ? null : ((TextView) v.findViewById(id)).getText().toString();
    }

    private static View esperarPunto(FragmentActivity a, int idPunto, String codigo) {
        Anfitrion.esperar(() -> codigo.equals(texto(pagina(a, idPunto), idPunto)));
        // The page is looked up again after the wait and not captured inside it.
        return pagina(a, idPunto);
    }

    private QuerySnapshot consulta(Query q) {
        return Anfitrion.resultado(q.get());
    }

    @Test
    public void elDetalleMuestraElPuntoElegidoYAvanzaYRetrocede() {
        DocumentSnapshot st36 = punto("MeridianosEN", "1067");
        ActividadDetallePuntos a = abrirDetalle(PAGINA_ST36);

        View p = esperarPunto(a, R.id.tvPuntoDetalle, "ST36");
        assertEquals("Zusanli", texto(p, R.id.tvNombreDetalle));
        assertEquals("足三里", texto(p, R.id.tvNombreChinoDetalle));
        assertEquals("Leg Three Miles", texto(p, R.id.tvNomIdioma));
        // UBICACION and USOS are compared with document 1067 itself, so the test does not fix
        // their wording.
        assertEquals(st36.getString("UBICACION"), texto(p, R.id.tvUbicacionDetalle));
        assertEquals(st36.getString("USOS"), texto(p, R.id.tvUsosDetalle));

        a.findViewById(R.id.btn_next).performClick();
        esperarPunto(a, R.id.tvPuntoDetalle, "ST37");
        a.findViewById(R.id.btn_prev).performClick();
        // One next and two previous move from ST36 to ST37, then back past ST36 to ST35.
        a.findViewById(R.id.btn_prev).performClick();
        esperarPunto(a, R.id.tvPuntoDetalle, "ST35");
    }

    @Test
    public void elCorazonGuardaElFavoritoYLoQuita() {
        String uid = entrar(1);
        ActividadDetallePuntos a = abrirDetalle(PAGINA_ST36);
        View p = esperarPunto(a, R.id.tvPuntoDetalle, "ST36");
        // Favourites are queried by deleted equal to "1": one match after the tap and none after
        // removal is what the test checks.
        Query favoritos = db.collection("usuarios").document(uid)
                .collection("favoritos").whereEqualTo("deleted", "1");

        p.findViewById(R.id.btn_nofav).performClick();
        Anfitrion.esperar(() -> consulta(favoritos).size() == 1);
        // The stored favourite holds document id 1067, the ST36 code in each language field, and
        // the name.
        ClaseFavoritos fav = consulta(favoritos).iterator().next().toObject(ClaseFavoritos.class);
        assertEquals("1067", fav.get_ID());
        assertEquals("ST36", fav.getPUNTO_ES());
        assertEquals("ST36", fav.getPUNTO_EN());
        assertEquals("ST36", fav.getPUNTO_PT());
        assertEquals("Zusanli", fav.getNOMBRE());
        assertEquals(View.VISIBLE, p.findViewById(R.id.btn_fav).getVisibility());

        // Opened again, the page shows the full heart; tapping it removes the favourite.
        ActividadDetallePuntos otra = abrirDetalle(PAGINA_ST36);
        // A second pager opened on the same page must load the saved state and show the full heart
        // before it can be tapped.
        View p2 = esperarPunto(otra, R.id.tvPuntoDetalle, "ST36");
        Anfitrion.esperar(() -> p2.findViewById(R.id.btn_fav).getVisibility() == View.VISIBLE);
        p2.findViewById(R.id.btn_fav).performClick();
        Anfitrion.esperar(() -> consulta(favoritos).isEmpty());
        assertEquals(View.VISIBLE, p2.findViewById(R.id.btn_nofav).getVisibility());
    }

    /** Taps fab_detalle and chooses the scheme in ListaEsquemas. */
    private void agregarAlEsquema(FragmentActivity a, String esquema) {
        a.findViewById(R.id.fab_detalle).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The scheme list is a DialogFragment tagged DialogListaCategoria; the no-account test
        // checks that this tag is absent.
        DialogFragment dialogo = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("DialogListaCategoria");
        RecyclerView lista = dialogo.getDialog().findViewById(R.id.recicladorListaEsquemas);
        // Exactly one row is expected because each test creates a single scheme for a new user.
        Anfitrion.esperar(() -> lista.getChildCount() == 1);
        assertEquals(esquema, ((TextView) lista.getChildAt(0).findViewById(R.id.TVListView)).getText().toString());
        lista.getChildAt(0).findViewById(R.id.LYListView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void elBotonAgregarGuardaElPuntoMostradoEnElEsquemaElegido() {
        String uid = entrar(1);
        crearEsquema(uid, "Rodilla");

        ActividadDetallePuntos a = abrirDetalle(PAGINA_ST36);
        esperarPunto(a, R.id.tvPuntoDetalle, "ST36");
        agregarAlEsquema(a, "Rodilla");
        // Then the first point of the pager, LU1 (page 0).
        ActividadDetallePuntos b = abrirDetalle(0);
        esperarPunto(b, R.id.tvPuntoDetalle, "LU1");
        agregarAlEsquema(b, "Rodilla");

        // Stored as "_id puntoEsquema" and sorted, so "1001 lu1" comes before "1067 st36".
        assertEquals(Arrays.asList("1001 lu1", "1067 st36"), puntosDelEsquema(uid, "Rodilla"));

        // The scheme's pager, opened as FragmentoEsquemasPersonales and FragmentoListaEsquemasPersonales do, shows them.
        app.getSharedPreferences("detallesEsquemas", Context.MODE_PRIVATE).edit()
                .putString("esquemaPasar", "Rodilla").putInt("countPuntosEsquemas", 2)
                .putInt("posPunto", 0).putInt("flag1", 0).putInt("count", 2).apply();
        // countPuntosEsquemas and count are both 2 for the two saved points. With posPunto 0 the
        // scheme pager shows ST36 first and next goes to LU1; posPunto 1 opens straight on LU1.
        ActividadDetallePuntosEsquemas esquema = Robolectric.buildActivity(ActividadDetallePuntosEsquemas.class).setup().get();
        esperarPunto(esquema, R.id.tvPuntoDetalle_esquema, "ST36");
        esquema.findViewById(R.id.btn_next_esquema).performClick();
        esperarPunto(esquema, R.id.tvPuntoDetalle_esquema, "LU1");
        // A tap on the scheme's second point opens that point.
        app.getSharedPreferences("detallesEsquemas", Context.MODE_PRIVATE).edit().putInt("posPunto", 1).apply();
        esperarPunto(Robolectric.buildActivity(ActividadDetallePuntosEsquemas.class).setup().get(), R.id.tvPuntoDetalle_esquema, "LU1");
    }

    /** A scheme as FragmentoCrearEsquema writes it. */
    private void crearEsquema(String uid, String nombre) {
        Date ahora = new Date();
        // The scheme is written directly, with time and date formatted in the default locale. The
        // add is awaited, so the scheme exists before the dialog lists it.
        Anfitrion.resultado(db.collection("usuarios").document(uid).collection("esquemasPersonales").add(
                new ClaseEsquemasPersonales("1", ahora, DateFormat.getTimeInstance(DateFormat.SHORT).format(ahora),
                        DateFormat.getDateInstance().format(ahora), nombre, "Dolor de rodilla", "")));
    }

    /** The points stored in the scheme, as "_id puntoEsquema", sorted. */
    private List<String> puntosDelEsquema(String uid, String esquema) {
        Query puntos = db.collection("usuarios").document(uid)
                .collection("puntosEsquemasPersonales").whereEqualTo("nombreEsquema", esquema).whereEqualTo("deleted", "1");
        ArrayList<String> guardados = new ArrayList<>();
        for (QueryDocumentSnapshot d : consulta(puntos)) {
            guardados.add(d.getString("_id") + " " + d.getString("puntoEsquema"));
        }
        // Sorting makes the result independent of the order Firestore returns documents in.
        Collections.sort(guardados);
        return guardados;
    }

    @Test
    public void agregarDesdeUnResultadoDeBusquedaGuardaEsePunto() {
        String uid = entrar(2);
        crearEsquema(uid, "Espalda");
        // The results as ActividadSearchable stores them, and a tap on the second row.
        app.getSharedPreferences("detallesBusqueda", Context.MODE_PRIVATE).edit()
                .putString("ArrayPosPuntos", "[\"1067\",\"1126\"]").putInt("count", 2)
                .putInt("posPunto1", 1).putInt("flag1", 0).apply();
        // ArrayPosPuntos is a JSON array of document ids and posPunto1 indexes it. 1 picks "1126",
        // so the pager opens on BL1 and the point is saved as "1126 bl1".
        ActividadDetallePuntosBusqueda a = Robolectric.buildActivity(ActividadDetallePuntosBusqueda.class).setup().get();
        esperarPunto(a, R.id.tvPuntoDetalle, "BL1");
        agregarAlEsquema(a, "Espalda");
        assertEquals(Collections.singletonList("1126 bl1"), puntosDelEsquema(uid, "Espalda"));
    }

    private static void pideIniciarSesion(Activity a) {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(app.getString(R.string.nouser_fav), Anfitrion.snackbar(a));
        TextView accion = a.findViewById(com.google.android.material.R.id.snackbar_action);
        assertEquals(app.getString(R.string.login_now), accion.getText().toString());
        accion.performClick();
        Intent abierto = shadowOf(a).getNextStartedActivity();
        assertNotNull(abierto);
        assertEquals(LoggedInActivity.class.getName(), abierto.getComponent().getClassName());
        // Only the CLEAR_TASK bit is checked; other flags may be set as well.
        assertTrue((abierto.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void sinCuentaElCorazonYElBotonAgregarPidenIniciarSesion() {
        // At level 0 with no sign-in, the page shows the ad view, and both the heart and the add
        // button ask the user to sign in instead of acting.
        app.getSharedPreferences("pub", Context.MODE_PRIVATE).edit().putInt("paidPub", 0).apply();

        ActividadDetallePuntos a = abrirDetalle(PAGINA_ST36);
        View p = esperarPunto(a, R.id.tvPuntoDetalle, "ST36");
        assertEquals(View.VISIBLE, p.findViewById(R.id.adView).getVisibility());
        p.findViewById(R.id.btn_nofav).performClick();
        pideIniciarSesion(a);
        // After the prompt the heart is still the empty one; for the add button, no scheme dialog
        // is added either.
        assertEquals(View.VISIBLE, p.findViewById(R.id.btn_nofav).getVisibility());

        ActividadDetallePuntos b = abrirDetalle(PAGINA_ST36);
        esperarPunto(b, R.id.tvPuntoDetalle, "ST36");
        b.findViewById(R.id.fab_detalle).performClick();
        pideIniciarSesion(b);
        assertNull(b.getSupportFragmentManager().findFragmentByTag("DialogListaCategoria"));
    }
}
