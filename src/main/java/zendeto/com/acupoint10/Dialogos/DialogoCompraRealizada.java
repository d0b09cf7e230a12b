/*
 * Congratulates the user with R.string.felicitaciones and R.string.compra_realizada in a dialog
 * whose single OK button closes it. Everything is built directly in onCreateDialog, after the
 * dialog style is chosen from the "NIGHT" preference.
 */
package zendeto.com.acupoint10.Dialogos;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import zendeto.com.acupoint10.R;

public class DialogoCompraRealizada extends DialogFragment {

    private String logTag = "SCH8--";

    //Se crea el método "onCreateDialog"
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        //Seteo el Dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());

        //Si está seteado modo Night se setean los estilos
        SharedPreferences LCPreferences = getActivity().getSharedPreferences("NIGHT", Context.MODE_PRIVATE );
        int flagModeNight = LCPreferences.getInt("modeNight", 0);

        // A stored 2 gives the dark style; 1, the unset default 0 or any other value gives the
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


        builder.setTitle(getResources().getString(R.string.felicitaciones)).setMessage(getResources().getString(R.string.compra_realizada));

        //Si se oprime "OK" entonces se cierra. No se llaman otras activities
        builder.setNegativeButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            // The OK label sits in the negative-button slot; dismiss() closes the fragment, and
            // setCancelable(true) also keeps Back and outside touches able to close it.
            public void onClick(DialogInterface dialog, int id) {
                setCancelable(true);
                dismiss();
            }
        });
        return builder.create();
    }


    /**
     * Adds nothing beyond DialogFragment's default onCreate.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
