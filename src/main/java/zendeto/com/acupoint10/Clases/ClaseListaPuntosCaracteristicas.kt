package zendeto.com.acupoint10.Clases

/**
 * Mutable record for one point. Every text field starts as an empty string and MERIDIANO_INT
 * starts at 0, so an object from the empty constructor never holds null. Callers cannot tell a
 * field that was never set from one set to "".
 */
class ClaseListaPuntosCaracteristicas {
    //DECLARACION DE VARIABLES....
    private var PUNTO = ""
    /**
     * The fields are private and only reachable through the explicit getX/setX methods below.
     * Kotlin does not turn these methods into properties, so Kotlin callers must call getNOMBRE()
     * rather than read .NOMBRE.
     */
    private var NOMBRE = ""
    private var NOMCHINO = ""
    /**
     * Stored as text like every other field except MERIDIANO_INT. Comparisons on _ID are therefore
     * string comparisons: "10" sorts before "9".
     */
    private var _ID = ""
    private var ILUSTRACION = ""
    private var NOM_IDIOMA = ""
    private var COMMAND = ""
    private var CROSS_LU = ""
    private var RENDER_PUNTO = ""
    private var CARACTERISTICAS = ""
    private var HESEA_WATER = ""
    private var YINGSPRING_FIRE = ""
    private var PROFUNDIDAD = ""
    private var JINGRIVER_METAL = ""
    private var CROSS_KID = ""
    private var UBICACION = ""
    private var CROSS_SI = ""
    private var CROSS_LIV = ""
    private var YINGSPRING_WATER = ""
    private var LOWER_HE_SEA = ""
    private var TEXT_PUNTO = ""
    private var CROSS_ST = ""
    private var FRONT_MU = ""
    private var CROSS_P = ""
    private var BACK_SHU = ""
    private var USOS = ""
    private var PRECAUCION = ""
    private var CROSS_UB = ""
    private var IMAGEN_MERIDIANO = ""
    private var SEDACION = ""
    private var HESEA_EARTH = ""
    private var MOXA = ""
    private var PRECAUCION_ICON = ""
    private var MERIDIANO = ""
    private var YUAN_SOURCE = ""
    private var CROSS_BL = ""
    private var CROSS_DU_MAI = ""
    private var XI_CLEFT = ""
    private var FOUR_SEAS = ""
    private var GRADO = ""
    private var CROSS_SP = ""
    private var HUI_MEETING = ""
    private var TONIFICACION = ""
    private var CROSS_REN_MAI = ""
    private var CROSS_LI = ""
    private var JINGWELL_WOOD = ""
    private var ILUSTRA_PUNTO = ""
    private var WINDOW_SKY = ""
    private var MASTER_COUPLED = ""
    private var PRECAUCION_TEXT = ""
    private var LUO_CONNECTING = ""
    private var CROSS_TH = ""
    private var SHUSTREAM_WOOD = ""
    private var JINGRIVER_FIRE = ""
    private var SHUSTREM_EARTH = ""
    private var VAC = ""
    private var JINGWELL_METAL = ""
    private var PATOGENOS_EXOGENOS = ""
    /**
     * This is the only numeric field, and it stays 0 unless the positional constructor or
     * setMERIDIANO_INT assigns it. Code that treats 0 as "no meridian" cannot tell that apart from
     * an explicit 0.
     */
    private var MERIDIANO_INT = 0


    //CONSTRUCTOR DE LA CLASE....
    constructor(){}

