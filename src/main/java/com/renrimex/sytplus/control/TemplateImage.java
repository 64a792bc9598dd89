/*
 * Shows a titled image slot that starts with a camera placeholder scaled to fit inside. setValue
 * with a non-null value switches to xy scaling and loads the value's string as a URL, while null
 * leaves the current picture as it is. setTitle also notifies the optional child-click listener
 * with the image view, so that listener must be registered before setTitle to be reached. getValue
 * always returns null.
 */
package com.renrimex.sytplus.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseView;

public class TemplateImage extends BaseView implements ITemplateItemView {

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.iv_pic)
    GoodsImageView ivPic;

    private ImageSelectorViewListener listener;
    private OnItemChildViewClickListener mOnItemChildViewClickListener;

    public void setOnItemChildViewClickListener(OnItemChildViewClickListener mOnItemChildViewClickListener) {
        this.mOnItemChildViewClickListener = mOnItemChildViewClickListener;
    }

    public ImageSelectorViewListener getListener() {
        return listener;
    }

    public void setListener(ImageSelectorViewListener listener) {
        this.listener = listener;
    }

    @Override
    protected void initViews() {
        super.initViews();

        // The inside scale type is set before the placeholder bitmap, which is decoded from the
        // camera mipmap.
        ivPic.setScaleTypeInside();
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.camera);
        ivPic.setBitmap(bitmap);
    }

    public void setTitle(String title){
        tvName.setText(title);
        if (mOnItemChildViewClickListener != null) {
            mOnItemChildViewClickListener.onItemChildeViewClick(ivPic);
        }
    }

    @Override
    public void setEnabled(boolean isEnable) {
        // Only the image view's enabled state changes, because super is not called, so the item
        // view's own enabled flag stays as it was.
        ivPic.setEnabled(isEnable);
    }

    public void setImage(Bitmap bitmap){
        ivPic.setBitmap(bitmap);
    }

    public void setScaleTypexy(){
        ivPic.setScaleTypexy();
    }

    public TemplateImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentView() {
        return R.layout.item_template_img;
    }

    @Override
    public Object getValue() {
        return null;
    }

    @Override
    public void setValue(Object value) {
        if (value != null){
            // The scale type is switched before the URL is set, so the loaded picture uses xy
            // scaling while the placeholder used inside scaling.
            ivPic.setScaleTypexy();
            ivPic.setUrl(value.toString());
        }
    }

    public interface ImageSelectorViewListener{
        void onSelectedImage(Object sender);
    }

    public interface OnItemChildViewClickListener{
        void onItemChildeViewClick(View view);
    }
}
