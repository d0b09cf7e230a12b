/*
 * Pairs meridiano with imagenmeridiano, two strings that both start empty.
 */
package zendeto.com.acupoint10.Clases

class ClaseMeridianos {

    var imagenmeridiano = ""
    var meridiano = ""

}
