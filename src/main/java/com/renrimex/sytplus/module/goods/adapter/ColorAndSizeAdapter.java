/*
 * Feeds a list of SizeModel entries to ColorAndSizeItemView rows, and passes each row the shared
 * manageType value as well. setDate replaces the list and the type together, then tells the list
 * to redraw. getView reuses a recycled row when one is given and creates a new row otherwise.
 */
package com.renrimex.sytplus.module.goods.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.renrimex.BaseApplication;
import com.renrimex.sytplus.module.goods.view.ColorAndSizeItemView;
import com.renrimex.sytplus.module.manage.model.SizeModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 颜色和尺码的适配器
 */

public class ColorAndSizeAdapter extends BaseAdapter {

    //列表数据
    List<SizeModel> sizeModelList = new ArrayList<SizeModel>();

    int manageType;

    //录入数据
    public void setDate(List<SizeModel> list, int ct){
        manageType=ct;
        // The caller's list is stored, not copied, so later changes to it show up in getCount and
        // getView.
        sizeModelList=list;
        notifyDataSetChanged();
    }

    //求数量
    @Override
    public int getCount() {
        return sizeModelList.size();
    }

    //调用view
    @Override
    public View getView(int position, View view, final ViewGroup parent) {
        // A recycled row is cast to ColorAndSizeItemView, so this adapter must only ever receive
        // its own rows back.
        ColorAndSizeItemView colorAndSizeItemView=(ColorAndSizeItemView) view;
        if (colorAndSizeItemView==null){
            colorAndSizeItemView=new ColorAndSizeItemView(BaseApplication.getApp(),null);
        }
        colorAndSizeItemView.setData(sizeModelList.get(position),manageType);
        return colorAndSizeItemView;
    }

    //返回位置
    @Override
    public long getItemId(int position) {
        return position;
    }

    //得到数据列表内容
    @Override
    public Object getItem(int position) {
        return sizeModelList.get(position);
    }

}
