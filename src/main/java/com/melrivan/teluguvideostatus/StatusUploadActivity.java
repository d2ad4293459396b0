/*
 * Builds the post screen as a tab pager with a single videos tab, then requests storage read and
 * write permissions. onCreate reads the active_tab and path extras, hands the path to a
 * StatusUploadFragment wrapped in a TabsBean, and wires a TabAdapter to the view pager and the tab
 * strip. The permission helper returned by withPermissions is stored in a field before
 * askPermission uses it.
 */
package com.melrivan.teluguvideostatus;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;

import com.melrivan.teluguvideostatus.adapters.TabAdapter;
import com.melrivan.teluguvideostatus.bean.TabsBean;
import com.melrivan.teluguvideostatus.databinding.ActivityStatusUploadBinding;
import com.melrivan.teluguvideostatus.fragments.StatusUploadFragment;
import com.melrivan.teluguvideostatus.interfaces.PermissionResult;
import com.melrivan.teluguvideostatus.utils.ActivityManagePermission;
import com.melrivan.teluguvideostatus.utils.AppLog;
import com.melrivan.teluguvideostatus.utils.CommonUtils;
import com.melrivan.teluguvideostatus.utils.Constants;

import java.util.ArrayList;

public class StatusUploadActivity extends ActivityManagePermission {

    private ActivityManagePermission activityManagePermission;
    ActivityStatusUploadBinding binding;
    ArrayList<TabsBean> tabs;
    int activeTab;
    String sourcePath;

    /**
     * Relies on activityManagePermission being assigned first; onCreate calls it only after
     * withPermissions, since before that the field is still null. A denial is only logged, and the
     * screen stays open.
     */
    public void askPermission() {
        activityManagePermission
                .setPermissionResult(new PermissionResult() {
                    @Override
                    public void permissionGranted() {

                    }

                    @Override
                    public void permissionNotGranted() {
                        AppLog.e("Permission Result", "Permission Denied");
                    }
                })
                .requestPermission();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbarRequired(true);

        setToolbarTitle(getResources().getString(R.string.label_post_screen));

        //setting associated layout file
        binding = DataBindingUtil.setContentView(this,R.layout.activity_status_upload);

        //setting status bar color
        CommonUtils.setStatusBarColor(this, ContextCompat.getColor(this,R.color.colorCyanDark));

        // Defaults to 0, the first and only tab, when the caller sends no active_tab extra. The
        // value is applied at the end through setCurrentItem.
        activeTab = getIntent().getIntExtra("active_tab",0);

        sourcePath = getIntent().getStringExtra("path");

        tabs=new ArrayList<>();

        StatusUploadFragment statusUploadFragment= StatusUploadFragment.newInstance(Constants.STATUS_TYPE_VIDEOS,sourcePath,0,null);

        tabs.add(new TabsBean(statusUploadFragment,getResources().getString(R.string.label_videos)));

        TabAdapter tabAdapter = new TabAdapter(getSupportFragmentManager(), tabs, this);
        // Keeps as many off-screen pages as the adapter reports, so tab fragments are not
        // destroyed and recreated while swiping.
        binding.viewpager.setOffscreenPageLimit(tabAdapter.getCount());
        binding.viewpager.setAdapter(tabAdapter);
        binding.tabs.setupWithViewPager(binding.viewpager);
        //scrollable tabs when there are more than three, fixed otherwise
        binding.tabs.setTabMode(tabs.size()>3?TabLayout.MODE_SCROLLABLE:TabLayout.MODE_FIXED);

        //setting custom views on tab elements
        for ( int i=0; i<binding.tabs.getTabCount(); i++) {
            // setupWithViewPager has already created one tab per adapter page, so the custom views
            // from getTabView replace the default labels in order.
            TabLayout.Tab tab = binding.tabs.getTabAt(i);
            tab.setCustomView(tabAdapter.getTabView(i));
        }

        activityManagePermission = withPermissions(new String[]{
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"
        });

        binding.viewpager.setCurrentItem(activeTab);

        askPermission();

        CommonUtils.logScreenVisit("Post Screen");
    }
}
