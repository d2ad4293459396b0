/*
 * Shows one content type, picked by the "type" extra, as tabs of categories tinted with a color
 * resource from the "color_code" extra. onCreate sets up the views and posts a category request.
 * Its reply reaches onPostCompleted, which fills tabBeans and calls setTabAdapter to bind the
 * ViewPager and tabs. The sort and video-type dialogs report back through sortByeChange and
 * videoTypeChange, which pass the choice to the selected tab's VideosFragment. The shared sort and
 * type preferences are reset to their defaults in onDestroy.
 */
package com.melrivan.teluguvideostatus;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.melrivan.teluguvideostatus.adapters.TabAdapter;
import com.melrivan.teluguvideostatus.bean.TabsBean;
import com.melrivan.teluguvideostatus.database.AppDatabase;
import com.melrivan.teluguvideostatus.fragments.SortByFragment;
import com.melrivan.teluguvideostatus.fragments.VideoTypeFragment;
import com.melrivan.teluguvideostatus.fragments.VideosFragment;
import com.melrivan.teluguvideostatus.interfaces.Listeners;
import com.melrivan.teluguvideostatus.network.StringMethodRequest;
import com.melrivan.teluguvideostatus.utils.CommonUtils;
import com.melrivan.teluguvideostatus.utils.Constants;
import com.melrivan.teluguvideostatus.utils.GetURL;
import com.melrivan.teluguvideostatus.utils.PreferenceManager;
import com.melrivan.teluguvideostatus.utils.URLs;
import com.melrivan.teluguvideostatus.views.CustomTabLayout;
import com.melrivan.teluguvideostatus.views.TextViewFont;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BottombarNavigationActivity extends BaseActivity implements View.OnClickListener, Response.ErrorListener, Response.Listener<String>, SortByFragment.SortByChangeListener, VideoTypeFragment.VideoTypeChangeListener, Listeners.POSTMethodListener {
    /**
     * Holds one entry per category tab, in reply order. It stays empty until onPostCompleted runs,
     * so any lookup by selected tab relies on the reply having arrived.
     */
    ArrayList<TabsBean> tabBeans;
    /**
     * Color resource id parsed from the "color_code" extra. It tints the status bar, the tabs and
     * the toolbar.
     */
    int colorCode;
    private ImageView mImgVideoSortBy;
    private ImageView mImgFilterVideoType;
    /**
     * Value of the "type" extra, compared with the Constants status types to pick the title, the
     * visible filter rows and which categories become tabs.
     */
    int contentType;
    private CustomTabLayout tabs;
    private ViewPager viewpager;
    private AppDatabase mDb;


    /**
     * Posts the content type and app id to the categories URL. Request code 1 sends the JSON reply
     * into the matching branch of onPostCompleted.
     */
    public void getContentCategories() {
        Map<String, String> params = new HashMap<>();
        params.put("statusType", contentType + "");
        params.put("refappid", String.valueOf(Constants.APP_TYPE));

        StringMethodRequest mStringMethodRequest = new StringMethodRequest(this, Request.Method.POST,
                GetURL.getInstance().getURL(URLs.GET_CATEGORIES), params, true,
                this, this, this, 1
        );
        MyApplication.getInstance().addToRequestQueue(mStringMethodRequest);
    }

    @Override
    public void onClick(View v) {
        // Each filter row opens its dialog fragment with this activity as listener, so the choice
        // comes back through sortByeChange or videoTypeChange.
        switch (v.getId()) {
            case R.id.linearSortBy:
                SortByFragment sortByFragment = new SortByFragment();
                sortByFragment.setOnSortByChangeListener(this);
                sortByFragment.show(getSupportFragmentManager(), "SortByFragment");
                break;

            case R.id.linearVideoType:
                VideoTypeFragment videoTypeFragment = new VideoTypeFragment();
                videoTypeFragment.setOnTypeChangeListener(this);
                videoTypeFragment.show(getSupportFragmentManager(), "VideoTypeFragment");
                break;
        }

    }

    @Override
    protected void onDestroy() {
        // Puts the shared filter preferences back to their defaults when this screen is destroyed.
        PreferenceManager.getInstance(this).setVideoType(Constants.STATUS_VIDEOS);
        PreferenceManager.getInstance(this).setVideoSortBy(Constants.SORT_BY_DEFAULT);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because BaseActivity.setContentView only inflates
        // and installs the toolbar when the flag is set, and the toolbar tinting below uses that
        // toolbar.
        setToolbarRequired(true);
        setContentView(R.layout.activity_bottombar);
        // The extra arrives as a decimal string holding a color resource id. A missing extra or
        // non-numeric text makes parseInt throw.
        colorCode = Integer.parseInt(getIntent().getStringExtra("color_code"));

        LinearLayout linearVideoType = findViewById(R.id.linearVideoType);
        linearVideoType.setOnClickListener(this);

        LinearLayout linearSortBy = findViewById(R.id.linearSortBy);
        linearSortBy.setOnClickListener(this);

        TextViewFont title = findViewById(R.id.txtTile);

        contentType = getIntent().getIntExtra("type", 0);
        // Only the videos type shows the sort row. Images and quotes hide both filter rows, and
        // the video-type row is hidden in every case.
        if (contentType == Constants.STATUS_TYPE_VIDEOS) {
            title.setText(getResources().getString(R.string.label_videos));
            linearVideoType.setVisibility(View.GONE);
            linearSortBy.setVisibility(View.VISIBLE);
        } else if (contentType == Constants.STATUS_TYPE_IMAGES) {
            title.setText(getResources().getString(R.string.label_images));
            linearVideoType.setVisibility(View.GONE);
            linearSortBy.setVisibility(View.GONE);
        } else {
            title.setText(getResources().getString(R.string.label_quotes));
            linearVideoType.setVisibility(View.GONE);
            linearSortBy.setVisibility(View.GONE);
        }

        mImgFilterVideoType = findViewById(R.id.imgFilterVideoType);
        mImgFilterVideoType.setColorFilter(Color.WHITE);
        mImgVideoSortBy = findViewById(R.id.imgVideoSortBy);
        mImgVideoSortBy.setColorFilter(Color.WHITE);

        CommonUtils.setStatusBarColor(BottombarNavigationActivity.this, ContextCompat.getColor(this, colorCode));
        tabs = findViewById(R.id.tabs);
        viewpager = findViewById(R.id.viewpager);


        tabs.setBackgroundColor(ContextCompat.getColor(this, colorCode));
        tabBeans = new ArrayList<>();

        mDb = AppDatabase.getDatabase(this);


        CommonUtils.showBannerAds(this, (LinearLayout) findViewById(R.id.linearAdsDetail));
        toolbar.setBackgroundColor(ContextCompat.getColor(this, colorCode));

        // Each scroll step refreshes the current page's fragment. The cast expects every tab to
        // hold a VideosFragment, which holds because onPostCompleted adds only those.
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                ((VideosFragment) tabBeans.get(viewpager.getCurrentItem()).getFragment()).refreshView();
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // Tabs are built only once this request answers, and until then tabBeans stays empty.
        getContentCategories();


    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }

    @Override
    public void onResponse(String response) {

    }

    @Override
    public void onPostCompleted(JSONObject jsonObject, int requestCode) throws JSONException {
        if (requestCode == 1) {
            // A result of "1" marks success; any other value leaves the tabs unbuilt.
            if (jsonObject.getString("result").equalsIgnoreCase("1")) {
                JSONArray jsonArray = jsonObject.getJSONArray("contentDetails");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject category = jsonArray.getJSONObject(i);
                    // Only the videos type adds tabs, and only for categories whose videoAvailable
                    // is 1. For images or quotes the list stays empty and the adapter is set with
                    // no pages.
                    if (contentType == Constants.STATUS_TYPE_VIDEOS) {
                        if (category.getInt("videoAvailable") == 1) {
                            // Sets the shared video type to status videos, the same type each new
                            // fragment is created with.
                            PreferenceManager.getInstance(this).setVideoType(Constants.STATUS_VIDEOS);
                            tabBeans.add(new TabsBean(VideosFragment.newInstance(category.getString("categoryId"), 0, Constants.STATUS_VIDEOS, Constants.FROM_STATUS), category.getString("categoryTitle")));
                        }
                    }
                }
                setTabAdapter();

            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The size check skips the refresh when resuming before the category reply has built any
        // tab.
        if (tabBeans != null && tabBeans.size() > 0) {
            Fragment fragmentBase = tabBeans.get(tabs.getSelectedTabPosition()).getFragment();
            if (fragmentBase instanceof VideosFragment) {
                VideosFragment baseFragment = (VideosFragment) fragmentBase;
                baseFragment.refreshVideoList();
            }
        }
    }

    /**
     * Expects tabs to exist: with none, the selected position is -1 and tabBeans.get throws.
     */
    public void setNoMore() {
        Fragment fragmentBase = tabBeans.get(tabs.getSelectedTabPosition()).getFragment();
        if (fragmentBase instanceof VideosFragment) {
            VideosFragment baseFragment = (VideosFragment) fragmentBase;
            baseFragment.showNoMore();
        }
    }

    public void setTabAdapter() {
        TabAdapter tabAdapter = new TabAdapter(getSupportFragmentManager(), tabBeans, BottombarNavigationActivity.this);
        // Setting the offscreen limit to the tab count keeps every category fragment alive, so
        // switching tabs does not recreate them.
        viewpager.setOffscreenPageLimit(tabAdapter.getCount());
        viewpager.setAdapter(tabAdapter);
        tabs.setupWithViewPager(viewpager);

        // More than three tabs scroll: 4 categories give MODE_SCROLLABLE, while up to three share
        // the width in MODE_FIXED.
        tabs.setTabMode(tabBeans.size() > 3 ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED);
        // This runs after setupWithViewPager, which creates one tab per adapter page, so there is
        // a tab for each custom view to attach to.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            tabs.getTabAt(i).setCustomView(tabAdapter.getTabView(i));
        }
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A newly selected tab clears its no-more marker and reloads its items.
                Fragment fragmentBase = tabBeans.get(tab.getPosition()).getFragment();
                if (fragmentBase instanceof VideosFragment) {
                    VideosFragment baseFragment = (VideosFragment) fragmentBase;
                    baseFragment.hideNoMore();
                    baseFragment.reloadItems();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {


            }
        });

    }

    @Override
    public void sortByeChange(int sortBy) {
        // No tab is selected until the category reply has built the tabs.
        if (tabBeans.size() == 0) return;
        Fragment fragmentBase = tabBeans.get(tabs.getSelectedTabPosition()).getFragment();
        if (fragmentBase instanceof VideosFragment) {
            // The sort icon is highlighted for any sort other than the default, and is white
            // otherwise.
            mImgVideoSortBy.setColorFilter(sortBy != Constants.SORT_BY_DEFAULT ? getResources().getColor(R.color.colorHighlight) : Color.WHITE);
            VideosFragment baseFragment = (VideosFragment) fragmentBase;
            baseFragment.loadVideosBySort(sortBy);
        }

    }

    @Override
    public void videoTypeChange(int type) {
        if (tabBeans.size() == 0) return;
        Fragment fragmentBase = tabBeans.get(tabs.getSelectedTabPosition()).getFragment();
        if (fragmentBase instanceof VideosFragment) {
            // The type icon is highlighted only for performance videos; any other type shows it
            // white.
            mImgFilterVideoType.setColorFilter(type == Constants.PERFORMANCE_VIDEOS ? getResources().getColor(R.color.colorHighlight) : Color.WHITE);
            VideosFragment baseFragment = (VideosFragment) fragmentBase;
            baseFragment.loadVideosByStatus(type);
        }
    }
}
