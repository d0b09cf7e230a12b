/*
 * Wraps the Google Play in-app billing service for subscriptions. Calls must go in order:
 * startSetup binds to the service, checks subscription support and sets mSetupDone on success.
 * queryInventoryAsync then reads owned subscriptions and their details on a background thread and
 * posts the result to the main thread. dispose unbinds, and the volatile mDisposed flag then
 * silences every pending callback. Only one query may run at a time, enforced by the synchronized
 * flagStartAsync and flagEndAsync pair. A purchase is kept only if verificarFirma confirms its
 * signature with the public key given to the constructor.
 */
package zendeto.com.acupoint10.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

/**
 * Ayudante de facturación sobre IInAppBillingService (In-app Billing v3), para suscripciones.
 *
 * Uso: new IabHelper(context, clavePublicaBase64), startSetup(listener) (se enlaza al servicio de
 * Google Play y comprueba que admite suscripciones), después queryInventoryAsync(listener) (lee en
 * un hilo de fondo las suscripciones que el usuario posee y sus detalles, y entrega el Inventory en
 * el hilo principal). Cada compra se verifica con la clave pública (SHA1withRSA): una compra cuya
 * firma no verifica no entra en el Inventory. dispose() suelta el servicio.
 */
public class IabHelper {
    /**
     * Prefix shared by every log tag in this class.
     */
    private static final String T = "SCH8--";

    // Códigos de respuesta del servicio (contrato v3)
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    /**
     * Returned when a query finds the service reference already cleared by a disconnect.
     */
    public static final int BILLING_RESPONSE_RESULT_SERVICE_UNAVAILABLE = 2;
    /**
     * Used when binding fails, when the binder is null, or when the service is not reachable on
     * the device.
     */
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

    // Códigos propios del ayudante
    public static final int IABHELPER_REMOTE_EXCEPTION = -1001;
    /**
     * Marks a reply whose Bundle lacks an expected list or carries RESPONSE_CODE of an unexpected
     * type.
     */
    public static final int IABHELPER_BAD_RESPONSE = -1002;

    /**
     * The only item type this helper queries; every service call passes it.
     */
    public static final String ITEM_TYPE_SUBS = "subs";

    /**
     * Billing API version sent with every service call.
     */
    private static final int API_VERSION = 3;
    /**
     * Upper bound on SKUs per getSkuDetails request; consultarDetalles splits longer lists into
     * batches of this size.
     */
    private static final int MAX_SKUS_POR_CONSULTA = 20;

    private static final String RESPONSE_CODE = "RESPONSE_CODE";
    private static final String RESPONSE_GET_SKU_DETAILS_LIST = "DETAILS_LIST";
    private static final String RESPONSE_INAPP_ITEM_LIST = "INAPP_PURCHASE_ITEM_LIST";
    private static final String RESPONSE_INAPP_PURCHASE_DATA_LIST = "INAPP_PURCHASE_DATA_LIST";
    private static final String RESPONSE_INAPP_SIGNATURE_LIST = "INAPP_DATA_SIGNATURE_LIST";
    /**
     * Present in a getPurchases reply when more purchases remain; it is passed back to fetch the
     * next page.
     */
    private static final String INAPP_CONTINUATION_TOKEN = "INAPP_CONTINUATION_TOKEN";
    private static final String GET_SKU_DETAILS_ITEM_LIST = "ITEM_ID_LIST";

    /**
     * setPackage limits the binding intent to the Play Store package, so only that package's
     * service can answer it.
     */
    private static final String ACCION_SERVICIO = "com.android.vending.billing.InAppBillingService.BIND";
    private static final String PAQUETE_PLAY_STORE = "com.android.vending";

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    /** Se lanza al pedir una operación asíncrona mientras otra sigue en curso. */
    public static class IabAsyncInProgressException extends Exception {
        private static final long serialVersionUID = 1L;

        public IabAsyncInProgressException(String message) {
            super(message);
        }
    }

