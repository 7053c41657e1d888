/*
 * Shows a tabbed screen: a TabLayout over a ViewPager whose three pages are DeviceInfoFragment,
 * DeviceSettingFragment and GrbMineFragment. initData builds four lists that must line up by index
 * (fragments, tags, tab titles, tab icons). It then calls initTablayout, which creates the adapter
 * and links the tabs to the pager, and initViewPager, which passes the fragments to the adapter
 * and gives each tab a custom icon-and-text view. Two back presses within two seconds finish every
 * activity, and onDestroy clears the shared DevinfoData item.
 */
package com.calmeto.remotecontrol.ui;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.calmeto.base.ui.BaseActivity;
import com.calmeto.base.view.EGViewPager;
import com.calmeto.base.widget.CommonToast;
import com.calmeto.remotecontrol.Bean.IndexListenter;
import com.calmeto.remotecontrol.manager.DevinfoData;
import com.calmeto.smarthotwater.R;
import com.calmeto.smarthotwater.guangrebao.mine.GrbMineFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements IndexListenter {


    /**
     * tablayout resolves through smarthotwater R and viewPager through ble R;
     * MainActivity_ViewBinding looks them up with the same ids.
     */
    @BindView(R.id.tablayout)
    TabLayout mTableLayout;
    @BindView(com.calmeto.ble.R.id.viewPager)
    EGViewPager mViewPager;
    private ArrayList<String> mTabTv;
    private ArrayList<Drawable> mTabIv;
    private ArrayList<String> mFragmentTags;
    private MainFragmentPagerAdapter mFragmentPagerAdapter;
    private List<Fragment> mFragments;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_main;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
    }

    @Override
    public void initData() {
        // Index i in each of the four lists describes the same tab. A new page must be added to
        // all four, because initViewPager reads mTabIv using mTabTv's indices.
        mFragments = new ArrayList<>();
        mFragments.add(new DeviceInfoFragment());
        mFragments.add(new DeviceSettingFragment());
        mFragments.add(new GrbMineFragment());
        mFragmentTags = new ArrayList<>();
        mFragmentTags.add("DeviceInfoFragment");
        mFragmentTags.add("DeviceSettingFragment");
        mFragmentTags.add("MeFragment");
        mTabTv = new ArrayList<>();
        mTabTv.add(getString(com.calmeto.ble.R.string.device_info));
        mTabTv.add(getString(com.calmeto.ble.R.string.devices_setting));
        mTabTv.add(getString(com.calmeto.ble.R.string.tab_me));
        mTabIv = new ArrayList<>();
        mTabIv.add(getResources().getDrawable(com.calmeto.ble.R.drawable.tab_device_info));
        mTabIv.add(getResources().getDrawable(com.calmeto.ble.R.drawable.tab_device_set));
        mTabIv.add(getResources().getDrawable(R.drawable.tab_me));
        // initTablayout must run first, because it creates mFragmentPagerAdapter, which
        // initViewPager uses.
        initTablayout();
        initViewPager();
        // getTabAt(0) assumes at least one page exists; with an empty fragment list it returns
        // null.
        mTableLayout.getTabAt(0).select();
    }

    @Override
    public void initListener() {
    }

    public void initBottomNavigation() {
    }

    private void initTablayout() {
        mFragmentPagerAdapter = new MainFragmentPagerAdapter(getSupportFragmentManager(), mFragments, mTabTv);
        mViewPager.setAdapter(mFragmentPagerAdapter);
        mViewPager.setCanSlide(false);
        // setupWithViewPager creates one tab per adapter page from getPageTitle and installs its
        // own tab listener. clearOnTabSelectedListeners removes that listener, so only the one
        // added below stays.
        mTableLayout.setupWithViewPager(mViewPager, true);
        mTableLayout.clearOnTabSelectedListeners();
        mTableLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager) {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                super.onTabSelected(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void initViewPager() {
        mFragmentPagerAdapter.updateFragments(mFragments, mFragmentTags);
        // With three pages, a limit of 3 keeps every page's fragment once it is created, instead
        // of destroying pages that go off screen.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        // Only more than five pages make the tabs scroll; the three pages here give fixed tabs.
        if (mFragments.size() > 5) {
            mTableLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            mTableLayout.setTabMode(TabLayout.MODE_FIXED);
        }
        for (int i = 0; i < mTabTv.size(); i++) {
            String title = mTabTv.get(i);
            Drawable drawable = mTabIv.get(i);
            // getTabAt returns null for an index past the tab count, for example if mTabTv had
            // more entries than the adapter had pages.
            TabLayout.Tab tabAt = mTableLayout.getTabAt(i);
            if (tabAt != null) {
                tabAt.setCustomView(getTabView(title, drawable));
            }
        }

        // Disable long-press tooltips on the tabs
        for (int i = 0; i < mTableLayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = mTableLayout.getTabAt(i);
            if (tabAt != null) {
                tabAt.view.setLongClickable(false);
                // setTooltipText exists only from API 26, so older devices rely on
                // setLongClickable(false) alone.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    tabAt.view.setTooltipText(null);
                }
            }
        }
    }

    private View getTabView(String currentTitle, Drawable drawable) {
        // The layout is inflated with a null parent, so its root's layout_ attributes are not
        // applied.
        View view = LayoutInflater.from(getApplicationContext()).inflate(com.calmeto.ble.R.layout.item_tab_layout, null);
        // An empty title or a null drawable leaves that part of the layout as inflated. Any title
        // that is set is forced to 13sp.
        if (!TextUtils.isEmpty(currentTitle)) {
            TextView textView = view.findViewById(com.calmeto.ble.R.id.textview);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            textView.setText(currentTitle);
        }
        if (drawable != null) {
            ImageView tabIv = view.findViewById(com.calmeto.ble.R.id.tab_iv);
            tabIv.setImageDrawable(drawable);
        }
        return view;
    }

    /**
     * Time of the last back press that showed the toast. It starts at 0, so the first press always
     * shows the toast.
     */
    private long firstTimeClick;

    @Override
    public void onBackPressed() {
        long time = System.currentTimeMillis();
        // Example: a press at 10000 ms shows the toast and records 10000. A press at 11500 is 1500
        // ms later, so all activities finish. A press at 12500 instead is 2500 ms later, so it
        // only shows the toast again.
        if (time - firstTimeClick > 2000) {
            firstTimeClick = time;
            CommonToast.longToast(this, getString(com.calmeto.ble.R.string.is_china_11));
        } else {
            ActivityUtils.finishAllActivities(true);
        }
    }

    @Override
    public void changeIndex() {
        // IndexListenter callback that returns the pager to the first page.
        mTableLayout.getTabAt(0).select();
    }

    @Override
    protected void onDestroy() {
        // The shared DevinfoData item is cleared before the base class tears down the activity.
        DevinfoData.getInstance().setItemData(null);
        super.onDestroy();
    }
}
