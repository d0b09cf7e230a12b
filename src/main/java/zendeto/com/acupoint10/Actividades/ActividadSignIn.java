/*
 * Signs a user in with an email and password through FirebaseAuth. onCreate builds the form and
 * matches the stored language preference against the device locale. It then fills the privacy
 * notice in that language. A tap on the button runs signIn, which validates both fields before the
 * network call. Success opens SplashActivity in a cleared task; failure shows the error message in
 * a snackbar. The Language field is written in onCreate and read by setupNotificationText, so
 * onCreate must assign it before that method runs.
 */
package zendeto.com.acupoint10.Actividades;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Locale;
import java.util.Objects;

import zendeto.com.acupoint10.Fragmentos.FragmentoAjustes;
import zendeto.com.acupoint10.R;

public class ActividadSignIn extends AppCompatActivity {

    /**
     * Prefix shared by every log tag in this class, followed by a level marker such as "| DEBUG
     * |".
     */
    String T = "SCH8--";
    /**
     * Stored language name, such as "español", "English" or "português", read from the
     * "spLanguage" preferences; it falls back to "English" when no value is saved.
     */
    private String Language;
    private SharedPreferences spLanguage;
    private FirebaseAuth mAuth;
    private FirebaseFirestore db = FirebaseFirestore.getInstance();
    /**
     * Created on the first showProgressDialog call and reused afterwards; stays null until then.
     */
    private ProgressDialog mProgressDialog;

