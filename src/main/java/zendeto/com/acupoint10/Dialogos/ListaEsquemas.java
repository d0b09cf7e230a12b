/*
 * Shows a dialog listing the signed-in user's personal schemes from Firestore and, when one is
 * tapped, records the point currently held in the "getSection" shared preferences as a new entry
 * for that scheme. onCreateDialog picks a theme, inflates the layout, and then builds a live
 * FirestoreRecyclerAdapter. That adapter only receives data between onStart and onStop. A tap on a
 * row closes the dialog at once, while an asynchronous query over the user's point entries decides
 * whether the point/scheme pair already exists. It then either shows a localized "already exists"
 * toast or shows a success toast and writes a new document.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.firestore.FirestoreRecyclerAdapter;
import com.firebase.ui.firestore.FirestoreRecyclerOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

import zendeto.com.acupoint10.Clases.ClaseEsquemasPersonales;
import zendeto.com.acupoint10.Clases.ClasePuntosEsquemasPersonales;
import zendeto.com.acupoint10.Clases.Flags;
import zendeto.com.acupoint10.R;

public class ListaEsquemas extends DialogFragment {

    /**
     * Assigned by getUserID on each call; it only serves to read the current user.
     */
    private FirebaseAuth mAuth;
    private FirebaseAuth.AuthStateListener mAuthListener;
    private FirebaseFirestore db;
    private FirestoreRecyclerAdapter adapter;
    private RecyclerView recycler;
    /**
     * Prefix for every log tag in this class; each log call appends a level label such as "| INFO
     * |".
     */
    private String T = "SCH8--";
    private String Language;
    private SharedPreferences spLanguage;
    private SharedPreferences section_number;
    /**
     * Reassigned on each row tap to the current user's document; the completion callback later
     * writes new point entries under it.
     */
    private DocumentReference usuariosRef;
    /**
     * Rebuilt on each tap: it selects every live point entry of the user, across all schemes, so
     * it is not limited to the tapped scheme.
     */
    private Query queryDuplicated;
    private SharedPreferences sharePNightMode;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The builder captures the activity, and the theme is set on that same activity before the
        // layout is inflated through the activity's inflater.
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());


        sharePNightMode = getActivity().getSharedPreferences("NIGHT", Context.MODE_PRIVATE);
        int modeNight = sharePNightMode.getInt("modeNight", 0);
        // Stored mode 1 gives the light style and 2 the dark style. Any other value, including the
        // default 0 when nothing is stored, also falls back to light.
        boolean modoNocturno = (modeNight == 2) | (modeNight == 1);

        if (modoNocturno){
            if (modeNight == 1) {
                getActivity().setTheme(R.style.MyAlertDialogStyleLight);
            } else {
                getActivity().setTheme(R.style.MyAlertDialogStyleDark);
            }
        } else {
            getActivity().setTheme(R.style.MyAlertDialogStyleLight);
        }

        @SuppressLint("InflateParams") View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_lista_esquema, null);
        // This must run before the adapter setup, because it assigns db and recycler, and
        // setupRecyclerViewAdapter uses both.
        setupInicialization(view);
        // The context passed here is captured by the click callbacks and later used for toasts,
        // after the dialog itself has been dismissed.
        setupRecyclerViewAdapter(getContext());
        builder.setView(view);

        builder.setNegativeButton(getResources().getString(R.string.cancelar), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                ListaEsquemas.this.setCancelable(true);
                ListaEsquemas.this.dismiss();
            }
        });

        return builder.create();
    }

    /**
     * Assumes a user is signed in, since the uid is read straight from getCurrentUser(). Every
     * Firestore path in this class is rooted at usuarios/<uid>.
     */
    private String getUserID() {
        mAuth = FirebaseAuth.getInstance();
        String userID = mAuth.getCurrentUser().getUid();
        Log.d(T + "| DEBUG |", "ListaEsquemas :: getUserID :: El ID es:" + userID);
        return userID;
    }

    /**
     * Sets up the vertical list and obtains the Firestore instance that later queries and writes
     * use.
     */
    private void setupInicialization(View view) {

        recycler = view.findViewById(R.id.recicladorListaEsquemas);
        recycler.setHasFixedSize(false);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recycler.setLayoutManager(manager);
        db = FirebaseFirestore.getInstance();
    }

    /**
     * Builds a live adapter over the user's esquemasPersonales. It keeps only those whose deleted
     * field is the string "1", which is the same value this class writes for new point entries.
     * Rows are sorted by dateEsquema, oldest first. Each row shows the scheme name, and its click
     * handler performs the duplicate check and the insert.
     */
    private void setupRecyclerViewAdapter(Context context) {


        Query query = db.collection("usuarios").document(getUserID())
                .collection("esquemasPersonales").whereEqualTo("deleted", "1")
                .orderBy("dateEsquema", Query.Direction.ASCENDING);
        FirestoreRecyclerOptions<ClaseEsquemasPersonales> options = new FirestoreRecyclerOptions.Builder<ClaseEsquemasPersonales>()
                .setQuery(query, ClaseEsquemasPersonales.class)
                .build();
        adapter = new FirestoreRecyclerAdapter<ClaseEsquemasPersonales, ListaEsquemasHolder>(options) {
            @Override
            protected void onBindViewHolder(@NonNull ListaEsquemasHolder holder, int position, @NonNull ClaseEsquemasPersonales model) {
                // Only the name is bound. The model object is captured by the click listener below
                // and supplies the scheme name that is matched and stored.
                holder.punto.setText(model.getNombreEsquema());

                Log.i(T + "| INFO  |", "ListaEsquemas :: setupRecyclerViewAdapter :: adapter.onBindViewHolder :: Estoy agregando la lista de esquemas en el dialogo agregar un punto a al esquema");

                holder.LYListaView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // These three values are read at tap time, not bind time, so they reflect
                        // the selection current when the row is clicked. Missing keys become empty
                        // strings and are compared and stored as such.
                        section_number = requireContext().getSharedPreferences("getSection", Context.MODE_PRIVATE);
                        // ILUSTRA_PUNTO is the key compared against stored entries and saved as
                        // puntoEsquema. PUNTO is only displayed in toasts, and _ID is stored as
                        // the entry's id.
                        String puntoEsquema = section_number.getString("ILUSTRA_PUNTO", "");
                        String puntoShow = section_number.getString("PUNTO", "");
                        String _ID = section_number.getString("_ID", "");
                        Log.i(T + "| INFO  |", "ListaEsquemas :: setupRecyclerViewAdapter :: adapter.onBindViewHolder :: puntoEsquema: " + puntoEsquema);

                        Log.i(T + "| INFO  |", "ListaEsquemas :: setupRecyclerViewAdapter :: holder.punto.setOnClickListener :: Se eligió el esquema y se pasó el punto y el número 1 como delete");

                        usuariosRef = db.collection("usuarios").document(getUserID());
                        queryDuplicated = usuariosRef.collection("puntosEsquemasPersonales")
                                .whereEqualTo("deleted", "1");

                        // Only add the point if it is not already in the chosen scheme
                        queryDuplicated.get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                            @Override
                            public void onComplete(@NonNull Task<QuerySnapshot> task) {
                                // The dialog has usually been dismissed by now, because dismiss()
                                // runs right after the query starts. That is why the captured
                                // context is used for toasts rather than the fragment.
                                Log.d(T + "| FLOW  |", "ListaEsquemas :: onBindViewHolder :: vivos luego de \ngetActivity: " + getActivity() + " o de \ncontex:      " + String.valueOf(context));
                                // A failed lookup is only logged and nothing is added, since it
                                // cannot tell whether the point already exists.
                                if (!task.isSuccessful() || task.getResult() == null) {
                                    Log.e(T + "| ERROR |", "ListaEsquemas :: setupRecyclerViewAdapter :: queryDuplicated :: " + task.getException());
                                    return;
                                }
                                // An empty result means the user has no live point entries at all,
                                // which is handled by the final else branch.
                                int size = task.getResult().size();
                                Log.i(T + "| INFO  |", "ListaEsquemas :: setupRecyclerViewAdapter :: queryDuplicated :: Size del query = " + size);
                                // The Flags object works as a found/not-found marker: 0 means no
                                // matching pair has been seen yet, and 1 means a duplicate exists.
                                Flags FlagEsquema = new Flags();
                                FlagEsquema.setFlagEsquema(0);
                                Log.i(T + "| INFO  |", "ListaEsquemas :: setupRecyclerViewAdapter :: queryDuplicated :: flagEsquema = " + FlagEsquema.getFlagEsquema());

                                if (size != 0) {
                                    for (QueryDocumentSnapshot document : task.getResult()) {
                                        // requireNonNull makes every live entry in
                                        // puntosEsquemasPersonales need both nombreEsquema and
                                        // puntoEsquema. Without them this throws inside the
                                        // callback.
                                        String nombreEsquemaTemp = Objects.requireNonNull(document.get("nombreEsquema")).toString();
                                        String puntoEsquemaTemp = Objects.requireNonNull(document.get("puntoEsquema")).toString();
                                        Log.i(T + "| INFO  |", "ListaEsquemas :: setupRecyclerViewAdapter :: holder.punto.setOnClickListener" +
                                                "\nnombreEsquemaTemp = " + nombreEsquemaTemp + " \n    nombreEsquema = " + model.getNombreEsquema() +
                                                " \n puntoEsquemaTemp = " + puntoEsquemaTemp + "\n     puntoEsquema = " + puntoEsquema +
                                                "\n              _ID = " + document.get("_id"));
                                        // A duplicate needs both values to match. Take stored
                                        // entries (A, LI4) and (B, ST36) with ILUSTRA_PUNTO ST36:
                                        // tapping scheme A finds no pair and adds the point, while
                                        // tapping B matches the second entry and stops the scan.
                                        if (puntoEsquema.equals(puntoEsquemaTemp) && model.getNombreEsquema().equals(nombreEsquemaTemp)) {
                                            Log.i(T + "| INFO  |", "ListaEsquemas :: setupRecyclerViewAdapter :: holder.punto.setOnClickListener :: El esquema y el punto coincidieron");
                                            FlagEsquema.setFlagEsquema(1);
                                            Log.i(T + "| INFO  |", "ListaEsquemas :: setupRecyclerViewAdapter :: holder.punto.setOnClickListener :: FlagEsquema se setea en 1");
                                            break;
                                        }

                                    }
                                    int flagEsquema = FlagEsquema.getFlagEsquema();
                                    Log.i(T + "| INFO  |", "ListaEsquemas :: setupRecyclerViewAdapter :: holder.punto.setOnClickListener :: Traigo el valor de FlagEsquema = " + flagEsquema);
                                    if (flagEsquema == 1) {
                                        Log.i(T + "| INFO  |", "ListaEsquemas :: setupRecyclerViewAdapter :: holder.punto.setOnClickListener :: como el flag fue 1, doy mensaje de igualdad y salgo");

                                        // The language is re-read for each result. Values other
                                        // than "English", "español" and "português" fall through
                                        // to the English default.
                                        spLanguage = Objects.requireNonNull(context).getSharedPreferences("spLanguage", Context.MODE_PRIVATE);
                                        Language = spLanguage.getString("Language", "English");
                                        switch (Language) {
                                            case "English":
                                                Toast.makeText(context, String.format("The point %s, already exist.", puntoShow), Toast.LENGTH_LONG).show();
                                                break;
                                            case "español":
                                                Toast.makeText(context, String.format("Ya existe el punto %s.", puntoShow), Toast.LENGTH_LONG).show();
                                                break;
                                            case "português":
                                                Toast.makeText(context, String.format("Já existe o ponto %s.", puntoShow), Toast.LENGTH_LONG).show();
                                                break;
                                            default:
                                                Toast.makeText(context, String.format("The point %s, already exist.", puntoShow), Toast.LENGTH_LONG).show();
                                                break;
                                        }

                                    } else {
                                        Log.i(T + "| INFO  |", "ListaEsquemas :: setupRecyclerViewAdapter :: holder.punto.setOnClickListener :: como el flag fue 0, agrego el punto " + puntoEsquema + " al esquema " + model.getNombreEsquema());

                                        spLanguage = Objects.requireNonNull(context).getSharedPreferences("spLanguage", Context.MODE_PRIVATE);
                                        Language = spLanguage.getString("Language", "English");
                                        switch (Language) {
                                            case "English":
                                                Toast.makeText(context, "The point " + "\"" + puntoShow + "\"" + " has been added to the protocol " + "\"" + model.getNombreEsquema() + "\"" + " successfully.", Toast.LENGTH_LONG).show();
                                                break;
                                            case "español":
                                                Toast.makeText(context, "Agregaste el punto " + "\"" + puntoShow + "\"" + " al protocolo " + "\"" + model.getNombreEsquema() + "\"" + " correctamente.", Toast.LENGTH_LONG).show();
                                                break;
                                            case "português":
                                                Toast.makeText(context, "Você adicionou o ponto " + "\"" + puntoShow + "\"" + " ao protocolo " + model.getNombreEsquema() + " corretamente.", Toast.LENGTH_LONG).show();
                                                break;
                                            default:
                                                Toast.makeText(context, "The point " + "\"" + puntoShow + "\"" + " has been added to the protocol " + "\"" + model.getNombreEsquema() + "\"" + " successfully.", Toast.LENGTH_LONG).show();
                                                break;
                                        }

                                        // The creation time is taken on the device when the result
                                        // arrives. The entry is stored with deleted "1", so this
                                        // dialog's duplicate query will find it on later taps.
                                        Date recordDate = Calendar.getInstance().getTime();
                                        ClasePuntosEsquemasPersonales classPoint = new ClasePuntosEsquemasPersonales(_ID, "1", recordDate, model.getNombreEsquema(), puntoEsquema);

                                        Log.i(T + "| INFO  |", "ListaEsquemas :: setupRecyclerViewAdapter :: holder.punto.setOnClickListener :: Cargo " +
                                                "ClasePuntosEsquemasPersonales con => _ID: " + _ID + " deleted: 1 time: " + recordDate + " nombre esquema: " +
                                                model.getNombreEsquema() + " puntoEsquema: " + puntoEsquema);
                                        // document() generates a fresh id, so each insert makes a
                                        // new document. The success toast above is shown before
                                        // this write is issued, and the write's result is not
                                        // observed.
                                        usuariosRef.collection("puntosEsquemasPersonales").document().set(classPoint);
                                    }
                                } else {
                                    // With no live entries there is nothing to compare, so the
                                    // point is added directly, and unlike the branch above no
                                    // toast is shown.
                                    Date recordDate = Calendar.getInstance().getTime();
                                    ClasePuntosEsquemasPersonales classPoint = new ClasePuntosEsquemasPersonales(_ID, "1", recordDate, model.getNombreEsquema(), puntoEsquema);
                                    usuariosRef.collection("puntosEsquemasPersonales").document().set(classPoint);
                                }

                            }
                        });
                        // The dialog closes without waiting for the query. The toast and the write
                        // happen afterwards through the captured context and usuariosRef.
                        dismiss();
                    }
                });

            }

            @Override
            public ListaEsquemasHolder onCreateViewHolder(@NonNull ViewGroup group, int i) {
                View view = LayoutInflater.from(group.getContext())
                        .inflate(R.layout.item_listview, group, false);
                return new ListaEsquemasHolder(view);
            }

            @Override
            public void onError(@NonNull FirebaseFirestoreException e) {
                Log.e(T + "| ERROR |", "FragmentoFavoritos :: Se presenta error en la carga del view holder. FirebaseFirestoreException: " + e.getMessage());
            }
        };

        adapter.notifyDataSetChanged();
        recycler.setAdapter(adapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // For a DialogFragment, onCreateDialog has already run by onStart, so the adapter exists
        // here. Listening starts the snapshot listener that fills and updates the list.
        adapter.startListening();
        Log.i(T + "| INFO  |", "ListaEsquemas :: onStart :: Inicio del Listening del adaptador para RecyclerView");

    }

    @Override
    public void onStop() {
        super.onStop();
        // This stops the snapshot listener while the dialog is not visible. The next onStart
        // resumes it, and the adapter reloads from the query.
        adapter.stopListening();
        Log.i(T + "| INFO  |", "ListaEsquemas :: onStart ::  Finalización del Listening del adaptador para RecyclerView");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(T + "| INFO  |", "ListaEsquemas :: Fragment :: onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i(T + "| INFO  |", "ListaEsquemas :: Fragment :: onPause");
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Log.i(T + "| INFO  |", "ListaEsquemas :: Fragment :: onLowMemory");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i(T + "| INFO  |", "ListaEsquemas :: Fragment :: onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(T + "| INFO  |", "ListaEsquemas :: Fragment :: onDestroy");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.i(T + "| INFO  |", "ListaEsquemas :: Fragment :: onDetach");
    }

    /**
     * Holds one row: the text view shows the scheme name, and the enclosing linear layout is what
     * receives the click.
     */
    public class ListaEsquemasHolder extends RecyclerView.ViewHolder {

        TextView punto;
        LinearLayout LYListaView;

        ListaEsquemasHolder(View view) {
            super(view);
            punto = view.findViewById(R.id.TVListView);
            LYListaView = view.findViewById(R.id.LYListView);
        }

    }

}
