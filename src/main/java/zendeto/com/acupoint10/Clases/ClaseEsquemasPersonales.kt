/*
 * Holds one personal scheme: its name, description and notes, a deletion marker and three time
 * fields. The empty constructor leaves the strings blank and the time fields null.
 */
package zendeto.com.acupoint10.Clases

import java.util.Date

class ClaseEsquemasPersonales {
    var deleted = ""
    /**
     * The timestamp and the hour and date strings are separate values that are never derived from
     * each other here.
     */
    var timeEsquema: Date? = null
    var hourEsquema: String? = null
    var dateEsquema: String? = null

    var nombreEsquema = ""
    var descripcionEsquema = ""
    var notasEsquema = ""

    constructor()

    constructor(
        deleted: String,
        timeEsquema: Date?,
        hourEsquema: String?,
        dateEsquema: String?,
        nombreEsquema: String,
        descripcionEsquema: String,
        notasEsquema: String
    ) {
        this.deleted = deleted
        this.timeEsquema = timeEsquema
        this.hourEsquema = hourEsquema
        this.dateEsquema = dateEsquema
        this.nombreEsquema = nombreEsquema
        this.descripcionEsquema = descripcionEsquema
        this.notasEsquema = notasEsquema
    }
}
