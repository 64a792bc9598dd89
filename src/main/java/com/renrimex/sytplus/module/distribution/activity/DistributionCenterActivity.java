/*
 * Distribution home screen. It shows the logged-in account's name and avatar, the inviter, and two
 * money totals fetched from DistributionManager, plus a four-item menu grid that opens other
 * screens or a promotion poster popup. initViews reads the account before refreshData uses its
 * relate_code, and onLoad builds the menu from two parallel arrays. The poster popup holds a QR
 * code built from the account's id or pid plus an md5 signature. Saving draws that code onto a
 * poster image on a worker thread and writes a JPEG to external storage.
 */
package com.renrimex.sytplus.module.distribution.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrimex.actions.Action2;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseActivity;
import com.renrimex.sytplus.common.SytActivityManager;
import com.renrimex.sytplus.module.distribution.DistributionManager;
import com.renrimex.sytplus.module.distribution.adapter.DistributionMenuAdapter;
import com.renrimex.sytplus.module.distribution.model.DistributionCashoutModel;
import com.renrimex.sytplus.module.distribution.model.DistributionInviterModel;
import com.renrimex.sytplus.module.distribution.model.DistributionMenuModel;
import com.renrimex.sytplus.module.login.LoginManager;
import com.renrimex.sytplus.module.login.model.Account;
import com.renrimex.sytplus.module.setting.activity.FeedbackActivity;
import com.renrimex.sytplus.utils.ImageViewUtil;
import com.renrimex.sytplus.utils.QRCode;
import com.renrimex.sytplus.utils.ToastUtil;
import com.renrimex.utils.SecurityUtil;
import com.renrimex.utils.StringUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class DistributionCenterActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_dist_username)
    public TextView tv_dist_username;

    @BindView(R.id.tv_dist_inviter)
    public TextView tv_dist_inviter;

    @BindView(R.id.tv_dist_txmoney)
    public TextView tv_dist_txmoney;

    @BindView(R.id.tv_dist_ddkmoney)
    public TextView tv_dist_ddkmoney;

    @BindView(R.id.img_dist_userpic)
    public ImageView img_dist_userpic;

    @BindView(R.id.recyclerView_menu)
    public RecyclerView recyclerView;

    @BindView(R.id.sfl_layout)
    public SwipeRefreshLayout refreshLayout;

    /**
     * Replaced every time the poster opens; the close and save buttons act on the most recent
     * popup.
     */
    private PopupWindow popupWindow;
    private WindowManager.LayoutParams lp;
    /**
     * The QR code from the last showGeneralize call; mergeBitmap reads it on the worker thread.
     */
    private Bitmap upBitmap;


    /**
     * Labels and icons are matched by index, so the two arrays must keep the same length and
     * order. Clicks dispatch on the icon id, not on the label.
     */
    private String[] strName = {"分销佣金","我的团队","提现明细","推广码"};
    private int[] intPics = {R.mipmap.icon_commission,R.mipmap.icon_team,R.mipmap.icon_detail,R.mipmap.icon_generalize};
    private DistributionMenuAdapter adapter;
    private List<DistributionMenuModel> menulist = new ArrayList<>();

    private Account account;


    @Override // BaseActivity
    protected int getContentView() {
        return R.layout.activity_distribution_center;
    }

    @Override // BaseActivity
    protected void initViews() {
        super.initViews();

        setTitle("分销中心");

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner stops at once; refreshData's callbacks update the texts later, each
                // on its own.
                refreshLayout.setRefreshing(false);
                refreshData();
            }
        });

        // The account is read once here and reused by refreshData for its relate_code.
        account = LoginManager.getInstance().getAccount();

        // A null or empty user name shows as blank text.
        tv_dist_username.setText(StringUtil.isEmpty(account.userName) ? "" : account.userName);
        ImageViewUtil.setScaleUrlGlideRoundCircle(img_dist_userpic, account.head_url, 1, -1);

        refreshData();
    }

    @Override // BaseActivity
    protected void onLoad() {
        super.onLoad();

        // Pairs label i with icon i; for example, index 2 pairs the third label with icon_detail.
        for (int i = 0; i < strName.length; i++) {
            DistributionMenuModel model = new DistributionMenuModel(strName[i], intPics[i]);
            menulist.add(model);
        }

        // Four columns, so all four entries fit in one row.
        GridLayoutManager manager = new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);

        adapter = new DistributionMenuAdapter(this, menulist, false);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickLitener(new DistributionMenuAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {

                // Dispatching on the icon id keeps each action tied to its icon, even if the
                // arrays are reordered together.
                switch (intPics[position]) {
                    case R.mipmap.icon_commission: {
                        SytActivityManager.startNew(DistributionCommissionActivity.class);
                        break;
                    }
                    case R.mipmap.icon_team: {
                        SytActivityManager.startNew(DistributionTeamActivity.class);
                        break;
                    }
                    case R.mipmap.icon_generalize: {
                        showGeneralize();
                        break;
                    }
                    case R.mipmap.icon_detail: {
                        SytActivityManager.startNew(DistributionCashListActivity.class);
                        break;
                    }
                    default:
                        break;
                }
            }
        });
    }

    private void refreshData() {
        DistributionManager.getInstance().getInviteName(account.relate_code, new Action2<Boolean, DistributionInviterModel>() {
            @Override
            public void run(Boolean aBoolean, DistributionInviterModel distributionInviterModel) {
                // A null user_name or phone shows as blank. For example, a name with no phone
                // gives the name followed by a space.
                tv_dist_inviter.setText("邀请人：" + (distributionInviterModel.user_name == null ? "" : distributionInviterModel.user_name)
                        + " " + (distributionInviterModel.phone == null ? "" : distributionInviterModel.phone));
            }
        });

        // Requests page 1 with a null status, and uses only the totals object of the result for
        // the two amounts.
        DistributionManager.getInstance().getWithdrawList(1, null, new Action2<String, DistributionCashoutModel>() {
            @Override
            public void run(String s, DistributionCashoutModel cashoutModel) {
                tv_dist_txmoney.setText(String.format("¥%1$.2f", cashoutModel.cashoutTotalModel.allDrew));
                tv_dist_ddkmoney.setText(String.format("¥%1$.2f", cashoutModel.cashoutTotalModel.toDrawMoney));
            }
        });
    }

    /**
     * Rebuilds the QR bitmap and a new popup on every tap of the poster menu item.
     */
    private void showGeneralize() {

        final View popView;
        String invite = "";

        // Type 0 accounts use their own id; every other type uses pid.
        if (LoginManager.getInstance().getAccount().type == 0) {
            // Appending to the empty string turns the id into text.
            invite += LoginManager.getInstance().getAccount().id;
        } else {
            invite = LoginManager.getInstance().getAccount().pid;
        }
        // The signature is the md5 of the invite value joined with a fixed suffix, and it is sent
        // beside that value in the QR payload.
        String sig = SecurityUtil.md5(invite + "YOUR_SIGN_SALT");
        // The QR side length is 84dp converted to pixels; mergeBitmap later places the code at
        // 126dp, 267dp on the poster.
        upBitmap = QRCode.createQRCode("https://share.example/sytapi/sytApi/share/addNewShare?userId="+invite +"&sig="+sig, dp2px(84));

        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popView = layoutInflater.inflate(R.layout.pop_promotional_poster, null, false);
        // The popup is 325 by 508 dp. Passing true makes it focusable, so it takes touches and
        // back presses.
        popupWindow = new PopupWindow(popView, dp2px(325), dp2px(508), true);
        //获取activity根布局
        View rootview = LayoutInflater.from(DistributionCenterActivity.this).inflate(R.layout.activity_distribution_center, null);

        ImageView img_qrcode = (ImageView) popView.findViewById(R.id.img_qrcode);
        img_qrcode.setImageBitmap(upBitmap);

        //居中弹出
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER,0,0);
        popupWindow.setOutsideTouchable(true);
        lp = DistributionCenterActivity.this.getWindow().getAttributes();
        // Dims the activity to 0.3 alpha while the popup shows. The dismiss listener restores 1
        // however the popup closes.
        lp.alpha = 0.3f;
        DistributionCenterActivity.this.getWindow().setAttributes(lp);
        //弹窗关闭后恢复背景透明度
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lp = DistributionCenterActivity.this.getWindow().getAttributes();
                lp.alpha = 1f;
                DistributionCenterActivity.this.getWindow().setAttributes(lp);
            }
        });

        popView.findViewById(R.id.btn_pop_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        popView.findViewById(R.id.btn_pop_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Merging and saving run off the UI thread. The waiting indicator and the popup
                // are then closed on the UI thread whether saving worked or not.
                showWaiting("");

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        mergeBitmap();

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideWaiting();
                                popupWindow.dismiss();
                            }
                        });
                    }
                }).start();
            }
        });
    }


    //合成两张图片
    private void mergeBitmap() {
        //背景图片
        Bitmap first = BitmapFactory.decodeResource(getResources(), R.mipmap.img_promotional_poster, null);
        //要合成的图片
        Bitmap second = upBitmap;
        //背景图片大小
        Rect firstRect = new Rect(0, 0, first.getWidth(), first.getHeight());
        //要合成的图片大小
        Rect secondRect = new Rect(0, 0, second.getWidth(), second.getHeight());
        // 合成图片显示的位置
        Rect rationalRect = new Rect(dp2px(126), dp2px(267), second.getWidth()+dp2px(126), second.getHeight()+dp2px(267));
        //创建空位图 大小与背景图一样
        Bitmap bitmap = Bitmap.createBitmap(first.getWidth(), first.getHeight(), first.getConfig());
        //空位图转成Canvas画布
        Canvas canvas = new Canvas(bitmap);

        //按照矩形显示背景图
        canvas.drawBitmap(first, firstRect, firstRect, null);
        //按照矩形显示合成图
        canvas.drawBitmap(second, secondRect, rationalRect, null);
        //保存合成图
        savePic(bitmap);
    }

    //合成图片 保存
    private void savePic(Bitmap bit) {
        //图片文件 保存图片的路径和文件名
        String picDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/sytplus/picDir/";
        // Without mounted external storage nothing is written and no toast appears, though the
        // popup still closes afterwards.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            try {
                File originFile = new File(picDir);
                // mkdirs creates every missing folder in the path.
                if(!originFile.exists()){
                    originFile.mkdirs();
                }
                // The file name is fixed, so each save overwrites the previous poster.
                File file = new File(picDir + "sytplus.jpg");
                FileOutputStream outputStream = new FileOutputStream(file);
                // JPEG at quality 100. The finally block closes the stream even if compress or
                // flush throws, and that exception then reaches the outer catch.
                try {
                    //图片 压缩处理
                    bit.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    outputStream.flush();
                } finally {
                    outputStream.close();
                }

                // Also inserts the image into the media store. The scan broadcast then asks the
                // media scanner to index the written file.
                MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), picDir + "sytplus.jpg", null);
                Uri uri = Uri.fromFile(file);
                this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));

                // The toast is posted to the UI thread because savePic runs on the worker thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show("保存图片成功");
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show("保存图片失败，请重试");
                    }
                });
            }
        }
    }

    /**
     * ButterKnife wires these two ids to this method, which dispatches on the view id.
     */
    @OnClick({R.id.btn_wallet, R.id.tv_dist_feedback})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_wallet:
                SytActivityManager.startNew(DistributionWalletActivity.class);
                break;
            case R.id.tv_dist_feedback:
                SytActivityManager.startNew(FeedbackActivity.class);
                break;
            default:
                break;
        }
    }

    private int dp2px(int dp) {
        // Uses the system display metrics; for example, 84dp at density 2.0 gives 168 px, and the
        // cast drops any fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    private int dp2sp(int dp) {
        // Treats the value as sp, so the system font scale also affects the result.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, dp, Resources.getSystem().getDisplayMetrics());
    }
}
