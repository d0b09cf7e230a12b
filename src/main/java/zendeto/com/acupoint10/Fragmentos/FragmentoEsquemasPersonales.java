/*
 * Shows the signed-in user's personal schemes from Firestore in a RecyclerView. Each row can open
 * the scheme's point list, open an edit screen, or start a delete, and a floating button opens
 * scheme creation. onCreateView fixes the orientation and then runs setupInicialization,
 * setupRecyclerViewAdapter and setupFab in that order. The adapter built there starts listening in
 * onStart and stops in onDestroyView. Data for the next screen is handed over through the
 * "detallesEsquemas" and "detallesEditarEsquemas" SharedPreferences files rather than fragment
 * arguments. Without a signed-in user, a sentinel id gives a list that binds nothing and a button
 * that prompts for login.
 */
package zendeto.com.acupoint10.Fragmentos;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.firestore.FirestoreRecyclerAdapter;
import com.firebase.ui.firestore.FirestoreRecyclerOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.Objects;

import zendeto.com.acupoint10.Actividades.LoggedInActivity;
import zendeto.com.acupoint10.Clases.ClaseEsquemasPersonales;
import zendeto.com.acupoint10.Dialogos.DialogBorrarEsquema;
import zendeto.com.acupoint10.Dialogos.DialogNoPuedeBorrarEsquema;
import zendeto.com.acupoint10.R;

/**
 * Many fields below are scratch values that click callbacks overwrite, so they only hold data from
 * the most recent click or bind. onDestroyView clears them.
 */
public class FragmentoEsquemasPersonales extends Fragment {
    /**
     * Prefix joined to a level marker for every log tag in this fragment, for example "SCH8--|
     * FLOW  |".
     */
    private String tag = "SCH8--";
    private RecyclerView recycler;
    private FirebaseFirestore db;
    private FirestoreRecyclerAdapter adapter;
    private LinearLayout linear_void, linear_nouser_esq;
    private RecyclerView.LayoutManager lManager;
    private FirebaseAuth mAuth;
    private FirebaseUser currentUser;
    /**
     * Cache of the last result of getUserID. It is rewritten on every call, so it never lags
     * behind the sign-in state by more than one call.
     */
    private String id1;
    private View viewOnCreateView;
    private Query query;
    private FirestoreRecyclerOptions<ClaseEsquemasPersonales> response;
    private String hora;
    private String fecha;
    private Query queryPuntosEsquema;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    /**
     * Holds the last "query result is empty" flag. The open path and the delete path both write
     * it, so it must not be read across callbacks.
     */
    private boolean bool;
    private FragmentoListaEsquemasPersonales fragmentoListaEsquemasPersonales;
    private FragmentTransaction ft;
    private String textNeedToLogin;
    private Query queryPuntosEsquemaEdit;
    private DocumentSnapshot snapshot;
    /**
     * Firestore document id of the scheme last clicked for edit or delete. It is read from the
     * snapshot because the mapped model object does not carry the id.
     */
    private String idEsquema;
    private String descripconEditar;
    private String notasEditar;
    private SharedPreferences sharedPreferences1;
    private SharedPreferences.Editor editor1;
    private FragmentoEditarEsquema fragmentoEditarEsquema;
    private String fechaHora;
    private SharedPreferences sharedPreferences2;
    private SharedPreferences.Editor editor2;
    private FragmentManager fragmentManager;
    private View viewEsquemasPersonalesHolder;
    private FloatingActionButton fab;
    private FragmentoCrearEsquema fragmentoCrearEsquema;

    public FragmentoEsquemasPersonales() {

    }

    // Sin sesión iniciada se usa un id centinela
    private String getUserID() {
        // FirebaseAuth is queried again on every call instead of caching the user. The callers
        // below call this several times per click, and each call sees the current sign-in state.
        mAuth = FirebaseAuth.getInstance();
        currentUser = mAuth.getCurrentUser();
        if (currentUser != null) {
            id1 = currentUser.getUid();
        } else {
            id1 = "no_user_registered$";
        }
        Log.d(tag + "| DEBUG |", "FragmentoEsquemasPersonales :: getUserID :: El ID es:" + id1);
        return id1;
    }

    /**
     * Holds the views of one cv_esquemas row. As a non-static inner class, each holder keeps a
     * reference to this fragment instance.
     */
    public class EsquemasPersonalesHolder extends RecyclerView.ViewHolder {

