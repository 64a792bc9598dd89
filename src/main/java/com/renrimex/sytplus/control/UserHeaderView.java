/*
 * Shows a square user avatar as a loaded image, a default image, or the first character of a name
 * over a coloured shape chosen by the sex code. setSize works on the bound child views, so it can
 * run only after they are bound. Each setProperty overload chooses between image and initial, then
 * calls roundView. roundView picks a circular background or a rounded-corner layout from the round
 * field. The later overloads overwrite that field, and setRound sets it for the next call.
 */
package com.renrimex.sytplus.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseView;
import com.renrimex.sytplus.utils.ImageViewUtil;
import com.renrimex.sytplus.utils.NumberUtil;
import com.renrimex.utils.StringUtil;
import com.renrimex.utils.UIUtil;

/**
 * 用户头像View
 */
public class UserHeaderView extends BaseView {
    @BindView(R.id.view_background)
    CircleBackgroundView backgroundView;
    @BindView(R.id.view_user_header_container)
    View viewUserHeaderContainer;
    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.view_corners)
    CornersLinearLayout viewCorners;

    public UserHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initWithAttribute reads attrs without a null check, so this view can't be built with a
        // null AttributeSet.
        initWithAttribute(attrs);
    }

    /**
     * Corner radius read by roundView: 0 selects the circular background and any other value
     * selects the rounded-corner layout. It is read only when a setProperty call reaches
     * roundView, so setRound alone changes nothing on screen.
     */
    private float round = 0;

    public void setRound(float round) {
        this.round = round;
    }

    @Override
    protected int getContentView() {
        return R.layout.view_user_head;
    }


    private void initWithAttribute(AttributeSet attrs) {
        // The size attribute is read with no namespace. If it references a dimension resource,
        // that resource's value is used. Otherwise the raw text goes to NumberUtil.tryParse
        // together with 55.
        int sizeId = attrs.getAttributeResourceValue(null, "size", 0);
        float size;
        if (sizeId != 0) {
            size = UIUtil.getDimenDp(sizeId);
        } else {
            size = NumberUtil.tryParse(attrs.getAttributeValue(null, "size"), 55);
        }
        setSize(size);
    }

    /**
     * 设置用户信息
     *
     * @param imgUrl   头像 Url
     * @param realName 真实姓名
     * @param sex      性别
     */
    public void setProperty(String imgUrl, String realName, String sex) {
        // With all three inputs empty, only the default image is shown. The background keeps
        // whatever an earlier call left.
        if (StringUtil.isEmpty(imgUrl) && StringUtil.isEmpty(realName) && StringUtil.isEmpty(sex)) {
            tvName.setVisibility(View.GONE);
            imgHead.setVisibility(View.VISIBLE);
            imgHead.setImageResource(R.mipmap.img_defaul_bg);
        } else {
            // An image URL takes precedence over the name, so the initial is hidden even when
            // realName is set.
            if (!TextUtils.isEmpty(imgUrl)) {
                tvName.setVisibility(View.GONE);
                imgHead.setVisibility(View.VISIBLE);
                ImageViewUtil.setScaleUrlGlideHeader(imgHead, imgUrl);
            } else {
                tvName.setVisibility(View.VISIBLE);
                imgHead.setVisibility(View.GONE);
                // Only the first character is shown, e.g. "Alice" shows "A". A null or empty name
                // clears the text so an earlier initial doesn't remain.
                if (!TextUtils.isEmpty(realName) && realName.length() > 0) {

                    tvName.setText(realName.substring(0, 1));
                } else {
                    tvName.setText("");
                }
            }
            // Runs in both the image case and the initial case, using whatever round value is
            // current at this moment.
            roundView(sex);
        }
    }

    /**
     * 设置用户信息
     *
     * @param imgUrl   头像 Url
     * @param realName 真实姓名
     * @param sex      性别
     * @param round    圆角
     */
    public void setProperty(String imgUrl, String realName, String sex, float round) {
        // Stored before the branches so roundView below uses this radius. It also stays in effect
        // for later calls to the three-argument overload.
        this.round = round;
        if (StringUtil.isEmpty(imgUrl) && StringUtil.isEmpty(realName) && StringUtil.isEmpty(sex)) {
            tvName.setVisibility(View.GONE);
            imgHead.setVisibility(View.VISIBLE);
            imgHead.setImageResource(R.mipmap.img_defaul_bg);
        } else {
            if (!TextUtils.isEmpty(imgUrl)) {
                tvName.setVisibility(View.GONE);
                imgHead.setVisibility(View.VISIBLE);
                ImageViewUtil.setScaleUrlGlideHeader(imgHead, imgUrl);
            } else {
                tvName.setVisibility(View.VISIBLE);
                imgHead.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(realName) && realName.length() > 0) {
                    tvName.setText(realName.substring(0, 1));
                } else {
                    tvName.setText("");
                }
            }
            roundView(sex);
        }
    }

    /**
     * 设置用户信息
     *
     * @param imgUrl   头像 Url
     * @param realName 真实姓名
     * @param sex      性别
     * @param round    圆角
     * @param wPixel   像素（宽度）
     * @param hPixel   像素（高度）
     */
    public void setProperty(String imgUrl, String realName, String sex, float round, int wPixel, int hPixel) {
        this.round = round;
        if (StringUtil.isEmpty(imgUrl) && StringUtil.isEmpty(realName) && StringUtil.isEmpty(sex)) {
            tvName.setVisibility(View.GONE);
            imgHead.setVisibility(View.VISIBLE);
            imgHead.setImageResource(R.mipmap.img_defaul_bg);
        } else {
            if (!TextUtils.isEmpty(imgUrl)) {
                tvName.setVisibility(View.GONE);
                imgHead.setVisibility(View.VISIBLE);
                // Unlike the other overloads, this one loads the image with the given pixel width
                // and height through a different ImageViewUtil helper.
                ImageViewUtil.setScaleUrlGlideRoundCircle(imgHead, imgUrl, wPixel, hPixel);
            } else {
                tvName.setVisibility(View.VISIBLE);
                imgHead.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(realName) && realName.length() > 0) {
                    tvName.setText(realName.substring(0, 1));
                } else {
                    tvName.setText("");
                }
            }
            roundView(sex);
        }
    }

    /**
     * 设置圆角
     *
     * @param sex
     */
    private void roundView(String sex) {
        // An exact float comparison: only a radius of exactly zero gives the circle. Sex "0"
        // selects the first colour, and any other value, null included, selects the second. The
        // two containers are toggled so that exactly one is visible.
        if (round == 0) {
            backgroundView.setVisibility(View.VISIBLE);
            viewCorners.setVisibility(View.GONE);
            backgroundView.setColor("0".equals(sex) ? 0xff97E0F9 : 0xffFDAEAE);
        } else {
            backgroundView.setVisibility(View.GONE);
            viewCorners.setVisibility(View.VISIBLE);
            viewCorners.setRoundColor(round, "0".equals(sex) ? 0xff97E0F9 : 0xffFDAEAE);
        }
    }

    /**
     * Shows the bitmap directly and hides the initial. It doesn't touch the background or the
     * round setting.
     */
    public void setBitmap(Bitmap bitmap) {
        tvName.setVisibility(View.GONE);
        imgHead.setVisibility(View.VISIBLE);
        imgHead.setImageBitmap(bitmap);
    }

    public void setSize(float size) {
        // The container and the image get the same width and height, so the avatar stays square.
        // The initial's text size is two thirds of size, e.g. 55 gives about 36.7, in TextView's
        // default unit of scaled pixels.
        UIUtil.setLayoutSize(viewUserHeaderContainer, size, size);
        UIUtil.setLayoutSize(imgHead, size, size);
        tvName.setTextSize(2 * size / 3);
        invalidate();
    }
}
