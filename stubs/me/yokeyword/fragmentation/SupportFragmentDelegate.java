// Stand-in for Fragmentation (me.yokeyword): SupportFragmentDelegate, doing a support fragment's stack operations with androidx FragmentManager transactions and dispatching its visibility, lazy-init and result callbacks.
package me.yokeyword.fragmentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Every fragment is added with its class name as tag and back-stack name, so popTo and
 * SupportHelper.findFragment find it by class. start/startForResult/startWithPop/startWithPopTo/
 * replaceFragment/pop/popTo work in the FragmentManager that holds this fragment, in this
 * fragment's container; loadRootFragment/loadMultipleRootFragment/showHideFragment/popToChild work
 * in this fragment's child FragmentManager.
 */
@SuppressWarnings("deprecation")
public class SupportFragmentDelegate {
    private static final String TAG = "Fragmentation";
    private static final int SINGLETOP = 1;
    private static final int SINGLETASK = 2;
    private static final int RESULT_CANCELED = 0;
    private static final String KEY_RESULT_CODE = "fragmentation_result_code";
    private static final String KEY_RESULT_DATA = "fragmentation_result_data";

    private final ISupportFragment supportFragment;
    private final Fragment fragment;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Activity activity;
    private Bundle savedInstanceState;
    private FragmentAnimator fragmentAnimator;
    private Bundle newBundle;
    private boolean resumed;
    private boolean supportVisible;
    private boolean lazyInitDone;
    private boolean enterAnimationPending;
    private boolean enterAnimationEndDispatched;
    private int resultCode = RESULT_CANCELED;
    private Bundle resultData;

    public SupportFragmentDelegate(ISupportFragment supportFragment) {
        if (!(supportFragment instanceof Fragment)) {
            throw new IllegalArgumentException("ISupportFragment must be an androidx Fragment");
        }
        this.supportFragment = supportFragment;
        this.fragment = (Fragment) supportFragment;
    }

    public ExtraTransaction extraTransaction() {
        return new ExtraTransaction();
    }

    // ---- lifecycle, forwarded by the fragment ----

    public void onAttach(Activity activity) {
        this.activity = activity;
    }

    public void onCreate(Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
        if (savedInstanceState != null) {
            resultCode = savedInstanceState.getInt(KEY_RESULT_CODE, RESULT_CANCELED);
            resultData = savedInstanceState.getBundle(KEY_RESULT_DATA);
        }
    }

    /** Loads the transaction's animation; the end of an enter animation dispatches onEnterAnimationEnd. */
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        if (nextAnim == 0 || fragment.getContext() == null) {
            return null;
        }
        Animation animation = AnimationUtils.loadAnimation(fragment.getContext(), nextAnim);
        if (enter) {
            enterAnimationPending = true;
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation a) {
                }

                @Override
                public void onAnimationRepeat(Animation a) {
                }

