/*
 * Gson-mapped contact record holding identity, location, company and money fields. Two extra
 * fields let the same type stand in a list as a city heading row. Numeric primitives default to 0
 * and strings to null when their keys are absent.
 */
package com.renrimex.sytplus.module.contact.model;

import com.google.gson.annotations.SerializedName;
import com.renrimex.sytplus.common.CanCopyModel;

public class ContactModel extends CanCopyModel {
    @SerializedName("id")
    public long id;
    @SerializedName("user_id")
    public long userId;
    @SerializedName("phone")
    public String phone;
    @SerializedName("user_name")
    public String userName;
    @SerializedName("nick_name")
    public String nickName;
    @SerializedName("gender")
    public String gender;
    @SerializedName("head_url")
    public String headUrl;
    @SerializedName("address")
    public String address;
    @SerializedName("location_name")
    public String locationName;
    @SerializedName("city_name")
    public String cityName;
    @SerializedName("location_id")
    public long locationId;
    @SerializedName("city_id")
    public long cityId;
    @SerializedName("company")
    public String company;
    @SerializedName("create_time")
    public String createTime;
    @SerializedName("due")
    public double due;
    @SerializedName("received")
    public double received;
    @SerializedName("payable")
    public double payable;
    @SerializedName("paid")
    public double paid;
    @SerializedName("bis_scope")
    public String bisScope;

    @SerializedName("bis_area")
    public String bisArea;
    /**
     * Boxed Double, so a missing key leaves null rather than the 0 the primitive amounts above
     * default to.
     */
    @SerializedName("base_due")
    public Double baseDue;

    @SerializedName("friend_user_id")
    public long friendUserId;
    /**
     * Read as a string, while friendUserId above is a long.
     */
    @SerializedName("bill_friend_user_id")
    public String billFriendUserId;
    @SerializedName("type")
    public long type;
    @SerializedName("price_type_id")
    public String priceTypeId;
    /**
     * Unlike most keys here, priceTypeName, isTitle and titleCity are camelCase in the JSON.
     */
    @SerializedName("priceTypeName")
    public String priceTypeName;
    @SerializedName("delivery")
    public double delivery;
    @SerializedName("receivable")
    public double receivable;


    /**
     * Marks a heading row; such rows come from the two-argument constructor and carry only
     * titleCity, with all contact fields left at their defaults.
     */
    @SerializedName("isTitle")
    public boolean isTitle;
    @SerializedName("titleCity")
    public String titleCity;

    /**
     * Used for ordinary contact records and by Gson.
     */
    public ContactModel() {
    }

    public ContactModel(boolean isTitle, String titleCity) {
        this.isTitle = isTitle;
        this.titleCity = titleCity;
    }
}
