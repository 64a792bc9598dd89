/*
 * Supplies list rows of UnitModel for a management list, loading either the unit list or the
 * classify list from ManageManager depending on the manageType fixed at construction. The base
 * adapter calls loadData with a page index, and each result goes back through onLoadData or
 * onLoadError. createView builds one SotrManageMentItemView per row and relays its onCompile and
 * onDelete events to whatever SotrManageMentListener is set on the adapter when the event fires.
 */
package com.renrimex.sytplus.module.manage.adapter;

import com.renrimex.BaseApplication;
import com.renrimex.actions.Action2;
import com.renrimex.sytplus.control.list.GpMiscListViewAdapter;
import com.renrimex.sytplus.control.list.GpMiscListViewItem;
import com.renrimex.sytplus.module.manage.ManageManager;
import com.renrimex.sytplus.module.manage.activity.ChooseSotrManageMentActivity;
import com.renrimex.sytplus.module.manage.model.UnitModel;
import com.renrimex.sytplus.module.manage.view.SotrManageMentItemView;

import java.util.ArrayList;
import java.util.List;

public class SotrManageMentAdapter extends GpMiscListViewAdapter<UnitModel> {
    /**
     * Compared with ChooseSotrManageMentActivity.CHOOSEUNIT; that value selects the unit list, and
     * any other value selects the classify list.
     */
    private int manageType;
    private SotrManageMentListener manageListener;

    public SotrManageMentListener getManageListener() {
        return manageListener;
    }

    public void setManageListener(SotrManageMentListener manageListener) {
        this.manageListener = manageListener;
    }

    public SotrManageMentAdapter(int manageType) {
        this.manageType = manageType;
    }

    @Override
    protected void loadData(final int pageIndex) {
        // The whole list arrives in one call, so only a pageIndex below 2 fetches. Any later page
        // is answered at once with an empty list; for example, pageIndex 2 yields no rows.
        if (pageIndex < 2) {
            if (manageType == ChooseSotrManageMentActivity.CHOOSEUNIT) {
                ManageManager.getInstance().getUnitList(new Action2<String, List<UnitModel>>() {
                    @Override
                    public void run(String s, List<UnitModel> unitModels) {
                        // A null message means success, and a null list is turned into an empty
                        // one so onLoadData never gets null; a non-null message goes to
                        // onLoadError instead.
                        if (s == null) {
                            if (unitModels == null) {
                                onLoadData(pageIndex, new ArrayList<UnitModel>());
                            } else {
                                onLoadData(pageIndex, unitModels);
                            }
                        } else {
                            onLoadError(s);
                        }
                    }
                });
            } else {
                ManageManager.getInstance().getClassifyList(new Action2<String, List<UnitModel>>() {
                    @Override
                    public void run(String s, List<UnitModel> unitModels) {
                        // Same result handling as the unit branch.
                        if (s == null) {
                            if (unitModels == null) {
                                onLoadData(pageIndex, new ArrayList<UnitModel>());
                            } else {
                                onLoadData(pageIndex, unitModels);
                            }
                        } else {
                            onLoadError(s);
                        }
                    }
                });
            }
        } else {
            onLoadData(pageIndex, new ArrayList<UnitModel>());
        }
    }

    @Override
    protected GpMiscListViewItem<UnitModel> createView(UnitModel unitModel) {
        // Each row gets a new view built on the application context with no attributes.
        SotrManageMentItemView itemView = new SotrManageMentItemView(BaseApplication.getApp(), null);
        itemView.setBottomLineVisibility(true);
        itemView.setManageListener(new SotrManageMentItemView.SotrManageMentListener() {
            @Override
            public void onCompile(UnitModel data) {
                // manageListener is read when the event fires, so a listener set after the rows
                // exist still receives it; with none set, the event is dropped.
                if (manageListener!=null){
                    manageListener.onCompile(data);
                }
            }

            @Override
            public void onDelete(UnitModel data) {
                if (manageListener!=null){
                    manageListener.onDelete(data);
                }
            }
        });
        return itemView;
    }


    public interface SotrManageMentListener {
        void onCompile(UnitModel data);

        void onDelete(UnitModel data);
    }
}
