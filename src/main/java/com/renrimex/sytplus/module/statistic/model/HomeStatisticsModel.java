/*
 * Gson model for one receivable or payable detail row, such as a bill, payment or return. It holds
 * the customer's details, amounts, payment data, bill type, account set and a void flag, and
 * isDiscard reads that flag. It is the element type of list in BillReceiveStatisticsModel and
 * BillPayStatisticsModel, and its camelCase counterpart for printing is HomeStatisticsPrintModel.
 */
package com.renrimex.sytplus.module.statistic.model;

import com.google.gson.annotations.SerializedName;
import com.renrimex.sytplus.common.CanCopyModel;

// 应收/应付统计详情
public class HomeStatisticsModel extends CanCopyModel {
    @SerializedName("id")
    public String id; // 单据id（或商品选板id）
    @SerializedName("friend_user_id")
    public String friendUserId; // 客户id
    @SerializedName("user_id")
    public String user_id; // 用户id
    @SerializedName("relate_user_id")
    public String relate_user_id; // 关联用户id
    @SerializedName("nick_name")
    public String nick_name; // 客户名称
    @SerializedName("head_url")
    public String head_url; // 客户头像地址
    @SerializedName("gender")
    public String gender; // 客户性别
    @SerializedName("phone")
    public String phone; // 客户电话
    /**
     * Money fields are primitive doubles that read as 0.0 when missing, while every time field is
     * kept as a server string.
     */
    @SerializedName("allPrice")
    public double allPrice; // 息折后总金额
    @SerializedName("goods_count")
    public int goods_count; // 商品选号共 * 件
    @SerializedName("goods_number")
    public double goods_number; // 商品数量共 * 件
    @SerializedName("discount_money")
    public double discount_money; // 抹零金额
    @SerializedName("real_money")
    public double real_money; // 实收金额
    @SerializedName("need_money")
    public double need_money; // 应收缺口金额
    @SerializedName("money")
    public double money; // 收款总金额/退货总金额
    /**
     * An int here, while HomeStatisticsPrintModel reads the same pay_way key as a String, so
     * values shown from the two models need different handling.
     */
    @SerializedName("pay_way")
    public int pay_way; // 支付方式
    @SerializedName("pay_pic")
    public String pay_pic; // 支付凭证
    @SerializedName("pay_time")
    public String pay_time; // 付款日期（记账界面界面专用）
    @SerializedName("printer_remark")
    public String printer_remark; // 打印备注字段
    @SerializedName("remarks")
    public String remarks; // 备注
    @SerializedName("create_time")
    public String create_time; // 开单/记账/客户的创建时间
    @SerializedName("bill_type")
    public int bill_type; // 账单类型
    @SerializedName("bill_number")
    public String bill_number; // 单据编号（开单界面、记账单据专用）
    @SerializedName("relate_order_id")
    public String relateOrderId; // 关联单据编号
    @SerializedName("update_time")
    public String update_time; // 更新时间
    /**
     * The type key is a string, separate from the int bill_type key, and the two are read
     * independently.
     */
    @SerializedName("type")
    public String type; // 账单类型
    @SerializedName("typeName")
    public String typeName;
    @SerializedName("accountSetName")
    public String accountSetName;
    @SerializedName("accountSet_id")
    public String accountSet_id;
    @SerializedName("df_type")
    public int dfType; // 应收应付区分 1 应收 2 应付
    @SerializedName("is_delete")
    public int is_delete; // 是否作废（废单）
    @SerializedName("status")
    public String status;
    @SerializedName("order_pic")
    public String order_pic;
    @SerializedName("receipt_url")
    public String receipt_url;

    /**
     * Only the value 1 counts as voided. A missing is_delete reads as 0, so such a row is treated
     * as live.
     */
    public boolean isDiscard() {
        return is_delete == 1;
    }
}