    //CONSTRUCTOR POSICIONAL....
    constructor(
        PUNTO: String,
        NOMBRE: String,
        NOMCHINO: String,
        _ID: String,
        ILUSTRACION: String,
        NOM_IDIOMA: String,
        COMMAND: String,
        CROSS_LU: String,
        RENDER_PUNTO: String,
        CARACTERISTICAS: String,
        MERIDIANO_INT: Int,
        HESEA_WATER: String,
        YINGSPRING_FIRE: String,
        PROFUNDIDAD: String,
        JINGRIVER_METAL: String,
        CROSS_KID: String,
        UBICACION: String,
        CROSS_SI: String,
        CROSS_LIV: String,
        YINGSPRING_WATER: String,
        LOWER_HE_SEA: String,
        TEXT_PUNTO: String,
        CROSS_ST: String,
        FRONT_MU: String,
        CROSS_P: String,
        BACK_SHU: String,
        USOS: String,
        PRECAUCION: String,
        CROSS_UB: String,
        IMAGEN_MERIDIANO: String,
        SEDACION: String,
        HESEA_EARTH: String,
        MOXA: String,
        PRECAUCION_ICON: String,
        MERIDIANO: String,
        YUAN_SOURCE: String,
        CROSS_BL: String,
        CROSS_DU_MAI: String,
        XI_CLEFT: String,
        FOUR_SEAS: String,
        GRADO: String,
        CROSS_SP: String,
        HUI_MEETING: String,
        TONIFICACION: String,
        CROSS_REN_MAI: String,
        CROSS_LI: String,
        JINGWELL_WOOD: String,
        ILUSTRA_PUNTO: String,
        WINDOW_SKY: String,
        MASTER_COUPLED: String,
        PRECAUCION_TEXT: String,
        LUO_CONNECTING: String,
        CROSS_TH: String,
        SHUSTREAM_WOOD: String,
        JINGRIVER_FIRE: String,
        SHUSTREM_EARTH: String,
        VAC: String,
        JINGWELL_METAL: String,
        PATOGENOS_EXOGENOS: String
    ) {
        // Fifty-eight String parameters and one Int are matched by position only. Any two adjacent
        // Strings swapped at a call site still compile, and the values land in the wrong fields
        // without any error. Named arguments at call sites avoid this.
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
        // MERIDIANO_INT is the eleventh parameter, between CARACTERISTICAS and HESEA_WATER,
        // although the field is declared last. A call written in field order will not compile
        // because an Int is expected in that slot. This is the only type check the positional
        // constructor gives.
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
        // MERIDIANO (text) and MERIDIANO_INT (number) are assigned independently. Nothing here
        // keeps them consistent with each other.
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
        // SHUSTREM_EARTH is spelled differently from SHUSTREAM_WOOD. Getter and setter names
        // follow each field exactly, so searches for one spelling miss the other.
        this.SHUSTREM_EARTH = SHUSTREM_EARTH
        this.VAC = VAC
        this.JINGWELL_METAL = JINGWELL_METAL
        this.PATOGENOS_EXOGENOS = PATOGENOS_EXOGENOS
    }


    //GET Y SETS DE LA CLASE...PUNTO
    fun getPUNTO(): String {
        return PUNTO
    }

    /**
     * Setters store the argument unchanged, with no trimming or validation. Because the parameter
     * type is non-null String, a null from Java or a database cursor fails at the call boundary
     * instead of being stored.
     */
    fun setPUNTO(PUNTO: String) {
        this.PUNTO = PUNTO
    }
    //GET Y SETS DE LA CLASE...NOMBRE
    fun getNOMBRE(): String {
        return NOMBRE
    }

    fun setNOMBRE(NOMBRE: String) {
        this.NOMBRE = NOMBRE
    }
    //GET Y SETS DE LA CLASE...NOMCHINO
    fun getNOMCHINO(): String {
        return NOMCHINO
    }

    fun setNOMCHINO(NOMCHINO: String) {
        this.NOMCHINO = NOMCHINO
    }
    //GET Y SETS DE LA CLASE..._ID
    fun get_ID(): String {
        return _ID
    }

    fun set_ID(_ID: String) {
        this._ID = _ID
    }
    //GET Y SETS DE LA CLASE...ILUSTRACION
    fun getILUSTRACION(): String {
        return ILUSTRACION
    }

