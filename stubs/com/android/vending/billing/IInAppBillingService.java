/*
 * Stand-in for Google's In-app Billing v3 AIDL interface (IInAppBillingService.aidl), which an app
 * normally copies into its sources and the Android build turns into this Java class. Written by hand
 * from the public v3 contract, with only the methods this app and util.IabHelper call:
 * isBillingSupported, getSkuDetails, getBuyIntent and getPurchases. The service behind it is the
 * Play Store's ("com.android.vending.billing.InAppBillingService.BIND", package "com.android.vending");
 * here TiendaPlayStub plays that part.
 *
 * Bundle keys and codes of the contract: every answer holds RESPONSE_CODE (0 OK, 1 USER_CANCELED,
 * 2 SERVICE_UNAVAILABLE, 3 BILLING_UNAVAILABLE, 4 ITEM_UNAVAILABLE, 5 DEVELOPER_ERROR, 6 ERROR,
 * 7 ITEM_ALREADY_OWNED, 8 ITEM_NOT_OWNED); getSkuDetails reads ITEM_ID_LIST and answers DETAILS_LIST;
 * getBuyIntent answers BUY_INTENT (a PendingIntent); getPurchases answers INAPP_PURCHASE_ITEM_LIST,
 * INAPP_PURCHASE_DATA_LIST, INAPP_DATA_SIGNATURE_LIST and INAPP_CONTINUATION_TOKEN.
 */
package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IInAppBillingService extends IInterface {

    /** Responde RESPONSE_CODE 0 si la versión de la API y el tipo ("inapp" o "subs") se admiten. */
    int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;

    /** Detalles (JSON) de los productos pedidos en skusBundle["ITEM_ID_LIST"], en DETAILS_LIST. */
    Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle)
            throws RemoteException;

    /** Un PendingIntent (BUY_INTENT) que abre la pantalla de compra del producto. */
    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
                        String developerPayload) throws RemoteException;

    /** Las compras que el usuario posee del tipo dado, con sus firmas. */
    Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken)
            throws RemoteException;

    /** El lado del servicio: un Binder que además es la interfaz, como lo genera aidl. */
    abstract class Stub extends Binder implements IInAppBillingService {
        private static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * The interface behind a binder: the local object itself, since the stand-in service lives
         * in this process (queryLocalInterface).
         */
        public static IInAppBillingService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // Unlike aidl-generated code, a binder from another process gives null here instead of
            // a proxy. Only an in-process Stub is returned.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return (IInAppBillingService) iin;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
