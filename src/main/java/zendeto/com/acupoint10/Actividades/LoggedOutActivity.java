package zendeto.com.acupoint10.Actividades;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;

/**
 * Cierra la sesión (ajustes de MainActivity): sale de FirebaseAuth, deja paidPub en 0 y vuelve a
 * LoggedInActivity como raíz de una tarea nueva.
 */
public class LoggedOutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("SCH8--| INFO  |", "LoggedOutActivity :: onCreate :: cierro la sesión");
        FirebaseAuth.getInstance().signOut();
        // Reset here because LoggedInActivity, once it shows its no-session screen, writes a level
        // only after the user chooses.
        getSharedPreferences("pub", Context.MODE_PRIVATE).edit().putInt("paidPub", 0).apply();
        Intent intent = new Intent(this, LoggedInActivity.class);
        // CLEAR_TASK together with NEW_TASK removes every activity of the task, so Back cannot
        // return to signed-in screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
