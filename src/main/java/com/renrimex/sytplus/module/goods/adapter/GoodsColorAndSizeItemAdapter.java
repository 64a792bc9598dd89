/*
 * Supplies ColorAndSizeListModel entries to a list as GoodsColorAndSizeItemView rows. setDate
 * swaps in the caller's list and triggers a redraw; getCount, getItem and getView then read that
 * list by position. getView builds a new row on each call and fills it from the entry at that
 * position. An item's id is simply its position.
 */
package com.renrimex.sytplus.module.goods.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.renrimex.BaseApplication;
import com.renrimex.sytplus.module.goods.model.ColorAndSizeListModel;
import com.renrimex.sytplus.module.goods.view.GoodsColorAndSizeItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品颜色和尺码列表的适配器
 */

public class GoodsColorAndSizeItemAdapter extends BaseAdapter {

    List<ColorAndSizeListModel> colorAndSizeListModelList = new ArrayList<ColorAndSizeListModel>();

    //获取model数据
    public void setDate(List<ColorAndSizeListModel> list){
        // Stored by reference, so edits the caller later makes to this list appear after the next
        // notifyDataSetChanged.
        colorAndSizeListModelList=list;
        notifyDataSetChanged();
    }

    //求个数
    @Override
    public int getCount() {

        return colorAndSizeListModelList.size();
    }

    //调用view
    @Override
    public View getView(int position, View view, final ViewGroup parent) {
        GoodsColorAndSizeItemView goodsColorAndSizeItemView=new GoodsColorAndSizeItemView(BaseApplication.getApp(),null);
        goodsColorAndSizeItemView.setData(colorAndSizeListModelList.get(position));
        return goodsColorAndSizeItemView;
    }

    //返回位置
    @Override
    public long getItemId(int position) {
        return position;
    }

    //得到数据列表内容
    @Override
    public Object getItem(int position) {
        return colorAndSizeListModelList.get(position);
    }
}
