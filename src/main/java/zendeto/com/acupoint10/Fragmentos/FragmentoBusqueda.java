/*
 * Runs a full-text search over points and shows the matches in a RecyclerView. A SearchView in the
 * options menu passes each submitted or typed query to doMySearch. That method picks a language
 * adapter from the stored Language value and one of three FTS queries from two boolean filters,
 * then maps the cursor rows to ClaseBusquedaES items for a new list adapter. onStart reads the
 * filter settings (meridians, result count, order column and direction) from default preferences
 * into fields that later searches use. Each successful search stores its result IDs as JSON, and a
 * row tap stores its position, both in detallesBusqueda, before the detail activity opens. The
 * list, the counter and the search listener are set up only when paidPub equals 2.
 */
package zendeto.com.acupoint10.Fragmentos;

import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;
import java.util.Set;

import zendeto.com.acupoint10.Actividades.ActividadDetallePuntosBusqueda;
import zendeto.com.acupoint10.Actividades.ActividadSearchFilters;
import zendeto.com.acupoint10.Adaptadores.AdaptadorBusquedaES;
import zendeto.com.acupoint10.Clases.ClaseBusquedaES;
import zendeto.com.acupoint10.DataBase.FTSDBAdapterEN;
import zendeto.com.acupoint10.DataBase.FTSDBAdapterES;
import zendeto.com.acupoint10.DataBase.FTSDBAdapterPT;
import zendeto.com.acupoint10.R;

public class FragmentoBusqueda extends Fragment {
    /**
     * Log tag fragment; each log call puts the caller's source line from getLineNumber in front of
     * it.
     */
    private static String T= "SCH8--";
    // Main Recycler ------------------------------------------------------------------------
    private RecyclerView.LayoutManager lManager;
    /**
     * Created in setupInicialization, and only in the paid case; each search that returns a list
     * gives it a new adapter.
     */
    private RecyclerView recycler;
    /**
     * Result counter label written by doMySearch. It is looked up in setupInicialization, and the
     * query listener that calls doMySearch is attached under the same paid condition, so both
     * exist together.
     */
    private TextView itemCountSearch;
    /**
     * Row count of the last non-null cursor, shown in itemCountSearch; a search with no matches
     * gives 0.
     */
    private int countQuery;
    // Custom Adapter
    private AdaptadorBusquedaES adapter;
    /**
     * Preferences file spLanguage; it is read again on every onCreateView for the Language key.
     */
    private SharedPreferences spLanguage;
    /**
     * Chooses the FTS adapter in doMySearch: "português" picks PT, "español" picks ES, and
     * "English" or any other value picks EN. A missing key reads as "English".
     */
    private String Language;
    /**
     * Cursor from the query that searches location and uses together; each search with both
     * filters on overwrites it.
     */
    private Cursor cFull;
    /**
     * Cursor from the location-only query; each search with only ubicacionFilter set overwrites
     * it.
     */
    private Cursor cUbicacion;
    /**
     * Cursor from the uses-only query; its row text is read from the USOS column, not UBICACION.
     */
    private Cursor cUsos;
    /**
     * Root view inflated in onCreateView and set to null in onDestroyView.
     */
    private View viewOnCreateView;
    /**
     * Location flag from default preferences, true when unset. Together with usosFilter it decides
     * which of the three FTS queries runs.
     */
    private boolean ubicacionFilter;
    /**
     * Uses flag, also true when unset. If both flags are false, no query runs and an error
     * snackbar asks for a search criterion.
     */
    private boolean usosFilter;
    /**
     * meridianosFilter1 holds the stored meridian codes "1" to "14" as strings. meridianosFiltered
     * holds the same entries mapped to resource names, and that second form is what every FTS
     * query receives.
     */
    private String[] meridianosFilter1, meridianosFiltered;
    /**
     * Result-count setting kept as a string, default "25", and passed unchanged to each FTS query.
     */
    private String listResultsFilter;
    /**
     * Column name the FTS queries order by; it defaults to docid.
     */
    private String busquedaOrderBy;
    /**
     * Sort direction string for the FTS queries; it defaults to ASC.
     */
    private String busquedaASDorDESC;
    // Android Paid / Unpaid purchase data
    private int Paid;
    /**
     * Notice layout shown in place of the search list when the paid check fails.
     */
    private LinearLayout linear_nouser_search;

    /**
     * Turns on the options menu, which onCreateOptionsMenu needs in order to be called at all. It
     * also caches the paid value, which onCreateView and onCreateOptionsMenu read afterwards.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Android Paid / Unpaid purchase data
        SharedPreferences pub = requireContext().getSharedPreferences("pub", Context.MODE_PRIVATE);
        // A missing key reads as 0. Only the value 2 unlocks search, both for the layout in
        // onCreateView and for the search widget in onCreateOptionsMenu.
        Paid = pub.getInt("paidPub",0);
        Log.i(getLineNumber() +" | "+ T + "| INFO  |", "FragmentoBusqueda :: onCreate :: setHasOptionsMenu(true)" );
    }

    /**
     * Sets the orientation from the phone type, inflates the layout, reads the language and
     * installs the toolbar. Only when Paid is 2 does it also prepare the RecyclerView; otherwise
     * it just shows the notice and never looks up the list or counter views.
     */
    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TelephonyManager tm = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        // requireNonNull turns a missing telephony service into an immediate NullPointerException
        // instead of a failure on the next call.
        int phoneType = Objects.requireNonNull(tm).getPhoneType();
        // A device that reports no phone radio gets landscape and every other device gets
        // portrait. Requesting a new orientation can recreate the activity, which runs this method
        // again.
        if (phoneType==TelephonyManager.PHONE_TYPE_NONE){
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }else {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        viewOnCreateView = inflater.inflate(R.layout.fragmento_busqueda, container, false);

        spLanguage = requireContext().getSharedPreferences("spLanguage", Context.MODE_PRIVATE);
        // The default "English" matches the English case in doMySearch, so when the key was never
        // written the EN tables are searched.
        Language = spLanguage.getString("Language","English");
        Log.i(getLineNumber() +" | "+ T + "| INFO  |", "FragmentoBusqueda :: onCreateView :: Language => "+ Language);
        // Looked up for both paths because the paid check below decides its visibility either way.
        linear_nouser_search = viewOnCreateView.findViewById(R.id.linear_nouser_search);
        // Toolbar Settings -------------------------------------------------------------
        setupToolbar(viewOnCreateView);

        // Android Paid / Unpaid purchase check
        if (Paid==2){
            // Paid path: hide the notice, then find the list and counter views that doMySearch and
            // setupRecyclerViewAdapter depend on.
            linear_nouser_search.setVisibility(View.GONE);
            // Inicializacion de la RecyclerView
            setupInicialization(viewOnCreateView);
        }else {
            // Unpaid path: recycler and itemCountSearch stay null. onCreateOptionsMenu skips the
            // search listener for the same Paid value, so no search can reach them.
            linear_nouser_search.setVisibility(View.VISIBLE);
        }
        // ----------------------------------------------------------------

        return viewOnCreateView;
    }

