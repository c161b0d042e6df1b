/*
 * A cell built in code: it inflates its own layout into itself, finds its five child views once,
 * and sets two click listeners that report the publisherId from the latest bind. A cell can be
 * bound again and again; each bind changes only the shown data and the id, while the listener from
 * setPublisherListener stays.
 */
package com.evsato.lio.ui.inbox.publishers.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsato.lio.R;
import com.evsato.lio.ui.inbox.publishers.broadcast.PublishersMessagesViewModel;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * One publisher cell of the inbox lists: avatar, name, the latest message's caption, how long ago
 * it came and the unread count. The avatar opens the publisher, the rest of the cell the
 * publisher's messages.
 */
public class PublisherCustomView extends LinearLayout {

    /**
     * Told which publisher was clicked, by its user id.
     */
    public interface PublisherCellListener {
        /**
         * Fired by a tap on the avatar.
         */
        void onPublisherClicked(long id);

        /**
         * Fired by a tap anywhere on the cell outside the avatar.
         */
        void onMessageClicked(long id);
    }

    private final SimpleDraweeView avatar;
    private final TextView name;
    private final TextView caption;
    private final TextView timeAgo;
    private final TextView count;
    private PublisherCellListener listener;
    /**
     * 0 until the first bind, so a click before any bind reports 0.
     */
    private long publisherId;

    public PublisherCustomView(Context context) {
        super(context);
        // Attaching to this makes the layout's views children of the cell, which lets findViewById
        // below find them.
        inflate(context, R.layout.view_publisher_cell, this);
        avatar = (SimpleDraweeView) findViewById(R.id.publisher_avatar);
        name = (TextView) findViewById(R.id.publisher_name);
        caption = (TextView) findViewById(R.id.publisher_caption);
        timeAgo = (TextView) findViewById(R.id.publisher_time_ago);
        count = (TextView) findViewById(R.id.publisher_count);
        // The avatar's own listener consumes its taps, so they do not also reach the cell listener
        // below.
        avatar.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                // The listener is read at click time, so one set after construction works; with
                // none set, clicks are ignored.
                if (listener != null) {
                    listener.onPublisherClicked(publisherId);
                }
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                if (listener != null) {
                    listener.onMessageClicked(publisherId);
                }
            }
        });
    }

    public void setPublisherListener(PublisherCellListener listener) {
        this.listener = listener;
    }

    public void bind(PublishersMessagesViewModel model) {
        publisherId = model.getId();
        avatar.setImageURI(model.getProfileImageUrl());
        name.setText(model.getNote());
        caption.setText(model.getCaptionText());
        // A null caption hides the row, but an empty string still shows it.
        caption.setVisibility(model.getCaptionText() != null ? VISIBLE : GONE);
        timeAgo.setText(model.getTimeAgo());
        count.setText(model.getCount());
        // Visibility follows hasRetries alone; the count text is set either way.
        count.setVisibility(model.hasRetries() ? VISIBLE : GONE);
    }
}
