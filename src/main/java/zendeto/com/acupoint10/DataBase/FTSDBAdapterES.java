/*
 * Counterpart of FTSDBAdapterEN for a Spanish full-text database: an FTS4 table FTS_ES in its own
 * file. Rows go in one at a time through insertDataFTS and are searched across the whole row,
 * UBICACION or USOS. Each search method ORs MERIDIANO LIKE tests when meridian values are given
 * and ANDs them with one MATCH. It then passes the clause to query, which binds meridians first
 * and the prefix-expanded words last. The nested helper picks the tokenizer from the device's API
 * level when the table is created.
 */
package zendeto.com.acupoint10.DataBase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.util.Log;

public class FTSDBAdapterES {

    /**
     * Supplies connections and the table and column names used to build selections.
     */
    public FTSHelperES helper;
    /**
     * Reassigned by every insert and query, so it only ever refers to the most recently opened
     * connection.
     */
    private SQLiteDatabase database;

    private static String logTag = "SCH8--";
    //constructor to call helper class
    public FTSDBAdapterES(Context context) {
        helper = new FTSHelperES(context);
    }


    /**
     * Opens, inserts one row keyed by FTS_ES column names, and closes; the row id or -1 from
     * insert is dropped.
     */
    public void insertDataFTS(ContentValues values) {

        database = helper.getWritableDatabase();
        database.insert(helper.TABLE_NAME_FTS_ES, null, values);
        database.close();
    }

    /**
     * MATCH on the table name searches all columns. With two meridian values the clause is
     * "(MERIDIANO LIKE ? OR MERIDIANO LIKE ?) AND FTS_ES MATCH ?", needing three bound arguments.
     * meridianos must be non-null.
     */
    public Cursor getFullFTS(String search, String[] meridianos, String stringLimit, String sort,
                             String order) {

        String selection;
        int countMeridianos = meridianos.length;
        // An empty array leaves only the MATCH placeholder.
        if (countMeridianos == 0) {
            selection = helper.TABLE_NAME_FTS_ES + " MATCH ?";
        } else {

            String[] arreglo_string = new String[countMeridianos];

            // The loop stops one short so the last element gets no trailing " OR ".
            for (int i = 0; i < countMeridianos - 1; i++) {

                arreglo_string[i] = helper.MERIDIANO + " LIKE ?" + " OR ";
            }
            arreglo_string[countMeridianos - 1] = helper.MERIDIANO + " LIKE ?";
            String meridiano_where = convertArrayToStringMethod(arreglo_string);
            // Wrapping the OR group keeps AND from splitting it.
            meridiano_where = "(" + meridiano_where + ")";
            Log.w(getLineNumber() + " | " + logTag + "| INFO  |", "FTSDBAdapterES :: getFullFTS :: \n    countMeridianos => " + countMeridianos + "\n" + "meridianosSelection => " + meridiano_where);

            selection = meridiano_where + " AND " + helper.TABLE_NAME_FTS_ES + " MATCH ?";
        }
        Log.w(getLineNumber() + " | " + logTag + "| INFO  |", "FTSDBAdapterES :: getFullFTS ::        selection => " + selection);

        return query(selection, meridianos, countMeridianos, search, stringLimit, sort, order);
    }

    /**
     * Like getFullFTS, but MATCH looks only at the UBICACION column.
     */
    public Cursor getUbicacionFTS(String search, String[] meridianos, String stringLimit,
                                  String sort, String order) {

        String selection;
        int countMeridianos = meridianos.length;
        if (countMeridianos == 0) {
            selection = helper.UBICACION + " MATCH ?";
        } else {

            String[] arreglo_string = new String[countMeridianos];

            for (int i = 0; i < countMeridianos - 1; i++) {

                arreglo_string[i] = helper.MERIDIANO + " LIKE ?" + " OR ";
            }
            arreglo_string[countMeridianos - 1] = helper.MERIDIANO + " LIKE ?";
            String meridiano_where = convertArrayToStringMethod(arreglo_string);
            meridiano_where = "(" + meridiano_where + ")";
            Log.w(getLineNumber() + " | " + logTag + "| INFO  |", "FTSDBAdapterES :: getFullFTS :: \n    countMeridianos => " + countMeridianos + "\n" + "meridianosSelection => " + meridiano_where);

            selection = meridiano_where + " AND " + helper.UBICACION + " MATCH ?";
        }
        Log.w(getLineNumber() + " | " + logTag + "| INFO  |", "FTSDBAdapterES :: getFullFTS ::        selection => " + selection);

        return query(selection, meridianos, countMeridianos, search, stringLimit, sort, order);
    }


