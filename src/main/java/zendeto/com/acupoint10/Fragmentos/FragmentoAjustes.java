package zendeto.com.acupoint10.Fragmentos;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Locale;

import zendeto.com.acupoint10.Actividades.ActividadIAP;
import zendeto.com.acupoint10.Actividades.LoggedInActivity;
import zendeto.com.acupoint10.R;

// FILTRO CONTROL DEL FRAGMENTO AJUSTES:
//configuración, idioma
//estado de la sesión de usuario
//Suscripción pago
public class FragmentoAjustes extends Fragment {

    private String T = "SCH8--";
    //el View Compartido
    View rootView;
    //el control del botón de inicio de sesión
    RelativeLayout layoutBtnIniciar, layoutBtnCerrar;
    //indicador de cierre de sesión
    TextView tvCloseSession, tvOpenSession;

    //El objeto para guardar la info de los ajustes taip pub
    SharedPreferences publicidad, sharePNightMode;
    int Paid;

    SwitchCompat nightMode;

    //editor de los shared preferences
    SharedPreferences.Editor editor;

    Intent intent;

    //elementos para la información de usuario
    private ImageView roundUser, imageCerrarSesion, imageIniciarSesion, lineSubscribe;
    private LinearLayout layoutSubscribe;
    private TextView textEmailUsuario, textNombreUsuario, textUserSuscription, textUserNoSuscription;

    /**
     * The Firestore instance is taken when the field is initialised, so it exists before
     * onCreateView runs. The "usuarios" collection is reached through db each time, not through
     * usuariosDB.
     */
    FirebaseFirestore db = FirebaseFirestore.getInstance();
    CollectionReference usuariosDB;

    //informacion del usuario
    private FirebaseAuth mAuth;
    private FirebaseUser currentUser;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d(T + "| FLOW  |", "FragmentoAjustes :: onCreateView called");
        //inflo el layout
        rootView = inflater.inflate(R.layout.fragmento_ajustes, container, false);

        //obtengo referencia del objeto SharedP con el estado actual de publicidad
        publicidad = requireContext().getSharedPreferences("pub", Context.MODE_PRIVATE);
        //obtengo el dato en paid
        Paid = publicidad.getInt("paidPub", 0);

        //relaciona la vista desde la vista compartida con el layout:
        //comprar_pro en el layout de fragmento de ajustes
        LinearLayout imagePro = rootView.findViewById(R.id.comprar_pro);

