/*
 * Plays a second bundled mantra recording on a tabbed screen with the same controls: play/pause,
 * five-second skips, a repeat toggle and a draggable seek bar, plus a menu that fires three short
 * effect sounds. onCreate sets up the views, ads and players and attaches each listener. The
 * progressUpdater runnable reposts itself on progressHandler every 100 ms, writing elapsed and
 * total time to the labels and the position to the 0–100 bar. A drag on the bar halts those ticks,
 * seeks the player when released and starts them again. onDestroy removes the ticks before
 * releasing the four players.
 */
package com.miridor.shreeshanidev.ui;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.shanidev.app.TimeUtils;
import com.shanidev.app.base.TabsActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import app.ads.AdHelper;

import com.google.android.material.tabs.TabLayout;
import com.miridor.shreeshanidev.R;

import java.io.IOException;

public class ShreeShaniMantraOmActivity extends TabsActivity implements SeekBar.OnSeekBarChangeListener, MediaPlayer.OnPreparedListener {

    public ImageButton playButton;
    public ImageButton forwardButton;
    public ImageButton backwardButton;
    public ImageButton repeatButton;
    public SeekBar seekBar;
    public MediaPlayer mediaPlayer;
    public TimeUtils timeHelper;
    /**
     * Forward skip size in milliseconds; the handler caps the result at the track length.
     */
    public int seekForwardMs = 5000;
    /**
     * Backward skip size in milliseconds; the handler raises negative targets to 0.
     */
    public int seekBackwardMs = 5000;
    public TextView currentDurationLabel;
    public TextView totalDurationLabel;
    public boolean paused;
    public MediaPlayer omPlayer;
    public MediaPlayer sankhPlayer;
    public MediaPlayer bellPlayer;
    /**
     * Created on the main thread, so this Handler delivers the updater on the UI thread where
     * label and bar updates are allowed.
     */
    public Handler progressHandler = new Handler();
    /**
     * Read by the completion listener to decide whether playback starts over.
     */
    public boolean repeatEnabled = false;

