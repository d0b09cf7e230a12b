/*
 * Drives sign-up, sign-in and password reset under Robolectric, starting from the LoggedInActivity
 * hub. Each test taps through to a form, types through escribir and presses its button. It then
 * checks the snackbar, the field errors, the FirebaseAuth user and, for sign-up, the users
 * document in Firestore. Success is seen as the form moving on to SplashActivity.
 */
package zendeto.com.acupoint10.Actividades;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import zendeto.com.acupoint10.Anfitrion;
import zendeto.com.acupoint10.R;

@RunWith(RobolectricTestRunner.class)
public class CuentasTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private LoggedInActivity centro;

    @Before
    public void preparar() {
        Anfitrion.preparar();
        // Every test starts from a newly built hub, because abrirRegistro and abrirInicio both
        // click buttons on it.
        centro = Robolectric.buildActivity(LoggedInActivity.class).setup().get();
    }

    private ActividadLoggedInSignUp abrirRegistro() {
        centro.findViewById(R.id.btnIrCrearCuenta).performClick();
        return Anfitrion.siguiente(centro, ActividadLoggedInSignUp.class);
    }

    private static void escribir(android.app.Activity a, int id, String texto) {
        EditText campo = a.findViewById(id);
        // Both the view and the shadow activity get focus before the text changes, as if a user
        // were typing. losCamposSeValidanMientrasSeEscribe expects errors from this alone, with no
        // button pressed.
        campo.requestFocus();
        shadowOf(a).setCurrentFocus(campo);
        campo.setText(texto);
    }

    private static void registrar(ActividadLoggedInSignUp r, String nombre, String email, String clave, String confirma) {
        escribir(r, R.id.nameSignUp, nombre);
        escribir(r, R.id.emailSignUp, email);
        escribir(r, R.id.passwordSignUp, clave);
        escribir(r, R.id.confirmPasswordSignUP, confirma);
        r.findViewById(R.id.btnRegistrarEmail).performClick();
        // Idling lets the click handler and any posted results run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void crearCuentaRechazaCamposVaciosYClavesDistintasYGuardaElUsuario() {
        ActividadLoggedInSignUp registro = abrirRegistro();
        registrar(registro, "", "", "", "");
        // All-empty fields give the general corregirErrores snackbar. Different passwords then put
        // passwordNoEqual on the confirm layout and create no user.
        assertEquals(app.getString(R.string.corregirErrores), Anfitrion.snackbar(registro));
        registrar(registro, "Ana", "ana@correo.com", "secreta1", "secreta2");
        assertEquals(app.getString(R.string.passwordNoEqual),
                String.valueOf(((TextInputLayout) registro.findViewById(R.id.textInputConfirmPassword)).getError()));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());

        registrar(registro, "Ana", "ana@correo.com", "secreta1", "secreta1");
        // With matching passwords the account is created and the form moves to SplashActivity. The
        // users document under the new uid holds the name and email, and idForLocation keeps the
        // uid.
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        Anfitrion.siguiente(registro, SplashActivity.class);
        DocumentSnapshot documento = Anfitrion.resultado(FirebaseFirestore.getInstance().collection("usuarios").document(uid).get());
        assertEquals("Ana", documento.getString("userName"));
        assertEquals("ana@correo.com", documento.getString("userEmail"));
        assertEquals(uid, app.getSharedPreferences("idForLocation", Context.MODE_PRIVATE).getString("userIDForLocation", ""));
    }

    private ActividadSignIn abrirInicio(String email, String clave) {
        centro.findViewById(R.id.btnIrIniciarSesion).performClick();
        ActividadSignIn inicio = Anfitrion.siguiente(centro, ActividadSignIn.class);
        escribir(inicio, R.id.emailSignIn, email);
        escribir(inicio, R.id.passwordSignIn, clave);
        return inicio;
    }

    @Test
    public void iniciarSesionRechazaUnaClaveEquivocada() {
        Anfitrion.resultado(FirebaseAuth.getInstance().createUserWithEmailAndPassword("luis@correo.com", "secreta1"));
        // Signing out after creating the account leaves no session, so only the sign-in form can
        // sign this user in.
        FirebaseAuth.getInstance().signOut();

        ActividadSignIn inicio = abrirInicio("luis@correo.com", "otraclave");
        inicio.findViewById(R.id.btnIniciarSesion).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A wrong password gives a message naming the email and leaves nobody signed in. The right
        // one, typed into the same form, moves on to SplashActivity.
        assertEquals("The password is wrong for luis@correo.com.", Anfitrion.snackbar(inicio));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());

        escribir(inicio, R.id.passwordSignIn, "secreta1");
        inicio.findViewById(R.id.btnIniciarSesion).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Anfitrion.siguiente(inicio, SplashActivity.class);
        assertTrue(FirebaseAuth.getInstance().getCurrentUser() != null);
    }

    @Test
    public void elCorreoDeReestablecerClaveRechazaUnCorreoDesconocido() {
        Anfitrion.resultado(FirebaseAuth.getInstance().createUserWithEmailAndPassword("eva@correo.com", "secreta1"));
        FirebaseAuth.getInstance().signOut();

        ActividadSignIn inicio = abrirInicio("nadie@correo.com", "");
        inicio.findViewById(R.id.sendResetPasswordEmail).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // For an unknown email, confirming the dialog shows no snackbar at all; for a registered
        // email it shows password_restore.
        assertNull(Anfitrion.snackbar(inicio));

        escribir(inicio, R.id.emailSignIn, "eva@correo.com");
        inicio.findViewById(R.id.sendResetPasswordEmail).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(app.getString(R.string.password_restore), Anfitrion.snackbar(inicio));
    }

    @Test
    public void losCamposSeValidanMientrasSeEscribe() {
        // An email without '@' sets ingrese_email on its layout, and the three-letter password
        // "abc" sets passwordTooShort, both while typing.
        ActividadSignIn inicio = abrirInicio("sin-arroba", "");
        assertEquals(app.getString(R.string.ingrese_email), String.valueOf(
                ((TextInputLayout) inicio.findViewById(R.id.textInputEmailSignIn)).getError()));

        ActividadLoggedInSignUp registro = abrirRegistro();
        escribir(registro, R.id.passwordSignUp, "abc");
        assertEquals(app.getString(R.string.passwordTooShort), String.valueOf(
                ((TextInputLayout) registro.findViewById(R.id.textInputPassword)).getError()));
    }
}
