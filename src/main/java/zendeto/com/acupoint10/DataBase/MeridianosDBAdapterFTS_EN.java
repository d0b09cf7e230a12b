/*
 * Reads acupuncture-point records from a prebuilt SQLite database that SQLiteAssetHelper supplies
 * from the app's assets, all from the single Meridianos table. Nearly every method follows one
 * pattern: get the helper's database, select one column filtered by the numeric _ID or by an exact
 * text match on PUNTO or ILUSTRA_PUNTO, walk the cursor, and return. Text getters join the values
 * of every matching row and give "" when nothing matches. Int getters keep the last matching row's
 * value and give 0. The class keeps no state besides the helper, so calls can come in any order.
 */
package zendeto.com.acupoint10.DataBase;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

/**
 * Extends the asset helper, so the database file is copied from the packaged assets instead of
 * being built by SQL; no onCreate or onUpgrade is defined here, and the class only reads.
 */
public class MeridianosDBAdapterFTS_EN extends SQLiteAssetHelper {

    /**
     * Name of the database file the helper opens; every query in the class runs against this one
     * file, so renaming it points all getters at a different database.
     */
    private static final String DATABASE_NAME_EN = "meridianos_app_17_en.db";
    /**
     * Passed to the helper along with setForcedUpgrade; raising it above the version stored on the
     * device makes the helper replace the device copy with the asset file.
     */
    private static final int DATABASE_VERSION = 1;
    /**
     * The only table any method reads; both row counts and every single-column lookup target it.
     */
    private static final String TABLE_NAME = "Meridianos";
    /**
     * Key column for the int overloads, which write the number into the WHERE text as a quoted
     * literal instead of binding it as an argument.
     */
    private static final String _ID = "_ID";
    private static final String MERIDIANO = "MERIDIANO";
    private static final String MERIDIANO_INT = "MERIDIANO_INT";
    /**
     * Key column for most String overloads, matched exactly through a bound ? argument;
     * getPunto(int) and the ILUSTRA_PUNTO-keyed getters also return it as a value.
     */
    private static final String PUNTO = "PUNTO";
    private static final String NOMBRE = "NOMBRE";
    private static final String NOMCHINO = "NOMCHINO";
    private static final String NOM_IDIOMA = "NOM_IDIOMA";
    private static final String UBICACION = "UBICACION";
    private static final String CARACTERISTICAS = "CARACTERISTICAS";
    /**
     * Read with getInt rather than getString, so its getters return int and fall back to 0 when no
     * row matches.
     */
    private static final String PROFUNDIDAD = "PROFUNDIDAD";
    private static final String USOS = "USOS";
    private static final String PRECAUCION = "PRECAUCION";
    private static final String ILUSTRACION = "ILUSTRACION";
    /**
     * Used both ways: getNombreImg, getPunto(String), getPuntoImg and getNomChinoImg filter on it,
     * while both getIlustracion overloads return it.
     */
    private static final String ILUSTRA_PUNTO = "ILUSTRA_PUNTO";
    private static final String TEXT_PUNTO = "TEXT_PUNTO";
    private static final String IMAGEN_MERIDIANO = "IMAGEN_MERIDIANO";
    private static final String RENDER_PUNTO = "RENDER_PUNTO";
    /**
     * GRADO, MOXA, VAC, MERIDIANO_INT and PRECAUCION_ICON are also read with getInt, giving the
     * int-returning getters with a 0 default.
     */
    private static final String GRADO = "GRADO";
    private static final String MOXA = "MOXA";
    private static final String VAC = "VAC";
    private static final String PRECAUCION_TEXT = "PRECAUCION_TEXT";
    private static final String PRECAUCION_ICON = "PRECAUCION_ICON";
    private static final String SEDACION = "SEDACION";
    private static final String TONIFICACION = "TONIFICACION";
    private static final String PATOGENOS_EXOGENOS = "PATOGENOS_EXOGENOS";
    private static final String COMMAND = "COMMAND";
    /**
     * Each constant from here to CROSS_REN_MAI names one column that exactly one int-keyed text
     * getter with a matching name reads.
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
    private static final String FOUR_SEAS = "FOUR_SEAS";
    private static final String WINDOW_SKY = "WINDOW_SKY";
    /**
     * Thirteen CROSS_ columns, each read by its own getCross method.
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




    /**
     * Only hands the file name and version to the helper; the null argument leaves cursor creation
     * to the default factory, and the database is not opened until a getter asks for it.
     */
    public MeridianosDBAdapterFTS_EN(Context context) {
        super(context, DATABASE_NAME_EN, null, DATABASE_VERSION);
        // Makes a version increase overwrite the device copy with the asset file instead of
        // running upgrade scripts, so data changes ship by replacing the file and raising
        // DATABASE_VERSION.
        setForcedUpgrade();
    }


    /*Nos devuelve el número de resgistros de la tabla que estamos usando
     */
    public int getId () {
        // Opens a readable handle, since counting needs no writes; getId and getCount run
        // identical code and give the same number.
        SQLiteDatabase db = this.getReadableDatabase();
        long  id;
        // queryNumEntries counts every row of the table with COUNT(*), so an empty table gives 0
        // and no exception.
        id = DatabaseUtils.queryNumEntries(db, TABLE_NAME);
        db.close();
        // Narrows the long count to int by way of text: 361 becomes "361" and then 361, while a
        // count above Integer.MAX_VALUE would make parseInt throw NumberFormatException.
        return Integer.parseInt(String.valueOf(id));
    }

    /**
     * Same row count as getId, taken from a fresh readable handle that is closed before the value
     * is returned.
     */
    public int getCount(){
        SQLiteDatabase db = this.getReadableDatabase();
        long  id;
        id = DatabaseUtils.queryNumEntries(db, TABLE_NAME);
        db.close();
        return Integer.parseInt(String.valueOf(id));
    }


    /**Lee la fila cuyo _ID es numero y, según el tipo de cada una de las 6 primeras columnas,
     * va concatenando en un único StringBuilder el valor de cada una*/

