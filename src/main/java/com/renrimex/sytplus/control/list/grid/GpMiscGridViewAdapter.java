/*
 * Extends the paging adapter for items drawn as GpMiscGridViewItem views. It adds optional edit
 * buttons, spacing between items, click and long-click forwarding, and a CompositeSubscription,
 * created on first use, for subclasses' Rx work. Each bound item is reset, given this adapter as
 * its listener, filled with data and padded. Clicks from an item go to the typed listener, and
 * then the grid is redrawn.
 */
package com.renrimex.sytplus.control.list.grid;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import rx.subscriptions.CompositeSubscription;
import rx.Subscription;

/**
 * GpMiscGridViewAdapter
 */
public abstract class GpMiscGridViewAdapter<T> extends GpGridViewAdapter<T> implements GpMiscGridViewItem.GpMiscGridViewItemListener<T> {
    private CompositeSubscription subscription;
    private List<GpMiscGridViewItem<T>> itemViews = new ArrayList<GpMiscGridViewItem<T>>();
    private GpMiscGridViewAdapterListener<T> listener;

    /**
     * Passing the listener to super as well lets the base class deliver onRefresh and onLoadEnd to
     * it.
     */
    public void setListener(GpMiscGridViewAdapterListener<T> listener) {
        super.setListener(listener);

        this.listener = listener;
    }

    @Override
    public GpMiscGridViewAdapterListener<T> getListener() {
        return listener;
    }

    protected boolean isEditable(T data) {
        return false;
    }

    protected String[] getCommands(T data) {
        return null;
    }

    protected void addSubscription(Subscription newSubscription) {
        if (subscription == null) {
            subscription = new CompositeSubscription();
        }
        subscription.add(newSubscription);
    }

    protected void onUnsubscribe() {
        if (subscription != null) {
            // The composite is unsubscribed only when something has been added to it.
            if (subscription.hasSubscriptions()) {
                subscription.unsubscribe();
            }
        }
    }

    @Override
    protected void bindView(T data, View view, int position) {
        // The cast holds because createView in this class must return a GpMiscGridViewItem.
        bindMiscItemView(data, (GpMiscGridViewItem<T>) view, position);
    }

    private void bindMiscItemView(T data, GpMiscGridViewItem<T> itemView, int position) {
        // Resetting first clears any state that a recycled view kept from the item it showed
        // before.
        itemView.reset();

        itemView.setEditable(isEditable(data));
        itemView.setListener(this);
        // Commands are requested only for editable items, so getCommands may return null for the
        // others.
        if (isEditable(data)) {
            itemView.setEditButtons(getCommands(data), position);
        }

        // Each distinct view instance is recorded once, so recycled views are not added again.
        if (!itemViews.contains(itemView)) {
            itemViews.add(itemView);
        }

        itemView.setData(data, position);

        int itemSpace = itemSpace();
        //top
        if (data == getItem(0)) {
            itemView.setTopLineVisibility(false);
        } else if (itemSpace > 0) {
            itemView.setTopLineVisibility(false);
        } else {
            itemView.setTopLineVisibility(false);
        }
        //bottom
        if (data != getItem(getCount() - 1)) {
            itemView.setContainerPadding(0, 0, 0, itemSpace);
        } else {
            itemView.setContainerPadding(0, 0, 0, 0);
        }
    }

    protected int itemSpace() {
        return 0;
    }

    @Override
    public void onClick(T data) {
        if (listener != null) {
            listener.onClick(data);
        }
        // The grid is redrawn after forwarding so that any data changes made by the listener are
        // shown.
        notifyDataSetChanged();
    }

    @Override
    public void onLongClick(T data) {
        if (listener != null) {
            listener.onLongClick(data);
        }
        notifyDataSetChanged();
    }

    protected abstract GpMiscGridViewItem<T> createView(T data);

    protected abstract void loadData(int pageIndex);

    public interface GpMiscGridViewAdapterListener<T1> extends GpGridViewAdapterListener {
        void onClick(T1 data);

        void onLongClick(T1 data);
    }
}
