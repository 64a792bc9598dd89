/*
 * Pages the user's own showcase goods into a list of ExhibitionListItemView rows, each editable
 * and offering one delete command. loadData requests a page from ExhibitionManager using the
 * current name and sort, and the callback passes the result to onLoadData or onLoadError. Row
 * actions for editing and putting away go to a single ExhibitionListListener.
 */
package com.renrimex.sytplus.module.exhibition.adapter;

import com.renrimex.BaseApplication;
import com.renrimex.actions.Action2;
import com.renrimex.sytplus.control.list.GpMiscListViewAdapter;
import com.renrimex.sytplus.control.list.GpMiscListViewItem;
import com.renrimex.sytplus.module.exhibition.ExhibitionManager;
import com.renrimex.sytplus.module.exhibition.model.ExhibitionModel;
import com.renrimex.sytplus.module.exhibition.view.ExhibitionListItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * 自己的展商列表
 */
public class ExhibitionListAdapter extends GpMiscListViewAdapter<ExhibitionModel> {
    private ExhibitionListListener listListener;

    private String userId = "";
    private String sort = "";
    /**
     * Nothing in this class ever assigns type, so loadData always passes null for it.
     */
    private String type = null;
    private String name = "";

    public ExhibitionListAdapter(String userId) {
        super();
        this.userId = userId;

    }

    /**
     * Unlike the grid adapter, changing the name here keeps the current sort.
     */
    public void setName(String name) {
        this.name = name;
        onRefresh();
    }


    public void setSort(String sort) {
        this.sort = sort;
        onRefresh();
    }


    @Override
    protected boolean isEditable(ExhibitionModel recordModel) {
        return true;
    }

    public ExhibitionListListener getListListener() {
        return listListener;
    }

    public void setListListener(ExhibitionListListener listListener) {
        this.listListener = listListener;
    }

    /**
     * Every row offers the same single command, the Chinese word for delete.
     */
    @Override
    protected String[] getCommands(ExhibitionModel model) {
        return new String[]{"删除"};
    }

    @Override
    protected void loadData(final int pageIndex) {
        // The fourth argument is an empty string, where ExhibitionGridItemAdapter passes "0".
        ExhibitionManager.getInstance().getShowGoodsList(userId, type, name, "", pageIndex, sort, new Action2<String, List<ExhibitionModel>>() {
            @Override
            public void run(String status, List<ExhibitionModel> exhibitionModels) {
                // Statuses "0" and "1" are both treated as success, with no dialog. A null list
                // becomes an empty page, and any other status is reported through onLoadError.
                if (status.equals("0") || status.equals("1")) {
                    if (exhibitionModels == null) {
                        onLoadData(pageIndex, new ArrayList<ExhibitionModel>());
                    } else
                        onLoadData(pageIndex, exhibitionModels);
                } else {
                    onLoadError(status);
                }
            }
        });
    }

    @Override
    protected GpMiscListViewItem<ExhibitionModel> createView(ExhibitionModel recordModel) {
        ExhibitionListItemView v = new ExhibitionListItemView(BaseApplication.getApp(), null);
        v.setListListener(new ExhibitionListItemView.ExhibitionListListener() {
            @Override
            public void onCompile(ExhibitionModel model) {
                if (listListener != null) listListener.onCompile(model);
            }

            @Override
            public void onPutaway(ExhibitionModel model) {
                if (listListener != null) listListener.onPutaway(model);
            }
        });
        // Each row gets a bottom line of height 10 to separate it from the next.
        v.setBottomLineHeight(10);
        return v;
    }

    public interface ExhibitionListListener {
        void onPutaway(ExhibitionModel model);

        void onCompile(ExhibitionModel model);
    }

}
