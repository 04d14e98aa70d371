// Stand-in for Fragmentation (me.yokeyword): ISupportFragment, the callbacks a fragment gets from its SupportFragmentDelegate.
package me.yokeyword.fragmentation;

import android.os.Bundle;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public interface ISupportFragment {
    /** The delegate this fragment forwards its lifecycle to. */
    SupportFragmentDelegate getSupportDelegate();

    /** Back press reached this fragment; true if it handled it. */
    boolean onBackPressedSupport();

    /** Result of a fragment this one started with startForResult, delivered when that fragment is popped. */
    void onFragmentResult(int requestCode, int resultCode, Bundle data);

    /** The enter animation ended (or there was none). */
    void onEnterAnimationEnd(Bundle savedInstanceState);

    /** The first time the fragment became visible since its view was created. */
    void onLazyInitView(Bundle savedInstanceState);

    void onSupportVisible();

    void onSupportInvisible();

    boolean isSupportVisible();

    /** Started again with SINGLETOP/SINGLETASK while already in the stack. */
    void onNewBundle(Bundle args);

    FragmentAnimator onCreateFragmentAnimator();
}
