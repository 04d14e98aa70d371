package com.prinovik.app.room.home.talk;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prinovik.app.modules.room.R;
import com.vallebex.paopao.service.room.bean.TalkMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The room's chat list: one row per talk line, the sender's name before a chat line's text.
 */
public class RoomTalkAdapter extends RecyclerView.Adapter<RoomTalkAdapter.TextHolder> {
    private final List<TalkMessage> messages = new ArrayList<>();

    public void setMessages(List<TalkMessage> list) {
        messages.clear();
        messages.addAll(list);
        notifyDataSetChanged();
    }

    public void add(TalkMessage message) {
        messages.add(message);
        notifyItemInserted(messages.size() - 1);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @NonNull
    @Override
    public TextHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TextHolder((TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.room_talk_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TextHolder holder, int position) {
        TalkMessage message = messages.get(position);
        String name = message.getName();
        if ((name == null || name.isEmpty()) && message.getData() != null) {
            name = message.getData().getName();
        }
        holder.text.setText(message.getType() == 0 && name != null && !name.isEmpty()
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
