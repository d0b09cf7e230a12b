/*
 * Shows the static five_shu_points layout inside a toolbar titled with the five_shu_points string,
 * whose back arrow calls the activity's onBackPressed. Like the other fragments, it forces
 * landscape on devices with no phone radio and portrait on all others.
 */
package zendeto.com.acupoint10.Fragmentos;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import java.util.Objects;

import zendeto.com.acupoint10.R;

public class FragmentoCuadroShuPoints extends Fragment {

    private View viewOnCreateView;

    public FragmentoCuadroShuPoints(){
        //sin argumentos
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the fragment for options-menu callbacks; this class adds no menu items of its
        // own.
        setHasOptionsMenu(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TelephonyManager telephonyManager =
                (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        if (Objects.requireNonNull(telephonyManager).getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        viewOnCreateView = inflater.inflate(R.layout.five_shu_points,container,false);

        // Must run after inflation, because setupToolbar looks the toolbar up in viewOnCreateView.
        setupToolbar();

        return viewOnCreateView;
    }

    private void setupToolbar(){
        // The cast to AppCompatActivity requires the host activity to be one; the toolbar is set
        // up only while the fragment is attached.
        if (getActivity()!=null){
            Toolbar toolbar=(Toolbar)viewOnCreateView.findViewById(R.id.toolbarShuPoints);
            ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
            toolbar.setNavigationIcon(R.drawable.ic_arrow_left_white_24dp);
            toolbar.setTitle(R.string.five_shu_points);

            //noinspection ConstantConditions
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().onBackPressed();
                }
            });

        }


    }
}
