package com.renrimex.sytplus.module.goods.model;

import com.google.gson.annotations.SerializedName;
import com.renrimex.sytplus.common.CanCopyModel;
import com.renrimex.sytplus.module.contact.model.PriceTypeModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品（库存）。Comes from getGoodsList, goodsInfo, addGoods and the statistics lists, and travels
 * between screens as an Intent extra.
 */
public class GoodsModel extends CanCopyModel {

    @SerializedName("id")
    public String id;
    @SerializedName("user_id")
    public String user_id;
    @SerializedName("name")
    public String name;
    @SerializedName("number")
    public String number; // 商品货号
    @SerializedName("pic_url")
    public String pic_url; // 主图
    @SerializedName("pic_urls")
    public String pic_urls; // 图片链接，逗号分隔
    @SerializedName("qrcode_url")
    public String qrcode_url;
    @SerializedName("price")
    public float price; // 批发价
    @SerializedName("cost_price")
    public float cost_price; // 成本价
    @SerializedName("vip_price")
    public float vip_price; // 会员价
    @SerializedName("wholesale_price")
    public float wholesale_price;
    @SerializedName("thisPrice")
    public float thisPrice; // 当前价格
    @SerializedName("quantity")
    public int quantity; // 库存
    @SerializedName("sales_quantity")
    public int sales_quantity; // 销量
    @SerializedName("first_unit_id")
    public String first_unit_id;
    @SerializedName("first_unit")
    public String firstUnit; // 计量单位
    @SerializedName("second_unit_id")
    public String second_unit_id;
    @SerializedName("second_unit")
    public String secondUnit; // 辅助单位
    @SerializedName("unit_num")
    public int unit_num; // 一个辅助单位含多少计量单位
    @SerializedName("classify_id")
    public String classify_id;
    @SerializedName("classifyName")
    public String classifyName;
    /**
     * 0 上架, 2 下架, 1 删除.
     */
    @SerializedName("status")
    public String status;
    /**
     * 0 厂家宝贝, 1 销量爆款, 2 新品推荐 (showroom).
     */
    @SerializedName("type")
    public int type;
    @SerializedName("desc")
    public String desc;
    @SerializedName("description")
    public String description;
    @SerializedName("sort_num")
    public String sort_num;
    @SerializedName("inventor_base_id")
    public String inventor_base_id;
    @SerializedName("inventoryShowId")
    public String inventoryShowId;
    @SerializedName("last_deliver_time")
    public String last_deliver_time;
    @SerializedName("create_time")
    public String create_time;
    @SerializedName("update_time")
    public String update_time;

    /**
     * 所有颜色尺码的库存行. Starts empty so a reply without the key leaves a usable list.
     */
    @SerializedName("csList")
    public List<GoodsColorAndSizeModel> csList = new ArrayList<>();
    /**
     * 客户分类价格, sent back by AddGoods as priceJson.
     */
    @SerializedName("prices")
    public List<PriceTypeModel> prices = new ArrayList<>();
    /**
     * csList grouped per colour by GoodsUtils.getColorAndSize (client side, for display and order).
     */
    @SerializedName("colorAndSizeListModels")
    public List<ColorAndSizeListModel> colorAndSizeListModels = new ArrayList<>();

    // 统计
    @SerializedName("saleSum")
    public int saleSum; // 销量
    @SerializedName("moneySum")
    public double moneySum; // 金额
    @SerializedName("profitSum")
    public double profitSum; // 利润
    @SerializedName("priceSum")
    public double priceSum; // 总额
    @SerializedName("sumNum")
    public int sumNum; // 产量
    @SerializedName("yield")
    public String yield; // 生产量

    // 界面状态（客户端）
    public boolean isEdit; // 仓库网格处于下架/上架编辑模式
    public boolean isSelect; // 编辑模式下被选中
    public boolean isCurrent; // 开单页当前正在编辑的商品
    public boolean select; // 开单页已填数量
    public boolean selectOrder; // 选商品页被选中
    public boolean noCancel; // 已在订单中，不可取消
    public String oldPrice; // 按客户分类改价前的价格
}
