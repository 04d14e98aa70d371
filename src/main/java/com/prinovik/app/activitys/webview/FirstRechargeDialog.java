package com.prinovik.app.activitys.webview;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * The first-recharge offer: the web page of its "url" argument in a dialog.
 */
@Route(path = "/common/webview/FirstRechargeDialog")
public class FirstRechargeDialog extends XWebViewDialogFragment {
}
