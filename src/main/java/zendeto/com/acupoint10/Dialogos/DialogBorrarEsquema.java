/*
 * Asks the user to confirm deleting a personal schema. On confirmation it writes "0" to the
 * "deleted" field of that schema's Firestore document rather than removing the document. The
 * schema name and id are read from the "detallesEsquemas" SharedPreferences file, so the caller
 * must store both keys before showing the fragment. onCreateDialog delegates to
 * createSimpleDialog, which also picks a light or dark dialog style from the "NIGHT" preferences.
 * getUserID runs only inside the confirm handler, so the user id is resolved when the button is
 * pressed, not when the dialog is built.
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

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import zendeto.com.acupoint10.R;

public class DialogBorrarEsquema extends DialogFragment {

    /**
     * Reassigned on every getUserID call rather than once when the fragment is created.
     */
    private FirebaseAuth mAuth;
    /**
     * Assigned only inside the confirm handler, so it stays null until the delete button is
     * pressed.
     */
    private FirebaseFirestore db;

    private String logTag = "SCH8--";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        return createSimpleDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    //Metodo que retorna el UID del usuario
    private String getUserID(){
        mAuth = FirebaseAuth.getInstance();
        // Requires a signed-in Firebase user, because getCurrentUser() returns null when nobody is
        // signed in and getUid() would then throw a NullPointerException.
        String id = mAuth.getCurrentUser().getUid();

        Log.d( logTag + "| DEBUG |", "ActividadDetallePuntos :: getUserID :: El ID es:" + id);

        return id;
    }

    @SuppressLint("SetTextI18n")
    public AlertDialog createSimpleDialog(){

        Log.d( logTag + "| DEBUG |", "DialogBorrarEsquema :: createSimpleDialog :: como bool fue true, entro al dialogo borrar esquema ");


        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());

        //Si está seteado modo Night se setean los estilos
        SharedPreferences LCPreferences = getActivity().getSharedPreferences("NIGHT", Context.MODE_PRIVATE );
        int flagModeNight = LCPreferences.getInt("modeNight", 0);

        // An unset key reads as 0. Only 2 selects the dark style; 0, 1 or any other stored value
        // such as 3 ends in the light style. The style is set on the host activity itself, not
        // only on this dialog.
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


        //Busco el nombre del esquema
        SharedPreferences spNombreEstablecerPunto = requireContext().getSharedPreferences("detallesEsquemas", Context.MODE_PRIVATE );

        // Both keys default to an empty string when absent; the name is only displayed, while
        // idEsquema becomes the Firestore document id.
        final String nombrePunto = spNombreEstablecerPunto.getString("esquemaPasar", "" );


        //Obtengo el id del esquema a borrar
        final String idEsquema = spNombreEstablecerPunto.getString("idEsquema", "" );

        Log.d( logTag + "| DEBUG |", "DialogBorrarEsquema :: createSimpleDialog ::  di click en BOORRAR. Se hizo update para el documento: " + idEsquema);

        // R.string.borrado_esq is used as a String.format pattern with the schema name as its only
        // argument.
        builder.setTitle(getResources().getString(R.string.Borrar_Esquema))

                .setMessage(String.format(getResources().getString(R.string.borrado_esq), nombrePunto))

                .setPositiveButton(getResources().getString(R.string.BORRAR), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {


                        //Con el idEsquema a borrar obtengo la referencia al documento en Firestore y actualizo el campo deleted
                        //Obtener referencia
                        db = FirebaseFirestore.getInstance();
                        // Path is usuarios/{uid}/esquemasPersonales/{idEsquema}. update() fails if
                        // that document does not exist, and no listener is attached to the
                        // returned Task, so the dialog closes without waiting for or reporting the
                        // result.
                        db.collection("usuarios")
                                .document(getUserID())
                                .collection("esquemasPersonales")
                                .document(idEsquema)
                                .update("deleted", "0");

                        Log.d( "Borrado", "DialogBorrarPuntoEsquema ==> di click en BOORRAR. Se hizo update para el documento: " + idEsquema);

                        //Una vez se ejecuta el borrado, se cierra el dialog
                        dismiss();

                    }
                })

                .setNegativeButton(getResources().getString(R.string.cancelar), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                        // AlertDialog buttons dismiss the dialog after their handler returns, so
                        // closing does not depend on the setCancelable call below.
                        Log.d( logTag + "| DEBUG |", "DialogBorrarEsquema :: createSimpleDialog :: Se oprime Cancelar en DialogBorrarPuntoEsquema");

                        //Al oprimir cancelar, simplemente se cierra el AlertDialog
                        setCancelable(true);
                    }
                });

        return builder.create();
    }
}
