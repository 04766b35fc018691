/*
 * Lists six devotional titles, each shown in English and Hindi, and opens the matching reading or
 * audio screen when a row is tapped. The two title arrays go to TitleAdapter, which fills the list
 * inflated in onCreateView. The fragment then registers itself as the list's click listener.
 * onItemClick maps the tapped row position to an activity class and starts it. Because rows are
 * matched by position, the order of both arrays must stay the same as the order of the switch
 * cases.
 */
package com.miridor.shreeshanidev.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import app.adapter.TitleAdapter;

import com.miridor.shreeshanidev.R;
import com.miridor.shreeshanidev.ui.AmritwaniActivity;
import com.miridor.shreeshanidev.ui.ShaniDev108NameActivity;
import com.miridor.shreeshanidev.ui.ShaniDevAartiActivity;
import com.miridor.shreeshanidev.ui.ShreeShaniChalisaActivity;
import com.miridor.shreeshanidev.ui.ShreeShaniMantraActivity;
import com.miridor.shreeshanidev.ui.ShreeShaniMantraOmActivity;

public class HomeFragment extends Fragment implements AdapterView.OnItemClickListener {


    public ListView mantrasList;

    // Declare English Titles
    public String[] englishTitles = {

            " Shree Shanidev Aarti ",
            " Shree Shani Mantra",
            " Shree Shani Chalisa ",
            " Shree Shani Amritwani ",
            " Shree Shani Mantra - 108 ",
            " Shree Shani Dev's 108 Name",
    };

    // Declare Hindi Titles
    public String[] hindiTitles = {
            " श्री शनिदेव आरती ",
            " श्री शनि मंत्र ",
            " श्री शनि चालीसा ",
            " श्री शनि अमृतवाणी ",
            " श्री शनि मंत्र - १०८ ",
            " श्री शनि देव के 108 नाम "
    };


    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {


        View view = layoutInflater.inflate(R.layout.fragment_home, viewGroup, false);

        // Both arrays go to the adapter together, so entry i of each must name the same item;
        // adding a title means adding it to both arrays and adding a case below.
        TitleAdapter mAdapter = new TitleAdapter(getActivity(), englishTitles, hindiTitles);

        // Listview
        mantrasList = view.findViewById(R.id.mantras_list);
        // Setting the adapter to the listview
        mantrasList.setAdapter(mAdapter);

        // The fragment is the listener, so taps are routed to onItemClick below.
        mantrasList.setOnItemClickListener(this);
        return view;
    }


    // Click event for single list row
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        Intent intent = new Intent();
        // The position follows the array order, so row 2 (" Shree Shani Chalisa ") opens
        // ShreeShaniChalisaActivity.
        switch (i) {
            case 0:
                intent.setClass(getContext(), ShaniDevAartiActivity.class);
                break;
            case 1:
                intent.setClass(getContext(), ShreeShaniMantraActivity.class);
                break;
            case 2:
                intent.setClass(getContext(), ShreeShaniChalisaActivity.class);
                break;
            case 3:
                intent.setClass(getContext(), AmritwaniActivity.class);
                break;
            case 4:
                intent.setClass(getContext(), ShreeShaniMantraOmActivity.class);
                break;
            case 5:
                intent.setClass(getContext(), ShaniDev108NameActivity.class);
                break;
            default:
                // A position with no case returns before startActivity, so an Intent with no
                // target class is never launched.
                return;
        }
        startActivity(intent);

    }



}
