package zendeto.com.acupoint10.Utilidades;

import android.widget.EditText;

/**
 * Comprueba el contenido de los campos de los formularios de esquemas.
 */
public class ValidContent {

    /** true cuando el campo tiene texto (no solo espacios). */
    public static boolean hasValidContents(EditText campo) {
        // Whitespace counts as empty: "   " trims to length 0 and gives false.
        return campo.getText().toString().trim().length() > 0;
    }
}
