package zendeto.com.acupoint10.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Los datos de un producto tal como los da getSkuDetails (un JSON por producto en DETAILS_LIST).
 */
public class SkuDetails {
    private final String mItemType;
    private final String mSku;
    private final String mPrice;
    private final String mJson;

    public SkuDetails(String itemType, String jsonSkuDetails) throws JSONException {
        mItemType = itemType;
        mJson = jsonSkuDetails;
        JSONObject o = new JSONObject(mJson);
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

    @Override
    public String toString() {
        return "SkuDetails(" + mItemType + "): " + mJson;
    }
}
