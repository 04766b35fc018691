/*
 * Checks the picture and text fragments on their own. Each one is attached to a bare
 * FragmentActivity with a chosen arguments Bundle, and the views it shows are read back.
 */
package com.miridor.shreeshanidev;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.fragment.MantraFragment;
import app.fragment.ShanidevFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragmentRulesTest {

    private static View show(Fragment fragment, Bundle arguments) {
        fragment.setArguments(arguments);
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        // commitNow runs the transaction at once, so getView is already filled in when show
        // returns. The arguments are set before the add, because the fragment reads them while
        // building its view.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView();
    }

    @Test
    public void drawableTwoToFivePicksOneOfFourElseTheFirstPicture() {
        int[] images = {R.id.shanidevImage, R.id.shanidev1, R.id.shanidev2, R.id.shanidev3, R.id.shanidev4};
        // DRAWABLE -1 to 6 and absent (last): the index of the one image shown
        int[] shown = {0, 0, 0, 1, 2, 3, 4, 0, 0};
        // Value 7 stands for no key at all. The expected index is shown[value + 1]: for example,
        // DRAWABLE 3 gives shown[4] = 2, so only shanidev2 may be visible. Every other image must
        // not be VISIBLE, and -1, 0, 1, 6 and no key all fall back to index 0.
        for (int value = -1; value <= 7; value++) {
            Bundle arguments = new Bundle();
            if (value < 7) {
                arguments.putInt("DRAWABLE", value);
            }
            View view = show(new ShanidevFragment(), arguments);
            for (int i = 0; i < images.length; i++) {
                assertEquals("DRAWABLE " + value + ", image " + i, i == shown[value + 1],
                        view.findViewById(images[i]).getVisibility() == View.VISIBLE);
            }
        }
    }

    @Test
    public void mantraWithoutTextKeepsTheLayoutText() {
        View view = show(new MantraFragment(), new Bundle());
        // A fragment with no MANTRA text leaves the layout's TextView as it was, and that text
        // equals R.string.tab_text.
        assertEquals(view.getContext().getString(R.string.tab_text), ((TextView) view.findViewById(R.id.textView)).getText().toString());
    }
}
