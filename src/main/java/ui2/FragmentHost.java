/*
 * Mutable holder that pairs a fixed FragmentActivity with a fragment reference and an int index,
 * both set directly by callers.
 */
package ui2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public final class FragmentHost {
    public final FragmentActivity activity;
    public Fragment fragment;
    public int index;

    public FragmentHost(FragmentActivity activity) {
        this.activity = activity;
    }

}
