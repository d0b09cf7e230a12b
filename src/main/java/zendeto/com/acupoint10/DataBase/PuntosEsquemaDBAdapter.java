/*
 * Stores rows of esquema text, point text and a delete flag in the SQLite table P_ESQUEMAS, which
 * the nested helper creates. insertData adds rows. The setDeletedFlag methods mark rows by writing
 * 1 into the flag, either by point text or by _id, and leave the rows in place. The getters read
 * one column of the row with a given _id. Each method opens its own connection through the helper
 * and closes it before returning.
 */
package zendeto.com.acupoint10.DataBase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.widget.Toast;

public class PuntosEsquemaDBAdapter {

	PuntosEsquemasNameHelper helper;
	private long id;
	
	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public PuntosEsquemaDBAdapter(Context context){
		helper = new PuntosEsquemasNameHelper(context);
	}

	// Retorna el numbeo de registros en la base de datos
	public int getCount() {
		SQLiteDatabase db = helper.getWritableDatabase();
		long numRows = DatabaseUtils.queryNumEntries(db, PuntosEsquemasNameHelper.TABLE_NAME);
		String numRowsString = String.valueOf(numRows);
		// Converts the long count to int through its text form; a count above Integer.MAX_VALUE
		// would throw. Flagged rows are still counted.
		int numRowsInt = Integer.parseInt(numRowsString);
		db.close();
		return numRowsInt;
	}

	/**
	 * Returns "" when no row has this id. The cursor is closed before returning.
	 */
	public String getEsquema(long id) {
		SQLiteDatabase db = helper.getWritableDatabase();
        Cursor cursor = db.query(PuntosEsquemasNameHelper.TABLE_NAME, new String[]{PuntosEsquemasNameHelper.ESQUEMA}, PuntosEsquemasNameHelper.UID +" ='"+id+"'", null, null, null, null);
        StringBuffer buffer = new StringBuffer();
        while (cursor.moveToNext()) {
        			buffer.append(cursor.getString(cursor.getColumnIndex(PuntosEsquemasNameHelper.ESQUEMA)));
        		}
		cursor.close();
		db.close();
        return buffer.toString();
	}

	/**
	 * Returns the p_esquema text of the row with this _id, or "" when there is none.
	 */
	public String getPuntosEsquema(long id) {
		SQLiteDatabase db = helper.getWritableDatabase();
        Cursor cursor = db.query(PuntosEsquemasNameHelper.TABLE_NAME, new String[]{PuntosEsquemasNameHelper.P_ESQUEMA}, PuntosEsquemasNameHelper.UID +" ='"+id+"'", null, null, null, null);
        StringBuffer buffer = new StringBuffer();
        while (cursor.moveToNext()) {
        			buffer.append(cursor.getString(cursor.getColumnIndex(PuntosEsquemasNameHelper.P_ESQUEMA)));
        		}
		cursor.close();
		db.close();
        return buffer.toString();

	}

	/**
	 * Returns the flag as an int, or 0 when the id is absent, so a missing row looks like an
	 * unflagged one.
	 */
	public int getDeletedFlagPuntEsquemaInt(long id) {
		SQLiteDatabase db = helper.getWritableDatabase();
		Cursor cursor = db.query(PuntosEsquemasNameHelper.TABLE_NAME, new String[]{PuntosEsquemasNameHelper.DELETED_FLAG_P_ESQUEMAS}, PuntosEsquemasNameHelper.UID +" ='"+id+"'", null, null, null, null);
		int deleted = 0;
		while (cursor.moveToNext()) {
			deleted = cursor.getInt(cursor.getColumnIndex(PuntosEsquemasNameHelper.DELETED_FLAG_P_ESQUEMAS));
		}
		cursor.close();
		db.close();
		return deleted;
	}
	/**
	 * Returns the flag as decimal text, e.g. "1" for a flagged row, or "" when the id is absent.
	 * This lets a caller tell a missing row apart from a flag of 0.
	 */
	public String getDeletedFlagPuntoEsquema(long id) {
		SQLiteDatabase db = helper.getWritableDatabase();
		Cursor cursor = db.query(PuntosEsquemasNameHelper.TABLE_NAME, new String[]{PuntosEsquemasNameHelper.DELETED_FLAG_P_ESQUEMAS}, PuntosEsquemasNameHelper.UID +" ='"+id+"'", null, null, null, null);
		StringBuffer buffer = new StringBuffer();
		while (cursor.moveToNext()) {
			buffer.append(cursor.getLong(cursor.getColumnIndex(PuntosEsquemasNameHelper.DELETED_FLAG_P_ESQUEMAS)));
		}
		cursor.close();
		db.close();
		return buffer.toString();
	}

