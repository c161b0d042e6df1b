/*
 * Lists transaction pages from a Realm collection in a RecyclerView. Each row inflates
 * item_transaction. Binding reads the PageItem at the row's position and writes its transaction's
 * status, price and confirmation time into the holder's text views.
 */
package com.evsato.lio.ui.settings.transaction;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evsato.lio.R;
import com.evsato.lio.domain.entities.PageItem;
import com.evsato.lio.domain.entities.Transaction;
import com.evsato.lio.util.DateUtil;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

import org.greenrobot.eventbus.EventBus;

public class TransactionAdapter extends RealmRecyclerViewAdapter<PageItem, TransactionAdapter.TransactionViewHolder>{

    private final Activity activity;
    private final EventBus eventBus;

    @Override
    public void onBindViewHolder(TransactionViewHolder holder, int position) {
        bindTransaction(holder, position);
    }

    @Override
    public TransactionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public TransactionAdapter(Activity activity, OrderedRealmCollection<PageItem> data, EventBus eventBus) {
        // Passing true turns on the base adapter's automatic updates, so changes to the Realm
        // collection refresh the rows without explicit calls.
        super(activity, data, true);

        this.activity = activity;
        this.eventBus = eventBus;
    }

    public TransactionViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; passing parent
        // still applies its layout params.
        final View view = LayoutInflater.from(parent.getContext())
                                        .inflate(R.layout.item_transaction, parent, false);

        return new TransactionViewHolder(view);
    }

    public void bindTransaction(TransactionViewHolder holder, int position) {

        // getData() is the live Realm collection and position must be within its size; binding
        // expects each PageItem to carry a Transaction.
        final PageItem aPage = getData().get(position);
        final Transaction transaction = aPage.getTransaction();
        // The holder keeps the Transaction it currently shows; this is replaced every time the row
        // is rebound.
        holder.transaction = transaction;

        holder.transactionDesc.setText(transaction.getStatus());
        // The price is shown as plain number text, for example 15 becomes "15".
        holder.transactionCredits.setText(String.valueOf(transaction.getPrice()));
        holder.transactionDate.setText(DateUtil.formatTimestamp(transaction.getConfirmedAt()));
    }

    /**
     * Binds its three text views with ButterKnife in the constructor, so they are set before
     * onBindViewHolder uses them.
     */
    public class TransactionViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.transaction_description)
        TextView transactionDesc;

        @BindView(R.id.transaction_date)
        TextView transactionDate;

        @BindView(R.id.transaction_credits)
        TextView transactionCredits;

        Transaction transaction;


        public TransactionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
