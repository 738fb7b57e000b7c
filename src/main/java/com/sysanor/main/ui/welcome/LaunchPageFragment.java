/*
 * Fragment for one guide page; newInstance stores the page number in the arguments, and
 * onCreateView chooses the layout from that number.
 */
package com.sysanor.main.ui.welcome;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sysanor.main.R;

public final class LaunchPageFragment extends Fragment {
    public static LaunchPageFragment newInstance(int num) {
        LaunchPageFragment f = new LaunchPageFragment();
        Bundle args = new Bundle();
        args.putInt("num", num);
        f.setArguments(args);
        return f;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = null;
        // Numbers 0 and 1 get the first two layouts; any other number, including out-of-range
        // ones, falls through to the third.
        int num = getArguments().getInt("num");
        switch (num) {
            case 0:
                // Inflated with a null parent, so layout params on the root of the layout file are
                // not applied.
                v = inflater.inflate(R.layout.fragment_first_launch1, null);
                break;
            case 1:
                v = inflater.inflate(R.layout.fragment_first_launch2, null);
                break;
            default:
                v = inflater.inflate(R.layout.fragment_first_launch3, null);
                break;
        }
        return v;
    }
}