    /**
     * Like getFullFTS, but MATCH looks only at the USOS column.
     */
    public Cursor getUsosFTS(String search, String[] meridianos, String stringLimit, String sort,
                             String order) {

        String selection;
        int countMeridianos = meridianos.length;
        if (countMeridianos == 0) {
            selection = helper.USOS + " MATCH ?";
        } else {

            String[] arreglo_string = new String[countMeridianos];

            for (int i = 0; i < countMeridianos - 1; i++) {

                arreglo_string[i] = helper.MERIDIANO + " LIKE ?" + " OR ";
            }
            arreglo_string[countMeridianos - 1] = helper.MERIDIANO + " LIKE ?";
            String meridiano_where = convertArrayToStringMethod(arreglo_string);
            meridiano_where = "(" + meridiano_where + ")";
            Log.w(getLineNumber() + " | " + logTag + "| INFO  |", "FTSDBAdapterES :: getFullFTS :: \n    countMeridianos => " + countMeridianos + "\n" + "meridianosSelection => " + meridiano_where);

            selection = meridiano_where + " AND " + helper.USOS + " MATCH ?";
        }
        Log.w(getLineNumber() + " | " + logTag + "| INFO  |", "FTSDBAdapterES :: getFullFTS ::        selection => " + selection);

        return query(selection, meridianos, countMeridianos, search, stringLimit, sort, order);

    }
    /**
     * Placeholders are filled in selection order: meridian values, then the search text. The
     * cursor returned is already on its first row and must be closed by the caller; null means no
     * cursor or no rows.
     */
    private Cursor query(String selection, String[] meridianos, int countMeridianos, String search,
                         String stringLimit, String sort, String order) {
        database = helper.getReadableDatabase();

        Cursor cursor = null;
        // Each run of spaces becomes "* OR ", so "aguja  fina" turns into "aguja* OR fina" and
        // then binds as "aguja* OR fina*" after the trailing "*" below.
        String search_query = search.trim()
                .replaceAll(" {1,}", "* OR ");

        String[] selectionArguments = null;
        int count = countMeridianos + 1;
        selectionArguments = new String[count];

        Log.w(getLineNumber() + " | " + logTag + "| INFO  |", "FTSDBAdapterES :: query :: count  => " + selectionArguments.length);

        for (int i = 0; i < countMeridianos; i++) {

            // Values go to LIKE unchanged; any % or _ wildcard must already be in the caller's
            // strings.
            selectionArguments[i] = meridianos[i];
            Log.w(getLineNumber() + " | " + logTag + "| INFO  |", "FTSDBAdapterES :: query :: selectionArgs[" + i + "]  => " + selectionArguments[i]);


        }
        selectionArguments[countMeridianos] = search_query + "*";

        // Concatenated directly into ORDER BY, e.g. "NOMBRE DESC"; the limit string is passed as
        // the LIMIT clause.
        String orderBy = sort + " " + order;

        cursor = database.query(helper.TABLE_NAME_FTS_ES,
                null,
                selection,
                selectionArguments,
                null,
                null,
                orderBy,
                stringLimit);

        if (cursor == null) {
            Log.i(getLineNumber() + " | " + logTag + "| INFO  |", "FTSDBAdapterES :: query :: cursor fue null");
            return null;
        } else if (!cursor.moveToFirst()) {
            cursor.close();
            return null;
        }

        return cursor;
    }

    //helper class
    public static class FTSHelperES extends SQLiteOpenHelper {
        /**
         * Both table definitions below use these same seven columns; only the tokenizer differs.
         */
        private static final String TABLE_NAME_FTS_ES = "FTS_ES";

        public static final String ID = "ID";
        public static final String NOMBRE = "NOMBRE";
        public static final String NOMCHINO = "NOMCHINO";
        public static final String PUNTO = "PUNTO";
        public static final String MERIDIANO = "MERIDIANO";
        public static final String UBICACION = "UBICACION";
        public static final String USOS = "USOS";

