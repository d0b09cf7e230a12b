/*
 * Runs the email sign-up form: four fields are validated live as the user types and again on
 * submit, and then a FirebaseAuth account is created with the trimmed email and password. On
 * success, setUserData sets the display name, writes a profile document to the Firestore
 * "usuarios" collection and marks the user as logged in. The new uid is also stored for later use,
 * and SplashActivity is started. In onCreate, a stored language choice from the "spLanguage"
 * preferences can switch the app locale. The same choice picks which HTML terms-and-privacy notice
 * is shown.
 */
package zendeto.com.acupoint10.Actividades;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.UserProfileChangeRequest;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import zendeto.com.acupoint10.Fragmentos.FragmentoAjustes;
import zendeto.com.acupoint10.R;

public class ActividadLoggedInSignUp extends AppCompatActivity {

    /**
     * Starts false and gates the call to setUserData in the account-creation callback. Nothing in
     * this class assigns it.
     */
    private boolean loadedUserLoggedIn;
    //! Canal Email
    private Button btnRegistrarEmail;
    /**
     * Each EditText is wrapped by the TextInputLayout at the same position in the next line. The
     * validators write their errors onto the layout, not the EditText.
     */
    private EditText txtName, txtEmail, txtPassword, txtConfirmPassword;
    private TextInputLayout inputLayoutName, inputLayoutEmail, inputLayoutPassword, inputLayoutConfirmPassword;
    // * Firebase
    private FirebaseAuth mAuth;
    /**
     * Created lazily on the first submit and reused afterwards, so repeated submits never stack
     * dialogs.
     */
    private ProgressDialog mProgressDialog;

    /**
     * Points at the Firestore "usuarios" collection once setUserData has run. Each user's document
     * is keyed by their auth uid.
     */
    private CollectionReference usuariosDB;
    private FirebaseFirestore db = FirebaseFirestore.getInstance();
    private  SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    /**
     * Holds the four profile fields written to Firestore: userID, userName, userEmail and
     * userCreationDate.
     */
    private Map<String, Object> usuario;
    /**
     * userId and profileUserId both end up holding the same Firebase uid, taken in the success
     * callback and in setUserData.
     */
    private String  userId, profileUserId, emailUser, nameUser;
    //log
    String TAG = "SCH8--";
    SharedPreferences preferencesUserLoggedIn;

    //Notificaciones
    private TextView privacidad;
    private String privacidadText;
    /**
     * Holds the stored language name ("español", "English", "português" or any other stored text).
     * It selects both the locale switch and the privacy notice text.
     */
    private String Language;
    private SharedPreferences spLanguage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        //* Bloquea orientación Horizontal si dispositivo es un teléfono
        TelephonyManager tm = Objects.requireNonNull((TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE));
        //evaluar número de tipo de teléfono
        int phoneType = tm.getPhoneType();

        //evaluar si es un teléfono o una tableta
        switch (phoneType) {
            // PHONE_TYPE_NONE, meaning no telephony radio, is treated as a tablet. Every other
            // phone type takes the portrait branch.
            case (TelephonyManager.PHONE_TYPE_NONE):
                //es una tableta
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            default:
                //es un tlf
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.actividad_logged_in_sign_up);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Safe only because setSupportActionBar ran on the line before; without a support action
        // bar, this call would return null.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_left_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        toolbar.setTitle(R.string.sing_up);


        inputLayoutName = (TextInputLayout) findViewById(R.id.textInputName);
        inputLayoutEmail = (TextInputLayout) findViewById(R.id.textInputEmail);
        inputLayoutPassword = (TextInputLayout) findViewById(R.id.textInputPassword);
        inputLayoutConfirmPassword = (TextInputLayout) findViewById(R.id.textInputConfirmPassword);

        txtName = (EditText) findViewById(R.id.nameSignUp);
        txtEmail = (EditText) findViewById(R.id.emailSignUp);
        txtPassword = (EditText) findViewById(R.id.passwordSignUp);
        txtConfirmPassword = (EditText) findViewById(R.id.confirmPasswordSignUP);
        btnRegistrarEmail = (Button) findViewById(R.id.btnRegistrarEmail);

