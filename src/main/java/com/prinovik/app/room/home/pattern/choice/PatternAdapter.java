/*
 * Fills a grid list for choosing a room pattern with four sections placed by position arithmetic
 * over two lists: a heading, the room patterns, a second heading, then game entries. setPatterns
 * and setGameInfos replace the lists without notifying, so the owner must call
 * notifyDataSetChanged afterwards. Tapping a pattern goes through PatternItemClickListener into
 * switchPattern. That method either rejects a pattern the room already uses or opens a
 * CommonDialog whose PatternConfirmListener sends the switch. Tapping a game only shows a toast,
 * and one RepeatClickFilter serves every row's click handler.
 */
package com.prinovik.app.room.home.pattern.choice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.vallebex.paopao.service.app.ImageUrls;
import com.vallebex.paopao.service.room.IRoomService;
import com.vallebex.paopao.service.room.session.RoomInfo;
import com.vallebex.paopao.service.room.session.RoomSession;
import com.kerry.ContextHolder;
import com.kerry.transform.CircleTransformation;
import com.prinovik.app.modules.room.R;
import com.prinovik.app.widgets.dialog.CommonDialog;
import com.dalvenix.core.service.ServiceContainer;
import com.dalvenix.core.ui.ToastUtil;
import com.dalvenix.core.util.RepeatClickFilter;

import proto.nano.GameInfoProto.GameInfo;
import proto.nano.RankItem.RoomPattern;

import java.util.ArrayList;
import java.util.List;

