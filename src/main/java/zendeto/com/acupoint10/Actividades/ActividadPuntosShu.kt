/*
 * Shows the detail screen for one point chosen by the caller. The caller's document id arrives in
 * the "shuPoint" extra, and the saved language decides which Firestore collection it is read from.
 * The document's fields then fill the text views, three images and a set of icon visibilities.
 * onCreate binds every view before it starts the asynchronous read, because the completion
 * callback writes straight into those fields. DATABASE_NAME runs during that setup and also stores
 * spLanguage and Language. onDestroy nulls the view and value fields, and the callback checks
 * tvPuntoDetalle before it uses any of them; the other lifecycle methods only log.
 */
package zendeto.com.acupoint10.Actividades

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.telephony.TelephonyManager
import android.util.Log
import android.view.Display
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore

import java.util.Calendar
import java.util.Date
import java.util.Objects

import zendeto.com.acupoint10.R

/**
 * Activity that holds all screen state in nullable fields, filled by onCreate and its Firestore
 * callback and cleared in onDestroy.
 */
class ActividadPuntosShu : AppCompatActivity() {
    /**
     * Reference to the single document read in onCreate; it is built from the language collection
     * and the "shuPoint" id.
     */
    private var meridianosRef: DocumentReference?=null
    private var meridianosRefES: DocumentReference?=null
    private var meridianosRefEN: DocumentReference?=null
    private var meridianosRefPT: DocumentReference?=null
    private var usuariosRef: DocumentReference?=null
    private var document: DocumentSnapshot?=null
    private var documentSnapshot_ES: DocumentSnapshot?=null
    private var documentSnapshot_EN: DocumentSnapshot?=null
    private var documentSnapshot_PT: DocumentSnapshot?=null
    /**
     * Firestore instance taken in onCreate just before the document reference is built from it.
     */
    private var db: FirebaseFirestore?=null
    private var actionBar: ActionBar?=null
    private var decorView: View?=null
    /**
     * Display rotation read once in onCreate (a Surface rotation constant from 0 to 3) and only
     * logged; onDestroy resets it to 0.
     */
    private var orintation:Int=0
    /**
     * Prefix for every log tag in this class; after onDestroy sets it to null, any later log built
     * from it reads "null| ...".
     */
    private var logTag: String? ="SCH8--"
    private var ivIlustracion: ImageView?=null
    private var ivRender: ImageView?=null
    private var ivTextoIdioma: ImageView?=null
    private var ivGrado90: ImageView?=null
    private var ivGrado45: ImageView?=null
    private var ivGrado15: ImageView?=null
    private var ivProf: ImageView?=null
    private var ivMed: ImageView?=null
    private var ivSup: ImageView?=null
    private var ivMoxa: ImageView?=null
    private var ivVac: ImageView?=null
    private var ivPrecaucion: ImageView?=null
    private var tvPrecaucionTit: TextView?=null
    private var tvCaracteristicasTit: TextView?=null
    /**
     * Drawable ids that getIdentifier finds for the image names in the document; 0 means no
     * bundled drawable has that name.
     */
    private var resIlustracion: Int=0
    private var resRender: Int = 0
    private var resTextoIdioma: Int = 0
    private var pt: Int=0
    private var ptEsquema: Int=0
    private var textNeedToLogin: String? = null
    private var Language: String?=null
    /**
     * Assigned only inside DATABASE_NAME, so reading it before the first DATABASE_NAME call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var spLanguage:SharedPreferences
    /**
     * CARACTERISTICAS as text; it holds the literal "null" when the field is absent, because
     * toString on a null value yields that string.
     */
    private var natura: String?=null
    private var _ID: String?=null
    private var ILUSTRA_PUNTO: String?=null
    private var NOMBRE: String?=null
    private var NOMCHINO: String?=null
    private var render: String?=null
    private var textoIdioma: String?=null
    private var ilustracion_punto: String?=null
    private var fav_heart: String?=null
    private var PUNTO_ES: String?=null
    private var PUNTO_EN: String?=null
    private var PUNTO_PT: String?=null
    private var tvPuntoDetalle:TextView?=null
    private var tvNombreDetalle:TextView?=null
    private var tvNombreChinoDetalle:TextView?=null
    private var tvNomIdioma:TextView?=null
    private var tvCaracteristicas:TextView?=null
    private var tvUbicacionDetalle:TextView?=null
    private var tvUsosDetalle:TextView?=null
    private var tvPrecaucion:TextView?=null
    private var calendar: Calendar?=null
    private var time: Date?=null

