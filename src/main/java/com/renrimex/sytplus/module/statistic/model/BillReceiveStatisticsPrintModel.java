/*
 * Receivable head totals plus the printable per-goods rows, with list starting as an empty list.
 */
package com.renrimex.sytplus.module.statistic.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BillReceiveStatisticsPrintModel extends BillReceiveHeadModel {
    @SerializedName("list")
    public List<HomeStatisticsPrintModel> list = new ArrayList<>();
}
