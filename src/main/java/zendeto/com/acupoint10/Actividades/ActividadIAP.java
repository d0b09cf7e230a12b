/*
 * Shows the subscription screen and runs Google Play in-app billing for monthly and annual plans.
 * onCreate binds the Play billing service and starts IabHelper. When setup finishes, IabHelper
 * queries the inventory, and the inventory listener reads the Firestore document
 * control/suscripcion. Its activa field picks which pair of product IDs is checked, priced and
 * sold. Two more reads of that document in onCreate attach the buy-button handlers and choose the
 * visible plan heading. A purchase started from a button comes back through onActivityResult,
 * which stores it under the signed-in user's Firestore document and then opens LoggedInActivity;
 * mService, db and the UID from getUserID are shared by all these paths.
 */
package zendeto.com.acupoint10.Actividades;

import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.android.vending.billing.IInAppBillingService;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

import needle.Needle;
import needle.UiRelatedProgressTask;

import org.json.JSONException;
import org.json.JSONObject;

import zendeto.com.acupoint10.Clases.ClaseComprasHistoricas;
import zendeto.com.acupoint10.Clases.ClaseUltimaCompra;
import zendeto.com.acupoint10.Dialogos.DialogoListaDetallesCompras;
import zendeto.com.acupoint10.R;
import zendeto.com.acupoint10.util.IabBroadcastReceiver;
import zendeto.com.acupoint10.util.IabHelper;
import zendeto.com.acupoint10.util.IabResult;
import zendeto.com.acupoint10.util.Inventory;
import zendeto.com.acupoint10.util.Purchase;

/**
 * Holds the billing state for one visit to the screen. The inventory listener fills the purchase
 * fields, the price views are filled by background tasks, and the button handlers and
 * onActivityResult read the bound billing service and the Firebase user ID.
 */
public class ActividadIAP extends AppCompatActivity {

    /**
     * Prefix joined onto every log tag in this class. Some calls also put getLineNumber() in front
     * of it so entries can be told apart in the log.
     */
    private String T = "SCH8--";
    /**
     * Assigned in one place only: the inventory listener sets it to 2 when a verified subscription
     * is found. It otherwise keeps whatever value it already had, which starts as Java's int
     * default of 0.
     */
    int Paid;

    /**
     * AIDL proxy for the Play billing service. It is set in onServiceConnected and cleared in
     * onServiceDisconnected. Every getBuyIntent, getSkuDetails and getPurchases call goes through
     * it, so those calls depend on the binding started in onCreate having connected.
     */
    private IInAppBillingService mService;

    /**
     * Firestore handle. onCreate assigns it before the control-document reads, and
     * onActivityResult assigns it again before building the user reference. It serves both the
     * shared control/suscripcion document and the per-user usuarios documents.
     */
    private FirebaseFirestore db;

    /**
     * Reference to usuarios/{uid} for the signed-in user. It is assigned at the top of
     * onActivityResult, and both the ultimaCompra and comprasHistoricas records are added beneath
     * it.
     */
    private DocumentReference usuariosRef;
    private CollectionReference usuariosDB;

    /**
     * First pair of price views. The tier-specific query methods fill them: month gets slot 3 of
     * their result array (monthly price) and year gets slot 0 (annual price).
     */
    private TextView priceIAPmonth, priceIAPyear;
    /**
     * Second pair of price views. Only querySkuDetails writes them, and it always uses the _1
     * product pair whatever the active tier is.
     */
    private TextView priceIAPmonth2, priceIAPyear2;
    /**
     * Buy buttons. This class gives them click listeners only inside the first control-document
     * read in onCreate, so until that read succeeds no handler from this class is attached.
     */
    private Button buttonSuscripcionMensual, buttonSuscripcionAnual;
    /**
     * Plan headings. The third control-document read in onCreate makes exactly one of the three
     * visible and hides the other two, based on activa.
     */
    private TextView titSuscripcionCompleta, titSuscripcionLanzamiento, titSuscripcionPromo;

    /**
     * Tappable text that opens the purchase-details dialog; its listener is set near the end of
     * onCreate.
     */
    private TextView masDetalles;

    /**
     * Written by the inventory listener from inventory.hasPurchase for the annual and monthly
     * product of the active tier. Each is recomputed every time the inventory query succeeds.
     */
    private boolean hasYearlyPurchased = false;
    private boolean hasMonthlyPurchased = false;

    /**
     * Purchases of the active tier's monthly and annual product as returned by
     * inventory.getPurchase. A null value is treated as not owned by the auto-renew and
     * verification checks that follow in the inventory listener.
     */
    private Purchase suscripcionMensual;
    private Purchase suscripcionAnual;
    /**
     * True once an owned purchase whose developer payload equals the current Firebase UID has been
     * found. It is also forced to true after a RESULT_OK purchase result in onActivityResult.
     */
    private boolean mSuscrito = false;

    /**
     * Created in onCreate with the embedded public key. Its setup callback is the only place that
     * starts the inventory query.
     */
    private IabHelper mHelper;
    private IabBroadcastReceiver mBroadcastReceiver;

    /**
     * SKU of the subscription that currently auto-renews, or empty when neither owned purchase
     * renews. The inventory listener always updates it together with mAutoRenewEnabled.
     */
    String mSuscripcionSku = "";
    boolean mAutoRenewEnabled = false;

    /**
     * Query bundle for getSkuDetails kept as a field. Only the monthly branch of onActivityResult
     * assigns it; the other queries build their own local bundles.
     */
    private Bundle querySkus;

    /**
     * Moment a purchase result arrived and its text form. date comes from
     * DateFormat.getDateInstance(), so it uses the device's default locale and medium date style,
     * and it is stored in both kinds of purchase record.
     */
    private Date time;
    private String date;

    /**
     * Last purchase parsed in onActivityResult, then added to the user's ultimaCompra collection.
     */
    private ClaseUltimaCompra claseUltimaCompra;

    // compute your public key and store it in base64EncodedPublicKey
    static final String base64EncodedPublicKey =
            "MIIBIjANBgkqhkiG9w0B" +
            "AQEFAAOCAQ8AMIIBCgKC" +
            "AQEAyHbkfegf0TZgv+8W" +
            "5qv+qV41YQnCukjXdee4" +
            "S+y2uuYazKGPZPnCVZld" +
            "juOYETAN4TDNZFETvEy9" +
            "d36HhH9jZ5WDdmA8sN2P" +
            "Sxxg+kcZtJ4wjCyqwbVO" +
            "gkEZW+ev6fVwAcacJ4DM" +
            "K9sjYbxZfvcpiko9wkp6" +
            "cFwdhUH4MqphCowlWA5H" +
            "igpIvpkvHDrUtch+MkiU" +
            "WeIpcxNGvNZrwGSsR4uw" +
            "zT8QS6DrMa2V3r5hAoOJ" +
            "NH5uvYdU5p2ayBrCHaO0" +
            "RliIgreiikXX0wU3Ae23" +
            "40TEG4vr3/Xl8GV06UZc" +
            "4rSNPBRcV3tkcBEWaOAF" +
            "/CUC/FoiIzcKps/xMB/" +
            "wSHoPCwIDAQAB";

    /**
     * Play product IDs in monthly and annual pairs. The activa field of control/suscripcion
     * chooses the pair: 1 gives the COMPLETA IDs, 2 LANZAMIENTO, 3 PROMO, and 4 through 8 give the
     * _1 through _5 IDs, so tier n uses the pair numbered n minus 3.
     */
    public static final String SUSCRIPCION_MENSUAL_1 = "mensual_completa_2020";
    public static final String SUSCRIPCION_ANUAL_1 = "suscripcion_anual_completa_2020";

    /**
     * Pair used when activa is 5.
     */
    public static final String SUSCRIPCION_MENSUAL_2 = "suscripcion_mensual_2";
    public static final String SUSCRIPCION_ANUAL_2 = "suscripcion_anual_2";

    /**
     * Pair used when activa is 6.
     */
    public static final String SUSCRIPCION_MENSUAL_3 = "suscripcion_mensual_3";
    public static final String SUSCRIPCION_ANUAL_3 = "suscripcion_anual_3";

    /**
     * Pair used when activa is 7.
     */
    public static final String SUSCRIPCION_MENSUAL_4 = "suscripcion_mensual_4";
    public static final String SUSCRIPCION_ANUAL_4 = "suscripcion_anual_4";

    /**
     * Pair used when activa is 8.
     */
    public static final String SUSCRIPCION_MENSUAL_5 = "suscripcion_mensual_5";
    public static final String SUSCRIPCION_ANUAL_5 = "suscripcion_anual_5";

    /**
     * Pair used when activa is 1; its heading is titSuscripcionCompleta.
     */
    public static final String SUSCRIPCION_MENSUAL_COMPLETA_ID = "suscripcion_mensual_completa";
    public static final String SUSCRIPCION_ANUAL_COMPLETA_ID = "suscripcion_anual_completa";

    /**
     * Pair used when activa is 2; its heading is titSuscripcionLanzamiento.
     */
    public static final String SUSCRIPCION_MENSUAL_LANZAMIENTO_ID = "suscripcion_mensual_lanzamiento";
    public static final String SUSCRIPCION_ANUAL_LANZAMIENTO_ID = "suscripcion_anual_lanzamiento";

