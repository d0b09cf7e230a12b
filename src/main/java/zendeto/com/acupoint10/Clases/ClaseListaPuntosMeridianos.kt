/*
 * Holds one record as a flat set of public mutable properties: every text field is a non-null
 * String that starts as "", and MERIDIANO_INT is an Int that starts at 0. A record is built either
 * empty and filled field by field, or in one call to the full constructor, which copies each
 * argument into the property of the same name. There is no logic, validation or derived value, so
 * whatever a caller passes is stored unchanged.
 */
package zendeto.com.acupoint10.Clases

/**
 * A plain class, not a data class, so equals and hashCode compare object identity: two instances
 * holding identical values are not equal, and they are not usable as matching keys in sets or
 * maps.
 */
class ClaseListaPuntosMeridianos {

    /**
     * Each String property is non-null with "" as its default. Code reading an instance never
     * meets null, but it also cannot tell a field that was never set from one that was set to "".
     */
    var PUNTO :          String = ""
    var NOMBRE:          String = ""
    var NOMCHINO:        String = ""
    var _ID         :    String = ""
    var ILUSTRACION :    String = ""
    var NOM_IDIOMA :   String = ""
    var COMMAND :   String = ""
    var CROSS_LU :   String = ""
    var RENDER_PUNTO :   String = ""
    var CARACTERISTICAS :   String = ""
    var HESEA_WATER :   String = ""
    var YINGSPRING_FIRE :   String = ""
    var PROFUNDIDAD :   String = ""
    var JINGRIVER_METAL :   String = ""
    var CROSS_KID :   String = ""
    var UBICACION :   String = ""
    var CROSS_SI :   String = ""
    var CROSS_LIV :   String = ""
    var YINGSPRING_WATER :   String = ""
    var LOWER_HE_SEA :   String = ""
    var TEXT_PUNTO :   String = ""
    var CROSS_ST :   String = ""
    var FRONT_MU :   String = ""
    var CROSS_P :   String = ""
    var BACK_SHU :   String = ""
    var USOS : String = ""
    var PRECAUCION :   String = ""
    var CROSS_UB :   String = ""
    var IMAGEN_MERIDIANO :   String = ""
    var SEDACION :   String = ""
    var HESEA_EARTH :   String = ""
    var MOXA :   String = ""
    var PRECAUCION_ICON : String = ""
    /**
     * MERIDIANO and MERIDIANO_INT are separate properties. Assigning one never updates the other,
     * so any code that changes one must set both to keep them consistent.
     */
    var MERIDIANO : String = ""
    var YUAN_SOURCE : String = ""
    var CROSS_BL : String = ""
    var CROSS_DU_MAI : String = ""
    var XI_CLEFT : String = ""
    var FOUR_SEAS : String = ""
    var GRADO : String = ""
    var CROSS_SP : String = ""
    var HUI_MEETING : String = ""
    var TONIFICACION : String = ""
    var CROSS_REN_MAI : String = ""
    var CROSS_LI : String = ""
    var JINGWELL_WOOD : String = ""
    var ILUSTRA_PUNTO : String = ""
    var WINDOW_SKY : String = ""
    var MASTER_COUPLED : String = ""
    var PRECAUCION_TEXT : String = ""
    var LUO_CONNECTING : String = ""
    var CROSS_TH : String = ""
    var SHUSTREAM_WOOD : String = ""
    var JINGRIVER_FIRE : String = ""
    var SHUSTREM_EARTH : String = ""
    var VAC : String = ""
    var JINGWELL_METAL : String = ""
    var PATOGENOS_EXOGENOS : String = ""
    /**
     * The only non-String property. Its default of 0 comes from here, and it is declared last,
     * even though the full constructor takes it in eleventh place.
     */
    var MERIDIANO_INT : Int = 0


    /**
     * Leaves every property at its declared default ("" or 0). Callers that use this form must
     * assign each field they need afterwards.
     */
    constructor() {
    }



