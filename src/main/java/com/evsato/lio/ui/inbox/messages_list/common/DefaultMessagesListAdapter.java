/*
 * Binds a live Realm list of messages to rows inflated from item_messages_list. bind fills a
 * holder's four text views from one message. The sender text is the single name given to the
 * constructor and is never read from the message. An empty caption falls back to a text describing
 * the attached photo or video.
 */
package com.evsato.lio.ui.inbox.messages_list.common;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsato.lio.R;
import com.evsato.lio.domain.entities.Asset;
import com.evsato.lio.domain.entities.AssetType;
import com.evsato.lio.domain.entities.Message;
import com.evsato.lio.ui.inbox.messages_list.AbstractMessagesListAdapter;
import com.evsato.lio.util.DateUtil;
import com.evsato.lio.util.StringUtils;

import io.realm.RealmResults;

import java.util.concurrent.TimeUnit;

/**
 * One row per message: the sender, the caption (or what the message holds), how long ago it came
 * and, for a locked message, its unlock cost.
 */
public class DefaultMessagesListAdapter extends AbstractMessagesListAdapter<DefaultMessagesListAdapter.MessageViewHolder> {

    private final Activity activity;
    /**
     * Shown as the sender on every row, whatever message the row holds.
     */
    private final String userName;

    public DefaultMessagesListAdapter(Activity activity, RealmResults<Message> messages, String userName) {
        super(messages);
        this.activity = activity;
        this.userName = userName;
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the activity and passes parent only for its layout params (attach false),
        // because the RecyclerView adds the row itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_messages_list, parent, false);
        return new MessageViewHolder(view);
    }

    @Override
    protected void bind(MessageViewHolder holder, Message message) {
        holder.sender.setText(userName);
        holder.caption.setText(getCaptionText(message));
        // A message without a date sets null, which clears any time text left behind by a recycled
        // row.
        holder.timeAgo.setText(message.getDate() != null ? DateUtil.timeAgo(message.getDate()) : null);
        // Visibility is set in both branches because holders are recycled. Without the GONE
        // branch, a row reused from a locked message would keep its cost.
        if (message.isLocked()) {
            holder.status.setVisibility(View.VISIBLE);
            // The cost fills the format placeholder of pay_coins.
            holder.status.setText(activity.getString(R.string.pay_coins, message.getCost()));
        } else {
            holder.status.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the caption unchanged unless it is empty and an asset is attached. With no asset, an
     * empty or null caption is returned as is.
     */
    private String getCaptionText(Message message) {
        String caption = message.getCaption();
        Asset asset = message.getAsset();
        if (StringUtils.isEmpty(caption) && asset != null) {
            if (asset.getType() == AssetType.VIDEO) {
                // Divides the duration by 1000, the milliseconds in one second, so a duration of
                // 90000 shows as 90.
                caption = activity.getString(R.string.media_video_no_message, asset.getDuration() / TimeUnit.SECONDS.toMillis(1));
            } else {
                // Every asset type other than VIDEO gets the photo text.
                caption = activity.getString(R.string.media_photo_no_message);
            }
        }
        return caption;
    }

    /**
     * Finds the four views once per inflated row, so that bind does no lookups.
     */
    static class MessageViewHolder extends RecyclerView.ViewHolder {
        final TextView sender;
        final TextView caption;
        final TextView timeAgo;
        final TextView status;

        MessageViewHolder(View itemView) {
            super(itemView);
            sender = (TextView) itemView.findViewById(R.id.message_sender);
            caption = (TextView) itemView.findViewById(R.id.message_caption);
            timeAgo = (TextView) itemView.findViewById(R.id.message_time_ago);
            status = (TextView) itemView.findViewById(R.id.message_status);
        }
    }
}