    public StringBuilder getRow(int numero){
        // Asks for a writable handle even though it only reads; the null checks on db and cursor
        // let an empty builder come back instead of a NullPointerException.
        SQLiteDatabase db = this.getWritableDatabase();
        StringBuilder m= new StringBuilder();
        Cursor cursor = null;
        if (db != null) {
            // Unlike the single-column getters, the id is bound here as a ? argument, and SELECT *
            // returns the columns in table order, which the positional loop below depends on.
            cursor = db.rawQuery("Select * FROM " + TABLE_NAME + " WHERE " + _ID + " =?", new String[]{String.valueOf(numero)});

        }
        // With no cursor the method returns at once, before the close at the end, handing back an
        // empty builder.
        if (cursor == null) {
            return m;
        }
        // An absent id skips the loop and yields an empty builder; if several rows shared the id,
        // each would be appended in turn.
        if (cursor.moveToFirst()) {
            do {
                // Reads columns 0 to 5 by position, so the table needs at least six columns, and
                // reordering the schema changes which values appear.
                for (int i = 0; i <6; i++) {
                    // Only INTEGER and NULL cells produce output; TEXT, FLOAT and BLOB cells match
                    // no case and add nothing. Example: cells 7, NULL, 'x', 3, NULL, 2 give
                    // "7\n0\n3\n0\n2\n".
                    switch (cursor.getType(i)) {

                        case Cursor.FIELD_TYPE_INTEGER:

                            // On INTEGER-typed columns the value is read as text.
                            m.append(cursor.getString(i)+"\n");
                            break;
                        case Cursor.FIELD_TYPE_NULL:
                            // On NULL-typed columns the value is read as an int; Android's SQLite
                            // cursor yields 0 for NULL.
                            m.append(cursor.getInt(i)+"\n");
                            break;
                    }
                }
            } while (cursor.moveToNext());
            // Closed only after at least one row was read; the builder itself is returned, not a
            // String, so callers can keep appending to it.
            cursor.close();
        }
        // The handle is closed whether or not a row matched, so the next call reopens the database
        // through the helper.
        if (db != null) {
            db.close();
        }

        return m;
    }

    /*
     * Obtiene y devuelve un String el punto de acupuntura, según el numero que le
     * pasemos como parámetro
     */
    public String getPunto(int numero) {
        // Starts null but is replaced by the buffer's text before returning, so an absent id
        // yields "" and never null.
        String res = null;
        SQLiteDatabase db = this.getReadableDatabase();
        // Selects only PUNTO where _ID equals the number written as a quoted literal; for numero
        // 12 the selection reads _ID ='12'.
        Cursor c= db.query(TABLE_NAME,
                new String[]{PUNTO},
                _ID+" ='"+numero+"'"
                ,null,null,null,null);
        StringBuffer m = new StringBuffer();
        // Appends every matching row with no separator, so a unique id gives one value and an
        // absent id leaves the buffer empty.
        if (c.moveToFirst()){
            do {
                // The column index is looked up by name on each pass; with a single selected
                // column it is 0.
                m.append(c.getString(c.getColumnIndex(PUNTO)));
            } while(c.moveToNext());
            // The cursor is closed inside the branch, after the last row has been read.
            c.close();
        }

        // Closing here means the next getter reopens the database through the helper.
        db.close();
        res=m.toString();

        return res;
    }


    /*
     * Obtiene y devuelve un String con el Nombre de meridiano, según el numero
     * que le pasemos como parámetro
     */
    public String getMeridiano(int numero) {
        String res = null;
        SQLiteDatabase db = this.getReadableDatabase();
        // Same single-column lookup as getPunto(int), applied to MERIDIANO; an id missing from the
        // table gives "".
        Cursor c= db.query(TABLE_NAME,
                new String[]{MERIDIANO},
                _ID+" ='"+numero+"'"
                ,null,null,null,null);
        StringBuffer m = new StringBuffer();
        if (c.moveToFirst()){
            do {
                m.append(c.getString(c.getColumnIndex(MERIDIANO)));
            } while(c.moveToNext());
            c.close();
        }

        db.close();

        res=m.toString();

        return res;
    }
    /*
     * Obtiene y devuelve el número de meridiano, según el numero
     * que le pasemos como parámetro
     */
    public int getMeridianoInt(int numero) {
        // The 0 default is also the not-found answer, so a missing id and a stored 0 return the
        // same value.
        int res = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c= db.query(TABLE_NAME,
                new String[]{MERIDIANO_INT},
                _ID+" ='"+numero+"'"
                ,null,null,null,null);
        if (c.moveToFirst()){
            do {
                // Each pass overwrites res instead of appending, so if several rows shared the id,
                // the last one read would win.
                res = c.getInt(c.getColumnIndex(MERIDIANO_INT));
            } while(c.moveToNext());
            c.close();
        }

        db.close();

        return res;
    }


    /*
     * Obtiene y devuelve un String con el Nombre anatomico, según el numero
     * que le pasemos como parámetro
     */
    public String getNombre(int numero) {
        String res = null;
        SQLiteDatabase db = this.getReadableDatabase();
        // Reads NOMBRE for an _ID, with the same empty-string result for an absent id as the other
        // text getters.
        Cursor c= db.query(TABLE_NAME,
                new String[]{NOMBRE},
                _ID+" ='"+numero+"'"
                ,null,null,null,null);
        StringBuffer m = new StringBuffer();
        if (c.moveToFirst()){
            do {
                m.append(c.getString(c.getColumnIndex(NOMBRE)));
            } while(c.moveToNext());
            c.close();
        }

        db.close();

        res=m.toString();

        return res;
    }
    /**
     * Finds a name by PUNTO text rather than by id; the text is bound as an argument, so a quote
     * inside punto is compared as a character and does not end the SQL string.
     */
    public String getNombre(String punto) {
        String res = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c= db.query(TABLE_NAME,
                new String[]{NOMBRE},
                PUNTO+" =?"
                ,new String[]{String.valueOf(punto)},null,null,null);
        StringBuffer m = new StringBuffer();
        // Two rows with the same PUNTO, say names "A" and "B", come back joined as "AB".
        if (c.moveToFirst()){
            do {
                m.append(c.getString(c.getColumnIndex(NOMBRE)));
            } while(c.moveToNext());
            c.close();
        }
        db.close();
        res=m.toString();
        return res;
    }

    /**
     * Returns RENDER_PUNTO for a PUNTO value; getRender(int) reads the same column keyed by _ID.
     */
    public String getRender(String punto) {
        String res = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c= db.query(TABLE_NAME,
                new String[]{RENDER_PUNTO},
                PUNTO+" =?"
                ,new String[]{String.valueOf(punto)},null,null,null);
        StringBuffer m = new StringBuffer();
        if (c.moveToFirst()){
            do {
                m.append(c.getString(c.getColumnIndex(RENDER_PUNTO)));
            } while(c.moveToNext());
            c.close();
        }
        db.close();
        res=m.toString();
        return res;
    }

    /**
     * Filters on ILUSTRA_PUNTO instead of PUNTO, so a name can be found from the value that
     * getIlustracion returns.
     */
    public String getNombreImg(String imagen) {
        String res = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c= db.query(TABLE_NAME,
                new String[]{NOMBRE},
                ILUSTRA_PUNTO+" =?"
                ,new String[]{String.valueOf(imagen)},null,null,null);
        StringBuffer m = new StringBuffer();
        if (c.moveToFirst()){
            do {
                m.append(c.getString(c.getColumnIndex(NOMBRE)));
            } while(c.moveToNext());
            c.close();
        }

        db.close();

        res=m.toString();

        return res;
    }

