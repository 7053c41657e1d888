/*
 * Shows one Bluetooth device across two tabs, device info and device settings. setUpView reads the
 * launch intent's extras and loads a DevRtu through LM_ProtocolUtils using the file name. It
 * stores that DevRtu on the shared instance and starts notification on the device before building
 * the two fragments. Four parallel lists hold fragments, tags, titles and icons by index.
 * initTablayout creates the adapter that initViewPager then uses, so the two must run in that
 * order. onDestroy disconnects every device and destroys the BleManager singleton.
 */
package com.calmeto.local.ui;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.calmeto.base.databean.BtParseInfo;
import com.calmeto.dev.rtu.DevRtu;
import com.calmeto.local.R;
import com.calmeto.local.adapter.MainPagerAdapter;
import com.calmeto.local.base.BaseActivity;
import com.calmeto.local.bean.ImportantParameterBean;
import com.calmeto.local.databinding.ActivityLocalMainBinding;
import com.calmeto.local.utils.LM_ProtocolUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class BleMainActivity extends BaseActivity<ActivityLocalMainBinding> {

    private String fileName;
    private MainPagerAdapter mFragmentPagerAdapter;
    private List<Fragment> mFragments;
    private ArrayList<String> mFragmentTags;
    private ArrayList<String> mTabTv;
    private ArrayList<Drawable> mTabIv;
    private List<ImportantParameterBean.DtuBean> mSettingData = new ArrayList<>();

    private BleDevice bleDevice;
    private ArrayList<BtParseInfo> bleList;
    private boolean isLogin;

    /**
     * init the binding.
     *
     * @return the inflated binding
     */
    @Override
    public ActivityLocalMainBinding setLayout() {
        return ActivityLocalMainBinding.inflate(getLayoutInflater());
    }

    /**
     * init the view.
     */
    @Override
    public void setUpView() {
        // Absent extras yield null for strings and objects, false for isLogin and 0 for mDevCode;
        // all of these are passed on unchecked.
        fileName = getIntent().getStringExtra("fileName");
        bleDevice = getIntent().getParcelableExtra("bleDevice");
        bleList = getIntent().getParcelableArrayListExtra("bleList");
        isLogin = getIntent().getBooleanExtra("isLogin", false);
        int mDevCode = getIntent().getIntExtra("mDevCode", 0);
        String pnCode = getIntent().getStringExtra("pnCode");
        // The DevRtu is stored on the shared LM_ProtocolUtils instance before startNotify runs and
        // before either fragment is created.
        DevRtu devRtu = LM_ProtocolUtils.getInstance().getDTUData(this, fileName);
        LM_ProtocolUtils.getInstance().setDevRtu(devRtu);
        LM_ProtocolUtils.getInstance().startNotify(this, bleDevice, "9600");


        // Index 0 is the info page and index 1 the settings page; mFragmentTags, mTabTv and mTabIv
        // must use the same order. initViewPager reads mTabIv.get(i) for every index of mTabTv, so
        // mTabIv may not be shorter.
        mFragments = new ArrayList<>();
        mFragments.add(BleDeviceInfoFragment.newInstance(bleDevice, fileName, isLogin, mDevCode, bleList, pnCode));
        mFragments.add(BleDeviceSettingFragment.newInstance(bleDevice, pnCode));

        mFragmentTags = new ArrayList<>();
        mFragmentTags.add("DeviceInfoFragment");
        mFragmentTags.add("DeviceSettingFragment");

        mTabTv = new ArrayList<>();
        mTabTv.add(getString(R.string.device_info));
        mTabTv.add(getString(R.string.devices_setting));

        mTabIv = new ArrayList<>();
        mTabIv.add(getResources().getDrawable(R.drawable.tab_device_info));
        mTabIv.add(getResources().getDrawable(R.drawable.tab_device_set));

        //初始化TabLayout
        initTablayout();
        initViewPager();
        // Selects the info tab; getTabAt(0) is non-null here only because setupWithViewPager
        // already created a tab for each of the adapter's two pages.
        binding.tabLayout.getTabAt(0).select();
    }

    /**
     * init event
     */
    @Override
    public void initEvent() {

    }

    /**
     * init data.
     */
    @Override
    public void setUpData() {

    }

    private void initTablayout() {

        // The adapter receives the fragments and titles; tags are supplied later through
        // updateFragments in initViewPager.
        mFragmentPagerAdapter = new MainPagerAdapter(getSupportFragmentManager(),
                mFragments, mTabTv);
        binding.viewPager.setAdapter(mFragmentPagerAdapter);
        binding.viewPager.setCanSlide(false);

        // setupWithViewPager creates one tab per adapter page and registers its own selection
        // listener; passing true makes the tabs rebuild when the adapter's data changes.
        binding.tabLayout.setupWithViewPager(binding.viewPager, true);
        // Removes the listener added by setupWithViewPager before adding the replacement below, so
        // a tab selection is handled once, not twice.
        binding.tabLayout.clearOnTabSelectedListeners();
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(binding.viewPager) {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The superclass implementation switches the pager to the selected tab's position;
                // unselect and reselect are deliberately left empty.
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
        // Sets the limit to the fragment count, 2 here, so both pages stay alive instead of being
        // destroyed when off screen.
        binding.viewPager.setOffscreenPageLimit(mFragments.size());

        // Tabs scroll only with more than five pages; with the two pages built in setUpView the
        // mode is MODE_FIXED.
        if (mFragments.size() > 5) {
            binding.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            binding.tabLayout.setTabMode(TabLayout.MODE_FIXED);
        }
        // Custom views are set after updateFragments, so they apply to the tabs that exist once
        // the adapter has been refreshed.
        for (int i = 0; i < mTabTv.size(); i++) {
            String tv = mTabTv.get(i);
            Drawable tabIv = mTabIv.get(i);
            TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(getTabView(tv, tabIv));
            }
        }
        // 去掉默认长按提示
        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = binding.tabLayout.getTabAt(i);
            if (tabAt != null) {
                tabAt.view.setLongClickable(false);
                // setTooltipText exists only from API 26, hence the version check; older versions
                // rely on setLongClickable(false) alone.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    tabAt.view.setTooltipText(null);
                }
            }
        }
    }

    private View getTabView(String tv, Drawable tabIv) {
        // Inflated with a null root and the application context, so the root's layout parameters
        // from item_tab_layout are not applied against any parent.
        View v = LayoutInflater.from(getApplicationContext()).
                inflate(R.layout.item_tab_layout, null);

        // 文字
        if (!TextUtils.isEmpty(tv)) {
            // Text is set only for a non-empty title, so an empty one leaves the layout's default
            // text in place.
            TextView textView = v.findViewById(R.id.textview);
            // Uses dip, so the 13 scales with screen density but not with the user's font size
            // setting.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            textView.setText(tv);
        }
        // 图片
        if (tabIv != null) {
            ImageView iv = v.findViewById(R.id.tab_iv);
            iv.setImageDrawable(tabIv);
        }
        return v;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // All devices are disconnected before the manager is destroyed, so open connections are
        // closed while the manager still exists.
        BleManager.getInstance().disconnectAllDevice();
        BleManager.getInstance().destroy();
    }
}
