/*
 * Wraps one page of WaitReceivingListModel rows in list, together with the server's paging data:
 * current page number and size, total pages and rows, and first and last page flags.
 */
package com.renrimex.sytplus.module.order.model;

import com.google.gson.annotations.SerializedName;
import com.renrimex.sytplus.common.CanCopyModel;

import java.util.List;

public class WaitReceivingModel extends CanCopyModel {

    @SerializedName("firstPage")
    public boolean firstPage;
    @SerializedName("lastPage")
    public boolean lastPage;
    @SerializedName("pageNumber")
    public int pageNumber;
    @SerializedName("totalPage")
    public int totalPage;
    @SerializedName("pageSize")
    public int pageSize;
    @SerializedName("totalRow")
    public int totalRow;
    @SerializedName("list")
    public List<WaitReceivingListModel> list;

}
