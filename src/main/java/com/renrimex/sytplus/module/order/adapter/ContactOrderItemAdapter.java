/*
 * Feeds a list of strings to ContactOrderItemView rows; createView ignores its item, and bindView
 * passes each string to the row.
 */
package com.renrimex.sytplus.module.order.adapter;

import android.view.View;

import com.renrimex.BaseApplication;
import com.renrimex.sytplus.module.order.view.ContactOrderItemView;
import com.renrimex.ui.control.AutoSizeListViewAdapter;

/**
 * 联系人
 */

public class ContactOrderItemAdapter extends AutoSizeListViewAdapter<String>{
    @Override
    protected View createView(String s) {
        return new ContactOrderItemView(BaseApplication.getApp(), null);
    }

    @Override
    protected void bindView(View view, String data) {
        String  mLook = data;


        ((ContactOrderItemView) view).setData(mLook);
    }
}
