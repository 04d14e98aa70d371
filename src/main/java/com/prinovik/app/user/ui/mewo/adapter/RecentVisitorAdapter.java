/*
 * Lists zone visitors in the order the caller supplies. setData replaces the list and addData
 * appends to it, and each is followed by a full rebind. Each row loads the avatar and shows the
 * name, the visit time with the visit count in one string, and a hidden marker. Taps and long
 * presses go to the listener given at construction, with the visitor and its position.
 */
package com.prinovik.app.user.ui.mewo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prinovik.app.image.ImageLoader;
import com.prinovik.app.modules.user.R;
import com.vallebex.paopao.service.app.ImageUrls;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import proto.nano.ZoneProto;

/**
 * The visitors of the player's zone: avatar, name, time and number of visits; a tap opens the
 * visitor, a long press offers the operations.
 */
public class RecentVisitorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface OnVisitorItemClickListener {
        void onVisitorClick(ZoneProto.VisitorInfo visitor, int position);

        void onVisitorOperate(ZoneProto.VisitorInfo visitor, int position);
    }

    private final Context context;
    /**
     * getData returns this list itself, not a copy.
     */
    private final List<ZoneProto.VisitorInfo> visitors = new ArrayList<>();
    private final OnVisitorItemClickListener listener;

    public RecentVisitorAdapter(Context context, OnVisitorItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * The list must not be null, because addAll would throw.
     */
    public void setData(List<ZoneProto.VisitorInfo> list) {
        visitors.clear();
        visitors.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends without any duplicate check of its own.
     */
    public void addData(List<ZoneProto.VisitorInfo> list) {
        visitors.addAll(list);
        notifyDataSetChanged();
    }

    public List<ZoneProto.VisitorInfo> getData() {
        return visitors;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An anonymous subclass, because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.user_recent_visitor_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ZoneProto.VisitorInfo visitor = visitors.get(position);
        // The bind-time position passed to the listeners; setData and addData rebind every row, so
        // it follows those changes.
        final int pos = position;
        // The time text below reads visitTime as milliseconds and formats it with the pattern
        // MM-dd HH:mm in the default time zone, for example 03-05 14:07. Locale.ROOT keeps the
        // digits Western.
        View item = holder.itemView;
        ImageLoader.load(context, ImageUrls.getAvatarUrl(visitor.icon, 0), (ImageView) item.findViewById(R.id.iv_visitor_head), true);
        ((TextView) item.findViewById(R.id.tv_visitor_name)).setText(visitor.name);
        ((TextView) item.findViewById(R.id.tv_visitor_time)).setText(context.getString(R.string.zone_visitor_times,
                new SimpleDateFormat("MM-dd HH:mm", Locale.ROOT).format(new Date(visitor.visitTime)), visitor.visitCount));
        // GONE rather than INVISIBLE, so a row without the marker takes no space for it.
        item.findViewById(R.id.tv_visitor_hidden).setVisibility(visitor.hidden ? View.VISIBLE : View.GONE);
        item.setOnClickListener(v -> listener.onVisitorClick(visitor, pos));
        // Returning true consumes the long press, so no click follows it.
        item.setOnLongClickListener(v -> {
            listener.onVisitorOperate(visitor, pos);
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return visitors.size();
    }
}
