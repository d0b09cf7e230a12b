package zendeto.com.acupoint10.Clases;

/**
 * Name and description of a scheme, held in public fields with no accessors.
 */
public class ClaseEsquemas {
    public String nombreEsquema; //El nombre del título
    public String decripcionEsquema; //La descripción del título
}
