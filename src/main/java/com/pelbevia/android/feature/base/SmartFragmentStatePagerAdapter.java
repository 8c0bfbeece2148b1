/*
 * Records each fragment the pager creates or restores in a SparseArray keyed by position, and
 * drops it when the pager destroys that page. getRegisteredFragment therefore returns only pages
 * that currently exist, and null for any other position. Subclasses still supply pages through
 * getItem and getCount.
 */
package com.pelbevia.android.feature.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

/**
 * Keeps the fragments the pager has instantiated, so the page at a position can be looked up.
 */
public abstract class SmartFragmentStatePagerAdapter<T extends Fragment> extends FragmentStatePagerAdapter {

    private final SparseArray<T> registeredFragments = new SparseArray<>();

    public SmartFragmentStatePagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass may hand back a fragment restored from saved state instead of calling
        // getItem; recording it here covers both cases.
        T fragment = (T) super.instantiateItem(container, position);
        registeredFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The entry is removed before the superclass destroys the page, so a lookup never returns
        // a fragment that is being torn down.
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    public T getRegisteredFragment(int position) {
        return registeredFragments.get(position);
    }
}
