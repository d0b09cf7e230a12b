/*
 * Lists the points of one meridian from Firestore and opens the detail screen for a tapped point.
 * The "pos" argument (0-based) is turned into a 1-based MERIDIANO_INT filter on the collection for
 * the saved language, with results sorted by _ID. A FirestoreRecyclerAdapter fills one row per
 * document. It listens only between onStart and onStop, so onCreateView must have created it
 * first. A tap stores the point's absolute page and flag1 = 0 in "detalles" before starting
 * ActividadDetallePuntos.
 */
package zendeto.com.acupoint10.Fragmentos;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.firestore.FirestoreRecyclerAdapter;
import com.firebase.ui.firestore.FirestoreRecyclerOptions;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;

import zendeto.com.acupoint10.Actividades.ActividadDetallePuntos;
import zendeto.com.acupoint10.Clases.ClaseListaPuntosMeridianos;
import zendeto.com.acupoint10.R;

/**
 * Los puntos de un meridiano: FragmentoMeridianos pasa su posición en la lista de meridianos
 * ("pos", 0 = Pulmón). Un toque guarda en "detalles" la página absoluta del punto (posPunto = id
 * del documento - 1001) y flag1 = 0, que ActividadDetallePuntos lee, y la abre.
 */
public class FragmentoListaPuntos extends Fragment {

    /**
     * Prefix shared by every log tag in this class.
     */
    private String T = "SCH8--";
    /**
     * Created in onCreateView and started and stopped in onStart and onStop; the fragment
     * lifecycle runs onCreateView before onStart.
     */
    private FirestoreRecyclerAdapter<ClaseListaPuntosMeridianos, PuntosHolder> adapter;
    /**
     * Kept as a field because each row binding sets its title.
     */
    private Toolbar toolbar;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragmento_lista_puntos, container, false);
        // requireArguments throws when the fragment was created without a Bundle; a Bundle without
        // "pos" reads as 0, the first meridian.
        int pos = requireArguments().getInt("pos");
        Log.i(T + "| INFO  |", "FragmentoListaPuntos :: onCreateView :: meridiano en la posición " + pos);

        toolbar = view.findViewById(R.id.toolbarListaPuntos);
        ((AppCompatActivity) requireActivity()).setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_left_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The navigation arrow acts like Back, so it pops this fragment or closes the
                // activity.
                requireActivity().onBackPressed();
            }
        });

        // MERIDIANO_INT is 1-based while pos is 0-based, so pos 0 queries MERIDIANO_INT 1.
        // Combining an equality filter with orderBy on another field needs a matching composite
        // index in Firestore.
        Query query = FirebaseFirestore.getInstance().collection(DATABASE_NAME())
                .whereEqualTo("MERIDIANO_INT", (long) (pos + 1))
                .orderBy("_ID", Query.Direction.ASCENDING);
        // Each document of the query is converted into a ClaseListaPuntosMeridianos for binding.
        FirestoreRecyclerOptions<ClaseListaPuntosMeridianos> options = new FirestoreRecyclerOptions.Builder<ClaseListaPuntosMeridianos>()
                .setQuery(query, ClaseListaPuntosMeridianos.class).build();

        adapter = new FirestoreRecyclerAdapter<ClaseListaPuntosMeridianos, PuntosHolder>(options) {
            @Override
            protected void onBindViewHolder(@NonNull PuntosHolder holder, int position, @NonNull final ClaseListaPuntosMeridianos punto) {
                // The title comes from the row being bound, so it is set again on every bind. No
                // title is set from data while the query returns no rows.
                toolbar.setTitle(punto.getMERIDIANO());
                holder.punto.setText(punto.getPUNTO());
                holder.nombre.setText(punto.getNOMBRE());
                holder.nombreChino.setText(punto.getNOMCHINO());
                holder.mainHolder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SharedPreferences.Editor editor = requireContext().getSharedPreferences("detalles", Context.MODE_PRIVATE).edit();
                        // Converts the document id into a page of ActividadDetallePuntos, whose
                        // pages start at document 1001: _ID "1001" gives page 0 and "1025" gives
                        // page 24. The id must be a decimal integer string, or parseInt throws.
                        editor.putInt("posPunto", Integer.parseInt(punto.get_ID()) - 1001);
                        editor.putInt("flag1", 0);
                        // apply() updates the in-memory preferences at once, so both values are
                        // readable when the detail screen starts right after.
                        editor.apply();
                        Log.i(T + "| INFO  |", "FragmentoListaPuntos :: onClick :: abro ActividadDetallePuntos en " + punto.getPUNTO());
                        startActivity(new Intent(getContext(), ActividadDetallePuntos.class));
                    }
                });
            }

            @NonNull
            @Override
            public PuntosHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Rows reuse the characteristics list item layout, and PuntosHolder looks up that
                // layout's view ids.
                return new PuntosHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_lista_nombre_caracteristicas, parent, false));
            }
        };

        RecyclerView recycler = view.findViewById(R.id.recicladorListaPuntos);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(adapter);
        return view;
    }

    /**
     * Picks the collection from "spLanguage"/"Language": "español" gives MeridianosES and
     * "português" gives MeridianosPT. Any other value, including the "English" default, gives
     * MeridianosEN.
     */
    private String DATABASE_NAME() {
        String Language = requireContext().getSharedPreferences("spLanguage", Context.MODE_PRIVATE).getString("Language", "English");
        switch (Language) {
            case "español":
                return "MeridianosES";
            case "português":
                return "MeridianosPT";
            default:
                return "MeridianosEN";
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The adapter receives query snapshots only while listening, so the list is filled only
        // between here and onStop.
        adapter.startListening();
    }

    @Override
    public void onStop() {
        super.onStop();
        adapter.stopListening();
    }

    /**
     * Holds one row's views, looked up once when the holder is created rather than on every bind.
     */
    public class PuntosHolder extends RecyclerView.ViewHolder {
        TextView punto, nombre, nombreChino;
        LinearLayout mainHolder;

        PuntosHolder(View item) {
            super(item);
            punto = item.findViewById(R.id.tvPuntoCaracteristica);
            nombre = item.findViewById(R.id.tvNombreLCaracteristica);
            nombreChino = item.findViewById(R.id.tvNombreChinoCaracteristica);
            mainHolder = item.findViewById(R.id.mainHolder_lista_caracteristicas);
        }
    }
}
