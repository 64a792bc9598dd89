/*
 * Fills the four view fields of ExhibitionListActivity by looking up required views by id, either
 * in the window's decor view or in a given root, and clears them again on unbind. If a view is
 * missing or has another type, the lookup fails with a message naming the field.
 */
package com.renrimex.sytplus.module.exhibition.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.GoToTopView;
import com.renrimex.sytplus.control.SearchTextView;
import com.renrimex.sytplus.control.list.GpListView;
import com.renrimex.sytplus.module.goods.view.PopListItemSearchView;

public class ExhibitionListActivity_ViewBinding implements Unbinder {
  private ExhibitionListActivity target;

  @UiThread
  public ExhibitionListActivity_ViewBinding(ExhibitionListActivity target) {
    // Searches from the activity's decor view, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExhibitionListActivity_ViewBinding(ExhibitionListActivity target, View source) {
    this.target = target;

    target.searchTextView = Utils.findRequiredViewAsType(source, R.id.search_text_view, "field 'searchTextView'", SearchTextView.class);
    target.viewOrderClass = Utils.findRequiredViewAsType(source, R.id.view_order_class, "field 'viewOrderClass'", PopListItemSearchView.class);
    target.lvExhibitionList = Utils.findRequiredViewAsType(source, R.id.lv_exhibition_list, "field 'lvExhibitionList'", GpListView.class);
    target.gotoTopView = Utils.findRequiredViewAsType(source, R.id.goto_top_view, "field 'gotoTopView'", GoToTopView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExhibitionListActivity target = this.target;
    // unbind works only once; a second call throws because the target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchTextView = null;
    target.viewOrderClass = null;
    target.lvExhibitionList = null;
    target.gotoTopView = null;
  }
}