    @SuppressLint("SetTextI18n", "LongLogTag", "SourceLockedOrientationActivity",
        "LongMethod"
    )
    override fun onCreate(savedInstanceState: Bundle?) {
        // phoneType is PHONE_TYPE_NONE on devices without a telephony radio, which selects the
        // landscape branch below.
        val manager: TelephonyManager = applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // requireNonNull throws NullPointerException if getSystemService returned null, which
        // would stop onCreate here.
        val type: Int = Objects.requireNonNull(manager).phoneType
        if(type==TelephonyManager.PHONE_TYPE_NONE) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

        }
        else{
            requestedOrientation= ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        requestedOrientation= ActivityInfo.SCREEN_ORIENTATION_NOSENSOR
        // The requested orientation is set before super.onCreate so the activity is created with
        // it already applied.
        super.onCreate(savedInstanceState)
        // The layout must be inflated here, before any findViewById call below, or those lookups
        // return null.
        setContentView(R.layout.actividad_detalle_puntos_shu)
        setTheme(R.style.AppTheme_AppCompat_Light_NoActionBar)
        Log.v(
             "$logTag| FLOW  |",
             "ActividadDetallePuntos :: onCreate called"
         )
        // rotation is relative to the device's natural orientation, so the same value can mean
        // portrait or landscape depending on the device.
        val display: Display = windowManager.defaultDisplay
        orintation = display.rotation
        Log.d(
             "$logTag| WARN  |",
             "ActividadDetallePuntos :: La orientación del dispositivo es: $orintation"
         )
        actionBar = supportActionBar
        // The action bar is hidden, and the immersive flags below then hide the status bar as
        // well, giving a full-screen layout.
        actionBar?.hide()
        val window: Window = window
        decorView = window.decorView
        // SYSTEM_UI_FLAG_IMMERSIVE exists from API 19 on, so older devices skip the flags and keep
        // the system bars.
        if (Build.VERSION.SDK_INT >= 19) {
            decorView!!.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE
        }
        // The application context is used for Glide and getIdentifier, so image requests are tied
        // to the application's lifetime rather than this activity's.
        val mContext: Context = applicationContext
        Log.w(
             "$logTag| FLOW  |",
             "ActividadDetallePuntos :: PlaceholderFragment :: onCreateView called"
         )
        ivIlustracion = findViewById(R.id.ivIlustracion)
        ivRender = findViewById(R.id.ivRender)
        ivTextoIdioma = findViewById(R.id.ivTextoIdioma)
        tvPuntoDetalle = findViewById(R.id.tvPuntoDetalle)
        tvNombreDetalle = findViewById(R.id.tvNombreDetalle)
        tvNombreChinoDetalle = findViewById(R.id.tvNombreChinoDetalle)
        tvNomIdioma = findViewById(R.id.tvNomIdioma)
        tvUbicacionDetalle = findViewById(R.id.tvUbicacionDetalle)
        tvUsosDetalle = findViewById(R.id.tvUsosDetalle)
        tvPrecaucion = findViewById(R.id.tvPrecaucionDetalle)
        tvCaracteristicas = findViewById(R.id.tvNaturaleza)
        tvPrecaucionTit = findViewById(R.id.tituloPrecaucion)
        tvCaracteristicasTit = findViewById(R.id.tituloCaracteristica)
        ivGrado90 = findViewById(R.id.grados90)
        ivGrado45 = findViewById(R.id.grados45)
        ivGrado15 = findViewById(R.id.grados15)
        ivProf = findViewById(R.id.prof)
        ivMed = findViewById(R.id.med)
        ivSup = findViewById(R.id.sup)
        ivMoxa = findViewById(R.id.moxa)
        ivVac = findViewById(R.id.vac)
        ivPrecaucion = findViewById(R.id.precuacion)
        // The caller must put the document id under "shuPoint"; if the extra is missing, the !! on
        // the next use throws NullPointerException.
        val selectedPoint = intent.getStringExtra("shuPoint")
        db = FirebaseFirestore.getInstance()
        // With Language "español" this reads document <id> from "MeridianosES"; an unknown or
        // missing language reads from "MeridianosEN".
        meridianosRef = db!!.collection(DATABASE_NAME()).document(selectedPoint!!)
        // get() returns at once, and the listener runs later on the main thread, so the views show
        // their layout defaults until the document arrives.
        meridianosRef!!.get()
            .addOnCompleteListener(object : OnCompleteListener<DocumentSnapshot?> {
                override fun onComplete(task: Task<DocumentSnapshot?>) {
                    if (task.isSuccessful && task.result != null && tvPuntoDetalle != null) {
                        // A failed read, a null snapshot or an activity already destroyed (views
                        // cleared) goes to the else branch instead of filling the views.
                        val result = task.result
                        // A field missing from the document makes get return null, and toString
                        // then shows the literal text "null" in that view.
                        tvPuntoDetalle!!.text = result!!.get("PUNTO").toString()
                        tvNombreDetalle!!.text = result.get("NOMBRE").toString()
                        tvNombreChinoDetalle!!.text = result.get("NOMCHINO").toString()
                        tvNomIdioma!!.text = result.get("NOM_IDIOMA").toString()
                        tvUbicacionDetalle!!.text = result.get("UBICACION").toString()
                        tvUsosDetalle!!.text = result.get("USOS").toString()
                        tvPrecaucion!!.text = result.get("PRECAUCION_TEXT").toString()
                        tvCaracteristicas!!.text = result.get("CARACTERISTICAS").toString()

                        // Values kept in fields; of these, only the three image names are read
                        // again, in the getIdentifier and Glide calls below.
                        _ID = result.get("_ID").toString()
                        ILUSTRA_PUNTO = result.get("ILUSTRA_PUNTO").toString()
                        NOMBRE = result.get("NOMBRE").toString()
                        NOMCHINO = result.get("NOMCHINO").toString()
                        render = result.get("RENDER_PUNTO").toString()
                        textoIdioma = result.get("TEXT_PUNTO").toString()
                        ilustracion_punto = result.get("ILUSTRACION").toString()
                        Log.i(
                             "$logTag| INFO  |",
                            "ActividadDetallePuntos :: PlaceholderFragment\nrender URL: $render\ntexto URL : $textoIdioma\nilustracion URL: $ilustracion_punto"
                         )

                        // A value of 0 means there is no bundled drawable with that name, so it is loaded as a URL
                        resIlustracion = Objects.requireNonNull(mContext).resources.getIdentifier(
                                        ilustracion_punto,
                                        "drawable",
                                        applicationContext.packageName
                                )
                        resRender = Objects.requireNonNull(mContext).resources.getIdentifier(
                                render,
                                "drawable",
                                applicationContext.packageName
                        )
                        resTextoIdioma = Objects.requireNonNull(mContext).resources.getIdentifier(
                                textoIdioma,
                                "drawable",
                                applicationContext.packageName
                        )

                        // A name that matches a bundled drawable is loaded by its int id. Anything
                        // else, such as a web address, gives 0 and is passed to Glide as a string
                        // to load as a URL or path.
                        if (resIlustracion == 0) {
                            Log.d(
                                 "$logTag| DEBUG |",
                                "ActividadDetallePuntos :: cargo Ilustración URL"
                             )
                            // Only exceptions thrown while the request is built land in this
                            // catch; a download that fails later is handled inside Glide and never
                            // reaches it.
                            try {
                                Glide.with(mContext)
                                    .load(ilustracion_punto)
                                    .into(ivIlustracion!!)
                            } catch (e: Exception) {
                                Log.e(
                                     "$logTag| ERROR |",
                                     " ActividadDetallePuntos :: Imagen Ilustración Excepcion: $e"
                                 )
                            }
                        } else {
                            Log.i(
                                 "$logTag| INFO  |",
                                 " ActividadDetallePuntos :: cargo Ilustración ENTERO"
                             )
                            try {
                                Glide.with(mContext)
                                    .load(resIlustracion)
                                    .into(ivIlustracion!!)
                            } catch (e: Exception) {
                                Log.e(
                                     "$logTag| ERROR |",
                                     " ActividadDetallePuntos :: Imagen Ilustración Excepcion: $e"
                                 )
                            }
                        }


                        // Same rule as the illustration: a bundled drawable id when render names
                        // one, otherwise the render string is handed to Glide as a location.
                        if (resRender == 0) {
                            Log.d(
                                 "$logTag| DEBUG |",
                                "ActividadDetallePuntos :: cargo Render URL "
                             )
                            try {
                                Glide.with(mContext)
                                .load(render)
                                .into(ivRender!!)
                            } catch (e: Exception) {
                                Log.e(
                                     "$logTag| ERROR |",
                                    "ActividadDetallePuntos :: Imagen Render Excepcion: $e"
                                 )
                            }
                        } else {
                            Log.i(
                                 "$logTag| INFO  |",
                                "ActividadDetallePuntos :: cargo Render ENTERO"
                             )
                            try {
                                Glide.with(mContext)
                                    .load(resRender)
                                    .into(ivRender!!)
                            } catch (e: Exception) {
                                Log.e(
                                     "$logTag| ERROR |",
                                    "ActividadDetallePuntos :: Imagen Render Excepcion: $e"
                                 )
                            }
                        }

                        // Same choice again, for the language-specific text image; its result is
                        // independent of the other two images.
                        if (resTextoIdioma == 0) {
                            Log.d(
                                 "$logTag| DEBUG |",
                                "ActividadDetallePuntos :: cargo Texto URL"
                             )
                            try {
                                Glide.with(mContext)
                                    .load(textoIdioma)
                                    .into(ivTextoIdioma!!)
                            } catch (e: Exception) {
                                Log.e(
                                     "$logTag| ERROR |",
                                    "ActividadDetallePuntos :: Imagen Texto Excepcion: $e"
                                 )
                            }
                        } else {
                            Log.i(
                                 "$logTag| INFO  |",
                                "ActividadDetallePuntos :: cargo Texto ENTERO"
                             )
                            try {
                                Glide.with(mContext)
                                    .load(resTextoIdioma)
                                    .into(ivTextoIdioma!!)
                            } catch (e: Exception) {
                                Log.e(
                                     "$logTag| ERROR |",
                                    "ActividadDetallePuntos :: Imagen Texto Excepcion: $e"
                                 )
                            }

                        }

                        // GRADO must hold an integer, since Integer.valueOf throws
                        // NumberFormatException on other text. 1 shows only the 90 icon, 2 only
                        // the 45 icon and 3 only the 15 icon; any other number, for example 0,
                        // hides all three.
                        when (Integer.valueOf(result.get("GRADO").toString())) {
                            1 -> {
                                ivGrado90!!.visibility = View.VISIBLE
                                ivGrado45!!.visibility = View.GONE
                                ivGrado15!!.visibility = View.GONE
                            }
                            2 -> {
                                ivGrado90!!.visibility = View.GONE
                                ivGrado45!!.visibility = View.VISIBLE
                                ivGrado15!!.visibility = View.GONE
                            }
                            3 -> {
                                ivGrado90!!.visibility = View.GONE
                                ivGrado45!!.visibility = View.GONE
                                ivGrado15!!.visibility = View.VISIBLE
                            }
                            else -> {
                                ivGrado90!!.visibility = View.GONE
                                ivGrado45!!.visibility = View.GONE
                                ivGrado15!!.visibility = View.GONE
                            }
                        }
                        // PROFUNDIDAD has the same shape: for example, 3 leaves only ivSup
                        // visible, and a value outside 1 to 3 hides all three depth icons.
                        when (Integer.valueOf(result.get("PROFUNDIDAD").toString())) {
                            1 -> {
                                ivProf!!.visibility = View.VISIBLE
                                ivMed!!.visibility = View.GONE
                                ivSup!!.visibility = View.GONE
                            }
                            2 -> {
                                ivProf!!.visibility = View.GONE
                                ivMed!!.visibility = View.VISIBLE
                                ivSup!!.visibility = View.GONE
                            }
                            3 -> {
                                ivProf!!.visibility = View.GONE
                                ivMed!!.visibility = View.GONE
                                ivSup!!.visibility = View.VISIBLE
                            }
                            else -> {
                                ivProf!!.visibility = View.GONE
                                ivMed!!.visibility = View.GONE
                                ivSup!!.visibility = View.GONE
                            }
                        }
                        // Any nonzero MOXA, such as 1 or -1, shows the moxa icon; only 0 hides it.
                        if (Integer.valueOf(result.get("MOXA").toString()) != 0) {
                            ivMoxa!!.visibility = View.VISIBLE
                        } else {
                            ivMoxa!!.visibility = View.GONE
                        }
                        // VAC follows the same rule as MOXA: any nonzero value shows ivVac and 0
                        // hides it.
                        if (Integer.valueOf(result.get("VAC").toString()) != 0) {
                            ivVac!!.visibility = View.VISIBLE
                        } else {
                            ivVac!!.visibility = View.GONE
                        }
                        // PRECAUCION_ICON controls the icon, the title and the text as one group,
                        // so the caution text set earlier is hidden whenever this is 0.
                        if (Integer.valueOf(result.get("PRECAUCION_ICON").toString()) != 0) {
                            ivPrecaucion!!.visibility = View.VISIBLE
                            tvPrecaucionTit!!.visibility = View.VISIBLE
                            tvPrecaucion!!.visibility = View.VISIBLE
                        } else {
                            ivPrecaucion!!.visibility = View.GONE
                            tvPrecaucionTit!!.visibility = View.GONE
                            tvPrecaucion!!.visibility = View.GONE
                        }
                        // The check compares against the string "null" that toString makes from an
                        // absent field; an empty string still counts as present and shows the
                        // title with a blank body.
                        natura = result.get("CARACTERISTICAS").toString()
                        if (natura != "null") {
                            tvCaracteristicasTit!!.visibility = View.VISIBLE
                            tvCaracteristicas!!.visibility = View.VISIBLE
                        } else {
                            tvCaracteristicasTit!!.visibility = View.GONE
                            tvCaracteristicas!!.visibility = View.GONE
                        }
                    } else {
                        // On failure the callback only logs, so the views keep their layout
                        // defaults and no image is requested.
                        Log.d(
                             "$logTag| INFO  |",
                             "ActividadDetallePuntos :: PlaceholderFragment :: onCreateView :: NotFoundException: hubo error"
                         )
                    }
                }
            })
    }

