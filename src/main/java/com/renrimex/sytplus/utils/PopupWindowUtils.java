/*
 * Shows a PopupWindow below an anchor view. On API 24 and later, it first sets the popup's height
 * to the screen height minus the anchor's bottom edge on screen.
 */
package com.renrimex.sytplus.utils;

import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.PopupWindow;

public class PopupWindowUtils {
    //使PopupWindow的height随着anchorView的位置变化而变化
    public static void showAsDropDown(PopupWindow popupWindow,View anchorView,int x,int y){
        if(Build.VERSION.SDK_INT>=24){//判断是否是7.0系统
            //获取坐标
            Rect visibleFrame = new Rect();
            anchorView.getGlobalVisibleRect(visibleFrame);
            Resources resources = anchorView.getResources();
            DisplayMetrics dm = resources.getDisplayMetrics();

            //重置高度
            popupWindow.setHeight(dm.heightPixels - visibleFrame.bottom);
            popupWindow.showAsDropDown(anchorView,x,y);
        }else{
           popupWindow.showAsDropDown(anchorView,x,y);
        }
    }
}
