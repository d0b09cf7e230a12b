/*
 * Opens one of three prebuilt SQLite files packaged with the app, picked by a language label given
 * to the constructor, and reads single values from its Meridianos table. Each single-column getter
 * follows the same path: it gets the database from the asset helper, runs a one-column query,
 * walks the cursor and returns what it collected. Overloads taking an int match the _ID column
 * with the id written into the clause. Most overloads taking a String match PUNTO through a bound
 * argument, and a few match ILUSTRA_PUNTO instead. Text getters join the values of every matching
 * row, while int getters keep the last row's value and return 0 when nothing matches. Most getters
 * close the shared connection before returning, so the next call opens it again.
 */
package zendeto.com.acupoint10.DataBase;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.Locale;

public class MeridianosDBAdapter extends SQLiteAssetHelper {

    /**
     * Prefix for the log tags written here; each tag also carries the number from getLineNumber,
     * so messages from this helper can be filtered and traced in logcat.
     */
    private static String logTag = "SCH8--";


// Database Info
    private static final String DATABASE_NAME_ES = "meridianos_app_17_es.db";
    /**
     * Asset file names, one per language. DATABASE_NAME returns exactly one of them, and
     * SQLiteAssetHelper copies the file with that name from the app's database assets the first
     * time it opens it. The English name is also the fallback for any label that is not
     * recognised.
     */
    private static final String DATABASE_NAME_EN = "meridianos_app_17_en.db";
    private static final String DATABASE_NAME_PT = "meridianos_app_17_pt.db";
    /**
     * Schema version handed to SQLiteAssetHelper. Because the constructor calls setForcedUpgrade,
     * raising this number makes the helper replace an older installed copy with the packaged file
     * instead of looking for upgrade scripts, and anything written to the old copy is lost.
     */
    private static final int DATABASE_VERSION = 1;

    // Table and column names
    private static final String TABLE_NAME = "Meridianos";
    /**
     * _ID is the key used by the int overloads. The remaining constants name columns of
     * Meridianos. Many getters declare a local String array with the same name as one of these
     * constants, and inside that method the local hides the constant.
     */
    private static final String _ID = "_ID";
    private static final String NOMCHINO = "NOMCHINO";
    private static final String NOMBRE = "NOMBRE";
    private static final String NOM_IDIOMA = "NOM_IDIOMA";
    private static final String IMAGEN_MERIDIANO = "IMAGEN_MERIDIANO";
    private static final String RENDER_PUNTO = "RENDER_PUNTO";
    /**
     * ILUSTRA_PUNTO is a second text key: getNombreImg, getPunto(String), getPuntoImg and
     * getNomChinoImg match on it instead of PUNTO.
     */
    private static final String ILUSTRA_PUNTO = "ILUSTRA_PUNTO";
    private static final String ILUSTRACION = "ILUSTRACION";
    private static final String MERIDIANO = "MERIDIANO";
    private static final String MERIDIANO_INT = "MERIDIANO_INT";
    /**
     * PUNTO is the key column for the other String overloads. Those overloads always pass the key
     * as a bound ? argument, so quotes in the key are compared literally and not read as SQL.
     */
    private static final String PUNTO = "PUNTO";
    private static final String GRADO = "GRADO";
    private static final String UBICACION = "UBICACION";
    private static final String USOS = "USOS";
    private static final String CARACTERISTICAS = "CARACTERISTICAS";
    private static final String PRECAUCION = "PRECAUCION";
    private static final String SEDACION = "SEDACION";
    private static final String TONIFICACION = "TONIFICACION";
    private static final String PROFUNDIDAD = "PROFUNDIDAD";
    private static final String MOXA = "MOXA";
    private static final String VAC = "VAC";
    private static final String YUAN_SOURCE = "YUAN_SOURCE";
    private static final String JINGWELL_WOOD = "JINGWELL_WOOD";
    private static final String YINGSPRING_FIRE = "YINGSPRING_FIRE";
    private static final String SHUSTREAM_EARTH = "SHUSTREAM_EARTH";
    private static final String JINGRIVER_METAL = "JINGRIVER_METAL";
    private static final String LOWER_HE_SEA = "LOWER_HE_SEA";
    private static final String XI_CLEFT = "XI_CLEFT";
    private static final String LUO_CONNECTING = "LUO_CONNECTING";
    private static final String BACK_SHU = "BACK_SHU";
    private static final String FRONT_MU = "FRONT_MU";
    private static final String HUI_MEETING = "HUI_MEETING";
    private static final String MASTER_COUPLED = "MASTER_COUPLED";
    private static final String COMMAND = "COMMAND";
    private static final String FOUR_SEAS = "FOUR_SEAS";
    private static final String WINDOW_SKY = "WINDOW_SKY";
    private static final String JINGWELL_METAL = "JINGWELL_METAL";
    private static final String YINGSPRING_WATER = "YINGSPRING_WATER";
    private static final String SHUSTREAM_WOOD = "SHUSTREAM_WOOD";
    private static final String JINGRIVER_FIRE = "JINGRIVER_FIRE";
    private static final String HESEA_EARTH = "HESEA_EARTH";
    private static final String HESEA_WATER = "HESEA_WATER";
    private static final String PATOGENOS_EXOGENOS = "PATOGENOS_EXOGENOS";
    private static final String CROSS_DU_MAI = "CROSS_DU_MAI";
    private static final String CROSS_LIV = "CROSS_LIV";
    private static final String CROSS_BL = "CROSS_BL";
    private static final String CROSS_TH = "CROSS_TH";
    private static final String CROSS_P = "CROSS_P";
    private static final String CROSS_UB = "CROSS_UB";
    private static final String CROSS_KID = "CROSS_KID";
    private static final String CROSS_SI = "CROSS_SI";
    private static final String CROSS_LI = "CROSS_LI";
    private static final String CROSS_ST = "CROSS_ST";
    private static final String CROSS_SP = "CROSS_SP";
    private static final String CROSS_LU = "CROSS_LU";
    private static final String CROSS_REN_MAI = "CROSS_REN_MAI";
    private static final String TEXT_PUNTO = "TEXT_PUNTO";
    private static final String PRECAUCION_TEXT = "PRECAUCION_TEXT";
    private static final String PRECAUCION_ICON = "PRECAUCION_ICON";

    /**
     * Builds the helper for one language file. No file is copied or opened here. That happens
     * lazily on the first getReadableDatabase or getWritableDatabase call made by one of the
     * getters.
     */
    public MeridianosDBAdapter(Context context,String idioma)
    {
        // DATABASE_NAME is static so it can run inside the super call, before this object exists.
        // The null argument selects the default cursor factory.
        super(context,DATABASE_NAME(idioma), null, DATABASE_VERSION);
        // Must come after super, which records DATABASE_VERSION. setForcedUpgrade uses that
        // version as the threshold below which an installed copy is thrown away and copied again
        // from assets.
        setForcedUpgrade();
        Log.w(getLineNumber() + " | "+ logTag +"| WARN  |", "MeridianosDBAdapter :: Se crear la MeridianosDBAdapter");

    }

    // Elige el archivo de base de datos segun el idioma
    private static String DATABASE_NAME(String idioma){

        // The device's display language is read only for the log line below. The file choice
        // depends on idioma alone, so changing the device language has no effect until a new
        // helper is built with a different label.
        Locale idiomaDisp = Locale.getDefault();
        String idiomaDispString =idiomaDisp.getDisplayLanguage();
        Log.w(getLineNumber() + " | "+ logTag +"| WARN  |", "MeridianosDBAdapter :: DATABASE_NAME :: El idioma del dispositivo es: " + idiomaDispString );


        // Matching is exact and case-sensitive. "English", "español" and "português" select their
        // files, while "english", "Español" or an empty string fall through to the English
        // default. A null idioma makes the switch on String throw NullPointerException before any
        // file is chosen.
        switch (idioma){
            case "English":
                return DATABASE_NAME_EN;

            case "español":
                return DATABASE_NAME_ES;

            case "português":
                return DATABASE_NAME_PT;
        }

        // Reached for every unmatched label, so an unknown language opens the English file without
        // any error or log entry.
        return DATABASE_NAME_EN;

    }

    // Una funcion para saber la linea en el logueo
    private static int getLineNumber() {
        // Reads the line number from frame 3 of the current thread's stack trace. Which method
        // that frame belongs to depends on how deep the call sits, so wrapping this call in
        // another helper would shift the logged line to a different frame.
        return Thread.currentThread().getStackTrace()[3].getLineNumber();
    }

    /**
     * Gives the same row count as getCount; the name does not change the query. The long returned
     * by queryNumEntries passes through a String to parseInt, so a count above 2147483647 would
     * throw NumberFormatException instead of wrapping.
     */
    public int getId() {
        SQLiteDatabase db = getReadableDatabase();
        String count = String.valueOf(DatabaseUtils.queryNumEntries(db, TABLE_NAME));
        // Closing here means the next call on this helper opens the connection again through
        // getReadableDatabase.
        db.close();
        return Integer.parseInt(count);
    }

    // function to get number of rows
    public int getCount() {

        SQLiteDatabase db = getReadableDatabase();

        // queryNumEntries counts every row of Meridianos with no filter, so an empty table gives
        // "0" and this method returns 0.
        String count = String.valueOf(DatabaseUtils.queryNumEntries(db, TABLE_NAME));
        db.close();
        return Integer.parseInt(count);

    }

