/*
 * Robolectric tests for the blood-group grid: its title, its eight groups, and a group's member
 * list. Rows are inserted after the app starts and copies the database, then the test taps through
 * the real screens.
 */
package com.quabefen.zinzuda.villaage;

import static com.quabefen.zinzuda.villaage.App.insert;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.quabefen.zinzuda.villaage.activity.BloodGroupListActivity;
import com.quabefen.zinzuda.villaage.activity.ParivarDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BloodGroupListActivityTest {

    @Test
    public void showsTitleAndTheEightGroups() {
        BloodGroupListActivity activity = Robolectric.buildActivity(BloodGroupListActivity.class).setup().get();

        assertEquals("Blood Group", App.text(activity.getSupportActionBar().getCustomView(), R.id.tvTitle));
        GridView grid = activity.findViewById(R.id.lvParivar);
        assertEquals(8, grid.getAdapter().getCount());
        // Position 5 of the grid is expected to read "AB-".
        assertEquals("AB-", App.text(grid.getAdapter().getView(5, null, grid), R.id.tvName));
    }

    @Test
    public void aGroupListsItsMembersWithTheirFamilyName() {
        BloodGroupListActivity groups = App.tap(App.start().findViewById(R.id.txtBloodGroup));
        // Inserting after the home screen has started writes into the database copy that start
        // created.
        insert("parivar_name", "parivar_id", "1", "parivar_name", "Shah Parivar");
        insert("All_Parivar_Member", "id", "11", "parivar_id", "1", "name", "Bhavesh Shah", "first_char", "B");
        insert("Member_Detail", "parivar_member_id", "11", "member_name", "Rina", "member_mobile", "98250 22222",
                "member_blood_group", "B+");
        // Raj is O+, so the B+ list is expected to leave him out.
        insert("Member_Detail", "parivar_member_id", "11", "member_name", "Raj", "member_blood_group", "O+");

        // Grid position 2 is expected to be B+. Only Rina matches, so the list has one row.
        ParivarDetail detail = App.open(App.tapItem((GridView) groups.findViewById(R.id.lvParivar), 2));
        ListView list = detail.findViewById(R.id.lvMember);

        assertEquals(1, list.getAdapter().getCount());
        View row = App.row(list, 0);
        // The family name "Shah Parivar" loses the word "Parivar" and is appended to the member
        // name, giving "Rina Shah ".
        assertEquals("Rina Shah ", App.text(row, R.id.tvName));
        assertEquals("98250 22222", App.text(row, R.id.tvMobile));
        // This list shows no letter index.
        assertEquals(0, ((LinearLayout) detail.findViewById(R.id.side_index)).getChildCount());
        row.findViewById(R.id.llytMember).performClick();
        // Tapping a member row here starts no screen.
        assertNull(App.started());
    }
}
