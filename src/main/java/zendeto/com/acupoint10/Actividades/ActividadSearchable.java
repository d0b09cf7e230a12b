/*
 * Runs a full-text search over acupuncture point records and lists the matches, but only when the
 * stored "paidPub" value is 2; otherwise it just shows the no-user panel. A search arrives as an
 * ACTION_SEARCH intent, either at launch (handled at the end of the first onStart) or later
 * through onNewIntent, and handleIntent passes the query to doMySearch. onStart loads the filter
 * fields from the default preferences: which text columns to search, the meridian set, the result
 * limit, and the sort column and direction. doMySearch reads those fields to pick a
 * language-specific database adapter and one of three queries. Each search that returns a cursor
 * writes the matched record IDs as JSON to the "detallesBusqueda" preferences, and a tap on a row
 * adds the tapped position and the count before opening the detail screen.
 */
package zendeto.com.acupoint10.Actividades;

import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.SearchRecentSuggestions;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import zendeto.com.acupoint10.Adaptadores.AdaptadorBusquedaES;
import zendeto.com.acupoint10.Clases.ClaseBusquedaES;
import zendeto.com.acupoint10.DataBase.FTSDBAdapterEN;
import zendeto.com.acupoint10.DataBase.FTSDBAdapterES;
import zendeto.com.acupoint10.DataBase.FTSDBAdapterPT;
import zendeto.com.acupoint10.R;

public class ActividadSearchable extends AppCompatActivity {
    /**
     * Replaced with a new instance by every search that returns a list, so onItemClick reads the
     * item count of the results currently shown.
     */
    private AdaptadorBusquedaES  adapter;
    /**
     * Bound only by setupInicialization, which runs only when Paid is 2; setupRecyclerViewAdapter
     * depends on it being set.
     */
    private RecyclerView         recycler;
    private RecyclerView.LayoutManager lManager;
    /**
     * Last cursor of each query kind; doMySearch assigns one per search and closes it after
     * reading rows from it.
     */
    private Cursor               cUbicacion, cUsos, cFull;
    /**
     * Log tag prefix, combined with getLineNumber so each entry carries the caller's source line.
     */
    private String               T = "SCH8--";
    /**
     * Sort column and direction, passed unchanged to the database adapters; onStart defaults them
     * to "docid" and "ASC".
     */
    private String               busquedaOrderBy;
    private String               busquedaASDorDESC;
    /**
     * meridianosFilter holds the meridian codes from preferences, and meridianosFiltered holds the
     * localized names built from them, index for index; only the names reach the queries.
     */
    private String[]             meridianosFilter, meridianosFiltered;
    /**
     * Chooses the query: both true gives the full query, one true gives that field's query, and
     * neither gives an error with no search.
     */
    private boolean              usosFilter, ubicacionFilter;
    /**
     * Read from the "pub" preferences in onCreate. Only the value 2 turns on the results list and
     * searching; any other value, including the default 0, leaves the no-user panel visible.
     */
    private int                  Paid;
    /**
     * Label for the result count; like recycler, it is looked up only on the Paid == 2 path.
     */
    private TextView             itemCountSearch;
    private ListView             listView;
    private SharedPreferences    spLanguage;
    /**
     * Display language name, default "English"; doMySearch matches it exactly and case-sensitively
     * against "English", "português" and "español".
     */
    private String               Language;
    /**
     * Row count of the last cursor read, shown in itemCountSearch.
     */
    private int                  countQuery;
    /**
     * Result limit kept as a string (default "25") and handed to the adapters as is.
     */
    private String               listResultsFilter;
    private LinearLayout         linear_nouser_search;
    /**
     * Ensures the launch intent is searched once: onCreate sets it, and the first onStart clears
     * it before handling. Later onStart calls, such as after returning from the filter screen, do
     * not repeat the search.
     */
    private boolean              launchIntentPending;

