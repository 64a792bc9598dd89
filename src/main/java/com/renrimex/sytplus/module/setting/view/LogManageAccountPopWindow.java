/*
 * Adapts BasePopWindow to a list of sub-accounts: label gives each row's text and selectedIndex
 * gives the row to highlight.
 */
package com.renrimex.sytplus.module.setting.view;

import android.app.Activity;
import android.widget.AdapterView;

import com.renrimex.sytplus.module.goods.GoodsManager;
import com.renrimex.sytplus.module.goods.view.BasePopWindow;
import com.renrimex.sytplus.module.contact.model.SubAccountContentModel;

import java.util.List;

/**
 * 日志管理的“账户”下拉窗口：列出各子账户名称，当前选中项（GoodsManager.LOG）标红。
 * 点中一项交给调用方的 OnItemClickListener；点列表下方的阴影区域关闭窗口。
 */
public class LogManageAccountPopWindow extends BasePopWindow {

    public LogManageAccountPopWindow(Activity context, List<SubAccountContentModel> list,
            AdapterView.OnItemClickListener itemsOnClick, boolean focusable) {
        super(context, list, itemsOnClick, focusable);
    }

    @Override
    protected String label(Object item) {
        // The cast holds because the constructor takes only a List<SubAccountContentModel>.
        return ((SubAccountContentModel) item).userName;
    }

    @Override
    protected int selectedIndex() {
        // The index comes from GoodsManager.LOG rather than from this window, so the index stored
        // there is the one highlighted.
        return GoodsManager.LOG;
    }
}
