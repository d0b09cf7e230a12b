/*
 * Plain holder of five public strings about one point, with no methods.
 */
package zendeto.com.acupoint10.Clases;

public class ClasePuntos {

    public String id;
    public String punto;
    public String color;
    public String nombre;
    public String chino;
}
