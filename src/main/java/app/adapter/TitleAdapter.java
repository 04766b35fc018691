/*
 * Adapts two parallel string arrays for a list: ArrayAdapter counts rows from titles, and getView
 * fills activity_listview's two labels with titles[position] and subtitles[position].
 */
package app.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.miridor.shreeshanidev.R;

public class TitleAdapter extends ArrayAdapter<String> {

    public final Activity activity;
    public final String[] subtitles;
    public final String[] titles;

    /**
     * subtitles must be at least as long as titles, or getView throws
     * ArrayIndexOutOfBoundsException for the extra rows.
     */
    public TitleAdapter(Activity activity, String[] titles, String[] subtitles) {
        super(activity, R.layout.activity_listview, titles);
        this.activity = activity;
        this.titles = titles;
        this.subtitles = subtitles;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Inflates a fresh row on every call; the recycled view argument goes unused.
        View rowview = this.activity.getLayoutInflater().inflate(R.layout.activity_listview, null, true);
        ImageView background = (ImageView) rowview.findViewById(R.id.bg1);
        ((TextView) rowview.findViewById(R.id.label)).setText(this.titles[position]);
        ((TextView) rowview.findViewById(R.id.label2)).setText(this.subtitles[position]);
        return rowview;
    }
}
