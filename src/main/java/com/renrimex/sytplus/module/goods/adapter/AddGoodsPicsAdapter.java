/*
 * Adapts a list of GoodsPicsModel to AddGoodsPicsView items, each built with the adapter's
 * goodsType flag. Click and delete events from every item view go to one adapter-level listener.
 * That listener is read when the event happens, so setListener may be called after the views
 * exist; events are dropped while it is null. bindView only pushes a model into a view that
 * already exists.
 */
package com.renrimex.sytplus.module.goods.adapter;

import android.view.View;

import com.renrimex.BaseApplication;
import com.renrimex.sytplus.module.goods.model.GoodsPicsModel;
import com.renrimex.sytplus.module.goods.view.AddGoodsPicsView;
import com.renrimex.ui.control.AutoSizeListViewAdapter;

public class AddGoodsPicsAdapter extends AutoSizeListViewAdapter<GoodsPicsModel> {

  // 商品类型
  private boolean goodsType = false;

  /**
   * goodsType is set only here and is passed to every view that createView builds.
   */
  public AddGoodsPicsAdapter(boolean goodsType) {
    this.goodsType = goodsType;
  }

  @Override
  protected View createView(GoodsPicsModel model) {
    AddGoodsPicsView view = new AddGoodsPicsView(BaseApplication.getApp(), null, goodsType);
    view.setListener(new AddGoodsPicsView.AddGoodsPicsViewListener() {
      @Override
      public void onClick(GoodsPicsModel picsModel) {
        if (listener != null) {
          listener.onClick(picsModel);
        }
      }

      @Override
      public void onDeleteClick(GoodsPicsModel picsModel) {
        if (listener != null) {
          listener.onDeleteClick(picsModel);
        }
      }
    });

    return view;
  }

  @Override
  protected void bindView(View view, GoodsPicsModel model) {
    AddGoodsPicsView gp = (AddGoodsPicsView)view;
    // The cast holds because createView is the only place these views are built.
    gp.setData(model);
  }

  private AddGoodsPicsViewListener listener;

  public AddGoodsPicsViewListener getListener() {
    return listener;
  }

  public void setListener(AddGoodsPicsViewListener listener) {
    this.listener = listener;
  }

  public interface AddGoodsPicsViewListener {
    void onClick(GoodsPicsModel model);

    void onDeleteClick(GoodsPicsModel model);
  }
}