    /**
     * Shares its name with getPunto(int) but filters on ILUSTRA_PUNTO, not _ID; the query is
     * identical to getPuntoImg's, so the two return the same text.
     */
    public String getPunto(String ilPunto) {
        String res = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c= db.query(TABLE_NAME,
                new String[]{PUNTO},
                ILUSTRA_PUNTO+" =?"
                ,new String[]{String.valueOf(ilPunto)},null,null,null);
        StringBuffer m = new StringBuffer();
        if (c.moveToFirst()){
            do {
                m.append(c.getString(c.getColumnIndex(PUNTO)));
            } while(c.moveToNext());
            c.close();
        }

        db.close();

        res=m.toString();

        return res;
    }

    /**
     * Same query and result as getPunto(String): PUNTO for a given ILUSTRA_PUNTO, joined across
     * matches.
     */
    public String getPuntoImg(String ilustraPunto) {
        String res = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c= db.query(TABLE_NAME,
                new String[]{PUNTO},
                ILUSTRA_PUNTO+" =?"
                ,new String[]{String.valueOf(ilustraPunto)},null,null,null);
        StringBuffer m = new StringBuffer();
        if (c.moveToFirst()){
            do {
                m.append(c.getString(c.getColumnIndex(PUNTO)));
            } while(c.moveToNext());
            c.close();
        }

        db.close();

        res=m.toString();

        return res;
    }

    /**
     * NOMCHINO for a PUNTO value; getNomChino(int) and getNomChinoImg read the same column through
     * the other two keys.
     */
    public String getNomChino(String punto) {
        String res = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c= db.query(TABLE_NAME,
                new String[]{NOMCHINO},
                PUNTO+" =?"
                ,new String[]{String.valueOf(punto)},null,null,null);
        StringBuffer m = new StringBuffer();
        if (c.moveToFirst()){
            do {
                m.append(c.getString(c.getColumnIndex(NOMCHINO)));
            } while(c.moveToNext());
            c.close();
        }

        db.close();

        res=m.toString();

        return res;
    }

    /**
     * NOMCHINO looked up through ILUSTRA_PUNTO; an unmatched value gives "".
     */
    public String getNomChinoImg(String ilustraPunto) {
        String res = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c= db.query(TABLE_NAME,
                new String[]{NOMCHINO},
                ILUSTRA_PUNTO+" =?"
                ,new String[]{String.valueOf(ilustraPunto)},null,null,null);
        StringBuffer m = new StringBuffer();
        if (c.moveToFirst()){
            do {
                m.append(c.getString(c.getColumnIndex(NOMCHINO)));
            } while(c.moveToNext());
            c.close();
        }

        db.close();

        res=m.toString();

        return res;
    }


    /*
     * Obtiene y devuelve un String con la ubicaci´n del Punto, según el numero
     * que le pasemos como parámetro
     */
    public String getUbicacion(int numero) {
        String res = null;
        SQLiteDatabase db = this.getReadableDatabase();
        // Reads UBICACION where _ID matches; like the other text getters it returns "" for an
        // unknown id.
        Cursor c= db.query(TABLE_NAME,
                new String[]{UBICACION},
                _ID+" ='"+numero+"'"
                ,null,null,null,null);
        StringBuffer m = new StringBuffer();
        if (c.moveToFirst()){
            do {
                m.append(c.getString(c.getColumnIndex(UBICACION)));
            } while(c.moveToNext());
            c.close();
        }

        db.close();

        res=m.toString();

        return res;
    }
    /**
     * UBICACION looked up by exact PUNTO text; matching is exact, so case or spacing differences
     * find nothing and give "".
     */
    public String getUbicacion(String punto) {
        String res = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c= db.query(TABLE_NAME,
                new String[]{UBICACION},
                PUNTO+" =?"
                ,new String[]{String.valueOf(punto)},null,null,null);
        StringBuffer m = new StringBuffer();
        if (c.moveToFirst()){
            do {
                m.append(c.getString(c.getColumnIndex(UBICACION)));
            } while(c.moveToNext());
            c.close();
        }

        db.close();

        res=m.toString();

        return res;
    }

    /*
     * Obtiene y devuelve un String con los Usos, según el numero
     * que le pasemos como parámetro
     */
    public String getUsos(int numero) {
        String res = null;
        SQLiteDatabase db = this.getReadableDatabase();
        // Reads USOS for an _ID; the result is the stored text, or an empty string if the id does
        // not exist.
        Cursor c= db.query(TABLE_NAME,
                new String[]{USOS},
                _ID+" ='"+numero+"'"
                ,null,null,null,null);
        StringBuffer m = new StringBuffer();
        if (c.moveToFirst()){
            do {
                m.append(c.getString(c.getColumnIndex(USOS)));
            } while(c.moveToNext());
            c.close();
        }

        db.close();

        res=m.toString();

        return res;
    }
    /**
     * USOS by PUNTO; duplicate PUNTO rows would have their texts concatenated with no separator.
     */
    public String getUsos(String punto) {
        String res = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c= db.query(TABLE_NAME,
                new String[]{USOS},
                PUNTO+" =?"
                ,new String[]{String.valueOf(punto)},null,null,null);
        StringBuffer m = new StringBuffer();
        if (c.moveToFirst()){
            do {
                m.append(c.getString(c.getColumnIndex(USOS)));
            } while(c.moveToNext());
            c.close();
        }

        db.close();

        res=m.toString();

        return res;
    }

    /*
     * Obtiene y devuelve un String con las Caracteristicas, según el numero
     * que le pasemos como parámetro
     */
    public String getNaturaleza(int numero) {
        String res = null;
        SQLiteDatabase db = this.getReadableDatabase();
        // The column read is CARACTERISTICAS, not a column named after the method, so renaming
        // that column means editing both overloads.
        Cursor c= db.query(TABLE_NAME,
                new String[]{CARACTERISTICAS},
                _ID+" ='"+numero+"'"
                ,null,null,null,null);
        StringBuffer m = new StringBuffer();
        if (c.moveToFirst()){
            do {
                m.append(c.getString(c.getColumnIndex(CARACTERISTICAS)));
            } while(c.moveToNext());
            c.close();
        }

        db.close();

        res=m.toString();

        return res;
    }
    /**
     * CARACTERISTICAS by PUNTO text, bound as an argument like the other String overloads.
     */
    public String getNaturaleza(String punto) {
        String res = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c= db.query(TABLE_NAME,
                new String[]{CARACTERISTICAS},
                PUNTO+" =?"
                ,new String[]{String.valueOf(punto)},null,null,null);
        StringBuffer m = new StringBuffer();
        if (c.moveToFirst()){
            do {
                m.append(c.getString(c.getColumnIndex(CARACTERISTICAS)));
            } while(c.moveToNext());
            c.close();
        }

        db.close();

        res=m.toString();

        return res;
    }

