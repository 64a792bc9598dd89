/*
 * Shows a confirmation screen for an exhibition item order and submits it. initViews reads the
 * ExhibitionModel and ContactModel passed in the launching Intent and the logged-in Account.
 * initSetData then fills in the address, the consignee, the item header, a list of the color and
 * size rows the user picked, and the totals. Tapping submit stores the trimmed remark, check()
 * requires at least one picked piece, and setAddOrder builds a parameter map with one
 * OrderReqModel per picked row and sends it through ExhibitionManager. The screen closes only when
 * the send succeeds; onTouch lets the remark box scroll inside a scrolling parent.
 */
package com.renrimex.sytplus.module.exhibition.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.renrimex.actions.Action2;
import com.renrimex.data.ObjectCache;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseActivity;
import com.renrimex.sytplus.module.contact.model.ContactModel;
import com.renrimex.sytplus.module.exhibition.ExhibitionManager;
import com.renrimex.sytplus.module.exhibition.adapter.ConfirmOrderAdapter;
import com.renrimex.sytplus.module.exhibition.model.ExhibitionModel;
import com.renrimex.sytplus.module.goods.model.ColorAndSizeListModel;
import com.renrimex.sytplus.module.goods.model.GoodsColorAndSizeModel;
import com.renrimex.sytplus.module.goods.utils.GoodsUtils;
import com.renrimex.sytplus.module.login.LoginManager;
import com.renrimex.sytplus.module.login.model.Account;
import com.renrimex.sytplus.module.order.model.OrderReqModel;
import com.renrimex.sytplus.utils.EditTextChanged;
import com.renrimex.sytplus.utils.ImageViewUtil;
import com.renrimex.sytplus.utils.ToastUtil;
import com.renrimex.ui.control.AutoSizeListView;
import com.renrimex.utils.StringUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfirmOrderActivity extends BaseActivity implements View.OnClickListener,View.OnTouchListener{
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_consignee)
    TextView tvConsignee;
    @BindView(R.id.tv_consignee_phone)
    TextView tvConsigneePhone;
    @BindView(R.id.iv_exhibition_img)
    ImageView ivExhibitionImg;
    @BindView(R.id.tv_exhibition_goods_name)
    TextView tvExhibitionGoodsName;
    @BindView(R.id.tv_exhibition_number)
    TextView tvExhibitionNumber;
    @BindView(R.id.tv_exhibition_money)
    TextView tvExhibitionMoney;
    @BindView(R.id.lv_size_color)
    AutoSizeListView lvSizeColor;
    @BindView(R.id.edt_remark)
    EditText edtRemark;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Item being ordered, taken from the Intent; the singleAddCount values in its
     * colorAndSizeListModels drive the list, the totals, check() and the order lines.
     */
    private ExhibitionModel exhibitionModel;
    /**
     * Read once in initViews; supplies the displayed and sent address, consignee name and phone,
     * and the id or pid sent as to_user_id.
     */
    private Account account;
    private ConfirmOrderAdapter adapter;
    /**
     * Filled from edtRemark only when submit is tapped, then sent as printer_remark.
     */
    private String remark = "";
    /**
     * Supplies the friendUserId sent as user_id.
     */
    private ContactModel contactModel;


    @Override
    protected int getContentView() {
        return R.layout.activity_confirm_order;
    }

    @Override
    protected void initViews() {
        super.initViews();
        assistActivity();
        setTitle("确认订单");
        // getSerializableExtra returns null for a missing extra; initSetData and check() both test
        // exhibitionModel for null before using it.
        exhibitionModel = (ExhibitionModel) getIntent().getSerializableExtra("exhibitionModel");
        contactModel = (ContactModel) getIntent().getSerializableExtra("contactModel");
        account = LoginManager.getInstance().getAccount();
        //初始化控件设置值
        initSetData();
    }

    private void initSetData() {
        if(account!=null){
            // location_name 省 区域
            // address 详细地址
            if(StringUtil.isEmpty(account.address)){
                account.address ="";
            }
            tvAddress.setText(account.location_name+account.address);
            tvConsignee.setText(account.mainName);       //收货人姓名
            tvConsigneePhone.setText(account.mainPhone);   //收货人电话

        }
        if(exhibitionModel!=null){
            // picUrls is a comma-separated list and only the first entry is shown, e.g.
            // "a.jpg,b.jpg" shows a.jpg; with no URLs an empty path still goes through the same
            // call.
            if(!StringUtil.isEmpty(exhibitionModel.picUrls)){
                String[] split = exhibitionModel.picUrls.split(",");
                ImageViewUtil.setCircularGlideRound(ivExhibitionImg,split[0],3);
            }else{
                ImageViewUtil.setCircularGlideRound(ivExhibitionImg,"",3);
            }
            tvExhibitionGoodsName.setText(exhibitionModel.name);
            tvExhibitionNumber.setText(String.format("商品货号:%s",exhibitionModel.number));
            // %1$.2f prints nowPrice with two decimals, e.g. 12.5 shows as ￥12.50.
            tvExhibitionMoney.setText(String.format("￥%1$.2f",exhibitionModel.nowPrice));
            // Only rows with singleAddCount above zero are copied, into new GoodsColorAndSizeModel
            // objects whose quantity holds the picked count, so the list shows just what is
            // ordered and the source rows are not changed.
            List<GoodsColorAndSizeModel> models = new ArrayList<>();
            for (ColorAndSizeListModel c:exhibitionModel.colorAndSizeListModels){
                for (GoodsColorAndSizeModel g: c.goodsColorAndSizeModelList){
                    if(g.singleAddCount>0){
                        GoodsColorAndSizeModel m =new GoodsColorAndSizeModel();
                        m.color_name=g.color_name;
                        m.size_name =g.size_name;
                        m.quantity =g.singleAddCount;
                        m.firstUnit = g.firstUnit;
                        models.add(m);
                    }
                }
            }
            setAdapter(models);
            // The displayed total is a float product, e.g. nowPrice 12.5 and num 4 show
            // 合计金额:50.00元 followed by 共:4 and the item's firstUnit.
            int num = GoodsUtils.updateGoodsNum(exhibitionModel.colorAndSizeListModels);
            float v = exhibitionModel.nowPrice*(float)num;
            tvTotalMoney.setText(String.format("合计金额:%1$.2f元",v) + String.format("     共:%s"+exhibitionModel.firstUnit,num));
        }
    }


    /**
     * The adapter is created and attached to lvSizeColor on the first call only; later calls just
     * replace its data.
     */
    private void setAdapter(List<GoodsColorAndSizeModel> models) {
        if (adapter == null) {
            adapter = new ConfirmOrderAdapter();
            lvSizeColor.setAdapter(adapter);
        }
        adapter.setData(models);
    }

    @OnClick({ R.id.btn_submit})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // The remark is read at tap time, so edits made right up to submitting are
                // included.
                remark = edtRemark.getText().toString().trim();
                setAddOrder();
                break;
            default:
                break;
        }
    }

    /**
     * Runs only when check() passes. The waiting indicator shown here is hidden in the callback
     * for both outcomes; a failed send leaves the screen open with no message from this method.
     */
    private void setAddOrder() {
        if(check()){
            showWaiting("");
           //立即下单
            Map<String, Object> params = new HashMap<>();
            params.put("user_id", String.valueOf(contactModel.friendUserId));
            // Account type 0 sends the account's own id as to_user_id; any other type sends its
            // pid.
            if(LoginManager.getInstance().getAccount().type==0){
                params.put("to_user_id",account.id+"");
            }else{
                params.put("to_user_id",account.pid+"");
            }
            // Empty name and address are replaced with "" before they go into the map; mainPhone
            // is sent as it is.
            if(StringUtil.isEmpty(account.mainName)){
                account.mainName="";
            }
            params.put("name",account.mainName);
            params.put("phone",account.mainPhone);

            if(StringUtil.isEmpty(account.address)){
                account.address="";
            }
            params.put("address",account.address);
            // goods_count is fixed at 1 for the single exhibition item; goods_number is the piece
            // count across all picked color and size rows.
            params.put("goods_count",String.valueOf(1));
            int num=GoodsUtils.updateGoodsNum(exhibitionModel.colorAndSizeListModels);
            params.put("goods_number",String.valueOf(num));
            // The price goes through String.valueOf first, so the BigDecimal starts from the
            // float's printed value and not its binary expansion. It is then scaled to 2 places
            // with HALF_UP, e.g. 19.99 × 3 gives 59.97.
            BigDecimal v = new BigDecimal(String.valueOf(exhibitionModel.nowPrice)).multiply(new BigDecimal(num)).setScale(2, RoundingMode.HALF_UP);
            params.put("total_price",v.toPlainString());
            // The cost total is multiplied in the field's own type and turned into text without
            // any rounding.
            params.put("total_cost_price",String.valueOf(num * exhibitionModel.costPrice));
            // type and accountSet_id go into the map as Integer objects, while the other numeric
            // flags are put as Strings.
            params.put("type",1);
            params.put("printer_remark",remark);
            params.put("order_type",String.valueOf(0));
            params.put("df_type",String.valueOf(0));
            params.put("status",String.valueOf(0));
            params.put("payStatus",String.valueOf(0));
            params.put("accountSet_id",0);
            // One OrderReqModel for each row with singleAddCount above zero, the same rows as the
            // displayed list: inventoryItemId is the row id, inventoryId the item id, and
            // needNumber the picked count.
            List<OrderReqModel> models = new ArrayList<>();
            for (ColorAndSizeListModel c:exhibitionModel.colorAndSizeListModels){
                for (GoodsColorAndSizeModel g: c.goodsColorAndSizeModelList){
                    if(g.singleAddCount>0){
                        OrderReqModel m = new OrderReqModel();
                        m.inventoryItemId = g.id;
                        m.inventoryId = exhibitionModel.id;
                        m.needNumber = g.singleAddCount;
                        m.goodsPrice = exhibitionModel.nowPrice;
                        m.realNumber = 0; //实际发货数量
                        m.realPrice = 0;  //实际发货单价
                        m.costPrice = 0;//实发成本价
                        models.add(m);
                    }
                }
            }
           // The order lines are serialised by ObjectCache and sent as the jsonStr parameter.
           params.put("jsonStr", ObjectCache.serialization(models));
            ExhibitionManager.getInstance().setAddOrderExhibition(params, new Action2<Boolean, String>() {
                @Override
                public void run(Boolean success, String message) {
                    hideWaiting();
                    // Only success shows the toast and finishes the activity.
                    if (success) {
                        ToastUtil.show("提交成功");
                        finish();
                    }
                }
            });
        }

    }

    /**
     * Returns true only when exhibitionModel exists and the singleAddCount values over every row
     * sum above zero, e.g. counts 0, 2, 0 sum to 2 and pass. Otherwise it shows a toast naming the
     * problem and returns false.
     */
    private boolean check() {
        boolean res = false;
        if(exhibitionModel==null){
            ToastUtil.show("订单信息有误！！！");
        }else{
            int count = 0;
            for (ColorAndSizeListModel c : exhibitionModel.colorAndSizeListModels) {
                for (GoodsColorAndSizeModel g : c.goodsColorAndSizeModelList) {
                    count += g.singleAddCount;
                }
            }
            if (count == 0) {
                ToastUtil.show(String.format("请输入商品%s的件数!", exhibitionModel.name));
            } else {
                res = true;
            }
        }
        return res;
    }

    /**
     * When the remark box can scroll vertically, it asks the parent not to intercept touches so a
     * drag scrolls the text, and releases this on ACTION_UP. Returning false leaves the EditText's
     * own touch handling in place.
     */
    @OnTouch(R.id.edt_remark)
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.edt_remark && EditTextChanged.canVerticalScroll(edtRemark)) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return false;
    }
}
