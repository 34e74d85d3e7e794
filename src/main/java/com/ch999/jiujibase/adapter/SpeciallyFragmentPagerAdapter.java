package com.ch999.jiujibase.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * The pager adapter of the tabbed screens: only the page shown is resumed.
 */
public abstract class SpeciallyFragmentPagerAdapter extends FragmentPagerAdapter {
    public SpeciallyFragmentPagerAdapter(@NonNull FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }
}
