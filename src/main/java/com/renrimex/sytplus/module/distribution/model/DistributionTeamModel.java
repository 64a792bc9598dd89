/*
 * Maps a team-list response through Gson into a page of members plus top-level member counts and
 * money sums per level. All counts and sums are boxed, so an absent key stays null.
 */
package com.renrimex.sytplus.module.distribution.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的团队列表
 */
public class DistributionTeamModel {

    /**
     * Starts empty, so a response lacking the list key gives an empty list rather than null.
     */
    @SerializedName(value = "list")
    public List<DistributionTeamModel.TeamItemModel> list = new ArrayList<>();

    /**
     * The counts and sums are not inside a nested object, which is why DistributionTeamAdapter
     * passes this whole model to its listener.
     */
    @SerializedName("lastLevelNum")
    public Integer lastLevelNum;

    @SerializedName("firstLevelNum")
    public Integer firstLevelNum;

    @SerializedName("firstLevelMoney")
    public Double firstLevelMoney;

    @SerializedName("secondLevelNum")
    public Integer secondLevelNum;

    @SerializedName("secondLevelMoney")
    public Double secondLevelMoney;

    @SerializedName("allLevelMoney")
    public Double allLevelMoney;


    /**
     * 团队成员
     */
    public class TeamItemModel {

        //用户
        @SerializedName("trueName")
        public String trueName;

        //电话
        @SerializedName("phone")
        public String phone;

        //等级
        @SerializedName("levelName")
        public String levelName;

        //关系建立时间
        @SerializedName("relateTime")
        public String relateTime;

        //收益
        @SerializedName("allCommission")
        public double allCommission;
    }
}
