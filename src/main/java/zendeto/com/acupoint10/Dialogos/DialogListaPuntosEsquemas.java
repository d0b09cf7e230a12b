package zendeto.com.acupoint10.Dialogos;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import zendeto.com.acupoint10.Adaptadores.RecyclerAdapterPuntosEsquemas;
import zendeto.com.acupoint10.DataBase.MeridianosDBAdapter;
import zendeto.com.acupoint10.DataBase.PuntosEsquemaDBAdapter;
import zendeto.com.acupoint10.R;

/**
 * Lists the non-deleted points of one scheme, named in the current language; tapping a point opens
 * DialogBorrarPuntoEsquema and closes this list.
 */
public class DialogListaPuntosEsquemas extends DialogFragment {


    private RecyclerAdapterPuntosEsquemas adapter;
    private MeridianosDBAdapter mDBAdapter;
    private PuntosEsquemaDBAdapter dbPuntosEsquema;
    private SharedPreferences spLanguage;
    private String Language;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return createDialogo();
    }

    public AlertDialog createDialogo() {


        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        //Si está seteado modo Night se setean los estilos
        SharedPreferences LCPreferences = getActivity().getSharedPreferences("NIGHT", Context.MODE_PRIVATE);
        int flagModeNight = LCPreferences.getInt("modeNight", 0);

        if (flagModeNight == 1 | flagModeNight == 2) {
            if (flagModeNight == 1) //1 = modo dia, 2 = modo noche
            {
                getActivity().setTheme(R.style.MyAlertDialogStyleLight);
            } else getActivity().setTheme(R.style.MyAlertDialogStyleDark);
        } else {
            getActivity().setTheme(R.style.MyAlertDialogStyleLight); //default app
        }

        //Atado a un layout (dialog_full_screen_puntos_esquemas) que contiene un recyclerView para mostrar los puntos
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View v = inflater.inflate(R.layout.dialog_full_screen_puntos_esquemas, null);

        //Recibo el idioma por el archivo SharedPreferences
        spLanguage = requireContext().getSharedPreferences("spLanguage", Context.MODE_PRIVATE);
        // Language defaults to "English" and is passed to MeridianosDBAdapter to resolve point
        // names.
        Language = spLanguage.getString("Language", "English");

        dbPuntosEsquema = new PuntosEsquemaDBAdapter(getContext());
        mDBAdapter = new MeridianosDBAdapter(getContext(), Language);

        builder.setView(v);


        //Recibo por SharedPreferences el titulo del dialog (nombre esquema por ejemplo "Mano, Pies, Orejas")
        SharedPreferences spEsquemaPasar_dbPE = getContext().getSharedPreferences("BORRAR", Context.MODE_PRIVATE);

        final String esquemaPasar = spEsquemaPasar_dbPE.getString("esquemaPasar", "");
        // Read here but not used by generarLista; only rows whose deleted flag is 0 are shown.
        final int flagBorrado = spEsquemaPasar_dbPE.getInt("flagBorrado", 0);

        Log.d("Borrado", "DialogListaPuntosEsquemas ==> Se recibió por SharedPreferences (BORRAR) el parámetro: " + esquemaPasar + " en createDialogo");

        Log.d("problemaEsquema", "Estoy en el DialogListaPuntosEsquemas, recibo por SharedPreferences (BORRAR) esquemaPasar con valor => " + esquemaPasar + ", \n" +
                "luego llamo al método generarLista y le paso los parámetros -esquemaPasar- y -flagBorrado-");

        builder.setTitle(getResources().getString(R.string.Puntos_del_esquema) + " " + esquemaPasar);

        builder.setNegativeButton(R.string.cancelar, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                onCancel(dialog);
            }
        });


        // setupRecycler must run before generarLista and before the listener is set, because both
        // use the adapter it creates.
        setupRecycler(v);
        generarLista(esquemaPasar, flagBorrado);

        // Listener is attached after items are added, so it applies to all listed rows.
        adapter.setOnItemClickListener(onBorrarPuntoClickListener);

        return builder.create();
    }

    //Método para definir todos los datos del RecyclerView
    private void setupRecycler(View v) {

        Log.d("Borrado", "DialogListaPuntosEsquemas ==> Se comienza la estructura del RecyclerView en setupRecycler");

        RecyclerView recycler = (RecyclerView) v.findViewById(R.id.recyclerPuntosEsquema);
        recycler.setHasFixedSize(true);

        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        recycler.setLayoutManager(llm);

        //Area de definicion del adaptador
        adapter = new RecyclerAdapterPuntosEsquemas(getContext());
        recycler.setAdapter(adapter);

    }

    // Generar items del recyclerView
    private ArrayList<String> generarLista(String esquemaPasar, int flagBorrado)
    {
        Log.d("Borrado","DialogListaPuntosEsquemas ==> Se generan los datos para mostrarlos en el recyclerView en generarLista");

        //Arraylist para agregar punto por punto todos los que almacene la DB (su respectiva abreviación)
        ArrayList<String> data = new ArrayList<>();

        // Rows are read by index from 1 to NumFilas inclusive, which assumes contiguous 1-based
        // ids. For example, a count of 3 visits 1, 2 and 3.
        int NumFilas = dbPuntosEsquema.getCount();

        Log.d("Borrado","DialogListaPuntosEsquemas ==> el count es: \"" +  NumFilas + "\" en generarLista");

        Log.d("problemaEsquema", "Estoy en el DialogListaPuntosEsquemas dentro de generarLista. \n" +
                " estoy repasando todos los puntos que corresponden esquema definido, lo que hice fue guardar en la DB\n" +
                "el listado de las imágenes que corresponden a cada punto y ahora llamo a getPunto(le paso la imagen)\n" +
                "para obtener el punto real, independiente del idioma");

        //Recorro punto por punto
        for (int i = 1; i < NumFilas + 1; i++) {

            final String puntosEsquema;
            final String esquema;
            final String puntoLanguage;
            final int flagLG;

            //Obtengo campos de cada punto..
            //Obtengo el campo flagDeleted de cada punto..
            flagLG = dbPuntosEsquema.getDeletedFlagPuntEsquemaInt(i);

            //Obtengo el esquema de cada punto...
            esquema = dbPuntosEsquema.getEsquema(i);

            //Obtengo el nombre de la imagen para luego obtener el nombre del punto acorde al idioma
            puntosEsquema = dbPuntosEsquema.getPuntosEsquema(i);
            // Every row resolves its localized name even if it belongs to another scheme, so the
            // cost grows with the total row count.
            puntoLanguage = mDBAdapter.getPunto(puntosEsquema); // Obtengo el nombre del punto acorde al idioma

            //Imprimo campos
            if(esquema.equals(esquemaPasar))
            {
                Log.d("Borrado", "DialogListaPuntosEsquemas ==> i: " + i + ", esquemaST: " + esquema + ", punto: " + puntoLanguage + ", flagLG: " + flagLG + ", esquemaPasar: " + esquemaPasar);

                    // 0 here means not deleted; any other value hides the point.
                    if (flagLG == 0)
                    {
                        data.add(puntoLanguage);
                        adapter.addItem(puntoLanguage);
                    }

            }
        }

        // The returned list duplicates what was added to the adapter; the caller ignores it.
        return data;
    }

    RecyclerAdapterPuntosEsquemas.OnBorrarPuntoClickListener onBorrarPuntoClickListener = new RecyclerAdapterPuntosEsquemas.OnBorrarPuntoClickListener() {

        public void onBorrarPuntoClick(View itemView, int position)
        {

            TextView tvPunto = itemView.findViewById(R.id.TVPuntosEsquema);

            // The point name is taken from the displayed text, so the lookup depends on the
            // localized label matching the database.
            String puntoPasar = tvPunto.getText().toString();

            final String loadPuntIngles = mDBAdapter.getIlustracion(puntoPasar); //Obtengo la imagen del punto

            Log.d("Borrado", "Dentro de onBorrarPuntoClick, le doy borar al punto => " + loadPuntIngles);

            //Guardo el punto y su imagen por SharedPreferences
            SharedPreferences dbPE = getContext().getSharedPreferences("DATOS", Context.MODE_PRIVATE );
            SharedPreferences.Editor editor = dbPE.edit();
            editor.putString("punto", puntoPasar);
            editor.putString("TVPuntosEsquema", loadPuntIngles);
            editor.apply();

            //Muestro el dialogo para borrar el punto
            FragmentManager fm = getActivity().getSupportFragmentManager();

            DialogFragment newFragment = new DialogBorrarPuntoEsquema();
            // Shown before dismiss so the new dialog is already queued on the activity's manager
            // when this one closes.
            newFragment.show(fm, "DialogBorrarPuntoEsquema");

            //Cierro el DialogListaPuntosEsquemas
            dismiss();

        }

    };
}
