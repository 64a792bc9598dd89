/*
 * Pop-up menu that lists IconTextItem entries over a dimming mask and reports the picked entry to
 * an ExhibitionMenuListener. setData stores the list and feeds it to an adapter that is created on
 * first use. The item click handler reads from that same stored list by position, so the list
 * shown and the list read stay in step. show and hide animate the list and the mask and switch the
 * view's own visibility.
 */
package com.renrimex.sytplus.module.exhibition.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseView;
import com.renrimex.sytplus.module.exhibition.adapter.ExhibitionMenuAdapter;
import com.renrimex.sytplus.module.exhibition.model.IconTextItem;
import com.renrimex.ui.control.AutoSizeListView;
import com.renrimex.utils.AnimUtil;

import java.util.List;

public class ExhibitionMenuView extends BaseView implements View.OnClickListener {

    @BindView(R.id.lv_exhibition_menu)
    AutoSizeListView lvExhibitionMenu;
    @BindView(R.id.view_mask)
    View viewMask;

    public ExhibitionMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentView() {
        return R.layout.view_exhibition_menu;
    }

    private ExhibitionMenuAdapter menuAdapter;
    private List<IconTextItem> data;
    private ExhibitionMenuListener listener;

    public ExhibitionMenuListener getListener() {
        return listener;
    }

    public void setListener(ExhibitionMenuListener listener) {
        this.listener = listener;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Maps the tapped row back to data by position; taps are ignored until a listener is set.
        lvExhibitionMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.onClick(data.get(position));
                }
            }
        });
    }

    /**
     * A null list leaves the adapter and its rows as they were.
     */
    public void setData(List<IconTextItem> data) {
        this.data = data;
        updateViews();
    }

    private void updateViews() {
        if (data != null) {
            // The adapter is created and attached once; later calls only hand it the new list.
            if (menuAdapter == null) {
                menuAdapter = new ExhibitionMenuAdapter();
                lvExhibitionMenu.setAdapter(menuAdapter);
            }
            menuAdapter.setData(data);
        }
    }

    @OnClick(R.id.view_mask)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    public void show() {
        // The visibility check stops a repeated show from replaying the entry animation.
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
            AnimUtil.showByDirection(lvExhibitionMenu, 1, null);
            AnimUtil.showByAlpha(viewMask, null);
        }
    }

    public void hide() {
        if (getVisibility() != GONE) {
            AnimUtil.hideByDirection(lvExhibitionMenu, 1, null);
            // GONE is set only in the mask's end callback, so the view stays visible while both
            // exit animations play. A second hide during that time starts them again, because the
            // visibility has not changed yet.
            AnimUtil.hideByAlpha(viewMask, new Runnable() {
                @Override
                public void run() {
                    setVisibility(GONE);
                }
            });
        }
    }

    public interface ExhibitionMenuListener {
        void onClick(IconTextItem item);
    }
}
