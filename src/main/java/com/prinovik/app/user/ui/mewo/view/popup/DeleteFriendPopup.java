/*
 * Builds a small popup whose whole body acts as one delete button for a chosen friend. The caller
 * sets the relation type at construction and the target through setTarget. A tap on the body
 * dismisses the popup and, if a target is set, posts a DeleteFriendEvent carrying uid, name and
 * relation type.
 */
package com.prinovik.app.user.ui.mewo.view.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lansabex.utils.TextUtil;
import com.vallebex.paopao.service.intimate.IntimateEvents;
import com.kerry.DensityUtil;
import com.prinovik.app.common.popup.BasePopupWindow;
import com.prinovik.app.modules.user.R;
import com.dalvenix.core.Logger;

public class DeleteFriendPopup extends BasePopupWindow {

    private long targetUid;
    private String targetName;
    // relation type, 关系类型
    private int relationType;

    public DeleteFriendPopup(Context context, int relationType) {
        super(context);
        this.relationType = relationType;
        initView(context);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater)context.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.user_dialog_delete_friend, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // No event is posted unless setTarget supplied a nonzero uid and a non-empty name
                // before the tap.
                if(targetUid != 0 && !TextUtil.isEmpty(targetName)){
                    Logger.post(new IntimateEvents.DeleteFriendEvent(targetUid, targetName, relationType));
                }
            }
        });
        setContentView(view);
        setFocusable(true);
        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.user_miwo_delete_friend_bg));
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The popup is shifted 116dp left and 8dp down from the requested point. For example, at
        // density 2, x = 500px becomes 500 - 232 = 268px.
        super.showAtLocation(parent, gravity, x-DensityUtil.dp2px(116), y+DensityUtil.dp2px(8));
    }

    public void setTarget(long targetUid, String targetName){
        this.targetUid = targetUid;
        this.targetName = targetName;
    }
}
