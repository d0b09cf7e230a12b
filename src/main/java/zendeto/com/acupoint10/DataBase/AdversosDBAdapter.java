/*
 * Reads a prepackaged SQLite database that SQLiteAssetHelper copies from the app's assets: it
 * counts the ADVERSOS rows and fetches the P_ADVERSO text stored for a given _ID.
 */
package zendeto.com.acupoint10.DataBase;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class AdversosDBAdapter extends SQLiteAssetHelper {

    private static final String DATABASE_NAME = "adversos2.db";
    private static final int DATABASE_VERSION = 3;

    private static final String _ID = "_ID";
    private static final String P_ADVERSO = "P_ADVERSO";
    private static final String TABLE_NAME = "ADVERSOS";

    public AdversosDBAdapter(Context context){
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        // With forced upgrade set, raising DATABASE_VERSION makes the helper replace the device's
        // copy with the packaged file instead of running upgrade scripts.
        setForcedUpgrade();
        Log.d("Splash", "Se crea DB la AdversosDBAdapter");
    }

    public int getCount(){
        SQLiteDatabase db = getReadableDatabase();
        String count = String.valueOf(DatabaseUtils.queryNumEntries(db, TABLE_NAME));
        db.close();
        return(Integer.parseInt(count));
    }

    public String getAdverso(int id){
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(TABLE_NAME, new String[] {P_ADVERSO}, _ID +" ='" + id + "'",null,null,null,null);
        StringBuffer buffer = new StringBuffer();
        // Every row matching the id is appended, so an unknown id gives an empty string and
        // repeated ids give their texts joined together.
        if(cursor.moveToFirst()){
            do{
                String adverso = cursor.getString(cursor.getColumnIndex(P_ADVERSO));
                buffer.append(adverso);
            }
            while(cursor.moveToNext());
            cursor.close();
        }
        return(buffer.toString());
    }
}
