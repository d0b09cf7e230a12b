package zendeto.com.acupoint10.Adaptadores;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import zendeto.com.acupoint10.R;

/**
 * Adapter for the points in a scheme; it owns its own list, filled only through addItem.
 */
public class RecyclerAdapterPuntosEsquemas extends RecyclerView.Adapter<RecyclerAdapterPuntosEsquemas.ViewHolder> {
    private String

            T = "SCH8--";

    /**
     * Starts empty, so the list shows no rows until addItem is called.
     */
    private ArrayList<String> puntosEsquema = new ArrayList<>();

    private OnBorrarPuntoClickListener mBorrarPuntoClickListener;

    /**
     * Metodo Constructor
     * @param context Constexto
     */
    public RecyclerAdapterPuntosEsquemas(Context context) {
    }

    /**
     * Appends one point name and notifies only that insertion, so existing rows are not rebound.
     */
    public void addItem(String puntoES) {

        Log.d("Borrado", "RecyclerAdapterPuntosEsquemas ==> Se llamó al métdo addItem para agregar un item informado en addItem");

        //Agrego el nombre del punto al arrayList de nombre de puntos.
        puntosEsquema.add(puntoES);
        // Aviso la inserción en la última posición.
        notifyItemInserted(puntosEsquema.size() - 1);
    }

    public class ViewHolder extends RecyclerView.ViewHolder  implements View.OnClickListener {

        RelativeLayout RLPuntoEsquema;
        TextView TVPuntosEsquema;
        ImageButton IVBorrarPuntoEsquema;

        public ViewHolder(View itemView) {
            super(itemView);

            RLPuntoEsquema = (RelativeLayout) itemView.findViewById(R.id.layout_borrar_p_esquema);
            TVPuntosEsquema = (TextView) itemView.findViewById(R.id.TVPuntosEsquema);
            IVBorrarPuntoEsquema = (ImageButton) itemView.findViewById(R.id.IVBorrarPuntoEsquema);

            // Only the delete button reacts to clicks, not the rest of the row.
            IVBorrarPuntoEsquema.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mBorrarPuntoClickListener != null) {
                // Reports the holder's current adapter position; the listener is expected to
                // remove the item at that index.
                mBorrarPuntoClickListener.onBorrarPuntoClick(itemView, getAdapterPosition() );
            }

        }
    }

    /**
     * Método que genera los ViewHolders.
     * @param parent    Padre (Ver el onBindViewHolder de abajo)
     * @param viewType  Tipo de vista
     */
    @Override
    public RecyclerAdapterPuntosEsquemas.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_puntos_esquemas, parent,false);
       return new ViewHolder(v);
    }

    /**
     * Dado un ViewHolder, este método lo oblibga a lenar los valores apartir del aposición que leyó.
     * @param holder    Contenedor de la vista
     * @param position  Posición que se leyó
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final String nombreTitulo = puntosEsquema.get(position);
        holder.TVPuntosEsquema.setText(nombreTitulo);
        Log.d("Borrado", "RecyclerAdapterPuntosEsquemas ==> Este es el onBindViewHolder");
    }

    /**
     * Despite its name, this sets the delete listener used by the button in each row.
     */
    public void setOnItemClickListener (OnBorrarPuntoClickListener listener) {
        this.mBorrarPuntoClickListener = listener;
    }

    public interface OnBorrarPuntoClickListener {
        void onBorrarPuntoClick(View view, int position);
    }

    @Override
    public int getItemCount() {
        return puntosEsquema.size();
    }

}
