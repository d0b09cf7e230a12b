/*
 * Serves as the third pager page. onCreateView requests an orientation from the telephony phone
 * type, queues a replace of contenedor_fragment_tab3 with a new FragmentoPuntosExtras, and returns
 * the inflated fragment_tab3 layout that holds that container.
 */
package zendeto.com.acupoint10.Fragmentos;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.Objects;

import zendeto.com.acupoint10.R;

public class Tab3Fragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("testBot", "Tab1 Fragment");

        // Devices that report no phone radio get landscape and all others get portrait.
        if (Objects.requireNonNull((TelephonyManager) (getActivity().getSystemService(Context.TELEPHONY_SERVICE))).getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }else{
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // The commit is asynchronous and runs after the fragment_tab3 view returned below is
        // attached. It is not put on the back stack, so Back never removes the extras page.
        final FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        // A new FragmentoPuntosExtras is made each time this view is built, for example when the
        // pager recreates this page. It takes the place of the one already in the container.
        transaction.replace(R.id.contenedor_fragment_tab3, new FragmentoPuntosExtras());
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        // Allowing state loss lets this commit go through after the activity has saved its state.
        // A replace made then is not restored if the activity is recreated.
        transaction.commitAllowingStateLoss();
        return inflater.inflate(R.layout.fragment_tab3, container, false);
    }

}
