/*
 * Exercises the personal-scheme screens inside a signed-in MainActivity, seeding and reading
 * Firestore under usuarios/{uid}. Schemes go in esquemasPersonales; their points go in
 * puntosEsquemasPersonales and are linked to a scheme by its name. Each seeding write blocks in
 * Anfitrion.resultado until it completes, so screens opened afterwards can load the data. vivos
 * keeps only documents whose "deleted" field equals the string "1". That filter is how the tests
 * count what remains after creating, editing or deleting.
 */
package zendeto.com.acupoint10.Fragmentos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import android.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import zendeto.com.acupoint10.Actividades.MainActivity;
import zendeto.com.acupoint10.Anfitrion;
import zendeto.com.acupoint10.Clases.ClaseEsquemasPersonales;
import zendeto.com.acupoint10.Clases.ClasePuntosEsquemasPersonales;
import zendeto.com.acupoint10.R;
import zendeto.com.acupoint10.Recorrido;

/** Personal schemes: create, open with its points, edit, remove a point, delete. */
@RunWith(RobolectricTestRunner.class)
public class EsquemasTest {

    private MainActivity principal;
    private String uid;

    @Before
    public void preparar() {
        Recorrido.preparar();
        Recorrido.tutorialVisto();
        principal = Recorrido.entrarConCuenta();
        // The uid is read only after entrarConCuenta; before a sign-in, getCurrentUser returns
        // null.
        uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
    }

    private CollectionReference esquemas() {
        return FirebaseFirestore.getInstance().collection("usuarios").document(uid).collection("esquemasPersonales");
    }

    private CollectionReference puntos() {
        return FirebaseFirestore.getInstance().collection("usuarios").document(uid).collection("puntosEsquemasPersonales");
    }

    /** A scheme as FragmentoCrearEsquema writes it. */
    private void esquema(String nombre, String descripcion, String notas) {
        // One Date supplies the stored timestamp as well as the short time string and the date
        // string, both formatted in the default locale.
        Date ahora = new Date();
        Anfitrion.resultado(esquemas().add(new ClaseEsquemasPersonales("1", ahora,
                DateFormat.getTimeInstance(DateFormat.SHORT).format(ahora), DateFormat.getDateInstance().format(ahora),
                nombre, descripcion, notas)));
    }

    /** A point of a scheme as ListaEsquemas writes it (document id 1001.., ILUSTRA_PUNTO). */
    private void punto(String esquema, String id, String ilustra) {
        // document() gives a new auto-id document. The point's scheme field receives the scheme
        // name, as in punto("Rodilla", "1066", "st35"), and the lowercase illustration name is
        // what the tests later expect on screen in upper case, e.g. "ST35".
        Anfitrion.resultado(puntos().document().set(new ClasePuntosEsquemasPersonales(id, "1", new Date(), esquema, ilustra)));
    }

    private List<DocumentSnapshot> vivos(CollectionReference coleccion) {
        List<DocumentSnapshot> vivos = new ArrayList<>();
        // The query result is copied into a List so the tests can take its size and index into it.
        for (DocumentSnapshot documento : Anfitrion.resultado(coleccion.whereEqualTo("deleted", "1").get())) {
            vivos.add(documento);
        }
        return vivos;
    }

    private RecyclerView listaDeEsquemas() {
        // The tab is selected before the lookup, so the RecyclerView returned belongs to the
        // schemes screen.
        Recorrido.pestana(principal, R.id.tab_esquemas_personales);
        return principal.findViewById(R.id.recicladorEsquemasPersonales);
    }

    private void menu(int toolbar, int accion) {
        Recorrido.correr();
        // performIdentifierAction returns false when no item with that id was performed, so
        // assertTrue fails fast on a missing or unhandled menu action. Pending work is run before
        // it and again after it, so later assertions see the action's effects.
        assertTrue(((Toolbar) principal.findViewById(toolbar)).getMenu().performIdentifierAction(accion, 0));
        Recorrido.correr();
    }

    private void escribir(int id, String texto) {
        ((EditText) principal.findViewById(id)).setText(texto);
    }