    /*
     * Obtiene y devuelve un String con la Precaucion, según el numero
     * que le pasemos como parámetro
     */
    public String getPrecaucion(int numero) {
        String res = null;
        SQLiteDatabase db = this.getReadableDatabase();
        // Reads PRECAUCION as text; PRECAUCION_TEXT and PRECAUCION_ICON are separate columns with
        // their own getters further down.
        Cursor c= db.query(TABLE_NAME,
                new String[]{PRECAUCION},
                _ID+" ='"+numero+"'"
                ,null,null,null,null);
        StringBuffer m = new StringBuffer();
        if (c.moveToFirst()){
            do {
                m.append(c.getString(c.getColumnIndex(PRECAUCION)));
            } while(c.moveToNext());
            c.close();
        }

        db.close();

        res=m.toString();

        return res;
    }
    /*
     * Obtiene y devuelve un String con la Sedación, según el numero
     * que le pasemos como parámetro
     */
    public String getSedacion(int numero) {
        String res = null;
        SQLiteDatabase db = this.getReadableDatabase();
        // Reads SEDACION for an _ID, joined across matches, "" when absent.
        Cursor c= db.query(TABLE_NAME,
                new String[]{SEDACION},
                _ID+" ='"+numero+"'"
                ,null,null,null,null);
        StringBuffer m = new StringBuffer();
        if (c.moveToFirst()){
            do {
                m.append(c.getString(c.getColumnIndex(SEDACION)));
            } while(c.moveToNext());
            c.close();
        }

        db.close();

        res=m.toString();

        return res;
    }

    /*
     * Obtiene y devuelve un String con la Tonificación, según el numero
     * que le pasemos como parámetro
     */
    public String getTonificacion(int numero) {
        String res = null;
        SQLiteDatabase db = this.getReadableDatabase();
        // Reads TONIFICACION for an _ID, following the same pattern as getSedacion.
        Cursor c= db.query(TABLE_NAME,
                new String[]{TONIFICACION},
                _ID+" ='"+numero+"'"
                ,null,null,null,null);
        StringBuffer m = new StringBuffer();
        if (c.moveToFirst()){
            do {
                m.append(c.getString(c.getColumnIndex(TONIFICACION)));
            } while(c.moveToNext());
            c.close();
        }

        db.close();

        res=m.toString();

        return res;
    }


    /**
     * Starts a run of int-keyed text getters, one for each column from JINGWELL_WOOD to
     * HESEA_EARTH; each returns "" for an unknown id.
     */
    public String getJingwellWood(int numero) {
        String res = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c= db.query(TABLE_NAME,
                new String[]{JINGWELL_WOOD},
                _ID+" ='"+numero+"'"
                ,null,null,null,null);
        StringBuffer m = new StringBuffer();
        if (c.moveToFirst()){
            do {
                m.append(c.getString(c.getColumnIndex(JINGWELL_WOOD)));
            } while(c.moveToNext());
            c.close();
        }

        db.close();

        res=m.toString();

        return res;
    }
    /**
     * YINGSPRING_FIRE for an _ID, same query shape as getJingwellWood.
     */
    public String getYingspringFire(int numero) {
        String res = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c= db.query(TABLE_NAME,
                new String[]{YINGSPRING_FIRE},
                _ID+" ='"+numero+"'"
                ,null,null,null,null);
        StringBuffer m = new StringBuffer();
        if (c.moveToFirst()){
            do {
                m.append(c.getString(c.getColumnIndex(YINGSPRING_FIRE)));
            } while(c.moveToNext());
            c.close();
        }

        db.close();

        res=m.toString();

        return res;
    }
    /**
     * SHUSTREAM_EARTH for an _ID.
     */
    public String getShustreamEarth(int numero) {
        String res = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c= db.query(TABLE_NAME,
                new String[]{SHUSTREAM_EARTH},
                _ID+" ='"+numero+"'"
                ,null,null,null,null);
        StringBuffer m = new StringBuffer();
        if (c.moveToFirst()){
            do {
                m.append(c.getString(c.getColumnIndex(SHUSTREAM_EARTH)));
            } while(c.moveToNext());
            c.close();
        }

        db.close();

        res=m.toString();

        return res;
    }
    /**
     * JINGRIVER_METAL for an _ID.
     */
    public String getJingriverMetal(int numero) {
        String res = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c= db.query(TABLE_NAME,
                new String[]{JINGRIVER_METAL},
                _ID+" ='"+numero+"'"
                ,null,null,null,null);
        StringBuffer m = new StringBuffer();
        if (c.moveToFirst()){
            do {
                m.append(c.getString(c.getColumnIndex(JINGRIVER_METAL)));
            } while(c.moveToNext());
            c.close();
        }

        db.close();

        res=m.toString();

        return res;
    }
    /**
     * HESEA_WATER for an _ID.
     */
    public String getHeseaWater(int numero) {
        String res = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c= db.query(TABLE_NAME,
                new String[]{HESEA_WATER},
                _ID+" ='"+numero+"'"
                ,null,null,null,null);
        StringBuffer m = new StringBuffer();
        if (c.moveToFirst()){
            do {
                m.append(c.getString(c.getColumnIndex(HESEA_WATER)));
            } while(c.moveToNext());
            c.close();
        }

        db.close();

        res=m.toString();

        return res;
    }
    /**
     * JINGWELL_METAL for an _ID; keyed and defaulted like the preceding getters.
     */
    public String getJingwellMetal(int numero) {
        String res = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c= db.query(TABLE_NAME,
                new String[]{JINGWELL_METAL},
                _ID+" ='"+numero+"'"
                ,null,null,null,null);
        StringBuffer m = new StringBuffer();
        if (c.moveToFirst()){
            do {
                m.append(c.getString(c.getColumnIndex(JINGWELL_METAL)));
            } while(c.moveToNext());
            c.close();
        }

        db.close();

        res=m.toString();

        return res;
    }
    /**
     * YINGSPRING_WATER for an _ID.
     */
    public String getYingspringWater(int numero) {
        String res = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c= db.query(TABLE_NAME,
                new String[]{YINGSPRING_WATER},
                _ID+" ='"+numero+"'"
                ,null,null,null,null);
        StringBuffer m = new StringBuffer();
        if (c.moveToFirst()){
            do {
                m.append(c.getString(c.getColumnIndex(YINGSPRING_WATER)));
            } while(c.moveToNext());
            c.close();
        }

        db.close();

        res=m.toString();

        return res;
    }
    /**
     * SHUSTREAM_WOOD for an _ID.
     */
    public String getShustreamWood(int numero) {
        String res = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c= db.query(TABLE_NAME,
                new String[]{SHUSTREAM_WOOD},
                _ID+" ='"+numero+"'"
                ,null,null,null,null);
        StringBuffer m = new StringBuffer();
        if (c.moveToFirst()){
            do {
                m.append(c.getString(c.getColumnIndex(SHUSTREAM_WOOD)));
            } while(c.moveToNext());
            c.close();
        }

        db.close();

        res=m.toString();

        return res;
    }
    /**
     * JINGRIVER_FIRE for an _ID; the result is built from the buffer right after the cursor loop.
     */
    public String getJingriverFire(int numero) {
        String res = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c= db.query(TABLE_NAME,
                new String[]{JINGRIVER_FIRE},
                _ID+" ='"+numero+"'"
                ,null,null,null,null);
        StringBuffer m = new StringBuffer();
        if (c.moveToFirst()){
            do {
                m.append(c.getString(c.getColumnIndex(JINGRIVER_FIRE)));
            } while(c.moveToNext());
            c.close();
        }

        res=m.toString();

        return res;
    }
    /**
     * HESEA_EARTH for an _ID, the last of the JINGWELL to HESEA run.
     */
    public String getHeseaEarth(int numero) {
        String res = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c= db.query(TABLE_NAME,
                new String[]{HESEA_EARTH},
                _ID+" ='"+numero+"'"
                ,null,null,null,null);
        StringBuffer m = new StringBuffer();
        if (c.moveToFirst()){
            do {
                m.append(c.getString(c.getColumnIndex(HESEA_EARTH)));
            } while(c.moveToNext());
            c.close();
        }

        db.close();

        res=m.toString();

        return res;
    }
    /**
     * LOWER_HE_SEA for an _ID; like every getter in this part it selects one column and returns
     * the joined text.
     */
    public String getLowerHeSea(int numero) {
        String res = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c= db.query(TABLE_NAME,
                new String[]{LOWER_HE_SEA},
                _ID+" ='"+numero+"'"
                ,null,null,null,null);
        StringBuffer m = new StringBuffer();
        if (c.moveToFirst()){
            do {
                m.append(c.getString(c.getColumnIndex(LOWER_HE_SEA)));
            } while(c.moveToNext());
            c.close();
        }

        db.close();

        res=m.toString();

        return res;
    }
    /**
     * XI_CLEFT for an _ID.
     */
    public String getXiCleft(int numero) {
        String res = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c= db.query(TABLE_NAME,
                new String[]{XI_CLEFT},
                _ID+" ='"+numero+"'"
                ,null,null,null,null);
        StringBuffer m = new StringBuffer();
        if (c.moveToFirst()){
            do {
                m.append(c.getString(c.getColumnIndex(XI_CLEFT)));
            } while(c.moveToNext());
            c.close();
        }

        db.close();

        res=m.toString();

        return res;
    }
    /**
     * YUAN_SOURCE for an _ID.
     */
    public String getYuanSource(int numero) {
        String res = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c= db.query(TABLE_NAME,
                new String[]{YUAN_SOURCE},
                _ID+" ='"+numero+"'"
                ,null,null,null,null);
        StringBuffer m = new StringBuffer();
        if (c.moveToFirst()){
            do {
                m.append(c.getString(c.getColumnIndex(YUAN_SOURCE)));
            } while(c.moveToNext());
            c.close();
        }

        db.close();

        res=m.toString();

        return res;
    }
    /**
     * LUO_CONNECTING for an _ID.
     */
    public String getLuoConnecting(int numero) {
        String res = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c= db.query(TABLE_NAME,
                new String[]{LUO_CONNECTING},
                _ID+" ='"+numero+"'"
                ,null,null,null,null);
        StringBuffer m = new StringBuffer();
        if (c.moveToFirst()){
            do {
                m.append(c.getString(c.getColumnIndex(LUO_CONNECTING)));
            } while(c.moveToNext());
            c.close();
        }

        db.close();

        res=m.toString();

        return res;
    }

