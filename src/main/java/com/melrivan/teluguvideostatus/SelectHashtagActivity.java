/*
 * Hashtag picker. getHashtags searches the server (type 1), and onPostCompleted merges the results
 * into hashtagList. addHashtag draws every tag as a toggle chip in the flow layout, and
 * addSelectedHashTag draws the selected ones in a separate strip with remove buttons. Each chip
 * stores its hashtagList index in its tag, so both views are redrawn whenever that list changes.
 * Typing cancels the pending search and starts a new one, and the add button posts the typed text
 * as a new tag (type 2).
 */
package com.melrivan.teluguvideostatus;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.melrivan.teluguvideostatus.bean.HashtagBean;
import com.melrivan.teluguvideostatus.interfaces.Listeners;
import com.melrivan.teluguvideostatus.network.StringMethodRequest;
import com.melrivan.teluguvideostatus.utils.CommonUtils;
import com.melrivan.teluguvideostatus.utils.Constants;
import com.melrivan.teluguvideostatus.utils.GetURL;
import com.melrivan.teluguvideostatus.utils.PreferenceManager;
import com.melrivan.teluguvideostatus.utils.URLs;
import com.melrivan.teluguvideostatus.views.ButtonFont;
import com.melrivan.teluguvideostatus.views.EditTextFont;
import com.melrivan.teluguvideostatus.views.TextViewFont;
import com.nex3z.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lets the user pick up to five hashtags from a server search, or add a new one. Tags passed in
 * through the "list" extra start out selected, and the tags selected besides them are returned as
 * "list" when the user leaves.
 */
public class SelectHashtagActivity extends AppCompatActivity implements View.OnClickListener, Response.ErrorListener, Response.Listener<String>, Listeners.POSTMethodListener {
    /**
     * Holds one chip per hashtagList entry; rebuilt by addHashtag.
     */
    FlowLayout flowLayout;
    /**
     * Shown instead of the flow layout when a search reply has a result other than "1".
     */
    LinearLayout noDataLayout;
    /**
     * Current search results plus any selected tags kept from earlier searches; chip tags store
     * indexes into it.
     */
    ArrayList<HashtagBean> hashtagList;
    /**
     * Tags passed in through the "list" extra, keyed by hashtag id; filled once in onCreate and
     * read to mark results selected and to leave them out of the returned list.
     */
    HashMap<Integer, HashtagBean> selectedHashtagMap;
    private EditTextFont searchTextView;
    private LinearLayout mLinearHashTag;
    /**
     * Trimmed text of the last add request, used as the name when its reply arrives since that
     * reply carries only the id.
     */
    private String addedHashtagName;

