/*
 * A vertical picker list that reports the item under the finger while it slides, not only on a
 * tap. Each item appears as one text row, using its toString. dispatchTouchEvent turns the touch y
 * into a row index using a fixed 18 dp row height and clamps that index to the data range. The
 * listener is called only when the index differs from the last one reported, and the index is
 * reset when the gesture ends or is cancelled.
 */
package com.renrimex.sytplus.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseView;
import com.renrimex.utils.UIUtil;

import java.util.ArrayList;
import java.util.List;

public class SliderSelectorView extends BaseView {
    @BindView(R.id.lv_selector_items)
    ListView lvSelectorItems;

    private SliderSelectorViewListener listener;

    /**
     * The adapters and the touch mapping both read this list. setData replaces the reference
     * without copying it.
     */
    private List<Object> data = new ArrayList<>();
    private Adapter adapter = new Adapter();
    /**
     * Row last reported in the current gesture. It is null before anything has been reported or
     * after the gesture ends.
     */
    private Integer index = null;

    public SliderSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentView() {
        return R.layout.view_slider_selector;
    }

    @Override
    protected void initViews() {
        super.initViews();
        lvSelectorItems.setAdapter(adapter);
        lvSelectorItems.setDividerHeight(0);
    }

    public SliderSelectorViewListener getListener() {
        return listener;
    }

    public void setListener(SliderSelectorViewListener listener) {
        this.listener = listener;
    }

    public void setData(List<Object> data) {
        this.data = data;
        // A new adapter is set instead of notifying the old one, which makes the list rebuild its
        // rows from the new data.
        lvSelectorItems.setAdapter(new Adapter());
    }

    class Adapter extends BaseAdapter {

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_slider_selector, parent, false);
            }

            ((TextView) convertView.findViewById(R.id.tv_item)).setText(data.get(position).toString());

            return convertView;
        }
    }

    public interface SliderSelectorViewListener {
        void onSelect(int index, Object data);
    }

    // Maps the touch position to an item row and reports each newly touched item once
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        boolean result = super.dispatchTouchEvent(ev);

        // Rows are mapped only when the superclass consumed the event.
        if (result) {

            // Row height used for the y-to-index mapping; the rows are not measured.
            int itemHeight = UIUtil.dp2px(18);
            int l = itemHeight * data.size();
            // With empty data there is nothing to map, and returning here keeps data.get from
            // being called.
            if (l == 0) {
                return result;
            }
            // For example, at a density of 2 the row height is 36 px, so y = 40 px gives
            // floor(1.11) = 1, which is the second row.
            int i = (int) Math.floor(ev.getY() / itemHeight);
            // A touch above the list clamps to the first row, and a touch below the last row
            // clamps to the last row.
            if (i < 0) {
                i = 0;
            }

            if (i >= data.size()) {
                i = data.size() - 1;
            }

            // Only a change of row reaches the listener, so sliding within one row reports that
            // row once.
            if (index == null || !index.equals(i)){
                index = i;

                if (listener != null) {
                    listener.onSelect(i, data.get(i));
                }
            }
        }

        // The reset happens even when the superclass did not consume the event, so the next
        // gesture reports its first row again.
        if (ev.getAction() == MotionEvent.ACTION_CANCEL || ev.getAction() == MotionEvent.ACTION_UP) {
            index = null;
        }

        return result;
    }
}
