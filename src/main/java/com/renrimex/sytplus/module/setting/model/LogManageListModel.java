/*
 * Holds one operation log entry read by Gson; LogManageAdapter shows these entries as rows.
 */
package com.renrimex.sytplus.module.setting.model;

import com.google.gson.annotations.SerializedName;
import com.renrimex.sytplus.common.CanCopyModel;

public class LogManageListModel extends CanCopyModel {

    @SerializedName("id")
    public Long id;  // "id": 自增ID,

    @SerializedName("user_id")
    public Long userId;  // "user_id": 操作者user_id,

    @SerializedName("operation_content")
    public String operationContent;  //  "operation_content": 操作内容,

    @SerializedName("operation_status")
    public Long operationStatus;  //   "operation_status": 操作状态,

    /**
     * Declared as Object, so Gson fills it with whatever JSON shape arrives, for example a map, a
     * list, a string or a Double.
     */
    @SerializedName("operation_numbers")
    public Object operationNumbers;  //    "operation_numbers": 操作的数据信息,

    /**
     * Kept as the raw string from the JSON and not parsed into a date.
     */
    @SerializedName("operation_time")
    public String operationTime;  // "operation_time": 操作时间,

    @SerializedName("info_id")
    public Long infoId;  // "info_id": 内容id,

    @SerializedName("info_name")
    public String infoName;  // "info_name": 内容名称,


}
