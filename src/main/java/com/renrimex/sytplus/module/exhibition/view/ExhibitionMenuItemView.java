/*
 * One row of the exhibition menu: a single text view showing an IconTextItem's title together with
 * its icon.
 */
package com.renrimex.sytplus.module.exhibition.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseView;
import com.renrimex.sytplus.module.exhibition.model.IconTextItem;
import com.renrimex.utils.UIUtil;

public class ExhibitionMenuItemView extends BaseView {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    public ExhibitionMenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentView() {
        return R.layout.item_menu_selector;
    }

    /**
     * Replaces both title and icon on every call, so a reused row shows only the item passed last.
     */
    public void setData(IconTextItem data) {
        tvTitle.setText(data.title);
        UIUtil.setCompoundDrawables(tvTitle, data.iconResource, null, null, null);
    }
}
