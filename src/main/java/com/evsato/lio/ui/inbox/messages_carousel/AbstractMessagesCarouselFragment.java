/*
 * Fragment base for a pager of one publisher's messages. onViewCreated finds the pager and asks
 * the subclass's presenter to load messages for the user id in the arguments; the presenter
 * answers through showMessages, which swaps in a new adapter, or through the progress and close
 * calls. Subclasses supply the presenter and the recipient type, and arguments built with
 * createArguments carry the keys read here.
 */
package com.evsato.lio.ui.inbox.messages_carousel;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.view.View;

import com.evsato.lio.R;
import com.evsato.lio.domain.entities.AssetType;
import com.evsato.lio.domain.entities.Message;
import com.evsato.lio.domain.entities.MessageRecipientType;
import com.evsato.lio.ui.BaseFragment;
import com.evsato.lio.ui.BasePresenter;
import com.evsato.lio.ui.common.behaviours.WaitingBehaviour;
import com.evsato.lio.ui.inbox.message.image.ViewImageMessageFragment;
import com.evsato.lio.ui.inbox.message.video.ViewVideoMessageFragment;

import java.util.List;

/**
 * Base screen of a carousel: a pager with one message screen per message of one publisher, an
 * image or a video screen by the message's asset. The pager tells each page when it becomes the
 * one shown.
 */
public abstract class AbstractMessagesCarouselFragment extends BaseFragment implements MessagesCarouselView {

    public static final String TAG = AbstractMessagesCarouselFragment.class.getName();
    /**
     * Written by createArguments; only KEY_USER_ID is read in this class.
     */
    protected static final String KEY_USER_ID = "userId";
    protected static final String KEY_USER_NAME = "userName";

    /**
     * Set by AbstractMessagesCarouselFragment_MembersInjector and null until that injection has
     * run.
     */
    WaitingBehaviour waitingBehaviour;

    private ViewPager viewPager;

    protected abstract AbstractMessagesCarouselPresenter getCarouselPresenter();

    /**
     * The list the messages come from, handed to each message screen.
     */
    protected abstract MessageRecipientType getRecipientType();

    protected static Bundle createArguments(long userId, String userName) {
        Bundle args = new Bundle();
        args.putLong(KEY_USER_ID, userId);
        args.putString(KEY_USER_NAME, userName);
        return args;
    }

    /**
     * Hands the subclass's carousel presenter to BaseFragment.
     */
    @Override protected BasePresenter getPresenter() {
        return getCarouselPresenter();
    }

    @Override protected int getLayoutResId() {
        return R.layout.fragment_messages_carousel;
    }

    @Override protected void configureActionBar(ActionBar actionBar) {
        actionBar.hide();
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager = (ViewPager) view.findViewById(R.id.messages_pager);
        // Runs only after the pager is found, since the presenter may call showMessages at once
        // when messages are already stored; arguments without a user id give 0.
        getCarouselPresenter().loadMessages(getArguments().getLong(KEY_USER_ID));
    }

    @Override public void showMessages(List<Message> messages, int position) {
        // A new adapter drops the pages already built, which is why the presenter calls this only
        // when the ordered set of message keys changed.
        viewPager.setAdapter(new MessagesPagerAdapter(getChildFragmentManager(), messages, getRecipientType()));
        // The presenter passes the first unviewed message, or 0 when all are viewed.
        viewPager.setCurrentItem(position);
    }

    @Override public void close() {
        // Skips popBackStack once the fragment is no longer added, when getFragmentManager can be
        // null.
        if (isAdded()) {
            getFragmentManager().popBackStack();
        }
    }

    @Override public void showProgress() {
        waitingBehaviour.showProgress();
    }

    @Override public void hideProgress() {
        waitingBehaviour.hideProgress();
    }

    /**
     * FragmentStatePagerAdapter keeps fragments only for pages near the current one and saves the
     * state of the others.
     */
    private static class MessagesPagerAdapter extends FragmentStatePagerAdapter {
        private final List<Message> messages;
        /**
         * The list the carousel shows, passed to each page alongside the message's own recipient
         * type.
         */
        private final MessageRecipientType listType;

        MessagesPagerAdapter(FragmentManager fragmentManager, List<Message> messages, MessageRecipientType listType) {
            super(fragmentManager);
            this.messages = messages;
            this.listType = listType;
        }

        @Override public Fragment getItem(int position) {
            Message message = messages.get(position);
            // A message with no asset, or an asset of any type but VIDEO, gets the image screen.
            if (message.getAsset() != null && message.getAsset().getType() == AssetType.VIDEO) {
                return ViewVideoMessageFragment.newInstance(message.getMessageKey(), listType, message.getRecipientType());
            }
            return ViewImageMessageFragment.newInstance(message.getMessageKey(), listType, message.getRecipientType());
        }

        @Override public int getCount() {
            // The presenter hands over a copy of its results, so this count stays fixed for the
            // adapter's life.
            return messages.size();
        }
    }
}