    /**
     * The application context is used when available, so the service binding is tied to the
     * application rather than to the caller's Activity.
     */
    private final Context mContext;
    private final String mSignatureBase64;
    /**
     * Used to post results and setup callbacks to the main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * The connection callbacks and dispose write it and the query path reads it, hence volatile.
     */
    private volatile IInAppBillingService mService;
    private ServiceConnection mServiceConn;
    /**
     * Set only after isBillingSupported answers OK; queryInventoryAsync refuses to run before
     * that.
     */
    private boolean mSetupDone = false;
    /**
     * Checked by entregar and by the posted query callback, so a disposed helper calls no
     * listener.
     */
    private volatile boolean mDisposed = false;
    /**
     * Read and written only inside the synchronized flag methods; mAsyncOperation names the
     * running operation for the exception message.
     */
    private boolean mAsyncInProgress = false;
    private String mAsyncOperation = "";

    public IabHelper(Context ctx, String base64PublicKey) {
        // Falls back to the given context when getApplicationContext returns null.
        mContext = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        mSignatureBase64 = base64PublicKey;
        Log.i(T + "| INFO  |", "IabHelper :: IabHelper :: Ayudante creado.");
    }

    /**
     * Se enlaza al servicio de facturación de Google Play y comprueba que admite suscripciones.
     * El listener se llama en el hilo principal.
     */
    public void startSetup(final OnIabSetupFinishedListener listener) {
        checkNotDisposed();
        // Rejects a second setup both after success and while a binding is pending, because
        // mServiceConn is assigned before binding starts.
        if (mSetupDone || mServiceConn != null) {
            throw new IllegalStateException("IabHelper ya está configurado.");
        }
        Log.i(T + "| INFO  |", "IabHelper :: startSetup :: Enlazando con el servicio de facturación.");

        mServiceConn = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                // A connection that arrives after dispose is ignored.
                if (mDisposed) return;
                IInAppBillingService service = IInAppBillingService.Stub.asInterface(binder);
                if (service == null) {
                    Log.e(T + "| ERROR |", "IabHelper :: onServiceConnected :: El servicio no dio un binder.");
                    entregar(listener, new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                            "El servicio de facturación no está disponible."));
                    return;
                }
                mService = service;
                String packageName = mContext.getPackageName();
                try {
                    // Checks support for subscriptions because every later call uses
                    // ITEM_TYPE_SUBS; any non-OK code reaches the listener unchanged.
                    int response = service.isBillingSupported(API_VERSION, packageName, ITEM_TYPE_SUBS);
                    if (response != BILLING_RESPONSE_RESULT_OK) {
                        Log.w(T + "| WARN  |", "IabHelper :: onServiceConnected :: " +
                                "Suscripciones no disponibles, respuesta: " + response);
                        entregar(listener, new IabResult(response,
                                "El servicio de facturación no admite suscripciones."));
                        return;
                    }
                } catch (RemoteException e) {
                    Log.e(T + "| ERROR |", "IabHelper :: onServiceConnected :: RemoteException: " + e);
                    entregar(listener, new IabResult(IABHELPER_REMOTE_EXCEPTION,
                            "Error al comprobar la facturación."));
                    return;
                }
                // Only this path sets mSetupDone; every failure path returns before it.
                mSetupDone = true;
                Log.i(T + "| INFO  |", "IabHelper :: onServiceConnected :: Configuración terminada.");
                entregar(listener, new IabResult(BILLING_RESPONSE_RESULT_OK, "Configuración correcta."));
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                Log.w(T + "| WARN  |", "IabHelper :: onServiceDisconnected :: Servicio desconectado.");
                // Clearing the reference makes a later queryInventoryAsync report
                // SERVICE_UNAVAILABLE. mSetupDone stays true, so the query is still allowed.
                mService = null;
            }
        };

        Intent serviceIntent = new Intent(ACCION_SERVICIO);
        serviceIntent.setPackage(PAQUETE_PLAY_STORE);
        boolean enlazado;
        try {
            // bindService returns false when nothing matches the intent and may throw
            // SecurityException; both cases end as BILLING_UNAVAILABLE.
            enlazado = mContext.bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);
        } catch (SecurityException e) {
            Log.e(T + "| ERROR |", "IabHelper :: startSetup :: No se pudo enlazar: " + e);
            enlazado = false;
        }
        if (!enlazado) {
            // Clearing the connection means dispose has nothing to unbind, and startSetup may be
            // called again.
            mServiceConn = null;
            entregar(listener, new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                    "El servicio de facturación no está disponible en el dispositivo."));
        }
    }

    /**
     * Lee en un hilo de fondo las suscripciones que el usuario posee (con firma válida) y los
     * detalles de esos productos; entrega el resultado al listener en el hilo principal.
     */
    public void queryInventoryAsync(final QueryInventoryFinishedListener listener)
            throws IabAsyncInProgressException {
        checkNotDisposed();
        if (!mSetupDone) {
            throw new IllegalStateException("IabHelper no está configurado: llame antes a startSetup.");
        }
        // Throws IabAsyncInProgressException while an earlier query runs. The flag is cleared only
        // in the main-thread callback below, so a new query can start once the previous listener
        // is reached.
        flagStartAsync("refresh inventory");
        // The service is read once here, and a disconnect after this point is not seen by the
        // background thread.
        final IInAppBillingService service = mService;
        final String packageName = mContext.getPackageName();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Inventory inv = new Inventory();
                IabResult result;
                if (service == null) {
                    result = new IabResult(BILLING_RESPONSE_RESULT_SERVICE_UNAVAILABLE,
                            "El servicio de facturación se desconectó.");
                } else {
                    // Details are requested only after purchases succeed, because they are fetched
                    // for the owned SKUs collected in inv.
                    result = consultarCompras(service, packageName, inv);
                    if (result.isSuccess()) {
                        result = consultarDetalles(service, packageName, inv);
                    }
                }
                final IabResult resultado = result;
                Log.i(T + "| INFO  |", "IabHelper :: queryInventoryAsync :: " + resultado);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The flag is cleared before the listener runs, even after dispose, so the
                        // listener may start another query from inside its callback.
                        flagEndAsync();
                        if (!mDisposed && listener != null) {
                            listener.onQueryInventoryFinished(resultado, inv);
                        }
                    }
                });
            }
        }, "IabHelper-inventario").start();
    }

    /** Suelta el servicio; después de esto el ayudante ya no sirve ni llama a ningún listener. */
    public void dispose() {
        Log.i(T + "| INFO  |", "IabHelper :: dispose :: Liberando el ayudante.");
        // Set first so that callbacks already queued to the main thread see it and stay silent.
        mDisposed = true;
        mSetupDone = false;
        if (mServiceConn != null) {
            try {
                // unbindService throws IllegalArgumentException for a connection that is not
                // bound; that is logged and ignored.
                mContext.unbindService(mServiceConn);
            } catch (IllegalArgumentException e) {
                Log.w(T + "| WARN  |", "IabHelper :: dispose :: " + e);
            }
            mServiceConn = null;
        }
        mService = null;
    }

    /**
     * true si signature (Base64) es la firma SHA1withRSA de signedData con la clave pública
     * base64PublicKey (X.509, Base64). Cualquier dato ausente o mal formado da false.
     */
    public static boolean verificarFirma(String base64PublicKey, String signedData, String signature) {
        // TextUtils.isEmpty also covers null, so any missing input returns false without touching
        // the key.
        if (TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signedData)
                || TextUtils.isEmpty(signature)) {
            return false;
        }
        try {
            byte[] clave = Base64.decode(base64PublicKey, Base64.DEFAULT);
            PublicKey publicKey = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(clave));
            Signature sig = Signature.getInstance("SHA1withRSA");
            sig.initVerify(publicKey);
            // The data is hashed as UTF-8 bytes, so the JSON string must be exactly the one the
            // service returned.
            sig.update(signedData.getBytes(StandardCharsets.UTF_8));
            return sig.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (Exception e) {
            // clave o firma mal formadas (IllegalArgumentException, InvalidKeySpecException,
            // SignatureException...): no verifica
            return false;
        }
    }

    // ---------------------------------------------------------------------------------------------

    private IabResult consultarCompras(IInAppBillingService service, String packageName, Inventory inv) {
        // A null token asks for the first page, and each reply's token selects the next.
        String continuationToken = null;
        do {
            Bundle ownedItems;
            try {
                ownedItems = service.getPurchases(API_VERSION, packageName, ITEM_TYPE_SUBS,
                        continuationToken);
            } catch (RemoteException e) {
                Log.e(T + "| ERROR |", "IabHelper :: consultarCompras :: RemoteException: " + e);
                return new IabResult(IABHELPER_REMOTE_EXCEPTION, "Error al leer las compras.");
            }
            if (ownedItems == null) {
                return new IabResult(IABHELPER_BAD_RESPONSE, "getPurchases no respondió.");
            }
            int response = getResponseCodeFromBundle(ownedItems);
            // Any non-OK code ends the read with that code. Purchases added from earlier pages
            // stay in inv, but the result is a failure.
            if (response != BILLING_RESPONSE_RESULT_OK) {
                return new IabResult(response, "Error al leer las compras.");
            }
            ArrayList<String> skus = ownedItems.getStringArrayList(RESPONSE_INAPP_ITEM_LIST);
            ArrayList<String> datos = ownedItems.getStringArrayList(RESPONSE_INAPP_PURCHASE_DATA_LIST);
            ArrayList<String> firmas = ownedItems.getStringArrayList(RESPONSE_INAPP_SIGNATURE_LIST);
            // The loop indexes the data and signature lists together, so their sizes must match;
            // skus is only checked for presence.
            if (skus == null || datos == null || firmas == null || datos.size() != firmas.size()) {
                return new IabResult(IABHELPER_BAD_RESPONSE,
                        "La respuesta de getPurchases no trae las listas esperadas.");
            }
            for (int i = 0; i < datos.size(); ++i) {
                String json = datos.get(i);
                String firma = firmas.get(i);
                // A failed signature skips that purchase only, so the page's other purchases are
                // still counted.
                if (!verificarFirma(mSignatureBase64, json, firma)) {
                    Log.w(T + "| WARN  |", "IabHelper :: consultarCompras :: " +
                            "Compra con firma NO válida, no se cuenta: " + json);
                    continue;
                }
                try {
                    // Signed JSON that fails to parse is logged and skipped the same way.
                    Purchase purchase = new Purchase(ITEM_TYPE_SUBS, json);
                    inv.addPurchase(purchase);
                    Log.i(T + "| INFO  |", "IabHelper :: consultarCompras :: Compra válida: " + purchase);
                } catch (JSONException e) {
                    Log.w(T + "| WARN  |", "IabHelper :: consultarCompras :: JSON de compra mal formado: " + e);
                }
            }
            continuationToken = ownedItems.getString(INAPP_CONTINUATION_TOKEN);
        } while (!TextUtils.isEmpty(continuationToken));
        return new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventario leído.");
    }

    private IabResult consultarDetalles(IInAppBillingService service, String packageName, Inventory inv) {
        // With no owned subscriptions the loop never runs, and the result is OK with no details.
        List<String> skus = inv.getAllOwnedSkus(ITEM_TYPE_SUBS);
        // Batches of 20: with 45 SKUs, desde takes 0, 20 and 40, giving the ranges [0,20), [20,40)
        // and [40,45); Math.min caps the last end at 45.
        for (int desde = 0; desde < skus.size(); desde += MAX_SKUS_POR_CONSULTA) {
            // subList returns a view, and copying it into an ArrayList gives putStringArrayList
            // the type it requires.
            ArrayList<String> lote = new ArrayList<>(
                    skus.subList(desde, Math.min(skus.size(), desde + MAX_SKUS_POR_CONSULTA)));
            Bundle query = new Bundle();
            query.putStringArrayList(GET_SKU_DETAILS_ITEM_LIST, lote);
            Bundle skuDetails;
            try {
                skuDetails = service.getSkuDetails(API_VERSION, packageName, ITEM_TYPE_SUBS, query);
            } catch (RemoteException e) {
                Log.e(T + "| ERROR |", "IabHelper :: consultarDetalles :: RemoteException: " + e);
                return new IabResult(IABHELPER_REMOTE_EXCEPTION, "Error al leer los detalles.");
            }
            if (skuDetails == null) {
                return new IabResult(IABHELPER_BAD_RESPONSE, "getSkuDetails no respondió.");
            }
            int response = getResponseCodeFromBundle(skuDetails);
            // A failing batch ends the read, while details from earlier batches stay in inv.
            if (response != BILLING_RESPONSE_RESULT_OK) {
                return new IabResult(response, "Error al leer los detalles.");
            }
            ArrayList<String> lista = skuDetails.getStringArrayList(RESPONSE_GET_SKU_DETAILS_LIST);
            if (lista == null) {
                return new IabResult(IABHELPER_BAD_RESPONSE,
                        "La respuesta de getSkuDetails no trae DETAILS_LIST.");
            }
            // A malformed entry is skipped, so it does not lose the rest of the batch.
            for (String json : lista) {
                try {
                    inv.addSkuDetails(new SkuDetails(json));
                } catch (JSONException e) {
                    Log.w(T + "| WARN  |", "IabHelper :: consultarDetalles :: JSON mal formado: " + e);
                }
            }
        }
        return new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventario leído.");
    }

    /** RESPONSE_CODE de un Bundle; según el contrato, si falta es OK. */
    @SuppressWarnings("deprecation")
    private static int getResponseCodeFromBundle(Bundle b) {
        // A missing code counts as OK. Integer and Long are accepted, and any other type becomes
        // IABHELPER_BAD_RESPONSE.
        Object o = b.get(RESPONSE_CODE);
        if (o == null) {
            return BILLING_RESPONSE_RESULT_OK;
        } else if (o instanceof Integer) {
            return (Integer) o;
        } else if (o instanceof Long) {
            // A Long is narrowed to int by dropping its high bits.
            return (int) ((Long) o).longValue();
        }
        Log.e(T + "| ERROR |", "IabHelper :: getResponseCodeFromBundle :: Tipo inesperado: "
                + o.getClass().getName());
        return IABHELPER_BAD_RESPONSE;
    }

    /**
     * Delivers a setup result on the main thread: directly when already there, otherwise posted.
     * The posted run checks mDisposed again because dispose may happen in between.
     */
    private void entregar(final OnIabSetupFinishedListener listener, final IabResult result) {
        if (listener == null || mDisposed) return;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.onIabSetupFinished(result);
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!mDisposed) listener.onIabSetupFinished(result);
                }
            });
        }
    }

    /**
     * synchronized makes the check and the set one step, so two callers cannot both start an
     * operation.
     */
    private synchronized void flagStartAsync(String operation) throws IabAsyncInProgressException {
        if (mAsyncInProgress) {
            throw new IabAsyncInProgressException("No se puede iniciar '" + operation
                    + "': '" + mAsyncOperation + "' sigue en curso.");
        }
        mAsyncOperation = operation;
        mAsyncInProgress = true;
    }

    private synchronized void flagEndAsync() {
        mAsyncOperation = "";
        mAsyncInProgress = false;
    }

    /**
     * startSetup and queryInventoryAsync call this first, so using the helper after dispose throws
     * IllegalStateException.
     */
    private void checkNotDisposed() {
        if (mDisposed) {
            throw new IllegalStateException("IabHelper ya fue liberado (dispose).");
        }
    }
}
