/*
 * One page of a paged sequence of image screens. newInstance stores a layout resource id and a
 * page number in the arguments. onCreateView inflates that layout and uses Glide to load a
 * drawable, chosen by page number, into the layout's img ImageView. Pages 1 to 9 each look up one
 * drawable by name at runtime, and page 10 loads nothing. Keeping both values in the arguments
 * lets them survive recreation of the fragment.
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
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import java.util.Objects;

import zendeto.com.acupoint10.R;

public class FragmentoWelcomeOnboarding extends Fragment {

    private String T = "SCH8--";
    static final String LAYOUT_ID = "layoutId";
    static final String POS = "pos";

    /**
     * Starts at 0 on each new instance and is set only by cases 1 to 9.
     */
    private int resId;

    /**
     * The framework recreates fragments through this public no-argument constructor and restores
     * their arguments afterwards.
     */
    public FragmentoWelcomeOnboarding() {
        super();
    }

    /**
     * For example, newInstance(someLayout, 3) stores 3 under "pos", so onCreateView later loads
     * welcome_edit_delete_squema into that layout.
     */
    public static FragmentoWelcomeOnboarding newInstance(int layoutResId, int pos){
        Log.d("SCH8--" + "| DEBUG |" , " FragmentoWelcomeOnboarding :: newInstance :: Llame a newInstance");
        FragmentoWelcomeOnboarding fragment = new FragmentoWelcomeOnboarding();
        Bundle args = new Bundle();
        args.putInt(LAYOUT_ID, layoutResId);
        args.putInt(POS, pos);
        fragment.setArguments(args);
        return  fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (Objects.requireNonNull((TelephonyManager) (getActivity().getSystemService(Context.TELEPHONY_SERVICE))).getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }else{
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // requireArguments throws IllegalStateException when the fragment was built with the bare
        // constructor instead of newInstance.
        View view = inflater.inflate(requireArguments().getInt(LAYOUT_ID, -1),container, false);

        // Every layout passed to newInstance needs an ImageView with id img for the loads below.
        ImageView imageView = view.findViewById(R.id.img);

        // A missing "pos" key reads as 0, which goes to the default branch.
        int pos = getArguments().getInt(POS);
        switch (pos){
            case 1:
                // getIdentifier finds the drawable by name at runtime and returns 0 when no
                // drawable has that name.
                resId = requireContext().getResources().getIdentifier("welcome_menu_inferior", "drawable", getContext().getPackageName());
                Glide.with(getContext())
                        .load(resId)
                        .into(imageView);
                break;
            case 2:
                resId = requireContext().getResources().getIdentifier("welcome_add_new_squema", "drawable", getContext().getPackageName());
                Glide.with(getContext())
                        .load(resId)
                        .into(imageView);
                break;
            case 3:
                resId = requireContext().getResources().getIdentifier("welcome_edit_delete_squema", "drawable", getContext().getPackageName());
                Glide.with(getContext())
                        .load(resId)
                        .into(imageView);
                break;
            case 4:
                resId = requireContext().getResources().getIdentifier("welcome_edit_points_squema", "drawable", getContext().getPackageName());
                Glide.with(getContext())
                        .load(resId)
                        .into(imageView);
                break;
            case 5:
                resId = requireContext().getResources().getIdentifier("welcome_add_to_favorite", "drawable", getContext().getPackageName());
                Glide.with(getContext())
                        .load(resId)
                        .into(imageView);
                break;
            case 6:
                resId = requireContext().getResources().getIdentifier("welcome_add_to_squema", "drawable", getContext().getPackageName());
                Glide.with(getContext())
                        .load(resId)
                        .into(imageView);
                break;
            case 7:
                resId = requireContext().getResources().getIdentifier("welcome_point", "drawable", getContext().getPackageName());
                Glide.with(getContext())
                        .load(resId)
                        .into(imageView);
                break;
            case 8:
                resId = requireContext().getResources().getIdentifier("welcome_names", "drawable", getContext().getPackageName());
                Glide.with(getContext())
                        .load(resId)
                        .into(imageView);
                break;
            case 9:
                resId = requireContext().getResources().getIdentifier("welcome_point_information", "drawable", getContext().getPackageName());
                Glide.with(getContext())
                        .load(resId)
                        .into(imageView);
                break;
            // Page 10 loads nothing, so the ImageView keeps whatever the inflated layout gives it.
            case 10:
                break;
            // Any other page number, such as 0 or 11, loads the current resId, which is 0 on a new
            // instance.
            default:
                Glide.with(getContext())
                        .load(resId)
                        .into(imageView);
                break;
        }

        return  view;
    }

}
