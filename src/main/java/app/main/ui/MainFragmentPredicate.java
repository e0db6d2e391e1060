/*
 * Predicate that is true only for MainTabFragment instances; a null element gives false.
 */
package app.main.ui;

import androidx.fragment.app.Fragment;

import app.util.MainTabFragment;

import java.util.function.Predicate;

public final class MainFragmentPredicate implements Predicate {
    @Override
    public final boolean test(Object value) {
        Fragment fragment = (Fragment) value;
        return fragment instanceof MainTabFragment;
    }
}