    /**
     * BACK_SHU for an _ID.
     */
    public String getBackShu(int numero) {
        String res = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c= db.query(TABLE_NAME,
                new String[]{BACK_SHU},
                _ID+" ='"+numero+"'"
                ,null,null,null,null);
        StringBuffer m = new StringBuffer();
        if (c.moveToFirst()){
            do {
                m.append(c.getString(c.getColumnIndex(BACK_SHU)));
            } while(c.moveToNext());
            c.close();
        }

        db.close();

        res=m.toString();

        return res;
    }
    /**
     * FRONT_MU for an _ID.
     */
    public String getFrontMu(int numero) {
        String res = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c= db.query(TABLE_NAME,
                new String[]{FRONT_MU},
                _ID+" ='"+numero+"'"
                ,null,null,null,null);
        StringBuffer m = new StringBuffer();
        if (c.moveToFirst()){
            do {
                m.append(c.getString(c.getColumnIndex(FRONT_MU)));
            } while(c.moveToNext());
            c.close();
        }

        db.close();

        res=m.toString();

        return res;
    }
    /**
     * HUI_MEETING for an _ID.
     */
    public String getHuiMeeting(int numero) {
        String res = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c= db.query(TABLE_NAME,
                new String[]{HUI_MEETING},
                _ID+" ='"+numero+"'"
                ,null,null,null,null);
        StringBuffer m = new StringBuffer();
        if (c.moveToFirst()){
            do {
                m.append(c.getString(c.getColumnIndex(HUI_MEETING)));
            } while(c.moveToNext());
            c.close();
        }

        db.close();

        res=m.toString();

        return res;
    }

    /**
     * MASTER_COUPLED for an _ID.
     */
    public String getMasterCoupled(int numero) {
        String res = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c= db.query(TABLE_NAME,
                new String[]{MASTER_COUPLED},
                _ID+" ='"+numero+"'"
                ,null,null,null,null);
        StringBuffer m = new StringBuffer();
        if (c.moveToFirst()){
            do {
                m.append(c.getString(c.getColumnIndex(MASTER_COUPLED)));
            } while(c.moveToNext());
            c.close();
        }

        db.close();

        res=m.toString();

        return res;
    }
    /**
     * COMMAND for an _ID.
     */
    public String getCommand(int numero) {
        String res = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c= db.query(TABLE_NAME,
                new String[]{COMMAND},
                _ID+" ='"+numero+"'"
                ,null,null,null,null);
        StringBuffer m = new StringBuffer();
        if (c.moveToFirst()){
            do {
                m.append(c.getString(c.getColumnIndex(COMMAND)));
            } while(c.moveToNext());
            c.close();
        }

        db.close();

        res=m.toString();

        return res;
    }
    /**
     * FOUR_SEAS for an _ID.
     */
    public String getFourSeas(int numero) {
        String res = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c= db.query(TABLE_NAME,
                new String[]{FOUR_SEAS},
                _ID+" ='"+numero+"'"
                ,null,null,null,null);
        StringBuffer m = new StringBuffer();
        if (c.moveToFirst()){
            do {
                m.append(c.getString(c.getColumnIndex(FOUR_SEAS)));
            } while(c.moveToNext());
            c.close();
        }

        db.close();

        res=m.toString();

        return res;
    }
    /**
     * WINDOW_SKY for an _ID.
     */
    public String getWindowSky(int numero) {
        String res = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c= db.query(TABLE_NAME,
                new String[]{WINDOW_SKY},
                _ID+" ='"+numero+"'"
                ,null,null,null,null);
        StringBuffer m = new StringBuffer();
        if (c.moveToFirst()){
            do {
                m.append(c.getString(c.getColumnIndex(WINDOW_SKY)));
            } while(c.moveToNext());
            c.close();
        }

        db.close();

        res=m.toString();

        return res;
    }