        TextView tvNombreEsquema, tvDescripcionEsquema, tvFechaEsquema;
        RelativeLayout rlMainHolderEsquemas;
        LinearLayout llEditarEsquema, llBorrarEsquema;

        /**
         * Looks up every row view once when the holder is created, so binding only sets text and
         * listeners.
         */
        EsquemasPersonalesHolder(View view) {
            super(view);
            rlMainHolderEsquemas = view.findViewById(R.id.rl_main_holder_esquemas);
            tvFechaEsquema = view.findViewById(R.id.tv_fecha_esquema);
            tvNombreEsquema = view.findViewById(R.id.tv_nombre_esquemas);
            tvDescripcionEsquema = view.findViewById(R.id.tv_descripcion_esquema);
            llEditarEsquema = view.findViewById(R.id.ll_editar_esquema);
            llBorrarEsquema = view.findViewById(R.id.ll_borrar_esquema);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(tag + "| FLOW  |", "FragmentoEsquemasPersonales :: onCreate called");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Dispositivos sin telefonía (tablets) en horizontal, teléfonos en vertical
        int orientation1 = Objects.requireNonNull((TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE)).getPhoneType();

        // Devices that report no phone radio get landscape and all others portrait. The
        // requireNonNull above throws if the activity has no telephony service.
        if (orientation1 == TelephonyManager.PHONE_TYPE_NONE) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        viewOnCreateView = inflater.inflate(R.layout.fragmento_esquemas_personales, container, false);
        Log.i(tag + "| FLOW  |", "FragmentoEsquemasPersonales :: onCreateView called");

        // The order matters: the adapter setup uses linear_void, linear_nouser_esq, recycler and
        // db, which setupInicialization assigns. setupFab only needs the inflated view.
        setupInicialization(viewOnCreateView);
        setupRecyclerViewAdapter();
        setupFab(viewOnCreateView);

        return viewOnCreateView;
    }

    private void setupInicialization(View view) {
        linear_void = view.findViewById(R.id.linear_void_esquemas);
        linear_nouser_esq = view.findViewById(R.id.linear_nouser_esq);
        recycler = view.findViewById(R.id.recicladorEsquemasPersonales);
        // Set to false because the number of rows follows the live query and can change at any
        // time.
        recycler.setHasFixedSize(false);
        lManager = new LinearLayoutManager(getContext());
        recycler.setLayoutManager((RecyclerView.LayoutManager) lManager);
        db = FirebaseFirestore.getInstance();
    }

