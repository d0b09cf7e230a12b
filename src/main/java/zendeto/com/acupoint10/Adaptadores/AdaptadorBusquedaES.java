/*
 * Shows ClaseBusquedaES search results in a RecyclerView, one item_busqueda row each. Binding
 * copies a result's point, name, Chinese name and text into the row's four text views and stores
 * its id on the holder. Taps on the row's main layout go, with the position and the result, to the
 * listener set through setOnItemClickListener.
 */
package zendeto.com.acupoint10.Adaptadores;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import zendeto.com.acupoint10.Clases.ClaseBusquedaES;
import zendeto.com.acupoint10.R;

public class AdaptadorBusquedaES extends RecyclerView.Adapter<AdaptadorBusquedaES.ViewHolderRV> {

    private static String T = "SCH8--";
    /**
     * Held by reference from the caller; getItemCount, binding and click handling all index into
     * this same list.
     */
    private ArrayList<ClaseBusquedaES> itemsRCView;

    /**
     * Stays null until setOnItemClickListener is called, and taps arriving before then are
     * dropped.
     */
    private OnItemClickListener mItemClickListener;
    private Context mContext;

    public AdaptadorBusquedaES(ArrayList<ClaseBusquedaES> itemsRCView) {
        this.itemsRCView = itemsRCView;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderRV holder, int position) {

        ClaseBusquedaES claseBusqueda = itemsRCView.get(position);
        holder.tvPuntoBusqueda.setText(claseBusqueda.puntoBusqueda);
        holder.tvNombreBusqueda.setText(claseBusqueda.nombreBusqueda);
        holder.tvNombreChinoBusqueda.setText(claseBusqueda.chinoBusqueda);
        holder.textoBusqueda.setText(claseBusqueda.textoBusqueda);
        // Overwritten on every bind, so it always matches the result last shown in this row.
        holder.idBusqueda = claseBusqueda.getIdBusqueda();

        Log.d(T + "| INFO  |", " AdaptadorBusquedaES :: onBindViewHolder :: claseBusqueda.puntoBusqueda => : " + claseBusqueda.puntoBusqueda);

    }

    @Override
    public int getItemCount() {
        return itemsRCView.size();
    }

    @NonNull
    @Override
    public ViewHolderRV onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is passed only so the layout's params are resolved.
        View vista = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_busqueda, parent,false);
        return new AdaptadorBusquedaES.ViewHolderRV(vista);
    }

    public void setOnItemClickListener (OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, ClaseBusquedaES Clase);
    }

    public class ViewHolderRV extends RecyclerView.ViewHolder implements  View.OnClickListener {

        TextView tvPuntoBusqueda;
        TextView tvNombreBusqueda;
        TextView tvNombreChinoBusqueda;
        TextView textoBusqueda;
        /**
         * Java runs this initializer after super(itemView) has set itemView, so the lookup finds
         * the row's root layout before the constructor body attaches the click listener.
         */
        LinearLayout mainHolderBusqueda = (LinearLayout) itemView.findViewById(R.id.mainHolderBusqueda);
        String idBusqueda;

        ViewHolderRV(@NonNull View itemView) {
            super(itemView);

            tvPuntoBusqueda = itemView.findViewById(R.id.tvPuntoBusqueda);
            tvNombreBusqueda = itemView.findViewById(R.id.tvNombreBusqueda);
            tvNombreChinoBusqueda = itemView.findViewById(R.id.tvNombreChinoBusqueda);
            textoBusqueda = itemView.findViewById(R.id.textoBusqueda);

            mainHolderBusqueda.setOnClickListener(this);
        }

        public ClaseBusquedaES getClaseBusqueda() {

            int position = getAdapterPosition();
            return itemsRCView.get(position);
        }

        @Override
        public void onClick(View view) {
            if (mItemClickListener != null) {
                // The position is read at tap time, so the listener gets the row's current index
                // and entry, e.g. 3 and itemsRCView.get(3).
                mItemClickListener.onItemClick(itemView, getAdapterPosition(), itemsRCView.get(getAdapterPosition()));
            }
        }
    }

}
