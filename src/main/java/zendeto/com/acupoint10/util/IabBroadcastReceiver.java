package zendeto.com.acupoint10.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receptor del aviso que Google Play difunde cuando cambian las compras del usuario fuera de la app.
 * ActividadIAP sólo declara un campo de este tipo y no lo registra.
 */
public class IabBroadcastReceiver extends BroadcastReceiver {

    /**
     * The intent is ignored: receiving it changes no state.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
