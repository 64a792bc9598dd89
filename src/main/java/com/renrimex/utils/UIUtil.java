/*
 * Static Android UI helpers that convert between dp and px using the application's display
 * density, read colors, strings, dimensions and drawables through the BaseApplication instance,
 * resize and re-margin views, tint the status bar, build bitmaps and compound drawables, measure
 * views and show or hide the soft keyboard. Most size and margin setters take a dp float, a px int
 * or a dimen resource id, and reduce it to pixels with dp2px or getDimen before writing the view's
 * existing LayoutParams back with setLayoutParams. Those setters change nothing when the view has
 * no LayoutParams yet.
 */
package com.renrimex.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.renrimex.BaseApplication;

public class UIUtil {

	public static Context getAppContext() {
		return BaseApplication.getApp().getApplicationContext();
	}

	/**根据手机的分辨率从 dp(dip) 的单位 转成为 px(像素) */
	 public static int dp2px(float dpValue) {
		 // Adding 0.5 before the int cast rounds to the nearest pixel for positive input, e.g.
		 // 10.3 dp at density 2.0 gives 20.6 + 0.5 = 21.1, cast to 21.
		 final float scale = BaseApplication.getApp().getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	 }

	/** 根据手机的分辨率从 px(像素) 的单位 转成为 dp(dip) */
	 public static float px2dp(int pxValue) {
		final float scale = BaseApplication.getApp().getResources().getDisplayMetrics().density;
		// No rounding here, so 21 px at density 2.0 gives 10.5 dp rather than the 10.3 that
		// produced it.
		return pxValue / scale;
	 }

	 /**
	  * 根据宽度自适应，传入的View获取高度
	 * @param child
	 */
	public void measureView(View child) {  
		LayoutParams p = child.getLayoutParams();  
		if (p == null) {  
		    p = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);  
		}  
		
		// A parent spec of 0 is UNSPECIFIED with size 0, so a positive p.width yields an exact
		// width, while MATCH_PARENT or WRAP_CONTENT leaves the width unbounded.
		int childw = ViewGroup.getChildMeasureSpec(0, 0, p.width);  
		int childh;  
		// Only a fixed positive height is forced; MATCH_PARENT (-1), WRAP_CONTENT (-2) and 0 let
		// the view report its natural height.
		if (p.height > 0) {  
		    childh = MeasureSpec.makeMeasureSpec(p.height,  
		            MeasureSpec.EXACTLY);  
		} else {  
		    childh = MeasureSpec.makeMeasureSpec(0,  
		            MeasureSpec.UNSPECIFIED);  
		}  
		
