/*
 * Footer for a paged list that shows exactly one of three states: loading more, a retry prompt
 * after an error, or a no-more hint. Each show method sets all three state views, so switching
 * states never leaves two of them visible. A click on the retry button is forwarded to the
 * listener, which GpListView sets to itself.
 */
package com.renrimex.sytplus.control.list;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseView;

/**
 * 分页列表尾部
 */
public class GpListFooterView extends BaseView {
    @BindView(R.id.view_loading)
    View viewLoading;
    @BindView(R.id.view_error)
    View viewError;
    @BindView(R.id.view_no_more)
    View viewNoMore;
    @BindView(R.id.tv_no_more)
    TextView tvNoMore;
    @BindView(R.id.btn_retry)
    Button btnRetry;

    public interface GpListFooterViewListener {
        void onRetry();
    }

    /**
     * May be null, in which case retry clicks are ignored.
     */
    private GpListFooterViewListener listener;

    public GpListFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentView() {
        return R.layout.view_gp_list_footer;
    }

    @Override
    protected void initViews() {
        super.initViews();
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onRetry();
                }
            }
        });
    }

    public void setListener(GpListFooterViewListener listener) {
        this.listener = listener;
    }

    /**
     * 显示：加载更多
     */
    public void showLoadingMore() {
        viewError.setVisibility(View.GONE);
        viewLoading.setVisibility(View.VISIBLE);
        viewNoMore.setVisibility(View.GONE);
    }

    /**
     * 显示：重试
     */
    public void showRetryMore() {
        viewError.setVisibility(View.VISIBLE);
        viewLoading.setVisibility(View.GONE);
        viewNoMore.setVisibility(View.GONE);
    }

    /**
     * 显示：没有更多
     *
     * @param hint
     */
    public void showNoMore(String hint) {
        viewError.setVisibility(View.GONE);
        viewLoading.setVisibility(View.GONE);
        viewNoMore.setVisibility(View.VISIBLE);
        // A null or empty hint keeps whatever text tvNoMore already holds. GpListView's
        // showNorMore always passes null.
        if (!TextUtils.isEmpty(hint)) {
            tvNoMore.setText(hint);
        }
    }
}