    /**
     * Reads the row whose _ID is rowNumber and inspects the types of its first six columns. Only
     * INTEGER and NULL cells append anything. BLOB, FLOAT and STRING cells are skipped. Each
     * appended cell adds its own value as one line. The result is an empty builder when no row has
     * that _ID.
     */
    public StringBuilder getRow(int rowNumber) {
        // Opens the database for writing even though it only reads. If the file cannot be opened
        // writable, getWritableDatabase throws, where getReadableDatabase could fall back to a
        // read-only open.
        SQLiteDatabase db = getWritableDatabase();

        Cursor cursor = null;
        StringBuilder information=new StringBuilder();

        // When db is null the cursor stays null, the loop is skipped and the empty builder is
        // returned.
        if (db != null) {
            // rowNumber is bound as text: 4 is passed as "4" through the ? placeholder, not
            // spliced into the SQL string.
            cursor = db.rawQuery("Select * FROM "+TABLE_NAME+" WHERE "+_ID+" =?", new String[]{String.valueOf(rowNumber)});
        }

        if (cursor != null && cursor.moveToFirst()) {
                // Runs once per row with that _ID, so duplicate ids append each row's lines one
                // after another into the same builder.
                do {

                    // Columns are read by position 0 to 5, so what each line holds follows the
                    // column order stored in the asset file, not the constants declared above.
                    for (int u = 0; u < 6; u++) {
                        int columnIndex =u;
                        int type = cursor.getType(columnIndex);
                        switch (type) {
                            case Cursor.FIELD_TYPE_BLOB:
                                break;
                            case Cursor.FIELD_TYPE_FLOAT:
                                break;
                            case Cursor.FIELD_TYPE_INTEGER:
                                information.append(cursor.getString(columnIndex) + "\n");
                                break;
                            case Cursor.FIELD_TYPE_NULL:
                                information.append(cursor.getInt(columnIndex) + "\n").toString();
                                break;
                            case Cursor.FIELD_TYPE_STRING:
                                break;
                            default:
                                break;
                        }

                }
                        }while (cursor.moveToNext());
            // The cursor is closed before the database, so it never reads through a closed
            // connection. Both closes happen before the builder is returned.
            cursor.close();
        }
        if (db!=null) {
            db.close();
        }
        return information;
    }

    /**
     * Returns PUNTO for the row whose _ID equals tablanumero, or an empty string when no row
     * matches. If several rows share the id, their values are joined with no separator, so "A" and
     * "B" give "AB".
     */
    public String getPunto(int tablanumero) {

        SQLiteDatabase db = getReadableDatabase();

        String TABLE_NAME = "Meridianos";
        // This local array hides the PUNTO field for the rest of the method. The clause below uses
        // _ID, so the SQL is unaffected, but writing PUNTO into the clause here would insert the
        // array's toString instead of the column name.
        String[] PUNTO = {"PUNTO"};
        // The id is spliced in as a quoted literal, so tablanumero 12 gives the clause _ID ='12'
        // and no selection arguments are passed.
        String mSelectionClause = _ID + " ='" + tablanumero + "'";

        Cursor cursor = db.query(TABLE_NAME, PUNTO,
                mSelectionClause, null, null, null, null);
        // loop through cursor to get the data

        // loop through cursor to get the data
        StringBuffer buffer = new StringBuffer();
        // moveToFirst returns false on an empty result. The loop is then skipped and the empty
        // buffer becomes the result.
        if (cursor.moveToFirst()) {
            do {
                // A NULL cell comes back from getString as null, and StringBuffer.append writes
                // that as the four characters null in the returned text.
                buffer.append(cursor.getString(cursor.getColumnIndex("PUNTO")));

            } while (cursor.moveToNext());
            cursor.close();
        }
        db.close();
        return buffer.toString();
    }