        // Each watcher re-runs its field's validator after every edit, so errors appear and clear
        // while typing. The watchers must be attached after the fields are looked up, or the
        // constructor gets a null view.
        txtName.addTextChangedListener(new MyTextWatcher(txtName));
        txtEmail.addTextChangedListener(new MyTextWatcher(txtEmail));
        txtPassword.addTextChangedListener(new MyTextWatcher(txtPassword));
        txtConfirmPassword.addTextChangedListener(new MyTextWatcher(txtConfirmPassword));

        // Firebase Auth
        mAuth = FirebaseAuth.getInstance();

        // Uses the button's window token to dismiss the soft keyboard. If the input service is
        // unavailable, nothing happens.
        hideKeyboard(btnRegistrarEmail);

        // Register Button
        btnRegistrarEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitForm();
            }
        });

        //*setup idioma

        String LanguageLoc = Locale.getDefault().getDisplayLanguage();
        spLanguage = getSharedPreferences("spLanguage", MODE_PRIVATE);
        // When the user has never chosen a language, "English" is assumed.
        Language = spLanguage.getString("Language", "English");

        Log.d(TAG + "| DEBUG |", "LoggedInActivity :: onCreate :: \n" +
                "LanguageLoc => " + LanguageLoc + "\n" +
                "Language    => " + Language);

        // Example: on a Spanish device with nothing stored, "español" differs from "English", so
        // the locale is switched to "en". If both already match, the locale is left untouched.
        if (!LanguageLoc.equals(Language)) {

            Log.d(TAG + "| DEBUG |", "LoggedInActivity :: onCreate :: Son diferentes LanguageLoc de Language, entonces modifico el idioma de sistema ");

            switch (Language) {

                case "español":
                    FragmentoAjustes.switchLocal(getApplicationContext(), "es", this);
                    // Rewrites the same value that was read. Only the default branch actually
                    // changes what is stored.
                    spLanguage.edit().putString("Language", "español").apply();
                    break;

                case "English":
                    FragmentoAjustes.switchLocal(getApplicationContext(), "en", this);
                    spLanguage.edit().putString("Language", "English").apply();
                    break;

                case "português":
                    FragmentoAjustes.switchLocal(getApplicationContext(), "pt", this);
                    spLanguage.edit().putString("Language", "português").apply();
                    break;

                default:
                    // Any unrecognised stored name falls back to English, and that fallback is
                    // saved, so the next launch reads "English".
                    FragmentoAjustes.switchLocal(getApplicationContext(), "en", this);
                    spLanguage.edit().putString("Language", "English").apply();
                    break;
            }
        } else {
            Log.d(TAG + "| DEBUG |", "LoggedInActivity :: onCreate :: LanguageLoc y Language son iguales, no mofico el idioma");
        }

        // Must run after Language has been read above, because the notice text is chosen from it.
        setupNotificationText();
    }

    /**
     * Validating form
     */
    private void submitForm() {

        Log.w(TAG + "| INFO  |", "168  :: ActividadLoggedInSignUp :: btnRegistrarEmail.onClick :: Click para registrar email");

        // The validators short-circuit, so only the first failing field is marked. For example, an
        // empty name plus a bad email shows only the name error. Focus then moves back to the name
        // field whichever check failed.
        if (!validateName() || !validateEmail() || !validatePassword() || !validateConfirmPassword()) {
            Log.w(TAG + "| INFO  |", "ActividadLoggedInSignUp :: btnRegistrarEmail.onClick :: NO SE VALIDO\n" +
                    "nombre => " + txtName.getText().toString().trim() + "\n" +
                    "email => " + txtEmail.getText().toString().trim());
            showSnackbar(getString(R.string.corregirErrores));
            requestFocus(txtName);
            return;
        }
        //todos los campos están llenos
        Log.w(TAG + "| INFO  |", "174  :: ActividadLoggedInSignUp :: btnRegistrarEmail.onClick :: Todo se valido");
        //obtengo los datos y creo el usuario
        final String nombre = txtName.getText().toString().trim();
        // All values are trimmed, so leading or trailing spaces in the password never become part
        // of the account password.
        final String email = txtEmail.getText().toString().trim();
        final String password = txtPassword.getText().toString().trim();
        final String confirmPassword = txtConfirmPassword.getText().toString().trim();
        //creo cuenta de usuario
        showProgressDialog();

        Log.w(TAG + "| INFO  |", "183  :: ActividadLoggedInSignUp :: btnRegistrarEmail.onClick :: \n" +
                "nombre => " + nombre + "\n" +
                "email => " + email);

        // The passwords were already compared in validateConfirmPassword. This branch only decides
        // between creating the account and showing the passwordNoEqual snackbar.
        if (password.equals(confirmPassword)) {
            Log.w(TAG + "| INFO  |", "190  :: ActividadLoggedInSignUp :: btnRegistrarEmail.onClick :: password iguales");

            // Account creation is asynchronous. Registering the listener with this activity ties
            // the callback to the activity's lifecycle, so it is dropped when the activity stops.
            mAuth.createUserWithEmailAndPassword(email, password)
                    .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                        @Override
                        public void onComplete(@NonNull Task<AuthResult> task) {
                            // hide progress dialog
                            hideProgressDialog();

                            if (task.isSuccessful()) {
                                FirebaseUser user = mAuth.getCurrentUser();

                                sharedPreferences = getApplicationContext().getSharedPreferences("usuarioLogueado", MODE_PRIVATE);
                                // This stored flag is read only so it can be logged. The decision
                                // below is made on the field loadedUserLoggedIn instead.
                                boolean usuarioInicioSesion = sharedPreferences.getBoolean("usuarioInicioSesion", false);
                                Log.w(TAG + "| INFO  |", "207  :: ActividadLoggedInSignUp :: mAuth.createUserWithEmailAndPassword :: valor actual de usuarioInicioSesion => " + usuarioInicioSesion);
                                // setUserData runs only while the field is still false. It sets
                                // the display name, writes the Firestore document and sets the
                                // usuarioInicioSesion flag.
                                if (!loadedUserLoggedIn) {
                                    Log.w(TAG + "| INFO  |", "210  :: ActividadLoggedInSignUp :: mAuth.createUserWithEmailAndPassword :: entro a cargar el usuario en la DB, si es la primera vez que se intenta");
                                    setUserData(user, nombre, email);
                                }

                                // After a successful create, the new account is the current user,
                                // so getCurrentUser returns it here.
                                userId = user.getUid();
                                Log.w(TAG + "| WARN  |", "ActividadLoggedInSignUp :: mAuth.createUserWithEmailAndPassword :: UserID: " + userId);

                                // Stores the new uid in the "idForLocation" preferences under
                                // "userIDForLocation" for other screens to read.
                                sharedPreferences = getSharedPreferences("idForLocation", MODE_PRIVATE);
                                editor = sharedPreferences.edit();
                                editor.putString("userIDForLocation", userId);
                                editor.apply();
                                Log.w(TAG + "| WARN  |", "ActividadLoggedInSignUp :: mAuth.createUserWithEmailAndPassword :: Llamo a SplashActivity");
                                // Starts SplashActivity without finishing this one, so this form
                                // stays on the back stack.
                                Intent userSignedUp = new Intent(ActividadLoggedInSignUp.this, SplashActivity.class);
                                startActivity(userSignedUp);

                            } else {
                                // A failed task carries its exception. Its message, such as a
                                // duplicate-email error from FirebaseAuth, is shown as is in an
                                // indefinite snackbar that stays until OK moves focus back to the
                                // name field.
                                String taskException = task.getException().getMessage();
                                Log.w(TAG + "| INFO  |", "231  :: ActividadLoggedInSignUp :: btnRegistrarEmail.onClick :: taskException = " + taskException);
                                // display error message
                                Snackbar.make(findViewById(android.R.id.content), taskException, Snackbar.LENGTH_INDEFINITE)
                                        .setAction(R.string.OK, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                ActividadLoggedInSignUp.this.requestFocus(txtName);
                                            }
                                        }).setActionTextColor(getResources().getColor(
                                                R.color.colorAccent_DARK)).show();
                            }
                        }
                    });
        } else {
            Log.w(TAG + "| INFO  |", "247  :: ActividadLoggedInSignUp :: btnRegistrarEmail.onClick :: password distintos");
            showSnackbar(getString(R.string.passwordNoEqual));
            requestFocus(txtConfirmPassword);
        }

    }
