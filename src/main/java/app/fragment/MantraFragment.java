/*
 * Shows one mantra: onCreateView inflates fragment_second and copies the "MANTRA" string from the
 * fragment arguments into its TextView.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.miridor.shreeshanidev.R;

public class MantraFragment extends Fragment {
    public TextView mantraText;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_second, viewGroup, false);
        this.mantraText = (TextView) view.findViewById(R.id.textView);
        // getArguments() is dereferenced directly, so the fragment must be created with an
        // arguments bundle; a missing "MANTRA" key leaves the layout's own text.
        String MANTRA = getArguments().getString("MANTRA");
        if (MANTRA != null) {
            this.mantraText.setText(MANTRA);
        }
        return view;
    }
}
