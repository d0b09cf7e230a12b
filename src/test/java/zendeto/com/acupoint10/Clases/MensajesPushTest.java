/*
 * Drives a push message end to end under Robolectric. A message Bundle is handed straight to
 * MyFirebaseMessagingService.onMessageReceived, and the activity it starts is built by hand. The
 * results are then read back from the dialog, Firestore, SharedPreferences, the settings list and
 * the notification manager. Recorrido.correr is called after each step that posts work, so later
 * checks see its effects. Anfitrion.resultado turns the Firestore query into a list of documents.
 */
package zendeto.com.acupoint10.Clases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import zendeto.com.acupoint10.Actividades.MainActivity;
import zendeto.com.acupoint10.Anfitrion;
import zendeto.com.acupoint10.Fragmentos.FragmentoNotificacionesRecibidas;
import zendeto.com.acupoint10.R;
import zendeto.com.acupoint10.Recorrido;

/** A push message: received by the service, shown by the main screen, saved and listed. */
@RunWith(RobolectricTestRunner.class)
public class MensajesPushTest {

    @Before
    public void preparar() {
        // Both helpers run before every test, in this order, so each test starts from the same
        // prepared state.
        Recorrido.preparar();
        Recorrido.tutorialVisto();
    }

    @Test
    public void unMensajeRecibidoSeMuestraSeGuardaYSeLista() {
        // A signed-in account is needed so the saved message has a user document to go under. The
        // activity used to sign in is finished, and only the uid is kept for the Firestore query.
        Recorrido.entrarConCuenta().finish();
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();

        // The gcm.n. keys give the RemoteMessage a notification part with a title and body.
        // tituloData, mensajeData, idiomaData and paisData arrive as its data map. The checks
        // below expect the data values, not the notification ones, to be shown and saved.
        Bundle mensaje = new Bundle();
        mensaje.putString("gcm.n.e", "1");
        mensaje.putString("gcm.n.title", "Novedades");
        mensaje.putString("gcm.n.body", "Hay puntos nuevos");
        mensaje.putString("tituloData", "Puntos extra");
        mensaje.putString("mensajeData", "Ya puedes ver la región de la espalda");
        mensaje.putString("idiomaData", "español");
        mensaje.putString("paisData", "CO");
        // The service is created through Robolectric and called directly, so no real delivery
        // takes place.
        MyFirebaseMessagingService servicio = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        servicio.onMessageReceived(new RemoteMessage(mensaje));

        // The service is expected to start MainActivity. Its intent is reused to build the
        // activity, so any extras it carries reach the screen.
        Intent abierta = shadowOf(Recorrido.app()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), abierta.getComponent().getClassName());
        MainActivity principal = Robolectric.buildActivity(MainActivity.class, abierta).setup().get();
        // Lets the posted work finish, so the dialog exists before it is read.
        Recorrido.correr();
        AlertDialog aviso = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(aviso.isShowing());
        assertEquals("Ya puedes ver la región de la espalda", ((TextView) aviso.findViewById(android.R.id.message)).getText().toString());
        // Accepts the dialog. The store is queried only after the work queued by this click has
        // run.
        aviso.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Recorrido.correr();

        List<DocumentSnapshot> guardados = new ArrayList<>();
        // Reads back the user's mensajesPush subcollection. Exactly one document is expected, so a
        // second write of the same message would fail the test.
        for (DocumentSnapshot d : Anfitrion.resultado(FirebaseFirestore.getInstance().collection("usuarios").document(uid).collection("mensajesPush").get())) {
            guardados.add(d);
        }
        assertEquals(1, guardados.size());
        assertEquals("Puntos extra", guardados.get(0).getString("titlePush"));

        // The list is reached the way a user would reach it: from the settings tab through the
        // notifications row.
        Recorrido.pestana(principal, R.id.tab_ajustes);
        Recorrido.texto(principal, principal.getString(R.string.principal_notificaciones)).performClick();
        Recorrido.correr();
        assertTrue(Recorrido.enContenedor(principal) instanceof FragmentoNotificacionesRecibidas);
        RecyclerView lista = principal.findViewById(R.id.recicladorListaNotificaciones);
        assertEquals(1, lista.getAdapter().getItemCount());
        assertEquals("Puntos extra", Recorrido.textos(lista, R.id.tituloNotificacion).get(0));
        assertEquals("Ya puedes ver la región de la espalda", Recorrido.textos(lista, R.id.mensajeNotificaciones).get(0));
    }

    @Test
    public void unMensajeSoloConDatosTambienSeGuardaYAbreLaPantallaPrincipal() {
        // Without gcm.n. keys the message carries only data, yet it must still be stored and open
        // the main screen.
        Bundle mensaje = new Bundle();
        mensaje.putString("tituloData", "Puntos extra");
        mensaje.putString("mensajeData", "Ya puedes ver la región de la espalda");
        mensaje.putString("idiomaData", "español");
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(mensaje));

        // The service records the pending message in the push preferences: flagPushOn is set to 1
        // and the text is kept under pushMessage.
        SharedPreferences push = Recorrido.app().getSharedPreferences("push", Context.MODE_PRIVATE);
        assertEquals(1, push.getInt("flagPushOn", 0));
        assertEquals("Ya puedes ver la región de la espalda", push.getString("pushMessage", null));
        Intent abierta = shadowOf(Recorrido.app()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), abierta.getComponent().getClassName());
        // in the background the start is blocked: the notification is what opens the main screen
        NotificationManager avisos = (NotificationManager) Recorrido.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification is expected, and its content intent must also point to
        // MainActivity.
        assertEquals(1, shadowOf(avisos).getAllNotifications().size());
        // getSavedIntent unwraps the PendingIntent to the Intent it was built from.
        Intent alTocar = shadowOf(shadowOf(avisos).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), alTocar.getComponent().getClassName());
    }
}
