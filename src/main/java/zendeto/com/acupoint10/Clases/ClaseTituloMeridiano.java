/*
 * Holds one meridian name as a private string, set by constructor or setter; the no-argument
 * constructor leaves it null.
 */
package zendeto.com.acupoint10.Clases;

public class ClaseTituloMeridiano {

    // Nombre del meridiano (En Español).
    private String MERIDIANO;

    public ClaseTituloMeridiano() {
    }

    public ClaseTituloMeridiano(String MERIDIANO) {
        this.MERIDIANO = MERIDIANO;
    }

    public String getMERIDIANO() {
        return MERIDIANO;
    }

    public void setMERIDIANO(String MERIDIANO) {
        this.MERIDIANO = MERIDIANO;
    }

}
