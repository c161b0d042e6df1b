/*
 * Shows direct publishers in a RecyclerView. It keeps the raw metadata list and maps a row through
 * PublisherMessageMapper each time that row is bound, so every scroll into view repeats the
 * mapping. Each cell is a PublisherCustomView that receives the cell listener when it is created.
 */
package com.evsato.lio.ui.inbox.publishers.direct;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.evsato.lio.domain.entities.PublishersMessagesMetadata;
import com.evsato.lio.ui.inbox.publishers.broadcast.PublisherMessageMapper;
import com.evsato.lio.ui.inbox.publishers.broadcast.PublishersMessagesViewModel;
import com.evsato.lio.ui.inbox.publishers.view.PublisherCustomView;

import java.util.ArrayList;
import java.util.List;

class DirectPublishersAdapter extends RecyclerView.Adapter<DirectPublishersAdapter.PublisherViewHolder> {
    private final PublisherMessageMapper messageMapper;
    /**
     * Starts empty, so getItemCount is 0 before setItems is called.
     */
    private List<PublishersMessagesMetadata> metadataList = new ArrayList<>();
    private PublisherCustomView.PublisherCellListener cellListener;

    DirectPublishersAdapter(PublisherMessageMapper messageMapper) {
        this.messageMapper = messageMapper;
    }

    @Override
    public int getItemCount() {
        return metadataList.size();
    }

    @Override
    public PublisherViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PublisherViewHolder holder = createHolder(parent, viewType);
        return holder;
    }

    /**
     * Reads cellListener at creation time, so setCellListener must run before holders exist;
     * holders made earlier keep the old listener.
     */
    public PublisherViewHolder createHolder(ViewGroup parent, int viewType) {
        PublisherCustomView view = new PublisherCustomView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        view.setPublisherListener(cellListener);
        return new PublisherViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PublisherViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    public void bindHolder(PublisherViewHolder holder, int position) {
        PublishersMessagesMetadata fileMetadata = metadataList.get(position);
        PublishersMessagesViewModel model = messageMapper.map(fileMetadata);
        holder.cell.bind(model);
    }

    /**
     * Keeps the caller's list reference rather than a copy and redraws every row.
     */
    public void setItems(List<PublishersMessagesMetadata> metadataList) {
        this.metadataList = metadataList;
        notifyDataSetChanged();
    }

    void setCellListener(PublisherCustomView.PublisherCellListener publisherCellListener) {
        this.cellListener = publisherCellListener;
    }

    class PublisherViewHolder extends RecyclerView.ViewHolder {
        private final PublisherCustomView cell;

        PublisherViewHolder(View itemView) {
            super(itemView);
            // createHolder always passes a PublisherCustomView, so the cast holds for the holders
            // it makes.
            cell = (PublisherCustomView) itemView;
        }
    }
}
