package com.evsato.lio.ui.inbox.messages_list;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evsato.lio.domain.entities.Message;

import io.realm.RealmResults;

/**
 * Rows of a publisher's messages. The results follow the store; subclasses build and fill the
 * rows, and a tap on a row is handed to the listener.
 */
public abstract class AbstractMessagesListAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public interface OnMessageClickListener {
        void onMessageClicked(Message message);
    }

    protected final RealmResults<Message> messages;
    private OnMessageClickListener listener;

    protected AbstractMessagesListAdapter(RealmResults<Message> messages) {
        this.messages = messages;
    }

    public void setOnMessageClickListener(OnMessageClickListener listener) {
        this.listener = listener;
    }

    protected abstract void bind(VH holder, Message message);

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        final Message message = messages.get(position);
        bind(holder, message);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (listener != null) {
                    listener.onMessageClicked(message);
                }
            }
        });
    }
}