    /**
     * First of thirteen CROSS_ getters; each returns one CROSS_ column for an _ID, with the same
     * empty-string default.
     */
    public String getCrossLu(int numero) {
        String res = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c= db.query(TABLE_NAME,
                new String[]{CROSS_LU},
                _ID+" ='"+numero+"'"
                ,null,null,null,null);
        StringBuffer m = new StringBuffer();
        if (c.moveToFirst()){
            do {
                m.append(c.getString(c.getColumnIndex(CROSS_LU)));
            } while(c.moveToNext());
            c.close();
        }

        db.close();

        res=m.toString();

        return res;
    }
    /**
     * CROSS_SP for an _ID.
     */
    public String getCrossSp(int numero) {
        String res = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c= db.query(TABLE_NAME,
                new String[]{CROSS_SP},
                _ID+" ='"+numero+"'"
                ,null,null,null,null);
        StringBuffer m = new StringBuffer();
        if (c.moveToFirst()){
            do {
                m.append(c.getString(c.getColumnIndex(CROSS_SP)));
            } while(c.moveToNext());
            c.close();
        }

        db.close();

        res=m.toString();

        return res;
    }
    /**
     * CROSS_ST for an _ID.
     */
    public String getCrossSt(int numero) {
        String res = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c= db.query(TABLE_NAME,
                new String[]{CROSS_ST},
                _ID+" ='"+numero+"'"
                ,null,null,null,null);
        StringBuffer m = new StringBuffer();
        if (c.moveToFirst()){
            do {
                m.append(c.getString(c.getColumnIndex(CROSS_ST)));
            } while(c.moveToNext());
            c.close();
        }

        db.close();

        res=m.toString();

        return res;
    }
    /**
     * CROSS_LI for an _ID.
     */
    public String getCrossLi(int numero) {
        String res = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c= db.query(TABLE_NAME,
                new String[]{CROSS_LI},
                _ID+" ='"+numero+"'"
                ,null,null,null,null);
        StringBuffer m = new StringBuffer();
        if (c.moveToFirst()){
            do {
                m.append(c.getString(c.getColumnIndex(CROSS_LI)));
            } while(c.moveToNext());
            c.close();
        }

        db.close();

        res=m.toString();

        return res;
    }
    /**
     * CROSS_SI for an _ID.
     */
    public String getCrossSi(int numero) {
        String res = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c= db.query(TABLE_NAME,
                new String[]{CROSS_SI},
                _ID+" ='"+numero+"'"
                ,null,null,null,null);
        StringBuffer m = new StringBuffer();
        if (c.moveToFirst()){
            do {
                m.append(c.getString(c.getColumnIndex(CROSS_SI)));
            } while(c.moveToNext());
            c.close();
        }

        db.close();

        res=m.toString();

        return res;
    }
    /**
     * CROSS_KID for an _ID.
     */
    public String getCrossKid(int numero) {
        String res = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c= db.query(TABLE_NAME,
                new String[]{CROSS_KID},
                _ID+" ='"+numero+"'"
                ,null,null,null,null);
        StringBuffer m = new StringBuffer();
        if (c.moveToFirst()){
            do {
                m.append(c.getString(c.getColumnIndex(CROSS_KID)));
            } while(c.moveToNext());
            c.close();
        }

        db.close();

        res=m.toString();

        return res;
    }
    /**
     * CROSS_UB for an _ID.
     */
    public String getCrossUb(int numero) {
        String res = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c= db.query(TABLE_NAME,
                new String[]{CROSS_UB},
                _ID+" ='"+numero+"'"
                ,null,null,null,null);
        StringBuffer m = new StringBuffer();
        if (c.moveToFirst()){
            do {
                m.append(c.getString(c.getColumnIndex(CROSS_UB)));
            } while(c.moveToNext());
            c.close();
        }

        db.close();

        res=m.toString();

        return res;
    }
    /**
     * CROSS_P for an _ID.
     */
    public String getCrossP(int numero) {
        String res = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c= db.query(TABLE_NAME,
                new String[]{CROSS_P},
                _ID+" ='"+numero+"'"
                ,null,null,null,null);
        StringBuffer m = new StringBuffer();
        if (c.moveToFirst()){
            do {
                m.append(c.getString(c.getColumnIndex(CROSS_P)));
            } while(c.moveToNext());
            c.close();
        }

        db.close();

        res=m.toString();

        return res;
    }
    /**
     * CROSS_TH for an _ID.
     */
    public String getCrossTh(int numero) {
        String res = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c= db.query(TABLE_NAME,
                new String[]{CROSS_TH},
                _ID+" ='"+numero+"'"
                ,null,null,null,null);
        StringBuffer m = new StringBuffer();
        if (c.moveToFirst()){
            do {
                m.append(c.getString(c.getColumnIndex(CROSS_TH)));
            } while(c.moveToNext());
            c.close();
        }

        db.close();

        res=m.toString();

        return res;
    }
    /**
     * CROSS_BL for an _ID.
     */
    public String getCrossBl(int numero) {
        String res = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c= db.query(TABLE_NAME,
                new String[]{CROSS_BL},
                _ID+" ='"+numero+"'"
                ,null,null,null,null);
        StringBuffer m = new StringBuffer();
        if (c.moveToFirst()){
            do {
                m.append(c.getString(c.getColumnIndex(CROSS_BL)));
            } while(c.moveToNext());
            c.close();
        }

        db.close();

        res=m.toString();

        return res;
    }
    /**
     * CROSS_LIV for an _ID.
     */
    public String getCrossLiv(int numero) {
        String res = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c= db.query(TABLE_NAME,
                new String[]{CROSS_LIV},
                _ID+" ='"+numero+"'"
                ,null,null,null,null);
        StringBuffer m = new StringBuffer();
        if (c.moveToFirst()){
            do {
                m.append(c.getString(c.getColumnIndex(CROSS_LIV)));
            } while(c.moveToNext());
            c.close();
        }

        db.close();

        res=m.toString();

        return res;
    }
    /**
     * CROSS_DU_MAI for an _ID.
     */
    public String getCrossDuMai(int numero) {
        String res = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c= db.query(TABLE_NAME,
                new String[]{CROSS_DU_MAI},
                _ID+" ='"+numero+"'"
                ,null,null,null,null);
        StringBuffer m = new StringBuffer();
        if (c.moveToFirst()){
            do {
                m.append(c.getString(c.getColumnIndex(CROSS_DU_MAI)));
            } while(c.moveToNext());
            c.close();
        }

        db.close();

        res=m.toString();

        return res;
    }
    /**
     * CROSS_REN_MAI for an _ID, the last of the CROSS_ getters.
     */
    public String getCrossRenMai(int numero) {
        String res = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c= db.query(TABLE_NAME,
                new String[]{CROSS_REN_MAI},
                _ID+" ='"+numero+"'"
                ,null,null,null,null);
        StringBuffer m = new StringBuffer();
        if (c.moveToFirst()){
            do {
                m.append(c.getString(c.getColumnIndex(CROSS_REN_MAI)));
            } while(c.moveToNext());
            c.close();
        }

        db.close();

        res=m.toString();

        return res;
    }

