/*
 * Runs each of the five player screens through the same script. It checks the visible picture and
 * the text, plays and pauses, seeks by button and by seek bar, loops with repeat, plays the three
 * menu sounds, then leaves. Every MediaPlayer is a Robolectric shadow whose tracks last two
 * minutes, and the looper clock is advanced by hand to stand for playback time.
 */
package com.miridor.shreeshanidev.ui;

import static com.miridor.shreeshanidev.AppTestHelper.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.miridor.shreeshanidev.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * The five player screens, each with its own picture, text and track, driven through their views.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerActivitiesTest {

    private static final int[] IMAGES = {R.id.shanidevImage, R.id.shanidev1, R.id.shanidev2, R.id.shanidev3, R.id.shanidev4};

    private final List<MediaPlayer> created = new ArrayList<>();

    @Before
    public void tracksOfTwoMinutes() {
        // Every data source reports a duration of 120000 ms and prepares with no delay, so each
        // track is exactly two minutes long.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(120000, 0));
        // Each MediaPlayer made during the test is recorded, so the players can be found later by
        // their data source.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> created.add(player));
    }

    /** The player that the screen made for this raw resource. */
    private MediaPlayer playerOf(Activity activity, int raw) {
        // The screens load raw resources through an android.resource URI built from the package
        // name and the raw id; the same URI is built here to compare with.
        DataSource source = DataSource.toDataSource("android.resource://" + activity.getPackageName() + "/" + raw);
        for (MediaPlayer player : created) {
            if (source.equals(shadowOf(player).getDataSource())) {
                return player;
            }
        }
        throw new AssertionError("no player for " + source);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int icon(ImageButton button) {
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    /** Clicks, then lets the player's seek land. */
    private static void click(View view) {
        view.performClick();
        idleFor(0);
    }

    private void checkPlayer(Class<? extends Activity> screen, int image, int textRes, int track) {
        // A controller is kept, not just the activity, so the screen can be paused, stopped and
        // destroyed at the end.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
        Activity activity = controller.get();
        // IMAGES uses the same index order as the DRAWABLE rule in the picture fragment, so image
        // is the index expected to be visible.
        for (int i = 0; i < IMAGES.length; i++) {
            assertEquals("image " + i, i == image, activity.findViewById(IMAGES[i]).getVisibility() == View.VISIBLE);
        }
        assertEquals(activity.getString(textRes), text(activity, R.id.textView));
        MediaPlayer player = playerOf(activity, track);
        ImageButton play = activity.findViewById(R.id.play);
        SeekBar seekBar = activity.findViewById(R.id.seekBar);

        play.performClick();
        assertTrue(player.isPlaying());
        // While the track plays the button shows ic_ply, and while paused it shows ic_pause.
        assertEquals(R.drawable.ic_ply, icon(play));
        // After 6050 ms of playback the label reads 0:06, and progress is 6050 * 100 / 120000 =
        // 5.04, truncated to 5. The extra 50 ms lets the label's periodic update land after the
        // sixth second.
        idleFor(6050);
        assertEquals("0:06", text(activity, R.id.songCurrentDurationLabel));
        assertEquals("2:00", text(activity, R.id.songTotalDurationLabel));
        // The total label reads 2:00 from the 120000 ms duration.
        assertEquals(5, seekBar.getProgress());
        play.performClick();
        assertFalse(player.isPlaying());
        assertEquals(R.drawable.ic_pause, icon(play));

        // forward and backward move 5 s and stop at the ends
        View forward = activity.findViewById(R.id.forward);
        View backward = activity.findViewById(R.id.backward);
        // The seek is done straight on the player, and idleFor(0) lets it complete before the
        // buttons are tried.
        player.seekTo(3000);
        idleFor(0);
        click(forward);
        // Forward adds 5000, so 3000 becomes 8000; backward then takes it back to 3000.
        assertEquals(8000, player.getCurrentPosition());
        click(backward);
        assertEquals(3000, player.getCurrentPosition());
        click(backward);
        // 3000 - 5000 would be negative, so it stops at 0.
        assertEquals(0, player.getCurrentPosition());
        player.seekTo(118000);
        idleFor(0);
        click(forward);
        // 118000 + 5000 would pass the end, so it stops at the duration, 120000.
        assertEquals(120000, player.getCurrentPosition());

        // releasing the seek bar seeks to that share of the track
        seekBar.setProgress(25);
        // setProgress alone does not call the touch callbacks, so the release is sent by hand. 25%
        // of 120000 gives 30000.
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        idleFor(0);
        assertEquals(30000, player.getCurrentPosition());

        // repeat: on loops from the next end, off stops looping
        View repeat = activity.findViewById(R.id.BtnRepaeat);
        repeat.performClick();
        assertEquals("Repeat is ON", ShadowToast.getTextOfLatestToast());
        // Turning repeat on does not set looping at once; looping only starts after the track next
        // reaches its end.
        assertFalse(player.isLooping());
        player.seekTo(119000);
        idleFor(0);
        play.performClick();
        // Playback from 119000 passes the end within these 2000 ms, so the track is now looping
        // and still playing, with the play icon.
        idleFor(2000);
        assertTrue(player.isLooping());
        assertTrue(player.isPlaying());
        assertEquals(R.drawable.ic_ply, icon(play));
        repeat.performClick();
        assertEquals("Repeat is OFF", ShadowToast.getTextOfLatestToast());
        assertFalse(player.isLooping());

        // Each menu item must be handled, which clickMenuItem reports as true, and must start its
        // own raw sound on a separate player.
        for (int[] sound : new int[][]{{R.id.action_bell, R.raw.bell}, {R.id.action_om, R.raw.omchant}, {R.id.action_sankh, R.raw.sankh}}) {
            assertTrue(shadowOf(activity).clickMenuItem(sound[0]));
            assertTrue(playerOf(activity, sound[1]).isPlaying());
        }

        // Back pauses the track and finishes the screen.
        activity.onBackPressed();
        assertFalse(player.isPlaying());
        assertTrue(activity.isFinishing());

        // leaving releases the track and stops updating the labels
        controller.pause().stop().destroy();
        // Destroying the screen releases the track's player, which puts it in the END state.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        TextView elapsed = activity.findViewById(R.id.songCurrentDurationLabel);
        elapsed.setText("");
        // The label was cleared by hand; if it stays empty after 200 ms, no update is still posted
        // for the destroyed screen.
        idleFor(200);
        assertEquals("", elapsed.getText().toString());
    }

    @Test
    public void aarti() {
        // Each test gives a screen, the index of its picture, its text resource and its raw track.
        checkPlayer(ShaniDevAartiActivity.class, 0, R.string.jaijaishreeaaarti, R.raw.shanidevaarti);
    }

    @Test
    public void mantra() {
        checkPlayer(ShreeShaniMantraActivity.class, 1, R.string.omNilajanMantra, R.raw.shanimantra);
    }

    @Test
    public void chalisa() {
        checkPlayer(ShreeShaniChalisaActivity.class, 2, R.string.shanichalisaJaiGanesh, R.raw.shanichalisa);
    }

    @Test
    public void amritwani() {
        checkPlayer(AmritwaniActivity.class, 3, R.string.shnidevAmritwaniBhanuLal, R.raw.shreeshanidevamritwani);
    }

    @Test
    public void mantra108() {
        checkPlayer(ShreeShaniMantraOmActivity.class, 4, R.string.shanidevMantraOmSham, R.raw.omshamshanicharaynamah);
    }
}
