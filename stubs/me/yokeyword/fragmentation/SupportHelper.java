// Stand-in for Fragmentation (me.yokeyword): SupportHelper, finding a support fragment of a class in a FragmentManager.
package me.yokeyword.fragmentation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class SupportHelper {
    /** The fragment tagged with the class name, else the last added fragment of exactly that class; null if none. */
    public static <T extends ISupportFragment> T findFragment(FragmentManager fm, Class<T> fragmentClass) {
        if (fm == null || fragmentClass == null) {
            return null;
        }
        Fragment tagged = fm.findFragmentByTag(fragmentClass.getName());
        if (fragmentClass.isInstance(tagged)) {
            return fragmentClass.cast(tagged);
        }
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i).getClass() == fragmentClass) {
                return fragmentClass.cast(fragments.get(i));
            }
        }
        return null;
    }
}
