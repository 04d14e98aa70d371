/*
 * Builds its layout in code: a title line above a WebView that takes all the remaining height. It
 * then loads the page named by the intent's "url" extra.
 */
package com.prinovik.app.activitys.webview;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dalvenix.core.ui.baseview.SupportActivity;

/**
 * The app's web page screen: shows the extra "title" above the page at the extra "url".
 */
@Route(path = "/common/webview/XWebViewActivity")
public class XWebViewActivity extends SupportActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra("title"));
        WebView webView = new WebView(this);
        root.addView(title);
        // Height 0 with weight 1 lets the WebView fill whatever height the title line leaves below
        // it.
        root.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        String url = getIntent().getStringExtra("url");
        // Without a "url" extra the WebView stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
