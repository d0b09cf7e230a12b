/*
 * Holds eight purchase-related values in mutable fields. The empty constructor leaves each field
 * at its default (empty string, 0 or false), while the second constructor sets all eight in
 * parameter order.
 */
package zendeto.com.acupoint10.Clases

class ClaseUltimaCompra {
    var  orderIdBUY:String= ""
    var  productIdBUY:String= ""
    /**
     * The three nullable fields, starting here, default to 0 or false but can still be set to null
     * through either constructor or a setter.
     */
    var  purchaseTimeBUY:Long?= 0
    var  purchaseStateBUY:Int?=0
    var  developerPayloadBUY:String= ""
    var  purchaseTokenBUY:String= ""
    var  autoRenewingBUY:Boolean?=false
    var  dateBUY:String=""

    constructor()
    constructor(
        orderIdBUY: String,productIdBUY: String,purchaseTimeBUY: Long?,purchaseStateBUY: Int?,developerPayloadBUY: String,purchaseTokenBUY: String,autoRenewingBUY: Boolean?,dateBUY: String
    ){
        this.orderIdBUY= orderIdBUY
        this.productIdBUY=productIdBUY
        this.purchaseTimeBUY=purchaseTimeBUY
        this.purchaseStateBUY=purchaseStateBUY
        this.developerPayloadBUY=developerPayloadBUY
        this.purchaseTokenBUY=purchaseTokenBUY
        this.autoRenewingBUY=autoRenewingBUY
        this.dateBUY=dateBUY

    }
}
