/*
 * Gives the player screens a two-tab pager: position 0 is a picture fragment and position 1 a text
 * fragment. Each fragment gets its value through its arguments Bundle, built in getItem from the
 * activity's public fields contentType and contentText. Subclasses must assign those fields before
 * the adapter first asks for a page, because a fragment keeps the value it was given when it was
 * made.
 */
package com.shanidev.app.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.fragment.MantraFragment;
import app.fragment.ShanidevFragment;

import com.miridor.shreeshanidev.R;

/**
 * Base of the player screens: one tab shows the picture that contentType picks, the other the
 * text in contentText. Both are read when the tabs are made, so screens set them first.
 */
public class TabsActivity extends AppCompatActivity {

    public int contentType;
    public String contentText;
    public TabsAdapter pagerAdapter;

    public class TabsAdapter extends FragmentPagerAdapter {

        public TabsAdapter(FragmentManager fragmentManager) {
            // With this behaviour only the page on screen reaches the resumed state; the other
            // tab's fragment stays started.
            super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            Bundle arguments = new Bundle();
            if (position == 0) {
                fragment = new ShanidevFragment();
                // The key "DRAWABLE" must match the one ShanidevFragment reads. Values 2 to 5
                // choose one of four pictures, and any other value, or no key at all, shows the
                // first.
                arguments.putInt("DRAWABLE", contentType);
            } else {
                fragment = new MantraFragment();
                // The key "MANTRA" must match the one MantraFragment reads. Without it, the
                // fragment keeps the text from its layout.
                arguments.putString("MANTRA", contentText);
            }
            fragment.setArguments(arguments);
            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The titles come from string resources, so the tab labels follow the device language.
            return getString(position == 0 ? R.string.tab_image : R.string.tab_text);
        }
    }
}
