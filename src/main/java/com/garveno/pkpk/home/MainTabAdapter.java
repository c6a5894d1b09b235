package com.garveno.pkpk.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.ac;
import android.view.ViewGroup;

import com.garveno.sjxyx.app.base.BaseFragment;

import java.util.List;

/**
 * Tab pages backed by a fixed fragment list. Pages are never destroyed.
 */
public class MainTabAdapter extends ac {

    private List<BaseFragment> items;

    public MainTabAdapter(android.support.v4.app.p fm, List<BaseFragment> items) {
        // The list is used by reference, and it must not be null.
        super(fm.f());
        this.items = items;
    }

    @Override
    public Fragment a(int position) {
        return getItemAt(position);
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        // pages are kept, nothing is destroyed here
    }

    @Override
    public int b() {
        return items.size();
    }

    @Override
    public void b(ViewGroup container, int position, Object object) {
        // The superclass step runs first. A fragment is then loaded only when it both needs a load
        // and has skipLoad set.
        super.b(container, position, object);
        BaseFragment fragment = (BaseFragment) object;
        if (fragment.needsLoad() && fragment.skipLoad) {
            fragment.loadData();
        }
    }

    @Override
    public CharSequence c(int position) {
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
