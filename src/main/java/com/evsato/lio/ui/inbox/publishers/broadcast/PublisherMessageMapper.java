/*
 * Turns one PublishersMessagesMetadata into a PublishersMessagesViewModel for a list cell. map
 * copies the user id and profile image when a user is present, formats the age from the message
 * date or else the metadata timestamp, and derives counts and caption flags. The private helpers
 * decide the caption text and caption states from the acknowledged, pending and caption values.
 * The Context is used only to load label strings.
 */
package com.evsato.lio.ui.inbox.publishers.broadcast;

import android.content.Context;

import com.evsato.lio.R;
import com.evsato.lio.domain.entities.Asset;
import com.evsato.lio.domain.entities.AssetType;
import com.evsato.lio.domain.entities.PublishersMessagesMetadata;
import com.evsato.lio.util.DateUtil;
import com.evsato.lio.util.StringUtils;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public class PublisherMessageMapper {

    private Context context;

    public PublisherMessageMapper(Context context) {
        this.context = context;
    }


    public PublishersMessagesViewModel map(PublishersMessagesMetadata model) {
        PublishersMessagesViewModel.Builder builder = new PublishersMessagesViewModel.Builder();
        // Without a user the id stays at the builder's default of 0.
        if (model.getUser() != null) {
            builder.setId(model.getUser().getId());
        }
        builder.setNote(model.getNote());
        if (model.getUser() != null && model.getUser().getProfileImage() != null) {
            builder.setProfileImageUrl(model.getUser().getProfileImage().getUrl());
        }

        // The message date is preferred; the metadata timestamp is used when the message or its
        // date is missing.
        if (model.getMessage() != null && model.getMessage().getDate() != null) {
            builder.setTimeAgo(DateUtil.timeAgo(new Date(model.getMessage().getDate().getTime())));
        } else {
            builder.setTimeAgo(DateUtil.timeAgo(new Date(model.getTimestamp())));
        }
        // For retryCount 3, hasRetries is true and count is "3"; retryCount 0 gives false and "0".
        builder.setHasRetries(model.getRetryCount() > 0);
        builder.setHasMessages(model.getTotalCount() > 0);
        builder.setCount(Integer.toString(model.getRetryCount()));

        builder.setCaptionText(getCaptionText(model));
        builder.setCaptionStatus(getCaptionStatus(model));
        builder.setHasNoCaption(hasNoCaption(model));
        builder.setAwaitingCaption(isAwaitingCaption(model));

        return builder.build();
    }

    /**
     * With no message the result is null. A reply always gets the reply-to text with the
     * publisher's username, ignoring any caption; otherwise an empty caption falls back to the
     * asset label.
     */
    private String getCaptionText(PublishersMessagesMetadata model) {
        String caption = null;
        if (model.getMessage() != null) {
            caption = model.getMessage().getCaption();

            if (model.getMessage().isReply()) {
                caption = context.getString(R.string.publisher_reply_to, model.getUser().getUsername());
            } else if (StringUtils.isEmpty(caption)) {
                Asset asset = model.getMessage().getAsset();
                caption = getAssetLabel(asset.getType(), asset);
            }
        }
        return caption;
    }

    private PublishersMessagesViewModel.CaptionStatus getCaptionStatus(PublishersMessagesMetadata model) {
        // NOT_READY unless the metadata is unacknowledged and pending and has a message with a
        // caption. In that case it is WITH_MESSAGES when totalCount > 0, otherwise NORMAL.
        return !model.isAcknowledged() && model.isPending() && model.getMessage() != null && !StringUtils.isEmpty(model.getMessage().getCaption()) ?
                (model.getTotalCount() > 0 ? PublishersMessagesViewModel.CaptionStatus.WITH_MESSAGES : PublishersMessagesViewModel.CaptionStatus.NORMAL)
                : PublishersMessagesViewModel.CaptionStatus.NOT_READY;
    }

    /**
     * True when acknowledged or not pending, which is the opposite of the first two conditions
     * getCaptionStatus needs.
     */
    private boolean hasNoCaption(PublishersMessagesMetadata model) {
        return model.isAcknowledged() || !model.isPending();
    }

    /**
     * False without a message; with one it is true when acknowledged or when the caption is empty.
     */
    private boolean isAwaitingCaption(PublishersMessagesMetadata model) {
        boolean ret = false;
        if (model.getMessage() != null) {
            String caption = model.getMessage().getCaption();
            if (model.isAcknowledged() || StringUtils.isEmpty(caption)) {
                ret = true;
            }
        }
        return ret;
    }

    private String getAssetLabel(AssetType type, Asset asset) {
        String label = null;
        // UNKNOWN shares the photo label with IMAGE; any other type leaves the label null.
        switch (type) {
            case UNKNOWN:
            case IMAGE:
                label = context.getString(R.string.media_photo_no_message);
                break;
            // The duration is divided by 1000 with long division, so 15999 gives 15.
            case VIDEO:
                // Duration is passed in seconds
                label = context.getString(R.string.media_video_no_message, asset.getDuration() / TimeUnit.SECONDS.toMillis(1));
                break;
        }
        return label;
    }
}