    fun setILUSTRACION(ILUSTRACION: String) {
        this.ILUSTRACION = ILUSTRACION
    }
    //GET Y SETS DE LA CLASE...NOM_IDIOMA
    fun getNOM_IDIOMA(): String {
        return NOM_IDIOMA
    }

    fun setNOM_IDIOMA(NOM_IDIOMA: String) {
        this.NOM_IDIOMA = NOM_IDIOMA
    }
    //GET Y SETS DE LA CLASE...COMMAND
    fun getCOMMAND(): String {
        return COMMAND
    }

    fun setCOMMAND(COMMAND: String) {
        this.COMMAND = COMMAND
    }
    //GET Y SETS DE LA CLASE...CROSS_LU
    fun getCROSS_LU(): String {
        return CROSS_LU
    }

    fun setCROSS_LU(CROSS_LU: String) {
        this.CROSS_LU = CROSS_LU
    }
    //GET Y SETS DE LA CLASE...RENDER_PUNTO
    fun getRENDER_PUNTO(): String {
        return RENDER_PUNTO
    }

    fun setRENDER_PUNTO(RENDER_PUNTO: String) {
        this.RENDER_PUNTO = RENDER_PUNTO
    }
    //GET Y SETS DE LA CLASE...CARACTERISTICAS
    fun getCARACTERISTICAS(): String {
        return CARACTERISTICAS
    }

    fun setCARACTERISTICAS(CARACTERISTICAS: String) {
        this.CARACTERISTICAS = CARACTERISTICAS
    }
    //GET Y SETS DE LA CLASE...MERIDIANO_INT
    fun getMERIDIANO_INT(): Int {
        return MERIDIANO_INT
    }

    /**
     * Any Int is accepted, including negative values. No range is enforced here.
     */
    fun setMERIDIANO_INT(MERIDIANO_INT: Int) {
        this.MERIDIANO_INT = MERIDIANO_INT
    }
    //GET Y SETS DE LA CLASE...HESEA_WATER
    fun getHESEA_WATER(): String {
        return HESEA_WATER
    }

    fun setHESEA_WATER(HESEA_WATER: String) {
        this.HESEA_WATER = HESEA_WATER
    }
    //GET Y SETS DE LA CLASE...YINGSPRING_FIRE
    fun getYINGSPRING_FIRE(): String {
        return YINGSPRING_FIRE
    }

    fun setYINGSPRING_FIRE(YINGSPRING_FIRE: String) {
        this.YINGSPRING_FIRE = YINGSPRING_FIRE
    }
    //GET Y SETS DE LA CLASE...PROFUNDIDAD
    fun getPROFUNDIDAD(): String {
        return PROFUNDIDAD
    }

    fun setPROFUNDIDAD(PROFUNDIDAD: String) {
        this.PROFUNDIDAD = PROFUNDIDAD
    }
    //GET Y SETS DE LA CLASE...JINGRIVER_METAL
    fun getJINGRIVER_METAL(): String {
        return JINGRIVER_METAL
    }

    fun setJINGRIVER_METAL(JINGRIVER_METAL: String) {
        this.JINGRIVER_METAL = JINGRIVER_METAL
    }
    //GET Y SETS DE LA CLASE...CROSS_KID
    fun getCROSS_KID(): String {
        return CROSS_KID
    }

    fun setCROSS_KID(CROSS_KID: String) {
        this.CROSS_KID = CROSS_KID
    }
    //GET Y SETS DE LA CLASE...UBICACION

    fun getUBICACION(): String {
        return UBICACION
    }

    fun setUBICACION(UBICACION: String) {
        this.UBICACION = UBICACION
    }
    //GET Y SETS DE LA CLASE...CROSS_SI
    fun getCROSS_SI(): String {
        return CROSS_SI
    }

    fun setCROSS_SI(CROSS_SI: String) {
        this.CROSS_SI = CROSS_SI
    }
    //GET Y SETS DE LA CLASE...CROSS_LIV
    fun getCROSS_LIV(): String {
        return CROSS_LIV
    }

