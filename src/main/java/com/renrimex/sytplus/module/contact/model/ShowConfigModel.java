/*
 * Gson-mapped display settings: two string lists under onSale and news, and an integer tailCargo.
 */
package com.renrimex.sytplus.module.contact.model;

import com.google.gson.annotations.SerializedName;
import com.renrimex.sytplus.common.CanCopyModel;

import java.util.List;

public class ShowConfigModel extends CanCopyModel {

    /**
     * Both lists have no initializer and stay null when their keys are absent.
     */
    @SerializedName("onSale")
    public List<String> onSale;

    @SerializedName("news")
    public List<String> news;

    @SerializedName("tailCargo")
    public int tailCargo;
}
