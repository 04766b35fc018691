package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import b.n.d.m;

import c.b.a.b_2;

import com.miridor.shreeshanidev.R;

public class ShanidevFragment extends m {

    @Override
    public View T(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_main, viewGroup, false);
        ImageView shanidevImage = (ImageView) view.findViewById(R.id.shanidevImage);
        // All five image views are set up before the choice below, whichever one ends up visible.
        b_2.f(this).j(R.drawable.shanidev0).s(shanidevImage);
        ImageView shanidev1 = (ImageView) view.findViewById(R.id.shanidev1);
        b_2.f(this).j(R.drawable.shanidev1).s(shanidev1);
        ImageView shanidev2 = (ImageView) view.findViewById(R.id.shanidev2);
        b_2.f(this).j(R.drawable.shanidev2).s(shanidev2);
        ImageView shanidev3 = (ImageView) view.findViewById(R.id.shanidev3);
        b_2.f(this).j(R.drawable.shanidev3).s(shanidev3);
        ImageView shanidev4 = (ImageView) view.findViewById(R.id.shanidev4);
        b_2.f(this).j(R.drawable.shanidev4).s(shanidev4);
        // Shows the chosen picture; anything else falls back to the first one
        int DRAWABLE = q.getInt("DRAWABLE", 0);
        // Values 2 to 5 pick shanidev1 to shanidev4, one below the stored number; 0, 1 and any
        // other value reach shanidevImage.
        if (DRAWABLE == 2) {
            shanidev1.setVisibility(View.VISIBLE);
            return view;
        } else if (DRAWABLE == 3) {
            shanidev2.setVisibility(View.VISIBLE);
            return view;
        } else if (DRAWABLE == 4) {
            shanidev3.setVisibility(View.VISIBLE);
            return view;
        } else if (DRAWABLE == 5) {
            shanidev4.setVisibility(View.VISIBLE);
            return view;
        }
        shanidevImage.setVisibility(View.VISIBLE);
        return view;
    }
}
