// Stand-in for RealmRecyclerViewAdapter of Realm's adapters library (realm-android-adapters 1.x; Realm
// itself can't run here): a RecyclerView adapter over a Realm collection that redraws itself after
// each committed write while it is attached.
package io.realm;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

public abstract class RealmRecyclerViewAdapter<T extends RealmModel, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected final LayoutInflater inflater;
    protected final Context context;
    private final boolean hasAutoUpdates;
    private final RealmChangeListener<RealmResults<T>> listener;
    private OrderedRealmCollection<T> adapterData;
    private boolean attached;

    public RealmRecyclerViewAdapter(Context context, OrderedRealmCollection<T> data, boolean autoUpdate) {
        if (context == null) {
            throw new IllegalArgumentException("Context can not be null");
        }
        this.context = context;
        this.adapterData = data;
        this.inflater = LayoutInflater.from(context);
        this.hasAutoUpdates = autoUpdate;
        this.listener = hasAutoUpdates ? new RealmChangeListener<RealmResults<T>>() {
            @Override
            public void onChange(RealmResults<T> results) {
                notifyDataSetChanged();
            }
        } : null;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        attached = true;
        // Only RealmResults get the listener here; Realm's adapter also follows changes of a
        // RealmList, which this stub leaves without updates.
        if (hasAutoUpdates && adapterData instanceof RealmResults) {
            ((RealmResults<T>) adapterData).addChangeListener(listener);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        attached = false;
        if (hasAutoUpdates && adapterData instanceof RealmResults) {
            ((RealmResults<T>) adapterData).removeChangeListener(listener);
        }
    }

    @Override
    public int getItemCount() {
        return adapterData == null ? 0 : adapterData.size();
    }

    public OrderedRealmCollection<T> getData() {
        return adapterData;
    }

    /**
     * Shows another collection; while attached, the change listener moves to it.
     */
    public void updateData(OrderedRealmCollection<T> data) {
        if (hasAutoUpdates && adapterData instanceof RealmResults) {
            ((RealmResults<T>) adapterData).removeChangeListener(listener);
        }
        if (hasAutoUpdates && attached && data instanceof RealmResults) {
            ((RealmResults<T>) data).addChangeListener(listener);
        }
        this.adapterData = data;
        notifyDataSetChanged();
    }
}
