/*
 * Binds PdfActivity's PDFView, found by the pdf_view id in the window's decor view when
 * constructed with the activity alone. There are no click handlers, so unbind only clears the
 * field, and it throws if called twice.
 */
package com.velritia.rrdcommon.business.pdf;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.velritia.rrdcommon.R;

/**
 * Binds PdfActivity's PDF view.
 */
public class PdfActivity_ViewBinding implements Unbinder {
    private PdfActivity target;

    @UiThread
    public PdfActivity_ViewBinding(PdfActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PdfActivity_ViewBinding(PdfActivity target, View source) {
        this.target = target;

        // Throws if the layout has no pdf_view, or if that view is not a PDFView.
        target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdf_view, "field 'pdfView'", PDFView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PdfActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pdfView = null;
    }
}
