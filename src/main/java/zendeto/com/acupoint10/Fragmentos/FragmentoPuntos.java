/*
 * Builds a three-tab pager screen. onCreateView requests a screen orientation, inflates the
 * layout, links the TabLayout to the ViewPager, and then gives the pager an adapter that
 * setupViewPager fills. The adapter keeps page fragments and tab titles in two parallel lists, so
 * one position indexes both. Tab labels come from getPageTitle once the pager has its adapter.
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
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import zendeto.com.acupoint10.Actividades.SplashActivity;
import zendeto.com.acupoint10.R;

public class FragmentoPuntos extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // PHONE_TYPE_NONE is reported by devices without a phone radio. Those devices get
        // landscape and all others get portrait.
        if (Objects.requireNonNull((TelephonyManager) (getActivity().getSystemService(Context.TELEPHONY_SERVICE))).getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {
            Log.d(SplashActivity.getLineNumber() + " | 8| DEBUG |", "ActividadDetallePuntos :: onCreate :: Landscape :: Phone Type => 0");
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }else{
            Log.d(SplashActivity.getLineNumber() + " | 8| DEBUG |", "ActividadDetallePuntos :: onCreate :: Landscape :: Phone Type => 0");
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);

        final View view = inflater.inflate(R.layout.fragmento_puntos, container, false);

        ViewPager viewPager = view.findViewById(R.id.viewpager_content_puntos);
        TabLayout tabLayout = view.findViewById(R.id.tabs);
        // This runs before the pager has an adapter. TabLayout listens for the pager's adapter
        // change, so the tabs are built when setupViewPager calls setAdapter.
        tabLayout.setupWithViewPager(viewPager);

        setupViewPager(viewPager);

        return view;
    }

    private void setupViewPager(ViewPager viewPager) {
        // The child fragment manager ties the tab pages to this fragment's lifecycle rather than
        // to the activity's.
        TabViewPagerAdapter adapter = new TabViewPagerAdapter(getChildFragmentManager());
        // The order of the addFragment calls fixes the tab order. Position 0 is Tab1Fragment with
        // R.string.meridiano_tab, 1 is Tab2Fragment and 2 is Tab3Fragment.
        adapter.addFragment(new Tab1Fragment(), getResources().getString(R.string.meridiano_tab));
        adapter.addFragment(new Tab2Fragment(), getResources().getString(R.string.caracteristicas_tab));
        adapter.addFragment(new Tab3Fragment(), getResources().getString(R.string.extras_tab));
        viewPager.setAdapter(adapter);
    }

    public class TabViewPagerAdapter extends FragmentStatePagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        TabViewPagerAdapter(FragmentManager manager) {

            // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the page on screen reaches RESUMED,
            // and pages kept alive beside it stay STARTED.
            super(manager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {

            // Returns the stored instance instead of creating a new one. The pager only asks for
            // positions 0 to getCount() - 1, which is 0 to 2 here.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {

            return mFragmentList.size();
        }

        /**
         * Appends to both lists together so a fragment and its title always share an index. The
         * adapter is not notified, so every call has to come before viewPager.setAdapter.
         */
        void addFragment(Fragment fragment, String title) {


            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {

            return mFragmentTitleList.get(position);
        }
    }
}
