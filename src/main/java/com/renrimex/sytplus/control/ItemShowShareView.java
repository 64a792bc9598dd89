/*
 * Shows one app-wide share dialog with WeChat, pyq and optional copy buttons, and reports the
 * choice to the caller as a string. The static show() dismisses any previous dialog and builds a
 * new one on SytActivityManager.lastOrDefault(). It maps each listener method to a string for the
 * callback, sets whether the copy button is visible, and shows the dialog. Every close path runs
 * the hide animation, dismisses, then runs its follow-up. Tapping outside or pressing back closes
 * the dialog without calling the callback.
 */
package com.renrimex.sytplus.control;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.renrimex.actions.Action1;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseDialog;
import com.renrimex.sytplus.common.SytActivityManager;
import com.renrimex.utils.AnimUtil;

public class ItemShowShareView<T> extends BaseDialog {
    /**
     * Holds the single current dialog; show() replaces it, and nothing clears it on dismiss.
     */
    private static ItemShowShareView instance;

    public static <ItemType> void show(String title, boolean showCopyButton, Action1<String> callback) {


        if (instance != null) {
            instance.dismiss();
            instance = null;
        }

        instance = new ItemShowShareView<ItemType>(SytActivityManager.lastOrDefault());
        // The callback strings are "WeChat" for the WeChat button, "pyq" for the onQQSelected path
        // and "copy" for copy. With a null callback, all three do nothing.
        instance.setListener(new ItemSelectorViewListener<ItemType>() {
            @Override
            public void onWeChatSelected() {
                if (callback != null) {
                    callback.run("WeChat");
                }
            }

            @Override
            public void onQQSelected() {
                if (callback != null) {
                    callback.run("pyq");
                }
            }

            @Override
            public void onCopy() {
                if (callback != null) {
                    callback.run("copy");
                }
            }

        });
        instance.showCopy(showCopyButton);
        instance.show();
    }

    public static ItemShowShareView getInstance() {
        return instance;
    }

    public static boolean isshow() {
        // Returns false when no dialog has ever been created; otherwise returns the current
        // dialog's isShowing().
        return instance != null ? instance.isShowing() : false;
    }


    @BindView(R.id.view_container)
    View mViewContainer;
    @BindView(R.id.img_wechat)
    ImageView img_wechat;
    @BindView(R.id.img_pyq)
    ImageView img_pyq;

    @BindView(R.id.lin_copy)
    LinearLayout lin_copy;

    @BindView(R.id.img_copy)
    ImageView img_copy;


    private ItemSelectorViewListener mListener;

    public interface ItemSelectorViewListener<T1> {
        void onWeChatSelected();
        void onQQSelected();
        void onCopy();
    }

    public ItemShowShareView(Context context) {
        super(context);
    }

    @Override
    protected int getContentView() {
        return R.layout.view_item_show_share;
    }

    @Override
    protected void initViews() {
        super.initViews();

        img_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called only after the hide animation has ended and the dialog is
                // dismissed.
                hideWithAnim(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            mListener.onWeChatSelected();
                        }
                    }
                });
            }
        });

        // The pyq image reports through onQQSelected.
        img_pyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideWithAnim(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            mListener.onQQSelected();
                        }
                    }
                });
            }
        });

        // Only the copy image takes clicks; the surrounding lin_copy row does not.
        img_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideWithAnim(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            mListener.onCopy();
                        }
                    }
                });
            }
        });

        // Tapping outside just closes the dialog
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The completion is empty, so an outside tap closes the dialog without notifying
                // the listener.
                hideWithAnim(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }
        });
    }


    public void setListener(ItemSelectorViewListener listener) {
        mListener = listener;
    }

    public void showCopy(boolean showCopyButton)
    {

        // GONE rather than INVISIBLE, so the hidden row takes up no space.
        lin_copy.setVisibility(showCopyButton?View.VISIBLE:View.GONE);
    }



    @Override
    public void show() {

       // There is no content check here. The container is made visible and animated in 30 ms after
       // the window shows.
       super.show();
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
        // Pressing back closes the dialog the same way, with no callback.
        hideWithAnim(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    private void hideWithAnim(final Runnable completeRunnable) {
        // dismiss() runs in the animation's end callback, before the follow-up runnable.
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
