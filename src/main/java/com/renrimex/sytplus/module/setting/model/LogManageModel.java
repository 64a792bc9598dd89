/*
 * Holds one page of log results read by Gson: paging details plus the entries. LogManageAdapter
 * reads only list and treats a null list as empty.
 */
package com.renrimex.sytplus.module.setting.model;

import com.google.gson.annotations.SerializedName;
import com.renrimex.sytplus.common.CanCopyModel;

import java.util.List;

public class LogManageModel extends CanCopyModel {

    /**
     * Primitive fields keep 0 or false when the JSON omits them, so a missing value cannot be told
     * apart from a real zero.
     */
    @SerializedName("pageNumber")
    public int pageNumber ; // "pageNumber": 当前页,

    @SerializedName("firstPage")
    public boolean firstPage ; // "firstPage": 是否首页,

    @SerializedName("lastPage")
    public boolean lastPage ; // "lastPage": 是否尾页,

    @SerializedName("totalPage")
    public int totalPage ; // "totalPage": 总页数,

    @SerializedName("totalRow")
    public int totalRow ; // "totalRow": 总记录数,

    @SerializedName("pageSize")
    public int pageSize ; // "pageSize": 页面大小,

    @SerializedName("list")
    public List<LogManageListModel> list ; // "list": 日志列表

}
