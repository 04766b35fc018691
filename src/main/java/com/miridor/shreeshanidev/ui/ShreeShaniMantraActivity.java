/*
 * Plays one bundled mantra recording on a tabbed screen with play/pause, five-second skips, repeat
 * and a draggable seek bar, and lets the menu fire three short effect sounds on their own players.
 * onCreate wires the views, builds the main player and hooks every control. The progressUpdater
 * runnable then reposts itself on progressHandler every 100 ms, copying the player's position into
 * the two time labels and the 0–100 bar. A seek-bar drag halts that loop, seeks the player on
 * release and restarts it. onDestroy stops the loop before releasing all four players.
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

public class ShreeShaniMantraActivity extends TabsActivity implements SeekBar.OnSeekBarChangeListener, MediaPlayer.OnPreparedListener {
    public ImageButton playButton;
    public ImageButton forwardButton;
    public ImageButton backwardButton;
    public ImageButton repeatButton;
    public SeekBar seekBar;
    public MediaPlayer mediaPlayer;
    public TimeUtils timeHelper;
    /**
     * Skip step in milliseconds for the forward button; the clamp in its handler keeps the target
     * inside the track.
     */
    public int seekForwardMs = 5000;
    /**
     * Skip step for the backward button; targets below zero are clamped to the start.
     */
    public int seekBackwardMs = 5000;
    public TextView currentDurationLabel;
    public TextView totalDurationLabel;
    public boolean paused;
    public MediaPlayer omPlayer;
    public MediaPlayer sankhPlayer;
    public MediaPlayer bellPlayer;
    /**
     * The no-argument Handler binds to the looper of the thread building the activity, the main
     * thread, so the updater it runs may touch views directly.
     */
    public Handler progressHandler = new Handler();
    /**
     * Toggled by the repeat button and read by the completion listener to decide whether the track
     * restarts.
     */
    public boolean repeatEnabled = false;

    @Override
    public void onBackPressed() {
        // stop() leaves the player in the Stopped state, from which it must be prepared again
        // before start or seekTo are valid; prepare() below does that, and a failure is only
        // logged because the screen closes anyway.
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
        setContentView(R.layout.activity_shanidevmantra);
        // Mantra index and text used by the base activity
        contentType = 2;
        contentText = getResources().getString(R.string.omNilajanMantra);

        repeatButton = (ImageButton) findViewById(R.id.BtnRepaeat);
        playButton = (ImageButton) findViewById(R.id.play);
        forwardButton = (ImageButton) findViewById(R.id.forward);
        backwardButton = (ImageButton) findViewById(R.id.backward);
        seekBar = (SeekBar) findViewById(R.id.seekBar);
        currentDurationLabel = (TextView) findViewById(R.id.songCurrentDurationLabel);
        totalDurationLabel = (TextView) findViewById(R.id.songTotalDurationLabel);
        // The adapter must exist before the pager receives it further down.
        pagerAdapter = new TabsActivity.TabsAdapter(getSupportFragmentManager());
        // MediaPlayer.create returns an already prepared player, or null when the resource cannot
        // be opened, which is why onDestroy checks these three.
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
        // getSupportActionBar() is non-null here because the toolbar was just installed as the
        // action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The up arrow reuses onBackPressed, so both ways out stop playback before the screen
        // finishes.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mViewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(mViewPager);
        AdHelper.setupAds(this);
        AdHelper.loadAds(this);

        // Mediaplayer
        mediaPlayer = new MediaPlayer();
        timeHelper = new TimeUtils();
        mediaPlayer.release();
        // create() hands back a prepared player for the mantra track, so the OnPreparedListener
        // registered below fires only on later prepare() calls such as the one in onBackPressed.
        mediaPlayer = MediaPlayer.create(this, R.raw.shanimantra);
        try {
            // With a maximum of 100 the bar value is a share of the track; the updater is queued
            // now so the total length shows before playback starts.
            seekBar.setProgress(0);
            seekBar.setMax(100);
            startProgressUpdates();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        // Lets the touch callbacks below pause and resume the updater around a drag.
        seekBar.setOnSeekBarChangeListener(this); // Important
        mediaPlayer.setOnPreparedListener(this); // Important


        // Runs when the track ends without looping: the button returns to the ic_pause image and
        // the bar to 0. With repeat on, looping is switched on and playback restarts; from then on
        // the player loops by itself and this listener does not fire again until the repeat button
        // turns looping off.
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
                    // Pausing keeps the position, so the next tap resumes from the same point;
                    // ic_pause is the image shown while idle and ic_ply while playing.
                    paused = true;
                    mediaPlayer.pause();
                    playButton.setImageResource(R.drawable.ic_pause);

                } else {

                    mediaPlayer.start();
                    // Each start queues another updater post; removeCallbacks in the touch
                    // handlers and onDestroy clears every queued copy at once.
                    startProgressUpdates();
                    playButton.setImageResource(R.drawable.ic_ply);
                }

            }
        });
        // Example with a 60000 ms track at 58000 ms: 58000 + 5000 = 63000 exceeds 60000, so the
        // else branch seeks to 60000.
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
        // Example at 3000 ms: 3000 − 5000 = −2000 is below zero, so the player seeks to 0 instead.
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
                // Turning repeat off also clears looping so the current pass ends normally;
                // turning it on only sets the flag, and looping begins at the next completion.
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
        // The updater is removed before the player is released so a queued tick cannot query a
        // released player.
        progressHandler.removeCallbacks(progressUpdater);
        mediaPlayer.release();
        // The three menu sound players may be null if create failed, hence the checks.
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
                // Each effect has its own player, so it sounds over the mantra without
                // interrupting it; returning true marks the item handled.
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
        // Enables play whenever the main player reports that it is prepared.
        playButton.setEnabled(true);
    }


    /**
     * Drag movement is not applied live; the new position reaches the player only in
     * onStopTrackingTouch.
     */
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Halting the updater during a drag keeps its ticks from overwriting the thumb the user is
        // moving.
        progressHandler.removeCallbacks(progressUpdater);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        progressHandler.removeCallbacks(progressUpdater);
        // TimeUtils maps the bar value and the track length to the position that is then passed to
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
     * Refreshes both time labels and the bar from the player's position every 100 ms. It reposts
     * itself until the seek-bar touch handlers or onDestroy remove it.
     */
    public Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            // Both values are read on every tick so the labels follow seeks and repeat restarts as
            // well as normal play.
            long totalDuration = mediaPlayer.getDuration();
            long currentDuration = mediaPlayer.getCurrentPosition();

            // Displaying Total Duration time
            totalDurationLabel.setText(timeHelper.formatTime(totalDuration));
            // Displaying time completed playing
            currentDurationLabel.setText(timeHelper.formatTime(currentDuration));

            // Updating progress bar
            int progress = timeHelper.getProgressPercentage(currentDuration, totalDuration);
            seekBar.setProgress(progress);

            // Run again after 100 milliseconds
            progressHandler.postDelayed(this, 100);
        }
    };

}
