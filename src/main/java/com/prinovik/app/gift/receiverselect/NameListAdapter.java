/*
 * Binds a list of players to rows that each hold one checkbox, labelled with the player's name and
 * checked when the player is marked selected. A layout is inflated only when the list passes no
 * row to reuse, and the holder kept in the row's tag carries the checkbox from one bind to the
 * next.
 */
package com.prinovik.app.gift.receiverselect;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallebex.paopao.service.room.bean.PlayerBean;
import com.prinovik.app.gift.R;
import com.prinovik.app.gift.view.MyCheckbox;
import com.prinovik.app.widgets.adapter.BaseArrayAdapter;

public class NameListAdapter extends BaseArrayAdapter<PlayerBean> {

    public NameListAdapter() {
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = createItemView(parent);
        }

        bindItem(position, convertView);
        return convertView;
    }

    private View createItemView(ViewGroup parentView) {
        View view = LayoutInflater.from(parentView.getContext())
                .inflate(R.layout.gift_name_item, parentView, false);
        // The holder rides in the tag so that bindItem can reach the checkbox of a reused row
        // without looking it up again.
        view.setTag(new NameViewHolder(view));

        return view;
    }

    private void bindItem(int position, View itemView) {
        PlayerBean playerBean = (PlayerBean) getItem(position);
        NameViewHolder holder = (NameViewHolder) itemView.getTag();

        // A row is left as it was when the position has no item, the row has no holder, or the
        // position is past the end.
        if (playerBean == null || holder == null || position >= this.getCount()) {
            return;
        }

        boolean isSelected = playerBean.isSelected();
        holder.checkBox.setChecked(isSelected);
        holder.checkBox.setText(playerBean.getName());
    }

    static class NameViewHolder {

        MyCheckbox checkBox;

        public NameViewHolder(View itemView) {
            this.checkBox = (MyCheckbox) itemView.findViewById(R.id.check_box);
        }
    }

}