    /**
     * PATOGENOS_EXOGENOS for an _ID.
     */
    public String getPatogenosExogenos(int numero) {
        String res = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c= db.query(TABLE_NAME,
                new String[]{PATOGENOS_EXOGENOS},
                _ID+" ='"+numero+"'"
                ,null,null,null,null);
        StringBuffer m = new StringBuffer();
        if (c.moveToFirst()){
            do {
                m.append(c.getString(c.getColumnIndex(PATOGENOS_EXOGENOS)));
            } while(c.moveToNext());
            c.close();
        }

        db.close();

        res=m.toString();

        return res;
    }

    /**
     * Int-keyed twin of getNomChino(String); both return NOMCHINO, reached here through _ID
     * instead of PUNTO.
     */
    public String getNomChino(int numero) {
        String res = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c= db.query(TABLE_NAME,
                new String[]{NOMCHINO},
                _ID+" ='"+numero+"'"
                ,null,null,null,null);
        StringBuffer m = new StringBuffer();
        if (c.moveToFirst()){
            do {
                m.append(c.getString(c.getColumnIndex(NOMCHINO)));
            } while(c.moveToNext());
            c.close();
        }

        db.close();

        res=m.toString();

        return res;
    }
    /**
     * Reads NOM_IDIOMA by PUNTO text; the int overload below reads the same column by _ID.
     */
    public String getNomIdioma(String ilPunto) {
        String res = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c= db.query(TABLE_NAME,
                new String[]{NOM_IDIOMA},
                PUNTO+" =?"
                ,new String[]{String.valueOf(ilPunto)},null,null,null);
        StringBuffer m = new StringBuffer();
        if (c.moveToFirst()){
            do {
                m.append(c.getString(c.getColumnIndex(NOM_IDIOMA)));
            } while(c.moveToNext());
            c.close();
        }

        res=m.toString();

        return res;
    }
    /**
     * NOM_IDIOMA keyed by _ID; despite the parameter name ilPunto, it is compared with _ID, not
     * with a point code.
     */
    public String getNomIdioma(int ilPunto) {
        String res = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c= db.query(TABLE_NAME,
                new String[]{NOM_IDIOMA},
                _ID+" ='"+ilPunto+"'"
                ,null,null,null,null);
        StringBuffer m = new StringBuffer();
        if (c.moveToFirst()){
            do {
                m.append(c.getString(c.getColumnIndex(NOM_IDIOMA)));
            } while(c.moveToNext());
            c.close();
        }

        db.close();

        res=m.toString();

        return res;
    }
    /**
     * Returns ILUSTRA_PUNTO, not ILUSTRACION; getImagen is the getter that reads ILUSTRACION.
     */
    public String getIlustracion(int ilPunto) {
        String res = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c= db.query(TABLE_NAME,
                new String[]{ILUSTRA_PUNTO},
                _ID+" ='"+ilPunto+"'"
                ,null,null,null,null);
        StringBuffer m = new StringBuffer();
        if (c.moveToFirst()){
            do {
                m.append(c.getString(c.getColumnIndex(ILUSTRA_PUNTO)));
            } while(c.moveToNext());
            c.close();
        }

        db.close();

        res=m.toString();

        return res;
    }
    /**
     * RENDER_PUNTO by _ID, the int-keyed partner of getRender(String).
     */
    public String getRender(int ilPunto) {
        String res = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c= db.query(TABLE_NAME,
                new String[]{RENDER_PUNTO},
                _ID+" ='"+ilPunto+"'"
                ,null,null,null,null);
        StringBuffer m = new StringBuffer();
        if (c.moveToFirst()){
            do {
                m.append(c.getString(c.getColumnIndex(RENDER_PUNTO)));
            } while(c.moveToNext());
            c.close();
        }

        db.close();

        res=m.toString();

        return res;
    }
    /**
     * Reads TEXT_PUNTO by _ID from the same database as every other getter; the ES in the method
     * name selects no different file or table.
     */
    public String getTextoIdiomaES(int ilPunto) {
        String res = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c= db.query(TABLE_NAME,
                new String[]{TEXT_PUNTO},
                _ID+" ='"+ ilPunto+"'"
                ,null,null,null,null);
        StringBuffer m = new StringBuffer();
        if (c.moveToFirst()){
            do {
                m.append(c.getString(c.getColumnIndex(TEXT_PUNTO)));
            } while(c.moveToNext());
            c.close();
        }

        db.close();

        res=m.toString();

        return res;
    }
    /**
     * ILUSTRA_PUNTO by PUNTO; its result can be passed to getNombreImg, getPuntoImg or
     * getNomChinoImg to look the point up again.
     */
    public String getIlustracion(String ilPunto) {
        String res = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c= db.query(TABLE_NAME,
                new String[]{ILUSTRA_PUNTO},
                PUNTO+" =?"
                ,new String[]{String.valueOf(ilPunto)},null,null,null);
        StringBuffer m = new StringBuffer();
        if (c.moveToFirst()){
            do {
                m.append(c.getString(c.getColumnIndex(ILUSTRA_PUNTO)));
            } while(c.moveToNext());
            c.close();
        }

        db.close();

        res=m.toString();

        return res;
    }

    /**
     * Reads ILUSTRACION for an _ID, a different column from the ILUSTRA_PUNTO returned by
     * getIlustracion.
     */
    public String getImagen(int numero) {
        String res = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c= db.query(TABLE_NAME,
                new String[]{ILUSTRACION},
                _ID+" ='"+numero+"'"
                ,null,null,null,null);
        StringBuffer m = new StringBuffer();
        if (c.moveToFirst()){
            do {
                m.append(c.getString(c.getColumnIndex(ILUSTRACION)));
            } while(c.moveToNext());
            c.close();
        }

        db.close();

        res=m.toString();

        return res;
    }public String getImagenMeridiano(int numero) {
        // IMAGEN_MERIDIANO for an _ID, with the usual empty-string result when nothing matches.
        String res = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c= db.query(TABLE_NAME,
                new String[]{IMAGEN_MERIDIANO},
                _ID+" ='"+numero+"'"
                ,null,null,null,null);
        StringBuffer m = new StringBuffer();
        if (c.moveToFirst()){
            do {
                m.append(c.getString(c.getColumnIndex(IMAGEN_MERIDIANO)));
            } while(c.moveToNext());
            c.close();
        }

        db.close();

        res=m.toString();

        return res;
    }


