/*
 * One tab of a sort bar: a label plus an arrow showing a SortView.SortItem's direction, with red
 * text while it is the current item. setData must run before setIsCurrent or changeSortType,
 * because update reads the item's sortType.
 */
package com.renrimex.sytplus.control;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseView;
import com.renrimex.sytplus.utils.ImageViewUtil;
import com.renrimex.utils.UIUtil;

public class SortItemView extends BaseView {
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.img_arrow)
    ImageView imgArrow;

    private SortView.SortItem data;
    private boolean isCurrent;

    public SortItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentView() {
        return R.layout.view_sort_item;
    }

    public void setData(SortView.SortItem data) {
        this.data = data;
        tvContent.setText(data.text);
    }

    public SortView.SortItem getData() {
        return data;
    }

    public void setIsCurrent(boolean isCurrent) {
        this.isCurrent = isCurrent;
        update();
    }

    public void changeSortType() {
        // Flips the shared SortItem's sortType in place, so the owning SortView and its listener
        // see the new order. Any value other than ASC becomes ASC.
        data.sortType = data.sortType == SortView.SORT_TYPE_ASC ? SortView.SORT_TYPE_DESC : SortView.SORT_TYPE_ASC;
        update();
    }

    private void update() {
        tvContent.setTextColor(UIUtil.getColor(isCurrent ? R.color.syt_red : R.color.c3));
        // Ascending shows the arrow bitmap rotated 180 degrees, and any other value shows it
        // unrotated.
        if (data.sortType == SortView.SORT_TYPE_ASC) {
            imgArrow.setImageBitmap(ImageViewUtil.rotateBitmap(R.mipmap.arrow_sort, 180));
        } else {
            imgArrow.setImageResource(R.mipmap.arrow_sort);
        }
    }
}
