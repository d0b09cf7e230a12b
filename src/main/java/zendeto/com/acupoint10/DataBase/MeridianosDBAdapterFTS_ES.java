/*
 * Serves read-only lookups against the single Meridianos table of a database that ships inside the
 * app and is copied to local storage by SQLiteAssetHelper. Each getter asks the helper for a
 * database handle and queries one column. It selects rows either by an int matched against _ID, or
 * by a string key matched against PUNTO or, for the Img-style lookups, against ILUSTRA_PUNTO. It
 * then folds the rows into a String or an int, and most getters close the handle before returning.
 * No state is shared between calls beyond the helper's cached handle, so getters can be called in
 * any order. String results join every matching row and are empty when nothing matches; int
 * results keep the last matching row's value and fall back to 0.
 */
package zendeto.com.acupoint10.DataBase;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class MeridianosDBAdapterFTS_ES extends SQLiteAssetHelper {
    /**
     * Asset file name the helper looks for under assets/databases and copies into app storage on
     * first open; the local copy uses the same name.
     */
    private static final String DATABASE_NAME_ES = "meridianos_app_17_es.db";
    /**
     * Raising this number makes the helper replace the local copy with the bundled asset on the
     * next open, because the constructor turns on forced upgrade.
     */
    private static final int DATABASE_VERSION = 1;
    /**
     * Every query in this class runs against this one table.
     */
    private static final String TABLE_NAME = "Meridianos";
    //CAMPOS
    private static final String _ID = "_ID";
    /**
     * Main string key: most key-based getters bind the caller's key against this column with a '?'
     * placeholder.
     */
    private static final String PUNTO = "PUNTO";
    private static final String MERIDIANO = "MERIDIANO";
    /**
     * Numeric form of the meridian value, read with getInt by getMeridianoInt.
     */
    private static final String MERIDIANO_INT = "MERIDIANO_INT";
    /**
     * GRADO, PROFUNDIDAD, MOXA and VAC are read with getInt, so each getter for them returns 0
     * when no row matches.
     */
    private static final String GRADO = "GRADO";
    private static final String PROFUNDIDAD = "PROFUNDIDAD";
    private static final String MOXA = "MOXA";
    private static final String VAC = "VAC";
    /**
     * Read by getPrecaucionText; kept apart from PRECAUCION, which getPrecaucion reads.
     */
    private static final String PRECAUCION_TEXT = "PRECAUCION_TEXT";
    /**
     * Read as an int by getPrecaucionIcon.
     */
    private static final String PRECAUCION_ICON = "PRECAUCION_ICON";
    private static final String IMAGEN_MERIDIANO = "IMAGEN_MERIDIANO";
    private static final String NOM_IDIOMA = "NOM_IDIOMA";
    private static final String NOMCHINO = "NOMCHINO";
    private static final String UBICACION = "UBICACION";
    private static final String USOS = "USOS";
    /**
     * Read by the getNaturaleza overloads; no getter here is named after this column.
     */
    private static final String CARACTERISTICAS = "CARACTERISTICAS";
    private static final String PRECAUCION = "PRECAUCION";
    private static final String SEDACION = "SEDACION";
    private static final String TONIFICACION = "TONIFICACION";
    /**
     * Read only by getImagen, not by getIlustracion.
     */
    private static final String ILUSTRACION = "ILUSTRACION";
    /**
     * Second lookup key: getNombreImg, getPuntoImg, getNomChinoImg and getPunto(String) match the
     * caller's key against this column, and both getIlustracion overloads return it.
     */
    private static final String ILUSTRA_PUNTO = "ILUSTRA_PUNTO";
    private static final String RENDER_PUNTO = "RENDER_PUNTO";
    private static final String NOMBRE = "NOMBRE";
    /**
     * Read by getTextoIdiomaES.
     */
    private static final String TEXT_PUNTO = "TEXT_PUNTO";
    /**
     * The ten element columns, from JINGWELL_WOOD to HESEA_EARTH, each have one _ID-keyed getter
     * and no PUNTO-keyed form.
     */
    private static final String JINGWELL_WOOD = "JINGWELL_WOOD";
    private static final String YINGSPRING_FIRE = "YINGSPRING_FIRE";
    private static final String SHUSTREAM_EARTH = "SHUSTREAM_EARTH";
    private static final String JINGRIVER_METAL = "JINGRIVER_METAL";
    private static final String HESEA_WATER = "HESEA_WATER";
    private static final String JINGWELL_METAL = "JINGWELL_METAL";
    private static final String YINGSPRING_WATER = "YINGSPRING_WATER";
    private static final String SHUSTREAM_WOOD = "SHUSTREAM_WOOD";
    private static final String JINGRIVER_FIRE = "JINGRIVER_FIRE";
    private static final String HESEA_EARTH = "HESEA_EARTH";
    private static final String LOWER_HE_SEA = "LOWER_HE_SEA";
    private static final String XI_CLEFT = "XI_CLEFT";
    private static final String YUAN_SOURCE = "YUAN_SOURCE";
    private static final String LUO_CONNECTING = "LUO_CONNECTING";
    private static final String BACK_SHU = "BACK_SHU";
    private static final String FRONT_MU = "FRONT_MU";
    private static final String HUI_MEETING = "HUI_MEETING";
    private static final String MASTER_COUPLED = "MASTER_COUPLED";
    private static final String COMMAND = "COMMAND";
    private static final String FOUR_SEAS = "FOUR_SEAS";
    private static final String WINDOW_SKY = "WINDOW_SKY";
    /**
     * The CROSS_ columns each have one _ID-keyed getter returning the stored text.
     */
    private static final String CROSS_LU = "CROSS_LU";
    private static final String CROSS_SP = "CROSS_SP";
    private static final String CROSS_ST = "CROSS_ST";
    private static final String CROSS_LI = "CROSS_LI";
    private static final String CROSS_SI = "CROSS_SI";
    private static final String CROSS_KID = "CROSS_KID";
    private static final String CROSS_UB = "CROSS_UB";
    private static final String CROSS_P = "CROSS_P";
    private static final String CROSS_TH = "CROSS_TH";
    private static final String CROSS_BL = "CROSS_BL";
    private static final String CROSS_LIV = "CROSS_LIV";
    private static final String CROSS_DU_MAI = "CROSS_DU_MAI";
    private static final String CROSS_REN_MAI = "CROSS_REN_MAI";
    private static final String PATOGENOS_EXOGENOS = "PATOGENOS_EXOGENOS";

    /**
     * Passes a null CursorFactory, so the default cursors are used. setForcedUpgrade makes a
     * version bump overwrite the local database with the asset instead of running upgrade scripts,
     * and it is set before any handle is opened.
     */
    public MeridianosDBAdapterFTS_ES(Context context) {
        super(context, DATABASE_NAME_ES, null, DATABASE_VERSION);
        setForcedUpgrade();
    }

    /**
     * Returns the table's row count, computed just as getCount does. queryNumEntries gives a long,
     * which is turned into text and parsed back, so 361 rows give "361" and then 361. A count
     * above Integer.MAX_VALUE would make parseInt throw NumberFormatException.
     */
    public int getId() {
        SQLiteDatabase db = getReadableDatabase();
        String count = String.valueOf(DatabaseUtils.queryNumEntries(db, TABLE_NAME));
        db.close();
        int a = Integer.parseInt(count);
        return a;
    }

    /**
     * Counts every row with no filter, so an empty table returns 0. The handle is closed before
     * the long result is narrowed to int through the String round trip.
     */
    public int getCount() {
        SQLiteDatabase db = getReadableDatabase();
        String count = String.valueOf(DatabaseUtils.queryNumEntries(db, TABLE_NAME));
        db.close();
        int a = Integer.parseInt(count);
        return a;
    }

    /**
     * Builds a newline-separated dump of the rows whose _ID equals id, passing id as a bound
     * argument rather than as part of the SQL text. When no database handle or cursor is obtained,
     * the empty builder is returned unchanged.
     */
    public StringBuilder getRow(int id)
    {
        SQLiteDatabase database = getWritableDatabase();
        Cursor c = null;
        StringBuilder s = new StringBuilder();
        // SELECT * makes column positions follow the table's own definition, so the positions the
        // loop below visits depend on the table's column order.
        if(database!=null) c = database.rawQuery("Select * FROM "+TABLE_NAME+" WHERE "+_ID+" =?", new String[]{String.valueOf(id)});
        if ( c == null) {
            return s;
        }
        if (c.moveToFirst()) {
            do {
                // Only positions 0 through 5 are visited for each row; later columns never reach
                // the output.
                for (int i = 0; i < 6; i++) {
                    switch (c.getType(i)) {
                        case Cursor.FIELD_TYPE_NULL:
                            s.append(c.getInt(i)+ "\n").toString();
                            break;
                        case Cursor.FIELD_TYPE_INTEGER:
                            s.append(c.getString(i) + "\n");
                            break;
                    }
                }
            } while (c.moveToNext());
            c.close();
        }
        if(database!=null) database.close();
        return s;
    }

    /**
     * Returns PUNTO for the row with this _ID. The id is written into the WHERE text as a quoted
     * literal, so id 7 becomes _ID ='7', and the match relies on SQLite comparing that text with
     * the stored _ID. Several matching rows are joined with no separator; no match gives "".
     */
    public String getPunto(int id){
        SQLiteDatabase database = getReadableDatabase();
        Cursor columns = database.query(TABLE_NAME, new String[]{PUNTO}, _ID+ " ='" + id + "'", null, null, null, null);
        StringBuffer sb = new StringBuffer();
        if (columns.moveToFirst()) {
            while (!columns.isAfterLast()) {
                // getString yields null for a NULL cell, and StringBuffer.append(String) writes
                // null as the four letters "null", so a NULL value comes back as "null" rather
                // than as "".
                sb.append(columns.getString(columns.getColumnIndex(PUNTO)));
                columns.moveToNext();
            }
            columns.close();
        }
        // Closing the handle drops the helper's cached connection, so the next getter call reopens
        // the database file.
        database.close();
        return sb.toString();
    }

    /**
     * Same _ID-keyed pattern as getPunto(int), but reads MERIDIANO. Rows are joined, no match
     * gives "", and a NULL cell gives "null".
     */
    public String getMeridiano(int id){
        SQLiteDatabase database = getReadableDatabase();
        Cursor columns = database.query(TABLE_NAME, new String[]{MERIDIANO}, _ID+ " ='" + id + "'", null, null, null, null);
        StringBuffer sb = new StringBuffer();
        if (columns.moveToFirst()) {
            while (!columns.isAfterLast()) {
                sb.append(columns.getString(columns.getColumnIndex(MERIDIANO)));
                columns.moveToNext();
            }
            columns.close();
        }
        database.close();
        return sb.toString();
    }

    /**
     * Integer counterpart of getMeridiano. Each matching row overwrites number, so the last row
     * wins: rows holding 3 and then 5 return 5. No match leaves the default 0, which a caller
     * cannot tell apart from a stored 0.
     */
    public int getMeridianoInt(int id){
        SQLiteDatabase database = getReadableDatabase();
        Cursor columns = database.query(TABLE_NAME, new String[]{MERIDIANO_INT}, _ID+ " ='" + id + "'", null, null, null, null);
        int number = 0;
        if (columns.moveToFirst()) {
            while (!columns.isAfterLast()) {
                number = columns.getInt(columns.getColumnIndex(MERIDIANO_INT));
                columns.moveToNext();
            }
            columns.close();
        }
        database.close();
        return number;
    }

    /**
     * Projects NOMBRE and PUNTO but reads only NOMBRE. The column is found by name with
     * getColumnIndex, so the extra column does not shift it. The id goes into the WHERE text as a
     * quoted literal.
     */
    public String getNombre(int id) {
        SQLiteDatabase database = getReadableDatabase();
        Cursor columns = database.query(TABLE_NAME, new String[]{NOMBRE, PUNTO}, _ID + " ='" + id + "'", null, null, null, null);
        StringBuffer sb = new StringBuffer();
        if (columns.moveToFirst()) {
            while (!columns.isAfterLast()) {
                sb.append(columns.getString(columns.getColumnIndex(NOMBRE)));
                columns.moveToNext();
            }
            columns.close();
        }
        database.close();
        return sb.toString();
    }

    /**
     * Finds NOMBRE by matching key against PUNTO with a bound '?' argument, so quotes in the key
     * need no escaping. String.valueOf leaves a non-null key as it is and turns a null key into
     * the text "null".
     */
    public String getNombre(String key) {
        SQLiteDatabase database = getReadableDatabase();
        Cursor columns = database.query(TABLE_NAME, new String[]{NOMBRE, PUNTO}, PUNTO + " =?", new String[]{String.valueOf(key)}, null, null, null);
        StringBuffer sb = new StringBuffer();
        if (columns.moveToFirst()) {
            while (!columns.isAfterLast()) {
                sb.append(columns.getString(columns.getColumnIndex(NOMBRE)));
                columns.moveToNext();
            }
            columns.close();
        }
        database.close();
        return sb.toString();
    }

    /**
     * Returns RENDER_PUNTO for the row whose PUNTO equals key. The int overload further down reads
     * the same column by _ID instead.
     */
    public String getRender(String key) {
        SQLiteDatabase database = getReadableDatabase();
        Cursor columns = database.query(TABLE_NAME, new String[]{RENDER_PUNTO}, PUNTO + " =?", new String[]{String.valueOf(key)}, null, null, null);
        StringBuffer sb = new StringBuffer();
        if (columns.moveToFirst()) {
            while (!columns.isAfterLast()) {
                sb.append(columns.getString(columns.getColumnIndex(RENDER_PUNTO)));
                columns.moveToNext();
            }
            columns.close();
        }
        database.close();
        return sb.toString();
    }

    /**
     * Unlike getNombre(String), this matches key against ILUSTRA_PUNTO, so a caller holding an
     * illustration key gets NOMBRE without first resolving the PUNTO.
     */
    public String getNombreImg(String key) {
        SQLiteDatabase database = getReadableDatabase();
        Cursor columns = database.query(TABLE_NAME, new String[]{NOMBRE}, ILUSTRA_PUNTO + " =?", new String[]{String.valueOf(key)}, null, null, null);
        StringBuffer sb = new StringBuffer();
        if (columns.moveToFirst()) {
            while (!columns.isAfterLast()) {
                sb.append(columns.getString(columns.getColumnIndex(NOMBRE)));
                columns.moveToNext();
            }
            columns.close();
        }
        database.close();
        return sb.toString();
    }

    /**
     * Filters on ILUSTRA_PUNTO, not PUNTO, so it turns an illustration key into its PUNTO. It runs
     * the same query as getPuntoImg, so both return equal results for the same key.
     */
    public String getPunto(String key){
        SQLiteDatabase database = getReadableDatabase();
        Cursor columns = database.query(TABLE_NAME, new String[]{PUNTO}, ILUSTRA_PUNTO+ " =?", new String[]{String.valueOf(key)}, null, null, null);
        StringBuffer sb = new StringBuffer();
        if (columns.moveToFirst()) {
            while (!columns.isAfterLast()) {
                sb.append(columns.getString(columns.getColumnIndex(PUNTO)));
                columns.moveToNext();
            }
            columns.close();
        }
        database.close();
        return sb.toString();
    }

    /**
     * Maps an ILUSTRA_PUNTO value to PUNTO through a bound argument. Rows sharing one illustration
     * key have their PUNTO values run together, so "A" and "B" give "AB".
     */
    public String getPuntoImg(String key){
        SQLiteDatabase database = getReadableDatabase();
        Cursor columns = database.query(TABLE_NAME, new String[]{PUNTO}, ILUSTRA_PUNTO+ " =?", new String[]{String.valueOf(key)}, null, null, null);
        StringBuffer sb = new StringBuffer();
        if (columns.moveToFirst()) {
            while (!columns.isAfterLast()) {
                sb.append(columns.getString(columns.getColumnIndex(PUNTO)));
                columns.moveToNext();
            }
            columns.close();
        }
        database.close();
        return sb.toString();
    }

    /**
     * Returns NOMCHINO for the row whose PUNTO equals key. getNomChinoImg reads the same column
     * through ILUSTRA_PUNTO, and getNomChino(int) reads it through _ID.
     */
    public String getNomChino(String key){
        SQLiteDatabase database = getReadableDatabase();
        Cursor columns = database.query(TABLE_NAME, new String[]{NOMCHINO}, PUNTO+ " =?", new String[]{String.valueOf(key)}, null, null, null);
        StringBuffer sb = new StringBuffer();
        if (columns.moveToFirst()) {
            while (!columns.isAfterLast()) {
                sb.append(columns.getString(columns.getColumnIndex(NOMCHINO)));
                columns.moveToNext();
            }
            columns.close();
        }
        database.close();
        return sb.toString();
    }

    /**
     * Reads NOMCHINO by matching key against ILUSTRA_PUNTO. A key found in PUNTO but not in
     * ILUSTRA_PUNTO returns "" here, even when getNomChino(String) finds it.
     */
    public String getNomChinoImg(String key){
        SQLiteDatabase database = getReadableDatabase();
        Cursor columns = database.query(TABLE_NAME, new String[]{NOMCHINO}, ILUSTRA_PUNTO+ " =?", new String[]{String.valueOf(key)}, null, null, null);
        StringBuffer sb = new StringBuffer();
        if (columns.moveToFirst()) {
            while (!columns.isAfterLast()) {
                sb.append(columns.getString(columns.getColumnIndex(NOMCHINO)));
                columns.moveToNext();
            }
            columns.close();
        }
        database.close();
        return sb.toString();
    }

    /**
     * Returns UBICACION for the given _ID, written into the query text as a quoted literal. A
     * missing row yields "" and a NULL cell yields "null".
     */
    public String getUbicacion (int id) {
        SQLiteDatabase database = getReadableDatabase();
        Cursor columns = database.query(TABLE_NAME, new String[]{UBICACION}, _ID + " ='" + id + "'", null, null, null, null);
        StringBuffer sb = new StringBuffer();
        if (columns.moveToFirst()) {
            while (!columns.isAfterLast()) {
                sb.append(columns.getString(columns.getColumnIndex(UBICACION)));
                columns.moveToNext();
            }
            columns.close();
        }
        database.close();
        return sb.toString();
    }

    /**
     * PUNTO-keyed form of getUbicacion with a bound argument. Several rows sharing one PUNTO have
     * their UBICACION texts joined without a separator.
     */
    public String getUbicacion (String key) {
        SQLiteDatabase database = getReadableDatabase();
        Cursor columns = database.query(TABLE_NAME, new String[]{UBICACION}, PUNTO + " =?", new String[]{String.valueOf(key)}, null, null, null);
        StringBuffer sb = new StringBuffer();
        if (columns.moveToFirst()) {
            while (!columns.isAfterLast()) {
                sb.append(columns.getString(columns.getColumnIndex(UBICACION)));
                columns.moveToNext();
            }
            columns.close();
        }
        database.close();
        return sb.toString();
    }

    /**
     * Returns USOS for the given _ID. Only the id overload builds the WHERE clause by string
     * concatenation; the String overload binds its key.
     */
    public String getUsos (int id){
        SQLiteDatabase database = getReadableDatabase();
        Cursor columns = database.query(TABLE_NAME, new String[]{USOS}, _ID+ " ='" + id + "'", null, null, null, null);
        StringBuffer sb = new StringBuffer();
        if (columns.moveToFirst()) {
            while (!columns.isAfterLast()) {
                sb.append(columns.getString(columns.getColumnIndex(USOS)));
                columns.moveToNext();
            }
            columns.close();
        }
        database.close();
        return sb.toString();
    }

    /**
     * Returns USOS for the row whose PUNTO equals key. An empty-string key only matches rows whose
     * PUNTO is literally empty, so it normally returns "".
     */
    public String getUsos (String key){
        SQLiteDatabase database = getReadableDatabase();
        Cursor columns = database.query(TABLE_NAME, new String[]{USOS}, PUNTO+ " =?", new String[]{String.valueOf(key)}, null, null, null);
        StringBuffer sb = new StringBuffer();
        if (columns.moveToFirst()) {
            while (!columns.isAfterLast()) {
                sb.append(columns.getString(columns.getColumnIndex(USOS)));
                columns.moveToNext();
            }
            columns.close();
        }
        database.close();
        return sb.toString();
    }
    /**
     * Reads the CARACTERISTICAS column for the given _ID; the column is reached through this
     * method name rather than one of its own.
     */
    public String getNaturaleza (int id){
        SQLiteDatabase database = getReadableDatabase();
        Cursor columns = database.query(TABLE_NAME, new String[]{CARACTERISTICAS}, _ID+ " ='" + id + "'", null, null, null, null);
        StringBuffer sb = new StringBuffer();
        if (columns.moveToFirst()) {
            while (!columns.isAfterLast()) {
                sb.append(columns.getString(columns.getColumnIndex(CARACTERISTICAS)));
                columns.moveToNext();
            }
            columns.close();
        }
        database.close();
        return sb.toString();
    }

    /**
     * PUNTO-keyed form of getNaturaleza, reading CARACTERISTICAS through a bound argument. No
     * match gives "".
     */
    public String getNaturaleza (String key){
        SQLiteDatabase database = getReadableDatabase();
        Cursor columns = database.query(TABLE_NAME, new String[]{CARACTERISTICAS}, PUNTO+ " =?", new String[]{String.valueOf(key)}, null, null, null);
        StringBuffer sb = new StringBuffer();
        if (columns.moveToFirst()) {
            while (!columns.isAfterLast()) {
                sb.append(columns.getString(columns.getColumnIndex(CARACTERISTICAS)));
                columns.moveToNext();
            }
            columns.close();
        }
        database.close();
        return sb.toString();
    }

    /**
     * Reads PRECAUCION by _ID. This is a different column from PRECAUCION_TEXT, which
     * getPrecaucionText reads, so the two can hold different text for the same row.
     */
    public String getPrecaucion (int id){
        SQLiteDatabase database = getReadableDatabase();
        Cursor columns = database.query(TABLE_NAME, new String[]{PRECAUCION}, _ID+ " ='" + id + "'", null, null, null, null);
        StringBuffer sb = new StringBuffer();
        if (columns.moveToFirst()) {
            while (!columns.isAfterLast()) {
                sb.append(columns.getString(columns.getColumnIndex(PRECAUCION)));
                columns.moveToNext();
            }
            columns.close();
        }
        database.close();
        return sb.toString();
    }

    /**
     * Returns SEDACION for the given _ID. There is no PUNTO-keyed overload, so a caller holding
     * only a point key must first find its numeric id some other way.
     */
    public String getSedacion (int id){
        SQLiteDatabase database = getReadableDatabase();
        Cursor columns = database.query(TABLE_NAME, new String[]{SEDACION}, _ID+ " ='" + id + "'", null, null, null, null);
        StringBuffer sb = new StringBuffer();
        if (columns.moveToFirst()) {
            while (!columns.isAfterLast()) {
                sb.append(columns.getString(columns.getColumnIndex(SEDACION)));
                columns.moveToNext();
            }
            columns.close();
        }
        database.close();
        return sb.toString();
    }

    /**
     * Returns TONIFICACION for the given _ID, with the same empty-on-miss and "null"-on-NULL
     * results as the other string getters.
     */
    public String getTonificacion (int id){
        SQLiteDatabase database = getReadableDatabase();
        Cursor columns = database.query(TABLE_NAME, new String[]{TONIFICACION}, _ID+ " ='" + id + "'", null, null, null, null);
        StringBuffer sb = new StringBuffer();
        if (columns.moveToFirst()) {
            while (!columns.isAfterLast()) {
                sb.append(columns.getString(columns.getColumnIndex(TONIFICACION)));
                columns.moveToNext();
            }
            columns.close();
        }
        database.close();
        return sb.toString();
    }

    /**
     * First of the ten element getters: reads JINGWELL_WOOD for the row with this _ID and returns
     * "" when no row has that id.
     */
    public String getJingwellWood (int id){
        SQLiteDatabase database = getReadableDatabase();
        Cursor columns = database.query(TABLE_NAME, new String[]{JINGWELL_WOOD}, _ID+ " ='" + id + "'", null, null, null, null);
        StringBuffer sb = new StringBuffer();
        if (columns.moveToFirst()) {
            while (!columns.isAfterLast()) {
                sb.append(columns.getString(columns.getColumnIndex(JINGWELL_WOOD)));
                columns.moveToNext();
            }
            columns.close();
        }
        database.close();
        return sb.toString();
    }

    /**
     * Reads YINGSPRING_FIRE for the given _ID. Duplicate ids, if present, would have their values
     * joined into one string.
     */
    public String getYingspringFire (int id){
        SQLiteDatabase database = getReadableDatabase();
        Cursor columns = database.query(TABLE_NAME, new String[]{YINGSPRING_FIRE}, _ID+ " ='" + id + "'", null, null, null, null);
        StringBuffer sb = new StringBuffer();
        if (columns.moveToFirst()) {
            while (!columns.isAfterLast()) {
                sb.append(columns.getString(columns.getColumnIndex(YINGSPRING_FIRE)));
                columns.moveToNext();
            }
            columns.close();
        }
        database.close();
        return sb.toString();
    }

    /**
     * Reads SHUSTREAM_EARTH for the given _ID. The id is inlined as '<id>' in the WHERE text, so
     * negative ids such as -1 are sent as '-1'.
     */
    public String getShustreamEarth (int id){
        SQLiteDatabase database = getReadableDatabase();
        Cursor columns = database.query(TABLE_NAME, new String[]{SHUSTREAM_EARTH}, _ID+ " ='" + id + "'", null, null, null, null);
        StringBuffer sb = new StringBuffer();
        if (columns.moveToFirst()) {
            while (!columns.isAfterLast()) {
                sb.append(columns.getString(columns.getColumnIndex(SHUSTREAM_EARTH)));
                columns.moveToNext();
            }
            columns.close();
        }
        database.close();
        return sb.toString();
    }

    /**
     * Reads JINGRIVER_METAL for the given _ID through the same single-column query and
     * concatenating loop as its neighbours.
     */
    public String getJingriverMetal (int id){
        SQLiteDatabase database = getReadableDatabase();
        Cursor columns = database.query(TABLE_NAME, new String[]{JINGRIVER_METAL}, _ID+ " ='" + id + "'", null, null, null, null);
        StringBuffer sb = new StringBuffer();
        if (columns.moveToFirst()) {
            while (!columns.isAfterLast()) {
                sb.append(columns.getString(columns.getColumnIndex(JINGRIVER_METAL)));
                columns.moveToNext();
            }
            columns.close();
        }
        database.close();
        return sb.toString();
    }

    /**
     * Reads HESEA_WATER for the given _ID; an absent row and an empty stored value both return "".
     */
    public String getHeseaWater (int id){
        SQLiteDatabase database = getReadableDatabase();
        Cursor columns = database.query(TABLE_NAME, new String[]{HESEA_WATER}, _ID+ " ='" + id + "'", null, null, null, null);
        StringBuffer sb = new StringBuffer();
        if (columns.moveToFirst()) {
            while (!columns.isAfterLast()) {
                sb.append(columns.getString(columns.getColumnIndex(HESEA_WATER)));
                columns.moveToNext();
            }
            columns.close();
        }
        database.close();
        return sb.toString();
    }

    /**
     * Reads JINGWELL_METAL for the given _ID. It pairs with getJingwellWood only in naming; each
     * reads its own column independently.
     */
    public String getJingwellMetal (int id){
        SQLiteDatabase database = getReadableDatabase();
        Cursor columns = database.query(TABLE_NAME, new String[]{JINGWELL_METAL}, _ID+ " ='" + id + "'", null, null, null, null);
        StringBuffer sb = new StringBuffer();
        if (columns.moveToFirst()) {
            while (!columns.isAfterLast()) {
                sb.append(columns.getString(columns.getColumnIndex(JINGWELL_METAL)));
                columns.moveToNext();
            }
            columns.close();
        }
        database.close();
        return sb.toString();
    }

    /**
     * Reads YINGSPRING_WATER for the given _ID and returns a NULL cell as the text "null".
     */
    public String getYingspringWater (int id){
        SQLiteDatabase database = getReadableDatabase();
        Cursor columns = database.query(TABLE_NAME, new String[]{YINGSPRING_WATER}, _ID+ " ='" + id + "'", null, null, null, null);
        StringBuffer sb = new StringBuffer();
        if (columns.moveToFirst()) {
            while (!columns.isAfterLast()) {
                sb.append(columns.getString(columns.getColumnIndex(YINGSPRING_WATER)));
                columns.moveToNext();
            }
            columns.close();
        }
        database.close();
        return sb.toString();
    }

    /**
     * Reads SHUSTREAM_WOOD for the given _ID; the result is whatever text the asset database
     * stores, with no trimming or formatting.
     */
    public String getShustreamWood (int id){
        SQLiteDatabase database = getReadableDatabase();
        Cursor columns = database.query(TABLE_NAME, new String[]{SHUSTREAM_WOOD}, _ID+ " ='" + id + "'", null, null, null, null);
        StringBuffer sb = new StringBuffer();
        if (columns.moveToFirst()) {
            while (!columns.isAfterLast()) {
                sb.append(columns.getString(columns.getColumnIndex(SHUSTREAM_WOOD)));
                columns.moveToNext();
            }
            columns.close();
        }
        database.close();
        return sb.toString();
    }

    /**
     * Reads JINGRIVER_FIRE for the given _ID. Like the other element getters it has no PUNTO-keyed
     * overload, so callers must hold the numeric id.
     */
    public String getJingriverFire (int id){
        SQLiteDatabase database = getReadableDatabase();
        Cursor columns = database.query(TABLE_NAME, new String[]{JINGRIVER_FIRE}, _ID+ " ='" + id + "'", null, null, null, null);
        StringBuffer sb = new StringBuffer();
        if (columns.moveToFirst()) {
            while (!columns.isAfterLast()) {
                sb.append(columns.getString(columns.getColumnIndex(JINGRIVER_FIRE)));
                columns.moveToNext();
            }
            columns.close();
        }
        return sb.toString();
    }

    /**
     * Last of the ten element getters: reads HESEA_EARTH for the given _ID, and no match gives "".
     */
    public String getHeseaEarth (int id){
        SQLiteDatabase database = getReadableDatabase();
        Cursor columns = database.query(TABLE_NAME, new String[]{HESEA_EARTH}, _ID+ " ='" + id + "'", null, null, null, null);
        StringBuffer sb = new StringBuffer();
        if (columns.moveToFirst()) {
            while (!columns.isAfterLast()) {
                sb.append(columns.getString(columns.getColumnIndex(HESEA_EARTH)));
                columns.moveToNext();
            }
            columns.close();
        }
        database.close();
        return sb.toString();
    }

    /**
     * Reads LOWER_HE_SEA for the given _ID, returning the stored text joined across matching rows.
     */
    public String getLowerHeSea (int id){
        SQLiteDatabase database = getReadableDatabase();
        Cursor columns = database.query(TABLE_NAME, new String[]{LOWER_HE_SEA}, _ID+ " ='" + id + "'", null, null, null, null);
        StringBuffer sb = new StringBuffer();
        if (columns.moveToFirst()) {
            while (!columns.isAfterLast()) {
                sb.append(columns.getString(columns.getColumnIndex(LOWER_HE_SEA)));
                columns.moveToNext();
            }
            columns.close();
        }
        database.close();
        return sb.toString();
    }

    /**
     * Reads XI_CLEFT for the given _ID; a NULL cell becomes "null", so callers testing for absence
     * should check for that text as well as "".
     */
    public String getXiCleft (int id){
        SQLiteDatabase database = getReadableDatabase();
        Cursor columns = database.query(TABLE_NAME, new String[]{XI_CLEFT}, _ID+ " ='" + id + "'", null, null, null, null);
        StringBuffer sb = new StringBuffer();
        if (columns.moveToFirst()) {
            while (!columns.isAfterLast()) {
                sb.append(columns.getString(columns.getColumnIndex(XI_CLEFT)));
                columns.moveToNext();
            }
            columns.close();
        }
        database.close();
        return sb.toString();
    }

    /**
     * Reads YUAN_SOURCE for the given _ID through the usual one-column query.
     */
    public String getYuanSource (int id){
        SQLiteDatabase database = getReadableDatabase();
        Cursor columns = database.query(TABLE_NAME, new String[]{YUAN_SOURCE}, _ID+ " ='" + id + "'", null, null, null, null);
        StringBuffer sb = new StringBuffer();
        if (columns.moveToFirst()) {
            while (!columns.isAfterLast()) {
                sb.append(columns.getString(columns.getColumnIndex(YUAN_SOURCE)));
                columns.moveToNext();
            }
            columns.close();
        }
        database.close();
        return sb.toString();
    }

    /**
     * Reads LUO_CONNECTING for the given _ID; no match returns "".
     */
    public String getLuoConnecting (int id){
        SQLiteDatabase database = getReadableDatabase();
        Cursor columns = database.query(TABLE_NAME, new String[]{LUO_CONNECTING}, _ID+ " ='" + id + "'", null, null, null, null);
        StringBuffer sb = new StringBuffer();
        if (columns.moveToFirst()) {
            while (!columns.isAfterLast()) {
                sb.append(columns.getString(columns.getColumnIndex(LUO_CONNECTING)));
                columns.moveToNext();
            }
            columns.close();
        }
        database.close();
        return sb.toString();
    }

    /**
     * Reads BACK_SHU for the given _ID. The value is text, so any numbers stored there reach the
     * caller as a string.
     */
    public String getBackShu (int id){
        SQLiteDatabase database = getReadableDatabase();
        Cursor columns = database.query(TABLE_NAME, new String[]{BACK_SHU}, _ID+ " ='" + id + "'", null, null, null, null);
        StringBuffer sb = new StringBuffer();
        if (columns.moveToFirst()) {
            while (!columns.isAfterLast()) {
                sb.append(columns.getString(columns.getColumnIndex(BACK_SHU)));
                columns.moveToNext();
            }
            columns.close();
        }
        database.close();
        return sb.toString();
    }

    /**
     * Reads FRONT_MU for the given _ID, following the same open, query, join and close sequence as
     * BACK_SHU.
     */
    public String getFrontMu (int id){
        SQLiteDatabase database = getReadableDatabase();
        Cursor columns = database.query(TABLE_NAME, new String[]{FRONT_MU}, _ID+ " ='" + id + "'", null, null, null, null);
        StringBuffer sb = new StringBuffer();
        if (columns.moveToFirst()) {
            while (!columns.isAfterLast()) {
                sb.append(columns.getString(columns.getColumnIndex(FRONT_MU)));
                columns.moveToNext();
            }
            columns.close();
        }
        database.close();
        return sb.toString();
    }

    /**
     * Reads HUI_MEETING for the given _ID; several matching rows would be joined with no
     * separator.
     */
    public String getHuiMeeting (int id){
        SQLiteDatabase database = getReadableDatabase();
        Cursor columns = database.query(TABLE_NAME, new String[]{HUI_MEETING}, _ID+ " ='" + id + "'", null, null, null, null);
        StringBuffer sb = new StringBuffer();
        if (columns.moveToFirst()) {
            while (!columns.isAfterLast()) {
                sb.append(columns.getString(columns.getColumnIndex(HUI_MEETING)));
                columns.moveToNext();
            }
            columns.close();
        }
        database.close();
        return sb.toString();
    }

    /**
     * Reads MASTER_COUPLED for the given _ID and returns "" when the id is absent.
     */
    public String getMasterCoupled (int id){
        SQLiteDatabase database = getReadableDatabase();
        Cursor columns = database.query(TABLE_NAME, new String[]{MASTER_COUPLED}, _ID+ " ='" + id + "'", null, null, null, null);
        StringBuffer sb = new StringBuffer();
        if (columns.moveToFirst()) {
            while (!columns.isAfterLast()) {
                sb.append(columns.getString(columns.getColumnIndex(MASTER_COUPLED)));
                columns.moveToNext();
            }
            columns.close();
        }
        database.close();
        return sb.toString();
    }

    /**
     * Reads COMMAND for the given _ID. Each call opens its own handle, so fetching many columns
     * for one point costs one database open per column.
     */
    public String getCommand (int id){
        SQLiteDatabase database = getReadableDatabase();
        Cursor columns = database.query(TABLE_NAME, new String[]{COMMAND}, _ID+ " ='" + id + "'", null, null, null, null);
        StringBuffer sb = new StringBuffer();
        if (columns.moveToFirst()) {
            while (!columns.isAfterLast()) {
                sb.append(columns.getString(columns.getColumnIndex(COMMAND)));
                columns.moveToNext();
            }
            columns.close();
        }
        database.close();
        return sb.toString();
    }

    /**
     * Reads FOUR_SEAS for the given _ID; a NULL cell gives "null".
     */
    public String getFourSeas (int id){
        SQLiteDatabase database = getReadableDatabase();
        Cursor columns = database.query(TABLE_NAME, new String[]{FOUR_SEAS}, _ID+ " ='" + id + "'", null, null, null, null);
        StringBuffer sb = new StringBuffer();
        if (columns.moveToFirst()) {
            while (!columns.isAfterLast()) {
                sb.append(columns.getString(columns.getColumnIndex(FOUR_SEAS)));
                columns.moveToNext();
            }
            columns.close();
        }
        database.close();
        return sb.toString();
    }

    /**
     * Reads WINDOW_SKY for the given _ID, returning the text exactly as stored.
     */
    public String getWindowSky (int id){
        SQLiteDatabase database = getReadableDatabase();
        Cursor columns = database.query(TABLE_NAME, new String[]{WINDOW_SKY}, _ID+ " ='" + id + "'", null, null, null, null);
        StringBuffer sb = new StringBuffer();
        if (columns.moveToFirst()) {
            while (!columns.isAfterLast()) {
                sb.append(columns.getString(columns.getColumnIndex(WINDOW_SKY)));
                columns.moveToNext();
            }
            columns.close();
        }
        database.close();
        return sb.toString();
    }

    /**
     * First of the thirteen CROSS_ getters: reads CROSS_LU for the given _ID, and no match gives
     * "".
     */
    public String getCrossLu (int id){
        SQLiteDatabase database = getReadableDatabase();
        Cursor columns = database.query(TABLE_NAME, new String[]{CROSS_LU}, _ID+ " ='" + id + "'", null, null, null, null);
        StringBuffer sb = new StringBuffer();
        if (columns.moveToFirst()) {
            while (!columns.isAfterLast()) {
                sb.append(columns.getString(columns.getColumnIndex(CROSS_LU)));
                columns.moveToNext();
            }
            columns.close();
        }
        database.close();
        return sb.toString();
    }

    /**
     * Reads CROSS_SP for the given _ID with the id inlined as a quoted literal.
     */
    public String getCrossSp (int id){
        SQLiteDatabase database = getReadableDatabase();
        Cursor columns = database.query(TABLE_NAME, new String[]{CROSS_SP}, _ID+ " ='" + id + "'", null, null, null, null);
        StringBuffer sb = new StringBuffer();
        if (columns.moveToFirst()) {
            while (!columns.isAfterLast()) {
                sb.append(columns.getString(columns.getColumnIndex(CROSS_SP)));
                columns.moveToNext();
            }
            columns.close();
        }
        database.close();
        return sb.toString();
    }

    /**
     * Reads CROSS_ST for the given _ID; the value is fetched by column name, so it does not depend
     * on column order.
     */
    public String getCrossSt (int id){
        SQLiteDatabase database = getReadableDatabase();
        Cursor columns = database.query(TABLE_NAME, new String[]{CROSS_ST}, _ID+ " ='" + id + "'", null, null, null, null);
        StringBuffer sb = new StringBuffer();
        if (columns.moveToFirst()) {
            while (!columns.isAfterLast()) {
                sb.append(columns.getString(columns.getColumnIndex(CROSS_ST)));
                columns.moveToNext();
            }
            columns.close();
        }
        database.close();
        return sb.toString();
    }

    /**
     * Reads CROSS_LI for the given _ID and maps a NULL cell to "null".
     */
    public String getCrossLi (int id){
        SQLiteDatabase database = getReadableDatabase();
        Cursor columns = database.query(TABLE_NAME, new String[]{CROSS_LI}, _ID+ " ='" + id + "'", null, null, null, null);
        StringBuffer sb = new StringBuffer();
        if (columns.moveToFirst()) {
            while (!columns.isAfterLast()) {
                sb.append(columns.getString(columns.getColumnIndex(CROSS_LI)));
                columns.moveToNext();
            }
            columns.close();
        }
        database.close();
        return sb.toString();
    }

    /**
     * Reads CROSS_SI for the given _ID; duplicate ids would have their values joined.
     */
    public String getCrossSi (int id){
        SQLiteDatabase database = getReadableDatabase();
        Cursor columns = database.query(TABLE_NAME, new String[]{CROSS_SI}, _ID+ " ='" + id + "'", null, null, null, null);
        StringBuffer sb = new StringBuffer();
        if (columns.moveToFirst()) {
            while (!columns.isAfterLast()) {
                sb.append(columns.getString(columns.getColumnIndex(CROSS_SI)));
                columns.moveToNext();
            }
            columns.close();
        }
        database.close();
        return sb.toString();
    }

    /**
     * Reads CROSS_KID for the given _ID through a one-column projection.
     */
    public String getCrossKid (int id){
        SQLiteDatabase database = getReadableDatabase();
        Cursor columns = database.query(TABLE_NAME, new String[]{CROSS_KID}, _ID+ " ='" + id + "'", null, null, null, null);
        StringBuffer sb = new StringBuffer();
        if (columns.moveToFirst()) {
            while (!columns.isAfterLast()) {
                sb.append(columns.getString(columns.getColumnIndex(CROSS_KID)));
                columns.moveToNext();
            }
            columns.close();
        }
        database.close();
        return sb.toString();
    }

    /**
     * Reads CROSS_UB for the given _ID and returns "" when no row matches.
     */
    public String getCrossUb (int id){
        SQLiteDatabase database = getReadableDatabase();
        Cursor columns = database.query(TABLE_NAME, new String[]{CROSS_UB}, _ID+ " ='" + id + "'", null, null, null, null);
        StringBuffer sb = new StringBuffer();
        if (columns.moveToFirst()) {
            while (!columns.isAfterLast()) {
                sb.append(columns.getString(columns.getColumnIndex(CROSS_UB)));
                columns.moveToNext();
            }
            columns.close();
        }
        database.close();
        return sb.toString();
    }

    /**
     * Reads CROSS_P for the given _ID; like the other CROSS_ getters it has no PUNTO-keyed form.
     */
    public String getCrossP (int id){
        SQLiteDatabase database = getReadableDatabase();
        Cursor columns = database.query(TABLE_NAME, new String[]{CROSS_P}, _ID+ " ='" + id + "'", null, null, null, null);
        StringBuffer sb = new StringBuffer();
        if (columns.moveToFirst()) {
            while (!columns.isAfterLast()) {
                sb.append(columns.getString(columns.getColumnIndex(CROSS_P)));
                columns.moveToNext();
            }
            columns.close();
        }
        database.close();
        return sb.toString();
    }

    /**
     * Reads CROSS_TH for the given _ID, returning the stored text.
     */
    public String getCrossTh (int id){
        SQLiteDatabase database = getReadableDatabase();
        Cursor columns = database.query(TABLE_NAME, new String[]{CROSS_TH}, _ID+ " ='" + id + "'", null, null, null, null);
        StringBuffer sb = new StringBuffer();
        if (columns.moveToFirst()) {
            while (!columns.isAfterLast()) {
                sb.append(columns.getString(columns.getColumnIndex(CROSS_TH)));
                columns.moveToNext();
            }
            columns.close();
        }
        database.close();
        return sb.toString();
    }

    /**
     * Reads CROSS_BL for the given _ID; a NULL cell comes back as "null".
     */
    public String getCrossBl (int id){
        SQLiteDatabase database = getReadableDatabase();
        Cursor columns = database.query(TABLE_NAME, new String[]{CROSS_BL}, _ID+ " ='" + id + "'", null, null, null, null);
        StringBuffer sb = new StringBuffer();
        if (columns.moveToFirst()) {
            while (!columns.isAfterLast()) {
                sb.append(columns.getString(columns.getColumnIndex(CROSS_BL)));
                columns.moveToNext();
            }
            columns.close();
        }
        database.close();
        return sb.toString();
    }

    /**
     * Reads CROSS_LIV for the given _ID with the same empty-on-miss behaviour.
     */
    public String getCrossLiv (int id){
        SQLiteDatabase database = getReadableDatabase();
        Cursor columns = database.query(TABLE_NAME, new String[]{CROSS_LIV}, _ID+ " ='" + id + "'", null, null, null, null);
        StringBuffer sb = new StringBuffer();
        if (columns.moveToFirst()) {
            while (!columns.isAfterLast()) {
                sb.append(columns.getString(columns.getColumnIndex(CROSS_LIV)));
                columns.moveToNext();
            }
            columns.close();
        }
        database.close();
        return sb.toString();
    }

    /**
     * Reads CROSS_DU_MAI for the given _ID through the usual single-column query.
     */
    public String getCrossDuMai (int id){
        SQLiteDatabase database = getReadableDatabase();
        Cursor columns = database.query(TABLE_NAME, new String[]{CROSS_DU_MAI}, _ID+ " ='" + id + "'", null, null, null, null);
        StringBuffer sb = new StringBuffer();
        if (columns.moveToFirst()) {
            while (!columns.isAfterLast()) {
                sb.append(columns.getString(columns.getColumnIndex(CROSS_DU_MAI)));
                columns.moveToNext();
            }
            columns.close();
        }
        database.close();
        return sb.toString();
    }

    /**
     * Last of the CROSS_ getters: reads CROSS_REN_MAI for the given _ID.
     */
    public String getCrossRenMai (int id){
        SQLiteDatabase database = getReadableDatabase();
        Cursor columns = database.query(TABLE_NAME, new String[]{CROSS_REN_MAI}, _ID+ " ='" + id + "'", null, null, null, null);
        StringBuffer sb = new StringBuffer();
        if (columns.moveToFirst()) {
            while (!columns.isAfterLast()) {
                sb.append(columns.getString(columns.getColumnIndex(CROSS_REN_MAI)));
                columns.moveToNext();
            }
            columns.close();
        }
        database.close();
        return sb.toString();
    }

    /**
     * Reads PATOGENOS_EXOGENOS for the given _ID; there is no string-keyed variant, and no match
     * gives "".
     */
    public String getPatogenosExogenos (int id){
        SQLiteDatabase database = getReadableDatabase();
        Cursor columns = database.query(TABLE_NAME, new String[]{PATOGENOS_EXOGENOS}, _ID+ " ='" + id + "'", null, null, null, null);
        StringBuffer sb = new StringBuffer();
        if (columns.moveToFirst()) {
            while (!columns.isAfterLast()) {
                sb.append(columns.getString(columns.getColumnIndex(PATOGENOS_EXOGENOS)));
                columns.moveToNext();
            }
            columns.close();
        }
        database.close();
        return sb.toString();
    }

    /**
     * _ID-keyed form of getNomChino. An id and a PUNTO key for the same row return the same
     * NOMCHINO text.
     */
    public String getNomChino(int id){
        SQLiteDatabase database = getReadableDatabase();
        Cursor columns = database.query(TABLE_NAME, new String[]{NOMCHINO}, _ID+ " ='" + id + "'", null, null, null, null);
        StringBuffer sb = new StringBuffer();
        if (columns.moveToFirst()) {
            while (!columns.isAfterLast()) {
                sb.append(columns.getString(columns.getColumnIndex(NOMCHINO)));
                columns.moveToNext();
            }
            columns.close();
        }
        database.close();
        return sb.toString();
    }

    /**
     * Returns NOM_IDIOMA for the row whose PUNTO equals key, passed as a bound argument.
     */
    public String getNomIdioma(String key){
        SQLiteDatabase database = getReadableDatabase();
        Cursor columns = database.query(TABLE_NAME, new String[]{NOM_IDIOMA}, PUNTO+ " =?", new String[]{String.valueOf(key)}, null, null, null);
        StringBuffer sb = new StringBuffer();
        if (columns.moveToFirst()) {
            while (!columns.isAfterLast()) {
                sb.append(columns.getString(columns.getColumnIndex(NOM_IDIOMA)));
                columns.moveToNext();
            }
            columns.close();
        }
        return sb.toString();
    }

    /**
     * _ID-keyed form of getNomIdioma, with the id written into the WHERE text as '<id>'.
     */
    public String getNomIdioma(int id){
        SQLiteDatabase database = getReadableDatabase();
        Cursor columns = database.query(TABLE_NAME, new String[]{NOM_IDIOMA}, _ID+ " ='" + id + "'", null, null, null, null);
        StringBuffer sb = new StringBuffer();
        if (columns.moveToFirst()) {
            while (!columns.isAfterLast()) {
                sb.append(columns.getString(columns.getColumnIndex(NOM_IDIOMA)));
                columns.moveToNext();
            }
            columns.close();
        }
        database.close();
        return sb.toString();
    }

    /**
     * Reads ILUSTRA_PUNTO, not ILUSTRACION, for the given _ID. Its result can be passed as the key
     * to getPuntoImg, getNombreImg or getNomChinoImg.
     */
    public String getIlustracion(int id){
        SQLiteDatabase database = getReadableDatabase();
        Cursor columns = database.query(TABLE_NAME, new String[]{ILUSTRA_PUNTO}, _ID+ " ='" + id + "'", null, null, null, null);
        StringBuffer sb = new StringBuffer();
        if (columns.moveToFirst()) {
            while (!columns.isAfterLast()) {
                sb.append(columns.getString(columns.getColumnIndex(ILUSTRA_PUNTO)));
                columns.moveToNext();
            }
            columns.close();
        }
        database.close();
        return sb.toString();
    }

    /**
     * _ID-keyed form of getRender, reading RENDER_PUNTO; no match gives "".
     */
    public String getRender(int id){
        SQLiteDatabase database = getReadableDatabase();
        Cursor columns = database.query(TABLE_NAME, new String[]{RENDER_PUNTO}, _ID+ " ='" + id + "'", null, null, null, null);
        StringBuffer sb = new StringBuffer();
        if (columns.moveToFirst()) {
            while (!columns.isAfterLast()) {
                sb.append(columns.getString(columns.getColumnIndex(RENDER_PUNTO)));
                columns.moveToNext();
            }
            columns.close();
        }
        database.close();
        return sb.toString();
    }

    /**
     * Reads TEXT_PUNTO for the given _ID from this Spanish database; the method name carries the
     * language, not the column.
     */
    public String getTextoIdiomaES(int id){
        SQLiteDatabase database = getReadableDatabase();
        Cursor columns = database.query(TABLE_NAME, new String[]{TEXT_PUNTO}, _ID+ " ='" + id + "'", null, null, null, null);
        StringBuffer sb = new StringBuffer();
        if (columns.moveToFirst()) {
            while (!columns.isAfterLast()) {
                sb.append(columns.getString(columns.getColumnIndex(TEXT_PUNTO)));
                columns.moveToNext();
            }
            columns.close();
        }
        database.close();
        return sb.toString();
    }

    /**
     * Maps a PUNTO key to its ILUSTRA_PUNTO value, the reverse of getPunto(String). A one-to-one
     * pair "X" ↔ "Y" round-trips: getIlustracion("X") gives "Y", and getPunto("Y") gives "X".
     */
    public String getIlustracion(String key){
        SQLiteDatabase database = getReadableDatabase();
        Cursor columns = database.query(TABLE_NAME, new String[]{ILUSTRA_PUNTO}, PUNTO+ " =?", new String[]{String.valueOf(key)}, null, null, null);
        StringBuffer sb = new StringBuffer();
        if (columns.moveToFirst()) {
            while (!columns.isAfterLast()) {
                sb.append(columns.getString(columns.getColumnIndex(ILUSTRA_PUNTO)));
                columns.moveToNext();
            }
            columns.close();
        }
        database.close();
        return sb.toString();
    }

    /**
     * Reads ILUSTRACION for the given _ID. This is the column getIlustracion skips in favour of
     * ILUSTRA_PUNTO.
     */
    public String getImagen(int id){
        SQLiteDatabase database = getReadableDatabase();
        Cursor columns = database.query(TABLE_NAME, new String[]{ILUSTRACION}, _ID+ " ='" + id + "'", null, null, null, null);
        StringBuffer sb = new StringBuffer();
        if (columns.moveToFirst()) {
            while (!columns.isAfterLast()) {
                sb.append(columns.getString(columns.getColumnIndex(ILUSTRACION)));
                columns.moveToNext();
            }
            columns.close();
        }
        database.close();
        return sb.toString();
    }

    /**
     * Reads IMAGEN_MERIDIANO for the given _ID, returned as text.
     */
    public String getImagenMeridiano(int id){
        SQLiteDatabase database = getReadableDatabase();
        Cursor columns = database.query(TABLE_NAME, new String[]{IMAGEN_MERIDIANO}, _ID+ " ='" + id + "'", null, null, null, null);
        StringBuffer sb = new StringBuffer();
        if (columns.moveToFirst()) {
            while (!columns.isAfterLast()) {
                sb.append(columns.getString(columns.getColumnIndex(IMAGEN_MERIDIANO)));
                columns.moveToNext();
            }
            columns.close();
        }
        database.close();
        return sb.toString();
    }

    /**
     * Reads GRADO as an int for the given _ID. The last matching row's value is kept, and no match
     * returns 0.
     */
    public int getGrado(int id){
        SQLiteDatabase database = getReadableDatabase();
        Cursor columns = database.query(TABLE_NAME, new String[]{GRADO}, _ID+ " ='" + id + "'", null, null, null, null);
        int grado = 0;
        if (columns.moveToFirst()) {
            while (!columns.isAfterLast()) {
                grado = columns.getInt(columns.getColumnIndex(GRADO));
                columns.moveToNext();
            }
            columns.close();
        }
        database.close();
        return grado;
    }

    /**
     * PUNTO-keyed form of getGrado with a bound argument; an unknown key returns 0, the same as a
     * stored 0.
     */
    public int getGrado(String key){
        SQLiteDatabase database = getReadableDatabase();
        Cursor columns = database.query(TABLE_NAME, new String[]{GRADO}, PUNTO+ " =?", new String[]{String.valueOf(key)}, null, null, null);
        int grado = 0;
        if (columns.moveToFirst()) {
            while (!columns.isAfterLast()) {
                grado = columns.getInt(columns.getColumnIndex(GRADO));
                columns.moveToNext();
            }
            columns.close();
        }
        database.close();
        return grado;
    }

    /**
     * Reads PROFUNDIDAD as an int for the given _ID, keeping the last matching row's value and
     * defaulting to 0.
     */
    public int getProfundidad(int id){
        SQLiteDatabase database = getReadableDatabase();
        Cursor columns = database.query(TABLE_NAME, new String[]{PROFUNDIDAD}, _ID+ " ='" + id + "'", null, null, null, null);
        int profundidad = 0;
        if (columns.moveToFirst()) {
            while (!columns.isAfterLast()) {
                profundidad = columns.getInt(columns.getColumnIndex(PROFUNDIDAD));
                columns.moveToNext();
            }
            database.close();
            columns.close();
        }

        return profundidad;
    }

    /**
     * PUNTO-keyed form of getProfundidad; an unknown key returns 0.
     */
    public int getProfundidad(String key){
        SQLiteDatabase database = getReadableDatabase();
        Cursor columns = database.query(TABLE_NAME, new String[]{PROFUNDIDAD}, PUNTO+ " =?", new String[]{String.valueOf(key)}, null, null, null);
        int profundidad = 0;
        if (columns.moveToFirst()) {
            while (!columns.isAfterLast()) {
                profundidad = columns.getInt(columns.getColumnIndex(PROFUNDIDAD));
                columns.moveToNext();
            }
            columns.close();
        }
        database.close();
        return profundidad;
    }

    /**
     * Reads MOXA as an int for the given _ID; with no matching row the initial 0 is returned.
     */
    public int getMoxa(int id){
        SQLiteDatabase database = getReadableDatabase();
        Cursor columns = database.query(TABLE_NAME, new String[]{MOXA}, _ID+ " ='" + id + "'", null, null, null, null);
        int moxa = 0;
        if (columns.moveToFirst()) {
            while (!columns.isAfterLast()) {
                moxa = columns.getInt(columns.getColumnIndex(MOXA));
                columns.moveToNext();
            }
            columns.close();
        }
        database.close();
        return moxa;
    }

    /**
     * PUNTO-keyed form of getMoxa. Rows sharing the key overwrite one another, so only the last
     * one's MOXA is returned.
     */
    public int getMoxa(String key){
        SQLiteDatabase database = getReadableDatabase();
        Cursor columns = database.query(TABLE_NAME, new String[]{MOXA}, PUNTO+ " =?", new String[]{String.valueOf(key)}, null, null, null);
        int moxa = 0;
        if (columns.moveToFirst()) {
            while (!columns.isAfterLast()) {
                moxa = columns.getInt(columns.getColumnIndex(MOXA));
                columns.moveToNext();
            }
            columns.close();
        }
        database.close();
        return moxa;
    }

    /**
     * Reads VAC as an int for the given _ID, defaulting to 0 when the id is absent.
     */
    public int getVac(int id){
        SQLiteDatabase database = getReadableDatabase();
        Cursor columns = database.query(TABLE_NAME, new String[]{VAC}, _ID+ " ='" + id + "'", null, null, null, null);
        int vac = 0;
        if (columns.moveToFirst()) {
            while (!columns.isAfterLast()) {
                vac = columns.getInt(columns.getColumnIndex(VAC));
                columns.moveToNext();
            }
            columns.close();
        }
        database.close();
        return vac;
    }

    /**
     * PUNTO-keyed form of getVac, binding the key rather than inlining it.
     */
    public int getVac(String key){
        SQLiteDatabase database = getReadableDatabase();
        Cursor columns = database.query(TABLE_NAME, new String[]{VAC}, PUNTO+ " =?", new String[]{String.valueOf(key)}, null, null, null);
        int vac = 0;
        if (columns.moveToFirst()) {
            while (!columns.isAfterLast()) {
                vac = columns.getInt(columns.getColumnIndex(VAC));
                columns.moveToNext();
            }
            columns.close();
        }
        database.close();
        return vac;
    }

    /**
     * Returns PRECAUCION_TEXT for the given _ID; no match gives "", and a NULL cell gives "null".
     */
    public String getPrecaucionText(int id) {
        SQLiteDatabase database = getReadableDatabase();
        Cursor columns = database.query(TABLE_NAME, new String[]{PRECAUCION_TEXT}, _ID+ " ='" + id + "'", null, null, null, null);
        StringBuffer sb = new StringBuffer();
        if (columns.moveToFirst()) {
            while (!columns.isAfterLast()) {
                sb.append(columns.getString(columns.getColumnIndex(PRECAUCION_TEXT)));
                columns.moveToNext();
            }
            columns.close();
        }
        database.close();
        return sb.toString();
    }

    /**
     * PUNTO-keyed form of getPrecaucionText with a bound argument.
     */
    public String getPrecaucionText(String key) {
        SQLiteDatabase database = getReadableDatabase();
        Cursor columns = database.query(TABLE_NAME, new String[]{PRECAUCION_TEXT}, PUNTO + " =?", new String[]{String.valueOf(key)}, null, null, null);
        StringBuffer sb = new StringBuffer();
        if (columns.moveToFirst()) {
            while (!columns.isAfterLast()) {
                sb.append(columns.getString(columns.getColumnIndex(PRECAUCION_TEXT)));
                columns.moveToNext();
            }
            columns.close();
        }
        database.close();
        return sb.toString();
    }

    /**
     * Reads PRECAUCION_ICON as an int for the given _ID. The last matching row wins, and no match
     * returns 0.
     */
    public int getPrecaucionIcon(int id) {
        SQLiteDatabase database = getReadableDatabase();
        Cursor columns = database.query(TABLE_NAME, new String[]{PRECAUCION_ICON}, _ID+ " ='" + id + "'", null, null, null, null);
        int number = 0;
        if (columns.moveToFirst()) {
            while (!columns.isAfterLast()) {
                number = columns.getInt(columns.getColumnIndex(PRECAUCION_ICON));
                columns.moveToNext();
            }
            columns.close();
        }
        database.close();
        return number;
    }

    /**
     * PUNTO-keyed form of getPrecaucionIcon; an unknown key yields 0, which callers cannot tell
     * apart from a stored 0.
     */
    public int getPrecaucionIcon(String key) {
        SQLiteDatabase database = getReadableDatabase();
        Cursor columns = database.query(TABLE_NAME, new String[]{PRECAUCION_ICON}, PUNTO + " =?", new String[]{String.valueOf(key)}, null, null, null);
        int number = 0;
        if (columns.moveToFirst()) {
            while (!columns.isAfterLast()) {
                number = columns.getInt(columns.getColumnIndex(PRECAUCION_ICON));
                columns.moveToNext();
            }
            columns.close();
        }
        database.close();
        return number;
    }

}
