/*
 * Pairs an icon resource id with a title. Both fields are set together in the constructor and also
 * carry Gson names.
 */
package com.renrimex.sytplus.module.setting.model;

import com.google.gson.annotations.SerializedName;
import com.renrimex.sytplus.common.CanCopyModel;

public class MemberItemModel extends CanCopyModel {
    @SerializedName("iconResource")
    public Integer iconResource;  // icon资源文件id

    @SerializedName("title")
    public String title;         // 名称

    /**
     * Either argument may be null, because both fields are object types.
     */
    public MemberItemModel(Integer iconResource,String title){
        this.iconResource = iconResource;
        this.title = title;
    }
}
