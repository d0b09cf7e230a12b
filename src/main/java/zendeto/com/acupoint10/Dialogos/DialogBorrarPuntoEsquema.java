/*
 * Confirms deleting one point of a personal schema, then writes "0" to the "deleted" field of
 * usuarios/{uid}/puntosEsquemasPersonales/{idEsquema} in Firestore. After that it replaces the
 * main fragment container with a new FragmentoEditarListaEsquemasPersonales. The document id and
 * the displayed point name are read from the "dialogBorrarPuntoEsquema" SharedPreferences file
 * when the dialog is built, so they must be stored before show() is called. The dialog style
 * follows the "NIGHT" preference, and the user id is resolved only when the delete button is
 * pressed.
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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import zendeto.com.acupoint10.Fragmentos.FragmentoEditarListaEsquemasPersonales;
import zendeto.com.acupoint10.R;

public class DialogBorrarPuntoEsquema extends DialogFragment {

    private FirebaseAuth mAuth;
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
        // Needs a signed-in Firebase user; with none, getCurrentUser() returns null and getUid()
        // throws a NullPointerException.
        String id = mAuth.getCurrentUser().getUid();

        Log.d( logTag + "| DEBUG |", "ActividadDetallePuntos :: getUserID :: El ID es:" + id);

        return id;
    }


    private AlertDialog createSimpleDialog(){

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());

        //Si está seteado modo Night se setean los estilos
        SharedPreferences LCPreferences = requireContext().getSharedPreferences("NIGHT", Context.MODE_PRIVATE );
        int flagModeNight = LCPreferences.getInt("modeNight", 0);

        // 0 (unset), 1 or any value other than 2 gives the light style; only 2 gives the dark one.
        if (flagModeNight == 1 | flagModeNight == 2)
        {
            if (flagModeNight == 1) //1 = modo dia, 2 = modo noche
            {
                getContext().setTheme(R.style.MyAlertDialogStyleLight);
            }
            else getContext().setTheme(R.style.MyAlertDialogStyleDark);
        }
        else
        {
            getContext().setTheme(R.style.MyAlertDialogStyleLight); //default app
        }



        SharedPreferences preferences_dbPE = getContext().getSharedPreferences("dialogBorrarPuntoEsquema", Context.MODE_PRIVATE );

        // Keys are read exactly as spelled, including "puntoLangague", and a missing key yields an
        // empty string. For example, with puntoLanguage "P1" the message is the question text
        // followed by " P1?".
        final String idEsquema = preferences_dbPE.getString("idEsquema", "" );
        final String puntoLanguage = preferences_dbPE.getString("puntoLangague", "" );


        builder.setTitle(getResources().getString(R.string.Borrar_Punto))

                .setMessage(getResources().getString(R.string.seguro_borrar_punto) + " " + puntoLanguage + "?")

                .setPositiveButton(R.string.BORRAR, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        //Si fue presionado Si entonces se actualiza en Firestore el flag deleted
                        //Obtener referencia

                        db = FirebaseFirestore.getInstance();
                        // No listener is attached to the update Task, so a missing document or a
                        // failed write is not reported here.
                        db.collection("usuarios")
                                .document(getUserID())
                                .collection("puntosEsquemasPersonales")
                                .document(idEsquema)
                                .update("deleted", "0");

                        Log.d( logTag + "| DEBUG |", "DialogBorrarPuntoEsquema ==> di click en BOORRAR. Se hizo update para el documento: " + idEsquema);

                        //Cambio el Fragment
                        FragmentManager fr = requireFragmentManager();
                        // This transaction starts right after the update is issued, not after it
                        // completes, so the new list fragment may load before the flag is stored.
                        FragmentTransaction ft = fr.beginTransaction();

                        FragmentoEditarListaEsquemasPersonales fragment = new FragmentoEditarListaEsquemasPersonales();
                        ft.replace(R.id.contenedor_fragment, fragment);
                        ft.addToBackStack(null);
                        // Replaces whatever occupies R.id.contenedor_fragment and puts the change
                        // on the back stack, so Back returns to the previous fragment.
                        // commitAllowingStateLoss does not throw after the activity has saved its
                        // state, but the change can then be lost on restore.
                        ft.commitAllowingStateLoss();
                    }
                })
                .setNegativeButton(R.string.cancelar, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                        // The AlertDialog closes itself once this handler returns; setCancelable
                        // only keeps Back and outside touches able to close the dialog.
                        Log.d( logTag + "| DEBUG |", "DialogBorrarPuntoEsquema ==> Se oprime Cancelar en DialogBorrarPuntoEsquema");

                        //Al oprimir cancelar, simplemente se cierra el AlertDialog
                        setCancelable(true);
                    }
                });

        return builder.create();
    }
}
