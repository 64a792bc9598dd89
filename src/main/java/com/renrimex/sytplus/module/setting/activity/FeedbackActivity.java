/*
 * Collects a feedback message, an optional contact phone, a category and an optional picture, and
 * posts them to the server. The category comes from the radio group as a string code. The picture
 * is taken by camera or chosen from the gallery, cropped square and held only as a bitmap. The
 * title bar's right button checks that the message is not empty. If a bitmap exists it is uploaded
 * first and its returned address goes into the feedback request; without one the address is empty.
 * The screen closes when the server reports success.
 */
package com.renrimex.sytplus.module.setting.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrimex.actions.Action2;
import com.renrimex.actions.Action3;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseActivity;
import com.renrimex.sytplus.control.ItemSelectorView;
import com.renrimex.sytplus.module.goods.GoodsManager;
import com.renrimex.sytplus.module.setting.SettingManage;
import com.renrimex.sytplus.utils.AppInfo;
import com.renrimex.sytplus.utils.FileUtils;
import com.renrimex.sytplus.utils.PhotoUtils;
import com.renrimex.sytplus.utils.ToastUtil;
import com.renrimex.utils.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener {
	@BindView(R.id.edt_feedback)
	EditText            edtFeedback;
	@BindView(R.id.edt_feedback_phone)
	EditText            edtFeedbackPhone;
	@BindView(R.id.radio_group)
	RadioGroup          radioGroup;
	@BindView(R.id.view_feedback_img)
	ImageView           viewFeedbackImg;
	/**
	 * Camera output target, set before the camera starts and read in onActivityResult as the crop
	 * input.
	 */
	private Uri         imageUri;
	/**
	 * Picture waiting to be sent; null means the feedback goes without one. It is uploaded only on
	 * submit, not when picked.
	 */
	private Bitmap      headBmp;
	private String      headUrl;
	private Uri         cropImageUri;
	// 添加反馈内容
	private String      feedStr;
	// 添加反馈联系电话
	private String      feedPhone;
	// 反馈类型：0 功能   1 bug   2 建议
	private String      feedType = "0";

	/*裁剪之后的照片*/
	private int output_X = 480;     //裁剪后图片宽度像素
	private int output_Y = 480;     //裁剪后图片高度像素

	@Override
	protected int getContentView() {
		return R.layout.activity_feedback;
	}

	@Override
	protected void initViews() {
		super.initViews();
		setTitle("意见反馈");
		setRightBtn("提交");
		// Only the three known ids change feedType; any other checked id keeps the previous value.
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int i) {
				if (i == R.id.rb_functional) {
					feedType = "0";
				} else if (i == R.id.rb_bug) {
					feedType = "1";
				} else if (i == R.id.rb_advice) {
					feedType = "2";
				}
			}
		});
	}

	@Override
	protected void onRightBtnClick() {
		super.onRightBtnClick();
		// Both inputs are read and trimmed at tap time, so a phone of only spaces is sent as
		// empty.
		feedStr = edtFeedback.getText().toString().trim();
		feedPhone = edtFeedbackPhone.getText().toString().trim();
		if (check()) {
			submit();
		}
	}

	/**
	 * 提交
	 */
	private void submit() {
		// The dialog is shown once here and hidden by whichever callback ends the flow.
		showWaiting(null);
		// With no bitmap the request goes out at once with an empty img; with one, the upload
		// comes first and its address is passed on.
		if (headBmp == null) {
			submitAddAdvice("");
		} else {
			submitPic(new Action2<Boolean, String>() {
				@Override
				public void run(Boolean isOk, String data) {
					if (isOk) {
						submitAddAdvice(data);
					} else {
						hideWaiting();
					}
				}
			});
		}
	}

	/**
	 * 反馈
	 *
	 * @param data 图片地址
	 */
	private void submitAddAdvice(String data) {
		// A null address becomes empty so the img parameter is always a string.
		if (data == null)
			data = "";
		Map<String, String> params = new HashMap<>();
		params.put("context", feedStr);
		// App version and a fixed platform value are added to every request beside the user's
		// fields.
		params.put("version", AppInfo.getAppVersion());
		params.put("platform", "Android");
		params.put("img", data);
		params.put("phone", feedPhone);
		params.put("type", feedType);
		SettingManage.getInstance().setAddAdvice(params, new Action2<Boolean, String>() {
			@Override
			public void run(Boolean isOk, String strObject) {
				hideWaiting();
				// Only success closes the screen; on failure the input stays on screen for another
				// try.
				if (isOk) {
					ToastUtil.show("提交成功");
					finish();
				}
			}
		});
	}

	/**
	 * 提交图片
	 */
	private void submitPic(final Action2<Boolean, String> callback) {
		showWaiting("");
		GoodsManager.getInstance().submitPic(headBmp, new Action2<Boolean, String>() {
			@Override
			public void run(Boolean isOk, String data) {
				// On success the address goes on to the caller's callback; on failure only the
				// dialog is hidden.
				hideWaiting();
				if (isOk) {
					callback.run(true, data);
				}
			}
		});
	}

	private boolean check() {
		boolean isOk = true;
		// Only the message is required; an empty phone passes.
		if (StringUtil.isEmpty(feedStr)) {
			ToastUtil.show("请输入反馈内容");
			isOk = false;
		}
		return isOk;
	}

	@OnClick({R.id.view_feedback_img})
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.view_feedback_img:
				starts();
				break;
		}
	}

	/**
	 * 创建图片目录并弹出图片选择菜单
	 */
	private void starts() {
		// Folders are skipped when storage is not mounted, but the menu still opens.
		if (PhotoUtils.hasSdcard()) {
			File fileDir = new File(FileUtils.SAVE_PIC_PATH, "salaryreport");
			if (!fileDir.exists())
				fileDir.mkdir();
			File photoDir = new File(FileUtils.SAVE_PIC_PATH + "/salaryreport", "photo");
			if (!photoDir.exists())
				photoDir.mkdir();
		} else {
			ToastUtil.show("设备没有SD卡！");
		}
		List<String> items = new ArrayList<>();
		items.add("拍照");
		items.add("从相册选择");
		ItemSelectorView.show("", items, new Action3<ItemSelectorView, Integer, String>() {
			@Override
			public void run(ItemSelectorView itemSelectorView, Integer index, String selection) {
				// Index 0 is camera and 1 gallery, in the order the items were added.
				if (index == 0) {
					autoObtainCameraPermission();
				} else if (index == 1) {
					autoObtainStoragePermission();
				}
			}
		});
	}

	/**
	 * 开启摄像头
	 */
	private void autoObtainCameraPermission() {
		// The camera needs both camera and read-storage permissions; if either is missing, both
		// are requested and the launch continues in onRequestPermissionsResult.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
			if (PhotoUtils.hasSdcard()) {
				imageUri = Uri.fromFile(FileUtils.fileUri);
				//通过FileProvider创建一个content类型的Uri
				if (Build.VERSION.SDK_INT >= 24) {
					imageUri = FileProvider.getUriForFile(FeedbackActivity.this, "com.renrimex.sytplus.fileprovider", FileUtils.fileUri);
				}
				PhotoUtils.takePicture(FeedbackActivity.this, imageUri, CODE_CAMERA_REQUEST);
			} else {
				ToastUtil.show("设备没有SD卡！");
			}
		} else {//申请权限
			if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {//被拒绝过一次再次提请求示
				ToastUtil.show("您已经拒绝过一次");
			}
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, CAMERA_PERMISSIONS_REQUEST_CODE);//请求权限

		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);//结果回调
		switch (requestCode) {
			case CAMERA_PERMISSIONS_REQUEST_CODE:
				// This launch repeats the one in autoObtainCameraPermission.
				if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {//用户同意使用
					if (PhotoUtils.hasSdcard()) {
						imageUri = Uri.fromFile(FileUtils.fileUri);
						//通过FileProvider创建一个content类型的Uri
						if (Build.VERSION.SDK_INT >= 24) {
							imageUri = FileProvider.getUriForFile(FeedbackActivity.this, "com.renrimex.sytplus.fileprovider", FileUtils.fileUri);
						}
						PhotoUtils.takePicture(FeedbackActivity.this, imageUri, CODE_CAMERA_REQUEST);
					} else {
						ToastUtil.show("设备没有SD卡！");
					}
				} else {
					ToastUtil.show("请允许打开相机！！");
				}
				break;
			case STORAGE_PERMISSIONS_REQUEST_CODE:
				// Gallery depends on the single read-storage result at index 0.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//用户同意使用
					PhotoUtils.openPic(this, CODE_GALLERY_REQUEST);
				} else {
					ToastUtil.show("请允许操作SDCard！！");
				}
				break;
			default:
				break;

		}
	}

	/**
	 * 相机请求代码
	 */
	private static final int CODE_CAMERA_REQUEST          = 0XA1;
	/**
	 * 相册请求代码
	 */
	private static final int CODE_GALLERY_REQUEST         = 0XA0;
	/**
	 * 调用系统裁剪
	 */
	private static final int CODE_RESULT_REQUEST          = 0XA2;
	/**
	 * Codes for the two permission requests; the 0xA0 to 0xA2 codes above route onActivityResult.
	 */
	private static final int CAMERA_PERMISSIONS_REQUEST_CODE = 0x03;
	private static final int STORAGE_PERMISSIONS_REQUEST_CODE = 0x04;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results are ignored, so a cancelled crop keeps any earlier picture.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case CODE_CAMERA_REQUEST:                   //调用相机后返回
					// The photo in imageUri is cropped into a new file whose Uri is kept for the
					// CODE_RESULT_REQUEST branch.
					cropImageUri = Uri.fromFile(FileUtils.getFileCropUri());
					PhotoUtils.cropImageUri(this, imageUri, cropImageUri, 1, 1, output_X, output_Y, CODE_RESULT_REQUEST);//设置是否需要修改成1：1
					break;
				case CODE_GALLERY_REQUEST:                  //直接从相册获取
					if (PhotoUtils.hasSdcard()) {
						cropImageUri = Uri.fromFile(FileUtils.getFileCropUri());
						// Expects an intent with data: the gallery Uri becomes a file path, then a
						// Uri again, and from API 24 it is wrapped by FileProvider for the crop.
						Uri newUri = Uri.parse(PhotoUtils.getPath(FeedbackActivity.this, data.getData()));
						//通过FileProvider创建一个content类型的Uri
						if (Build.VERSION.SDK_INT >= 24) {
							newUri = FileProvider.getUriForFile(FeedbackActivity.this, "com.renrimex.sytplus.fileprovider", new File(newUri.getPath()));
						}
						PhotoUtils.cropImageUri(this, newUri, cropImageUri, 1, 1, output_X, output_Y, CODE_RESULT_REQUEST);
					} else {
						ToastUtil.show("设备没有SD卡！");
					}
					break;

				case CODE_RESULT_REQUEST:
					// A loaded crop replaces headBmp and the preview; a null bitmap keeps the
					// previous picture and shows a toast.
					Bitmap bitmap = PhotoUtils.getBitmapFromUri(cropImageUri, this);
					if (bitmap != null) {
						headBmp = bitmap;
						headUrl = null;
						viewFeedbackImg.setImageBitmap(bitmap);
					} else {
						ToastUtil.show("图片不可用");
					}
					break;
			}
		}
	}

	/**
	 * 开启系统相册
	 */
	private void autoObtainStoragePermission() {
		// The gallery needs only read-storage permission; after a grant the picker opens from
		// onRequestPermissionsResult.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSIONS_REQUEST_CODE);
		} else {
			PhotoUtils.openPic(this, CODE_GALLERY_REQUEST);
		}
	}
}