    /**
     * Runs when the view hierarchy is torn down; a later onCreateView inflates a new root and
     * stores it again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i(getLineNumber() +" | "+ T + "| FLOW  |", "FragmentoBusqueda :: onDestroyView called" );
        viewOnCreateView = null;
    }

    /**
     * Reloads every search filter from the default preferences each time the fragment starts,
     * including on return from the filters activity. The new settings apply from the next query;
     * the list already on screen is not searched again.
     */
    @Override
    public void onStart() {
        super.onStart();
        SharedPreferences preferenciaCompartidas = PreferenceManager.getDefaultSharedPreferences(requireActivity());
        ubicacionFilter = preferenciaCompartidas.getBoolean("ubicacionFilter", true);
        usosFilter = preferenciaCompartidas.getBoolean("usosFilter", true);
        // Stored as a string, so the default "25" reaches the adapter as text, not as a number.
        listResultsFilter = preferenciaCompartidas.getString("listResultsFilter", "25");
        // Null means the key was never saved. An empty set is a saved choice of no meridians and
        // becomes an empty array.
        Set<String> selections = preferenciaCompartidas.getStringSet("meridianosFilter1", null);
        busquedaOrderBy = preferenciaCompartidas.getString("busquedaOrderBy", "docid");
        busquedaASDorDESC = preferenciaCompartidas.getString("busquedaASDorDESC", "ASC");

        // With no saved selection, all fourteen codes "1" to "14" are used, and each of them has a
        // case in convertMeridianosValueToName.
        if (selections ==null){
            meridianosFilter1 = new String[]{"1", "2", "3", "4","5",
                    "6", "7", "8", "9", "10", "11",
                    "12", "13", "14"};
        }else {
            // A Set has no defined order, so the codes, and the names derived from them, can
            // arrive in any order.
            meridianosFilter1 = selections.toArray(new String[0]);

        }
        // Example: codes {"1","12"} become the Pulmon and Higado strings. An empty selection gives
        // an empty array, which the query listeners check after searching to show the
        // select-a-meridian message.
        meridianosFiltered = convertMeridianosValueToName(meridianosFilter1);
        Log.d(getLineNumber() +" | "+ T + "| DEBUG |", "\nFragmentoBusqueda :: onStart :: " +
                "\nubicacionFilter   => "+ ubicacionFilter +
                "\nusosFilter        => "+ usosFilter +
                "\nmeridianosFilter  => "+ Arrays.toString(meridianosFilter1) +
                "\nselections        => "+ selections +
                "\nbusquedaOrderBy   => "+ busquedaOrderBy +
                "\nbusquedaASDorDESC => "+ busquedaASDorDESC +
                "\nlistResultsFilter => "+ listResultsFilter );
    }