    fun setCROSS_LIV(CROSS_LIV: String) {
        this.CROSS_LIV = CROSS_LIV
    }
    //GET Y SETS DE LA CLASE...YINGSPRING_WATER
    fun getYINGSPRING_WATER(): String {
        return YINGSPRING_WATER
    }

    fun setYINGSPRING_WATER(YINGSPRING_WATER: String) {
        this.YINGSPRING_WATER = YINGSPRING_WATER
    }
    //GET Y SETS DE LA CLASE..LOWER_HE_SEA
    fun getLOWER_HE_SEA(): String {
        return LOWER_HE_SEA
    }

    fun setLOWER_HE_SEA(LOWER_HE_SEA: String) {
        this.LOWER_HE_SEA = LOWER_HE_SEA
    }
    //GET Y SETS DE LA CLASE...TEXT_PUNTO

    fun getTEXT_PUNTO(): String {
        return TEXT_PUNTO
    }

    fun setTEXT_PUNTO(TEXT_PUNTO: String) {
        this.TEXT_PUNTO = TEXT_PUNTO
    }
    //GET Y SETS DE LA CLASE...CROSS_ST

    fun getCROSS_ST(): String {
        return CROSS_ST
    }

    fun setCROSS_ST(CROSS_ST: String) {
        this.CROSS_ST = CROSS_ST
    }
    //GET Y SETS DE LA CLASE...FRONT_MU

    fun getFRONT_MU(): String {
        return FRONT_MU
    }

    fun setFRONT_MU(FRONT_MU: String) {
        this.FRONT_MU = FRONT_MU
    }
    //GET Y SETS DE LA CLASE...CROSS_P
    fun getCROSS_P(): String {
        return CROSS_P
    }

    fun setCROSS_P(CROSS_P: String) {
        this.CROSS_P = CROSS_P
    }
    //GET Y SETS DE LA CLASE...BACK_SHU
    fun getBACK_SHU(): String {
        return BACK_SHU
    }

    fun setBACK_SHU(BACK_SHU: String) {
        this.BACK_SHU = BACK_SHU
    }
    //GET Y SETS DE LA CLASE...USOS
    fun getUSOS(): String {
        return USOS
    }

    fun setUSOS(USOS: String) {
        this.USOS = USOS
    }
    //GET Y SETS DE LA CLASE...PRECAUCION
    fun getPRECAUCION(): String {
        return PRECAUCION
    }

    fun setPRECAUCION(PRECAUCION: String) {
        this.PRECAUCION = PRECAUCION
    }
    //GET Y SETS DE LA CLASE...CROSS_UB
    fun getCROSS_UB(): String {
        return CROSS_UB
    }

    fun setCROSS_UB(CROSS_UB: String) {
        this.CROSS_UB = CROSS_UB
    }
    //GET Y SETS DE LA CLASE...IMAGEN_MERIDIANO
    fun getIMAGEN_MERIDIANO(): String {
        return IMAGEN_MERIDIANO
    }

    fun setIMAGEN_MERIDIANO(IMAGEN_MERIDIANO: String) {
        this.IMAGEN_MERIDIANO = IMAGEN_MERIDIANO
    }
    //GET Y SETS DE LA CLASE...SEDACION
    fun getSEDACION(): String {
        return SEDACION
    }

    fun setSEDACION(SEDACION: String) {
        this.SEDACION = SEDACION
    }
    //GET Y SETS DE LA CLASE...HESEA_EARTH
    fun getHESEA_EARTH(): String {
        return HESEA_EARTH
    }

    fun setHESEA_EARTH(HESEA_EARTH: String) {
        this.HESEA_EARTH = HESEA_EARTH
    }
    //GET Y SETS DE LA CLASE...MOXA
    fun getMOXA(): String {
        return MOXA
    }

