/*
 * Tells the user, through R.string.no_borrar_esquema under the schema-deletion title, that the
 * schema cannot be deleted. It offers only a cancel button. The dialog style is read from the
 * "NIGHT" preference on each creation.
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

public class DialogNoPuedeBorrarEsquema extends DialogFragment {

    private String logTag = "SCH8--";

    /**
     * Public no-argument constructor required so the fragment manager can recreate the dialog.
     */
    public DialogNoPuedeBorrarEsquema() {
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        return createSimpleDialog();
    }


    public AlertDialog createSimpleDialog(){

        Log.d( logTag + "| DEBUG |", "DialogBorrarEsquema :: createSimpleDialog :: como bool fue true, entro al dialogo borrar esquema ");


        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());

        //Si está seteado modo Night se setean los estilos
        SharedPreferences LCPreferences = getActivity().getSharedPreferences("NIGHT", Context.MODE_PRIVATE );
        int flagModeNight = LCPreferences.getInt("modeNight", 0);

        // Value 2 gives the dark style; 1, the unset default 0 or anything else gives the light
        // style.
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

        // No positive button is set, so this dialog carries out no deletion; its only outcome is
        // closing.
        builder.setTitle(getResources().getString(R.string.Borrar_Esquema))

                .setMessage(getResources().getString(R.string.no_borrar_esquema))


                .setNegativeButton(getResources().getString(R.string.cancelar), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                        // The dialog is dismissed by AlertDialog after this handler returns;
                        // setCancelable does not close it.
                        Log.d( logTag + "| DEBUG |", "DialogBorrarEsquema :: createSimpleDialog :: Se oprime Cancelar en DialogBorrarPuntoEsquema");

                        //Al oprimir cancelar, simplemente se cierra el AlertDialog
                        setCancelable(true);
                    }
                });

        return builder.create();
    }

}