        lineSubscribe = rootView.findViewById(R.id.lineSubscribe);
        layoutSubscribe = rootView.findViewById(R.id.layoutSubscribe);
        //si el valor de paid es 2 o 0
        if ( Paid == 2 || Paid == 0 ) {
            //se apagan las opciones de suscripción
            lineSubscribe.setVisibility(View.GONE);
            layoutSubscribe.setVisibility(View.GONE);
        } else {
            //las muestra
            lineSubscribe.setVisibility(View.VISIBLE);
            layoutSubscribe.setVisibility(View.VISIBLE);
            imagePro.setVisibility(View.VISIBLE);
            //si se oprime la opción de adquirirlo, se abre la pantalla de compra
            layoutSubscribe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i(T + "| INFO  |", "FragmentoAjustes :: onCreateView :: Oprime opción de compra llamando: onPurchaseButtonClicked(view).");
                    //se llama al método que abre la compra de la subscripción del usuario
                    onPurchaseButtonClicked();
                }
            });
        }

        ////inicio: codificación de la opción de selección de idioma para la aplicación////////////////////////////////////
        //tomo el grupo de botones desde el inflador
        RadioGroup radioGroup = rootView.findViewById(R.id.seleccion_idioma);
        //instancio sharedPreferences con el título "saved" y en el modo mode
        SharedPreferences preferences = getActivity().getSharedPreferences("saved", Context.MODE_PRIVATE);
        // This log line reads the key "CheckID", which is not the key written by the listener.
        Log.d(T + "| FLOW  |", "FragmentoAjustes :: onCreateView :: el ID del radiobutton: " + preferences.getInt("CheckID", 0));
        //acá modifico el check en la posición qué estaba almacenada en shared preferences con la llave "CheckedId" sino coloco defecto 0
        radioGroup.check(preferences.getInt("CheckedId", 0));

        //este método de radioButton: setOnCheckedChangeListener identifica un cambio de selección en
        //qué ítem se toca en el grupo de radioButtons
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                //si se cambia de radioButton seleccionado se instancia la variable editor en sharedPreferences
                SharedPreferences.Editor editor = preferences.edit();
                //edito su valor para irse al modelo de preferencia de usuario (almacenada) con la
                //referencia "CheckedId"
                editor.putInt("CheckedId", checkedId);
                //finalizo y guardo los cambios asociados a la edición con apply()
                editor.apply();

                //creo a bajo nivel un objeto compartido (shared) y lo edito
                SharedPreferences.Editor editor2 = requireActivity().getSharedPreferences("spLanguage", Context.MODE_PRIVATE).edit();

                //des-encapsulo la opción seleccionada por el usuario, esto según el ID asociado al grupo de radioButtons
                //si la selección es en inglés
                if (checkedId == R.id.radio_ingles) {
                    //le pedimos al método statico la acción de cambiar de idioma pasando parámetros: el encapsulador getContext()
                    //el código de idioma: "en"
                    //el encapsulador del Activity: getActivity()
                    switchLocal(getContext(), "en", getActivity());
                    //también lo guardamos en las preferencias compartidas "spLanguage"
                    editor2.putString("Language", "English").apply();

                }
                //o si el caso es en español
                else if (checkedId == R.id.radio_espanol) {
                    //le pedimos al método statico la acción de cambiar de idioma pasando parámetros: el encapsulador getContext()
                    //el código de idioma: "es"
                    //el encapsulador del Activity: getActivity()
                    switchLocal(getContext(), "es", getActivity());
                    //también lo guardamos en las preferencias compartidas "spLanguage"
                    editor2.putString("Language", "español").apply();
                }

                //o si el caso es: portugués
                else if (checkedId == R.id.radio_portugues) {
                    //le pedimos al método statico la acción de cambiar de idioma pasando parámetros: el encapsulador getContext()
                    //el código de idioma: "pt"
                    //el encapsulador del Activity: getActivity()
                    switchLocal(getContext(), "pt", getActivity());
                    //también lo guardamos en las preferencias compartidas "spLanguage"
                    editor2.putString("Language", "português").apply();
                }
            }
        });
        ////fin: codificación de la opción de selección de idioma para la aplicación////////////////////////////////////

        ////inicio: codificación del status de la sesión de usuario////////////////////////////////////////////////////////////////////////////

        //identifico el botón de iniciar sesión en el layout
        layoutBtnIniciar = rootView.findViewById(R.id.layoutBtnIniciar);
        //identifico del botón visual de cerrar sesión en el layout del fragmento de ajustes
        layoutBtnCerrar = rootView.findViewById(R.id.layoutBtnCerrar);
        //idntifico los textos del botón cerrar sesión
        tvCloseSession = rootView.findViewById(R.id.tvCloseSession);
        //y los textos para el botón iniciar sesión
        tvOpenSession = rootView.findViewById(R.id.tvOpenSession);

        //objeto de recuperación de información personal del tema día/noche
        sharePNightMode = getContext().getSharedPreferences("NIGHT", Context.MODE_PRIVATE);
        // This editor is kept for the night-mode preferences but is not written to in this class.
        editor = sharePNightMode.edit();

        //elementos para la información de usuario
        roundUser = rootView.findViewById(R.id.userRound);
        textEmailUsuario = rootView.findViewById(R.id.textEmailUsuario);
        textNombreUsuario = rootView.findViewById(R.id.textNombreUsuario);
        textUserSuscription = rootView.findViewById(R.id.textUserSuscription);
        textUserNoSuscription = rootView.findViewById(R.id.textUserNoSuscription);
        //iconos para las texturas que indican estado de sesión
        imageCerrarSesion  = rootView.findViewById(R.id.imageCerrarSesion);
        imageIniciarSesion  = rootView.findViewById(R.id.imageIniciarSesion);

        // The profile data is only loaded for signed-in states. With Paid == 0, the switch below
        // shows the "not subscribed" text instead.
        if (Paid != 0){

            //muestro los datos de la cuenta:
            // id= userRound, imagen del usuario
            // id= textEmailUsuario texto con el correo del usuario
            // id= textNombreUsuario texto con el nombre del usuario
            // id= textUserSuscription si eta suscrito
            // id= textUserNoSuscription si no eta suscrito

            //consulto el usuario en firebase firestore
            if (getActivity() != null) {
                // The user's document is looked up by the current Firebase UID. getUserID
                // dereferences getCurrentUser() directly, so this block must only run when a user
                // is signed in. Any Paid value other than 0 is taken to mean that.
                db.collection( "usuarios" ).document( getUserID() ).get( )
                        .addOnSuccessListener( new OnSuccessListener < DocumentSnapshot >( ) {
                            @Override
                            public void onSuccess( DocumentSnapshot documentSnapshot ) {
                                // La lectura puede terminar cuando ya se salió de Ajustes: sin actividad no hay nada que mostrar.
                                if ( !isAdded() ) {
                                    return;
                                }
                                // String.valueOf turns a missing field into the text "null", so
                                // that text is what reaches the labels and the Glide URL when a
                                // field is absent.
                                String  nombre = String.valueOf( documentSnapshot.get( "userName" ) );
                                String  email = String.valueOf( documentSnapshot.get( "userEmail" ) );
                                String  photoURL = String.valueOf( documentSnapshot.get( "photoURL" ) );
                                // A field that is missing or not a boolean parses as false, which
                                // shows the "not subscribed" text.
                                boolean suscripcion = Boolean.parseBoolean( String.valueOf( documentSnapshot.get( "userSubscription" ) ) );

                                //estableciendo los valores en sus propiedades correspondientes
                                textNombreUsuario.setText( nombre );
                                textEmailUsuario.setText( email );

                                //validar si la persona está suscrita o no
                                if ( suscripcion ) {
                                    textUserNoSuscription.setVisibility( View.GONE );
                                    textUserSuscription.setVisibility( View.VISIBLE );
                                } else {
                                    textUserNoSuscription.setVisibility( View.VISIBLE );
                                    textUserSuscription.setVisibility( View.GONE );
                                }

                                //Load image using Glide into ImageView
                                Glide.with( requireActivity() )
                                        .load( photoURL )
                                        .apply( RequestOptions.circleCropTransform() ) //Set image circular
                                        .into( roundUser );
                            }
                        } );

                // This is a second, separate read of the same document that only carries the
                // failure log. The success listener above is attached to a different task.
                db.collection( "usuarios" ).document( getUserID() ).get( )
                        .addOnFailureListener( new OnFailureListener( ) {
                            @Override
                            public void onFailure( @NonNull Exception e ) {
                                Log.e( T + "| ERROR  |", "FragmentoAjustes :: onCreateView :: addOnFailureListener :: Exception => " + e );
                            }
                        } );
            }
        }


        //utilizo la variable paid para acomodar los elementos texto/botón en el layout para iniciar o cerrar sesiones
        switch ( Paid ) {
            //se muestran las opciones relacionadas con la compra de la subscripción
            case 1:
                Log.e( T + "| INFO  |", "FragmentoAjustes :: onCreateView :: CERRAR (VISIBLE) -- INICIAR (GONE), Paid es: " + Paid );
                //si tiene una sesión activa:
                //visualmente
                // ocultar el layoutBtnIniciar
                tvOpenSession.setVisibility( View.GONE );
                //mostrar el texto de cerrar sesión id= tvCloseSession
                tvCloseSession.setVisibility( View.VISIBLE );

                layoutBtnIniciar.setVisibility( View.GONE );
                imageCerrarSesion.setVisibility( View.VISIBLE );
                imageIniciarSesion.setVisibility( View.GONE );
                lineSubscribe.setVisibility( View.VISIBLE );
                layoutSubscribe.setVisibility( View.VISIBLE );
                break;
            // This is the only branch that hides layoutBtnCerrar. The other branches leave it as
            // the layout declares it.
            case 0:
                Log.i( T + "| INFO  |", "FragmentoAjustes :: onCreateView :: CERRAR (GONE) -- INICIAR (VISIBLE), Paid es: " + Paid );
                //si no tiene sesiones activas

                //visualmente:
                //mostrar los textos del botón iniciar sesión id= tvOpenSession
                tvOpenSession.setVisibility( View.VISIBLE );
                tvCloseSession.setVisibility( View.GONE );

                //oculto el botón para cerrar id= layoutBtnCerrar
                layoutBtnCerrar.setVisibility( View.GONE );
                imageCerrarSesion.setVisibility( View.GONE );
                imageIniciarSesion.setVisibility( View.VISIBLE );
                lineSubscribe.setVisibility( View.GONE );
                layoutSubscribe.setVisibility( View.GONE );
                textUserSuscription.setVisibility( View.GONE );
                textUserNoSuscription.setVisibility( View.VISIBLE );

                //asigno evento a clic para el botón iniciar sesión
                layoutBtnIniciar.setOnClickListener( new View.OnClickListener( ) {
                    @Override
                    public void onClick( View v ) {
                        Log.e( T + "| INFO  |", "FragmentoAjustes :: onCreateView :: di clic al botón iniciar sesión" );
                        //llamo al Activity que del inicio de sesión en el que se validará la entrada del usuario

                        goLogInScreen( );
                    }
                } );
                break;

            //en cualquier otro valor de paid
            default:
                tvOpenSession.setVisibility( View.GONE );
                //mostrar el texto de cerrar sesión id= tvCloseSession
                tvCloseSession.setVisibility( View.VISIBLE );
                layoutBtnIniciar.setVisibility( View.GONE );
                imageCerrarSesion.setVisibility( View.VISIBLE );
                imageIniciarSesion.setVisibility( View.GONE );
                lineSubscribe.setVisibility( View.GONE );
                layoutSubscribe.setVisibility( View.GONE );
                break;
        }
        ////fin: codificación del status de la sesión de usuario////////////////////////////////////////////////////////////////////////////
        //finalmente retorno la vista
        return rootView;
    }

    //fin del inflador del fragmento

    private void onPurchaseButtonClicked() {
        // The intent is kept in a field and cleared in onDestroyView. A click arriving after that
        // still builds a new one before use.
        intent = new Intent(getContext(), ActividadIAP.class);
        // The log text names another fragment. The tag itself is the only part that comes from
        // this class.
        Log.i(T + "| INFO  |", " FragmentoListaPuntos :: onPurchaseButtonClicked :: se oprimió el botón de compra y se llama a la actividad ActividadIAP");
        startActivity(intent);
    }

    /**
     * The suppression covers the deprecated Configuration.locale and updateConfiguration calls,
     * which are still used here on all API levels.
     */
    @SuppressLint("ObsoleteSdkInt")
    // Método de cambio e idioma, según el parámetro de código de idioma con la forma: (lcode)
    public static void switchLocal(Context context, String lcode, Activity activity) {
        //si el código de idioma viene vacío no se hace nada
        if (lcode.equalsIgnoreCase("")) return;
        Log.e("SCH8--| DEBUG |", "FragmentoAjustes :: switchLocal :: corro el cambio de idioma con valor de lcode => " + lcode);
        //Asigno mediante a una variable de resources (archivos estáticos) de la aplicación el valor del contexto y su getResources()
        Resources resources = context.getResources();
        //Asigno además a un objeto de tipo Local, la representación del sistema en un idioma particular con el parámetro (String) lcode
        Locale locale = new Locale(lcode);
        //de la clase local le decimos que el nuevo idioma por defecto es el definido en locale.setDefault(locale)
        Locale.setDefault(locale);
        //configuration permite acceder a información sobre el idioma objetivo, por ejemplo el tamaño de las fuentes y preferencias sobre los métodos de entrada
        Configuration config = new Configuration();
        //para que al cambiar el idioma: recordamos en el objeto locale de configuration
        config.locale = locale;
        //se actualiza el objeto bajo nivel de configuración de los resources con su método updateConfiguration con los parámetros de cambio y la coherencia de medida
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        //hacemos un refresh cerrando la actividad para obligar a que se actualice, primero con un finish
        activity.finish();
        //ahora iniciamos el actividad con las configuraciones involucradas
        activity.startActivity(activity.getIntent());
    }

    //navega a la pantalla de inicio de sesión
    private void goLogInScreen() {

        //intent apunta a la actividad de inicio de sesión
        intent = new Intent(getContext(), LoggedInActivity.class);

        //agrego las banderas que limpian el historial para que no se pueda volver atrás
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(T + "| FLOW  |", "FragmentoAjustes :: onDestroy called");
    }

    /**
     * The child fragment cleanup runs on every start, not only the first one, because onStart
     * repeats each time the fragment becomes visible.
     */
    @Override
    public void onStart() {
        super.onStart();
        //instancio un objeto de tipo administrador fragment para declarar los fragmentos de navegación
        FragmentManager fragmentManager = getChildFragmentManager();
        // Iniciar la transacción de los fragmentos ocultos
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        //de ser instanciado se le debe aclarar que dejaremos de mostrarlo
        FragmentoMeridianos              fragment          = new FragmentoMeridianos                ();
        FragmentoCaracteristicas         fragmentoContact  = new FragmentoCaracteristicas         ();
        FragmentoCrearEsquema            fragmentoCS       = new FragmentoCrearEsquema             ();
        FragmentoCuadroShuPoints         fragmentoCuadroSh = new FragmentoCuadroShuPoints          ();
        FragmentoEditarEsquema           fragmentoEe       = new FragmentoEditarEsquema            ();
        FragmentoEditarListaEsquemasPersonales fragmentoELEP = new FragmentoEditarListaEsquemasPersonales ();
        FragmentoEsquemasPersonales      fragmentoEP       = new FragmentoEsquemasPersonales       ();
        FragmentoFavoritos               fragmentoFav      = new FragmentoFavoritos                ();
        FragmentoListaCaracteristicas    fragmentoLC       = new FragmentoListaCaracteristicas     ();
        FragmentoListaEsquemasPersonales fragmentoLEP      = new FragmentoListaEsquemasPersonales  ();
        FragmentoListaPuntos             fragmentoLp       = new FragmentoListaPuntos              ();
        FragmentoNotificacionesRecibidas fragmentoNR       = new FragmentoNotificacionesRecibidas  ();
        FragmentoPuntos                  fragmentoP        = new FragmentoPuntos                   ();
        FragmentoWelcomeOnboarding       fragmentoWO       = new FragmentoWelcomeOnboarding        ();

        //se modifica el objeto para declarar que eta listo para esconder los fragmentos ocultos
        fragmentTransaction.remove(fragmentoFav);
        fragmentTransaction.remove(fragmentoContact);
        fragmentTransaction.remove(fragment);
        fragmentTransaction.remove(fragmentoCS);
        fragmentTransaction.remove(fragmentoCuadroSh);
        fragmentTransaction.remove(fragmentoEe);
        fragmentTransaction.remove(fragmentoELEP);
        fragmentTransaction.remove(fragmentoEP);
        fragmentTransaction.remove(fragmentoLC);
        fragmentTransaction.remove(fragmentoLEP);
        fragmentTransaction.remove(fragmentoLp);
        fragmentTransaction.remove(fragmentoNR);
        fragmentTransaction.remove(fragmentoP);
        fragmentTransaction.remove(fragmentoWO);

        // The commit is allowed to go through after the host has saved its state, so a settings
        // change made while the screen is going away does not throw. The cost is that this removal
        // may not be restored if the state is later rebuilt.
        fragmentTransaction.commitAllowingStateLoss();

        Log.d(T + "| FLOW  |", "FragmentoAjustes :: onStart called");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(T + "| FLOW  |", "FragmentoAjustes :: onStop called");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(T + "| FLOW  |", "FragmentoAjustes :: onPause called");
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Log.d(T + "| FLOW  |", "FragmentoAjustes :: onAttach called");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstance) {
        super.onCreate(savedInstance);
        Log.d(T + "| FLOW  |", "FragmentoAjustes :: onCreate called");
    }

    //sigue el onActivityCreated
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstance) {
        super.onActivityCreated(savedInstance);
        Log.d(T + "| FLOW  |", "FragmentoAjustes :: onActivityCreated called");
    }

    //obtengo el UID del usuario actual de firebase
    private String getUserID() {
        mAuth = FirebaseAuth.getInstance();
        currentUser = mAuth.getCurrentUser();
        return currentUser.getUid();
    }

    @Override
    public void onResume() {
        super.onResume( );
        Log.d( T + "| FLOW  |", "FragmentoAjustes :: onResume called" );
    }


    //destruyo la vista del fragmento
    @Override
    public void onDestroyView() {
        // From here until the view is created again, every log tag built from T starts with the
        // text "null", including the log in onDetach.
        T = null;
        //elementos del inflador siempre se ponen en null
        rootView = null;

        layoutBtnIniciar = null;
        layoutBtnCerrar = null;
        tvCloseSession = null;
        tvOpenSession = null;
        publicidad = null;
        sharePNightMode = null;
        // Paid is reset to 0 and is read again from preferences on the next onCreateView.
        Paid = 0;
        nightMode = null;
        editor = null;
        intent = null;

        super.onDestroyView();
        Log.d(T + "| FLOW  |", "FragmentoAjustes :: onDestroyView called");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.d(T + "| FLOW  |", "FragmentoAjustes :: onDetach called");
    }
}
//fin de esta definición de este fragmento
