/*
 * Payable head totals plus the bill detail rows, with list starting as an empty list.
 */
package com.renrimex.sytplus.module.statistic.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

// 应付统计
public class BillPayStatisticsModel extends BillPayHeadModel {
    @SerializedName("list")
    public List<HomeStatisticsModel> list = new ArrayList<>();
}
