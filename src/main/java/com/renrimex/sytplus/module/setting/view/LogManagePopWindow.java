/*
 * Adapts BasePopWindow to a list of BannerModel entries and uses each entry's name as its row
 * text; selectedIndex is left to BasePopWindow.
 */
package com.renrimex.sytplus.module.setting.view;

import android.app.Activity;
import android.widget.AdapterView;

import com.renrimex.sytplus.module.goods.view.BasePopWindow;
import com.renrimex.sytplus.module.home.model.BannerModel;

import java.util.List;

/**
 * 日志管理的“操作类型”下拉窗口：列出各操作名称，当前选中项（GoodsManager.ELECTs）标红。
 * 点中一项交给调用方的 OnItemClickListener；点列表下方的阴影区域关闭窗口。
 */
public class LogManagePopWindow extends BasePopWindow {

    public LogManagePopWindow(Activity context, List<BannerModel> list,
            AdapterView.OnItemClickListener itemsOnClick, boolean focusable) {
        super(context, list, itemsOnClick, focusable);
    }

    @Override
    protected String label(Object item) {
        // The cast relies on the constructor's List<BannerModel>.
        return ((BannerModel) item).name;
    }
}
