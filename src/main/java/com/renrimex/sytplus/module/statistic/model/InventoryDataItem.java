package com.renrimex.sytplus.module.statistic.model;

import com.renrimex.sytplus.common.CanCopyModel;

/**
 * 单据类型筛选的一项: type is the bill_type sent to the list (-1 = 全部), name the label shown.
 */
public class InventoryDataItem extends CanCopyModel {
    public int type;
    public String name;

    public InventoryDataItem(int type, String name) {
        this.type = type;
        this.name = name;
    }

    /**
     * ItemSelectorView shows items by toString.
     */
    @Override
    public String toString() {
        return name;
    }
}
