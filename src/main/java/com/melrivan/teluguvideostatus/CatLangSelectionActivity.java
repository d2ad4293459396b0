/*
 * Drives a two-page ViewPager: page 0 holds the language fragment and page 1 the category
 * fragment, and both buttons share one click handler. The handler reads the language selection on
 * every click, so nothing moves on without a language. Next on page 0 only advances. Any other
 * click gathers both selections, writes the beans to AppDatabase and the comma-joined codes and
 * ids to PreferenceManager, then swaps this screen for MainActivity. The pages list built in
 * onCreate is the shared state the handler indexes by position.
 */
package com.melrivan.teluguvideostatus;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.melrivan.teluguvideostatus.adapters.CatLangAdapter;
import com.melrivan.teluguvideostatus.bean.CategoryBean;
import com.melrivan.teluguvideostatus.bean.LanguageBean;
import com.melrivan.teluguvideostatus.bean.ViewPagerBean;
import com.melrivan.teluguvideostatus.database.AppDatabase;
import com.melrivan.teluguvideostatus.databinding.ActivityCatLangSelectionBinding;
import com.melrivan.teluguvideostatus.fragments.SelectCatFragment;
import com.melrivan.teluguvideostatus.fragments.SelectLangFragment;
import com.melrivan.teluguvideostatus.utils.CommonUtils;
import com.melrivan.teluguvideostatus.utils.Constants;
import com.melrivan.teluguvideostatus.utils.PreferenceManager;

import java.util.ArrayList;

/**
 * First-run choice of languages, then of favourite categories, on two pages. Next on the last page
 * and Build now store the choices in the local database and the preferences and open the main
 * screen; both need a language, since the post screen offers only the stored ones.
 */
public class CatLangSelectionActivity extends BaseActivity implements View.OnClickListener {

    ActivityCatLangSelectionBinding binding;
    ArrayList<ViewPagerBean> pages;
    private AppDatabase mDb;

    @Override
    public void onClick(View v) {
        // The casts depend on position: index 0 must stay the language fragment and index 1 the
        // category fragment, in the order onCreate fills pages.
        ArrayList<LanguageBean> languages = ((SelectLangFragment) pages.get(0).getFragment()).getSelectedLanguages();
        if (languages.isEmpty()) {
            CommonUtils.showToast(this, getResources().getString(R.string.message_please_select_the_language));
        } else if (v.getId() == R.id.btn_next && binding.viewpager.getCurrentItem() == 0) {
            // Only Next on the first page advances. Build now, or Next on the second page, falls
            // through to saving.
            binding.viewpager.setCurrentItem(1);
            CommonUtils.logScreenVisit(Constants.FLURRY_FV_CAT_SELECTION_SCREEN);
        } else {
            // The category selection may be empty; the loop then adds nothing and an empty list
            // joins to an empty string.
            ArrayList<CategoryBean> categories = ((SelectCatFragment) pages.get(1).getFragment()).getSelectedCategories();
            ArrayList<String> languageCodes = new ArrayList<>(), categoryIds = new ArrayList<>();
            for (LanguageBean language : languages)
                languageCodes.add(language.getLanguagecode());
            // Category ids are ints turned into strings so both preferences are joined the same
            // way; ids 3 and 7 are stored as "3,7".
            for (CategoryBean category : categories)
                categoryIds.add(String.valueOf(category.getCategoryId()));
            mDb.languageModel().insertAll(languages);
            mDb.categoryModel().insertAll(categories);
            // Codes are joined with commas, so two selected languages become one string such as
            // "te,en".
            PreferenceManager.getInstance(this).setLanguages(TextUtils.join(",", languageCodes));
            PreferenceManager.getInstance(this).setFavInterestIDs(TextUtils.join(",", categoryIds));
            startActivity(new Intent(this, MainActivity.class));
            // finish takes this screen off the back stack, so Back from MainActivity does not
            // return to the selection.
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbarRequired(false);

        // The binding must exist before the pager, indicator and buttons below are reached through
        // it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_cat_lang_selection);

        CommonUtils.setStatusBarColor(this);

        mDb = AppDatabase.getDatabase(this);

        pages = new ArrayList<>();
        // List order sets the page index that onClick casts by; the ints 1 and 2 and the empty
        // titles go to ViewPagerBean.
        pages.add(new ViewPagerBean(1, "", new SelectLangFragment()));
        pages.add(new ViewPagerBean(2, "", new SelectCatFragment()));
        binding.viewpager.setAdapter(new CatLangAdapter(getSupportFragmentManager(), pages, this));
        binding.indicator.setViewPager(binding.viewpager);

        // Both buttons go to onClick, which tells them apart by view id and the current page.
        binding.btnNext.setOnClickListener(this);
        binding.btnBuildNow.setOnClickListener(this);

        // Only the language screen is logged here; the category screen is logged when onClick
        // advances to page 1.
        CommonUtils.logScreenVisit(Constants.FLURRY_FV_LANG_SELECTION_SCREEN);
    }
}
