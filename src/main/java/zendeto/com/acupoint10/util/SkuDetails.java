package zendeto.com.acupoint10.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Los datos de un producto tal como los da getSkuDetails (un JSON por producto en DETAILS_LIST).
 */
public class SkuDetails {
    private final String mSku;
    private final String mPrice;

    /**
     * Throws JSONException without "productId". A missing "price" leaves "" rather than null.
     */
    public SkuDetails(String jsonSkuDetails) throws JSONException {
        JSONObject o = new JSONObject(jsonSkuDetails);
        mSku = o.getString("productId");
        mPrice = o.optString("price");
    }

    public String getSku() {
        return mSku;
    }

    /** El precio con formato y moneda, p. ej. "US$2.99". */
    public String getPrice() {
        return mPrice;
    }
}
