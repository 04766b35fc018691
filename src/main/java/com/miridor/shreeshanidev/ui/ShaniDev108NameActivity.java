package com.miridor.shreeshanidev.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import b.b.k.k;
import b.y.u;

import c.e.a.g;

import com.miridor.shreeshanidev.R;

public class ShaniDev108NameActivity extends k {

    public Toolbar toolbar;
    public TextView nameView;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shanidev108names);

        g.d(this);
        g.e(this);

        u.F(this, new c.c.b.b.a.v.c_2() {
            @Override
            public void a(c.c.b.b.a.v.b_2 initializationStatus) {}
        });

        toolbar = findViewById(R.id.toolbar);
        nameView = findViewById(R.id.textView108name);
        // getText keeps any styling spans of the string resource, which a plain string would drop.
        nameView.setText(getText(R.string.shanidev108Names));

        x(toolbar);
        u().m(true);

        // The toolbar's up arrow takes the same path as the system back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }
}
