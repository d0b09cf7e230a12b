/*
 * Shows a five-row list of body-region labels in the language stored in the spLanguage
 * preferences, and routes a tap on a row by an int read from the pub preferences. onCreateView
 * first gives the RecyclerView a linear layout manager, then builds the adapter from puntosExtra()
 * and attaches the click listener. That order matters because setupRecyclerViewAdapter uses the
 * recycler field set in the first step. A tap with value 2 stores the row position and swaps in
 * FragmentoListaExtra, and any other value opens one of two activities.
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

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import zendeto.com.acupoint10.Actividades.ActividadPuntosShuComprar;
import zendeto.com.acupoint10.Actividades.ActividadDetallePuntosExtrasIniciarSesion;
import zendeto.com.acupoint10.Adaptadores.AdaptadorPuntosExtra;
import zendeto.com.acupoint10.R;

public class FragmentoPuntosExtras extends Fragment {

    private String Language;
    private SharedPreferences spLanguage;
    /**
     * This is read again on every tap, so a new value written elsewhere takes effect on the next
     * tap without recreating the view.
     */
    private int Paid;
    private SharedPreferences publicidad;
    private View viewOnCreateView;
    private RecyclerView recycler;
    private AdaptadorPuntosExtra adapter;
    private RecyclerView.LayoutManager lManager;
    private String T = "SCH8--";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (Objects.requireNonNull((TelephonyManager) (getActivity().getSystemService(Context.TELEPHONY_SERVICE))).getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }else{
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);

        viewOnCreateView = inflater.inflate(R.layout.fragmento_puntos_extras, container, false);

        Log.d(T + "| FLOW  |" , "FragmentoPuntosExtras :: onCreateView called");

        setupInicialization(viewOnCreateView);
        setupRecyclerViewAdapter();

        return viewOnCreateView;
    }

    /**
     * Returns five labels, one per row, and the array index is the position that onItemClick later
     * stores. A missing key defaults to English. Any value that matches no case exactly also falls
     * to the English default, so a stored "Español" with a capital E shows English labels.
     */
    private String[] puntosExtra() {
        String[] elements = new String[5];
        spLanguage = requireContext().getSharedPreferences("spLanguage", Context.MODE_PRIVATE);
        Language = spLanguage.getString("Language", "English");

        switch (Language) {
            case "English":
                elements[0] = "Upper Extremities";
                elements[1] = "Lower Extremities";
                elements[2] = "Head and Neck";
                elements[3] = "Back";
                elements[4] = "Chest and Abdomen";
                break;

            case "español":
                elements[0] = "Miembro Superior";
                elements[1] = "Miembro Inferior";
                elements[2] = "Cabeza y Cuello";
                elements[3] = "Espalda";
                elements[4] = "Pecho y Abdomen";
                break;

            case "português":
                elements[0] = "Membro Superior";
                elements[1] = "Membro Inferior";
                elements[2] = "Cabeça e Pescoço";
                elements[3] = "Costas";
                elements[4] = "Peito e Abdômen";
                break;

            default:
                elements[0] = "Upper Extremities";
                elements[1] = "Lower Extremities";
                elements[2] = "Head and Neck";
                elements[3] = "Back";
                elements[4] = "Chest and Abdomen";
                break;
        }
        return elements;
    }

    private void setupInicialization(@NonNull View viewOnCreateView) {
        recycler = viewOnCreateView.findViewById(R.id.recicladorPuntosExtras);
        // false lets the RecyclerView re-measure itself when the adapter's contents change.
        recycler.setHasFixedSize(false);
        lManager = new LinearLayoutManager(getContext());
        recycler.setLayoutManager(lManager);
    }

    private void setupRecyclerViewAdapter() {
        // The labels are read only here, so a language change shows only after onCreateView runs
        // again.
        adapter = new AdaptadorPuntosExtra(puntosExtra());
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(onItemClickListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // When onItemClick replaces this fragment with back-stack entry, only the view is
        // destroyed and the instance is kept. Going back calls onCreateView, which sets recycler,
        // lManager and adapter again before they are used.
        Log.d(T + "| FLOW  |" , "FragmentoPuntosExtras :: onDestroyView called");
        T = null;
        recycler.removeAllViews();
        recycler.removeAllViewsInLayout();
        recycler = null;
        adapter = null;
        lManager = null;
        Language = null;
        viewOnCreateView = null;
        spLanguage = null;
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * This is assigned as a field initialiser, so it already exists when setupRecyclerViewAdapter
     * attaches it during onCreateView.
     */
    private AdaptadorPuntosExtra.OnItemClickListener onItemClickListener = new AdaptadorPuntosExtra.OnItemClickListener() {
        @Override
        public void onItemClick(View v, int position) {
            publicidad = requireContext().getSharedPreferences("pub", Context.MODE_PRIVATE);
            // A missing key reads as 0. Any value other than 1 or 2, for example 0 or 3, reaches
            // the last branch and opens ActividadDetallePuntosExtrasIniciarSesion.
            Paid = publicidad.getInt("paidPub", 0);
            Log.w(T + "| WARN  |" , "FragmentoPuntosExtras :: holder.placeHolder.onClick :: Paid: " + Paid);
            if (Paid == 2) {
                // The transaction goes through the manager that holds this fragment, and
                // addToBackStack lets Back return to this list.
                FragmentManager fragmentManager = getFragmentManager();
                final FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.contenedor_fragment, new FragmentoListaExtra());
                transaction.addToBackStack(null);
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                transaction.commit();
                // commit() only queues the replace, and apply() updates the in-memory preferences
                // at once. The position and flag1 are therefore already readable when the queued
                // transaction runs.
                SharedPreferences spExtraMeridians = requireContext().getSharedPreferences("extraMeridiam", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = spExtraMeridians.edit();
                editor.putInt("position", position);
                editor.putInt("flag1", 0);
                editor.apply();
                Log.d(T + "| INFO  |" , "FragmentoPuntosExtras :: AdaptadorPuntosExtra.OnItemClickListener posicion => : " + position);
            } else {
                // A value of 1 opens ActividadPuntosShuComprar instead of showing the list.
                if (Paid == 1) {
                    final Intent intent = new Intent(getContext(), ActividadPuntosShuComprar.class);
                    startActivity(intent);
                } else {
                    final Intent intent = new Intent(getContext(), ActividadDetallePuntosExtrasIniciarSesion.class);
                    startActivity(intent);
                }
            }
        }
    };
}
