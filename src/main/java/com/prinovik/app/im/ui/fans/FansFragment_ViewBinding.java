/*
 * Binds the views of FansFragment. The constructor finds the refresh layout, recycler view and
 * empty view by id in the given root and assigns them to the fragment's fields. It fails at once
 * if any view is missing or has the wrong type. unbind nulls those fields and target, and a second
 * call throws IllegalStateException.
 */
package com.prinovik.app.im.ui.fans;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinovik.app.im.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FansFragment_ViewBinding implements Unbinder {
    private FansFragment target;

    public FansFragment_ViewBinding(FansFragment fansFragment, View view) {
        this.target = fansFragment;
        fansFragment.refreshLayout = Utils.findRequiredViewAsType(view, R.id.fans_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        fansFragment.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        fansFragment.emptyView = Utils.findRequiredViewAsType(view, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        FansFragment fansFragment = this.target;
        if (fansFragment != null) {
            // Clearing target first is what sends a second unbind call to the exception.
            this.target = null;
            fansFragment.refreshLayout = null;
            fansFragment.recyclerView = null;
            fansFragment.emptyView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
