/*
 * Wraps a single public string field with no behaviour.
 */
package zendeto.com.acupoint10.Clases;

public class ClasePuntosEsquemas {
    public String puntoPuntoEsquema;
}
