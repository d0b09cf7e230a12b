package zendeto.com.acupoint10.util;

/**
 * Resultado de una operación de facturación: el código de respuesta (los del servicio de Google
 * Play, 0 = OK, o los propios de IabHelper, negativos) y un mensaje legible.
 */
public class IabResult {
    private final int mResponse;
    private final String mMessage;

    public IabResult(int response, String message) {
        mResponse = response;
        // The stored message already ends with the code, so toString shows it without another
        // lookup. For example, response 3 with "Fallo" gives "Fallo (respuesta: 3)".
        mMessage = message + " (respuesta: " + response + ")";
    }

    public boolean isSuccess() {
        // Only this one code counts as success. Every other value is a failure, including
        // IabHelper's negative ones.
        return mResponse == IabHelper.BILLING_RESPONSE_RESULT_OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "IabResult: " + mMessage;
    }
}
