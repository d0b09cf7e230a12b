/*
 * Carries what is shown about a single point: an image string, codes and names, descriptive texts,
 * four integer values and a caution icon with its text. Fields are public and also exposed through
 * getters and setters over the same storage, so either route reads and writes the same value.
 */
package zendeto.com.acupoint10.Clases;

public class ClaseDetallePuntos {
    public String imagen;
    public String punto;
    public String nombre;
    public String nomChino;
    public String caracteristicas;
    public String ubicacion;
    public String usos;
    public int grados;
    public int profundidad;
    public int vac;
    public int moxa;
    /**
     * Held as an int, unlike the String image field; zero is what the empty constructor leaves
     * here.
     */
    public int precaucionIcon;
    public String precaucionText;

    /**
     * Leaves every String null and every int 0 until setters or direct field writes fill them in.
     */
    public ClaseDetallePuntos() {
    }

    /**
     * Arguments are positional: eight strings and five ints interleaved, so swapping two
     * neighbouring ints such as grados and profundidad still compiles and stores each in the
     * other's field.
     */
    public ClaseDetallePuntos(String imagen, String punto, String nombre, String nomChino, String caracteristicas, String ubicacion, String usos, int grados, int profundidad, int vac, int moxa, int precaucionIcon, String precaucionText) {
        this.imagen = imagen;
        this.punto = punto;
        this.nombre = nombre;
        this.nomChino = nomChino;
        this.caracteristicas = caracteristicas;
        this.ubicacion = ubicacion;
        this.usos = usos;
        this.grados = grados;
        this.profundidad = profundidad;
        this.vac = vac;
        this.moxa = moxa;
        this.precaucionIcon = precaucionIcon;
        this.precaucionText = precaucionText;
    }

    public String getImagen() {
        return imagen;
    }

    public void setImagen(String imagen) {
        this.imagen = imagen;
    }

    public String getPunto() {
        return punto;
    }

    public void setPunto(String punto) {
        this.punto = punto;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getNomChino() {
        return nomChino;
    }

    public void setNomChino(String nomChino) {
        this.nomChino = nomChino;
    }

    public String getCaracteristicas() {
        return caracteristicas;
    }

    public void setCaracteristicas(String caracteristicas) {
        this.caracteristicas = caracteristicas;
    }

    public String getUbicacion() {
        return ubicacion;
    }

    public void setUbicacion(String ubicacion) {
        this.ubicacion = ubicacion;
    }

    public String getUsos() {
        return usos;
    }

    public void setUsos(String usos) {
        this.usos = usos;
    }

    public int getGrados() {
        return grados;
    }

    public void setGrados(int grados) {
        this.grados = grados;
    }

    public int getProfundidad() {
        return profundidad;
    }

    public void setProfundidad(int profundidad) {
        this.profundidad = profundidad;
    }

    public int getVac() {
        return vac;
    }

    public void setVac(int vac) {
        this.vac = vac;
    }

    public int getMoxa() {
        return moxa;
    }

    public void setMoxa(int moxa) {
        this.moxa = moxa;
    }

    public int getPrecaucionIcon() {
        return precaucionIcon;
    }

    public void setPrecaucionIcon(int precaucionIcon) {
        this.precaucionIcon = precaucionIcon;
    }

    public String getPrecaucionText() {
        return precaucionText;
    }

    public void setPrecaucionText(String precaucionText) {
        this.precaucionText = precaucionText;
    }
}
