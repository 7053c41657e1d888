/*
 * ViewPager adapter over a caller-supplied fragment list, with tab titles from a separate list.
 * updateFragments swaps the list. It first removes from the FragmentManager any fragment
 * registered under the given tags, then installs the new list and notifies the pager.
 * instantiateItem records the tag under which FragmentPagerAdapter stores each page, and
 * getFragmentTags exposes that list so it can be passed back to updateFragments.
 */
package com.calmeto.remotecontrol.ui;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

public class MainFragmentPagerAdapter extends FragmentPagerAdapter {

    private FragmentManager mFragmentManager;

    private List<Fragment> fragments;

    private ArrayList<String> tags = new ArrayList<>();
    private List<String> titles;

    public MainFragmentPagerAdapter(@NonNull FragmentManager fm) {
        // Only the visible page's fragment is resumed; the other pages stop at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mFragmentManager = fm;
    }

    /**
     * The lists are kept as given, so later changes the caller makes to them show up here.
     */
    public MainFragmentPagerAdapter(@NonNull FragmentManager fm, List<Fragment> mFragments, List<String> mTabTv) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mFragmentManager = fm;
        fragments = mFragments;
        titles = mTabTv;

    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    public void updateFragments(List<Fragment> fragments, ArrayList<String> tags) {
        updateFragments(fragments, null, tags);
    }

    public void updateFragments(List<Fragment> fragments, List<String> title, ArrayList<String> tags) {
        // Null or empty tags skip the removal. executePendingTransactions applies the removals at
        // once, before notifyDataSetChanged makes the pager look up fragments by tag again. The
        // caller's tags list is cleared afterwards.
        if (isListNotEmpty(tags)) {
            FragmentTransaction ft = mFragmentManager.beginTransaction();
            for (int i = 0; i < tags.size(); i++) {
                Fragment fragment = mFragmentManager.findFragmentByTag(tags.get(i));
                if (fragment != null) {
                    ft.remove(fragment);
                }
            }
            ft.commitAllowingStateLoss();
            mFragmentManager.executePendingTransactions();
            tags.clear();
        }
        // A null or empty title keeps the current titles, which is why the two-argument overload
        // keeps the constructor's titles.
        if (isListNotEmpty(title)) {
            this.titles = title;
        }
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Matches FragmentPagerAdapter's own naming, with getItemId defaulting to the position.
        // For example, container id 5 and position 1 give "android:switcher:5:1". Tags accumulate
        // on every call, including duplicates.
        String tag = makeFragmentName(container.getId(), getItemId(position));
        tags.add(tag);
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // Showing the fragment in its own transaction makes a page that was hidden earlier visible
        // again.
        mFragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
        return fragment;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    public ArrayList<String> getFragmentTags() {
        return tags;
    }

    private static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }

    public static <T> boolean isListNotEmpty(List<T> list) {
        return list != null && !list.isEmpty();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // 避免 fragment.adapter.notifyDataSetChanged(); 时 ViewPage不更新
        // 使用此方法让 Adapter 认为 所有内容都需要更新
        return POSITION_NONE;
    }
}
