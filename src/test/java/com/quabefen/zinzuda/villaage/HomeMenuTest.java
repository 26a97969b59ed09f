/*
 * Checks the launcher screen under Robolectric in four tests. After App.start, the app's
 * "parivar_list1" database file must hold an All_Parivar_Member table, and the banner's first
 * child must be an AdView. Each of eight menu entries must then lead to its own activity. Further
 * tests check that a second start keeps rows added after the first, that CreateDatabase with
 * write-ahead logging on still reads an empty parivar_name list, and that twelve screens built
 * straight from intents show the banner and finish on the action bar's home item.
 */
package com.quabefen.zinzuda.villaage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.quabefen.zinzuda.villaage.activity.BloodGroupListActivity;
import com.quabefen.zinzuda.villaage.activity.CommitteMemberActivity;
import com.quabefen.zinzuda.villaage.activity.DisplayPdf;
import com.quabefen.zinzuda.villaage.activity.GallaryActivity;
import com.quabefen.zinzuda.villaage.activity.ImportantActivity;
import com.quabefen.zinzuda.villaage.activity.MainActivity;
import com.quabefen.zinzuda.villaage.activity.NadaNadiyadraActivity;
import com.quabefen.zinzuda.villaage.activity.ParivarDetail;
import com.quabefen.zinzuda.villaage.activity.ParivarListActivity;
import com.quabefen.zinzuda.villaage.activity.ParivarMemberDetail;
import com.quabefen.zinzuda.villaage.activity.PurposeMemberActivity;
import com.quabefen.zinzuda.villaage.activity.PurposeOrganizationActivity;
import com.quabefen.zinzuda.villaage.activity.SuratCityContactActivity;
import com.quabefen.zinzuda.villaage.database.DatabaseHelper;
import com.quabefen.zinzuda.villaage.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

/** The start and home menu, the banner, the action bar's home. */
@RunWith(RobolectricTestRunner.class)
public class HomeMenuTest {

    @Test
    public void startCopiesTheDatabaseAndEachEntryOpensItsScreen() {
        MainActivity home = App.start();

        // Opening read-only checks the copied file at the app's own database path without creating
        // or changing it; SQLite throws here if the file is missing.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(home.getDatabasePath("parivar_list1").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        // Bound parameters pick the one sqlite_master row for that table, so a count of 1 means
        // the table exists and 0 means it does not.
        Cursor tables = db.rawQuery("SELECT name FROM sqlite_master WHERE type = ? AND name = ?", new String[]{"table", "All_Parivar_Member"});
        assertEquals(1, tables.getCount());
        tables.close();
        db.close();
        assertTrue(((LinearLayout) home.findViewById(R.id.llytBanner)).getChildAt(0) instanceof AdView);

        // Parallel to screens below: index i of one matches index i of the other, so an entry
        // added to one array needs its partner at the same index, or the loop fails on the shorter
        // array.
        int[] entries = {R.id.txtParivar, R.id.txtAllMembers, R.id.txtBloodGroup, R.id.txtCommitteeMembers,
                R.id.txtSubsidies, R.id.txtPurposeOrganization, R.id.txtImportantInfo, R.id.txtGallary};
        Class<?>[] screens = {ParivarListActivity.class, ParivarDetail.class, BloodGroupListActivity.class,
                CommitteMemberActivity.class, PurposeMemberActivity.class, PurposeOrganizationActivity.class,
                ImportantActivity.class, GallaryActivity.class};
        for (int i = 0; i < entries.length; i++) {
            // All eight clicks come from the same home activity, and App.started() is read after
            // each one, so each assertion sees only that click's intent.
            home.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), App.started().getComponent().getClassName());
            // The flag must be true only after the all-members tap and false after every other
            // one; txtBloodGroup, clicked right after txtAllMembers, expects false again, so the
            // flag has to be reset and not just left set.
            assertEquals(entries[i] == R.id.txtAllMembers, Utils.isAllMemberShow);
        }
    }

    @Test
    public void aSecondStartKeepsTheCopiedRows() {
        App.start();
        // The copied parivar_name table reads as empty (see the write-ahead test), so this row is
        // the only one expected later.
        App.insert("parivar_name", "parivar_id", "1", "parivar_name", "Shah Parivar");

        MainActivity again = App.start();

        // Size 1 is the row inserted above: the second start neither replaced the database file
        // nor dropped that row.
        assertEquals(1, new DatabaseHelper(again).getParivarName().size());
    }

    @Test
    public void aFirstStartReadsTheCopyThroughAWriteAheadLog() throws IOException {
        DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        helper.setWriteAheadLoggingEnabled(true); // as devices open a helper's database

        // Write-ahead logging is switched on before the copy, so the reads below run on a WAL-mode
        // connection.
        helper.CreateDatabase();

        // Expects an empty list rather than an exception, the same count the copy gives before
        // anything is inserted.
        assertEquals(0, helper.getParivarName().size());
    }

    /**
     * Extras come as key, value pairs: screen(X, "id", "6", "name", "Patel ") puts id "6" and name
     * "Patel ". An odd count makes extras[i + 1] go out of bounds.
     */
    private static Intent screen(Class<?> activity, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), activity);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return intent;
    }

    @Test
    public void everyScreenShowsTheBannerAndItsHomeFinishesIt() {
        App.start();
        Intent[] intents = {
                screen(ParivarListActivity.class),
                screen(NadaNadiyadraActivity.class, "id", "6", "name", "Patel "),
                screen(ParivarDetail.class, "id", "1", "name", "Shah "),
                screen(ParivarMemberDetail.class, Utils.id, "11", Utils.name, "Bhavesh", Utils.mobile_home, "",
                        Utils.mobile_office, "", Utils.vatan_number, ""),
                screen(BloodGroupListActivity.class),
                screen(CommitteMemberActivity.class),
                screen(PurposeMemberActivity.class),
                screen(PurposeOrganizationActivity.class),
                screen(ImportantActivity.class),
                screen(SuratCityContactActivity.class),
                screen(GallaryActivity.class),
                screen(DisplayPdf.class)};
        for (Intent intent : intents) {
            // Each screen is opened directly from its intent, not by a menu tap, so every screen
            // is checked even where no menu entry reaches it.
            Activity activity = App.open(intent);
            LinearLayout banner = activity.findViewById(R.id.llytBanner);
            // DisplayPdf's layout has no llytBanner, so findViewById gives null there; every other
            // screen must carry an AdView as the banner's first child.
            if (activity instanceof DisplayPdf) {
                assertNull(banner);
            } else {
                // The intent's text serves as the failure message, naming which of the twelve
                // screens failed.
                assertTrue(intent.toString(), banner.getChildAt(0) instanceof AdView);
            }
            // Simulates a tap on the action bar's home item; every screen, DisplayPdf included,
            // must then be finishing.
            shadowOf(activity).clickMenuItem(android.R.id.home);
            assertTrue(intent.toString(), activity.isFinishing());
        }
    }
}
