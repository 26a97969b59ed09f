/*
 * Robolectric tests that walk from the home menu through families, the Nada/Nadiyadra choice, a
 * family's members, all members and one member's detail. The setup starts the app so the database
 * copy exists, then inserts three families and five members. Each test taps through screens with
 * the App helpers and checks the rows and the extras of the intents started.
 */
package com.quabefen.zinzuda.villaage;

import static com.quabefen.zinzuda.villaage.App.insert;
import static com.quabefen.zinzuda.villaage.App.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quabefen.zinzuda.villaage.activity.MainActivity;
import com.quabefen.zinzuda.villaage.activity.NadaNadiyadraActivity;
import com.quabefen.zinzuda.villaage.activity.ParivarDetail;
import com.quabefen.zinzuda.villaage.activity.ParivarListActivity;
import com.quabefen.zinzuda.villaage.activity.ParivarMemberDetail;
import com.quabefen.zinzuda.villaage.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Families, Nada / Nadiyadra, a family's members, all members, a member's detail. */
@RunWith(RobolectricTestRunner.class)
public class FamilyJobsTest {

    /**
     * The home screen, kept so that each test can tap a menu entry.
     */
    private MainActivity home;

    /**
     * The app starts first so that the inserts below go into the database copy it made.
     */
    @Before
    public void startWithTwoFamilies() {
        home = App.start();
        insert("parivar_name", "parivar_id", "1", "parivar_name", "Shah Parivar");
        insert("parivar_name", "parivar_id", "6", "parivar_name", "Patel Parivar");
        // Family 19 is inserted only so the tests can show that the family grid leaves it out.
        insert("parivar_name", "parivar_id", "19", "parivar_name", "Nadiyadra Parivar");
        // Bhavesh has home and WhatsApp numbers, Amit only an office number, and the others none.
        // This lets the detail test check which number rows hide.
        member("11", "1", "Bhavesh Shah", "B", "0261 111", "", "98250 11111");
        member("12", "1", "Amit Shah", "A", "", "0261 222", "");
        member("13", "1", "Anil Shah", "A", "", "", "");
        member("14", "1", "Chetan Shah", "C", "", "", "");
        member("21", "6", "Ashok Patel", "A", "", "", "");
    }

    /**
     * Address, vatan and business columns are the same for every member. The detail test expects
     * "Diamonds, Surat" from them.
     */
    private static void member(String id, String parivarId, String name, String firstChar, String home,
                               String office, String whatsapp) {
        insert("All_Parivar_Member", "id", id, "parivar_id", parivarId, "name", name, "first_char", firstChar,
                "mobile_home", home, "mobile_office", office, "whatsapp_number1", whatsapp,
                "home_address", "Main road", "vatan_vadil_name", "Jijuda", "business_type", "Diamonds",
                "business_address", "Surat");
    }

    @Test
    public void familyListSkipsId19StripsTheWordAndOpensTheRightScreen() {
        ParivarListActivity families = App.tap(home.findViewById(R.id.txtParivar));
        GridView grid = families.findViewById(R.id.lvParivar);

        // Three families minus id 19 leaves two cells.
        assertEquals(2, grid.getAdapter().getCount());
        // "Shah Parivar" is shown as "Shah ": the word is removed and the trailing space stays.
        assertEquals("Shah ", text(App.row(grid, 0), R.id.tvName));
        Intent patel = App.tapItem(grid, 1);
        // Family 6 goes to the Nada/Nadiyadra choice, while family 1 opens its member list
        // directly.
        assertEquals(NadaNadiyadraActivity.class.getName(), patel.getComponent().getClassName());
        assertEquals("6", patel.getStringExtra("id"));
        assertEquals("Patel ", patel.getStringExtra("name"));
        Intent shah = App.tapItem(grid, 0);
        assertEquals(ParivarDetail.class.getName(), shah.getComponent().getClassName());
        assertEquals("1", shah.getStringExtra("id"));
    }

    @Test
    public void nadaKeepsItsIdAndNadiyadraOpensId19() {
        GridView grid = ((ParivarListActivity) App.tap(home.findViewById(R.id.txtParivar))).findViewById(R.id.lvParivar);
        NadaNadiyadraActivity choice = App.open(App.tapItem(grid, 1));

        // Nada passes on the family's own id 6, named "Nada". Nadiyadra switches to id 19.
        choice.findViewById(R.id.txtNadaParivar).performClick();
        Intent nada = App.started();
        assertEquals("6", nada.getStringExtra("id"));
        assertEquals("Nada", nada.getStringExtra("name"));
        choice.findViewById(R.id.txtNadiyadraParivar).performClick();
        assertEquals("19", App.started().getStringExtra("id"));
    }

