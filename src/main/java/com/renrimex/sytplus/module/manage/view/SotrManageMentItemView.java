/*
 * A list row that shows a UnitModel's name and sort value, and turns taps on its compile and
 * delete icons into calls on an optional listener. updateData keeps the model it is given, so each
 * tap reports the model most recently shown in this row. The listener set through
 * setManageListener decides what compile or delete actually does.
 */
package com.renrimex.sytplus.module.manage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.list.GpMiscListViewItem;
import com.renrimex.sytplus.module.manage.model.UnitModel;

public class SotrManageMentItemView extends GpMiscListViewItem<UnitModel> implements View.OnClickListener {

    @BindView(R.id.tv_classify_name)
    TextView tvClassifyName;
    @BindView(R.id.tv_classify_sort)
    TextView tvClassifySort;
    @BindView(R.id.iv_classify_compile)
    ImageView ivClassifyCompile;
    @BindView(R.id.iv_classify_delete)
    ImageView ivClassifyDelete;
    /**
     * Null until the first updateData call, so a tap before then reports null to the listener.
     */
    private UnitModel data;

    public SotrManageMentItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentView() {
        return R.layout.item_sort_management;
    }

    @Override
    protected void updateData(UnitModel data, int position) {
        this.data = data;
        tvClassifyName.setText(data.name);
        tvClassifySort.setText(data.sort);
    }

    @OnClick({R.id.iv_classify_compile, R.id.iv_classify_delete})
    @Override
    public void onClick(View v) {

        // Both icons share this handler and are told apart by view id; any other id does nothing.
        switch (v.getId()) {

            case R.id.iv_classify_compile:
                // With no listener set, the tap is dropped.
                if (manageListener != null) {
                    manageListener.onCompile(data);
                }

                break;

            case R.id.iv_classify_delete:

                if (manageListener != null) {
                    manageListener.onDelete(data);
                }


                break;
        }

    }

    private SotrManageMentListener manageListener;

    public SotrManageMentListener getManageListener() {
        return manageListener;
    }

    public void setManageListener(SotrManageMentListener manageListener) {
        this.manageListener = manageListener;
    }

    public interface SotrManageMentListener {

        void onCompile(UnitModel data);

        void onDelete(UnitModel data);
    }
}
