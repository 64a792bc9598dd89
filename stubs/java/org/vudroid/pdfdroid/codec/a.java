// Stand-in for VuDroid's PdfContext (obfuscated org.vudroid.pdfdroid.codec.a); VuDroid (MuPDF
// over JNI) is not served, so this replacement opens documents with
// android.graphics.pdf.PdfRenderer. Written from its caller (PdfPrint).
package org.vudroid.pdfdroid.codec;

import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.IOException;

/**
 * PDF 解码上下文：打开本地 PDF 文件。
 */
public class a {

    public PdfRenderer openDocument(Uri uri) throws IOException {
        File file = new File(uri.getPath());
        ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        try {
            return new PdfRenderer(fd);
        } catch (IOException | RuntimeException e) {
            fd.close();
            throw e;
        }
    }
}