    // Collection name for the language saved in preferences
    private fun DATABASE_NAME(): String {
        // Preferences are read on every call, so a language change saved elsewhere takes effect
        // the next time this runs; a missing key gives "English".
        spLanguage = getSharedPreferences("spLanguage", Context.MODE_PRIVATE)
        Language = spLanguage.getString("Language", "English")
        // The match is exact and case-sensitive: "Español" or "Portuguese" fall through to the
        // else branch and give the English collection.
        when (Language) {
            "English" -> {
                return "MeridianosEN"
            }
            "español" -> {
                return "MeridianosES"
            }
            "português" -> {
                return "MeridianosPT"
            }
            else -> return "MeridianosEN"
        }
    }

    /**
     * onStart, onResume, onPause and onStop only call the superclass and log; the screen's data is
     * loaded once in onCreate and is not refreshed when the activity resumes.
     */
    override fun onStart() {
        super.onStart()
        Log.v(
            "$logTag| FLOW  |",
            "ActividadDetallePuntos :: onStart called"
        )
    }

    override fun onResume() {
        super.onResume()
        Log.v(
            "$logTag| FLOW  |",
            "ActividadDetallePuntos :: onResume called"
        )
    }

    override fun onPause() {
        super.onPause()
        Log.v(
            "$logTag| FLOW  |",
            "ActividadDetallePuntos :: onPause called"
        )
    }

