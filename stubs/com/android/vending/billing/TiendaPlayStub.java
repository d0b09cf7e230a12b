/*
 * Stand-in for the Play Store's side of In-app Billing v3: the service that the Play Store app
 * ("com.android.vending") binds for the Intent "com.android.vending.billing.InAppBillingService.BIND"
 * on a phone. It is not here, so this IInAppBillingService.Stub answers in its place, in process.
 *
 * It holds the store's product table for this app (the subscription ids ActividadIAP names, each
 * with its price, title, description and periods, answered in the SKU_DETAILS JSON shape) and the
 * list of purchases the user owns, EMPTY at start: it answers unpaid. getBuyIntent only hands back a
 * PendingIntent for a plain Intent naming the product (action ACCION_COMPRA, extras "sku", "type",
 * "developerPayload", "packageName"); nothing is bought by that. A purchase exists only after a
 * test's own call to agregarCompra(json, firma); IabHelper counts it only if the signature verifies
 * with the public key the app passes it (SHA1withRSA over the exact JSON string).
 *
 * A test registers it for the bind Intent under Robolectric:
 *   Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND")
 *           .setPackage("com.android.vending");
 *   shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(bind,
 *           new ComponentName("com.android.vending", "InAppBillingService"), new TiendaPlayStub(application));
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
    private static final int BILLING_UNAVAILABLE = 3;
    private static final int ITEM_UNAVAILABLE = 4;
    private static final int DEVELOPER_ERROR = 5;
    private static final int ITEM_ALREADY_OWNED = 7;

    private static final int MAX_SKUS_POR_CONSULTA = 20;

    private final Context mContext;
    private final String mPaquete;

    /** productId -> JSON de SKU_DETAILS, en el orden de la tabla. */
    private final Map<String, JSONObject> mProductos = new LinkedHashMap<>();
    /** productId -> compra poseída (una por producto). Vacía al empezar. */
    private final Map<String, Compra> mCompras = new LinkedHashMap<>();

    private static final class Compra {
        final String sku;
        final String tipo;
        final String paquete;
        final String json;
        final String firma;

        Compra(String sku, String tipo, String paquete, String json, String firma) {
            this.sku = sku;
            this.tipo = tipo;
            this.paquete = paquete;
            this.json = json;
            this.firma = firma;
        }
    }

    /** @param context the app's context: its package is the one whose products the table holds. */
    public TiendaPlayStub(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mPaquete = mContext.getPackageName();

        // ActividadIAP: SUSCRIPCION_{MENSUAL,ANUAL}_COMPLETA_ID (control/suscripcion activa "1")
        producto("suscripcion_mensual_completa", "Suscripción mensual completa",
                "Todos los puntos y funciones, renovación mensual.", "US$2.99", 2990000L, "P1M");
        producto("suscripcion_anual_completa", "Suscripción anual completa",
                "Todos los puntos y funciones, renovación anual.", "US$24.99", 24990000L, "P1Y");
        // _LANZAMIENTO_ID (activa "2")
        producto("suscripcion_mensual_lanzamiento", "Suscripción mensual de lanzamiento",
                "Precio de lanzamiento, renovación mensual.", "US$1.99", 1990000L, "P1M");
        producto("suscripcion_anual_lanzamiento", "Suscripción anual de lanzamiento",
                "Precio de lanzamiento, renovación anual.", "US$16.99", 16990000L, "P1Y");
        // _PROMO_ID (activa "3")
        producto("suscripcion_mensual_promo", "Suscripción mensual promocional",
                "Precio promocional, renovación mensual.", "US$0.99", 990000L, "P1M");
        producto("suscripcion_anual_promo", "Suscripción anual promocional",
                "Precio promocional, renovación anual.", "US$8.99", 8990000L, "P1Y");
        // SUSCRIPCION_{MENSUAL,ANUAL}_1 (activa "4"; también el precio completo que siempre se muestra)
        producto("mensual_completa_2020", "Suscripción mensual completa 2020",
                "Todos los puntos y funciones, renovación mensual.", "US$3.99", 3990000L, "P1M");
        producto("suscripcion_anual_completa_2020", "Suscripción anual completa 2020",
                "Todos los puntos y funciones, renovación anual.", "US$34.99", 34990000L, "P1Y");
        // _2 .. _5 (activa "5" .. "8")
        producto("suscripcion_mensual_2", "Suscripción mensual 2",
                "Renovación mensual.", "US$3.49", 3490000L, "P1M");
        producto("suscripcion_anual_2", "Suscripción anual 2",
                "Renovación anual.", "US$29.99", 29990000L, "P1Y");
        producto("suscripcion_mensual_3", "Suscripción mensual 3",
                "Renovación mensual.", "US$2.49", 2490000L, "P1M");
        producto("suscripcion_anual_3", "Suscripción anual 3",
                "Renovación anual.", "US$19.99", 19990000L, "P1Y");
        producto("suscripcion_mensual_4", "Suscripción mensual 4",
                "Renovación mensual.", "US$1.49", 1490000L, "P1M");
        producto("suscripcion_anual_4", "Suscripción anual 4",
                "Renovación anual.", "US$12.99", 12990000L, "P1Y");
        producto("suscripcion_mensual_5", "Suscripción mensual 5",
                "Renovación mensual.", "US$1.29", 1290000L, "P1M");
        producto("suscripcion_anual_5", "Suscripción anual 5",
                "Renovación anual.", "US$9.99", 9990000L, "P1Y");
    }

    private void producto(String sku, String titulo, String descripcion, String precio,
                          long micros, String periodo) {
        try {
            JSONObject o = new JSONObject();
            o.put("productId", sku);
            o.put("type", "subs");
            o.put("price", precio);
            o.put("price_amount_micros", micros);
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
     *
     * @throws IllegalArgumentException when the JSON is malformed or names no product of the table
     */
    public synchronized void agregarCompra(String purchaseJson, String signature) {
        JSONObject o;
        try {
            o = new JSONObject(purchaseJson);
        } catch (JSONException | NullPointerException e) {
            throw new IllegalArgumentException("JSON de compra mal formado: " + purchaseJson, e);
        }
        String sku = o.optString("productId");
        JSONObject producto = mProductos.get(sku);
        if (producto == null) {
            throw new IllegalArgumentException("Producto desconocido para la tienda: '" + sku + "'");
        }
        mCompras.put(sku, new Compra(sku, producto.optString("type"), o.optString("packageName"),
                purchaseJson, signature));
    }

    @Override
    public synchronized int isBillingSupported(int apiVersion, String packageName, String type) {
        return comprobar(apiVersion, packageName, type);
    }

    @Override
    public synchronized Bundle getSkuDetails(int apiVersion, String packageName, String type,
                                             Bundle skusBundle) {
        Bundle r = new Bundle();
        int code = comprobar(apiVersion, packageName, type);
        ArrayList<String> pedidos = skusBundle == null ? null
                : skusBundle.getStringArrayList("ITEM_ID_LIST");
        if (code == OK && (pedidos == null || pedidos.size() > MAX_SKUS_POR_CONSULTA)) {
            code = DEVELOPER_ERROR;
        }
        r.putInt("RESPONSE_CODE", code);
        if (code != OK) return r;

        ArrayList<String> detalles = new ArrayList<>();
        for (String sku : pedidos) {
            JSONObject p = mProductos.get(sku);
            if (p != null && p.optString("type").equals(type)) {
                detalles.add(p.toString());
            }
        }
        r.putStringArrayList("DETAILS_LIST", detalles);
        return r;
    }

    @Override
    public synchronized Bundle getBuyIntent(int apiVersion, String packageName, String sku,
                                            String type, String developerPayload) {
        Bundle r = new Bundle();
        int code = comprobar(apiVersion, packageName, type);
        JSONObject producto = mProductos.get(sku);
        if (code == OK && (producto == null || !producto.optString("type").equals(type))) {
            code = ITEM_UNAVAILABLE;
        }
        if (code == OK && mCompras.containsKey(sku)) {
            code = ITEM_ALREADY_OWNED;
        }
        r.putInt("RESPONSE_CODE", code);
        if (code != OK) return r;

        Intent compra = new Intent(ACCION_COMPRA);
        compra.putExtra("sku", sku);
        compra.putExtra("type", type);
        compra.putExtra("developerPayload", developerPayload);
        compra.putExtra("packageName", packageName);
        PendingIntent pi = PendingIntent.getActivity(mContext, sku.hashCode(), compra,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        r.putParcelable("BUY_INTENT", pi);
        return r;
    }

    @Override
    public synchronized Bundle getPurchases(int apiVersion, String packageName, String type,
                                            String continuationToken) {
        Bundle r = new Bundle();
        int code = comprobar(apiVersion, packageName, type);
        r.putInt("RESPONSE_CODE", code);
        if (code != OK) return r;

        ArrayList<String> skus = new ArrayList<>();
        ArrayList<String> datos = new ArrayList<>();
        ArrayList<String> firmas = new ArrayList<>();
        for (Compra c : mCompras.values()) {
            if (!c.tipo.equals(type)) continue;
            if (!c.paquete.isEmpty() && !c.paquete.equals(packageName)) continue;
            skus.add(c.sku);
            datos.add(c.json);
            firmas.add(c.firma);
        }
        r.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
        r.putStringArrayList("INAPP_PURCHASE_DATA_LIST", datos);
        r.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", firmas);
        // todo cabe en una página: no hay token de continuación
        r.putString("INAPP_CONTINUATION_TOKEN", null);
        return r;
    }

    private int comprobar(int apiVersion, String packageName, String type) {
        if (apiVersion < 3) return BILLING_UNAVAILABLE;
        if (!mPaquete.equals(packageName) || !tipoValido(type)) return DEVELOPER_ERROR;
        return OK;
    }

    private static boolean tipoValido(String type) {
        return "subs".equals(type) || "inapp".equals(type);
    }
}
