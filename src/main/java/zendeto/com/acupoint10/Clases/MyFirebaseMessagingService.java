package zendeto.com.acupoint10.Clases;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import zendeto.com.acupoint10.Actividades.MainActivity;
import zendeto.com.acupoint10.R;

/**
 * Receives push messages and copies their data into the "push" preferences file for other screens
 * to read.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private String T = "SCH8--";

    DocumentReference usuariosRef;
    /**
     * The Firestore instance is taken when the service object is created.
     */
    FirebaseFirestore db = FirebaseFirestore.getInstance();

    // Flag de notificación recibida.
    int flagPushOn = 0;

    String mensajeData, tituloData, idiomaData, paisData, tituloNotification, mensajeNotification;

    /**
     * Read once when the service is created, so a later locale change is not seen by this
     * instance.
     */
    String  Language=Locale.getDefault().getDisplayLanguage();
    /**
     * Used as the request code of the pending intent and as the id of the notification.
     */
    private static final int NOTIFICATION_ID = 0;
    private static final String CHANNEL_ID = "push";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        Log.i(T + " | INFO  |", "MyFirebaseMessagingService :: onMessageReceived :: El idioma es: " +Language);

        // Traigo lo datos informados en data del payload de la notificación.
        mensajeData = remoteMessage.getData().get("mensajeData");
        // Each data key may be missing, in which case its value is null.
        tituloData = remoteMessage.getData().get("tituloData");
        idiomaData = remoteMessage.getData().get("idiomaData");
        paisData = remoteMessage.getData().get("paisData");

        // getNotification returns null for data-only messages, in which case both values stay null.
        tituloNotification = remoteMessage.getNotification() != null ? remoteMessage.getNotification().getTitle() : null;
        mensajeNotification = remoteMessage.getNotification() != null ? remoteMessage.getNotification().getBody() : null;


        Log.i(T + " | INFO  |", "MyFirebaseMessagingService :: onMessageReceived :: idiomaData: " + idiomaData);

        // SI se agrgó en idioma en data del payload.
        if (idiomaData != null) {

            // Stays 1 for this service instance once a message is accepted.
            flagPushOn = 1;  // Activo el flag para avisar a las denás actividades que se recibió una notificación

            // Llamo a mi archivo de preferencias para cargar los datos de la notificación.
            SharedPreferences pushPrefs = getSharedPreferences("push", Context.MODE_PRIVATE);
            SharedPreferences.Editor editorPushPrefs = pushPrefs.edit(); // Acceso de escritura.
            // A null value from a missing data key is written as is.
            editorPushPrefs.putString("pushMessage", mensajeData);
            editorPushPrefs.putString("pushTitle", tituloData);
            editorPushPrefs.putString("pushIdioma", idiomaData);
            editorPushPrefs.putString("pushPais", paisData);

            editorPushPrefs.putInt("flagPushOn", flagPushOn); // Cargo el flag que me indica que hay notificación.

            // apply writes in the background, so a reader right after this may not yet see the new
            // values.
            editorPushPrefs.apply();

            Log.i(T + " | INFO  |", "MyFirebaseMessagingService :: onMessageReceived :: from: " + remoteMessage.getFrom());
            Log.i(T + " | INFO  |", "MyFirebaseMessagingService :: onMessageReceived :: mensajeData: " + mensajeData);
            Log.i(T + " | INFO  |", "MyFirebaseMessagingService :: onMessageReceived :: tituloData: " + tituloData);
            Log.i(T + " | INFO  |", "MyFirebaseMessagingService :: onMessageReceived :: idiomaData: " + idiomaData);
            Log.i(T + " | INFO  |", "MyFirebaseMessagingService :: onMessageReceived :: paisData: " + paisData);

            Log.i(T + " | INFO  |", "MyFirebaseMessagingService :: onMessageReceived :: tituloNotification: " + tituloNotification);
            Log.i(T + " | INFO  |", "MyFirebaseMessagingService :: onMessageReceived :: mensajeNotification: " + mensajeNotification);

            // When no id is stored, the document falls back to the placeholder id from getUserID.
            usuariosRef = db.collection("usuarios").document(getUserID());

            // Ahora la fecha para el registro..., la traigo y le doy formato para este campo..
            Date date=Calendar.getInstance().getTime();
            // Time and date use the device's default locale and short or default styles.
            DateFormat dateFormat=DateFormat.getTimeInstance(DateFormat.SHORT);
            String time=dateFormat.format(date);
            DateFormat dateFormat1=DateFormat.getDateInstance();
            String fecha=dateFormat1.format(date);

            // Si recibí una notificación entonces invoco el método "sendNotification"
            // pasandole como parámetros el título y el mensaje de la notificación.
            sendNotification(tituloNotification, mensajeNotification);

        } else {
            Log.e(T + "| INFO  |", "MyFirebaseMessagingService :: onMessageReceived :: No se agregó el idioma, o no coincide con el idioma del dispositivo.: " +
                    " \nmensaje: " + mensajeData +
                    "\ntitulo: " + tituloData +
                    "\nidioma: " + idiomaData +
                    "\npais: " + paisData);
        }
    }

    /**
     * Método que publica la notificación y abre la activity principal (MainActivity).
     * @param title      le llega el título de la notificación.
     * @param messageBody Le llega el mensaje recibido.
     */
    private void sendNotification(String title, String messageBody) {

        // Creo un objeto Intent o "intención" que me lleva a la visual principal
        Intent intent = new Intent(this, MainActivity.class);

        // CLEAR_TOP brings an existing MainActivity forward and removes activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // NEW_TASK is required because the activity is started from a service, not an activity
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // permitirá lanzar el intent en un actividad diferente a la que se encuentra el usuario.
        PendingIntent pendingIntent = PendingIntent.getActivity(this,NOTIFICATION_ID,intent,PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // Publico la notificación: con la app en segundo plano es lo único que el usuario ve, y al tocarla abre MainActivity.
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        notificationManager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.spalsh_screen_paid)
                .setContentTitle(title)
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .build());

        //Abrimos el MainActivity (en segundo plano el sistema no lo deja abrir; queda la notificación)
        this.getApplicationContext().startActivity(intent);

    }

    /**
     * Método usado para obtener el id del usuario registrado
     * @return userIDForLocation    Retorna el id del usuario registrado
     */
    private String getUserID() {
        // Reads the id from the same file name used when the user was registered.
        SharedPreferences idPrefs = getSharedPreferences("idForLocation", Context.MODE_PRIVATE);

        // Traigo el id del usuario desde el archivo de preferencias llamado "idForLocation".
        String userIDForLocation = idPrefs.getString("userIDForLocation", "no_user_registered$");  // Usuario registrado.

        return userIDForLocation;
    }

}
