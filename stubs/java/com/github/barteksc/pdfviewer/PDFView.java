// Stand-in for android-pdf-viewer's PDFView; no renderer is rebuilt. load() hands the file to Android's
// PdfRenderer, draws every page to a bitmap as wide as the view and stacks them in a vertical
// scroll. Where PdfRenderer cannot open the file (as under Robolectric), a plain white page of A4
// proportions, with its number, stands in for each page that the file has (its page objects,
// counted in the file); a file with none shows nothing, and so does a password, which PdfRenderer
// cannot use. Swipe, double tap, annotations, antialiasing and the scroll handle are accepted and not used.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends ScrollView {
    private final LinearLayout pageViews;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pageViews = new LinearLayout(context);
        pageViews.setOrientation(LinearLayout.VERTICAL);
        addView(pageViews);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    private void show(Configurator c) {
        pageViews.removeAllViews();
        if (c.password != null) {
            return;
        }
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        int spacing = (int) (c.spacing * getResources().getDisplayMetrics().density);
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(c.file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            for (int index = 0; index < renderer.getPageCount(); index++) {
                PdfRenderer.Page page = renderer.openPage(index);
                Bitmap bitmap = Bitmap.createBitmap(width, width * page.getHeight() / page.getWidth(),
                        Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.WHITE);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                page.close();
                ImageView view = new ImageView(getContext());
                view.setAdjustViewBounds(true);
                view.setImageBitmap(bitmap);
                addPage(view, ViewGroup.LayoutParams.WRAP_CONTENT, spacing);
            }
        } catch (Exception | LinkageError e) {
            pageViews.removeAllViews();
            for (int index = 0, count = pageCount(c.file); index < count; index++) {
                TextView view = new TextView(getContext());
                view.setBackgroundColor(Color.WHITE);
                view.setTextColor(Color.GRAY);
                view.setGravity(Gravity.CENTER);
                view.setText(String.valueOf(index + 1));
                addPage(view, width * 297 / 210, spacing);
            }
        }
        if (c.defaultPage > 0 && c.defaultPage < pageViews.getChildCount()) {
            post(() -> scrollTo(0, pageViews.getChildAt(c.defaultPage).getTop()));
        }
    }

    /** The page objects (/Type /Page) in the file; 0 for a file that has none or can't be read. */
    private static int pageCount(File file) {
        try {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
            int count = 0;
            for (Matcher m = Pattern.compile("/Type\\s*/Page(?![A-Za-z])").matcher(text); m.find(); ) {
                count++;
            }
            return count;
        } catch (IOException e) {
            return 0;
        }
    }

    private void addPage(View view, int height, int spacing) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        lp.topMargin = pageViews.getChildCount() > 0 ? spacing : 0;
        pageViews.addView(view, lp);
    }

    public class Configurator {
        private final File file;
        private int defaultPage;
        private String password;
        private int spacing;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator enableSwipe(boolean enable) {
            return this;
        }

        public Configurator swipeHorizontal(boolean horizontal) {
            return this;
        }

        public Configurator enableDoubletap(boolean enable) {
            return this;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator enableAnnotationRendering(boolean enable) {
            return this;
        }

        public Configurator password(String password) {
            this.password = password;
            return this;
        }

        public Configurator scrollHandle(Object scrollHandle) {
            return this;
        }

        public Configurator enableAntialiasing(boolean enable) {
            return this;
        }

        public Configurator spacing(int spacingDp) {
            this.spacing = spacingDp;
            return this;
        }

        /**
         * Renders every page at once on the calling thread; PDFView decodes in the background and
         * draws pages as they come into view.
         */
        public void load() {
            show(this);
        }
    }
}