    /**
     * Asks the runtime to run pending finalizers and collect garbage once the fragment is
     * destroyed. Both calls are requests; the runtime decides whether and when to act.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(getLineNumber() +" | "+ T + "| FLOW  |", "FragmentoBusqueda :: onDestroy called" );
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    @Override
    public void onResume() {
        super.onResume();
        // ADJUST_NOTHING stops the window from resizing or panning when the keyboard opens for the
        // search field, so the keyboard covers part of the list.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    // called by onQueryTextSubmit & onQueryTextChange
    @SuppressLint("NotifyDataSetChanged")
    private ArrayList<ClaseBusquedaES> doMySearch(String query) {
        // Each call creates fresh PT, ES and EN adapters with the current context, and each switch
        // branch uses one of them. The method returns the mapped list, or null when the chosen
        // cursor is null or both filters are off; in those cases a snackbar has already been
        // shown.
        FTSDBAdapterES myDbHelperES = new FTSDBAdapterES(getContext());
        FTSDBAdapterEN myDbHelperEN = new FTSDBAdapterEN(getContext());
        FTSDBAdapterPT myDbHelperPT = new FTSDBAdapterPT(getContext());
        // Assigned and returned only inside a non-null-cursor branch; every other path falls
        // through to the null return at the end.
        ArrayList<ClaseBusquedaES> resultados;
        Log.i(getLineNumber() +" | "+ T + "| INFO  |", "FragmentoBusqueda :: doMySearch :: called with Language => "+ Language );
        // String switch on the stored language. Each case repeats the same three-way choice of
        // query and differs only in the adapter it calls.
        switch (Language) {
            // Portuguese: all three queries go through the PT adapter.
            case "português":
                Log.w(getLineNumber() +" | "+ T + "| INFO  |", "FragmentoBusqueda :: doMySearch :: called português "+
                        "\nubicacionFilter => "+ ubicacionFilter +"\nusosFilter      => "+ usosFilter);
                // Both flags on: getFullFTS searches location and uses together.
                if (ubicacionFilter && usosFilter) {
                    Log.i(getLineNumber() +" | "+ T + "| INFO  |", "FragmentoBusqueda :: doMySearch :: ubicacionFilter && usosFilter están en TRUE" );
                    // All five filter fields read here are set by onStart, which has run by the
                    // time the user can type into the search view.
                    cFull = myDbHelperPT.getFullFTS(query, meridianosFiltered, listResultsFilter
                            ,busquedaOrderBy,busquedaASDorDESC);

                    // A null cursor means the adapter produced no result set. The else branch
                    // shows the no-results snackbar, and the method ends with null.
                    if (cFull != null) {
                        Log.w(getLineNumber() +" | "+ T + "| WARN  |", "FragmentoBusqueda :: doMySearch :: cursor de full NO FUE null");
                        resultados = new ArrayList<>();
                        // Holds the IDs in the same order as resultados, so the item at list
                        // position i has the ID at index i of the stored JSON array.
                        ArrayList<String> idsPuntos = new ArrayList<>();
                        // moveToFirst returns false for an empty cursor. Then no rows are mapped
                        // and resultados stays empty but non-null, so the caller shows an empty
                        // list.
                        if (cFull.moveToFirst()) {
                            do {
                                ClaseBusquedaES elementosClasePT = new ClaseBusquedaES();
                                // Column indexes are looked up by name on every row;
                                // getColumnIndex returns -1 when the cursor has no such column.
                                int columnindexPunto = cFull.getColumnIndex("PUNTO");
                                int columnindexName = cFull.getColumnIndex("NOMBRE");
                                int columnindexUbiFull = cFull.getColumnIndex("UBICACION");
                                int columnindexNomChino = cFull.getColumnIndex("NOMCHINO");
                                int columnindexID_Puntos = cFull.getColumnIndex("ID");
                                String punto = cFull.getString(columnindexPunto);
                                String puntoNOMBRE = cFull.getString(columnindexName);
                                // The full query fills the item's text from UBICACION, the same
                                // column the location-only query uses.
                                String puntoUsos = cFull.getString(columnindexUbiFull);
                                String puntoChino = cFull.getString(columnindexNomChino);
                                String idPuntos = cFull.getString(columnindexID_Puntos);
                                elementosClasePT.setPuntoBusqueda((punto));
                                elementosClasePT.setNombreBusqueda((puntoNOMBRE));
                                elementosClasePT.setTextoBusqueda((puntoUsos));
                                elementosClasePT.setChinoBusqueda(puntoChino);
                                elementosClasePT.setIdBusqueda(idPuntos);
                                resultados.add(elementosClasePT);
                                idsPuntos.add(idPuntos);
                            } while (cFull.moveToNext());
                            // Closed after the last row has been mapped into resultados.
                            cFull.close();
                        }
                        // Updates the counter label. Example: a cursor with 3 rows shows the
                        // numResultadosFilterTitle string followed by ": 3", and an empty cursor
                        // shows ": 0".
                        if (cFull!=null) {
                            countQuery = cFull.getCount();
                            String d = getString(R.string.numResultadosFilterTitle) + ": "+ countQuery;
                            itemCountSearch.setText(d);
                            Log.i(getLineNumber() +" | "+ T + "| WARN  |", "FragmentoBusqueda :: doMySearch :: countQuery => "+ countQuery);
                        }
                        // Gson writes the ID list as a JSON array of strings, for example
                        // ["12","40"], or [] when nothing matched.
                        String jsonArrayString=new Gson().toJson(idsPuntos);
                        // Saved under ArrayPosPuntos in detallesBusqueda, the file where a row tap
                        // later writes posPunto1 and count. A tapped position therefore indexes
                        // into this same array.
                        SharedPreferences detallesP=requireContext().getSharedPreferences("detallesBusqueda", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editable2=detallesP.edit();
                        editable2.putString("ArrayPosPuntos", jsonArrayString);
                        // apply() updates the in-memory preferences at once and writes to disk in
                        // the background, so the method returns without waiting on storage.
                        editable2.apply();
                        Log.v(getLineNumber() +" | "+ T + "| VERB  |", "FragmentoBusqueda :: doMySearch :: json => "+ jsonArrayString );
                        return resultados;
                    } else {
                        // No cursor: show the no-results snackbar and return nothing. The caller
                        // then leaves the previous list on screen.
                        showSnackbar();
                        Log.w(getLineNumber() +" | "+ T + "| WARN  |", "FragmentoBusqueda :: doMySearch :: cursor de full fue null");
                    }
                } else if (ubicacionFilter) {
                    Log.i(getLineNumber() +" | "+ T + "| INFO  |", "FragmentoBusqueda :: doMySearch :: ubicacionFilter está en TRUE y usosFilter están en FALSE" );
                    cUbicacion = myDbHelperPT.getUbicacionFTS(query, meridianosFiltered, listResultsFilter
                            ,busquedaOrderBy,busquedaASDorDESC);
                    // Same null check as the full query. On null the snackbar is shown below,
                    // after the warning is logged.
                    if (cUbicacion != null) {
                        resultados = new ArrayList<>();
                        ArrayList<String> idsPuntos = new ArrayList<>();


                        if (cUbicacion.moveToFirst()) {
                            do {
                                ClaseBusquedaES elementosClasePT = new ClaseBusquedaES();
                                int columnindexPunto = cUbicacion.getColumnIndex("PUNTO");
                                int columnindexName = cUbicacion.getColumnIndex("NOMBRE");
                                int columnindexUbiFull = cUbicacion.getColumnIndex("UBICACION");
                                int columnindexNomChino = cUbicacion.getColumnIndex("NOMCHINO");
                                int columnindexID_Puntos = cUbicacion.getColumnIndex("ID");
                                String punto = cUbicacion.getString(columnindexPunto);
                                String puntoNOMBRE = cUbicacion.getString(columnindexName);
                                String puntoUsos = cUbicacion.getString(columnindexUbiFull);
                                String puntoChino = cUbicacion.getString(columnindexNomChino);
                                String idPuntos = cUbicacion.getString(columnindexID_Puntos);
                                elementosClasePT.setPuntoBusqueda((punto));
                                elementosClasePT.setNombreBusqueda((puntoNOMBRE));
                                elementosClasePT.setTextoBusqueda((puntoUsos));
                                elementosClasePT.setChinoBusqueda(puntoChino);
                                elementosClasePT.setIdBusqueda(idPuntos);
                                resultados.add(elementosClasePT);
                                idsPuntos.add(idPuntos);
                            } while (cUbicacion.moveToNext());
                            // The location cursor is closed once all its rows are mapped, the same
                            // as the full-query cursor.
                            cUbicacion.close();
                        }
                        if (cUbicacion!=null) {
                            countQuery = cUbicacion.getCount();
                            String d = getString(R.string.numResultadosFilterTitle) + ": "+ countQuery;
                            itemCountSearch.setText(d);
                            Log.i(getLineNumber() +" | "+ T + "| WARN  |", "FragmentoBusqueda :: doMySearch :: countQuery => "+ countQuery);
                        }
                        // The stored ID array is replaced on every successful search, so it always
                        // matches the list most recently built.
                        String jsonArrayString=new Gson().toJson(idsPuntos);
                        SharedPreferences detallesP=requireContext().getSharedPreferences("detallesBusqueda", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editable2=detallesP.edit();
                        editable2.putString("ArrayPosPuntos", jsonArrayString);
                        editable2.apply();
                        Log.v(getLineNumber() +" | "+ T + "| VERB  |", "FragmentoBusqueda :: doMySearch :: json => "+ jsonArrayString );
                        return resultados;
                    } else {
                        Log.w(getLineNumber() +" | "+ T + "| WARN  |", "FragmentoBusqueda :: doMySearch :: cursor de ubicación fue null");
                        showSnackbar();
                    }
                } else if (usosFilter) {
                    Log.i(getLineNumber() +" | "+ T + "| INFO  |", "FragmentoBusqueda :: doMySearch :: ubicacionFilter está en FALSE y usosFilter están en TRUE" );
                    cUsos = myDbHelperPT.getUsosFTS(query, meridianosFiltered, listResultsFilter
                            ,busquedaOrderBy,busquedaASDorDESC);
                    if (cUsos != null) {
                        resultados = new ArrayList<>();
                        ArrayList<String> idsPuntos = new ArrayList<>();
                        if (cUsos.moveToFirst()) {
                            do {
                                ClaseBusquedaES elementosClasePT = new ClaseBusquedaES();
                                int columnindexPunto = cUsos.getColumnIndex("PUNTO");
                                int columnindexName = cUsos.getColumnIndex("NOMBRE");
                                // This query takes its text from USOS, not UBICACION, so
                                // setTextoBusqueda gets whichever column was searched.
                                int columnindexUbiFull = cUsos.getColumnIndex("USOS");
                                int columnindexNomChino = cUsos.getColumnIndex("NOMCHINO");
                                int columnindexID_Puntos = cUsos.getColumnIndex("ID");
                                String punto = cUsos.getString(columnindexPunto);
                                String puntoNOMBRE = cUsos.getString(columnindexName);
                                String puntoUsos = cUsos.getString(columnindexUbiFull);
                                String puntoChino = cUsos.getString(columnindexNomChino);
                                String idPuntos = cUsos.getString(columnindexID_Puntos);
                                elementosClasePT.setPuntoBusqueda((punto));
                                elementosClasePT.setNombreBusqueda((puntoNOMBRE));
                                elementosClasePT.setTextoBusqueda((puntoUsos));
                                elementosClasePT.setChinoBusqueda(puntoChino);
                                elementosClasePT.setIdBusqueda(idPuntos);
                                // The ID is added before the item here. Both lists still grow by
                                // one per row, so their positions stay aligned.
                                idsPuntos.add(idPuntos);
                                resultados.add(elementosClasePT);
                            } while (cUsos.moveToNext());
                            cUsos.close();
                        }

                        if (cUsos!=null) {
                            countQuery = cUsos.getCount();
                            String d = getString(R.string.numResultadosFilterTitle) + ": "+ countQuery;
                            itemCountSearch.setText(d);
                            Log.i(getLineNumber() +" | "+ T + "| WARN  |", "FragmentoBusqueda :: doMySearch :: countQuery => "+ countQuery);
                        }
                        String jsonArrayString=new Gson().toJson(idsPuntos);
                        SharedPreferences detallesP=requireContext().getSharedPreferences("detallesBusqueda", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editable2=detallesP.edit();
                        editable2.putString("ArrayPosPuntos", jsonArrayString);
                        editable2.apply();
                        Log.v(getLineNumber() +" | "+ T + "| VERB  |", "FragmentoBusqueda :: doMySearch :: json => "+ jsonArrayString );
                        return resultados;
                    } else {
                        Log.w(getLineNumber() +" | "+ T + "| WARN  |", "FragmentoBusqueda :: doMySearch :: cursor de usos fue null");
                        showSnackbar();
                    }
                } else {
                    // Neither flag set: no query runs, and a red snackbar asks for a search
                    // criterion; the method then returns null.
                    showSnackbarERROR(getString(R.string.criterio_busqueda_faltante));
                }
                // Leads to the final null return for every path in this case that did not return a
                // list.
                break;


            // Spanish: the ES adapter, with the same branch layout as Portuguese.
            case "español":
                Log.w(getLineNumber() +" | "+ T + "| INFO  |", "FragmentoBusqueda :: doMySearch :: called Español "+
                        "\nubicacionFilter => "+ ubicacionFilter +"\nusosFilter      => "+ usosFilter);
                // Both flags on: getFullFTS of the ES adapter searches location and uses together.
                if (ubicacionFilter && usosFilter) {
                    Log.i(getLineNumber() +" | "+ T + "| INFO  |", "FragmentoBusqueda :: doMySearch :: ubicacionFilter && usosFilter están en TRUE" );
                    cFull = myDbHelperES.getFullFTS(query, meridianosFiltered, listResultsFilter
                            ,busquedaOrderBy,busquedaASDorDESC);

                    // Null from the ES full query shows the no-results snackbar and ends with
                    // null.
                    if (cFull != null) {
                        Log.w(getLineNumber() +" | "+ T + "| WARN  |", "FragmentoBusqueda :: doMySearch :: cursor de full NO FUE null");
                        resultados = new ArrayList<>();
                        ArrayList<String> idsPuntos = new ArrayList<>();
                        if (cFull.moveToFirst()) {
                            do {
                                ClaseBusquedaES elementosClase = new ClaseBusquedaES();
                                // Same five columns as the other branches: PUNTO, NOMBRE,
                                // UBICACION, NOMCHINO and ID, looked up by name on each row.
                                int columnindexPunto = cFull.getColumnIndex("PUNTO");
                                int columnindexName = cFull.getColumnIndex("NOMBRE");
                                int columnindexUbiFull = cFull.getColumnIndex("UBICACION");
                                int columnindexNomChino = cFull.getColumnIndex("NOMCHINO");
                                int columnindexID_Puntos = cFull.getColumnIndex("ID");
                                String punto = cFull.getString(columnindexPunto);
                                String puntoNOMBRE = cFull.getString(columnindexName);
                                String puntoUsos = cFull.getString(columnindexUbiFull);
                                String puntoChino = cFull.getString(columnindexNomChino);
                                String idPuntos = cFull.getString(columnindexID_Puntos);
                                elementosClase.setPuntoBusqueda((punto));
                                elementosClase.setNombreBusqueda((puntoNOMBRE));
                                elementosClase.setTextoBusqueda((puntoUsos));
                                elementosClase.setChinoBusqueda(puntoChino);
                                elementosClase.setIdBusqueda(idPuntos);
                                resultados.add(elementosClase);
                                idsPuntos.add(idPuntos);
                            } while (cFull.moveToNext());
                            cFull.close();
                        }
                        if (cFull!=null) {
                            countQuery = cFull.getCount();
                            String d = getString(R.string.numResultadosFilterTitle) + ": "+ countQuery;
                            itemCountSearch.setText(d);
                            Log.i(getLineNumber() +" | "+ T + "| WARN  |", "FragmentoBusqueda :: doMySearch :: countQuery => "+ countQuery);
                        }
                        // Example: two matching rows with IDs "5" and "9" are stored as ["5","9"]
                        // and shown at positions 0 and 1.
                        String jsonArrayString=new Gson().toJson(idsPuntos);
                        SharedPreferences detallesP=requireContext().getSharedPreferences("detallesBusqueda", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editable2=detallesP.edit();
                        editable2.putString("ArrayPosPuntos", jsonArrayString);
                        editable2.apply();
                        Log.v(getLineNumber() +" | "+ T + "| VERB  |", "FragmentoBusqueda :: doMySearch :: json => "+ jsonArrayString );
                        return resultados;
                    } else {
                        showSnackbar();
                        Log.w(getLineNumber() +" | "+ T + "| WARN  |", "FragmentoBusqueda :: doMySearch :: cursor de full fue null");
                    }
                } else if (ubicacionFilter) {
                    // Location only with the ES adapter; the text again comes from UBICACION.
                    Log.i(getLineNumber() +" | "+ T + "| INFO  |", "FragmentoBusqueda :: doMySearch :: ubicacionFilter está en TRUE y usosFilter están en FALSE" );
                    cUbicacion = myDbHelperES.getUbicacionFTS(query, meridianosFiltered, listResultsFilter
                            ,busquedaOrderBy,busquedaASDorDESC);
                    if (cUbicacion != null) {
                        resultados = new ArrayList<>();
                        ArrayList<String> idsPuntos = new ArrayList<>();


                        if (cUbicacion.moveToFirst()) {
                            do {
                                ClaseBusquedaES elementosClase = new ClaseBusquedaES();
                                int columnindexPunto = cUbicacion.getColumnIndex("PUNTO");
                                int columnindexName = cUbicacion.getColumnIndex("NOMBRE");
                                int columnindexUbiFull = cUbicacion.getColumnIndex("UBICACION");
                                int columnindexNomChino = cUbicacion.getColumnIndex("NOMCHINO");
                                int columnindexID_Puntos = cUbicacion.getColumnIndex("ID");
                                String punto = cUbicacion.getString(columnindexPunto);
                                String puntoNOMBRE = cUbicacion.getString(columnindexName);
                                String puntoUsos = cUbicacion.getString(columnindexUbiFull);
                                String puntoChino = cUbicacion.getString(columnindexNomChino);
                                String idPuntos = cUbicacion.getString(columnindexID_Puntos);
                                elementosClase.setPuntoBusqueda((punto));
                                elementosClase.setNombreBusqueda((puntoNOMBRE));
                                elementosClase.setTextoBusqueda((puntoUsos));
                                elementosClase.setChinoBusqueda(puntoChino);
                                elementosClase.setIdBusqueda(idPuntos);
                                resultados.add(elementosClase);
                                idsPuntos.add(idPuntos);
                            } while (cUbicacion.moveToNext());
                            cUbicacion.close();
                        }

                        if (cUbicacion!=null) {
                            countQuery = cUbicacion.getCount();
                            String d = getString(R.string.numResultadosFilterTitle) + ": "+ countQuery;
                            itemCountSearch.setText(d);
                            Log.i(getLineNumber() +" | "+ T + "| WARN  |", "FragmentoBusqueda :: doMySearch :: countQuery => "+ countQuery);
                        }
                        String jsonArrayString=new Gson().toJson(idsPuntos);
                        SharedPreferences detallesP=requireContext().getSharedPreferences("detallesBusqueda", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editable2=detallesP.edit();
                        editable2.putString("ArrayPosPuntos", jsonArrayString);
                        editable2.apply();
                        Log.v(getLineNumber() +" | "+ T + "| VERB  |", "FragmentoBusqueda :: doMySearch :: json => "+ jsonArrayString );
                        return resultados;
                    } else {
                        Log.w(getLineNumber() +" | "+ T + "| WARN  |", "FragmentoBusqueda :: doMySearch :: cursor de ubicación fue null");
                        showSnackbar();
                    }
                } else if (usosFilter) {
                    Log.i(getLineNumber() +" | "+ T + "| INFO  |", "FragmentoBusqueda :: doMySearch :: ubicacionFilter está en FALSE y usosFilter están en TRUE" );
                    // Uses only with the ES adapter; the text column is USOS.
                    cUsos = myDbHelperES.getUsosFTS(query, meridianosFiltered, listResultsFilter
                            ,busquedaOrderBy,busquedaASDorDESC);
                    if (cUsos != null) {
                        resultados = new ArrayList<>();
                        ArrayList<String> idsPuntos = new ArrayList<>();
                        if (cUsos.moveToFirst()) {
                            do {

                                ClaseBusquedaES elementosClase = new ClaseBusquedaES();
                                int columnindexPunto = cUsos.getColumnIndex("PUNTO");
                                int columnindexName = cUsos.getColumnIndex("NOMBRE");
                                int columnindexUbiFull = cUsos.getColumnIndex("USOS");
                                int columnindexNomChino = cUsos.getColumnIndex("NOMCHINO");
                                int columnindexID_Puntos = cUsos.getColumnIndex("ID");
                                String punto = cUsos.getString(columnindexPunto);
                                String puntoNOMBRE = cUsos.getString(columnindexName);
                                String puntoUsos = cUsos.getString(columnindexUbiFull);
                                String puntoChino = cUsos.getString(columnindexNomChino);
                                String idPuntos = cUsos.getString(columnindexID_Puntos);
                                elementosClase.setPuntoBusqueda((punto));
                                elementosClase.setNombreBusqueda((puntoNOMBRE));
                                elementosClase.setTextoBusqueda((puntoUsos));
                                elementosClase.setChinoBusqueda(puntoChino);
                                elementosClase.setIdBusqueda(idPuntos);
                                idsPuntos.add(idPuntos);
                                resultados.add(elementosClase);
                            } while (cUsos.moveToNext());
                            cUsos.close();
                        }

                        if (cUsos!=null) {
                            countQuery = cUsos.getCount();
                            String d = getString(R.string.numResultadosFilterTitle) + ": "+ countQuery;
                            itemCountSearch.setText(d);
                            Log.i(getLineNumber() +" | "+ T + "| WARN  |", "FragmentoBusqueda :: doMySearch :: countQuery => "+ countQuery);
                        }
                        String jsonArrayString=new Gson().toJson(idsPuntos);
                        SharedPreferences detallesP=requireContext().getSharedPreferences("detallesBusqueda", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editable2=detallesP.edit();
                        editable2.putString("ArrayPosPuntos", jsonArrayString);
                        editable2.apply();
                        Log.v(getLineNumber() +" | "+ T + "| VERB  |", "FragmentoBusqueda :: doMySearch :: json => "+ jsonArrayString );
                        return resultados;
                    } else {
                        Log.w(getLineNumber() +" | "+ T + "| WARN  |", "FragmentoBusqueda :: doMySearch :: cursor de usos fue null");
                        showSnackbar();
                    }
                } else {
                    // Both flags off in Spanish shows the same missing-criterion snackbar.
                    showSnackbarERROR(getString(R.string.criterio_busqueda_faltante));
                }
                break;


            // English: the EN adapter for all three queries.
            case "English":
                Log.w(getLineNumber() +" | "+ T + "| INFO  |", "FragmentoBusqueda :: doMySearch :: called English "+
                        "\nubicacionFilter => "+ ubicacionFilter +"\nusosFilter      => "+ usosFilter);
                if (ubicacionFilter && usosFilter) {
                    Log.i(getLineNumber() +" | "+ T + "| INFO  |", "FragmentoBusqueda :: doMySearch :: ubicacionFilter && usosFilter están en TRUE" );
                    // Both flags on with the EN adapter.
                    cFull = myDbHelperEN.getFullFTS(query, meridianosFiltered, listResultsFilter
                            ,busquedaOrderBy,busquedaASDorDESC);

                    if (cFull != null) {
                        Log.w(getLineNumber() +" | "+ T + "| WARN  |", "FragmentoBusqueda :: doMySearch :: cursor de full NO FUE null");
                        resultados = new ArrayList<>();
                        ArrayList<String> idsPuntos = new ArrayList<>();
                        if (cFull.moveToFirst()) {
                            do {
                                ClaseBusquedaES elementosClaseEN = new ClaseBusquedaES();
                                int columnindexPunto = cFull.getColumnIndex("PUNTO");
                                int columnindexName = cFull.getColumnIndex("NOMBRE");
                                int columnindexUbiFull = cFull.getColumnIndex("UBICACION");
                                int columnindexNomChino = cFull.getColumnIndex("NOMCHINO");
                                int columnindexID_Puntos = cFull.getColumnIndex("ID");
                                String punto = cFull.getString(columnindexPunto);
                                String puntoNOMBRE = cFull.getString(columnindexName);
                                String puntoUsos = cFull.getString(columnindexUbiFull);
                                String puntoChino = cFull.getString(columnindexNomChino);
                                String idPuntos = cFull.getString(columnindexID_Puntos);
                                elementosClaseEN.setPuntoBusqueda((punto));
                                elementosClaseEN.setNombreBusqueda((puntoNOMBRE));
                                elementosClaseEN.setTextoBusqueda((puntoUsos));
                                elementosClaseEN.setChinoBusqueda(puntoChino);
                                elementosClaseEN.setIdBusqueda(idPuntos);
                                // For the EN rows the ID is added before the item; both lists keep
                                // the same length and order.
                                idsPuntos.add(idPuntos);
                                resultados.add(elementosClaseEN);
                            } while (cFull.moveToNext());
                            cFull.close();
                        }
                        if (cFull!=null) {
                            countQuery = cFull.getCount();
                            String d = getString(R.string.numResultadosFilterTitle) + ": "+ countQuery;
                            itemCountSearch.setText(d);
                            Log.i(getLineNumber() +" | "+ T + "| WARN  |", "FragmentoBusqueda :: doMySearch :: countQuery => "+ countQuery);
                        }
                        String jsonArrayString=new Gson().toJson(idsPuntos);
                        SharedPreferences detallesP=requireContext().getSharedPreferences("detallesBusqueda", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editable2=detallesP.edit();
                        editable2.putString("ArrayPosPuntos", jsonArrayString);
                        editable2.apply();
                        Log.v(getLineNumber() +" | "+ T + "| VERB  |", "FragmentoBusqueda :: doMySearch :: json => "+ jsonArrayString );
                        return resultados;
                    } else {
                        showSnackbar();
                        Log.w(getLineNumber() +" | "+ T + "| WARN  |", "FragmentoBusqueda :: doMySearch :: cursor de full fue null");
                    }
                } else if (ubicacionFilter) {
                    Log.i(getLineNumber() +" | "+ T + "| INFO  |", "FragmentoBusqueda :: doMySearch :: ubicacionFilter está en TRUE y usosFilter están en FALSE" );
                    // Location only with the EN adapter.
                    cUbicacion = myDbHelperEN.getUbicacionFTS(query, meridianosFiltered, listResultsFilter
                            ,busquedaOrderBy,busquedaASDorDESC);
                    if (cUbicacion != null) {
                        resultados = new ArrayList<>();
                        ArrayList<String> idsPuntos = new ArrayList<>();


                        if (cUbicacion.moveToFirst()) {
                            do {
                                ClaseBusquedaES elementosClaseEN = new ClaseBusquedaES();
                                int columnindexPunto = cUbicacion.getColumnIndex("PUNTO");
                                int columnindexName = cUbicacion.getColumnIndex("NOMBRE");
                                int columnindexUbiFull = cUbicacion.getColumnIndex("UBICACION");
                                int columnindexNomChino = cUbicacion.getColumnIndex("NOMCHINO");
                                int columnindexID_Puntos = cUbicacion.getColumnIndex("ID");
                                String punto = cUbicacion.getString(columnindexPunto);
                                String puntoNOMBRE = cUbicacion.getString(columnindexName);
                                String puntoUsos = cUbicacion.getString(columnindexUbiFull);
                                String puntoChino = cUbicacion.getString(columnindexNomChino);
                                String idPuntos = cUbicacion.getString(columnindexID_Puntos);
                                elementosClaseEN.setPuntoBusqueda((punto));
                                elementosClaseEN.setNombreBusqueda((puntoNOMBRE));
                                elementosClaseEN.setTextoBusqueda((puntoUsos));
                                elementosClaseEN.setChinoBusqueda(puntoChino);
                                elementosClaseEN.setIdBusqueda(idPuntos);
                                idsPuntos.add(idPuntos);
                                resultados.add(elementosClaseEN);
                            } while (cUbicacion.moveToNext());
                            cUbicacion.close();
                        }
                        if (cUbicacion!=null) {
                            countQuery = cUbicacion.getCount();
                            String d = getString(R.string.numResultadosFilterTitle) + ": "+ countQuery;
                            itemCountSearch.setText(d);
                            Log.i(getLineNumber() +" | "+ T + "| WARN  |", "FragmentoBusqueda :: doMySearch :: countQuery => "+ countQuery);
                        }
                        String jsonArrayString=new Gson().toJson(idsPuntos);
                        SharedPreferences detallesP=requireContext().getSharedPreferences("detallesBusqueda", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editable2=detallesP.edit();
                        editable2.putString("ArrayPosPuntos", jsonArrayString);
                        editable2.apply();
                        Log.v(getLineNumber() +" | "+ T + "| VERB  |", "FragmentoBusqueda :: doMySearch :: json => "+ jsonArrayString );
                        return resultados;
                    } else {
                        Log.w(getLineNumber() +" | "+ T + "| WARN  |", "FragmentoBusqueda :: doMySearch :: cursor de ubicación fue null");
                        showSnackbar();
                    }
                } else if (usosFilter) {
                    Log.i(getLineNumber() +" | "+ T + "| INFO  |", "FragmentoBusqueda :: doMySearch :: ubicacionFilter está en FALSE y usosFilter están en TRUE" );
                    // Uses only with the EN adapter; text from USOS.
                    cUsos = myDbHelperEN.getUsosFTS(query, meridianosFiltered, listResultsFilter
                            ,busquedaOrderBy,busquedaASDorDESC);
                    if (cUsos != null) {
                        resultados = new ArrayList<>();
                        ArrayList<String> idsPuntos = new ArrayList<>();
                        if (cUsos.moveToFirst()) {
                            do {
                                ClaseBusquedaES elementosClaseEN = new ClaseBusquedaES();
                                int columnindexPunto = cUsos.getColumnIndex("PUNTO");
                                int columnindexName = cUsos.getColumnIndex("NOMBRE");
                                int columnindexUbiFull = cUsos.getColumnIndex("USOS");
                                int columnindexNomChino = cUsos.getColumnIndex("NOMCHINO");
                                int columnindexID_Puntos = cUsos.getColumnIndex("ID");
                                String punto = cUsos.getString(columnindexPunto);
                                String puntoNOMBRE = cUsos.getString(columnindexName);
                                String puntoUsos = cUsos.getString(columnindexUbiFull);
                                String puntoChino = cUsos.getString(columnindexNomChino);
                                String idPuntos = cUsos.getString(columnindexID_Puntos);
                                elementosClaseEN.setPuntoBusqueda((punto));
                                elementosClaseEN.setNombreBusqueda((puntoNOMBRE));
                                elementosClaseEN.setTextoBusqueda((puntoUsos));
                                elementosClaseEN.setChinoBusqueda(puntoChino);
                                elementosClaseEN.setIdBusqueda(idPuntos);
                                idsPuntos.add(idPuntos);
                                resultados.add(elementosClaseEN);
                            } while (cUsos.moveToNext());
                            cUsos.close();
                        }
                        if (cUsos!=null) {
                            countQuery = cUsos.getCount();
                            String d = getString(R.string.numResultadosFilterTitle) + ": "+ countQuery;
                            itemCountSearch.setText(d);
                            Log.i(getLineNumber() +" | "+ T + "| WARN  |", "FragmentoBusqueda :: doMySearch :: countQuery => "+ countQuery);
                        }
                        String jsonArrayString=new Gson().toJson(idsPuntos);
                        SharedPreferences detallesP=requireContext().getSharedPreferences("detallesBusqueda", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editable2=detallesP.edit();
                        editable2.putString("ArrayPosPuntos", jsonArrayString);
                        editable2.apply();
                        Log.v(getLineNumber() +" | "+ T + "| VERB  |", "FragmentoBusqueda :: doMySearch :: json => "+ jsonArrayString );
                        return resultados;
                    } else {
                        Log.w(getLineNumber() +" | "+ T + "| WARN  |", "FragmentoBusqueda :: doMySearch :: cursor de usos fue null");
                        showSnackbar();
                    }
                } else {
                    // Both flags off in English: no query, red snackbar, null result.
                    showSnackbarERROR(getString(R.string.criterio_busqueda_faltante));
                }
                break;
            // Any language value not matched above runs the same EN queries as the English case;
            // its log text also says English.
            default:
                Log.w(getLineNumber() +" | "+ T + "| INFO  |", "FragmentoBusqueda :: doMySearch :: called English "+
                        "\nubicacionFilter => "+ ubicacionFilter +"\nusosFilter      => "+ usosFilter);
                if (ubicacionFilter && usosFilter) {
                    Log.i(getLineNumber() +" | "+ T + "| INFO  |", "FragmentoBusqueda :: doMySearch :: ubicacionFilter && usosFilter están en TRUE" );
                    // The default branch calls the same getFullFTS of the EN adapter with the same
                    // filter fields as the English case.
                    cFull = myDbHelperEN.getFullFTS(query, meridianosFiltered, listResultsFilter
                            ,busquedaOrderBy,busquedaASDorDESC);

                    if (cFull != null) {
                        Log.w(getLineNumber() +" | "+ T + "| WARN  |", "FragmentoBusqueda :: doMySearch :: cursor de full NO FUE null");
                        resultados = new ArrayList<>();
                        ArrayList<String> idsPuntos = new ArrayList<>();
                        if (cFull.moveToFirst()) {
                            do {
                                ClaseBusquedaES elementosClaseEN = new ClaseBusquedaES();
                                int columnindexPunto = cFull.getColumnIndex("PUNTO");
                                int columnindexName = cFull.getColumnIndex("NOMBRE");
                                int columnindexUbiFull = cFull.getColumnIndex("UBICACION");
                                int columnindexNomChino = cFull.getColumnIndex("NOMCHINO");
                                int columnindexID_Puntos = cFull.getColumnIndex("ID");
                                String punto = cFull.getString(columnindexPunto);
                                String puntoNOMBRE = cFull.getString(columnindexName);
                                String puntoUsos = cFull.getString(columnindexUbiFull);
                                String puntoChino = cFull.getString(columnindexNomChino);
                                String idPuntos = cFull.getString(columnindexID_Puntos);
                                elementosClaseEN.setPuntoBusqueda((punto));
                                elementosClaseEN.setNombreBusqueda((puntoNOMBRE));
                                elementosClaseEN.setTextoBusqueda((puntoUsos));
                                elementosClaseEN.setChinoBusqueda(puntoChino);
                                elementosClaseEN.setIdBusqueda(idPuntos);
                                idsPuntos.add(idPuntos);
                                resultados.add(elementosClaseEN);
                            } while (cFull.moveToNext());
                            cFull.close();
                        }
                        if (cFull!=null) {
                            countQuery = cFull.getCount();
                            String d = getString(R.string.numResultadosFilterTitle) + ": "+ countQuery;
                            itemCountSearch.setText(d);
                            Log.i(getLineNumber() +" | "+ T + "| WARN  |", "FragmentoBusqueda :: doMySearch :: countQuery => "+ countQuery);
                        }
                        String jsonArrayString=new Gson().toJson(idsPuntos);
                        SharedPreferences detallesP=requireContext().getSharedPreferences("detallesBusqueda", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editable2=detallesP.edit();
                        editable2.putString("ArrayPosPuntos", jsonArrayString);
                        editable2.apply();
                        Log.v(getLineNumber() +" | "+ T + "| VERB  |", "FragmentoBusqueda :: doMySearch :: json => "+ jsonArrayString );
                        return resultados;
                    } else {
                        showSnackbar();
                        Log.w(getLineNumber() +" | "+ T + "| WARN  |", "FragmentoBusqueda :: doMySearch :: cursor de full fue null");
                    }
                } else if (ubicacionFilter) {
                    Log.i(getLineNumber() +" | "+ T + "| INFO  |", "FragmentoBusqueda :: doMySearch :: ubicacionFilter está en TRUE y usosFilter están en FALSE" );
                    // Location only, EN adapter, reached for an unrecognised language.
                    cUbicacion = myDbHelperEN.getUbicacionFTS(query, meridianosFiltered, listResultsFilter
                            ,busquedaOrderBy,busquedaASDorDESC);
                    if (cUbicacion != null) {
                        resultados = new ArrayList<>();
                        ArrayList<String> idsPuntos = new ArrayList<>();


                        if (cUbicacion.moveToFirst()) {
                            do {
                                ClaseBusquedaES elementosClaseEN = new ClaseBusquedaES();
                                int columnindexPunto = cUbicacion.getColumnIndex("PUNTO");
                                int columnindexName = cUbicacion.getColumnIndex("NOMBRE");
                                int columnindexUbiFull = cUbicacion.getColumnIndex("UBICACION");
                                int columnindexNomChino = cUbicacion.getColumnIndex("NOMCHINO");
                                int columnindexID_Puntos = cUbicacion.getColumnIndex("ID");
                                String punto = cUbicacion.getString(columnindexPunto);
                                String puntoNOMBRE = cUbicacion.getString(columnindexName);
                                String puntoUsos = cUbicacion.getString(columnindexUbiFull);
                                String puntoChino = cUbicacion.getString(columnindexNomChino);
                                String idPuntos = cUbicacion.getString(columnindexID_Puntos);
                                elementosClaseEN.setPuntoBusqueda((punto));
                                elementosClaseEN.setNombreBusqueda((puntoNOMBRE));
                                elementosClaseEN.setTextoBusqueda((puntoUsos));
                                elementosClaseEN.setChinoBusqueda(puntoChino);
                                elementosClaseEN.setIdBusqueda(idPuntos);
                                idsPuntos.add(idPuntos);
                                resultados.add(elementosClaseEN);
                            } while (cUbicacion.moveToNext());
                            cUbicacion.close();
                        }
                        if (cUbicacion!=null) {
                            countQuery = cUbicacion.getCount();
                            String d = getString(R.string.numResultadosFilterTitle) + ": "+ countQuery;
                            itemCountSearch.setText(d);
                            Log.i(getLineNumber() +" | "+ T + "| WARN  |", "FragmentoBusqueda :: doMySearch :: countQuery => "+ countQuery);
                        }
                        String jsonArrayString=new Gson().toJson(idsPuntos);
                        SharedPreferences detallesP=requireContext().getSharedPreferences("detallesBusqueda", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editable2=detallesP.edit();
                        editable2.putString("ArrayPosPuntos", jsonArrayString);
                        editable2.apply();
                        Log.v(getLineNumber() +" | "+ T + "| VERB  |", "FragmentoBusqueda :: doMySearch :: json => "+ jsonArrayString );
                        return resultados;
                    } else {
                        Log.w(getLineNumber() +" | "+ T + "| WARN  |", "FragmentoBusqueda :: doMySearch :: cursor de ubicación fue null");
                        showSnackbar();
                    }
                } else if (usosFilter) {
                    Log.i(getLineNumber() +" | "+ T + "| INFO  |", "FragmentoBusqueda :: doMySearch :: ubicacionFilter está en FALSE y usosFilter están en TRUE" );
                    // Uses only, EN adapter, reached for an unrecognised language.
                    cUsos = myDbHelperEN.getUsosFTS(query, meridianosFiltered, listResultsFilter
                            ,busquedaOrderBy,busquedaASDorDESC);
                    if (cUsos != null) {
                        resultados = new ArrayList<>();
                        ArrayList<String> idsPuntos = new ArrayList<>();
                        if (cUsos.moveToFirst()) {
                            do {
                                ClaseBusquedaES elementosClaseEN = new ClaseBusquedaES();
                                int columnindexPunto = cUsos.getColumnIndex("PUNTO");
                                int columnindexName = cUsos.getColumnIndex("NOMBRE");
                                int columnindexUbiFull = cUsos.getColumnIndex("USOS");
                                int columnindexNomChino = cUsos.getColumnIndex("NOMCHINO");
                                int columnindexID_Puntos = cUsos.getColumnIndex("ID");
                                String punto = cUsos.getString(columnindexPunto);
                                String puntoNOMBRE = cUsos.getString(columnindexName);
                                String puntoUsos = cUsos.getString(columnindexUbiFull);
                                String puntoChino = cUsos.getString(columnindexNomChino);
                                String idPuntos = cUsos.getString(columnindexID_Puntos);
                                elementosClaseEN.setPuntoBusqueda((punto));
                                elementosClaseEN.setNombreBusqueda((puntoNOMBRE));
                                elementosClaseEN.setTextoBusqueda((puntoUsos));
                                elementosClaseEN.setChinoBusqueda(puntoChino);
                                elementosClaseEN.setIdBusqueda(idPuntos);
                                idsPuntos.add(idPuntos);
                                resultados.add(elementosClaseEN);
                            } while (cUsos.moveToNext());
                            cUsos.close();
                        }
                        if (cUsos!=null) {
                            countQuery = cUsos.getCount();
                            String d = getString(R.string.numResultadosFilterTitle) + ": "+ countQuery;
                            itemCountSearch.setText(d);
                            Log.i(getLineNumber() +" | "+ T + "| WARN  |", "FragmentoBusqueda :: doMySearch :: countQuery => "+ countQuery);
                        }
                        String jsonArrayString=new Gson().toJson(idsPuntos);
                        SharedPreferences detallesP=requireContext().getSharedPreferences("detallesBusqueda", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editable2=detallesP.edit();
                        editable2.putString("ArrayPosPuntos", jsonArrayString);
                        editable2.apply();
                        Log.v(getLineNumber() +" | "+ T + "| VERB  |", "FragmentoBusqueda :: doMySearch :: json => "+ jsonArrayString );
                        return resultados;
                    } else {
                        Log.w(getLineNumber() +" | "+ T + "| WARN  |", "FragmentoBusqueda :: doMySearch :: cursor de usos fue null");
                        showSnackbar();
                    }
                } else {
                    // Both flags off for an unrecognised language: the missing-criterion snackbar,
                    // then null.
                    showSnackbarERROR(getString(R.string.criterio_busqueda_faltante));
                }
                break;
        }
        // Reached when the cursor was null or both filters were off. Callers treat null as "keep
        // the current list".
        return null;
    }

    // Setup Toolbar
    private void setupToolbar(View v) {
        // Makes the layout's toolbar the activity's action bar, so onCreateOptionsMenu inflates
        // its items into it. The title is then set on the toolbar.
        Toolbar toolbar = v.findViewById(R.id.toolbarBusqueda);
        ((AppCompatActivity) requireActivity()).setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.Busqueda);
    }

    /**
     * Finds the counter and the list and gives the list a vertical LinearLayoutManager. No adapter
     * is attached until the first search returns a list.
     */
    private void setupInicialization(View v) {
        // Recycler View Initiator ----------------------------------------------------------------------------
        itemCountSearch = v.findViewById(R.id.itemCountSearch);
        recycler = v.findViewById(R.id.recicladorListaBusqueda);
        // Tells the RecyclerView that its own size may change with its content, which varies from
        // one search to the next.
        recycler.setHasFixedSize(false);
        lManager = new LinearLayoutManager(getContext());
        recycler.setLayoutManager(lManager);

    }

