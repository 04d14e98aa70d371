/*
 * Makes an AndroidX Fragment work with the Fragmentation library by passing its lifecycle
 * callbacks, back presses, results, animations and navigation calls to one SupportFragmentDelegate
 * bound to this fragment. The delegate holds the navigation, visibility and animation state, and
 * most methods here only pass their arguments on and return the delegate's answer. Setup callbacks
 * call super first and then the delegate, while onDestroyView and onDestroy call the delegate
 * first and then super. The class also adds a launch helper tied to the fragment's lifecycle, and
 * two lookups of child fragments through SupportHelper.
 */
package com.dalvenix.core.ui.baseview

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.dalvenix.core.Logger
import com.dalvenix.core.ui.FragmentCreator
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Open so that screens can subclass it, and it implements ISupportFragment so the library's
 * activity and helpers can drive it like any other support fragment.
 */
open class BaseFragmentation : androidx.fragment.app.Fragment(), me.yokeyword.fragmentation.ISupportFragment {

    private var _mActivity: FragmentActivity? = null
    /**
     * Built once with this fragment, so every forwarded call here reaches the same delegate and
     * shares its state.
     */
    private val mDelegate = me.yokeyword.fragmentation.SupportFragmentDelegate(this)

    /**
     * 必须重写 返回mDelegate
     * Must return mDelegate
     */
    override fun getSupportDelegate() = mDelegate

    /**
     * 获取额外的事务操作
     */
    open fun extraTransaction(): me.yokeyword.fragmentation.ExtraTransaction = mDelegate.extraTransaction()

    /**
     * 宿主Activity需实现ISupportActivity
     */
    @Suppress("DEPRECATION")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // A host that is not an ISupportActivity does not stop the attach; the delegate's onAttach
        // is skipped and only a log line is written.
        if (activity is me.yokeyword.fragmentation.ISupportActivity) {
            mDelegate.onAttach(activity)
        } else {
            Logger.log("${activity.javaClass.simpleName} must impl ISupportActivity!")
        }

