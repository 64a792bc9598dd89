/*
 * Shows the home screen: a pull-to-refresh list whose header holds a banner and two sets of daily
 * counts, plus a reminder bar the user can dismiss. onLoad builds the header, links refresh to
 * three HomeManager requests and starts a first refresh. Each request's callback writes into the
 * shared headerView. The fragment subscribes to the home and order event buses in onLoad and
 * unsubscribes in onDestroy: order events refresh the list, and home events update the header icon
 * or show the reminder bar.
 */
package com.renrimex.sytplus.module.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.renrimex.actions.Action2;
import com.renrimex.data.EventBus;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseFragment;
import com.renrimex.sytplus.control.GoToTopView;
import com.renrimex.sytplus.control.list.GpListView;
import com.renrimex.sytplus.module.home.HomeManager;
import com.renrimex.sytplus.module.home.event.HomeEvent;
import com.renrimex.sytplus.module.home.model.BannerModel;
import com.renrimex.sytplus.module.home.model.HomeCountModel;
import com.renrimex.sytplus.module.home.view.HomeHeaderView;
import com.renrimex.sytplus.module.login.LoginManager;
import com.renrimex.sytplus.module.order.OrderManager;
import com.renrimex.sytplus.module.order.event.OrderEvent;
import com.renrimex.sytplus.utils.SharedPreferenceUtil;
import com.renrimex.utils.DateUtil;
import com.renrimex.utils.UIUtil;

import java.util.Date;
import java.util.List;

public class HomeFragment extends BaseFragment {

    @BindView(R.id.lv_detail)
    GpListView lvDetail;
    @BindView(R.id.goto_top_view)
    GoToTopView gotoTopView;
    /**
     * Created in code in onLoad, not bound from the layout; every callback and event handler
     * writes into it, so it must exist before the first refresh or event.
     */
    HomeHeaderView headerView;
    @BindView(R.id.ll_home_remind)
    LinearLayout ll_home_remind;
    @BindView(R.id.img_home_close)
    ImageView img_home_close;

    @Override
    protected void onLoad() {
        headerView = new HomeHeaderView(UIUtil.getAppContext(), null);
        lvDetail.setHeaderView(headerView);
        // Each refresh fires all three requests at once. Only the banner callback ends the refresh
        // indicator, so the count requests may still be running when it stops.
        lvDetail.setNOAdapterRefreshListener(new GpListView.ListViewNOAdapterRefreshListener() {
            @Override
            public void onRefresh() {
                getAdvertList();
                getToday();
                getYesterday();
            }
        });
        // No row adapter is set; all content lives in the header view.
        lvDetail.setAdapter(null);
        lvDetail.refresh();
        // Subscribing after the header is built keeps event handlers from touching a null
        // headerView; onDestroy removes both subscriptions.
        HomeManager.getInstance().getEventBus().addSubscriber(this);
        OrderManager.getInstance().getEventBus().addSubscriber(this);

        img_home_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_home_remind.setVisibility(View.GONE);
                // The key ends in the account id, so dismissing hides the bar only for this
                // account, and storing false keeps it hidden on later loads.
                SharedPreferenceUtil.getSharedPreferenceUtil(getContext()).setInfoToShared("KEY_REMIND_LAYOUT_" + LoginManager.getInstance().getAccount().id, false);
            }
        });
        // With the default false, an account with no stored key sees no bar at load; only event
        // type 103 can show it.
        boolean show = SharedPreferenceUtil.getSharedPreferenceUtil(getActivity()).getInfoFromShared("KEY_REMIND_LAYOUT_" + LoginManager.getInstance().getAccount().id, false);
        if (show) {
            ll_home_remind.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribing here stops bus events from reaching views of a destroyed fragment.
        HomeManager.getInstance().getEventBus().removeSubscriber(this);
        OrderManager.getInstance().getEventBus().removeSubscriber(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_home;
    }


    /**
     * Its callback calls endRefresh whether or not the request succeeds, so a failed banner load
     * still stops the refresh indicator.
     */
    private void getAdvertList() {
        HomeManager.getInstance().getAdvertList(new Action2<Boolean, List<BannerModel>>() {
            @Override
            public void run(Boolean success, List<BannerModel> list) {
                if (success) {
                    headerView.initBanner(list);
                }
                lvDetail.endRefresh();
            }
        });
    }

    private void getToday() {
        // Passes today's date as both start and end, formatted yyyy-MM-dd, so the counts cover one
        // day; on failure the previous figures stay.
        HomeManager.getInstance().getIndexCount(DateUtil.toString(new Date(), "yyyy-MM-dd"), DateUtil.toString(new Date(), "yyyy-MM-dd"), new Action2<Boolean, HomeCountModel>() {
            @Override
            public void run(Boolean success, HomeCountModel argument) {
                if (success) {
                    headerView.setTodayData(argument);
                }
            }
        });
    }

    private void getYesterday() {
        // addDay with -1 gives yesterday; as in getToday, start and end are the same day.
        HomeManager.getInstance().getIndexCount(DateUtil.toString(DateUtil.addDay(new Date(), -1), "yyyy-MM-dd"), DateUtil.toString(DateUtil.addDay(new Date(), -1), "yyyy-MM-dd"), new Action2<Boolean, HomeCountModel>() {
            @Override
            public void run(Boolean success, HomeCountModel argument) {
                if (success) {
                    headerView.setYesterdayData(argument);
                }
            }
        });
    }

    /**
     * Only event types 102 and 103 act here; any other type is ignored.
     */
    @EventBus.Event
    private void onEvent(HomeEvent event) {
        if (event.getEventArg().eventType == 102) {
            headerView.refreshIcon();
        }
        if (event.getEventArg().eventType == 103) {
            ll_home_remind.setVisibility(View.VISIBLE);
        }
    }

    @EventBus.Event
    private void onEvent(OrderEvent event) {
        // Any order event, whatever its type, triggers a list refresh.
        lvDetail.refresh();
    }
}
