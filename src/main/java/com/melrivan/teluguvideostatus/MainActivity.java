/*
 * Runs the app's home screen: a navigation drawer with the login header, a horizontal strip of
 * status videos read from local storage, and swipeable tab pages rebuilt by initializeTabView.
 * onCreate wires the views and adapters, builds the For You tab, and asks PermissionUtils for
 * storage access; a grant fills the video strip through genStatuses, and a denial hides it. Clicks
 * on the bottom bar, the drawer and the menu share one login check: when the stored user id is
 * empty, they open LoginActivity for a result, and onActivityResult continues the action. The
 * active_tab field and the stored user details link these steps.
 */
package com.melrivan.teluguvideostatus;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.melrivan.teluguvideostatus.adapters.FriendsStatusesAdapter;
import com.melrivan.teluguvideostatus.adapters.TabAdapter;
import com.melrivan.teluguvideostatus.bean.CategoryBean;
import com.melrivan.teluguvideostatus.bean.Status;
import com.melrivan.teluguvideostatus.bean.TabsBean;
import com.melrivan.teluguvideostatus.database.AppDatabase;
import com.melrivan.teluguvideostatus.fragments.ForYouVideosFragment;
import com.melrivan.teluguvideostatus.fragments.VideosFragment;
import com.melrivan.teluguvideostatus.utils.CommonUtils;
import com.melrivan.teluguvideostatus.utils.Constants;
import com.melrivan.teluguvideostatus.utils.GetURL;
import com.melrivan.teluguvideostatus.utils.PermissionUtils;
import com.melrivan.teluguvideostatus.utils.PreferenceManager;
import com.melrivan.teluguvideostatus.utils.URLs;
import com.melrivan.teluguvideostatus.views.ButtonFont;
import com.melrivan.teluguvideostatus.views.CustomTabLayout;
import com.melrivan.teluguvideostatus.views.TextViewFont;
import com.melrivan.teluguvideostatus.views.VerticalDividerItemDecoration;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener,
        View.OnClickListener, FriendsStatusesAdapter.OnClickListener, PermissionUtils.Callback {
    /**
     * Each tab selection records the tab's fragment in mFragment, looking it up by position in the
     * tabs list that initializeTabView builds. A For You page also reloads its items.
     */
    TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            Fragment currentFragment = tabs.get(tab.getPosition()).getFragment();
            mFragment = currentFragment;
            if (currentFragment instanceof ForYouVideosFragment) {
                ForYouVideosFragment fragment = (ForYouVideosFragment) currentFragment;
                fragment.reloadItems();
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };
    /**
     * Sorts files newest first. For example, if o1 was modified at 200 and o2 at 100, compare
     * returns -1, so o1 comes before o2. Equal times return 0.
     */
    private static final Comparator lastModifiedComparator = new Comparator() {
        public int compare(Object o1, Object o2) {
            File file = (File) o1;
            long lastModified = ((File) o2).lastModified();
            if (file.lastModified() > lastModified) {
                return -1;
            }
            return file.lastModified() < lastModified ? 1 : 0;
        }
    };
    /**
     * Set by the first back press and cleared by a Handler 2000 ms later. A second press inside
     * that window exits.
     */
    private boolean doubleBackToExitPressedOnce = false;
    private ViewPager viewPager;
    private CustomTabLayout tabLayout;
    private RecyclerView rv_statuses;
    private TextViewFont tv_label;
    private DrawerLayout drawer;
    private Toolbar toolbar;
    private View bottom_bar;
    /**
     * The fragment of the tab selected most recently. The tab listener and initializeTabView both
     * write it.
     */
    private Fragment mFragment = null;
    private FriendsStatusesAdapter friendsStatusesAdapter;
    /**
     * Video statuses found on disk. The same list is passed to friendsStatusesAdapter and used by
     * onItemClick, so an adapter position maps directly to an entry here.
     */
    private ArrayList<Status> whatsappStatuses;
    /**
     * One entry per page in the current ViewPager. The list is replaced on each call to
     * initializeTabView.
     */
    ArrayList<TabsBean> tabs;
    /**
     * The lowest AppBarLayout offset seen so far. It starts at 0, which is the fully expanded
     * position.
     */
    private int initialOffset;
    private AppDatabase mDb;
    private NavigationView navigationView;
    private TextViewFont tv_id;
    private CircleImageView profile_image;
    private LinearLayout ll_after_login;
    private TextViewFont tv_username;
    private ButtonFont btn_login;
    /**
     * The bottom-bar section passed to StatusUploadActivity: 0 for For You or Videos, 1 for Post,
     * 2 for Notifications.
     */
    private int active_tab;

    /**
     * Adds a Status for each .mp4 file in the status directory, newest first. A file must hold at
     * least 1024 bytes to count: a 1023-byte file gives 1023 / 1024 = 0 and is skipped. A missing
     * directory, or a null or empty listing, adds nothing.
     */
    private void genStatuses() {
        if (Constants.STATUS_DIRECTORY.exists()) {
            File[] listFiles = Constants.STATUS_DIRECTORY.listFiles();

            if (listFiles != null && listFiles.length > 0) {
                Arrays.sort(listFiles, lastModifiedComparator);
                for (File file : listFiles) {
                    Status status = new Status(file, file.getName(), file.getAbsolutePath());
                    if (file.getName().endsWith(".mp4")) {
                        if ((file.length() / 1024) > 0) {
                            whatsappStatuses.add(status);
                        }
                    }
                }
            }
        }
    }

    /**
     * Asks the user to confirm logout. Ok clears the stored user details, starts LoginActivity in
     * a cleared task so that this screen is gone from the back stack, and logs a Logout analytics
     * event. Cancel only closes the dialog.
     */
    private void openDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure you want to logout?");
        builder.setPositiveButton("Ok", (dialog, id) -> {
            dialog.cancel();
            PreferenceManager.getInstance(MainActivity.this).clearUserDetails();
            Intent intent = new Intent(MainActivity.this, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            Map<String, String> params = new HashMap<>();
            params.put("Action", "Success");
            CommonUtils.logEvent("Logout", params, MainActivity.this);
        });
        builder.setNegativeButton("Cancel", (dialog, id) -> {
        });
        android.app.AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Opens the chooser for a mailto intent addressed to the feedback email in preferences. The
     * subject is the app name. The body starts with blank lines, followed by the help content from
     * CommonUtils.
     */
    private void sendEmail() {
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", PreferenceManager.getInstance(this).getStringValue("feedback_email"), null));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
        emailIntent.putExtra(Intent.EXTRA_TEXT, "\n\n\n\n\n" + CommonUtils.getHelpContent(this));
        startActivity(Intent.createChooser(emailIntent, "Send Email"));
    }

    /**
     * Switches the drawer header to the logged-in layout and shows the logout item when a user id
     * is stored. It never reverts to the logged-out state, which onCreate and the logout flow
     * handle.
     */
    public void afterLogin() {
        if (!PreferenceManager.getInstance(this).getUserId().equals("")) {
            ll_after_login.setVisibility(View.VISIBLE);
            btn_login.setVisibility(View.GONE);
            tv_id.setText("ID : " + PreferenceManager.getInstance(this).getUserId());
            tv_username.setText(PreferenceManager.getInstance(this).getStringValue("accountIdentifier"));
            navigationView.getMenu().findItem(R.id.nav_logout).setVisible(true);
        }
    }

    public void bottomBarAnimation(boolean show) {
    }

    /**
     * Turns off the toggle's own indicator, so the toggle no longer opens the drawer when the
     * toolbar icon is tapped. The listener below takes over that job and switches the drawer
     * between open and closed.
     */
    public void changeNavigationIcon(ActionBarDrawerToggle toggle) {
        //Remove hamburger
        toggle.setDrawerIndicatorEnabled(false);
        //Use the custom menu icon instead
        toggle.setHomeAsUpIndicator(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_menu, getTheme()));
        toggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drawer.isDrawerVisible(Gravity.START)) {
                    //close the drawer
                    drawer.closeDrawer(Gravity.START);
                } else {
                    //open the drawer
                    drawer.openDrawer(Gravity.START);
                }
            }
        });
    }

    /**
     * Rebuilds the tab pages and recolours the status bar, toolbar, tabs and status strip with
     * colorResId. Type 1 gives a single For You page and shows the status strip. Type 2 hides the
     * strip and adds one VideosFragment per category stored in the database. Any other type adds
     * no page.
     */
    public void initializeTabView(int colorResId, int type) {
        // The listener is detached while the pager and tabs are rebuilt, so any selection change
        // made during setup does not run the lookup into the new tabs list. It is attached again
        // at the end.
        tabLayout.removeOnTabSelectedListener(tabSelectedListener);
        CommonUtils.setStatusBarColor(MainActivity.this, ContextCompat.getColor(MainActivity.this, colorResId));
        toolbar.setBackgroundColor(ContextCompat.getColor(MainActivity.this, colorResId));
        tabLayout.setBackgroundColor(ContextCompat.getColor(MainActivity.this, colorResId));
        rv_statuses.setBackgroundColor(ContextCompat.getColor(MainActivity.this, colorResId));
        tv_label.setBackgroundColor(ContextCompat.getColor(MainActivity.this, colorResId));
        tabs = new ArrayList<>();
        if (type == 1) {
            rv_statuses.setVisibility(View.VISIBLE);
            tv_label.setVisibility(View.VISIBLE);
            mFragment = new ForYouVideosFragment();
            tabs.add(new TabsBean(new ForYouVideosFragment(), getResources().getString(R.string.label_videos)));
        } else {
            rv_statuses.setVisibility(View.GONE);
            tv_label.setVisibility(View.GONE);
            // The categories come from the local database synchronously on this thread. The tab
            // titles follow the category titles in the order the list returns them.
            for (CategoryBean category : mDb.categoryModel().getCategoryList()) {
                if (type == 2) {
                    PreferenceManager.getInstance(this).setVideoType(2);
                    tabs.add(new TabsBean(VideosFragment.newInstance(String.valueOf(category.getCategoryId()), 0, 2, 3), category.getCategoryTitle()));
                }

            }
        }
        TabAdapter tabAdapter = new TabAdapter(getSupportFragmentManager(), tabs, this);
        // Setting the offscreen limit to the page count keeps every page's fragment alive, so
        // switching tabs does not recreate them.
        viewPager.setOffscreenPageLimit(tabAdapter.getCount());
        viewPager.setAdapter(tabAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // More than three tabs scroll, and three or fewer share the width. For example, 4
        // categories give MODE_SCROLLABLE, while 3 give MODE_FIXED.
        tabLayout.setTabMode(tabs.size() > 3 ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // Replaces each tab's default label with the view built by TabAdapter. This runs after
            // setupWithViewPager, which creates the tabs.
            tab.setCustomView(tabAdapter.getTabView(i));
        }
        tabLayout.addOnTabSelectedListener(tabSelectedListener);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 3 is used by the login launches in onClick for the header button, the
        // profile image and the profile tab. On success, only the drawer header is refreshed.
        if (requestCode == 3 && resultCode == RESULT_OK) {
            afterLogin();
        } else if (requestCode == Constants.REQUEST_CODE_LOGIN_FROM_STATUS_UPLOAD && resultCode == RESULT_OK) {
            Intent i = new Intent(MainActivity.this, StatusUploadActivity.class);
            i.putExtra("active_tab", active_tab);
            startActivity(i);
        } else if (requestCode == Constants.REQUEST_CODE_NOTIFICATION && resultCode == RESULT_OK) {
            Intent i = new Intent(MainActivity.this, NotificationActivity.class);
            startActivity(i);
        }
    }


    /**
     * Called by PermissionUtils or by onRequestPermissionsResult once all requested permissions
     * are held. It scans the directory and hands the list to the adapter.
     */
    @Override
    public void onAllPermissionGranted() {
        genStatuses();
        friendsStatusesAdapter.updateResults(whatsappStatuses);
    }


    @Override
    public void onBackPressed() {
        // Looks up the drawer again instead of using the drawer field; both come from
        // R.id.drawer_layout. An open drawer takes the first back press.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        } else {
            this.doubleBackToExitPressedOnce = true;
            CommonUtils.showToast(this, getResources().getString(R.string.message_press_back_again_to_exit));
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }
    }


    /**
     * Central click handler for the header, the search bar and the bottom bar. Profile, Post,
     * Notifications and the header button send logged-out users to LoginActivity for a result; the
     * request code chooses what onActivityResult does next.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                startActivityForResult(new Intent(MainActivity.this, LoginActivity.class).putExtra("request_from", true), 3);
                break;
            case R.id.linearSearch:
                startActivity(new Intent(MainActivity.this, SearchActivity.class));
                break;
            case R.id.profile_image:
                if (!PreferenceManager.getInstance(MainActivity.this).getUserId().equals("")) {
                    DrawerLayout drawer = findViewById(R.id.drawer_layout);
                    if (drawer.isDrawerOpen(GravityCompat.START)) {
                        drawer.closeDrawer(GravityCompat.START);
                    }
                    startActivity(new Intent(MainActivity.this, ProfileActivityFullScroll.class).putExtra("flag", 1));
                } else {
                    startActivityForResult(new Intent(MainActivity.this, LoginActivity.class).putExtra("request_from", true), 3);
                }
                break;
            case R.id.tv_for_you:
                toolbar.setTitle(getResources().getString(R.string.label_for_you));
                initializeTabView(R.color.colorCyanDark, 1);
                // For You rebuilds the tabs in place with a single page, while the Videos item
                // below opens a separate activity.
                active_tab = 0;
                break;
            case R.id.tv_videos:
                // The colour is passed as the string form of the resource id, not as a colour
                // value.
                startActivity(new Intent(MainActivity.this, BottombarNavigationActivity.class).putExtra("type", 1).putExtra("color_code",String.valueOf(R.color.colorGreenDark)));
                active_tab = 0;
                break;
            case R.id.tv_post:
                // active_tab is set to 1 only after the intent is built, so the extra here carries
                // the previous section. A login round trip reads the updated value in
                // onActivityResult.
                if (PreferenceManager.getInstance(MainActivity.this).getUserId().equals("")) {
                    startActivityForResult(new Intent(MainActivity.this, LoginActivity.class).putExtra("request_from", true), Constants.REQUEST_CODE_LOGIN_FROM_STATUS_UPLOAD);
                } else {
                    Intent intent = new Intent(MainActivity.this, StatusUploadActivity.class);
                    intent.putExtra("active_tab", active_tab);
                    startActivity(intent);
                }
                active_tab = 1;
                break;
            case R.id.tv_profile:
                if (!PreferenceManager.getInstance(MainActivity.this).getUserId().equals("")) {
                    startActivity(new Intent(MainActivity.this, ProfileActivityFullScroll.class).putExtra("flag", 1));
                } else {
                    startActivityForResult(new Intent(MainActivity.this, LoginActivity.class).putExtra("request_from", true), 3);
                }
                break;
            case R.id.tv_notification:
                if (PreferenceManager.getInstance(MainActivity.this).getUserId().equals("")) {
                    startActivityForResult(new Intent(MainActivity.this, LoginActivity.class).putExtra("request_from", true), Constants.REQUEST_CODE_NOTIFICATION);
                } else {
                    startActivity(new Intent(MainActivity.this, NotificationActivity.class));
                }
                active_tab = 2;
                break;
        }
    }

    /**
     * The order matters here. Views and the database are set up before initializeTabView uses
     * them, and friendsStatusesAdapter exists before permissionUtils.begin, whose grant callback
     * calls updateResults on it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getResources().getString(R.string.label_for_you));
        setSupportActionBar(toolbar);
        mDb = AppDatabase.getDatabase(this);
        whatsappStatuses = new ArrayList<>();
        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tabs);
        bottom_bar = findViewById(R.id.bottom_bar);
        rv_statuses = findViewById(R.id.rv_statuses);
        tv_label = findViewById(R.id.tv_label);
        navigationView = findViewById(R.id.nav_view);
        // The login button, name, id and avatar live in the navigation header, so they are looked
        // up on the header view and not on the activity.
        View headerView = navigationView.getHeaderView(0);
        btn_login = headerView.findViewById(R.id.btn_login);
        ll_after_login = headerView.findViewById(R.id.ll_after_login);
        tv_username = headerView.findViewById(R.id.tv_username);
        profile_image = headerView.findViewById(R.id.profile_image);
        tv_id = headerView.findViewById(R.id.tv_id);
        headerView.findViewById(R.id.profile_image).setOnClickListener(this);

        // An empty stored user id means logged out. In that case the header shows only the login
        // button; otherwise it shows the id, the account name and the cached avatar.
        if (PreferenceManager.getInstance(MainActivity.this).getUserId().equals("")) {
            ll_after_login.setVisibility(View.GONE);
            btn_login.setVisibility(View.VISIBLE);
        } else {
            ll_after_login.setVisibility(View.VISIBLE);
            btn_login.setVisibility(View.GONE);
            tv_id.setText("ID : " + PreferenceManager.getInstance(this).getUserId());
            tv_username.setText(PreferenceManager.getInstance(this).getStringValue("accountIdentifier"));
            RequestOptions requestOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.profile_pics);
            Glide.with(this)
                    .asBitmap()
                    .load(PreferenceManager.getInstance(MainActivity.this).getStringValue("userImage"))
                    .apply(requestOptions)
                    .into(profile_image);
        }
        btn_login.setOnClickListener(this);

        AppBarLayout appBarlayout = findViewById(R.id.appbar);
        // Hides the bottom bar while the app bar collapses and shows it again when the bar moves
        // back. For example, offsets -10 and -30 each set a new minimum and hide the bar; a later
        // -20 is above -30 and shows it; 0, fully expanded, always shows it.
        appBarlayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset > initialOffset || verticalOffset == 0) {
                    // The visibility checks keep the animation from restarting on every offset
                    // callback while the bar is already in the target state.
                    if (bottom_bar.getVisibility() == View.GONE) {
                        Animation animation = AnimationUtils.loadAnimation(MainActivity.this, R.anim.bottom_translate_in);
                        bottom_bar.setVisibility(View.VISIBLE);
                        bottom_bar.startAnimation(animation);
                    }
                } else {
                    // Only the lowest offset reached so far is remembered
                    initialOffset = verticalOffset;
                    if (bottom_bar.getVisibility() == View.VISIBLE) {
                        Animation animation = AnimationUtils.loadAnimation(MainActivity.this, R.anim.bottom_translate_out);
                        bottom_bar.setVisibility(View.GONE);
                        bottom_bar.startAnimation(animation);
                    }
                }
            }
        });

        drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            // Runs on every slide step. Each drag logs a screen visit, hides the keyboard and
            // reloads the avatar and account name from preferences, so the header reflects any
            // change made on other screens.
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                CommonUtils.logScreenVisit("Sliding Menu Screen");
                CommonUtils.hidekeyBoard(MainActivity.this);
                RequestOptions requestOptions = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.profile_pics);
                Glide.with(MainActivity.this)
                        .asBitmap()
                        .load(PreferenceManager.getInstance(MainActivity.this).getStringValue("userImage"))
                        .apply(requestOptions)
                        .into(profile_image);
                tv_username.setText(PreferenceManager.getInstance(MainActivity.this).getStringValue("accountIdentifier"));
            }
        };
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        changeNavigationIcon(toggle);
        navigationView.setNavigationItemSelectedListener(this);

        findViewById(R.id.tv_for_you).setOnClickListener(this);
        findViewById(R.id.tv_videos).setOnClickListener(this);
        findViewById(R.id.tv_post).setOnClickListener(this);
        findViewById(R.id.tv_profile).setOnClickListener(this);
        findViewById(R.id.tv_notification).setOnClickListener(this);
        findViewById(R.id.linearSearch).setOnClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_statuses.setLayoutManager(layoutManager);
        rv_statuses.addItemDecoration(new VerticalDividerItemDecoration.Builder(this)
                .color(ContextCompat.getColor(this, android.R.color.transparent))
                .sizeResId(R.dimen._5sdp)
                .build());

        friendsStatusesAdapter = new FriendsStatusesAdapter(this, whatsappStatuses, this);
        rv_statuses.setAdapter(friendsStatusesAdapter);

        // The screen opens on the For You layout, matching the toolbar title set above.
        initializeTabView(R.color.colorCyanDark, 1);
        PermissionUtils permissionUtils = new PermissionUtils(this, this, this);
        permissionUtils.begin();
        // The logout item starts hidden for logged-out users; afterLogin shows it again once an id
        // is stored.
        if (PreferenceManager.getInstance(MainActivity.this).getUserId().equals("") || PreferenceManager.getInstance(MainActivity.this).getUserId() == null) {
            navigationView.getMenu().findItem(R.id.nav_logout).setVisible(false);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * The position indexes whatsappStatuses, which genStatuses fills newest first. The full path
     * of the file goes to the player as video_path.
     */
    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(this, FullscreenVideoPlayerActivity.class);
        intent.putExtra("video_path", whatsappStatuses.get(position).getFile().getAbsolutePath());
        startActivity(intent);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.nav_share_app) {
            CommonUtils.shareTextContent(this, PreferenceManager.getInstance(this).getStringValue("ShareTheApp") + "\n" + "http://play.google.com/store/apps/details?id=com.melrivan.teluguvideostatus");
        } else if (item.getItemId() == R.id.nav_rate_us) {
            rateThisApp();
        } else if (item.getItemId() == R.id.nav_logout) {
            openDialog();
        } else if (item.getItemId() == R.id.nav_terms_of_use) {
            startActivity(new Intent(MainActivity.this, WebviewActivity.class).putExtra("title", getString(R.string.label_terms_of_use)).putExtra("url", GetURL.getInstance().getURL(URLs.TERMS_OF_SERVICE)));

        } else if (item.getItemId() == R.id.nav_privacy_policy) {
            startActivity(new Intent(MainActivity.this, WebviewActivity.class).putExtra("title", getString(R.string.label_privacy_policy)).putExtra("url", GetURL.getInstance().getURL(URLs.PRIVACY_POLICY)));
        } else if (item.getItemId() == R.id.nav_copyright_policy) {
            startActivity(new Intent(MainActivity.this, WebviewActivity.class).putExtra("title", getString(R.string.label_copyright_policy)).putExtra("url", GetURL.getInstance().getURL(URLs.FAQ)));
        } else if (item.getItemId() == R.id.nav_help) {
            sendEmail();
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * The upload action needs a logged-in user. Otherwise, login is started with the upload
     * request code, and onActivityResult continues to StatusUploadActivity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.nav_upload) {
            if (PreferenceManager.getInstance(MainActivity.this).getUserId().equals("")) {
                startActivityForResult(new Intent(MainActivity.this, LoginActivity.class).putExtra("request_from", true), Constants.REQUEST_CODE_LOGIN_FROM_STATUS_UPLOAD);
            } else {
                Intent intent = new Intent(MainActivity.this, StatusUploadActivity.class);
                intent.putExtra("active_tab", active_tab);
                startActivity(intent);
            }

        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Without storage access, the status strip and its label are hidden, and the tab pages stay.
     */
    @Override
    public void onPermissionDenial() {
        rv_statuses.setVisibility(View.GONE);
        tv_label.setVisibility(View.GONE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 1 is handled. Every entry in grantResults must be PERMISSION_GRANTED.
        // An empty array leaves isAllGranted true and takes the grant path.
        if (requestCode == 1) {
            boolean isAllGranted = true;
            for (int i : grantResults) {
                if (i != PackageManager.PERMISSION_GRANTED) {
                    isAllGranted = false;
                    break;
                }
            }
            if (isAllGranted) {
                onAllPermissionGranted();
            } else {
                onPermissionDenial();
            }
        }
    }

    /**
     * Re-checks login on every return to this screen, so a login completed in another activity
     * shows up in the header.
     */
    @Override
    protected void onResume() {
        super.onResume();
        afterLogin();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Tries the store app through the market scheme first. If no activity can handle it,
     * ActivityNotFoundException falls back to the store's web page in a browser. The flags open
     * the store in its own task and leave it out of the history.
     */
    public void rateThisApp() {
        Uri uri = Uri.parse("market://details?id=com.melrivan.teluguvideostatus");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=com.melrivan.teluguvideostatus")));
        }
    }

}
