/*
 * Preference screen that inflates its entries from the filter1 XML resource, starting at whatever
 * rootKey the host passes in.
 */
package zendeto.com.acupoint10.Fragmentos;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.preference.PreferenceFragmentCompat;

import zendeto.com.acupoint10.R;

public class FragmentoSettingsTest1 extends PreferenceFragmentCompat {
    String T = "SCH8--";
    @Override
    public void onCreatePreferences(@Nullable Bundle savedInstanceState, @Nullable String rootKey) {
        setPreferencesFromResource(R.xml.filter1, rootKey);
    }

}
