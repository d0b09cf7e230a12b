/*
 * Runs a ten-page welcome tutorial in a pager, then records that it is finished and hands over to
 * MainActivity. Every page is built from the same layout and given a 1-based page number. A
 * page-change listener relabels the single button as "finish" on the last page. The button either
 * advances one page or, on the last page, saves "onboarding_complete" = true in "my_preferences",
 * starts MainActivity and closes this screen.
 */
package zendeto.com.acupoint10.Actividades;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import zendeto.com.acupoint10.Fragmentos.FragmentoWelcomeOnboarding;
import zendeto.com.acupoint10.R;

/**
 * El tutorial de bienvenida: las diez páginas de FragmentoWelcomeOnboarding. Al terminar guarda
 * "my_preferences"/"onboarding_complete" y abre MainActivity.
 */
public class ActividadWelcomeOnboarding extends AppCompatActivity {

    /**
     * Number of pages. The adapter count, the last-page label check and the click handler all
     * derive from it, so changing it changes all three together.
     */
    private static final int PAGINAS = 10;
    /**
     * Prefix shared by every log tag in this class.
     */
    private String T = "SCH8--";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actividad_welcome_onboarding);
        Log.v(T + "| FLOW  |", "ActividadWelcomeOnboarding :: onCreate called");

        final ViewPager pager = findViewById(R.id.pagerOnboarding);
        final Button siguiente = findViewById(R.id.btnSiguienteOnboarding);
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Pages are numbered from 1: position 0 becomes page 1 and position 9 becomes page
                // 10.
                return FragmentoWelcomeOnboarding.newInstance(R.layout.fragmento_welcome_onboarding, position + 1);
            }

            @Override
            public int getCount() {
                return PAGINAS;
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With PAGINAS 10, only position 9 shows the finish label, and swiping back to 8
                // restores the next label.
                siguiente.setText(position == PAGINAS - 1 ? R.string.onboarding_terminar : R.string.onboarding_siguiente);
            }
        });
        siguiente.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On positions 0 to 8 a click moves one page on; only position 9 reaches the else
                // branch.
                if (pager.getCurrentItem() < PAGINAS - 1) {
                    pager.setCurrentItem(pager.getCurrentItem() + 1);
                } else {
                    Log.i(T + "| INFO  |", "ActividadWelcomeOnboarding :: terminó el onboarding, abro MainActivity");
                    // apply() writes to disk in the background, so the flag is saved without
                    // blocking the click.
                    getSharedPreferences("my_preferences", Context.MODE_PRIVATE).edit()
                            .putBoolean("onboarding_complete", true).apply();
                    // FLAG_ACTIVITY_CLEAR_TOP removes activities stacked above an existing
                    // MainActivity. finish() then drops this screen, so Back does not return to
                    // the tutorial.
                    startActivity(new Intent(ActividadWelcomeOnboarding.this, MainActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    finish();
                }
            }
        });
    }
}
