/*
 * Shows the fixed content of the dialog_lista_detalles_compras layout in a dialog with a single OK
 * button that closes it. No code here fills or reads the layout's views. The dialog style comes
 * from the "NIGHT" preference before the dialog is created.
 */
package zendeto.com.acupoint10.Dialogos;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import zendeto.com.acupoint10.R;

public class DialogoListaDetallesCompras extends DialogFragment {

    private String logTag = "SCH8--";

    //Se crea el método "onCreateDialog"
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        //Seteo el Dialog
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated with a null root, so the layout's top-level layout_ attributes are not applied;
        // setView places the view inside AlertDialog's own container.
        View v = inflater.inflate(R.layout.dialog_lista_detalles_compras, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());


        //Si está seteado modo Night se setean los estilos
        SharedPreferences LCPreferences = getActivity().getSharedPreferences("NIGHT", Context.MODE_PRIVATE );
        int flagModeNight = LCPreferences.getInt("modeNight", 0);

        // Only 2 selects the dark style; 0 when the key is unset, 1 or anything else selects the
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

        builder.setView(v);

        //Si se oprime "OK" entonces se cierra. No se llaman otras activities
        builder.setNegativeButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            // The OK label uses the negative-button slot and closes the dialog without starting
            // anything else.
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
