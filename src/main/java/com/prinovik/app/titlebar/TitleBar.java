/*
 * Title bar used by BaseTitleBarFragment, which adds asView() to its layout.
 */
package com.prinovik.app.titlebar;

import android.view.View;

/**
 * 标题栏
 */
public interface TitleBar {

    public void setTitleText(String titleText);

    public void setOnBackBtnClickListener(OnBackClickListener listener);

    public View asView();
}
