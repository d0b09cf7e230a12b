/*
 * Lists the points of one personal scheme, named by the esquemaPasar key in the detallesEsquemas
 * preferences, as a live Firestore list from the signed-in user's puntosEsquemasPersonales, with a
 * header showing that scheme's date, description and notes from esquemasPersonales. onCreateView
 * reads the language and scheme name first. It then calls setupInicialization, which creates the
 * Firestore handle and recycler that setupRecyclerViewAdapter and setupToolbar need, so that order
 * must be kept. Each row fills its point's code and names from a language-specific meridian
 * collection. Tapping a row stores its position and the list size in preferences before opening
 * the detail activity.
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
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.firestore.FirestoreRecyclerAdapter;
import com.firebase.ui.firestore.FirestoreRecyclerOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.Objects;

import zendeto.com.acupoint10.Actividades.ActividadDetallePuntosEsquemas;
import zendeto.com.acupoint10.Clases.ClasePuntosEsquemasPersonales;
import zendeto.com.acupoint10.R;

/**
 * Fields are shared across the asynchronous Firestore callbacks and the lifecycle methods.
 * onCreateView fills them again each time a view is built, and onDestroyView clears them.
 */
public class FragmentoListaEsquemasPersonales extends Fragment {

    private RecyclerView.LayoutManager lManager;
    private FirestoreRecyclerAdapter adapter;
    private RecyclerView recycler;
    private SharedPreferences sP;
    private View viewOnCreateViewListaEsquemasPersonales;
    /**
     * T is the prefix of every log tag here. PUNTO_PT holds the ILUSTRA_PUNTO value from the most
     * recent row bind, and nomEsquemaPersonal is the scheme name that every query filters on.
     */
    private String T = "SCH8--", PUNTO_PT, nomEsquemaPersonal;
    private FirebaseAuth mAuth;
    private FirebaseUser currentUser;
    private String id1;
    private FirebaseFirestore db;
    private Query query;
    private String Language;
    private FirestoreRecyclerOptions<ClasePuntosEsquemasPersonales> response;
    private Intent intent;
    private SharedPreferences.Editor editor;
    private View viewPuntosEsquemaHolder;
    private Toolbar toolbar;
    private TextView fechaEsquema, descripcionEsquema, notasEsquema;
    /**
     * Reassigned on every row bind, so it only points at the meridian document of the latest bound
     * row.
     */
    private DocumentReference meridianosRef;
    private FragmentTransaction transaction;
    private zendeto.com.acupoint10.Fragmentos.FragmentoEditarListaEsquemasPersonales fragmentoEditarListaEsquemasPersonales;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Required for onCreateOptionsMenu and onOptionsItemSelected to be called for this
        // fragment.
        setHasOptionsMenu(true);
        Log.i(T + "| FLOW  |", "FragmentoListaEsquemasPersonales :: onCreate called");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // PHONE_TYPE_NONE is reported when the device has no telephony radio; such devices get
        // landscape and all others portrait. requireNonNull throws if the service lookup returns
        // null.
        if (Objects.requireNonNull((TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE)).getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        viewOnCreateViewListaEsquemasPersonales = inflater.inflate(R.layout.fragmento_lista_esquemas_personales, container, false);

        // Any stored value other than español or português, including the English default, makes
        // DATABASE_NAME pick the English meridian collection.
        SharedPreferences spLanguage = requireContext().getSharedPreferences("spLanguage", Context.MODE_PRIVATE);
        Language = spLanguage.getString("Language", "English");
        Log.i(T + "| FLOW  |", "FragmentoListaEsquemasPersonales :: onCreateView called");

        // Must be read before setupInicialization and setupRecyclerViewAdapter, because both build
        // their queries from nomEsquemaPersonal. A missing key yields an empty name, which matches
        // only documents whose nombreEsquema is empty.
        sP = requireContext().getSharedPreferences("detallesEsquemas", Context.MODE_PRIVATE);
        nomEsquemaPersonal = sP.getString("esquemaPasar", "");
        Log.e(T + "| INFO  |", "FragmentoListaEsquemasPersonales :: onCreateView :: traigo el valor del esquema desde el fragment: " + nomEsquemaPersonal);

        // Creates db and recycler, so it has to run before the adapter and toolbar setup below.
        setupInicialization(viewOnCreateViewListaEsquemasPersonales);

        setupRecyclerViewAdapter();

        setupToolbar(viewOnCreateViewListaEsquemasPersonales);

        return viewOnCreateViewListaEsquemasPersonales;
    }