public final class PatternAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * Shared by all item click handlers, pattern and game alike; each handler passes its row
     * view's id as the key.
     */
    private RepeatClickFilter clickFilter = new RepeatClickFilter();

    public static final PatternAdapterCompanion Companion = new PatternAdapterCompanion();

    /**
     * Pattern rows occupy positions 1 to patterns.size(), in the order given to setPatterns.
     */
    private final ArrayList<RoomPattern> patterns = new ArrayList<>();

    /**
     * Game rows start two past the last pattern position, after the second heading; see
     * getGameInfoAt for the mapping.
     */
    private final ArrayList<GameInfo> gameInfos = new ArrayList<>();

    public PatternAdapter(Context context) {
        this.context = context;
    }

    /**
     * Static bridges let PatternItemClickListener, a separate class, reach the private filter and
     * the private switchPattern flow.
     */
    public static final RepeatClickFilter getClickFilter(PatternAdapter adapter) {
        return adapter.clickFilter;
    }

    public static final void selectPattern(PatternAdapter adapter, RoomPattern pattern) {
        adapter.switchPattern(pattern);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        // The argument is a view type from getItemViewType, not a position: 0 and 1 are both
        // headings and share the title layout, while 2 gets the item layout used for patterns and
        // games alike.
        if (isTitlePosition(viewType)) {
            View titleLayer = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.room_view_pattern_title, parent, false);
            vh = new TitleHolder(titleLayer);
        } else {
            View patternLayer = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.room_item_choice_pattern, parent, false);
            vh = new PatternItemHolder(patternLayer);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Both heading branches also require a TitleHolder; a holder of another type at a heading
        // position falls through, and the null checks below then leave it unbound.
        if (isFirstTitlePosition(position) && holder instanceof TitleHolder) {
            TextView tvPatternTitle = (TextView) holder.itemView.findViewById(R.id.patternTitle);
            tvPatternTitle.setText("扩列娱乐");
            return;
        }
        if (isGameTitlePosition(position) && (holder instanceof TitleHolder)) {
            TextView tvGameTitle = (TextView) holder.itemView.findViewById(R.id.patternTitle);
            tvGameTitle.setText("互动小游戏");
            return;
        }
        // Also true at position 0, but that heading has already returned and getPatternAt(0) gives
        // null anyway.
        if (isPatternPosition(position)) {
            RoomPattern pattern = getPatternAt(position);
            if (pattern != null) {
                // Pattern thumbnails stay square; DiskCacheStrategy.ALL keeps both source and
                // transformed images on disk, and the placeholder shows until loading finishes.
                Glide.with(ContextHolder.getContext())
                        .load(ImageUrls.getResizedUrl(pattern.url, 0))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.skin_ic_square_dark_placeholder).into((ImageView) holder.itemView.findViewById(R.id.ivPatternThumb));
                TextView tvPatternName = (TextView) holder.itemView.findViewById(R.id.tvPatternName);
                tvPatternName.setText(pattern.name);
                // A fresh listener is set on every bind, replacing the one left by whatever item
                // this recycled view showed before.
                holder.itemView.setOnClickListener(new PatternItemClickListener(pattern, this, holder));
            }
        } else {
            // Every position past the last pattern is treated as a game slot; the second heading
            // has already returned above.
            GameInfo gameInfo = getGameInfoAt(position);
            if (gameInfo != null) {
                // Same loading pipeline as patterns, plus CircleTransformation, so game icons are
                // cropped round.
                Glide.with(ContextHolder.getContext())
                        .load(ImageUrls.getResizedUrl(gameInfo.icon, 0))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.skin_ic_square_dark_placeholder)
                        .transform(new CircleTransformation()).into((ImageView) holder.itemView.findViewById(R.id.ivPatternThumb));
                TextView tvPatternName = (TextView) holder.itemView.findViewById(R.id.tvPatternName);
                tvPatternName.setText(gameInfo.name);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        RepeatClickFilter clickFilter = PatternAdapter.this.clickFilter;
                        View i = holder.itemView;
                        // Same shared filter and window as pattern taps; a tap that is not a
                        // repeat only shows a toast and launches nothing.
                        if (clickFilter.isRepeatClick(i.getId(), 500)) {
                            return;
                        }
                        ToastUtil.show("本版本暂不支持小游戏哦");
                    }
                });
            }

        }

    }

    // Only the title row and the pattern items are counted.
    @Override
    public int getItemCount() {
        // With 4 patterns this returns 5, covering positions 0 to 4.
        return patterns.size() + 1;
    }

    /**
     * Called from onCreateViewHolder with a view type, so 0 and 1 here mean the two heading types.
     */
    private boolean isTitlePosition(int position) {
        return position == 0 || position == 1;
    }

    private boolean isFirstTitlePosition(int position) {
        return position == 0;
    }

    private boolean isGameTitlePosition(int position) {
        // With 4 patterns the second heading sits at position 5, directly after the last pattern
        // at 4.
        return position == patterns.size() + 1;
    }

    private boolean isPatternPosition(int position) {
        // True for 0 through patterns.size(), so it includes the first heading.
        return position < patterns.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 0 for the first heading, 1 for the game heading and 2 for every other position.
        if (isFirstTitlePosition(position)) {
            return 0;
        }
        return isGameTitlePosition(position) ? 1 : 2;
    }

    public final void setGameInfos(List<GameInfo> gameInfoList) {
        // Replaces the whole list, and null leaves it empty; nothing is notified here, so the
        // caller must refresh, as PatternChoiceDialog.showPatterns does.
        gameInfos.clear();
        if (gameInfoList != null) {
            gameInfos.addAll(gameInfoList);
        }
    }

    public final void setPatterns(List<RoomPattern> patternList) {
        // Same replace-or-empty rule as setGameInfos, also without notifying.
        patterns.clear();
        if (patternList != null) {
            patterns.addAll(patternList);
        }
    }

    private final RoomPattern getPatternAt(int position) {
        // Shifts past the first heading: position 1 maps to index 0, and any out-of-range
        // position, including 0, gives null.
        int index = position - 1;
        return index >= 0 && index < patterns.size() ? patterns.get(index) : null;
    }

    private final GameInfo getGameInfoAt(int position) {
        // Skips the first heading, the patterns and the game heading; with 4 patterns, position 6
        // gives 6 - 5 - 1 = 0, the first game, and position 5 gives -1, so null.
        int index = position - (patterns.size() + 1) - 1;
        return index >= 0 && index < gameInfos.size() ? gameInfos.get(index) : null;
    }

    private final void switchPattern(RoomPattern pattern) {
        IRoomService obj = ServiceContainer.get(IRoomService.class);
        RoomSession roomSession = obj.getRoomSession();
        RoomInfo roomInfo = roomSession.getRoomBaseInfo();
        // Compares the room's getRoomPattern with the tapped pattern's roomPattern; on a match a
        // toast is shown and no dialog opens.
        if (roomInfo.getRoomPattern() == pattern.roomPattern) {
            ToastUtil.show("同一个模版不需要重复切换");
            return;
        }
        confirmSwitch(pattern);
    }

    private final void confirmSwitch(final RoomPattern pattern) {
        CommonDialog dialog = new CommonDialog(context);
        IRoomService obj = ServiceContainer.get(IRoomService.class);
        RoomSession roomSession = obj.getRoomSession();
        RoomInfo roomInfo = roomSession.getRoomBaseInfo();
        // The name comes from getCurrentRoomPattern, a different getter from the getRoomPattern
        // value compared in switchPattern.
        RoomPattern currentPattern = roomInfo.getCurrentRoomPattern();
        // This is an empty string when the room reports no current pattern, and that is then passed
        // to the format strings.
        String currentPatternName = currentPattern != null ? currentPattern.name : "";
        // Target code 100 builds title and tips from the target's name only, with change_confirm
        // on the button; any other code names the current pattern in the title, names both
        // patterns in the tips and uses the plain confirm text.
        if (pattern.roomPattern == 100) {
            dialog.setTitle(context.getString(R.string.change_room_pattern_title_open, pattern.name));
            dialog.setMessage(context.getString(R.string.change_room_pattern_tips_move, pattern.name));
            dialog.setConfirmText(context.getString(R.string.change_confirm));
        } else {
            dialog.setTitle(context.getString(R.string.change_room_pattern_title_close, currentPatternName));
            dialog.setMessage(context.getString(R.string.change_room_pattern_tips, currentPatternName, pattern.name));
            dialog.setConfirmText(context.getString(R.string.confirm));
        }
        // The switch is requested only on confirm; the chooser itself closes later, when the
        // presenter receives ChangeRoomPatternSuccessEvent.
        dialog.setConfirmListener(new PatternConfirmListener(pattern));
        dialog.show();
    }

    /**
     * Has no members; its private constructor leaves the Companion field as the only instance.
     */
    public static final class PatternAdapterCompanion {
        private PatternAdapterCompanion() { }

    }

    /**
     * Used for both pattern and game rows; it keeps no view references, so binding looks views up
     * by id each time.
     */
    public final class PatternItemHolder extends RecyclerView.ViewHolder {

        public PatternItemHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Used for both headings; onBindViewHolder tests for this type before setting heading text.
     */
    public final class TitleHolder extends RecyclerView.ViewHolder {

        public TitleHolder(View itemView) {
            super(itemView);
        }
    }

}