                @Override
                public void onAnimationEnd(Animation a) {
                    enterAnimationPending = false;
                    dispatchEnterAnimationEnd();
                }
            });
        }
        return animation;
    }

    /** Without an enter animation, onEnterAnimationEnd follows once the current transaction is done. */
    public void onActivityCreated(Bundle savedInstanceState) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!enterAnimationPending) {
                    dispatchEnterAnimationEnd();
                }
            }
        });
    }

    /** Keeps a result set with setFragmentResult; FragmentManager itself keeps hidden state, arguments and target. */
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(KEY_RESULT_CODE, resultCode);
        if (resultData != null) {
            outState.putBundle(KEY_RESULT_DATA, resultData);
        }
    }

    public void onResume() {
        resumed = true;
        updateVisibility();
    }

    public void onPause() {
        resumed = false;
        updateVisibility();
    }

    /** A new view gets its own lazy init and enter-animation-end. */
    public void onDestroyView() {
        lazyInitDone = false;
        enterAnimationPending = false;
        enterAnimationEndDispatched = false;
    }

    /** A fragment popped after startForResult hands its result to the fragment that started it. */
    public void onDestroy() {
        Fragment target = fragment.getTargetFragment();
        if (fragment.isRemoving() && target instanceof ISupportFragment) {
            ((ISupportFragment) target).onFragmentResult(fragment.getTargetRequestCode(), resultCode,
                    resultData != null ? resultData : new Bundle());
        }
    }

    public void onHiddenChanged(boolean hidden) {
        updateVisibility();
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        updateVisibility();
    }

    /** The fragment's own default: the back press is not handled here. */
    public boolean onBackPressedSupport() {
        return false;
    }

    // ---- results, bundles, actions ----

    public void setFragmentResult(int resultCode, Bundle bundle) {
        this.resultCode = resultCode;
        this.resultData = bundle;
    }

    /** The fragment's own default for a result: nothing. */
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    /** Runs the action on the main thread after this fragment's pending transactions. */
    public void enqueueAction(final Runnable runnable) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (fragment.isAdded()) {
                    fragment.getParentFragmentManager().executePendingTransactions();
                }
                runnable.run();
            }
        });
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    // ---- child stack ----

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        loadRootFragment(containerId, toFragment, true, false);
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment, boolean addToBackStack, boolean allowAnimation) {
        if (toFragment == null) {
            return;
        }
        Fragment to = (Fragment) toFragment;
        FragmentTransaction ft = fragment.getChildFragmentManager().beginTransaction();
        if (allowAnimation) {
            animate(ft, toFragment, toFragment);
        }
        ft.add(containerId, to, tag(to));
        if (addToBackStack) {
            ft.addToBackStack(tag(to));
        }
        ft.commitAllowingStateLoss();
    }

    /** Adds all fragments to the container and shows only the one at showPosition. */
    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        FragmentTransaction ft = fragment.getChildFragmentManager().beginTransaction();
        for (int i = 0; i < toFragments.length; i++) {
            Fragment to = (Fragment) toFragments[i];
            ft.add(containerId, to, tag(to));
            if (i != showPosition) {
                ft.hide(to);
            }
        }
        ft.commitAllowingStateLoss();
    }

    /** Shows one child; hides the given one, or every other shown child when it is null. */
    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        if (showFragment == null) {
            return;
        }
        FragmentManager fm = fragment.getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction().show((Fragment) showFragment);
        if (hideFragment == null) {
            for (Fragment f : fm.getFragments()) {
                if (f != showFragment && !f.isHidden()) {
                    ft.hide(f);
                }
            }
        } else if (hideFragment != showFragment) {
            ft.hide((Fragment) hideFragment);
        }
        ft.commitAllowingStateLoss();
    }

    public void popToChild(Class<?> targetFragmentClass, final boolean includeTargetFragment, final Runnable afterPopTransactionRunnable) {
        final FragmentManager fm = fragment.getChildFragmentManager();
        final String name = targetFragmentClass == null ? null : targetFragmentClass.getName();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (name != null) {
                    fm.popBackStackImmediate(name, includeTargetFragment ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
                }
                if (afterPopTransactionRunnable != null) {
                    afterPopTransactionRunnable.run();
                }
            }
        });
    }

    // ---- this fragment's stack ----

    public void start(ISupportFragment toFragment) {
        start(toFragment, 0);
    }

    /**
     * STANDARD (0) adds the fragment over this one, hiding it, on the back stack. SINGLETOP (1)
     * reuses the top fragment of the same class and SINGLETASK (2) pops back to one already in the
     * stack; the reused fragment gets onNewBundle instead.
     */
    public void start(ISupportFragment toFragment, int launchMode) {
        if (toFragment == null || !hasContainer()) {
            return;
        }
        FragmentManager fm = fragment.getParentFragmentManager();
        if (launchMode == SINGLETOP || launchMode == SINGLETASK) {
            Fragment existing = launchMode == SINGLETOP ? top(fm, fragment.getId())
                    : (Fragment) SupportHelper.findFragment(fm, toFragment.getClass());
            if (existing != null && existing.getClass() == toFragment.getClass()) {
                if (launchMode == SINGLETASK) {
                    fm.popBackStack(tag(existing), 0);
                }
                Bundle bundle = toFragment.getSupportDelegate().newBundle;
                if (bundle == null) {
                    bundle = ((Fragment) toFragment).getArguments();
                }
                if (bundle != null) {
                    ((ISupportFragment) existing).onNewBundle(bundle);
                }
                return;
            }
        }
        Fragment to = (Fragment) toFragment;
        FragmentTransaction ft = fm.beginTransaction();
        animate(ft, toFragment, supportFragment);
        ft.add(fragment.getId(), to, tag(to)).hide(fragment).addToBackStack(tag(to)).commitAllowingStateLoss();
    }

    /** Starts the fragment; when it is popped, this fragment's onFragmentResult gets its result. */
    public void startForResult(ISupportFragment toFragment, int requestCode) {
        if (toFragment == null) {
            return;
        }
        ((Fragment) toFragment).setTargetFragment(fragment, requestCode);
        start(toFragment);
    }

    /** Replaces this fragment with the new one: pops (or removes) this one, then adds the new one on top. */
    public void startWithPop(final ISupportFragment toFragment) {
        if (toFragment == null || !hasContainer()) {
            return;
        }
        final FragmentManager fm = fragment.getParentFragmentManager();
        final int containerId = fragment.getId();
        final Fragment self = fragment;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!fm.popBackStackImmediate(tag(self), FragmentManager.POP_BACK_STACK_INCLUSIVE)) {
                    fm.beginTransaction().remove(self).commitNowAllowingStateLoss();
                }
                addOnTop(fm, containerId, toFragment);
            }
        });
    }

    /** Pops back to the fragment of the target class (and it too when included), then adds the new one on top. */
    public void startWithPopTo(final ISupportFragment toFragment, Class<?> targetFragmentClass, final boolean includeTargetFragment) {
        if (toFragment == null || !hasContainer()) {
            return;
        }
        final FragmentManager fm = fragment.getParentFragmentManager();
        final int containerId = fragment.getId();
        final String name = targetFragmentClass == null ? null : targetFragmentClass.getName();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (name != null) {
                    fm.popBackStackImmediate(name, includeTargetFragment ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
                }
                addOnTop(fm, containerId, toFragment);
            }
        });
    }

    public void replaceFragment(ISupportFragment toFragment, boolean addToBackStack) {
        if (toFragment == null || !hasContainer()) {
            return;
        }
        Fragment to = (Fragment) toFragment;
        FragmentTransaction ft = fragment.getParentFragmentManager().beginTransaction();
        animate(ft, toFragment, supportFragment);
        ft.replace(fragment.getId(), to, tag(to));
        if (addToBackStack) {
            ft.addToBackStack(tag(to));
        }
        ft.commitAllowingStateLoss();
    }

    public void pop() {
        fragment.getParentFragmentManager().popBackStack();
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        if (targetFragmentClass == null) {
            return;
        }
        fragment.getParentFragmentManager().popBackStack(targetFragmentClass.getName(),
                includeTargetFragment ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
    }

    // ---- soft input ----

    public void hideSoftInput() {
        Activity host = activity != null ? activity : fragment.getActivity();
        if (host == null) {
            return;
        }
        View view = fragment.getView() != null ? fragment.getView() : host.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) host.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void showSoftInput(View view) {
        if (view == null) {
            return;
        }
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    // ---- the fragment's own defaults for its ISupportFragment callbacks ----

    public void onEnterAnimationEnd(Bundle savedInstanceState) {
    }

    public void onLazyInitView(Bundle savedInstanceState) {
    }

    public void onSupportVisible() {
    }

    public void onSupportInvisible() {
    }

    public boolean isSupportVisible() {
        return supportVisible;
    }

    public void onNewBundle(Bundle args) {
    }

    // ---- animator and bundle ----

    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        this.fragmentAnimator = fragmentAnimator;
    }

    /** The fragment's own default animator: no animations. */
    public FragmentAnimator onCreateFragmentAnimator() {
        return new FragmentAnimator();
    }

    public FragmentAnimator getFragmentAnimator() {
        if (fragmentAnimator == null) {
            fragmentAnimator = supportFragment.onCreateFragmentAnimator();
        }
        return fragmentAnimator;
    }

    /** The bundle a SINGLETOP/SINGLETASK start hands to the fragment it reuses, instead of this one's arguments. */
    public void putNewBundle(Bundle newBundle) {
        this.newBundle = newBundle;
    }

    // ---- internals ----

    /**
     * Visible = resumed, not hidden, user-visible hint set, and the parent fragment (if any)
     * visible. On a change it calls onLazyInitView (first time since the view was made), then
     * onSupportVisible, or onSupportInvisible, and lets the child fragments recheck.
     */
    void updateVisibility() {
        boolean visible = resumed && !fragment.isHidden() && fragment.getUserVisibleHint() && parentVisible();
        if (visible == supportVisible) {
            return;
        }
        supportVisible = visible;
        if (visible) {
            if (!lazyInitDone) {
                lazyInitDone = true;
                supportFragment.onLazyInitView(savedInstanceState);
            }
            supportFragment.onSupportVisible();
        } else {
            supportFragment.onSupportInvisible();
        }
        if (fragment.isAdded()) {
            for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                if (child instanceof ISupportFragment) {
                    ((ISupportFragment) child).getSupportDelegate().updateVisibility();
                }
            }
        }
    }

    private boolean parentVisible() {
        Fragment parent = fragment.getParentFragment();
        if (parent == null) {
            return true;
        }
        if (parent instanceof ISupportFragment) {
            return ((ISupportFragment) parent).isSupportVisible();
        }
        return parent.isResumed() && !parent.isHidden() && parent.getUserVisibleHint();
    }

    private void dispatchEnterAnimationEnd() {
        if (!enterAnimationEndDispatched) {
            enterAnimationEndDispatched = true;
            supportFragment.onEnterAnimationEnd(savedInstanceState);
        }
    }

    private boolean hasContainer() {
        if (fragment.getId() == 0) {
            Log.w(TAG, fragment.getClass().getName() + " is in no container, nothing started");
            return false;
        }
        return true;
    }

    /** Adds the fragment over the container's top shown fragment, hiding that one, on the back stack. */
    private static void addOnTop(FragmentManager fm, int containerId, ISupportFragment toFragment) {
        Fragment to = (Fragment) toFragment;
        Fragment top = top(fm, containerId);
        FragmentTransaction ft = fm.beginTransaction();
        animate(ft, toFragment, top instanceof ISupportFragment ? (ISupportFragment) top : toFragment);
        ft.add(containerId, to, tag(to));
        if (top != null) {
            ft.hide(top);
        }
        ft.addToBackStack(tag(to)).commitAllowingStateLoss();
    }

    private static Fragment top(FragmentManager fm, int containerId) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f.getId() == containerId && f.isAdded() && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    /** Enter/popExit from the fragment coming in, exit/popEnter from the one going out. */
    private static void animate(FragmentTransaction ft, ISupportFragment in, ISupportFragment out) {
        FragmentAnimator a = animator(in);
        FragmentAnimator b = animator(out);
        if (a.getEnter() != 0 || b.getExit() != 0 || b.getPopEnter() != 0 || a.getPopExit() != 0) {
            ft.setCustomAnimations(a.getEnter(), b.getExit(), b.getPopEnter(), a.getPopExit());
        }
    }

    private static FragmentAnimator animator(ISupportFragment f) {
        FragmentAnimator animator = f.getSupportDelegate().getFragmentAnimator();
        return animator != null ? animator : new FragmentAnimator();
    }

    private static String tag(Fragment f) {
        return f.getClass().getName();
    }
}
