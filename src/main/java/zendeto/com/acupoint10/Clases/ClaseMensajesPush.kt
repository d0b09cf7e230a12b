/*
 * Holds one push message: title and body text, an optional timestamp with separate hour and date
 * strings, and a notification flag.
 */
package zendeto.com.acupoint10.Clases

import java.util.Date

class ClaseMensajesPush {
    var titlePush = ""
    var messagePush = ""

    var timePush: Date? = null
    var hourPush: String? = null
    var datePush: String? = null

    /**
     * This defaults to true, so an instance built with the empty constructor counts as a
     * notification.
     */
    var isNotification = true

    constructor()

    constructor(
        titlePush: String,
        messagePush: String,
        timePush: Date?,
        hourPush: String?,
        datePush: String?,
        isNotification: Boolean
    ) {
        this.titlePush = titlePush
        this.messagePush = messagePush
        this.timePush = timePush
        this.hourPush = hourPush
        this.datePush = datePush
        this.isNotification = isNotification
    }
}
