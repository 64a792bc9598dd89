/*
 * A panel for an empty or failed list: a message, an optional command button, a refresh text and
 * an optional image. Clicks on the button and on the refresh text go to their own listeners, which
 * are set through setters. setProperty and setPropertyImg change the message only when given text,
 * and decide whether the button and the image are visible. show can size the panel to fill a list
 * below its header before making it visible.
 */
package com.renrimex.sytplus.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseView;
import com.renrimex.utils.StringUtil;
import com.renrimex.utils.UIUtil;

public class EmptyView extends BaseView {

    public interface EmptyViewListener {
        void onClick(EmptyView view);
    }

    public interface ErrorViewListener {
        void onErrorClick(EmptyView view);
    }
    public interface EmptyRefreshViewListener {
        void onRefreshClick();
    }


    @BindView(R.id.tv_content)
     TextView tvContent ;
    @BindView(R.id.btn_cmd)
     TextView btnCmd ;

    @BindView(R.id.tv_refresh)
    TextView tv_refresh;

    @BindView(R.id.img_emty)
    ImageView imgEmty;



    /**
     * Either listener may be null, in which case its clicks are ignored.
     */
    private EmptyRefreshViewListener refreshlistener;
    private EmptyViewListener listener ;


    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }



    @Override
    protected int getContentView() {
        return R.layout.view_empty;
    }


    @Override
    protected void initViews() {
        super.initViews();
        btnCmd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onClick(EmptyView.this);
                }
            }
        });

        tv_refresh.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (refreshlistener != null) {
                    refreshlistener.onRefreshClick();
                }
            }
        });
    }


    /**
     * Empty text keeps the current message. An empty btn hides the button; otherwise the button is
     * shown with btn as its label, so setProperty(null, "Retry") keeps the message and shows a
     * button labelled Retry.
     */
    public void setProperty(String text , String btn){
        if (!StringUtil.isEmpty(text)) {
            tvContent.setText(text);
        }
        if (StringUtil.isEmpty(btn)){
            btnCmd.setVisibility(View.GONE);
        } else {
            btnCmd.setVisibility(View.VISIBLE);
            btnCmd.setText(btn);
        }
    }

    /**
     * 设置错误界面的图标
     * @param text 提示的文字，传null表示用默认的
     * @param imgId 图标，传null表示隐藏图标
     */
    public void setPropertyImg(String text, Integer imgId) {
        if (!StringUtil.isEmpty(text)) {
            tvContent.setText(text);
        }
        // The button is hidden whatever the arguments are.
        btnCmd.setVisibility(View.GONE);
        if (imgId != null) {
            imgEmty.setImageResource(imgId);
            imgEmty.setVisibility(View.VISIBLE);
        } else {
            // Once hidden, a later non-null imgId changes the image and makes it visible again.
            imgEmty.setVisibility(View.GONE);
        }
    }

    /**
     * Same image handling as setPropertyImg, without touching the text or the button.
     */
    public void setImage(Integer imgId) {
        if (imgId != null) {
            imgEmty.setImageResource(imgId);
            imgEmty.setVisibility(View.VISIBLE);
        } else {
            imgEmty.setVisibility(View.GONE);
        }

    }

    public EmptyRefreshViewListener getRefreshlistener() {
        return refreshlistener;
    }

    public void setRefreshlistener(EmptyRefreshViewListener refreshlistener) {
        this.refreshlistener = refreshlistener;
    }

    public EmptyViewListener getListener() {
        return listener;
    }

    public void setListener(EmptyViewListener listener) {
        this.listener = listener;
    }


    /**
     * With a list, the height becomes the list's current height minus the header's, so 800 − 200
     * gives 600 px; before layout both read 0, which gives a height of 0. Without a list the
     * height is left as it is.
     */
    public void show(ListView listView , View headerView) {
        if (listView != null) {
            int headerHeight = 0;
            if (headerView != null) {
                headerHeight = headerView.getHeight();
            }
            int height = listView.getHeight() - headerHeight;
            UIUtil.setLayoutHeight(this, height);
        }
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

}
