package zendeto.com.acupoint10.Fragmentos;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.Objects;

import zendeto.com.acupoint10.R;

/**
 * The page holds an empty container and puts FragmentoMeridianos into it.
 */
public class Tab1Fragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (Objects.requireNonNull((TelephonyManager) (getActivity().getSystemService(Context.TELEPHONY_SERVICE))).getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }else{
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // The transaction goes through the activity's manager, not the child manager, and is
        // committed before the container is inflated, so it runs asynchronously after this view is
        // attached. It is not put on the back stack, so Back never empties this page.
        final FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.contenedor_fragment_tab1, new FragmentoMeridianos());
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        transaction.commitAllowingStateLoss();
        return inflater.inflate(R.layout.fragment_tab1, container, false);
    }

}
