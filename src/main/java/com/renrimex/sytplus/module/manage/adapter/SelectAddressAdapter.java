/*
 * Supplies a fixed six-element string list to every page it is asked for. Each item view reports
 * checkbox changes, which are forwarded to the outer listener when one is set. The nested
 * interface mirrors the item view's listener, so callers do not need the view class.
 */
package com.renrimex.sytplus.module.manage.adapter;

import com.renrimex.BaseApplication;
import com.renrimex.sytplus.control.list.GpMiscListViewAdapter;
import com.renrimex.sytplus.control.list.GpMiscListViewItem;
import com.renrimex.sytplus.module.manage.view.SelectAddressItemView;
import com.renrimex.utils.UIUtil;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 收货地址
 */
public class SelectAddressAdapter extends GpMiscListViewAdapter<String> {
    private SelectAddressListener addressListener;

    public SelectAddressListener getAddressListener() {
        return addressListener;
    }

    public void setAddressListener(SelectAddressListener addressListener) {
        this.addressListener = addressListener;
    }

    @Override
    protected void loadData(int pageIndex) {
        // The same list is returned for any pageIndex, and a new copy is built on each call.
        onLoadData(pageIndex,new ArrayList<>(Arrays.asList("喝","你","大","爷","的","酒")));
    }

    @Override
    protected GpMiscListViewItem<String> createView(String s) {
        SelectAddressItemView view = new SelectAddressItemView(BaseApplication.getApp(), null);
        view.setBottomLineHeight(UIUtil.dp2px(10));
        view.setAddressListener(new SelectAddressItemView.SelectAddressListener() {
            @Override
            public void onCbClick(String s, boolean check) {
               // With no listener set, checkbox changes are dropped silently.
               if (addressListener!=null){
                   addressListener.onCbClick(s,check);
               }
            }
        });
        return view;
    }

    public interface SelectAddressListener {
        void onCbClick(String s, boolean check);
    }
}
