/*
 * Plays one bundled audio track, with play/pause, five-second skips, drag-to-seek and a repeat
 * toggle, above a tabbed pager. The action bar menu starts three short sound-effect players.
 * onCreate wires every view and listener. A Runnable posted on the main-thread Handler reads the
 * main player every 100 ms and pushes its position into two time labels and the seek bar. Seek-bar
 * touches stop that loop, seek, and restart it. onDestroy cancels the loop before releasing the
 * players, because the loop reads the main player.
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

public class ShaniDevAartiActivity extends TabsActivity implements
        SeekBar.OnSeekBarChangeListener,
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener {

    /**
     * Sound-effect players, started from the options menu independently of the main track.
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
     * Skip distances, in milliseconds, for the forward and backward buttons.
     */
    public int forwardStep = 5000;
    public int backwardStep = 5000;
    /**
     * The no-argument Handler binds to the thread that builds the activity, so progressUpdater
     * runs on the UI thread and may touch views.
     */
    public Handler handler = new Handler();
    public MediaPlayer player;
    /**
     * Toggled by the repeat button; the completion lambda reads it to decide whether to restart
     * playback.
     */
    public boolean repeating = false;
    public boolean paused;
    public TextView currentDurationLabel;
    public TextView totalDurationLabel;
    public TimeUtils timeFormatter;

    /**
     * Refreshes both labels and the seek bar from the main player, then reposts itself, so it
     * keeps running until removeCallbacks cancels it.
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

            // The seek bar's max is set to 100 in onCreate, so this result is read on a 0..100
            // scale.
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
        // Puts the stopped player back into the prepared state; an IOException is only logged, and
        // the activity still finishes.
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
        setContentView(R.layout.activity_player);
        // These inherited fields are set before the TabsAdapter below is created.
        contentType = 1;
        contentText = getResources().getString(R.string.jaijaishreeaaarti);

        playButton = (ImageButton) findViewById(R.id.play);
        forwardButton = (ImageButton) findViewById(R.id.forward);
        backwardButton = (ImageButton) findViewById(R.id.backward);
        repeatButton = (ImageButton) findViewById(R.id.BtnRepaeat);

        seekBar = (SeekBar) findViewById(R.id.seekBar);
        currentDurationLabel = (TextView) findViewById(R.id.songCurrentDurationLabel);
        totalDurationLabel = (TextView) findViewById(R.id.songTotalDurationLabel);
        pagerAdapter = new TabsActivity.TabsAdapter(getSupportFragmentManager());

        AdHelper.setupAds(this);
        AdHelper.loadAds(this);

        // MediaPlayer.create loads and prepares a raw resource, or returns null if it fails.
        omPlayer = MediaPlayer.create(this, R.raw.omchant);
        bellPlayer = MediaPlayer.create(this, R.raw.bell);
        sankhPlayer = MediaPlayer.create(this, R.raw.sankh);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        ViewPager mViewPager = findViewById(R.id.mViewPager);
        TabLayout mTabLayout = findViewById(R.id.tabs);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The up arrow calls onBackPressed, so it also stops and resets the main player.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);

        // This first player is released at once and replaced by one created from the shanidevaarti
        // resource. Every listener and the update loop use that replacement.
        player = new MediaPlayer();
        timeFormatter = new TimeUtils();
        player.release();
        player = MediaPlayer.create(this, R.raw.shanidevaarti);

        // The update loop starts before play is pressed, so the labels and the bar follow the
        // player from the beginning.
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
        // At the natural end, the button shows ic_pause and the bar returns to 0. With repeat on,
        // looping is switched on and playback restarts, so the button shows ic_ply again.
        player.setOnCompletionListener(m -> {
            playButton.setImageResource(R.drawable.ic_pause);
            seekBar.setProgress(0);

            if (repeating) {
                player.setLooping(true);
                player.start();
                playButton.setImageResource(R.drawable.ic_ply);
            }
        });

        // Toggles on isPlaying. Each start posts progressUpdater again.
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

        // Clamps at the end. At 118000 ms of a 120000 ms track, 118000+5000=123000 is past the
        // length, so it seeks to 120000.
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

        // Clamps at the start. At 3000 ms, 3000-5000 is negative, so it seeks to 0.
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

        // Turning repeat on only sets the flag, and looping is enabled later in the completion
        // lambda. Turning it off also clears looping in case it was already set.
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
        // Null checks are needed because MediaPlayer.create returns null when it fails.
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

        // Each item starts its effect player over the main track and returns true to mark the
        // click handled. Other ids go to the superclass.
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
     * The first refresh happens 100 ms after this call, and each run reposts itself.
     */
    public final void startProgressUpdates() {
        handler.postDelayed(progressUpdater, 100);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    /**
     * The loop is stopped while the user drags, so setProgress does not pull the thumb away from
     * the finger.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        handler.removeCallbacks(progressUpdater);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The loop is removed again before restarting, in case one was posted during the drag, for
        // example by the play button.
        handler.removeCallbacks(progressUpdater);
        int totalDuration = player.getDuration();
        // The released 0..100 progress is turned into a millisecond position by TimeUtils, and the
        // player seeks there.
        int currentPosition = timeFormatter.progressToPosition(seekBar.getProgress(), totalDuration);

        player.seekTo(currentPosition);
        startProgressUpdates();
    }

    /**
     * Left empty: the player's completion listener is the lambda set in onCreate, and this object
     * is never registered as one.
     */
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Enables the play button once the player reports that it is prepared.
        playButton.setEnabled(true);
    }
}
