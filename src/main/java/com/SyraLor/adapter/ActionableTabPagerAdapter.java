/*
 * Supplies the Actionable screen's two pages, Act Now at position 0 and Act Later at any other
 * position, and keeps a reference to each fragment it creates so the screen can reach them through
 * the getters.
 */
package com.SyraLor.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.SyraLor.fragment.FragmentActLater;
import com.SyraLor.fragment.FragmentActNow;

/**
 * The Actionable screen's two tabs, Act Now and Act Later; it keeps the fragments it makes.
 */
public class ActionableTabPagerAdapter extends FragmentPagerAdapter {
    /**
     * Null until getItem creates the page. FragmentPagerAdapter calls getItem only when the
     * fragment manager holds no fragment for that position, so after a restore these can stay
     * null.
     */
    private FragmentActNow fragmentActNow;
    private FragmentActLater fragmentActLater;

    public ActionableTabPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            fragmentActNow = FragmentActNow.newInstance();
            return fragmentActNow;
        }
        fragmentActLater = FragmentActLater.newInstance();
        return fragmentActLater;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position == 0 ? "Act Now" : "Act Later";
    }

    public FragmentActNow getFragmentActNow() {
        return fragmentActNow;
    }

    public FragmentActLater getFragmentActLater() {
        return fragmentActLater;
    }
}
