/*
 * Grid adapter that lists either colors or sizes, depending on whether manageType equals
 * ChooseSizeManageActivity.CHOOSECOLOR. The first page fetches both lists from ManageManager and
 * keeps the relevant one. csList is used to mark entries that still carry stock or a current
 * quantity as not deletable. checkedModel is used to pre-select entries and collect them into
 * selectSizeModelList. Item views report taps, which toggle selection, and deletes, which remove
 * the entry and record it in deleteSizeModels when it has an id. Text changes are forwarded to
 * sizeListener. Callers read the results through getSelectSizeModelList and getDeleteSize.
 */
package com.renrimex.sytplus.module.manage.adapter;

import com.renrimex.BaseApplication;
import com.renrimex.actions.Action2;
import com.renrimex.sytplus.control.list.grid.GpMiscGridViewAdapter;
import com.renrimex.sytplus.control.list.grid.GpMiscGridViewItem;
import com.renrimex.sytplus.module.goods.model.GoodsColorAndSizeModel;
import com.renrimex.sytplus.module.manage.ManageManager;
import com.renrimex.sytplus.module.manage.activity.ChooseSizeManageActivity;
import com.renrimex.sytplus.module.manage.model.SizeAndColorModel;
import com.renrimex.sytplus.module.manage.model.SizeModel;
import com.renrimex.sytplus.module.manage.view.SizeItemView;
import com.renrimex.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 颜色/尺码选择与删除
 */
public class SizeItemAdapter extends GpMiscGridViewAdapter<SizeModel> {
    /**
     * Any value other than CHOOSECOLOR is handled as sizes.
     */
    int manageType = 0;
    /**
     * Stock rows matched against the list by color_id or size_id; a null constructor argument
     * becomes an empty list.
     */
    public List<GoodsColorAndSizeModel> csList = new ArrayList<>();
    /**
     * Models whose ids mark grid entries as already selected when the data loads.
     */
    public List<SizeModel> checkedModel = new ArrayList<>();
    /**
     * Cleared and rebuilt on each successful load, then changed by item taps;
     * getSelectSizeModelList returns this same list object.
     */
    private List<SizeModel> selectSizeModelList = new ArrayList<>();
    /**
     * Deleted models that have a non-empty id, kept until initDeleteSize clears them.
     */
    private List<SizeModel> deleteSizeModels = new ArrayList<>();
    private boolean isEdit;
    public SizeItemAdapter(int manageType, boolean isEdit,List<GoodsColorAndSizeModel> csList, List<SizeModel> checkedModel) {
        this.manageType = manageType;
        this.isEdit = isEdit;
        // Nulls are replaced with empty lists so the size() checks in loadData work.
        if (csList == null)
            this.csList = new ArrayList<>();
        else
           this.csList = csList;
        if (checkedModel == null)
            this.checkedModel = new ArrayList<>();
        else
            this.checkedModel = checkedModel;
    }

    public List<SizeModel> getSelectSizeModelList() {
        return selectSizeModelList;
    }

    /**
     * Appends to the current grid data without marking the new model as selected, then reports an
     * empty page 2 to the base adapter.
     */
    public void addSize(SizeModel sizeModel){
        getData().add(sizeModel);
        notifyDataSetChanged();
        onLoadData(2,new ArrayList<SizeModel>());

    }
    public List<SizeModel> getDeleteSize(){
        return deleteSizeModels;
    }

    /**
     * Empties the list getDeleteSize returns, so it then holds only deletions made after this
     * call.
     */
    public void initDeleteSize(){
        deleteSizeModels.clear();
    }

    public SizeItemViewListener getSizeListener() {
        return sizeListener;
    }

    public void setSizeListener(SizeItemViewListener sizeListener) {
        this.sizeListener = sizeListener;
    }

