/*
 * Device-free tests of the GoodsUtils rules that group stock lines per colour and order lines per
 * goods, and total their counts. Each test builds plain model objects through a small helper and
 * checks the groups and sums the rules return.
 */
package com.renrimex.sytplus.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.renrimex.sytplus.module.goods.model.ColorAndSizeListModel;
import com.renrimex.sytplus.module.goods.model.GoodsColorAndSizeModel;
import com.renrimex.sytplus.module.goods.utils.GoodsUtils;
import com.renrimex.sytplus.module.order.model.ShowOrderListModel;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** The grouping and counting rules the goods, stock and order screens rest on. */
public class GoodsUtilsTest {

    /**
     * A stock line with colour id and name, size and a typed count; its other fields keep their
     * defaults.
     */
    private static GoodsColorAndSizeModel sku(String colorId, String color, String size, int count) {
        GoodsColorAndSizeModel sku = new GoodsColorAndSizeModel();
        sku.color_id = colorId;
        sku.color_name = color;
        sku.size_name = size;
        sku.singleAddCount = count;
        return sku;
    }

    @Test
    public void stockLinesGroupPerColourInOrderCarryingTheUnitsAndCount() {
        GoodsColorAndSizeModel redS = sku("1", "红", "S", 0);
        GoodsColorAndSizeModel blueS = sku("2", "蓝", "S", 3);
        GoodsColorAndSizeModel redM = sku("1", "红", "M", -1);
        // Lines come in 红, 蓝, 红 order; groups follow the first appearance of each colour, so 红 is
        // group 0 holding both its sizes, and the lines get 箱 and 12 as second unit and ratio.
        List<ColorAndSizeListModel> groups = GoodsUtils.getColorAndSize(Arrays.asList(redS, blueS, redM), "件", "箱", 12);

        assertEquals(2, groups.size());
        assertEquals("红", groups.get(0).colorName);
        assertEquals(Arrays.asList(redS, redM), groups.get(0).goodsColorAndSizeModelList);
        assertSame(blueS, groups.get(1).goodsColorAndSizeModelList.get(0)); // counts typed land on the goods' own lines
        assertEquals("箱", redM.secondUnit);
        assertEquals(12, redM.unitNum);
        // 2 is the sum of the typed counts 0+3-1.
        assertEquals(2, GoodsUtils.updateGoodsNum(groups));
        // True while some count is not 0; once every count is 0 it turns false.
        assertTrue(GoodsUtils.updateGoodsSelectFlag(groups));
        blueS.singleAddCount = 0;
        redM.singleAddCount = 0;
        assertFalse(GoodsUtils.updateGoodsSelectFlag(groups));
        // A null list gives an empty result rather than an exception.
        assertTrue(GoodsUtils.getColorAndSize(null, "件", "", 0).isEmpty());
    }

    /**
     * An order line for goods goodsId in one colour, with its needed and real quantities.
     */
    private static ShowOrderListModel line(String goodsId, String color, int need, int real) {
        ShowOrderListModel line = new ShowOrderListModel();
        line.id = goodsId;
        line.colorName = color;
        line.needNumber = need;
        line.realNumber = real;
        return line;
    }

    @Test
    public void orderLinesGroupPerGoodsAndCountPerColour() {
        List<ShowOrderListModel> lines = Arrays.asList(line("7", "红", 2, 0), line("9", "白", 1, 0), line("7", "蓝", 3, 0));
        List<ShowOrderListModel> goods = GoodsUtils.getOrderSize(lines, 0); // awaiting shipment: real starts at need
        assertEquals(2, goods.size());
        assertEquals(2, goods.get(0).goodsItems.size());
        // 5 is the need of goods 7's 红 and 蓝 lines, 2+3.
        assertEquals(5, GoodsUtils.updateOrderNum(goods.get(0).goodsItems));
        // The third input line itself gets realNum 3, its need, so the groups hold the caller's
        // own objects.
        assertEquals(3, lines.get(2).realNum);

        List<ShowOrderListModel> shipped = GoodsUtils.getOrderSize(Arrays.asList(line("7", "红", 2, 1)), 2);
        assertEquals(1, GoodsUtils.updateOrderNum(shipped.get(0).goodsItems)); // a shipped order keeps what was sent

        // Lines of one colour are summed: 红 2+4 = 6, 蓝 1, giving two colours.
        List<?> colours = GoodsUtils.getColorNum(Arrays.asList(line("7", "红", 0, 2), line("7", "红", 0, 4), line("7", "蓝", 0, 1)));
        assertEquals(2, colours.size());
        assertEquals(6, ((ShowOrderListModel) colours.get(0)).colorNumber);
    }
}
