/*
 * Holds one favourite point record whose nine private fields are set only by the full constructor
 * and then read through getters, since the class has no setters.
 */
package zendeto.com.acupoint10.Clases;

import java.util.Date;

public class ClaseFavoritos {

    // Punto.
    private String _ID;
    // Campo ilustrativo.
    private String ilustra_PUNTO;
    // Caracteres del punto según el idioma.
    private String punto_ES;
    private String punto_EN;
    private String punto_PT;
    // Nombre en Español de los puntos.
    private String nombre;
    // Caracteres chinos del punto (igual en todos los idiomas).
    private String nomchino;
    // Fecha de creación del registro.
    private Date date;
    // Delete.
    private String deleted;


    /**
     * Leaves every field null, and with no setters they stay null.
     */
    public ClaseFavoritos() {
    }

    /**
     * deleted comes first here though it is the last field declared; all arguments are Strings
     * except the final Date, so order mistakes among the first eight are not caught by the
     * compiler.
     */
    public ClaseFavoritos(String deleted, String _ID, String ilustra_PUNTO, String punto_ES, String punto_EN, String punto_PT, String nombre, String nomchino, Date date) {
        this.deleted = deleted;
        this._ID = _ID;
        this.ilustra_PUNTO = ilustra_PUNTO;
        this.punto_ES = punto_ES;
        this.punto_EN = punto_EN;
        this.punto_PT = punto_PT;
        this.nombre = nombre;
        this.nomchino = nomchino;
        this.date = date;
    }

    public String getDELETED() {
        return deleted;
    }

    public String get_ID() {
        return _ID;
    }

    public String getILUSTRA_PUNTO() {
        return ilustra_PUNTO;
    }

    public String getPUNTO_ES() {
        return punto_ES;
    }

    public String getPUNTO_EN() {
        return punto_EN;
    }

    public String getPUNTO_PT() {
        return punto_PT;
    }

    public String getNOMBRE() {
        return nombre;
    }

    public String getNOMCHINO() {
        return nomchino;
    }

    public Date getDATE() {
        return date;
    }

}
