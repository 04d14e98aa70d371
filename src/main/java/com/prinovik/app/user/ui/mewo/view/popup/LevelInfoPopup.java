/*
 * Shows a popup with the user's wealth and charm levels: an icon for each level, plus the raw
 * wealth and charm values as decimal text. The size and background are set in the constructor, and
 * the view is then inflated and filled from the UserBean2 passed in.
 */
package com.prinovik.app.user.ui.mewo.view.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallebex.paopao.service.user.UserBean2;
import com.prinovik.app.common.LevelUtils;
import com.prinovik.app.common.popup.BasePopupWindow;
import com.prinovik.app.modules.user.R;
import com.dalvenix.core.util.DensityUtil;

/**
 * <p>
 * 头像上 显示用户财富等级相关气泡icon的popup
 */
public class LevelInfoPopup extends BasePopupWindow {
    private UserBean2 userInfo;

    public LevelInfoPopup(Context context, UserBean2 userInfo) {
        super(context);

        // The width is the screen width minus a 14dp margin on each side. For example, 1080px at
        // density 3 gives 1080 - 2 * 42 = 996px. The height is fixed at 80dp.
        setWidth(DensityUtil.getScreenWidth(context) - 2 * DensityUtil.dip2px(context, 14f));
        setHeight(DensityUtil.dip2px(context, 80));
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        this.userInfo = userInfo;
        initView(context);

    }

    private void initView(Context context) {

        View view = createContentView(context);
        // If no inflater is available, the popup is left without content.
        if (view == null)
            return;

        setContentView(view);
        setFocusable(true);

        // With a null user, the layout is still shown, but its icons and values are left as the
        // layout defines them.
        if (userInfo == null)
            return;

        ImageView levelWealthIv = (ImageView) view.findViewById(R.id.iv_level_wealth);
        ImageView levelCharmIv = (ImageView) view.findViewById(R.id.iv_level_charm);
        TextView wealthValueTv = (TextView) view.findViewById(R.id.tv_level_wealth_value);
        TextView charmValueTv = (TextView) view.findViewById(R.id.tv_level_charm_value);

        // Icons are chosen by LevelUtils from the level numbers, while the text fields show the
        // raw wealth and charm amounts.
        levelCharmIv.setImageResource(LevelUtils.getCharmLevelIcon(userInfo.getCharmLevel()));
        levelWealthIv.setImageResource(LevelUtils.getWealthLevelIcon(userInfo.getWealthLevel()));
        wealthValueTv.setText(String.valueOf(userInfo.getWealth()));
        charmValueTv.setText(String.valueOf(userInfo.getCharm()));
    }

    private View createContentView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null)
            return null;
        return inflater.inflate(R.layout.user_zone_icon_showing_info, null);
    }

}
