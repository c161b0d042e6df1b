/*
 * Shows a list of view models that are already mapped, one PublisherCustomView per row. The cells
 * are created in code, and every cell shares the listener given to the constructor. setItems swaps
 * the whole list and redraws every row.
 */
package com.evsato.lio.ui.inbox.publishers.broadcast;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.evsato.lio.ui.inbox.publishers.view.PublisherCustomView;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the cells the presenter has already mapped, one PublisherCustomView each.
 */
class BroadcastPublishersAdapter extends RecyclerView.Adapter<BroadcastPublishersAdapter.PublisherViewHolder> {

    /**
     * Not final because setItems replaces the reference with the caller's list without copying it.
     * Changing that list afterwards needs another setItems or notify call.
     */
    private List<PublishersMessagesViewModel> models = new ArrayList<>();
    private final PublisherCustomView.PublisherCellListener cellListener;

    BroadcastPublishersAdapter(PublisherCustomView.PublisherCellListener cellListener) {
        this.cellListener = cellListener;
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    @Override
    public PublisherViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No row XML: the cell inflates its own content, and the params make it full width and as
        // tall as its content.
        PublisherCustomView view = new PublisherCustomView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        // The listener is set once per created cell; bind only changes the id the cell reports.
        view.setPublisherListener(cellListener);
        return new PublisherViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PublisherViewHolder holder, int position) {
        // Rebinding a recycled cell updates its publisherId, so clicks report the publisher now
        // shown.
        holder.cell.bind(models.get(position));
    }

    void setItems(List<PublishersMessagesViewModel> models) {
        this.models = models;
        notifyDataSetChanged();
    }

    static class PublisherViewHolder extends RecyclerView.ViewHolder {
        private final PublisherCustomView cell;

        PublisherViewHolder(View itemView) {
            super(itemView);
            // The cast holds because onCreateViewHolder only ever creates PublisherCustomView
            // rows.
            cell = (PublisherCustomView) itemView;
        }
    }
}
