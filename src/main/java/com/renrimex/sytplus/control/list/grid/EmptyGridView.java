/*
 * A placeholder shown in place of a grid's content when it has no data or a load failed, with a
 * message, an optional command button, an optional image and a refresh text. getContentView
 * supplies its layout, and initViews wires the button to the EmptyGridViewListener and the refresh
 * text to the EmptyRefreshGridViewListener. show sizes the view to the grid's height minus a
 * header and makes it visible, and hide removes it from layout.
 */
package com.renrimex.sytplus.control.list.grid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseView;
import com.renrimex.utils.StringUtil;
import com.renrimex.utils.UIUtil;

/**
 * 表格空视图
 */
public class EmptyGridView extends BaseView {
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.btn_cmd)
    TextView btnCmd;
    @BindView(R.id.tv_refresh)
    TextView tv_refresh;
    @BindView(R.id.img_emty)
    ImageView imgEmty;
    private EmptyGridViewListener listener;
    private ErrorGridViewListener errorlistener;
    private EmptyRefreshGridViewListener RefreshGridViewlistener;

    public EmptyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentView() {
        return R.layout.view_empty;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The listener is read at click time, so setListener may run before or after initViews;
        // with no listener set a click does nothing.
        btnCmd.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(EmptyGridView.this);
                }
            }
        });
        // GpGridView installs this listener so that a tap on the refresh text restarts loading.
        tv_refresh.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (RefreshGridViewlistener != null) {
                    RefreshGridViewlistener.onRefreshClick();
                }
            }
        });
    }

    /**
     * 设置属性
     *
     * @param content
     * @param buttonText
     */
    public void setProperty(String content, String buttonText) {
        // When StringUtil.isEmpty reports the content empty, the previous text stays in place
        // instead of being cleared.
        if (!StringUtil.isEmpty(content)) {
            tvContent.setText(content);
        }
        // The button is shown only when button text is given, so the caller hides it by passing no
        // text.
        if (StringUtil.isEmpty(buttonText)) {
            btnCmd.setVisibility(View.GONE);
        } else {
            btnCmd.setVisibility(View.VISIBLE);
            btnCmd.setText(buttonText);
        }
    }

    public void setPropertyImg(String content, Integer res) {
        if (!StringUtil.isEmpty(content)) {
            tvContent.setText(content);
        }
        // This variant always hides the command button. A null res hides the image, and a non-null
        // res sets the image and shows it.
        btnCmd.setVisibility(View.GONE);
        if (null != res) {
            imgEmty.setImageResource(res);
            imgEmty.setVisibility(View.VISIBLE);
        } else {
            imgEmty.setVisibility(View.GONE);
        }
    }


    public EmptyRefreshGridViewListener getRefreshGridViewlistener() {
        return RefreshGridViewlistener;
    }

    public void setRefreshGridViewlistener(EmptyRefreshGridViewListener refreshGridViewlistener) {
        RefreshGridViewlistener = refreshGridViewlistener;
    }

    public EmptyGridViewListener getListener() {
        return listener;
    }

    public void setListener(EmptyGridViewListener listener) {
        this.listener = listener;
    }

    /**
     * The view is sized to fill the grid below the header, for example a 1200-high grid with a
     * 300-high header gives 900. A null grid skips the sizing and just shows the view. Heights are
     * read as laid out, so before layout they can be 0.
     */
    public void show(GridView listView, View headerView) {
        if (listView != null) {
            int headerHeight = 0;
            if (headerView != null) {
                headerHeight = headerView.getHeight();
            }
            UIUtil.setLayoutHeight(this, listView.getHeight() - headerHeight);
        }
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }


    /**
     * Receives taps on the command button, with this view passed in.
     */
    public interface EmptyGridViewListener {
        public void onClick(EmptyGridView emptyView);
    }

    public interface EmptyRefreshGridViewListener {
        public void onRefreshClick();
    }

    public interface ErrorGridViewListener {
        public void onErrorClick(EmptyGridView emptyView);
    }

}
