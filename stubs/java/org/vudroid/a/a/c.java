// Stand-in for VuDroid's CodecPage (obfuscated org.vudroid.a.a.c); VuDroid (MuPDF over JNI) is
// not served, so this replacement renders with android.graphics.pdf.PdfRenderer. Written from
// its caller (PdfPrint): c()/d() are the page width/height, a(w, h, rect) renders a bitmap.
package org.vudroid.a.a;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.pdf.PdfRenderer;

/**
 * PDF 的一页。PdfRenderer 同一时间只能打开一页，所以每次用到时才打开，用完就关。
 */
public class c {
    private final PdfRenderer document;
    private final int index;

    public c(PdfRenderer document, int index) {
        this.document = document;
        this.index = index;
    }

    /** 页宽（点） */
    public int c() {
        PdfRenderer.Page page = document.openPage(index);
        try {
            return page.getWidth();
        } finally {
            page.close();
        }
    }

    /** 页高（点） */
    public int d() {
        PdfRenderer.Page page = document.openPage(index);
        try {
            return page.getHeight();
        } finally {
            page.close();
        }
    }

    /**
     * 把页面上 pageSliceBounds 这块（按页宽高的比例，0..1）渲染成 width x height 的白底位图。
     */
    public Bitmap a(int width, int height, RectF pageSliceBounds) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        PdfRenderer.Page page = document.openPage(index);
        try {
            float sliceWidth = page.getWidth() * pageSliceBounds.width();
            float sliceHeight = page.getHeight() * pageSliceBounds.height();
            Matrix matrix = new Matrix();
            matrix.setTranslate(-pageSliceBounds.left * page.getWidth(), -pageSliceBounds.top * page.getHeight());
            matrix.postScale(width / sliceWidth, height / sliceHeight);
            page.render(bitmap, null, matrix, PdfRenderer.Page.RENDER_MODE_FOR_PRINT);
        } finally {
            page.close();
        }
        return bitmap;
    }
}
