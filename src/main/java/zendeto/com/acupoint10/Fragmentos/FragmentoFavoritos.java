/*
 * Shows the signed-in user's favorite points as a live list fed from their Firestore "favoritos"
 * subcollection, keeping only documents whose "deleted" field equals the string "1", oldest "date"
 * first. onCreateView fixes the screen orientation, wires up the views and builds the adapter;
 * onStart and onStop start and stop its Firestore listener; onDestroyView drops every held
 * reference. Each row is labeled in the language saved in the "spLanguage" preferences. Tapping a
 * row writes its position and the list size to the "detallesFav" preferences before opening the
 * favorites detail screen.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.firestore.FirestoreRecyclerAdapter;
import com.firebase.ui.firestore.FirestoreRecyclerOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.Query;

import java.util.Objects;

import zendeto.com.acupoint10.Actividades.ActividadDetallePuntosFavoritos;
import zendeto.com.acupoint10.Clases.ClaseFavoritos;
import zendeto.com.acupoint10.R;

/**
 * Many fields are reassigned on each bind or click rather than kept as lasting state, and
 * onDestroyView sets all of them to null.
 */
public class FragmentoFavoritos extends Fragment {
    private String T = "SCH8--";

    private RecyclerView recycler;
    private RecyclerView.LayoutManager lManager;
    private FirestoreRecyclerAdapter adapter;
    private FirestoreRecyclerOptions<ClaseFavoritos> response;
    private FirebaseFirestore db;
    private FirebaseAuth mAuth;
    private FirebaseUser currentUser;
    private String id1;
    private Query query;
    private String Language;
    private LinearLayout linear_void;
    private LinearLayout linear_nouser_fav;
    private String name;
    private Intent intent;
    private View viewOnCreateView;
    private View viewFavoritosHolder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.i(T + "| FLOW  |", "FragmentoFavoritos :: onCreate called");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Devices whose telephony service reports no phone radio are locked to landscape, and all
        // others to portrait. requireNonNull throws if the service lookup returns null.
        if (Objects.requireNonNull((TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE)).getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        viewOnCreateView = inflater.inflate(R.layout.fragmento_favoritos, container, false);
        Log.i(T + "| FLOW  |", "FragmentoFavoritos :: onCreateView called");


        // Order matters: setupInicialization must set db, recycler and the placeholder layouts
        // before setupRecyclerViewAdapter reads them. The adapter must exist before onStart calls
        // startListening on it.
        this.setupInicialization(viewOnCreateView);
        this.setupRecyclerViewAdapter();
        return viewOnCreateView;
    }

    //método para obtener el id de usuario logueado
    private String getUserID() {
        // Reads the current Firebase user each time it is called, so a sign-in or sign-out between
        // calls is picked up. With nobody signed in it returns the sentinel "no_user_registered$",
        // which callers compare against by exact string.
        mAuth = FirebaseAuth.getInstance();
        currentUser = mAuth.getCurrentUser();
        if (currentUser != null) {
            id1 = currentUser.getUid();
        } else {
            id1 = "no_user_registered$";
        }

        Log.d(T + "| DEBUG |", "FragmentoFavoritos :: getUserID :: El ID es:" + id1);
        return id1;
    }

    private void setupInicialization(View view) {
        linear_void = view.findViewById(R.id.linear_void_fav);
        linear_nouser_fav = view.findViewById(R.id.linear_nouser_fav);
        recycler = view.findViewById(R.id.recicladorListaFavoritos);
        // Fixed size is off because the list grows and shrinks as Firestore pushes changes.
        recycler.setHasFixedSize(false);
        lManager = new LinearLayoutManager(getContext());
        recycler.setLayoutManager(lManager);
        db = FirebaseFirestore.getInstance();
    }

