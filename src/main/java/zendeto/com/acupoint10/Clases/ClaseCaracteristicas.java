package zendeto.com.acupoint10.Clases;

/**
 * Una característica de la lista de FragmentoCaracteristicas: solo su título, leído de Firestore.
 */
public class ClaseCaracteristicas {

    private String titulo;

    /**
     * Firestore needs a no-argument constructor to build instances when it maps documents.
     */
    public ClaseCaracteristicas() {
    }

    public String getTitulo() {
        return titulo;
    }

}