    /**
     * Rejects an inserted chunk if any of its chars is a UTF-16 surrogate, i.e. part of a
     * character outside the Basic Multilingual Plane such as most emoji. Returning "" drops the
     * whole chunk, so pasting "ab" plus one emoji inserts nothing; returning null accepts the
     * input unchanged.
     */
    public  InputFilter EMOJI_FILTER = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {

            for (int index = start; index < end; index++) {

                int type = Character.getType(source.charAt(index));

                if (type == Character.SURROGATE) {
                    return "";
                }
            }
            return null;
        }
    };

    /**
     * Redraws the selected-tag strip from scratch, one view per selected entry, in hashtagList
     * order.
     */
    private void addSelectedHashTag() {
        mLinearHashTag.removeAllViews();
        for(int i =0; i < hashtagList.size();i++){
            if(hashtagList.get(i).isSelected()){
                final View hashtagView = getLayoutInflater().inflate(R.layout.hashtag_selected_view, null);

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

                // Margins are raw pixel values, not dp.
                params.setMargins(10, 0, 10, 0);

                hashtagView.setLayoutParams(params);

                final TextViewFont textView = hashtagView.findViewById(R.id.tv_hashtag);

                ImageView imgRemoveTag = hashtagView.findViewById(R.id.imgRemoveTag);

                textView.setText(hashtagList.get(i).getHashtag_name());
                textView.setTag(i);

                mLinearHashTag.addView(hashtagView);

                imgRemoveTag.setOnClickListener(v -> {
                    // Reads the index stored when the strip was drawn; only selected tags are
                    // drawn here, so the flip always deselects.
                    int position = Integer.parseInt(hashtagView.findViewById(R.id.tv_hashtag).getTag().toString());
                    HashtagBean hashtagBean = hashtagList.get(position);
                    hashtagList.get(position).setSelected(!hashtagBean.isSelected());

                    addSelectedHashTag();
                    // Both views are redrawn, so the matching chip in the flow layout loses its
                    // highlight too.
                    addHashtag();
                });
            }
        }
    }

    /**
     * Rebuilds all chips; the background shows the selection state, green filled when selected and
     * white bordered otherwise.
     */
    public void addHashtag() {
        flowLayout.removeAllViews();

        for(int i = 0; i < hashtagList.size(); i++) {
            final View hashtagView = getLayoutInflater().inflate(R.layout.hashtag_flow_layout_list_item, null);
            final LinearLayout layout = hashtagView.findViewById(R.id.rl_hashtags);
            final TextViewFont textView = hashtagView.findViewById(R.id.tv_hashtag);

            textView.setText(hashtagList.get(i).getHashtag_name().trim());
            textView.setTag(i);

            flowLayout.addView(hashtagView);
            layout.setBackgroundResource(hashtagList.get(i).isSelected() ? R.drawable.bg_light_green_filled : R.drawable.bg_white_border);

            layout.setOnClickListener(v -> {
                int position = Integer.parseInt(hashtagView.findViewById(R.id.tv_hashtag).getTag().toString());
                HashtagBean hashtagBean = hashtagList.get(position);
                // The selection is flipped first and counted after, so the count includes this
                // tap.
                hashtagList.get(position).setSelected(!hashtagBean.isSelected());
                int count = 0;
                for (int j = 0; j < hashtagList.size();j++){
                    if (hashtagList.get(j).isSelected()){
                        count++;
                    }
                }
                // At most five may be selected. Example: with five selected, tapping a sixth gives
                // a count of 6, so the toast shows and the flag is set back to false with the
                // chip's background left as it was.
                if (count <6){
                    layout.setBackgroundResource(hashtagBean.isSelected() ? R.drawable.bg_light_green_filled : R.drawable.bg_white_border);
                    addSelectedHashTag();
                } else{
                    CommonUtils.showToast(this, "Maximum tag limit is 5");
                    hashtagList.get(position).setSelected(false);
                }
            });
        }
    }

    /**
     * Posts the typed text as a new tag; the reply arrives as type 2. The text is sent untrimmed,
     * while the stored name is trimmed.
     */
    public void addHashtags(String query) {
        Map<String, String> params = new HashMap<>();
        params.put("hashtagname", query);
        addedHashtagName = query.trim();
        params.put("userid", PreferenceManager.getInstance(this).getUserId());
        params.put("refappid", String.valueOf(Constants.APP_TYPE));

        StringMethodRequest mStringMethodRequest = new StringMethodRequest(this, Request.Method.POST, GetURL.getInstance().getURL(URLs.ADD_HASHTAGS), params, true, this, this, this, 2);
        MyApplication.getInstance().addToRequestQueue(mStringMethodRequest);
    }

    public void getHashtags(String query, boolean isLoader) {
        Map<String, String> params = new HashMap<>();
        params.put("hashtagquery", query);
        params.put("refappid", String.valueOf(Constants.APP_TYPE));

        // The "Hashtag Search" tag on the queued request is what lets onTextChanged and
        // onBackPressed cancel it.
        StringMethodRequest mStringMethodRequest = new StringMethodRequest(this, Request.Method.POST, GetURL.getInstance().getURL(URLs.GET_HASHTAGS), params, isLoader, this, this, this, 1);
        MyApplication.getInstance().addToRequestQueue(mStringMethodRequest, "Hashtag Search");
    }

    /**
     * Selected tags whose ids are not among those passed in.
     */
    public ArrayList<HashtagBean> getSelectedList() {
        ArrayList<HashtagBean> selectedList = new ArrayList<>();

        for (HashtagBean hashtagBean : hashtagList) {
            if (hashtagBean.isSelected() && !selectedHashtagMap.containsKey(hashtagBean.getHashtag_id()))
                selectedList.add(hashtagBean);
        }
        return selectedList;
    }

    /**
     * Same-id entries collapse, keeping the last one.
     */
    public void hashtagMapping(ArrayList<HashtagBean> list) {
        for (HashtagBean hashtagBean : list)
            selectedHashtagMap.put(hashtagBean.getHashtag_id(), hashtagBean);
    }

    @Override
    public void onBackPressed() {
        // Drops any search still in flight, since the activity is closing.
        MyApplication.getInstance().cancelPendingRequests("Hashtag Search");

        Intent i = new Intent();
        // Only tags newly selected in hashtagList are returned, since the caller keeps the ones it
        // passed in. Selected tags stay in hashtagList across searches.
        i.putExtra("list", getSelectedList());
        setResult(RESULT_OK, i);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_up_btn:
                onBackPressed();
                break;

            case R.id.action_empty_btn:
                searchTextView.setText("");
                break;

            case R.id.btn_add_hashtag:
                addHashtags(searchTextView.getText().toString());
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_hashtag);

        hashtagList = new ArrayList<>();
        selectedHashtagMap = new HashMap<>();

        flowLayout = findViewById(R.id.flow_layout);
        noDataLayout = findViewById(R.id.rl_no_data_found);

        // Must run before the first search reply, since onPostCompleted reads the map to mark
        // results selected.
        hashtagMapping((ArrayList<HashtagBean>) getIntent().getSerializableExtra("list"));

        ImageButton command_empty_btn = findViewById(R.id.action_empty_btn);
        searchTextView = findViewById(R.id.searchTextView);
        ImageButton command_up_btn = findViewById(R.id.action_up_btn);
        ButtonFont btn_add_hashtag = findViewById(R.id.btn_add_hashtag);
        mLinearHashTag = findViewById(R.id.linearHashTag);

        searchTextView.setFilters(new InputFilter[]{EMOJI_FILTER});

        command_up_btn.setOnClickListener(this);
        command_empty_btn.setOnClickListener(this);
        btn_add_hashtag.setOnClickListener(this);

        searchTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void onTextChanged(final CharSequence charSequence, int i, int i1, int i2) {
                // Clears the results but keeps the selected tags, then redraws the chips whose
                // indices have moved. The older search is cancelled before a new one is issued, so
                // a late reply is less likely to append stale results.
                for (int j = hashtagList.size() - 1; j >= 0; j--)
                    if (!hashtagList.get(j).isSelected()) hashtagList.remove(j);
                addSelectedHashTag();
                flowLayout.removeAllViews();

                MyApplication.getInstance().cancelPendingRequests("Hashtag Search");

                getHashtags(charSequence.toString(), false);
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
        // Initial load: an empty query with the loader shown; searches from typing run without it.
        getHashtags("", true);
    }

    @Override
    public void onErrorResponse(VolleyError error) {}

    @Override
    public void onResponse(String response) { }

    @Override
    public void onPostCompleted(JSONObject response, int type) throws JSONException {

        // A type 1 reply with a result other than "1" hides the chips and shows the empty view,
        // returning before the redraw.
        if (type == 1) {
            if (response.getString("result").equalsIgnoreCase("1")) {
                JSONArray contentDetails = response.getJSONArray("contentDetails");

                for(int i = 0; i < contentDetails.length(); i++) {
                    JSONObject hashtag = contentDetails.getJSONObject(i);
                    // A tag is marked selected when its id was in the list passed in. A tag kept
                    // from the last search as selected is not added again.
                    boolean kept = false;
                    for (HashtagBean bean : hashtagList)
                        kept |= bean.getHashtag_id() == hashtag.getInt("hashtagid");
                    if (!kept) hashtagList.add(new HashtagBean(hashtag.getInt("hashtagid"), hashtag.getString("hashtagname"), selectedHashtagMap.get(hashtag.getInt("hashtagid")) != null));
                }
            } else {
                flowLayout.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
                return;
            }
        } else if (type == 2) {
            if (response.getString("result").equalsIgnoreCase("1")) {
                // A newly added tag gets the id the server answers with and starts unselected. Its
                // name is the text that was sent.
                hashtagList.add(new HashtagBean(response.getInt("hashtagid"), addedHashtagName, false));
            } else {
                // A failed add, or an unknown type, changes nothing and skips the redraw.
                return;
            }
        } else {
            return;
        }

        // Any successful reply brings the chips back in case an earlier empty search had hidden
        // them.
        flowLayout.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(View.GONE);

        addHashtag();

    }

}
