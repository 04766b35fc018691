/*
 * Shows 26 bundled wallpaper images in a vertically scrolling two-column grid, under a toolbar
 * whose navigation button goes back. onCreate inflates the layout and wires the toolbar. It then
 * starts ads through AdHelper and the Mobile Ads SDK. Finally it builds a fixed list of ImageItem
 * title and drawable pairs and hands it to CartAdapter for display. The list is rebuilt on every
 * creation, and the activity keeps no fields.
 */
package com.miridor.shreeshanidev.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import app.adapter.CartAdapter;
import app.adapter.ImageItem;

import app.ads.AdHelper;

import com.miridor.shreeshanidev.R;

import java.util.ArrayList;

public class WallPaperActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wall_paper);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // This depends on setSupportActionBar having run on the line above; the action bar it
        // returns is the toolbar installed there.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The navigation arrow runs the same back handling as the system back button, so it
        // returns to whatever opened this screen instead of to a declared parent activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // AdHelper's setup runs before its load. The completion listener below has an empty body,
        // so nothing in this method waits for SDK initialization to finish.
        AdHelper.setupAds(this);
        AdHelper.loadAds(this);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        RecyclerView lvImages = (RecyclerView) findViewById(R.id.lvImages);
        // The item list never changes after the adapter is attached, so a fixed size holds and
        // RecyclerView can skip resizing itself when items are bound.
        lvImages.setHasFixedSize(true);
        // Two-column grid of wallpapers
        LinearLayoutManager lvMngr = new GridLayoutManager(WallPaperActivity.this, 2);
        // GridLayoutManager extends LinearLayoutManager, which allows this declared type. With
        // vertical orientation the 2 is the column count, so the 26 items fill 13 rows left to
        // right.
        lvMngr.setOrientation(LinearLayoutManager.VERTICAL);
        lvImages.setLayoutManager(lvMngr);

        ArrayList<ImageItem> alImageItems = new ArrayList<ImageItem>();
        // List order sets grid order. For example, shreeshanidev1 lands top-left, shreeshanidev2
        // top-right, and shreeshanidev3 starts the second row.
        alImageItems.add(new ImageItem("Title 4", R.drawable.shreeshanidev1));
        alImageItems.add(new ImageItem("Title 5", R.drawable.shreeshanidev2));
        alImageItems.add(new ImageItem("Title 7", R.drawable.shreeshanidev3));
        alImageItems.add(new ImageItem("Title 9", R.drawable.shreeshanidev4));
        alImageItems.add(new ImageItem("Title 1", R.drawable.shreeshanidev5));
        alImageItems.add(new ImageItem("Title 2", R.drawable.shreeshanidev6));
        alImageItems.add(new ImageItem("Title 3", R.drawable.shreeshanidev7));
        alImageItems.add(new ImageItem("Title 4", R.drawable.shreeshanidev8));
        alImageItems.add(new ImageItem("Title 5", R.drawable.shreeshanidev9));
        alImageItems.add(new ImageItem("Title 6", R.drawable.shreeshanidev10));
        alImageItems.add(new ImageItem("Title 7", R.drawable.shreeshanidev11));
        alImageItems.add(new ImageItem("Title 9", R.drawable.shreeshanidev12));
        alImageItems.add(new ImageItem("Title 1", R.drawable.shreeshanidev13));
        alImageItems.add(new ImageItem("Title 2", R.drawable.shreeshanidev14));
        alImageItems.add(new ImageItem("Title 3", R.drawable.shreeshanidev15));
        alImageItems.add(new ImageItem("Title 4", R.drawable.shreeshanidev16));
        alImageItems.add(new ImageItem("Title 5", R.drawable.shreeshanidev17));
        alImageItems.add(new ImageItem("Title 6", R.drawable.shreeshanidev18));
        alImageItems.add(new ImageItem("Title 7", R.drawable.shreeshanidev19));
        alImageItems.add(new ImageItem("Title 6", R.drawable.shreeshanidev20));
        alImageItems.add(new ImageItem("Title 9", R.drawable.shreeshanidev21));
        alImageItems.add(new ImageItem("Title 4", R.drawable.shreeshanidev22));
        alImageItems.add(new ImageItem("Title 5", R.drawable.shreeshanidev23));
        alImageItems.add(new ImageItem("Title 6", R.drawable.shreeshanidev24));
        alImageItems.add(new ImageItem("Title 7", R.drawable.shreeshanidev25));
        alImageItems.add(new ImageItem("Title 9", R.drawable.shreeshanidev26));

        // The adapter receives the activity as its context together with the list, and attaching
        // it at the next line triggers the first layout pass.
        CartAdapter lvAdapter = new CartAdapter(WallPaperActivity.this, alImageItems);
        lvImages.setAdapter(lvAdapter);
    }

}
