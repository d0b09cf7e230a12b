/*
 * Checks the list in FragmentoNotificacionesRecibidas against push messages stored for a new user.
 * The test signs up a fresh account, sets paidPub to 1 and stores three ClaseMensajesPush
 * documents under the user's mensajesPush. It then hosts the fragment alone and polls until rows
 * appear. Only the two messages whose last argument is true are expected, listed in the reverse of
 * the order they were added, with the HTML tags of the first one absent from the text read.
 */
package zendeto.com.acupoint10.Fragmentos;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import zendeto.com.acupoint10.Anfitrion;
import zendeto.com.acupoint10.Clases.ClaseMensajesPush;
import zendeto.com.acupoint10.R;

/**
 * Las notificaciones recibidas: las que MainActivity guarda al llegar un push
 * (usuarios/{uid}/mensajesPush, ClaseMensajesPush), en la lista que abre onBtnNotificaciones.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificacionesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void preparar() {
        Anfitrion.preparar();
    }

    private static List<String> titulos(AppCompatActivity a) {
        RecyclerView lista = a.findViewById(R.id.recicladorListaNotificaciones);
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> adaptador = lista.getAdapter();
        List<String> textos = new ArrayList<>();
        for (int i = 0; i < adaptador.getItemCount(); i++) {
            RecyclerView.ViewHolder fila = adaptador.createViewHolder(lista, adaptador.getItemViewType(i));
            adaptador.bindViewHolder(fila, i);
            // Concatenating the CharSequence calls its toString, which drops any styling, so a
            // message rendered from HTML compares as its plain text.
            textos.add(((TextView) fila.itemView.findViewById(R.id.tituloNotificacion)).getText() + " | "
                    + ((TextView) fila.itemView.findViewById(R.id.mensajeNotificaciones)).getText());
        }
        return textos;
    }

    @Test
    public void laListaMuestraLasNotificacionesGuardadasDelUsuario() {
        // System.nanoTime makes the email unique on each run, so sign-up does not collide with an
        // account made earlier. Creating the user also signs it in, so getCurrentUser on the next
        // line is that user.
        Anfitrion.resultado(FirebaseAuth.getInstance().createUserWithEmailAndPassword("push" + System.nanoTime() + "@correo.com", "secreta1"));
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // paidPub is stored before the fragment is created, as in the other list tests.
        app.getSharedPreferences("pub", Context.MODE_PRIVATE).edit().putInt("paidPub", 1).apply();
        CollectionReference mensajes = FirebaseFirestore.getInstance().collection("usuarios").document(uid).collection("mensajesPush");
        Anfitrion.resultado(mensajes.add(new ClaseMensajesPush("Nuevos puntos", "Hay <b>diez</b> puntos extra", new Date(), "10:00", "Mar 2, 2024", true)));
        Anfitrion.resultado(mensajes.add(new ClaseMensajesPush("Bienvenida", "Gracias por instalar", new Date(), "09:00", "Jan 5, 2024", true)));
        // This message has false as its last argument, and the expected list leaves it out.
        Anfitrion.resultado(mensajes.add(new ClaseMensajesPush("Interno", "no es una notificación", new Date(), "08:00", "Feb 1, 2024", false)));

        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        a.getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, new FragmentoNotificacionesRecibidas()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        // The rows arrive after the fragment's load completes, so the test polls; each poll
        // rebinds every row through titulos.
        Anfitrion.esperar(() -> !titulos(a).isEmpty());
        assertEquals(Arrays.asList("Bienvenida | Gracias por instalar", "Nuevos puntos | Hay diez puntos extra"), titulos(a));
    }
}
