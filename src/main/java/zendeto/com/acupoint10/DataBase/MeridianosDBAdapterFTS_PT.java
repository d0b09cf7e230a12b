/*
 * Reads acupuncture point records from a prebuilt SQLite file shipped in the app assets, with one
 * getter for each column of the single Meridianos table. Each single-column getter gets a database
 * from the SQLiteAssetHelper base class and runs a one-column query. The query filters either on
 * the numeric _ID or on a text key, which is the PUNTO or the ILUSTRA_PUNTO column. It then walks
 * every matching row. Text getters join the values of all matching rows with no separator and give
 * an empty string when nothing matches, while int getters keep the last matching row's value and
 * give 0 when nothing matches. All fields are static constants, so the class keeps no state of its
 * own between calls and its methods can be called in any order once it is built with a Context.
 */
package zendeto.com.acupoint10.DataBase;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

/**
 * SQLiteAssetHelper copies the bundled database out of the app assets the first time a database is
 * requested, and after that it behaves like SQLiteOpenHelper. Every query below therefore runs
 * against that copied file and not against a schema built in code.
 */
public class MeridianosDBAdapterFTS_PT extends SQLiteAssetHelper {

    /**
     * This is the name of the asset file that the base class looks for and of the local copy it
     * opens. If it is changed here without renaming the shipped file, the helper has nothing to
     * copy and opening the database fails.
     */
    private static final String DATABASE_NAME_PT = "meridianos_app_17_pt.db";
    /**
     * The base class compares this number with the version stored in the local copy. Only a
     * mismatch triggers the replacement that the constructor sets up.
     */
    private static final int DATABASE_VERSION = 1;

    // Database table
    private static final String TABLE_NAME = "Meridianos";
    // Table columns
    private static final String _ID = "_ID";

    /**
     * The column constants below are spliced into SQL text as projection and filter names, so each
     * must match the spelling in the asset schema exactly. A misspelt name makes the query fail
     * with a no-such-column error instead of returning an empty result.
     */
    private static final String PUNTO = "PUNTO";
    private static final String MERIDIANO = "MERIDIANO";
    /**
     * getMeridianoInt reads this column with getInt, while getMeridiano returns MERIDIANO as text
     * for the same row.
     */
    private static final String MERIDIANO_INT = "MERIDIANO_INT";
    /**
     * GRADO, PROFUNDIDAD, MOXA and VAC are read with getInt. Each has an _ID overload and a PUNTO
     * overload, and each comes back as 0 when no row matches.
     */
    private static final String GRADO= "GRADO";
    private static final String PROFUNDIDAD= "PROFUNDIDAD";
    private static final String MOXA= "MOXA";
    private static final String VAC= "VAC";
    /**
     * NOMBRE can be reached three ways: by _ID through getNombre(int), by PUNTO through
     * getNombre(String), and by ILUSTRA_PUNTO through getNombreImg.
     */
    private static final String NOMBRE = "NOMBRE";
    /**
     * NOMCHINO has the same three routes: getNomChino(int), getNomChino(String) and
     * getNomChinoImg.
     */
    private static final String NOMCHINO = "NOMCHINO";
    /**
     * ILUSTRA_PUNTO is both a returned value, through the getIlustracion overloads, and a lookup
     * key. getNombreImg, getPunto(String), getPuntoImg and getNomChinoImg all filter on it.
     */
    private static final String ILUSTRA_PUNTO = "ILUSTRA_PUNTO";
    /**
     * Both getRender overloads read RENDER_PUNTO, one by _ID and one by PUNTO.
     */
    private static final String RENDER_PUNTO = "RENDER_PUNTO";
    private static final String IMAGEN_MERIDIANO = "IMAGEN_MERIDIANO";
    /**
     * getImagen reads ILUSTRACION, and getIlustracion reads ILUSTRA_PUNTO. The two getter names do
     * not follow the two column names, so check the projection before swapping one getter for the
     * other.
     */
    private static final String ILUSTRACION = "ILUSTRACION";
    /**
     * getTextoIdiomaES reads this column, and only by _ID.
     */
    private static final String TEXT_PUNTO = "TEXT_PUNTO";
    /**
     * Both getNomIdioma overloads read NOM_IDIOMA, one keyed by PUNTO and one by _ID.
     */
    private static final String NOM_IDIOMA = "NOM_IDIOMA";

    /**
     * UBICACION and USOS each have an _ID getter and a PUNTO getter. TONIFICACION and SEDACION
     * below are reachable only by _ID.
     */
    private static final String UBICACION = "UBICACION";
    private static final String USOS = "USOS";
    private static final String TONIFICACION = "TONIFICACION";
    private static final String SEDACION = "SEDACION";
    /**
     * The getNaturaleza overloads read this column, so the getter name and the column name differ.
     */
    private static final String CARACTERISTICAS = "CARACTERISTICAS"; // Naturaleza
    /**
     * PRECAUCION is read only by _ID. PRECAUCION_TEXT has both key styles, and PRECAUCION_ICON is
     * read as an int under both key styles.
     */
    private static final String PRECAUCION = "PRECAUCION";
    private static final String PRECAUCION_TEXT = "PRECAUCION_TEXT";
    private static final String PRECAUCION_ICON = "PRECAUCION_ICON";

    /**
     * Each column from here down to PATOGENOS_EXOGENOS has exactly one getter. That getter is
     * keyed by _ID and returns the column as text, and none of these columns can be looked up by
     * PUNTO.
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
    private static final String FOUR_SEAS = "FOUR_SEAS"; // QUATRO MARES
    private static final String WINDOW_SKY = "WINDOW_SKY";
    /**
     * Each CROSS_ column has its own getter, named by turning the suffix into camel case. For
     * example, CROSS_DU_MAI is read by getCrossDuMai and CROSS_KID by getCrossKid.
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


    // Opens the bundled asset database; a version change replaces the local copy
    public MeridianosDBAdapterFTS_PT(Context context) {
        // The third argument is a null cursor factory, so queries return the platform's default
        // cursor type.
        super(context, DATABASE_NAME_PT , null, DATABASE_VERSION);
        setForcedUpgrade();
    }

    // Returns the number of rows in the table
    public int getId() {
        // On a fresh install, this is where the base class first copies the asset. Later calls
        // open the existing copy.
        SQLiteDatabase db = getReadableDatabase();
        // queryNumEntries returns a long, which is turned into text and then parsed back as an
        // int. A count of 40L becomes "40" and then 40, while a count above Integer.MAX_VALUE
        // would make parseInt throw NumberFormatException instead of wrapping.
        int id = Integer.parseInt(String.valueOf(DatabaseUtils.queryNumEntries(db, TABLE_NAME)));
        // The database is closed before the method returns, so the next call on this helper
        // reopens it through the base class.
        db.close();
        return id;
    }

    /**
     * This computes exactly what getId computes, with the same row-count query and the same
     * long-to-int conversion. For the same table contents, the two methods return equal values.
     */
    public int getCount() {
        SQLiteDatabase db = getReadableDatabase();
        int count = Integer.parseInt(String.valueOf(DatabaseUtils.queryNumEntries(db, TABLE_NAME)));
        db.close();
        return count;
    }

