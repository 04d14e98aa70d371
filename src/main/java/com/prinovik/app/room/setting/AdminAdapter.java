/*
 * Binds each AdminEntry row of the room admin list. It picks a badge icon from the entry's
 * adminType, shows the name, and shows a cancel button only when the current room session's master
 * info allows removing that entry. Tapping cancel hands the row's entry to an
 * AdminItemClickListener, which opens the confirmation dialog that ends in the presenter's
 * setAdmin call. The adapter keeps the hosting RoomAdminActivity so those listeners can reach its
 * presenter and use it as the dialog context.
 */
package com.prinovik.app.room.setting;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinovik.app.modules.room.R;
import com.prinovik.app.widgets.adapter.BaseRecyclerAdapter;
import com.prinovik.app.widgets.adapter.ItemViewHolder;
import com.vallebex.paopao.service.room.RoomService2;
import com.vallebex.paopao.service.room.session.MasterInfo;
import com.vallebex.paopao.service.room.session.RoomSession;
import com.dalvenix.core.service.ServiceContainer;

import proto.nano.GiftProtoMessages.AdminEntry;

import java.util.List;

public final class AdminAdapter extends BaseRecyclerAdapter<AdminEntry> {
    final RoomAdminActivity activity;

    AdminAdapter(RoomAdminActivity roomAdminActivity, Context context, int i, List list) {
        super(context, i, list);
        this.activity = roomAdminActivity;
    }

    @Override
    public void convert(ItemViewHolder itemViewHolder, AdminEntry adminEntry, int i) {
        boolean canCancel;
        boolean canCancelAdmin;
        ImageView imageView = (ImageView) itemViewHolder.getView(R.id.ivAdminType);
        TextView textView = (TextView) itemViewHolder.getView(R.id.tvAdminName);
        TextView cancelView = (TextView) itemViewHolder.getView(R.id.tvCancel);
        // The item is fetched again by position, and the badge and name code tolerate it being
        // null; the permission check below reads the adminEntry argument instead.
        AdminEntry item = getItem(i);
        // Any type other than 40, including a null item, gets the plain admin badge.
        if (item == null || item.adminType != 40) {
            imageView.setImageResource(R.drawable.room_mark_guan);
        } else {
            imageView.setImageResource(R.drawable.room_mark_chao);
        }
        textView.setText(item != null ? item.name : null);
        RoomService2 roomService = ServiceContainer.get(RoomService2.class);
        RoomSession roomSession = roomService.getRoomSession();
        MasterInfo masterInfo = roomSession.getMasterInfo();
        // The owner may remove anyone; a super admin only plain admins
        if (masterInfo.isOwner()) {
            canCancel = true;
        } else {
            // A non-owner with role 40 may cancel only type-15 rows. For example, role 40 viewing
            // another type-40 row gets no button, and any other role gets no button on any row.
            if (masterInfo.getRole() == 40 && adminEntry.adminType == 15) {
                canCancelAdmin = true;
            } else {
                canCancelAdmin = false;
            }
            canCancel = canCancelAdmin;
        }
        // GONE collapses the button's space. The listener is set on every bind, so a recycled row
        // always carries its current item.
        cancelView.setVisibility(canCancel ? View.VISIBLE : View.GONE);
        cancelView.setOnClickListener(new AdminItemClickListener(this, item));
    }
}
