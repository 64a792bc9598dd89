/*
 * Gson-mapped row for one customer in a receivable or payable customer statistics list, holding
 * contact details, address and money totals. It is the element type of list in both customer
 * statistics models.
 */
package com.renrimex.sytplus.module.statistic.model;

import com.google.gson.annotations.SerializedName;
import com.renrimex.sytplus.common.CanCopyModel;

public class BillCustomerListItem extends CanCopyModel {
    @SerializedName("head_url")
    public String headUrl;
    @SerializedName("nick_name")
    public String nick_name;
    @SerializedName("gender")
    public String gender;
    @SerializedName("phone")
    public String phone;
    /**
     * The amounts are primitive doubles, so any amount missing from the JSON reads as 0.0.
     */
    @SerializedName("receivable")
    public double receivable;
    @SerializedName("gatherMoney")
    public double gatherMoney;
    @SerializedName("deliveryMoney")
    public double deliveryMoney;
    @SerializedName("base_due")
    public double base_due;
    @SerializedName("friend_user_id")
    public String friend_user_id;
    @SerializedName("location_name")
    public String locationName;
    @SerializedName("address")
    public String address;

    public boolean isDiscard() {
        return true;
    }
}
