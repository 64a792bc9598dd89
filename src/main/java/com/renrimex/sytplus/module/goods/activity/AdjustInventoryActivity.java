/*
 * Lets the user adjust the per-color, per-size stock counts of one goods item and save them. The
 * color and size lists arrive through the intent. Picking a color in the left list shows that
 * color's sizes in the right view, whose change listener recomputes the displayed total from each
 * entry's quantity plus its two pending counts. With the multiple checkbox on, colors toggle
 * independently and a change writes the same allAddCount to every size of every selected color.
 * The right button sends all entries to GoodsManager, and the left button hands the list, pending
 * counts included, back to the caller.
 */
package com.renrimex.sytplus.module.goods.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.actions.Action2;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseActivity;
import com.renrimex.sytplus.module.goods.GoodsManager;
import com.renrimex.sytplus.module.goods.adapter.InventoryColorAdapter;
import com.renrimex.sytplus.module.goods.model.ColorAndSizeListModel;
import com.renrimex.sytplus.module.goods.model.GoodsColorAndSizeModel;
import com.renrimex.sytplus.module.goods.model.GoodsModel;
import com.renrimex.sytplus.module.goods.view.InventoryRightItemView;
import com.renrimex.sytplus.module.goods.view.InventoryRightView;
import com.renrimex.sytplus.module.login.LoginManager;
import com.renrimex.sytplus.utils.LogUtil;
import com.renrimex.sytplus.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AdjustInventoryActivity extends BaseActivity {

  @BindView(R.id.cb_multiple)
  CheckBox cbMultiple;// 是否多尺码统一调整
  @BindView(R.id.tv_common_num)
  TextView tvCommonNum;// 调整总数
  @BindView(R.id.lv_goods)
  ListView lvGoods;// 颜色
  @BindView(R.id.view_right_inventory)
  InventoryRightView viewRightInventory;// 尺码及调整数量

  private InventoryColorAdapter colorAdapter;// 颜色适配器

  private GoodsModel goodsModel;// 商品model

  private List<ColorAndSizeListModel> colorAndSizeListModels = new ArrayList<>();// 颜色尺码数组

  private List<String> colorList = new ArrayList<>();// 颜色

  /**
   * Mirrors cbMultiple and is read on each color tap and each count change, so toggling the box
   * affects only later events; counts already written stay.
   */
  private boolean canSeletedMore = false;// 是否多选

  /**
   * Rebuilt from zero on every change rather than adjusted, so it cannot drift from the model
   * values.
   */
  private int allCount = 0;// 调整总数

  private boolean isChangeSelect = false;

  @Override
  protected int getContentView() {
    return R.layout.activity_adjust_inventory;
  }

  @Override
  protected void initViews() {
    super.initViews();
    setTitle("调整库存");
    // The permission check runs before the intent is read; finish alone does not end initViews,
    // hence the return.
    if (!LoginManager.getInstance().checkPermission(6)) {
      ToastUtil.show("无操作权限");
      this.finish();
      return;
    }
    setRightBtn(R.mipmap.icon_preservation);
    goodsModel = (GoodsModel) getIntent().getSerializableExtra("goodsModel");
    colorAndSizeListModels =
        (List<ColorAndSizeListModel>) getIntent().getSerializableExtra("colorAndSizeListModels");
    // Selection and pending counts left from an earlier visit are reset, so the screen starts from
    // the stored quantities and setAdapter can preselect the first color.
    for (ColorAndSizeListModel item : colorAndSizeListModels) {
      item.isSelect = false;
      for (GoodsColorAndSizeModel model : item.goodsColorAndSizeModelList) {
        model.allAddCount = 0;
        model.singleAddCount = 0;
      }
    }
    // Without goodsModel the screen closes; otherwise the header starts at the stored quantity,
    // e.g. 25 shows as 共:25.
    if (goodsModel == null) {
      finish();
      return;
    } else {
      tvCommonNum.setText("共:" + goodsModel.quantity);
    }
  }

  /**
   * 左边
   */
  @Override
  protected void onLeftBtnClick() {
    // Returns the same list objects the screen edited, so the caller also receives unsaved pending
    // counts; every back press sets RESULT_OK.
    Intent intent = new Intent();
    intent.putExtra("colorAndSizeListModels", (Serializable) colorAndSizeListModels);
    setResult(RESULT_OK, intent);
    finish();
  }

  @Override
  protected void onLoad() {
    super.onLoad();
    cbMultiple.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The right view receives the same flag, so both sides agree on the mode.
        canSeletedMore = cbMultiple.isChecked();
        viewRightInventory.setCanSeletedMore(canSeletedMore);
      }
    });
    setAdapter();
  }

  private void setAdapter() {
    if (colorAdapter == null) {
      colorAdapter = new InventoryColorAdapter();
    }
    lvGoods.setAdapter(colorAdapter);
    lvGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // In multi mode a tap toggles that color, but if no color would remain selected the tapped
        // one is turned back on; e.g. with only color 0 selected, tapping 0 clears it, the scan
        // finds no flag set, and 0 is selected again.
        if (canSeletedMore) {
          if (colorAndSizeListModels.get(position).isSelect){
            colorAndSizeListModels.get(position).isSelect = false;
          }else {
            colorAndSizeListModels.get(position).isSelect = true;
          }
          boolean isAllNoSelect = false;
          for (int j = 0;j < colorAndSizeListModels.size(); j++) {
            if (colorAndSizeListModels.get(j).isSelect){
              isAllNoSelect = true;
            }
          }
          if (!isAllNoSelect) {
            colorAndSizeListModels.get(position).isSelect = true;
          }
        } else {
          // Single mode clears every flag and then selects only the tapped color.
          for (int i = 0;i < colorAndSizeListModels.size(); i++) {
            colorAndSizeListModels.get(i).isSelect = false;
          }
          colorAndSizeListModels.get(position).isSelect = true;
        }
        colorAdapter.notifyDataSetChanged();
        // The right view always shows the tapped color's sizes, even when a multi-mode tap has
        // just deselected it.
        viewRightInventory.initData(colorAndSizeListModels.get(position).goodsColorAndSizeModelList);
      }
    });
    // The first color is preselected and shown so the right side is filled on entry; an empty list
    // leaves it blank.
    if (colorAndSizeListModels.size() > 0) {
      colorAndSizeListModels.get(0).isSelect = true;
      viewRightInventory.initData(colorAndSizeListModels.get(0).goodsColorAndSizeModelList);
    }
    colorAdapter.setData(colorAndSizeListModels);

    viewRightInventory.setListener(new InventoryRightItemView.OrderGoodsListener() {
      @Override
      public void onChanged(int count) {
        LogUtil.d("ssssssss",count + "");
        // In multi mode the count is copied into allAddCount of every size of every selected
        // color, replacing the earlier values instead of adding to them.
        if (canSeletedMore) {
          for (int i = 0;i < colorAndSizeListModels.size(); i++) {
            if (colorAndSizeListModels.get(i).isSelect){
              for (GoodsColorAndSizeModel item : colorAndSizeListModels.get(i).goodsColorAndSizeModelList) {
                item.allAddCount = count;
              }
            }
          }
        }
        // The total sums stored quantity and both pending counts across all colors; e.g. sizes
        // with (10, 2, 0) and (5, 0, -1) give 16.
        allCount = 0;
        for (ColorAndSizeListModel item : colorAndSizeListModels) {
          for (GoodsColorAndSizeModel model : item.goodsColorAndSizeModelList) {
            allCount = allCount + model.quantity + model.singleAddCount + model.allAddCount;
          }
        }
        tvCommonNum.setText("共:" + allCount);
      }
    });
  }

  /**
   * 右边
   */
  @Override
  protected void onRightBtnClick() {
    super.onRightBtnClick();
    // 保存
    modifyGoodsStock();
  }

  private void modifyGoodsStock() {
    showWaiting(null);
    // modelList and oldCounts are filled in the same order, so index i in one matches index i in
    // the other when the callback restores values.
    final List<GoodsColorAndSizeModel> modelList = new ArrayList<>();
    final List<int[]> oldCounts = new ArrayList<>();
    for (ColorAndSizeListModel item : colorAndSizeListModels) {
      // Selection is cleared here, and the callback later selects only the first color.
      item.isSelect = false;
      for (GoodsColorAndSizeModel model : item.goodsColorAndSizeModelList) {
        // Pending counts are folded into quantity and cleared before the request is sent. For
        // example, quantity 10, single 2 and all -1 becomes 11. The callback restores the old
        // values when the request fails.
        oldCounts.add(new int[] {model.quantity, model.singleAddCount, model.allAddCount});
        model.quantity = model.quantity + model.singleAddCount + model.allAddCount;
        model.singleAddCount = 0;
        model.allAddCount = 0;
        modelList.add(model);
      }
    }
    GoodsManager.getInstance()
        .modifyGoodsStock(modelList, new Action2<Boolean, String>() {
          @Override
          public void run(Boolean success, String message) {
            hideWaiting();
            // Only success shows a message here; a failure's message is toasted by the request.
            if (success) {
              ToastUtil.show("调整成功！");
            } else {
              // On failure each entry gets back its quantity and both pending counts, so the
              // user's edits survive for another save.
              for (int i = 0; i < modelList.size(); i++) {
                modelList.get(i).quantity = oldCounts.get(i)[0];
                modelList.get(i).singleAddCount = oldCounts.get(i)[1];
                modelList.get(i).allAddCount = oldCounts.get(i)[2];
              }
            }
            // Whatever the outcome, the first color is selected again and the right view reloads
            // its sizes, so it shows the current quantities.
            if (colorAndSizeListModels.size() > 0) {
              colorAndSizeListModels.get(0).isSelect = true;
              viewRightInventory.initData(colorAndSizeListModels.get(0).goodsColorAndSizeModelList);
              colorAdapter.notifyDataSetChanged();
            }
          }
        });
  }
}
