/*
 * Screen where the user types a name and submits it to create a price-type entry through
 * ContactManager; it closes itself once the request reports no error. On start it also requests
 * the existing price-type list and uses the reply only to dismiss the waiting indicator.
 */
package com.renrimex.sytplus.module.goods.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrimex.actions.Action2;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseActivity;
import com.renrimex.sytplus.module.contact.ContactManager;
import com.renrimex.sytplus.module.contact.model.PriceTypeModel;
import com.renrimex.sytplus.module.setting.model.MemberMoneyModel;
import com.renrimex.sytplus.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddPriceTypeActivity extends BaseActivity implements View.OnClickListener {

  @BindView(R.id.ed_price_type)
  EditText ed_price_type;

  @Override
  protected int getContentView() {
    return R.layout.activity_add_price_type;
  }

  @Override
  protected void initViews() {
    super.initViews();
    assistActivity();
    setTitle("添加客户分类");

    getPriceTypeList();
  }

  /**
   * hideWaiting runs inside the callback, so the indicator stays up until the list request
   * answers.
   */
  private void getPriceTypeList() {
    showWaiting("");
    ContactManager.getInstance().getPriceTypeList(new Action2<String, List<PriceTypeModel>>() {
      @Override
      public void run(String s, List<PriceTypeModel> list) {
        hideWaiting();
      }
    });
  }

  private void addPriceType() {
    // The input is trimmed first, so whitespace-only text counts as empty and is rejected with a
    // toast before any request is sent.
    String priceType = ed_price_type.getText().toString().trim();
    if (TextUtils.isEmpty(priceType)) {
      ToastUtil.show("名称不能为空");
      return;
    }
    showWaiting("");
    Map<String, String> params = new HashMap<>();
    params.put("id", "");
    params.put("name", priceType);
    params.put("status", "0");
    // A null error means success and closes the screen; on an error the screen stays open with the
    // typed name intact, so the user can submit again.
    ContactManager.getInstance().addPriceType(params, new Action2<String, List<MemberMoneyModel>>() {
      @Override
      public void run(String error, List<MemberMoneyModel> list) {
        hideWaiting();
        if (error == null) {
          finish();
        }
      }
    });
  }

  /**
   * Through the annotation binding only btn_submit reaches this method; any other id falls through
   * the switch and does nothing.
   */
  @OnClick({ R.id.btn_submit }) @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_submit:
        { // 保存
          addPriceType();
          break;
        }
    }
  }
}
