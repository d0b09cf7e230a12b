/*
 * Stand-in for the Play Store's side of In-app Billing v3: the service that the Play Store app
 * ("com.android.vending") binds for the Intent "com.android.vending.billing.InAppBillingService.BIND"
 * on a phone. It is not here, so this IInAppBillingService.Stub answers in its place, in process.
 *
 * It holds the store's product table for this app (the subscriptions ActividadIAP names, each with
 * its price, title, description and periods, answered in the SKU_DETAILS JSON shape) and the
 * purchases the user owns, NONE at start: it answers unpaid. getBuyIntent only hands back a
 * PendingIntent for a plain Intent naming the product (action ACCION_COMPRA, extras "sku", "type",
 * "developerPayload", "packageName"); nothing is bought by that. A purchase exists only after a
 * test's own call to agregarCompra(json, firma); IabHelper counts it only if the signature verifies
 * with the public key the app passes it (SHA1withRSA over the exact JSON string).
 *
 * The start and the tests register it for the bind Intent under Robolectric (Anfitrion).
 */
package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class TiendaPlayStub extends IInAppBillingService.Stub {

    /** Action of the Intent inside BUY_INTENT (the Play Store's purchase screen would answer it). */
    public static final String ACCION_COMPRA = "com.android.vending.billing.PURCHASE";

    private static final int OK = 0;
    private static final int ITEM_UNAVAILABLE = 4;

    private final Context mContext;

    /** productId -> JSON de SKU_DETAILS, en el orden de la tabla. */
    private final Map<String, JSONObject> mProductos = new LinkedHashMap<>();
    /** productId -> {datos de la compra, firma}: una por producto. Vacía al empezar. */
    private final Map<String, String[]> mCompras = new LinkedHashMap<>();

    public TiendaPlayStub(Context context) {
        mContext = context;

        // ActividadIAP: SUSCRIPCION_{MENSUAL,ANUAL}_COMPLETA_ID (control/suscripcion activa "1")
        producto("suscripcion_mensual_completa", "Suscripción mensual completa",
                "Todos los puntos y funciones, renovación mensual.", "US$2.99", "P1M");
        producto("suscripcion_anual_completa", "Suscripción anual completa",
                "Todos los puntos y funciones, renovación anual.", "US$24.99", "P1Y");
        // _LANZAMIENTO_ID (activa "2")
        producto("suscripcion_mensual_lanzamiento", "Suscripción mensual de lanzamiento",
                "Precio de lanzamiento, renovación mensual.", "US$1.99", "P1M");
        producto("suscripcion_anual_lanzamiento", "Suscripción anual de lanzamiento",
                "Precio de lanzamiento, renovación anual.", "US$16.99", "P1Y");
        // _PROMO_ID (activa "3")
        producto("suscripcion_mensual_promo", "Suscripción mensual promocional",
                "Precio promocional, renovación mensual.", "US$0.99", "P1M");
        producto("suscripcion_anual_promo", "Suscripción anual promocional",
                "Precio promocional, renovación anual.", "US$8.99", "P1Y");
        // SUSCRIPCION_{MENSUAL,ANUAL}_1 (activa "4"; también el precio completo que siempre se muestra)
        producto("mensual_completa_2020", "Suscripción mensual completa 2020",
                "Todos los puntos y funciones, renovación mensual.", "US$3.99", "P1M");
        producto("suscripcion_anual_completa_2020", "Suscripción anual completa 2020",
                "Todos los puntos y funciones, renovación anual.", "US$34.99", "P1Y");
        // _2 .. _5 (activa "5" .. "8")
        producto("suscripcion_mensual_2", "Suscripción mensual 2",
                "Renovación mensual.", "US$3.49", "P1M");
        producto("suscripcion_anual_2", "Suscripción anual 2",
                "Renovación anual.", "US$29.99", "P1Y");
        producto("suscripcion_mensual_3", "Suscripción mensual 3",
                "Renovación mensual.", "US$2.49", "P1M");
        producto("suscripcion_anual_3", "Suscripción anual 3",
                "Renovación anual.", "US$19.99", "P1Y");
        producto("suscripcion_mensual_4", "Suscripción mensual 4",
                "Renovación mensual.", "US$1.49", "P1M");
        producto("suscripcion_anual_4", "Suscripción anual 4",
                "Renovación anual.", "US$12.99", "P1Y");
        producto("suscripcion_mensual_5", "Suscripción mensual 5",
                "Renovación mensual.", "US$1.29", "P1M");
        producto("suscripcion_anual_5", "Suscripción anual 5",
                "Renovación anual.", "US$9.99", "P1Y");
    }

    private void producto(String sku, String titulo, String descripcion, String precio, String periodo) {
        try {
            JSONObject o = new JSONObject();
            o.put("productId", sku);
            o.put("type", "subs");
            o.put("price", precio);
            o.put("price_currency_code", "USD");
            o.put("title", titulo + " (Acupoint)");
            o.put("description", descripcion);
            o.put("subscriptionPeriod", periodo);
            o.put("freeTrialPeriod", "P7D");
            mProductos.put(sku, o);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Test-only: the user now owns this purchase. purchaseJson is the INAPP_PURCHASE_DATA string
     * (productId, packageName, orderId, purchaseTime, purchaseState, developerPayload,
     * purchaseToken, autoRenewing) and signature its Base64 SHA1withRSA signature; both are handed
     * back as they are by getPurchases. A later purchase of the same product replaces the earlier.
     */
    public synchronized void agregarCompra(String purchaseJson, String signature) throws JSONException {
        mCompras.put(new JSONObject(purchaseJson).getString("productId"), new String[]{purchaseJson, signature});
    }

    /** The app only asks for subscriptions, which this store sells. */
    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        // Answers OK for any API version and type, whereas the Play Store refuses versions or
        // types it does not support.
        return OK;
    }

    @Override
    public synchronized Bundle getSkuDetails(int apiVersion, String packageName, String type,
                                             Bundle skusBundle) {
        ArrayList<String> detalles = new ArrayList<>();
        for (String sku : skusBundle.getStringArrayList("ITEM_ID_LIST")) {
            JSONObject p = mProductos.get(sku);
            if (p != null) {
                detalles.add(p.toString());
            }
        }
        Bundle r = new Bundle();
        r.putInt("RESPONSE_CODE", OK);
        r.putStringArrayList("DETAILS_LIST", detalles);
        return r;
    }

    @Override
    public synchronized Bundle getBuyIntent(int apiVersion, String packageName, String sku,
                                            String type, String developerPayload) {
        Bundle r = new Bundle();
        if (!mProductos.containsKey(sku)) {
            r.putInt("RESPONSE_CODE", ITEM_UNAVAILABLE);
            return r;
        }
        Intent compra = new Intent(ACCION_COMPRA);
        compra.putExtra("sku", sku);
        compra.putExtra("type", type);
        compra.putExtra("developerPayload", developerPayload);
        compra.putExtra("packageName", packageName);
        r.putInt("RESPONSE_CODE", OK);
        r.putParcelable("BUY_INTENT", PendingIntent.getActivity(mContext, sku.hashCode(), compra,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        return r;
    }

    @Override
    public synchronized Bundle getPurchases(int apiVersion, String packageName, String type,
                                            String continuationToken) {
        ArrayList<String> skus = new ArrayList<>();
        ArrayList<String> datos = new ArrayList<>();
        ArrayList<String> firmas = new ArrayList<>();
        // Ignores type and continuationToken. Every owned purchase is listed, unlike the Play
        // Store, which lists only purchases of the type asked.
        for (Map.Entry<String, String[]> c : mCompras.entrySet()) {
            skus.add(c.getKey());
            datos.add(c.getValue()[0]);
            firmas.add(c.getValue()[1]);
        }
        Bundle r = new Bundle();
        r.putInt("RESPONSE_CODE", OK);
        r.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
        r.putStringArrayList("INAPP_PURCHASE_DATA_LIST", datos);
        r.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", firmas);
        // todo cabe en una página: no hay token de continuación
        r.putString("INAPP_CONTINUATION_TOKEN", null);
        return r;
    }
}