//crea el usuario

    private void setUserData(FirebaseUser user, String username, String email) {
        //obtenemos el id del usuario
        profileUserId = user.getUid();

        //obtenemos el usuario actual
        FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();

        //actualizamos la información cel nombre en el perfil
        UserProfileChangeRequest profileUpdates = new UserProfileChangeRequest.Builder().
                setDisplayName(username).build();

        // Updates the display name asynchronously. The result is only logged on success, and the
        // code below does not wait for it. The user passed in and the current user are the same
        // account here, since this runs right after a successful create.
        currentUser.updateProfile(profileUpdates)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (task.isSuccessful()) {
                            Log.v(TAG + "| INFO  |", "283  :: ActividadLoggedInSignUp :: User profile updated.");
                        }
                    }
                });

        //creo un objeto fecha y se lo paso al usuario
        Date currentTime = Calendar.getInstance().getTime();

        // Formats the date in the default style and device locale, so the same day is stored as
        // different text on devices with different locales.
        String fechaDeCreacion = DateFormat.getDateInstance().format(currentTime);

        //creo los datos del usuario y guardo en firebase
        usuario = new HashMap<>();
        usuario.put("userID", profileUserId);
        usuario.put("userName", username);
        usuario.put("userEmail", email);
        usuario.put("userCreationDate", fechaDeCreacion);

        usuariosDB = db.collection("usuarios");
        // Writes the profile document with set, which replaces any existing document with this
        // uid. The write is not awaited.
        usuariosDB.document(profileUserId).set(usuario);

        //en Shared Preferences guardo que el usuario inicio sesion
        sharedPreferences = getApplicationContext().getSharedPreferences("usuarioLogueado", MODE_PRIVATE);
        // Marks in "usuarioLogueado" that a user has signed in, so later screens can read
        // usuarioInicioSesion as true.
        editor = sharedPreferences.edit();
        editor.putBoolean("usuarioInicioSesion", true);
        editor.apply();

        Log.v(TAG + "| INFO  |", "313  :: ActividadLoggedInSignUp :: setUserData :: valor de loadedUserLoggedIn => true");
    }

    private void requestFocus(View view) {
        // The keyboard is forced visible only when the view actually took focus.
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }
    //para crear usuario

    private static boolean isValidEmail(String email) {
        // Rejects null or empty input first, then requires a match with Android's built-in email
        // address pattern.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    private boolean validateName() {
        // Whitespace alone counts as empty, because the text is trimmed before the check.
        if (txtName.getText().toString().trim().isEmpty()) {
            inputLayoutName.setError(getString(R.string.noName));
            requestFocus(txtName);
            return false;
        } else {
            inputLayoutName.setErrorEnabled(false);
        }

        return true;
    }

    private boolean validateEmail() {
        String email = txtEmail.getText().toString().trim();

        // The error is shown on the layout and focus moves to the field. Once the input is valid,
        // setErrorEnabled(false) clears both the message and its reserved space.
        if (email.isEmpty() || !isValidEmail(email)) {
            inputLayoutEmail.setError(getString(R.string.ingrese_email));
            requestFocus(txtEmail);
            return false;
        } else {
            inputLayoutEmail.setErrorEnabled(false);
        }

        return true;
    }

    private boolean validatePassword() {
        // The length check uses the trimmed text. For example, " abc12 " trims to "abc12", which
        // has 5 characters, and is rejected because the limit is 6.
        if (txtPassword.getText().toString().trim().isEmpty() || txtPassword.getText().toString().trim().length() < 6) {
            inputLayoutPassword.setError(getString(R.string.passwordTooShort));
            requestFocus(txtPassword);
            return false;
        } else {
            inputLayoutPassword.setErrorEnabled(false);
        }

        return true;
    }

    private boolean validateConfirmPassword() {
        String confPassword = txtConfirmPassword.getText().toString().trim();
        String password = txtPassword.getText().toString().trim();

        // Compares the trimmed values. "secret1" and "secret1 " therefore count as equal, while
        // any other difference marks the confirm field.
        if (!confPassword.equals(password)) {
            inputLayoutConfirmPassword.setError(getString(R.string.passwordNoEqual));
            requestFocus(txtConfirmPassword);
            return false;
        } else {
            inputLayoutConfirmPassword.setErrorEnabled(false);
        }

        return true;
    }

    /**
     * Keeps the EditText it was built with, so one class can serve all four fields by switching on
     * that view's id.
     */
    private class MyTextWatcher implements TextWatcher {

        private View view;

        private MyTextWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The watchers are attached to the EditTexts, so these are their ids.
            switch (view.getId()) {
                // Only afterTextChanged does work. Each id maps to exactly one validator, and an
                // id not listed here is ignored.
                case R.id.nameSignUp:
                    validateName();
                    break;
                case R.id.emailSignUp:
                    validateEmail();
                    break;
                case R.id.passwordSignUp:
                    validatePassword();
                    break;
                case R.id.confirmPasswordSignUP:
                    validateConfirmPassword();
                    break;
            }
        }
    }

    /**
     * The dialog is indeterminate and shows the loading string. It is hidden in the
     * account-creation callback.
     */
    private void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage(getString(R.string.loading));
            mProgressDialog.setIndeterminate(true);
        }

        mProgressDialog.show();
    }

    private void hideProgressDialog() {
        // Checking isShowing avoids dismissing a dialog that was never shown or is already closed.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    private void hideKeyboard(View btnRegistrarEmail) {
        InputMethodManager imm = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);

        if (imm != null) {
            imm.hideSoftInputFromWindow(btnRegistrarEmail.getWindowToken(), 0);
        }
    }

    /**
     * Attaches to the activity's content root, so it works regardless of the layout's structure.
     */
    private void showSnackbar(String text) {
        Snackbar.make(findViewById(android.R.id.content), text, Snackbar.LENGTH_LONG).show();
    }

    private void setupNotificationText() {
        privacidad = (TextView) findViewById(R.id.hypertext);

        // The HTML text is chosen from the stored language name. Any unrecognised value gets the
        // English text, matching the locale fallback in onCreate.
        switch (Language) {
            case "español":
                privacidadText = "Al hacer uso de nuestra aplicación, estás aceptando nuestros <a href='https://legal-pages.example/acupoint/copia-de-terms-and-conditions-1'>Términos y Condiciones</a>, así como al iniciar sesión, reconoces que leíste nuestra <a href='https://legal-pages.example/acupoint/copia-de-politica-de-privacidade'>Política de Privacidad</a>.";
                break;
            case "English":
                privacidadText = "By using our application, you are accepting our <a href='https://legal-pages.example/acupoint/terms-and-conditions'>Terms and Conditions</a>, as well as when logging in, you acknowledge that you have read our <a href='https://legal-pages.example/acupoint'>Privacy Policy</a>.";
                break;
            case "português":
                privacidadText = "Ao usar nosso aplicativo, você aceita nossos <a href='https://legal-pages.example/acupoint/copia-de-terms-and-conditions'>Termos e Condições</a>, e ao fazer o login, reconhece que leu nossa <a href='https://legal-pages.example/acupoint/copia-de-privacy-policy'>Política de Privacidade</a>.";
                break;
            default:
                privacidadText = "By using our application, you are accepting our <a href='https://legal-pages.example/acupoint/terms-and-conditions'>Terms and Conditions</a>, as well as when logging in, you acknowledge that you have read our <a href='https://legal-pages.example/acupoint'>Privacy Policy</a>.";
                break;
        }

        // Html.fromHtml turns the anchor tags into link spans. LinkMovementMethod is what makes
        // those spans respond to taps.
        privacidad.setText(Html.fromHtml(privacidadText));
        privacidad.setMovementMethod(LinkMovementMethod.getInstance());
    }


}