    /**
     * Pair used when activa is 3; its heading is titSuscripcionPromo.
     */
    public static final String SUSCRIPCION_MENSUAL_PROMO_ID = "suscripcion_mensual_promo";
    public static final String SUSCRIPCION_ANUAL_PROMO_ID = "suscripcion_anual_promo";

// Listener that's called when we finish querying the items and subscriptions we own
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        // Called when the inventory query from the setup callback finishes. On failure it only
        // logs. On success it reads control/suscripcion, and inside that read's success callback
        // it works through these steps in order: resolve the tier, pick the owned purchases,
        // record the auto-renewing SKU, set the verified-subscription flag and Paid, then decide
        // how prices are fetched.
        @Override
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            Log.i(T + "| INFO  |", "ActividadIAP :: IabHelper.onQueryInventoryFinished :: " +
                    "Se entra al Query Iventory con result: " + result);
            // A failed query makes no Firestore read, so every subscription field keeps its
            // previous value and no price view is filled from this path.
            if (result.isFailure()) {
                // handle error here
                Log.e(T + "| ERROR |", "ActividadIAP :: IabHelper.onQueryInventoryFinished :: " +
                        "Error con result: " + result);
            } else {
                // The inner callback captures this query's inventory. All later steps therefore
                // use this snapshot even though they run after the Firestore read completes.
                db.collection("control").document("suscripcion").get()
                        .addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                            @Override
                            public void onSuccess(DocumentSnapshot document) {

                                // String.valueOf on a missing field yields the text "null", which
                                // falls to the default branch of each switch below. Only an
                                // exception thrown by document.get forces tier "1" in the catch.
                                String suscripcionActiva = null;
                                try {
                                    suscripcionActiva = String.valueOf(document.get("activa"));
                                } catch (Exception e){
                                    e.printStackTrace();
                                    Log.e(getLineNumber() + " | "+T + "| ERROR |", "ActividadIAP :: " +
                                            "IabHelper.onQueryInventoryFinished :: suscripcionActiva: "
                                            +suscripcionActiva+" \ne => "+e);
                                    suscripcionActiva="1";
                                }

                                Log.i(getLineNumber() + " | "+T + "| INFO  |", "ActividadIAP :: " +
                                        "IabHelper.onQueryInventoryFinished :: suscripcionActiva: "+suscripcionActiva);

                                // activa is compared as text. A Firestore integer 4 arrives as a
                                // Long and becomes "4", selecting the _1 pair. A stored double 4.0
                                // becomes "4.0" and lands in default.
                                switch (suscripcionActiva) {
                                    // Tier 1: check ownership of the COMPLETA pair.
                                    case "1":
                                        hasYearlyPurchased = inventory.hasPurchase(SUSCRIPCION_ANUAL_COMPLETA_ID);
                                        hasMonthlyPurchased = inventory.hasPurchase(SUSCRIPCION_MENSUAL_COMPLETA_ID);
                                        Log.i(T + "| INFO  |", "ActividadIAP :: IabHelper.onQueryInventoryFinished :: " +
                                                "hasYearlyPurchased hasPurchase COMPLETA: "
                                                + String.valueOf(hasYearlyPurchased));
                                        Log.i(T + "| INFO  |", "ActividadIAP :: IabHelper.onQueryInventoryFinished :: " +
                                                "hasMonthlyPurchased hasPurchase COMPLETA: "
                                                + String.valueOf(hasMonthlyPurchased));
                                        // Either result may be null; the auto-renew switch and the
                                        // mSuscrito test below both check for null before using a
                                        // purchase.
                                        suscripcionAnual = inventory.getPurchase(SUSCRIPCION_ANUAL_COMPLETA_ID);
                                        suscripcionMensual = inventory.getPurchase(SUSCRIPCION_MENSUAL_COMPLETA_ID);
                                        break;
                                    // Tier 2: check ownership of the LANZAMIENTO pair.
                                    case "2":
                                        hasYearlyPurchased = inventory.hasPurchase(SUSCRIPCION_ANUAL_LANZAMIENTO_ID);
                                        hasMonthlyPurchased = inventory.hasPurchase(SUSCRIPCION_MENSUAL_LANZAMIENTO_ID);
                                        Log.i(T + "| INFO  |", "ActividadIAP :: IabHelper.onQueryInventoryFinished :: " +
                                                "hasYearlyPurchased hasPurchase LANZAMIENTO: "
                                                + String.valueOf(hasYearlyPurchased));
                                        Log.i(T + "| INFO  |", "ActividadIAP :: IabHelper.onQueryInventoryFinished :: " +
                                                "hasMonthlyPurchased hasPurchase LANZAMIENTO: "
                                                + String.valueOf(hasMonthlyPurchased));
                                        suscripcionAnual = inventory.getPurchase(SUSCRIPCION_ANUAL_LANZAMIENTO_ID);
                                        suscripcionMensual = inventory.getPurchase(SUSCRIPCION_MENSUAL_LANZAMIENTO_ID);
                                        break;
                                    // Tier 3: check ownership of the PROMO pair.
                                    case "3":
                                        hasYearlyPurchased = inventory.hasPurchase(SUSCRIPCION_ANUAL_PROMO_ID);
                                        hasMonthlyPurchased = inventory.hasPurchase(SUSCRIPCION_MENSUAL_PROMO_ID);
                                        Log.i(T + "| INFO  |", "ActividadIAP :: IabHelper.onQueryInventoryFinished :: " +
                                                "hasYearlyPurchased hasPurchase PROMO: "
                                                + String.valueOf(hasYearlyPurchased));
                                        Log.i(T + "| INFO  |", "ActividadIAP :: IabHelper.onQueryInventoryFinished :: " +
                                                "hasMonthlyPurchased hasPurchase PROMO: "
                                                + String.valueOf(hasMonthlyPurchased));
                                        suscripcionAnual = inventory.getPurchase(SUSCRIPCION_ANUAL_PROMO_ID);
                                        suscripcionMensual = inventory.getPurchase(SUSCRIPCION_MENSUAL_PROMO_ID);
                                        break;
                                    // Tier 4 checks the _1 pair; the extra error-level log marks
                                    // that this branch was taken.
                                    case "4":
                                        hasYearlyPurchased = inventory.hasPurchase(SUSCRIPCION_ANUAL_1);
                                        hasMonthlyPurchased = inventory.hasPurchase(SUSCRIPCION_MENSUAL_1);
                                        Log.i(T + "| INFO  |", "ActividadIAP :: IabHelper.onQueryInventoryFinished :: " +
                                                "hasYearlyPurchased hasPurchase PROMO: "
                                                + String.valueOf(hasYearlyPurchased));
                                        Log.i(T + "| INFO  |", "ActividadIAP :: IabHelper.onQueryInventoryFinished :: " +
                                                "hasMonthlyPurchased hasPurchase PROMO: "
                                                + String.valueOf(hasMonthlyPurchased));
                                        Log.e(getLineNumber() + " | "+T + "| ERROR |", "ActividadIAP :: " +
                                                "IabHelper.onQueryInventoryFinished :: aca");
                                        suscripcionAnual = inventory.getPurchase(SUSCRIPCION_ANUAL_1);
                                        suscripcionMensual = inventory.getPurchase(SUSCRIPCION_MENSUAL_1);
                                        break;
                                    // Tier 5 checks the _2 pair.
                                    case "5":
                                        hasYearlyPurchased = inventory.hasPurchase(SUSCRIPCION_ANUAL_2);
                                        hasMonthlyPurchased = inventory.hasPurchase(SUSCRIPCION_MENSUAL_2);
                                        Log.i(T + "| INFO  |", "ActividadIAP :: IabHelper.onQueryInventoryFinished :: " +
                                                "hasYearlyPurchased hasPurchase PROMO: "
                                                + String.valueOf(hasYearlyPurchased));
                                        Log.i(T + "| INFO  |", "ActividadIAP :: IabHelper.onQueryInventoryFinished :: " +
                                                "hasMonthlyPurchased hasPurchase PROMO: "
                                                + String.valueOf(hasMonthlyPurchased));
                                        suscripcionAnual = inventory.getPurchase(SUSCRIPCION_ANUAL_2);
                                        suscripcionMensual = inventory.getPurchase(SUSCRIPCION_MENSUAL_2);
                                        break;
                                    // Tier 6 checks the _3 pair.
                                    case "6":
                                        hasYearlyPurchased = inventory.hasPurchase(SUSCRIPCION_ANUAL_3);
                                        hasMonthlyPurchased = inventory.hasPurchase(SUSCRIPCION_MENSUAL_3);
                                        Log.i(T + "| INFO  |", "ActividadIAP :: IabHelper.onQueryInventoryFinished :: " +
                                                "hasYearlyPurchased hasPurchase PROMO: "
                                                + String.valueOf(hasYearlyPurchased));
                                        Log.i(T + "| INFO  |", "ActividadIAP :: IabHelper.onQueryInventoryFinished :: " +
                                                "hasMonthlyPurchased hasPurchase PROMO: "
                                                + String.valueOf(hasMonthlyPurchased));
                                        suscripcionAnual = inventory.getPurchase(SUSCRIPCION_ANUAL_3);
                                        suscripcionMensual = inventory.getPurchase(SUSCRIPCION_MENSUAL_3);
                                        break;
                                    // Tier 7 checks the _4 pair.
                                    case "7":
                                        hasYearlyPurchased = inventory.hasPurchase(SUSCRIPCION_ANUAL_4);
                                        hasMonthlyPurchased = inventory.hasPurchase(SUSCRIPCION_MENSUAL_4);
                                        Log.i(T + "| INFO  |", "ActividadIAP :: IabHelper.onQueryInventoryFinished :: " +
                                                "hasYearlyPurchased hasPurchase PROMO: "
                                                + String.valueOf(hasYearlyPurchased));
                                        Log.i(T + "| INFO  |", "ActividadIAP :: IabHelper.onQueryInventoryFinished :: " +
                                                "hasMonthlyPurchased hasPurchase PROMO: "
                                                + String.valueOf(hasMonthlyPurchased));
                                        suscripcionAnual = inventory.getPurchase(SUSCRIPCION_ANUAL_4);
                                        suscripcionMensual = inventory.getPurchase(SUSCRIPCION_MENSUAL_4);
                                        break;
                                    // Tier 8 checks the _5 pair.
                                    case "8":
                                        hasYearlyPurchased = inventory.hasPurchase(SUSCRIPCION_ANUAL_5);
                                        hasMonthlyPurchased = inventory.hasPurchase(SUSCRIPCION_MENSUAL_5);
                                        Log.i(T + "| INFO  |", "ActividadIAP :: IabHelper.onQueryInventoryFinished :: " +
                                                "hasYearlyPurchased hasPurchase PROMO: "
                                                + String.valueOf(hasYearlyPurchased));
                                        Log.i(T + "| INFO  |", "ActividadIAP :: IabHelper.onQueryInventoryFinished :: " +
                                                "hasMonthlyPurchased hasPurchase PROMO: "
                                                + String.valueOf(hasMonthlyPurchased));
                                        suscripcionAnual = inventory.getPurchase(SUSCRIPCION_ANUAL_5);
                                        suscripcionMensual = inventory.getPurchase(SUSCRIPCION_MENSUAL_5);
                                        break;
                                    // Any other text, including "null" from a missing field,
                                    // checks the _1 pair, the same products as tier 4.
                                    default:
                                        Log.v(getLineNumber() + " | "+T + "| VERVO |", "DEFAULT");
                                        hasYearlyPurchased = inventory.hasPurchase(SUSCRIPCION_ANUAL_1);
                                        hasMonthlyPurchased = inventory.hasPurchase(SUSCRIPCION_MENSUAL_1);
                                        Log.i(T + "| INFO  |", "ActividadIAP :: IabHelper.onQueryInventoryFinished :: " +
                                                "hasYearlyPurchased hasPurchase COMPLETA: "
                                                + String.valueOf(hasYearlyPurchased));
                                        Log.i(T + "| INFO  |", "ActividadIAP :: IabHelper.onQueryInventoryFinished :: " +
                                                "hasMonthlyPurchased hasPurchase COMPLETA: "
                                                + String.valueOf(hasMonthlyPurchased));
                                        suscripcionAnual = inventory.getPurchase(SUSCRIPCION_ANUAL_1);
                                        suscripcionMensual = inventory.getPurchase(SUSCRIPCION_MENSUAL_1);
                                        break;
                                }

                                // Logs both purchases, or null when not owned, before they are
                                // interpreted.
                                Log.i(T + "| INFO  |", "ActividadIAP :: IabHelper.onQueryInventoryFinished :: " +
                                        "suscripcionMensual getPurchase: " + String.valueOf(suscripcionMensual));
                                Log.i(T + "| INFO  |", "ActividadIAP :: IabHelper.onQueryInventoryFinished :: " +
                                        "suscripcionAnual getPurchase: " + String.valueOf(suscripcionAnual));

                                /*
                                 * Check for items we own. Notice that for each purchase, we check
                                 * the developer payload to see if it's correct! See
                                 * verifyDeveloperPayload().
                                 */

                                // Do we have the premium upgrade?
                                if (suscripcionMensual != null && suscripcionMensual.isAutoRenewing()) {
                                    // The monthly purchase is tested first. If both purchases
                                    // auto-renew, the monthly SKU is recorded and the annual
                                    // branch is never reached.
                                    switch (suscripcionActiva) {
                                        case "1":
                                            // Tier 1 records the COMPLETA monthly SKU and stops at
                                            // its break.
                                            mSuscripcionSku = SUSCRIPCION_MENSUAL_COMPLETA_ID;
                                            break;
                                        case "2":
                                            // Tier 2 records the LANZAMIENTO monthly SKU and stops
                                            // at its break.
                                            mSuscripcionSku = SUSCRIPCION_MENSUAL_LANZAMIENTO_ID;
                                            break;
                                        case "3":
                                            mSuscripcionSku = SUSCRIPCION_MENSUAL_PROMO_ID;
                                        case "4":
                                            mSuscripcionSku = SUSCRIPCION_MENSUAL_1;
                                            Log.e(getLineNumber() + " | "+T + "| ERROR |", "ActividadIAP :: " +
                                                    "IabHelper.onQueryInventoryFinished :: " +
                                                    "mSuscripcionSku : "+mSuscripcionSku);
                                        case "5":
                                            mSuscripcionSku = SUSCRIPCION_MENSUAL_2;
                                        case "6":
                                            mSuscripcionSku = SUSCRIPCION_MENSUAL_3;
                                        case "7":
                                            mSuscripcionSku = SUSCRIPCION_MENSUAL_4;
                                        case "8":
                                            mSuscripcionSku = SUSCRIPCION_MENSUAL_5;
                                            break;
                                        // An unknown tier records the _1 monthly SKU.
                                        default:
                                            Log.v(getLineNumber() + " | "+T + "| VERVO |", "DEFAULT");
                                            mSuscripcionSku = SUSCRIPCION_MENSUAL_1;
                                            break;
                                    }
                                    // Set in both auto-renew branches and cleared in the else. It
                                    // tracks whether an owned purchase currently renews,
                                    // independently of whether its payload verifies.
                                    mAutoRenewEnabled = true;
                                } else if (suscripcionAnual != null && suscripcionAnual.isAutoRenewing()) {
                                    // Reached only when the monthly purchase is absent or not
                                    // auto-renewing and the annual one is present and
                                    // auto-renewing.
                                    switch (suscripcionActiva) {
                                        case "1":
                                            // Tier 1 records the COMPLETA annual SKU.
                                            mSuscripcionSku = SUSCRIPCION_ANUAL_COMPLETA_ID;
                                            break;
                                        case "2":
                                            // Tier 2 records the LANZAMIENTO annual SKU.
                                            mSuscripcionSku = SUSCRIPCION_ANUAL_LANZAMIENTO_ID;
                                            break;
                                        case "3":
                                            mSuscripcionSku = SUSCRIPCION_ANUAL_PROMO_ID;
                                        case "4":
                                            mSuscripcionSku = SUSCRIPCION_ANUAL_1;
                                            Log.e(getLineNumber() + " | "+T + "| ERROR |", "ActividadIAP :: " +
                                                    "IabHelper.onQueryInventoryFinished :: " +
                                                    "mSuscripcionSku: "+mSuscripcionSku);
                                            break;
                                        // Tiers 5 to 8 record the numbered annual SKUs _2 to _5,
                                        // each ending at its own break.
                                        case "5":
                                            mSuscripcionSku = SUSCRIPCION_ANUAL_2;
                                            break;
                                        case "6":
                                            mSuscripcionSku = SUSCRIPCION_ANUAL_3;
                                            break;
                                        case "7":
                                            mSuscripcionSku = SUSCRIPCION_ANUAL_4;
                                            break;
                                        case "8":
                                            mSuscripcionSku = SUSCRIPCION_ANUAL_5;
                                            break;
                                        // An unknown tier records the _1 annual SKU.
                                        default:
                                            Log.v(getLineNumber() + " | "+T + "| VERVO |", "DEFAULT");
                                            mSuscripcionSku = SUSCRIPCION_ANUAL_1;
                                            break;
                                    }
                                    mAutoRenewEnabled = true;
                                } else {
                                    // Neither purchase renews, so the SKU is emptied and
                                    // auto-renew is turned off. This happens even when a
                                    // non-renewing purchase is still owned.
                                    mSuscripcionSku = "";
                                    mAutoRenewEnabled = false;
                                }

                                // A subscription counts only when a non-null purchase's developer
                                // payload equals the Firebase UID; the buy handlers pass that same
                                // UID as payload to getBuyIntent. Example: a purchase made with
                                // payload "abc" checks true while user "abc" is signed in and
                                // false for user "xyz". Short-circuiting skips the payload check
                                // for a null purchase.
                                mSuscrito = (suscripcionMensual != null
                                        && verifyDeveloperPayload(suscripcionMensual))
                                        || (suscripcionAnual != null
                                        && verifyDeveloperPayload(suscripcionAnual)
                                );
                                Log.d(T + "| DEBUG |", "ActividadIAP :: " +
                                        "IabHelper.onQueryInventoryFinished :: El usuario "
                                        + (mSuscrito ? "TIENE :-)" : "NO TIENE :-(")
                                        + " una suscripción PREMIUM.");

                                // Paid is raised only here. The else branch just logs and leaves
                                // Paid unchanged.
                                if (mSuscrito) {
                                    Paid = 2;
                                    Log.d(T + "| DEBUG |", "ActividadIAP :: " +
                                            "IabHelper.onQueryInventoryFinished :: " +
                                            "Tengo suscripción, estoy en Paid = 2");
                                } else{
                                    Log.d(T + "| DEBUG |", "ActividadIAP :: " +
                                            "IabHelper.onQueryInventoryFinished :: " +
                                            "No tengo suscripción, estoy en Paid = 1");
                                }

                                // When the inventory already holds SkuDetails for both products of
                                // the tier, this branch only logs their prices. When either is
                                // missing, the tier's own query fills the first pair of price
                                // views and querySkuDetails fills the second pair with _1 prices.
                                switch (suscripcionActiva) {
                                    case "1":
                                        // Both details must be non-null before the log below calls
                                        // getPrice on each of them.
                                        if (inventory.getSkuDetails(SUSCRIPCION_MENSUAL_COMPLETA_ID) != null
                                                && inventory.getSkuDetails(SUSCRIPCION_ANUAL_COMPLETA_ID) != null) {
                                            Log.d(T + "| DEBUG |", "ActividadIAP :: " +
                                                    "IabHelper.onQueryInventoryFinished :: " +
                                                    "onPurchase Result Monthly = " + inventory
                                                    .getSkuDetails(SUSCRIPCION_MENSUAL_COMPLETA_ID)
                                                    .getPrice() + "Yearly  = " + inventory
                                                    .getSkuDetails(SUSCRIPCION_ANUAL_COMPLETA_ID)
                                                    .getPrice());
                                        } else {
                                            Log.d(T + "| DEBUG |", "ActividadIAP :: " +
                                                    "IabHelper.onQueryInventoryFinished :: " +
                                                    "inventory.getSkuDetails es null para mensual o anual");
                                            // Both queries run as separate background tasks and
                                            // may finish in either order. They write different
                                            // views, so the order does not change the result.
                                            querySkuDetailsCompleta();
                                            querySkuDetails();
                                        }
                                        break;
                                    case "2":
                                        if (inventory.getSkuDetails(SUSCRIPCION_MENSUAL_LANZAMIENTO_ID) != null
                                                && inventory.getSkuDetails(SUSCRIPCION_ANUAL_LANZAMIENTO_ID) != null) {
                                            Log.d(T + "| DEBUG |", "ActividadIAP :: " +
                                                    "IabHelper.onQueryInventoryFinished :: " +
                                                    "onPurchase Result Monthly = " + inventory
                                                    .getSkuDetails(SUSCRIPCION_MENSUAL_LANZAMIENTO_ID)
                                                    .getPrice() + "Yearly  = " + inventory
                                                    .getSkuDetails(SUSCRIPCION_ANUAL_LANZAMIENTO_ID)
                                                    .getPrice());
                                        } else {
                                            Log.d(T + "| DEBUG |", "ActividadIAP :: " +
                                                    "IabHelper.onQueryInventoryFinished :: " +
                                                    "inventory.getSkuDetails es null para mensual o anual");
                                            // The LANZAMIENTO query fills the first pair of price
                                            // views; querySkuDetails fills the second.
                                            querySkuDetailsLanzamiento();
                                            querySkuDetails();
                                        }
                                        break;
                                    case "3":
                                        if (inventory.getSkuDetails(SUSCRIPCION_MENSUAL_PROMO_ID) != null
                                                && inventory.getSkuDetails(SUSCRIPCION_ANUAL_PROMO_ID) != null) {
                                            Log.d(T + "| DEBUG |", "ActividadIAP :: " +
                                                    "IabHelper.onQueryInventoryFinished :: " +
                                                    "onPurchase Result Monthly = " + inventory
                                                    .getSkuDetails(SUSCRIPCION_MENSUAL_PROMO_ID)
                                                    .getPrice() + "Yearly  = " + inventory
                                                    .getSkuDetails(SUSCRIPCION_ANUAL_PROMO_ID)
                                                    .getPrice());
                                        } else {
                                            Log.d(T + "| DEBUG |", "ActividadIAP :: " +
                                                    "IabHelper.onQueryInventoryFinished :: " +
                                                    "inventory.getSkuDetails es null para mensual o anual");
                                            // The PROMO query fills the first pair of price views;
                                            // querySkuDetails fills the second.
                                            querySkuDetailsPromocion();
                                            querySkuDetails();
                                        }
                                        break;
                                    // Tier 4 uses the _1 pair, so querySkuDetails1 and
                                    // querySkuDetails request the same two products here, one
                                    // result feeding each pair of price views.
                                    case "4":
                                        Log.e(getLineNumber() + " | "+T + "| ERROR |", "ActividadIAP :: " +
                                                "IabHelper.onQueryInventoryFinished :: aca ");
                                        if (inventory.getSkuDetails(SUSCRIPCION_MENSUAL_1) != null
                                                && inventory.getSkuDetails(SUSCRIPCION_ANUAL_1) != null) {
                                            Log.e(getLineNumber() + " | "+T + "| ERROR |", "ActividadIAP :: " +
                                                    "IabHelper.onQueryInventoryFinished :: " +
                                                    "onPurchase Result Monthly = " + inventory
                                                    .getSkuDetails(SUSCRIPCION_MENSUAL_1)
                                                    .getPrice() + "Yearly  = " + inventory
                                                    .getSkuDetails(SUSCRIPCION_ANUAL_1)
                                                    .getPrice());
                                        } else {
                                            Log.e(getLineNumber() + " | "+T + "| ERROR |", "ActividadIAP :: " +
                                                    "IabHelper.onQueryInventoryFinished :: " +
                                                    "inventory.getSkuDetails es null para mensual o anual");
                                            querySkuDetails1();
                                            querySkuDetails();
                                        }
                                        break;
                                    case "5":
                                        if (inventory.getSkuDetails(SUSCRIPCION_MENSUAL_2) != null
                                                && inventory.getSkuDetails(SUSCRIPCION_ANUAL_2) != null) {
                                            Log.d(T + "| DEBUG |", "ActividadIAP :: " +
                                                    "IabHelper.onQueryInventoryFinished :: " +
                                                    "onPurchase Result Monthly = " + inventory
                                                    .getSkuDetails(SUSCRIPCION_MENSUAL_2)
                                                    .getPrice() + "Yearly  = " + inventory
                                                    .getSkuDetails(SUSCRIPCION_ANUAL_2)
                                                    .getPrice());
                                        } else {
                                            Log.d(T + "| DEBUG |", "ActividadIAP :: " +
                                                    "IabHelper.onQueryInventoryFinished :: " +
                                                    "inventory.getSkuDetails es null para mensual o anual");
                                            // Tier 5 fetches the _2 prices for the first pair of
                                            // views.
                                            querySkuDetails2();
                                            querySkuDetails();
                                        }
                                        break;
                                    case "6":
                                        if (inventory.getSkuDetails(SUSCRIPCION_MENSUAL_3) != null
                                                && inventory.getSkuDetails(SUSCRIPCION_ANUAL_3) != null) {
                                            Log.d(T + "| DEBUG |", "ActividadIAP :: " +
                                                    "IabHelper.onQueryInventoryFinished :: " +
                                                    "onPurchase Result Monthly = " + inventory
                                                    .getSkuDetails(SUSCRIPCION_MENSUAL_3)
                                                    .getPrice() + "Yearly  = " + inventory
                                                    .getSkuDetails(SUSCRIPCION_ANUAL_3)
                                                    .getPrice());
                                        } else {
                                            Log.d(T + "| DEBUG |", "ActividadIAP :: " +
                                                    "IabHelper.onQueryInventoryFinished :: " +
                                                    "inventory.getSkuDetails es null para mensual o anual");
                                            // Tier 6 fetches the _3 prices for the first pair of
                                            // views.
                                            querySkuDetails3();
                                            querySkuDetails();
                                        }
                                        break;
                                    case "7":
                                        if (inventory.getSkuDetails(SUSCRIPCION_MENSUAL_4) != null
                                                && inventory.getSkuDetails(SUSCRIPCION_ANUAL_4) != null) {
                                            Log.d(T + "| DEBUG |", "ActividadIAP :: " +
                                                    "IabHelper.onQueryInventoryFinished :: " +
                                                    "onPurchase Result Monthly = " + inventory
                                                    .getSkuDetails(SUSCRIPCION_MENSUAL_4)
                                                    .getPrice() + "Yearly  = " + inventory
                                                    .getSkuDetails(SUSCRIPCION_ANUAL_4)
                                                    .getPrice());
                                        } else {
                                            Log.d(T + "| DEBUG |", "ActividadIAP :: " +
                                                    "IabHelper.onQueryInventoryFinished :: " +
                                                    "inventory.getSkuDetails es null para mensual o anual");
                                            // Tier 7 fetches the _4 prices for the first pair of
                                            // views.
                                            querySkuDetails4();
                                            querySkuDetails();
                                        }
                                        break;
                                    case "8":
                                        if (inventory.getSkuDetails(SUSCRIPCION_MENSUAL_5) != null
                                                && inventory.getSkuDetails(SUSCRIPCION_ANUAL_5) != null) {
                                            Log.d(T + "| DEBUG |", "ActividadIAP :: " +
                                                    "IabHelper.onQueryInventoryFinished :: " +
                                                    "onPurchase Result Monthly = " + inventory
                                                    .getSkuDetails(SUSCRIPCION_MENSUAL_5)
                                                    .getPrice() + "Yearly  = " + inventory
                                                    .getSkuDetails(SUSCRIPCION_ANUAL_5)
                                                    .getPrice());
                                        } else {
                                            Log.d(T + "| DEBUG |", "ActividadIAP :: " +
                                                    "IabHelper.onQueryInventoryFinished :: " +
                                                    "inventory.getSkuDetails es null para mensual o anual");
                                            // Tier 8 fetches the _5 prices for the first pair of
                                            // views.
                                            querySkuDetails5();
                                            querySkuDetails();
                                        }
                                        break;
                                    // An unknown tier behaves exactly like tier 4 and uses the _1
                                    // pair.
                                    default:
                                        Log.v(getLineNumber() + " | "+T + "| VERVO |", "DEFAULT");
                                        if (inventory.getSkuDetails(SUSCRIPCION_MENSUAL_1) != null
                                                && inventory.getSkuDetails(SUSCRIPCION_ANUAL_1) != null) {
                                            Log.d(T + "| DEBUG |", "ActividadIAP :: " +
                                                    "IabHelper.onQueryInventoryFinished :: " +
                                                    "onPurchase Result Monthly = " + inventory
                                                    .getSkuDetails(SUSCRIPCION_MENSUAL_1)
                                                    .getPrice() + "Yearly  = " + inventory
                                                    .getSkuDetails(SUSCRIPCION_ANUAL_1)
                                                    .getPrice());
                                        } else {
                                            Log.d(T + "| DEBUG |", "ActividadIAP :: " +
                                                    "IabHelper.onQueryInventoryFinished :: " +
                                                    "inventory.getSkuDetails es null para mensual o anual");
                                            querySkuDetails1();
                                            querySkuDetails();
                                        }
                                        break;
                                }

                            }
                        });
                // The failure handler hangs on a second, independent read of control/suscripcion.
                // It only logs and cannot stop or alter the success path above.
                db.collection("control").document("suscripcion").get()
                        .addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                Log.e(T + "| ERROR |", "ActividadIAP :: Excepcion: "+e);
                            }
                        });
            }
        }
    };

    private ProgressDialog progress;

    /**
     * Firebase auth objects, refreshed by getUserID on every call; id1 keeps the last UID it
     * returned.
     */
    private FirebaseAuth mAuth;
    private FirebaseUser currentUser;
    private String id1;


    /**
     * Logs the subscriptions the billing service reports as owned by this package. It calls
     * getPurchases with API version 3, type "subs" and a null continuation token, then walks the
     * three lists it returns. It returns nothing and changes no field.
     */
    private void QueryPurchases2() {
// Obtener el bundle de suscripciones de compra
// Get the bundle.
        Bundle ownedItems = null;
        try {
            // A null continuation token requests the first page. The returned
            // INAPP_CONTINUATION_TOKEN is only logged, so only that one page is examined.
            ownedItems = mService.getPurchases(3, getPackageName(), "subs", null);
            //Si getPurchases responde se guarda la informacion en estos espacios
            if (ownedItems.getInt("RESPONSE_CODE") == 0) {
                // The item, data and signature lists are parallel: index i of each describes the
                // same purchase.
                ArrayList<String> ownedSkus = ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                ArrayList purchaseDataList = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                ArrayList<String> signatureList = ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                String continuationToken = ownedItems.getString("INAPP_CONTINUATION_TOKEN");

                Log.i(T + "| INFO  |", "ActividadIAP :: QueryPurchases2 :: onPurchase: \n"
                        + "continuationToken = " + continuationToken + "\n"
                        + "purchaseDataList.size() = " + purchaseDataList.size()
                );

                StringBuilder purchaseData = new StringBuilder();

                // The loop is bounded by purchaseDataList's size and uses the same index for the
                // other two lists, relying on all three having the same length.
                for (int i = 0; i < purchaseDataList.size(); ++i) {
                    String purchaseData1 = (String) purchaseDataList.get(i);
                    String signature = signatureList.get(i);
                    String sku = ownedSkus.get(i);

                    Log.i(T + "| INFO  |", "ActividadIAP :: QueryPurchases2 :: " +
                            "datos dentro del for: \n"
                            + "purchaseData = " + purchaseData1 + "\n"
                            + "signature = " + signature + "\n"
                            + "sku = " + sku
                    );
                    // Appends one "sku = json" line per purchase for the summary log. With no
                    // purchases the builder stays empty and the log shows a count of 0.
                    purchaseData
                            .append(sku)
                            .append(" = ")
                            .append(purchaseData1)
                            .append("\n");
                }

                Log.i(T + "| INFO  |", "ActividadIAP :: QueryPurchases2 :: " +
                        "\nonPurchase: " + purchaseDataList.size() +
                        "\nresult: " + purchaseData);
            }
        } catch (RemoteException e) {
            // A RemoteException from the billing call is printed and the method ends without the
            // summary log.
            e.printStackTrace();
        }
    }

    /** Verifies the developer payload of a purchase against the current user's ID. */
    private boolean verifyDeveloperPayload(Purchase p) {
        // The caller has already checked that p is non-null. The payload itself must also be
        // non-null, because equals is called on it. The comparison is exact and case-sensitive
        // against the UID from getUserID, which needs a signed-in user.
        String payload = p.getDeveloperPayload();

        Log.i(T + "| INFO  |", "ActividadIAP :: verifyDeveloperPayload :: " +
                "El payload dentro de verifyDeveloperPayload es: "+payload);

        return payload.equals(getUserID());
    }


    /**
     * Returns a line number taken from the current stack trace, used as a prefix in log tags
     */

    public static int getLineNumber() {
        // Takes the frame at index 3 of the current thread's stack trace and returns its line
        // number. It serves only as a prefix in log tags, so nothing depends on its exact value.
        return Thread.currentThread().getStackTrace()[3].getLineNumber();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A device whose TelephonyManager reports no phone radio is given landscape and any other
        // device portrait. requireNonNull throws if the telephony service cannot be obtained.
        TelephonyManager manager = (TelephonyManager) getApplicationContext().getSystemService(TELEPHONY_SERVICE);
        if (Objects.requireNonNull(manager).getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);

        // super.onCreate and setContentView must run before findViewById; before the layout is
        // inflated every lookup below would return null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actividad_iap);

        // Inflar toolbar, agregar funcionalidad del boton y titulo de la barra
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar is installed as the action bar first, because getSupportActionBar is used on
        // the very next line.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_left_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The navigation arrow takes the same path as the system back button.
                onBackPressed();
            }
        });
        // Title comes from the header_subscriptions string resource.
        toolbar.setTitle(R.string.header_subscriptions);

        Log.i(T + "| INFO  |", "ActividadIAP :: onCreate :: " +
                "Se crearon e inicializaron las vistas de los textos");
        // Views are looked up once here. The asynchronous callbacks later in onCreate and in the
        // query methods write to these fields, so the lookups must happen before those callbacks
        // can run.
        priceIAPmonth = (TextView) findViewById(R.id.priceIAPmonth);
        priceIAPyear = (TextView) findViewById(R.id.priceIAPyear);
        buttonSuscripcionMensual = (Button) findViewById(R.id.buttonIAPmonth);
        buttonSuscripcionAnual = (Button) findViewById(R.id.buttonIAPyear);
        priceIAPmonth2 = (TextView) findViewById(R.id.priceIAPmonthComplete);
        priceIAPyear2 = (TextView) findViewById(R.id.priceIAPyearComplete);
        titSuscripcionCompleta = (TextView) findViewById(R.id.textCompletePrice);
        titSuscripcionLanzamiento = (TextView) findViewById(R.id.textLaunchPrice);
        titSuscripcionPromo = (TextView) findViewById(R.id.textPromoPrice);
        masDetalles = (TextView) findViewById(R.id.mas_detalles);


        Log.i(T + "| INFO  |", "ActividadIAP :: onCreate :: " +
                "Se carga la llave publica: base64EncodedPublicKey");

        // IabHelper receives the embedded public key. Its setup and inventory query are separate
        // from the raw service binding below, which is what fills mService.
        mHelper = new IabHelper(this, base64EncodedPublicKey);
        Log.i(T + "| INFO  |", "ActividadIAP :: onCreate :: " +
                "Se llama al Intent de InAppBillingService.BIND");
        // Binding action of the Play billing service; the connection result is delivered to
        // mServiceConn.
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        Log.i(T + "| INFO  |", "ActividadIAP :: onCreate :: " +
                "Al Intent se setea con un paquete <<con.android.vending>>");
        // Android requires service intents to be explicit, and bindService rejects an implicit one
        // on newer releases. Pinning the Play Store package makes this intent explicit.
        serviceIntent.setPackage("com.android.vending");
        //Se crea el binding entre la app y el in apps building service de google
        Log.i(T + "| INFO  |", "ActividadIAP :: onCreate :: " +
                "Se crea un bindService");
        // BIND_AUTO_CREATE starts the service if needed. mService stays null until
        // onServiceConnected is delivered on the main thread after this method returns.
        bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);

        // Setup is asynchronous. Its listener is the only path into the inventory query and so
        // into mGotInventoryListener.
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            @Override
            public void onIabSetupFinished(IabResult result) {
                // A failed setup returns without querying, so nothing is checked or priced through
                // the inventory path.
                if (!result.isSuccess()) {
                    // Oh noes, there was a problem.
                    return;
                }

                try {
                    // Have we been disposed of in the meantime? If so, quit.
                    if (mHelper == null) return;
                    // IAB is fully set up. Now, let's get an inventory of stuff we own.
                    try {
                        // IabAsyncInProgressException means another IabHelper async operation is
                        // still running. It is printed and no inventory is queried on this setup.
                        mHelper.queryInventoryAsync(mGotInventoryListener);
                    } catch (IabHelper.IabAsyncInProgressException e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Assigned after startSetup has been called; the inventory listener that reads db relies
        // on the asynchronous setup and query finishing after onCreate reaches this line.
        db = FirebaseFirestore.getInstance();


        // First of three reads of control/suscripcion in onCreate. This one attaches the
        // buy-button listeners for the active tier, so the buttons do nothing from this class
        // until it succeeds.
        db.collection("control").document("suscripcion").get()
                .addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                    @Override
                    public void onSuccess(DocumentSnapshot document) {

                        // Unlike the other readers, a missing activa field makes requireNonNull
                        // throw here, before any button listener is attached.
                        String suscripcionActiva = String.valueOf(Objects.requireNonNull(document.get("activa")));

                        Log.w(T + "| WARN  |", "ActividadIAP :: " +
                                "control.suscripcion :: suscripcionActiva => "+suscripcionActiva );

                        Log.e(getLineNumber() + " | "+T + "| ERROR |", "ActividadIAP :: " +
                                "IabHelper.onQueryInventoryFinished :: suscripcionActiva: "+suscripcionActiva);

                        // Each case gives the monthly button request code 1001 and the annual
                        // button 1002, and onActivityResult routes on those codes. Every handler
                        // passes the Firebase UID as developer payload so verifyDeveloperPayload
                        // can match the purchase later.
                        switch (suscripcionActiva) {
                            case "1":
                                // Tier 1 monthly button buys SUSCRIPCION_MENSUAL_COMPLETA_ID.
                                buttonSuscripcionMensual.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Log.i(T + "| INFO  |", "ActividadIAP :: " +
                                                "buttonSuscripcionMensual.onClick :: " +
                                                "Di clic en el Botón de Suscripción Mensual");
                                        try {
                                            // getBuyIntent with API version 3 and type "subs"
                                            // returns a bundle whose BUY_INTENT entry is the
                                            // PendingIntent for Play's purchase screen. It needs
                                            // mService to be connected already.
                                            Bundle buyIntentBundle = mService
                                                    .getBuyIntent(3, getPackageName(),
                                                            SUSCRIPCION_MENSUAL_COMPLETA_ID,
                                                            "subs",
                                                            getUserID());
                                            PendingIntent pendingIntent = buyIntentBundle
                                                    .getParcelable("BUY_INTENT");
                                            // Launches the purchase screen with request code 1001.
                                            // The zero flag masks leave the intent's flags
                                            // unchanged, and the outcome arrives later in
                                            // onActivityResult.
                                            startIntentSenderForResult(pendingIntent.getIntentSender(),
                                                    1001, new Intent(),
                                                    0, 0, 0);

                                        } catch (RemoteException | IntentSender.SendIntentException e) {
                                            // A failed IPC or send is only printed, and
                                            // QueryPurchases2 still runs below.
                                            e.printStackTrace();
                                        }
                                        Log.i(T + "| INFO  |", "ActividadIAP :: " +
                                                "buttonSuscripcionMensual.onClick :: " +
                                                "Compra de suscripción mensual finalizada, " +
                                                "llamo a QueryPurchases2() called");
                                        // The launch call returns at once, so this logs the
                                        // purchases that were owned before the user completes the
                                        // purchase screen.
                                        QueryPurchases2();
                                    }
                                });

                                // Tier 1 annual button buys SUSCRIPCION_ANUAL_COMPLETA_ID.
                                buttonSuscripcionAnual.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Log.i(T + "| INFO  |", "ActividadIAP :: " +
                                                "buttonSuscripcionAnual.onClick :: " +
                                                "Di clic en el Botón de Suscripción Anual");
                                        try {
                                            // Same buy-intent request as the monthly handler, but
                                            // for the annual COMPLETA product.
                                            Bundle buyIntentBundle = mService
                                                    .getBuyIntent(3, getPackageName(),
                                                            SUSCRIPCION_ANUAL_COMPLETA_ID,
                                                            "subs",
                                                            getUserID());
                                            PendingIntent pendingIntent = buyIntentBundle
                                                    .getParcelable("BUY_INTENT");
                                            // Request code 1002 routes the result to the annual
                                            // branch of onActivityResult.
                                            startIntentSenderForResult(pendingIntent.getIntentSender(),
                                                    1002, new Intent(),
                                                    0, 0, 0);

                                        } catch (RemoteException | IntentSender.SendIntentException e) {
                                            e.printStackTrace();
                                        }
                                        Log.i(T + "| INFO  |", "ActividadIAP :: " +
                                                "buttonSuscripcionAnual.onClick :: " +
                                                "QueryPurchases2() called");
                                        // Logs owned subscriptions right after the annual purchase
                                        // screen is launched.
                                        QueryPurchases2();
                                    }
                                });
                                break;
                            // Tier 2 monthly button buys the LANZAMIENTO monthly product.
                            case "2":
                                buttonSuscripcionMensual.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Log.i(T + "| INFO  |", "ActividadIAP :: " +
                                                "buttonSuscripcionMensual.onClick :: " +
                                                "Di clic en el Botón de Suscripción Mensual");
                                        try {
                                            // Buy intent for SUSCRIPCION_MENSUAL_LANZAMIENTO_ID,
                                            // with the UID as payload.
                                            Bundle buyIntentBundle = mService
                                                    .getBuyIntent(3, getPackageName(),
                                                            SUSCRIPCION_MENSUAL_LANZAMIENTO_ID,
                                                            "subs",
                                                            getUserID());
                                            PendingIntent pendingIntent = buyIntentBundle
                                                    .getParcelable("BUY_INTENT");
                                            // Code 1001 sends this result to the monthly branch.
                                            startIntentSenderForResult(pendingIntent.getIntentSender(),
                                                    1001, new Intent(),
                                                    0, 0, 0);

                                        } catch (RemoteException | IntentSender.SendIntentException e) {
                                            e.printStackTrace();
                                        }
                                        Log.i(T + "| INFO  |", "ActividadIAP :: " +
                                                "buttonSuscripcionMensual.onClick :: " +
                                                "Compra de suscripción mensual finalizada, " +
                                                "llamo a QueryPurchases2() called");
                                        QueryPurchases2();
                                    }
                                });

                                // Tier 2 annual button buys the LANZAMIENTO annual product.
                                buttonSuscripcionAnual.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Log.i(T + "| INFO  |", "ActividadIAP :: " +
                                                "buttonSuscripcionAnual.onClick :: " +
                                                "Di clic en el Botón de Suscripción Anual");
                                        try {
                                            Bundle buyIntentBundle = mService
                                                    .getBuyIntent(3, getPackageName(),
                                                            SUSCRIPCION_ANUAL_LANZAMIENTO_ID,
                                                            "subs",
                                                            getUserID());
                                            PendingIntent pendingIntent = buyIntentBundle
                                                    .getParcelable("BUY_INTENT");
                                            // Code 1002 sends this result to the annual branch.
                                            startIntentSenderForResult(pendingIntent.getIntentSender(),
                                                    1002, new Intent(),
                                                    0, 0, 0);

                                        } catch (RemoteException | IntentSender.SendIntentException e) {
                                            e.printStackTrace();
                                        }
                                        Log.i(T + "| INFO  |", "ActividadIAP :: " +
                                                "buttonSuscripcionAnual.onClick :: " +
                                                "QueryPurchases2() called");
                                        QueryPurchases2();
                                    }
                                });
                                break;
                            // Tier 3 monthly button buys the PROMO monthly product.
                            case "3":
                                buttonSuscripcionMensual.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Log.i(T + "| INFO  |", "ActividadIAP :: " +
                                                "buttonSuscripcionMensual.onClick :: " +
                                                "Di clic en el Botón de Suscripción Mensual");
                                        try {
                                            Bundle buyIntentBundle = mService
                                                    .getBuyIntent(3, getPackageName(),
                                                            SUSCRIPCION_MENSUAL_PROMO_ID,
                                                            "subs",
                                                            getUserID());
                                            PendingIntent pendingIntent = buyIntentBundle
                                                    .getParcelable("BUY_INTENT");
                                            // Code 1001 sends this result to the monthly branch.
                                            startIntentSenderForResult(pendingIntent.getIntentSender(),
                                                    1001, new Intent(),
                                                    0, 0, 0);

                                        } catch (RemoteException | IntentSender.SendIntentException e) {
                                            e.printStackTrace();
                                        }
                                        Log.i(T + "| INFO  |", "ActividadIAP :: " +
                                                "buttonSuscripcionMensual.onClick :: " +
                                                "Compra de suscripción mensual finalizada, " +
                                                "llamo a QueryPurchases2() called");
                                        QueryPurchases2();
                                    }
                                });

                                // Tier 3 annual button buys the PROMO annual product.
                                buttonSuscripcionAnual.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Log.i(T + "| INFO  |", "ActividadIAP :: " +
                                                "buttonSuscripcionAnual.onClick :: " +
                                                "Di clic en el Botón de Suscripción Anual");
                                        try {
                                            Bundle buyIntentBundle = mService
                                                    .getBuyIntent(3, getPackageName(),
                                                            SUSCRIPCION_ANUAL_PROMO_ID,
                                                            "subs",
                                                            getUserID());
                                            PendingIntent pendingIntent = buyIntentBundle
                                                    .getParcelable("BUY_INTENT");
                                            // Code 1002 sends this result to the annual branch.
                                            startIntentSenderForResult(pendingIntent.getIntentSender(),
                                                    1002, new Intent(),
                                                    0, 0, 0);

                                        } catch (RemoteException | IntentSender.SendIntentException e) {
                                            e.printStackTrace();
                                        }
                                        Log.i(T + "| INFO  |", "ActividadIAP :: " +
                                                "buttonSuscripcionAnual.onClick :: " +
                                                "QueryPurchases2() called");
                                        QueryPurchases2();
                                    }
                                });
                                break;
                            // Tier 4 monthly button buys SUSCRIPCION_MENSUAL_1.
                            case "4":
                                buttonSuscripcionMensual.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Log.i(T + "| INFO  |", "ActividadIAP :: " +
                                                "buttonSuscripcionMensual.onClick :: " +
                                                "Di clic en el Botón de Suscripción Mensual");
                                        Log.e(getLineNumber() + " | "+T + "| ERROR |", "ActividadIAP :: " +
                                                "buttonSuscripcionMensual.onClick :: ");
                                        try {
                                            Bundle buyIntentBundle = mService
                                                    .getBuyIntent(3, getPackageName(),
                                                            SUSCRIPCION_MENSUAL_1,
                                                            "subs",
                                                            getUserID());
                                            PendingIntent pendingIntent = buyIntentBundle
                                                    .getParcelable("BUY_INTENT");
                                            // Code 1001 sends this result to the monthly branch.
                                            startIntentSenderForResult(pendingIntent.getIntentSender(),
                                                    1001, new Intent(),
                                                    0, 0, 0);

                                        } catch (RemoteException | IntentSender.SendIntentException e) {
                                            e.printStackTrace();
                                        }
                                        Log.i(T + "| INFO  |", "ActividadIAP :: " +
                                                "buttonSuscripcionMensual.onClick :: " +
                                                "Compra de suscripción mensual finalizada, " +
                                                "llamo a QueryPurchases2() called");
                                        QueryPurchases2();
                                    }
                                });

                                // Tier 4 annual button buys SUSCRIPCION_ANUAL_1.
                                buttonSuscripcionAnual.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Log.i(T + "| INFO  |", "ActividadIAP :: " +
                                                "buttonSuscripcionAnual.onClick :: " +
                                                "Di clic en el Botón de Suscripción Anual");
                                        try {
                                            Bundle buyIntentBundle = mService
                                                    .getBuyIntent(3, getPackageName(),
                                                            SUSCRIPCION_ANUAL_1,
                                                            "subs",
                                                            getUserID());
                                            PendingIntent pendingIntent = buyIntentBundle
                                                    .getParcelable("BUY_INTENT");
                                            // Code 1002 sends this result to the annual branch.
                                            startIntentSenderForResult(pendingIntent.getIntentSender(),
                                                    1002, new Intent(),
                                                    0, 0, 0);

                                        } catch (RemoteException | IntentSender.SendIntentException e) {
                                            e.printStackTrace();
                                        }
                                        Log.i(T + "| INFO  |", "ActividadIAP :: " +
                                                "buttonSuscripcionAnual.onClick :: " +
                                                "QueryPurchases2() called");
                                        QueryPurchases2();
                                    }
                                });
                                break;
                            // Tier 5 monthly button buys SUSCRIPCION_MENSUAL_2.
                            case "5":
                                buttonSuscripcionMensual.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Log.i(T + "| INFO  |", "ActividadIAP :: " +
                                                "buttonSuscripcionMensual.onClick :: " +
                                                "Di clic en el Botón de Suscripción Mensual");
                                        try {
                                            Bundle buyIntentBundle = mService
                                                    .getBuyIntent(3, getPackageName(),
                                                            SUSCRIPCION_MENSUAL_2,
                                                            "subs",
                                                            getUserID());
                                            PendingIntent pendingIntent = buyIntentBundle
                                                    .getParcelable("BUY_INTENT");
                                            startIntentSenderForResult(pendingIntent.getIntentSender(),
                                                    1001, new Intent(),
                                                    0, 0, 0);

                                        } catch (RemoteException | IntentSender.SendIntentException e) {
                                            e.printStackTrace();
                                        }
                                        Log.i(T + "| INFO  |", "ActividadIAP :: " +
                                                "buttonSuscripcionMensual.onClick :: " +
                                                "Compra de suscripción mensual finalizada, " +
                                                "llamo a QueryPurchases2() called");
                                        QueryPurchases2();
                                    }
                                });

                                // Tier 5 annual button buys SUSCRIPCION_ANUAL_2.
                                buttonSuscripcionAnual.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Log.i(T + "| INFO  |", "ActividadIAP :: " +
                                                "buttonSuscripcionAnual.onClick :: " +
                                                "Di clic en el Botón de Suscripción Anual");
                                        try {
                                            Bundle buyIntentBundle = mService
                                                    .getBuyIntent(3, getPackageName(),
                                                            SUSCRIPCION_ANUAL_2,
                                                            "subs",
                                                            getUserID());
                                            PendingIntent pendingIntent = buyIntentBundle
                                                    .getParcelable("BUY_INTENT");
                                            startIntentSenderForResult(pendingIntent.getIntentSender(),
                                                    1002, new Intent(),
                                                    0, 0, 0);

                                        } catch (RemoteException | IntentSender.SendIntentException e) {
                                            e.printStackTrace();
                                        }
                                        Log.i(T + "| INFO  |", "ActividadIAP :: " +
                                                "buttonSuscripcionAnual.onClick :: " +
                                                "QueryPurchases2() called");
                                        QueryPurchases2();
                                    }
                                });
                                break;
                            // Tier 6 monthly button buys SUSCRIPCION_MENSUAL_3.
                            case "6":
                                buttonSuscripcionMensual.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Log.i(T + "| INFO  |", "ActividadIAP :: " +
                                                "buttonSuscripcionMensual.onClick :: " +
                                                "Di clic en el Botón de Suscripción Mensual");
                                        try {
                                            Bundle buyIntentBundle = mService
                                                    .getBuyIntent(3, getPackageName(),
                                                            SUSCRIPCION_MENSUAL_3,
                                                            "subs",
                                                            getUserID());
                                            PendingIntent pendingIntent = buyIntentBundle
                                                    .getParcelable("BUY_INTENT");
                                            startIntentSenderForResult(pendingIntent.getIntentSender(),
                                                    1001, new Intent(),
                                                    0, 0, 0);

                                        } catch (RemoteException | IntentSender.SendIntentException e) {
                                            e.printStackTrace();
                                        }
                                        Log.i(T + "| INFO  |", "ActividadIAP :: " +
                                                "buttonSuscripcionMensual.onClick :: " +
                                                "Compra de suscripción mensual finalizada, " +
                                                "llamo a QueryPurchases2() called");
                                        QueryPurchases2();
                                    }
                                });

                                // Tier 6 annual button buys SUSCRIPCION_ANUAL_3.
                                buttonSuscripcionAnual.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Log.i(T + "| INFO  |", "ActividadIAP :: " +
                                                "buttonSuscripcionAnual.onClick :: " +
                                                "Di clic en el Botón de Suscripción Anual");
                                        try {
                                            Bundle buyIntentBundle = mService
                                                    .getBuyIntent(3, getPackageName(),
                                                            SUSCRIPCION_ANUAL_3,
                                                            "subs",
                                                            getUserID());
                                            PendingIntent pendingIntent = buyIntentBundle
                                                    .getParcelable("BUY_INTENT");
                                            startIntentSenderForResult(pendingIntent.getIntentSender(),
                                                    1002, new Intent(),
                                                    0, 0, 0);

                                        } catch (RemoteException | IntentSender.SendIntentException e) {
                                            e.printStackTrace();
                                        }
                                        Log.i(T + "| INFO  |", "ActividadIAP :: " +
                                                "buttonSuscripcionAnual.onClick :: " +
                                                "QueryPurchases2() called");
                                        QueryPurchases2();
                                    }
                                });
                                break;
                            // Tier 7 monthly button buys SUSCRIPCION_MENSUAL_4.
                            case "7":
                                buttonSuscripcionMensual.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Log.i(T + "| INFO  |", "ActividadIAP :: " +
                                                "buttonSuscripcionMensual.onClick :: " +
                                                "Di clic en el Botón de Suscripción Mensual");
                                        try {
                                            Bundle buyIntentBundle = mService
                                                    .getBuyIntent(3, getPackageName(),
                                                            SUSCRIPCION_MENSUAL_4,
                                                            "subs",
                                                            getUserID());
                                            PendingIntent pendingIntent = buyIntentBundle
                                                    .getParcelable("BUY_INTENT");
                                            startIntentSenderForResult(pendingIntent.getIntentSender(),
                                                    1001, new Intent(),
                                                    0, 0, 0);

                                        } catch (RemoteException | IntentSender.SendIntentException e) {
                                            e.printStackTrace();
                                        }
                                        Log.i(T + "| INFO  |", "ActividadIAP :: " +
                                                "buttonSuscripcionMensual.onClick :: " +
                                                "Compra de suscripción mensual finalizada, " +
                                                "llamo a QueryPurchases2() called");
                                        QueryPurchases2();
                                    }
                                });

                                // Tier 7 annual button buys SUSCRIPCION_ANUAL_4.
                                buttonSuscripcionAnual.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Log.i(T + "| INFO  |", "ActividadIAP :: " +
                                                "buttonSuscripcionAnual.onClick :: " +
                                                "Di clic en el Botón de Suscripción Anual");
                                        try {
                                            Bundle buyIntentBundle = mService
                                                    .getBuyIntent(3, getPackageName(),
                                                            SUSCRIPCION_ANUAL_4,
                                                            "subs",
                                                            getUserID());
                                            PendingIntent pendingIntent = buyIntentBundle
                                                    .getParcelable("BUY_INTENT");
                                            startIntentSenderForResult(pendingIntent.getIntentSender(),
                                                    1002, new Intent(),
                                                    0, 0, 0);

                                        } catch (RemoteException | IntentSender.SendIntentException e) {
                                            e.printStackTrace();
                                        }
                                        Log.i(T + "| INFO  |", "ActividadIAP :: " +
                                                "buttonSuscripcionAnual.onClick :: " +
                                                "QueryPurchases2() called");
                                        QueryPurchases2();
                                    }
                                });
                                break;
                            // Tier 8 monthly button buys SUSCRIPCION_MENSUAL_5.
                            case "8":
                                buttonSuscripcionMensual.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Log.i(T + "| INFO  |", "ActividadIAP :: " +
                                                "buttonSuscripcionMensual.onClick :: " +
                                                "Di clic en el Botón de Suscripción Mensual");
                                        try {
                                            Bundle buyIntentBundle = mService
                                                    .getBuyIntent(3, getPackageName(),
                                                            SUSCRIPCION_MENSUAL_5,
                                                            "subs",
                                                            getUserID());
                                            PendingIntent pendingIntent = buyIntentBundle
                                                    .getParcelable("BUY_INTENT");
                                            startIntentSenderForResult(pendingIntent.getIntentSender(),
                                                    1001, new Intent(),
                                                    0, 0, 0);

                                        } catch (RemoteException | IntentSender.SendIntentException e) {
                                            e.printStackTrace();
                                        }
                                        Log.i(T + "| INFO  |", "ActividadIAP :: " +
                                                "buttonSuscripcionMensual.onClick :: " +
                                                "Compra de suscripción mensual finalizada, " +
                                                "llamo a QueryPurchases2() called");
                                        QueryPurchases2();
                                    }
                                });

                                // Tier 8 annual button buys SUSCRIPCION_ANUAL_5.
                                buttonSuscripcionAnual.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Log.i(T + "| INFO  |", "ActividadIAP :: " +
                                                "buttonSuscripcionAnual.onClick :: " +
                                                "Di clic en el Botón de Suscripción Anual");
                                        try {
                                            Bundle buyIntentBundle = mService
                                                    .getBuyIntent(3, getPackageName(),
                                                            SUSCRIPCION_ANUAL_5,
                                                            "subs",
                                                            getUserID());
                                            PendingIntent pendingIntent = buyIntentBundle
                                                    .getParcelable("BUY_INTENT");
                                            startIntentSenderForResult(pendingIntent.getIntentSender(),
                                                    1002, new Intent(),
                                                    0, 0, 0);

                                        } catch (RemoteException | IntentSender.SendIntentException e) {
                                            e.printStackTrace();
                                        }
                                        Log.i(T + "| INFO  |", "ActividadIAP :: " +
                                                "buttonSuscripcionAnual.onClick :: " +
                                                "QueryPurchases2() called");
                                        QueryPurchases2();
                                    }
                                });
                                break;
                            // For any other activa value, the monthly button buys
                            // SUSCRIPCION_MENSUAL_1.
                            default:
                                buttonSuscripcionMensual.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Log.i(T + "| INFO  |", "ActividadIAP :: " +
                                                "buttonSuscripcionMensual.onClick :: " +
                                                "Di clic en el Botón de Suscripción Mensual");
                                        Log.v(getLineNumber() + " | "+T + "| VERVO |", "DEFAULT");
                                        try {
                                            Bundle buyIntentBundle = mService
                                                    .getBuyIntent(3, getPackageName(),
                                                            SUSCRIPCION_MENSUAL_1,
                                                            "subs",
                                                            getUserID());
                                            PendingIntent pendingIntent = buyIntentBundle
                                                    .getParcelable("BUY_INTENT");
                                            startIntentSenderForResult(pendingIntent.getIntentSender(),
                                                    1001, new Intent(),
                                                    0, 0, 0);

                                        } catch (RemoteException | IntentSender.SendIntentException e) {
                                            e.printStackTrace();
                                        }
                                        Log.i(T + "| INFO  |", "ActividadIAP :: " +
                                                "buttonSuscripcionMensual.onClick :: " +
                                                "Compra de suscripción mensual finalizada, " +
                                                "llamo a QueryPurchases2() called");
                                        QueryPurchases2();
                                    }
                                });

                                // In this default case the annual button buys SUSCRIPCION_ANUAL_2.
                                buttonSuscripcionAnual.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Log.i(T + "| INFO  |", "ActividadIAP :: " +
                                                "buttonSuscripcionAnual.onClick :: " +
                                                "Di clic en el Botón de Suscripción Anual");
                                        try {
                                            Bundle buyIntentBundle = mService
                                                    .getBuyIntent(3, getPackageName(),
                                                            SUSCRIPCION_ANUAL_2,
                                                            "subs",
                                                            getUserID());
                                            PendingIntent pendingIntent = buyIntentBundle
                                                    .getParcelable("BUY_INTENT");
                                            startIntentSenderForResult(pendingIntent.getIntentSender(),
                                                    1002, new Intent(),
                                                    0, 0, 0);

                                        } catch (RemoteException | IntentSender.SendIntentException e) {
                                            e.printStackTrace();
                                        }
                                        Log.i(T + "| INFO  |", "ActividadIAP :: " +
                                                "buttonSuscripcionAnual.onClick :: " +
                                                "QueryPurchases2() called");
                                        QueryPurchases2();
                                    }
                                });
                                break;
                        }

                    }
                });

        // Logs a failure of its own separate read of control/suscripcion. It has no effect on the
        // read that attaches the buttons.
        db.collection("control").document("suscripcion").get()
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Log.e(T + "| ERROR |", "ActividadIAP :: Excepcion : "+e);
                    }
                });


        masDetalles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is shown through the support fragment manager under the tag
                // DialogoListaDetallesCompras.
                FragmentManager fm = getSupportFragmentManager();
                DialogoListaDetallesCompras exitoDialog = new DialogoListaDetallesCompras();
                exitoDialog.show(fm, "DialogoListaDetallesCompras");
            }
        });

        db = FirebaseFirestore.getInstance();

        // Third read of control/suscripcion. It only decides which plan heading is visible.
        db.collection("control").document("suscripcion").get()
                .addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                    @Override
                    public void onSuccess(DocumentSnapshot document) {

                        // A missing field yields "null" here and falls to the default branch
                        // instead of throwing.
                        String suscripcionActiva = String.valueOf(document.get("activa"));
                        Log.d(T + "| DEBIG |", "ActividadIAP :: " +
                                "control.suscripcion :: suscripcionActiva => "+suscripcionActiva );
                        Log.e(getLineNumber() + " | "+T + "| ERROR |", "ActividadIAP :: " +
                                "IabHelper.onQueryInventoryFinished :: suscripcionActiva: "+suscripcionActiva);

                        // Only tiers 1 to 3 have their own heading. Tiers 4 to 8 and any other
                        // value take the default branch and show the COMPLETA heading.
                        switch (suscripcionActiva) {
                            case "1":
                                titSuscripcionCompleta.setVisibility(View.VISIBLE);
                                titSuscripcionLanzamiento.setVisibility(View.GONE);
                                titSuscripcionPromo.setVisibility(View.GONE);
                                break;
                            case "2":
                                titSuscripcionCompleta.setVisibility(View.GONE);
                                titSuscripcionLanzamiento.setVisibility(View.VISIBLE);
                                titSuscripcionPromo.setVisibility(View.GONE);
                                break;
                            case "3":
                                titSuscripcionCompleta.setVisibility(View.GONE);
                                titSuscripcionLanzamiento.setVisibility(View.GONE);
                                titSuscripcionPromo.setVisibility(View.VISIBLE);
                                break;
                            // The default branch logs the unexpected value, then shows the same
                            // heading as tier 1.
                            default:
                                Log.e(getLineNumber() + " | "+T + "| ERROR |", "ActividadIAP :: " +
                                        "en el default de lo que se muestra en pantalla :: " +
                                        "suscripcionActiva: "+suscripcionActiva);
                                Log.v(getLineNumber() + " | "+T + "| VERVO |", "DEFAULT");
                                titSuscripcionCompleta.setVisibility(View.VISIBLE);
                                titSuscripcionLanzamiento.setVisibility(View.GONE);
                                titSuscripcionPromo.setVisibility(View.GONE);
                                break;
                        }

                    }
                });
        db.collection("control").document("suscripcion").get()
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // Logs a failure of the heading read; the headings keep their layout
                        // visibility.
                        Log.e(T + "| ERROR |", "ActividadIAP :: Excepcion : "+e);
                    }
                });

    }

    /**
     * Connection for the raw billing service bound in onCreate. It is the only code in this class
     * that sets or clears mService.
     */
    ServiceConnection mServiceConn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.i(T + "| INFO  |", "ActividadIAP :: mServiceConn.onServiceDisconnected :: " +
                    "Se inicializa IInAppBillingService con <<null>>");
            // Cleared on disconnect; onDestroy checks for null before unbinding.
            mService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name,
                                       IBinder service) {
            Log.i(T + "| INFO  |", "ActividadIAP :: mServiceConn.onServiceConnected :: " +
                    "Se inicializa IInAppBillingService con iBinder");
            // Stub.asInterface wraps the binder in the AIDL proxy used by every direct billing
            // call in this class.
            mService = IInAppBillingService.Stub.asInterface(service);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // super runs first so that fragments hosted by this activity also receive their results.
        super.onActivityResult(requestCode, resultCode, data);
        int responseCode;
        String purchaseData;
        String dataSignature;

        Log.i(T + "| INFO  |", "ActividadIAP :: onActivityResult :: " +
                "Ya di click en algún botón de compra, ahora defino la compra");

        // getUserID requires a signed-in user. The usuarios reference is built for every result
        // before the request code is checked, including results unrelated to purchases.
        db = FirebaseFirestore.getInstance();
        usuariosRef = db.collection("usuarios").document(getUserID());

        // One date string is shared by the ultimaCompra record and every comprasHistoricas record
        // written for this result.
        time = Calendar.getInstance().getTime();
        date = DateFormat.getDateInstance().format(time);

//----------------------------------------------SUSCRIPCION MENSUAL----------------------------------------------//

        if (requestCode == 1001) {

            // Extras from Play's purchase result: the response code (0 if absent), the purchase
            // JSON and its signature. The signature is only logged.
            responseCode = data.getIntExtra("RESPONSE_CODE", 0);
            purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");

            Log.i(T + "| INFO  |", "ActividadIAP :: onActivityResult :: " +
                    "El requestCode fue 1001, que corresponde a una suscripción " +
                    "mensual. Esta es la información de la compra: \n"
                    + "responseCode = " + responseCode + "\n"
                    + "purchaseData = " + purchaseData + "\n"
                    + "dataSignature = " + dataSignature
            );

            // Only RESULT_OK continues. A cancelled purchase screen writes nothing and the user
            // stays on this screen.
            if (resultCode == RESULT_OK) {
                Log.i(T + "| INFO  |", "ActividadIAP :: onActivityResult :: " +
                        "El resultCode fue RESULT_OK");

                try {
                    // JSONObject throws if purchaseData is null or malformed, and each getter
                    // below throws if its key is missing. The catch then skips both the saves and
                    // the navigation.
                    JSONObject jo = new JSONObject(purchaseData);

                    String orderId = jo.getString("orderId");
                    String productId = jo.getString("productId");
                    long purchaseTime = jo.getLong("purchaseTime");
                    int purchaseState = jo.getInt("purchaseState");
                    String developerPayload = jo.getString("developerPayload");
                    String purchaseToken = jo.getString("purchaseToken");
                    boolean autoRenewing = jo.getBoolean("autoRenewing");

                    Log.i(T + "| INFO  |", "ActividadIAP :: onActivityResult :: " +
                            "Estos datos se obtienen de la última compra y se guardan en la " +
                            "DB de usuarios en un nuevo documento: \n"
                            + "         orderId => " + orderId + "\n"
                            + "       productId => " + productId + "\n"
                            + "    purchaseTime => " + purchaseTime + "\n"
                            + "   purchaseState => " + purchaseState + "\n"
                            + "developerPayload => " + developerPayload + "\n"
                            + "   purchaseToken => " + purchaseToken + "\n"
                            + "    autoRenewing => " + autoRenewing);

                    // Purchase fields plus the local date string form the record for the last
                    // purchase.
                    claseUltimaCompra = new ClaseUltimaCompra(orderId, productId, purchaseTime,
                            purchaseState, developerPayload, purchaseToken, autoRenewing, date);

                    Log.i(T + "| INFO  |", "ActividadIAP :: onActivityResult :: " +
                            "claseUltimaCompra => " + claseUltimaCompra);

                    // add creates a document with a generated ID, so every result appends a new
                    // record instead of overwriting an earlier one. The write is not awaited
                    // before the code continues.
                    usuariosRef
                            .collection("ultimaCompra")
                            .add(claseUltimaCompra);

                    Log.i(T + "| INFO  |", "ActividadIAP :: onActivityResult :: " +
                            "usuariosRef luego de cargar en DB => " + usuariosRef);

                    // doWork runs on a Needle background thread but only starts another Firestore
                    // read. The recording of product details happens later, in that read's
                    // listener.
                    Needle.onBackgroundThread().execute(new UiRelatedProgressTask<String[], Integer>() {
                        @Override
                        protected String[] doWork() {

                            Log.i(T + "| INFO  |", "ActividadIAP :: onActivityResult :: doWork :: " +
                                    "Se realizan las tareas en un thread en background");

                            String[] strings = new String[8];

                            ArrayList<String> skuList = new ArrayList<>();

                            // Reads control/suscripcion again to learn which monthly product's
                            // catalogue details to record.
                            db.collection("control").document("suscripcion").get()
                                    .addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                                        @Override
                                        public void onSuccess(DocumentSnapshot document) {

                                            // Same tier parsing as the inventory listener: a
                                            // missing field becomes "null" and goes to default,
                                            // and an exception forces "1".
                                            String suscripcionActiva = null;
                                            try {
                                                suscripcionActiva = String.valueOf(document.get("activa"));
                                            } catch (Exception e){
                                                e.printStackTrace();
                                                Log.e(getLineNumber() + " | "+T + "| ERROR |", "ActividadIAP :: " +
                                                        "control.suscripcion :: suscripcionActiva: "
                                                        +suscripcionActiva+" \ne => "+e);
                                                suscripcionActiva="1";
                                            }

                                            Log.e(getLineNumber() + " | "+T + "| INFO  |", "ActividadIAP :: " +
                                                    "control.suscripcion :: suscripcionActiva: "+suscripcionActiva);

                                            // Builds a one-element list holding the active tier's
                                            // monthly ID, using the same mapping as the inventory
                                            // listener.
                                            switch (suscripcionActiva) {
                                                case "1":
                                                    skuList.add(SUSCRIPCION_MENSUAL_COMPLETA_ID);
                                                    break;
                                                case "2":
                                                    skuList.add(SUSCRIPCION_MENSUAL_LANZAMIENTO_ID);
                                                    break;
                                                case "3":
                                                    skuList.add(SUSCRIPCION_MENSUAL_PROMO_ID);
                                                    break;
                                                case "4":
                                                    Log.e(getLineNumber() + " | "+T + "| ERROR |", "ActividadIAP :: " +
                                                            "IabHelper.onQueryInventoryFinished :: " +
                                                            "SUSCRIPCION_MENSUAL_1: "+SUSCRIPCION_MENSUAL_1);
                                                    skuList.add(SUSCRIPCION_MENSUAL_1);
                                                    break;
                                                case "5":
                                                    skuList.add(SUSCRIPCION_MENSUAL_2);
                                                    break;
                                                case "6":
                                                    skuList.add(SUSCRIPCION_MENSUAL_3);
                                                    break;
                                                case "7":
                                                    skuList.add(SUSCRIPCION_MENSUAL_4);
                                                    break;
                                                case "8":
                                                    skuList.add(SUSCRIPCION_MENSUAL_5);
                                                    break;
                                                default:
                                                    Log.v(getLineNumber() + " | "+T + "| VERVO |", "DEFAULT");
                                                    skuList.add(SUSCRIPCION_MENSUAL_1);
                                                    break;
                                            }

                                            // Stores the query in the querySkus field. The annual
                                            // branch uses a local bundle instead.
                                            querySkus = new Bundle();
                                            querySkus.putStringArrayList("ITEM_ID_LIST", skuList);
                                            Bundle skuSubscriptionDetails = null;
                                            try {
                                                // Blocking IPC to the billing service. A
                                                // RemoteException leaves the details null and
                                                // nothing is recorded.
                                                skuSubscriptionDetails = mService.getSkuDetails(3, getPackageName(), "subs", querySkus);
                                            } catch (RemoteException e) {
                                                e.printStackTrace();
                                            }

                                            Log.w(getLineNumber() + " | " + T + "| INFO  |", "ActividadIAP :: " +
                                                    "onActivityResult :: doWork :: " +
                                                    "skuSubscriptionDetails => " + skuSubscriptionDetails);

                                            int response;

                                            // A null bundle or a nonzero RESPONSE_CODE skips
                                            // recording; only 0 goes on to read DETAILS_LIST.
                                            if (skuSubscriptionDetails != null) {
                                                response = skuSubscriptionDetails.getInt("RESPONSE_CODE");

                                                Log.w(getLineNumber() + " | " + T + "| INFO  |", "ActividadIAP :: " +
                                                        "onActivityResult :: doWork :: " +
                                                        "response => " + response);

                                                if (response == 0) {

                                                    ArrayList<String> responseList = skuSubscriptionDetails.getStringArrayList("DETAILS_LIST");

                                                    Log.w(getLineNumber() + " | " + T + "| INFO  |", "ActividadIAP :: " +
                                                            "onActivityResult :: doWork :: " +
                                                            "responseList => " + responseList);

                                                    String thisResponse = null;
                                                    String productIdSKU = null;
                                                    String price = null;
                                                    String subscriptionPeriod = null;
                                                    String freeTrialPeriod = null;

                                                    // Each DETAILS_LIST entry is a JSON string. One
                                                    // history record is written for each entry that
                                                    // parses with all the fields read below.
                                                    for (String thisResponse1 : responseList) {
                                                        thisResponse = thisResponse1;

                                                        Log.w(getLineNumber() + " | " + T + "| INFO  |", "ActividadIAP :: " +
                                                                "onActivityResult :: doWork :: " +
                                                                "dentro del for thisResponse => " + thisResponse);

                                                        JSONObject object;

                                                        try {
                                                            object = new JSONObject(thisResponse);
                                                            Log.w(getLineNumber() + " | " + T + "| INFO  |", "ActividadIAP :: " +
                                                                    "onActivityResult :: doWork :: " +
                                                                    "dentro del for object.getString(\"productId\") => " + object.getString("productId"));

                                                            productIdSKU = object.getString("productId");

                                                            Log.w(getLineNumber() + " | " + T + "| INFO  |", "ActividadIAP :: " +
                                                                    "onActivityResult :: doWork :: " +
                                                                    "dentro del for productIdSKU => " + productIdSKU);

                                                            // Every field is read with getString, which throws
                                                            // when a key is absent. An entry missing any of
                                                            // them, such as freeTrialPeriod, is caught below and
                                                            // skipped without a record.
                                                            String type = object.getString("type");
                                                            price = object.getString("price");

                                                            String price_currency_code = object.getString("price_currency_code");

                                                            String title = object.getString("title");
                                                            String description = object.getString("description");
                                                            subscriptionPeriod = object.getString("subscriptionPeriod");
                                                            freeTrialPeriod = object.getString("freeTrialPeriod");

                                                            Log.v(getLineNumber() + " | " + T + "| INFO  |", "ActividadIAP :: " +
                                                                    "onActivityResult :: doWork :: " +
                                                                    "Esto se guarda en la " +
                                                                    "DB de usuarios en un nuevo documento:\n" +
                                                                    "          productId => " + productIdSKU + "\n" +
                                                                    "               type => " + type + "\n" +
                                                                    "              price => " + price + "\n" +
                                                                    "price_currency_code => " + price_currency_code + "\n" +
                                                                    "              title => " + title + "\n" +
                                                                    "        description => " + description + "\n" +
                                                                    " subscriptionPeriod => " + subscriptionPeriod + "\n" +
                                                                    "    freeTrialPeriod => " + freeTrialPeriod
                                                            );

                                                            // Catalogue details of the purchased product plus
                                                            // the result date.
                                                            ClaseComprasHistoricas compra =
                                                                    new ClaseComprasHistoricas(productIdSKU, type, price,
                                                                            price_currency_code, title, description,
                                                                            subscriptionPeriod, freeTrialPeriod, date);

                                                            // Appends under usuarios/{uid}/comprasHistoricas
                                                            // with a generated ID; usuariosRef was set at the
                                                            // top of onActivityResult.
                                                            usuariosRef.collection("comprasHistoricas").add(compra);

                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                }

                                            }
                                        }
                                    });

                            // Logs a failure of its own separate read. The read whose success
                            // listener records details is unaffected, and the message carries a
                            // different class label.
                            db.collection("control").document("suscripcion").get()
                                    .addOnFailureListener(new OnFailureListener() {
                                        @Override
                                        public void onFailure(@NonNull Exception e) {
                                            Log.e(T + "| ERROR |", "ActividadDetallePuntosEsquemas :: Excepcion: "+e);
                                        }
                                    });
                            return strings;
                        }

                        @Override
                        protected void thenDoUiRelatedWork(String[] result) {

                        }

                        @Override
                        protected void onProgressUpdate(Integer integer) {

                        }
                    });

                    // Set as soon as Play reports RESULT_OK, without checking the payload.
                    mSuscrito = true;

                    Log.i(T + "| INFO  |", "ActividadIAP :: onActivityResult :: " +
                            "Intent hacia LoggedInActivity");
                    // CLEAR_TASK together with NEW_TASK finishes every activity in the current
                    // task, this one included, and makes LoggedInActivity the new root, so back
                    // does not return here.
                    Intent intent = new Intent(ActividadIAP.this, LoggedInActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);

                } catch (JSONException e) {
                    // A JSON failure is printed and the activity stays open with nothing written
                    // for this result.
                    e.printStackTrace();
                }

            }

        }
//----------------------------------------------SUSCRIPCION ANUAL----------------------------------------------//

        if (requestCode == 1002) {

            // Annual result: same extras as the monthly branch, reached through request code 1002.
            responseCode = data.getIntExtra("RESPONSE_CODE", 0);
            purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");

            Log.i(T + "| INFO  |", "ActividadIAP :: onActivityResult :: " +
                    "El requestCode fue 1002, que corresponde a una suscripción " +
                    "anual. Esta es la información de la compra: \n"
                    + "responseCode = " + responseCode + "\n"
                    + "purchaseData = " + purchaseData + "\n"
                    + "dataSignature = " + dataSignature
            );

            // Only RESULT_OK records the purchase and leaves the screen.
            if (resultCode == RESULT_OK) {

                Log.i(T + "| INFO  |", "ActividadIAP :: onActivityResult :: " +
                        "El resultCode fue RESULT_OK");

                try {
                    // Parsing follows the same rules as the monthly branch: any missing key aborts
                    // the save and the navigation.
                    JSONObject jo = new JSONObject(purchaseData);

                    String orderId = jo.getString("orderId");
                    String productId = jo.getString("productId");
                    long purchaseTime = jo.getLong("purchaseTime");
                    int purchaseState = jo.getInt("purchaseState");
                    String developerPayload = jo.getString("developerPayload");
                    String purchaseToken = jo.getString("purchaseToken");
                    boolean autoRenewing = jo.getBoolean("autoRenewing");

                    Log.i(T + "| INFO  |", "ActividadIAP :: onActivityResult :: " +
                            "Estos datos se obtienen de la última compra y se guardan en la " +
                            "DB de usuarios en un nuevo documento: \n"
                            + "         orderId => " + orderId + "\n"
                            + "       productId => " + productId + "\n"
                            + "    purchaseTime => " + purchaseTime + "\n"
                            + "   purchaseState => " + purchaseState + "\n"
                            + "developerPayload => " + developerPayload + "\n"
                            + "   purchaseToken => " + purchaseToken + "\n"
                            + "    autoRenewing => " + autoRenewing);

                    // Record of the annual purchase with the shared date string.
                    claseUltimaCompra = new ClaseUltimaCompra(orderId, productId, purchaseTime,
                            purchaseState, developerPayload, purchaseToken, autoRenewing, date);

                    // Appended with a generated ID, and not awaited before continuing.
                    usuariosRef
                            .collection("ultimaCompra")
                            .add(claseUltimaCompra);

                    // Background task that again only starts a Firestore read; the details are
                    // recorded from its completion listener.
                    Needle.onBackgroundThread().execute(new UiRelatedProgressTask<String[], Integer>() {
                        @Override
                        protected String[] doWork() {
                            String[] strings = new String[8];

                            ArrayList<String> skuList = new ArrayList<>();

                            // This branch uses a completion listener and reads task.getResult()
                            // directly, so it expects the read to have succeeded.
                            db.collection("control").document("suscripcion").get()
                                    .addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                                        @Override
                                        public void onComplete(@NonNull Task<DocumentSnapshot> task) {

                                            String suscripcionActiva = String.valueOf(task.getResult().get("activa"));
                                            Log.d(T + "| DEBUG |", "ActividadIAP :: " +
                                                    "control.suscripcion :: suscripcionActiva => "+suscripcionActiva );

                                            Log.e(getLineNumber() + " | "+T + "| ERROR |", "ActividadIAP :: " +
                                                    "IabHelper.onQueryInventoryFinished :: suscripcionActiva: "+suscripcionActiva);

                                            // Picks the active tier's annual ID with the same tier
                                            // mapping as the monthly branch.
                                            switch (suscripcionActiva) {
                                                case "1":
                                                    skuList.add(SUSCRIPCION_ANUAL_COMPLETA_ID);
                                                    break;
                                                case "2":
                                                    skuList.add(SUSCRIPCION_ANUAL_LANZAMIENTO_ID);
                                                    break;
                                                case "3":
                                                    skuList.add(SUSCRIPCION_ANUAL_PROMO_ID);
                                                    break;
                                                case "4":
                                                    Log.e(getLineNumber() + " | "+T + "| ERROR |", "ActividadIAP :: " +
                                                            "IabHelper.onQueryInventoryFinished :: " +
                                                            "SUSCRIPCION_ANUAL_1: "+SUSCRIPCION_ANUAL_1);
                                                    skuList.add(SUSCRIPCION_ANUAL_1);
                                                    break;
                                                case "5":
                                                    skuList.add(SUSCRIPCION_ANUAL_2);
                                                    break;
                                                case "6":
                                                    skuList.add(SUSCRIPCION_ANUAL_3);
                                                    break;
                                                case "7":
                                                    skuList.add(SUSCRIPCION_ANUAL_4);
                                                    break;
                                                case "8":
                                                    skuList.add(SUSCRIPCION_ANUAL_5);
                                                    break;
                                                default:
                                                    Log.v(getLineNumber() + " | "+T + "| VERVO |", "DEFAULT");
                                                    skuList.add(SUSCRIPCION_ANUAL_1);
                                                    break;
                                            }

                            // Here the query bundle is a local variable, not the querySkus field.
                            Bundle querySkus = new Bundle();
                            querySkus.putStringArrayList("ITEM_ID_LIST", skuList);
                            Bundle skuSubscriptionDetails = null;
                            try {
                                // Blocking IPC. A RemoteException leaves the details null and
                                // nothing is recorded.
                                skuSubscriptionDetails = mService.getSkuDetails(3, getPackageName(), "subs", querySkus);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }

                            int response;

                            // As in the monthly branch, a null bundle or a nonzero RESPONSE_CODE
                            // records nothing.
                            if (skuSubscriptionDetails != null) {
                                response = skuSubscriptionDetails.getInt("RESPONSE_CODE");

                                Log.w(T+getLineNumber() + " | INFO  |", "ActividadIAP :: " +
                                        "onActivityResult :: doWork :: "+
                                        "response => " + response);

                                if (response == 0) {
                                    ArrayList<String> responseList = skuSubscriptionDetails.getStringArrayList("DETAILS_LIST");

                                    String thisResponse = null;
                                    String productIdSKU = null;
                                    String price = null;
                                    String subscriptionPeriod = null;
                                    String freeTrialPeriod = null;

                                    // One history record is written for each fully parsed
                                    // DETAILS_LIST entry.
                                    for (String thisResponse1 : responseList) {
                                        thisResponse = thisResponse1;
                                        JSONObject object;

                                        try {
                                            object = new JSONObject(thisResponse);
                                            Log.w(getLineNumber() + " | " + T + "| INFO  |", "ActividadIAP :: " +
                                                    "onActivityResult :: doWork :: " +
                                                    "dentro del for object.getString(\"productId\") => " + object.getString("productId"));

                                            productIdSKU = object.getString("productId");

                                            Log.w(getLineNumber() + " | " + T + "| INFO  |", "ActividadIAP :: " +
                                                    "onActivityResult :: doWork :: " +
                                                    "dentro del for productIdSKU => " + productIdSKU);

                                            // Every key is required, so an entry missing any of
                                            // them is skipped by the catch.
                                            String type = object.getString("type");
                                            price = object.getString("price");

                                            String price_currency_code = object.getString("price_currency_code");

                                            String title = object.getString("title");
                                            String description = object.getString("description");
                                            subscriptionPeriod = object.getString("subscriptionPeriod");
                                            freeTrialPeriod = object.getString("freeTrialPeriod");

                                            Log.v(getLineNumber() + " | " + T + "| INFO  |", "ActividadIAP :: " +
                                                    "onActivityResult :: doWork :: " +
                                                    "Esto se guarda en la " +
                                                    "DB de usuarios en un nuevo documento:\n" +
                                                    "          productId => " + productIdSKU + "\n" +
                                                    "               type => " + type + "\n" +
                                                    "              price => " + price + "\n" +
                                                    "price_currency_code => " + price_currency_code + "\n" +
                                                    "              title => " + title + "\n" +
                                                    "        description => " + description + "\n" +
                                                    " subscriptionPeriod => " + subscriptionPeriod + "\n" +
                                                    "    freeTrialPeriod => " + freeTrialPeriod
                                            );

                                            // Catalogue details of the annual product plus the
                                            // result date.
                                            ClaseComprasHistoricas compra =
                                                    new ClaseComprasHistoricas(productIdSKU, type, price,
                                                            price_currency_code, title, description,
                                                            subscriptionPeriod, freeTrialPeriod, date);

                                            // Appends under usuarios/{uid}/comprasHistoricas with
                                            // a generated ID.
                                            usuariosRef.collection("comprasHistoricas").add(compra);

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }

                            }
                                        }
                                    });
                            return strings;
                        }

                        @Override
                        protected void thenDoUiRelatedWork(String[] result) {
                        }

                        @Override
                        protected void onProgressUpdate(Integer integer) {
                        }
                    });

                    // Marked subscribed from the RESULT_OK result alone.
                    mSuscrito = true;

                    Log.i(T + "| INFO  |", "ActividadIAP :: onActivityResult :: Intent hacia LoggedInActivity");
                    // Same task-clearing navigation as the monthly branch.
                    Intent intent = new Intent(ActividadIAP.this, LoggedInActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i(T + "| INFO  |", "ActividadIAP :: onDestroy called");
        // Unbinds only while mService is set.
        if (mService != null) {
            unbindService(mServiceConn);
        }
    }

    /**
     * Fetches catalogue details for the LANZAMIENTO pair off the UI thread and shows their prices
     * in priceIAPmonth and priceIAPyear. doWork returns six slots: 0 to 2 hold the annual
     * product's price, title and description, and 3 to 5 the same for the monthly product.
     */
    private void querySkuDetailsLanzamiento() {
        Log.i(T + "| INFO  |", "ActividadIAP :: querySkuDetailsLanzamiento :: Iniciado.");
        Needle.onBackgroundThread().execute(new UiRelatedProgressTask<String[], Integer>() {
            @Override
            protected String[] doWork() {
                Log.i(T + "| INFO  |", "ActividadIAP :: querySkuDetailsLanzamiento :: " +
                        "doWork :: Se realizan las tareas en un thread en background");
                Log.i(T + "| INFO  |", "ActividadIAP :: querySkuDetailsLanzamiento :: " +
                        "doWork :: Se inicializan variables");
                // Slots start null and stay null for any product that is missing from the
                // response.
                String[] strings = new String[6];
                final ArrayList<String> skuList = new ArrayList<>();
                Log.i(T + "| INFO  |", "ActividadIAP :: querySkuDetailsLanzamiento :: " +
                        "doWork :: Añadidos los IDs de los SKU a un ArrayList");
                // Annual ID first, monthly second. The order does not matter, because each
                // response entry is matched by its productId.
                skuList.add(SUSCRIPCION_ANUAL_LANZAMIENTO_ID);
                skuList.add(SUSCRIPCION_MENSUAL_LANZAMIENTO_ID);
                Log.i(T + "| INFO  |", "ActividadIAP :: querySkuDetailsLanzamiento :: " +
                        "doWork :: Se crea un Bundle y se le pasan los datos del ArrayList con los IDs de los SKU");
                Bundle querySkus = new Bundle();
                querySkus.putStringArrayList("ITEM_ID_LIST", skuList);
                Log.i(T + "| INFO  |", "ActividadIAP :: querySkuDetailsLanzamiento :: doWork :: " +
                        "\n  skuList: " + skuList +
                        "\nquerySkus: " + querySkus);

                Bundle skuDetails = null;
                try {
                    Log.i(T + "| INFO  |", "ActividadIAP :: querySkuDetailsLanzamiento :: doWork :: " +
                            "El getPackageName(): " + getPackageName());
                    // Blocking IPC, which is why it runs in doWork. It needs mService to be
                    // connected already.
                    skuDetails = mService.getSkuDetails(3, getPackageName(), "subs", querySkus);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    Log.i(T + "| INFO  |", "ActividadIAP :: querySkuDetailsLanzamiento :: doWork :: " +
                            "Error al inicializar Bundle con detalles de SKU. Error: " + e);
                }

                String thisResponse = null;
                String price;
                String description;
                String title;
                String productIdSKU;
                String subscriptionPeriod = null;
                String freeTrialPeriod = null;

                // With a null bundle or a nonzero RESPONSE_CODE the array is returned all null,
                // and setText(null) leaves both views empty.
                if (skuDetails != null) {
                    int response = skuDetails.getInt("RESPONSE_CODE");
                    Log.i(T + "| INFO  |", "ActividadIAP :: querySkuDetailsLanzamiento :: doWork :: " +
                            "traigo con el Bundle de detalles de SKU el <<RESPONSE_CODE>>: " + response);

                    Log.w(T + getLineNumber() + " | INFO  |", "ActividadIAP :: querySkuDetailsLanzamiento :: doWork :: "+
                            "response => " + response);

                    if (response == 0) {
                        ArrayList<String> responseList = skuDetails.getStringArrayList("DETAILS_LIST");
                        Log.i(T + "| INFO  |", "ActividadIAP :: querySkuDetailsLanzamiento :: doWork :: " +
                                "Como <<response>> es igual a 0, cargo en un ArrayList el <<DETAILS_LIST>>: " + responseList);
                        // Entries are independent: a bad entry is caught and the loop moves on to
                        // the next one.
                        for (String thisResponse1 : responseList) {
                            thisResponse = thisResponse1;
                            JSONObject object;
                            try {
                                object = new JSONObject(thisResponse);
                                productIdSKU = object.getString("productId");
                                price = object.getString("price");
                                // subscriptionPeriod and freeTrialPeriod are read with getString,
                                // which throws when a key is absent. Such an entry is skipped
                                // before its price is stored.
                                subscriptionPeriod = object.getString("subscriptionPeriod");
                                freeTrialPeriod = object.getString("freeTrialPeriod");
                                description = object.getString("description");
                                title = object.getString("title");

                                Log.i(T + "| INFO  |", "ActividadIAP :: querySkuDetailsLanzamiento :: doWork :: " +
                                        "\nthisResponse: " + thisResponse +
                                        "\n         sku: " + productIdSKU +
                                        "\n       price: " + price);

                                // Example: an entry whose productId is
                                // suscripcion_anual_lanzamiento fills slots 0 to 2, and
                                // suscripcion_mensual_lanzamiento fills 3 to 5. Any other ID is
                                // ignored.
                                if (productIdSKU.equals(SUSCRIPCION_ANUAL_LANZAMIENTO_ID)) {
                                    Log.i(T + "| INFO  |", "ActividadIAP :: querySkuDetailsLanzamiento :: doWork :: " +
                                            "Como sku es igual a <<SUSCRIPCION_MENSUAL_LANZAMIENTO_ID>>, " +
                                            "cargo el Array <<pricingArray[0]>> con price");
                                    strings[0] = price;
                                    strings[1] = title;
                                    strings[2] = description;
                                } else if (productIdSKU.equals(SUSCRIPCION_MENSUAL_LANZAMIENTO_ID)) {
                                    Log.i(T + "| INFO  |", "ActividadIAP :: querySkuDetailsLanzamiento :: doWork :: " +
                                            "Como sku es igual a <<SUSCRIPCION_ANUAL_LANZAMIENTO_ID>>, " +
                                            "cargo el Array <<pricingArray[1]>> con price");
                                    strings[3] = price;
                                    strings[4] = title;
                                    strings[5] = description;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                return strings;
            }

            @Override
            protected void thenDoUiRelatedWork(String[] result) {
                Log.i(T + "| INFO  |", "ActividadIAP :: querySkuDetailsLanzamiento :: " +
                        "thenDoUiRelatedWork :: Se setean las vistas de texto con los valores del strings");
                // thenDoUiRelatedWork runs on the UI thread, so the views can be set here. Slot 3
                // holds the monthly price and slot 0 the annual price.
                priceIAPmonth.setText(result[3]);
                priceIAPyear.setText(result[0]);

            }

            @Override
            protected void onProgressUpdate(Integer integer) {
            }

        });
    }

    /**
     * Same flow as the LANZAMIENTO query but for the PROMO pair; its log entries carry the
     * querySkuDetailsLanzamiento label.
     */
    private void querySkuDetailsPromocion() {
        Log.i(T + "| INFO  |", "ActividadIAP :: querySkuDetailsLanzamiento :: Iniciado.");
        Needle.onBackgroundThread().execute(new UiRelatedProgressTask<String[], Integer>() {
            @Override
            protected String[] doWork() {
                Log.i(T + "| INFO  |", "ActividadIAP :: querySkuDetailsLanzamiento :: " +
                        "doWork :: Se realizan las tareas en un thread en background");
                Log.i(T + "| INFO  |", "ActividadIAP :: querySkuDetailsLanzamiento :: " +
                        "doWork :: Se inicializan variables");
                String[] strings = new String[6];
                final ArrayList<String> skuList = new ArrayList<>();
                Log.i(T + "| INFO  |", "ActividadIAP :: querySkuDetailsLanzamiento :: " +
                        "doWork :: Añadidos los IDs de los SKU a un ArrayList");
                // Annual PROMO first, monthly second; each entry is matched by productId.
                skuList.add(SUSCRIPCION_ANUAL_PROMO_ID);
                skuList.add(SUSCRIPCION_MENSUAL_PROMO_ID);
                Log.i(T + "| INFO  |", "ActividadIAP :: querySkuDetailsLanzamiento :: " +
                        "doWork :: Se crea un Bundle y se le pasan los datos del ArrayList con los IDs de los SKU");
                Bundle querySkus = new Bundle();
                querySkus.putStringArrayList("ITEM_ID_LIST", skuList);
                Log.i(T + "| INFO  |", "ActividadIAP :: querySkuDetailsLanzamiento :: doWork :: " +
                        "\n  skuList: " + skuList +
                        "\nquerySkus: " + querySkus);

                Bundle skuDetails = null;
                try {
                    Log.i(T + "| INFO  |", "ActividadIAP :: querySkuDetailsLanzamiento :: doWork :: " +
                            "El getPackageName(): " + getPackageName());
                    // Blocking IPC run in doWork, and it needs a connected mService.
                    skuDetails = mService.getSkuDetails(3, getPackageName(), "subs", querySkus);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    Log.i(T + "| INFO  |", "ActividadIAP :: querySkuDetailsLanzamiento :: doWork :: " +
                            "Error al inicializar Bundle con detalles de SKU. Error: " + e);
                }

                String thisResponse = null;
                String price;
                String description;
                String title;
                String productIdSKU;
                String subscriptionPeriod = null;
                String freeTrialPeriod = null;

                // A null bundle or a nonzero RESPONSE_CODE leaves every slot null and both views
                // empty.
                if (skuDetails != null) {
                    int response = skuDetails.getInt("RESPONSE_CODE");
                    Log.i(T + "| INFO  |", "ActividadIAP :: querySkuDetailsLanzamiento :: doWork :: " +
                            "traigo con el Bundle de detalles de SKU el <<RESPONSE_CODE>>: " + response);

                    Log.w(T + getLineNumber() + " | INFO  |", "ActividadIAP :: querySkuDetailsLanzamiento :: doWork :: "+
                            "response => " + response);

                    if (response == 0) {
                        ArrayList<String> responseList = skuDetails.getStringArrayList("DETAILS_LIST");
                        Log.i(T + "| INFO  |", "ActividadIAP :: querySkuDetailsLanzamiento :: doWork :: " +
                                "Como <<response>> es igual a 0, cargo en un ArrayList el <<DETAILS_LIST>>: " + responseList);
                        for (String thisResponse1 : responseList) {
                            thisResponse = thisResponse1;
                            JSONObject object;
                            try {
                                object = new JSONObject(thisResponse);
                                productIdSKU = object.getString("productId");
                                price = object.getString("price");
                                // These two getString calls throw when the key is absent, so such
                                // an entry is skipped.
                                subscriptionPeriod = object.getString("subscriptionPeriod");
                                freeTrialPeriod = object.getString("freeTrialPeriod");
                                description = object.getString("description");
                                title = object.getString("title");

                                Log.i(T + "| INFO  |", "ActividadIAP :: querySkuDetailsLanzamiento :: doWork :: " +
                                        "\nthisResponse: " + thisResponse +
                                        "\n         sku: " + productIdSKU +
                                        "\n       price: " + price);

                                // A suscripcion_anual_promo entry fills slots 0 to 2 and
                                // suscripcion_mensual_promo fills 3 to 5.
                                if (productIdSKU.equals(SUSCRIPCION_ANUAL_PROMO_ID)) {
                                    Log.i(T + "| INFO  |", "ActividadIAP :: querySkuDetailsLanzamiento :: doWork :: " +
                                            "Como sku es igual a <<SUSCRIPCION_MENSUAL_LANZAMIENTO_ID>>, " +
                                            "cargo el Array <<pricingArray[0]>> con price");
                                    strings[0] = price;
                                    strings[1] = title;
                                    strings[2] = description;
                                } else if (productIdSKU.equals(SUSCRIPCION_MENSUAL_PROMO_ID)) {
                                    Log.i(T + "| INFO  |", "ActividadIAP :: querySkuDetailsLanzamiento :: doWork :: " +
                                            "Como sku es igual a <<SUSCRIPCION_ANUAL_LANZAMIENTO_ID>>, " +
                                            "cargo el Array <<pricingArray[1]>> con price");
                                    strings[3] = price;
                                    strings[4] = title;
                                    strings[5] = description;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                return strings;
            }

            @Override
            protected void thenDoUiRelatedWork(String[] result) {
                Log.i(T + "| INFO  |", "ActividadIAP :: querySkuDetailsLanzamiento :: " +
                        "thenDoUiRelatedWork :: Se setean las vistas de texto con los valores del strings");
                // On the UI thread, the monthly price goes to priceIAPmonth and the annual price
                // to priceIAPyear.
                priceIAPmonth.setText(result[3]);
                priceIAPyear.setText(result[0]);

            }

            @Override
            protected void onProgressUpdate(Integer integer) {
            }

        });
    }

    /**
     * Same flow for the COMPLETA pair, requested when tier 1 lacks inventory details.
     */
    private void querySkuDetailsCompleta() {
        Log.i(getLineNumber() + " | "+T + "| INFO  |", "ActividadIAP :: querySkuDetailsCompleta :: Iniciado.");
        Needle.onBackgroundThread().execute(new UiRelatedProgressTask<String[], Integer>() {
            @Override
            protected String[] doWork() {
                Log.i(getLineNumber() + " | "+T + "| INFO  |", "ActividadIAP :: querySkuDetailsCompleta :: " +
                        "doWork :: Se realizan las tareas en un thread en background");
                Log.i(getLineNumber() + " | "+T + "| INFO  |", "ActividadIAP :: querySkuDetailsCompleta :: " +
                        "doWork :: Se inicializan variables");
                String[] strings = new String[6];
                final ArrayList<String> skuList = new ArrayList<>();
                Log.i(getLineNumber() + " | "+T + "| INFO  |", "ActividadIAP :: querySkuDetailsCompleta :: " +
                        "doWork :: Añadidos los IDs de los SKU a un ArrayList");
                // Annual COMPLETA first, monthly second; entries are matched by productId.
                skuList.add(SUSCRIPCION_ANUAL_COMPLETA_ID);
                skuList.add(SUSCRIPCION_MENSUAL_COMPLETA_ID);
                Log.i(getLineNumber() + " | "+T + "| INFO  |", "ActividadIAP :: querySkuDetailsCompleta :: " +
                        "doWork :: Se crea un Bundle y se le pasan los datos del ArrayList con los IDs de los SKU");
                Bundle querySkus = new Bundle();
                querySkus.putStringArrayList("ITEM_ID_LIST", skuList);
                Log.i(getLineNumber() + " | "+T + "| INFO  |", "ActividadIAP :: querySkuDetailsCompleta :: doWork :: " +
                        "\n  skuList: " + skuList +
                        "\nquerySkus: " + querySkus);

                Bundle skuDetails = null;
                try {
                    Log.i(getLineNumber() + " | "+T + "| INFO  |", "ActividadIAP :: querySkuDetailsCompleta :: doWork :: " +
                            "El getPackageName(): " + getPackageName());

                    // Blocking IPC run in doWork, and it needs a connected mService.
                    skuDetails = mService.getSkuDetails(3, getPackageName(), "subs", querySkus);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    Log.i(getLineNumber() + " | "+T + "| INFO  |", "ActividadIAP :: querySkuDetailsCompleta :: doWork :: " +
                            "Error al inicializar Bundle con detalles de SKU. Error: " + e);
                }

                String thisResponse = null;
                String price;
                String description;
                String title;
                String productIdSKU;
                String subscriptionPeriod = null;
                String freeTrialPeriod = null;

                // A null bundle or a nonzero RESPONSE_CODE leaves every slot null.
                if (skuDetails != null) {
                    int response = skuDetails.getInt("RESPONSE_CODE");
                    Log.i(getLineNumber() + " | "+T + "| INFO  |", "ActividadIAP :: querySkuDetailsCompleta :: doWork :: " +
                            "traigo con el Bundle de detalles de SKU el <<RESPONSE_CODE>>: " + response);

                    Log.w(getLineNumber() + " | "+T + " | INFO  |", "ActividadIAP :: querySkuDetailsCompleta :: doWork :: "+
                            "response => " + response);

                    if (response == 0) {
                        ArrayList<String> responseList = skuDetails.getStringArrayList("DETAILS_LIST");
                        Log.i(getLineNumber() + " | "+T + "| INFO  |", "ActividadIAP :: querySkuDetailsCompleta :: doWork :: " +
                                "Como <<response>> es igual a 0, cargo en un ArrayList el <<DETAILS_LIST>>: " + responseList);
                        for (String thisResponse1 : responseList) {
                            thisResponse = thisResponse1;
                            JSONObject object;
                            try {
                                object = new JSONObject(thisResponse);
                                productIdSKU = object.getString("productId");
                                price = object.getString("price");
                                // subscriptionPeriod and freeTrialPeriod are required here; an
                                // entry without them is skipped.
                                subscriptionPeriod = object.getString("subscriptionPeriod");
                                freeTrialPeriod = object.getString("freeTrialPeriod");
                                description = object.getString("description");
                                title = object.getString("title");
                                Log.i(getLineNumber() + " | "+T + "| INFO  |", "ActividadIAP :: querySkuDetailsCompleta :: doWork :: " +
                                        "\nthisResponse: " + thisResponse +
                                        "\n         sku: " + productIdSKU +
                                        "\n       price: " + price);

                                // A suscripcion_anual_completa entry fills slots 0 to 2 and
                                // suscripcion_mensual_completa fills 3 to 5.
                                if (productIdSKU.equals(SUSCRIPCION_ANUAL_COMPLETA_ID)) {
                                    Log.i(getLineNumber() + " | "+T + "| INFO  |", "ActividadIAP :: querySkuDetailsCompleta :: doWork :: " +
                                            "Como sku es igual a <<SUSCRIPCION_ANUAL_COMPLETA_ID>>, " +
                                            "cargo el Array <<pricingArray[0]>> con price");
                                    strings[0] = price;
                                    strings[1] = title;
                                    strings[2] = description;
                                } else if (productIdSKU.equals(SUSCRIPCION_MENSUAL_COMPLETA_ID)) {
                                    Log.i(getLineNumber() + " | "+T + "| INFO  |", "ActividadIAP :: querySkuDetailsCompleta :: doWork :: " +
                                            "Como sku es igual a <<SUSCRIPCION_MENSUAL_COMPLETA_ID>>, " +
                                            "cargo el Array <<pricingArray[1]>> con price");
                                    strings[3] = price;
                                    strings[4] = title;
                                    strings[5] = description;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                return strings;
            }

            @Override
            protected void thenDoUiRelatedWork(String[] result) {
                Log.i(getLineNumber() + " | "+T + "| INFO  |", "ActividadIAP :: querySkuDetailsCompleta :: " +
                        "thenDoUiRelatedWork :: Se setean las vistas de texto con los valores del strings");
                // Monthly slot 3 and annual slot 0 go to the first pair of price views.
                priceIAPmonth.setText(result[3]);
                priceIAPyear.setText(result[0]);

            }

            @Override
            protected void onProgressUpdate(Integer integer) {
            }

        });
    }

    /**
     * Fetches the _1 pair for the first pair of price views. It reads only productId, price,
     * description and title, so entries without subscriptionPeriod or freeTrialPeriod are still
     * used.
     */
    private void querySkuDetails1() {
        Log.i(getLineNumber() + " | "+T + "| INFO  |", "ActividadIAP :: querySkuDetails1 :: Iniciado.");
        Needle.onBackgroundThread().execute(new UiRelatedProgressTask<String[], Integer>() {
            @Override
            protected String[] doWork() {
                Log.i(getLineNumber() + " | "+T + "| INFO  |", "ActividadIAP :: querySkuDetails1 :: doWork.");
                String[] strings = new String[6];
                final ArrayList<String> skuList = new ArrayList<>();
                // Annual _1 first, monthly _1 second; entries are matched by productId.
                skuList.add(SUSCRIPCION_ANUAL_1);
                skuList.add(SUSCRIPCION_MENSUAL_1);
                Bundle querySkus = new Bundle();
                querySkus.putStringArrayList("ITEM_ID_LIST", skuList);

                Bundle skuDetails = null;
                try {
                    Log.i(getLineNumber() + " | "+T + "| INFO  |", "ActividadIAP :: querySkuDetails1 :: mService.getSkuDetails.");
                    // Blocking IPC run in doWork, and it needs a connected mService.
                    skuDetails = mService.getSkuDetails(3, getPackageName(), "subs", querySkus);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }

                String thisResponse = null;
                String productIdSKU;
                String price;
                String description;
                String title;


                // A null bundle or a nonzero RESPONSE_CODE returns all nulls.
                if (skuDetails != null) {
                    int response = skuDetails.getInt("RESPONSE_CODE");

                    if (response == 0) {
                        ArrayList<String> responseList = skuDetails.getStringArrayList("DETAILS_LIST");

                        for (String thisResponse1 : responseList) {
                            thisResponse = thisResponse1;
                            JSONObject object;
                            try {
                                object = new JSONObject(thisResponse);
                                productIdSKU = object.getString("productId");
                                price = object.getString("price");
                                description = object.getString("description");
                                title = object.getString("title");

                                // A mensual_completa_2020 entry fills slots 3 to 5 and
                                // suscripcion_anual_completa_2020 fills 0 to 2.
                                if (productIdSKU.equals(SUSCRIPCION_ANUAL_1)) {
                                    Log.i(getLineNumber() + " | "+T + "| INFO  |", "ActividadIAP :: querySkuDetails1 :: doWork :: " +
                                            "Como sku es igual a <<SUSCRIPCION_ANUAL_1>>, " +
                                            "cargo el Array <<pricingArray[0]>> con price");
                                    strings[0] = price;
                                    strings[1] = title;
                                    strings[2] = description;

                                } else if (productIdSKU.equals(SUSCRIPCION_MENSUAL_1)) {
                                    Log.i(getLineNumber() + " | "+T + "| INFO  |", "ActividadIAP :: querySkuDetails1 :: doWork :: " +
                                            "Como sku es igual a <<SUSCRIPCION_MENSUAL_1>>, " +
                                            "cargo el Array <<pricingArray[0]>> con price");
                                    strings[3] = price;
                                    strings[4] = title;
                                    strings[5] = description;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                return strings;
            }

            @Override
            protected void thenDoUiRelatedWork(String[] result) {
                // The monthly price goes to priceIAPmonth and the annual price to priceIAPyear, on
                // the UI thread.
                priceIAPmonth.setText(result[3]);
                priceIAPyear.setText(result[0]);
                Log.i(getLineNumber() + " | "+T + "| INFO  |", "ActividadIAP :: querySkuDetails1 :: " +
                        "thenDoUiRelatedWork :: priceMonth = " + result[3]  + " priceAnual = " +  result[0] );
            }

            @Override
            protected void onProgressUpdate(Integer integer) {
            }
        });
    }

    /**
     * Fetches the _2 pair (tier 5) for the first pair of price views, with the same four-field
     * parsing as querySkuDetails1.
     */
    private void querySkuDetails2() {
        Needle.onBackgroundThread().execute(new UiRelatedProgressTask<String[], Integer>() {
            @Override
            protected String[] doWork() {
                String[] strings = new String[6];

                final ArrayList<String> skuList = new ArrayList<>();
                skuList.add(SUSCRIPCION_ANUAL_2);
                skuList.add(SUSCRIPCION_MENSUAL_2);
                Bundle querySkus = new Bundle();
                querySkus.putStringArrayList("ITEM_ID_LIST", skuList);

                Bundle skuDetails = null;
                try {
                    // Blocking IPC in doWork; a RemoteException leaves the bundle null and the
                    // array all null.
                    skuDetails = mService.getSkuDetails(3, getPackageName(), "subs", querySkus);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }

                String thisResponse = null;
                String productIdSKU;
                String price;
                String description;
                String title;


                if (skuDetails != null) {
                    int response = skuDetails.getInt("RESPONSE_CODE");
                    if (response == 0) {
                        ArrayList<String> responseList = skuDetails.getStringArrayList("DETAILS_LIST");

                        for (String thisResponse1 : responseList) {
                            thisResponse = thisResponse1;
                            JSONObject object;
                            try {
                                object = new JSONObject(thisResponse);
                                productIdSKU = object.getString("productId");
                                price = object.getString("price");
                                description = object.getString("description");
                                title = object.getString("title");

                                // A suscripcion_anual_2 entry fills slots 0 to 2 and
                                // suscripcion_mensual_2 fills 3 to 5.
                                if (productIdSKU.equals(SUSCRIPCION_ANUAL_2)) {

                                    strings[0] = price;
                                    strings[1] = title;
                                    strings[2] = description;

                                } else if (productIdSKU.equals(SUSCRIPCION_MENSUAL_2)) {

                                    strings[3] = price;
                                    strings[4] = title;
                                    strings[5] = description;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                return strings;
            }

            @Override
            protected void thenDoUiRelatedWork(String[] result) {
                // Monthly slot 3 and annual slot 0 are shown on the UI thread.
                priceIAPmonth.setText(result[3]);
                priceIAPyear.setText(result[0]);
            }

            @Override
            protected void onProgressUpdate(Integer integer) {
            }

        });
    }

    /**
     * Fetches the _3 pair (tier 6) for the first pair of price views, with the same four-field
     * parsing.
     */
    private void querySkuDetails3() {
        Needle.onBackgroundThread().execute(new UiRelatedProgressTask<String[], Integer>() {
            @Override
            protected String[] doWork() {
                String[] strings = new String[6];

                final ArrayList<String> skuList = new ArrayList<>();
                skuList.add(SUSCRIPCION_ANUAL_3);
                skuList.add(SUSCRIPCION_MENSUAL_3);
                Bundle querySkus = new Bundle();
                querySkus.putStringArrayList("ITEM_ID_LIST", skuList);

                Bundle skuDetails = null;
                try {
                    // Blocking IPC in doWork; a RemoteException leaves the bundle null and the
                    // array all null.
                    skuDetails = mService.getSkuDetails(3, getPackageName(), "subs", querySkus);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }

                String thisResponse = null;
                String productIdSKU;
                String price;
                String description;
                String title;


                if (skuDetails != null) {
                    int response = skuDetails.getInt("RESPONSE_CODE");
                    if (response == 0) {
                        ArrayList<String> responseList = skuDetails.getStringArrayList("DETAILS_LIST");

                        for (String thisResponse1 : responseList) {
                            thisResponse = thisResponse1;
                            JSONObject object;
                            try {
                                object = new JSONObject(thisResponse);
                                productIdSKU = object.getString("productId");
                                price = object.getString("price");
                                description = object.getString("description");
                                title = object.getString("title");

                                // A suscripcion_anual_3 entry fills slots 0 to 2 and
                                // suscripcion_mensual_3 fills 3 to 5.
                                if (productIdSKU.equals(SUSCRIPCION_ANUAL_3)) {

                                    strings[0] = price;
                                    strings[1] = title;
                                    strings[2] = description;

                                } else if (productIdSKU.equals(SUSCRIPCION_MENSUAL_3)) {

                                    strings[3] = price;
                                    strings[4] = title;
                                    strings[5] = description;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                return strings;
            }

            @Override
            protected void thenDoUiRelatedWork(String[] result) {
                // Monthly slot 3 and annual slot 0 are shown on the UI thread.
                priceIAPmonth.setText(result[3]);
                priceIAPyear.setText(result[0]);
            }

            @Override
            protected void onProgressUpdate(Integer integer) {
            }

        });
    }

    /**
     * Fetches the _4 pair (tier 7) for the first pair of price views, with the same four-field
     * parsing.
     */
    private void querySkuDetails4() {
        Needle.onBackgroundThread().execute(new UiRelatedProgressTask<String[], Integer>() {
            @Override
            protected String[] doWork() {
                String[] strings = new String[6];

                final ArrayList<String> skuList = new ArrayList<>();
                skuList.add(SUSCRIPCION_ANUAL_4);
                skuList.add(SUSCRIPCION_MENSUAL_4);
                Bundle querySkus = new Bundle();
                querySkus.putStringArrayList("ITEM_ID_LIST", skuList);

                Bundle skuDetails = null;
                try {
                    // Blocking IPC in doWork; a RemoteException leaves the bundle null and the
                    // array all null.
                    skuDetails = mService.getSkuDetails(3, getPackageName(), "subs", querySkus);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }

                String thisResponse = null;
                String productIdSKU;
                String price;
                String description;
                String title;


                if (skuDetails != null) {
                    int response = skuDetails.getInt("RESPONSE_CODE");
                    if (response == 0) {
                        ArrayList<String> responseList = skuDetails.getStringArrayList("DETAILS_LIST");

                        for (String thisResponse1 : responseList) {
                            thisResponse = thisResponse1;
                            JSONObject object;
                            try {
                                object = new JSONObject(thisResponse);
                                productIdSKU = object.getString("productId");
                                price = object.getString("price");
                                description = object.getString("description");
                                title = object.getString("title");

                                // A suscripcion_anual_4 entry fills slots 0 to 2 and
                                // suscripcion_mensual_4 fills 3 to 5.
                                if (productIdSKU.equals(SUSCRIPCION_ANUAL_4)) {

                                    strings[0] = price;
                                    strings[1] = title;
                                    strings[2] = description;

                                } else if (productIdSKU.equals(SUSCRIPCION_MENSUAL_4)) {

                                    strings[3] = price;
                                    strings[4] = title;
                                    strings[5] = description;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                return strings;
            }

            @Override
            protected void thenDoUiRelatedWork(String[] result) {
                // Monthly slot 3 and annual slot 0 are shown on the UI thread.
                priceIAPmonth.setText(result[3]);
                priceIAPyear.setText(result[0]);
            }

            @Override
            protected void onProgressUpdate(Integer integer) {
            }

        });
    }

    /**
     * Fetches the _5 pair (tier 8) for the first pair of price views, with the same four-field
     * parsing.
     */
    private void querySkuDetails5() {
        Needle.onBackgroundThread().execute(new UiRelatedProgressTask<String[], Integer>() {
            @Override
            protected String[] doWork() {
                String[] strings = new String[6];

                final ArrayList<String> skuList = new ArrayList<>();
                skuList.add(SUSCRIPCION_ANUAL_5);
                skuList.add(SUSCRIPCION_MENSUAL_5);
                Bundle querySkus = new Bundle();
                querySkus.putStringArrayList("ITEM_ID_LIST", skuList);

                Bundle skuDetails = null;
                try {
                    // Blocking IPC in doWork; a RemoteException leaves the bundle null and the
                    // array all null.
                    skuDetails = mService.getSkuDetails(3, getPackageName(), "subs", querySkus);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }

                String thisResponse = null;
                String productIdSKU;
                String price;
                String description;
                String title;


                if (skuDetails != null) {
                    int response = skuDetails.getInt("RESPONSE_CODE");
                    if (response == 0) {
                        ArrayList<String> responseList = skuDetails.getStringArrayList("DETAILS_LIST");

                        for (String thisResponse1 : responseList) {
                            thisResponse = thisResponse1;
                            JSONObject object;
                            try {
                                object = new JSONObject(thisResponse);
                                productIdSKU = object.getString("productId");
                                price = object.getString("price");
                                description = object.getString("description");
                                title = object.getString("title");

                                // A suscripcion_anual_5 entry fills slots 0 to 2 and
                                // suscripcion_mensual_5 fills 3 to 5.
                                if (productIdSKU.equals(SUSCRIPCION_ANUAL_5)) {

                                    strings[0] = price;
                                    strings[1] = title;
                                    strings[2] = description;

                                } else if (productIdSKU.equals(SUSCRIPCION_MENSUAL_5)) {

                                    strings[3] = price;
                                    strings[4] = title;
                                    strings[5] = description;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                return strings;
            }

            @Override
            protected void thenDoUiRelatedWork(String[] result) {
                // Monthly slot 3 and annual slot 0 are shown on the UI thread.
                priceIAPmonth.setText(result[3]);
                priceIAPyear.setText(result[0]);
            }

            @Override
            protected void onProgressUpdate(Integer integer) {
            }

        });
    }

    /**
     * Always queries the _1 pair, whatever the tier, and writes the result into the second pair of
     * price views. The inventory listener calls it alongside each tier-specific query, so both
     * pairs can be on screen at once.
     */
    private void querySkuDetails() {
        Log.i(getLineNumber() + " | "+T + "| INFO  |", "ActividadIAP :: querySkuDetails :: Iniciado.");
        Needle.onBackgroundThread().execute(new UiRelatedProgressTask<String[], Integer>() {
            @Override
            protected String[] doWork() {
                Log.i(getLineNumber() + " | "+T + "| INFO  |", "ActividadIAP :: querySkuDetails :: " +
                        "doWork :: Se realizan las tareas en un thread en background");
                Log.i(getLineNumber() + " | "+T + "| INFO  |", "ActividadIAP :: querySkuDetails :: " +
                        "doWork :: Se inicializan variables");
                String[] strings = new String[6];
                final ArrayList<String> skuList = new ArrayList<>();
                Log.i(getLineNumber() + " | "+T + "| INFO  |", "ActividadIAP :: querySkuDetails :: " +
                        "doWork :: Añadidos los IDs de los SKU a un ArrayList");
                // Annual _1 first, monthly _1 second; entries are matched by productId.
                skuList.add(SUSCRIPCION_ANUAL_1);
                skuList.add(SUSCRIPCION_MENSUAL_1);
                Log.i(getLineNumber() + " | "+T + "| INFO  |", "ActividadIAP :: querySkuDetails :: " +
                        "doWork :: Se crea un Bundle y se le pasan los datos del ArrayList con los IDs de los SKU");
                Bundle querySkus = new Bundle();
                querySkus.putStringArrayList("ITEM_ID_LIST", skuList);
                Log.i(getLineNumber() + " | "+T + "| INFO  |", "ActividadIAP :: querySkuDetails :: doWork :: " +
                        "\n  skuList: " + skuList +
                        "\nquerySkus: " + querySkus);

                Bundle skuDetails = null;
                try {
                    Log.i(getLineNumber() + " | "+T + "| INFO  |", "ActividadIAP :: querySkuDetails :: doWork :: " +
                            "El getPackageName(): " + getPackageName());

                    // Blocking IPC run in doWork, and it needs a connected mService.
                    skuDetails = mService.getSkuDetails(3, getPackageName(), "subs", querySkus);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    Log.i(getLineNumber() + " | "+T + "| INFO  |", "ActividadIAP :: querySkuDetails :: doWork :: " +
                            "Error al inicializar Bundle con detalles de SKU. Error: " + e);
                }

                String thisResponse = null;
                String price;
                String description;
                String title;
                String productIdSKU;
                String subscriptionPeriod = null;
                String freeTrialPeriod = null;

                // A null bundle or a nonzero RESPONSE_CODE leaves both second-pair views empty.
                if (skuDetails != null) {
                    int response = skuDetails.getInt("RESPONSE_CODE");
                    Log.i(getLineNumber() + " | "+T + "| INFO  |", "ActividadIAP :: querySkuDetails :: doWork :: " +
                            "traigo con el Bundle de detalles de SKU el <<RESPONSE_CODE>>: " + response);

                    Log.w(getLineNumber() + " | "+T + " | INFO  |", "ActividadIAP :: onActivityResult :: doWork :: "+
                            "response => " + response);

                    if (response == 0) {
                        ArrayList<String> responseList = skuDetails.getStringArrayList("DETAILS_LIST");
                        Log.i(getLineNumber() + " | "+T + "| INFO  |", "ActividadIAP :: querySkuDetails :: doWork :: " +
                                "Como <<response>> es igual a 0, cargo en un ArrayList el <<DETAILS_LIST>>: " + responseList);
                        for (String thisResponse1 : responseList) {
                            thisResponse = thisResponse1;
                            JSONObject object;
                            try {
                                object = new JSONObject(thisResponse);
                                productIdSKU = object.getString("productId");
                                price = object.getString("price");
                                // Unlike querySkuDetails1, this requires subscriptionPeriod and
                                // freeTrialPeriod, so an entry lacking either one is skipped and
                                // its slots stay null.
                                subscriptionPeriod = object.getString("subscriptionPeriod");
                                freeTrialPeriod = object.getString("freeTrialPeriod");
                                description = object.getString("description");
                                title = object.getString("title");

                                Log.i(getLineNumber() + " | "+T + "| INFO  |", "ActividadIAP :: querySkuDetails :: doWork :: " +
                                        "\nthisResponse: " + thisResponse +
                                        "\n         sku: " + productIdSKU +
                                        "\n       price: " + price);

                                // A suscripcion_anual_completa_2020 entry fills slots 0 to 2 and
                                // mensual_completa_2020 fills 3 to 5.
                                if (productIdSKU.equals(SUSCRIPCION_ANUAL_1)) {
                                    Log.i(getLineNumber() + " | "+T + "| INFO  |", "ActividadIAP :: querySkuDetails :: doWork :: " +
                                            "Como sku es igual a <<SUSCRIPCION_MENSUAL_LANZAMIENTO_ID>>, " +
                                            "cargo el Array <<pricingArray[0]>> con price");
                                    strings[0] = price;
                                    strings[1] = title;
                                    strings[2] = description;

                                } else if (productIdSKU.equals(SUSCRIPCION_MENSUAL_1)) {
                                    Log.i(getLineNumber() + " | "+T + "| INFO  |", "ActividadIAP :: querySkuDetails :: doWork :: " +
                                            "Como sku es igual a <<SUSCRIPCION_ANUAL_LANZAMIENTO_ID>>, " +
                                            "cargo el Array <<pricingArray[1]>> con price");
                                    strings[3] = price;
                                    strings[4] = title;
                                    strings[5] = description;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                return strings;
            }

            @Override
            protected void thenDoUiRelatedWork(String[] result) {
                // Writes to priceIAPmonth2 and priceIAPyear2, not to the first pair, so it never
                // overwrites the tier-specific prices.
                priceIAPmonth2.setText(result[3]);
                priceIAPyear2.setText(result[0]);
                Log.w(getLineNumber() + " | "+T + "| INFO  |", "ActividadIAP :: thenDoUiRelatedWork :: " +
                        "Se setean las vistas de texto con los valores del strings.  priceIAPmonth2.setText(strings[3]) = " + result[3] +
                        " priceIAPyear2.setText(strings[0]) = " + result[0]);
            }

            @Override
            protected void onProgressUpdate(Integer integer) {
            }

        });
    }

    /**
     * Fetches the Firebase UID on every call and caches the auth objects in fields. It requires a
     * signed-in user, because getUid is called on the current user without a null check. The
     * returned UID is both the buy-intent payload and the usuarios document ID.
     */
    private String getUserID() {
        mAuth = FirebaseAuth.getInstance();
        currentUser = mAuth.getCurrentUser();
        id1 = currentUser.getUid();
        return id1;
    }

}
