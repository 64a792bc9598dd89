/*
 * Shows a paged list of orders in one of two modes, picked by the showStatus intent extra; "0"
 * gets the first title, a visible payment-filter label and deletable rows. The time range, search
 * box, sort label and payment filter each push their value into a WaitReceivingAdapter, which
 * reloads the list. That adapter is built in onLoad, after initViews has wired the widgets.
 * Deleting a row asks for confirmation, calls OrderManager and refreshes on success. The activity
 * also refreshes on matching order events, subscribing in initViews and unsubscribing in
 * onDestroy.
 */
package com.renrimex.sytplus.module.order.activity;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrimex.actions.Action2;
import com.renrimex.actions.Action3;
import com.renrimex.data.EventBus;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseActivity;
import com.renrimex.sytplus.common.SytActivityManager;
import com.renrimex.sytplus.control.AlertDialogBase;
import com.renrimex.sytplus.control.GoToTopView;
import com.renrimex.sytplus.control.ItemSelectorView;
import com.renrimex.sytplus.control.SearchTextView;
import com.renrimex.sytplus.control.TimeRangeView;
import com.renrimex.sytplus.control.list.GpListView;
import com.renrimex.sytplus.control.list.GpMiscListViewAdapter;
import com.renrimex.sytplus.module.order.OrderManager;
import com.renrimex.sytplus.module.order.adapter.WaitReceivingAdapter;
import com.renrimex.sytplus.module.order.event.OrderEvent;
import com.renrimex.sytplus.module.order.model.WaitReceivingListModel;
import com.renrimex.sytplus.utils.DialogUtil;
import com.renrimex.sytplus.utils.ToastUtil;
import com.renrimex.utils.DateUtil;
import com.renrimex.utils.UIUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

/*
待收货商品
 */

