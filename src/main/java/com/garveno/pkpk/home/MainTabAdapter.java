package com.garveno.pkpk.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.garveno.sjxyx.app.base.BaseFragment;

import java.util.List;

/**
 * Tab pages backed by a fixed fragment list. Pages are never destroyed.
 */
public class MainTabAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> items;

    public MainTabAdapter(FragmentActivity fm, List<BaseFragment> items) {
        // The list is used by reference, and it must not be null.
        super(fm.getSupportFragmentManager());
        this.items = items;
    }

    @Override
    public Fragment getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // pages are kept, nothing is destroyed here
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The superclass step runs first. A fragment added with skipLoad set is then loaded once,
        // through loadSkipped(), as soon as its view exists (a page jumped to is made primary
        // before it is created; the next populate loads it).
        super.setPrimaryItem(container, position, object);
        BaseFragment fragment = (BaseFragment) object;
        if (fragment.skipLoad && fragment.getView() != null) {
            fragment.loadSkipped();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The tab title is taken from the fragment itself.
        return getItemAt(position).tabTitle;
    }

    /**
     * Throws for an index outside the list, like List.get.
     */
    public BaseFragment getItemAt(int position) {
        return items.get(position);
    }

}