    @Override
    public void onBackPressed() {
        // A stopped player must be prepared again before start or seekTo are valid, so prepare()
        // follows; an IOException is logged and the activity still finishes.
        mediaPlayer.stop();
        seekBar.invalidate();
        try {
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        seekBar.setProgress(0);
        this.finish();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shreeshanimantraom);
        // Mantra index and text used by the base activity
        contentType = 5;
        contentText = getResources().getString(R.string.shanidevMantraOmSham);

        repeatButton = (ImageButton) findViewById(R.id.BtnRepaeat);
        playButton = (ImageButton) findViewById(R.id.play);
        forwardButton = (ImageButton) findViewById(R.id.forward);
        backwardButton = (ImageButton) findViewById(R.id.backward);
        seekBar = (SeekBar) findViewById(R.id.seekBar);
        currentDurationLabel = (TextView) findViewById(R.id.songCurrentDurationLabel);
        totalDurationLabel = (TextView) findViewById(R.id.songTotalDurationLabel);
        // Built before the pager further down is given it.
        pagerAdapter = new TabsActivity.TabsAdapter(getSupportFragmentManager());
        AdHelper.setupAds(this);
        AdHelper.loadAds(this);
        // MediaPlayer.create returns a prepared player or null on failure; the null checks in
        // onDestroy cover these three.
        omPlayer = MediaPlayer.create(this, R.raw.omchant);
        bellPlayer = MediaPlayer.create(this, R.raw.bell);
        sankhPlayer = MediaPlayer.create(this, R.raw.sankh);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        ViewPager mViewPager = findViewById(R.id.mViewPager);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        // Safe to dereference because setSupportActionBar has just installed the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Routes the toolbar's up arrow through onBackPressed so playback is stopped on that exit
        // too.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mViewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(mViewPager);

        // Mediaplayer
        mediaPlayer = new MediaPlayer();
        timeHelper = new TimeUtils();
        mediaPlayer.release();
        // The player from create() is already prepared for this track, so the OnPreparedListener
        // set below reacts only to later prepare() calls, as in onBackPressed.
        mediaPlayer = MediaPlayer.create(this, R.raw.omshamshanicharaynamah);
        try {
            // Maximum 100 makes the bar value a share of the track; queuing the updater here fills
            // the total-length label before any playback.
            seekBar.setProgress(0);
            seekBar.setMax(100);
            startProgressUpdates();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        // Makes the start and stop touch callbacks below suspend and resume the updater.
        seekBar.setOnSeekBarChangeListener(this); // Important
        mediaPlayer.setOnPreparedListener(this); // Important


        // Fires when playback reaches the end while not looping: the idle image and a zero bar are
        // restored, and with repeat on looping is enabled and the track restarted. A looping
        // player does not report completion, so this does not fire again until repeat is switched
        // off.
        mediaPlayer.setOnCompletionListener(mp ->
        {
            playButton.setImageResource(R.drawable.ic_pause);
            seekBar.setProgress(0);
            if (repeatEnabled) {
                mediaPlayer.setLooping(true);
                mediaPlayer.start();
                playButton.setImageResource(R.drawable.ic_ply);
            }
        });

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // check for already playing
                if (mediaPlayer.isPlaying()) {
                    // pause() keeps the position for the next tap; ic_pause is shown while idle
                    // and ic_ply while playing.
                    paused = true;
                    mediaPlayer.pause();
                    playButton.setImageResource(R.drawable.ic_pause);

                } else {

                    mediaPlayer.start();
                    // Every start posts another copy of the updater; a single removeCallbacks
                    // clears all pending copies.
                    startProgressUpdates();
                    playButton.setImageResource(R.drawable.ic_ply);
                }

            }
        });
        // Example on a 60000 ms track at 57000 ms: 57000 + 5000 = 62000 is past the end, so it
        // seeks to 60000.
        forwardButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // get current song position
                int currentPosition = mediaPlayer.getCurrentPosition();
                // check if seekForward time is lesser than song duration
                if (currentPosition + seekForwardMs <= mediaPlayer.getDuration()) {
                    // forward song
                    mediaPlayer.seekTo(currentPosition + seekForwardMs);
                } else {
                    // forward to end position
                    mediaPlayer.seekTo(mediaPlayer.getDuration());
                }
            }
        });
        // Example at 4000 ms: 4000 − 5000 = −1000 is negative, so it seeks to 0.
        backwardButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // get current song position
                int currentPosition = mediaPlayer.getCurrentPosition();
                // check if seekBackward time is greater than 0 sec
                if (currentPosition - seekBackwardMs >= 0) {
                    // rewind song
                    mediaPlayer.seekTo(currentPosition - seekBackwardMs);
                } else {
                    // backward to starting position
                    mediaPlayer.seekTo(0);
                }
            }
        });

        repeatButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Switching off clears looping so the current pass finishes; switching on only
                // sets the flag, and looping takes effect at the next completion.
                if (repeatEnabled) {
                    repeatEnabled = false;
                    mediaPlayer.setLooping(false);
                    Toast.makeText(getApplicationContext(), "Repeat is OFF", Toast.LENGTH_SHORT).show();
                } else {
                    // make repeat to true
                    repeatEnabled = true;
                    Toast.makeText(getApplicationContext(), "Repeat is ON", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        // Cancelling pending ticks first keeps the updater from calling into the player after
        // release.
        progressHandler.removeCallbacks(progressUpdater);
        mediaPlayer.release();
        // The three menu sound players may each be null if create failed.
        if (bellPlayer != null) {
            bellPlayer.release();
        }

        if (omPlayer != null) {
            omPlayer.release();
        }

        if (sankhPlayer != null) {
            sankhPlayer.release();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_om:
                // Separate players let each effect play on top of the mantra; returning true
                // consumes the menu selection.
                omPlayer.start();
                return true;
            case R.id.action_bell:
                bellPlayer.start();
                return true;
            case R.id.action_sankh:
                sankhPlayer.start();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void onPrepared(MediaPlayer player) {
        // Enables the play button once the main player reports it is prepared.
        playButton.setEnabled(true);
    }

    /**
     * Left empty so the player moves only when the finger lifts, in onStopTrackingTouch.
     */
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Pausing the ticks during a drag keeps them from moving the thumb under the user's
        // finger.
        progressHandler.removeCallbacks(progressUpdater);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        progressHandler.removeCallbacks(progressUpdater);
        // TimeUtils converts the bar value and the track length into the seek target handed to
        // seekTo.
        int totalDuration = mediaPlayer.getDuration();
        int currentPosition = timeHelper.progressToPosition(seekBar.getProgress(), totalDuration);
        // forward or backward to certain seconds
        mediaPlayer.seekTo(currentPosition);
        // update timer progress again
        startProgressUpdates();
    }

    public final void startProgressUpdates() {
        progressHandler.postDelayed(progressUpdater, 100);
    }

    /**
     * Updates both labels and the bar every 100 ms and reposts itself. The seek-bar touch
     * handlers and onDestroy remove it.
     */
    public Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            // Read fresh on every tick so the labels track seeks, pauses and repeat restarts.
            long totalDuration = mediaPlayer.getDuration();
            long currentDuration = mediaPlayer.getCurrentPosition();
            // Displaying Total Duration time
            totalDurationLabel.setText(timeHelper.formatTime(totalDuration));
            // Displaying time completed playing
            currentDurationLabel.setText(timeHelper.formatTime(currentDuration));
            int progress = timeHelper.getProgressPercentage(currentDuration, totalDuration);
            seekBar.setProgress(progress);
            // Run again after 100 milliseconds
            progressHandler.postDelayed(this, 100);
        }
    };

}
