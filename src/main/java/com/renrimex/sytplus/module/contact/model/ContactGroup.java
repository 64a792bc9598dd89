/*
 * Gson-mapped group of contacts listed under one city name.
 */
package com.renrimex.sytplus.module.contact.model;

import com.google.gson.annotations.SerializedName;
import com.renrimex.sytplus.common.CanCopyModel;

import java.util.ArrayList;
import java.util.List;

public class ContactGroup extends CanCopyModel {
    /**
     * Starts as an empty list, so a group built in code, or parsed without a userList key, has a
     * list to iterate.
     */
    @SerializedName("userList")
    public List<ContactModel> userList = new ArrayList<>();
    @SerializedName("city")
    public String city;
}
