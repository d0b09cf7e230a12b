/*
 * Shows a form for a new personal scheme (name, description, notes) and, when the toolbar save
 * action is chosen, stores it in Firestore under usuarios/{userId}/esquemasPersonales. Before
 * writing, it queries that user's schemes whose "deleted" field equals "1" and compares each
 * stored nombreEsquema with the typed name. A match shows a Toast in the saved language and writes
 * nothing; otherwise the document is added and the fragment container switches to
 * FragmentoEsquemasPersonales. The user id comes from the "idForLocation" preferences, and the
 * EditTexts bound in onCreateView must exist before addItemText reads them.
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import zendeto.com.acupoint10.Clases.ClaseEsquemasPersonales;
import zendeto.com.acupoint10.Clases.Flags;
import zendeto.com.acupoint10.R;
import zendeto.com.acupoint10.Utilidades.ValidContent;

/**
 * Fields are shared between onCreateView, which binds the views, and the asynchronous query
 * callback started by addItemText, which reads and writes several of them.
 */
public class FragmentoCrearEsquema extends Fragment {

    //Variables
    private String T="SCH8--";
    /**
     * The inflated layout, kept so the save handler can pass it on to addItemText.
     */
    private View rootView;
    private EditText etNombreEsquema;
    private EditText etDescripcionEsquema;
    private EditText etNotasEsquema;
    /**
     * Collects the names of stored schemes that did not match the typed name during the duplicate
     * scan; it is created once in the constructor and only appended to.
     */
    private List<String> esquemasList;
    /**
     * Holds the nombreEsquema of the document currently being compared in the scan, so after a
     * match it equals the typed name.
     */
    private String esquema;
    //Firebase
    private FirebaseFirestore db;
    /**
     * Set in addItemText just before the query, so the callback adds the new scheme to the same
     * user document that was searched.
     */
    private DocumentReference usuariosRef;

    //Variable del idioma
    private String Language;

    /**
     * The no-argument constructor lets the fragment manager re-create this fragment; it only
     * prepares the Firestore handle and the empty name list.
     */
    public FragmentoCrearEsquema() {
        this.db = FirebaseFirestore.getInstance();
        esquemasList=new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Devices that report no phone radio (PHONE_TYPE_NONE) are forced to landscape and all
        // others to portrait; requireNonNull throws if the telephony service is unavailable.
        TelephonyManager telephonyManager =
                (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        if (Objects.requireNonNull(telephonyManager).getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // The style is applied with force=true before inflation so the inflated views pick up its
        // attributes.
        getContext().getTheme().applyStyle(R.style.AppTheme_AppCompat_Light, true);
        rootView = inflater.inflate(R.layout.fragmento_crear_esquema, container, false);
        // The toolbar becomes the support action bar, which requires the host activity to be an
        // AppCompatActivity; its back arrow delegates to the activity's back handling.
        if (getActivity()!=null){
            Toolbar toolbar=(Toolbar)rootView.findViewById(R.id.toolbarCrearEsquemas);
            ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
            toolbar.setNavigationIcon(R.drawable.ic_arrow_left_white_24dp);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().onBackPressed();
                }
            });


        }
        // Without this the fragment's onCreateOptionsMenu would not be called and the save action
        // would never appear.
        setHasOptionsMenu(true);