    fun setMOXA(MOXA: String) {
        this.MOXA = MOXA
    }
    //GET Y SETS DE LA CLASE...PRECAUCION_ICON
    fun getPRECAUCION_ICON(): String {
        return PRECAUCION_ICON
    }

    fun setPRECAUCION_ICON(PRECAUCION_ICON: String) {
        this.PRECAUCION_ICON = PRECAUCION_ICON
    }
    //GET Y SETS DE LA CLASE...MERIDIANO
    fun getMERIDIANO(): String {
        return MERIDIANO
    }

    fun setMERIDIANO(MERIDIANO: String) {
        this.MERIDIANO = MERIDIANO
    }
    //GET Y SETS DE LA CLASE...YUAN_SOURCE
    fun getYUAN_SOURCE(): String {
        return YUAN_SOURCE
    }

    fun setYUAN_SOURCE(YUAN_SOURCE: String) {
        this.YUAN_SOURCE = YUAN_SOURCE
    }
    //GET Y SETS DE LA CLASE...CROSS_BL
    fun getCROSS_BL(): String {
        return CROSS_BL
    }

    fun setCROSS_BL(CROSS_BL: String) {
        this.CROSS_BL = CROSS_BL
    }
    //GET Y SETS DE LA CLASE...CROSS_DU_MAI
    fun getCROSS_DU_MAI(): String {
        return CROSS_DU_MAI
    }

    fun setCROSS_DU_MAI(CROSS_DU_MAI: String) {
        this.CROSS_DU_MAI = CROSS_DU_MAI
    }
    //GET Y SETS DE LA CLASE...XI_CLEFT
    fun getXI_CLEFT(): String {
        return XI_CLEFT
    }

    fun setXI_CLEFT(XI_CLEFT: String) {
        this.XI_CLEFT = XI_CLEFT
    }
    //GET Y SETS DE LA CLASE...FOUR_SEAS
    fun getFOUR_SEAS(): String {
        return FOUR_SEAS
    }

    fun setFOUR_SEAS(FOUR_SEAS: String) {
        this.FOUR_SEAS = FOUR_SEAS
    }
    //GET Y SETS DE LA CLASE...GRADO
    fun getGRADO(): String {
        return GRADO
    }

    fun setGRADO(GRADO: String) {
        this.GRADO = GRADO
    }
    //GET Y SETS DE LA CLASE...CROSS_SP
    fun getCROSS_SP(): String {
        return CROSS_SP
    }

    fun setCROSS_SP(CROSS_SP: String) {
        this.CROSS_SP = CROSS_SP
    }
    //GET Y SETS DE LA CLASE...HUI_MEETING
    fun getHUI_MEETING(): String {
        return HUI_MEETING
    }

    fun setHUI_MEETING(HUI_MEETING: String) {
        this.HUI_MEETING = HUI_MEETING
    }
    //GET Y SETS DE LA CLASE...TONIFICACION
    fun getTONIFICACION(): String {
        return TONIFICACION
    }

    fun setTONIFICACION(TONIFICACION: String) {
        this.TONIFICACION = TONIFICACION
    }
    //GET Y SETS DE LA CLASE...CROSS_REN_MAI
    fun getCROSS_REN_MAI(): String {
        return CROSS_REN_MAI
    }

    fun setCROSS_REN_MAI(CROSS_REN_MAI: String) {
        this.CROSS_REN_MAI = CROSS_REN_MAI
    }
    //GET Y SETS DE LA CLASE...CROSS_LI

    fun getCROSS_LI(): String {
        return CROSS_LI
    }

    fun setCROSS_LI(CROSS_LI: String) {
        this.CROSS_LI = CROSS_LI
    }
    //GET Y SETS DE LA CLASE...JINGWELL_WOOD
    fun getJINGWELL_WOOD(): String {
        return JINGWELL_WOOD
    }

