/*
 * Compound ConstraintLayout that inflates room_pattern_view into itself and exposes a name and a
 * description text, plus a Checkable flag. onCreateDrawableState merges the checked flag into the
 * view's drawable state, so state-list resources on the view or its children can react to it.
 * setChecked refreshes the drawable state only when the flag actually changes, and toggle goes
 * through setChecked.
 */
package com.prinovik.app.room.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.prinovik.app.modules.room.R;

public class RoomPatternView extends ConstraintLayout implements Checkable {
    /**
     * A one-entry state set merged into the drawable state while the view is checked.
     */
    private static final int[] CHECKED_STATE = {16842912};
    private boolean checked;
    private ViewGroup itemContainer;
    private TextView mDescView;
    private TextView mNameView;

    public RoomPatternView(Context context) {
        this(context, null);
    }

    public RoomPatternView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomPatternView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the inflated views become children of this layout. initViews
        // must run after this because its findViewById calls need those children.
        LayoutInflater.from(context).inflate(R.layout.room_pattern_view, this, true);
        initViews();
    }

    private void initViews() {
        this.itemContainer = (ViewGroup) findViewById(R.id.room_pattern_item);
        this.mNameView = (TextView) findViewById(R.id.room_pattern_name);
        this.mDescView = (TextView) findViewById(R.id.room_pattern_desc);
    }

    public void setContent(String name, String desc) {
        this.mNameView.setText(name);
        this.mDescView.setText(desc);
    }

    public void setNameStyle(int textAppearance) {
        // The argument is resolved as a color state list resource, and only the text color
        // changes.
        this.mNameView.setTextColor(getContext().getResources().getColorStateList(textAppearance));
    }

    public void setDescStyle(int textAppearance) {
        this.mDescView.setTextColor(getContext().getResources().getColorStateList(textAppearance));
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Asking for one extra slot reserves room for the merged checked state; without it
        // mergeDrawableStates would have no space to write into.
        int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE);
        }
        return drawableState;
    }

    @Override
    public void setChecked(boolean check) {
        // An unchanged value skips the refresh.
        if (this.checked != check) {
            this.checked = check;
            refreshDrawableState();
        }
    }

    @Override
    public boolean isChecked() {
        return this.checked;
    }

    @Override
    public void toggle() {
        setChecked(!this.checked);
    }
}
