/*
 * Holds a list of RankItem for a RecyclerView, each row an HourRankItemView created here and
 * filled by its bindItem. clear and addAll change the list and redraw all rows. The nested
 * Companion is a single shared ScoreFormatter.
 */
package com.prinovik.app.room.rank;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the hour rank dialog, one HourRankItemView each.
 */
public final class HourRankListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final Companion Companion = new Companion();

    private final List<RankItem> items = new ArrayList<>();

    /**
     * Formats a rank score for the rows.
     */
    public interface ScoreFormatter {
        String formatScore(long score);
    }

    /**
     * Scores below 10000 as they are, above in 万 with one decimal.
     */
    public static final class Companion implements ScoreFormatter {
        private Companion() {
        }

        @Override
        public String formatScore(long score) {
            // Dividing by 10000.0 keeps the fraction and %.1f rounds it half up: 9999 shows as is,
            // 12345 shows "1.2万" and 15500 shows "1.6万". Locale.ROOT keeps "." as the decimal
            // separator.
            return score < 10000 ? String.valueOf(score) : String.format(java.util.Locale.ROOT, "%.1f万", score / 10000.0);
        }
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends without clearing, so callers clear first to replace the rows.
     */
    public void addAll(List<RankItem> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        HourRankItemView view = new HourRankItemView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    /**
     * Each row is told whether it is the last one.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((HourRankItemView) holder.itemView).bindItem(position, items.get(position), position == items.size() - 1);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
