/*
 * Dialog that lists items for the user to pick one, reporting the choice or a cancellation through
 * a listener. The static show replaces any open instance, wires a callback as the listener, sets
 * the title and items, and shows the dialog; only one instance is tracked at a time. Every way of
 * closing animates the container out, dismisses the dialog and only then calls the listener. These
 * are tapping an item, the background, the dismiss label or Back. A cancel reports index -1 and a
 * null value.
 */
package com.renrimex.sytplus.control;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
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

public class ItemSelectorListView<T> extends BaseDialog {

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.lv_numbers)
    ListView mLvNumbers;

    @BindView(R.id.view_top_line)
    View mViewTopLine;

    @BindView(R.id.view_container)
    View mViewContainer;

    @BindView(R.id.title_rl)
    RelativeLayout titleRl;

    @BindView(R.id.waiting_view)
    ProgressBar waitingView;

    @BindView(R.id.tv_title_dismiss)
    TextView tvTitleDismiss;

    private List<T> mItems;

    private ItemSelectorListViewListener mListener;

    /**
     * Shared by the static show, getInstance and isshow; the adapter also uses it to reach the
     * stored context.
     */
    private static ItemSelectorListView instance;
    /**
     * Set when the adapter is built, and read by getView to resolve the text colour.
     */
    private static Context context;

    public static <ItemType> void show(String title, List<ItemType> items, final Action3<ItemSelectorListView, Integer, ItemType> callback) {
        // A null or empty list shows nothing and leaves any current instance open.
        if (items == null || items.size() == 0) return;
        // An older dialog is dismissed first so that only the newest one stays tracked.
        if (instance != null) {
            instance.dismiss();
            instance = null;
        }

        instance = new ItemSelectorListView(SytActivityManager.lastOrDefault());
        instance.setListener(new ItemSelectorListViewListener<ItemType>() {
            @Override
            public void onSelected(ItemSelectorListView itemSelectorView, int index, ItemType itemType) {
                if (callback != null) {
                    callback.run(itemSelectorView, index, itemType);
                }
            }
        });
        instance.setTitle(title);
        instance.setItems(items);
        instance.show();
    }

    public static ItemSelectorListView getInstance() {
        return instance;
    }

    public static boolean isshow() {
        if (instance != null) {
            return instance.isShowing();
        }
        return false;
    }

    public ItemSelectorListView(Context context) {
        super(context);
    }

    @Override
    protected int getContentView() {
        return R.layout.view_item_selectorlist;
    }

    @Override
    protected void initViews() {
        super.initViews();

        mLvNumbers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                hideWithAnim(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            // Runs after the hide animation and dismiss, so the listener sees a
                            // dialog that is already closed.
                            mListener.onSelected(ItemSelectorListView.this, position, mItems.get(position));
                        }
                    }
                });
            }
        });

        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideWithAnim(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            // Tapping outside the list counts as a cancel.
                            mListener.onSelected(ItemSelectorListView.this, -1, null);
                        }
                    }
                });
            }
        });
        tvTitleDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideWithAnim(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            mListener.onSelected(ItemSelectorListView.this, -1, null);
                        }
                    }
                });
            }
        });

    }

    public void setListener(ItemSelectorListViewListener listener) {
        mListener = listener;
    }

    public void setTitle(String title) {
        if (StringUtil.isEmpty(title)) {
            mViewTopLine.setVisibility(View.GONE);
            titleRl.setVisibility(View.GONE);
        } else {
            mViewTopLine.setVisibility(View.VISIBLE);
            titleRl.setVisibility(View.VISIBLE);
            mTvTitle.setText(title);
            // The progress bar appears only when the title equals this exact text; any other title
            // hides it.
            if (title.equals("选择打印机")) {
                waitingView.setVisibility(View.VISIBLE);
            } else {
                waitingView.setVisibility(View.GONE);
            }

        }
    }

    public void setItems(List<T> items) {
        mItems = items;

        // check list view height
        ViewGroup.LayoutParams params = mLvNumbers.getLayoutParams();
        // Six or more items cap the list at 240dp so it scrolls; up to five let it wrap its
        // content.
        if (mItems.size() > 5) {
            params.height = UIUtil.dp2px(240);
            mLvNumbers.setLayoutParams(params);
        } else {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mLvNumbers.setLayoutParams(params);
        }

        mLvNumbers.setAdapter(new SelectorAdapter(getContext(), R.layout.item_selector));
    }

    @Override
    public void show() {
        // setItems must run before show, since mItems is read here; an empty list keeps the dialog
        // hidden.
        if (mItems.size() == 0) return;

        super.show();
        // The container is revealed 30ms after the window is shown. It is then animated in with
        // the same direction value that hideWithAnim uses to take it out.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                mViewContainer.setVisibility(View.VISIBLE);
                AnimUtil.showByDirection(mViewContainer, 3, null);
            }
        }, 30);
    }

    @Override
    public void onBackPressed() {
        hideWithAnim(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onSelected(ItemSelectorListView.this, -1, null);
                }
            }
        });
    }

    /**
     * dismiss runs only once the hide animation reports completion, and completeRunnable runs
     * after that.
     */
    private void hideWithAnim(final Runnable completeRunnable) {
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

    /**
     * Renders each item's toString centred in black.
     */
    private class SelectorAdapter extends ArrayAdapter<T> {

        SelectorAdapter(Context context, int resource) {
            super(context, resource, mItems);
            // Writes the static context field, which getView reads back to resolve the text
            // colour.
            instance.context = context;
        }

        @Override
        public int getCount() {
            // Counts mItems directly rather than the adapter's own list, giving 0 when mItems is
            // null.
            return mItems == null ? 0 : mItems.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is never reused; with no items
            // the method returns null.
            View view = null;
            if (getCount() != 0) {
                view = getLayoutInflater().inflate(R.layout.item_selector, null);
                TextView textView = (TextView) view.findViewById(R.id.tv_title);
                textView.setGravity(Gravity.CENTER);
                textView.setPadding(UIUtil.dp2px(10), 0, 0, 0);
                textView.setTextColor(ContextCompat.getColor(ItemSelectorListView.instance.context, R.color.black));
                textView.setText(mItems.get(position).toString());

            }

            return view;
        }
    }

    /**
     * index is -1 and value is null when the user cancels instead of choosing.
     */
    public interface ItemSelectorListViewListener<T1> {
        void onSelected(ItemSelectorListView itemSelectorView, int index, T1 value);
    }

}
