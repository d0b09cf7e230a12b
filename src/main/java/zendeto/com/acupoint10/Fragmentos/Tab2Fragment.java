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
 * Same pattern as Tab1Fragment, but it puts FragmentoCaracteristicas into
 * contenedor_fragment_tab2.
 */
public class Tab2Fragment extends Fragment{

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (Objects.requireNonNull((TelephonyManager) (getActivity().getSystemService(Context.TELEPHONY_SERVICE))).getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }else{
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Committing with state loss allowed lets this run even after the activity has saved its
        // state. A commit made in that window is lost if the activity is recreated. It is not put
        // on the back stack, so Back never empties this page.
        final FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.contenedor_fragment_tab2, new FragmentoCaracteristicas());
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        transaction.commitAllowingStateLoss();
        return inflater.inflate(R.layout.fragment_tab2, container, false);
    }


}