    /**
     * A search delivered to the running activity lands here. It runs straight away with the filter
     * fields from the latest onStart and leaves launchIntentPending untouched, so the launch
     * intent is not searched again.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    /**
     * Decides from Paid whether the results views exist, defers the launch search to onStart, and
     * installs the toolbar that hosts the search and filter menu items.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.i(T + getLineNumber() + "| INFO  |", "ActividadSearchable :: onCreate called");
        // Devices with no phone radio (PHONE_TYPE_NONE) request landscape and all others portrait;
        // requireNonNull throws if the telephony service is unavailable.
        int phoneType = Objects.requireNonNull((TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE)).getPhoneType();
        if (phoneType == TelephonyManager.PHONE_TYPE_NONE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // setRequestedOrientation keeps only the latest request, so this NOSENSOR value is the
        // orientation in force once onCreate finishes.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
        setContentView(R.layout.actividad_searchable);

        //PAID PUBLICIDAD
        SharedPreferences spPub = getSharedPreferences("pub",MODE_PRIVATE);
        // Paid is read before any view setup because it decides which of the two layouts below is
        // shown and whether the list views are initialized at all.
        Paid = spPub.getInt("paidPub", 0);

        //LANGUAGES
        spLanguage=getSharedPreferences("spLanguage", MODE_PRIVATE);
        // Falls back to "English" when nothing is stored; doMySearch also sends any unknown value
        // to the English adapter.
        Language = spLanguage.getString("Language", "English");
        Log.i(getLineNumber()+" | "+T+"| INFO  |", "FragmentoBusqueda :: onCreateView :: Language => "+ Language);


        linear_nouser_search = (LinearLayout) findViewById(R.id.linear_nouser_search);

        // On the other branch recycler and itemCountSearch stay null, which is why handleIntent
        // checks Paid again before searching or touching the list.
        if (Paid == 2 ) {
            linear_nouser_search.setVisibility(View.GONE);
            setupInicialization();
        } else {
            linear_nouser_search.setVisibility(View.VISIBLE);

        }
        // get the intent, verify the action and get the query
        Intent intent = getIntent();
        // The launch intent is handled at the end of the first onStart, once the filters it uses
        // have been read, so a search started from outside also runs when the activity is created.
        launchIntentPending = intent != null;

        Log.i(T + getLineNumber() + "| INFO  |", "ActividadSearchable :: onCreate :: llamo a toolbar");
        // The toolbar becomes the action bar so onCreateOptionsMenu can inflate the search and
        // filter items into it; the navigation arrow just calls onBackPressed.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarSearch);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_left_white_24dp);
        toolbar.setTitle(R.string.Busqueda);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Ignores any intent whose action is not ACTION_SEARCH. For a search, it records the query as
     * a recent suggestion, then, only when Paid is 2, runs doMySearch and either shows the list or
     * reports an empty meridian selection.
     */
    private void handleIntent(Intent intent) {


        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            Log.i(T + getLineNumber() + "| INFO  |", "ActividadSearchable :: onCreate :: estoy dentro del Intent");
            String query = intent.getStringExtra(SearchManager.QUERY);
            // The authority and mode passed here must match those of the recent-suggestions
            // provider used by the searchable configuration, or saved queries will not show up as
            // suggestions.
            SearchRecentSuggestions suggestions = new SearchRecentSuggestions(this,
                    "zendeto.com.acupoint10.Clases.MySuggestionProvider", 1);
            // The query is recorded before the Paid check, so it is saved even when no results are
            // shown.
            suggestions.saveRecentQuery(query, null);
            if (Paid == 2) {
                Log.i(T + getLineNumber() + "| INFO  |", "ActividadSearchable :: onCreate :: The query is antes del doMySearch  => " + query);
                ArrayList<ClaseBusquedaES> lista = doMySearch(query);
                // The meridian check comes after the search. With an empty selection the query
                // still runs and the count label still updates, but the error snackbar is shown
                // instead of the new list.
                if (meridianosFiltered.length == 0) {
                    showSnackbarERROR(getString(R.string.mensaje_seleccionar_meridiano));
                } else {
                    // null means the cursor was null or no text field was selected. The current
                    // adapter is then kept, so the previous results stay on screen.
                    if (lista != null) {
                        setupRecyclerViewAdapter(lista);
                    }
                }
            }
        }
    }

    /**
     * Runs one full-text query and turns the cursor into list rows. The language picks the adapter
     * (EN for "English" and any unknown value, PT for "português", ES for "español"), and the two
     * field flags pick the full, location or uses query. Every query receives the meridian names,
     * limit, sort column and direction. As side effects it updates the count label and stores the
     * row IDs as JSON, in list order, under "ArrayPosPuntos".
     */
    @SuppressLint("SetTextI18n")
    private ArrayList<ClaseBusquedaES> doMySearch(String me) {
        // Stays null when the cursor is null or no field is selected; a non-null cursor with no
        // rows yields an empty list instead.
        ArrayList<ClaseBusquedaES> list = null;

        // All three adapters are built on every call, even though only the one for the current
        // language is queried.
        FTSDBAdapterES dbHelper = new FTSDBAdapterES(this);
        FTSDBAdapterEN dbHelperEN = new FTSDBAdapterEN(this);
        FTSDBAdapterPT dbHelperPT = new FTSDBAdapterPT(this);

        Log.i(getLineNumber()+" | "+T+"| INFO  |", "FragmentoBusqueda :: doMySearch :: called with Language => "+ Language);
        // The switch uses String.equals, so the case labels must match the stored text exactly,
        // accents included.
        switch (Language){
            case "English":
                Log.w(getLineNumber()+" | "+T+"| INFO  |", "FragmentoBusqueda :: doMySearch :: called English " +"\nubicacionFilter => "+ ubicacionFilter +"\nusosFilter      => "+ usosFilter);

                // The combined test must come first; otherwise either single-field branch would
                // catch the case where both flags are true.
                if (ubicacionFilter && usosFilter){

                    Log.i(getLineNumber()+" | "+T+"| INFO  |", "FragmentoBusqueda :: doMySearch :: ubicacionFilter && usosFilter están en TRUE");
                    // Arguments: the raw query text, the localized meridian names, the limit
                    // string, then the sort column and direction.
                    cFull = dbHelperEN.getFullFTS(me,meridianosFiltered, listResultsFilter, busquedaOrderBy, busquedaASDorDESC);
                    // A null cursor shows the generic no-results snackbar and leaves list null, so
                    // handleIntent keeps the old results.
                    if (cFull == null) {
                        Log.w(getLineNumber() + " | " + T + "| WARN  |", "FragmentoBusqueda :: doMySearch :: cursor de full fue null");
                        showSnackbar();
                    } else {
                        Log.w(getLineNumber() + " | " + T + "| WARN  |", "FragmentoBusqueda :: doMySearch :: cursor de full NO FUE null");
                        list = new ArrayList<>();
                        String nombre, punto, ubicacion,chino,idDoc;
                        // Collects each row's ID in the same order as list, so a row's position in
                        // the list is also its index in the stored JSON array.
                        List<String> listString = new ArrayList<>();

                        // An empty cursor skips the loop, leaving list and listString empty; the
                        // count shown below is then 0.
                        if (cFull.moveToFirst()) {
                            do {
                                ClaseBusquedaES acupuntura = new ClaseBusquedaES();

                                // The cursor returned by the adapter must contain these five
                                // column names; they are looked up again on every row.
                                int columnPunto    = cFull.getColumnIndex("PUNTO");
                                int columnNombre   = cFull.getColumnIndex("NOMBRE");
                                int columnUbicacion= cFull.getColumnIndex("UBICACION");
                                int columnChino    = cFull.getColumnIndex("NOMCHINO");
                                int columnIdDoc    = cFull.getColumnIndex("ID");

                                punto     = cFull.getString(columnPunto);
                                nombre    = cFull.getString(columnNombre);
                                ubicacion = cFull.getString(columnUbicacion);
                                chino     = cFull.getString(columnChino);
                                idDoc     = cFull.getString(columnIdDoc);

                                acupuntura.setPuntoBusqueda(punto);
                                acupuntura.setNombreBusqueda(nombre);
                                // Even though the full query searches both fields, the row's
                                // display text comes from UBICACION.
                                acupuntura.setTextoBusqueda(ubicacion);
                                acupuntura.setChinoBusqueda(chino);
                                acupuntura.setIdBusqueda(idDoc);

                                list.add(acupuntura);
                                listString.add(idDoc);

                            } while (cFull.moveToNext());

                            // The cursor is closed only after at least one row has been read,
                            // since this call sits inside the moveToFirst block.
                            cFull.close();
                        }

                        if (cFull != null) {
                            // For example, a cursor with 7 rows sets the label to the
                            // numResultadosFilterTitle string followed by ": 7".
                            countQuery = cFull.getCount();
                            String d = getString(R.string.numResultadosFilterTitle)+ ": "+countQuery;
                            itemCountSearch.setText(d);
                            Log.i(getLineNumber()+" | "+T+"| WARN  |", "FragmentoBusqueda :: doMySearch :: countQuery => "+ countQuery);
                        }

                        // Gson writes the IDs as a JSON array of strings; rows with IDs "5" and
                        // "12" produce ["5","12"].
                        String json=new Gson().toJson(listString);
                        SharedPreferences spArrayDetalle = getSharedPreferences("detallesBusqueda", MODE_PRIVATE);
                        SharedPreferences.Editor editArrayDetalle = spArrayDetalle.edit();
                        editArrayDetalle.putString("ArrayPosPuntos", json);
                        // apply updates the in-memory preferences at once and writes to disk in
                        // the background, so later reads in this process see the new array
                        // straight away.
                        editArrayDetalle.apply();

                        Log.v(getLineNumber()+" | "+T+"| VERB  |", "FragmentoBusqueda :: doMySearch :: json => "+ json);
                    }
                } else if (ubicacionFilter){
                    Log.i(getLineNumber()+" | "+T+"| INFO  |", "FragmentoBusqueda :: doMySearch :: ubicacionFilter está en TRUE y usosFilter están en FALSE");
                    cUbicacion = dbHelperEN.getUbicacionFTS(me,meridianosFiltered, listResultsFilter, busquedaOrderBy, busquedaASDorDESC);

                    if (cUbicacion == null) {
                        Log.w(getLineNumber() + " | " + T + "| WARN  |", "FragmentoBusqueda :: doMySearch :: cursor de ubicación fue null");
                        showSnackbar();
                    } else {
                        list = new ArrayList<>();
                        List<String> listString = new ArrayList<>();
                        String nombre, punto, ubicacion, chino, idDoc;

                        // Rows are mapped exactly as in the full query, with UBICACION as the
                        // display text.
                        if (cUbicacion.moveToFirst()) {
                            do {
                                ClaseBusquedaES acupuntura = new ClaseBusquedaES();

                                int columnPunto    = cUbicacion.getColumnIndex("PUNTO");
                                int columnNombre   = cUbicacion.getColumnIndex("NOMBRE");
                                int columnUbicacion= cUbicacion.getColumnIndex("UBICACION");
                                int columnChino    = cUbicacion.getColumnIndex("NOMCHINO");
                                int columnIdDoc    = cUbicacion.getColumnIndex("ID");

                                punto     = cUbicacion.getString(columnPunto);
                                nombre    = cUbicacion.getString(columnNombre);
                                ubicacion = cUbicacion.getString(columnUbicacion);
                                chino     = cUbicacion.getString(columnChino);
                                idDoc     = cUbicacion.getString(columnIdDoc);

                                acupuntura.setPuntoBusqueda(punto);
                                acupuntura.setNombreBusqueda(nombre);
                                acupuntura.setTextoBusqueda(ubicacion);
                                acupuntura.setChinoBusqueda(chino);
                                acupuntura.setIdBusqueda(idDoc);

                                listString.add(idDoc);
                                list.add(acupuntura);

                            } while (cUbicacion.moveToNext());

                            cUbicacion.close();
                        }
                        // With an empty result the count label shows zero and an empty JSON array
                        // "[]" replaces the previous IDs.
                        if (cUbicacion != null) {
                            countQuery = cUbicacion.getCount();
                            String d = getString(R.string.numResultadosFilterTitle)+ ": "+countQuery;
                            itemCountSearch.setText(d);
                            Log.i(getLineNumber()+" | "+T+"| WARN  |", "FragmentoBusqueda :: doMySearch :: countQuery => "+ countQuery);
                        }

                        String json=new Gson().toJson(listString);
                        SharedPreferences spArrayDetalle = getSharedPreferences("detallesBusqueda", MODE_PRIVATE);
                        SharedPreferences.Editor editArrayDetalle = spArrayDetalle.edit();
                        editArrayDetalle.putString("ArrayPosPuntos", json);
                        editArrayDetalle.apply();

                        Log.v(getLineNumber()+" | "+T+"| VERB  |", "FragmentoBusqueda :: doMySearch :: json => "+ json);
                    }
                } else if (usosFilter){
                    Log.i(getLineNumber()+" | "+T+"| INFO  |", "FragmentoBusqueda :: doMySearch :: ubicacionFilter está en FALSE y usosFilter están en TRUE");
                    cUsos = dbHelperEN.getUsosFTS(me,meridianosFiltered, listResultsFilter, busquedaOrderBy, busquedaASDorDESC);

                    if (cUsos == null) {
                        Log.w(getLineNumber() + " | " + T + "| WARN  |", "FragmentoBusqueda :: doMySearch :: cursor de usos fue null");
                        showSnackbar();
                    } else {

                        list = new ArrayList<>();

                        String nombre, punto, usos, chino, idDoc;

                        List<String> listString = new ArrayList<>();

                        if (cUsos.moveToFirst()) {
                            do {
                                ClaseBusquedaES acupuntura = new ClaseBusquedaES();

                                int columnPunto     = cUsos.getColumnIndex("PUNTO");
                                int columnNombre    = cUsos.getColumnIndex("NOMBRE");
                                // This query exposes USOS in place of UBICACION, and that column
                                // becomes the row's display text.
                                int columnUsos      = cUsos.getColumnIndex("USOS");
                                int columnChino     = cUsos.getColumnIndex("NOMCHINO");
                                int columnIdDoc     = cUsos.getColumnIndex("ID");

                                punto     = cUsos.getString(columnPunto);
                                nombre    = cUsos.getString(columnNombre);
                                usos      = cUsos.getString(columnUsos);
                                chino     = cUsos.getString(columnChino);
                                idDoc     = cUsos.getString(columnIdDoc);

                                acupuntura.setPuntoBusqueda(punto);
                                acupuntura.setNombreBusqueda(nombre);
                                acupuntura.setTextoBusqueda(usos);
                                acupuntura.setChinoBusqueda(chino);
                                acupuntura.setIdBusqueda(idDoc);

                                // In this branch the ID is added before the row, unlike the full
                                // query, but both lists still grow together one entry per row.
                                listString.add(idDoc);
                                list.add(acupuntura);

                            } while (cUsos.moveToNext());

                            cUsos.close();
                        }

                        if (cUsos != null) {
                            countQuery = cUsos.getCount();
                            String d = getString(R.string.numResultadosFilterTitle)+ ": "+countQuery;
                            itemCountSearch.setText(d);
                            Log.i(getLineNumber()+" | "+T+"| WARN  |", "FragmentoBusqueda :: doMySearch :: countQuery => "+ countQuery);
                        }

                        String json=new Gson().toJson(listString);
                        SharedPreferences spArrayDetalle = getSharedPreferences("detallesBusqueda", MODE_PRIVATE);
                        SharedPreferences.Editor editArrayDetalle = spArrayDetalle.edit();
                        editArrayDetalle.putString("ArrayPosPuntos", json);
                        editArrayDetalle.apply();

                        Log.v(getLineNumber()+" | "+T+"| VERB  |", "FragmentoBusqueda :: doMySearch :: json => "+ json);
                    }
                }else {
                    showSnackbarERROR(getString(R.string.criterio_busqueda_faltante));
                }
                break;
            // Portuguese uses the PT adapter; the three-way choice on the field flags is the same
            // as in the English case.
            case "português":
                Log.w(getLineNumber()+" | "+T+"| INFO  |", "FragmentoBusqueda :: doMySearch :: called português " +"\nubicacionFilter => "+ ubicacionFilter +"\nusosFilter      => "+ usosFilter);
                if (ubicacionFilter && usosFilter){

                    Log.i(getLineNumber()+" | "+T+"| INFO  |", "FragmentoBusqueda :: doMySearch :: ubicacionFilter && usosFilter están en TRUE");
                    // The full query goes to the Portuguese tables.
                    cFull = dbHelperPT.getFullFTS(me,meridianosFiltered, listResultsFilter, busquedaOrderBy, busquedaASDorDESC);
                    if (cFull == null) {
                        Log.w(getLineNumber() + " | " + T + "| WARN  |", "FragmentoBusqueda :: doMySearch :: cursor de full fue null");
                        showSnackbar();
                    } else {
                        Log.w(getLineNumber() + " | " + T + "| WARN  |", "FragmentoBusqueda :: doMySearch :: cursor de full NO FUE null");
                        list = new ArrayList<>();

                        String nombre, punto, ubicacion, chino, idDoc;

                        List<String> listString = new ArrayList<>();

                        if (cFull.moveToFirst()) {
                            do {
                                ClaseBusquedaES acupuntura = new ClaseBusquedaES();

                                int columnPunto    = cFull.getColumnIndex("PUNTO");
                                int columnNombre   = cFull.getColumnIndex("NOMBRE");
                                int columnUbicacion= cFull.getColumnIndex("UBICACION");
                                int columnChino    = cFull.getColumnIndex("NOMCHINO");
                                int columnIdDoc    = cFull.getColumnIndex("ID");

                                punto     = cFull.getString(columnPunto);
                                nombre    = cFull.getString(columnNombre);
                                ubicacion = cFull.getString(columnUbicacion);
                                chino     = cFull.getString(columnChino);
                                idDoc     = cFull.getString(columnIdDoc);

                                acupuntura.setPuntoBusqueda(punto);
                                acupuntura.setNombreBusqueda(nombre);
                                acupuntura.setTextoBusqueda(ubicacion);
                                acupuntura.setChinoBusqueda(chino);
                                acupuntura.setIdBusqueda(idDoc);

                                list.add(acupuntura);
                                listString.add(idDoc);

                            } while (cFull.moveToNext());

                            cFull.close();
                        }

                        if (cFull != null) {
                            countQuery = cFull.getCount();
                            String d = getString(R.string.numResultadosFilterTitle)+ ": "+countQuery;
                            itemCountSearch.setText(d);
                            Log.i(getLineNumber()+" | "+T+"| WARN  |", "FragmentoBusqueda :: doMySearch :: countQuery => "+ countQuery);
                        }

                        String json=new Gson().toJson(listString);
                        SharedPreferences spArrayDetalle = getSharedPreferences("detallesBusqueda", MODE_PRIVATE);
                        SharedPreferences.Editor editArrayDetalle = spArrayDetalle.edit();
                        editArrayDetalle.putString("ArrayPosPuntos", json);
                        editArrayDetalle.apply();

                        Log.v(getLineNumber()+" | "+T+"| VERB  |", "FragmentoBusqueda :: doMySearch :: json => "+ json);
                    }
                } else if (ubicacionFilter){
                    Log.i(getLineNumber()+" | "+T+"| INFO  |", "FragmentoBusqueda :: doMySearch :: ubicacionFilter está en TRUE y usosFilter están en FALSE");
                    // Location-only query against the Portuguese adapter.
                    cUbicacion = dbHelperPT.getUbicacionFTS(me,meridianosFiltered, listResultsFilter, busquedaOrderBy, busquedaASDorDESC);

                    if (cUbicacion == null) {
                        Log.w(getLineNumber() + " | " + T + "| WARN  |", "FragmentoBusqueda :: doMySearch :: cursor de ubicación fue null");
                        showSnackbar();
                    } else {
                        list = new ArrayList<>();
                        List<String> listString = new ArrayList<>();
                        String nombre, punto, ubicacion, chino, idDoc;

                        if (cUbicacion.moveToFirst()) {
                            do {
                                ClaseBusquedaES acupuntura = new ClaseBusquedaES();

                                int columnPunto    = cUbicacion.getColumnIndex("PUNTO");
                                int columnNombre   = cUbicacion.getColumnIndex("NOMBRE");
                                int columnUbicacion= cUbicacion.getColumnIndex("UBICACION");
                                int columnChino    = cUbicacion.getColumnIndex("NOMCHINO");
                                int columnIdDoc    = cUbicacion.getColumnIndex("ID");

                                punto     = cUbicacion.getString(columnPunto);
                                nombre    = cUbicacion.getString(columnNombre);
                                ubicacion = cUbicacion.getString(columnUbicacion);
                                chino     = cUbicacion.getString(columnChino);
                                idDoc     = cUbicacion.getString(columnIdDoc);

                                acupuntura.setPuntoBusqueda(punto);
                                acupuntura.setNombreBusqueda(nombre);
                                acupuntura.setTextoBusqueda(ubicacion);
                                acupuntura.setChinoBusqueda(chino);
                                acupuntura.setIdBusqueda(idDoc);

                                listString.add(idDoc);
                                list.add(acupuntura);

                            } while (cUbicacion.moveToNext());

                            cUbicacion.close();
                        }
                        if (cUbicacion != null) {
                            countQuery = cUbicacion.getCount();
                            String d = getString(R.string.numResultadosFilterTitle)+ ": "+countQuery;
                            itemCountSearch.setText(d);
                            Log.i(getLineNumber()+" | "+T+"| WARN  |", "FragmentoBusqueda :: doMySearch :: countQuery => "+ countQuery);
                        }

                        String json=new Gson().toJson(listString);
                        SharedPreferences spArrayDetalle = getSharedPreferences("detallesBusqueda", MODE_PRIVATE);
                        SharedPreferences.Editor editArrayDetalle = spArrayDetalle.edit();
                        editArrayDetalle.putString("ArrayPosPuntos", json);
                        editArrayDetalle.apply();

                        Log.v(getLineNumber()+" | "+T+"| VERB  |", "FragmentoBusqueda :: doMySearch :: json => "+ json);
                    }
                } else if (usosFilter){
                    Log.i(getLineNumber()+" | "+T+"| INFO  |", "FragmentoBusqueda :: doMySearch :: ubicacionFilter está en FALSE y usosFilter están en TRUE");
                    // Uses-only query against the Portuguese adapter; display text again comes
                    // from USOS.
                    cUsos = dbHelperPT.getUsosFTS(me,meridianosFiltered, listResultsFilter, busquedaOrderBy, busquedaASDorDESC);

                    if (cUsos == null) {
                        Log.w(getLineNumber() + " | " + T + "| WARN  |", "FragmentoBusqueda :: doMySearch :: cursor de usos fue null");
                        showSnackbar();
                    } else {

                        list = new ArrayList<>();

                        String nombre, punto, usos, chino, idDoc;

                        List<String> listString = new ArrayList<>();

                        if (cUsos.moveToFirst()) {
                            do {
                                ClaseBusquedaES acupuntura = new ClaseBusquedaES();

                                int columnPunto     = cUsos.getColumnIndex("PUNTO");
                                int columnNombre    = cUsos.getColumnIndex("NOMBRE");
                                int columnUsos      = cUsos.getColumnIndex("USOS");
                                int columnChino     = cUsos.getColumnIndex("NOMCHINO");
                                int columnIdDoc     = cUsos.getColumnIndex("ID");

                                punto     = cUsos.getString(columnPunto);
                                nombre    = cUsos.getString(columnNombre);
                                usos      = cUsos.getString(columnUsos);
                                chino     = cUsos.getString(columnChino);
                                idDoc     = cUsos.getString(columnIdDoc);

                                acupuntura.setPuntoBusqueda(punto);
                                acupuntura.setNombreBusqueda(nombre);
                                acupuntura.setTextoBusqueda(usos);
                                acupuntura.setChinoBusqueda(chino);
                                acupuntura.setIdBusqueda(idDoc);

                                listString.add(idDoc);
                                list.add(acupuntura);

                            } while (cUsos.moveToNext());

                            cUsos.close();
                        }

                        if (cUsos != null) {
                            countQuery = cUsos.getCount();
                            String d = getString(R.string.numResultadosFilterTitle)+ ": "+countQuery;
                            itemCountSearch.setText(d);
                            Log.i(getLineNumber()+" | "+T+"| WARN  |", "FragmentoBusqueda :: doMySearch :: countQuery => "+ countQuery);
                        }

                        // The stored ID array is overwritten on each search, whatever the
                        // language, so it always matches the results from the latest search that
                        // returned a cursor.
                        String json=new Gson().toJson(listString);
                        SharedPreferences spArrayDetalle = getSharedPreferences("detallesBusqueda", MODE_PRIVATE);
                        SharedPreferences.Editor editArrayDetalle = spArrayDetalle.edit();
                        editArrayDetalle.putString("ArrayPosPuntos", json);
                        editArrayDetalle.apply();

                        Log.v(getLineNumber()+" | "+T+"| VERB  |", "FragmentoBusqueda :: doMySearch :: json => "+ json);
                    }
                }else {
                    showSnackbarERROR(getString(R.string.criterio_busqueda_faltante));
                }
                break;
            // Spanish uses the ES adapter (dbHelper); the branch layout matches the other cases.
            case "español":
                Log.w(getLineNumber()+" | "+T+"| INFO  |", "FragmentoBusqueda :: doMySearch :: called Español " +"\nubicacionFilter => "+ ubicacionFilter +"\nusosFilter      => "+ usosFilter);

                if (ubicacionFilter && usosFilter){

                    Log.i(getLineNumber()+" | "+T+"| INFO  |", "FragmentoBusqueda :: doMySearch :: ubicacionFilter && usosFilter están en TRUE");
                    // Full query against the Spanish adapter.
                    cFull = dbHelper.getFullFTS(me,meridianosFiltered, listResultsFilter, busquedaOrderBy, busquedaASDorDESC);
                    if (cFull == null) {
                        Log.w(getLineNumber() + " | " + T + "| WARN  |", "FragmentoBusqueda :: doMySearch :: cursor de full fue null");
                        showSnackbar();
                    } else {
                        Log.w(getLineNumber() + " | " + T + "| WARN  |", "FragmentoBusqueda :: doMySearch :: cursor de full NO FUE null");
                        list = new ArrayList<>();
                        String nombre, punto, ubicacion,chino,idDoc;
                        List<String> listString = new ArrayList<>();

                        if (cFull.moveToFirst()) {
                            do {
                                ClaseBusquedaES acupuntura = new ClaseBusquedaES();

                                int columnPunto    = cFull.getColumnIndex("PUNTO");
                                int columnNombre   = cFull.getColumnIndex("NOMBRE");
                                int columnUbicacion= cFull.getColumnIndex("UBICACION");
                                int columnChino    = cFull.getColumnIndex("NOMCHINO");
                                int columnIdDoc    = cFull.getColumnIndex("ID");

                                punto     = cFull.getString(columnPunto);
                                nombre    = cFull.getString(columnNombre);
                                ubicacion = cFull.getString(columnUbicacion);
                                chino     = cFull.getString(columnChino);
                                idDoc     = cFull.getString(columnIdDoc);

                                acupuntura.setPuntoBusqueda(punto);
                                acupuntura.setNombreBusqueda(nombre);
                                acupuntura.setTextoBusqueda(ubicacion);
                                acupuntura.setChinoBusqueda(chino);
                                acupuntura.setIdBusqueda(idDoc);

                                list.add(acupuntura);
                                listString.add(idDoc);

                            } while (cFull.moveToNext());

                            cFull.close();
                        }

                        if (cFull != null) {
                            countQuery = cFull.getCount();
                            String d = getString(R.string.numResultadosFilterTitle)+ ": "+countQuery;
                            itemCountSearch.setText(d);
                            Log.i(getLineNumber()+" | "+T+"| WARN  |", "FragmentoBusqueda :: doMySearch :: countQuery => "+ countQuery);
                        }

                        String json=new Gson().toJson(listString);
                        SharedPreferences spArrayDetalle = getSharedPreferences("detallesBusqueda", MODE_PRIVATE);
                        SharedPreferences.Editor editArrayDetalle = spArrayDetalle.edit();
                        editArrayDetalle.putString("ArrayPosPuntos", json);
                        editArrayDetalle.apply();

                        Log.v(getLineNumber()+" | "+T+"| VERB  |", "FragmentoBusqueda :: doMySearch :: json => "+ json);
                    }
                } else if (ubicacionFilter){
                    Log.i(getLineNumber()+" | "+T+"| INFO  |", "FragmentoBusqueda :: doMySearch :: ubicacionFilter está en TRUE y usosFilter están en FALSE");
                    // Location-only query against the Spanish adapter.
                    cUbicacion = dbHelper.getUbicacionFTS(me,meridianosFiltered, listResultsFilter, busquedaOrderBy, busquedaASDorDESC);

                    if (cUbicacion == null) {
                        Log.w(getLineNumber() + " | " + T + "| WARN  |", "FragmentoBusqueda :: doMySearch :: cursor de ubicación fue null");
                        showSnackbar();
                    } else {
                        list = new ArrayList<>();
                        List<String> listString = new ArrayList<>();
                        String nombre, punto, ubicacion, chino, idDoc;

                        if (cUbicacion.moveToFirst()) {
                            do {
                                ClaseBusquedaES acupuntura = new ClaseBusquedaES();

                                int columnPunto    = cUbicacion.getColumnIndex("PUNTO");
                                int columnNombre   = cUbicacion.getColumnIndex("NOMBRE");
                                int columnUbicacion= cUbicacion.getColumnIndex("UBICACION");
                                int columnChino    = cUbicacion.getColumnIndex("NOMCHINO");
                                int columnIdDoc    = cUbicacion.getColumnIndex("ID");

                                punto     = cUbicacion.getString(columnPunto);
                                nombre    = cUbicacion.getString(columnNombre);
                                ubicacion = cUbicacion.getString(columnUbicacion);
                                chino     = cUbicacion.getString(columnChino);
                                idDoc     = cUbicacion.getString(columnIdDoc);

                                acupuntura.setPuntoBusqueda(punto);
                                acupuntura.setNombreBusqueda(nombre);
                                acupuntura.setTextoBusqueda(ubicacion);
                                acupuntura.setChinoBusqueda(chino);
                                acupuntura.setIdBusqueda(idDoc);

                                listString.add(idDoc);
                                list.add(acupuntura);

                            } while (cUbicacion.moveToNext());

                            cUbicacion.close();
                        }
                        if (cUbicacion != null) {
                            countQuery = cUbicacion.getCount();
                            String d = getString(R.string.numResultadosFilterTitle)+ ": "+countQuery;
                            itemCountSearch.setText(d);
                            Log.i(getLineNumber()+" | "+T+"| WARN  |", "FragmentoBusqueda :: doMySearch :: countQuery => "+ countQuery);
                        }

                        String json=new Gson().toJson(listString);
                        SharedPreferences spArrayDetalle = getSharedPreferences("detallesBusqueda", MODE_PRIVATE);
                        SharedPreferences.Editor editArrayDetalle = spArrayDetalle.edit();
                        editArrayDetalle.putString("ArrayPosPuntos", json);
                        editArrayDetalle.apply();

                        Log.v(getLineNumber()+" | "+T+"| VERB  |", "FragmentoBusqueda :: doMySearch :: json => "+ json);
                    }
                } else if (usosFilter){
                    Log.i(getLineNumber()+" | "+T+"| INFO  |", "FragmentoBusqueda :: doMySearch :: ubicacionFilter está en FALSE y usosFilter están en TRUE");
                    // Uses-only query against the Spanish adapter.
                    cUsos = dbHelper.getUsosFTS(me,meridianosFiltered, listResultsFilter, busquedaOrderBy, busquedaASDorDESC);

                    if (cUsos == null) {
                        Log.w(getLineNumber() + " | " + T + "| WARN  |", "FragmentoBusqueda :: doMySearch :: cursor de usos fue null");
                        showSnackbar();
                    } else {

                        list = new ArrayList<>();

                        String nombre, punto, usos, chino, idDoc;

                        List<String> listString = new ArrayList<>();

                        if (cUsos.moveToFirst()) {
                            do {
                                ClaseBusquedaES acupuntura = new ClaseBusquedaES();

                                int columnPunto     = cUsos.getColumnIndex("PUNTO");
                                int columnNombre    = cUsos.getColumnIndex("NOMBRE");
                                int columnUsos      = cUsos.getColumnIndex("USOS");
                                int columnChino     = cUsos.getColumnIndex("NOMCHINO");
                                int columnIdDoc     = cUsos.getColumnIndex("ID");

                                punto     = cUsos.getString(columnPunto);
                                nombre    = cUsos.getString(columnNombre);
                                usos      = cUsos.getString(columnUsos);
                                chino     = cUsos.getString(columnChino);
                                idDoc     = cUsos.getString(columnIdDoc);

                                acupuntura.setPuntoBusqueda(punto);
                                acupuntura.setNombreBusqueda(nombre);
                                acupuntura.setTextoBusqueda(usos);
                                acupuntura.setChinoBusqueda(chino);
                                acupuntura.setIdBusqueda(idDoc);

                                listString.add(idDoc);
                                list.add(acupuntura);
                            } while (cUsos.moveToNext());

                            cUsos.close();
                        }

                        if (cUsos != null) {
                            countQuery = cUsos.getCount();
                            String d = getString(R.string.numResultadosFilterTitle)+ ": "+countQuery;
                            itemCountSearch.setText(d);
                            Log.i(getLineNumber()+" | "+T+"| WARN  |", "FragmentoBusqueda :: doMySearch :: countQuery => "+ countQuery);
                        }

                        String json=new Gson().toJson(listString);
                        SharedPreferences spArrayDetalle = getSharedPreferences("detallesBusqueda", MODE_PRIVATE);
                        SharedPreferences.Editor editArrayDetalle = spArrayDetalle.edit();
                        editArrayDetalle.putString("ArrayPosPuntos", json);
                        editArrayDetalle.apply();

                        Log.v(getLineNumber()+" | "+T+"| VERB  |", "FragmentoBusqueda :: doMySearch :: json => "+ json);
                    }
                }else {
                    showSnackbarERROR(getString(R.string.criterio_busqueda_faltante));
                }
                break;
            // Any Language value other than the three labels falls here and is searched with the
            // English adapter, just like "English".
            default:
                Log.w(getLineNumber()+" | "+T+"| INFO  |", "FragmentoBusqueda :: doMySearch :: called English " +"\nubicacionFilter => "+ ubicacionFilter +"\nusosFilter      => "+ usosFilter);

                if (ubicacionFilter && usosFilter){

                    Log.i(getLineNumber()+" | "+T+"| INFO  |", "FragmentoBusqueda :: doMySearch :: ubicacionFilter && usosFilter están en TRUE");
                    // Full query through the English adapter for unrecognized languages.
                    cFull = dbHelperEN.getFullFTS(me,meridianosFiltered, listResultsFilter, busquedaOrderBy, busquedaASDorDESC);
                    if (cFull == null) {
                        Log.w(getLineNumber() + " | " + T + "| WARN  |", "FragmentoBusqueda :: doMySearch :: cursor de full fue null");
                        showSnackbar();
                    } else {
                        Log.w(getLineNumber() + " | " + T + "| WARN  |", "FragmentoBusqueda :: doMySearch :: cursor de full NO FUE null");
                        list = new ArrayList<>();
                        String nombre, punto, ubicacion,chino,idDoc;
                        List<String> listString = new ArrayList<>();

                        if (cFull.moveToFirst()) {
                            do {
                                ClaseBusquedaES acupuntura = new ClaseBusquedaES();

                                int columnPunto    = cFull.getColumnIndex("PUNTO");
                                int columnNombre   = cFull.getColumnIndex("NOMBRE");
                                int columnUbicacion= cFull.getColumnIndex("UBICACION");
                                int columnChino    = cFull.getColumnIndex("NOMCHINO");
                                int columnIdDoc    = cFull.getColumnIndex("ID");

                                punto     = cFull.getString(columnPunto);
                                nombre    = cFull.getString(columnNombre);
                                ubicacion = cFull.getString(columnUbicacion);
                                chino     = cFull.getString(columnChino);
                                idDoc     = cFull.getString(columnIdDoc);

                                acupuntura.setPuntoBusqueda(punto);
                                acupuntura.setNombreBusqueda(nombre);
                                acupuntura.setTextoBusqueda(ubicacion);
                                acupuntura.setChinoBusqueda(chino);
                                acupuntura.setIdBusqueda(idDoc);

                                listString.add(idDoc);
                                list.add(acupuntura);

                            } while (cFull.moveToNext());

                            cFull.close();
                        }

                        if (cFull != null) {
                            countQuery = cFull.getCount();
                            String d = getString(R.string.numResultadosFilterTitle)+ ": "+countQuery;
                            itemCountSearch.setText(d);
                            Log.i(getLineNumber()+" | "+T+"| WARN  |", "FragmentoBusqueda :: doMySearch :: countQuery => "+ countQuery);
                        }

                        String json=new Gson().toJson(listString);
                        SharedPreferences spArrayDetalle = getSharedPreferences("detallesBusqueda", MODE_PRIVATE);
                        SharedPreferences.Editor editArrayDetalle = spArrayDetalle.edit();
                        editArrayDetalle.putString("ArrayPosPuntos", json);
                        editArrayDetalle.apply();

                        Log.v(getLineNumber()+" | "+T+"| VERB  |", "FragmentoBusqueda :: doMySearch :: json => "+ json);
                    }
                } else if (ubicacionFilter){
                    Log.i(getLineNumber()+" | "+T+"| INFO  |", "FragmentoBusqueda :: doMySearch :: ubicacionFilter está en TRUE y usosFilter están en FALSE");

                    // Location-only query through the English adapter.
                    cUbicacion = dbHelperEN.getUbicacionFTS(me,meridianosFiltered, listResultsFilter, busquedaOrderBy, busquedaASDorDESC);
                    if (cUbicacion == null) {
                        Log.w(getLineNumber() + " | " + T + "| WARN  |", "FragmentoBusqueda :: doMySearch :: cursor de ubicación fue null");
                        showSnackbar();
                    } else {
                        list = new ArrayList<>();
                        List<String> listString = new ArrayList<>();
                        String nombre, punto, ubicacion, chino, idDoc;

                        if (cUbicacion.moveToFirst()) {
                            do {
                                ClaseBusquedaES acupuntura = new ClaseBusquedaES();

                                int columnPunto    = cUbicacion.getColumnIndex("PUNTO");
                                int columnNombre   = cUbicacion.getColumnIndex("NOMBRE");
                                int columnUbicacion= cUbicacion.getColumnIndex("UBICACION");
                                int columnChino    = cUbicacion.getColumnIndex("NOMCHINO");
                                int columnIdDoc    = cUbicacion.getColumnIndex("ID");

                                punto     = cUbicacion.getString(columnPunto);
                                nombre    = cUbicacion.getString(columnNombre);
                                ubicacion = cUbicacion.getString(columnUbicacion);
                                chino     = cUbicacion.getString(columnChino);
                                idDoc     = cUbicacion.getString(columnIdDoc);

                                acupuntura.setPuntoBusqueda(punto);
                                acupuntura.setNombreBusqueda(nombre);
                                acupuntura.setTextoBusqueda(ubicacion);
                                acupuntura.setChinoBusqueda(chino);
                                acupuntura.setIdBusqueda(idDoc);

                                listString.add(idDoc);
                                list.add(acupuntura);

                            } while (cUbicacion.moveToNext());

                            cUbicacion.close();
                        }
                        if (cUbicacion != null) {
                            countQuery = cUbicacion.getCount();
                            String d = getString(R.string.numResultadosFilterTitle)+ ": "+countQuery;
                            itemCountSearch.setText(d);
                            Log.i(getLineNumber()+" | "+T+"| WARN  |", "FragmentoBusqueda :: doMySearch :: countQuery => "+ countQuery);
                        }

                        String json=new Gson().toJson(listString);
                        SharedPreferences spArrayDetalle = getSharedPreferences("detallesBusqueda", MODE_PRIVATE);
                        SharedPreferences.Editor editArrayDetalle = spArrayDetalle.edit();
                        editArrayDetalle.putString("ArrayPosPuntos", json);
                        editArrayDetalle.apply();

                        Log.v(getLineNumber()+" | "+T+"| VERB  |", "FragmentoBusqueda :: doMySearch :: json => "+ json);
                    }
                } else if (usosFilter){
                    Log.i(getLineNumber()+" | "+T+"| INFO  |", "FragmentoBusqueda :: doMySearch :: ubicacionFilter está en FALSE y usosFilter están en TRUE");
                    // Uses-only query through the English adapter.
                    cUsos = dbHelperEN.getUsosFTS(me,meridianosFiltered, listResultsFilter, busquedaOrderBy, busquedaASDorDESC);

                    if (cUsos == null) {
                        Log.w(getLineNumber() + " | " + T + "| WARN  |", "FragmentoBusqueda :: doMySearch :: cursor de usos fue null");
                        showSnackbar();
                    } else {

                        list = new ArrayList<>();

                        String nombre, punto, usos, chino, idDoc;

                        List<String> listString = new ArrayList<>();

                        if (cUsos.moveToFirst()) {
                            do {
                                ClaseBusquedaES acupuntura = new ClaseBusquedaES();

                                int columnPunto     = cUsos.getColumnIndex("PUNTO");
                                int columnNombre    = cUsos.getColumnIndex("NOMBRE");
                                int columnUsos      = cUsos.getColumnIndex("USOS");
                                int columnChino     = cUsos.getColumnIndex("NOMCHINO");
                                int columnIdDoc     = cUsos.getColumnIndex("ID");

                                punto     = cUsos.getString(columnPunto);
                                nombre    = cUsos.getString(columnNombre);
                                usos      = cUsos.getString(columnUsos);
                                chino     = cUsos.getString(columnChino);
                                idDoc     = cUsos.getString(columnIdDoc);

                                acupuntura.setPuntoBusqueda(punto);
                                acupuntura.setNombreBusqueda(nombre);
                                acupuntura.setTextoBusqueda(usos);
                                acupuntura.setChinoBusqueda(chino);
                                acupuntura.setIdBusqueda(idDoc);

                                listString.add(idDoc);
                                list.add(acupuntura);

                            } while (cUsos.moveToNext());

                            cUsos.close();
                        }

                        if (cUsos != null) {
                            countQuery = cUsos.getCount();
                            String d = getString(R.string.numResultadosFilterTitle)+ ": "+countQuery;
                            itemCountSearch.setText(d);
                            Log.i(getLineNumber()+" | "+T+"| WARN  |", "FragmentoBusqueda :: doMySearch :: countQuery => "+ countQuery);
                        }

                        String json=new Gson().toJson(listString);
                        SharedPreferences spArrayDetalle = getSharedPreferences("detallesBusqueda", MODE_PRIVATE);
                        SharedPreferences.Editor editArrayDetalle = spArrayDetalle.edit();
                        editArrayDetalle.putString("ArrayPosPuntos", json);
                        editArrayDetalle.apply();

                        Log.v(getLineNumber()+" | "+T+"| VERB  |", "FragmentoBusqueda :: doMySearch :: json => "+ json);
                    }
                }else {
                    showSnackbarERROR(getString(R.string.criterio_busqueda_faltante));
                }
                break;
        }
        // The caller shows this list only when it is non-null and at least one meridian is
        // selected.
        return list;
    }

    /**
     * Inflates the menu and wires its SearchView to this activity's searchable configuration, so a
     * submitted query comes back as an ACTION_SEARCH intent.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.options_menu, menu);

        SearchView searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                Log.i(T+getLineNumber()+"| INFO  |", "ActividadSearchable :: onCreateOptionsMenu :: onQueryTextSubmit :: query  => "+ query);
                // Returning false lets the SearchView perform its default submit, sending an
                // ACTION_SEARCH intent to the searchable component configured below; returning
                // true would stop that.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                Log.i(T+getLineNumber()+"| INFO  |", "ActividadSearchable :: onCreateOptionsMenu :: onQueryTextChange :: newText  => "+ newText);
                // Returning false keeps the default behaviour, such as showing suggestions while
                // the user types.
                return false;
            }
        });

        // Associate searchable configuration with the SearchView
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // Without this searchable info the SearchView would have no target for submits and no
        // suggestions; requireNonNull throws if the search service is missing.
        searchView.setSearchableInfo(Objects.requireNonNull(searchManager).getSearchableInfo(getComponentName()));

        // The search field starts collapsed to its icon in the toolbar.
        searchView.setIconifiedByDefault(true);

        return true;
    }


    /**
     * The filter item opens the filter screen. On return, onStart reloads the filter fields, but
     * the current results are not searched again until a new query is submitted.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar items
        switch (item.getItemId()) {
            case R.id.menu_filter:
                startActivity(new Intent(this, ActividadSearchFilters.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Takes the frame at index 3 of the current stack, which is treated as the calling frame: the
     * frames before it belong to the stack-trace call and to this method. Calling it through
     * another helper would shift the reported line to that helper's caller.
     */
    private static int getLineNumber() {
        return Thread.currentThread().getStackTrace()[3].getLineNumber();
    }

    /**
     * Plain long snackbar with caller-supplied text, anchored to the activity's content view.
     */
    private void showSnackbar(String message) {
        Snackbar.make(findViewById(android.R.id.content), message, BaseTransientBottomBar.LENGTH_LONG)
                .show();
    }

    /**
     * Maps meridian codes "1" to "14" to localized names from string resources, keeping the input
     * order. For example, ["3","12"] becomes the Estomago and Higado strings.
     */
    private String[] convertMeridianosValueToName(String[] meridianos) {
        String meridiano;
        // The output always has the same length as the input, and a code outside "1" to "14"
        // leaves a null at that index.
        String[] str = new String[meridianos.length];
        for( int i = 0; i < meridianos.length; i++ )
        {
            // String switch, so a code must match exactly; " 3" or "03" would not match "3".
            switch ( meridianos[i] )
            {
                case "1":
                    meridiano = getString(R.string.Pulmon);
                    str[i]=meridiano;
                    break;
                case "2":
                    meridiano = getString(R.string.Intestino_Grueso);
                    str[i]=meridiano;
                    break;
                case "3":
                    meridiano = getString(R.string.Estomago);
                    str[i]=meridiano;
                    break;
                case "4":
                    meridiano = getString(R.string.Bazo);
                    str[i]=meridiano;
                    break;
                case "5":
                    meridiano = getString(R.string.Corazon);
                    str[i]=meridiano;
                    break;
                case "6":
                    meridiano = getString(R.string.Intestino_Delgado);
                    str[i]=meridiano;
                    break;
                case "7":
                    meridiano = getString(R.string.Vejiga);
                    str[i]=meridiano;
                    break;
                case "8":
                    meridiano = getString(R.string.Rinon);
                    str[i]=meridiano;
                    break;
                case "9":
                    meridiano = getString(R.string.Pericardio);
                    str[i]=meridiano;
                    break;
                case "10":
                    meridiano = getString(R.string.Triple_Calentador);
                    str[i]=meridiano;
                    break;
                case "11":
                    meridiano = getString(R.string.Vesicula_Biliar);
                    str[i]=meridiano;
                    break;
                case "12":
                    meridiano = getString(R.string.Higado);
                    str[i]=meridiano;
                    break;
                case "13":
                    meridiano = getString(R.string.Vaso_de_Concepcion);
                    str[i]=meridiano;
                    break;
                case "14":
                    meridiano = getString(R.string.Vaso_Gobernador);
                    str[i]=meridiano;
                    break;
            }
        }
        return str;
    }

    /**
     * Reloads all search filter fields from the default preferences each time the activity becomes
     * visible, then runs the launch search once, after those fields exist.
     */
    @Override
    public void onStart() {
        super.onStart();

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Both field flags default to true, so with no stored settings the full query is used.
        ubicacionFilter = sharedPref.getBoolean("ubicacionFilter", true);
        usosFilter = sharedPref.getBoolean("usosFilter", true);
        listResultsFilter = sharedPref.getString("listResultsFilter", "25");
        // getStringSet does not guarantee any order, so the order of meridian names passed to the
        // queries may change between runs.
        Set<String> selections = sharedPref.getStringSet("meridianosFilter1", null);
        busquedaOrderBy = sharedPref.getString("busquedaOrderBy", "docid");
        busquedaASDorDESC = sharedPref.getString("busquedaASDorDESC", "ASC");
        // A missing set means every meridian is selected: all 14 codes. A stored empty set stays
        // empty, and handleIntent reports that case with an error.
        if(selections == null){
            meridianosFilter = new String[] {"1","2","3","4","5","6","7","8","9","10","11","12","13","14"};
        }else {
            meridianosFilter = selections.toArray(new String[0]);
        }

        // Recomputed on each onStart, so names follow the current resources and the latest filter
        // selection.
        meridianosFiltered = convertMeridianosValueToName(meridianosFilter);

        Log.d(getLineNumber()+" | "+T+"| DEBUG |","\nFragmentoBusqueda :: onStart :: \nubicacionFilter   => "+ ubicacionFilter
                +"\nusosFilter        => "+ usosFilter +"\nmeridianosFilter  => "+ Arrays.toString(meridianosFilter) + "\nselections        => "+ selections
                +"\nbusquedaOrderBy   => " + busquedaOrderBy +"\nbusquedaASDorDESC => " + busquedaASDorDESC + "\nlistResultsFilter => "+ listResultsFilter);

        // The flag is cleared before handling, so the launch intent cannot run twice even if
        // handleIntent triggers another lifecycle pass.
        if (launchIntentPending) {
            launchIntentPending = false;
            handleIntent(getIntent());
        }
    }

    /**
     * Shows the fixed NoResultFound text; doMySearch uses it when an adapter returns a null
     * cursor.
     */
    private void showSnackbar() {
        Snackbar.make(findViewById(android.R.id.content), R.string.NoResultFound, BaseTransientBottomBar.LENGTH_LONG)
                .show();
    }

    /**
     * Same long snackbar, but with a red background for input errors such as a missing search
     * field or no meridian selected.
     */
    private void showSnackbarERROR(String message) {
        Snackbar mSnackBar = Snackbar.make(findViewById(android.R.id.content), message, BaseTransientBottomBar.LENGTH_LONG);
        View view = mSnackBar.getView();
        view.setBackgroundColor(Color.RED);
        mSnackBar.show();
    }

    /**
     * Binds the count label and the list with a vertical LinearLayoutManager; called only when
     * Paid is 2, and required before any search result is shown.
     */
    private void setupInicialization(){
        itemCountSearch= findViewById(R.id.itemCountSearch);
        recycler = (RecyclerView) findViewById(R.id.recicladorListaBusqueda);
        // false because the list's size changes with each result set.
        recycler.setHasFixedSize(false);
        lManager = new LinearLayoutManager(getApplicationContext());
        recycler.setLayoutManager(lManager);

    }

    /**
     * Each call swaps in a fresh adapter over the given list and attaches the shared click
     * listener, dropping the previous results.
     */
    private void setupRecyclerViewAdapter(ArrayList<ClaseBusquedaES> listaToRv){
        adapter = new AdaptadorBusquedaES(listaToRv);
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(onItemClickListener);
    }

    /**
     * Passes the tapped row to the detail screen through the "detallesBusqueda" preferences rather
     * than intent extras; there it joins the ID array that doMySearch stored for the same results.
     */
    private final AdaptadorBusquedaES.OnItemClickListener onItemClickListener = new AdaptadorBusquedaES.OnItemClickListener() {

        @Override
        public void onItemClick(View view, int position, ClaseBusquedaES obj) {
            Intent intent = new Intent(getApplicationContext(), ActividadDetallePuntosBusqueda.class);
            SharedPreferences spArrayDetalle = getSharedPreferences("detallesBusqueda", MODE_PRIVATE);

            SharedPreferences.Editor editArrayDetalle = spArrayDetalle.edit();
            // position indexes the stored "ArrayPosPuntos" array, since both follow cursor order;
            // tapping the third row stores 2.
            editArrayDetalle.putInt("posPunto1", position);
            editArrayDetalle.putInt("flag1", 0);
            // The total rows shown; it equals the length of the stored ID array for the same
            // search.
            editArrayDetalle.putInt("count", adapter.getItemCount());
            // apply updates the in-memory values before returning, so the detail activity started
            // next in this process reads the new position and count.
            editArrayDetalle.apply();
            Log.d(T +"| INFO  |", " FragmentoBusqueda :: AdaptadorBusquedaES.OnItemClickListener :: idPunto => : "+ obj.getIdBusqueda());

            startActivity(intent);

        }
    };
}
