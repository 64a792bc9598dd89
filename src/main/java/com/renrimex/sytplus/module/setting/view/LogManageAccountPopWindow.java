package com.renrimex.sytplus.module.setting.view;

import android.app.Activity;
import android.widget.AdapterView;

import com.renrimex.sytplus.module.goods.GoodsManager;
import com.renrimex.sytplus.module.contact.model.SubAccountContentModel;

import java.util.List;

/**
 * 日志管理的“账户”下拉窗口：列出各子账户名称，当前选中项（GoodsManager.LOG）标红。
 * 点中一项交给调用方的 OnItemClickListener；点列表下方的阴影区域关闭窗口。
 */
public class LogManageAccountPopWindow extends LogListPopWindow<SubAccountContentModel> {

    /**
     * focusable：窗口是否获取焦点（获取时返回键和窗口外的点击先关闭窗口）。
     */
    public LogManageAccountPopWindow(Activity context, List<SubAccountContentModel> list,
            AdapterView.OnItemClickListener itemsOnClick, boolean focusable) {
        super(context, list, itemsOnClick, focusable);
    }

    @Override
    String label(SubAccountContentModel item) {
        return item.userName;
    }

    @Override
    int selectedIndex() {
        return GoodsManager.LOG;
    }
}
