/*
 * Gson model for a receivable row prepared for printing. It has the bill and customer fields of
 * HomeStatisticsModel under camelCase names, plus per-goods line data: the goods name, the units
 * and unit count, the ordered and real quantities, and a single price. It is the element type of
 * BillReceiveStatisticsPrintModel.list, and isDiscard reads the void flag as text.
 */
package com.renrimex.sytplus.module.statistic.model;

import com.google.gson.annotations.SerializedName;
import com.renrimex.sytplus.common.CanCopyModel;

public class HomeStatisticsPrintModel extends CanCopyModel {
    @SerializedName("id")
    public String id; // 单据id（或商品选板id）
    @SerializedName("friend_user_id")
    public String friendUserId; // 客户id
    @SerializedName("user_id")
    public String userId; // 用户id
    @SerializedName("relate_user_id")
    public String relateUserId; // 关联用户id
    @SerializedName("nick_name")
    public String nickName; // 客户名称
    @SerializedName("head_url")
    public String headUrl; // 客户头像地址
    @SerializedName("gender")
    public String gender; // 客户性别
    @SerializedName("phone")
    public String phone; // 客户电话
    @SerializedName("allPrice")
    public double allPrice; // 息折后总金额
    @SerializedName("discount_money")
    public double discountMoney; // 抹零金额
    @SerializedName("real_money")
    public double realMoney; // 实收金额
    @SerializedName("need_money")
    public double needMoney; // 应收缺口金额
    /**
     * A String here, unlike the int pay_way in HomeStatisticsModel.
     */
    @SerializedName("pay_way")
    public String payWay; // 支付方式
    @SerializedName("pay_pic")
    public String payPic; // 支付凭证
    @SerializedName("pay_time")
    public String payTime; // 付款日期（记账界面界面专用）
    @SerializedName("printer_remark")
    public String printerRemark; // 打印备注字段
    @SerializedName("remarks")
    public String remarks; // 备注
    @SerializedName("create_time")
    public String createTime; // 开单/记账/客户的创建时间
    @SerializedName("bill_type")
    public int billType; // 账单类型
    @SerializedName("bill_number")
    public String billNumber; // 单据编号（开单界面、记账单据专用）
    @SerializedName("relate_order_id")
    public String relateOrderId; // 关联单据编号
    @SerializedName("update_time")
    public String updateTime; // 更新时间
    @SerializedName("type")
    public String type; // 账单类型
    @SerializedName("goodsName")
    public String goodsName;
    /**
     * The units, the unit count and both quantities are strings, so they must be parsed before any
     * arithmetic.
     */
    @SerializedName("first_unit")
    public String firstUnit;
    @SerializedName("second_unit")
    public String secondUnit;
    @SerializedName("unit_num")
    public String unitNum;
    @SerializedName("goodsNumber")
    public String goodsNumber;
    @SerializedName("real_number")
    public String realNumber;
    /**
     * The only numeric per-line price; when missing it reads as 0.0.
     */
    @SerializedName("singlePrice")
    public double singlePrice;
    @SerializedName("accountSetName")
    public String accountSetName;
    @SerializedName("accountSet_id")
    public String accountSetId;
    @SerializedName("typeName")
    public String typeName;
    @SerializedName("df_type")
    public int dfType; // 应收应付区分 1 应收 2 应付
    /**
     * Kept as text, so isDiscard compares strings instead of numbers.
     */
    @SerializedName("is_delete")
    public String isDelete; // 是否作废（废单）
    @SerializedName("status")
    public String status;

    /**
     * Only the exact text "1" counts as voided. equals is called on isDelete, so the field must be
     * non-null; a row whose JSON omits is_delete throws NullPointerException here.
     */
    public boolean isDiscard() {
        return isDelete.equals("1");
    }
}
