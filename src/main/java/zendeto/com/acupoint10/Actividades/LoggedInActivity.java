package zendeto.com.acupoint10.Actividades;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import zendeto.com.acupoint10.R;
import zendeto.com.acupoint10.util.IabHelper;
import zendeto.com.acupoint10.util.IabResult;
import zendeto.com.acupoint10.util.Inventory;
import zendeto.com.acupoint10.util.Purchase;

/**
 * El centro al que llegan el splash y cada botón de "iniciar sesión". Es el único que escribe el
 * nivel de cuenta que leen las comprobaciones de pago, "pub"/"paidPub": 0 sin cuenta, 1 con sesión,
 * 2 con sesión y suscripción. Con sesión guarda el id del usuario donde lo lee FragmentoCrearEsquema;
 * sin sesión muestra su pequeña pantalla: iniciar sesión, crear una cuenta o seguir sin cuenta.
 */
public class LoggedInActivity extends AppCompatActivity {

    private String T = "SCH8--";
    private IabHelper mHelper;

    /** Las suscripciones que ActividadIAP ofrece. */
    private static final String[] SUSCRIPCIONES = {
            ActividadIAP.SUSCRIPCION_MENSUAL_COMPLETA_ID, ActividadIAP.SUSCRIPCION_ANUAL_COMPLETA_ID,
            ActividadIAP.SUSCRIPCION_MENSUAL_LANZAMIENTO_ID, ActividadIAP.SUSCRIPCION_ANUAL_LANZAMIENTO_ID,
            ActividadIAP.SUSCRIPCION_MENSUAL_PROMO_ID, ActividadIAP.SUSCRIPCION_ANUAL_PROMO_ID,
            ActividadIAP.SUSCRIPCION_MENSUAL_1, ActividadIAP.SUSCRIPCION_ANUAL_1,
            ActividadIAP.SUSCRIPCION_MENSUAL_2, ActividadIAP.SUSCRIPCION_ANUAL_2,
            ActividadIAP.SUSCRIPCION_MENSUAL_3, ActividadIAP.SUSCRIPCION_ANUAL_3,
            ActividadIAP.SUSCRIPCION_MENSUAL_4, ActividadIAP.SUSCRIPCION_ANUAL_4,
            ActividadIAP.SUSCRIPCION_MENSUAL_5, ActividadIAP.SUSCRIPCION_ANUAL_5};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.v(T + "| FLOW  |", "LoggedInActivity :: onCreate called");

        // With a signed-in user the layout is never shown. The activity stores the id, checks the
        // subscription and leaves through guardarNivel.
        FirebaseUser usuario = FirebaseAuth.getInstance().getCurrentUser();
        if (usuario != null) {
            Log.i(T + "| INFO  |", "LoggedInActivity :: onCreate :: hay sesión, guardo el id del usuario");
            getSharedPreferences("idForLocation", MODE_PRIVATE).edit()
                    .putString("userIDForLocation", usuario.getUid()).apply();
            consultarSuscripcion(usuario.getUid());
            // Skips setContentView, so the screen stays empty until guardarNivel opens
            // MainActivity.
            return;
        }

        setContentView(R.layout.actividad_logged_in);
        findViewById(R.id.btnIrIniciarSesion).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoggedInActivity.this, ActividadSignIn.class));
            }
        });
        findViewById(R.id.btnIrCrearCuenta).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoggedInActivity.this, ActividadLoggedInSignUp.class));
            }
        });
        findViewById(R.id.btnSinCuenta).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Continuing without an account writes level 0 and then opens MainActivity.
                guardarNivel(0);
            }
        });
    }

    /**
     * Pregunta al servicio de facturación si el usuario tiene una de las suscripciones de
     * ActividadIAP, comprada con su id como payload: paidPub 2 si la tiene, 1 si no.
     */
    private void consultarSuscripcion(final String uid) {
        // Kept in a field so onDestroy can dispose it. guardarNivel calls finish, which leads to
        // onDestroy and releases the billing service.
        mHelper = new IabHelper(this, ActividadIAP.base64EncodedPublicKey);
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            @Override
            public void onIabSetupFinished(IabResult result) {
                // When billing cannot be set up, the user still counts as signed in: level 1.
                if (result.isFailure()) {
                    Log.w(T + "| WARN  |", "LoggedInActivity :: onIabSetupFinished :: " + result);
                    guardarNivel(1);
                    return;
                }
                try {
                    mHelper.queryInventoryAsync(new IabHelper.QueryInventoryFinishedListener() {
                        @Override
                        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
                            boolean suscrito = false;
                            for (String sku : SUSCRIPCIONES) {
                                // If the query failed, the inventory is not read and every sku
                                // counts as not bought, which gives level 1.
                                Purchase compra = result.isSuccess() ? inventory.getPurchase(sku) : null;
                                // A purchase counts only if its developer payload equals this
                                // user's id. One match among the skus is enough for level 2.
                                suscrito |= compra != null && uid.equals(compra.getDeveloperPayload());
                            }
                            guardarNivel(suscrito ? 2 : 1);
                        }
                    });
                } catch (IabHelper.IabAsyncInProgressException e) {
                    Log.e(T + "| ERROR |", "LoggedInActivity :: queryInventoryAsync :: " + e);
                    // If another query is already running, this falls back to level 1 instead of
                    // waiting.
                    guardarNivel(1);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHelper != null) mHelper.dispose();
    }

    /** Escribe el nivel de cuenta (paidPub) que leen las pantallas de pago y abre MainActivity. */
    private void guardarNivel(int paidPub) {
        Log.i(T + "| INFO  |", "LoggedInActivity :: guardarNivel :: paidPub => " + paidPub + ", abro MainActivity");
        // apply writes to disk in the background, but the new value is visible in memory at once,
        // so MainActivity reads it.
        getSharedPreferences("pub", Context.MODE_PRIVATE).edit().putInt("paidPub", paidPub).apply();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
