/*
 * Tests the important-info screen and the screens it opens: the PDF viewer, the Surat contact
 * grid, the gallery grid and the full-image pager. Each test starts from a fresh home activity set
 * in @Before. PDF loading is awaited by polling the page count while draining the main looper.
 * Grid taps are turned into intents with App.tapItem and shown with App.open, so both their extras
 * and the opened screen can be checked.
 */
package com.quabefen.zinzuda.villaage;

import static com.quabefen.zinzuda.villaage.App.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Matrix;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.quabefen.zinzuda.villaage.activity.DisplayPdf;
import com.quabefen.zinzuda.villaage.activity.FullImageActivity;
import com.quabefen.zinzuda.villaage.activity.GallaryActivity;
import com.quabefen.zinzuda.villaage.activity.ImportantActivity;
import com.quabefen.zinzuda.villaage.activity.MainActivity;
import com.quabefen.zinzuda.villaage.activity.SuratCityContactActivity;
import com.quabefen.zinzuda.villaage.utils.CustomImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

/** Important info, the PDF, Surat contacts, the gallery, the full image. */
@RunWith(RobolectricTestRunner.class)
public class MediaJobsTest {

    private MainActivity home;

    @Before
    public void start() {
        home = App.start();
    }

    @Test
    public void importantInfoCopiesThePdfAndOpensItsScreens() {
        ImportantActivity info = App.tap(home.findViewById(R.id.txtImportantInfo));
        // The trust text is expected as the first child of lllytTrustInfo; the casts fail if that
        // layout changes shape.
        TextView trust = (TextView) ((ViewGroup) info.findViewById(R.id.lllytTrustInfo)).getChildAt(0);
        assertEquals(info.getString(R.string.TrustInfo), trust.getText().toString());

        info.findViewById(R.id.tvGujaratSamajOfIndia).performClick();
        assertEquals(DisplayPdf.class.getName(), App.started().getComponent().getClassName());
        // After the tap, domestic.pdf must exist in the app's files directory and be non-empty.
        assertTrue(new File(info.getFilesDir(), "domestic.pdf").length() > 0);
        info.findViewById(R.id.tvSuratCityCotactNo).performClick();
        assertEquals(SuratCityContactActivity.class.getName(), App.started().getComponent().getClassName());
    }

    @Test
    public void pdfLoadsWithItsPageCountInTheTitle() throws InterruptedException {
        ImportantActivity info = App.tap(home.findViewById(R.id.txtImportantInfo));
        info.findViewById(R.id.tvGujaratSamajOfIndia).performClick();
        DisplayPdf pdf = App.open(App.started());
        PDFView view = pdf.findViewById(R.id.pdfView);

        // Polls up to 200 times at 50 ms, about 10 seconds, stopping as soon as pages appear; each
        // pass sleeps, then runs whatever has been posted to the main looper.
        for (int i = 0; i < 200 && view.getPageCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(3, view.getPageCount());
        // The title is trimmed before comparing, so only the "page / count" text is checked: page
        // 1 of 3.
        assertEquals("1 / 3", pdf.getTitle().toString().trim());
        // Index 1 is the second entry logged under this tag; get throws if fewer than two were
        // logged.
        assertEquals("- Page 2, p 1", ShadowLog.getLogsForTag("ImportantActivity").get(1).msg);
    }

    @Test
    public void suratContactsHaveNoCaptionsAndOpenTheFullImage() {
        ImportantActivity info = App.tap(home.findViewById(R.id.txtImportantInfo));
        SuratCityContactActivity contacts = App.tap(info.findViewById(R.id.tvSuratCityCotactNo));
        GridView grid = contacts.findViewById(R.id.lvParivar);

        assertEquals(2, grid.getAdapter().getCount());
        // Surat contacts show no captions, so tvName is GONE on the rows.
        assertEquals(View.GONE, App.row(grid, 0).findViewById(R.id.tvName).getVisibility());
        Intent full = App.tapItem(grid, 1);
        assertEquals(FullImageActivity.class.getName(), full.getComponent().getClassName());
        assertEquals("Surat city contact no", full.getStringExtra("name"));
        // A default of -1 tells a missing extra apart from position 0.
        assertEquals(1, full.getIntExtra("position", -1));
        FullImageActivity shown = App.open(full);
        // tvTitle is searched from the decor view, so it is found anywhere in the window, the
        // action bar included.
        assertEquals("Surat city contact no", text(shown.getWindow().getDecorView(), R.id.tvTitle));
        // The pager holds the same two images as the grid.
        assertEquals(2, ((ViewPager) shown.findViewById(R.id.pager)).getAdapter().getCount());
    }

    @Test
    public void galleryHasCaptionsAndOpensTheFullImage() {
        GallaryActivity gallery = App.tap(home.findViewById(R.id.txtGallary));
        GridView grid = gallery.findViewById(R.id.lvParivar);

        assertEquals(3, grid.getAdapter().getCount());
        assertEquals("School", text(App.row(grid, 1), R.id.tvName));
        // Index 2 is tapped, so the intent must carry position 2 and the caption "Gallery".
        Intent full = App.tapItem(grid, 2);
        assertEquals("Gallery", full.getStringExtra("name"));
        assertEquals(2, full.getIntExtra("position", -1));
    }

    @Test
    public void fullImagePagesWithTitlesZoomsAndGoesBack() {
        GallaryActivity gallery = App.tap(home.findViewById(R.id.txtGallary));
        FullImageActivity full = App.open(App.tapItem((GridView) gallery.findViewById(R.id.lvParivar), 1));
        ViewPager pager = full.findViewById(R.id.pager);

        // The pager opens at the tapped position 1, titled "School"; moving to 2 must change the
        // title to "Lake".
        assertEquals(1, pager.getCurrentItem());
        assertEquals("School", text(full.getWindow().getDecorView(), R.id.tvTitle));
        pager.setCurrentItem(2);
        assertEquals("Lake", text(full.getWindow().getDecorView(), R.id.tvTitle));

        CustomImageView image = pager.getChildAt(pager.getChildCount() - 1).findViewById(R.id.zoom_iv);
        // The matrix is copied, so a change made in place to the view's matrix still shows up
        // against the copy.
        Matrix before = new Matrix(image.getImageMatrix());
        long t = SystemClock.uptimeMillis();
        // Two taps at (50, 50), 100 ms apart, each a down and then an up 20 ms later, form a
        // double tap; the image matrix must differ afterwards.
        for (long at : new long[]{t, t + 100}) {
            image.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 50, 50, 0));
            image.dispatchTouchEvent(MotionEvent.obtain(at, at + 20, MotionEvent.ACTION_UP, 50, 50, 0));
        }
        assertNotEquals(before, image.getImageMatrix());

        // The back button must finish the full-image screen.
        full.findViewById(R.id.ibtnBack).performClick();
        assertTrue(full.isFinishing());
    }
}
