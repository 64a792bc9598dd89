// Stand-in for the youth banner library's Banner view (com.youth.banner.Banner, obfuscated
// setters); the library is not served, so this is a small working carousel written from its
// caller in HomeHeaderView.
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：ViewPager 循环显示图片（图片由 ImageLoader 加载），开启自动轮播时每隔 delayTime 翻一页，
 * 底部圆点指示当前页，点击回调图片列表里的下标（从 0 开始）。
 * <p>
 * 方法对应：d(int) 样式，a(loader) 图片加载器，a(Class) 切换动画，a(List) 标题，a(int) 间隔，
 * a(boolean) 自动轮播，b(int) 指示器位置，b(List) 图片，a(listener) 点击事件，a() 启动。
 */
public class Banner extends FrameLayout {
    /** 样式：不显示指示器 */
    private static final int NOT_INDICATOR = 0;
    /** 样式：圆点指示器 */
    private static final int CIRCLE_INDICATOR = 1;
    /** 循环时每张图重复的轮数，起点放在中间，两个方向都能一直滑 */
    private static final int LOOP_ROUNDS = 1000;

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final TextView titleView;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private int bannerStyle = CIRCLE_INDICATOR;
    private int indicatorGravity = Gravity.CENTER_HORIZONTAL;
    private int delayTime = 2000;
    private boolean autoPlay = true;
    private com.youth.banner.b.a imageLoader;
    private List<String> titles = new ArrayList<>();
    private List<Object> images = new ArrayList<>();
    private com.youth.banner.a.b listener;
    private boolean started;

    private final Runnable playTask = new Runnable() {
        @Override
        public void run() {
            if (images.size() > 1) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                handler.postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;

        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorParams.setMargins((int) (10 * density), 0, (int) (10 * density), (int) (8 * density));
        addView(indicator, indicatorParams);

        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setSingleLine(true);
        titleView.setBackgroundColor(0x44000000);
        titleView.setPadding((int) (10 * density), (int) (4 * density), (int) (10 * density), (int) (4 * density));
        titleView.setVisibility(GONE);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
    }

    /** 设置样式：0 无指示器，1 圆点指示器，其他值显示标题和圆点 */
    public Banner d(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    /** 设置图片加载器 */
    public Banner a(com.youth.banner.b.a imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    /** 设置切换动画 */
    public Banner a(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            // 倒序绘制，左边的页盖在右边的页上面（层叠类动画需要）
            viewPager.setPageTransformer(true, transformer.newInstance());
        } catch (Exception e) {
            viewPager.setPageTransformer(false, null);
        }
        return this;
    }

    /** 设置标题 */
    public Banner a(List<String> titles) {
        this.titles = titles == null ? new ArrayList<String>() : titles;
        return this;
    }

    /** 设置轮播间隔（毫秒） */
    public Banner a(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    /** 设置是否自动轮播 */
    public Banner a(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    /** 设置指示器位置：5 左，6 中，7 右 */
    public Banner b(int gravity) {
        switch (gravity) {
            case 5:
                indicatorGravity = Gravity.LEFT;
                break;
            case 7:
                indicatorGravity = Gravity.RIGHT;
                break;
            default:
                indicatorGravity = Gravity.CENTER_HORIZONTAL;
                break;
        }
        return this;
    }

    /** 设置图片（交给 ImageLoader 的 path） */
    public Banner b(List<?> images) {
        this.images = images == null ? new ArrayList<Object>() : new ArrayList<Object>(images);
        return this;
    }

    /** 设置点击事件 */
    public Banner a(com.youth.banner.a.b listener) {
        this.listener = listener;
        return this;
    }

    /** 按当前设置建立轮播，可重复调用以换成新的图片 */
    public Banner a() {
        handler.removeCallbacks(playTask);
        started = true;

        int size = images.size();
        viewPager.setAdapter(new ImagePagerAdapter());
        if (size > 1) {
            viewPager.setCurrentItem(size * LOOP_ROUNDS / 2, false);
        }

        indicator.removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        int dot = (int) (8 * density);
        for (int i = 0; size > 1 && i < size; i++) {
            View view = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dot, dot);
            params.setMargins(dot / 2, 0, dot / 2, 0);
            indicator.addView(view, params);
        }
        FrameLayout.LayoutParams indicatorParams = (FrameLayout.LayoutParams) indicator.getLayoutParams();
        indicatorParams.gravity = Gravity.BOTTOM | indicatorGravity;
        indicator.setLayoutParams(indicatorParams);
        indicator.setVisibility(bannerStyle != NOT_INDICATOR && size > 1 ? VISIBLE : GONE);
        // Every style other than 0 and 1 shows the title bar and the dots in this stub, and only
        // when titles were given. The library instead draws a number indicator for style 2 and its
        // own title layouts for the higher styles.
        titleView.setVisibility(bannerStyle != NOT_INDICATOR && bannerStyle != CIRCLE_INDICATOR
                && !titles.isEmpty() ? VISIBLE : GONE);

        showPage(viewPager.getCurrentItem());
        startPlay();
        return this;
    }

    private void startPlay() {
        handler.removeCallbacks(playTask);
        if (started && autoPlay && images.size() > 1) {
            handler.postDelayed(playTask, delayTime);
        }
    }

    /** 更新圆点和标题 */
    private void showPage(int position) {
        int size = images.size();
        if (size == 0) return;
        int index = position % size;
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(i == index ? Color.WHITE : 0x88FFFFFF);
            indicator.getChildAt(i).setBackground(circle);
        }
        if (index < titles.size()) {
            titleView.setText(titles.get(index));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 手指按住时暂停自动轮播，松开后重新计时
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            handler.removeCallbacks(playTask);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(playTask);
        super.onDetachedFromWindow();
    }

    private class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            int size = images.size();
            return size > 1 ? size * LOOP_ROUNDS : size;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final int index = position % images.size();
            ImageView imageView = imageLoader != null
                    ? imageLoader.createImageView(getContext()) : new ImageView(getContext());
            if (imageLoader != null) {
                imageLoader.displayImage(getContext(), images.get(index), imageView);
            }
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.OnBannerClick(index);
                    }
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
