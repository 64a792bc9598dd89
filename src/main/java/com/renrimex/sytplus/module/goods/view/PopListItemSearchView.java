/*
 * Sort and bulk-action bar above a goods list. Four PopDownView tabs act as sort keys. Every click
 * first paints all four labels black; the clicked tab then turns red, the sort icons are redrawn,
 * and the listener receives a tag, a flag and a view. Repeated clicks on the same sortable tab
 * alternate direction through isTrue, while typeName remembers the last tab so that switching tabs
 * starts again at the ascending icon. The other controls toggle the offset panel, ask for delete
 * or offset, and report the state of the select-all box.
 */
package com.renrimex.sytplus.module.goods.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseView;

public class PopListItemSearchView extends BaseView implements View.OnClickListener {
    @BindView(R.id.view_all_goods)
    PopDownView viewAllGoods;
    @BindView(R.id.view_the_best)
    PopDownView viewTheBest;
    @BindView(R.id.view_most_inventory)
    PopDownView viewMostInventory;
    @BindView(R.id.view_price)
    PopDownView viewPrice;
    @BindView(R.id.rel_offset)
    RelativeLayout rel_offset;
    @BindView(R.id.lin_offset)
    LinearLayout lin_offset;
    @BindView(R.id.btn_delete)
    Button btn_delete;
    @BindView(R.id.tv_offset)
    TextView tv_offset;
    @BindView(R.id.btn_offset)
    Button btn_offset;
    @BindView(R.id.cb_all)
    CheckBox cb_all;
    /**
     * Optional; each listener call in onClick is skipped when it is null.
     */
    private PopListItemSearchViewListener listener;
    /**
     * Direction flag shared by the three sortable tabs: false after the ascending icon is shown,
     * true after the descending one. Delete and offset also pass its current value.
     */
    private boolean isTrue = false;
    /**
     * Name of the last clicked tab; empty until the first tab click.
     */
    private String typeName = "";
    /**
     * Whether the lin_offset toggle currently shows rel_offset; setShowOffset does not change it.
     */
    private boolean showOffset = false;

    public PopListItemSearchView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public PopListItemSearchViewListener getListener() {
        return listener;
    }

    public void setListener(PopListItemSearchViewListener listener) {
        this.listener = listener;
    }

    /**
     * Shows or hides the lin_offset toggle itself, not the rel_offset panel that it opens.
     */
    public void setShowOffset(boolean flag) {
        if (flag) {
            lin_offset.setVisibility(View.VISIBLE);
        } else {
            lin_offset.setVisibility(View.GONE);
        }
    }

    public void setDelete(boolean flag) {
        if (flag) {
            btn_delete.setVisibility(View.VISIBLE);
        } else {
            btn_delete.setVisibility(View.GONE);
        }
    }

    /**
     * Sets both labels. A later click on lin_offset replaces the tv_offset text with one of its
     * two fixed labels.
     */
    public void setOffsetText(String textView) {
        tv_offset.setText(textView);
        btn_offset.setText(textView);

    }

    @Override
    protected int getContentView() {
        return R.layout.view_tit_range;
    }

