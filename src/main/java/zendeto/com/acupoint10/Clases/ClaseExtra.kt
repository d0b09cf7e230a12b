/*
 * Carries one point record as seventeen public string fields, each starting empty. The full
 * constructor takes them in declaration order, and every parameter is a String. A swapped argument
 * therefore compiles and lands in the wrong field, which named arguments avoid. The empty
 * constructor lets fields be assigned one at a time instead.
 */
package zendeto.com.acupoint10.Clases

class ClaseExtra {
    var NOMBRE = ""
    var NOMCHINO = ""
    var _ID = ""
    var NOM_IDIOMA = ""
    var CARACTERISTICAS = ""
    var PROFUNDIDAD = ""
    var UBICACION = ""
    var USOS = ""
    var PRECAUCION = ""
    var IMAGEN = ""
    /**
     * IMAGEN and IMAGEN_URL are independent strings, and nothing here keeps them consistent with
     * each other.
     */
    var IMAGEN_URL = ""
    var MOXA = ""
    var PRECAUCION_ICON = ""

    /**
     * These three fields come after PRECAUCION_ICON in both the declarations and the constructor's
     * parameter order.
     */
    var MERIDIANO = ""
    var GRADO = ""
    var PRECAUCION_TEXT = ""

    var VAC = ""

    constructor()

    constructor(
        NOMBRE: String,
        NOMCHINO: String,
        _ID: String,
        NOM_IDIOMA: String,
        CARACTERISTICAS: String,
        PROFUNDIDAD: String,
        UBICACION: String,
        USOS: String,
        PRECAUCION: String,
        IMAGEN: String,
        IMAGEN_URL: String,
        MOXA: String,
        PRECAUCION_ICON: String,
        MERIDIANO: String,
        GRADO: String,
        PRECAUCION_TEXT: String,
        VAC: String
    ) {
        this.NOMBRE = NOMBRE
        this.NOMCHINO = NOMCHINO
        this._ID = _ID
        this.NOM_IDIOMA = NOM_IDIOMA
        this.CARACTERISTICAS = CARACTERISTICAS
        this.PROFUNDIDAD = PROFUNDIDAD
        this.UBICACION = UBICACION
        this.USOS = USOS
        this.PRECAUCION = PRECAUCION
        this.IMAGEN = IMAGEN
        this.IMAGEN_URL = IMAGEN_URL
        this.MOXA = MOXA
        this.PRECAUCION_ICON = PRECAUCION_ICON
        this.MERIDIANO = MERIDIANO
        this.GRADO = GRADO
        this.PRECAUCION_TEXT = PRECAUCION_TEXT
        this.VAC = VAC
    }
}
