/*
 * Edits the description and notes of an existing personal scheme. onCreateView fills the form from
 * the "detallesEditarEsquemas" preferences, which must already hold the scheme name, its document
 * id, the current description and notes, and the user id; the name is shown read-only. On save,
 * the two edited texts are written to usuarios/{userId}/esquemasPersonales/{idEsquema} and the
 * container switches to FragmentoEsquemasPersonales.
 */
package zendeto.com.acupoint10.Fragmentos;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Objects;

import zendeto.com.acupoint10.R;
import zendeto.com.acupoint10.Utilidades.ValidContent;

/**
 * The id and user id read in onCreateView are kept in fields so the save handler can locate the
 * same Firestore document later.
 */
public class FragmentoEditarEsquema extends Fragment {

    //Variables
    private String T = "SCH8--";
    private View rootView;
    //Firebase
    private FirebaseFirestore db;
    //Variables de EditTexts
    private EditText etDescripcionEsquema;
    private EditText etNotasEsquema;
    //Variables que paso al método que editará
    private String descripconEditar;
    private String notasEditar;
    private String idEsquema;
    private String userID;

    public FragmentoEditarEsquema() {
        this.db = FirebaseFirestore.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TelephonyManager telephonyManager =
                (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        if (Objects.requireNonNull(telephonyManager).getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        rootView = inflater.inflate(R.layout.fragmento_editar_esquema, container, false);
        if (getActivity() != null) {
            Toolbar toolbar = rootView.findViewById(R.id.toolbarEditarEsquemas);
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            toolbar.setNavigationIcon(R.drawable.ic_arrow_left_white_24dp);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().onBackPressed();
                }
            });
            toolbar.setTitle(R.string.EditarEsquema);
            // The options menu, and with it the save action, is enabled only when the fragment is
            // attached to an activity.
            setHasOptionsMenu(true);
        }

        //Asociando las variables con las Vistas del layout
        final TextView tvEditarNombreEsquema = rootView.findViewById(R.id.tvEditarNombreEsquema);
        etDescripcionEsquema = rootView.findViewById(R.id.etEditarDescripcionEsquema);
        etNotasEsquema = rootView.findViewById(R.id.etEditarNotasEsquema);

        //Debo obtener los SharedPreferences de los datos a editar
        SharedPreferences preferences=getActivity().getSharedPreferences("detallesEditarEsquemas",
                Context.MODE_PRIVATE);
        String esquemaPasar = preferences.getString("esquemaPasar", "");
        idEsquema=preferences.getString("idEsquema","");
        descripconEditar=preferences.getString("descripconEditar","");
        notasEditar=preferences.getString("notasEditar","");
        userID=preferences.getString("userId","");
        tvEditarNombreEsquema.setText(esquemaPasar);
        etDescripcionEsquema.setText(descripconEditar);
        etNotasEsquema.setText(notasEditar);

        return rootView;

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_editar_esquema,menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.action_save) {
            Log.i(T + "| INFO  |", "DialogCrearEsquema :: createListaPuntosDialogo :: onClick :: Escribí el nombre y la descripción del esquema, ahora le acabo de dar clic al botón crear y llamé el método addItemText");
            // The current text is copied into the fields before saving, so the update sends what
            // the user typed rather than the values loaded from preferences.
            descripconEditar=etDescripcionEsquema.getText().toString();
            notasEditar=etNotasEsquema.getText().toString();
            editItemText(getFragmentManager(),descripconEditar,notasEditar,userID,idEsquema);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void editItemText(FragmentManager fragmentManager,String descripcion, String notas,
                             String userId, String idEsquema) {
        // Only the description is validated; if it fails the check, nothing is written and the
        // screen stays open with no message.
        if (ValidContent.hasValidContents(etDescripcionEsquema)) {
            Log.i(T + "| INFO  |", "DialogEditarEsquema :: addItemText :: El contenido de nombre fue válido");

            // The path is built from the user id and scheme id read from preferences, so both must
            // be set for this document to be found.
            DocumentReference esquemaActualRef=db.collection("usuarios").document(userId)
                    .collection("esquemasPersonales").document(idEsquema);
            // These are two separate writes, not one atomic update, and neither result is awaited;
            // a Firestore update also fails if the document does not exist.
            esquemaActualRef.update("descripcionEsquema",descripcion);
            esquemaActualRef.update("notasEsquema",notas);
            FragmentTransaction fr = fragmentManager.beginTransaction();
            fr.replace(R.id.contenedor_fragment, new FragmentoEsquemasPersonales());
            fr.addToBackStack(null);
            // Plain commit is used here because this runs synchronously from a menu click while
            // the fragment is active, before the activity saves its state.
            fr.commit();
        }
    }
}
