/*
 * Base RecyclerView adapter that shows PageItem users from a Realm collection as recommendation
 * cards. bindItem fills each card and uses the subclass hook isFollowing to choose between a
 * follow button and a subscribed icon. A follow tap puts the card into a loading state and hands
 * the user to the followUser hook. Row clicks reach the OnItemClickListener through one shared
 * handler, which reads the user from the row's tag that bindItem sets on every bind.
 */
package com.evsato.lio.ui.discover;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evsato.lio.R;
import com.evsato.lio.domain.entities.Asset;
import com.evsato.lio.domain.entities.PageItem;
import com.evsato.lio.domain.entities.User;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

public abstract class AbstractDiscoverAdapter extends RealmRecyclerViewAdapter {

    /**
     * Read when holders are created and on every row click, so it must be set before the list
     * first creates holders if rows are to be clickable.
     */
    OnItemClickListener onItemClickListener;

    /**
     * Shared by all rows. The user comes from the view's tag rather than a captured variable, so a
     * recycled row reports whichever user was bound to it last.
     */
    private View.OnClickListener itemClickHandler = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (onItemClickListener != null) {
                User user = (User) view.getTag();
                if (user != null) {
                    onItemClickListener.onItemClick(user);
                }
            }
        }
    };

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        ViewHolder holder = (ViewHolder)viewHolder;
        // Holders come from createItemViewHolder, so this cast holds for views that this adapter
        // created.
        bindItem(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createItemViewHolder(viewGroup, i);
    }

    protected abstract boolean isFollowing(User user);

    protected abstract void followUser(User user);

    protected AbstractDiscoverAdapter(Activity context, OrderedRealmCollection<PageItem> data) {
        // Passing true asks the Realm adapter to refresh automatically when the collection
        // changes.
        super(context, data, true);
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_recommendation, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        attachClickListener(viewHolder);
        return viewHolder;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private void attachClickListener(ViewHolder viewHolder) {
        // Rows created while no listener is set get no click handler, and setting a listener later
        // does not add one to them.
        if (onItemClickListener != null) {
            viewHolder.itemView.setOnClickListener(itemClickHandler);
        }
    }

    public void bindItem(ViewHolder holder, int position) {
        // The collection is raw in this class, so each item is cast; an entry that is not a
        // PageItem would throw ClassCastException.
        PageItem item = (PageItem) getData().get(position);
        User user = item.getUser();
        holder.user = user;
        bindUserImage(holder, user);
        String username = user.getUsername();
        holder.username.setText(username);
        // itemClickHandler reads this tag when the row is clicked.
        holder.itemView.setTag(user);
        // The description line shows the user's last name.
        bindDescription(holder, user.getLastName());
        boolean isFollowing = isFollowing(user);
        // Resets any progress left over from an earlier follow tap on a recycled row.
        holder.followingProgress.setVisibility(View.GONE);
        if (isFollowing) {
            showSubscribedState(holder);
        } else {
            showFollowState(holder);
        }
    }

    private void showSubscribedState(ViewHolder holder) {
        // The button is disabled as well as hidden, so it cannot take taps while the subscribed
        // icon shows.
        holder.followingButton.setEnabled(false);
        holder.followingButton.setVisibility(View.GONE);
        holder.subscribedIcon.setVisibility(View.VISIBLE);
    }

    private void showFollowState(ViewHolder holder) {
        holder.followingButton.setVisibility(View.VISIBLE);
        holder.followingButton.setEnabled(true);
        holder.subscribedIcon.setVisibility(View.GONE);
    }

    private void bindDescription(ViewHolder holder, String description) {
        if (description != null && !description.isEmpty()) {
            holder.description.setVisibility(View.VISIBLE);
            holder.description.setText(description);
        } else {
            holder.description.setVisibility(View.GONE);
        }
    }

    private void bindUserImage(ViewHolder holder, User user) {
        Asset asset = user.getProfileImage();
        // Without an asset, the view is given an empty URL instead of keeping the previous row's
        // image URL.
        String url = "";
        if (asset != null) {
            url = asset.getUrl();
        }
        holder.userImageView.setImageURI(url);
    }

    public interface OnItemClickListener {
        void onItemClick(User user);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.recommendation_card_username)
        TextView username;

        @BindView(R.id.recommendation_card_name)
        TextView description;

        @BindView(R.id.recommendation_card_profile_image)
        SimpleDraweeView userImageView;

        @BindView(R.id.recommendation_card_following)
        ImageView followingButton;

        @BindView(R.id.recommendation_card_progress)
        ProgressBar followingProgress;

        @BindView(R.id.recommendation_card_subscribed)
        ImageView subscribedIcon;

        /**
         * Set on every bind, so a follow click sends the user currently shown in this row.
         */
        User user;

        @OnClick(R.id.recommendation_card_following)
        void onFollowClick() {
            // The button becomes INVISIBLE rather than GONE, so the layout keeps its space while
            // progress shows. The normal state returns only when the row is bound again.
            followingButton.setEnabled(false);
            followingProgress.setVisibility(View.VISIBLE);
            followingButton.setVisibility(View.INVISIBLE);
            followUser(user);
        }

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the annotated fields and attaches the follow click handler.
            ButterKnife.bind(this, itemView);
        }
    }
}
