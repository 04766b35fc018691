/*
 * Plays the Amritwani audio track on a tabbed screen and keeps a seek bar and two time labels in
 * step with playback. onCreate builds the tabs, three short effect players (om, bell, sankh) and
 * the main player. It then starts the seekBarUpdater loop on the handler, which refreshes the
 * labels and the seek bar every 100 ms. Play, forward, backward and repeat buttons control the
 * main player. Seek bar touches pause the loop while the user drags and seek the player when the
 * drag ends. onDestroy stops the loop before it releases the players.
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

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import app.ads.AdHelper;

import com.shanidev.app.TimeUtils;
import com.shanidev.app.base.TabsActivity;

import com.google.android.material.tabs.TabLayout;
import com.miridor.shreeshanidev.R;

import java.io.IOException;

public class AmritwaniActivity extends TabsActivity implements SeekBar.OnSeekBarChangeListener, MediaPlayer.OnPreparedListener {

    public MediaPlayer mediaPlayer;
    public SeekBar songSeekBar;
    /**
     * Short sound effects started from the options menu; MediaPlayer.create returns null if it
     * fails, which is why onDestroy checks each one before releasing it.
     */
    public MediaPlayer omPlayer, bellPlayer, sankhPlayer;
    public TextView currentDurationLabel;
    public TextView totalDurationLabel;
    public ImageButton playButton, forwardButton, backwardButton;
    public ImageButton repeatButton;
    public TimeUtils timeUtils;
    /**
     * Skip step in milliseconds, so each forward or backward tap moves playback by 5 seconds.
     */
    public int forwardSkipMs = 5000;
    public int backwardSkipMs = 5000;
    public boolean paused;

    /**
     * Created on the thread that builds the activity, so the posted seekBarUpdater runs on the UI
     * thread and can update views directly.
     */
    public Handler handler = new Handler();
    /**
     * Read by the completion listener and flipped by the repeat button.
     */
    public boolean repeating = false;

    @Override
    public void onBackPressed() {

        // After stop() the player must be prepared again before it can restart, so prepare() puts
        // it back into the prepared state before the activity finishes.
        mediaPlayer.stop();
        songSeekBar.invalidate();

        try {
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }

        songSeekBar.setProgress(0);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amritwani);

        // These fields are inherited from TabsActivity and are set before the pager adapter is
        // built.
        contentType = 4;
        contentText = getResources().getString(R.string.shnidevAmritwaniBhanuLal);

        // Player controls
        playButton = findViewById(R.id.play);
        forwardButton = findViewById(R.id.forward);
        backwardButton = findViewById(R.id.backward);
        repeatButton = findViewById(R.id.BtnRepaeat);
        songSeekBar = findViewById(R.id.seekBar);
        currentDurationLabel = findViewById(R.id.songCurrentDurationLabel);
        totalDurationLabel = findViewById(R.id.songTotalDurationLabel);

        // voice initialization
        omPlayer = MediaPlayer.create(this, R.raw.omchant);
        bellPlayer = MediaPlayer.create(this, R.raw.bell);
        sankhPlayer = MediaPlayer.create(this, R.raw.sankh);

        // ViewPagerAdapter
        pagerAdapter = new TabsActivity.TabsAdapter(getSupportFragmentManager());

       MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {
            }
        });

       AdHelper.setupAds(this);
       AdHelper.loadAds(this);

        // Locate the ViewPager
        ViewPager mViewPager = findViewById(R.id.mViewPager);
        TabLayout tabs = findViewById(R.id.tabs);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so getSupportActionBar returns it
        // here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // BACK Arrow
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });

        //Binding that adapter to the view pager
        mViewPager.setAdapter(pagerAdapter);


        //Bind the tabs to the ViewPager
        tabs.setupWithViewPager(mViewPager);

        //initialize the media player
        mediaPlayer = new MediaPlayer();
        timeUtils = new TimeUtils();
        mediaPlayer.release();

        // Amritwani audio
        mediaPlayer = MediaPlayer.create(this, R.raw.shreeshanidevamritwani);

        try {
            songSeekBar.setProgress(0);
            // A max of 100 means progress is handled as a percentage of the track, both by
            // seekBarUpdater and by onStopTrackingTouch.
            songSeekBar.setMax(100); // set max length of maximum value of real seek bar
            // The update loop starts here, before playback, so the labels show the track length
            // and 0 position right away.
            scheduleSeekBarUpdates();

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        songSeekBar.setOnSeekBarChangeListener(this);

        mediaPlayer.setOnPreparedListener(this);


        // reset the button and the seek bar once playback completes; restart when repeat is on
        mediaPlayer.setOnCompletionListener(mediaPlayer -> {
            // While the track plays the button shows ic_ply and while it is stopped it shows
            // ic_pause, so completion switches it back to ic_pause.
            playButton.setImageResource(R.drawable.ic_pause);
            songSeekBar.setProgress(0);
            if (repeating) {
                // With looping on, the player restarts by itself and no further completion
                // callbacks arrive until repeat is turned off and looping is cleared.
                mediaPlayer.setLooping(true);
                mediaPlayer.start();
                playButton.setImageResource(R.drawable.ic_ply);
            }
        });


        // set on click listener for the play button
        playButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // Each tap toggles the player: if it is not playing it starts and the loop is
                // rescheduled; if it is playing it pauses.
                if (!mediaPlayer.isPlaying()) {
                    mediaPlayer.start();
                    scheduleSeekBarUpdates();
                    playButton.setImageResource(R.drawable.ic_ply);
                } else {
                    paused = true;
                    mediaPlayer.pause();
                    playButton.setImageResource(R.drawable.ic_pause);
                }
            }
        });

        forwardButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                int savedPausePosition = mediaPlayer.getCurrentPosition();
                // The target is clamped to the track length; for example, at 58000 ms in a 60000
                // ms track, 58000 + 5000 = 63000 is past the end, so playback seeks to 60000.
                if (savedPausePosition + forwardSkipMs <= mediaPlayer.getDuration()) {
                    mediaPlayer.seekTo(savedPausePosition + forwardSkipMs);
                } else {
                    mediaPlayer.seekTo(mediaPlayer.getDuration());
                }
            }
        });

        backwardButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                int savedPausePosition = mediaPlayer.getCurrentPosition();
                // The target is clamped at zero; for example, at 3000 ms, 3000 - 5000 = -2000 is
                // below 0, so playback seeks to 0.
                if (savedPausePosition - backwardSkipMs >= 0) {
                    mediaPlayer.seekTo(savedPausePosition - backwardSkipMs);
                } else {
                    mediaPlayer.seekTo(0);
                }
            }
        });


        repeatButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // Turning repeat on only sets the flag, and looping takes effect at the next
                // completion; turning it off clears looping at once so the current pass is the
                // last.
                if (repeating) {
                    repeating = false;
                    mediaPlayer.setLooping(false);
                    Toast.makeText(getApplicationContext(), "Repeat is OFF", Toast.LENGTH_SHORT).show();

                } else {
                    repeating = true;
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
        // The loop is removed before the player is released so that seekBarUpdater never queries a
        // released player.
        handler.removeCallbacks(seekBarUpdater);
        mediaPlayer.release();
        // Each effect player is released only if create() succeeded.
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

    /**
     * Maps each menu id to its effect player; any other id goes to the superclass.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        MediaPlayer soundPlayer;
        if (id == R.id.action_om) {
            soundPlayer = omPlayer;
        } else if (id == R.id.action_bell) {
            soundPlayer = bellPlayer;
        } else if (id == R.id.action_sankh) {
            soundPlayer = sankhPlayer;
        } else return super.onOptionsItemSelected(item);
        // play sound
        soundPlayer.start();
        return true;
    }

    /**
     * Left empty because the seek is applied once, in onStopTrackingTouch, rather than on every
     * step of the drag.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

    }


    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // enable the play button because when it is time to play the track, then the player is prepared
        // and ready to play
        playButton.setEnabled(true);
    }


    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stops the loop while the user drags, so the updater does not keep moving the thumb back
        // to the playing position.
        handler.removeCallbacks(seekBarUpdater);

    }


    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        handler.removeCallbacks(seekBarUpdater);
        int totalDuration = mediaPlayer.getDuration();
        // The 0 to 100 progress is turned into a millisecond position against the track length
        // before seeking.
        int currentPosition = timeUtils.progressToPosition(seekBar.getProgress(), totalDuration);

        // forward or backward to certain seconds
        mediaPlayer.seekTo(currentPosition);


        // Restarts the loop after the seek so the labels and thumb follow the new position.
        scheduleSeekBarUpdates();
    }


    public final void scheduleSeekBarUpdates() {
        // Posts a single run after 100 ms; the runnable then reposts itself to keep the loop
        // going.
        handler.postDelayed(seekBarUpdater, 100);
    }

    public Runnable seekBarUpdater = new Runnable() {
        @Override
        public void run() {
            // get the current duration of the media player and the current position
            long totalDuration = mediaPlayer.getDuration();
            long currentDuration = mediaPlayer.getCurrentPosition();

            // display the timers
            String totalDurationString = timeUtils.formatTime(totalDuration);
            String currentDurationString = timeUtils.formatTime(currentDuration);
            totalDurationLabel.setText(totalDurationString);
            currentDurationLabel.setText(currentDurationString);

            // map the current position in terms of 0-100% (remember, 100% of the song's length is 100
            int curPercent = timeUtils.getProgressPercentage(currentDuration, totalDuration);
            songSeekBar.setProgress(curPercent);

            // schedule this function to run again in 100ms
            handler.postDelayed(this, 100);
        }
    };

}
