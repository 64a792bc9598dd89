/*
 * Gson model for a message list reply: the MessageModel entries under "list", initialised empty,
 * and the unread count kept as a string.
 */
package com.renrimex.sytplus.module.jpush.model;

import com.google.gson.annotations.SerializedName;
import com.renrimex.sytplus.common.CanCopyModel;

import java.util.ArrayList;
import java.util.List;

public class MessageReceiverModel extends CanCopyModel {


    @SerializedName("list")
    public List<MessageModel> list = new ArrayList<>();

    @SerializedName("noReadNum")
    public String noReadNum;

}