    /**
     * Maps the stored language to a collection name, for example español gives MeridianosES,
     * português gives MeridianosPT, and English or any other text gives MeridianosEN. It is called
     * again on every bind, so a language change takes effect on the next view creation.
     */
    private String DATABASE_NAME() {
        String dbName;
        switch (Language) {
            case "español":
                dbName = "MeridianosES";
                break;
            case "português":
                dbName = "MeridianosPT";
                break;
            default:
                dbName = "MeridianosEN";
                break;
        }
        Log.i(T + "| INFO  |", "FragmentoListaEsquemasPersonales :: DATABASE_NAME :: dbName => " + dbName);
        return dbName;
    }

    /**
     * Reads the current Firebase user on each call. When nobody is signed in, id1 is left as it
     * was, so the id from an earlier call, or null, is returned.
     */
    private String getUserID() {
        mAuth = FirebaseAuth.getInstance();
        currentUser = mAuth.getCurrentUser();

        if (currentUser != null)
            id1 = currentUser.getUid();

        Log.d(T + "| DEBUG |", "FragmentoListaEsquemasPersonales :: getUserID :: El ID es:" + id1);
        return id1;
    }

    private void setupRecyclerViewAdapter() {
        // Only documents whose deleted field equals the string "1" and whose nombreEsquema matches
        // are listed, in ascending timeEsquema order. Combining equality filters with orderBy on
        // another field can require a composite Firestore index.
        query = db.collection("usuarios")
                .document(getUserID())
                .collection("puntosEsquemasPersonales")
                .whereEqualTo("nombreEsquema", nomEsquemaPersonal)
                .whereEqualTo("deleted", "1")
                .orderBy("timeEsquema", Query.Direction.ASCENDING);

        // The options bind each snapshot document to ClasePuntosEsquemasPersonales, which
        // therefore needs fields or getters matching the stored keys.
        response = new FirestoreRecyclerOptions.Builder<ClasePuntosEsquemasPersonales>().setQuery(query, ClasePuntosEsquemasPersonales.class).build();

        // The scheme-point document only carries the meridian id in _id. Each bind issues a second
        // read to get the displayed texts, so rows appear with empty text until that read
        // succeeds.
        adapter = new FirestoreRecyclerAdapter<ClasePuntosEsquemasPersonales, PuntosEsquemaHolder>(response) {
            @Override
            protected void onBindViewHolder(@NonNull final PuntosEsquemaHolder holder, int position, @NonNull ClasePuntosEsquemasPersonales model) {
                Log.i(T + "| INFO  |", "FragmentoListaEsquemasPersonales :: onCreateView :: estoy dentro del adapter, y llamo db.collection => DATABASE_NAME(): " + DATABASE_NAME() + " y document => model.get_id: " + model.get_id());
                Log.i(T + "| INFO  |", "FragmentoListaEsquemasPersonales :: onCreateView :: estoy dentro del adapter, este es model:" +
                        "\nget_id: " + model.get_id() +
                        "\ngetDeleted: " + model.getDeleted() +
                        "\ngetNombreEsquema: " + model.getNombreEsquema() +
                        "\ngetPuntoEsquema: " + model.getPuntoEsquema() +
                        "\ngetTimeEsquema: " + model.getTimeEsquema());
                // The point's _id is used as the document id in the chosen language collection.
                meridianosRef = db.collection(DATABASE_NAME()).document(model.get_id());
                meridianosRef
                        .get()
                        .addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                            @Override
                            public void onSuccess(DocumentSnapshot documentSnapshot) {
                                // The check skips the update when the fragment is no longer
                                // attached or the meridian document does not exist.
                                if (getActivity() != null && documentSnapshot != null && documentSnapshot.exists()) {
                                    // Each requireNonNull throws a NullPointerException if the
                                    // meridian document lacks that field, which stops filling the
                                    // row at that point.
                                    PUNTO_PT = Objects.requireNonNull(Objects.requireNonNull(documentSnapshot).get("ILUSTRA_PUNTO")).toString();
                                    Log.e(T + "| INFO  |", "FragmentoListaEsquemasPersonales :: onCreateView :: cargo la DB de meridianos, tomo punto y es: " + PUNTO_PT);

                                    holder.punto.setText(Objects.requireNonNull(documentSnapshot.get("PUNTO")).toString());
                                    holder.nombre.setText(Objects.requireNonNull(documentSnapshot.get("NOMBRE")).toString());
                                    holder.nombreChino.setText(Objects.requireNonNull(documentSnapshot.get("NOMCHINO")).toString());


                                    // The click listener is only attached after the meridian read
                                    // succeeds, so a row whose lookup failed cannot be tapped.
                                    holder.placeHolder.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                            intent = new Intent(getContext(), ActividadDetallePuntosEsquemas.class);
                                            /* enviar la posicion donde se hizo clic */
                                            sP = requireContext().getSharedPreferences("detallesEsquemas", Context.MODE_PRIVATE);
                                            editor = sP.edit();
                                            // getAdapterPosition is read at tap time, so it
                                            // reflects the row's current place even if items moved
                                            // after binding. For example, tapping the third row
                                            // stores 2.
                                            editor.putInt("posPunto", holder.getAdapterPosition());

                                            editor.putInt("flag1", 0);
                                            // Stores the list size alongside the position, for
                                            // example a count of 5 with posPunto 2.
                                            editor.putInt("count", adapter.getItemCount());
                                            // apply writes asynchronously in the background, while
                                            // the in-memory preferences are updated at once, so
                                            // the started activity can read the values.
                                            editor.apply();
                                            startActivity(intent);
                                        }
                                    });


                                } else {
                                    Log.d(T + "| INFO  |", "FragmentoListaEsquemasPersonales :: PlaceholderFragment :: onComplete :: NotFoundException: hubo error");
                                }
                            }
                        });
                meridianosRef.get().addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Log.e(T + "| ERROR  |", "FragmentoListaEsquemasPersonales :: onBindViewHolder :: meridianosRef :: Exception => " + e);
                    }
                });
            }

            @NonNull
            @Override
            public PuntosEsquemaHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // attachToRoot is false because RecyclerView attaches the row view itself.
                viewPuntosEsquemaHolder = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lista_esquemas_personasles, parent, false);
                return new PuntosEsquemaHolder(viewPuntosEsquemaHolder);
            }

            // Called when the adapter's snapshot listener fails, for example on a missing index or
            // denied access. It is only logged, and the list stays as it was.
            @Override
            public void onError(@NonNull FirebaseFirestoreException e) {
                Log.e(T + "| ERROR |", " FragmentoListaCaracteristicas => onError | Se presenta error en la carga del view holder. FirebaseFirestoreException: " + e.getMessage());
            }
        };

        // The adapter has no data until startListening runs in onStart, so this only resets an
        // empty adapter before it is attached.
        adapter.notifyDataSetChanged();
        recycler.setAdapter(adapter);
    }

    /**
     * Besides binding the header views, it sets db, which every later query needs, and configures
     * the recycler that setupRecyclerViewAdapter attaches the adapter to.
     */
    private void setupInicialization(View view) {
        fechaEsquema = view.findViewById(R.id.tv_fecha_esquema_lista);
        descripcionEsquema = view.findViewById(R.id.tv_descripcion_esquema_lista);
        notasEsquema = view.findViewById(R.id.mctv_notas_esquema_lista);

        db = FirebaseFirestore.getInstance(); // init database
        // One-shot read of the same points the list shows. Its results only drive the header
        // lookup below, which runs once per point found, so zero points leave the header empty.
        db.collection("usuarios")
                .document(getUserID())
                .collection("puntosEsquemasPersonales")
                .orderBy("timeEsquema", Query.Direction.ASCENDING)
                .whereEqualTo("nombreEsquema", nomEsquemaPersonal)
                .whereEqualTo("deleted", "1")
                .get()
                .addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                    @Override
                    public void onSuccess(final QuerySnapshot queryDocumentSnapshots) {
                        // The fragment may have lost its activity or view by the time the read
                        // completes, and then nothing is updated.
                        if (getActivity() != null && getView() != null) {
                            for (QueryDocumentSnapshot document : queryDocumentSnapshots) {
                                Log.e(T + "| INFO  |", "FragmentoListaEsquemasPersonales :: setupInicialization :: el _ID del punto: " + document.get("_id"));

                                // rellena los campos informativos del esquema
                                db.collection("usuarios")
                                        .document(getUserID())
                                        .collection("esquemasPersonales")
                                        .whereEqualTo("nombreEsquema", nomEsquemaPersonal)
                                        .whereEqualTo("deleted", "1")
                                        .get()
                                        .addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                                            @Override
                                            public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                                                // Guards against writing into header views after the
                                                // view was destroyed.
                                                if (getView() == null) return;
                                                // If several scheme documents match the name, each
                                                // overwrites the header, so the last one returned is
                                                // what remains shown.
                                                for (QueryDocumentSnapshot documento : queryDocumentSnapshots) {
                                                    fechaEsquema.setText(Objects.requireNonNull(documento.get("dateEsquema")).toString());
                                                    descripcionEsquema.setText(Objects.requireNonNull(documento.get("descripcionEsquema")).toString());
                                                    notasEsquema.setText(Objects.requireNonNull(documento.get("notasEsquema")).toString());
                                                }
                                            }
                                        });

                                // A separate read of the same query whose only role is to log
                                // failures.
                                db.collection("usuarios")
                                        .document(getUserID())
                                        .collection("esquemasPersonales")
                                        .whereEqualTo("nombreEsquema", nomEsquemaPersonal)
                                        .whereEqualTo("deleted", "1")
                                        .get()
                                        .addOnFailureListener(new OnFailureListener() {
                                            @Override
                                            public void onFailure(@NonNull Exception e) {
                                                Log.e(T + "| ERROR |", "FragmentoListaEsquemasPersonales :: setupInicialization :: NotFoundException: hubo error");
                                            }
                                        });
                            }
                        } else {
                            Log.e(T + "| ERROR |", "FragmentoListaEsquemasPersonales :: setupInicialization :: NotFoundException: hubo error");
                        }
                    }
                });

        // Repeats the points query just to attach failure logging; the success path is handled by
        // the read above.
        db.collection("usuarios")
                .document(getUserID())
                .collection("puntosEsquemasPersonales")
                .orderBy("timeEsquema", Query.Direction.ASCENDING)
                .whereEqualTo("nombreEsquema", nomEsquemaPersonal)
                .whereEqualTo("deleted", "1")
                .get()
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Log.e(T + "| ERROR  |", "FragmentoListaEsquemasPersonales :: setupInicialization :: Exception => " + e);
                    }
                });

        recycler = view.findViewById(R.id.recicladorListaEsquemasPersonales); // init recycler view
        // false because rows get their text after an asynchronous read, so their size is not
        // assumed fixed.
        recycler.setHasFixedSize(false);
        lManager = new LinearLayoutManager(getContext()); // El layout maneger se hará con un LinearLayout

        recycler.setLayoutManager(lManager); // asignación del layout manager al recycler view
    }

    @Override
    public void onStart() {
        super.onStart();
        // FirestoreRecyclerAdapter only receives snapshot updates between startListening and
        // stopListening, so the list is live only while the fragment is started.
        adapter.startListening();
        Log.i(T + "| FLOW  |", "FragmentoListaEsquemasPersonales :: onStart called");
    }

    @Override
    public void onStop() {
        super.onStop();
        // onStop runs before onDestroyView, so listening is stopped here before the adapter field
        // is cleared.
        adapter.stopListening();
        Log.i(T + "| FLOW  |", "FragmentoListaEsquemasPersonales :: onStop called");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(T + "| FLOW  |", "FragmentoListaEsquemasPersonales :: onResume called");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i(T + "| FLOW  |", "FragmentoListaEsquemasPersonales :: onPause called");
    }

    /**
     * Drops the references held by fields so the destroyed view hierarchy and Firestore objects
     * are not retained by the fragment instance. onCreateView rebuilds all of them on the next
     * view creation.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        T = null;
        recycler.removeAllViews();
        recycler.removeAllViewsInLayout();
        recycler = null;
        db = null;
        adapter = null;
        meridianosRef = null;
        fechaEsquema = null;
        descripcionEsquema = null;
        notasEsquema = null;
        nomEsquemaPersonal = null;
        mAuth = null;
        currentUser = null;
        id1 = null;
        Language = null;
        viewOnCreateViewListaEsquemasPersonales = null;
        sP = null;
        lManager = null;
        query = null;
        response = null;
        PUNTO_PT = null;
        intent = null;
        editor = null;
        viewPuntosEsquemaHolder = null;

        transaction = null;
        fragmentoEditarListaEsquemasPersonales = null;

        // These calls only request finalization and garbage collection, and the runtime may ignore
        // them.
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();

        Log.i(T + "| FLOW  |", "FragmentoListaEsquemasPersonales :: onDestroyView called");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(T + "| FLOW  |", "FragmentoListaEsquemasPersonales :: onDestroy called");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.i(T + "| FLOW  |", "FragmentoListaEsquemasPersonales :: onDetach called");
    }

    /**
     * Holds the row's views, looked up once when the row is inflated and reused each time the row
     * is rebound.
     */
    public class PuntosEsquemaHolder extends RecyclerView.ViewHolder {
        TextView punto;
        TextView nombre;
        TextView nombreChino;
        LinearLayout placeHolder;

        PuntosEsquemaHolder(View view) {
            super(view);
            punto = view.findViewById(R.id.tvPuntoListaEsquemas);
            nombre = view.findViewById(R.id.tvNombreListaEsquemas);
            nombreChino = view.findViewById(R.id.tvNombreChinoListaEsquemas);
            placeHolder = view.findViewById(R.id.mainHolder_lista_esquemas);
        }
    }

    /**
     * Reads at most one matching point, only to get the scheme name for the title. If no point
     * matches, the toolbar is not installed as the action bar and keeps no title.
     */
    private void setupToolbar(final View v) {
        if (getActivity() != null) {
            db.collection("usuarios")
                    .document(getUserID())
                    .collection("puntosEsquemasPersonales")
                    .whereEqualTo("nombreEsquema", nomEsquemaPersonal)
                    .whereEqualTo("deleted", "1")
                    .limit(1)
                    .get()
                    .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                        @Override
                        public void onComplete(@NonNull Task<QuerySnapshot> task) {
                            // onComplete fires for failures too, and getResult would throw then,
                            // so a failed task is skipped.
                            if (!task.isSuccessful()) return;
                            // Because of limit(1), this loop runs zero times or once.
                            for (QueryDocumentSnapshot document : Objects.requireNonNull(task.getResult())) {
                                String NOMBRE_ESQUEMA = document.getString("nombreEsquema");
                                toolbar = v.findViewById(R.id.toolbarListaEsquemas);
                                ((AppCompatActivity) requireActivity()).setSupportActionBar(toolbar);
                                toolbar.setNavigationIcon(R.drawable.ic_arrow_left_white_24dp);
                                // Going back from the toolbar replaces the container with the
                                // schemes list and adds this step to the back stack, so back
                                // returns to this list.
                                toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        FragmentTransaction transaction = requireFragmentManager().beginTransaction();
                                        transaction.replace(R.id.contenedor_fragment, new FragmentoEsquemasPersonales());
                                        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                                        transaction.addToBackStack(null);
                                        transaction.commit();
                                    }
                                });
                                // Set after setSupportActionBar, and taken from the point
                                // document's nombreEsquema, which equals the name queried on.
                                toolbar.setTitle(NOMBRE_ESQUEMA);
                                setHasOptionsMenu(true);
                            }
                        }
                    });
        }
    }


    /**
     * Adds the list menu, which includes the edit action handled in onOptionsItemSelected.
     */
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_lista_esquemas, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        if (i == android.R.id.home) {

            if (getActivity() != null) {
                // The home item is treated as a back press. Returning true marks it as handled
                // even when no activity is attached.
                requireActivity().onBackPressed();
            }
            return true;

        } else if (i == R.id.edit_esquema) {
            editPuntosEsquema();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens the editing fragment in the same container. The transaction and fragment are kept in
     * fields until onDestroyView clears them.
     */
    private void editPuntosEsquema() {
        transaction = requireFragmentManager().beginTransaction();
        fragmentoEditarListaEsquemasPersonales = new FragmentoEditarListaEsquemasPersonales();
        transaction.replace(R.id.contenedor_fragment, fragmentoEditarListaEsquemasPersonales);
        // Adding to the back stack lets the back action return to this list, which then rebuilds
        // its view and queries.
        transaction.addToBackStack(null);
        transaction.commit();
    }

}