    /**
     * Reads the row whose _ID is index. For each of the first six columns whose type is NULL or
     * INTEGER, it appends the value of that column followed by a newline. Columns of any other
     * type add nothing. Returns an empty builder when no row has that _ID, or when no cursor was
     * opened.
     */
    public StringBuilder getRow(int index) {

        // This is the only method that uses getWritableDatabase, while every other method uses
        // getReadableDatabase. The method itself issues only a SELECT.
        SQLiteDatabase mDatabase = this.getWritableDatabase();
        StringBuilder sb = new StringBuilder();
        Cursor c = null;
        // When the database is null, c stays null and the check below returns the empty builder
        // without touching a cursor.
        if (mDatabase != null) {
            // SELECT * returns columns in schema order, so positions 0 to 5 in the loop below are
            // whatever the asset table declares first. The index is bound as a string argument and
            // is not spliced into the SQL.
            c = mDatabase.rawQuery("Select * FROM Meridianos WHERE " + _ID + " =?", new String[]{String.valueOf(index)});
        }
        if (c == null) {
            return sb;
        } else if (c.moveToFirst()) {
            do {
                // Columns are taken by position, not by name. For example, if columns 0 to 5 hold
                // INTEGER 7, TEXT, TEXT, INTEGER 2, REAL and INTEGER 0, the builder ends as
                // "7\n2\n0\n", because TEXT and REAL match no case.
                for (int i = 0; i < 6; i++) {
                    switch (c.getType(i)) {
                        case Cursor.FIELD_TYPE_NULL:
                            // This branch appends the column as an int and the next branch appends
                            // it as a string, so a NULL column appears as 0.
                            sb.append(c.getInt(i) + "\n").toString();
                            break;
                        case Cursor.FIELD_TYPE_INTEGER:
                            sb.append(c.getString(i) + "\n");
                            break;
                    }
                }
            } while (c.moveToNext());
            c.close();
        }
        if (mDatabase != null) {
            mDatabase.close();
        }
        return sb;
    }

    /**
     * Returns the PUNTO text of the row whose _ID equals queryInt1. The int is written into the
     * WHERE clause as a quoted literal, so 12 becomes _ID ='12'. Values from all matching rows are
     * appended in cursor order with no separator, and no match gives an empty string.
     */
    public String getPunto(int queryInt1) {
        SQLiteDatabase  myDataBase = getReadableDatabase();
        Cursor cursor = myDataBase.query(TABLE_NAME, new String[] {PUNTO}, _ID+ " ='"+queryInt1+"'", null  , null, null, null);
        StringBuffer buffer = new StringBuffer();

        // moveToFirst returning false is the no-match case, and the empty buffer is then returned
        // as "".
        if (cursor.moveToFirst()) {
            do {
                // The projection holds only PUNTO, so getColumnIndex finds it at position 0.
                // Asking for any other column name here would return -1.
                buffer.append(cursor.getString(cursor.getColumnIndex(PUNTO)));
            } while (cursor.moveToNext());
            cursor.close();
        }

        // Each lookup closes the database, so a screen that calls several getters in a row opens
        // and closes the file once per call.
        myDataBase.close();
        return buffer.toString();
    }

