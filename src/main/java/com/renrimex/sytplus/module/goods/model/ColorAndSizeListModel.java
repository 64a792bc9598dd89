package com.renrimex.sytplus.module.goods.model;

import com.renrimex.sytplus.common.CanCopyModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个颜色下的全部尺码库存行; built on the client by GoodsUtils.getColorAndSize.
 */
public class ColorAndSizeListModel extends CanCopyModel {

    public String colorName;
    public List<GoodsColorAndSizeModel> goodsColorAndSizeModelList = new ArrayList<>();
    public boolean isSelect; // 选中的颜色
    public boolean isIndex; // 第一个颜色
    public int quantityNum; // 整个颜色统一下单数

    /**
     * ItemSelectorListView shows items by toString.
     */
    @Override
    public String toString() {
        return colorName;
    }
}
