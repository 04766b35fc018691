/*
 * Shows a fixed text screen. onCreate loads the layout, starts the ads, puts one string resource
 * into a TextView and installs a toolbar whose up arrow leads back.
 */
package com.miridor.shreeshanidev.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import app.ads.AdHelper;

import com.miridor.shreeshanidev.R;

public class ShaniDev108NameActivity extends AppCompatActivity {

    public Toolbar toolbar;
    public TextView nameView;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shanidev108names);

        // Ads are set up before they are loaded. MobileAds.initialize gets an empty listener, so
        // nothing here waits for it to finish.
        AdHelper.setupAds(this);
        AdHelper.loadAds(this);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        toolbar = findViewById(R.id.toolbar);
        nameView = findViewById(R.id.textView108name);
        // getText keeps any styling spans stored in the string resource, which getString would
        // drop.
        nameView.setText(getText(R.string.shanidev108Names));

        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar ran just before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The up arrow goes through the same back handling as the system back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }
}
