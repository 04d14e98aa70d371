/*
 * Flutter container activity that reacts to event-bus messages for status-bar style changes and
 * for showing or hiding a loading dialog. It registers with EventCenter in onCreate and
 * unregisters in onDestroy. Each subscriber runs on the main thread and hands a closure plus join
 * point to EventBusAspect's around advice, and the static advise methods hold the handling for
 * each event. A resumed flag, kept by onResume and onPause, decides whether style and show-loading
 * events take effect.
 */
package com.prinovik.app.flutter.activities;

import android.content.Intent;
import android.os.Bundle;

import com.haoshun.library.aspect.subscribe.EventBusAspect;
import com.idlefish.flutterboost.containers.BoostFlutterActivity;
import com.prinovik.app.flutter.FlutterEvent;
import com.prinovik.app.flutter.statusbar.StatusBarUtils;
import com.prinovik.app.utils.result.ActivityResultHelper;
import com.prinovik.app.widgets.dialog.LoadingDialog;
import com.dalvenix.core.EventCenter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FlutterActivityX extends BoostFlutterActivity{
  /**
   * Starts as this class's simple name and is replaced in onCreate with the runtime subclass's
   * name.
   */
  private String tag = FlutterActivityX.class.getSimpleName();
  /**
   * Single shared launcher; its private constructor makes this the only route to createRoute.
   */
  public static final Launcher Companion = new Launcher();
   private static JoinPoint.StaticPart statusBarStyleJoinPoint = null;
   private static JoinPoint.StaticPart showLoadingJoinPoint = null;
   private static JoinPoint.StaticPart hideLoadingJoinPoint = null;

  static {
    // makeJP reads these static parts in every handler, so they must exist before any event is
    // delivered; running this at class load guarantees that.
    initJoinPoints();
  }

/**
 * MAIN delivers on the UI thread, where Android requires dialog and window changes to happen.
 */
@Subscribe(threadMode = ThreadMode.MAIN)
public final void onStatusBarStyleChange(FlutterEvent.SetStatusBarStyle style) throws Throwable {
   JoinPoint joinPoint = Factory.makeJP(statusBarStyleJoinPoint, this, this, style);
    EventBusAspect.aspectOf().aroundJoinPoint(new StatusBarStyleClosure(new Object[]{this, style, joinPoint}).linkClosureAndJoinPoint(69648));
}

@Subscribe(threadMode = ThreadMode.MAIN)
public final void showLoading(FlutterEvent.ShowLoading showLoading) throws Throwable {
    JoinPoint joinPoint = Factory.makeJP(showLoadingJoinPoint, this, this, showLoading);
    EventBusAspect.aspectOf().aroundJoinPoint(new ShowLoadingClosure(new Object[]{this, showLoading, joinPoint}).linkClosureAndJoinPoint(69648));
}

@Subscribe(threadMode = ThreadMode.MAIN)
public final void hideLoading(FlutterEvent.HideLoading hideLoading) throws Throwable {
   JoinPoint joinPoint = Factory.makeJP(hideLoadingJoinPoint, this, this, hideLoading);
    EventBusAspect.aspectOf().aroundJoinPoint(new HideLoadingClosure(new Object[]{this, hideLoading, joinPoint}).linkClosureAndJoinPoint(69648));
}


private static void initJoinPoints() {
   Factory factory = new Factory("FlutterActivityX.kt", FlutterActivityX.class);
   statusBarStyleJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onStatusBarStyleChange", "com.prinovik.app.flutter.activities.FlutterActivityX", "com.prinovik.app.flutter.FlutterEvent$SetStatusBarStyle", "style", "", "void"), 0);
   showLoadingJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "showLoading", "com.prinovik.app.flutter.activities.FlutterActivityX", "com.prinovik.app.flutter.FlutterEvent$ShowLoading", "showLoading", "", "void"), 0);
   hideLoadingJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "hideLoading", "com.prinovik.app.flutter.activities.FlutterActivityX", "com.prinovik.app.flutter.FlutterEvent$HideLoading", "showLoading", "", "void"), 0);
}


  private boolean resumed;
  private LoadingDialog loadingDialog;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    String simpleName = this.getClass().getSimpleName();
    this.tag = simpleName;
    EventCenter.register(this);
  }

  @Override
  protected void onDestroy() {
    // Unregistering first stops new deliveries, then any open dialog is cancelled so it does not
    // outlive the activity.
    EventCenter.unregister(this);
    this.dismissLoading();
    super.onDestroy();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Results reach the helper only after the base class has handled them.
    ActivityResultHelper.Companion.onActivityResult(this, requestCode, resultCode, data);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    ActivityResultHelper.Companion.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
  }

  /**
   * With no dialog open this just leaves the field null.
   */
  private final void dismissLoading() {
    LoadingDialog dialog = this.loadingDialog;
    if (dialog != null) {
      dialog.cancel();
    }

    this.loadingDialog = null;
  }

  @Override
  protected void onResume() {
    super.onResume();
    this.resumed = true;
  }

  @Override
  protected void onPause() {
    super.onPause();
    this.resumed = false;
  }

  final static  void adviseStatusBarStyle(FlutterActivityX activity, FlutterEvent.SetStatusBarStyle style, JoinPoint joinPoint) {
    // Style events that arrive while paused are dropped, not kept for the next resume.
    if (activity.resumed) {
      StatusBarUtils.setStatusBarStyle(activity, style.getStyle());
    }

  }

  final static  void adviseShowLoading(FlutterActivityX activity, FlutterEvent.ShowLoading showLoading, JoinPoint joinPoint) {
    // Any existing dialog is cancelled before a new one is created, so at most one is open at a
    // time.
    if (activity.resumed && !activity.isFinishing()) {
      activity.dismissLoading();
      activity.loadingDialog = new LoadingDialog(activity);
      LoadingDialog dialog = activity.loadingDialog;
      if (dialog != null) {
        dialog.setCancelable(showLoading.getCancelable());
      }

      dialog = activity.loadingDialog;
      if (dialog != null) {
        dialog.show();
      }
    }

  }

  /**
   * Not gated by resumed, so a hide event still clears a dialog while the activity is paused.
   */
  final static  void adviseHideLoading(FlutterActivityX activity, FlutterEvent.HideLoading showLoading, JoinPoint joinPoint) {
    activity.dismissLoading();
  }

  public static final class Launcher {
      private Launcher() {
    }

    public final <T extends FlutterActivityX> BoostFlutterActivity.NewEngineIntentBuilder createRoute(Class<T> activityClass) {
      // A null class falls back to this base activity; for example, createRoute(null) builds a
      // new-engine builder for FlutterActivityX.
      return activityClass == null ? new BoostFlutterActivity.NewEngineIntentBuilder(FlutterActivityX.class) : new BoostFlutterActivity.NewEngineIntentBuilder(activityClass);
    }
 }

}