    private void setupRecyclerViewAdapter() {

        // getUserID runs again inside this branch for the document path, so the auth lookup
        // happens twice per setup.
        if (!getUserID().equals("no_user_registered$")) {
            linear_nouser_fav.setVisibility(View.GONE);

            // Path usuarios/{uid}/favoritos. The "deleted" filter compares against the string "1",
            // not a number. An equality filter combined with orderBy on a different field needs a
            // composite Firestore index.
            query = db.collection("usuarios")
                    .document(getUserID())
                    .collection("favoritos")
                    .whereEqualTo("deleted", "1")
                    .orderBy("date", Query.Direction.ASCENDING);

            response = new FirestoreRecyclerOptions.Builder<ClaseFavoritos>()
                    .setQuery(query, ClaseFavoritos.class)
                    .build();

            adapter = new FirestoreRecyclerAdapter<ClaseFavoritos, FavoritosHolder>(response) {
                @Override
                protected void onBindViewHolder(@NonNull FavoritosHolder holder, int position, @NonNull ClaseFavoritos model) {
                    // The placeholders are hidden only once a row actually binds. With no matching
                    // documents nothing binds, so they keep whatever visibility they already had.
                    linear_void.setVisibility(View.GONE);
                    linear_nouser_fav.setVisibility(View.GONE);

                    //MODIFICACION para obtener el lenguaje desde preferencias
                    SharedPreferences sharedPreferencesLanguage = requireContext()
                            .getSharedPreferences("spLanguage", Context.MODE_PRIVATE);
                    // The language is read again on every bind and defaults to "English" when
                    // nothing is saved.
                    Language = sharedPreferencesLanguage.getString("Language", "English");
                    Log.i(T + "| INFO  |", "FragmentoFavoritos :: DATABASE_NAME :: Language => " + Language);

                    //Region para pintar el texto de acuerdo al idioma.
                    switch (Language) {
                        case "español":
                            holder.punto.setText(model.getPUNTO_ES());
                            break;
                        case "English":
                            holder.punto.setText(model.getPUNTO_EN());
                            break;
                        case "português":
                            holder.punto.setText(model.getPUNTO_PT());
                            break;
                        default:
                            holder.punto.setText(model.getPUNTO_EN());
                            break;
                    }
                    //endregion


                    holder.nombre.setText(model.getNOMBRE());
                    holder.nombreChino.setText(model.getNOMCHINO());

                    // name is overwritten on each bind, so it holds whichever row bound last, not
                    // the row that gets tapped.
                    name = model.getNOMBRE();

                    Log.i(T + "| INFO  |", " FragmentoFavoritos :: El valor que se entregó a detalles desde lista fue el punto: " + model
                            .getPUNTO_EN() + " " +
                            name + " " +
                            model.getNOMCHINO());

                    holder.placeHolderFav.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            intent = new Intent(getContext(), ActividadDetallePuntosFavoritos.class);
                            SharedPreferences.Editor editorIntent = getContext().getSharedPreferences("detallesFav", Context.MODE_PRIVATE).edit();

                            // The position is read when the tap happens, not when the row was
                            // bound, so it follows later inserts or removals. For example, tapping
                            // the third of five rows stores posPunto=2 and count=5. apply() writes
                            // asynchronously, but the in-memory preferences already hold the
                            // values when startActivity runs.
                            editorIntent.putInt("posPunto", holder.getAdapterPosition());
                            editorIntent.putInt("flag1", 0);
                            editorIntent.putInt("count", adapter.getItemCount());
                            editorIntent.apply();
                            startActivity(intent);

                        }
                    });
                }