    /**
     * Same _ID lookup as getPunto(int), but for MERIDIANO. An unknown id gives an empty string
     * rather than null, so callers cannot tell it apart from a row whose value is empty.
     */
    public String getMeridiano(int tablanumero) {

        SQLiteDatabase db = getReadableDatabase();
        String TABLE_NAME = "Meridianos";
        String[] MERIDIANO = {"MERIDIANO"};
        String mSelectionClause = _ID + " ='" + tablanumero + "'";

        Cursor cursor = db.query(TABLE_NAME, MERIDIANO,
                mSelectionClause, null, null, null, null);
        // loop through cursor to get the data

        // loop through cursor to get the data
        StringBuffer buffer = new StringBuffer();
        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex("MERIDIANO")));

            } while (cursor.moveToNext());
            cursor.close();
        }
        db.close();
        return buffer.toString();
    }

    /**
     * Reads MERIDIANO_INT as an int for the row with that _ID. The local projection is named PUNTO
     * but holds only MERIDIANO_INT. A missing row leaves the result at 0, and so does a NULL cell,
     * because getInt returns 0 for NULL.
     */
    public int getMeridianoInt(int tablanumero) {

        SQLiteDatabase db = getReadableDatabase();
        String TABLE_NAME = "Meridianos";
        String[] PUNTO = {"MERIDIANO_INT"};
        String mSelectionClause = _ID + " ='" + tablanumero + "'";

        Cursor cursor = db.query(TABLE_NAME, PUNTO, mSelectionClause, null, null, null, null);
        // loop through cursor to get the data

        // loop through cursor to get the data
        int tableCount = 0;
        if(cursor.moveToFirst()) {
            do {
                 // Each row overwrites the value, so with duplicate ids the last row in cursor
                 // order is returned.
                 tableCount = cursor.getInt((cursor.getColumnIndex("MERIDIANO_INT")));
            } while (cursor.moveToNext());
            cursor.close();
        }
        db.close();
        return tableCount;
    }


    /**
     * Reads NOMBRE by _ID. getNombre(String) reads the same column with the row picked by its
     * PUNTO text instead.
     */
    public String getNombre(int tablanumero) {

        SQLiteDatabase db = getReadableDatabase();
        String TABLE_NAME = "Meridianos";
        String[] NOMBRE = {"NOMBRE"};
        String mSelectionClause = _ID + " ='" + tablanumero + "'";

        Cursor cursor = db.query(TABLE_NAME, NOMBRE,
                mSelectionClause, null, null, null, null);
        // loop through cursor to get the data

        // loop through cursor to get the data
        StringBuffer buffer = new StringBuffer();
        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex("NOMBRE")));

            } while (cursor.moveToNext());
            cursor.close();
        }
        db.close();
        return buffer.toString();
    }

    /**
     * Reads NOMBRE for rows whose PUNTO equals the argument. The comparison is exact, so trailing
     * spaces or a different letter case find no row and the method returns an empty string.
     */
    public String getNombre(String tablanumero) {

        SQLiteDatabase db = getReadableDatabase();
        String TABLE_NAME = "Meridianos";
        String[] NOMBRE = {"NOMBRE"};
        String mSelectionClause = PUNTO + " = ?";

        Cursor cursor = db.query(TABLE_NAME, NOMBRE,
                mSelectionClause, new String[]{String.valueOf(tablanumero)}, null, null, null);
        // loop through cursor to get the data

        // loop through cursor to get the data
        StringBuffer buffer = new StringBuffer();
        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex("NOMBRE")));

            } while (cursor.moveToNext());
            cursor.close();
        }
        db.close();
        return buffer.toString();
    }

    /**
     * Reads RENDER_PUNTO by PUNTO text. The int overload of getRender further down reads the same
     * column by _ID.
     */
    public String getRender(String tablanumero) {

        SQLiteDatabase db = getReadableDatabase();
        String TABLE_NAME = "Meridianos";
        String[] RENDER_PUNTO = {"RENDER_PUNTO"};
        String mSelectionClause = PUNTO + " = ?";

        Cursor cursor = db.query(TABLE_NAME, RENDER_PUNTO,
                mSelectionClause, new String[]{String.valueOf(tablanumero)}, null, null, null);
        // loop through cursor to get the data

        // loop through cursor to get the data
        StringBuffer buffer = new StringBuffer();
        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex("RENDER_PUNTO")));

            } while (cursor.moveToNext());
            cursor.close();
        }
        db.close();
        return buffer.toString();
    }


    /**
     * Returns NOMBRE, but picks rows by ILUSTRA_PUNTO rather than PUNTO. The local array named
     * PUNTO holds the column NOMBRE.
     */
    public String getNombreImg(String tablanumero) {

        SQLiteDatabase db = getReadableDatabase();
        String TABLE_NAME = "Meridianos";
        String[] PUNTO = {"NOMBRE"};
        // PUNTO is the local array in this method, so the key must come from the ILUSTRA_PUNTO
        // field, which nothing here hides.
        String mSelectionClause = ILUSTRA_PUNTO + " = ?";

        Cursor cursor = db.query(TABLE_NAME, PUNTO,
                mSelectionClause, new String[]{String.valueOf(tablanumero)}, null, null, null);
        // loop through cursor to get the data

        // loop through cursor to get the data
        StringBuffer buffer = new StringBuffer();
        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex("NOMBRE")));

            } while (cursor.moveToNext());
            cursor.close();
        }
        db.close();
        return buffer.toString();
    }

    /**
     * The argument is matched against ILUSTRA_PUNTO, not PUNTO, and the method returns the PUNTO
     * text of those rows. It runs the same query as getPuntoImg and gives the same result.
     */
    public String getPunto(String tablanumero) {

        SQLiteDatabase db = getReadableDatabase();
        String TABLE_NAME = "Meridianos";
        String[] PUNTO = {"PUNTO"};
        // ILUSTRA_PUNTO here is still the field, because this method declares only a local PUNTO.
        String mSelectionClause = ILUSTRA_PUNTO + " = ?";

        Cursor cursor = db.query(TABLE_NAME, PUNTO,
                mSelectionClause, new String[]{String.valueOf(tablanumero)}, null, null, null);
        // loop through cursor to get the data

        // loop through cursor to get the data
        StringBuffer buffer = new StringBuffer();
        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex("PUNTO")));

            } while (cursor.moveToNext());
            cursor.close();
        }
        db.close();
        return buffer.toString();
    }

    /**
     * Same query as getPunto(String): PUNTO for the rows whose ILUSTRA_PUNTO equals the argument,
     * joined when several rows match.
     */
    public String getPuntoImg(String tablanumero) {

        SQLiteDatabase db = getReadableDatabase();
        String TABLE_NAME = "Meridianos";
        String[] PUNTO = {"PUNTO"};
        String mSelectionClause = ILUSTRA_PUNTO + " = ?";

        Cursor cursor = db.query(TABLE_NAME, PUNTO,
                mSelectionClause, new String[]{String.valueOf(tablanumero)}, null, null, null);
        // loop through cursor to get the data

        // loop through cursor to get the data
        StringBuffer buffer = new StringBuffer();
        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex("PUNTO")));

            } while (cursor.moveToNext());
            cursor.close();
        }
        db.close();
        return buffer.toString();
    }

    /**
     * Reads NOMCHINO by PUNTO text. getNomChinoImg reads the same column keyed by ILUSTRA_PUNTO,
     * and getNomChino(int) keys it by _ID.
     */
    public String getNomChino(String tablanumero) {

        SQLiteDatabase db = getReadableDatabase();
        String TABLE_NAME = "Meridianos";
        String[] NOMCHINO = {"NOMCHINO"};
        String mSelectionClause = PUNTO + " = ?";

        Cursor cursor = db.query(TABLE_NAME, NOMCHINO,
                mSelectionClause, new String[]{String.valueOf(tablanumero)}, null, null, null);
        // loop through cursor to get the data

        // loop through cursor to get the data
        StringBuffer buffer = new StringBuffer();
        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex("NOMCHINO")));

            } while (cursor.moveToNext());
            cursor.close();
        }
        db.close();
        return buffer.toString();
    }

    /**
     * Reads NOMCHINO for rows whose ILUSTRA_PUNTO equals the argument. The local projection is
     * named PUNTO but holds NOMCHINO.
     */
    public String getNomChinoImg(String tablanumero) {

        SQLiteDatabase db = getReadableDatabase();
        String TABLE_NAME = "Meridianos";
        String[] PUNTO = {"NOMCHINO"};
        String mSelectionClause = ILUSTRA_PUNTO + " = ?";

        Cursor cursor = db.query(TABLE_NAME, PUNTO,
                mSelectionClause, new String[]{String.valueOf(tablanumero)}, null, null, null);
        // loop through cursor to get the data

        // loop through cursor to get the data
        StringBuffer buffer = new StringBuffer();
        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex("NOMCHINO")));

            } while (cursor.moveToNext());
            cursor.close();
        }
        db.close();
        return buffer.toString();
    }

    /**
     * Reads UBICACION by _ID and returns an empty string for an id with no row.
     */
    public String getUbicacion(int tablanumero) {

        SQLiteDatabase db = getReadableDatabase();
        String TABLE_NAME = "Meridianos";
        String[] UBICACION = {"UBICACION"};
        String mSelectionClause = _ID + " ='" + tablanumero + "'";

        Cursor cursor = db.query(TABLE_NAME, UBICACION,
                mSelectionClause, null, null, null, null);
        // loop through cursor to get the data

        // loop through cursor to get the data
        StringBuffer buffer = new StringBuffer();
        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex("UBICACION")));

            } while (cursor.moveToNext());
            cursor.close();
        }
        db.close();
        return buffer.toString();
    }


    /**
     * Reads UBICACION by PUNTO text. Only the key column differs from the int overload; the column
     * read and the way values are joined are the same.
     */
    public String getUbicacion(String tablanumero) {

        SQLiteDatabase db = getReadableDatabase();
        String TABLE_NAME = "Meridianos";
        String[] UBICACION = {"UBICACION"};
        String mSelectionClause = PUNTO + " = ?";

        Cursor cursor = db.query(TABLE_NAME, UBICACION,
                mSelectionClause, new String[]{String.valueOf(tablanumero)}, null, null, null);
        // loop through cursor to get the data

        // loop through cursor to get the data
        StringBuffer buffer = new StringBuffer();
        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex("UBICACION")));

            } while (cursor.moveToNext());
            cursor.close();
        }
        db.close();
        return buffer.toString();
    }


    /**
     * Reads USOS by _ID. For tablanumero 3 the clause is _ID ='3'.
     */
    public String getUsos(int tablanumero) {

        SQLiteDatabase db = getReadableDatabase();
        String TABLE_NAME = "Meridianos";
        String[] USOS = {"USOS"};
        String mSelectionClause = _ID + " ='" + tablanumero + "'";

        Cursor cursor = db.query(TABLE_NAME, USOS,
                mSelectionClause, null, null, null, null);
        // loop through cursor to get the data

        // loop through cursor to get the data
        StringBuffer buffer = new StringBuffer();
        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex("USOS")));

            } while (cursor.moveToNext());
            cursor.close();
        }
        db.close();
        return buffer.toString();
    }


    /**
     * Reads USOS by PUNTO text, with the key passed as a bound argument.
     */
    public String getUsos(String tablanumero) {

        SQLiteDatabase db = getReadableDatabase();
        String TABLE_NAME = "Meridianos";
        String[] USOS = {"USOS"};
        String mSelectionClause = PUNTO + " = ?";

        Cursor cursor = db.query(TABLE_NAME, USOS,
                mSelectionClause, new String[]{String.valueOf(tablanumero)}, null, null, null);
        // loop through cursor to get the data

        // loop through cursor to get the data
        StringBuffer buffer = new StringBuffer();
        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex("USOS")));

            } while (cursor.moveToNext());
            cursor.close();
        }
        db.close();
        return buffer.toString();
    }

    /**
     * Reads the CARACTERISTICAS column by _ID. No column with the method's own name is involved.
     */
    public String getNaturaleza(int tablanumero) {

        SQLiteDatabase db = getReadableDatabase();
        String TABLE_NAME = "Meridianos";
        String[] CARACTERISTICAS = {"CARACTERISTICAS"};
        String mSelectionClause = _ID + " ='" + tablanumero + "'";

        Cursor cursor = db.query(TABLE_NAME, CARACTERISTICAS,
                mSelectionClause, null, null, null, null);
        // loop through cursor to get the data

        // loop through cursor to get the data
        StringBuffer buffer = new StringBuffer();
        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex("CARACTERISTICAS")));

            } while (cursor.moveToNext());
            cursor.close();
        }
        db.close();
        return buffer.toString();
    }


    /**
     * Reads CARACTERISTICAS by PUNTO text. Several matching rows give one string with their values
     * run together.
     */
    public String getNaturaleza(String tablanumero) {

        SQLiteDatabase db = getReadableDatabase();
        String TABLE_NAME = "Meridianos";
        String[] CARACTERISTICAS = {"CARACTERISTICAS"};
        String mSelectionClause = PUNTO + " = ?";

        Cursor cursor = db.query(TABLE_NAME, CARACTERISTICAS,
                mSelectionClause, new String[]{String.valueOf(tablanumero)}, null, null, null);
        // loop through cursor to get the data

        // loop through cursor to get the data
        StringBuffer buffer = new StringBuffer();
        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex("CARACTERISTICAS")));

            } while (cursor.moveToNext());
            cursor.close();
        }
        db.close();
        return buffer.toString();
    }

    /**
     * Reads PRECAUCION by _ID. There is no String overload for this column. getPrecaucionText and
     * getPrecaucionIcon read the related columns.
     */
    public String getPrecaucion(int tablanumero) {

        SQLiteDatabase db = getReadableDatabase();
        String TABLE_NAME = "Meridianos";
        String[] PRECAUCION = {"PRECAUCION"};
        String mSelectionClause = _ID + " ='" + tablanumero + "'";

        Cursor cursor = db.query(TABLE_NAME, PRECAUCION,
                mSelectionClause, null, null, null, null);
        // loop through cursor to get the data

        // loop through cursor to get the data
        StringBuffer buffer = new StringBuffer();
        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex("PRECAUCION")));

            } while (cursor.moveToNext());
            cursor.close();
        }
        db.close();
        return buffer.toString();
    }

    /**
     * Reads SEDACION by _ID and returns an empty string when the id has no row.
     */
    public String getSedacion(int tablanumero) {

        SQLiteDatabase db = getReadableDatabase();
        String TABLE_NAME = "Meridianos";
        String[] SEDACION = {"SEDACION"};
        String mSelectionClause = _ID + " ='" + tablanumero + "'";

        Cursor cursor = db.query(TABLE_NAME, SEDACION,
                mSelectionClause, null, null, null, null);
        // loop through cursor to get the data

        // loop through cursor to get the data
        StringBuffer buffer = new StringBuffer();
        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex("SEDACION")));

            } while (cursor.moveToNext());
            cursor.close();
        }
        db.close();
        return buffer.toString();
    }

    /**
     * Reads TONIFICACION by _ID, following the same open, query, join and close steps as
     * getSedacion.
     */
    public String getTonificacion(int tablanumero) {

        SQLiteDatabase db = getReadableDatabase();
        String TABLE_NAME = "Meridianos";
        String[] TONIFICACION = {"TONIFICACION"};
        String mSelectionClause = _ID + " ='" + tablanumero + "'";

        Cursor cursor = db.query(TABLE_NAME, TONIFICACION,
                mSelectionClause, null, null, null, null);
        // loop through cursor to get the data

        // loop through cursor to get the data
        StringBuffer buffer = new StringBuffer();
        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex("TONIFICACION")));

            } while (cursor.moveToNext());
            cursor.close();
        }
        db.close();
        return buffer.toString();
    }

    /**
     * Reads JINGWELL_WOOD by _ID. The id goes into the clause as a quoted literal, and no
     * selection arguments are bound.
     */
    public String getJingwellWood(int tablanumero) {

        SQLiteDatabase db = getReadableDatabase();
        String TABLE_NAME = "Meridianos";
        String[] JINGWELL_WOOD = {"JINGWELL_WOOD"};
        String mSelectionClause = _ID + " ='" + tablanumero + "'";

        Cursor cursor = db.query(TABLE_NAME, JINGWELL_WOOD,
                mSelectionClause, null, null, null, null);
        // loop through cursor to get the data

        // loop through cursor to get the data
        StringBuffer buffer = new StringBuffer();
        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex("JINGWELL_WOOD")));

            } while (cursor.moveToNext());
            cursor.close();
        }
        db.close();
        return buffer.toString();
    }

    /**
     * Reads YINGSPRING_FIRE by _ID. A NULL cell shows up in the result as the text null.
     */
    public String getYingspringFire(int tablanumero) {

        SQLiteDatabase db = getReadableDatabase();
        String TABLE_NAME = "Meridianos";
        String[] YINGSPRING_FIRE = {"YINGSPRING_FIRE"};
        String mSelectionClause = _ID + " ='" + tablanumero + "'";

        Cursor cursor = db.query(TABLE_NAME, YINGSPRING_FIRE,
                mSelectionClause, null, null, null, null);
        // loop through cursor to get the data

        // loop through cursor to get the data
        StringBuffer buffer = new StringBuffer();
        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex("YINGSPRING_FIRE")));

            } while (cursor.moveToNext());
            cursor.close();
        }
        db.close();
        return buffer.toString();
    }

    /**
     * Reads SHUSTREAM_EARTH by _ID and returns an empty string when no row has that id.
     */
    public String getShustreamEarth(int tablanumero) {

        SQLiteDatabase db = getReadableDatabase();
        String TABLE_NAME = "Meridianos";
        String[] SHUSTREAM_EARTH = {"SHUSTREAM_EARTH"};
        String mSelectionClause = _ID + " ='" + tablanumero + "'";

        Cursor cursor = db.query(TABLE_NAME, SHUSTREAM_EARTH,
                mSelectionClause, null, null, null, null);
        // loop through cursor to get the data

        // loop through cursor to get the data
        StringBuffer buffer = new StringBuffer();
        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex("SHUSTREAM_EARTH")));

            } while (cursor.moveToNext());
            cursor.close();
        }
        db.close();
        return buffer.toString();
    }

    /**
     * Reads JINGRIVER_METAL by _ID. Values from duplicate ids are joined with no separator.
     */
    public String getJingriverMetal(int tablanumero) {

        SQLiteDatabase db = getReadableDatabase();
        String TABLE_NAME = "Meridianos";
        String[] JINGRIVER_METAL = {"JINGRIVER_METAL"};
        String mSelectionClause = _ID + " ='" + tablanumero + "'";

        Cursor cursor = db.query(TABLE_NAME, JINGRIVER_METAL,
                mSelectionClause, null, null, null, null);
        // loop through cursor to get the data

        // loop through cursor to get the data
        StringBuffer buffer = new StringBuffer();
        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex("JINGRIVER_METAL")));

            } while (cursor.moveToNext());
            cursor.close();
        }
        db.close();
        return buffer.toString();
    }

    /**
     * Reads HESEA_WATER by _ID. The local array of the same name hides the field constant inside
     * this method.
     */
    public String getHeseaWater(int tablanumero) {

        SQLiteDatabase db = getReadableDatabase();
        String TABLE_NAME = "Meridianos";
        String[] HESEA_WATER = {"HESEA_WATER"};
        String mSelectionClause = _ID + " ='" + tablanumero + "'";

        Cursor cursor = db.query(TABLE_NAME, HESEA_WATER,
                mSelectionClause, null, null, null, null);
        // loop through cursor to get the data

        // loop through cursor to get the data
        StringBuffer buffer = new StringBuffer();
        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex("HESEA_WATER")));

            } while (cursor.moveToNext());
            cursor.close();
        }
        db.close();
        return buffer.toString();
    }

    /**
     * Reads JINGWELL_METAL by _ID, with the same steps as getJingwellWood but a different column.
     */
    public String getJingwellMetal(int tablanumero) {

        SQLiteDatabase db = getReadableDatabase();
        String TABLE_NAME = "Meridianos";
        String[] JINGWELL_METAL = {"JINGWELL_METAL"};
        String mSelectionClause = _ID + " ='" + tablanumero + "'";

        Cursor cursor = db.query(TABLE_NAME, JINGWELL_METAL,
                mSelectionClause, null, null, null, null);
        // loop through cursor to get the data

        // loop through cursor to get the data
        StringBuffer buffer = new StringBuffer();
        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex("JINGWELL_METAL")));

            } while (cursor.moveToNext());
            cursor.close();
        }
        db.close();
        return buffer.toString();
    }

    /**
     * Reads YINGSPRING_WATER by _ID and returns an empty string for an unknown id.
     */
    public String getYingspringWater(int tablanumero) {

        SQLiteDatabase db = getReadableDatabase();
        String TABLE_NAME = "Meridianos";
        String[] YINGSPRING_WATER = {"YINGSPRING_WATER"};
        String mSelectionClause = _ID + " ='" + tablanumero + "'";

        Cursor cursor = db.query(TABLE_NAME, YINGSPRING_WATER,
                mSelectionClause, null, null, null, null);
        // loop through cursor to get the data

        // loop through cursor to get the data
        StringBuffer buffer = new StringBuffer();
        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex("YINGSPRING_WATER")));

            } while (cursor.moveToNext());
            cursor.close();
        }
        db.close();
        return buffer.toString();
    }

    /**
     * Reads SHUSTREAM_WOOD by _ID. For tablanumero 20 the clause is _ID ='20'.
     */
    public String getShustreamWood(int tablanumero) {

        SQLiteDatabase db = getReadableDatabase();
        String TABLE_NAME = "Meridianos";
        String[] SHUSTREAM_WOOD = {"SHUSTREAM_WOOD"};
        String mSelectionClause = _ID + " ='" + tablanumero + "'";

        Cursor cursor = db.query(TABLE_NAME, SHUSTREAM_WOOD,
                mSelectionClause, null, null, null, null);
        // loop through cursor to get the data

        // loop through cursor to get the data
        StringBuffer buffer = new StringBuffer();
        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex("SHUSTREAM_WOOD")));

            } while (cursor.moveToNext());
            cursor.close();
        }
        db.close();
        return buffer.toString();
    }

    /**
     * Reads JINGRIVER_FIRE by _ID and returns the matching text, or an empty string when no row
     * matches.
     */
    public String getJingriverFire(int tablanumero) {

        SQLiteDatabase db = getReadableDatabase();
        String TABLE_NAME = "Meridianos";
        String[] JINGRIVER_FIRE = {"JINGRIVER_FIRE"};
        String mSelectionClause = _ID + " ='" + tablanumero + "'";

        Cursor cursor = db.query(TABLE_NAME, JINGRIVER_FIRE,
                mSelectionClause, null, null, null, null);
        // loop through cursor to get the data

        // loop through cursor to get the data
        StringBuffer buffer = new StringBuffer();
        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex("JINGRIVER_FIRE")));

            } while (cursor.moveToNext());
            cursor.close();
        }
        return buffer.toString();
    }

    /**
     * Reads HESEA_EARTH by _ID. A NULL cell appears as the text null, not as an empty string.
     */
    public String getHeseaEarth(int tablanumero) {

        SQLiteDatabase db = getReadableDatabase();
        String TABLE_NAME = "Meridianos";
        String[] HESEA_EARTH = {"HESEA_EARTH"};
        String mSelectionClause = _ID + " ='" + tablanumero + "'";

        Cursor cursor = db.query(TABLE_NAME, HESEA_EARTH,
                mSelectionClause, null, null, null, null);
        // loop through cursor to get the data

        // loop through cursor to get the data
        StringBuffer buffer = new StringBuffer();
        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex("HESEA_EARTH")));

            } while (cursor.moveToNext());
            cursor.close();
        }
        db.close();
        return buffer.toString();
    }

    /**
     * Reads LOWER_HE_SEA by _ID and returns an empty string when no row matches.
     */
    public String getLowerHeSea(int tablanumero) {

        SQLiteDatabase db = getReadableDatabase();
        String TABLE_NAME = "Meridianos";
        String[] LOWER_HE_SEA = {"LOWER_HE_SEA"};
        String mSelectionClause = _ID + " ='" + tablanumero + "'";

        Cursor cursor = db.query(TABLE_NAME, LOWER_HE_SEA,
                mSelectionClause, null, null, null, null);
        // loop through cursor to get the data

        // loop through cursor to get the data
        StringBuffer buffer = new StringBuffer();
        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex("LOWER_HE_SEA")));

            } while (cursor.moveToNext());
            cursor.close();
        }
        db.close();
        return buffer.toString();
    }

    /**
     * Reads XI_CLEFT by _ID. Values from more than one matching row are joined into one string.
     */
    public String getXiCleft(int tablanumero) {

        SQLiteDatabase db = getReadableDatabase();
        String TABLE_NAME = "Meridianos";
        String[] XI_CLEFT = {"XI_CLEFT"};
        String mSelectionClause = _ID + " ='" + tablanumero + "'";

        Cursor cursor = db.query(TABLE_NAME, XI_CLEFT,
                mSelectionClause, null, null, null, null);
        // loop through cursor to get the data

        // loop through cursor to get the data
        StringBuffer buffer = new StringBuffer();
        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex("XI_CLEFT")));

            } while (cursor.moveToNext());
            cursor.close();
        }
        db.close();
        return buffer.toString();
    }

    /**
     * Reads YUAN_SOURCE by _ID, following the same open, query, join and close steps as the
     * getters above.
     */
    public String getYuanSource(int tablanumero) {

        SQLiteDatabase db = getReadableDatabase();
        String TABLE_NAME = "Meridianos";
        String[] YUAN_SOURCE = {"YUAN_SOURCE"};
        String mSelectionClause = _ID + " ='" + tablanumero + "'";

        Cursor cursor = db.query(TABLE_NAME, YUAN_SOURCE,
                mSelectionClause, null, null, null, null);
        // loop through cursor to get the data

        // loop through cursor to get the data
        StringBuffer buffer = new StringBuffer();
        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex("YUAN_SOURCE")));

            } while (cursor.moveToNext());
            cursor.close();
        }
        db.close();
        return buffer.toString();
    }

    /**
     * Reads LUO_CONNECTING by _ID and returns an empty string for an id with no row.
     */
    public String getLuoConnecting(int tablanumero) {

        SQLiteDatabase db = getReadableDatabase();
        String TABLE_NAME = "Meridianos";
        String[] LUO_CONNECTING = {"LUO_CONNECTING"};
        String mSelectionClause = _ID + " ='" + tablanumero + "'";

        Cursor cursor = db.query(TABLE_NAME, LUO_CONNECTING,
                mSelectionClause, null, null, null, null);
        // loop through cursor to get the data

        // loop through cursor to get the data
        StringBuffer buffer = new StringBuffer();
        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex("LUO_CONNECTING")));

            } while (cursor.moveToNext());
            cursor.close();
        }
        db.close();
        return buffer.toString();
    }

    /**
     * Reads BACK_SHU by _ID. The projection is a one-element local array that hides the field of
     * the same name.
     */
    public String getBackShu(int tablanumero) {

        SQLiteDatabase db = getReadableDatabase();
        String TABLE_NAME = "Meridianos";
        String[] BACK_SHU = {"BACK_SHU"};
        String mSelectionClause = _ID + " ='" + tablanumero + "'";

        Cursor cursor = db.query(TABLE_NAME, BACK_SHU,
                mSelectionClause, null, null, null, null);
        // loop through cursor to get the data

        // loop through cursor to get the data
        StringBuffer buffer = new StringBuffer();
        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex("BACK_SHU")));

            } while (cursor.moveToNext());
            cursor.close();
        }
        db.close();
        return buffer.toString();
    }

    /**
     * Reads FRONT_MU by _ID and returns an empty string when no row matches.
     */
    public String getFrontMu(int tablanumero) {

        SQLiteDatabase db = getReadableDatabase();
        String TABLE_NAME = "Meridianos";
        String[] FRONT_MU = {"FRONT_MU"};
        String mSelectionClause = _ID + " ='" + tablanumero + "'";

        Cursor cursor = db.query(TABLE_NAME, FRONT_MU,
                mSelectionClause, null, null, null, null);
        // loop through cursor to get the data

        // loop through cursor to get the data
        StringBuffer buffer = new StringBuffer();
        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex("FRONT_MU")));

            } while (cursor.moveToNext());
            cursor.close();
        }
        db.close();
        return buffer.toString();
    }

    /**
     * Reads HUI_MEETING by _ID. The id is quoted in the clause, for example _ID ='8'.
     */
    public String getHuiMeeting(int tablanumero) {

        SQLiteDatabase db = getReadableDatabase();
        String TABLE_NAME = "Meridianos";
        String[] HUI_MEETING = {"HUI_MEETING"};
        String mSelectionClause = _ID + " ='" + tablanumero + "'";

        Cursor cursor = db.query(TABLE_NAME, HUI_MEETING,
                mSelectionClause, null, null, null, null);
        // loop through cursor to get the data

        // loop through cursor to get the data
        StringBuffer buffer = new StringBuffer();
        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex("HUI_MEETING")));

            } while (cursor.moveToNext());
            cursor.close();
        }
        db.close();
        return buffer.toString();
    }

    /**
     * Reads MASTER_COUPLED by _ID. Values from duplicate ids are joined with no separator.
     */
    public String getMasterCoupled(int tablanumero) {

        SQLiteDatabase db = getReadableDatabase();
        String TABLE_NAME = "Meridianos";
        String[] MASTER_COUPLED = {"MASTER_COUPLED"};
        String mSelectionClause = _ID + " ='" + tablanumero + "'";

        Cursor cursor = db.query(TABLE_NAME, MASTER_COUPLED,
                mSelectionClause, null, null, null, null);
        // loop through cursor to get the data

        // loop through cursor to get the data
        StringBuffer buffer = new StringBuffer();
        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex("MASTER_COUPLED")));

            } while (cursor.moveToNext());
            cursor.close();
        }
        db.close();
        return buffer.toString();
    }

    /**
     * Reads COMMAND by _ID and returns an empty string when the id is absent.
     */
    public String getCommand(int tablanumero) {

        SQLiteDatabase db = getReadableDatabase();
        String TABLE_NAME = "Meridianos";
        String[] COMMAND = {"COMMAND"};
        String mSelectionClause = _ID + " ='" + tablanumero + "'";

        Cursor cursor = db.query(TABLE_NAME, COMMAND,
                mSelectionClause, null, null, null, null);
        // loop through cursor to get the data

        // loop through cursor to get the data
        StringBuffer buffer = new StringBuffer();
        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex("COMMAND")));

            } while (cursor.moveToNext());
            cursor.close();
        }
        db.close();
        return buffer.toString();
    }

    /**
     * Reads FOUR_SEAS by _ID, with the same steps as the other single-column getters.
     */
    public String getFourSeas(int tablanumero) {

        SQLiteDatabase db = getReadableDatabase();
        String TABLE_NAME = "Meridianos";
        String[] FOUR_SEAS = {"FOUR_SEAS"};
        String mSelectionClause = _ID + " ='" + tablanumero + "'";

        Cursor cursor = db.query(TABLE_NAME, FOUR_SEAS,
                mSelectionClause, null, null, null, null);
        // loop through cursor to get the data

        // loop through cursor to get the data
        StringBuffer buffer = new StringBuffer();
        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex("FOUR_SEAS")));

            } while (cursor.moveToNext());
            cursor.close();
        }
        db.close();
        return buffer.toString();
    }

    /**
     * Reads WINDOW_SKY by _ID. A NULL value becomes the text null in the result.
     */
    public String getWindowSky(int tablanumero) {

        SQLiteDatabase db = getReadableDatabase();
        String TABLE_NAME = "Meridianos";
        String[] WINDOW_SKY = {"WINDOW_SKY"};
        String mSelectionClause = _ID + " ='" + tablanumero + "'";

        Cursor cursor = db.query(TABLE_NAME, WINDOW_SKY,
                mSelectionClause, null, null, null, null);
        // loop through cursor to get the data

        // loop through cursor to get the data
        StringBuffer buffer = new StringBuffer();
        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex("WINDOW_SKY")));

            } while (cursor.moveToNext());
            cursor.close();
        }
        db.close();
        return buffer.toString();
    }

    /**
     * Reads CROSS_LU by _ID. The CROSS_* getters that follow differ only in the column they read,
     * and each returns an empty string for an unknown id.
     */
    public String getCrossLu(int tablanumero) {

        SQLiteDatabase db = getReadableDatabase();
        String TABLE_NAME = "Meridianos";
        String[] CROSS_LU = {"CROSS_LU"};
        String mSelectionClause = _ID + " ='" + tablanumero + "'";

        Cursor cursor = db.query(TABLE_NAME, CROSS_LU,
                mSelectionClause, null, null, null, null);
        // loop through cursor to get the data

        // loop through cursor to get the data
        StringBuffer buffer = new StringBuffer();
        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex("CROSS_LU")));

            } while (cursor.moveToNext());
            cursor.close();
        }
        db.close();
        return buffer.toString();
    }

    /**
     * Reads CROSS_SP by _ID and returns the joined text of the matching rows.
     */
    public String getCrossSp(int tablanumero) {

        SQLiteDatabase db = getReadableDatabase();
        String TABLE_NAME = "Meridianos";
        String[] CROSS_SP = {"CROSS_SP"};
        String mSelectionClause = _ID + " ='" + tablanumero + "'";

        Cursor cursor = db.query(TABLE_NAME, CROSS_SP,
                mSelectionClause, null, null, null, null);
        // loop through cursor to get the data

        // loop through cursor to get the data
        StringBuffer buffer = new StringBuffer();
        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex("CROSS_SP")));

            } while (cursor.moveToNext());
            cursor.close();
        }
        db.close();
        return buffer.toString();
    }

    /**
     * Reads CROSS_ST by _ID. For tablanumero 45 the clause is _ID ='45'.
     */
    public String getCrossSt(int tablanumero) {

        SQLiteDatabase db = getReadableDatabase();
        String TABLE_NAME = "Meridianos";
        String[] CROSS_ST = {"CROSS_ST"};
        String mSelectionClause = _ID + " ='" + tablanumero + "'";

        Cursor cursor = db.query(TABLE_NAME, CROSS_ST,
                mSelectionClause, null, null, null, null);
        // loop through cursor to get the data

        // loop through cursor to get the data
        StringBuffer buffer = new StringBuffer();
        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex("CROSS_ST")));

            } while (cursor.moveToNext());
            cursor.close();
        }
        db.close();
        return buffer.toString();
    }

    /**
     * Reads CROSS_LI by _ID and returns an empty string when no row has that id.
     */
    public String getCrossLi(int tablanumero) {

        SQLiteDatabase db = getReadableDatabase();
        String TABLE_NAME = "Meridianos";
        String[] CROSS_LI = {"CROSS_LI"};
        String mSelectionClause = _ID + " ='" + tablanumero + "'";

        Cursor cursor = db.query(TABLE_NAME, CROSS_LI,
                mSelectionClause, null, null, null, null);
        // loop through cursor to get the data

        // loop through cursor to get the data
        StringBuffer buffer = new StringBuffer();
        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex("CROSS_LI")));

            } while (cursor.moveToNext());
            cursor.close();
        }
        db.close();
        return buffer.toString();
    }

    /**
     * Reads CROSS_SI by _ID. A NULL cell shows up as the text null.
     */
    public String getCrossSi(int tablanumero) {

        SQLiteDatabase db = getReadableDatabase();
        String TABLE_NAME = "Meridianos";
        String[] CROSS_SI = {"CROSS_SI"};
        String mSelectionClause = _ID + " ='" + tablanumero + "'";

        Cursor cursor = db.query(TABLE_NAME, CROSS_SI,
                mSelectionClause, null, null, null, null);
        // loop through cursor to get the data

        // loop through cursor to get the data
        StringBuffer buffer = new StringBuffer();
        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex("CROSS_SI")));

            } while (cursor.moveToNext());
            cursor.close();
        }
        db.close();
        return buffer.toString();
    }

    /**
     * Reads CROSS_KID by _ID, in the same way as the other CROSS_* getters.
     */
    public String getCrossKid(int tablanumero) {

        SQLiteDatabase db = getReadableDatabase();
        String TABLE_NAME = "Meridianos";
        String[] CROSS_KID = {"CROSS_KID"};
        String mSelectionClause = _ID + " ='" + tablanumero + "'";

        Cursor cursor = db.query(TABLE_NAME, CROSS_KID,
                mSelectionClause, null, null, null, null);
        // loop through cursor to get the data

        // loop through cursor to get the data
        StringBuffer buffer = new StringBuffer();
        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex("CROSS_KID")));

            } while (cursor.moveToNext());
            cursor.close();
        }
        db.close();
        return buffer.toString();
    }

    /**
     * Reads CROSS_UB by _ID. The local projection hides the CROSS_UB field inside this method.
     */
    public String getCrossUb(int tablanumero) {

        SQLiteDatabase db = getReadableDatabase();
        String TABLE_NAME = "Meridianos";
        String[] CROSS_UB = {"CROSS_UB"};
        String mSelectionClause = _ID + " ='" + tablanumero + "'";

        Cursor cursor = db.query(TABLE_NAME, CROSS_UB,
                mSelectionClause, null, null, null, null);
        // loop through cursor to get the data

        // loop through cursor to get the data
        StringBuffer buffer = new StringBuffer();
        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex("CROSS_UB")));

            } while (cursor.moveToNext());
            cursor.close();
        }
        db.close();
        return buffer.toString();
    }

    /**
     * Reads CROSS_P by _ID and returns an empty string when the id has no row.
     */
    public String getCrossP(int tablanumero) {

        SQLiteDatabase db = getReadableDatabase();
        String TABLE_NAME = "Meridianos";
        String[] CROSS_P = {"CROSS_P"};
        String mSelectionClause = _ID + " ='" + tablanumero + "'";

        Cursor cursor = db.query(TABLE_NAME, CROSS_P,
                mSelectionClause, null, null, null, null);
        // loop through cursor to get the data

        // loop through cursor to get the data
        StringBuffer buffer = new StringBuffer();
        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex("CROSS_P")));

            } while (cursor.moveToNext());
            cursor.close();
        }
        db.close();
        return buffer.toString();
    }

    /**
     * Reads CROSS_TH by _ID. Duplicate ids have their values joined with no separator.
     */
    public String getCrossTh(int tablanumero) {

        SQLiteDatabase db = getReadableDatabase();
        String TABLE_NAME = "Meridianos";
        String[] CROSS_TH = {"CROSS_TH"};
        String mSelectionClause = _ID + " ='" + tablanumero + "'";

        Cursor cursor = db.query(TABLE_NAME, CROSS_TH,
                mSelectionClause, null, null, null, null);
        // loop through cursor to get the data

        // loop through cursor to get the data
        StringBuffer buffer = new StringBuffer();
        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex("CROSS_TH")));

            } while (cursor.moveToNext());
            cursor.close();
        }
        db.close();
        return buffer.toString();
    }

    /**
     * Reads CROSS_BL by _ID, in the same way as the other CROSS_* getters.
     */
    public String getCrossBl(int tablanumero) {

        SQLiteDatabase db = getReadableDatabase();
        String TABLE_NAME = "Meridianos";
        String[] CROSS_BL = {"CROSS_BL"};
        String mSelectionClause = _ID + " ='" + tablanumero + "'";

        Cursor cursor = db.query(TABLE_NAME, CROSS_BL,
                mSelectionClause, null, null, null, null);
        // loop through cursor to get the data

        // loop through cursor to get the data
        StringBuffer buffer = new StringBuffer();
        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex("CROSS_BL")));

            } while (cursor.moveToNext());
            cursor.close();
        }
        db.close();
        return buffer.toString();
    }

    /**
     * Reads CROSS_LIV by _ID and returns an empty string when no row matches.
     */
    public String getCrossLiv(int tablanumero) {

        SQLiteDatabase db = getReadableDatabase();
        String TABLE_NAME = "Meridianos";
        String[] CROSS_LIV = {"CROSS_LIV"};
        String mSelectionClause = _ID + " ='" + tablanumero + "'";

        Cursor cursor = db.query(TABLE_NAME, CROSS_LIV,
                mSelectionClause, null, null, null, null);
        // loop through cursor to get the data

        // loop through cursor to get the data
        StringBuffer buffer = new StringBuffer();
        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex("CROSS_LIV")));

            } while (cursor.moveToNext());
            cursor.close();
        }
        db.close();
        return buffer.toString();
    }


    /**
     * Reads CROSS_DU_MAI by _ID. The id is spliced into the clause as a quoted literal.
     */
    public String getCrossDuMai(int tablanumero) {

        SQLiteDatabase db = getReadableDatabase();
        String TABLE_NAME = "Meridianos";
        String[] CROSS_DU_MAI = {"CROSS_DU_MAI"};
        String mSelectionClause = _ID + " ='" + tablanumero + "'";

        Cursor cursor = db.query(TABLE_NAME, CROSS_DU_MAI,
                mSelectionClause, null, null, null, null);
        // loop through cursor to get the data

        // loop through cursor to get the data
        StringBuffer buffer = new StringBuffer();
        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex("CROSS_DU_MAI")));

            } while (cursor.moveToNext());
            cursor.close();
        }
        db.close();
        return buffer.toString();
    }

    /**
     * Reads CROSS_REN_MAI by _ID and returns an empty string for an unknown id.
     */
    public String getCrossRenMai(int tablanumero) {

        SQLiteDatabase db = getReadableDatabase();
        String TABLE_NAME = "Meridianos";
        String[] CROSS_REN_MAI = {"CROSS_REN_MAI"};
        String mSelectionClause = _ID + " ='" + tablanumero + "'";

        Cursor cursor = db.query(TABLE_NAME, CROSS_REN_MAI,
                mSelectionClause, null, null, null, null);
        // loop through cursor to get the data

        // loop through cursor to get the data
        StringBuffer buffer = new StringBuffer();
        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex("CROSS_REN_MAI")));

            } while (cursor.moveToNext());
            cursor.close();
        }
        db.close();
        return buffer.toString();
    }

    /**
     * Reads PATOGENOS_EXOGENOS by _ID. A NULL cell shows up as the text null.
     */
    public String getPatogenosExogenos(int tablanumero) {

        SQLiteDatabase db = getReadableDatabase();
        String TABLE_NAME = "Meridianos";
        String[] PATOGENOS_EXOGENOS = {"PATOGENOS_EXOGENOS"};
        String mSelectionClause = _ID + " ='" + tablanumero + "'";

        Cursor cursor = db.query(TABLE_NAME, PATOGENOS_EXOGENOS,
                mSelectionClause, null, null, null, null);
        // loop through cursor to get the data

        // loop through cursor to get the data
        StringBuffer buffer = new StringBuffer();
        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex("PATOGENOS_EXOGENOS")));

            } while (cursor.moveToNext());
            cursor.close();
        }
        db.close();
        return buffer.toString();
    }

    /**
     * Reads NOMCHINO by _ID. The String overload further up finds the same column by PUNTO text.
     */
    public String getNomChino(int tablanumero) {

        SQLiteDatabase db = getReadableDatabase();
        String TABLE_NAME = "Meridianos";
        String[] NOMCHINO = {"NOMCHINO"};
        String mSelectionClause = _ID + " ='" + tablanumero + "'";

        Cursor cursor = db.query(TABLE_NAME, NOMCHINO,
                mSelectionClause, null, null, null, null);
        // loop through cursor to get the data

        // loop through cursor to get the data
        StringBuffer buffer = new StringBuffer();
        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex("NOMCHINO")));

            } while (cursor.moveToNext());
            cursor.close();
        }
        db.close();
        return buffer.toString();
    }

    /**
     * Reads NOM_IDIOMA for rows whose PUNTO equals the argument, using a bound parameter.
     */
    public String getNomIdioma(String tablanumero) {

        SQLiteDatabase db = getReadableDatabase();
        String TABLE_NAME = "Meridianos";
        String[] NOM_IDIOMA = {"NOM_IDIOMA"};
        String mSelectionClause = PUNTO + " = ?";

        Cursor cursor = db.query(TABLE_NAME, NOM_IDIOMA,
                mSelectionClause, new String[]{String.valueOf(tablanumero)}, null, null, null);
        // loop through cursor to get the data

        // loop through cursor to get the data
        StringBuffer buffer = new StringBuffer();
        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex("NOM_IDIOMA")));

            } while (cursor.moveToNext());
            cursor.close();
        }
        return buffer.toString();
    }


    /**
     * Reads NOM_IDIOMA by _ID and returns an empty string when no row matches.
     */
    public String getNomIdioma(int tablanumero) {

        SQLiteDatabase db = getReadableDatabase();
        String TABLE_NAME = "Meridianos";
        String[] NOM_IDIOMA = {"NOM_IDIOMA"};
        String mSelectionClause = _ID + " ='" + tablanumero + "'";

        Cursor cursor = db.query(TABLE_NAME, NOM_IDIOMA,
                mSelectionClause, null, null, null, null);
        // loop through cursor to get the data

        // loop through cursor to get the data
        StringBuffer buffer = new StringBuffer();
        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex("NOM_IDIOMA")));

            } while (cursor.moveToNext());
            cursor.close();
        }
        db.close();
        return buffer.toString();
    }


    /**
     * Reads ILUSTRA_PUNTO by _ID. Its result has the form of the key that getNombreImg,
     * getPunto(String), getPuntoImg and getNomChinoImg match against.
     */
    public String getIlustracion(int tablanumero) {

        SQLiteDatabase db= getReadableDatabase();
        // TABLA_NAME holds the same table name as the TABLE_NAME constant. Getters from here on
        // use this spelling for their local.
        String TABLA_NAME = "Meridianos";
        String[] ILUSTRA_PUNTO = {"ILUSTRA_PUNTO"};
        String mSelectionClause = _ID + " ='" + tablanumero + "'";

        Cursor cursor = db.query(TABLA_NAME, ILUSTRA_PUNTO, mSelectionClause, null, null, null, null);
        StringBuffer buffer = new StringBuffer();

        if (cursor.moveToFirst()){
        do {
            buffer.append(cursor.getString(cursor.getColumnIndex("ILUSTRA_PUNTO")));

        }while (cursor.moveToNext());
        cursor.close();
        }
        db.close();
        return buffer.toString();
    }


    /**
     * Reads RENDER_PUNTO by _ID, the int counterpart of getRender(String).
     */
    public String getRender(int tablanumero) {

        SQLiteDatabase db= getReadableDatabase();
        String TABLA_NAME = "Meridianos";
        String[] RENDER_PUNTO = {"RENDER_PUNTO"};
        String mSelectionClause = _ID + " ='" + tablanumero + "'";

        Cursor cursor = db.query(TABLA_NAME, RENDER_PUNTO, mSelectionClause, null, null, null, null);
        StringBuffer buffer = new StringBuffer();

        if (cursor.moveToFirst()){
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex("RENDER_PUNTO")));

            }while (cursor.moveToNext());
            cursor.close();
        }
        db.close();
        return buffer.toString();
    }

    /**
     * Reads TEXT_PUNTO by _ID. The query applies no language filter; the text comes from whichever
     * language file this helper was built with.
     */
    public String getTextoIdiomaES(int tablanumero) {

        SQLiteDatabase db= getReadableDatabase();
        String TABLA_NAME = "Meridianos";
        String[] TEXT_PUNTO = {"TEXT_PUNTO"};
        String mSelectionClause = _ID + " ='" + tablanumero + "'";

        Cursor cursor = db.query(TABLA_NAME, TEXT_PUNTO, mSelectionClause, null, null, null, null);
        StringBuffer buffer = new StringBuffer();

        if (cursor.moveToFirst()){
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex("TEXT_PUNTO")));

            }while (cursor.moveToNext());
            cursor.close();
        }
        db.close();
        return buffer.toString();
    }


    /**
     * Reads ILUSTRA_PUNTO for rows whose PUNTO equals the argument. The local array hides the
     * ILUSTRA_PUNTO field, while PUNTO in the clause is still the field.
     */
    public String getIlustracion(String tablanumero) {

        SQLiteDatabase db= getReadableDatabase();
        String TABLA_NAME = "Meridianos";
        String[] ILUSTRA_PUNTO = {"ILUSTRA_PUNTO"};
        String mSelectionClause = PUNTO + " = ?";

        Cursor cursor = db.query(TABLA_NAME, ILUSTRA_PUNTO, mSelectionClause, new String[]{String.valueOf(tablanumero)}, null, null, null);
        StringBuffer buffer = new StringBuffer();

        if (cursor.moveToFirst()){
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex("ILUSTRA_PUNTO")));

            }while (cursor.moveToNext());
            cursor.close();
        }
        db.close();
        return buffer.toString();
    }

    /**
     * Reads the ILUSTRACION column, not ILUSTRA_PUNTO, for the row with that _ID.
     */
    public String getImagen(int tablanumero) {

        SQLiteDatabase db= getReadableDatabase();
        String TABLA_NAME = "Meridianos";
        String[] ILUSTRACION = {"ILUSTRACION"};
        String mSelectionClause = _ID + " ='" + tablanumero + "'";

        Cursor cursor = db.query(TABLA_NAME, ILUSTRACION, mSelectionClause, null, null, null, null);
        StringBuffer buffer = new StringBuffer();

        if (cursor.moveToFirst()){
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex("ILUSTRACION")));

            }while (cursor.moveToNext());
            cursor.close();
        }
        db.close();
        return buffer.toString();
    }

    /**
     * Reads IMAGEN_MERIDIANO by _ID and returns an empty string when the id has no row.
     */
    public String getImagenMeridiano(int tablanumero) {

        SQLiteDatabase db= getReadableDatabase();
        String TABLA_NAME = "Meridianos";
        String[] IMAGEN_MERIDIANO = {"IMAGEN_MERIDIANO"};
        String mSelectionClause = _ID + " ='" + tablanumero + "'";

        Cursor cursor = db.query(TABLA_NAME, IMAGEN_MERIDIANO, mSelectionClause, null, null, null, null);
        StringBuffer buffer = new StringBuffer();

        if (cursor.moveToFirst()){
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex("IMAGEN_MERIDIANO")));

            }while (cursor.moveToNext());
            cursor.close();
        }
        db.close();
        return buffer.toString();
    }

    /**
     * Reads GRADO as an int by _ID. The result is 0 both when no row matches and when the cell is
     * NULL, because getInt returns 0 for NULL.
     */
    public int getGrado(int tablanumero) {

        SQLiteDatabase db= getReadableDatabase();
        String TABLA_NAME = "Meridianos";
        String[] GRADO = {"GRADO"};
        String mSelectionClause = _ID + " ='" + tablanumero + "'";

        Cursor cursor = db.query(TABLA_NAME, GRADO, mSelectionClause, null, null, null, null);
        int tableCount =0;

        if (cursor.moveToFirst()){
            do {
                // Overwritten on every row, so with duplicate ids the last one read wins.
                tableCount = cursor.getInt((cursor.getColumnIndex("GRADO")));
            }while (cursor.moveToNext());
            cursor.close();
        }

        db.close();
        return tableCount;
    }

    /**
     * Reads GRADO by PUNTO text. A key with no match returns 0, the same value as a stored 0.
     */
    public int getGrado(String tablanumero) {

        SQLiteDatabase db= getReadableDatabase();
        String TABLA_NAME = "Meridianos";
        String[] GRADO = {"GRADO"};
        String mSelectionClause = PUNTO + " = ?";

        Cursor cursor = db.query(TABLA_NAME, GRADO, mSelectionClause, new String[]{String.valueOf(tablanumero)}, null, null, null);
        int tableCount =0;

        if (cursor.moveToFirst()){
            do {
                tableCount = cursor.getInt((cursor.getColumnIndex("GRADO")));
            }while (cursor.moveToNext());
            cursor.close();
        }
        db.close();
        return tableCount;
    }

    /**
     * Reads PROFUNDIDAD as an int by _ID and returns 0 when no row matches.
     */
    public int getProfundidad(int tablanumero) {

        SQLiteDatabase db= getReadableDatabase();
        String TABLA_NAME = "Meridianos";
        String[] PROFUNDIDAD = {"PROFUNDIDAD"};
        String mSelectionClause = _ID + " ='" + tablanumero + "'";

        Cursor cursor = db.query(TABLA_NAME, PROFUNDIDAD, mSelectionClause, null, null, null, null);
        int tableCount =0;

        if (cursor.moveToFirst()){
            do {
                tableCount = cursor.getInt((cursor.getColumnIndex("PROFUNDIDAD")));
            }while (cursor.moveToNext());
            db.close();
            cursor.close();
        }

        return tableCount;
    }

    /**
     * Reads PROFUNDIDAD by PUNTO text. The last matching row gives the value, and no match gives
     * 0.
     */
    public int getProfundidad(String tablanumero) {

        SQLiteDatabase db= getReadableDatabase();
        String TABLA_NAME = "Meridianos";
        String[] PROFUNDIDAD = {"PROFUNDIDAD"};
        String mSelectionClause = PUNTO + " = ?";

        Cursor cursor = db.query(TABLA_NAME, PROFUNDIDAD, mSelectionClause, new String[]{String.valueOf(tablanumero)}, null, null, null);
        int tableCount =0;

        if (cursor.moveToFirst()){
            do {
                tableCount = cursor.getInt((cursor.getColumnIndex("PROFUNDIDAD")));
            }while (cursor.moveToNext());
            cursor.close();
        }

        db.close();
        return tableCount;
    }

    /**
     * Reads MOXA as an int by _ID. A missing row and a NULL cell both give 0.
     */
    public int getMoxa(int tablanumero) {

        SQLiteDatabase db= getReadableDatabase();
        String TABLA_NAME = "Meridianos";
        String[] MOXA = {"MOXA"};
        String mSelectionClause = _ID + " ='" + tablanumero + "'";

        Cursor cursor = db.query(TABLA_NAME, MOXA, mSelectionClause, null, null, null, null);
        int tableCount =0;

        if (cursor.moveToFirst()){
            do {
                tableCount = cursor.getInt((cursor.getColumnIndex("MOXA")));
            }while (cursor.moveToNext());
            cursor.close();
        }

        db.close();
        return tableCount;
    }

    /**
     * Reads MOXA by PUNTO text, with the key bound through the ? placeholder.
     */
    public int getMoxa(String tablanumero) {

        SQLiteDatabase db= getReadableDatabase();
        String TABLA_NAME = "Meridianos";
        String[] MOXA = {"MOXA"};
        String mSelectionClause = PUNTO + " = ?";

        Cursor cursor = db.query(TABLA_NAME, MOXA, mSelectionClause, new String[]{String.valueOf(tablanumero)}, null, null, null);
        int tableCount =0;

        if (cursor.moveToFirst()){
            do {
                tableCount = cursor.getInt((cursor.getColumnIndex("MOXA")));
            }while (cursor.moveToNext());
            cursor.close();
        }

        db.close();
        return tableCount;
    }

    /**
     * Reads VAC as an int by _ID and returns 0 when no row matches.
     */
    public int getVac(int tablanumero) {

        SQLiteDatabase db= getReadableDatabase();
        String TABLA_NAME = "Meridianos";
        String[] VAC = {"VAC"};
        String mSelectionClause = _ID + " ='" + tablanumero + "'";

        Cursor cursor = db.query(TABLA_NAME, VAC, mSelectionClause, null, null, null, null);
        int tableCount =0;

        if (cursor.moveToFirst()){
            do {
                tableCount = cursor.getInt((cursor.getColumnIndex("VAC")));
            }while (cursor.moveToNext());
            cursor.close();
        }

        db.close();
        return tableCount;
    }

    /**
     * Reads VAC by PUNTO text. Duplicate keys leave the value of the last row read.
     */
    public int getVac(String tablanumero) {

        SQLiteDatabase db= getReadableDatabase();
        String TABLA_NAME = "Meridianos";
        String[] VAC = {"VAC"};
        String mSelectionClause = PUNTO + " = ?";

        Cursor cursor = db.query(TABLA_NAME, VAC, mSelectionClause, new String[]{String.valueOf(tablanumero)}, null, null, null);
        int tableCount =0;

        if (cursor.moveToFirst()){
            do {
                tableCount = cursor.getInt((cursor.getColumnIndex("VAC")));
            }while (cursor.moveToNext());
            cursor.close();
        }

        db.close();
        return tableCount;
    }

    /**
     * Reads PRECAUCION_TEXT by _ID and returns an empty string for an unknown id.
     */
    public String getPrecaucionText(int tablanumero) {

        SQLiteDatabase db= getReadableDatabase();
        String TABLA_NAME = "Meridianos";
        String[] PRECAUCION_TEXT = {"PRECAUCION_TEXT"};
        String mSelectionClause = _ID + " ='" + tablanumero + "'";

        Cursor cursor = db.query(TABLA_NAME, PRECAUCION_TEXT, mSelectionClause, null, null, null, null);
        StringBuffer buffer = new StringBuffer();

        if (cursor.moveToFirst()){
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex("PRECAUCION_TEXT")));

            }while (cursor.moveToNext());
            cursor.close();
        }
        db.close();
        return buffer.toString();
    }


    /**
     * Reads PRECAUCION_TEXT by PUNTO text. Values from several matching rows are joined with no
     * separator.
     */
    public String getPrecaucionText(String tablanumero) {

        SQLiteDatabase db= getReadableDatabase();
        String TABLA_NAME = "Meridianos";
        String[] PRECAUCION_TEXT = {"PRECAUCION_TEXT"};
        String mSelectionClause = PUNTO + " = ?";

        Cursor cursor = db.query(TABLA_NAME, PRECAUCION_TEXT, mSelectionClause, new String[]{String.valueOf(tablanumero)}, null, null, null);
        StringBuffer buffer = new StringBuffer();

        if (cursor.moveToFirst()){
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex("PRECAUCION_TEXT")));

            }while (cursor.moveToNext());
            cursor.close();
        }
        db.close();
        return buffer.toString();
    }

    /**
     * Reads PRECAUCION_ICON as an int by _ID. A missing row and a NULL cell both give 0.
     */
    public int getPrecaucionIcon(int tablanumero) {

        SQLiteDatabase db= getReadableDatabase();
        String TABLA_NAME = "Meridianos";
        String[] PRECAUCION_ICON = {"PRECAUCION_ICON"};
        String mSelectionClause = _ID + " ='" + tablanumero + "'";

        Cursor cursor = db.query(TABLA_NAME, PRECAUCION_ICON, mSelectionClause, null, null, null, null);
        int tableCount =0;

        if (cursor.moveToFirst()){
            do {
                tableCount = cursor.getInt((cursor.getColumnIndex("PRECAUCION_ICON")));
            }while (cursor.moveToNext());
            cursor.close();
        }

        db.close();
        return tableCount;
    }

    /**
     * Reads PRECAUCION_ICON by PUNTO text. Each matching row overwrites the value, so the last one
     * is returned, or 0 when none matches.
     */
    public int getPrecaucionIcon(String tablanumero) {

        SQLiteDatabase db= getReadableDatabase();
        String TABLA_NAME = "Meridianos";
        String[] PRECAUCION_ICON = {"PRECAUCION_ICON"};
        String mSelectionClause = PUNTO + " = ?";

        Cursor cursor = db.query(TABLA_NAME, PRECAUCION_ICON, mSelectionClause, new String[]{String.valueOf(tablanumero)}, null, null, null);
        int tableCount =0;

        if (cursor.moveToFirst()){
            do {
                tableCount = cursor.getInt((cursor.getColumnIndex("PRECAUCION_ICON")));
            }while (cursor.moveToNext());
            cursor.close();
        }

        db.close();
        return tableCount;
    }

}
