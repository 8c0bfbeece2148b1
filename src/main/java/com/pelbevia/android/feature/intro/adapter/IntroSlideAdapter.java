/*
 * Feeds the intro pager by creating a fresh IntroSlideFragment for each page position. The page
 * count is the slide fragment's layout table length, which keeps the positions and the slides in
 * step.
 */
package com.pelbevia.android.feature.intro.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pelbevia.android.feature.intro.IntroSlideFragment;

/**
 * Adapter for Intro slides
 */
public class IntroSlideAdapter extends FragmentPagerAdapter {

    public IntroSlideAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return IntroSlideFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return IntroSlideFragment.getSlidesCount();
    }

}
