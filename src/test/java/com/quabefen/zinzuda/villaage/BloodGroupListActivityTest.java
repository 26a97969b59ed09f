package com.quabefen.zinzuda.villaage;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;
import android.widget.TextView;

import com.quabefen.zinzuda.villaage.activity.BloodGroupListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BloodGroupListActivityTest {

    @Test
    public void showsTitleAndTheEightGroups() {
        BloodGroupListActivity activity = Robolectric.buildActivity(BloodGroupListActivity.class).setup().get();

        TextView title = activity.getSupportActionBar().getCustomView().findViewById(R.id.tvTitle);
        assertEquals("Blood Group", title.getText().toString());
        GridView grid = activity.findViewById(R.id.lvParivar);
        assertEquals(8, grid.getAdapter().getCount());
        assertEquals("AB-", ((TextView) grid.getAdapter().getView(5, null, grid).findViewById(R.id.tvName)).getText().toString());
    }
}
