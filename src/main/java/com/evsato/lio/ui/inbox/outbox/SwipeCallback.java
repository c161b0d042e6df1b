/*
 * Swipe-to-delete for the outbox list. Swiping a row toward the start removes it from the adapter.
 * While the swipe runs, the row fades and slides while a red background with a delete icon is
 * drawn in the gap. The list, context, presenter and adapter are held weakly: setReferences stores
 * them once, the drawables are built from the context on the first swipe frame, and
 * clearReferences drops all of it.
 */
package com.evsato.lio.ui.inbox.outbox;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import com.evsato.lio.R;
import com.evsato.lio.ui.BasePresenter;

import java.lang.ref.WeakReference;

class SwipeCallback extends ItemTouchHelper.SimpleCallback {
    private WeakReference<RecyclerView> recyclerViewRef;
    private WeakReference<Context> contextRef;
    private WeakReference<OutboxAdapter> adapterRef;
    private WeakReference<BasePresenter> presenterRef;

    private Drawable deleteBackground;
    private int iconMargin;
    private Drawable deleteIcon;
    /**
     * Becomes true only once the drawables exist; clearReferences resets it.
     */
    private boolean initialized = false;
    /**
     * Set by clearView to drop the single onChildDraw call that follows it.
     */
    private boolean skipNextDraw = false;

    SwipeCallback(int dragDirs, int swipeDirs) {
        super(dragDirs, swipeDirs);
    }

    void setReferences(RecyclerView recyclerView, Context context, BasePresenter presenter, OutboxAdapter adapter) {
        // Each reference is only set while null, so a second call is ignored until clearReferences
        // has run.
        if (recyclerViewRef == null)  this.recyclerViewRef = new WeakReference<>(recyclerView);
        if (contextRef == null)  this.contextRef = new WeakReference<>(context);
        if (presenterRef == null)  this.presenterRef = new WeakReference<>(presenter);
        if (adapterRef == null)  this.adapterRef = new WeakReference<>(adapter);
    }

    private void initDrawables() {
        Context context = contextRef.get();
        // Without a context nothing is created and initialized stays false, so the next swipe
        // frame tries again.
        if (context != null) {
            deleteBackground = new ColorDrawable(Color.RED);
            deleteIcon = ContextCompat.getDrawable(context, R.drawable.ic_delete);
            iconMargin = (int) context.getResources().getDimension(R.dimen.ic_clean_margin);
            initialized = true;
        }
    }

    @Override public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // used for up and down movements
        return false;
    }

    @Override public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        OutboxAdapter adapter = adapterRef.get();
        if (adapter != null) {
            int position = viewHolder.getAdapterPosition();
            // The position is NO_POSITION while the row is detached from the adapter; that case
            // and rows with no item leave the adapter untouched.
            if (position != RecyclerView.NO_POSITION && adapter.getItem(position) != null) {
                adapter.removeItem(position);
            }
        }
    }

    @Override public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Replaces the directions given to the constructor: swipes count only toward START, and
        // UP/DOWN drag does nothing because onMove returns false and long-press drag is off.
        return makeMovementFlags(ItemTouchHelper.UP|ItemTouchHelper.DOWN, ItemTouchHelper.START);
    }

    @Override public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // Skips exactly one frame after clearView, leaving the row as clearView reset it.
        if (skipNextDraw) {
            skipNextDraw = false;
            return;
        }
        View itemView = viewHolder.itemView;
        // Drag and idle frames use the default translation; swipe frames are drawn here.
        if (actionState != ItemTouchHelper.ACTION_STATE_SWIPE) {
            getDefaultUIUtil().onDraw(c, recyclerView, itemView, dX, dY, actionState, isCurrentlyActive);
        } else {
            // Rows no longer in the adapter are not drawn.
            if (viewHolder.getAdapterPosition() != RecyclerView.NO_POSITION) drawSwipe(c, itemView, dX);
        }
    }

    private void drawSwipe(Canvas c, View itemView, float dX) {
        // The first swipe frame only builds the drawables and draws nothing for that frame.
        if (!initialized) {
            initDrawables();
        }
        else if (isSwipingRight(dX)) {
            // A rightward offset only moves and fades the row, with no background or icon.
            applySwipe(dX, itemView);
        }
        else {
            applySwipe(dX, itemView);
            // Background and icon both treat dX as a negative offset from the row's right edge.
            drawBackground(c, (int) dX, itemView);
            drawDeleteIcon(c, itemView, (int) dX);
        }
    }

    private boolean isSwipingRight(float dX) {
        return dX > 0;
    }

    private void drawDeleteIcon(Canvas c, View itemView, int dX) {
        int deleteIconMiddle = getCenterY(itemView);
        // Vertically centred: top 100 and bottom 300 give middle 200, and a 48-pixel icon spans
        // 176 to 224.
        int deleteIconTop = deleteIconMiddle - deleteIcon.getIntrinsicHeight() / 2;
        int deleteIconBottom = deleteIconMiddle + deleteIcon.getIntrinsicHeight() / 2;
        int deleteIconWidth = deleteIcon.getIntrinsicWidth();
        // With dX negative the icon starts inside the exposed strip: right 1080, dX -200 and
        // margin 16 give left 896.
        int deleteIconLeft = itemView.getRight() + dX + iconMargin;
        int deleteIconRight = deleteIconLeft + deleteIconWidth;
        deleteIcon.setBounds(deleteIconLeft, deleteIconTop, deleteIconRight, deleteIconBottom);
        deleteIcon.draw(c);
    }

    private int getCenterY(View itemView) {
        return (itemView.getBottom() + itemView.getTop()) / 2;
    }

    private void drawBackground(Canvas c, int dX, View itemView) {
        // Fills from right plus dX to the right edge, for example 880 to 1080 for dX -200.
        deleteBackground.setBounds(itemView.getRight() + dX, itemView.getTop(), itemView.getRight(), itemView.getBottom());
        deleteBackground.draw(c);
    }

    private void applySwipe(float dX, View itemView) {
        // Alpha falls linearly with distance: half the row width gives 0.5, the full width gives
        // 0.
        itemView.setAlpha(1 - (Math.abs(dX) / itemView.getWidth()));
        itemView.setTranslationX(dX);
    }

    @Override public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Alpha is restored here because applySwipe changed it.
        skipNextDraw = true;
        View itemView = viewHolder.itemView;
        getDefaultUIUtil().clearView(itemView);
        itemView.setAlpha(1);
    }

    @Override public boolean isLongPressDragEnabled() {
        // A drag can't start from a long press.
        return false;
    }

    @Override public boolean isItemViewSwipeEnabled() {
        return true;
    }

    void clearReferences() {
        // Resetting initialized makes drawSwipe rebuild the drawables from the context stored by
        // the next setReferences.
        initialized = false;
        // Each reference is cleared and nulled, so setReferences accepts new values afterwards.
        if (adapterRef != null) {
            adapterRef.clear();
            adapterRef = null;
        }
        if (contextRef != null) {
            contextRef.clear();
            contextRef = null;
        }
        if (recyclerViewRef != null) {
            recyclerViewRef.clear();
            recyclerViewRef = null;
        }
        if (presenterRef!= null) {
            presenterRef.clear();
            presenterRef = null;
        }
        deleteBackground = null;
        deleteIcon = null;
    }
}
