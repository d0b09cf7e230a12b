package zendeto.com.acupoint10.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lo que IabHelper.queryInventoryAsync encontró: las compras del usuario (sólo las de firma válida)
 * y los detalles de los productos comprados.
 */
public class Inventory {
    /**
     * Both maps are keyed by product id, so a second entry for the same id replaces the first.
     */
    private final Map<String, SkuDetails> mSkuMap = new HashMap<>();
    private final Map<String, Purchase> mPurchaseMap = new HashMap<>();

    Inventory() {
    }

    /** Los detalles del producto, o null si no se consultaron (sólo se consultan los comprados). */
    public SkuDetails getSkuDetails(String sku) {
        return mSkuMap.get(sku);
    }

    /** La compra del producto, o null si el usuario no lo posee. */
    public Purchase getPurchase(String sku) {
        return mPurchaseMap.get(sku);
    }

    public boolean hasPurchase(String sku) {
        return mPurchaseMap.containsKey(sku);
    }

    void addSkuDetails(SkuDetails d) {
        mSkuMap.put(d.getSku(), d);
    }

    void addPurchase(Purchase p) {
        mPurchaseMap.put(p.getSku(), p);
    }

    /**
     * Returns the ids of owned purchases whose item type matches exactly. The order follows the
     * HashMap and is not fixed. The list is empty when nothing matches.
     */
    List<String> getAllOwnedSkus(String itemType) {
        List<String> result = new ArrayList<>();
        for (Purchase p : mPurchaseMap.values()) {
            // Every stored purchase needs a non-null item type, or this comparison throws.
            if (p.getItemType().equals(itemType)) {
                result.add(p.getSku());
            }
        }
        return result;
    }
}
