/*
 * Feeds a RecyclerView with one row per PageItem, showing the item's user name, last name and
 * avatar, and forwards row taps to a ClickListener. The item list lives here and changes only
 * through clear and addItems. Neither of those notifies the RecyclerView, so callers must call
 * notifyDataSetChanged afterwards. Each ViewHolder binds its views on creation and resets every
 * view whenever it is reused for another position.
 */
package com.evsato.lio.ui.accountprofile.following;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.evsato.lio.R;
import com.evsato.lio.domain.entities.Asset;
import com.evsato.lio.domain.entities.PageItem;
import com.evsato.lio.domain.entities.User;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

class FollowingAdapter extends RecyclerView.Adapter {

    /**
     * Backing list: its size is the item count, and adapter positions index it directly.
     */
    private final List<PageItem> items = new ArrayList<>();

    /**
     * Read when a row is tapped, not when it is bound, so it must be set before the user taps a
     * row.
     */
    private ClickListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every row uses the same holder type, so the cast ignores viewType.
        bindItem((ViewHolder) holder, position);
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_following, parent, false);
        return new ViewHolder(itemView);
    }

    public void bindItem(ViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void clear() {
        items.clear();
    }

    /**
     * Appends to the current items rather than replacing them.
     */
    void addItems(Collection<PageItem> items) {
        this.items.addAll(items);
    }

    void setClickListener(ClickListener listener) {
        this.listener = listener;
    }

    interface ClickListener {
        void onUserClick(User user);
    }

    /**
     * Not static, so row taps can reach the adapter's listener field.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.recommendation_card_profile_image)
        SimpleDraweeView userImageView;
        @BindView(R.id.recommendation_card_username)
        TextView username;
        @BindView(R.id.recommendation_card_name)
        TextView description;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(PageItem item) {
            User user = item.getUser();
            // Each bind installs a listener capturing this row's user, so a recycled holder never
            // reports the user it showed before.
            itemView.setOnClickListener(userClickChecker -> listener.onUserClick(user));
            bindUsername(user);
            bindDescription(user);
            bindAvatar(user);
        }

        private void bindUsername(User user) {
            username.setText(user.getUsername());
        }

        private void bindDescription(User user) {
            // The else branch matters because holders are recycled: without GONE, a row with no
            // last name would keep the previous user's text and visibility.
            if (user.getLastName() != null && !user.getLastName().isEmpty()) {
                description.setVisibility(View.VISIBLE);
                description.setText(user.getLastName());
            } else {
                description.setVisibility(View.GONE);
            }
        }

        private void bindAvatar(User user) {
            Asset asset = user.getProfileImage();
            // Starts empty so a missing asset falls into the placeholder branch; for example, a
            // null asset leaves "" and the placeholder drawable is requested instead.
            String thumbUrl = "";
            ImageRequestBuilder requestBuilder;
            if (asset != null) {
                thumbUrl = asset.getThumbUrl();
            }
            if (thumbUrl != null && !thumbUrl.isEmpty()) {
                requestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(thumbUrl));
            } else {
                requestBuilder = ImageRequestBuilder.newBuilderWithResourceId(R.drawable.user_avatar_placeholder);
            }
            if (requestBuilder != null) {
                // The placeholder shows while loading and the failure image if the URI cannot
                // load, so each row ends with some avatar.
                userImageView.getHierarchy().setPlaceholderImage(R.drawable.user_avatar_placeholder);
                userImageView.getHierarchy().setFailureImage(R.drawable.user_avatar_placeholder);
                // The request is built only to obtain its source URI, which the view then loads.
                userImageView.setImageURI(requestBuilder.build().getSourceUri());
            }
        }
    }
}
