/*
 * The dialog's whole content is one WebView made from the inflater's context, which loads the
 * "url" argument when there is one.
 */
package com.prinovik.app.activitys.webview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;

/**
 * A dialog showing the web page of its "url" argument.
 */
public class XWebViewDialogFragment extends DialogFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(inflater.getContext());
        Bundle args = getArguments();
        // With no arguments, or no "url" key, the WebView is left blank.
        String url = args != null ? args.getString("url") : null;
        if (url != null) {
            webView.loadUrl(url);
        }
        return webView;
    }
}
