/*
 * Data model for one product item, filled by Gson: each public field takes the JSON value under
 * the key in its SerializedName annotation, so the Java field name can change freely but the
 * annotation value must match the server key exactly. It extends CanCopyModel. The two lists start
 * empty, so a fresh instance, or one parsed from JSON that lacks those keys, can be iterated
 * without a null check. Views such as ExhibitionGridItemView read these fields directly.
 */
package com.renrimex.sytplus.module.exhibition.model;

import com.google.gson.annotations.SerializedName;
import com.renrimex.sytplus.common.CanCopyModel;
import com.renrimex.sytplus.module.goods.model.ColorAndSizeListModel;
import com.renrimex.sytplus.module.goods.model.GoodsColorAndSizeModel;

import java.util.ArrayList;
import java.util.List;

public class ExhibitionModel extends CanCopyModel {
    @SerializedName(value = "id")
    public String id;

    @SerializedName(value = "user_id")
    public String userId;

    @SerializedName(value = "desc")
    public String desc;

    @SerializedName(value = "number")
    public String number;

    /**
     * Prices are float, so JSON numbers are kept at float precision; a key absent from the JSON
     * leaves the field at 0.
     */
    @SerializedName(value = "vip_price")
    public float vipPrice;

    @SerializedName(value = "price")
    public float price;

    @SerializedName(value = "cost_price")
    public float costPrice;

    @SerializedName(value = "wholesale_price")
    public float wholesalePrice;

    @SerializedName(value = "sales_quantity")
    public int salesQuantity;

    @SerializedName(value = "sort_num")
    public String sortNum;

    @SerializedName(value = "status")
    public int status;

    @SerializedName(value = "create_time")
    public String createTime;

    @SerializedName(value = "name")
    public String name;

    @SerializedName(value = "pic_url")
    public String picUrl;

    /**
     * Comma-separated picture URLs; ExhibitionGridItemView splits on commas and shows only the
     * first, using a placeholder image when this is empty.
     */
    @SerializedName(value = "pic_urls")
    public String picUrls;

    @SerializedName(value = "description")
    public String description;

    @SerializedName(value = "qrcode_url")
    public String qrcodeUrl;

    @SerializedName(value = "inventor_base_id")
    public String inventorBaseId;

    @SerializedName(value = "showPic")
    public String showPic;

    @SerializedName(value = "first_unit")
    public String firstUnit;

    @SerializedName(value = "unit_num")
    public int unitNum;

    @SerializedName(value = "second_unit")
    public String secondUnit;

    @SerializedName(value = "quantity")
    public int quantity;

    /**
     * ExhibitionGridItemView labels 0, 1 and 2; any other value leaves its type label unchanged.
     */
    @SerializedName(value = "type")
    public int type;

    @SerializedName(value = "last_deliver_time")
    public String lastDeliverTime;

    /**
     * Some keys, like this one, are camelCase while most are snake_case, so each must be copied
     * exactly.
     */
    @SerializedName(value = "onStatus")
    public int onStatus;

    @SerializedName(value = "nowPrice")
    public float nowPrice;

    @SerializedName(value = "inventoryShowId")
    public String inventoryShowId;

    @SerializedName(value = "classify_id")
    public String classifyId;

    @SerializedName(value = "classifyName")
    public String classifyName;

    @SerializedName(value = "second_unit_id")
    public String secondUnitId;

    @SerializedName(value = "first_unit_id")
    public String firstUnitId;

    @SerializedName(value = "update_time")
    public String updateTime;

    @SerializedName(value = "csList")
    public List<GoodsColorAndSizeModel> csList = new ArrayList<>(); //所有的颜色尺码库存集合

    @SerializedName(value = "colorAndSizeListModels")
    public List<ColorAndSizeListModel> colorAndSizeListModels = new ArrayList<>();//展示用


}
