/*
 * Checks with Robolectric that the wallpaper screen shows 26 pictures in a two-column grid, and
 * that tapping one starts FullImageActivity with that picture's drawable id.
 */
package com.miridor.shreeshanidev.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miridor.shreeshanidev.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WallPaperActivityTest {

    @Test
    public void gridOfTwentySixOpensTheTappedPicture() {
        // setupActivity takes the activity through create, start and resume, so the grid is laid
        // out and its first view holders exist before they are looked up.
        WallPaperActivity activity = Robolectric.setupActivity(WallPaperActivity.class);
        RecyclerView grid = activity.findViewById(R.id.lvImages);
        assertEquals(26, grid.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        grid.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.ivPic).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullImageActivity.class.getName(), opened.getComponent().getClassName());
        // Position 3 must carry shreeshanidev4; 0 is the value returned when the extra is missing.
        assertEquals(R.drawable.shreeshanidev4, opened.getIntExtra("picture", 0));
    }
}
