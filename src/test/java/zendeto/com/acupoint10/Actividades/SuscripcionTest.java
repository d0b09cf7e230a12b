/*
 * Covers subscriptions end to end: ActividadIAP showing store prices, its buy buttons starting a
 * purchase, a finished purchase saved in Firestore before returning to LoggedInActivity, the
 * paidPub level that LoggedInActivity writes, and IabHelper's signature check. Every test signs in
 * a freshly created Firebase user whose uid serves as the developer payload. The store is
 * Anfitrion.tienda: tests put purchase JSON built by compra into it, signed by firmar with a
 * generated RSA key, and precioEnLaTienda asks it directly for the prices the screen should show.
 * Work that finishes after a call returns is awaited with Anfitrion.esperar.
 */
package zendeto.com.acupoint10.Actividades;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.android.vending.billing.TiendaPlayStub;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;

import zendeto.com.acupoint10.Anfitrion;
import zendeto.com.acupoint10.R;
import zendeto.com.acupoint10.util.IabHelper;
import zendeto.com.acupoint10.util.IabResult;
import zendeto.com.acupoint10.util.Inventory;

/**
 * La suscripción: la pantalla de compra (ActividadIAP) contra la tienda de Play (Anfitrion.tienda),
 * el nivel que escribe LoggedInActivity y la comprobación de firma del ayudante de facturación.
 */
