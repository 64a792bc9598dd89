/*
 * Grid cell for one SizeModel that works as either a color cell or a size cell, chosen by
 * comparing manageType with ChooseSizeManageActivity.CHOOSECOLOR. updateData stores the model and
 * shows its name in a text view, or in an edit field when the name is empty. Typing writes the
 * trimmed text back into the stored model and notifies the SizeItemViewListener. When isEdit is
 * false, taps on the text view report through onItemClick, and the delete icon reports
 * onDeleteClick whenever a listener is set.
 */
package com.renrimex.sytplus.module.manage.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.list.grid.GpMiscGridViewItem;
import com.renrimex.sytplus.module.manage.activity.ChooseSizeManageActivity;
import com.renrimex.sytplus.module.manage.model.SizeModel;
import com.renrimex.sytplus.utils.ToastUtil;
import com.renrimex.utils.PhoneState;
import com.renrimex.utils.StringUtil;
import com.renrimex.utils.UIUtil;

/**
 * 尺寸管理GridView单行
 */
public class SizeItemView extends GpMiscGridViewItem<SizeModel> {

    @BindView(R.id.view_text_size)
    TextView viewTextSize;
    @BindView(R.id.view_edit_size)
    EditText viewEditSize;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.fl_size)
    RelativeLayout flSize;
    @BindView(R.id.iv_pitch_on)
    ImageView ivPitchOn;

    /**
     * Fixed at construction: true shows the delete icon, and no click handler is given to the text
     * view.
     */
    private boolean isEdit;
    private int manageType;

    /**
     * Model from the latest updateData; the text watcher writes into it, so it is null until the
     * first bind.
     */
    private SizeModel data;

    private SizeItemViewListener sizeListener;

    public SizeItemViewListener getSizeListener() {
        return sizeListener;
    }

    public void setSizeListener(SizeItemViewListener sizeListener) {
        this.sizeListener = sizeListener;
    }

    public SizeItemView(Context context, AttributeSet attrs, final int manageType, boolean isEdit) {
        super(context, attrs);
        this.manageType = manageType;
        this.isEdit = isEdit;
        // Added once here rather than in updateData, so a single watcher serves the view for its
        // whole life and always writes to the current data field.
        viewEditSize.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // With no listener set, the edit is not copied into the model. The setText calls
                // in updateData fire this watcher too, so with a listener present each bind writes
                // the trimmed text back into the model and triggers onTextChanged.
                if (sizeListener != null) {
                    if (manageType == ChooseSizeManageActivity.CHOOSECOLOR) {
                        data.color_name = getString().trim();
                    } else {
                        data.size_name = getString().trim();
                    }
                    sizeListener.onTextChanged();
                }
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.item_size_view;
    }

    @Override
    protected void updateData(final SizeModel data, int position) {
        this.data = data;

        // Four cells share the screen width less 44dp; for example, a 1080px screen at density 3
        // gives (1080 - 132) / 4.0 = 237.0, so the cell is 237px wide.
        double flSizeWidth = (PhoneState.getScreenSize().width - UIUtil.dp2px(44)) / 4.0;
        UIUtil.setLayoutWidth(flSize, (int) flSizeWidth);
        if (data.select) {
            viewTextSize.setBackgroundColor(getResources().getColor(R.color.syt_red));
            viewTextSize.setTextColor(getResources().getColor(R.color.white));
        } else {
            viewTextSize.setBackgroundColor(getResources().getColor(R.color.white));
            viewTextSize.setTextColor(getResources().getColor(R.color.black));
        }
        if (manageType == ChooseSizeManageActivity.CHOOSECOLOR) {
            // An empty name shows the edit field in place of the text view so a name can be typed.
            if (StringUtil.isEmpty(data.color_name)) {
                viewTextSize.setVisibility(View.GONE);
                viewEditSize.setVisibility(View.VISIBLE);
            } else {
                viewTextSize.setVisibility(View.VISIBLE);
                viewEditSize.setVisibility(View.GONE);
            }
            // The icon is only ever made visible here, so its hidden state comes from the layout.
            if (isEdit) {
                ivDelete.setVisibility(View.VISIBLE);
            }
            viewEditSize.setHint("添加颜色");
            // Both views get the same name, so a later switch of visibility shows current text.
            viewEditSize.setText(data.color_name);
            viewTextSize.setText(data.color_name);
        } else {
            if (StringUtil.isEmpty(data.size_name)) {
                viewEditSize.setVisibility(View.VISIBLE);
                viewTextSize.setVisibility(View.GONE);
            } else {
                viewEditSize.setVisibility(View.GONE);
                viewTextSize.setVisibility(View.VISIBLE);
            }

            if (isEdit) {
                ivDelete.setVisibility(View.VISIBLE);
            }
            viewEditSize.setHint("添加尺码");
            viewEditSize.setText(data.size_name);
            viewTextSize.setText(data.size_name);
        }
        if (!isEdit) {
            viewTextSize.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deselecting is blocked when canDelete is false: a toast is shown and the
                    // listener is not called. Selecting an unselected entry goes to the listener
                    // whenever one is set.
                    if (data.select) {
                        if (data.canDelete) {
                            if (sizeListener != null) {
                                sizeListener.onItemClick(data);
                            }
                        } else {
                            ToastUtil.show("库存不为0或已产生订单！无法取消选择");
                        }
                    } else {
                        if (sizeListener != null) {
                            sizeListener.onItemClick(data);
                        }
                    }


                }
            });
        }
        ivDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sizeListener != null) {
                    sizeListener.onDeleteClick(data);
                }
            }
        });
    }

    /**
     * Raw edit text, untrimmed; the watcher trims it before storing.
     */
    public String getString() {
        return viewEditSize.getText().toString();
    }

    public interface SizeItemViewListener {

        void onItemClick(SizeModel data);

        void onDeleteClick(SizeModel data);

        void onTextChanged();
    }
}
