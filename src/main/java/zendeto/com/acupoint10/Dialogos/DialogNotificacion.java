/*
 * Displays the title and message of a received push notification, read from the "push"
 * SharedPreferences file. When OK is pressed it writes flagPushOn = 0 back to that same file and
 * closes. Both strings must be stored before this fragment is shown; missing keys give an empty
 * title and message.
 */
package zendeto.com.acupoint10.Dialogos;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.DialogFragment;

import zendeto.com.acupoint10.R;

public class DialogNotificacion extends DialogFragment {

    /**
     * Opened while the dialog is built and reopened in the OK handler for writing.
     */
    private SharedPreferences pushPreference;

    /**
     * Set to 0 in createSimpleDialog and never changed afterwards, so OK always stores 0.
     */
    private int flagPushOn;

    private String logTag = "SCH8--";

    /**
     * Public no-argument constructor lets the fragment manager recreate the dialog.
     */
    public DialogNotificacion() {


    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        return createSimpleDialog();
    }

    private AlertDialog createSimpleDialog(){

        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());

        //Si está seteado modo Night se setean los estilos
        SharedPreferences LCPreferences = getActivity().getSharedPreferences("NIGHT", Context.MODE_PRIVATE );
        int flagModeNight = LCPreferences.getInt("modeNight", 0);

        // Only a stored 2 picks the dark style; 0 (unset), 1 or other values pick the light style.
        if (flagModeNight == 1 | flagModeNight == 2)
        {
            if (flagModeNight == 1) //1 = modo dia, 2 = modo noche
            {
                getActivity().setTheme(R.style.MyAlertDialogStyleLight);
            }
            else getActivity().setTheme(R.style.MyAlertDialogStyleDark);
        }
        else
        {
            getActivity().setTheme(R.style.MyAlertDialogStyleLight); //default app
        }

        //El flag queda en off (0)
        flagPushOn = 0;

        //Obtengo el mensaje recibido
        pushPreference = requireContext().getSharedPreferences("push", Context.MODE_PRIVATE);
        String pushMessage = pushPreference.getString("pushMessage", "");
        String pushTitle = pushPreference.getString("pushTitle", "");

        Log.i(logTag + " | INFO  |", "DialogNotificacion :: AlertDialog :: El mensaje que se recibio desde MyFirebaseInstaceIDService: " + pushMessage);

        builder.setTitle(pushTitle)

                .setMessage(pushMessage)

                .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        //Guardo el valor del flag en el archivo de pushPreference.
                        pushPreference = requireContext().getSharedPreferences("push", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = pushPreference.edit();
                        // Only the OK button writes the flag; closing the dialog with Back or an
                        // outside touch leaves the stored value unchanged.
                        editor.putInt("flagPushOn", flagPushOn);
                        // apply() updates the in-memory preferences at once and writes to disk in
                        // the background.
                        editor.apply();

                        //Una vez asignado, cierro el dialog
                        dismiss();
                    }
                });

        return builder.create();
    }

}