    // Listener tags: 1 all goods, 2 best, 3 inventory, 4 price, 5 offset toggle, 6 offset, 7 check all, 8 delete
    @OnClick({R.id.view_all_goods, R.id.view_the_best, R.id.view_most_inventory, R.id.view_price, R.id.lin_offset, R.id.btn_delete, R.id.btn_offset, R.id.cb_all})
    @Override
    public void onClick(View view) {
        // This reset runs on every click, including offset, delete and select-all, so those clicks
        // also remove the red highlight from whichever tab had it.
        viewAllGoods.setTextColors(R.color.black);
        viewTheBest.setTextColors(R.color.black);
        viewMostInventory.setTextColors(R.color.black);
        viewPrice.setTextColors(R.color.black);
        switch (view.getId()) {
            case R.id.view_all_goods:
                viewAllGoods.setTextColors(R.color.syt_red);
                // All goods is not a sortable key: it leaves isTrue unchanged, passes its current
                // value, and puts the other three tabs back on the neutral icon.
                viewAllGoods.setIvSort("105");
                viewTheBest.setIvSort("101");
                viewMostInventory.setIvSort("101");
                viewPrice.setIvSort("101");
                typeName = "goods";
                if (listener != null) {
                    listener.onChanged(1, isTrue, viewAllGoods);
                }
                break;
            case R.id.view_the_best:
                // Coming from any other tab, or from no tab yet, forces isTrue to true so the
                // toggle below flips it to false; clicking the same tab again keeps the old value.
                // Trace: the first click on best sends (2, false) with the ascending icon, the
                // second sends (2, true) with the descending icon, and the third sends (2, false)
                // again.
                if (typeName.equals("") || !typeName.equals("best")) {
                    isTrue = true;
                }
                viewTheBest.setTextColors(R.color.syt_red);
                if (isTrue) {
                    isTrue = false;
                    viewAllGoods.setIvSort("104");
                    viewTheBest.setIvSort("102");
                    viewMostInventory.setIvSort("101");
                    viewPrice.setIvSort("101");
                } else {
                    isTrue = true;
                    viewAllGoods.setIvSort("104");
                    viewTheBest.setIvSort("103");
                    viewMostInventory.setIvSort("101");
                    viewPrice.setIvSort("101");
                }
                typeName = "best";
                if (listener != null) {
                    listener.onChanged(2, isTrue, viewTheBest);
                }
                break;
            case R.id.view_most_inventory:
                // Same toggle as the best tab, keyed on inventory.
                if (typeName.equals("") || !typeName.equals("inventory")) {
                    isTrue = true;
                }
                viewMostInventory.setTextColors(R.color.syt_red);
                if (isTrue) {
                    isTrue = false;
                    viewAllGoods.setIvSort("104");
                    viewTheBest.setIvSort("101");
                    viewMostInventory.setIvSort("102");
                    viewPrice.setIvSort("101");
                } else {
                    isTrue = true;
                    viewAllGoods.setIvSort("104");
                    viewTheBest.setIvSort("101");
                    viewMostInventory.setIvSort("103");
                    viewPrice.setIvSort("101");
                }
                typeName = "inventory";
                if (listener != null) {
                    listener.onChanged(3, isTrue, viewMostInventory);
                }
                break;
            case R.id.view_price:
                // Same toggle, keyed on price, so a click on price right after inventory starts
                // again at the ascending icon.
                if (typeName.equals("") || !typeName.equals("price")) {
                    isTrue = true;
                }
                viewPrice.setTextColors(R.color.syt_red);
                if (isTrue) {
                    isTrue = false;
                    viewAllGoods.setIvSort("104");
                    viewTheBest.setIvSort("101");
                    viewMostInventory.setIvSort("101");
                    viewPrice.setIvSort("102");
                } else {
                    isTrue = true;
                    viewAllGoods.setIvSort("104");
                    viewTheBest.setIvSort("101");
                    viewMostInventory.setIvSort("101");
                    viewPrice.setIvSort("103");
                }
                typeName = "price";
                if (listener != null) {
                    listener.onChanged(4, isTrue, viewPrice);
                }
                break;
            case R.id.lin_offset:
                // Toggles the panel and swaps the tv_offset text between two fixed labels. The
                // flag sent is the new panel visibility, and viewTheBest serves only as the view
                // argument.
                if (showOffset) {
                    showOffset = false;
                    rel_offset.setVisibility(View.GONE);
                    tv_offset.setText("下架");
                } else {
                    showOffset = true;
                    rel_offset.setVisibility(View.VISIBLE);
                    tv_offset.setText("取消");
                }
                if (listener != null) {
                    listener.onChanged(5, showOffset, viewTheBest);
                }
                break;
            case R.id.btn_delete:
                // Delete and offset report isTrue, the direction of the last sort, not a value of
                // their own.
                if (listener != null) {
                    listener.onChanged(8, isTrue, viewPrice);
                }
                break;

            case R.id.btn_offset:
                if (listener != null) {
                    listener.onChanged(6, isTrue, viewPrice);
                }
                break;
            case R.id.cb_all:
                if (listener != null) {
                    // A CheckBox toggles itself before its click listener runs, so isChecked here
                    // is the new state.
                    listener.onChanged(7, cb_all.isChecked(), viewPrice);
                }
                break;
            default:
                break;
        }
    }

    public void updateviewAllGoods(String s) {
        viewAllGoods.setText(s);
    }

    public void viewAllGoodsSetVisibility(int visibility) {
        viewAllGoods.setVisibility(visibility);
    }

    public interface PopListItemSearchViewListener {
        void onChanged(int tag, boolean isTrue, View view);
    }
}