                @NonNull
                @Override
                public FavoritosHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    viewFavoritosHolder = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_lista_nombre_caracteristicas, parent, false);
                    return new FavoritosHolder(viewFavoritosHolder);
                }

                @Override
                public void onError(FirebaseFirestoreException e) {
                    // Listener failures, such as a missing index or denied access, are only
                    // logged, and the list stays as it was.
                    Log.e(T + "| ERROR |", "FragmentoFavoritos :: Se presenta error en la carga del view holder. " + "FirebaseFirestoreException: " + e.getMessage());
                }
            };
            adapter.notifyDataSetChanged();
            recycler.setAdapter(adapter);
        } else {
            // With no user, the same query is built against a document named by the sentinel ID.
            // Rows from it would bind with no content, and errors are ignored. linear_nouser_fav
            // is not touched here, so it keeps its layout visibility.
            linear_void.setVisibility(View.GONE);

            query = db.collection("usuarios")
                    .document(getUserID())
                    .collection("favoritos")
                    .whereEqualTo("deleted", "1")
                    .orderBy("date", Query.Direction.ASCENDING);

            response = new FirestoreRecyclerOptions.Builder<ClaseFavoritos>()
                    .setQuery(query, ClaseFavoritos.class)
                    .build();
            adapter = new FirestoreRecyclerAdapter<ClaseFavoritos, FavoritosHolder>(response) {
                @Override
                protected void onBindViewHolder(@NonNull FavoritosHolder holder, int position, @NonNull ClaseFavoritos model) {
                }

                @NonNull
                @Override
                public FavoritosHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    viewFavoritosHolder = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_lista_nombre_caracteristicas, parent, false);
                    return new FavoritosHolder(viewFavoritosHolder);
                }

                @Override
                public void onError(FirebaseFirestoreException e) {

                }
            };
            adapter.notifyDataSetChanged();
            recycler.setAdapter(adapter);
        }
    }

    /**
     * Inner (non-static) holder that looks up its four views once, by ID, in the row layout
     * item_lista_nombre_caracteristicas. placeHolderFav is the clickable container for the whole
     * row.
     */
    public class FavoritosHolder extends RecyclerView.ViewHolder {
        TextView punto;
        TextView nombre;
        TextView nombreChino;
        LinearLayout placeHolderFav;

        FavoritosHolder(View view) {
            super(view);
            punto = view.findViewById(R.id.tvPuntoCaracteristica);
            nombre = view.findViewById(R.id.tvNombreLCaracteristica);
            nombreChino = view.findViewById(R.id.tvNombreChinoCaracteristica);
            placeHolderFav = view.findViewById(R.id.mainHolder_lista_caracteristicas);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Starts Firestore snapshot delivery into the list. It depends on onCreateView having set
        // adapter first, because onDestroyView clears it to null.
        adapter.startListening();
        Log.i(T + "| FLOW  |", "FragmentoFavoritos :: onStart called");

        //Quitar los fragmentos de navegación del gestor hijo.
        FragmentManager supportFM = getChildFragmentManager();
        // Builds new instances of the four other section fragments and removes them from this
        // fragment's child manager in a single commit.
        FragmentTransaction fragmentTransaction = supportFM.beginTransaction();
        FragmentoMeridianos fragmentoMeridianos = new FragmentoMeridianos();
        FragmentoAjustes fragmentoAjustes = new FragmentoAjustes();
        FragmentoCaracteristicas fragmentoCaracteristicas = new FragmentoCaracteristicas();
        FragmentoEsquemasPersonales fragmentoEsquemasPersonales = new FragmentoEsquemasPersonales();

        fragmentTransaction.remove(fragmentoMeridianos);
        fragmentTransaction.remove(fragmentoAjustes);
        fragmentTransaction.remove(fragmentoCaracteristicas);
        fragmentTransaction.remove(fragmentoEsquemasPersonales);

        fragmentTransaction.commit();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with startListening in onStart so no snapshot updates arrive while the fragment is
        // stopped.
        adapter.stopListening();
        Log.i(T + "| FLOW  |", "FragmentoFavoritos :: onStop called");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(T + "| FLOW  |", "FragmentoFavoritos :: onResume called");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i(T + "| FLOW  |", "FragmentoFavoritos :: onPause called");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The tag is written as a literal here, and T is set to null below. After this point,
        // later log calls that use T have tags starting with "null".
        Log.i("SCH8--| FLOW  |", "FragmentoFavoritos :: onDestroyView called");

        // Detaches the rows from the RecyclerView before the reference to it is dropped.
        recycler.removeAllViews();
        recycler.removeAllViewsInLayout();

        // Clearing these fields keeps the fragment from holding the destroyed view tree, the
        // adapter or the Firebase handles after its view is gone. A later onCreateView rebuilds
        // all of them.
        recycler=null;
        db=null;
        adapter=null;
        linear_void=null;
        linear_nouser_fav=null;
        mAuth=null;
        currentUser=null;
        T=null;
        id1=null;
        lManager=null;
        query=null;
        response=null;
        Language=null;
        name=null;
        intent=null;
        viewOnCreateView=null;
        viewFavoritosHolder=null;


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // By this point onDestroyView has already set T to null.
        Log.i(T + "| FLOW  |", "FragmentoFavoritos :: onDestroy called");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.i(T + "| FLOW  |", "FragmentoFavoritos :: onAttach called");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.i(T + "| FLOW  |", "FragmentoFavoritos :: onActivityCreated called");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.i(T + "| FLOW  |", "FragmentoFavoritos :: onDetach called");
    }
}
