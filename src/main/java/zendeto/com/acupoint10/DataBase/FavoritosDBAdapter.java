/*
 * Stores rows in a single SQLite table, FAVORITOS, which the nested helper creates with an
 * autoincrement _id, a text column and an integer flag. Each public method opens a connection
 * through the helper, runs one count or query and closes the connection before returning, so no
 * connection is held between calls.
 */
package zendeto.com.acupoint10.DataBase;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class FavoritosDBAdapter {

	private FavoritosHelper helper;
	private long id;
	
	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public FavoritosDBAdapter(Context context){
		helper = new FavoritosHelper(context);
	}

	// Retorna el numbeo de registros en la base de datos
	public int getCount() {
		SQLiteDatabase db = helper.getWritableDatabase();
		long numRows = DatabaseUtils.queryNumEntries(db, FavoritosHelper.TABLE_NAME);
		String numRowsString = String.valueOf(numRows);
		// Converts the long count to int through its text form; a count above Integer.MAX_VALUE
		// would make parseInt throw NumberFormatException.
		int numRowsInt=Integer.parseInt(numRowsString);
		db.close();
		return numRowsInt;
	}


	/**
	 * Returns the p_favorito text of the row whose _id equals id, or "" when there is no such row.
	 * Since _id is the primary key, at most one value is appended.
	 */
	public String getPunto(long id) {
		SQLiteDatabase db = helper.getWritableDatabase();
        Cursor cursor = db.query(FavoritosHelper.TABLE_NAME, new String[]{FavoritosHelper.P_FAVORITO}, FavoritosHelper.UID +" ='"+id+"'", null, null, null, null);
        StringBuffer buffer = new StringBuffer();        
        while (cursor.moveToNext()) {
        			buffer.append(cursor.getString(cursor.getColumnIndex(FavoritosHelper.P_FAVORITO)));
        		}
        		cursor.close();
        		db.close();
        return buffer.toString();
	}

	/**
	 * Returns the flag of the matching row, or 0 when no row matches, so a missing id reads the
	 * same as an unflagged row.
	 */
	public int getDeletedFavorito(long id) {
		SQLiteDatabase db = helper.getWritableDatabase();
		Cursor cursor = db.query(FavoritosHelper.TABLE_NAME, new String[]{FavoritosHelper.DELETED_FLAG_P_FAVORITO}, FavoritosHelper.UID +" ='"+id+"'", null, null, null, null);
		int deleted = 0;
		while (cursor.moveToNext()) {
			deleted = cursor.getInt(cursor.getColumnIndex(FavoritosHelper.DELETED_FLAG_P_FAVORITO));
		}
		cursor.close();
		db.close();
		return deleted;
	}

	// Clase interna que crea o actualiza la base de datos
	private static class FavoritosHelper extends SQLiteOpenHelper {
		
		private static final String DATABASE_NAME = "favoritos.db";
		private static final int DATABASE_VERSION = 1;
		private static final String UID="_id";
		private static final String TABLE_NAME="FAVORITOS";
		private static final String P_FAVORITO="p_favorito";

		private static final String DELETED_FLAG_P_FAVORITO ="delFlag_p_favorito";

		private String logTag =  "SCH8--";

		/**
		 * _id is an INTEGER PRIMARY KEY with AUTOINCREMENT, so ids of removed rows are not handed
		 * out again.
		 */
		private static final String CREATE_TABLE="CREATE TABLE "+TABLE_NAME+"("+UID+" INTEGER PRIMARY KEY AUTOINCREMENT,"+P_FAVORITO+" TEXT, "+DELETED_FLAG_P_FAVORITO+" INTEGER);";
		private static final String DROP_TABLE="DROP TABLE IF EXISTS "+TABLE_NAME;
		
		FavoritosHelper(Context context){
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {

			try {
				// A failed CREATE is logged and swallowed, and SQLiteOpenHelper still records the
				// version as created.
				db.execSQL(CREATE_TABLE);
				Log.d(logTag,"FavoritosDBAdapter :: db creada");
			}catch (SQLException se) {
				Log.d(logTag,"FavoritosDBAdapter :: db no creada, hay error");				
			}
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			try {
				// Drops the table and recreates it empty, so an upgrade loses every stored row.
				db.execSQL(DROP_TABLE);
				onCreate(db);
				Log.d(logTag,"FavoritosDBAdapter :: onUpgrade realizado");
			} catch (SQLException e) {
				Log.d(logTag,"FavoritosDBAdapter :: onUpgrade error: "+e.getMessage());				
			}
		}
		}
	}
