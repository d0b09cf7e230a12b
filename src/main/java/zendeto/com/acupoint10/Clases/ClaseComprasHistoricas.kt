/*
 * Holds one past purchase as nine string fields, each starting empty. The full constructor takes
 * every field in declaration order. All of its parameters are Strings, so swapped arguments still
 * compile. The empty constructor leaves fields blank so they can be set one by one.
 */
package zendeto.com.acupoint10.Clases

class ClaseComprasHistoricas {
    //Compras Historicas
    var productIdSKU = ""
    var typeSKU = ""
    /**
     * Price is kept as text, so any arithmetic needs parsing first.
     */
    var priceSKU = ""
    var price_currency_codeSKU = ""
    var titleSKU = ""
    var descriptionSKU = ""
    var subscriptionPeriodSKU = ""
    var freeTrialPeriodSKU = ""
    /**
     * The date is a plain string, and nothing here parses or checks its format.
     */
    var dateSKU = ""

    constructor()

    constructor(
        productIdSKU: String,
        typeSKU: String,
        priceSKU: String,
        price_currency_codeSKU: String,
        titleSKU: String,
        descriptionSKU: String,
        subscriptionPeriodSKU: String,
        freeTrialPeriodSKU: String,
        dateSKU: String
    ) {
        this.productIdSKU = productIdSKU
        this.typeSKU = typeSKU
        this.priceSKU = priceSKU
        this.price_currency_codeSKU = price_currency_codeSKU
        this.titleSKU = titleSKU
        this.descriptionSKU = descriptionSKU
        this.subscriptionPeriodSKU = subscriptionPeriodSKU
        this.freeTrialPeriodSKU = freeTrialPeriodSKU
        this.dateSKU = dateSKU
    }
}