    // Recycler View Listener -----------------------------------------------------------------------------
    @SuppressLint("NotifyDataSetChanged")
    private void setupRecyclerViewAdapter(ArrayList<ClaseBusquedaES> resultados1) {
        // Builds a new adapter for every result list instead of updating the old one, so the list
        // shows exactly the latest results. The click listener reads its item count through this
        // field.
        adapter = new AdaptadorBusquedaES(resultados1);
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(onItemClickListener);
    }

    /**
     * One listener instance, attached to each new adapter. On a tap it records the tap in
     * detallesBusqueda and opens the detail activity.
     */
    private final AdaptadorBusquedaES.OnItemClickListener onItemClickListener = new AdaptadorBusquedaES.OnItemClickListener() {
        @Override
        public void onItemClick(View v, int position, ClaseBusquedaES mData1) {
            Intent i = new Intent(getContext(), ActividadDetallePuntosBusqueda.class);
            SharedPreferences detallesPuntos = requireContext().getSharedPreferences("detallesBusqueda", Context.MODE_PRIVATE);
            SharedPreferences.Editor editable = detallesPuntos.edit();
            // posPunto1 is the tapped index into the ArrayPosPuntos array saved by the search that
            // built this adapter.
            editable.putInt("posPunto1", position);
            // flag1 is written as 0 on every tap from this screen.
            editable.putInt("flag1", 0);
            // count is the current adapter's item count, which equals the number of IDs stored by
            // the same search.
            editable.putInt("count", adapter.getItemCount());
            editable.apply();
            Log.d(T + "| INFO  |", " FragmentoBusqueda :: AdaptadorBusquedaES.OnItemClickListener :: idPunto => : " + mData1.getIdBusqueda());
            // Started after apply(); apply's in-memory update is visible right away to any reader
            // of detallesBusqueda in this process.
            startActivity(i);
        }
    };
    // Options Menu -----------------------------------------------------------------
    // Create the Menu Items and Declare Search Manager stuff -------------------------------------------
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // The menu is inflated for every user. Only the search widget setup below depends on the
        // paid value; the filter item is handled in onOptionsItemSelected in both cases.
        inflater.inflate(R.menu.options_menu, menu);
        Log.i(getLineNumber() +" | "+ T + "| INFO  |", "FragmentoBusqueda :: onCreateOptionsMenu " );
        if (Paid==2){
            // Gets the SearchView declared as the menu item's action view and binds it to the host
            // activity's searchable configuration through SearchManager.
            MenuItem item = menu.findItem(R.id.menu_search);
            SearchManager manager = (SearchManager) requireActivity().getSystemService(Context.SEARCH_SERVICE);
            SearchView searchView = (SearchView) item.getActionView();
            searchView.setSearchableInfo(Objects.requireNonNull(manager).getSearchableInfo(getActivity().getComponentName()));
            // Shows the search field expanded instead of collapsed to an icon.
            searchView.setIconifiedByDefault(false);
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // The search runs before the meridian check. With an empty selection the query
                    // still executes, and the red select-a-meridian message is shown instead of
                    // updating the list.
                    Log.i(getLineNumber() +" | "+ T + "| INFO  |", "FragmentoBusqueda :: onCreateOptionsMenu :: onQueryTextSubmit :: query  => "+ query);
                    ArrayList<ClaseBusquedaES> resultados = doMySearch(query);
                    if (meridianosFiltered.length==0){
                        showSnackbarERROR(getString(R.string.mensaje_seleccionar_meridiano));
                    }else {
                        // A null result means a snackbar was already shown, so the previous
                        // adapter stays in place.
                        if (resultados !=null) {
                            setupRecyclerViewAdapter(resultados);
                        }
                    }
                    // Returning false lets the SearchView carry on with its default submit
                    // handling.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Runs a full search on every text change. An empty field skips the search and
                    // leaves the last list showing.
                    Log.i(getLineNumber() +" | "+ T + "| INFO  |", "FragmentoBusqueda :: onCreateOptionsMenu :: onQueryTextChange :: newText  => "+ newText);
                    if (newText.length()>0) {
                        ArrayList<ClaseBusquedaES> resultados = doMySearch(newText);
                        if (meridianosFiltered.length==0){
                            showSnackbarERROR(getString(R.string.mensaje_seleccionar_meridiano));
                        }else {
                            if (resultados !=null) {
                                setupRecyclerViewAdapter(resultados);
                            }
                        }
                    }

                    // Returning false leaves any default suggestion handling of the SearchView in
                    // place.
                    return false;
                }
            });
        }

        // The superclass call comes after the custom setup and does not replace the inflated
        // items.
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only menu_filter is handled here. The filters activity it opens writes the preferences
        // that onStart reads when this fragment starts again.
        int id = item.getItemId();

        if (id == R.id.menu_filter) {
            Intent intent = new Intent(getContext() , ActividadSearchFilters.class);
            startActivity(intent);
            return true;
        }
        // Any other item, including the search item, goes to the default handling.
        return super.onOptionsItemSelected(item);
    }

    // This one is called by the onStart() method
    private String[] convertMeridianosValueToName(String[] meridianosFilter1){
        // The output array has the input's length and order. A code outside "1" to "14" matches no
        // case and leaves null at its index.
        String[] meridianosFiltered1 = new String[meridianosFilter1.length];
        for (int i = 0; i < meridianosFilter1.length; i++) {
            // Example: ["3","14"] gives the Estomago and Vaso_Gobernador strings. getString
            // resolves them in the resource locale, which may differ from the Language preference.
            switch (meridianosFilter1[i]) {
                case "1":
                    meridianosFiltered1[i] = getString(R.string.Pulmon);
                    break;
                case "2":
                    meridianosFiltered1[i] = getString(R.string.Intestino_Grueso);
                    break;
                case "3":
                    meridianosFiltered1[i] = getString(R.string.Estomago);
                    break;
                case "4":
                    meridianosFiltered1[i] = getString(R.string.Bazo);
                    break;
                case "5":
                    meridianosFiltered1[i] = getString(R.string.Corazon);
                    break;
                case "6":
                    meridianosFiltered1[i] = getString(R.string.Intestino_Delgado);
                    break;
                case "7":
                    meridianosFiltered1[i] = getString(R.string.Vejiga);
                    break;
                case "8":
                    meridianosFiltered1[i] = getString(R.string.Rinon);
                    break;
                case "9":
                    meridianosFiltered1[i] = getString(R.string.Pericardio);
                    break;
                case "10":
                    meridianosFiltered1[i] = getString(R.string.Triple_Calentador);
                    break;
                case "11":
                    meridianosFiltered1[i] = getString(R.string.Vesicula_Biliar);
                    break;
                case "12":
                    meridianosFiltered1[i] = getString(R.string.Higado);
                    break;
                case "13":
                    meridianosFiltered1[i] = getString(R.string.Vaso_de_Concepcion);
                    break;
                case "14":
                    meridianosFiltered1[i] = getString(R.string.Vaso_Gobernador);
                    break;
            }
        }
        // Returned to onStart, which stores it in meridianosFiltered for every later search.
        return meridianosFiltered1;
    }

    /**
     * Reads frame 3 of the current thread's stack trace so that the log tag carries the source
     * line of the statement that called this helper. The right index depends on how many runtime
     * frames sit below the caller.
     */
    private int getLineNumber(){
        return Thread.currentThread().getStackTrace()[3].getLineNumber();
    }
    /**
     * Shows the NoResultFound string on the activity's content view. requireActivity throws if the
     * fragment is no longer attached.
     */
    private void showSnackbar() {
        Snackbar snackbar = Snackbar.make(requireActivity().findViewById(android.R.id.content),R.string.NoResultFound, Toast.LENGTH_SHORT);
        snackbar.show();
    }
    /**
     * Like showSnackbar, but with a caller-supplied message and an opaque red background, ARGB
     * 0xffff0000.
     */
    private void showSnackbarERROR(String mensaje) {
        Snackbar snackbar = Snackbar.make(requireActivity().findViewById(android.R.id.content)
                ,mensaje, Toast.LENGTH_SHORT);
        snackbar.getView().setBackgroundColor(0xffff0000);
        snackbar.show();
    }
}
