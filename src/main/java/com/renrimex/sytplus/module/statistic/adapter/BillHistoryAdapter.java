/*
 * Serves BillHistoryListItem rows as BillHistoryItem views and creates a view only when the
 * ListView has none to recycle.
 */
package com.renrimex.sytplus.module.statistic.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.renrimex.BaseApplication;
import com.renrimex.sytplus.module.statistic.model.BillHistoryListItem;
import com.renrimex.sytplus.module.statistic.view.BillHistoryItem;

import java.util.List;

/**
 * 结算历史列表. The caller's list backs the adapter: it appends rows and calls
 * notifyDataSetChanged.
 */
public class BillHistoryAdapter extends BaseAdapter {

    private final List<BillHistoryListItem> list;

    public BillHistoryAdapter(List<BillHistoryListItem> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getItem and getView are never asked for a position.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when rows are inserted before others.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast assumes that recycled views come only from this adapter.
        BillHistoryItem view = (BillHistoryItem) convertView;
        if (view == null) {
            // Built with the application context and no attributes rather than from parent.
            view = new BillHistoryItem(BaseApplication.getApp(), null);
        }
        view.setData(list.get(position));
        return view;
    }
}
