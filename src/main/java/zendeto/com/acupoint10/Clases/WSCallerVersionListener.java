/*
 * Callback that receives one boolean result, isVersionOK.
 */
package zendeto.com.acupoint10.Clases;

public interface WSCallerVersionListener {
        void onGetResponse(boolean isVersionOK);
}
