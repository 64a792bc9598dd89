/*
 * Holds one menu entry: a label and an int icon resource id, both set only in the constructor.
 */
package com.renrimex.sytplus.module.distribution.model;

/**
 * 分销中心菜单的一格：名称和本地图标。
 */
public class DistributionMenuModel {
    private String name;
    private int picRes;

    public DistributionMenuModel(String name, int picRes) {
        this.name = name;
        this.picRes = picRes;
    }

    public String getName() {
        return name;
    }

    public int getPicRes() {
        return picRes;
    }
}
