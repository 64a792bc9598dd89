/*
 * Shows one app-wide dialog that lists items and reports which one was picked. The static show()
 * dismisses any earlier dialog, builds a new one on the activity from
 * SytActivityManager.lastOrDefault(), wraps the caller's action in a listener, then sets the title
 * and items before showing. Each way of closing (tapping an item, tapping the root view or
 * pressing back) first runs the hide animation through hideWithAnim, dismisses, and only then
 * calls the listener. Cancellations report index -1 and a null item. setItems must run before
 * show(), because show() reads the list size.
 */
package com.renrimex.sytplus.control;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.actions.Action3;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseDialog;
import com.renrimex.sytplus.common.SytActivityManager;
import com.renrimex.utils.AnimUtil;
import com.renrimex.utils.StringUtil;
import com.renrimex.utils.UIUtil;

import java.util.List;

public class ItemSelectorView<T> extends BaseDialog {
    /**
     * Holds the single current dialog. show() replaces it, and nothing clears it on dismiss, so
     * getInstance() can return a dialog that is already closed.
     */
    private static ItemSelectorView instance;

    public static <ItemType> void show(String title, List<ItemType> items, Action3<ItemSelectorView, Integer, ItemType> callback) {
        // A null or empty list returns early and leaves any open dialog untouched.
        if (items == null || items.size() == 0) {
            return;
        }
        // Dismissing the previous dialog first keeps at most one selector on screen.
        if (instance != null) {
            instance.dismiss();
            instance = null;
        }

        instance = new ItemSelectorView<ItemType>(SytActivityManager.lastOrDefault());
        // The listener forwards to the caller's three-argument action; with a null callback,
        // selections do nothing.
        instance.setListener(new ItemSelectorViewListener<ItemType>() {
            @Override
            public void onSelected(ItemSelectorView view, int position, ItemType item) {
                if (callback != null) {
                    callback.run(view, position, item);
                }
            }
        });
        instance.setTitle(title);
        instance.setItems(items);
        instance.show();
    }

    public static ItemSelectorView getInstance() {
        return instance;
    }

    /**
     * Returns false when no dialog has ever been created; otherwise returns the current dialog's
     * isShowing().
     */
    public static boolean isshow() {
        return instance != null ? instance.isShowing() : false;
    }


    @BindView(R.id.view_container)
    View mViewContainer;
    @BindView(R.id.view_top_line)
    View mViewTopLine;
    @BindView(R.id.title_rl)
    RelativeLayout titleRl;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.waiting_view)
    ProgressBar waitingView;
    @BindView(R.id.lv_numbers)
    ListView mLvNumbers;


    private List<T> mItems;
    private ItemSelectorViewListener mListener;

    public interface ItemSelectorViewListener<T1> {
        void onSelected(ItemSelectorView view, int index, T1 item);
    }

    public ItemSelectorView(Context context) {
        super(context);
    }

    @Override
    protected int getContentView() {
        return R.layout.view_item_selector;
    }

    @Override
    protected void initViews() {
        super.initViews();

        mLvNumbers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, final int position, long id) {
                // The listener runs only after the hide animation ends and dismiss() is called.
                // position is final so the delayed runnable can still read it.
                hideWithAnim(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            // The position indexes mItems directly, which matches the adapter
                            // because both use the same list.
                            mListener.onSelected(ItemSelectorView.this, position, mItems.get(position));
                        }
                    }
                });
            }
        });

        // Tapping outside the list cancels the selection (index -1)
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideWithAnim(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            mListener.onSelected(ItemSelectorView.this, -1, null);
                        }
                    }
                });
            }
        });
    }


    public void setListener(ItemSelectorViewListener listener) {
        mListener = listener;
    }

    public void setTitle(String title) {
        // An empty title hides both the title row and the line above it.
        if (StringUtil.isEmpty(title)) {
            mViewTopLine.setVisibility(View.GONE);
            titleRl.setVisibility(View.GONE);
        } else {
            mViewTopLine.setVisibility(View.VISIBLE);
            titleRl.setVisibility(View.VISIBLE);
            mTvTitle.setText(title);
            // The printer picker shows a progress indicator while devices are discovered
            if(title.equals("选择打印机")){
                waitingView.setVisibility(View.VISIBLE);
            }else{
                waitingView.setVisibility(View.GONE);
            }
        }

    }


    public void setItems(List<T> items) {
        mItems = items;
        // The cast requires the ListView's parent to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLvNumbers.getLayoutParams();
        // List height fits the items, at most five rows
        if (mItems.size() > 5) {
            // Each row counts as 45dp, so 8 items give 5 × 45dp = 225dp and the list scrolls,
            // while 3 items give 3 × 45dp = 135dp.
            params.height = UIUtil.dp2px(45) * 5;
        } else {
            params.height = UIUtil.dp2px(45) * mItems.size();
        }
        mLvNumbers.setLayoutParams(params);
        // A new adapter on every call makes the list show the new items.
        mLvNumbers.setAdapter(new SelectorAdapter(getContext(), R.layout.item_selector));
    }

    private class SelectorAdapter extends ArrayAdapter<T> {
        SelectorAdapter(Context context, int resource) {
            super(context, resource, mItems);
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows.
            return mItems == null ? 0 : mItems.size();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View v = null;
            if (getCount() != 0) {
                // A fresh row is inflated on every call, and convertView is not reused.
                v = getLayoutInflater().inflate(R.layout.item_selector, null);
                TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
                // Null items show as empty text; other items show their toString().
                tvTitle.setText(mItems.get(position) == null ? "" : mItems.get(position).toString());
            }
            return v;
        }
    }

    @Override
    public void show() {
        // With an empty list the dialog is not shown.
        if(mItems.size()!=0){
            super.show();
            // The container is made visible 30 ms after the window is shown, and then animated in
            // from direction 3.
            getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mViewContainer.setVisibility(View.VISIBLE);
                    AnimUtil.showByDirection(mViewContainer, 3, null);
                }
            }, 30);
        }
    }

    @Override
    public void onBackPressed() {
        // Pressing back cancels the same way as an outside tap, reporting -1 and null.
        hideWithAnim(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onSelected(ItemSelectorView.this, -1, null);
                }
            }
        });
    }

    private void hideWithAnim(final Runnable completeRunnable) {
        // dismiss() waits for the hide animation's end callback, and the completion runnable runs
        // after it.
        AnimUtil.hideByDirection(mViewContainer, 3, new Runnable() {
            @Override
            public void run() {
                dismiss();
                if (completeRunnable != null) {
                    completeRunnable.run();
                }
            }
        });

    }
}