		// Callers read the result from getMeasuredHeight and getMeasuredWidth after this call;
		// nothing is returned.
		child.measure(childw, childh);  
	}
	
    /**
     * 设置状态栏颜色
     * @param activity
     * @param colorResourceId
     */
	@TargetApi(21) 
    public static void setStatusBarColor(Activity activity, int colorResourceId) {  
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {  
        	// The window must draw system bar backgrounds and drop the translucent status flag,
        	// otherwise setStatusBarColor has no visible effect.
        	activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        	activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        	activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorResourceId));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { 
            // 在内容视图中添加一个状态栏高度的色块
        	ViewGroup decorViewGroup = (ViewGroup) activity.findViewById(android.R.id.content);  
            // On KitKat a colored view is appended to the content frame instead; each call adds
            // another view, and below KitKat nothing is done.
            View statusBarView = new View(activity);  
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));  
            statusBarView.setBackgroundColor(ContextCompat.getColor(activity, colorResourceId));  
            decorViewGroup.addView(statusBarView, layoutParams);  
        }  
    }  
	
	/** 
     * 获取状态栏高度 
     * @return 
     */  
	public static int getStatusBarHeight(Context context) {
	    int result = 0;
	    // The status bar height is looked up by name among the platform's own dimen resources; a
	    // missing entry leaves 0, which makes the KitKat color block zero pixels high.
	    int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
	    if (resourceId > 0) {
	        result = context.getResources().getDimensionPixelSize(resourceId);
	    }
	    return result;
	} 

	 public static int getColor(int colorId) {
        // Uses the application context, so the color is resolved without any activity theme.
        return BaseApplication.getApp().getApplicationContext().getResources().getColor(colorId);
    }

	 public static String getString(int resourceId) {
        return BaseApplication.getApp().getResources().getString(resourceId);
    }

	public static int getDimen(int dimenResourceId) {
        return BaseApplication.getApp().getResources().getDimensionPixelSize(dimenResourceId);
    }

	public static float getDimenDp(int dimenResourceId) {
        // Round-trips through a pixel size, so the dp value is the rounded pixel dimension divided
        // by density.
        return UIUtil.px2dp(getDimen(dimenResourceId));
    }
	
	/**
	 * 设置给定 View的宽度
	 * @param view 需要设置LayoutParams的View
	 * @param width 要设置的宽度(px)
	 */
	public static void setLayoutWidth(View view, int width) {
		LayoutParams layoutParams = view.getLayoutParams();
		// Views not yet given LayoutParams are left untouched; setting them back requests a new
		// layout.
		if (layoutParams != null) {
			layoutParams.width = width;
			view.setLayoutParams(layoutParams);
		}
	}

	/**
	 * Overload choice decides the unit: setLayoutWidth(view, 40) sets 40 px, setLayoutWidth(view,
	 * 40f) sets 40 dp.
	 */
	public static void setLayoutWidth(View view, float dpWidth) {
		setLayoutWidth(view, dp2px(dpWidth));
	}

	public static void setLayoutWidthResource(View view, int widthResourceId) {
		setLayoutWidth(view, getDimen(widthResourceId));
	}

	/**
	 * 设置给定 View的高度
	 * @param view 需要设置LayoutParams的View
	 * @param height 要设置的高度(px)
	 */
	public static void setLayoutHeight(View view, int height) {
		LayoutParams layoutParams = view.getLayoutParams();
		if (layoutParams != null) {
			layoutParams.height = height;
			view.setLayoutParams(layoutParams);
		}
	}

	 /**
	  * Same rule as the width overloads: an int argument is pixels, a float argument is dp.
	  */
	 public static void setLayoutHeight(View view, float dpHeight) {
		setLayoutHeight(view, dp2px(dpHeight));
	}

	public static void setLayoutHeightResource(View view, int heightResourceId) {
		setLayoutHeight(view, getDimen(heightResourceId));
	}

	/**
	 * 设置View的宽度和高度的LayoutParams
	 * @param view 需要设置LayoutParams的View
	 * @param dpWidth 要设置的宽度(dp)
	 * @param dpHeight 要设置的高度(dp)
	 */
	public static void setLayoutSize(View view, float dpWidth, float dpHeight) {
		LayoutParams layoutParams = view.getLayoutParams();
		if (layoutParams != null) {
			layoutParams.width = dp2px(dpWidth);
			layoutParams.height = dp2px(dpHeight);
			view.setLayoutParams(layoutParams);
		}
	}

	public static void setLayoutSizeBadge(View view, float dpWidth, float dpHeight, Integer topMargin, Integer rightMargin) {
		LayoutParams layoutParams = view.getLayoutParams();
		if (layoutParams != null) {
			layoutParams.width = dp2px(dpWidth);
			layoutParams.height = dp2px(dpHeight);
			// Margins are written by field name through ClassUtils.setFieldValue, so the
			// LayoutParams are used as returned without casting to a margin type.
			ClassUtils.setFieldValue(layoutParams, "topMargin", topMargin);
			ClassUtils.setFieldValue(layoutParams, "rightMargin", rightMargin);
			view.setLayoutParams(layoutParams);
		}
	}

	public static void setLayoutMargin(View view, Integer right) {
		LayoutParams layoutParams = view.getLayoutParams();
		if (layoutParams != null) {
			// The single value is applied to all four margins, in pixels.
			ClassUtils.setFieldValue(layoutParams, "leftMargin", right);
			ClassUtils.setFieldValue(layoutParams, "rightMargin", right);
			ClassUtils.setFieldValue(layoutParams, "topMargin", right);
			ClassUtils.setFieldValue(layoutParams, "bottomMargin", right);
			view.setLayoutParams(layoutParams);
		}
	}

	public static void setLayoutMargin(View view, Float right) {
		// dp2px returns an int that boxes to Integer, selecting the pixel overload; right must be
		// non-null to unbox.
		setLayoutMargin(view, dp2px(right));
	}

	public static void setLayoutMarginResource(View view, Integer rightResourceId) {
		LayoutParams layoutParams = view.getLayoutParams();
		if (layoutParams != null) {
			// The same dimen is resolved four times, giving one pixel value for every side.
			ClassUtils.setFieldValue(layoutParams, "leftMargin", getDimen(rightResourceId));
			ClassUtils.setFieldValue(layoutParams, "rightMargin", getDimen(rightResourceId));
			ClassUtils.setFieldValue(layoutParams, "topMargin", getDimen(rightResourceId));
			ClassUtils.setFieldValue(layoutParams, "bottomMargin", getDimen(rightResourceId));
			view.setLayoutParams(layoutParams);
		}
	}

	public static void setLayoutMargin(View view, Integer left, Integer top, Integer right, Integer bottom) {
		LayoutParams layoutParams = view.getLayoutParams();
		if (layoutParams != null) {
			// A null side is skipped, so that margin keeps its current value.
			if (left != null) {
				ClassUtils.setFieldValue(layoutParams, "leftMargin", left);
			} if (top != null) {
				ClassUtils.setFieldValue(layoutParams, "topMargin", top);
			} if (right != null) {
				ClassUtils.setFieldValue(layoutParams, "rightMargin", right);
			} if (bottom != null) {
				ClassUtils.setFieldValue(layoutParams, "bottomMargin", bottom);
			}
			view.setLayoutParams(layoutParams);
		}
	}

	public static void setLayoutMargin(View view, Float left, Float top, Float right, Float bottom) {
		LayoutParams layoutParams = view.getLayoutParams();
		if (layoutParams != null) {
			// Non-null sides are treated as dp and converted one by one.
			if (left != null) {
				ClassUtils.setFieldValue(layoutParams, "leftMargin", dp2px(left));
			} if (top != null) {
				ClassUtils.setFieldValue(layoutParams, "topMargin", dp2px(top));
			} if (right != null) {
				ClassUtils.setFieldValue(layoutParams, "rightMargin", dp2px(right));
			} if (bottom != null) {
				ClassUtils.setFieldValue(layoutParams, "bottomMargin", dp2px(bottom));
			}
			view.setLayoutParams(layoutParams);
		}
	}

	public static void setLayoutMarginResource(View view, Integer left, Integer top, Integer right, Integer bottom) {
		LayoutParams layoutParams = view.getLayoutParams();
		if (layoutParams != null) {
			// Each non-null argument is a dimen resource id resolved to pixels.
			if (left != null) {
				ClassUtils.setFieldValue(layoutParams, "leftMargin", getDimen(left));
			} if (top != null) {
				ClassUtils.setFieldValue(layoutParams, "topMargin", getDimen(top));
			} if (right != null) {
				ClassUtils.setFieldValue(layoutParams, "rightMargin", getDimen(right));
			} if (bottom != null) {
				ClassUtils.setFieldValue(layoutParams, "bottomMargin", getDimen(bottom));
			}
			view.setLayoutParams(layoutParams);
		}
	}


	/**
	 * 设置自定义状态栏颜色
	 * @param view 需要设置的视图
	 * @param resourceId 颜色资源Id
	 * @param isDrawable 资源Id是否是Drawable资源
	 */
	@SuppressLint("NewApi")
	public static void setCustomStatusColor(View view, int resourceId, boolean isDrawable) {
		if (isDrawable) {
			// isDrawable picks whether resourceId names a drawable or a color resource.
			view.setBackground(UIUtil.getDrawable(resourceId));
		} else {
			view.setBackgroundColor(UIUtil.getColor(resourceId));
		}
	}

	public static Drawable getDrawable(Integer drawableResourceId) {
		// A null id yields a null drawable, which setCompoundDrawables treats as an empty slot.
		if (drawableResourceId == null) {
			return null;
		} else {
			return ContextCompat.getDrawable(BaseApplication.getApp(), drawableResourceId);
		}
	}

	public static Bitmap drawableToBitamp(Integer drawableResourceId) {
		Drawable drawable = getDrawable(drawableResourceId);
		// The id must be non-null and the drawable must have an intrinsic size; drawables that
		// report -1, such as plain colors, cannot size the bitmap.
		int width = drawable.getIntrinsicWidth();
		int height = drawable.getIntrinsicHeight();
		// Non-opaque drawables get ARGB_8888 to keep alpha; opaque ones use RGB_565, e.g. a 48x48
		// image takes 4608 bytes instead of 9216.
		Bitmap bitmap = Bitmap.createBitmap(width, height, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bitmap);
		// Bounds must match the bitmap, otherwise the drawable draws at its current bounds or not
		// at all.
		drawable.setBounds(0, 0, width, height);
		drawable.draw(canvas);
		return bitmap;
	}

	public static Bitmap getBitmap(int resourceId) {
		// The cast only succeeds for bitmap-backed resources; vector or shape drawables throw
		// ClassCastException.
		BitmapDrawable bitmapDrawable = (BitmapDrawable) getDrawable(resourceId);
		return bitmapDrawable.getBitmap();
	}

	public static void setCompoundDrawables(TextView textView, Integer leftDrawableId, Integer topDrawableId, Integer rightDrawableId, Integer bottomDrawableId) {
		UIUtil.setCompoundDrawables(textView, getDrawable(leftDrawableId), getDrawable(topDrawableId), getDrawable(rightDrawableId), getDrawable(bottomDrawableId));
	}

	public static void setCompoundDrawables(TextView textView, Drawable leftDrawable, Drawable topDrawable, Drawable rightDrawable, Drawable bottomDrawable) {
		if (leftDrawable != null) {
			// setCompoundDrawables draws nothing for a drawable without bounds, so each one is
			// sized to its minimum width and height first.
			leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
		}

		if (topDrawable != null) {
			topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
		}

		if (rightDrawable != null) {
			rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
		}

		if (bottomDrawable != null) {
			bottomDrawable.setBounds(0, 0, bottomDrawable.getMinimumWidth(), bottomDrawable.getMinimumHeight());
		}

		textView.setCompoundDrawables(leftDrawable, topDrawable, rightDrawable, bottomDrawable);
	}

	public static UISize getViewScreenSize(View view) {
		// Both dimensions are unconstrained, so the result is the view's natural content size, not
		// its size within a parent.
		int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		view.measure(w, h);
		int height = view.getMeasuredHeight();
		int width = view.getMeasuredWidth();
		return new UISize(width, height);
	}

	/**
	 * Show soft key board.
	 * @param editText EditText
	 */
	public static void showKeyboard(EditText editText) {
		InputMethodManager inputMethodManager = (InputMethodManager) BaseApplication.getApp().getSystemService(Context.INPUT_METHOD_SERVICE);
		// Asks for the keyboard on the given EditText, then also issues a forced toggle through
		// the same manager.
		inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
		inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
	}

	/**
	 * Hide key board
	 * @param activity Activity
	 */
	public static void hideKeyboard(Activity activity) {
		hideKeyboardWithActivityOrDialog(activity);
	}

	public static void hideKeyboard(Dialog dialog) {
		hideKeyboardWithActivityOrDialog(dialog);
	}

	/**
	 * Accepts Object so both public overloads share one body; anything neither Dialog nor Activity
	 * finds no focused view and does nothing.
	 */
	private static void hideKeyboardWithActivityOrDialog(Object ad) {
		InputMethodManager inputMethodManager = (InputMethodManager) BaseApplication.getApp().getSystemService(Context.INPUT_METHOD_SERVICE);
		View currentFocus;
		if (ClassUtils.isSubClass(ad.getClass(), Dialog.class)) {
			currentFocus = ((Dialog) ad).getCurrentFocus();
		} else if (ClassUtils.isSubClass(ad.getClass(), Activity.class)) {
			currentFocus = ((Activity) ad).getCurrentFocus();
		} else {
			currentFocus = null;
		}

		if (currentFocus != null) {
			IBinder localIBinder = currentFocus.getWindowToken();
			// A focused view not attached to a window has no token, so hiding is skipped, though
			// focus is still cleared.
			if (localIBinder != null) {
				inputMethodManager.hideSoftInputFromWindow(localIBinder, 0);
			}
			currentFocus.clearFocus();
		}
	}
}