public class WaitReceivingActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.time_range_view)
    TimeRangeView timeRangeView;

    @BindView(R.id.tv_wait_sort)
    TextView tvWaitSort;

    @BindView(R.id.search_text_view)
    SearchTextView searchTextView;

    @BindView(R.id.tv_wait_content)
    TextView tvWaitContent;

    @BindView(R.id.lv_wait_receiving)
    GpListView lvWaitReceiving;
    @BindView(R.id.goto_top_view)
    GoToTopView gotoTopView;

    /**
     * Created in onLoad; the widget callbacks set up in initViews call into it, so they rely on
     * onLoad having run before the user changes a filter.
     */
    private WaitReceivingAdapter receivingAdapter;
    /**
     * False means descending by create time, which is also the adapter's starting order; each tap
     * on the sort label flips it.
     */
    private boolean statusSort = false;
    /**
     * Passed to the adapter, which sends it with every order query and allows row commands only
     * when it is "0".
     */
    private String showStatus;

    @Override
    protected int getContentView() {
        return R.layout.activity_wait_receiving;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The extra must be present, since equals is called on it directly below.
        showStatus = getIntent().getStringExtra("showStatus");
        setTitle(showStatus.equals("0") ? "待发货" : "待收货");
        tvWaitContent.setVisibility(showStatus.equals("0") ? View.VISIBLE : View.GONE);
        //时间 选择控件
        Date currentTime=new Date();
        timeRangeView.setMode(1);
        // The range runs from a fixed start date to now; the adapter falls back to the same bounds
        // when no range has been picked.
        timeRangeView.setRange(DateUtil.stringToDate("2019-01-01","yyyy-MM-dd"),currentTime);
        timeRangeView.setVisibilitys(false,UIUtil.dp2px(25));
        timeRangeView.setBackgroundRec(R.drawable.drop_down_operating_view_bg,true);
        timeRangeView.setTextColor(R.color.white);
        timeRangeView.setCompoundDrawable(R.mipmap.icon_statistics_time);
        timeRangeView.setListener(new TimeRangeView.TimeRangeViewListener() {
            @Override
            public void onChanged(Date startDate, Date endDate) {
                 // The adapter stores both dates and reloads the list.
                 receivingAdapter.updateDate(startDate,endDate);
            }
        });

        //搜索框
        searchTextView.setBackgroundRec(R.color.white,false);
        searchTextView.setGravity(Gravity.CENTER_VERTICAL);
        searchTextView.setHint("按姓名/商品名/货号搜索");
        searchTextView.setListener(new SearchTextView.SearchTextViewListener() {
            @Override
            public void onTextChanged(String text) {
                // Trimmed so that added spaces alone do not change the query; the adapter skips
                // the reload when the name is unchanged.
                receivingAdapter.updateOrderName(text.trim());
            }
        });

        // Lets onEvent receive order events; removeSubscriber in onDestroy must undo this.
        OrderManager.getInstance().getEventBus().addSubscriber(this);
    }

    @Override
    protected void onLoad() {
        super.onLoad();

        // The adapter keeps showStatus for its query, its editable check and each row view it
        // creates.
        receivingAdapter = new WaitReceivingAdapter(showStatus);
        receivingAdapter.setListener(new GpMiscListViewAdapter.GpMiscListViewAdapterListener<WaitReceivingListModel>() {


            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadEnd(boolean isAllLoad) {

            }

            @Override
            public void onClick(WaitReceivingListModel model) {
                // Opens the detail screen with the order id and the order's discarded flag.
                SytActivityManager.startNew(ShowOrderActivity.class, "orderId", model.id,"isDelete",model.isDiscard());

            }

            @Override
            public void onLongClick(WaitReceivingListModel waitReceivingListModel) {

            }

            // Any command opens the delete prompt; the adapter offers only the one delete command.
            @Override
            public void onCmd(int cmd, WaitReceivingListModel data) {
                // 删除二次确定
                DialogUtil.alert("确定删除该订单？","","取消","确定",new AlertDialogBase.DialogListener(){

                    @Override
                    public boolean onClick(final Dialog dialog, int index) {
                        // 2 = 确定
                        if(index==2){
                            deleteOrder(data.id+"");
                        }
                        return true;
                    }
                    @Override
                    public void onDialogCancel() {

                    }
                });
            }
        });

        lvWaitReceiving.setAdapter(receivingAdapter);
        // Starts the first load; nothing is listed before this call.
        lvWaitReceiving.refresh();
        // 设置回到顶部视图view
        gotoTopView.setListView(lvWaitReceiving.getListView());
    }
   //删除订单
    private void deleteOrder(String id){
        // The waiting indicator stays up until the callback hides it, whatever the result.
        showWaiting("");
        OrderManager.getInstance().deleteOrder(id, new Action2<Boolean, String>() {
            @Override
            public void run(Boolean arg1, String arg2) {
                hideWaiting();

                // arg1 reports success; on failure arg2 holds the message shown to the user.
                if(arg1){
                    // Reloads the list so the deleted order no longer appears.
                    lvWaitReceiving.refresh();
                    ToastUtil.show("删除成功！");
                }else {
                    ToastUtil.show(arg2);
                }

            }
        });

    }
    @OnClick({R.id.tv_wait_content,R.id.tv_wait_sort})
    @Override
    public void onClick(View v) {
        switch (v.getId() ) {
            case R.id.tv_wait_sort:
                // Example: the first tap sets statusSort true, so the adapter gets "+create_time"
                // and the label shows the ascending icon; a second tap returns to "-create_time".
                this.statusSort = !this.statusSort;
                receivingAdapter.updateSrotType(statusSort?"+create_time":"-create_time");
                UIUtil.setCompoundDrawables(tvWaitSort, null,null, statusSort? R.mipmap.icon_ascending_order:R.mipmap.icon_descending_order, null);
                tvWaitSort.setText(statusSort?"时间升序":"时间降序");
                break;
            case R.id.tv_wait_content:
                // The filter label is shown only in mode "0", so only that mode reaches this
                // branch.
                shippingStatus();
                break;
            default:
                break;
        }
    }

    private void  shippingStatus(){
        // Index 0 clears the payment filter, 1 passes "1" and 2 passes "0", the adapter's codes
        // for paid and unpaid; the chosen text replaces the label.
        ItemSelectorView.show("",new ArrayList<String>(Arrays.asList("全部","已收款待发货","待发货")), new Action3<ItemSelectorView, Integer, String>() {
            @Override
            public void run(ItemSelectorView arg1, Integer index, String type) {
                if(index==0){
                    receivingAdapter.updatePayStatus(null);
                    tvWaitContent.setText(type);
                }else if(index==1){
                    receivingAdapter.updatePayStatus("1");
                    tvWaitContent.setText(type);
                }else if(index== 2){
                    receivingAdapter.updatePayStatus("0");
                    tvWaitContent.setText(type);
                }
            }
        });
    }
    @EventBus.Event
    private void onEvent(OrderEvent arg){
        // Only events of type 200 reload the list; all others are ignored.
        if(arg.getArg().eventType==200){
            lvWaitReceiving.refresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops the bus from calling onEvent after the activity is destroyed.
        OrderManager.getInstance().getEventBus().removeSubscriber(this);
    }


}