	/**
	 * Gives the same result as getDeletedFlagPuntoEsquema: the flag as decimal text, or "" for an
	 * unknown id.
	 */
	public String getDeletedFlagPuntoEsquemaString(long id) {
        SQLiteDatabase db = helper.getWritableDatabase();
        Cursor cursor = db.query(PuntosEsquemasNameHelper.TABLE_NAME, new String[]{PuntosEsquemasNameHelper.DELETED_FLAG_P_ESQUEMAS}, PuntosEsquemasNameHelper.UID +" ='"+id+"'", null, null, null, null);
        StringBuffer buffer = new StringBuffer();
        while (cursor.moveToNext()) {
            buffer.append(cursor.getLong(cursor.getColumnIndex(PuntosEsquemasNameHelper.DELETED_FLAG_P_ESQUEMAS)));
        }
		cursor.close();
		db.close();
        return buffer.toString();
	}

	/**
	 * Flags every row whose p_esquema equals punto, across all esquemas, and returns how many rows
	 * changed, which is 0 when none match. The value is bound as an argument, so quotes in punto
	 * are matched literally.
	 */
	public int setDeletedFlagPuntoEsquema(String punto){
		String[] selectionArgs = new String[]{punto};
		SQLiteDatabase db = helper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put(PuntosEsquemasNameHelper.DELETED_FLAG_P_ESQUEMAS, 1);
		int i = db.update(PuntosEsquemasNameHelper.TABLE_NAME,cv, PuntosEsquemasNameHelper.P_ESQUEMA+" =? ",selectionArgs);
		Log.d("| borraEsquema", "setDeletedFlagPuntoEsquema(String punto) ==>  se puso flag en 1 para: " +punto+
				"\n-----------------------------------------------------------------------------------------");
		db.close();
		return i;
	}


	/**
	 * Flags only the row with this _id, so the returned count is 1 or 0.
	 */
	public int setDeletedFlagPuntoEsquema(long id){
		String[] selectionArgs = new String[]{String.valueOf(id)};
		SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(PuntosEsquemasNameHelper.DELETED_FLAG_P_ESQUEMAS, 1);
		int i = db.update(PuntosEsquemasNameHelper.TABLE_NAME,cv, PuntosEsquemasNameHelper.UID+" =? ",selectionArgs);
		db.close();
		Log.d("Borrado", "setDeletedFlagPuntoEsquema(String punto) ==>  se puso flag en 1 para: " +id);
		db.close();
		return i;
	}


    /**
     * Adds one row, with _id assigned by AUTOINCREMENT. delFlag is stored as given, so a row
     * inserted with 1 is flagged from the start.
     */
    public void insertData(String esquema, String punto, int delFlag){

		SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues cv = new ContentValues();

        cv.put(PuntosEsquemasNameHelper.ESQUEMA, esquema);
        cv.put(PuntosEsquemasNameHelper.P_ESQUEMA, punto);
		cv.put(PuntosEsquemasNameHelper.DELETED_FLAG_P_ESQUEMAS, delFlag);

        db.insert(PuntosEsquemasNameHelper.TABLE_NAME, null, cv);
		db.close();
    }


	
	// Clase interna que crea o actualiza la base de datos
	static class PuntosEsquemasNameHelper extends SQLiteOpenHelper {
		
		private static final String DATABASE_NAME = "pesquemas.db";
		private static final int DATABASE_VERSION = 1;
		private static final String UID="_id";
		private static final String TABLE_NAME="P_ESQUEMAS";
		private static final String ESQUEMA="esquema";
		private static final String P_ESQUEMA="p_esquema";

		private static final String DELETED_FLAG_P_ESQUEMAS="delFlag_p_esquema";

		private String logTag =  "SCH8--";
		/**
		 * Kept so that onCreate and onUpgrade can show a Toast when a statement fails.
		 */
		private Context context;

		private static final String CREATE_TABLE="CREATE TABLE "+TABLE_NAME+"("+UID+" INTEGER PRIMARY KEY AUTOINCREMENT,"+ESQUEMA+" TEXT,"+P_ESQUEMA+" TEXT, "+DELETED_FLAG_P_ESQUEMAS +" INTEGER);";
		private static final String DROP_TABLE="DROP TABLE IF EXISTS "+TABLE_NAME;
		
		PuntosEsquemasNameHelper(Context context){
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
			this.context = context;
		}

		@Override
		public void onCreate(SQLiteDatabase db) {

			try {
				db.execSQL(CREATE_TABLE);
				Log.d(logTag, "db creada");
			}catch (SQLException se) {

				// Shows the error to the user and swallows it, and SQLiteOpenHelper then records
				// the database as created.
				Toast.makeText(context, "Se present\u00f3 un error con la creaci\u00f3n de la base de datos, p\u00f3ngase en contacto con soporte t\u00e9cnico"+se,
						Toast.LENGTH_SHORT).show();
				Log.d(logTag, "db no creada, hay error");
			}
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			try {
				// Drops the table and recreates it empty, discarding every stored row.
				db.execSQL(DROP_TABLE);
				onCreate(db);
				Log.d(logTag, "onUpgrade realizado");
			} catch (SQLException e) {
				Toast.makeText(context, "Se present\u00f3 un error con la creaci\u00f3n de la base de datos, p\u00f3ngase en contacto con soporte t\u00e9cnico" + e,
						Toast.LENGTH_SHORT).show();
				Log.d(logTag, "onUpgrade error");
			}
		}
		
	}

}
