/*
 * Plain BaseAdapter over a caller-supplied list of PriceTypeModel, drawing each entry as a
 * PriceTypeItemView that also receives its position.
 */
package com.renrimex.sytplus.module.contact.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.renrimex.BaseApplication;
import com.renrimex.sytplus.module.contact.model.PriceTypeModel;
import com.renrimex.sytplus.module.contact.view.PriceTypeItemView;

import java.util.ArrayList;
import java.util.List;

public class PriceTypeItemAdapter extends BaseAdapter {

    /**
     * The constructor replaces this default and keeps the caller's list by reference, so the list
     * passed in must not be null, and later changes to it show once the list view is told to
     * refresh.
     */
    private List<PriceTypeModel> priceTypeModelList=new ArrayList<>();

    public PriceTypeItemAdapter(List<PriceTypeModel> priceTypeModelList){
        this.priceTypeModelList=priceTypeModelList;
    }

    @Override
    public int getCount() {
        return priceTypeModelList.size();
    }

    @Override
    public Object getItem(int position) {
        return priceTypeModelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so an entry's id changes if it moves in the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view=convertView;
        // A recycled row from the list view is reused when offered; otherwise a new view is built
        // on the application context. The cast below assumes every recycled view came from this
        // adapter.
        if(view==null){
            view=new PriceTypeItemView(BaseApplication.getApp(),null);
        }
        PriceTypeItemView priceTypeItemView=(PriceTypeItemView)view;
        priceTypeItemView.setData(priceTypeModelList.get(position),position);
        return view;
    }
}
