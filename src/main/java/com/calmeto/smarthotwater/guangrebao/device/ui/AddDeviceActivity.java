/*
 * Hosts the two ways of adding a device as ViewPager2 pages, scan first and Bluetooth second, with
 * two tab labels kept in step with the pager. Tapping a label moves the pager, and each page
 * change, by tap or swipe, calls showTab to move the highlight. The extras projectId, itemType and
 * addDevice are read once and handed to the page fragments.
 */
package com.calmeto.smarthotwater.guangrebao.device.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.calmeto.smarthotwater.databinding.ActivityAddDeviceBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Add a device: a scan tab and a Bluetooth tab in a ViewPager2, for the project given as extra
 * "projectId" (none: the user picks one). mContext stays set after the
 * screen closes, because the "added" screen finishes it a second later.
 */
public class AddDeviceActivity extends AppCompatActivity {
    public static Activity mContext;
    private ActivityAddDeviceBinding binding;
    /**
     * createFragment returns these same instances, so index 0 must stay the scan page and 1 the
     * Bluetooth page to match showTab and the label taps.
     */
    private final List<Fragment> pages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        String projectId = getIntent().getStringExtra("projectId");
        // When the extras are absent, itemType is 0, addDevice is false and projectId is null.
        int itemType = getIntent().getIntExtra("itemType", 0);
        boolean addDevice = getIntent().getBooleanExtra("addDevice", false);
        pages.add(ScanAddDeviceFragment.newInstance(projectId, itemType, addDevice));
        pages.add(BleAddDeviceFragment.newInstance(projectId, addDevice));
        binding = ActivityAddDeviceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.ivArrowsLeft.setOnClickListener(v -> finish());
        binding.viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return pages.get(position);
            }

            @Override
            public int getItemCount() {
                return pages.size();
            }
        });
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                showTab(position);
            }
        });
        binding.tvScanAdd.setOnClickListener(v -> binding.viewPager.setCurrentItem(0));
        binding.tvBleAdd.setOnClickListener(v -> binding.viewPager.setCurrentItem(1));
        // Sets the scan highlight straight away rather than waiting for a page callback.
        showTab(0);
    }

    private void showTab(int position) {
        binding.tvBgScan.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
        binding.tvBgBle.setVisibility(position == 1 ? View.VISIBLE : View.INVISIBLE);
    }
}
