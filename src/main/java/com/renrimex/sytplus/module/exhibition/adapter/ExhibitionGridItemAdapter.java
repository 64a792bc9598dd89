/*
 * Pages one user's showcase goods into a grid of ExhibitionGridItemView cells, filtered by name,
 * classification type and sort order. Each setter stores its filter and calls the base onRefresh.
 * loadData fetches a page from ExhibitionManager with the current filters, and its callback hands
 * the result to onLoadData or onLoadError. Cell callbacks and a dialog request tied to one status
 * go to a single OrderGridItemLisner.
 */
package com.renrimex.sytplus.module.exhibition.adapter;

import android.view.View;

import com.renrimex.BaseApplication;
import com.renrimex.actions.Action2;
import com.renrimex.sytplus.control.list.grid.GpMiscGridViewAdapter;
import com.renrimex.sytplus.control.list.grid.GpMiscGridViewItem;
import com.renrimex.sytplus.module.exhibition.ExhibitionManager;
import com.renrimex.sytplus.module.exhibition.model.ExhibitionModel;
import com.renrimex.sytplus.module.exhibition.view.ExhibitionGridItemView;
import com.renrimex.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ExhibitionGridItemAdapter extends GpMiscGridViewAdapter<ExhibitionModel> {

    private OrderGridItemLisner viewLisner;

    /**
     * Filters read by loadData. type stays null until setClassfy receives a non-empty value.
     */
    private boolean isSearch = false;
    private String userId = "";
    private String sort = "";
    private String type = null;
    private String name = "";

    public ExhibitionGridItemAdapter(boolean isSearch, String userId) {
        this.userId = userId;
        this.isSearch = isSearch;
    }

    public void setSort(String sort) {
        this.sort = sort;
        onRefresh();
    }

    /**
     * A new name resets sort and type, so every name search starts unsorted and unclassified.
     * setData below does exactly the same thing.
     */
    public void setName(String name) {
        this.name = name;
        this.sort = "";
        this.type = null;
        onRefresh();
    }

    public void setData(String name) {
        this.name = name;
        this.sort = "";
        this.type = null;
        onRefresh();
    }

    public void setClassfy(String type) {
        // A value that StringUtil.isEmpty reports as empty is stored as null. Choosing a
        // classification also clears sort.
        if (StringUtil.isEmpty(type))
            this.type = null;
        else this.type = type;
        this.sort = "";
        onRefresh();
    }


    public OrderGridItemLisner getViewLisner() {
        return viewLisner;
    }

    public void setViewLisner(OrderGridItemLisner viewLisner) {
        this.viewLisner = viewLisner;
    }

    @Override
    protected void loadData(final int pageIndex) {
        // The fourth argument is always "0" here, while ExhibitionListAdapter passes "" in the
        // same position.
        ExhibitionManager.getInstance().getShowGoodsList(userId, type, name, "0", pageIndex, sort, new Action2<String, List<ExhibitionModel>>() {
            @Override
            public void run(String status, List<ExhibitionModel> exhibitionModels) {
                // Statuses "0" and "1" both count as success, and a null list becomes an empty one
                // so onLoadData always gets a list. Status "1" also asks the listener to show a
                // dialog once the page is loaded. Any other status is passed to onLoadError.
                if (status.equals("0")) {
                    if (exhibitionModels == null) {
                        onLoadData(pageIndex, new ArrayList<ExhibitionModel>());
                    } else
                        onLoadData(pageIndex, exhibitionModels);
                } else if (status.equals("1")) {
                    if (exhibitionModels == null) {
                        onLoadData(pageIndex, new ArrayList<ExhibitionModel>());
                    } else
                        onLoadData(pageIndex, exhibitionModels);
                    if (viewLisner != null) viewLisner.showDialog();
                } else {
                    onLoadError(status);
                }
            }
        });

    }

    @Override
    protected GpMiscGridViewItem<ExhibitionModel> createView(ExhibitionModel recordModel) {
        // Every cell receives the isSearch flag from the constructor and has both divider lines
        // hidden.
        ExhibitionGridItemView v = new ExhibitionGridItemView(BaseApplication.getApp(), null, isSearch);
        v.setTopLineVisibility(false);
        v.setBottomLineVisibility(false);
        v.setViewLisner(new ExhibitionGridItemView.ExhibitionGridItemLisner() {
            @Override
            public void callBack(View view, ExhibitionModel model) {
                if (viewLisner != null) viewLisner.callBack(view, model);
            }
        });
        return v;
    }

    public interface OrderGridItemLisner {
        void callBack(View view, ExhibitionModel model);

        void showDialog();
    }
}
