package com.renrimex.sytplus.module.goods.view;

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
import com.renrimex.sytplus.module.goods.GoodsManager;
import com.renrimex.utils.UIUtil;

import java.util.List;

/**
 * 分类下拉窗口：列出分类名称，当前选中项（GoodsManager.ELECTs）标红。
 * The list is read live, so names added to it after construction show on the next opening. A tap
 * on a row goes to the caller's listener; a tap on the shade below closes the window. Subclasses
 * may list other items (label) and mark another row (selectedIndex).
 */
public class BasePopWindow extends PopupWindow {

    private final BaseAdapter adapter;

    public BasePopWindow(Activity context, final List<String> items, AdapterView.OnItemClickListener itemsOnClick) {
        this(context, items, itemsOnClick, true);
    }

    /**
     * focusable：窗口是否获取焦点（获取时返回键和窗口外的点击先关闭窗口）。
     */
    protected BasePopWindow(Activity context, final List<?> items, AdapterView.OnItemClickListener itemsOnClick, boolean focusable) {
        super(context);
        final LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.pop_goods_classify, null);
        ListView listView = (ListView) contentView.findViewById(R.id.lv_pop_classify);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return items == null ? 0 : items.size();
            }

            @Override
            public Object getItem(int position) {
                return items.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = (TextView) (convertView != null ? convertView
                        : inflater.inflate(R.layout.item_goods_classify_pop, parent, false));
                tv.setText(label(items.get(position)));
                tv.setTextColor(UIUtil.getColor(position == selectedIndex() ? R.color.syt_red : R.color.c1));
                return tv;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemsOnClick);
        contentView.findViewById(R.id.fl_pop_classify_bg).setOnClickListener(new View.OnClickListener() {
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

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // The names and the selected row may have changed since the last opening.
        adapter.notifyDataSetChanged();
        super.showAsDropDown(anchor, xoff, yoff);
    }

    /** The row's text. */
    protected String label(Object item) {
        return (String) item;
    }

    /** The index shown in red. */
    protected int selectedIndex() {
        return GoodsManager.ELECTs;
    }
}
