/*
 * Stores user-created schemes in a local personales.db, whose ESQUEMAS table holds an
 * autoincrement _id, a name, a description and a delFlag integer. The nested helper creates that
 * table on first open, and drops and recreates it when the version changes. Each reader on the
 * outer class opens the database through the helper, runs one query by _id or one row count, and
 * closes the database before returning. The id field is only set and read through its accessors;
 * the readers take their id as an argument instead.
 */
package zendeto.com.acupoint10.DataBase;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class EsquemasDBAdapter{

    /**
     * Set and read only through the accessors below; none of the queries in this class use it.
     */
    long id;
    PersonalesNameHelper helper;
    private String T = "SCH8--";

    public EsquemasDBAdapter(Context ctx){
        helper = new PersonalesNameHelper(ctx);
    }
    public long getId() {
        return this.id;
    }

    public void setId(long l) {
        this.id = l;
    }

    public int getCount(){
        // getWritableDatabase creates personales.db through onCreate on first use, so counting on
        // a fresh install yields 0 rather than failing.
        SQLiteDatabase db = helper.getWritableDatabase();
        String count = String.valueOf(DatabaseUtils.queryNumEntries(db, "ESQUEMAS"));
        db.close();
        return(Integer.parseInt(count));
    }

    public String getName(long l){
        SQLiteDatabase db = helper.getWritableDatabase();
        Cursor cursor = db.query("ESQUEMAS", new String[] {"entryName"}, "_id ='" + l + "'",null,null,null,null);
        StringBuffer buffer = new StringBuffer();
        // All rows with this _id are concatenated; an id with no row returns an empty string, and
        // a NULL name appends the text "null".
        while(cursor.moveToNext()){
            String name = cursor.getString(cursor.getColumnIndex("entryName"));
            buffer.append(name);
        }
        cursor.close();
        db.close();
        return(buffer.toString());
    }

    public String getDescription(long l){
        SQLiteDatabase db = helper.getWritableDatabase();
        Cursor cursor = db.query("ESQUEMAS", new String[] {"entryDescription"}, "_id ='" + l + "'",null,null,null,null);
        StringBuffer buffer = new StringBuffer();
        while(cursor.moveToNext()){
            String desc = cursor.getString(cursor.getColumnIndex("entryDescription"));
            buffer.append(desc);
        }
        cursor.close();
        db.close();
        return(buffer.toString());
    }

    public int getDeletedFlagEsquemaInt(long l){
        SQLiteDatabase db = helper.getWritableDatabase();

        Cursor cursor = db.query("ESQUEMAS", new String[] {"delFlag"}, "_id ='"+l+"'",null, null, null, null);

        int f = 0;
        // If several rows matched, the last row's flag is kept; no match leaves the default 0.
        while (cursor.moveToNext()){
            f = cursor.getInt(cursor.getColumnIndex("delFlag"));
        }
        cursor.close();
        db.close();
        return f;
    }

    /**
     * Owns the ESQUEMAS schema; changing DATABASE_VERSION is what triggers onUpgrade on the next
     * open.
     */
    static class PersonalesNameHelper extends SQLiteOpenHelper{

        private static final String DATABASE_NAME = "personales.db";
        private static final String TABLE_NAME = "ESQUEMAS";
        private static final int DATABASE_VERSION = 1;
        private static final String UID = "_id";
        private static final String NAME = "entryName";
        private static final String DESCRIPTION = "entryDescription";
        private static final String DELETED_FLAG_ESQUEMAS = "delFlag";
        private static final String CREATE_TABLE = "CREATE TABLE ESQUEMAS(_id INTEGER PRIMARY KEY AUTOINCREMENT,entryName TEXT,entryDescription TEXT, delFlag INTEGER);";
        private static final String DROP_TABLE = "DROP TABLE IF EXISTS ESQUEMAS";
        private String T = "SCH8--";
        private Context context;

        PersonalesNameHelper(Context context){
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
            this.context = context;
        }
        @Override
        public void onCreate(SQLiteDatabase db){
            // An SQLException is only logged, so opening the database still succeeds even when the
            // table was not made.
            try {
                db.execSQL(CREATE_TABLE);
                Log.d(T, "db creada");
            } catch (SQLException e) {
                Log.d(T, "db no creada, hay error");
            }
        }
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion){
            try{
                // The table is dropped before being recreated, so a version change discards every
                // stored scheme.
                db.execSQL(DROP_TABLE);
                onCreate(db);
                Log.d(T, "onUpgrade realizado");
            } catch (SQLException e){
                Log.d(T, "onUpgrade error");
            }
        }
    }
}
