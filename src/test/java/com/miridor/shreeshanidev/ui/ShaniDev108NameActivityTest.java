/*
 * Checks that the 108-names screen shows its text resource and that the toolbar's up arrow
 * finishes it.
 */
package com.miridor.shreeshanidev.ui;

import static com.miridor.shreeshanidev.AppTestHelper.clickUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.miridor.shreeshanidev.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShaniDev108NameActivityTest {

    @Test
    public void showsTheNamesAndUpCloses() {
        ShaniDev108NameActivity activity = Robolectric.setupActivity(ShaniDev108NameActivity.class);
        assertEquals(activity.getString(R.string.shanidev108Names), ((TextView) activity.findViewById(R.id.textView108name)).getText().toString());
        // clickUp presses the toolbar's first ImageButton, which is the navigation arrow.
        clickUp(activity.findViewById(R.id.toolbar));
        assertTrue(activity.isFinishing());
    }
}
