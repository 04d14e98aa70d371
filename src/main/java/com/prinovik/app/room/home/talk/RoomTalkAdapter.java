/*
 * Backs the room's chat RecyclerView with a list of TalkMessage and a SparseArray that maps
 * message types to TalkFactory. getItemViewType uses the message type itself as the view type when
 * a factory is registered for that type and the message has data; otherwise it uses a shared text
 * type. onCreateViewHolder then asks that factory for a holder or inflates a plain TextView.
 * onBindViewHolder hands ChatMessageHolder rows their message and writes text rows itself.
 */
package com.prinovik.app.room.home.talk;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prinovik.app.modules.room.R;
import com.prinovik.app.room.home.talk.holder.EggTalkAdapter;
import com.prinovik.app.room.home.talk.holder.EnterEffectAdapter;
import com.prinovik.app.room.home.talk.holder.FollowEnterFactory;
import com.prinovik.app.room.home.talk.holder.GameTicketFactory;
import com.prinovik.app.room.home.talk.holder.GiftFactory;
import com.prinovik.app.room.home.talk.holder.TalkFactory;
import com.prinovik.app.room.home.talk.holder.TreasureBoxFactory;
import com.prinovik.app.widgets.chat.ChatMessageHolder;
import com.vallebex.paopao.service.room.bean.TalkMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The room's chat list: one row per talk line. A line whose type has a talk factory is drawn by
 * it (enter, follow, game ticket, gift, egg, treasure box); the others (chat lines, notices) are
 * text, the sender's name before a chat line's text.
 */
public class RoomTalkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_GAME_TICKET = 3;
    public static final int TYPE_GAME_GLORY = 4;
    public static final int TYPE_ENTER = 10;
    public static final int TYPE_FOLLOW = 20;
    public static final int TYPE_GIFT = 40;
    public static final int TYPE_EGG = 50;
    public static final int TYPE_TREASURE_BOX = 60;
    /**
     * Negative, so it cannot clash with the non-negative message types registered below; it has no
     * factory, so a lookup for it returns null.
     */
    private static final int TYPE_TEXT = -1;

    private final List<TalkMessage> messages = new ArrayList<>();
    private final SparseArray<TalkFactory> factories = new SparseArray<>();

    public RoomTalkAdapter() {
        // One factory instance serves both game ticket and game glory lines, so both types build
        // the same kind of holder.
        GameTicketFactory gameTicket = new GameTicketFactory();
        factories.put(TYPE_GAME_TICKET, gameTicket);
        factories.put(TYPE_GAME_GLORY, gameTicket);
        factories.put(TYPE_ENTER, new EnterEffectAdapter());
        factories.put(TYPE_FOLLOW, new FollowEnterFactory());
        factories.put(TYPE_GIFT, new GiftFactory());
        factories.put(TYPE_EGG, new EggTalkAdapter());
        factories.put(TYPE_TREASURE_BOX, new TreasureBoxFactory());
    }

    /**
     * Replaces the whole list and redraws every row.
     */
    public void setMessages(List<TalkMessage> list) {
        messages.clear();
        messages.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends at the end and notifies only that position, so existing rows are not rebound.
     */
    public void add(TalkMessage message) {
        messages.add(message);
        notifyItemInserted(messages.size() - 1);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        TalkMessage message = messages.get(position);
        // a factory's row needs the line's data
        return factories.get(message.getType()) != null && message.getData() != null ? message.getType() : TYPE_TEXT;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // For TYPE_TEXT the lookup returns null, and the plain text row is inflated instead.
        TalkFactory factory = factories.get(viewType);
        if (factory != null) {
            return factory.createViewHolder(parent);
        }
        return new TextHolder((TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.room_talk_item, parent, false));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TalkMessage message = messages.get(position);
        // Any holder that is not a ChatMessageHolder is taken to be a TextHolder below.
        if (holder instanceof ChatMessageHolder) {
            ((ChatMessageHolder<TalkMessage>) holder).bind(message);
            return;
        }
        // The sender's name comes from the message, or from its data when the message's own name
        // is null or empty. Only type 0 lines get the "name：content" prefix, and only with a
        // non-empty name. For example, type 0 with name N and content "hi" shows "N：hi", while
        // other types show the content alone.
        String name = message.getName();
        if ((name == null || name.isEmpty()) && message.getData() != null) {
            name = message.getData().getName();
        }
        ((TextHolder) holder).text.setText(message.getType() == 0 && name != null && !name.isEmpty()
                ? name + "：" + message.getContent() : message.getContent());
    }

    static class TextHolder extends RecyclerView.ViewHolder {
        final TextView text;

        TextHolder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