        // This check is separate from the one above, so a FragmentActivity host is stored even
        // when it is not an ISupportActivity.
        if (activity is FragmentActivity) {
            _mActivity = activity
        }
    }

    /**
     * 在生命周期作用域内启动协程, delayMillis > 0 时先延迟再执行
     */
    fun launch(context: CoroutineContext = Dispatchers.Main, delayMillis: Long = 0, block: (suspend CoroutineScope.() -> Unit)) {
        // lifecycleScope is cancelled when the fragment's lifecycle is destroyed, so a pending
        // delay or block does not outlive the fragment.
        lifecycleScope.launch(context = context) {
            // Any delay of zero or less skips the wait, so delayMillis = 300 waits 300 ms before
            // running block, while 0 or -5 runs it straight away on the given context.
            if (delayMillis > 0) {
                delay(delayMillis)
            }
            block()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The delegate receives the same saved state as the framework, after the framework has
        // restored the fragment.
        mDelegate.onCreate(savedInstanceState)
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // The delegate chooses the transition animation, so this override does not fall back to
        // the framework's default.
        return mDelegate.onCreateAnimation(transit, enter, nextAnim)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mDelegate.onActivityCreated(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mDelegate.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()
        mDelegate.onResume()
    }

    override fun onPause() {
        super.onPause()
        mDelegate.onPause()
    }

    override fun onDestroyView() {
        // The order is reversed here, so the delegate sees the view before the framework tears it
        // down.
        mDelegate.onDestroyView()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // As with onDestroyView, the delegate runs its teardown before the framework's onDestroy.
        mDelegate.onDestroy()
        super.onDestroy()
    }

    /**
     * 可以监听该Fragment是 hide/show
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Passes the show/hide change on so the delegate can update its visible or invisible
        // state.
        mDelegate.onHiddenChanged(hidden)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Only used by pagers that still set visibility hints; the delegate gets the same flag
        // after the framework has stored it.
        mDelegate.setUserVisibleHint(isVisibleToUser)
    }

    /**
     * 按返回键时的回调
     */
    override fun onBackPressedSupport(): Boolean {
        // Returns the delegate's Boolean unchanged; true means the press was handled here.
        return mDelegate.onBackPressedSupport()
    }

    /**
     * 设置返回给上一个Fragment的结果
     */
    open fun setFragmentResult(resultCode: Int, bundle: Bundle) {
        mDelegate.setFragmentResult(resultCode, bundle)
    }

    /**
     * 接收 startForResult 启动的Fragment返回的结果
     */
    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle) {
        mDelegate.onFragmentResult(requestCode, resultCode, data)
    }

    open fun enqueueAction(runnable: Runnable) {
        mDelegate.enqueueAction(runnable)
    }

    open fun post(runnable: Runnable) {
        mDelegate.post(runnable)
    }

    /**
     * 加载根 Fragment
     */
    fun loadRootFragment(containerId: Int, toFragment: me.yokeyword.fragmentation.ISupportFragment?) {
        mDelegate.loadRootFragment(containerId, toFragment)
    }

    /**
     * 加载根 Fragment
     */
    fun loadRootFragment(containerId: Int, toFragment: me.yokeyword.fragmentation.ISupportFragment?, addToBackStack: Boolean, allowAnimation: Boolean) {
        mDelegate.loadRootFragment(containerId, toFragment, addToBackStack, allowAnimation)
    }

    /**
     * 加载多个同级根Fragment
     */
    fun loadMultipleRootFragment(containerId: Int, showPosition: Int, vararg toFragments: me.yokeyword.fragmentation.ISupportFragment) {
        // The spread operator passes the vararg array on as separate arguments; showPosition picks
        // which of toFragments is shown.
        mDelegate.loadMultipleRootFragment(containerId, showPosition, *toFragments)
    }

    /**
     * show一个Fragment,hide一个Fragment
     */
    fun showHideFragment(showFragment: me.yokeyword.fragmentation.ISupportFragment?, hideFragment: me.yokeyword.fragmentation.ISupportFragment?) {
        mDelegate.showHideFragment(showFragment, hideFragment)
    }

    /**
     * 启动目标Fragment
     *
     * @param toFragment 目标Fragment
     */
    fun start(toFragment: me.yokeyword.fragmentation.ISupportFragment?) {
        mDelegate.start(toFragment)
    }

    /**
     * 启动目标Fragment,并可设置启动模式
     *
     * @param toFragment 目标Fragment
     * @param launchMode 启动模式
     */
    fun start(toFragment: me.yokeyword.fragmentation.ISupportFragment?, launchMode: Int) {
        mDelegate.start(toFragment, launchMode)
    }

    /**
     * 启动目标 Fragment,并获取目标 Fragment 返回的结果
     *
     * @param toFragment  目标 Fragment
     * @param requestCode 请求码，在 onFragmentResult() 中判断结果的来源
     */
    fun startForResult(toFragment: me.yokeyword.fragmentation.ISupportFragment?, requestCode: Int) {
        // The requestCode given here comes back in onFragmentResult, so callers can tell apart
        // results from different targets.
        mDelegate.startForResult(toFragment, requestCode)
    }

    /**
     * 启动目标Fragment,并结束自身
     *
     * @param toFragment 目标Fragment
     */
    fun startWithPop(toFragment: me.yokeyword.fragmentation.ISupportFragment?) {
        mDelegate.startWithPop(toFragment)
    }

    /**
     * 通过Target Fragment找到栈内对应的Fragment并start起来(当然可以选择pop掉当前Fragment)
     */
    fun startWithPopTo(toFragment: me.yokeyword.fragmentation.ISupportFragment?, targetFragmentClass: Class<*>?, includeTargetFragment: Boolean) {
        // includeTargetFragment decides whether the fragment of targetFragmentClass is popped too,
        // or stays under the newly started one.
        mDelegate.startWithPopTo(toFragment, targetFragmentClass, includeTargetFragment)
    }

    /**
     * 替换Fragment
     */
    fun replaceFragment(toFragment: me.yokeyword.fragmentation.ISupportFragment?, addToBackStack: Boolean) {
        mDelegate.replaceFragment(toFragment, addToBackStack)
    }

    /**
     * 退出栈顶Fragment ,显示前一个Fragment
     */
    fun pop() {
        mDelegate.pop()
    }

    /**
     * Pop操作
     *
     * @param targetFragmentClass 目标Fragment
     * @param includeTargetFragment 是否包含目标Fragment
     */
    fun popTo(targetFragmentClass: Class<*>?, includeTargetFragment: Boolean) {
        mDelegate.popTo(targetFragmentClass, includeTargetFragment)
    }

    /**
     * 隐藏软键盘
     */
    protected fun hideSoftInput() {
        mDelegate.hideSoftInput()
    }

    /**
     * 显示软键盘
     */
    protected fun showSoftInput(view: View?) {
        mDelegate.showSoftInput(view)
    }

    /**
     * 子栈出栈到目标fragment
     *
     * @param targetFragmentClass   目标Fragment
     * @param includeTargetFragment 是否包含该Fragment
     * @param afterPopTransactionRunnable    pop 完成后执行的回调
     */
    fun popToChild(targetFragmentClass: Class<*>?, includeTargetFragment: Boolean, afterPopTransactionRunnable: Runnable?) {
        mDelegate.popToChild(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable)
    }

    fun <T : me.yokeyword.fragmentation.ISupportFragment> findChildFragment(c: Class<T>?): T? {
        // Searches the child fragment manager only, not the host activity's, and returns null when
        // no instance of c is found.
        return me.yokeyword.fragmentation.SupportHelper.findFragment(childFragmentManager, c)
    }

    fun <T : me.yokeyword.fragmentation.ISupportFragment> findChildFragmentOrCreate(c: Class<T>?): T {
        // Reuses an existing child when findFragment finds one; only on null does it call
        // FragmentCreator.create with the same class and child manager, so the result type is
        // never null.
        return me.yokeyword.fragmentation.SupportHelper.findFragment(childFragmentManager, c) ?: FragmentCreator.create(c, childFragmentManager)
    }

    /**
     * 入场动画结束时的回调
     */
    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        mDelegate.onEnterAnimationEnd(savedInstanceState)
    }

    /**
     * 懒加载回调
     */
    override fun onLazyInitView(savedInstanceState: Bundle?) {
        // Runs through the delegate for deferred setup, which is separate from the lifecycle
        // callbacks above.
        mDelegate.onLazyInitView(savedInstanceState)
    }

    /**
     * 对用户可见的回调
     */
    override fun onSupportVisible() {
        // onSupportVisible and onSupportInvisible are separate from onResume and onPause, because
        // show/hide and hint changes also feed the delegate's visibility state.
        mDelegate.onSupportVisible()
    }

    /**
     * 对用户不可见的回调
     */
    override fun onSupportInvisible() {
        mDelegate.onSupportInvisible()
    }

    /**
     * 当前Fragment是否对用户可见
     */
    override fun isSupportVisible() = mDelegate.isSupportVisible()

    /**
     * 以 SINGLETASK/SINGLETOP 启动已存在的Fragment时, 接收新的Bundle
     */
    override fun onNewBundle(args: Bundle) {
        // Only reached when an existing instance is started again in SINGLETASK or SINGLETOP mode;
        // the Bundle comes from putNewBundle.
        mDelegate.onNewBundle(args)
    }

    /**
     * 设置Fragment动画
     *
     * @param fragmentAnimator  动画
     */
    open fun setFragmentAnimator(fragmentAnimator: me.yokeyword.fragmentation.anim.FragmentAnimator) {
        // Replaces the animator on the delegate, so later transitions use fragmentAnimator instead
        // of the result of onCreateFragmentAnimator.
        mDelegate.setFragmentAnimator(fragmentAnimator)
    }

    /**
     * 创建Fragment动画
     */
    override fun onCreateFragmentAnimator(): me.yokeyword.fragmentation.anim.FragmentAnimator = mDelegate.onCreateFragmentAnimator()

    /**
     * 获取当前Fragment动画
     */
    open fun getFragmentAnimator(): me.yokeyword.fragmentation.anim.FragmentAnimator = mDelegate.fragmentAnimator

    /**
     * 放入新的Bundle, 供 onNewBundle 接收
     */
    open fun putNewBundle(newBundle: Bundle) {
        // Stores the Bundle on the delegate so the next start of this existing instance can pass
        // it to onNewBundle.
        mDelegate.putNewBundle(newBundle)
    }
}
