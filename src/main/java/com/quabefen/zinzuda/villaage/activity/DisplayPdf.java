/*
 * Renders the bundled domestic.pdf asset with the barteksc PDFView library, with vertical swiping,
 * annotation rendering and a scroll handle. The activity is also the listener for page changes,
 * which put "current / total" into the title. It also listens for load completion, which logs the
 * document's table of contents recursively. pageNumber remembers the last reported page and is the
 * start page passed to the loader.
 */
package com.quabefen.zinzuda.villaage.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.quabefen.zinzuda.villaage.R;
import com.quabefen.zinzuda.villaage.utils.Utils;
import com.shockwave.pdfium.PdfDocument;

import java.util.List;

public class DisplayPdf extends AppCompatActivity implements OnPageChangeListener, OnLoadCompleteListener {

    /**
     * Same asset file name that ImportantActivity copies before starting this screen.
     */
    public static final String SAMPLE_FILE = "domestic.pdf";

    String pdfFileName;
    PDFView pdfView;
    /**
     * Zero-based page index; 0 opens the first page.
     */
    Integer pageNumber = 0;
    private static final String TAG = ImportantActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_pdf);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        pdfView = (PDFView) findViewById(R.id.pdfView);
        pdfView.setVisibility(View.VISIBLE);

        displayFromAsset(SAMPLE_FILE);



    }

    private void displayFromAsset(String assetFileName) {
        pdfFileName = assetFileName;

        // Every builder option must be set before load(), which starts rendering. onPageChange and
        // onLoad route both callbacks back to this activity.
        pdfView.fromAsset(SAMPLE_FILE)
                .defaultPage(pageNumber)
                .enableSwipe(true)
                .swipeHorizontal(false)
                .onPageChange(this)
                .enableAnnotationRendering(true)
                .onLoad(this)
                .scrollHandle(new DefaultScrollHandle(this))
                .load();

    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        pageNumber = page;
        // page is zero-based, hence +1. On the third of 10 pages, page is 2 and the format yields
        // "  3 / 10 ": the empty first argument leaves two leading spaces.
        setTitle(String.format(" %s %s / %s ", "", page + 1, pageCount));
    }

    @Override
    public void loadComplete(int nbPages) {
        pdfView.getDocumentMeta();
        // The top level is logged with a single "-" prefix.
        printBookmarksTree(pdfView.getTableOfContents(), "-");

    }

    /**
     * Walks the bookmarks depth-first and adds one "-" per level, logging at error level under
     * TAG. For example, a child of a top-level bookmark on page index 4 logs as "-- Title, p 4".
     */
    public void printBookmarksTree(List<PdfDocument.Bookmark> tree, String sep) {
        for (PdfDocument.Bookmark b : tree) {

            Log.e(TAG, String.format("%s %s, p %d", sep, b.getTitle(), b.getPageIdx()));

            if (b.hasChildren()) {
                printBookmarksTree(b.getChildren(), sep + "-");
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        if (item.getItemId() == android.R.id.home) {
            // Up is handled as a back press here, where the other screens call finish directly.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the same full-width custom title view as the other screens.
     */
    private void CustomeActionBarSet(String title) {
        View customeActionBar = getLayoutInflater().inflate(R.layout.custome_actionbar, null);
        ActionBar mActionBar = getSupportActionBar();
        mActionBar.setDisplayOptions(mActionBar.getDisplayOptions() | ActionBar.DISPLAY_SHOW_CUSTOM);
        TextView tvTitle = (TextView) customeActionBar.findViewById(R.id.tvTitle);
        tvTitle.setTypeface(Utils.FontHARI());
        tvTitle.setText(title);

        customeActionBar.setLayoutParams(new android.app.ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.RIGHT));

        mActionBar.setCustomView(customeActionBar);

        setTitle(title);
    }

}
