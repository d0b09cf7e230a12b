/*
 * Shows the extra points of one region as swipeable pages, one Firestore document per page.
 * onCreate reads three values from the "detallesExtra" preferences: the region's starting index,
 * its page count and the tapped point. It then builds a pager whose page at position p is a
 * PlaceholderFragment for document id 2001 + index + p, and opens it on the tapped point. Each
 * PlaceholderFragment reads its document from the collection for the saved language, then fills
 * the text fields and the illustration when the read succeeds.
 */
package zendeto.com.acupoint10.Actividades;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import zendeto.com.acupoint10.R;

/**
 * El detalle de los puntos extra de una región, página a página, como sus hermanas
 * ActividadDetallePuntosCaracteristicas y ActividadDetallePuntosFavoritos. FragmentoListaExtra deja en
 * "detallesExtra" el punto tocado (posPunto), el primer índice de la región (index, documento
 * 2001 + index) y cuántos puntos tiene (count).
 */
public class ActividadDetallePuntosExtras extends AppCompatActivity {

    /**
     * Prefix shared by every log tag in this class.
     */
    private String T = "SCH8--";
    private ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppTheme_AppCompat_Light_NoActionBar);
        setContentView(R.layout.actividad_detalle_puntos_extras);

        // All three values default to 0 when the preferences were never written, and a count of 0
        // gives a pager with no pages.
        SharedPreferences sP = getSharedPreferences("detallesExtra", Context.MODE_PRIVATE);
        final int index = sP.getInt("index", 0);
        final int count = sP.getInt("count", 0);
        int posPunto = sP.getInt("posPunto", 0);
        Log.i(T + "| INFO  |", "ActividadDetallePuntosExtras :: onCreate :: posPunto " + posPunto + ", index " + index + ", count " + count);

        mViewPager = findViewById(R.id.containerExtra);
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible page. The state adapter
        // may destroy pages far from the current one and rebuild them from their arguments, which
        // hold just the document id.
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Maps a pager position to a document id. With index 5, position 0 gives "2006"
                // and position 2 gives "2008", so the region's first page is document 2001 +
                // index.
                return PlaceholderFragment.newInstance(String.valueOf(2001 + index + position));
            }

            @Override
            public int getCount() {
                // The page count is the saved count, so positions run from 0 to count - 1.
                return count;
            }
        });
        // Opens on the tapped point's page; ViewPager clamps the value into the range of existing
        // pages.
        mViewPager.setCurrentItem(posPunto);

        findViewById(R.id.btn_next_extra).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the last page this stays put, because setCurrentItem clamps an index past the
                // end to the last page.
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
            }
        });
        findViewById(R.id.btn_prev_extra).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On page 0 the index -1 is clamped back to 0, so the pager stays on the first
                // page.
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
            }
        });
    }

    /** Una página: los campos del punto extra (ClaseExtra) leídos de PuntosExtra{ES,EN,PT}. */
    public static class PlaceholderFragment extends Fragment {

        /**
         * Key under which the page's document id travels. Arguments are restored when the
         * framework recreates the fragment, unlike constructor parameters.
         */
        private static final String ARG_ID = "_ID";

        /**
         * The id goes into the arguments Bundle because the framework recreates fragments through
         * the empty constructor and then restores these arguments.
         */
        static PlaceholderFragment newInstance(String id) {
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putString(ARG_ID, id);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            final View view = inflater.inflate(R.layout.fragmento_detalle_puntos_extras, container, false);
            // The read is asynchronous, so the view is returned at once and filled later by the
            // success listener. No failure listener is attached, so a failed read leaves every
            // field empty.
            FirebaseFirestore.getInstance().collection(DATABASE_NAME()).document(requireArguments().getString(ARG_ID)).get()
                    .addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                        @Override
                        public void onSuccess(DocumentSnapshot extra) {
                            // The page may be detached before the result arrives, and then
                            // getResources and requireContext below would throw. A missing
                            // document also leaves the page empty.
                            if (getContext() == null || !extra.exists()) return;
                            ((TextView) view.findViewById(R.id.tvNombreExtra)).setText(extra.getString("NOMBRE"));
                            ((TextView) view.findViewById(R.id.tvNombreChinoExtra)).setText(extra.getString("NOMCHINO"));
                            ((TextView) view.findViewById(R.id.tvNomIdiomaExtra)).setText(extra.getString("NOM_IDIOMA"));
                            ((TextView) view.findViewById(R.id.tvMeridianoExtra)).setText(extra.getString("MERIDIANO"));
                            ((TextView) view.findViewById(R.id.tvUbicacionExtra)).setText(extra.getString("UBICACION"));
                            ((TextView) view.findViewById(R.id.tvUsosExtra)).setText(extra.getString("USOS"));
                            ((TextView) view.findViewById(R.id.tvNaturalezaExtra)).setText(extra.getString("CARACTERISTICAS"));
                            ((TextView) view.findViewById(R.id.tvPrecaucionExtra)).setText(extra.getString("PRECAUCION_TEXT"));
                            // Sin recurso local con ese nombre, la imagen se carga como URL
                            int resId = getResources().getIdentifier(extra.getString("IMAGEN"), "drawable", requireContext().getPackageName());
                            ImageView imagen = view.findViewById(R.id.ivIlustracionExtra);
                            if (resId == 0) {
                                Glide.with(requireContext()).load(extra.getString("IMAGEN_URL")).into(imagen);
                            } else {
                                Glide.with(requireContext()).load(resId).into(imagen);
                            }
                        }
                    });
            return view;
        }

        /**
         * Picks the collection from "spLanguage"/"Language": "español" gives PuntosExtraES and
         * "português" gives PuntosExtraPT. Any other value, including the "English" default when
         * nothing is saved, gives PuntosExtraEN. The match is exact, so a different case or
         * spelling falls to English.
         */
        private String DATABASE_NAME() {
            String Language = requireContext().getSharedPreferences("spLanguage", Context.MODE_PRIVATE).getString("Language", "English");
            switch (Language) {
                case "español":
                    return "PuntosExtraES";
                case "português":
                    return "PuntosExtraPT";
                default:
                    return "PuntosExtraEN";
            }
        }
    }
}
