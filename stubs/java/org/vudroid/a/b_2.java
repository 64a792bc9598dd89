// Stand-in for VuDroid's DecodeServiceBase (obfuscated org.vudroid.a.b_2); VuDroid (MuPDF over
// JNI) is not served, so this replacement wraps android.graphics.pdf.PdfRenderer. Written from
// its caller (PdfPrint): a(Uri) opens, c() is the page count, c(int) gets a page.
package org.vudroid.a;

import android.graphics.pdf.PdfRenderer;
import android.net.Uri;

import org.vudroid.a.a.c;
import org.vudroid.pdfdroid.codec.a;

import java.io.IOException;

/**
 * 解码服务：打开文档，取页数和页。
 */
public class b_2 {
    private final a codecContext;
    private PdfRenderer document;

    public b_2(a codecContext) {
        this.codecContext = codecContext;
    }

    /** 打开文档，之前打开的会先关闭 */
    public void a(Uri fileUri) {
        if (document != null) {
            document.close();
            document = null;
        }
        try {
            document = codecContext.openDocument(fileUri);
        } catch (IOException e) {
            throw new RuntimeException("Can't open " + fileUri, e);
        }
    }

    /** 页数 */
    public int c() {
        return document.getPageCount();
    }

    /** 第 pageNumber 页（从 0 开始） */
    public c c(int pageNumber) {
        return new c(document, pageNumber);
    }
}
