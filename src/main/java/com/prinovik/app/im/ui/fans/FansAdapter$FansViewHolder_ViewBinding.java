/*
 * Binds the child views of one fan row. The constructor looks up each view by id inside the row
 * and assigns it to the matching holder field, and unbind clears those fields again. Each lookup
 * is required, so a missing id or a view of the wrong type fails while the holder is being built,
 * not later when a field is used. A binding can be unbound only once.
 */
package com.prinovik.app.im.ui.fans;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinovik.app.im.R;

public final class FansAdapter$FansViewHolder_ViewBinding implements Unbinder {
    private FansAdapter.FansViewHolder target;

    public FansAdapter$FansViewHolder_ViewBinding(FansAdapter.FansViewHolder fansViewHolder, View view) {
        this.target = fansViewHolder;
        // The quoted field description appears only in the error raised when the view is missing
        // or has the wrong type.
        fansViewHolder.headIv = Utils.findRequiredViewAsType(view, R.id.people_head_iv, "field 'headIv'", ImageView.class);
        // The field addIv is bound as a TextView to the relation label id.
        fansViewHolder.addIv = Utils.findRequiredViewAsType(view, R.id.tv_relation, "field 'addIv'", TextView.class);
        fansViewHolder.nameTv = Utils.findRequiredViewAsType(view, R.id.people_name_tv, "field 'nameTv'", TextView.class);
        fansViewHolder.descTv = Utils.findRequiredViewAsType(view, R.id.people_desc_tv, "field 'descTv'", TextView.class);
        fansViewHolder.iv_charm = Utils.findRequiredViewAsType(view, R.id.iv_charm, "field 'iv_charm'", ImageView.class);
        fansViewHolder.iv_wealth = Utils.findRequiredViewAsType(view, R.id.iv_wealth, "field 'iv_wealth'", ImageView.class);
        fansViewHolder.tv_online_status = Utils.findRequiredViewAsType(view, R.id.tv_online_status, "field 'tv_online_status'", TextView.class);
    }

    @Override
    public void unbind() {
        FansAdapter.FansViewHolder fansViewHolder = this.target;
        if (fansViewHolder != null) {
            // Clearing target first makes any second unbind call skip this branch and reach the
            // exception below.
            this.target = null;
            fansViewHolder.headIv = null;
            fansViewHolder.addIv = null;
            fansViewHolder.nameTv = null;
            fansViewHolder.descTv = null;
            fansViewHolder.iv_charm = null;
            fansViewHolder.iv_wealth = null;
            fansViewHolder.tv_online_status = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
