/*
 * Finds the three views CitySelectorActivity uses by their ids and assigns them to its fields,
 * failing through Utils if a view is missing or of the wrong type; unbind later clears them.
 */
package com.renrimex.sytplus.module.setting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.SearchTextView;
import com.renrimex.sytplus.module.setting.view.LetterListView;

public class CitySelectorActivity_ViewBinding implements Unbinder {
  private CitySelectorActivity target;

  @UiThread
  public CitySelectorActivity_ViewBinding(CitySelectorActivity target) {
    // Without an explicit root, views are looked up in the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CitySelectorActivity_ViewBinding(CitySelectorActivity target, View source) {
    this.target = target;

    target.searchTextView = Utils.findRequiredViewAsType(source, R.id.search_text_view, "field 'searchTextView'", SearchTextView.class);
    target.totalCityLv = Utils.findRequiredViewAsType(source, R.id.lv_city, "field 'totalCityLv'", ListView.class);
    target.lettersLv = Utils.findRequiredViewAsType(source, R.id.total_city_lv, "field 'lettersLv'", LetterListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CitySelectorActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchTextView = null;
    target.totalCityLv = null;
    target.lettersLv = null;
  }
}
