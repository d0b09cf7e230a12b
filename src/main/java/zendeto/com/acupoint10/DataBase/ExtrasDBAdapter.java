/*
 * Serves per-point text and numbers from one of three prepackaged language databases that
 * SQLiteAssetHelper copies out of the app's assets. The constructor picks the file from lang:
 * español and português select their own files, and any other value, English included, gets the
 * English file. Every getter opens the readable database, selects a single column of Meridianos
 * for the given _ID, reduces the matching rows to a String or an int, and closes the database
 * again. Text getters return an empty string and int getters 0 when no row matches.
 */
package zendeto.com.acupoint10.DataBase;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.Locale;

public class ExtrasDBAdapter extends SQLiteAssetHelper {

    /**
     * The getters query the same Meridianos table and columns whichever of these three files is
     * chosen.
     */
    private static final String DATABASE_NAME_ES = "extras_db_es_18.db";
    private static final String DATABASE_NAME_EN = "extras_db_en_18.db";
    private static final String DATABASE_NAME_PT = "extras_db_pt_18.db";

    private static final int DATABASE_VERSION = 1;
    private static final String _ID="_ID";
    private static final String NOMBRE="NOMBRE";
    private static final String MERIDIANO="MERIDIANO";
    private static final String NOM_IDIOMA="NOM_IDIOMA";
    private static final String UBICACION="UBICACION";
    private static final String USOS="USOS";
    private static final String CARACTERISTICAS = "CARACTERISTICAS";
    private static final String PRECAUCION = "PRECAUCION";

    private static final String NOMCHINO = "NOMCHINO";
    private static final String IMAGEN = "IMAGEN";
    private static final String IMAGEN_URL = "IMAGEN_URL";
    private static final String GRADO = "GRADO";
    private static final String PROFUNDIDAD = "PROFUNDIDAD";
    private static final String MOXA = "MOXA";
    private static final String VAC = "VAC";
    private static final String PRECAUCION_TEXT = "PRECAUCION_TEXT";
    private static final String PRECAUCION_ICON = "PRECAUCION_ICON";
    private static final String TABLE_NAME = "Meridianos";
    /**
     * Static so the static file-name chooser can log with the same tag.
     */
    private static String T = "SCH8--";

    public ExtrasDBAdapter(Context context, String lang){
        // The file name is computed by a static method because it must be passed to super before
        // the instance exists; lang is mapped a second time only for the log line.
        super(context, DATABASE_NAME(lang), null, DATABASE_VERSION);
        // With forced upgrade set, raising DATABASE_VERSION makes the library overwrite the
        // device's copy with the packaged file rather than run upgrade scripts.
        setForcedUpgrade();
        Log.w(getLineNumber()+" | "+T+"| WARN  |", "ExtrasDBAdapter :: Se crea la ExtrasDBAdapter con nobre de DB: "+DATABASE_NAME(lang));
    }

    /**
     * Maps a language display name to a file name. Matching is exact and case-sensitive: for
     * example "Español" or "Portuguese" both fall to the English default, and a null lang throws
     * NullPointerException at the switch. The device's own display language is read only for
     * logging and does not affect the result.
     */
    private static String DATABASE_NAME(String lang){
        String result = DATABASE_NAME_EN;
        String idioma = Locale.getDefault().getDisplayLanguage();
        Log.w(getLineNumber()+" | "+T+"| WARN  |", "ExtrasDBAdapter :: DATABASE_NAME :: El idioma del dispositivo es: " + idioma);
        switch (lang){
            case "English":
                break;
            case "español":
                result = DATABASE_NAME_ES;
                break;
            case "português":
                result = DATABASE_NAME_PT;
                break;
        }
        return result;
    }

    /**
     * Tags log lines with the line number of a fixed stack frame; which method index 3 reaches
     * depends on how many frames the runtime's getStackTrace itself adds.
     */
    private static int getLineNumber(){
        return Thread.currentThread().getStackTrace()[3].getLineNumber();
    }

    public String getNombre(int id){
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(TABLE_NAME, new String[] {NOMBRE}, _ID +" ='" + id + "'",null,null,null,null);
        Log.w(getLineNumber()+" | "+T+"| WARN  |", "ExtrasDBAdapter :: dentro de getNombre, ID: "+id+", TABLE_NAME: "+TABLE_NAME+", NOMBRE: "+NOMBRE);
        StringBuilder builder = new StringBuilder();
        // With no matching row the loop is skipped and an empty string is returned; otherwise each
        // row's name is logged and appended in cursor order.
        if(cursor.moveToFirst()){
            do{
                String nombre = cursor.getString(cursor.getColumnIndex(NOMBRE));
                Log.w(getLineNumber()+" | "+T+"| WARN  |", "El nombre es: "+nombre);
                builder.append(nombre);
            }
            while(cursor.moveToNext());
            cursor.close();
        }
        // The database is closed after every getter, so each call reopens it through the helper.
        db.close();
        return(builder.toString());
    }

