/*
 * Plays the chalisa audio track under a tabbed pager, with play/pause, five-second skips,
 * drag-to-seek and a repeat toggle. The action bar menu starts three short sound-effect players.
 * onCreate builds every view and listener. A Runnable on the main-thread Handler reposts itself
 * every 100 ms to copy the main player's position into two labels and the seek bar. Seek-bar drags
 * suspend that loop and restart it after seeking. onDestroy removes the loop before releasing the
 * players it reads.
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

public class ShreeShaniChalisaActivity extends TabsActivity implements SeekBar.OnSeekBarChangeListener, MediaPlayer.OnPreparedListener {

    /**
     * Effect players started from the options menu, separate from the main track.
     */
    public MediaPlayer omPlayer;
    public MediaPlayer bellPlayer;
    public MediaPlayer sankhPlayer;
    public ImageButton playButton;
    public ImageButton forwardButton;
    public ImageButton backwardButton;
    public ImageButton repeatButton;
    public SeekBar seekBar;
    /**
     * Skip distances, in milliseconds, used by the forward and backward buttons.
     */
    public int forwardStep = 5000;
    public int backwardStep = 5000;
    /**
     * The Handler is created on the activity's thread, so the updater can set view properties
     * directly.
     */
    public Handler handler = new Handler();
    public MediaPlayer player;
    /**
     * Repeat flag, read by the completion lambda when the track ends.
     */
    public boolean repeating = false;
    public boolean paused;
    public TextView currentDurationLabel;
    public TextView totalDurationLabel;
    public TimeUtils timeFormatter;

    /**
     * Reads the duration and position of the main player, formats them into the labels, moves the
     * bar, and schedules itself again 100 ms later.
     */
    public Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            long totalDuration = player.getDuration();
            long currentDuration = player.getCurrentPosition();

            String totalDurationTime = timeFormatter.formatTime(totalDuration);
            String currentDurationTime = timeFormatter.formatTime(currentDuration);

            totalDurationLabel.setText(totalDurationTime);
            currentDurationLabel.setText(currentDurationTime);

            // The bar's max is 100 (set in onCreate), so this value lands on that scale.
            int progress = timeFormatter.getProgressPercentage(currentDuration, totalDuration);

            seekBar.setProgress(progress);
            handler.postDelayed(this, 100);
        }
    };

    @Override
    public void onBackPressed() {
        // stop the player and close the activity
        player.stop();
        seekBar.invalidate();
        // Re-prepares the stopped player; a failure is only logged, and finish still runs.
        try {
            player.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        seekBar.setProgress(0);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shreeshanichalisa);
        // Inherited fields, assigned before the TabsAdapter is constructed below.
        contentType = 3;
        contentText = getResources().getString(R.string.shanichalisaJaiGanesh);

        playButton = findViewById(R.id.play);
        forwardButton = findViewById(R.id.forward);
        backwardButton = findViewById(R.id.backward);
        repeatButton = findViewById(R.id.BtnRepaeat);
        seekBar = findViewById(R.id.seekBar);

        currentDurationLabel = findViewById(R.id.songCurrentDurationLabel);
        totalDurationLabel = findViewById(R.id.songTotalDurationLabel);

        // MediaPlayer.create returns an already prepared player, or null on failure.
        omPlayer = MediaPlayer.create(this, R.raw.omchant);
        bellPlayer = MediaPlayer.create(this, R.raw.bell);
        sankhPlayer = MediaPlayer.create(this, R.raw.sankh);
        pagerAdapter = new TabsActivity.TabsAdapter(getSupportFragmentManager());

        // The empty listener means nothing in this activity depends on ad initialisation
        // finishing.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdHelper.setupAds(this);
        AdHelper.loadAds(this);

        ViewPager mViewPager = findViewById(R.id.mViewPager);
        TabLayout mTabLayout = findViewById(R.id.tabs);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // This is safe from null only because the toolbar was just set as the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The up arrow reuses onBackPressed, which stops and resets the main player before
        // finishing.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);

        // This placeholder player is released immediately and replaced by one created from the
        // shanichalisa resource, which all later code uses.
        player = new MediaPlayer();
        timeFormatter = new TimeUtils();
        player.release();

        player = MediaPlayer.create(this, R.raw.shanichalisa);

        // The update loop starts here, before any play click, so the labels and bar track the
        // player from the outset.
        try {
            seekBar.setProgress(0);
            seekBar.setMax(100);
            startProgressUpdates();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        seekBar.setOnSeekBarChangeListener(this);

        player.setOnPreparedListener(this);
        // When the track ends, the button shows ic_pause and the bar resets to 0. If repeat is on,
        // looping is enabled and playback restarts with the button showing ic_ply.
        player.setOnCompletionListener(m -> {
            playButton.setImageResource(R.drawable.ic_pause);
            seekBar.setProgress(0);

            if (repeating) {
                player.setLooping(true);
                player.start();
                playButton.setImageResource(R.drawable.ic_ply);
            }
        });

        // Chooses start or pause from isPlaying. Every start posts progressUpdater again.
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (!player.isPlaying()) {
                    player.start();
                    startProgressUpdates();
                    playButton.setImageResource(R.drawable.ic_ply);
                } else {
                    paused = true;
                    player.pause();
                    playButton.setImageResource(R.drawable.ic_pause);
                }
            }
        });

        // Stops at the end. With 2000 ms left on a 60000 ms track, position 58000+5000=63000 is
        // over 60000, so it seeks to 60000.
        forwardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                int currentDuration = player.getCurrentPosition();
                if ((currentDuration + forwardStep) <= (player.getDuration())) {
                    player.seekTo(currentDuration + forwardStep);
                } else {
                    player.seekTo(player.getDuration());
                }
            }
        });

        // Stops at the start. At 4000 ms, 4000-5000=-1000, so it seeks to 0 instead.
        backwardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                int currentDuration = player.getCurrentPosition();
                if ((currentDuration - backwardStep) >= 0) {
                    player.seekTo(currentDuration - backwardStep);
                } else {
                    player.seekTo(0);
                }
            }
        });

        // Switching on only sets the flag; looping begins in the completion lambda. Switching off
        // also clears looping in case it was already active.
        repeatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (repeating) {
                    repeating = false;
                    player.setLooping(false);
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
        // stop the updates and release the players
        handler.removeCallbacks(progressUpdater);
        player.release();
        // Effect players are null-checked because create returns null when a resource fails to
        // load.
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
     * Handle action bar item clicks here.
     */

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Each matching item starts its effect player and consumes the click by returning true.
        // Any other id is passed to the superclass.
        if (id == R.id.action_bell) {
            bellPlayer.start();
            return true;
        } else if (id == R.id.action_om) {
            omPlayer.start();
            return true;
        } else if (id == R.id.action_sankh) {
            sankhPlayer.start();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Schedules the first refresh after 100 ms; later runs are rescheduled by progressUpdater
     * itself.
     */
    public final void startProgressUpdates() {
        handler.postDelayed(progressUpdater, 100);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    /**
     * Stops the refresh loop during a drag, so it cannot move the thumb under the user's finger.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        handler.removeCallbacks(progressUpdater);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Removing callbacks again stops a second loop from piling up if one was posted during the
        // drag.
        handler.removeCallbacks(progressUpdater);
        int totalDuration = player.getDuration();
        // TimeUtils maps the 0..100 progress and the track length to a millisecond position, which
        // the player then seeks to.
        int currentPosition = timeFormatter.progressToPosition(seekBar.getProgress(), totalDuration);

        player.seekTo(currentPosition);
        startProgressUpdates();
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        playButton.setEnabled(true);
    }


}
