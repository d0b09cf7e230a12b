/*
 * Holds one search result: an id plus four display strings that AdaptadorBusquedaES writes into a
 * row's text views.
 */
package zendeto.com.acupoint10.Clases;

public class ClaseBusquedaES {
    /**
     * Public fields and accessors reach the same values, so a setter call and a direct assignment
     * are interchangeable.
     */
    public String idBusqueda;
    public String puntoBusqueda;
    public String nombreBusqueda;
    public String chinoBusqueda;
    public String textoBusqueda;

    /**
     * The adapter reads the id through this getter but takes the four display strings straight
     * from the fields.
     */
    public String getIdBusqueda() {
        return idBusqueda;
    }

    public String getPuntoBusqueda() { return puntoBusqueda; }

    public String getNombreBusqueda() { return nombreBusqueda; }

    public String getChinoBusqueda() { return chinoBusqueda; }

    public String getTextoBusqueda() {
        return textoBusqueda;
    }

    public void setIdBusqueda(String idBusqueda) {
        this.idBusqueda = idBusqueda;
    }

    public void setPuntoBusqueda(String puntoBusqueda) {
        this.puntoBusqueda = puntoBusqueda;
    }

    public void setNombreBusqueda(String nombreBusqueda) {
        this.nombreBusqueda = nombreBusqueda;
    }

    public void setChinoBusqueda(String chinoBusqueda) {
        this.chinoBusqueda = chinoBusqueda;
    }

    public void setTextoBusqueda(String textoBusqueda) {
        this.textoBusqueda = textoBusqueda;
    }
}