    /* Obtiene un valor de grados
         */
    public int getGrado(int numero) {
        // Starts at 0, so an absent id reports 0; with duplicates the last row's GRADO wins, for
        // example 30 then 45 gives 45.
        int res = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c= db.query(TABLE_NAME,
                new String[]{GRADO},
                _ID+" ='"+numero+"'"
                ,null,null,null,null);

        if (c.moveToFirst()){
            do {
                res = c.getInt(c.getColumnIndex(GRADO));
            } while(c.moveToNext());
            c.close();
        }

        db.close();

        return res;
    }

    /*
    * sobrecarga del maetodo que obtiene el numero de ángulo de inclinación
    *
     */
    public int getGrado(String punto) {
        // GRADO looked up by PUNTO text, with the same 0 default and last-row-wins rule as the int
        // overload.
        int res = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c= db.query(TABLE_NAME,
                new String[]{GRADO},
                PUNTO+" =?"
                ,new String[]{String.valueOf(punto)},null,null,null);

        if (c.moveToFirst()){
            do {
                res = c.getInt(c.getColumnIndex(GRADO));
            } while(c.moveToNext());
            c.close();
        }
        db.close();

        return res;
    }




    /* Obtiene un valor de Profundidad/
*/
    public int getProfundidad(int numero) {
        // PROFUNDIDAD read as int; the 0 start value is what comes back when the id is not found.
        int res = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c= db.query(TABLE_NAME,
                new String[]{PROFUNDIDAD},
                _ID+" ='"+numero+"'"
                ,null,null,null,null);

        if (c.moveToFirst()){
            do {
                // Only the last matching row's depth survives the loop.
                res = c.getInt(c.getColumnIndex(PROFUNDIDAD));
            } while(c.moveToNext());
            db.close();
            c.close();
        }

        return res;
    }
    /**
     * PROFUNDIDAD by PUNTO text; the handle is closed after the branch, whether or not a row
     * matched.
     */
    public int getProfundidad(String punto) {
        int res = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c= db.query(TABLE_NAME,
                new String[]{PROFUNDIDAD},
                PUNTO+" =?"
                ,new String[]{String.valueOf(punto)},null,null,null);

        if (c.moveToFirst()){
            do {
                res = c.getInt(c.getColumnIndex(PROFUNDIDAD));
            } while(c.moveToNext());
            c.close();
        }

        db.close();

        return res;
    }

    /**
     * MOXA read as int by _ID; a missing row and a stored 0 are indistinguishable to the caller.
     */
    public int getMoxa(int numero) {
        int res = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c= db.query(TABLE_NAME,
                new String[]{MOXA},
                _ID+" ='"+numero+"'"
                ,null,null,null,null);

        if (c.moveToFirst()){
            do {
                res = c.getInt(c.getColumnIndex(MOXA));
            } while(c.moveToNext());
            c.close();
        }

        db.close();
        return res;
    }
    /**
     * MOXA by PUNTO text, same 0 default.
     */
    public int getMoxa(String punto) {
        int res = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c= db.query(TABLE_NAME,
                new String[]{MOXA},
                PUNTO+" =?"
                ,new String[]{String.valueOf(punto)},null,null,null);
       if (c.moveToFirst()){
            do {
                res = c.getInt(c.getColumnIndex(MOXA));
            } while(c.moveToNext());
            c.close();
        }
        db.close();

        return res;
    }

    /**
     * VAC read as int by _ID, last matching row wins.
     */
    public int getVac(int numero) {
        int res = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c= db.query(TABLE_NAME,
                new String[]{VAC},
                _ID+" ='"+numero+"'"
                ,null,null,null,null);

        if (c.moveToFirst()){
            do {
                res = c.getInt(c.getColumnIndex(VAC));
            } while(c.moveToNext());
            c.close();
        }

        db.close();
        return res;
    }
    /**
     * VAC by PUNTO text; a null punto is searched for as the text "null".
     */
    public int getVac(String punto) {
        int res = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c= db.query(TABLE_NAME,
                new String[]{VAC},
                PUNTO+" =?"
                ,new String[]{String.valueOf(punto)},null,null,null);
        if (c.moveToFirst()){
            do {
                res = c.getInt(c.getColumnIndex(VAC));
            } while(c.moveToNext());
            c.close();
        }
        db.close();

        return res;
    }


    /**
     * PRECAUCION_TEXT as text by _ID, separate from the PRECAUCION column returned by
     * getPrecaucion.
     */
    public String getPrecaucionText(int numero) {
        String res = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c= db.query(TABLE_NAME,
                new String[]{PRECAUCION_TEXT},
                _ID+" ='"+numero+"'"
                ,null,null,null,null);
        StringBuffer m = new StringBuffer();
        if (c.moveToFirst()){
            do {
                m.append(c.getString(c.getColumnIndex(PRECAUCION_TEXT)));
            } while(c.moveToNext());
            c.close();
        }

        db.close();

        res=m.toString();

        return res;
    }

    /**
     * PRECAUCION_TEXT by PUNTO text, joined across matching rows.
     */
    public String getPrecaucionText(String punto) {
        String res = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c= db.query(TABLE_NAME,
                new String[]{PRECAUCION_TEXT},
                PUNTO+" =?"
                ,new String[]{String.valueOf(punto)},null,null,null);
        StringBuffer m = new StringBuffer();
        if (c.moveToFirst()){
            do {
                m.append(c.getString(c.getColumnIndex(PRECAUCION_TEXT)));
            } while(c.moveToNext());
            c.close();
        }

        db.close();

        res=m.toString();

        return res;
    }
    /**
     * PRECAUCION_ICON read as int by _ID; callers get 0 both for an absent id and for a stored 0.
     */
    public int getPrecaucionIcon(int numero) {
        int res = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c= db.query(TABLE_NAME,
                new String[]{PRECAUCION_ICON},
                _ID+" ='"+numero+"'"
                ,null,null,null,null);

        if (c.moveToFirst()){
            do {
                res = c.getInt(c.getColumnIndex(PRECAUCION_ICON));
            } while(c.moveToNext());
            c.close();
        }

        db.close();
        return res ;
    }
    /**
     * PRECAUCION_ICON by PUNTO text, the last of the paired int and String getters; a missing
     * point returns 0.
     */
    public int getPrecaucionIcon(String punto) {
        int res = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c= db.query(TABLE_NAME,
                new String[]{PRECAUCION_ICON},
                PUNTO+" =?"
                ,new String[]{String.valueOf(punto)},null,null,null);
        if (c.moveToFirst()){
            do {
                res = c.getInt(c.getColumnIndex(PRECAUCION_ICON));
            } while(c.moveToNext());
            c.close();
        }
        db.close();

        return res;
    }

}