@RunWith(RobolectricTestRunner.class)
public class SuscripcionTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set again before every test, so each purchase and Firestore path belongs to that test's own
     * account.
     */
    private String uid;

    @Before
    public void preparar() {
        Anfitrion.preparar();
        // The email includes System.nanoTime, so each run creates a new account and does not
        // collide with an address already registered.
        Anfitrion.resultado(FirebaseAuth.getInstance().createUserWithEmailAndPassword("compra" + System.nanoTime() + "@correo.com", "secreta1"));
        // Read only after the creation Task has gone through Anfitrion.resultado, so it is the uid
        // of the new account.
        uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
    }

    private int nivel() {
        // Returns -1 when paidPub has never been written, which no test expects as a final value.
        return app.getSharedPreferences("pub", Context.MODE_PRIVATE).getInt("paidPub", -1);
    }

    private void nivel(int paidPub) {
        // apply updates the in-memory preferences at once, so an activity built right after this
        // sees the value.
        app.getSharedPreferences("pub", Context.MODE_PRIVATE).edit().putInt("paidPub", paidPub).apply();
    }

    private static String texto(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** El precio que la tienda da a un producto. */
    private String precioEnLaTienda(String sku) throws Exception {
        Bundle pedido = new Bundle();
        // Bundle keys follow the in-app billing request: one product in ITEM_ID_LIST, asked for
        // with API version 3 and type "subs".
        pedido.putStringArrayList("ITEM_ID_LIST", new ArrayList<>(Collections.singletonList(sku)));
        String detalle = Anfitrion.tienda.getSkuDetails(3, app.getPackageName(), "subs", pedido)
                .getStringArrayList("DETAILS_LIST").get(0);
        // Takes the price from the first DETAILS_LIST entry, so the expected value comes from the
        // store and not from the activity.
        return new JSONObject(detalle).getString("price");
    }

    /** La pantalla de suscripción abierta y con sus precios ya pedidos a la tienda. */
    private ActividadIAP abrirTienda() {
        ActividadIAP iap = Robolectric.buildActivity(ActividadIAP.class).setup().get();
        // Prices arrive after setup returns; waiting on both month views keeps later reads from
        // seeing empty text.
        Anfitrion.esperar(() -> !texto(iap, R.id.priceIAPmonth).isEmpty() && !texto(iap, R.id.priceIAPmonthComplete).isEmpty());
        return iap;
    }

    private static KeyPair clavesPropias() throws Exception {
        KeyPairGenerator generador = KeyPairGenerator.getInstance("RSA");
        // A new 2048-bit pair is made on each call, so two calls never share a key.
        generador.initialize(2048);
        return generador.generateKeyPair();
    }

    private static String firmar(KeyPair claves, String datos) throws Exception {
        // Signs with SHA1withRSA over the UTF-8 bytes and returns the signature as standard
        // Base64.
        Signature firma = Signature.getInstance("SHA1withRSA");
        firma.initSign(claves.getPrivate());
        firma.update(datos.getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(firma.sign());
    }

    private String compra(String sku, String payload) throws Exception {
        // Builds purchase JSON with a fixed orderId, purchaseState 0 and a token made from the
        // SKU, so for sku X the purchaseToken is "token-X", and orderIdBUY can be checked against
        // the fixed value.
        return new JSONObject()
                .put("orderId", "GPA.3300-0000-0000-00001")
                .put("packageName", app.getPackageName())
                .put("productId", sku)
                .put("purchaseTime", 1700000000000L)
                .put("purchaseState", 0)
                .put("developerPayload", payload)
                .put("purchaseToken", "token-" + sku)
                .put("autoRenewing", true)
                .toString();
    }

    @Test
    public void laPantallaDeSuscripcionMuestraLosPreciosDeLaTienda() throws Exception {
        ActividadIAP iap = abrirTienda();
        // control/suscripcion activa "1": la suscripción completa, y el precio regular (_1)
        assertEquals(precioEnLaTienda(ActividadIAP.SUSCRIPCION_MENSUAL_COMPLETA_ID), texto(iap, R.id.priceIAPmonth));
        // The year prices follow the same pairing as the month prices above.
        assertEquals(precioEnLaTienda(ActividadIAP.SUSCRIPCION_ANUAL_COMPLETA_ID), texto(iap, R.id.priceIAPyear));
        assertEquals(precioEnLaTienda(ActividadIAP.SUSCRIPCION_MENSUAL_1), texto(iap, R.id.priceIAPmonthComplete));
        assertEquals(precioEnLaTienda(ActividadIAP.SUSCRIPCION_ANUAL_1), texto(iap, R.id.priceIAPyearComplete));
    }

    @Test
    public void elBotonDeCompraAbreLaCompraDeLaTiendaYNoCompraNada() throws Exception {
        nivel(1);
        ActividadIAP iap = abrirTienda();
        iap.findViewById(R.id.buttonIAPmonth).performClick();

        // The month button starts its store request with request code 1001.
        assertEquals(1001, shadowOf(iap).getLastIntentSenderRequest().requestCode);
        Intent compra = shadowOf(app).getNextStartedActivity();
        assertEquals(TiendaPlayStub.ACCION_COMPRA, compra.getAction());
        assertEquals(ActividadIAP.SUSCRIPCION_MENSUAL_COMPLETA_ID, compra.getStringExtra("sku"));
        // The uid of the signed-in user travels as developerPayload, which is the same value
        // compra later puts back into the purchase data.
        assertEquals(uid, compra.getStringExtra("developerPayload"));
        // With no result returned from the store, nothing is written to ultimaCompra, nothing else
        // is started and paidPub stays at 1.
        assertTrue(Anfitrion.resultado(FirebaseFirestore.getInstance().collection("usuarios").document(uid).collection("ultimaCompra").get()).isEmpty());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(1, nivel());
    }

    @Test
    public void unaCompraTerminadaSeGuardaEnFirestoreYVuelveAlCentro() throws Exception {
        nivel(1);
        ActividadIAP iap = abrirTienda();
        iap.findViewById(R.id.buttonIAPmonth).performClick();
        // receiveResult needs the intent that started the purchase, so it is read from the started
        // activities before the result is delivered.
        Intent pedido = shadowOf(app).getNextStartedActivity();

        // la tienda cobra y devuelve la compra firmada
        String datos = compra(ActividadIAP.SUSCRIPCION_MENSUAL_COMPLETA_ID, uid);
        String firma = firmar(clavesPropias(), datos);
        Anfitrion.tienda.agregarCompra(datos, firma);
        // RESULT_OK with RESPONSE_CODE 0 plus the data and signature extras is the store's reply
        // for a completed purchase.
        shadowOf(iap).receiveResult(pedido, Activity.RESULT_OK, new Intent()
                .putExtra("RESPONSE_CODE", 0)
                .putExtra("INAPP_PURCHASE_DATA", datos)
                .putExtra("INAPP_DATA_SIGNATURE", firma));

        Intent centro = shadowOf(app).getNextStartedActivity();
        assertEquals(LoggedInActivity.class.getName(), centro.getComponent().getClassName());
        // The new LoggedInActivity carries FLAG_ACTIVITY_CLEAR_TASK, so the purchase screen is not
        // left in the back stack.
        assertTrue((centro.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        CollectionReference usuario = FirebaseFirestore.getInstance().collection("usuarios").document(uid).collection("ultimaCompra");
        QuerySnapshot ultima = Anfitrion.resultado(usuario.get());
        assertEquals(1, ultima.size());
        QueryDocumentSnapshot documento = ultima.iterator().next();
        // The fields saved in ultimaCompra take the BUY suffix and copy the product, order and
        // payload from the purchase JSON.
        assertEquals(ActividadIAP.SUSCRIPCION_MENSUAL_COMPLETA_ID, documento.getString("productIdBUY"));
        assertEquals("GPA.3300-0000-0000-00001", documento.getString("orderIdBUY"));
        assertEquals(uid, documento.getString("developerPayloadBUY"));

        CollectionReference historicas = FirebaseFirestore.getInstance().collection("usuarios").document(uid).collection("comprasHistoricas");
        // comprasHistoricas is filled later than ultimaCompra, so the test polls until it has a
        // document before checking it.
        Anfitrion.esperar(() -> !Anfitrion.resultado(historicas.get()).isEmpty());
        QuerySnapshot historial = Anfitrion.resultado(historicas.get());
        assertEquals(1, historial.size());
        QueryDocumentSnapshot producto = historial.iterator().next();
        assertEquals(ActividadIAP.SUSCRIPCION_MENSUAL_COMPLETA_ID, producto.getString("productIdSKU"));
        // priceSKU must match what the store reports for the SKU, the same value precioEnLaTienda
        // reads.
        assertEquals(precioEnLaTienda(ActividadIAP.SUSCRIPCION_MENSUAL_COMPLETA_ID), producto.getString("priceSKU"));
    }

    @Test
    public void unaCompraAnualTerminadaQuedaEnElHistorial() throws Exception {
        ActividadIAP iap = abrirTienda();
        iap.findViewById(R.id.buttonIAPyear).performClick();
        // The year button uses request code 1002, unlike the month button's 1001.
        assertEquals(1002, shadowOf(iap).getLastIntentSenderRequest().requestCode);
        String datos = compra(ActividadIAP.SUSCRIPCION_ANUAL_COMPLETA_ID, uid);
        shadowOf(iap).receiveResult(shadowOf(app).getNextStartedActivity(), Activity.RESULT_OK, new Intent()
                .putExtra("RESPONSE_CODE", 0)
                .putExtra("INAPP_PURCHASE_DATA", datos)
                .putExtra("INAPP_DATA_SIGNATURE", firmar(clavesPropias(), datos)));

        CollectionReference historicas = FirebaseFirestore.getInstance().collection("usuarios").document(uid).collection("comprasHistoricas");
        Anfitrion.esperar(() -> !Anfitrion.resultado(historicas.get()).isEmpty());
        assertEquals(ActividadIAP.SUSCRIPCION_ANUAL_COMPLETA_ID, Anfitrion.resultado(historicas.get()).iterator().next().getString("productIdSKU"));
    }

    @Test
    public void conSesionYSinCompraElCentroDejaPaidPubEnUno() {
        // A level of 2 written beforehand must not survive: with a signed-in user and no purchase
        // in the store, LoggedInActivity writes 1.
        nivel(2); // un nivel viejo que ya no vale
        Robolectric.buildActivity(LoggedInActivity.class).setup();
        // The level is written after setup returns, so the test polls for it.
        Anfitrion.esperar(() -> nivel() == 1);
    }

    @Test
    public void unaCompraQueGoogleNoFirmoNoHaceSuscriptor() throws Exception {
        nivel(2);
        String datos = compra(ActividadIAP.SUSCRIPCION_MENSUAL_1, uid);
        // The purchase is signed with a freshly generated key rather than any key the activity was
        // given, so it must leave the level at 1.
        Anfitrion.tienda.agregarCompra(datos, firmar(clavesPropias(), datos));
        Robolectric.buildActivity(LoggedInActivity.class).setup();
        Anfitrion.esperar(() -> nivel() == 1);
    }

    /** El inventario que el ayudante lee de la tienda con la clave pública dada. */
    private Inventory inventario(KeyPair claves) throws Exception {
        // The helper is given the Base64 of the encoded public key from the pair that signed the
        // purchases.
        IabHelper ayudante = new IabHelper(app, Base64.getEncoder().encodeToString(claves.getPublic().getEncoded()));
        IabResult[] preparado = new IabResult[1];
        ayudante.startSetup(r -> preparado[0] = r);
        Anfitrion.esperar(() -> preparado[0] != null);
        // Setup must finish successfully before the inventory is queried; the result text becomes
        // the assertion message.
        assertTrue(preparado[0].toString(), preparado[0].isSuccess());
        Inventory[] leido = new Inventory[1];
        ayudante.queryInventoryAsync((r, inv) -> {
            assertTrue(r.toString(), r.isSuccess());
            leido[0] = inv;
        });
        Anfitrion.esperar(() -> leido[0] != null);
        // The helper is disposed only after the inventory has been received.
        ayudante.dispose();
        return leido[0];
    }

    @Test
    public void elAyudanteCuentaUnaCompraFirmadaConSuClave() throws Exception {
        KeyPair claves = clavesPropias();
        String datos = compra(ActividadIAP.SUSCRIPCION_ANUAL_1, uid);
        // Signed with the same pair whose public key inventario passes to IabHelper, so the
        // signature verifies and the purchase is counted.
        Anfitrion.tienda.agregarCompra(datos, firmar(claves, datos));

        Inventory inventario = inventario(claves);
        assertTrue(inventario.hasPurchase(ActividadIAP.SUSCRIPCION_ANUAL_1));
        assertEquals(uid, inventario.getPurchase(ActividadIAP.SUSCRIPCION_ANUAL_1).getDeveloperPayload());
    }

    @Test
    public void elAyudanteNoCuentaUnaCompraAlterada() throws Exception {
        KeyPair claves = clavesPropias();
        String firmada = compra(ActividadIAP.SUSCRIPCION_ANUAL_1, "otro-usuario");
        String alterada = firmada.replace("otro-usuario", uid);
        // The payload is changed after signing, so the signature no longer matches the data and
        // the helper leaves the purchase out.
        Anfitrion.tienda.agregarCompra(alterada, firmar(claves, firmada));

        assertFalse(inventario(claves).hasPurchase(ActividadIAP.SUSCRIPCION_ANUAL_1));
    }
}
