/*
 * Fills an auto-sizing list with IconTextItem menu entries. createView makes a new
 * ExhibitionMenuItemView on the application context for each entry without using the item, and
 * bindView casts the view back and hands it the item through setData.
 */
package com.renrimex.sytplus.module.exhibition.adapter;

import android.view.View;

import com.renrimex.BaseApplication;
import com.renrimex.sytplus.module.exhibition.model.IconTextItem;
import com.renrimex.sytplus.module.exhibition.view.ExhibitionMenuItemView;
import com.renrimex.ui.control.AutoSizeListViewAdapter;

public class ExhibitionMenuAdapter extends AutoSizeListViewAdapter<IconTextItem> {

    public ExhibitionMenuAdapter() {
        super();
    }

    @Override
    protected View createView(IconTextItem recordModel) {
        ExhibitionMenuItemView v = new ExhibitionMenuItemView(BaseApplication.getApp(), null);
        return v;
    }

    @Override
    protected void bindView(View view, IconTextItem model) {
       ((ExhibitionMenuItemView)view).setData(model);
    }

}
