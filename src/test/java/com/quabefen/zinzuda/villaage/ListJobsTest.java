/*
 * Covers the list screens reached from home: committee rows, numbered subsidy names, and
 * organisations that open their study rows. Each test first inserts rows with App.insert, then
 * taps a home entry, so the rows are in place before the screen opens. Rows are read through
 * App.row and App.text. Call buttons are pressed only after CALL_PHONE is granted, and the
 * launched intent is read back with App.started().
 */
package com.quabefen.zinzuda.villaage;

import static com.quabefen.zinzuda.villaage.App.insert;
import static com.quabefen.zinzuda.villaage.App.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quabefen.zinzuda.villaage.activity.CommitteMemberActivity;
import com.quabefen.zinzuda.villaage.activity.MainActivity;
import com.quabefen.zinzuda.villaage.activity.PurposeMemberActivity;
import com.quabefen.zinzuda.villaage.activity.PurposeOrganizationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Committee, subsidies, organisations and their study rows. */
@RunWith(RobolectricTestRunner.class)
public class ListJobsTest {

    private MainActivity home;

    @Before
    public void start() {
        home = App.start();
    }

    @Test
    public void committeeShowsPostNameAndACallButtonOnlyWithANumber() {
        insert("CommitteeMembers", "post", "President", "name", "Mahesh Shah", "mobile_no", "98250 33333");
        // No mobile_no is given, which is why this row's call button must be hidden.
        insert("CommitteeMembers", "post", "Secretary", "name", "Nilesh Patel");
        CommitteMemberActivity committee = App.tap(home.findViewById(R.id.txtCommitteeMembers));
        ListView list = committee.findViewById(R.id.lvCommitteMember);

        View president = App.row(list, 0);
        assertEquals("President", text(president, R.id.tvPost));
        assertEquals("Mahesh Shah", text(president, R.id.tvName));
        assertEquals("98250 33333", text(president, R.id.tvMobile));
        // Row 1 is the Secretary, inserted without a number, so its call button must be GONE
        // rather than merely disabled.
        assertEquals(View.GONE, App.row(list, 1).findViewById(R.id.ibtnCall).getVisibility());
        // The permission is granted before the click, so the click is expected to launch a call
        // intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        president.findViewById(R.id.ibtnCall).performClick();
        // The number keeps its stored space, giving "tel:98250 33333".
        assertEquals("tel:98250 33333", App.started().getData().toString());
    }

    @Test
    public void subsidiesAreNumberedNames() {
        insert("Subsidies", "name", "Kiran Shah", "first_char", "K");
        insert("Subsidies", "name", "Lata Patel", "first_char", "L");
        PurposeMemberActivity subsidies = App.tap(home.findViewById(R.id.txtSubsidies));
        // The subsidies screen reuses the list id lvCommitteMember.
        ListView list = subsidies.findViewById(R.id.lvCommitteMember);

        assertEquals(2, list.getAdapter().getCount());
        // The number shown is the position plus one: row index 1, Lata Patel, shows "2".
        assertEquals("2", text(App.row(list, 1), R.id.tvNo));
        assertEquals("Lata Patel", text(App.row(list, 1), R.id.tvName));
    }

    @Test
    public void anOrganisationOpensItsStudyRows() {
        insert("PurposeOrganization", "id", "3", "name", "Education trust");
        insert("Study", "study_id", "3", "name", "Priya Shah", "study", "B.Com", "current_business", "Accounts",
                "mobile_no", "98250 44444");
        insert("Study", "study_id", "3", "name", "Ravi Patel", "study", "B.E.", "current_business", "Engineer");
        // study_id 4 matches no inserted organisation (id 3), so this row must not appear; that is
        // why the count below is 2, not 3.
        insert("Study", "study_id", "4", "name", "Other organisation's row");
        PurposeOrganizationActivity organisations = App.tap(home.findViewById(R.id.txtPurposeOrganization));
        ListView list = organisations.findViewById(R.id.lvCommitteMember);
        assertEquals("Education trust", text(App.row(list, 0), R.id.tvName));

        // Tapping the organisation yields an intent for the same PurposeOrganizationActivity
        // class, which App.open then shows as the study list.
        PurposeOrganizationActivity study = App.open(App.tapItem(list, 0));
        ListView rows = study.findViewById(R.id.lvCommitteMember);

        // The custom action bar title carries the tapped organisation's name.
        assertEquals("Education trust", text(study.getSupportActionBar().getCustomView(), R.id.tvTitle));
        assertEquals(2, rows.getAdapter().getCount());
        View priya = App.row(rows, 0);
        assertEquals("B.Com", text(priya, R.id.tvStudy));
        assertEquals("98250 44444", text(priya, R.id.tvPhoneNo));
        assertEquals(View.VISIBLE, priya.findViewById(R.id.ibtnHomeCall).getVisibility());
        // Ravi Patel has no mobile_no, so both his call button and his phone text are GONE.
        assertEquals(View.GONE, App.row(rows, 1).findViewById(R.id.ibtnHomeCall).getVisibility());
        assertEquals(View.GONE, App.row(rows, 1).findViewById(R.id.tvPhoneNo).getVisibility());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        priya.findViewById(R.id.ibtnHomeCall).performClick();
        Intent call = App.started();
        // The button places the call with ACTION_CALL, not a dial screen, which is why CALL_PHONE
        // is granted first.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:98250 44444", call.getData().toString());
    }
}