    private EditText txtEmail;
    private EditText txtPassword;
    private TextInputLayout inputLayoutEmail;
    private TextInputLayout inputLayoutPassword;
    private Button btnIniciarSesion;
    private TextView resetPassword;
    private TextView privacidad;
    /**
     * A new builder is assigned on each tap of the reset link, so no dialog settings carry over
     * between taps.
     */
    private AlertDialog.Builder alertDialogBuilder;
    private String privacidadText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Same orientation choice as the other screens: no telephony gives landscape, otherwise
        // portrait.
        if (Objects.requireNonNull((TelephonyManager)
                getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE)).getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.actividad_sign_in);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_close);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        toolbar.setTitle(R.string.fui_sign_in_default);

        inputLayoutEmail = findViewById(R.id.textInputEmailSignIn);
        inputLayoutPassword = findViewById(R.id.textInputPasswordSingIn);
        txtEmail = findViewById(R.id.emailSignIn);
        txtPassword = findViewById(R.id.passwordSignIn);
        btnIniciarSesion = findViewById(R.id.btnIniciarSesion);


        // Both fields get a watcher, but MyTextWatcher only validates while typing when it wraps
        // the email field.
        txtEmail.addTextChangedListener(new MyTextWatcher(txtEmail));
        txtPassword.addTextChangedListener(new MyTextWatcher(txtPassword));

        mAuth = FirebaseAuth.getInstance();

        btnIniciarSesion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signIn();
            }
        });

        resetPassword = (TextView) findViewById(R.id.sendResetPasswordEmail);


        resetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                alertDialogBuilder = new AlertDialog.Builder(ActividadSignIn.this);
                alertDialogBuilder.setTitle(getResources().getString(R.string.password_reset));
                alertDialogBuilder.setMessage(getResources().getString(R.string.email_reset_password_enviado));
                alertDialogBuilder.setCancelable(true);
                alertDialogBuilder.setPositiveButton(getResources().getString(R.string.reestablecer), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        String email;
                        // The address is read when the positive button is pressed, so edits made
                        // while the dialog is open are used.
                        email = txtEmail.getText().toString().trim();

                        mAuth.sendPasswordResetEmail(email).addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(@NonNull Task<Void> task) {
                                // Only a successful send produces a message.
                                if (task.isSuccessful()) {
                                    showSnackbar(getString(R.string.password_restore));
                                }

                            }
                        });


                    }
                });
                // The cancel button does nothing itself; pressing it, or touching outside the
                // cancelable dialog, just closes the dialog.
                alertDialogBuilder.setNegativeButton(getResources().getString(R.string.cancelar), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                alertDialogBuilder.show();
            }
        });

        // getDisplayLanguage gives the language name written in the default locale, so a device
        // set to Spanish yields "español". That is the same form as the keys stored under
        // "Language".
        String LanguageLoc = Locale.getDefault().getDisplayLanguage();
        spLanguage = getSharedPreferences("spLanguage", MODE_PRIVATE);
        Language = spLanguage.getString("Language", "English");
        Log.e(T + "| DEBUG |", "ActividadSignIn :: onCreate :: " +
                "\nLanguageLoc => " + LanguageLoc +
                "\nLanguage    => " + Language);

        // Example: the device reports "English" and the stored value is "español". The strings
        // differ, so switchLocal is called with "es" and "español" is written back.
        if (!LanguageLoc.equals(Language)) {
            Log.d(T + "| DEBUG |", "ActividadSignIn :: onCreate :: Son diferentes LanguageLoc de Language, entonces modifico el idioma de sistema ");
            switch (Language) {

                case "español":
                    FragmentoAjustes.switchLocal(getApplicationContext(), "es", ActividadSignIn.this);
                    spLanguage.edit().putString("Language", "español").apply();
                    break;
                case "English":
                    FragmentoAjustes.switchLocal(getApplicationContext(), "en", ActividadSignIn.this);
                    spLanguage.edit().putString("Language", "English").apply();
                    break;
                case "português":
                    FragmentoAjustes.switchLocal(getApplicationContext(), "pt", ActividadSignIn.this);
                    spLanguage.edit().putString("Language", "português").apply();
                    break;
                // An unrecognised stored value is reset to English, in both the locale switch and
                // the saved preference.
                default:
                    FragmentoAjustes.switchLocal(getApplicationContext(), "en", ActividadSignIn.this);
                    spLanguage.edit().putString("Language", "English").apply();
                    break;
            }
        } else Log.d(T + "| DEBUG |", "ActividadSignIn :: onCreate :: LanguageLoc y Language son iguales, no mofico el idioma");
        // Runs last because it switches on Language, which is assigned a few lines above.
        setupNotificationText();
    }

    private void signIn()
    {
        // The && short-circuits: if the email fails, validatePassword is not called, so a password
        // error only appears once the email passes.
        if (validateEmail() && validatePassword()){

            String email = txtEmail.getText().toString().trim();
            // The password is trimmed like the email, so leading and trailing spaces are never
            // sent.
            String password = txtPassword.getText().toString().trim();

            showProgressDialog();
            // Passing the activity as the first argument ties the listener to this activity's
            // lifecycle, so the Tasks API drops it when the activity stops.
            mAuth.signInWithEmailAndPassword(email, password).addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                @Override
                public void onComplete(@NonNull Task<AuthResult> task) {
                    // The dialog is hidden before either branch runs, so it closes on both success
                    // and failure.
                    hideProgressDialog();
                    if (task.isSuccessful()) {

                        Log.d(T+"| INFO  |","191  :: ActividadSignIn :: btnRegistrarEmail.onClick :: esta bien todo, asi que me puedo loguear ");
                        Log.d(T + "| INFO  |", "197  :: ActividadSignIn :: btnRegistrarEmail.onClick :: llamo por Intent a SplashActivity, antes hice update de la fecha ");

                        Intent intent = new Intent(ActividadSignIn.this, SplashActivity.class);
                        // The new task replaces the whole back stack, so back from SplashActivity
                        // cannot return to this form.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        ActividadSignIn.this.startActivity(intent);

                    }
                    else {

                        // The exception's message text is shown to the user as it is.
                        String taskException = task.getException().getMessage();
                        Log.d(T + "| INFO  |", "205  :: ActividadSignIn :: btnRegistrarEmail.onClick :: taskException = " + taskException);
                        hideKeyboard(getCurrentFocus());
                        // LENGTH_INDEFINITE keeps the error visible until the OK action is
                        // pressed; that action moves focus back to the email field.
                        Snackbar.make(findViewById(android.R.id.content), taskException, Snackbar.LENGTH_INDEFINITE)
                                .setAction(R.string.OK, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        requestFocus(txtEmail);
                                    }
                                }).setActionTextColor(getResources().getColor(R.color.colorAccent_DARK)).show();
                    }

                }
            });
        }
        else showSnackbar(getString(R.string.corregirErrores));



    }

    /**
     * Builds the legal notice as HTML with two links, choosing the text by Language; the default
     * branch repeats the English text.
     */
    private void setupNotificationText()
    {
        privacidad = findViewById(R.id.hypertext);
        switch (Language) {
            case "español":
                privacidadText = "Al hacer uso de nuestra aplicación, estás aceptando nuestros " +
                        "<a href='https://app-legal.example/acupoint/copia-de-terms-and-conditions-1'>Términos y Condiciones</a>," +
                        " así como al iniciar sesión, reconoces que leíste nuestra " +
                        "<a href='https://app-legal.example/acupoint/copia-de-politica-de-privacidade'>Política de Privacidad</a>.";
                break;
            case "English":
                privacidadText = "By using our application, you are accepting our " +
                        "<a href='https://app-legal.example/acupoint/terms-and-conditions'>Terms and Conditions</a>" +
                        ", as well as when logging in," +
                        " you acknowledge that you have read our " +
                        "<a href='https://app-legal.example/acupoint'>Privacy Policy</a>.";
                break;
            case "português":
                privacidadText = "Ao usar nosso aplicativo, você aceita nossos " +
                        "<a href='https://app-legal.example/acupoint/copia-de-terms-and-conditions'>Termos e Condições</a>, " +
                        "e ao fazer o login, reconhece que leu nossa " +
                        "<a href='https://app-legal.example/acupoint/copia-de-privacy-policy'>Política de Privacidade</a>.";
                break;
            default:
                privacidadText = "By using our application, you are accepting our " +
                        "<a href='https://app-legal.example/acupoint/terms-and-conditions'>Terms and Conditions</a>" +
                        ", as well as when logging in," +
                        " you acknowledge that you have read our " +
                        "<a href='https://app-legal.example/acupoint'>Privacy Policy</a>.";
        }

        // Html.fromHtml turns the anchor tags into clickable link spans; without
        // LinkMovementMethod the links would show but would not respond to taps.
        privacidad.setText(Html
                .fromHtml(privacidadText));
        privacidad.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private boolean validateEmail() {
        String email = txtEmail.getText().toString().trim();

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
        // The check runs on the trimmed text, so "  abc  " counts as 3 characters and is rejected,
        // while "abcdef" passes.
        if (txtPassword.getText().toString().trim().isEmpty() || txtPassword.getText().toString().trim().length() < 6) {
            inputLayoutPassword.setError(getString(R.string.passwordTooShort));
            requestFocus(txtPassword);
            return false;
        } else {
            inputLayoutPassword.setErrorEnabled(false);
        }

        return true;
    }


    /**
     * Forces the soft keyboard visible only when the view actually accepted focus.
     */
    private void requestFocus(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Keeps the view it was attached to, so afterTextChanged can tell which field changed by its
     * id.
     */
    private class MyTextWatcher implements TextWatcher {

        private View view;

        private MyTextWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Only the email field triggers live validation. Other views get no check while
            // typing.
            if (view.getId() == R.id.emailSignIn) {
                validateEmail();
            }
        }
    }

    /**
     * Static helper used by validateEmail; it relies on the platform's Patterns.EMAIL_ADDRESS
     * regex.
     */
    private static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Indeterminate spinner shown while the sign-in request runs; calling it again reuses the same
     * dialog.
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
        // The guard allows a call when no dialog was ever created or when the dialog is already
        // hidden.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Attaches a long snackbar to the activity's root content view.
     */
    private void showSnackbar(String message) {
        Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();
    }


    private void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        // The window token comes from the view passed in, which signIn takes from the currently
        // focused view.
        if (imm != null) imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

}
