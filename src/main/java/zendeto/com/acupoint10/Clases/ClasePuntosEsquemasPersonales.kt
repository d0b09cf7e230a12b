/*
 * Ties puntoEsquema to a scheme through the string nombreEsquema, not an object reference. It also
 * keeps its own _id, a deletion marker and a nullable timestamp.
 */
package zendeto.com.acupoint10.Clases

import java.util.Date

class ClasePuntosEsquemasPersonales {
    var _id = ""
    var deleted = ""

    var timeEsquema : Date? = null
    var nombreEsquema = ""
    var puntoEsquema = ""

    constructor()

    constructor(
        _id: String,
        deleted: String,
        timeEsquema: Date?,
        nombreEsquema: String,
        puntoEsquema: String
    ) {
        this._id = _id
        this.deleted = deleted
        this.timeEsquema = timeEsquema
        this.nombreEsquema = nombreEsquema
        this.puntoEsquema = puntoEsquema
    }
}
