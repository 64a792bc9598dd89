/*
 * Sends content to WeChat through the WeChat open SDK: web page links, images and mini program
 * launches. Each showShare method opens ItemShowShareView and maps the chosen item string to a
 * send call, and the link variant also offers copy, which puts the link on the clipboard. Each
 * share builds a WXMediaMessage around one media object, sets a thumbnail, picks the chat or
 * timeline scene and hands the request to a newly created and registered IWXAPI.
 */
package com.renrimex.sytplus.utils;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;

import com.renrimex.BaseApplication;
import com.renrimex.actions.Action1;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.ItemShowShareView;
import com.renrimex.utils.UIUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeiChatUtil {
    private static IWXAPI api;

    public static IWXAPI getApi() {
        return api;
    }

    public static void shareWebPageUrl(String url, String title, String description, String scene) {
        //微信官方SDK WXWebpageObject对象
        WXWebpageObject object = new WXWebpageObject();
        object.webpageUrl = url;
        //发送到微信的消息对象
        final WXMediaMessage mediaMessage = new WXMediaMessage();
        mediaMessage.mediaObject = object;
        //分享的标题
        mediaMessage.title = "有了商一通,生意更轻松!";
        //分享的介绍
        mediaMessage.description = description;
        Bitmap thumb = UIUtil.getBitmap(R.mipmap.share_logo);
        // Every web page share carries the fixed title above and the bundled share logo as its
        // thumbnail.
        mediaMessage.thumbData = ImageViewUtil.getBmpData(thumb, 100);

        //请求对象
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = mediaMessage;
        // pyq selects the friends timeline and WeChat a one-to-one chat; any other string leaves
        // the request's scene unchanged.
        if (scene.equals("pyq")) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else if (scene.equals("WeChat")) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }
        // A new API object is created and registered with the app id on each send.
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(BaseApplication.getApp().getApplicationContext(), "YOUR_WECHAT_APP_ID");
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");
        //发送消息
        iwxapi.sendReq(req);
    }

    public static void showShare(final String url, final String title, final String desc) {
        // Items other than pyq, WeChat and copy are ignored.
        ItemShowShareView.show("", true, new Action1<String>() {
            @Override
            public void run(String item) {
                if (item.equals("pyq")) {
                    WeiChatUtil.shareWebPageUrl(url, title, desc, "pyq");
                } else if (item.equals("WeChat")) {
                    WeiChatUtil.shareWebPageUrl(url, title, desc, "WeChat");
                } else if (item.equals("copy")) {
                    ClipboardManager cmb = (ClipboardManager) BaseApplication.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(url);
                    ToastUtil.show("复制链接成功");
                }
            }
        });
    }

    public static void showShare(final Bitmap bmp) {
        // Only pyq and WeChat are handled here, and the image itself is sent rather than a link.
        ItemShowShareView.show("", false, new Action1<String>() {
            @Override
            public void run(String item) {
                if (item.equals("pyq")) {
                    WeiChatUtil.shareWebPageUrl(bmp, "pyq");
                } else if (item.equals("WeChat")) {
                    WeiChatUtil.shareWebPageUrl(bmp, "WeChat");
                }
            }
        });
    }


    public static void shareWebPageUrl(Bitmap bitmap, String scene) {
        WXImageObject imgObj = new WXImageObject(bitmap);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        // The 150x150 thumbnail is scaled before the source is recycled, and the WXImageObject was
        // already built from it; the caller can't draw this bitmap after the call.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
        bitmap.recycle();
        msg.thumbData = ImageViewUtil.getBmpData(thumbBmp, 100);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        if (scene.equals("pyq")) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else if (scene.equals("WeChat")) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(BaseApplication.getApp().getApplicationContext(), "YOUR_WECHAT_APP_ID");
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");
        //发送消息
        iwxapi.sendReq(req);
    }


      public static  void openWXLaunchMiniProgram(String userName) {
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(BaseApplication.getApp().getApplicationContext(), "YOUR_WECHAT_APP_ID"); //自己填写appId
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName; // 填小程序原始id
        // Opens the released mini program, not a development or trial build.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        iwxapi.sendReq(req);
      }

}