    /**
     * Receives only text-change events; the adapter handles item taps and deletes itself.
     */
    private SizeItemViewListener sizeListener;
    @Override
    protected void loadData(int pageIndex) {
        // Pages 2 and above are empty without a request, so page 1 must carry the whole list.
        if (pageIndex >= 2) {
            onLoadData(pageIndex, new ArrayList<SizeModel>());
        } else {
            ManageManager.getInstance().getSizeColorList(new Action2<String, SizeAndColorModel>() {
                @Override
                public void run(String error, SizeAndColorModel model) {
                    if(error == null){
                        if (model == null) {
                            onLoadData(pageIndex, new ArrayList<SizeModel>());
                        } else {
                            // Cleared before re-marking so a reload does not add duplicate
                            // selections.
                            selectSizeModelList.clear();
                            if (manageType==ChooseSizeManageActivity.CHOOSECOLOR){//颜色
                                List<SizeModel> colorList = model.colorList;
                                //已有库存或本次数量的颜色不能删除
                                if (csList.size()>0){
                                    for (int i = 0; i < colorList.size(); i++) {
                                        boolean isCload = true;
                                        for (int j=0;j<csList.size();j++){
                                            if (csList.get(j).color_id.equals(colorList.get(i).id)){
                                                // Several stock rows can share one color, and any
                                                // one of them blocks deletion. For example, a row
                                                // with quantity 0 and nowNum 2 blocks it, and so
                                                // does a row with quantity -1, since the test is !=
                                                // 0.
                                                if (csList.get(j).quantity != 0 || csList.get(j).nowNum>0){
                                                    isCload = false;
                                                }
                                            }
                                        }
                                        colorList.get(i).canDelete = isCload;
                                    }
                                }
                                //之前选择过的颜色标记为已选择
                                if (checkedModel.size()>0){
                                    for (int i = 0; i < colorList.size(); i++) {
                                        boolean isChecked = false;
                                        for (int j=0;j<checkedModel.size();j++){
                                            if (checkedModel.get(j).id.equals(colorList.get(i).id)){
                                                isChecked = true;
                                            }
                                        }
                                        if (isChecked) {
                                            // Only matches are set to true; unmatched models keep
                                            // whatever select value they arrived with.
                                            colorList.get(i).select = true;
                                            selectSizeModelList.add(colorList.get(i));
                                        }
                                    }
                                }
                                onLoadData(pageIndex, colorList);
                            }else{//尺码
                                List<SizeModel> sizeList = model.sizeList;
                                if (csList.size()>0){
                                    // Same deletability rule as for colors, but matched on
                                    // size_id.
                                    for (int i = 0; i < sizeList.size(); i++) {
                                        boolean isCload = true;
                                        for (int j=0;j<csList.size();j++){
                                            if (csList.get(j).size_id.equals(sizeList.get(i).id)){
                                                if (csList.get(j).quantity != 0 || csList.get(j).nowNum>0){
                                                    isCload = false;
                                                }
                                            }
                                        }
                                        sizeList.get(i).canDelete = isCload;
                                    }
                                }
                                if (checkedModel.size()>0) {
                                    for (int i = 0; i < sizeList.size(); i++) {
                                        boolean isChecked = false;
                                        for (int j = 0; j < checkedModel.size(); j++) {
                                            if (checkedModel.get(j).id.equals(sizeList.get(i).id)) {
                                                isChecked = true;
                                            }
                                        }
                                        if (isChecked) {
                                            sizeList.get(i).select = true;
                                            selectSizeModelList.add(sizeList.get(i));
                                        }
                                    }
                                }
                                    onLoadData(pageIndex, model.sizeList);
                            }
                        }
                    }else{
                        onLoadError(error);
                    }
                }
            });
        }
    }

    @Override
    protected GpMiscGridViewItem<SizeModel> createView(SizeModel model) {
        // Each model gets its own view, built with the adapter's manageType and isEdit.
        SizeItemView sizeItemView = new SizeItemView(BaseApplication.getApp(), null, manageType, isEdit);
        sizeItemView.setSizeListener(new SizeItemView.SizeItemViewListener(){

            @Override
            public void onItemClick(SizeModel model) {
                // Toggles the flag and keeps selectSizeModelList in step, then redraws the grid.
                if (model.select){
                    model.select = false;
                    selectSizeModelList.remove(model);
                }else{
                    model.select = true;
                    selectSizeModelList.add(model);
                }
                notifyDataSetChanged();
            }

            @Override
            public void onDeleteClick(SizeModel model) {
                // Removes the model from both the grid data and the selection before marking it
                // with status 1.
                getData().remove(model);
                selectSizeModelList.remove(model);
                model.status = 1;
                // Models without an id, such as ones added through addSize without one, vanish
                // from the grid without being recorded as deletions.
                if (!StringUtil.isEmpty(model.id))
                    deleteSizeModels.add(model);
                notifyDataSetChanged();
            }

            @Override
            public void onTextChanged() {
                if (sizeListener!=null){
                    sizeListener.onTextChanged();
                }
            }
        });
        return sizeItemView;
    }

    /**
     * Callback type for setSizeListener; only onTextChanged is ever called on it here.
     */
    public interface SizeItemViewListener {
        void onItemClick(SizeModel model);

        void onDeleteClick(SizeModel model);

        void onTextChanged();
    }

}
