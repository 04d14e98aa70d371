/*
 * Shows the pattern chooser as a dialog fragment pinned to the bottom of the screen, holding a
 * three-column grid. findView creates the grid and the PatternAdapter, and PatternChoicePresenter
 * fetches patterns and games and hands them back through showPatterns. A successful switch reaches
 * dismissDialog and closes it. Views are looked up through a small cache of found views keyed by
 * id, which is emptied when the view hierarchy is destroyed.
 */
package com.prinovik.app.room.home.pattern.choice;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prinovik.app.modules.room.R;
import com.dalvenix.core.ui.mvp.BasePresenter;
import com.dalvenix.core.ui.mvp.MVPBaseDialogFragment;
import com.dalvenix.core.util.DensityUtil;

import proto.nano.GameInfoProto.GameInfo;
import proto.nano.RankItem.RoomPattern;

import java.util.HashMap;
import java.util.List;

public final class PatternChoiceDialog extends MVPBaseDialogFragment implements PatternChoiceView {

    private PatternAdapter adapter;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the bottom theme without a title bar before the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.Visiting_Bottom_Theme);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Sizing waits for onStart, when the dialog window exists: full width, 413.5dp converted
        // to pixels tall, bottom gravity, a transparent background and no dimming behind.
        Dialog visitDialog = getDialog();
        if (visitDialog != null) {
            Window window = visitDialog.getWindow();
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(getContext(), 413.5f));
                window.setGravity(Gravity.BOTTOM);
                window.setBackgroundDrawable(new ColorDrawable(0x0));
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }
    }

    @Override
    public void findView() {
        final Context context = getContext();
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        // PatternSpanLookup decides how many of the three columns each position fills.
        layoutManager.setSpanSizeLookup(new PatternSpanLookup());
        RecyclerView rcvPatternList = (RecyclerView) _$_findCachedViewById(R.id.rcvPatternList);
        if (rcvPatternList != null) {
            rcvPatternList.setLayoutManager(layoutManager);
        }

        Context adapterContext = getContext();
        // The adapter needs a Context for its confirmation dialog and string lookups; a detached
        // fragment fails here with NullPointerException.
        if (adapterContext == null) {
            throw new NullPointerException();
        }
        adapter = new PatternAdapter(adapterContext);
        RecyclerView rcvViewList = (RecyclerView) _$_findCachedViewById(R.id.rcvPatternList);
        if (rcvViewList != null) {
            rcvViewList.setAdapter(adapter);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.room_dialog_choice_pattern;
    }

    protected PatternChoicePresenter newPresenter() {
        return new PatternChoicePresenter();
    }

    @Override
    public void setListener() {

    }

    @Override
    public void setView() {

    }

    @Override
    public void initBefore() {

    }

    @Override
    public void showPatterns(List<RoomPattern> roomPatternList, List<GameInfo> gameInfoList) {
        // adapter stays null until findView runs, so each step is guarded; the final notify is
        // required because neither setter notifies.
        if (adapter != null) {
            adapter.setPatterns(roomPatternList);
        }
        if (adapter != null) {
            adapter.setGameInfos(gameInfoList);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void dismissDialog() {
        // dismissAllowingStateLoss avoids the exception plain dismiss throws when the fragment's
        // state has already been saved.
        dismissAllowingStateLoss();
    }

    /**
     * Holds found views keyed by id, created on first lookup.
     */
    private HashMap viewCache;

    @Override
    public void _$_clearFindViewByIdCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int i) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        // A miss, including a cached null, repeats findViewById on the root; with no root view,
        // null is returned and nothing is cached.
        View view = (View) viewCache.get(i);
        if (view == null) {
            View root = getView();
            if (root != null) {
                view = root.findViewById(i);
                viewCache.put(i, view);
            } else {
                view = null;
            }
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing drops views from the destroyed hierarchy so later lookups do not return stale
        // entries.
        _$_clearFindViewByIdCache();
    }
}