    private void setupRecyclerViewAdapter() {
        // A real uid selects the full adapter. The sentinel from getUserID selects the else
        // branch, which binds nothing.
        if (!getUserID().equals("no_user_registered$")) {
            linear_nouser_esq.setVisibility(View.GONE);

            // Reads usuarios/{uid}/esquemasPersonales, keeps only documents whose "deleted" field
            // equals the string "1", and orders them by dateEsquema with the oldest first.
            query = db.collection("usuarios").document(getUserID()).collection("esquemasPersonales")
                    .whereEqualTo("deleted", "1")
                    .orderBy("dateEsquema", Query.Direction.ASCENDING);

            // FirebaseUI maps each matching document to a ClaseEsquemasPersonales object and
            // passes it to onBindViewHolder.
            response = new FirestoreRecyclerOptions.Builder<ClaseEsquemasPersonales>().setQuery(query, ClaseEsquemasPersonales.class).build();

            adapter = new FirestoreRecyclerAdapter<ClaseEsquemasPersonales, EsquemasPersonalesHolder>(response) {
                @NonNull
                @Override
                public EsquemasPersonalesHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    // This shared field is overwritten for every new row, so it only ever points
                    // at the most recently inflated row.
                    viewEsquemasPersonalesHolder = LayoutInflater.from(parent.getContext()).inflate(R.layout.cv_esquemas, parent, false);
                    return new FragmentoEsquemasPersonales.EsquemasPersonalesHolder(viewEsquemasPersonalesHolder);
                }


                @Override
                protected void onBindViewHolder(FragmentoEsquemasPersonales.EsquemasPersonalesHolder holder, final int position, final ClaseEsquemasPersonales model) {
                    // The empty-list placeholder stays visible until the first row binds. Nothing
                    // in this fragment makes it visible again.
                    linear_void.setVisibility(View.GONE);
                    hora = model.getHourEsquema();
                    fecha = model.getDateEsquema();
                    // Builds the row's date label. For example, fecha "D" and hora "H" give "D -
                    // H".
                    fechaHora = fecha + " - " + hora;
                    holder.tvFechaEsquema.setText(fechaHora);
                    holder.tvNombreEsquema.setText(model.getNombreEsquema());
                    holder.tvDescripcionEsquema.setText(model.getDescripcionEsquema());

                    holder.rlMainHolderEsquemas.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Points are matched to the scheme by its name, not by its document
                            // id, and only points whose "deleted" field equals "1" count. Any
                            // schemes with the same name therefore share one point count.
                            queryPuntosEsquema = db.collection("usuarios").document(getUserID())
                                    .collection("puntosEsquemasPersonales")
                                    .whereEqualTo("nombreEsquema", model.getNombreEsquema())
                                    .whereEqualTo("deleted", "1");

                            queryPuntosEsquema.get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                                        @Override
                                        public void onComplete(@NonNull Task<QuerySnapshot> task) {
                                            // Solo se continúa si el fragmento sigue unido a una actividad y la consulta tuvo éxito
                                            if (getActivity() != null && task.isSuccessful()) {

                                                // Guardamos el esquema seleccionado y su número de puntos para el siguiente fragmento:
                                                sharedPreferences = requireContext().getSharedPreferences("detallesEsquemas", Context.MODE_PRIVATE);
                                                editor = sharedPreferences.edit();
                                                // The next fragment reads this scheme name from the
                                                // "detallesEsquemas" file. The delete path writes
                                                // the same key, so the most recent click decides its
                                                // value.
                                                editor.putString("esquemaPasar", model.getNombreEsquema());
                                                // task.getResult() is read only after
                                                // task.isSuccessful() was checked above. The count is stored before
                                                // navigating, so the next fragment can read it from
                                                // "detallesEsquemas".
                                                editor.putInt("countPuntosEsquemas", task.getResult().size());

                                                editor.apply();
                                                Log.e(tag + "| INFO  |", "FragmentoEsquemasPersonales :: setupRecyclerViewAdapter :: onBindViewHolder :: holder.rlMainHolderEsquemas.setOnClickListener :: " +
                                                        "\nSize = " + task.getResult().size() + " for " + model.getNombreEsquema());

                                                // At least one active point sends the user to the
                                                // point list. Zero points shows a message instead,
                                                // because there would be nothing to list.
                                                bool = task.getResult().isEmpty();
                                                Log.e(tag + "| INFO  |", "FragmentoEsquemasPersonales :: setupRecyclerViewAdapter :: onBindViewHolder :: holder.rlMainHolderEsquemas.setOnClickListener :: task.getResult().isEmpty() es: " + bool);
                                                if (!bool) {

                                                    fragmentoListaEsquemasPersonales = new FragmentoListaEsquemasPersonales();

                                                    // replace swaps the whole contenedor_fragment
                                                    // container. addToBackStack(null) lets Back return
                                                    // to this list.
                                                    ft = requireFragmentManager().beginTransaction().
                                                            replace(R.id.contenedor_fragment, fragmentoListaEsquemasPersonales)
                                                            .addToBackStack(null);

                                                    ft.commit();

                                                } else {
                                                    textNeedToLogin = getResources().getString(R.string.no_puntos_esquemas);
                                                    // The Snackbar is attached to the activity's content
                                                    // view. The OK action has an empty listener, so
                                                    // tapping it only dismisses the bar.
                                                    Snackbar.make(getView().getRootView().findViewById(android.R.id.content), textNeedToLogin, Snackbar.LENGTH_LONG)
                                                            .setAction(R.string.OK, new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View view) {

                                                                }
                                                            })
                                                            .setActionTextColor(getResources().getColor(R.color.colorAccent_DARK))
                                                            .show();
                                                }
                                            } else {
                                                // Reached when the fragment has no activity or the
                                                // query failed. Only a log line is written and the
                                                // user sees nothing.
                                                Log.d(tag + "| INFO  |", "FragmentoEsquemasPersonales :: PlaceholderFragment :: onComplete :: NotFoundException: hubo error");
                                            }
                                        }
                                    });
                        }
                    });


                    holder.llEditarEsquema.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Uses the same name-and-"deleted" filter as the open and delete
                            // paths.
                            queryPuntosEsquemaEdit = db.collection("usuarios").document(getUserID())
                                    .collection("puntosEsquemasPersonales")
                                    .whereEqualTo("nombreEsquema", model.getNombreEsquema())
                                    .whereEqualTo("deleted", "1");

                            // The edit path does not consult the query result. It proceeds to the
                            // edit fragment once the query completes, unless the view is gone or
                            // the row has no position. It does not check task success.
                            queryPuntosEsquemaEdit.get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                                        @Override
                                        public void onComplete(@NonNull Task<QuerySnapshot> task) {

                                            Log.d(tag + "| DEBUG |", "FragmentoEsquemasPersonales :: setupRecyclerViewAdapter :: onBindViewHolder :: holder.borrar.setOnClickListener :: como bool fue true, significa que puedo borrar el esquema y entonces llamo al dialogo borrar esquema ");

                                            if (getView() == null || holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                                                return;
                                            }
                                            //Buscamos el snapshot del item en el que se hizo clic en editar:
                                            snapshot = getSnapshots().getSnapshot(holder.getAdapterPosition());
                                            //mandamos el id del esquema a un string:
                                            idEsquema = snapshot.getId();
                                            descripconEditar = model.getDescripcionEsquema();
                                            notasEditar = model.getNotasEsquema();

                                            // Guardamos los datos del esquema seleccionado para el fragmento de edición:
                                            sharedPreferences1 = requireContext().getSharedPreferences("detallesEditarEsquemas", Context.MODE_PRIVATE);
                                            editor1 = sharedPreferences1.edit();
                                            editor1.putString("esquemaPasar", model.getNombreEsquema());
                                            editor1.putString("idEsquema", idEsquema);
                                            editor1.putString("descripconEditar", descripconEditar);
                                            editor1.putString("notasEditar", notasEditar);
                                            editor1.putString("userId", getUserID());


                                            editor1.apply();

                                            //abrimos el fragmento para editar el esquema.
                                            ft = requireFragmentManager().beginTransaction();
                                            fragmentoEditarEsquema = new FragmentoEditarEsquema();
                                            ft.replace(R.id.contenedor_fragment, fragmentoEditarEsquema);
                                            ft.addToBackStack(null);
                                            ft.commit();
                                        }

                                    }
                            );
                        }
                    });

                    // Deleting is allowed only when the scheme has no active points. The choice is
                    // made after an asynchronous count, so the dialog appears only after the query
                    // returns.
                    holder.llBorrarEsquema.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            //Se pregunta si hay puntos atachados al esquema a borrar. Si
                            //no hay ninguno, entonces task.getResult().isEmpty() será true
                            //y se puede borrar.

                            queryPuntosEsquema = db.collection("usuarios").document(getUserID())
                                    .collection("puntosEsquemasPersonales")
                                    .whereEqualTo("nombreEsquema", model.getNombreEsquema())
                                    .whereEqualTo("deleted", "1");

                            queryPuntosEsquema.get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                                        @Override
                                        public void onComplete(@NonNull Task<QuerySnapshot> task) {
                                            // Nothing is shown if the query failed or the view is gone.
                                            if (!task.isSuccessful() || getView() == null) {
                                                Log.e(tag + "| ERROR |", "FragmentoEsquemasPersonales :: holder.borrar.setOnClickListener :: error en la consulta de puntos: " + task.getException());
                                                return;
                                            }
                                            bool = task.getResult().isEmpty();
                                            Log.d(tag + "| DEBUG |", "FragmentoEsquemasPersonales :: setupRecyclerViewAdapter :: onBindViewHolder :: holder.borrar.setOnClickListener :: Verifico si hay puntos atachados al esquema. Si está vacío, entonces lo puedo borrar. task.getResult().isEmpty() es: " + bool);
                                            if (bool) {
                                                Log.d(tag + "| DEBUG |", "FragmentoEsquemasPersonales :: setupRecyclerViewAdapter :: onBindViewHolder :: holder.borrar.setOnClickListener :: como bool fue true, significa que puedo borrar el esquema y entonces llamo al dialogo borrar esquema ");

                                                //Buscamos el snapshot del item en el que se hizo clic en borrar:
                                                snapshot = getSnapshots().getSnapshot(holder.getAdapterPosition());
                                                //mandamos el id del esquema a un string:
                                                idEsquema = snapshot.getId();

                                                // Guardamos el esquema seleccionado para el diálogo de borrado:
                                                sharedPreferences2 = requireContext().getSharedPreferences("detallesEsquemas", Context.MODE_PRIVATE);
                                                editor2 = sharedPreferences2.edit();
                                                editor2.putString("esquemaPasar", model.getNombreEsquema());
                                                editor2.putString("idEsquema", idEsquema);

                                                editor2.apply();

                                                //mostramos el diálogo para borrar el esquema.
                                                fragmentManager = getFragmentManager();
                                                DialogBorrarEsquema dialog = new DialogBorrarEsquema();
                                                // requireNonNull throws if the fragment has no
                                                // FragmentManager; the early return above covers
                                                // a query that completes after detach.
                                                dialog.show(Objects.requireNonNull(fragmentManager), "DialogBorrarEsquema");

                                            } else {
                                                Log.e(tag + "| INFO  |", "FragmentoEsquemasPersonales :: setupRecyclerViewAdapter :: onBindViewHolder :: holder.borrar.setOnClickListener :: si estoy acá, es porque aun hay puntos activos en el esquema y di clic en borrar. Aun no lo puedo hacer.");

                                                fragmentManager = getFragmentManager();
                                                // Reached when at least one active point still
                                                // refers to the scheme name. The dialog is shown
                                                // instead of allowing the delete.
                                                DialogNoPuedeBorrarEsquema dialog = new DialogNoPuedeBorrarEsquema();
                                                dialog.show(Objects.requireNonNull(fragmentManager), "DialogNoPuedeBorrarEsquema");
                                            }
                                            Log.e(tag + "| INFO  |", "FragmentoEsquemasPersonales :: setupRecyclerViewAdapter :: onBindViewHolder :: holder.borrar.setOnClickListener :: task.getResult().isEmpty() es: " + bool);
                                        }
                                    }
                            );
                        }
                    });
                }

                // Listener errors from the live query are only logged. The list keeps whatever
                // rows it already shows.
                @Override
                public void onError(FirebaseFirestoreException e) {
                    Log.e(tag + "| ERROR |", "FragmentoEsquemasPersonales :: Se presenta error en la carga del view holder. FirebaseFirestoreException: " + e.getMessage());
                }
            };
            // No snapshots exist yet at this point. Rows arrive only after onStart calls
            // startListening.
            adapter.notifyDataSetChanged();
            recycler.setAdapter(adapter);

        } else {
            // Branch for a user who is not signed in. The empty-list placeholder is hidden and the
            // no-user panel stays visible, because only the signed-in branch hides it.
            linear_void.setVisibility(View.GONE);

                // The query path uses the sentinel string as the user document id. A listening
                // adapter is still built so that onStart and onDestroyView can call it in both
                // branches.
                query = db.collection("usuarios").document(getUserID()).collection("esquemasPersonales")
                        .whereEqualTo("deleted", "1")
                        .orderBy("dateEsquema", Query.Direction.ASCENDING);

                response = new FirestoreRecyclerOptions.Builder<ClaseEsquemasPersonales>().setQuery(query, ClaseEsquemasPersonales.class).build();

                adapter = new FirestoreRecyclerAdapter<ClaseEsquemasPersonales, EsquemasPersonalesHolder>(response) {
                    @NonNull
                    @Override
                    public EsquemasPersonalesHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                        viewEsquemasPersonalesHolder = LayoutInflater.from(parent.getContext()).inflate(R.layout.cv_esquemas, parent, false);
                        return new FragmentoEsquemasPersonales.EsquemasPersonalesHolder(viewEsquemasPersonalesHolder);
                    }


                    // Left empty on purpose for the signed-in-less case, so any returned documents
                    // produce blank rows without listeners.
                    @Override
                    protected void onBindViewHolder(FragmentoEsquemasPersonales.EsquemasPersonalesHolder holder, int position, @NonNull ClaseEsquemasPersonales model) {

                    }
                };
                adapter.notifyDataSetChanged();
                recycler.setAdapter(adapter);

        }
    }

    private void setupFab(View view) {
        fab = view.findViewById(R.id.crear_boton);

        // The button's behaviour is fixed when the view is created. Signing in or out later has no
        // effect until the view is rebuilt.
        if (!getUserID().equals("no_user_registered$")) {
            fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.i(tag + "| INFO  |", "FragmentoEsquemasPersonales :: setupFab :: onClick :: Clic en FAB para agregar un nuevo esquema personal");
                    // Opens the creation screen in the shared container and adds it to the back
                    // stack, so Back returns here.
                    ft = getFragmentManager().beginTransaction();
                    fragmentoCrearEsquema = new FragmentoCrearEsquema();
                    ft.replace(R.id.contenedor_fragment, fragmentoCrearEsquema);
                    ft.addToBackStack(null);

                    ft.commit();
                }
            });
        } else {
            fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Not signed in: the button only shows a Snackbar whose action leads to login.
                    textNeedToLogin = getResources().getString(R.string.nouser_fav);
                    Snackbar.make(getView().getRootView().findViewById(android.R.id.content), textNeedToLogin, Snackbar.LENGTH_LONG)
                            .setAction(R.string.login_now, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(getContext(), LoggedInActivity.class);
                                    // CLEAR_TASK together with NEW_TASK makes LoggedInActivity the
                                    // root of a fresh task. Back then cannot return to this
                                    // screen.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                            Intent.FLAG_ACTIVITY_NEW_TASK |
                                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                }
                            })
                            .setActionTextColor(getResources().getColor(R.color.colorAccent_DARK))
                            .show();
                }
            });

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // startListening attaches the Firestore snapshot listener that fills the list. The adapter
        // is non-null here because onCreateView builds one in both branches.
        adapter.startListening();
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        FragmentoFavoritos fragmentoFavoritos = new FragmentoFavoritos();
        FragmentoAjustes fragmentoAjustes = new FragmentoAjustes();
        FragmentoMeridianos fragmentoMeridianos = new FragmentoMeridianos();
        FragmentoCaracteristicas fragmentoCaracteristicas = new FragmentoCaracteristicas();
        fragmentTransaction.remove(fragmentoFavoritos);
        fragmentTransaction.remove(fragmentoAjustes);
        fragmentTransaction.remove(fragmentoMeridianos);
        fragmentTransaction.remove(fragmentoCaracteristicas);
        fragmentTransaction.commit();
        Log.i(tag + "| FLOW  |", "FragmentoEsquemasPersonales :: onStart called");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.i(tag + "| FLOW  |", "FragmentoEsquemasPersonales :: onStop called");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(tag + "| FLOW  |", "FragmentoEsquemasPersonales :: onResume called");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i(tag + "| FLOW  |", "FragmentoEsquemasPersonales :: onPause called");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener is stopped before the adapter reference is cleared below. After that line
        // it can no longer be reached.
        adapter.stopListening();
        tag = null;
        // Removes the row views and drops references to views, queries, preferences and scratch
        // values, so the fragment object does not keep them after its view is destroyed.
        recycler.removeAllViews();
        recycler.removeAllViewsInLayout();
        recycler = null;
        db = null;
        adapter = null;
        linear_void = null;
        linear_nouser_esq = null;
        lManager = null;
        mAuth = null;
        currentUser = null;
        id1 = null;
        viewOnCreateView = null;
        query = null;
        response = null;
        hora = null;
        fecha = null;
        queryPuntosEsquema = null;
        sharedPreferences = null;
        editor = null;
        bool = false;
        fragmentoListaEsquemasPersonales = null;
        ft = null;
        textNeedToLogin = null;
        queryPuntosEsquemaEdit = null;
        snapshot = null;
        idEsquema = null;
        descripconEditar = null;
        notasEditar = null;
        sharedPreferences1 = null;
        editor1 = null;
        fragmentoEditarEsquema = null;
        sharedPreferences2 = null;
        editor2 = null;
        fragmentManager = null;
        viewEsquemasPersonalesHolder = null;
        fab = null;
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
        Log.i(tag + "| FLOW  |", "FragmentoEsquemasPersonales :: onDestroyView called");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(tag + "| FLOW  |", "FragmentoEsquemasPersonales :: onDestroy called");

    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.i(tag + "| FLOW  |", "FragmentoEsquemasPersonales :: onDetach called");
    }
}
