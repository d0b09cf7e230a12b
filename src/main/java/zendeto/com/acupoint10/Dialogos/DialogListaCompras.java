/*
 * Shows an informational dialog with the R.string.todas_caracteristicas title and the
 * R.string.lista_paga message. Its single cancel button performs no action beyond closing, and the
 * dialog style is chosen from the "NIGHT" preference before the dialog is created.
 */
package zendeto.com.acupoint10.Dialogos;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.DialogFragment;

import zendeto.com.acupoint10.R;

public class DialogListaCompras extends DialogFragment {

    private String logTag = "SCH8--";

    /**
     * A public no-argument constructor lets the fragment manager recreate this DialogFragment
     * after a configuration change or process restart.
     */
    public DialogListaCompras()
    {}


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        return createSimpleDialog();
    }

    @SuppressLint("SetTextI18n")
    public AlertDialog createSimpleDialog(){

        Log.d( logTag + "| DEBUG |", "DialogListaCompras :: createSimpleDialog :: como bool fue true, entro al dialogo borrar esquema ");


        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());

        //Si está seteado modo Night se setean los estilos
        SharedPreferences LCPreferences = getActivity().getSharedPreferences("NIGHT", Context.MODE_PRIVATE );
        int flagModeNight = LCPreferences.getInt("modeNight", 0);

        // A stored 2 selects the dark style; 1, the unset default 0 or any other value selects the
        // light style.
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

        builder.setTitle(getResources().getString(R.string.todas_caracteristicas))

                .setMessage(getResources().getString(R.string.lista_paga))


                .setNegativeButton(getResources().getString(R.string.cancelar), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                        // AlertDialog dismisses itself after a button handler returns, so this
                        // handler only logs and marks the fragment cancelable.
                        Log.d( logTag + "| DEBUG |", "DialogListaCompras :: createSimpleDialog :: Se oprime Cancelar en DialogBorrarPuntoEsquema");

                        //Al oprimir cancelar, simplemente se cierra el AlertDialog
                        setCancelable(true);
                    }
                });

        return builder.create();
    }

}
