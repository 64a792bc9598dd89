/*
 * Joins the image URLs of a picture list into one comma-separated string and skips entries whose
 * imgUrl is the literal "bitmap".
 */
package com.renrimex.sytplus.utils;

import com.renrimex.sytplus.module.goods.model.GoodsPicsModel;

import java.util.List;

public class ListToString {
    /**
     * 图片列表转字符串
     */
    public static String listToStringPic(List<GoodsPicsModel> list) {
        if (list == null) {
            return "";
        }
        StringBuilder result = new StringBuilder();
        boolean first = true;
        for (GoodsPicsModel picsModel : list) {
            // For URLs a, bitmap, b the result is "a,b", because the first flag puts commas only
            // between kept entries. A null imgUrl throws NullPointerException here.
            if (picsModel .imgUrl.equals("bitmap")) {
                continue;
            }
            if (first) {
                first = false;
            } else {
                result.append(",");
            }
            result.append(picsModel.imgUrl);
        }
        return result.toString();
    }
}
