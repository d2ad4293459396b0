/*
 * Hosts a single fragment chosen by the sub_type extra. Sub type 1 shows a VideosFragment built
 * from the param1, type, videoType and isFrom extras. Sub type 4 shows a StatusUploadFragment with
 * the UpdateContentBean serialized in the intent. The toolbar title and logged screen name also
 * follow sub_type. Sub types 2 and 3 only set a title and log a visit, so no fragment is added and
 * the content frame stays empty.
 */
package com.melrivan.teluguvideostatus;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.melrivan.teluguvideostatus.bean.UpdateContentBean;
import com.melrivan.teluguvideostatus.fragments.StatusUploadFragment;
import com.melrivan.teluguvideostatus.fragments.VideosFragment;
import com.melrivan.teluguvideostatus.utils.CommonUtils;
import com.melrivan.teluguvideostatus.utils.PreferenceManager;

public class FragmentReplaceActivity extends BaseActivity
{
    private int type;

    private String param1;

    private int sub_type;

    /**
     * Parsed in onCreate from the videoType and isFrom extras and used only for sub type 1.
     */
    private int videoType,isFrom;

    private String hashTagName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbarRequired(true);

        CommonUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorCyanDark));

        sub_type = getIntent().getIntExtra("sub_type", 0);

        videoType = getIntent().getIntExtra("videoType", 0);

        isFrom = getIntent().getIntExtra("isFrom", 0);

        if(getIntent().hasExtra("tagName")){
            hashTagName = getIntent().getStringExtra("tagName");
        }

        String screenName = "";

        if (sub_type == 1)
        {
            // With a tagName extra the title becomes the hashtag, for example #news, and otherwise
            // it is the generic videos label.
            setToolbarTitle(!hashTagName.isEmpty() ? "#" + hashTagName : getResources().getString(R.string.label_videos));
            screenName = "Status Video Screen";
            CommonUtils.logScreenVisit(screenName);
        }
        else if (sub_type == 2)
        {
            setToolbarTitle(getResources().getString(R.string.label_images));
            screenName = "Status Images Screen";
            CommonUtils.logScreenVisit(screenName);
        }
        else if (sub_type == 3)
        {
            setToolbarTitle(getResources().getString(R.string.label_quotes));
            screenName = "Status Quotes Screen";
            CommonUtils.logScreenVisit(screenName);
        }
        else if (sub_type == 4)
        {
            // Unlike sub types 1 to 3, the edit screen logs no screen visit.
            setToolbarTitle("Edit Content");

        }

        setContentView(R.layout.activity_fragment_replace);

        type = getIntent().getIntExtra("type", 0);
        param1 = getIntent().getStringExtra("param1");

        Fragment fragment = null;

        if (sub_type == 1)
        {
            // The chosen videoType is stored in preferences before the fragment is created,
            // alongside being passed to newInstance.
            PreferenceManager.getInstance(FragmentReplaceActivity.this).setVideoType(videoType);

            fragment = VideosFragment.newInstance(param1, type,videoType,isFrom);
        }
        else if (sub_type == 4)
        {
            UpdateContentBean mUpdateContentBean = (UpdateContentBean) getIntent().getSerializableExtra("bean");
            fragment = StatusUploadFragment.newInstance(type, null, 1, mUpdateContentBean);

        }
        // After a restore the fragment manager has already put the earlier fragment back.
        if (fragment != null && savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content_frame, fragment).commit();
        }

    }
}
