/*
 * Callback that TitleBarView invokes when its back button is tapped.
 */
package com.prinovik.app.titlebar;

/**
 * 返回事件监听
 */
public interface OnBackClickListener {
    public void onBackClicked();
}
