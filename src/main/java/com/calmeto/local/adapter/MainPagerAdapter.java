package com.calmeto.local.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.calmeto.remotecontrol.ui.MainFragmentPagerAdapter;

import java.util.List;

/** The main screen's tab pager, under the name the local-monitoring screen imports. */
public class MainPagerAdapter extends MainFragmentPagerAdapter {

    public MainPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm, fragments, titles);
    }
}
