/*
 * Stand-in for android-pdfview's PDFView (com.joanzapata.pdfview), which is not served here. Showing
 * a PDF is a renderer's work: this is a plain, empty View that keeps the file it is given to load.
 */
package com.joanzapata.pdfview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.io.File;

public class PDFView extends View {

    private File mFile;
    private boolean mSwipeVertical;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /**
     * The file last loaded, or null before any load.
     */
    public File getFile() {
        return mFile;
    }

    public class Configurator {

        private final File mConfiguredFile;
        private boolean mConfiguredSwipeVertical;

        private Configurator(File file) {
            mConfiguredFile = file;
        }

        public Configurator swipeVertical(boolean swipeVertical) {
            mConfiguredSwipeVertical = swipeVertical;
            return this;
        }

        /**
         * Records the file; unlike android-pdfview, no page is drawn.
         */
        public void load() {
            mFile = mConfiguredFile;
            mSwipeVertical = mConfiguredSwipeVertical;
            invalidate();
        }
    }
}
