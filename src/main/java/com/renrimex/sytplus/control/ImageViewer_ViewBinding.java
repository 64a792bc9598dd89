/*
 * Binds the cancel button, save button and image of an ImageViewer by looking up their ids in a
 * source view, and clears those fields on unbind. The one-argument constructor searches the dialog
 * window's decor view, so the dialog's layout must already contain these ids. A second unbind
 * throws because target is already null.
 */
package com.renrimex.sytplus.control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;

public class ImageViewer_ViewBinding implements Unbinder {
  private ImageViewer target;

  @UiThread
  public ImageViewer_ViewBinding(ImageViewer target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageViewer_ViewBinding(ImageViewer target, View source) {
    this.target = target;

    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", ImageView.class);
    target.btnSaveImage = Utils.findRequiredViewAsType(source, R.id.btn_saveImage, "field 'btnSaveImage'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", MatrixImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ImageViewer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnCancel = null;
    target.btnSaveImage = null;
    target.img = null;

    this.target = null;
  }
}
