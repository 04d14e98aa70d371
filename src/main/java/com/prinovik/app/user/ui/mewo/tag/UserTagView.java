/*
 * Custom MVP view that shows a comma-separated tag string as chips in a TagFlowLayout, or one of
 * two empty-state views when the string is empty. It keeps the last string in tagInfo so that
 * refreshTags, which TagPresenter calls on a tag-list change, can redraw it. The canModify flag
 * decides which empty state appears. Its presenter is a TagPresenter, which showTags casts to, and
 * the add-tag button opens the settings screen through the shared AddTagClickListener. Child views
 * are found through findCachedViewById, which memoises lookups per id.
 */
package com.prinovik.app.user.ui.mewo.tag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lansabex.utils.TextUtil;
import com.prinovik.app.modules.user.R;
import com.prinovik.app.widgets.flowlayout.FlowLayout;
import com.prinovik.app.widgets.flowlayout.TagAdapter;
import com.prinovik.app.widgets.flowlayout.TagFlowLayout;
import com.dalvenix.core.ui.mvp.BasePresenter;
import com.dalvenix.core.ui.mvp.MvpBaseView;

import java.util.HashMap;

public final class UserTagView extends MvpBaseView implements TagDisplayView {
    private HashMap viewCache;
    /**
     * Defaults to false, so an empty string shows tvOtherEmpty until setCanModify(true) is called.
     */
    private boolean canModify;
    /**
     * Starts as an empty string, so calling refreshTags before any showTagInfo draws the empty
     * state.
     */
    private String tagInfo = "";

    public UserTagView(Context context) {
        super(context);
    }

    public UserTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final String getTagInfo() {
        return tagInfo;
    }

    public final void setTagInfo(String tagInfo) {
        this.tagInfo = tagInfo;
    }

    /**
     * Only stores the flag; call showTagInfo or refreshTags afterwards for the empty state to
     * change.
     */
    public final void setCanModify(boolean canModify) {
        this.canModify = canModify;
    }

    protected TagPresenter createTagPresenter() {
        return new TagPresenter();
    }

    @Override
    public BasePresenter createPresenter() {
        return createTagPresenter();
    }

    @Override
    protected void findView() {
    }

    @Override
    protected void setView() {
    }

    @Override
    protected void setListener() {
        TextView addTagView = (TextView) this.findCachedViewById(R.id.tvAddTag);
        addTagView.setOnClickListener(AddTagClickListener.INSTANCE);
    }

    @Override
    public int getContentViewId() {
        return R.layout.user_tag_view;
    }

    /**
     * Stores the string first so refreshTags can replay it. Empty input hides the flow layout. An
     * owner who can modify sees llTagEmpty, and anyone else sees tvOtherEmpty.
     */
    @Override
    public void showTagInfo(String tagInfo) {
        this.tagInfo = tagInfo;
        if (TextUtil.isEmpty(tagInfo)) {
            TextView otherEmptyView;
            LinearLayout tagEmptyLayout;
            if (this.canModify) {
                otherEmptyView = (TextView) this.findCachedViewById(R.id.tvOtherEmpty);
                otherEmptyView.setVisibility(View.GONE);
                tagEmptyLayout = (LinearLayout) this.findCachedViewById(R.id.llTagEmpty);
                tagEmptyLayout.setVisibility(View.VISIBLE);
            } else {
                otherEmptyView = (TextView) this.findCachedViewById(R.id.tvOtherEmpty);
                otherEmptyView.setVisibility(View.VISIBLE);
                tagEmptyLayout = (LinearLayout) this.findCachedViewById(R.id.llTagEmpty);
                tagEmptyLayout.setVisibility(View.GONE);
            }

            TagFlowLayout tagFlowLayout = (TagFlowLayout) this.findCachedViewById(R.id.tagFlowLayout);
            tagFlowLayout.setVisibility(View.GONE);
        } else {
            // Chips are rebuilt before the flow layout is made visible, so it never shows with an
            // old adapter.
            this.showTags(tagInfo);
            this.findCachedViewById(R.id.tvOtherEmpty).setVisibility(View.GONE);
            LinearLayout tagEmptyLayout = (LinearLayout) this.findCachedViewById(R.id.llTagEmpty);
            tagEmptyLayout.setVisibility(View.GONE);
            TagFlowLayout tagFlowLayout = (TagFlowLayout) this.findCachedViewById(R.id.tagFlowLayout);
            tagFlowLayout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void refreshTags() {
        this.showTagInfo(this.tagInfo);
    }

    private final void showTags(String tags) {
        TagPresenter tagPresenter = (TagPresenter) this.presenter;
        tagPresenter.getSettingTagList();
        TagFlowLayout tagFlowLayout = (TagFlowLayout) this.findCachedViewById(R.id.tagFlowLayout);
        // String.split drops trailing empty pieces but keeps inner ones: "a,,b," gives three
        // chips, "a", "" and "b".
        tagFlowLayout.setAdapter(new TagAdapter<String>(java.util.Arrays.asList(tags.split(","))) {
            @Override
            public View getView(FlowLayout parent, int position, String tag) {
                TextView view = new TextView(parent.getContext());
                view.setText(tag);
                // These padding values are raw pixels, not dp.
                view.setPadding(16, 4, 16, 4);
                return view;
            }
        });
    }

    // Looks each view up once and caches it by id.
    @Override
    public View findCachedViewById(int resource) {
        if (viewCache == null) viewCache = new HashMap();
        // A lookup that finds no view stores null, which the next call treats as a miss and
        // searches for again.
        View view = (View) viewCache.get(resource);
        if (view == null) {
            view = findViewById(resource);
            viewCache.put(resource, view);
        }

        return view;
    }
}
