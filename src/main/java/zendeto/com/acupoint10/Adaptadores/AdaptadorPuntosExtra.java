/*
 * Shows the strings of an array as cv_extras rows in a RecyclerView and reports row taps, by
 * position only, to a registered listener.
 */
package zendeto.com.acupoint10.Adaptadores;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import zendeto.com.acupoint10.R;

public class AdaptadorPuntosExtra extends RecyclerView.Adapter<AdaptadorPuntosExtra.ViewHolderRV> {

    private static String T = "SCH8--";

    private OnItemClickListener mItemClickListener;

    private String[] itemsRCView;

    public AdaptadorPuntosExtra(String[] itemsRCView) {
        this.itemsRCView = itemsRCView;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderRV holder, int position) {

        holder.tvExtra.setText(itemsRCView[position]);

        Log.d(T + "| INFO  |", " AdaptadorPuntosExtra :: onBindViewHolder :: itemsRCView[i] => " + itemsRCView[position]);

    }

    @NonNull
    @Override
    public ViewHolderRV onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View vista = LayoutInflater.from(parent.getContext()).inflate(R.layout.cv_extras, parent,false);
        return new ViewHolderRV(vista);
    }

    public void setOnItemClickListener (OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public int getItemCount() {
        // The count is fixed at five whatever the array's length, so the array needs at least five
        // entries: with only four, binding position 4 would throw ArrayIndexOutOfBoundsException.
        return 5;
    }

    public class ViewHolderRV extends RecyclerView.ViewHolder implements  View.OnClickListener {
        TextView tvExtra;

        /**
         * Initialized after super(itemView) has run, so itemView is already set and the
         * constructor can attach the click listener to this layout.
         */
        FrameLayout mainHolder = (FrameLayout) itemView.findViewById(R.id.mainHolderPuntosExtras);

        ViewHolderRV(@NonNull View itemView) {
            super(itemView);

            tvExtra = (TextView) itemView.findViewById(R.id.tvPuntosExtra);
            mainHolder.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mItemClickListener != null) {
                // Only the position is passed; the receiver maps it back to its own data, e.g.
                // position 2 to the array's third string.
                mItemClickListener.onItemClick(itemView, getAdapterPosition() );
            }
        }
    }

}
