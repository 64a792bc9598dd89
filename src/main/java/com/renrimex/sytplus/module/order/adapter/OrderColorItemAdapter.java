/*
 * Backs a list of colors with OrderColorItemView rows, reusing recycled rows and passing each one
 * its model, its position and the model's isIndex flag.
 */
package com.renrimex.sytplus.module.order.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.renrimex.sytplus.module.goods.model.ColorAndSizeListModel;
import com.renrimex.sytplus.module.order.view.OrderColorItemView;

import java.util.List;

/**
 * 开单页商品编辑的颜色列表：每行一个颜色，选中的标红。
 * The caller's list is kept, so notifyDataSetChanged shows its current selection.
 */
public class OrderColorItemAdapter extends BaseAdapter {

    private final Context context;
    private final List<ColorAndSizeListModel> list;

    public OrderColorItemAdapter(Context context, List<ColorAndSizeListModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is cast back, which holds as long as this adapter is the only producer
        // of rows for the list.
        OrderColorItemView view = (OrderColorItemView) convertView;
        if (view == null) {
            view = new OrderColorItemView(context, null);
        }
        ColorAndSizeListModel model = list.get(position);
        // Selection lives in each model's isIndex field, not in the adapter.
        view.setData(model, position, model.isIndex);
        return view;
    }
}
