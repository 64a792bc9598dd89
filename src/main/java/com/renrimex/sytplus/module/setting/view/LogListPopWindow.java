package com.renrimex.sytplus.module.setting.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renrimex.sytplus.R;
import com.renrimex.utils.UIUtil;

import java.util.List;

/**
 * 日志管理的下拉窗口：列出各项名称，当前选中项标红（LogManagePopWindow、LogManageAccountPopWindow）。
 * 点中一项交给调用方的 OnItemClickListener；点列表下方的阴影区域关闭窗口。
 */
abstract class LogListPopWindow<T> extends PopupWindow {

    /**
     * focusable：窗口是否获取焦点（获取时返回键和窗口外的点击先关闭窗口）。
     */
    LogListPopWindow(Activity context, final List<T> list,
                     AdapterView.OnItemClickListener itemsOnClick, boolean focusable) {
        super(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_log_manage, null);
        ListView listView = contentView.findViewById(R.id.lv_pop_list);
        final LayoutInflater inflater = LayoutInflater.from(context);
        listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return list == null ? 0 : list.size();
            }

            @Override
            public Object getItem(int position) {
                return list.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = (TextView) (convertView != null ? convertView
                        : inflater.inflate(R.layout.item_log_manage_pop, parent, false));
                tv.setText(label(list.get(position)));
                tv.setTextColor(UIUtil.getColor(position == selectedIndex() ? R.color.syt_red : R.color.c1));
                return tv;
            }
        });
        listView.setOnItemClickListener(itemsOnClick);
        contentView.findViewById(R.id.fl_pop_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(focusable);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    /** The row's text. */
    abstract String label(T item);

    /** The index shown in red. */
    abstract int selectedIndex();
}