    override fun onStop() {
        super.onStop()
        Log.v(
            "$logTag| FLOW  |",
            "ActividadDetallePuntos :: onStop called"
        )
    }

    /**
     * super.onDestroy runs first, and the field clearing follows; nothing here cancels the pending
     * Firestore read or the Glide loads started with the application context.
     */
    override fun onDestroy() {
        super.onDestroy()
        Log.v("$logTag| FLOW  |",
            "ActividadDetallePuntos :: onDestroy called")
        // Clearing these fields after super.onDestroy drops the activity's references to views and
        // loaded values; a completion callback arriving after this point finds the views null and
        // skips filling them.
        logTag = null
        // Plain values are reset along with the view references, so every field returns to its
        // declared initial state.
        textNeedToLogin = null
        Language = null
        _ID=null
        ILUSTRA_PUNTO=null
        actionBar=null
        orintation=0
        meridianosRefES=null
        meridianosRefEN=null
        meridianosRefPT=null
        usuariosRef=null
        document=null
        documentSnapshot_ES=null
        documentSnapshot_EN=null
        documentSnapshot_PT=null
        ivIlustracion=null
        ivRender=null
        ivTextoIdioma=null
        ivGrado90=null
        ivGrado45=null
        ivGrado15=null
        ivProf=null
        ivMed=null
        ivSup=null
        ivMoxa=null
        ivVac=null
        ivPrecaucion=null
        natura=null
        _ID=null
        ILUSTRA_PUNTO=null
        NOMBRE=null
        NOMCHINO=null
        render=null
        textoIdioma=null
        ilustracion_punto=null
        fav_heart=null
        PUNTO_ES=null
        PUNTO_EN=null
        PUNTO_PT=null
        textNeedToLogin=null
        tvPuntoDetalle=null
        tvNombreDetalle=null
        tvNombreChinoDetalle=null
        tvNomIdioma=null
        tvUbicacionDetalle=null
        tvUsosDetalle=null
        tvPrecaucion=null
        tvCaracteristicas=null
        tvPrecaucionTit=null
        tvCaracteristicasTit=null
        // Counters and resource ids go back to 0, the same value as at declaration.
        pt=0
        ptEsquema=0
        resIlustracion= 0
        resRender = 0
        resTextoIdioma = 0
        calendar=null
        time=null
        // runFinalization and gc are requests to the runtime, which may ignore them, so no
        // collection is guaranteed to happen at this point.
        System.runFinalization()
        Runtime.getRuntime().gc()
        System.gc()
    }
}
