/*
 * A base list adapter for rows that can be swiped open to show command buttons. It binds each row
 * from subclass hooks that say whether the data is editable and which text or image commands it
 * gets. It keeps every bound row view so it can ask whether any row is open and close them all.
 * Row clicks, long clicks and command taps go through this adapter to its own listener. It also
 * gathers Rx subscriptions so they can be released together.
 */
package com.renrimex.sytplus.control.list;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class GpMiscListViewAdapter<T> extends GpListViewAdapter<T> implements GpMiscListViewItem.GpMiscListViewItemListener<T> {
    private GpMiscListViewAdapterListener<T> listener;
    private CompositeSubscription subscription;

    /**
     * Holds every row view that has been bound. The contains check keeps a recycled view from
     * being added twice, so isEditing and cancelEditing reach each live row once.
     */
    private List<GpMiscListViewItem<T>> itemViews = new ArrayList<>();

    /**
     * Returns true as soon as one tracked row reports that it is fully slid open.
     */
    boolean isEditing() {
        for (GpMiscListViewItem<T> item : itemViews) {
            if (item.isEditing()) return true;
        }
        return false;
    }

    void cancelEditing() {
        for (GpMiscListViewItem<T> item : itemViews) {
            if (item.isEditing()) item.cancelEditing();
        }
    }

    /**
     * The superclass gets the listener for its own callbacks, while this field keeps the narrower
     * type used to forward clicks and commands.
     */
    public void setListener(GpMiscListViewAdapterListener<T> listener) {
        super.setListener(listener);
        this.listener = listener;
    }

    @Override
    public GpMiscListViewAdapterListener<T> getListener() {
        return listener;
    }

    /**
     * The default makes rows non-editable, so no swipe and no buttons; subclasses override it per
     * data item.
     */
    protected boolean isEditable(T data) {
        return false;
    }

    protected String[] getCommands(T data) {
        return null;
    }

    protected Integer[] getCommandsInt(T data) {
        return null;
    }

    /**
     * Creates the composite lazily on the first add, so onUnsubscribe has nothing to do when no
     * subscription was ever added.
     */
    protected void addSubscription(Subscription subscription) {
        if (this.subscription == null) {
            this.subscription = new CompositeSubscription();
        }
        this.subscription.add(subscription);
    }


    public void onUnsubscribe() {
        if (subscription != null && subscription.hasSubscriptions()) {
            subscription.unsubscribe();
        }
    }

    @Override
    protected void bindView(T data, View view, int position) {
        bindMiscItemView(data, (GpMiscListViewItem<T>) view, position);
    }

    /**
     * The row is reset first so a recycled view does not keep the slide offset or buttons of the
     * row it showed before.
     */
    private void bindMiscItemView(T data, GpMiscListViewItem<T> view, int position) {
        view.reset();
        view.setEditable(isEditable(data));
        view.setListener(this);
        if (isEditable(data)) {

            // Text labels take precedence over image ids when both are given. An editable item
            // with neither gets no buttons.
            if (getCommands(data) != null) view.setEditButtons(getCommands(data), position);
            else if (getCommandsInt(data) != null)
                view.setEditButtons(getCommandsInt(data), position);
        }
        if (!itemViews.contains(view)) itemViews.add(view);
        view.setData(data, position);
        int itemSpace = itemSpace();
        if (data == getItem(0)) {
            view.setTopLineVisibility(false);
        } else if (itemSpace > 0) {
            view.setTopLineVisibility(false);
        } else {
            view.setTopLineVisibility(false);
        }
        // The last item, found by reference equality, gets no bottom padding and the others get
        // itemSpace dp. For example, itemSpace 10 gives 10dp between rows and none under the last
        // one.
        if (data == getItem(getCount() - 1)) {
            view.setContainerPadding(0, 0, 0, 0);
        } else {
            view.setContainerPadding(0, 0, 0, itemSpace);
        }
    }

    @Override
    protected abstract GpMiscListViewItem<T> createView(T data);

    protected int itemSpace() {
        return 0;
    }

    @Override
    protected abstract void loadData(int page);

    @Override
    public void onClick(T data) {
        if (listener != null) {
            listener.onClick(data);
        }
        // After forwarding, every visible row is rebound.
        notifyDataSetChanged();
    }

    @Override
    public void onLongClick(T data) {
        if (listener != null) {
            listener.onLongClick(data);
        }
        notifyDataSetChanged();
    }


    @Override
    public void onCmd(int cmdId, T data, int position) {
        // Open rows are closed only when a listener exists. The row position is not passed on.
        if (listener != null) {
            listener.onCmd(cmdId, data);
            cancelEditing();
        }
    }

    @Override
    public boolean canTouch(GpMiscListViewItem item) {
        // A touch on any row while one is open only closes the open rows. Returning false makes
        // the row drop that event.
        if (isEditing()) {
            cancelEditing();
            return false;
        }
        return true;
    }

    public interface GpMiscListViewAdapterListener<T> extends GpListViewAdapter.GpListViewAdapterListener {
        void onClick(T data);

        void onLongClick(T data);

        void onCmd(int id, T data);
    }

}