    fun setJINGWELL_WOOD(JINGWELL_WOOD: String) {
        this.JINGWELL_WOOD = JINGWELL_WOOD
    }
    //GET Y SETS DE LA CLASE...ILUSTRA_PUNTO
    fun getILUSTRA_PUNTO(): String {
        return ILUSTRA_PUNTO
    }

    fun setILUSTRA_PUNTO(ILUSTRA_PUNTO: String) {
        this.ILUSTRA_PUNTO = ILUSTRA_PUNTO
    }
    //GET Y SETS DE LA CLASE...WINDOW_SKY
    fun getWINDOW_SKY(): String {
        return WINDOW_SKY
    }

    fun setWINDOW_SKY(WINDOW_SKY: String) {
        this.WINDOW_SKY = WINDOW_SKY
    }
    //GET Y SETS DE LA CLASE...MASTER_COUPLED
    fun getMASTER_COUPLED(): String {
        return MASTER_COUPLED
    }

    fun setMASTER_COUPLED(MASTER_COUPLED: String) {
        this.MASTER_COUPLED = MASTER_COUPLED
    }
    //GET Y SETS DE LA CLASE...PRECAUCION_TEXT
    fun getPRECAUCION_TEXT(): String {
        return PRECAUCION_TEXT
    }

    fun setPRECAUCION_TEXT(PRECAUCION_TEXT: String) {
        this.PRECAUCION_TEXT = PRECAUCION_TEXT
    }
    //GET Y SETS DE LA CLASE...LUO_CONNECTING
    fun getLUO_CONNECTING(): String {
        return LUO_CONNECTING
    }

    fun setLUO_CONNECTING(LUO_CONNECTING: String) {
        this.LUO_CONNECTING = LUO_CONNECTING
    }
    //GET Y SETS DE LA CLASE...CROSS_TH
    fun getCROSS_TH(): String {
        return CROSS_TH
    }

    fun setCROSS_TH(CROSS_TH: String) {
        this.CROSS_TH = CROSS_TH
    }
    //GET Y SETS DE LA CLASE...SHUSTREAM_WOOD
    fun getSHUSTREAM_WOOD(): String {
        return SHUSTREAM_WOOD
    }

    fun setSHUSTREAM_WOOD(SHUSTREAM_WOOD: String) {
        this.SHUSTREAM_WOOD = SHUSTREAM_WOOD
    }
    //GET Y SETS DE LA CLASE...JINGRIVER_FIRE
    fun getJINGRIVER_FIRE(): String {
        return JINGRIVER_FIRE
    }

    fun setJINGRIVER_FIRE(JINGRIVER_FIRE: String) {
        this.JINGRIVER_FIRE = JINGRIVER_FIRE
    }
    //GET Y SETS DE LA CLASE...SHUSTREM_EARTH
    fun getSHUSTREM_EARTH(): String {
        return SHUSTREM_EARTH
    }

    fun setSHUSTREM_EARTH(SHUSTREM_EARTH: String) {
        this.SHUSTREM_EARTH = SHUSTREM_EARTH
    }
    //GET Y SETS DE LA CLASE...VAC
    fun getVAC(): String {
        return VAC
    }

    fun setVAC(VAC: String) {
        this.VAC = VAC
    }
    //GET Y SETS DE LA CLASE...JINGWELL_METAL
    fun getJINGWELL_METAL(): String {
        return JINGWELL_METAL
    }

    fun setJINGWELL_METAL(JINGWELL_METAL: String) {
        this.JINGWELL_METAL = JINGWELL_METAL
    }

    //GET Y SETS DE LA CLASE...PATOGENOS_EXOGENOS
    fun getPATOGENOS_EXOGENOS(): String {
        return PATOGENOS_EXOGENOS
    }

    /**
     * Setters return Unit, so calls cannot be chained. Each field must be set in its own statement
     * when building an object from the empty constructor.
     */
    fun setPATOGENOS_EXOGENOS(PATOGENOS_EXOGENOS: String) {
        this.PATOGENOS_EXOGENOS = PATOGENOS_EXOGENOS
    }


}
