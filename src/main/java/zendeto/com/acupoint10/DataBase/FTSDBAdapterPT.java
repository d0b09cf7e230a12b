/*
 * Provides full-text search over rows held in an SQLite FTS4 virtual table named FTS_PT. The
 * nested helper creates that table the first time the database is opened, and insertDataFTS fills
 * it one row at a time. Each of the three search methods builds a WHERE clause from optional
 * MERIDIANO LIKE filters joined by AND to one MATCH term. Each then hands that clause to the
 * private query method. That method turns the user's words into OR'd prefix terms, binds them
 * after the LIKE patterns, and returns an open cursor or null.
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

public class FTSDBAdapterPT {

	/**
	 * Owns the database file; each insert opens and closes its own connection through it, while
	 * query opens one and leaves it open for the returned cursor.
	 */
	public FTSHelperPT helper;
	private static String logTag =  "SCH8--";
	private SQLiteDatabase database;


	/**
	 * Opens a writable connection, inserts one row and closes the connection again, so each call
	 * pays a full open and close.
	 */
	public void insertDataFTS(ContentValues values){
		database = helper.getWritableDatabase();
		database.insert(FTSHelperPT.TABLE_NAME_FTS_PT, null, values);
		database.close();
	}

    /**
     * Searches every column, because MATCH with the table name on its left applies the FTS query
     * to all columns. With meridians {"A", "B"} the selection becomes (MERIDIANO LIKE ? OR
     * MERIDIANO LIKE ?) AND FTS_PT MATCH ?, and "A" and "B" are bound before the search text. The
     * patterns are bound as given, so any % wildcards must come from the caller. An empty array
     * leaves only the MATCH clause.
     */
    public Cursor getFullFTS(String query, String[] countMeridianos, String order, String columns, String sortOrder) {
        String selection = "";
        int count = countMeridianos.length;

        if (count != 0) {
            String countMeridianosFormat[] = new String[count];
            // Every piece but the last ends with " OR ", so joining them with no separator gives a
            // valid disjunction. With a single meridian this loop does nothing, and only the piece
            // set after it is used.
            for (int w = 0; w < count-1; w++) {
                countMeridianosFormat[w] = FTSHelperPT.MERIDIANO + " LIKE ? OR ";
            }
            countMeridianosFormat[count-1] = FTSHelperPT.MERIDIANO + " LIKE ?";
            // The parentheses make the ORs group together before the AND that follows; without
            // them the MATCH would bind only to the last LIKE.
            String meridianosSelection =  "(" + convertArrayToStringMethod(countMeridianosFormat) + ")";

            Log.w(getLineNumber() + " | " + logTag + "| INFO  |", "FTSDBAdapterES :: getFullFTS :: " + "\n    countMeridianos => " + count + "\nmeridianosSelection => " + meridianosSelection);

            selection = meridianosSelection + " AND " + FTSHelperPT.TABLE_NAME_FTS_PT + " MATCH ?";
        }
        else {
            selection = FTSHelperPT.TABLE_NAME_FTS_PT + " MATCH ?";
        }
        Log.w(getLineNumber() + " | " + logTag + "| INFO  |", "FTSDBAdapterES :: getFullFTS :: " + "       selection => " + selection);
        return query(selection, countMeridianos, count, query, order, columns, sortOrder);
    }

    /**
     * Works like getFullFTS, but the MATCH names the UBICACION column, so the words must occur in
     * that column alone.
     */
    public Cursor getUbicacionFTS(String query, String[] countMeridianos, String order, String columns, String sortOrder) {
        String selection = "";
        int count = countMeridianos.length;

        if (count != 0) {
            String countMeridianosFormat[] = new String[count];
            for (int w = 0; w < count-1; w++) {
                countMeridianosFormat[w] = FTSHelperPT.MERIDIANO + " LIKE ? OR ";
            }
            countMeridianosFormat[count-1] = FTSHelperPT.MERIDIANO + " LIKE ?";
            String meridianosSelection = "(" + convertArrayToStringMethod(countMeridianosFormat) + ")";

            Log.w(getLineNumber() + " | " + logTag + "| INFO  |", "FTSDBAdapterES :: getFullFTS :: " + "\n    countMeridianos => " + count + "\nmeridianosSelection => " + meridianosSelection);

            selection = meridianosSelection + " AND " + FTSHelperPT.UBICACION + " MATCH ?";
        }
        else {
            selection = FTSHelperPT.UBICACION + " MATCH ?";
        }
        Log.w(getLineNumber() + " | " + logTag + "| INFO  |", "FTSDBAdapterES :: getFullFTS :: " + "       selection => " + selection);
        return query(selection, countMeridianos, count, query, order, columns, sortOrder);
    }

    /**
     * Works like getFullFTS, but the MATCH is restricted to the USOS column.
     */
    public Cursor getUsosFTS(String query, String[] countMeridianos, String order, String columns, String sortOrder) {
        String selection = "";
        int count = countMeridianos.length;

        if (count != 0) {

            String countMeridianosFormat[]= new String[count];
            for (int w = 0; w < count-1; w++) {
                countMeridianosFormat[w] = FTSHelperPT.MERIDIANO + " LIKE ? OR ";
            }
            countMeridianosFormat[count-1] = FTSHelperPT.MERIDIANO + " LIKE ?";
            String meridianosSelection = "(" + convertArrayToStringMethod(countMeridianosFormat) + ")";

            Log.w(getLineNumber() + " | " + logTag + "| INFO  |", "FTSDBAdapterES :: getFullFTS :: " + "\n    countMeridianos => " + count + "\nmeridianosSelection => " + meridianosSelection);

            selection = meridianosSelection + " AND " + FTSHelperPT.USOS + " MATCH ?";
        }
        else {
            selection = FTSHelperPT.USOS + " MATCH ?";
        }
        Log.w(getLineNumber() + " | " + logTag + "| INFO  |", "FTSDBAdapterES :: getFullFTS :: " + "       selection => " + selection);
        return query(selection, countMeridianos, count, query, order, columns, sortOrder);
    }

	/**
	 * Returns a cursor already moved to its first row, or null when no cursor or no rows come
	 * back, so callers test for null rather than for an empty cursor. The connection is not closed
	 * here because the returned cursor still reads from it. count must equal the number of LIKE
	 * placeholders in selection.
	 */
	private Cursor query(String selection, String[] selectionArgs, int count, String query, String order, String columns, String sortOrder) {

		database = helper.getReadableDatabase();
		Cursor cursor;

		// Each word becomes a prefix term; words are joined with OR.
		query = query.trim().replaceAll(" {1,}", "* OR ");

		// Holds one slot per LIKE placeholder plus a final one for MATCH, in the same order as the
		// ? marks in selection.
		String[] selectionArgsPlusQuery = new String[count + 1];

        Log.w(getLineNumber() + " | " + logTag + "| INFO  |", "FTSDBAdapterES :: query :: " + "count  => " + (count + 1));
		for (int w = 0; w < count; w++) {
			selectionArgsPlusQuery[w] = selectionArgs[w];
            Log.w(getLineNumber() + " | " + logTag + "| INFO  |", "FTSDBAdapterES :: query :: " + "selectionArgs[" + w + "]  => " + selectionArgsPlusQuery[w]);
		}
		// The appended * turns the last word into a prefix as well, so "dolor  cabeza " becomes
		// "dolor* OR cabeza*". An all-blank query trims to "" and becomes "*".
		selectionArgsPlusQuery[count] = query + "*";

		// Joins the two strings as given with a space, e.g. "NOMBRE" and "ASC" give "NOMBRE ASC".
		String orderBy = columns + " " + sortOrder;

		// order sits in the limit position of SQLiteDatabase.query, so a value such as "20" caps
		// the number of rows rather than sorting them; null means no limit.
		cursor = database.query(FTSHelperPT.TABLE_NAME_FTS_PT, null, selection, selectionArgsPlusQuery, null, null, orderBy, order);

		if (null == cursor) {
			Log.i(getLineNumber() + " | " + logTag + "| INFO  |", "FTSDBAdapterES :: query :: " + "cursor fue null");
			return null;

		} else if (!cursor.moveToFirst()) {
			// An empty result is closed here and reported as null, the same as a missing cursor.
			cursor.close();
			return null;
		}
		return cursor;
	}

	public FTSDBAdapterPT(Context context) {
		helper = new FTSHelperPT(context);
	}

	private static int getLineNumber() {
		// On the Android runtime the first frames belong to the stack-capture calls and to this
		// method itself, so index 3 is the line that called getLineNumber, which is then put into
		// the log tag.
		return Thread.currentThread().getStackTrace()[3].getLineNumber();
	}






    /**
     * Creates the FTS4 table on the first open and rebuilds it on a version change; query,
     * insertDataFTS and the search methods use its column and table constants.
     */
    public static class FTSHelperPT extends SQLiteOpenHelper{

		private static final String DATABASE_NAME_PT = "MERIDIANOS_FTS_PTv17.db";
		/**
		 * Raising this makes SQLiteOpenHelper call onUpgrade, which drops and recreates the table
		 * and so discards every indexed row.
		 */
		private static final int DATABASE_VERSION = 1;
		public static final String ID = "ID";
		public static final String NOMBRE = "NOMBRE";
		public static final String NOMCHINO = "NOMCHINO";
		public static final String PUNTO = "PUNTO";
		public static final String MERIDIANO = "MERIDIANO";
		public static final String UBICACION = "UBICACION";
		public static final String USOS = "USOS";


		private static final String TABLE_NAME_FTS_PT = "FTS_PT";
		/**
		 * FTS4 columns carry no types or constraints, so ID is plain searchable text and not a
		 * key; the table's implicit rowid is separate from it.
		 */
		private static final String CREATE_TABLE_FTS_PT =
				"" + "CREATE VIRTUAL TABLE " + TABLE_NAME_FTS_PT + " USING fts4(" + "tokenize=unicode61, "
						+ ID + ", " + NOMBRE + ", " + NOMCHINO + ", "  + PUNTO + ", "  + MERIDIANO + ", "
						+ UBICACION + ", " + USOS + ");";

		private static final String CREATE_TABLE_FTS_PT_NO_TOKENIZER =
				"" + "CREATE VIRTUAL TABLE " + TABLE_NAME_FTS_PT + " USING fts4("
						+ ID + ", " + NOMBRE + ", " + NOMCHINO + ", "  + PUNTO + ", "  + MERIDIANO + ", "
						+ UBICACION + ", " + USOS + ");";

		private static final String DROP_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME_FTS_PT;

		public FTSHelperPT(Context context) {
			super(context, DATABASE_NAME_PT, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			Log.i(getLineNumber() + " | " + logTag + "| INFO  |", "FTSDBAdapterPT :: onCreate :: " + "onCreate called ");

			try {
                // The unicode61 tokenizer is used only from API 21 on, and older devices get
                // FTS4's default tokenizer. Case and accent folding can therefore differ, and the
                // same query may match differently across devices.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    db.execSQL(CREATE_TABLE_FTS_PT);
                    Log.d(getLineNumber() + " | " + logTag + "| DEBUG |", "FTSDBAdapterPT :: db creada para Lollipop");
                } else {
                    db.execSQL(CREATE_TABLE_FTS_PT_NO_TOKENIZER);
                    Log.d(getLineNumber() + " | " + logTag + "| DEBUG |", "FTSDBAdapterPT :: db creada para antes de Lollipop");
                }
			}catch (SQLException se) {
				Log.d(getLineNumber() + " | " + logTag + "| DEBUG |", "FTSDBAdapterPT :: db no creada, hay error");
				// The exception is rethrown so the database open fails, instead of leaving a
				// database without the table.
				throw se;
			}
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Log.i(getLineNumber() + " | " + logTag + "| INFO  |", "Upgrading database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");
			try {
				// Drops the table and recreates it empty. A failure is only logged, so the open
				// still goes ahead.
				db.execSQL(DROP_TABLE);
				onCreate(db);
                Log.d(getLineNumber() + " | " + logTag + "| DEBUG |", "FTSDBAdapterPT :: onUpgrade realizado");
			} catch (SQLException e) {
                e.printStackTrace();
                Log.d(getLineNumber() + " | " + logTag + "| DEBUG |", "FTSDBAdapterPT :: onUpgrade error: " + e.getMessage());
			}
		}
		private static int getLineNumber() {
			return Thread.currentThread().getStackTrace()[3].getLineNumber();
		}
	}

	/**
	 * Concatenates the elements with no separator, and an empty array gives "". The search methods
	 * rely on this because their pieces already carry " OR ".
	 */
	public static String convertArrayToStringMethod(String[] array){
		StringBuilder stringBuilder = new StringBuilder();
		for(int i = 0; i<array.length; i++) {
			stringBuilder.append(array[i]);
		}
		return stringBuilder.toString();
	}



}