    /**
     * Uses the same _ID lookup as getPunto(int) but projects MERIDIANO and returns it as text.
     * getMeridianoInt reads the integer column MERIDIANO_INT of the same row.
     */
    public String getMeridiano(int queryInt1) {
        SQLiteDatabase  myDataBase = getReadableDatabase();
        Cursor cursor = myDataBase.query(TABLE_NAME, new String[] {MERIDIANO}, _ID+ " ='"+queryInt1+"'", null  , null, null, null);
        StringBuffer buffer = new StringBuffer();

        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex(MERIDIANO)));
            } while (cursor.moveToNext());
            cursor.close();
        }

        myDataBase.close();
        return buffer.toString();
    }

    /**
     * Returns MERIDIANO_INT of the row with this _ID. Each matching row overwrites integer, so if
     * two rows matched with 3 and 5 the result would be 5. With no match, the initial 0 is
     * returned, which callers cannot tell apart from a stored 0.
     */
    public int getMeridianoInt(int queryInt1) {

        SQLiteDatabase  myDataBase = getReadableDatabase();
        Cursor cursor = myDataBase.query(TABLE_NAME, new String[] {MERIDIANO_INT},_ID+" ='"+queryInt1+"'", null  , null, null, null);
        int integer = 0;

        if (cursor.moveToFirst()) {
            do {
                integer = cursor.getInt(cursor.getColumnIndex(MERIDIANO_INT));
            } while (cursor.moveToNext());
            cursor.close();
        }

        myDataBase.close();
        return integer;
    }

    /**
     * Returns NOMBRE for the row whose _ID is queryText; the parameter is an int despite its name.
     * An _ID with no row yields "" and not null.
     */
    public String getNombre(int queryText) {
        SQLiteDatabase myDataBase = getReadableDatabase();
        Cursor cursor = myDataBase.query(TABLE_NAME, new String[]{NOMBRE}, _ID + " ='" + queryText + "'", null, null, null, null);
        StringBuffer buffer = new StringBuffer();

        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex(NOMBRE)));
            } while (cursor.moveToNext());
            cursor.close();
        }
        myDataBase.close();
        return buffer.toString();
    }

    /**
     * Finds rows by PUNTO and passes queryText as a bound argument, so quotes inside it are
     * matched literally. String.valueOf turns a null key into the text "null", so a null argument
     * searches for that text instead of throwing. If two rows shared a PUNTO value, their NOMBRE
     * texts would be concatenated, so "A" and "B" give "AB".
     */
    public String getNombre(String queryText) {
        SQLiteDatabase myDataBase = getReadableDatabase();
        Cursor cursor = myDataBase.query(TABLE_NAME, new String[]{NOMBRE}, PUNTO + " =?", new String[]{String.valueOf(queryText)}, null, null, null);
        StringBuffer buffer = new StringBuffer();

        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex(NOMBRE)));
            } while (cursor.moveToNext());
            cursor.close();
        }
        myDataBase.close();
        return buffer.toString();
    }

    /**
     * Returns RENDER_PUNTO for the row whose PUNTO equals queryText. getRender(int) reads the same
     * column by _ID, and the two overloads agree when the key and the _ID name the same row.
     */
    public String getRender(String queryText) {
        SQLiteDatabase myDataBase = getReadableDatabase();
        Cursor cursor = myDataBase.query(TABLE_NAME, new String[]{RENDER_PUNTO}, PUNTO + " =?", new String[]{String.valueOf(queryText)}, null, null, null);
        StringBuffer buffer = new StringBuffer();

        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex(RENDER_PUNTO)));
            } while (cursor.moveToNext());
            cursor.close();
        }
        myDataBase.close();
        return buffer.toString();
    }

    /**
     * Filters on ILUSTRA_PUNTO instead of PUNTO and returns NOMBRE. A value obtained from
     * getIlustracion can be passed back here to get the NOMBRE of the same row, as long as
     * ILUSTRA_PUNTO values are unique in the table.
     */
    public String getNombreImg(String queryText) {
        SQLiteDatabase myDataBase = getReadableDatabase();
        Cursor cursor = myDataBase.query(TABLE_NAME, new String[]{NOMBRE}, ILUSTRA_PUNTO + " =?", new String[]{String.valueOf(queryText)}, null, null, null);
        StringBuffer buffer = new StringBuffer();

        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex(NOMBRE)));
            } while (cursor.moveToNext());
            cursor.close();
        }
        myDataBase.close();
        return buffer.toString();
    }

    /**
     * Unlike getPunto(int), this overload filters on ILUSTRA_PUNTO, not on _ID or PUNTO. It maps
     * an ILUSTRA_PUNTO value back to the PUNTO key that the other String getters expect.
     */
    public String getPunto(String queryText) {
        SQLiteDatabase myDataBase = getReadableDatabase();
        Cursor cursor = myDataBase.query(TABLE_NAME, new String[]{PUNTO}, ILUSTRA_PUNTO + " =?", new String[]{String.valueOf(queryText)}, null, null, null);
        StringBuffer buffer = new StringBuffer();

        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex(PUNTO)));
            } while (cursor.moveToNext());
            cursor.close();
        }
        myDataBase.close();
        return buffer.toString();
    }

    /**
     * Runs the same query as getPunto(String), selecting PUNTO by ILUSTRA_PUNTO, so both methods
     * return the same text for the same argument.
     */
    public String getPuntoImg(String queryText) {
        SQLiteDatabase myDataBase = getReadableDatabase();
        Cursor cursor = myDataBase.query(TABLE_NAME, new String[]{PUNTO}, ILUSTRA_PUNTO + " =?", new String[]{String.valueOf(queryText)}, null, null, null);
        StringBuffer buffer = new StringBuffer();

        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex(PUNTO)));
            } while (cursor.moveToNext());
            cursor.close();
        }
        myDataBase.close();
        return buffer.toString();
    }

    /**
     * Returns NOMCHINO for the row whose PUNTO equals queryText. A null key is searched as the
     * text "null", and a key with no row gives "".
     */
    public String getNomChino(String queryText) {
        SQLiteDatabase myDataBase = getReadableDatabase();
        Cursor cursor = myDataBase.query(TABLE_NAME, new String[]{NOMCHINO}, PUNTO + " =?", new String[]{String.valueOf(queryText)}, null, null, null);
        StringBuffer buffer = new StringBuffer();

        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex(NOMCHINO)));
            } while (cursor.moveToNext());
            cursor.close();
        }
        myDataBase.close();
        return buffer.toString();
    }

    /**
     * Reads NOMCHINO but matches on ILUSTRA_PUNTO, which makes it the illustration-key counterpart
     * of getNomChino(String).
     */
    public String getNomChinoImg(String queryText) {
        SQLiteDatabase myDataBase = getReadableDatabase();
        Cursor cursor = myDataBase.query(TABLE_NAME, new String[]{NOMCHINO}, ILUSTRA_PUNTO + " =?", new String[]{String.valueOf(queryText)}, null, null, null);
        StringBuffer buffer = new StringBuffer();

        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex(NOMCHINO)));
            } while (cursor.moveToNext());
            cursor.close();
        }
        myDataBase.close();
        return buffer.toString();
    }

    /**
     * Reads UBICACION by _ID, with the int written into the filter as a quoted literal. If no row
     * has that _ID, the method returns "".
     */
    public String getUbicacion(int queryInt) {
        SQLiteDatabase myDataBase = getReadableDatabase();
        Cursor cursor = myDataBase.query(TABLE_NAME, new String[]{UBICACION}, _ID + " ='" + queryInt + "'", null, null, null, null);
        StringBuffer buffer = new StringBuffer();

        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex(UBICACION)));
            } while (cursor.moveToNext());
            cursor.close();
        }
        myDataBase.close();
        return buffer.toString();
    }

    /**
     * Reads UBICACION by PUNTO with a bound argument. If several rows share the key, their texts
     * are joined end to end with no separator.
     */
    public String getUbicacion(String queryText) {
        SQLiteDatabase myDataBase = getReadableDatabase();
        Cursor cursor = myDataBase.query(TABLE_NAME, new String[]{UBICACION}, PUNTO + " =?", new String[]{String.valueOf(queryText)}, null, null, null);
        StringBuffer buffer = new StringBuffer();

        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex(UBICACION)));
            } while (cursor.moveToNext());
            cursor.close();
        }
        myDataBase.close();
        return buffer.toString();
    }

    /**
     * Returns USOS for the given _ID, or "" when no row matches.
     */
    public String getUsos(int queryInt) {
        SQLiteDatabase myDataBase = getReadableDatabase();
        Cursor cursor = myDataBase.query(TABLE_NAME, new String[]{USOS}, _ID + " ='" + queryInt + "'", null, null, null, null);
        StringBuffer buffer = new StringBuffer();

        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex(USOS)));
            } while (cursor.moveToNext());
            cursor.close();
        }
        myDataBase.close();
        return buffer.toString();
    }

    /**
     * Returns USOS for the row whose PUNTO equals queryText. Values of duplicate keys are
     * concatenated in cursor order.
     */
    public String getUsos(String queryText) {
        SQLiteDatabase myDataBase = getReadableDatabase();
        Cursor cursor = myDataBase.query(TABLE_NAME, new String[]{USOS}, PUNTO + " =?", new String[]{String.valueOf(queryText)}, null, null, null);
        StringBuffer buffer = new StringBuffer();

        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex(USOS)));
            } while (cursor.moveToNext());
            cursor.close();
        }
        myDataBase.close();
        return buffer.toString();
    }

    /**
     * Reads the CARACTERISTICAS column by _ID. The getter is named Naturaleza, but no column of
     * that name is queried.
     */
    public String getNaturaleza(int queryInt) {
        SQLiteDatabase myDataBase = getReadableDatabase();
        Cursor cursor = myDataBase.query(TABLE_NAME, new String[]{CARACTERISTICAS}, _ID + " ='" + queryInt + "'", null, null, null, null);
        StringBuffer buffer = new StringBuffer();

        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex(CARACTERISTICAS)));
            } while (cursor.moveToNext());
            cursor.close();
        }
        myDataBase.close();
        return buffer.toString();
    }

    /**
     * Reads CARACTERISTICAS by PUNTO. For the same row, it returns the same text as
     * getNaturaleza(int).
     */
    public String getNaturaleza(String queryText) {
        SQLiteDatabase myDataBase = getReadableDatabase();
        Cursor cursor = myDataBase.query(TABLE_NAME, new String[]{CARACTERISTICAS}, PUNTO + " =?", new String[]{String.valueOf(queryText)}, null, null, null);
        StringBuffer buffer = new StringBuffer();

        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex(CARACTERISTICAS)));
            } while (cursor.moveToNext());
            cursor.close();
        }
        myDataBase.close();
        return buffer.toString();
    }

    /**
     * Returns the PRECAUCION column as text by _ID. getPrecaucionText and getPrecaucionIcon read
     * the separate PRECAUCION_TEXT and PRECAUCION_ICON columns.
     */
    public String getPrecaucion(int queryInt) {
        SQLiteDatabase myDataBase = getReadableDatabase();
        Cursor cursor = myDataBase.query(TABLE_NAME, new String[]{PRECAUCION}, _ID + " ='" + queryInt + "'", null, null, null, null);
        StringBuffer buffer = new StringBuffer();

        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex(PRECAUCION)));
            } while (cursor.moveToNext());
            cursor.close();
        }
        myDataBase.close();
        return buffer.toString();
    }

    /**
     * Returns SEDACION for the given _ID. There is no PUNTO overload for this column.
     */
    public String getSedacion(int queryInt) {
        SQLiteDatabase myDataBase = getReadableDatabase();
        Cursor cursor = myDataBase.query(TABLE_NAME, new String[]{SEDACION}, _ID + " ='" + queryInt + "'", null, null, null, null);
        StringBuffer buffer = new StringBuffer();

        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex(SEDACION)));
            } while (cursor.moveToNext());
            cursor.close();
        }
        myDataBase.close();
        return buffer.toString();
    }

    /**
     * Returns TONIFICACION for the given _ID. Like getSedacion, it has only the int-keyed form.
     */
    public String getTonificacion(int queryInt) {
        SQLiteDatabase myDataBase = getReadableDatabase();
        Cursor cursor = myDataBase.query(TABLE_NAME, new String[]{TONIFICACION}, _ID + " ='" + queryInt + "'", null, null, null, null);
        StringBuffer buffer = new StringBuffer();

        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex(TONIFICACION)));
            } while (cursor.moveToNext());
            cursor.close();
        }
        myDataBase.close();
        return buffer.toString();
    }

    /**
     * Returns JINGWELL_WOOD as text for the row with this _ID. When no row matches, the result is
     * "".
     */
    public String getJingwellWood(int queryInt) {
        SQLiteDatabase myDataBase = getReadableDatabase();
        Cursor cursor = myDataBase.query(TABLE_NAME, new String[]{JINGWELL_WOOD}, _ID + " ='" + queryInt + "'", null, null, null, null);
        StringBuffer buffer = new StringBuffer();

        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex(JINGWELL_WOOD)));
            } while (cursor.moveToNext());
            cursor.close();
        }
        myDataBase.close();
        return buffer.toString();
    }

    /**
     * Returns YINGSPRING_FIRE as text for the row with this _ID. The same single-column pattern
     * repeats for each column getter below.
     */
    public String getYingspringFire(int queryInt) {
        SQLiteDatabase myDataBase = getReadableDatabase();
        Cursor cursor = myDataBase.query(TABLE_NAME, new String[]{YINGSPRING_FIRE}, _ID + " ='" + queryInt + "'", null, null, null, null);
        StringBuffer buffer = new StringBuffer();

        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex(YINGSPRING_FIRE)));
            } while (cursor.moveToNext());
            cursor.close();
        }
        myDataBase.close();
        return buffer.toString();
    }

    /**
     * Returns SHUSTREAM_EARTH as text for the given _ID, or "" when no row matches.
     */
    public String getShustreamEarth(int queryInt) {
        SQLiteDatabase myDataBase = getReadableDatabase();
        Cursor cursor = myDataBase.query(TABLE_NAME, new String[]{SHUSTREAM_EARTH}, _ID + " ='" + queryInt + "'", null, null, null, null);
        StringBuffer buffer = new StringBuffer();

        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex(SHUSTREAM_EARTH)));
            } while (cursor.moveToNext());
            cursor.close();
        }
        myDataBase.close();
        return buffer.toString();
    }

    /**
     * Returns JINGRIVER_METAL as text for the given _ID.
     */
    public String getJingriverMetal(int queryInt) {
        SQLiteDatabase myDataBase = getReadableDatabase();
        Cursor cursor = myDataBase.query(TABLE_NAME, new String[]{JINGRIVER_METAL}, _ID + " ='" + queryInt + "'", null, null, null, null);
        StringBuffer buffer = new StringBuffer();

        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex(JINGRIVER_METAL)));
            } while (cursor.moveToNext());
            cursor.close();
        }
        myDataBase.close();
        return buffer.toString();
    }

    /**
     * Returns HESEA_WATER as text for the given _ID, or "" when no row has it.
     */
    public String getHeseaWater(int queryInt) {
        SQLiteDatabase myDataBase = getReadableDatabase();
        Cursor cursor = myDataBase.query(TABLE_NAME, new String[]{HESEA_WATER}, _ID + " ='" + queryInt + "'", null, null, null, null);
        StringBuffer buffer = new StringBuffer();

        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex(HESEA_WATER)));
            } while (cursor.moveToNext());
            cursor.close();
        }
        myDataBase.close();
        return buffer.toString();
    }

    /**
     * Returns JINGWELL_METAL as text for the given _ID. It differs from getJingwellWood only in
     * the projected column.
     */
    public String getJingwellMetal(int queryInt) {
        SQLiteDatabase myDataBase = getReadableDatabase();
        Cursor cursor = myDataBase.query(TABLE_NAME, new String[]{JINGWELL_METAL}, _ID + " ='" + queryInt + "'", null, null, null, null);
        StringBuffer buffer = new StringBuffer();

        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex(JINGWELL_METAL)));
            } while (cursor.moveToNext());
            cursor.close();
        }
        myDataBase.close();
        return buffer.toString();
    }

    /**
     * Returns YINGSPRING_WATER as text for the given _ID.
     */
    public String getYingspringWater(int queryInt) {
        SQLiteDatabase myDataBase = getReadableDatabase();
        Cursor cursor = myDataBase.query(TABLE_NAME, new String[]{YINGSPRING_WATER}, _ID + " ='" + queryInt + "'", null, null, null, null);
        StringBuffer buffer = new StringBuffer();

        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex(YINGSPRING_WATER)));
            } while (cursor.moveToNext());
            cursor.close();
        }
        myDataBase.close();
        return buffer.toString();
    }

    /**
     * Returns SHUSTREAM_WOOD as text for the given _ID.
     */
    public String getShustreamWood(int queryInt) {
        SQLiteDatabase myDataBase = getReadableDatabase();
        Cursor cursor = myDataBase.query(TABLE_NAME, new String[]{SHUSTREAM_WOOD}, _ID + " ='" + queryInt + "'", null, null, null, null);
        StringBuffer buffer = new StringBuffer();

        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex(SHUSTREAM_WOOD)));
            } while (cursor.moveToNext());
            cursor.close();
        }
        myDataBase.close();
        return buffer.toString();
    }

    /**
     * Returns JINGRIVER_FIRE as text for the row with this _ID, with values of all matching rows
     * appended in order.
     */
    public String getJingriverFire(int queryInt) {
        SQLiteDatabase myDataBase = getReadableDatabase();
        Cursor cursor = myDataBase.query(TABLE_NAME, new String[]{JINGRIVER_FIRE}, _ID + " ='" + queryInt + "'", null, null, null, null);
        StringBuffer buffer = new StringBuffer();

        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex(JINGRIVER_FIRE)));
            } while (cursor.moveToNext());
            cursor.close();
        }
        return buffer.toString();
    }

    /**
     * Returns HESEA_EARTH as text for the given _ID, or "" when there is no such row.
     */
    public String getHeseaEarth(int queryInt) {
        SQLiteDatabase myDataBase = getReadableDatabase();
        Cursor cursor = myDataBase.query(TABLE_NAME, new String[]{HESEA_EARTH}, _ID + " ='" + queryInt + "'", null, null, null, null);
        StringBuffer buffer = new StringBuffer();

        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex(HESEA_EARTH)));
            } while (cursor.moveToNext());
            cursor.close();
        }
        myDataBase.close();
        return buffer.toString();
    }

    /**
     * Returns LOWER_HE_SEA as text for the given _ID.
     */
    public String getLowerHeSea(int queryInt) {
        SQLiteDatabase myDataBase = getReadableDatabase();
        Cursor cursor = myDataBase.query(TABLE_NAME, new String[]{LOWER_HE_SEA}, _ID + " ='" + queryInt + "'", null, null, null, null);
        StringBuffer buffer = new StringBuffer();

        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex(LOWER_HE_SEA)));
            } while (cursor.moveToNext());
            cursor.close();
        }
        myDataBase.close();
        return buffer.toString();
    }

    /**
     * Returns XI_CLEFT as text for the given _ID. The value is passed through exactly as stored,
     * with no trimming or formatting.
     */
    public String getXiCleft(int queryInt) {
        SQLiteDatabase myDataBase = getReadableDatabase();
        Cursor cursor = myDataBase.query(TABLE_NAME, new String[]{XI_CLEFT}, _ID + " ='" + queryInt + "'", null, null, null, null);
        StringBuffer buffer = new StringBuffer();


        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex(XI_CLEFT)));
            } while (cursor.moveToNext());
            cursor.close();
        }
        myDataBase.close();
        return buffer.toString();
    }

    /**
     * Returns YUAN_SOURCE as text for the given _ID.
     */
    public String getYuanSource(int queryInt) {
        SQLiteDatabase myDataBase = getReadableDatabase();
        Cursor cursor = myDataBase.query(TABLE_NAME, new String[]{YUAN_SOURCE}, _ID + " ='" + queryInt + "'", null, null, null, null);
        StringBuffer buffer = new StringBuffer();


        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex(YUAN_SOURCE)));
            } while (cursor.moveToNext());
            cursor.close();
        }
        myDataBase.close();
        return buffer.toString();
    }

    /**
     * Returns LUO_CONNECTING as text for the given _ID.
     */
    public String getLuoConnecting(int queryInt) {
        SQLiteDatabase myDataBase = getReadableDatabase();
        Cursor cursor = myDataBase.query(TABLE_NAME, new String[]{LUO_CONNECTING}, _ID + " ='" + queryInt + "'", null, null, null, null);
        StringBuffer buffer = new StringBuffer();


        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex(LUO_CONNECTING)));
            } while (cursor.moveToNext());
            cursor.close();
        }
        myDataBase.close();
        return buffer.toString();
    }

    /**
     * Returns BACK_SHU as text for the given _ID, or "" when no row matches.
     */
    public String getBackShu(int queryInt) {
        SQLiteDatabase myDataBase = getReadableDatabase();
        Cursor cursor = myDataBase.query(TABLE_NAME, new String[]{BACK_SHU}, _ID + " ='" + queryInt + "'", null, null, null, null);
        StringBuffer buffer = new StringBuffer();


        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex(BACK_SHU)));
            } while (cursor.moveToNext());
            cursor.close();
        }
        myDataBase.close();
        return buffer.toString();
    }

    /**
     * Returns FRONT_MU as text for the given _ID.
     */
    public String getFrontMu(int queryInt) {
        SQLiteDatabase myDataBase = getReadableDatabase();
        Cursor cursor = myDataBase.query(TABLE_NAME, new String[]{FRONT_MU}, _ID + " ='" + queryInt + "'", null, null, null, null);
        StringBuffer buffer = new StringBuffer();


        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex(FRONT_MU)));
            } while (cursor.moveToNext());
            cursor.close();
        }
        myDataBase.close();
        return buffer.toString();
    }

    /**
     * Returns HUI_MEETING as text for the given _ID.
     */
    public String getHuiMeeting(int queryInt) {
        SQLiteDatabase myDataBase = getReadableDatabase();
        Cursor cursor = myDataBase.query(TABLE_NAME, new String[]{HUI_MEETING}, _ID + " ='" + queryInt + "'", null, null, null, null);
        StringBuffer buffer = new StringBuffer();


        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex(HUI_MEETING)));
            } while (cursor.moveToNext());
            cursor.close();
        }
        myDataBase.close();
        return buffer.toString();
    }

    /**
     * Returns MASTER_COUPLED as text for the given _ID.
     */
    public String getMasterCoupled(int queryInt) {
        SQLiteDatabase myDataBase = getReadableDatabase();
        Cursor cursor = myDataBase.query(TABLE_NAME, new String[]{MASTER_COUPLED}, _ID + " ='" + queryInt + "'", null, null, null, null);
        StringBuffer buffer = new StringBuffer();


        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex(MASTER_COUPLED)));
            } while (cursor.moveToNext());
            cursor.close();
        }
        myDataBase.close();
        return buffer.toString();
    }

    /**
     * Returns COMMAND as text for the given _ID.
     */
    public String getCommand(int queryInt) {
        SQLiteDatabase myDataBase = getReadableDatabase();
        Cursor cursor = myDataBase.query(TABLE_NAME, new String[]{COMMAND}, _ID + " ='" + queryInt + "'", null, null, null, null);
        StringBuffer buffer = new StringBuffer();


        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex(COMMAND)));
            } while (cursor.moveToNext());
            cursor.close();
        }
        myDataBase.close();
        return buffer.toString();
    }

    /**
     * Returns FOUR_SEAS as text for the given _ID.
     */
    public String getFourSeas(int queryInt) {
        SQLiteDatabase myDataBase = getReadableDatabase();
        Cursor cursor = myDataBase.query(TABLE_NAME, new String[]{FOUR_SEAS}, _ID + " ='" + queryInt + "'", null, null, null, null);
        StringBuffer buffer = new StringBuffer();


        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex(FOUR_SEAS)));
            } while (cursor.moveToNext());
            cursor.close();
        }
        myDataBase.close();
        return buffer.toString();
    }

    /**
     * Returns WINDOW_SKY as text for the given _ID.
     */
    public String getWindowSky(int queryInt) {
        SQLiteDatabase myDataBase = getReadableDatabase();
        Cursor cursor = myDataBase.query(TABLE_NAME, new String[]{WINDOW_SKY}, _ID + " ='" + queryInt + "'", null, null, null, null);
        StringBuffer buffer = new StringBuffer();


        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex(WINDOW_SKY)));
            } while (cursor.moveToNext());
            cursor.close();
        }
        myDataBase.close();
        return buffer.toString();
    }

    /**
     * Returns CROSS_LU as text for the given _ID. Each CROSS_ getter below differs only in the
     * projected column.
     */
    public String getCrossLu(int queryInt) {
        SQLiteDatabase myDataBase = getReadableDatabase();
        Cursor cursor = myDataBase.query(TABLE_NAME, new String[]{CROSS_LU}, _ID + " ='" + queryInt + "'", null, null, null, null);
        StringBuffer buffer = new StringBuffer();


        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex(CROSS_LU)));
            } while (cursor.moveToNext());
            cursor.close();
        }
        myDataBase.close();
        return buffer.toString();
    }

    /**
     * Returns CROSS_SP as text for the given _ID.
     */
    public String getCrossSp(int queryInt) {
        SQLiteDatabase myDataBase = getReadableDatabase();
        Cursor cursor = myDataBase.query(TABLE_NAME, new String[]{CROSS_SP}, _ID + " ='" + queryInt + "'", null, null, null, null);
        StringBuffer buffer = new StringBuffer();


        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex(CROSS_SP)));
            } while (cursor.moveToNext());
            cursor.close();
        }
        myDataBase.close();
        return buffer.toString();
    }

    /**
     * Returns CROSS_ST as text for the given _ID.
     */
    public String getCrossSt(int queryInt) {
        SQLiteDatabase myDataBase = getReadableDatabase();
        Cursor cursor = myDataBase.query(TABLE_NAME, new String[]{CROSS_ST}, _ID + " ='" + queryInt + "'", null, null, null, null);
        StringBuffer buffer = new StringBuffer();


        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex(CROSS_ST)));
            } while (cursor.moveToNext());
            cursor.close();
        }
        myDataBase.close();
        return buffer.toString();
    }

    /**
     * Returns CROSS_LI as text for the given _ID. This is not the same column as CROSS_LIV, which
     * getCrossLiv reads.
     */
    public String getCrossLi(int queryInt) {
        SQLiteDatabase myDataBase = getReadableDatabase();
        Cursor cursor = myDataBase.query(TABLE_NAME, new String[]{CROSS_LI}, _ID + " ='" + queryInt + "'", null, null, null, null);
        StringBuffer buffer = new StringBuffer();


        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex(CROSS_LI)));
            } while (cursor.moveToNext());
            cursor.close();
        }
        myDataBase.close();
        return buffer.toString();
    }

    /**
     * Returns CROSS_SI as text for the given _ID.
     */
    public String getCrossSi(int queryInt) {
        SQLiteDatabase myDataBase = getReadableDatabase();
        Cursor cursor = myDataBase.query(TABLE_NAME, new String[]{CROSS_SI}, _ID + " ='" + queryInt + "'", null, null, null, null);
        StringBuffer buffer = new StringBuffer();


        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex(CROSS_SI)));
            } while (cursor.moveToNext());
            cursor.close();
        }
        myDataBase.close();
        return buffer.toString();
    }

    /**
     * Returns CROSS_KID as text for the given _ID.
     */
    public String getCrossKid(int queryInt) {
        SQLiteDatabase myDataBase = getReadableDatabase();
        Cursor cursor = myDataBase.query(TABLE_NAME, new String[]{CROSS_KID}, _ID + " ='" + queryInt + "'", null, null, null, null);
        StringBuffer buffer = new StringBuffer();


        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex(CROSS_KID)));
            } while (cursor.moveToNext());
            cursor.close();
        }
        myDataBase.close();
        return buffer.toString();
    }

    /**
     * Returns CROSS_UB as text for the given _ID.
     */
    public String getCrossUb(int queryInt) {
        SQLiteDatabase myDataBase = getReadableDatabase();
        Cursor cursor = myDataBase.query(TABLE_NAME, new String[]{CROSS_UB}, _ID + " ='" + queryInt + "'", null, null, null, null);
        StringBuffer buffer = new StringBuffer();


        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex(CROSS_UB)));
            } while (cursor.moveToNext());
            cursor.close();
        }
        myDataBase.close();
        return buffer.toString();
    }

    /**
     * Returns CROSS_P as text for the given _ID.
     */
    public String getCrossP(int queryInt) {
        SQLiteDatabase myDataBase = getReadableDatabase();
        Cursor cursor = myDataBase.query(TABLE_NAME, new String[]{CROSS_P}, _ID + " ='" + queryInt + "'", null, null, null, null);
        StringBuffer buffer = new StringBuffer();


        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex(CROSS_P)));
            } while (cursor.moveToNext());
            cursor.close();
        }
        myDataBase.close();
        return buffer.toString();
    }

    /**
     * Returns CROSS_TH as text for the given _ID.
     */
    public String getCrossTh(int queryInt) {
        SQLiteDatabase myDataBase = getReadableDatabase();
        Cursor cursor = myDataBase.query(TABLE_NAME, new String[]{CROSS_TH}, _ID + " ='" + queryInt + "'", null, null, null, null);
        StringBuffer buffer = new StringBuffer();


        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex(CROSS_TH)));
            } while (cursor.moveToNext());
            cursor.close();
        }
        myDataBase.close();
        return buffer.toString();
    }

    /**
     * Returns CROSS_BL as text for the given _ID.
     */
    public String getCrossBl(int queryInt) {
        SQLiteDatabase myDataBase = getReadableDatabase();
        Cursor cursor = myDataBase.query(TABLE_NAME, new String[]{CROSS_BL}, _ID + " ='" + queryInt + "'", null, null, null, null);
        StringBuffer buffer = new StringBuffer();


        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex(CROSS_BL)));
            } while (cursor.moveToNext());
            cursor.close();
        }
        myDataBase.close();
        return buffer.toString();
    }

    /**
     * Returns CROSS_LIV as text for the given _ID.
     */
    public String getCrossLiv(int queryInt) {
        SQLiteDatabase myDataBase = getReadableDatabase();
        Cursor cursor = myDataBase.query(TABLE_NAME, new String[]{CROSS_LIV}, _ID + " ='" + queryInt + "'", null, null, null, null);
        StringBuffer buffer = new StringBuffer();


        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex(CROSS_LIV)));
            } while (cursor.moveToNext());
            cursor.close();
        }
        myDataBase.close();
        return buffer.toString();
    }

    /**
     * Returns CROSS_DU_MAI as text for the given _ID.
     */
    public String getCrossDuMai(int queryInt) {
        SQLiteDatabase myDataBase = getReadableDatabase();
        Cursor cursor = myDataBase.query(TABLE_NAME, new String[]{CROSS_DU_MAI}, _ID + " ='" + queryInt + "'", null, null, null, null);
        StringBuffer buffer = new StringBuffer();

        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex(CROSS_DU_MAI)));
            } while (cursor.moveToNext());
            cursor.close();
        }
        myDataBase.close();
        return buffer.toString();
    }

    /**
     * Returns CROSS_REN_MAI as text for the given _ID.
     */
    public String getCrossRenMai(int queryInt) {
        SQLiteDatabase myDataBase = getReadableDatabase();
        Cursor cursor = myDataBase.query(TABLE_NAME, new String[]{CROSS_REN_MAI}, _ID + " ='" + queryInt + "'", null, null, null, null);
        StringBuffer buffer = new StringBuffer();

        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex(CROSS_REN_MAI)));
            } while (cursor.moveToNext());
            cursor.close();
        }
        myDataBase.close();
        return buffer.toString();
    }

    /**
     * Returns PATOGENOS_EXOGENOS as text for the given _ID. This column has no other getter.
     */
    public String getPatogenosExogenos(int queryInt) {
        SQLiteDatabase myDataBase = getReadableDatabase();
        Cursor cursor = myDataBase.query(TABLE_NAME, new String[]{PATOGENOS_EXOGENOS}, _ID + " ='" + queryInt + "'", null, null, null, null);
        StringBuffer buffer = new StringBuffer();
        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex(PATOGENOS_EXOGENOS)));
            } while (cursor.moveToNext());
            cursor.close();
        }

        myDataBase.close();
        return buffer.toString();
    }

    /**
     * The _ID form of the NOMCHINO lookup. For the same row, it gives the same text as
     * getNomChino(String) with that row's PUNTO.
     */
    public String getNomChino(int queryInt) {
        SQLiteDatabase myDataBase = getReadableDatabase();
        Cursor cursor = myDataBase.query(TABLE_NAME, new String[]{NOMCHINO}, _ID + " ='" + queryInt + "'", null, null, null, null);
        StringBuffer buffer = new StringBuffer();

        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex(NOMCHINO)));
            } while (cursor.moveToNext());
            cursor.close();
        }
        myDataBase.close();
        return buffer.toString();
    }

    /**
     * Returns NOM_IDIOMA for the row whose PUNTO equals queryString. The key is bound as an
     * argument, and several matches are concatenated.
     */
    public String getNomIdioma(String queryString) {
        SQLiteDatabase myDataBase = getReadableDatabase();
        Cursor cursor = myDataBase.query(TABLE_NAME, new String[]{NOM_IDIOMA}, PUNTO + " =?", new String[]{String.valueOf(queryString)}, null, null, null);
        StringBuffer buffer = new StringBuffer();

        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex(NOM_IDIOMA)));
            } while (cursor.moveToNext());
            cursor.close();
        }
        return buffer.toString();
    }

    /**
     * Returns NOM_IDIOMA for the row with this _ID, or "" when no row matches.
     */
    public String getNomIdioma(int queryText) {
        SQLiteDatabase myDataBase = getReadableDatabase();
        Cursor cursor = myDataBase.query(TABLE_NAME, new String[]{NOM_IDIOMA}, _ID + " ='" + queryText + "'", null, null, null, null);
        StringBuffer buffer = new StringBuffer();

        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex(NOM_IDIOMA)));
            } while (cursor.moveToNext());
            cursor.close();
        }
        myDataBase.close();
        return buffer.toString();
    }

    /**
     * Reads ILUSTRA_PUNTO by _ID. The result can be passed to getNombreImg, getPuntoImg or
     * getNomChinoImg to look the same row up again by that key.
     */
    public String getIlustracion(int queryText) {
        SQLiteDatabase myDataBase = getReadableDatabase();
        Cursor cursor = myDataBase.query(TABLE_NAME, new String[]{ILUSTRA_PUNTO}, _ID + " ='" + queryText + "'", null, null, null, null);
        StringBuffer buffer = new StringBuffer();

        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex(ILUSTRA_PUNTO)));
            } while (cursor.moveToNext());
            cursor.close();
        }
        myDataBase.close();
        return buffer.toString();
    }

    /**
     * Returns RENDER_PUNTO for the given _ID. It is the int-keyed partner of getRender(String).
     */
    public String getRender(int queryText) {
        SQLiteDatabase myDataBase = getReadableDatabase();
        Cursor cursor = myDataBase.query(TABLE_NAME, new String[]{RENDER_PUNTO}, _ID + " ='" + queryText + "'", null, null, null, null);
        StringBuffer buffer = new StringBuffer();

        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex(RENDER_PUNTO)));
            } while (cursor.moveToNext());
            cursor.close();
        }
        myDataBase.close();
        return buffer.toString();
    }

    /**
     * Reads TEXT_PUNTO by _ID from this database file, whatever the ES in the method name
     * suggests.
     */
    public String getTextoIdiomaES(int queryText) {
        SQLiteDatabase myDataBase = getReadableDatabase();
        Cursor cursor = myDataBase.query(TABLE_NAME, new String[]{TEXT_PUNTO}, _ID + " ='" + queryText + "'", null, null, null, null);
        StringBuffer buffer = new StringBuffer();

        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex(TEXT_PUNTO)));
            } while (cursor.moveToNext());
            cursor.close();
        }
        myDataBase.close();
        return buffer.toString();
    }

    /**
     * Returns ILUSTRA_PUNTO for the row whose PUNTO equals queryText. It converts the PUNTO key
     * into the illustration key that the Img getters filter on.
     */
    public String getIlustracion(String queryText) {
        SQLiteDatabase myDataBase = getReadableDatabase();
        Cursor cursor = myDataBase.query(TABLE_NAME, new String[]{ILUSTRA_PUNTO}, PUNTO + " =?", new String[]{String.valueOf(queryText)}, null, null, null);
        StringBuffer buffer = new StringBuffer();

        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex(ILUSTRA_PUNTO)));
            } while (cursor.moveToNext());
            cursor.close();
        }
        myDataBase.close();
        return buffer.toString();
    }

    /**
     * Reads the ILUSTRACION column, not ILUSTRA_PUNTO, for the given _ID.
     */
    public String getImagen(int queryText) {
        SQLiteDatabase myDataBase = getReadableDatabase();
        Cursor cursor = myDataBase.query(TABLE_NAME, new String[]{ILUSTRACION}, _ID + " ='" + queryText + "'", null, null, null, null);
        StringBuffer buffer = new StringBuffer();

        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex(ILUSTRACION)));
            } while (cursor.moveToNext());
            cursor.close();
        }
        myDataBase.close();
        return buffer.toString();
    }

    /**
     * Returns IMAGEN_MERIDIANO as text for the given _ID.
     */
    public String getImagenMeridiano(int queryText) {
        SQLiteDatabase myDataBase = getReadableDatabase();
        Cursor cursor = myDataBase.query(TABLE_NAME, new String[]{IMAGEN_MERIDIANO}, _ID + " ='" + queryText + "'", null, null, null, null);
        StringBuffer buffer = new StringBuffer();

        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex(IMAGEN_MERIDIANO)));
            } while (cursor.moveToNext());
            cursor.close();
        }
        myDataBase.close();
        return buffer.toString();
    }

    /**
     * Returns GRADO of the row with this _ID as an int. With no match the initial 0 is returned,
     * and with several matches the last row wins.
     */
    public int getGrado(int queryInt) {
        SQLiteDatabase myDataBase = getReadableDatabase();
        Cursor cursor = myDataBase.query(TABLE_NAME, new String[]{GRADO}, _ID + " ='" + queryInt + "'", null, null, null, null);
        int integer = 0;


        if (cursor.moveToFirst()) {
            do {
                // Each pass overwrites the previous value instead of adding to it. If rows held 2
                // and 4, the result would be 4, not 6.
                integer = cursor.getInt(cursor.getColumnIndex(GRADO));
            } while (cursor.moveToNext());
            cursor.close();
        }
        myDataBase.close();
        return integer;
    }

    /**
     * Returns GRADO of the row whose PUNTO equals queryText, or 0 when the key is absent.
     */
    public int getGrado(String queryText) {
        SQLiteDatabase myDataBase = getReadableDatabase();
        Cursor cursor = myDataBase.query(TABLE_NAME, new String[]{GRADO}, PUNTO + " =?", new String[]{String.valueOf(queryText)}, null, null, null);
        int integer = 0;


        if (cursor.moveToFirst()) {
            do {
                integer = cursor.getInt(cursor.getColumnIndex(GRADO));
            } while (cursor.moveToNext());
            cursor.close();
        }
        myDataBase.close();
        return integer;
    }

    /**
     * Returns PROFUNDIDAD of the row with this _ID as an int, with 0 when no row matches.
     */
    public int getProfundidad(int queryInt) {
        SQLiteDatabase myDataBase = getReadableDatabase();
        Cursor cursor = myDataBase.query(TABLE_NAME, new String[]{PROFUNDIDAD}, _ID + " ='" + queryInt + "'", null, null, null, null);
        int integer = 0;


        if (cursor.moveToFirst()) {
            do {
                integer = cursor.getInt(cursor.getColumnIndex(PROFUNDIDAD));
            } while (cursor.moveToNext());
            myDataBase.close();
            cursor.close();
        }
        return integer;
    }

    /**
     * Returns PROFUNDIDAD for the row whose PUNTO equals queryText. A missing key and a stored 0
     * both give 0.
     */
    public int getProfundidad(String queryText) {
        SQLiteDatabase myDataBase = getReadableDatabase();
        Cursor cursor = myDataBase.query(TABLE_NAME, new String[]{PROFUNDIDAD}, PUNTO + " =?", new String[]{String.valueOf(queryText)}, null, null, null);
        int integer = 0;


        if (cursor.moveToFirst()) {
            do {
                integer = cursor.getInt(cursor.getColumnIndex(PROFUNDIDAD));
            } while (cursor.moveToNext());
            cursor.close();
        }
        myDataBase.close();
        return integer;
    }

    /**
     * Returns MOXA of the row with this _ID as an int, with 0 when no row matches.
     */
    public int getMoxa(int queryInt) {
        SQLiteDatabase myDataBase = getReadableDatabase();
        Cursor cursor = myDataBase.query(TABLE_NAME, new String[]{MOXA}, _ID + " ='" + queryInt + "'", null, null, null, null);
        int integer = 0;


        if (cursor.moveToFirst()) {
            do {
                integer = cursor.getInt(cursor.getColumnIndex(MOXA));
            } while (cursor.moveToNext());
            cursor.close();
        }
        myDataBase.close();
        return integer;
    }

    /**
     * Returns MOXA for the row whose PUNTO equals queryText, keeping the last value if several
     * rows share that key.
     */
    public int getMoxa(String queryText) {
        SQLiteDatabase myDataBase = getReadableDatabase();
        Cursor cursor = myDataBase.query(TABLE_NAME, new String[]{MOXA}, PUNTO + " =?", new String[]{String.valueOf(queryText)}, null, null, null);
        int integer = 0;


        if (cursor.moveToFirst()) {
            do {
                integer = cursor.getInt(cursor.getColumnIndex(MOXA));
            } while (cursor.moveToNext());
            cursor.close();
        }
        myDataBase.close();
        return integer;
    }

    /**
     * Returns VAC of the row with this _ID as an int, with 0 when no row matches.
     */
    public int getVac(int queryInt) {
        SQLiteDatabase myDataBase = getReadableDatabase();
        Cursor cursor = myDataBase.query(TABLE_NAME, new String[]{VAC}, _ID + " ='" + queryInt + "'", null, null, null, null);
        int integer  = 0;


        if (cursor.moveToFirst()) {
            do {
                integer = cursor.getInt(cursor.getColumnIndex(VAC));
            } while (cursor.moveToNext());
            cursor.close();
        }
        myDataBase.close();
        return integer;
    }

    /**
     * Returns VAC for the row whose PUNTO equals queryText, or 0 when the key is absent.
     */
    public int getVac(String queryText) {
        SQLiteDatabase myDataBase = getReadableDatabase();
        Cursor cursor = myDataBase.query(TABLE_NAME, new String[]{VAC}, PUNTO + " =?", new String[]{String.valueOf(queryText)}, null, null, null);
        int integer = 0;


        if (cursor.moveToFirst()) {
            do {
                integer = cursor.getInt(cursor.getColumnIndex(VAC));
            } while (cursor.moveToNext());
            cursor.close();
        }
        myDataBase.close();
        return integer;
    }

    /**
     * Returns PRECAUCION_TEXT for the given _ID, or "" when no row matches.
     */
    public String getPrecaucionText(int queryInt) {
        SQLiteDatabase myDataBase = getReadableDatabase();
        Cursor cursor = myDataBase.query(TABLE_NAME, new String[]{PRECAUCION_TEXT}, _ID + " ='" + queryInt + "'", null, null, null, null);
        StringBuffer buffer = new StringBuffer();

        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex(PRECAUCION_TEXT)));
            } while (cursor.moveToNext());
            cursor.close();
        }
        myDataBase.close();
        return buffer.toString();
    }

    /**
     * Returns PRECAUCION_TEXT for the row whose PUNTO equals queryText. The key is bound, and
     * duplicate keys are concatenated.
     */
    public String getPrecaucionText(String queryText) {
        SQLiteDatabase myDataBase = getReadableDatabase();
        Cursor cursor = myDataBase.query(TABLE_NAME, new String[]{PRECAUCION_TEXT}, PUNTO + " =?", new String[]{String.valueOf(queryText)}, null, null, null);
        StringBuffer buffer = new StringBuffer();

        if (cursor.moveToFirst()) {
            do {
                buffer.append(cursor.getString(cursor.getColumnIndex(PRECAUCION_TEXT)));
            } while (cursor.moveToNext());
            cursor.close();
        }
        myDataBase.close();
        return buffer.toString();
    }

    /**
     * Returns PRECAUCION_ICON of the row with this _ID as an int, with 0 when no row matches.
     */
    public int getPrecaucionIcon(int queryInt) {
        SQLiteDatabase myDataBase = getReadableDatabase();
        Cursor cursor = myDataBase.query(TABLE_NAME, new String[]{PRECAUCION_ICON}, _ID + " ='" + queryInt + "'", null, null, null, null);
        int integer  = 0;


        if (cursor.moveToFirst()) {
            do {
                integer = cursor.getInt(cursor.getColumnIndex(PRECAUCION_ICON));
            } while (cursor.moveToNext());
            cursor.close();
        }
        myDataBase.close();
        return integer;
    }

    /**
     * Returns PRECAUCION_ICON for the row whose PUNTO equals queryText. With no match the initial
     * 0 comes back, which callers cannot tell apart from a stored 0.
     */
    public int getPrecaucionIcon(String queryText) {
        SQLiteDatabase myDataBase = getReadableDatabase();
        Cursor cursor = myDataBase.query(TABLE_NAME, new String[]{PRECAUCION_ICON}, PUNTO + " =?", new String[]{String.valueOf(queryText)}, null, null, null);
        int integer = 0;


        if (cursor.moveToFirst()) {
            do {
                integer = cursor.getInt(cursor.getColumnIndex(PRECAUCION_ICON));
            } while (cursor.moveToNext());
            cursor.close();
        }
        myDataBase.close();
        return integer;
    }
}