        //Asociando las variables con las Vistas del layout
        etNombreEsquema = rootView.findViewById(R.id.etNombreEsquema);
        etDescripcionEsquema = rootView.findViewById(R.id.etDescripcionEsquema);
        etNotasEsquema = rootView.findViewById(R.id.etNotasEsquema);

        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_create_esquema,menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Only the save action is handled here; every other item goes to the superclass, which
        // returns false by default.
        if (id == R.id.action_save) {
            Log.i(T + "| INFO  |", "DialogCrearEsquema :: createListaPuntosDialogo :: onClick :: Escribí el nombre y la descripción del esquema, ahora le acabo de dar clic al botón crear y llamé el método addItemText");
            //Para poder creacr un nuevo esquema, debo llenar unos EditViews de Nombre y Descripción,
            // y llamar el método.

            addItemText(rootView, getContext(),getFragmentManager());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void addItemText(View view, Context context, FragmentManager fragmentManager) {
        // Nothing is saved and no message is shown unless the name field passes
        // ValidContent.hasValidContents; description and notes are not checked and may be empty.
        if (ValidContent.hasValidContents(etNombreEsquema)) {
            Log.i(T + "| INFO  |", "DialogCrearEsquema :: addItemText :: El contenido de nombre fue válido");
            String nombreEsquemaST = etNombreEsquema.getText().toString();
            String descripcionEsquemaST = etDescripcionEsquema.getText().toString();
            String notasEsquemaST = etNotasEsquema.getText().toString();

            SharedPreferences preferences =
                    requireActivity().getSharedPreferences("idForLocation", Context.MODE_PRIVATE);
            // Falls back to an empty string when no user id has been stored.
            String userIdST = preferences.getString("userIDForLocation", "");


            Log.i(T + "| INFO  |", "DialogCrearEsquema :: addItemText :: El userID es: " + userIdST);

            //Ingreso la fecha y la hora a los datos que voy a pasar a la DB
            Date currentTime = Calendar.getInstance().getTime();
            String hourST = DateFormat.getTimeInstance(DateFormat.SHORT).format(currentTime);
            String dateST = DateFormat.getDateInstance().format(currentTime);

            // The record is built before the query so the callback can write it unchanged once the
            // name has been checked.
            ClaseEsquemasPersonales data = new
                    ClaseEsquemasPersonales("1",currentTime, hourST, dateST, nombreEsquemaST, descripcionEsquemaST,
                    notasEsquemaST);

            Log.i(T + "| INFO  |", "DialogCrearEsquema :: addItemText :: Tomo los valores de nombre, descripción y notas de cada " +
                    "nuevo esquema y lo cargo en la DB");
            usuariosRef=db.collection("usuarios").document(userIdST);

            // Declared final so the anonymous callback can use it; it is set to 1 when the query
            // succeeds and switched to 0 only when a stored name matches.
            final Flags flags=new Flags();

            // The query runs asynchronously, so addItemText returns before any check or write
            // happens; the listener receives the result later.
            usuariosRef.collection("esquemasPersonales")
                    .whereEqualTo("deleted","1")
                    .get()
                    .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                        @Override
                        public void onComplete(@NonNull Task<QuerySnapshot> task) {
                            // If the fragment has been detached before the query finishes, nothing
                            // is written and only a log line is emitted.
                            if (getActivity()!=null) {

                                if (task.isSuccessful()) {
                                    // With zero matching documents there is nothing to compare, so
                                    // the else branch below adds the scheme directly.
                                    int Count1 = task.getResult().size();
                                    flags.setFlagEsquema(1);

                                    Log.i(T + "| INFO  |", "DialogCrearEsquema :: addItemText :: onComplete :: Count1 es: " + Count1);
                                    if (Count1 > 0) {
                                        Log.i(T + "| INFO  |", "DialogCrearEsquema :: addItemText :: onComplete :: Como el Count1 fue mayor a 0, reviso lo creado.");
                                        // Comparison uses String.equals, so it is exact and
                                        // case-sensitive: "Yintang" and "yintang" count as
                                        // different names; the loop stops at the first match.
                                        for (QueryDocumentSnapshot document11 : task.getResult()) {
                                            esquema = document11.getString("nombreEsquema");
                                            if (nombreEsquemaST.equals(esquema)) {
                                                Log.i(T + "| INFO  |", "DialogCrearEsquema :: addItemText :: onComplete :: nombreEsquemaST: " + nombreEsquemaST +
                                                        " y esquema: " + esquema + " fueron iguales");
                                                flags.setFlagEsquema(0);
                                                Log.i(T + "| INFO  |", "DialogCrearEsquema :: addItemText :: onComplete :: Puse el FlagEsquema con valor cero <0>");
                                                break;
                                            } else {
                                                Log.i(T + "| INFO  |", "DialogCrearEsquema :: addItemText :: onComplete :: EL nombre del documento es: " + esquema);
                                                esquemasList.add(esquema);
                                            }
                                        }
                                        // A value of 0 means some stored scheme had the same name;
                                        // 1 means none did and the new one may be added.
                                        int tempFlagEqual = flags.getFlagEsquema();
                                        Log.i(T + "| INFO  |", "DialogCrearEsquema :: addItemText :: tempFlagEqual es: " + tempFlagEqual);
                                        if (tempFlagEqual == 0) {
                                            Log.i(T + "| INFO  |", "DialogCrearEsquema :: addItemText :: tempFlagEqual fue igual a cero <0>" +
                                                    "\nSi fue cero, es porque algún esquema fue igua al TextView nombreEsquema. Ya existe el esquema");
                                            SharedPreferences sharedPreferences =
                                                    requireContext().getSharedPreferences("spLanguage", Context.MODE_PRIVATE);
                                            // Defaults to "English" when no language is saved; any
                                            // value other than the three listed cases falls
                                            // through to the English message.
                                            Language =sharedPreferences.getString("Language", "English");
                                            switch (Language){
                                                case "español":
                                                    Toast.makeText(context, String.format("Ya usaste el nombre de esquema %s. Vuelve a crearlo con otro nombre", nombreEsquemaST), Toast.LENGTH_LONG).show();
                                                    break;
                                                case "português":
                                                    Toast.makeText(context,String.format("Você usou o nome do esquema %s. Crie um novo com outro nome", nombreEsquemaST),Toast.LENGTH_LONG).show();
                                                    break;
                                                case "English":
                                                    Toast.makeText(context,String.format("The scheme %s, was added previously. Please create a new one with a different name", nombreEsquemaST),Toast.LENGTH_LONG).show();
                                                    break;
                                                default:
                                                    Toast.makeText(context, String.format("The scheme %s, was added previously. Please create a new one with a different name", nombreEsquemaST), Toast.LENGTH_LONG).show();
                                            }

                                        } else {
                                            Log.i(T + "| INFO  |", "DialogCrearEsquema :: addItemText :: Como temFlagEqual no fue cero, puedo agregar este nuevo esquema a la DB");
                                            // The add result is not observed, so navigation below
                                            // proceeds immediately and a failed write produces no
                                            // message.
                                            usuariosRef.collection("esquemasPersonales")
                                                    .add(data);

                                            Log.i(T + "| INFO  |", "DialogCrearEsquema :: addItemText :: Ya he cargado el contenido en la DB con nombre de esquema: " + nombreEsquemaST);
                                            FragmentTransaction fr = fragmentManager.beginTransaction();
                                            fr.replace(R.id.contenedor_fragment, new FragmentoEsquemasPersonales());
                                            fr.addToBackStack(null);
                                            // commitAllowingStateLoss is used because this runs in
                                            // an asynchronous callback that may arrive after the
                                            // activity saved its state, where plain commit would
                                            // throw; the transaction may then be lost on restore.
                                            fr.commitAllowingStateLoss();
                                        }
                                    } else {
                                        // Same add-and-navigate steps as the no-match branch
                                        // above, taken when the query returned no documents at
                                        // all.
                                        Log.i(T + "| INFO  |", "DialogCrearEsquema :: addItemText :: onComplete :: Como el Count1 fue igual a 0, cargo sin revisar el nuevo esquema.");
                                        usuariosRef.collection("esquemasPersonales")
                                                .add(data);

                                        Log.i(T + "| INFO  |", "DialogCrearEsquema :: addItemText :: Ya he cargado el contenido en la DB");
                                        FragmentTransaction fr = fragmentManager.beginTransaction();
                                        fr.replace(R.id.contenedor_fragment, new FragmentoEsquemasPersonales());
                                        fr.addToBackStack(null);
                                        fr.commitAllowingStateLoss();
                                    }
                                } else {
                                    // A failed query is only logged; the user gets no feedback and
                                    // the scheme is not saved.
                                    Log.e(T + "| ERROR |", "DialogCrearEsquema :: addItemText :: onComplete :: Error getting documents: ", task.getException());
                                }
                            } else {
                                Log.d(T + "| INFO  |", "DialogCrearEsquema :: PlaceholderFragment :: onComplete :: NotFoundException: hubo error");
                            }

                        }
                    });

        }
    }

    /**
     * These lifecycle overrides only call the superclass and add no behaviour.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
