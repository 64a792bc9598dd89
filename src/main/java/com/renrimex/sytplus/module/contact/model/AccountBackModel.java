/*
 * Gson-mapped page of bank account records: the server's paging counters and first and last flags,
 * with this page's entries in list.
 */
package com.renrimex.sytplus.module.contact.model;

import com.google.gson.annotations.SerializedName;
import com.renrimex.sytplus.common.CanCopyModel;

import java.util.List;

public class AccountBackModel extends CanCopyModel {

    @SerializedName("totalRow")
    public int totalRow;
    @SerializedName("pageNumber")
    public int pageNumber;
    @SerializedName("firstPage")
    public boolean firstPage;
    @SerializedName("lastPage")
    public boolean lastPage;
    @SerializedName("totalPage")
    public int totalPage;
    @SerializedName("pageSize")
    public int pageSize;
    /**
     * No initializer, so this stays null when the JSON has no list key; check it before iterating.
     */
    @SerializedName("list")
    public List<AccountBackListModel> list;
}
