/*
 * Lets the user review customer category prices and sends the shown list back to the caller. The
 * caller's entries arrive in the "priceTypeModels" extra. Each fetch of the server's price types
 * is merged with the entries currently shown, and the right button opens AddPriceTypeActivity.
 * Submit returns the merged list with RESULT_OK.
 */
package com.renrimex.sytplus.module.goods.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrimex.actions.Action2;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseActivity;
import com.renrimex.sytplus.common.SytActivityManager;
import com.renrimex.sytplus.module.contact.ContactManager;
import com.renrimex.sytplus.module.contact.adapter.PriceTypeItemAdapter;
import com.renrimex.sytplus.module.contact.model.PriceTypeModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PriceTypeActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.lv_type)
    ListView lv_type;
    PriceTypeItemAdapter priceTypeItemAdapter;
    /**
     * priceTypeModelsOld is the source of values for the merge; priceTypeModels is the list that
     * is shown and returned.
     */
    List<PriceTypeModel> priceTypeModelsOld = new ArrayList<>();
    List<PriceTypeModel> priceTypeModels = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_price_type;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("客户分类价格");
        setRightBtn(R.mipmap.icon_addto);
        // The unchecked cast relies on the caller putting a List of PriceTypeModel under this key.
        priceTypeModelsOld = (List<PriceTypeModel>) getIntent().getSerializableExtra("priceTypeModels");
        priceTypeModels = priceTypeModelsOld;
    }

    /**
     * The list reloads on every resume, so a type added in AddPriceTypeActivity shows on return.
     * The values currently shown (at first the caller's) are reapplied each time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        priceTypeModelsOld = priceTypeModels;
        getPriceTypeList();
    }

    private void initAdapter(List<PriceTypeModel> data) {
        // Each load replaces the shown list and builds a new adapter instead of updating the old
        // one.
        this.priceTypeModels = data;
        priceTypeItemAdapter = new PriceTypeItemAdapter(data);
        lv_type.setAdapter(priceTypeItemAdapter);
    }

    private void getPriceTypeList() {
        showWaiting("");
        ContactManager.getInstance().getPriceTypeList(new Action2<String, List<PriceTypeModel>>() {
            @Override
            public void run(String error, List<PriceTypeModel> priceTypeModels) {
                hideWaiting();
                if (error == null) {
                    // A server type whose price_type_id matches a current entry takes that
                    // entry's price, id, status, user_id and inventory_id. Unmatched types keep
                    // the server values.
                    for (int i = 0; i < priceTypeModelsOld.size(); i++) {
                        // Nested scan over both lists. For example, if the current list has type A
                        // with price 10 and the server returns A and B, A gets price 10 and B
                        // keeps the server's values.
                        for (int j = 0; j < priceTypeModels.size(); j++) {
                            if (priceTypeModelsOld.get(i).price_type_id.equals(priceTypeModels.get(j).price_type_id)) {
                                priceTypeModels.get(j).price =  priceTypeModelsOld.get(i).price;
                                priceTypeModels.get(j).id =  priceTypeModelsOld.get(i).id;
                                priceTypeModels.get(j).status =  priceTypeModelsOld.get(i).status;
                                priceTypeModels.get(j).user_id =  priceTypeModelsOld.get(i).user_id;
                                priceTypeModels.get(j).inventory_id =  priceTypeModelsOld.get(i).inventory_id;
                            }
                        }
                    }
                    // On error the adapter is left as it was, so the previous list stays on
                    // screen.
                    initAdapter(priceTypeModels);
                }
            }
        });
    }

    @Override
    protected void onRightBtnClick() {
        super.onRightBtnClick();
        // No result is awaited here; onResume refetches the list when the user returns.
        SytActivityManager.startNew(AddPriceTypeActivity.class);
    }

    @OnClick({R.id.btn_submit})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 确定按钮
            case R.id.btn_submit:
                Intent intent = new Intent();
                // The list travels in the Intent as Serializable, so both its list implementation
                // and PriceTypeModel must be serializable.
                intent.putExtra("priceTypeModels" , (Serializable) priceTypeModels);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
