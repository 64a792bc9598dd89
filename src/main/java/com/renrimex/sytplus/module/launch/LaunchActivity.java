/*
 * Entry screen that first makes sure READ_PHONE_STATE is granted and then picks where the app goes
 * next. Once the permission is granted, it finishes at once if a home or login activity already
 * exists. Otherwise, after a one-second delay, it asks HomeManager for the launch advert list. The
 * first advert, if any, is shown in AdvertActivity; with no advert it goes to home or login by
 * login state. On denial a dialog offers this app's settings page, and coming back from it
 * re-checks the permission, repeating until it is granted or the user declines.
 */
package com.renrimex.sytplus.module.launch;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.renrimex.actions.Action2;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseActivity;
import com.renrimex.sytplus.common.SytActivityManager;
import com.renrimex.sytplus.control.AlertDialogBase;
import com.renrimex.sytplus.module.home.HomeManager;
import com.renrimex.sytplus.module.home.activity.HomeActivity;
import com.renrimex.sytplus.module.home.model.AdvertModel;
import com.renrimex.sytplus.module.login.LoginManager;
import com.renrimex.sytplus.module.login.activity.LoginActivity;
import com.renrimex.sytplus.utils.DialogUtil;
import com.renrimex.utils.ThreadUtil;

import java.util.List;

public class LaunchActivity extends BaseActivity {

    /**
     * Request code shared by requestPermissions and the check in onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST = 1;

    @Override
    protected void initViews() {
        super.initViews();
        hideToolbar();
        hideStatus();
        // Keeps the launching intent's data string; getDataString gives null when the intent has
        // no data.
        url = getIntent().getDataString();
        requestPermission();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_launch;
    }


    private void doSomeThing() {
        // An existing home or login activity means the app is already running, so this launch just
        // closes instead of starting a second flow.
        if (SytActivityManager.hasHomeActivity() || SytActivityManager.hasLoginActivity()) {
            finish();
        } else {
            // start runs on the UI thread 1000 ms later, which keeps the launch screen visible for
            // at least that second.
            ThreadUtil.runOnUI(new Runnable() {
                @Override
                public void run() {
                    start();
                }
            }, 1000);
        }
    }


    String url = "";

    private void requestPermission() {
        if (ContextCompat.checkSelfPermission(this,
                "android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_PHONE_STATE"}, MY_PERMISSIONS_REQUEST);
        } else {
            doSomeThing();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == MY_PERMISSIONS_REQUEST) {
            // An empty grantResults array counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                doSomeThing();
            } else {
                DialogUtil.alert("为了更好的体验，请在权限管理中打开“电话”权限以便给您更好的服务。", "", "取消", "去打开", new AlertDialogBase.DialogListener() {
                    @Override
                    public boolean onClick(Dialog dialog, int which) {
                        // Button 2 opens the system details page for this app's package; any other
                        // button, or cancelling the dialog, finishes the activity.
                        if (which == 2) {

                            Uri packageURI = Uri.parse("package:com.renrimex.sytplus");
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                            startActivityForResult(intent, 1);
                        } else {
                            finish();
                        }
                        return true;
                    }

                    @Override
                    public void onDialogCancel() {
                        finish();
                    }
                });
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs the permission check again whatever the settings screen returned, so the flow
        // continues only once the permission has actually been granted.
        requestPermission();
    }

    private void start() {
        HomeManager.getInstance().getQdAdvertList(new Action2<Boolean, List<AdvertModel>>() {

            @Override
            public void run(Boolean success, List<AdvertModel> advertModelList) {
                // Only the first advert is shown; a null or empty list falls through to the
                // login-state choice.
                if (advertModelList != null && advertModelList.size() > 0) {
                    SytActivityManager.startNew(AdvertActivity.class, "AdvertModel", advertModelList.get(0));
                } else {
                    if (LoginManager.getInstance().isLogin()) {
                        SytActivityManager.startNew(HomeActivity.class);
                    } else {
                        SytActivityManager.startNew(LoginActivity.class);
                    }
                }
                // Finishes in every branch, so the launch screen leaves the back stack once the
                // next screen has been started.
                finish();
            }
        });
    }


}