    public String getMeridiano(int id){
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(TABLE_NAME, new String[] {MERIDIANO}, _ID +" ='" + id + "'",null,null,null,null);
        StringBuffer buffer = new StringBuffer();
        // Same pattern as getNombre without logging: rows with this _ID are joined, so two rows
        // holding "A" and "B" would give "AB".
        if(cursor.moveToFirst()){
            do{
                String meridiano = cursor.getString(cursor.getColumnIndex(MERIDIANO));
                buffer.append(meridiano);
            }
            while(cursor.moveToNext());
            cursor.close();
        }
        db.close();
        return(buffer.toString());
    }

    public String getNomIdioma(int id){
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(TABLE_NAME, new String[] {NOM_IDIOMA}, _ID +" ='" + id + "'",null,null,null,null);
        StringBuffer buffer = new StringBuffer();
        // NOM_IDIOMA is read from whichever language file the constructor chose, like every other
        // column here.
        if(cursor.moveToFirst()){
            do{
                String nomIdioma = cursor.getString(cursor.getColumnIndex(NOM_IDIOMA));
                buffer.append(nomIdioma);
            }
            while(cursor.moveToNext());
            cursor.close();
        }
        db.close();
        return(buffer.toString());
    }

    public String getUbicacion(int id){
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(TABLE_NAME, new String[] {UBICACION}, _ID +" ='" + id + "'",null,null,null,null);
        StringBuffer buffer = new StringBuffer();
        if(cursor.moveToFirst()){
            do{
                String ubicacion = cursor.getString(cursor.getColumnIndex(UBICACION));
                buffer.append(ubicacion);
            }
            while(cursor.moveToNext());
            cursor.close();
        }
        db.close();
        return(buffer.toString());
    }

    public String getUsos(int id){
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(TABLE_NAME, new String[] {USOS}, _ID +" ='" + id + "'",null,null,null,null);
        StringBuffer buffer = new StringBuffer();
        // USOS goes through the same join-all-rows path, so a missing id gives an empty string.
        if(cursor.moveToFirst()){
            do{
                String usos = cursor.getString(cursor.getColumnIndex(USOS));
                buffer.append(usos);
            }
            while(cursor.moveToNext());
            cursor.close();
        }
        db.close();
        return(buffer.toString());
    }

    public String getCaracteristicas(int id){
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(TABLE_NAME, new String[] {CARACTERISTICAS}, _ID +" ='" + id + "'",null,null,null,null);
        StringBuffer buffer = new StringBuffer();
        if(cursor.moveToFirst()){
            do{
                String caracteristicas = cursor.getString(cursor.getColumnIndex(CARACTERISTICAS));
                buffer.append(caracteristicas);
            }
            while(cursor.moveToNext());
            cursor.close();
        }
        db.close();
        return(buffer.toString());
    }

    public String getPrecaucion(int id){
        SQLiteDatabase db = getReadableDatabase();
        // PRECAUCION is a separate column from PRECAUCION_TEXT, which getPrecaucionText reads.
        Cursor cursor = db.query(TABLE_NAME, new String[] {PRECAUCION}, _ID +" ='" + id + "'",null,null,null,null);
        StringBuffer buffer = new StringBuffer();
        if(cursor.moveToFirst()){
            do{
                String precaucion = cursor.getString(cursor.getColumnIndex(PRECAUCION));
                buffer.append(precaucion);
            }
            while(cursor.moveToNext());
            cursor.close();
        }
        db.close();
        return(buffer.toString());
    }

    public String getNomChino(int id){
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(TABLE_NAME, new String[] {NOMCHINO}, _ID +" ='" + id + "'",null,null,null,null);
        StringBuffer buffer = new StringBuffer();
        // NOMCHINO is fetched the same way; rows are joined in the order SQLite returns them.
        if(cursor.moveToFirst()){
            do{
                String nomChino = cursor.getString(cursor.getColumnIndex(NOMCHINO));
                buffer.append(nomChino);
            }
            while(cursor.moveToNext());
            cursor.close();
        }
        db.close();
        return(buffer.toString());
    }