        // Para Lollipop
        private static final String CREATE_TABLE_FTS_ES = "CREATE VIRTUAL TABLE " + TABLE_NAME_FTS_ES + " USING fts4(tokenize=unicode61, " + ID + ", " + NOMBRE + ", " + NOMCHINO + ", " + PUNTO + ", " + MERIDIANO + ", " + UBICACION + ", "+ USOS + ");";
        // Para versiones antes de Lollipop
        private static final String CREATE_TABLE_FTS_ES_NO_TOKENIZER = "CREATE VIRTUAL TABLE " + TABLE_NAME_FTS_ES + " USING fts4(" + ID + ", " + NOMBRE + ", " + NOMCHINO + ", " + PUNTO + ", " + MERIDIANO + ", " + UBICACION + ", "+ USOS + ");";
        /**
         * IF EXISTS lets the drop succeed even when the table was never created.
         */
        private static final String DROP_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME_FTS_ES;

        private static final String DATABASE_NAME_ES = "MERIDIANOS_FTS_ESv17.db";

        /**
         * Raising this above the stored version triggers onUpgrade, which erases all rows.
         */
        private static final int DATABASE_VERSION = 1;

        public FTSHelperES(Context context) {
            super(context, DATABASE_NAME_ES, null, DATABASE_VERSION);
        }

        /**
         * Reads the line number of the fourth stack frame for log tags.
         */
        private static int getLineNumber() {
            return Thread.currentThread().getStackTrace()[3].getLineNumber();
        }

        /**
         * From API level 21 the table uses unicode61, which folds case beyond ASCII and strips
         * diacritics, so "acupuntura" can match "ACUPUNTURA" and accented forms. On older devices
         * the default simple tokenizer is used instead.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i(getLineNumber() + " | " + logTag + "| INFO  |", "FTSDBAdapterES :: onCreate :: onCreate called ");
            // A failed CREATE is logged and rethrown, so the database is not marked as created
            // and the next open tries again.
            try {
                // Se crea FTS de acuerdo a la versión de Android del celular, ya que el tokenizador es diferente.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    db.execSQL(CREATE_TABLE_FTS_ES);
                    Log.d(getLineNumber() + " | " + logTag + "| DEBUG |", "FTSDBAdapterES :: db creada para Lollipop");
                } else {
                    db.execSQL(CREATE_TABLE_FTS_ES_NO_TOKENIZER);
                    Log.d(getLineNumber() + " | " + logTag + "| DEBUG |", "FTSDBAdapterES :: db creada para antes de Lollipop");
                }
            } catch (SQLException e) {
                Log.d(getLineNumber() + " | " + logTag + "| DEBUG |", "FTSDBAdapterES :: db no creada, hay error");
                throw e;
            }
        }

        /**
         * Drops and recreates the table, losing every row. Any SQLException, including the one
         * rethrown by onCreate, is logged and swallowed, so opening the database still returns
         * normally.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i(getLineNumber() + " | " + logTag + "| INFO  |", "Upgrading database from version " +
                    oldVersion + " to " + newVersion + ", which will destroy all old data");

            // Drop older table if existed
            try {
                db.execSQL(DROP_TABLE);

                // Create tables again
                onCreate(db);
                Log.d(getLineNumber() + " | " + logTag + "| DEBUG |", "FTSDBAdapterES :: onUpgrade realizado");
            } catch (SQLException e) {
                e.printStackTrace();
                Log.d(getLineNumber() + " | " + logTag + "| DEBUG |", "FTSDBAdapterES :: onUpgrade error: " + e.getMessage());
            }

        }
    }
    /**
     * Stack-frame lookup used by the outer class's logging.
     */
    private static int getLineNumber() {
        return Thread.currentThread().getStackTrace()[3].getLineNumber();
    }

    /**
     * Concatenates the pieces in order with nothing between them; an empty array yields "".
     */
    public static String convertArrayToStringMethod(String[] strArray) {

        /*
         * Concatenating strings using append() method
         */
        StringBuilder stringBuilder = new StringBuilder();

        for (int i = 0; i < strArray.length; i++) {
            stringBuilder.append(strArray[i]);
        }

        return stringBuilder.toString();
    }
}