    @Test
    public void familyMembersAreSortedIndexedAndOpenTheirDetail() {
        GridView grid = ((ParivarListActivity) App.tap(home.findViewById(R.id.txtParivar))).findViewById(R.id.lvParivar);
        ParivarDetail detail = App.open(App.tapItem(grid, 0));
        ListView list = detail.findViewById(R.id.lvMember);

        // Opening the member list asks for the CALL_PHONE permission.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(detail).getLastRequestedPermission().requestedPermissions[0]);
        // Family 1's four members come sorted by name: Amit, Anil, Bhavesh, Chetan.
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("Bhavesh Shah", text(App.row(list, 2), R.id.tvName));
        assertEquals("Chetan Shah", text(App.row(list, 3), R.id.tvName));
        LinearLayout index = detail.findViewById(R.id.side_index);
        // One index letter for each distinct first_char: A, B and C.
        assertEquals(3, index.getChildCount());
        assertEquals("B", ((TextView) index.getChildAt(1)).getText().toString());

        // Tapping "C" should select Chetan at position 3. Idling the main looper runs the
        // selection that the tap posted.
        index.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, list.getSelectedItemPosition());

        // The member row passes its id and numbers as extras keyed by the Utils column names.
        App.row(list, 2).findViewById(R.id.llytMember).performClick();
        Intent member = App.started();
        assertEquals(ParivarMemberDetail.class.getName(), member.getComponent().getClassName());
        assertEquals("11", member.getStringExtra(Utils.id));
        assertEquals("0261 111", member.getStringExtra(Utils.mobile_home));
    }

    @Test
    public void allMembersListsEveryFamily() {
        ParivarDetail all = App.tap(home.findViewById(R.id.txtAllMembers));
        ListView list = all.findViewById(R.id.lvMember);

        // Five members across families 1 and 6. Ashok shares "A", so the index still has three
        // letters.
        assertEquals(5, list.getAdapter().getCount());
        assertEquals("All Members", text(all.getSupportActionBar().getCustomView(), R.id.tvTitle));
        assertEquals(3, ((LinearLayout) all.findViewById(R.id.side_index)).getChildCount());
    }

    @Test
    public void memberDetailHidesEmptyNumbersCallsAndOpensWhatsApp() {
        // Two relatives of member 11. Raj has no mobile number.
        insert("Member_Detail", "parivar_member_id", "11", "member_name", "Rina", "member_relation", "Wife",
                "member_mobile", "98250 22222");
        insert("Member_Detail", "parivar_member_id", "11", "member_name", "Raj", "member_relation", "Son");
        GridView grid = ((ParivarListActivity) App.tap(home.findViewById(R.id.txtParivar))).findViewById(R.id.lvParivar);
        ListView members = ((ParivarDetail) App.open(App.tapItem(grid, 0))).findViewById(R.id.lvMember);
        ParivarMemberDetail detail = App.tap(App.row(members, 2).findViewById(R.id.llytMember));

        // Bhavesh has a home number, so that row shows. His office number is empty and his second
        // WhatsApp number was never set, so both rows are gone.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.llytHomeCall).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.llytOfficeNo).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.llytWhatsAppNo2).getVisibility());
        // Business type and address are joined with ", ".
        assertEquals("Diamonds, Surat", text(detail.getWindow().getDecorView(), R.id.tvBusinessType));
        ListView family = detail.findViewById(R.id.lvMember);
        assertEquals(2, family.getAdapter().getCount());
        assertEquals("Rina", text(App.row(family, 0), R.id.tvName));
        // Raj has no mobile number, so his call button is hidden.
        assertEquals(View.GONE, App.row(family, 1).findViewById(R.id.ibtnHomeCall).getVisibility());

        // Without the granted permission, no call starts. After granting, the same tap starts
        // ACTION_CALL to the home number.
        detail.findViewById(R.id.ibtnHomeCall).performClick();
        assertNull(App.started());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        detail.findViewById(R.id.ibtnHomeCall).performClick();
        Intent call = App.started();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0261 111", call.getData().toString());
        // A relative's call button dials that relative's mobile number.
        App.row(family, 0).findViewById(R.id.ibtnHomeCall).performClick();
        assertEquals("tel:98250 22222", App.started().getData().toString());

        // WhatsApp is opened through a chooser. Its inner intent is SENDTO an smsto: address,
        // limited to the WhatsApp package.
        detail.findViewById(R.id.ibtnWhatsAppNo1).performClick();
        Intent whatsApp = App.started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, whatsApp.getAction());
        assertEquals("smsto:98250 11111", whatsApp.getData().toString());
        assertEquals("com.whatsapp", whatsApp.getPackage());
    }
}
