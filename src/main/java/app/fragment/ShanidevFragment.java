/*
 * Displays one of five bundled drawables: onCreateView loads all five into their ImageViews with
 * Glide, then reads the "DRAWABLE" argument and sets one of those views VISIBLE.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import com.miridor.shreeshanidev.R;

public class ShanidevFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_main, viewGroup, false);
        ImageView shanidevImage = (ImageView) view.findViewById(R.id.shanidevImage);
        // Glide.with(this) ties each load to this fragment's lifecycle, so requests stop when the
        // fragment is destroyed.
        Glide.with(this).load(R.drawable.shanidev0).into(shanidevImage);
        ImageView shanidev1 = (ImageView) view.findViewById(R.id.shanidev1);
        Glide.with(this).load(R.drawable.shanidev1).into(shanidev1);
        ImageView shanidev2 = (ImageView) view.findViewById(R.id.shanidev2);
        Glide.with(this).load(R.drawable.shanidev2).into(shanidev2);
        ImageView shanidev3 = (ImageView) view.findViewById(R.id.shanidev3);
        Glide.with(this).load(R.drawable.shanidev3).into(shanidev3);
        ImageView shanidev4 = (ImageView) view.findViewById(R.id.shanidev4);
        Glide.with(this).load(R.drawable.shanidev4).into(shanidev4);
        // Shows the chosen picture; anything else falls back to the first one
        int DRAWABLE = getArguments().getInt("DRAWABLE", 0);
        // Values map one step down: 2 shows shanidev1, 3 shanidev2, 4 shanidev3, 5 shanidev4; for
        // example DRAWABLE 3 makes shanidev2 visible and returns early. getArguments() must not be
        // null.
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
        // Reached for 0, 1, a missing key (default 0) or any value outside 2 to 5.
        shanidevImage.setVisibility(View.VISIBLE);
        return view;
    }
}