    private static void aceptar() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Recorrido.correr();
    }

    @Test
    public void crearRechazaUnNombreVacioYElNuevoEsquemaApareceEnLaLista() {
        listaDeEsquemas();
        principal.findViewById(R.id.crear_boton).performClick();
        Recorrido.correr();
        assertTrue(Recorrido.enContenedor(principal) instanceof FragmentoCrearEsquema);

        // A name of only spaces must be rejected: the create screen stays open and no live scheme
        // is stored.
        escribir(R.id.etNombreEsquema, "  ");
        escribir(R.id.etDescripcionEsquema, "Sin nombre");
        menu(R.id.toolbarCrearEsquemas, R.id.action_save);
        assertTrue(Recorrido.enContenedor(principal) instanceof FragmentoCrearEsquema);
        assertTrue(vivos(esquemas()).isEmpty());

        escribir(R.id.etNombreEsquema, "Lumbalgia");
        escribir(R.id.etDescripcionEsquema, "Dolor lumbar");
        escribir(R.id.etNotasEsquema, "Dos sesiones");
        menu(R.id.toolbarCrearEsquemas, R.id.action_save);
        assertTrue(Recorrido.enContenedor(principal) instanceof FragmentoEsquemasPersonales);
        RecyclerView lista = principal.findViewById(R.id.recicladorEsquemasPersonales);
        View fila = Recorrido.fila(lista, R.id.tv_nombre_esquemas, "Lumbalgia");
        assertEquals("Dolor lumbar", Recorrido.leer(fila, R.id.tv_descripcion_esquema));
        // The list row shows the name and description only, so the notes are checked in the stored
        // document.
        assertEquals("Dos sesiones", vivos(esquemas()).get(0).getString("notasEsquema"));
    }

    @Test
    public void abrirUnEsquemaMuestraSusDatosYSusPuntos() {
        esquema("Rodilla", "Dolor de rodilla", "Calor local");
        punto("Rodilla", "1066", "st35");

        RecyclerView lista = listaDeEsquemas();
        // The row is found by its visible name, and the click goes to its main holder view, which
        // opens the scheme.
        Recorrido.fila(lista, R.id.tv_nombre_esquemas, "Rodilla").findViewById(R.id.rl_main_holder_esquemas).performClick();
        Recorrido.correr();
        assertTrue(Recorrido.enContenedor(principal) instanceof FragmentoListaEsquemasPersonales);
        assertEquals("Dolor de rodilla", Recorrido.leer(principal, R.id.tv_descripcion_esquema_lista));
        assertEquals("Calor local", Recorrido.leer(principal, R.id.mctv_notas_esquema_lista));
        RecyclerView puntosDelEsquema = principal.findViewById(R.id.recicladorListaEsquemasPersonales);
        assertEquals(1, puntosDelEsquema.getAdapter().getItemCount());
        assertEquals("ST35", Recorrido.textos(puntosDelEsquema, R.id.tvPuntoListaEsquemas).get(0));
        assertEquals("Dubi", Recorrido.textos(puntosDelEsquema, R.id.tvNombreListaEsquemas).get(0));
    }

    @Test
    public void editarCambiaLaDescripcionYLasNotas() {
        esquema("Cefalea", "Dolor de cabeza", "Notas viejas");
        Recorrido.fila(listaDeEsquemas(), R.id.tv_nombre_esquemas, "Cefalea").findViewById(R.id.ll_editar_esquema).performClick();
        Recorrido.correr();
        assertTrue(Recorrido.enContenedor(principal) instanceof FragmentoEditarEsquema);
        // The name is read from a TextView while the description and notes are EditTexts, which
        // the edit screen must pre-fill from the stored scheme.
        assertEquals("Cefalea", Recorrido.leer(principal, R.id.tvEditarNombreEsquema));
        assertEquals("Dolor de cabeza", Recorrido.leer(principal, R.id.etEditarDescripcionEsquema));
        assertEquals("Notas viejas", Recorrido.leer(principal, R.id.etEditarNotasEsquema));

        escribir(R.id.etEditarDescripcionEsquema, "Migraña");
        escribir(R.id.etEditarNotasEsquema, "Notas nuevas");
        menu(R.id.toolbarEditarEsquemas, R.id.action_save);
        assertTrue(Recorrido.enContenedor(principal) instanceof FragmentoEsquemasPersonales);
        View fila = Recorrido.fila(principal.findViewById(R.id.recicladorEsquemasPersonales), R.id.tv_nombre_esquemas, "Cefalea");
        assertEquals("Migraña", Recorrido.leer(fila, R.id.tv_descripcion_esquema));
        assertEquals("Notas nuevas", vivos(esquemas()).get(0).getString("notasEsquema"));
    }

    @Test
    public void quitarUnPuntoLoSacaDelEsquema() {
        esquema("Insomnio", "Sueño", "");
        punto("Insomnio", "1104", "ht7");
        punto("Insomnio", "1067", "st36");
        Recorrido.fila(listaDeEsquemas(), R.id.tv_nombre_esquemas, "Insomnio").findViewById(R.id.rl_main_holder_esquemas).performClick();
        Recorrido.correr();
        menu(R.id.toolbarListaEsquemas, R.id.edit_esquema);
        assertTrue(Recorrido.enContenedor(principal) instanceof FragmentoEditarListaEsquemasPersonales);

        RecyclerView lista = principal.findViewById(R.id.recicladorListaEsquemasPersonalesEdit);
        // Of two points, ST36 is removed through its delete icon; the confirmation dialog is then
        // accepted by aceptar.
        Recorrido.fila(lista, R.id.tvPuntoListaEsquemasEdit, "ST36").findViewById(R.id.IVBorrarPuntoEsquema).performClick();
        Recorrido.correr();
        aceptar();

        List<DocumentSnapshot> quedan = vivos(puntos());
        assertEquals(1, quedan.size());
        assertEquals("ht7", quedan.get(0).getString("puntoEsquema"));
        // The RecyclerView is looked up again, so the count reads the list currently in the
        // activity after the deletion.
        lista = principal.findViewById(R.id.recicladorListaEsquemasPersonalesEdit);
        assertEquals(1, lista.getAdapter().getItemCount());
        assertEquals("HT7", Recorrido.textos(lista, R.id.tvPuntoListaEsquemasEdit).get(0));
    }

    @Test
    public void borrarUnEsquemaSinPuntosLoQuitaDeLaLista() {
        esquema("Vacio", "Sin puntos", "");
        esquema("Otro", "Queda", "");
        // Deletes the scheme without points while a second one exists, so the test can show that
        // only the chosen scheme goes.
        Recorrido.fila(listaDeEsquemas(), R.id.tv_nombre_esquemas, "Vacio").findViewById(R.id.ll_borrar_esquema).performClick();
        Recorrido.correr();
        aceptar();

        List<DocumentSnapshot> quedan = vivos(esquemas());
        assertEquals(1, quedan.size());
        assertEquals("Otro", quedan.get(0).getString("nombreEsquema"));
        RecyclerView lista = principal.findViewById(R.id.recicladorEsquemasPersonales);
        assertEquals(1, lista.getAdapter().getItemCount());
        assertEquals("Otro", Recorrido.textos(lista, R.id.tv_nombre_esquemas).get(0));
    }

    @Test
    public void unEsquemaConPuntosNoSeDejaBorrar() {
        esquema("Asma", "Respiración", "");
        punto("Asma", "1007", "lu7");
        Recorrido.fila(listaDeEsquemas(), R.id.tv_nombre_esquemas, "Asma").findViewById(R.id.ll_borrar_esquema).performClick();
        Recorrido.correr();

        AlertDialog aviso = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(principal.getString(R.string.no_borrar_esquema),
                ((android.widget.TextView) aviso.findViewById(android.R.id.message)).getText().toString());
        // Not being VISIBLE covers both GONE and INVISIBLE: a scheme with points offers no way to
        // confirm its deletion.
        assertFalse(aviso.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility() == View.VISIBLE);
        // Dismissing through the negative button must leave the scheme stored and still counted as
        // live.
        aviso.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Recorrido.correr();
        assertEquals(1, vivos(esquemas()).size());
    }
}
