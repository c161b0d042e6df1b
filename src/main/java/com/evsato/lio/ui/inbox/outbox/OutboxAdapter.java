/*
 * Keeps its own list of outbox rows, replaced whole by setItems, and reports user actions through
 * an optional listener keyed by message id. With no listener, taps do nothing and removeItem still
 * drops the row locally. The tap action depends on the row's status at the moment of the click.
 */
package com.evsato.lio.ui.inbox.outbox;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evsato.lio.R;
import com.evsato.lio.domain.entities.SentStatus;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Rows of the outbox: the media's picture, the upload progress and the status. A tap retries a
 * failed or cancelled upload and cancels one still on its way; a removed row is deleted through
 * the listener.
 */
public class OutboxAdapter extends RecyclerView.Adapter<OutboxAdapter.OutboxViewHolder> {

    /**
     * Callbacks take the message id rather than a position, so they still point at the right
     * message after rows move.
     */
    interface OutboxItemListener {
        void cancelMessage(String id);

        void retryMessage(String id);

        void deleteMessage(String id);
    }

    /**
     * Filled by copying in setItems, so later changes to the caller's collection do not reach the
     * adapter until setItems runs again.
     */
    private final List<OutboxViewModel> items = new ArrayList<>();
    private OutboxItemListener listener;

    void setListener(OutboxItemListener listener) {
        this.listener = listener;
    }

    /**
     * Clearing first means repeated calls replace the rows instead of appending;
     * notifyDataSetChanged then redraws every row.
     */
    void setItems(Collection<OutboxViewModel> messages) {
        items.clear();
        items.addAll(messages);
        notifyDataSetChanged();
    }

    /**
     * Null for a position outside the rows.
     */
    OutboxViewModel getItem(int position) {
        // With 3 rows, positions 0 to 2 return an item, while -1 or 3 return null.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    /**
     * Takes the row out at once and asks the listener to delete the pending message.
     */
    void removeItem(int position) {
        // Unlike getItem, this throws IndexOutOfBoundsException for a bad position. The row is
        // removed and notified before the listener is called, so the list updates even when no
        // listener is set.
        OutboxViewModel item = items.remove(position);
        notifyItemRemoved(position);
        if (listener != null) {
            listener.deleteMessage(item.getId());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public OutboxViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_outbox, parent, false);
        return new OutboxViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OutboxViewHolder holder, int position) {
        final OutboxViewModel item = items.get(position);
        // The picture is read from the local file, so getFilePath must not be null; new File(null)
        // throws NullPointerException.
        holder.image.setImageURI(android.net.Uri.fromFile(new File(item.getFilePath())));
        holder.progressBar.setProgress(item.getProgress());
        // getStatusTextRes is a string resource id, which setText(int) resolves.
        holder.text.setText(item.getStatusTextRes());
        // Each bind replaces the click listener with one bound to this row's item. The listener
        // field is read at click time, so a listener set later still applies.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                SentStatus status = item.getStatus();
                // Any other status is treated as still in progress and gets cancelMessage.
                if (status == SentStatus.FAILED || status == SentStatus.CANCELLED) {
                    listener.retryMessage(item.getId());
                } else {
                    listener.cancelMessage(item.getId());
                }
            }
        });
    }

    static class OutboxViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.outbox_progress_bar) ProgressBar progressBar;
        @BindView(R.id.outbox_image) SimpleDraweeView image;
        @BindView(R.id.outbox_text) TextView text;

        OutboxViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the three @BindView fields from the row view.
            ButterKnife.bind(this, itemView);
        }
    }
}
