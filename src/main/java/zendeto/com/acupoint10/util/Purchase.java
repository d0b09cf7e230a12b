package zendeto.com.acupoint10.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Una compra (aquí, una suscripción) tal como la da getPurchases: el JSON firmado por Google Play
 * (INAPP_PURCHASE_DATA_LIST) y su firma (INAPP_DATA_SIGNATURE_LIST). IabHelper sólo crea una
 * Purchase cuya firma verifica con la clave pública de la app.
 */
public class Purchase {
    private final String mItemType;
    private final String mSku;
    private final String mDeveloperPayload;
    private final boolean mIsAutoRenewing;
    private final String mOriginalJson;

    /**
     * Throws JSONException when the text is not a JSON object or has no "productId". The other two
     * fields are optional.
     */
    public Purchase(String itemType, String jsonPurchaseInfo) throws JSONException {
        mItemType = itemType;
        // The text is kept exactly as given, so toString shows the same JSON that was parsed.
        mOriginalJson = jsonPurchaseInfo;
        JSONObject o = new JSONObject(mOriginalJson);
        mSku = o.getString("productId");
        // optString gives "" for a missing key, and optBoolean on the next line gives false.
        mDeveloperPayload = o.optString("developerPayload");
        mIsAutoRenewing = o.optBoolean("autoRenewing");
    }

    public String getItemType() {
        return mItemType;
    }

    public String getSku() {
        return mSku;
    }

    /** La cadena que la app pasó a getBuyIntent (aquí, el uid del usuario); "" si no hay. */
    public String getDeveloperPayload() {
        return mDeveloperPayload;
    }

    public boolean isAutoRenewing() {
        return mIsAutoRenewing;
    }

    @Override
    public String toString() {
        return "Purchase(" + mItemType + "): " + mOriginalJson;
    }
}
