/*
 * Butter Knife view binding for RoomReceptionActivity: the constructor fills four required view
 * fields and wires the back button to onBack through a debouncing click listener; unbind must then
 * be called once to null those fields and detach the listener.
 */
package com.prinovik.app.room.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinovik.app.modules.room.R;

public class RoomReceptionActivity_ViewBinding implements Unbinder {
    private RoomReceptionActivity target;

    private View backView;

    public RoomReceptionActivity_ViewBinding(final RoomReceptionActivity target, View source) {
        this.target = target;

        View view;
        target.mEdtInput = Utils.findRequiredViewAsType(source, R.id.edt_input, "field 'mEdtInput'", EditText.class);
        target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
        // mTvSave takes the view whose id is tv_name.
        target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvSave'", TextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'mTvTitle'", TextView.class);
        // findRequiredView throws if btnBack is absent from the layout, naming onBack in the
        // message.
        view = Utils.findRequiredView(source, R.id.btnBack, "method 'onBack'");
        // Kept only so unbind can remove the click listener.
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBack();
            }
        });
    }

    @Override
    public void unbind() {
        RoomReceptionActivity target = this.target;
        // A second unbind throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEdtInput = null;
        target.mTvNum = null;
        target.mTvSave = null;
        target.mTvTitle = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