    public String getImagen(int id){
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(TABLE_NAME, new String[] {IMAGEN}, _ID +" ='" + id + "'",null,null,null,null);
        StringBuffer buffer = new StringBuffer();
        // A NULL column makes getString return null, which the buffer appends as the text "null"
        // rather than leaving the result empty.
        if(cursor.moveToFirst()){
            do{
                String imagen = cursor.getString(cursor.getColumnIndex(IMAGEN));
                buffer.append(imagen);
            }
            while(cursor.moveToNext());
            cursor.close();
        }
        db.close();
        return(buffer.toString());
    }

    public String getImagenUrl(int id){
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(TABLE_NAME, new String[] {IMAGEN_URL}, _ID +" ='" + id + "'",null,null,null,null);
        StringBuffer buffer = new StringBuffer();
        // The stored URL string is returned as is; nothing here checks or loads it.
        if(cursor.moveToFirst()){
            do{
                String imagen_url = cursor.getString(cursor.getColumnIndex(IMAGEN_URL));
                buffer.append(imagen_url);
            }
            while(cursor.moveToNext());
            cursor.close();
        }
        db.close();
        return(buffer.toString());
    }

    public int getGrado(int id){
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(TABLE_NAME, new String[] {GRADO}, _ID +" ='" + id + "'",null,null,null,null);
        int grado = 0;
        // Int getters keep only the last matching row instead of joining rows, and 0 serves both
        // as a stored 0 and as the no-row result; a NULL column also reads as 0.
        if(cursor.moveToFirst()){
            do{
                grado = cursor.getInt(cursor.getColumnIndex(GRADO));
            }
            while(cursor.moveToNext());
            cursor.close();
        }
        db.close();
        return grado;
    }

    public int getProfundidad(int id){
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(TABLE_NAME, new String[] {PROFUNDIDAD}, _ID +" ='" + id + "'",null,null,null,null);
        int profundidad = 0;
        // Follows getGrado: the last matching row wins, and 0 means either no row or a stored
        // zero.
        if(cursor.moveToFirst()){
            do{
                profundidad = cursor.getInt(cursor.getColumnIndex(PROFUNDIDAD));
            }
            while(cursor.moveToNext());
            cursor.close();
        }
        db.close();
        return profundidad;
    }

    public int getMoxa(int id){
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(TABLE_NAME, new String[] {MOXA}, _ID +" ='" + id + "'",null,null,null,null);
        int moxa = 0;
        // Same last-row-wins rule; callers cannot tell a missing _ID from a MOXA value of 0.
        if(cursor.moveToFirst()){
            do{
                moxa = cursor.getInt(cursor.getColumnIndex(MOXA));
            }
            while(cursor.moveToNext());
            cursor.close();
        }
        db.close();
        return moxa;
    }

    public int getVac(int id){
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(TABLE_NAME, new String[] {VAC}, _ID +" ='" + id + "'",null,null,null,null);
        int vac = 0;
        // Like the other int getters, an _ID with no row returns 0.
        if(cursor.moveToFirst()){
            do{
                vac = cursor.getInt(cursor.getColumnIndex(VAC));
            }
            while(cursor.moveToNext());
            cursor.close();
        }
        db.close();
        return vac;
    }

    public String getPrecaucionText(int id){
        SQLiteDatabase db = getReadableDatabase();
        // Reads PRECAUCION_TEXT, distinct from the PRECAUCION column returned by getPrecaucion.
        Cursor cursor = db.query(TABLE_NAME, new String[] {PRECAUCION_TEXT}, _ID +" ='" + id + "'",null,null,null,null);
        StringBuffer buffer = new StringBuffer();
        if(cursor.moveToFirst()){
            do{
                String precaucion = cursor.getString(cursor.getColumnIndex(PRECAUCION_TEXT));
                buffer.append(precaucion);
            }
            while(cursor.moveToNext());
            cursor.close();
        }
        db.close();
        return(buffer.toString());
    }

    public int getPrecaucionIcon(int id){
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(TABLE_NAME, new String[] {PRECAUCION_ICON}, _ID +" ='" + id + "'",null,null,null,null);
        int icon = 0;
        // Returns the stored PRECAUCION_ICON integer as is, or 0 when no row matches; nothing here
        // maps it to a drawable.
        if(cursor.moveToFirst()){
            do{
                icon = cursor.getInt(cursor.getColumnIndex(PRECAUCION_ICON));
            }
            while(cursor.moveToNext());
            cursor.close();
        }
        db.close();
        return icon;
    }
}
