package com.renrimex.ui.control;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter over a List of T. Subclasses make a row view in createView and fill it in
 * bindView; a recycled view is only bound again. The list is kept by reference, so changes to it
 * show after notifyDataSetChanged.
 */
public abstract class AutoSizeListViewAdapter<T> extends BaseAdapter {
    private List<T> data;

    /**
     * Replaces the rows and refreshes the views; null shows no rows.
     */
    public void setData(List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        T item = getItem(position);
        View view = convertView != null ? convertView : createView(item);
        bindView(view, item);
        return view;
    }

    protected abstract View createView(T data);

    protected abstract void bindView(View view, T data);
}
