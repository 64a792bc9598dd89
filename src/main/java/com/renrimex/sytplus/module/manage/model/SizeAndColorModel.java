/*
 * Gson-mapped pair of size and color lists, both holding SizeModel entries; each list starts
 * empty, so an instance built without JSON has no null lists.
 */
package com.renrimex.sytplus.module.manage.model;

import com.google.gson.annotations.SerializedName;
import com.renrimex.sytplus.common.CanCopyModel;

import java.util.ArrayList;
import java.util.List;

public class SizeAndColorModel extends CanCopyModel {
    @SerializedName("sizeList")
    public List<SizeModel> sizeList =new ArrayList<>();

    @SerializedName("colorList")
    public List<SizeModel> colorList =new ArrayList<>();
}
