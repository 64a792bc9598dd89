/*
 * Shows a full-screen launch advert that arrives in the intent as an AdvertModel extra, and counts
 * down its display time on the skip label. Tapping skip, tapping the image or the countdown
 * running out each cancel the timer and call dosometing. dosometing opens the home screen when
 * logged in, or the login screen otherwise, and then finishes this activity. Tapping the image
 * also opens the advert's url in WebViewActivity, titled with its name.
 */
package com.renrimex.sytplus.module.launch;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseActivity;
import com.renrimex.sytplus.common.SytActivityManager;
import com.renrimex.sytplus.common.WebViewActivity;
import com.renrimex.sytplus.module.home.activity.HomeActivity;
import com.renrimex.sytplus.module.home.model.AdvertModel;
import com.renrimex.sytplus.module.login.LoginManager;
import com.renrimex.sytplus.module.login.activity.LoginActivity;
import com.renrimex.sytplus.utils.ImageViewUtil;

public class AdvertActivity extends BaseActivity {

    @BindView(R.id.tv_skip)
    public TextView tvSkip;

    @BindView(R.id.img_advert)
    public ImageView img_advert;

    private CountDownTimer downTimer;

    @Override
    protected int getContentView() {
        return R.layout.activity_advert;
    }

    @Override
    protected void initViews() {
        super.initViews();
        hideToolbar();
        hideStatus();
        // The extra is a precondition: pic_url, url, name and time are read from it without a null
        // check.
        final AdvertModel advertModel = (AdvertModel) getIntent().getSerializableExtra("AdvertModel");
        ImageViewUtil.setScaleUrlGlide(img_advert, advertModel.pic_url);
        img_advert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The timer is cancelled first so it cannot also fire onFinish and open a second
                // home or login screen.
                downTimer.cancel();
                dosometing();
                SytActivityManager.startNew(WebViewActivity.class, "title", advertModel.name, "url", advertModel.url);
            }
        });
        // time holds seconds as a string, so "5" gives a 5000 ms countdown that ticks every 1000
        // ms. A non-numeric value makes Integer.valueOf throw here.
        downTimer = new CountDownTimer(Integer.valueOf(advertModel.time) * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction, so 4300 ms left shows as 4s.
                tvSkip.setText("跳过 | " + millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                downTimer.cancel();
                dosometing();
            }
        }.start();
        tvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downTimer.cancel();
                dosometing();
            }
        });
    }


    @Override
    protected void onDestroy() {
        // Cancelling here keeps onFinish from opening the next screen after this activity has been
        // destroyed.
        if (downTimer != null) {
            downTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Shared exit for all three paths; it picks the next screen from the cached login state, then
     * closes the advert.
     */
    private void dosometing() {
        if (LoginManager.getInstance().isLogin()) {
            SytActivityManager.startNew(HomeActivity.class);
        } else {
            SytActivityManager.startNew(LoginActivity.class);
        }
        finish();
    }

}