    /**
     * The parameter order follows the property order except for MERIDIANO_INT, which comes right
     * after CARACTERISTICAS. Every other parameter is a String, so swapping two of them in a
     * positional call still compiles and stores text in the wrong fields. For example, passing
     * PROFUNDIDAD text where UBICACION is expected is not caught. Kotlin named arguments avoid
     * this.
     */
    constructor(
        PUNTO : String,
        NOMBRE: String,
        NOMCHINO: String,
        _ID: String,
        ILUSTRACION:  String,
        NOM_IDIOMA :   String,
        COMMAND :   String,
        CROSS_LU :   String,
        RENDER_PUNTO :   String,
        CARACTERISTICAS :   String,

        MERIDIANO_INT :   Int,

        HESEA_WATER :   String,
        YINGSPRING_FIRE :   String,
        PROFUNDIDAD :   String,
        JINGRIVER_METAL :   String,
        CROSS_KID :   String,
        UBICACION :   String,
        CROSS_SI :   String,
        CROSS_LIV :   String,

        YINGSPRING_WATER :   String,
        LOWER_HE_SEA :   String,
        TEXT_PUNTO :   String,
        CROSS_ST :   String,
        FRONT_MU :   String,
        CROSS_P :   String,
        BACK_SHU :   String,

        USOS : String,
        PRECAUCION :   String,
        CROSS_UB :   String,

        IMAGEN_MERIDIANO :   String,
        SEDACION :   String,
        HESEA_EARTH :   String,
        MOXA :   String,
        PRECAUCION_ICON :   String,
        MERIDIANO :   String,
        YUAN_SOURCE :   String,
        CROSS_BL :   String,
        CROSS_DU_MAI :   String,
        XI_CLEFT :   String,
        FOUR_SEAS :   String,
        GRADO :   String,
        CROSS_SP :   String,
        HUI_MEETING :   String,
        TONIFICACION :   String,
        CROSS_REN_MAI :   String,
        CROSS_LI :   String,
        JINGWELL_WOOD :   String,
        ILUSTRA_PUNTO :   String,
        WINDOW_SKY :   String,
        MASTER_COUPLED :   String,
        PRECAUCION_TEXT :   String,
        LUO_CONNECTING :   String,

        CROSS_TH :   String,
        SHUSTREAM_WOOD :   String,
        JINGRIVER_FIRE :   String,
        SHUSTREM_EARTH :   String,
        VAC :   String,
        JINGWELL_METAL :   String,
        PATOGENOS_EXOGENOS :   String

    ) {
        this.PUNTO = PUNTO
        this.NOMBRE = NOMBRE
        this.NOMCHINO = NOMCHINO
        this._ID = _ID
        this.ILUSTRACION = ILUSTRACION
        this.NOM_IDIOMA = NOM_IDIOMA
        this.COMMAND = COMMAND
        this.CROSS_LU = CROSS_LU
        this.RENDER_PUNTO = RENDER_PUNTO
        this.CARACTERISTICAS = CARACTERISTICAS
        // The assignments mirror the parameter list, so MERIDIANO_INT is set between
        // CARACTERISTICAS and HESEA_WATER. A new property needs a declared field, a parameter and
        // an assignment here; missing the assignment silently leaves its default.
        this.MERIDIANO_INT = MERIDIANO_INT
        this.HESEA_WATER = HESEA_WATER
        this.YINGSPRING_FIRE = YINGSPRING_FIRE
        this.PROFUNDIDAD = PROFUNDIDAD
        this.JINGRIVER_METAL = JINGRIVER_METAL
        this.CROSS_KID = CROSS_KID
        this.UBICACION = UBICACION
        this.CROSS_SI = CROSS_SI
        this.CROSS_LIV = CROSS_LIV

        this.YINGSPRING_WATER = YINGSPRING_WATER
        this.LOWER_HE_SEA = LOWER_HE_SEA
        this.TEXT_PUNTO = TEXT_PUNTO
        this.CROSS_ST = CROSS_ST
        this.FRONT_MU = FRONT_MU
        this.CROSS_P = CROSS_P
        this.BACK_SHU = BACK_SHU

        this.USOS = USOS
        this.PRECAUCION = PRECAUCION
        this.CROSS_UB = CROSS_UB

        this.IMAGEN_MERIDIANO = IMAGEN_MERIDIANO
        this.SEDACION = SEDACION
        this.HESEA_EARTH = HESEA_EARTH
        this.MOXA = MOXA

        this.PRECAUCION_ICON = PRECAUCION_ICON
        this.MERIDIANO = MERIDIANO
        this.YUAN_SOURCE = YUAN_SOURCE
        this.CROSS_BL = CROSS_BL
        this.CROSS_DU_MAI = CROSS_DU_MAI
        this.XI_CLEFT = XI_CLEFT
        this.FOUR_SEAS = FOUR_SEAS
        this.GRADO = GRADO
        this.CROSS_SP = CROSS_SP
        this.HUI_MEETING = HUI_MEETING
        this.TONIFICACION = TONIFICACION
        this.CROSS_REN_MAI = CROSS_REN_MAI
        this.CROSS_LI = CROSS_LI
        this.JINGWELL_WOOD = JINGWELL_WOOD
        this.ILUSTRA_PUNTO = ILUSTRA_PUNTO
        this.WINDOW_SKY = WINDOW_SKY
        this.MASTER_COUPLED = MASTER_COUPLED
        this.PRECAUCION_TEXT = PRECAUCION_TEXT
        this.LUO_CONNECTING = LUO_CONNECTING

        this.CROSS_TH = CROSS_TH
        this.SHUSTREAM_WOOD = SHUSTREAM_WOOD
        this.JINGRIVER_FIRE = JINGRIVER_FIRE
        this.SHUSTREM_EARTH = SHUSTREM_EARTH
        this.VAC = VAC
        this.JINGWELL_METAL = JINGWELL_METAL
        // This is the last assignment; after it, every declared property has been overwritten by
        // its argument.
        this.PATOGENOS_EXOGENOS = PATOGENOS_EXOGENOS
    }
}
