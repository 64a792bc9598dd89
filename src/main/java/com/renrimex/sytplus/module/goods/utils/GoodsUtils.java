package com.renrimex.sytplus.module.goods.utils;

import com.renrimex.sytplus.module.goods.model.ColorAndSizeListModel;
import com.renrimex.sytplus.module.goods.model.GoodsColorAndSizeModel;
import com.renrimex.sytplus.module.order.model.ShowOrderListModel;
import com.renrimex.sytplus.utils.BeanCloneUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品颜色尺码的分组与数量统计。
 */
public class GoodsUtils {

    /**
     * 把商品的库存行按颜色分组（按出现顺序）。The size entries are the csList objects themselves, so
     * counts entered on them stay on the goods' csList; the units are copied onto every entry.
     * A null csList gives an empty list.
     */
    public static List<ColorAndSizeListModel> getColorAndSize(List<GoodsColorAndSizeModel> csList, String firstUnit, String secondUnit, int unitNum) {
        Map<String, ColorAndSizeListModel> groups = new LinkedHashMap<>();
        if (csList != null) {
            for (GoodsColorAndSizeModel model : csList) {
                model.firstUnit = firstUnit;
                model.secondUnit = secondUnit;
                model.unitNum = unitNum;
                String key = model.color_id != null ? model.color_id : String.valueOf(model.color_name);
                ColorAndSizeListModel group = groups.get(key);
                if (group == null) {
                    group = new ColorAndSizeListModel();
                    group.colorName = model.color_name;
                    groups.put(key, group);
                }
                group.goodsColorAndSizeModelList.add(model);
            }
        }
        return new ArrayList<>(groups.values());
    }

    /**
     * 是否已填数量: true when any size has a non-zero count.
     */
    public static boolean updateGoodsSelectFlag(List<ColorAndSizeListModel> list) {
        if (list == null) return false;
        for (ColorAndSizeListModel group : list) {
            for (GoodsColorAndSizeModel model : group.goodsColorAndSizeModelList) {
                if (model.singleAddCount != 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 商品件数: the sum of singleAddCount over every colour and size.
     */
    public static int updateGoodsNum(List<ColorAndSizeListModel> list) {
        int num = 0;
        if (list == null) return num;
        for (ColorAndSizeListModel group : list) {
            for (GoodsColorAndSizeModel model : group.goodsColorAndSizeModelList) {
                num += model.singleAddCount;
            }
        }
        return num;
    }

    /**
     * 把订单的规格行按商品（id）分组。Each returned row is a copy of the goods' first line, carrying
     * all its lines in goodsItems. orderType is the display code: for an order still awaiting
     * shipment (0, 4) the real count starts at the ordered count. realNum (the read-only 实发) is
     * set from realNumber.
     */
    public static List<ShowOrderListModel> getOrderSize(List<ShowOrderListModel> itemList, int orderType) {
        Map<String, ShowOrderListModel> groups = new LinkedHashMap<>();
        if (itemList != null) {
            for (ShowOrderListModel item : itemList) {
                if (orderType == 0 || orderType == 4) {
                    item.realNumber = item.needNumber;
                }
                item.realNum = item.realNumber;
                ShowOrderListModel group = groups.get(item.id);
                if (group == null) {
                    group = BeanCloneUtil.cloneTo(item);
                    group.goodsItems = new ArrayList<>();
                    group.expand = false;
                    groups.put(item.id, group);
                }
                group.goodsItems.add(item);
            }
        }
        return new ArrayList<>(groups.values());
    }

    /**
     * 订单商品数量: the sum of realNumber over the lines.
     */
    public static int updateOrderNum(List<ShowOrderListModel> goodsItems) {
        int num = 0;
        if (goodsItems == null) return num;
        for (ShowOrderListModel item : goodsItems) {
            num += item.realNumber;
        }
        return num;
    }

    /**
     * 每个颜色的数量: one row per colour (the colour's first line, so pass a copy), with colorName and
     * colorNumber = the sum of its lines' realNumber.
     */
    public static List getColorNum(List<ShowOrderListModel> list) {
        Map<String, ShowOrderListModel> colors = new LinkedHashMap<>();
        if (list != null) {
            for (ShowOrderListModel item : list) {
                ShowOrderListModel color = colors.get(item.colorName);
                if (color == null) {
                    color = item;
                    color.colorNumber = 0;
                    colors.put(item.colorName, color);
                }
                color.colorNumber += item.realNumber;
            }
        }
        return new ArrayList<>(colors.values());
    }
}
