/*
 * Groups three int flags behind getters and setters; each starts at 0 and holds only what callers
 * set, with no checks on the values.
 */
package zendeto.com.acupoint10.Clases;

public class Flags {

    private int flagEsquema;
    private int flagPuntoBorrado;
    private int flagFavorito;

    public int getFlagEsquema() {
        return flagEsquema;
    }

    public int getFlagPuntoBorrado() {
        return flagPuntoBorrado;
    }

    public int getFlagFavorito() {
        return flagFavorito;
    }

    public void setFlagEsquema(int flagEsquema) {
        this.flagEsquema = flagEsquema;
    }

    public void setFlagPuntoBorrado(int flagPuntoBorrado) {
        this.flagPuntoBorrado = flagPuntoBorrado;
    }

    public void setFlagFavorito(int flagFavorito) {
        this.flagFavorito = flagFavorito;
    }
}
