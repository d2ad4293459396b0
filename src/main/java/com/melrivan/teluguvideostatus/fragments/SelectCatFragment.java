/*
 * Fetches the video categories from the server into a two-column grid and lets the caller read
 * back which ones are selected. onCreateView creates the list, an adapter that shares it and the
 * grid, then calls getCategories. When offline, getCategories shows the retry panel, whose button
 * calls it again; when online, it posts a request with this fragment as its listeners. The reply
 * arrives through onPostCompleted, which refills the shared list in place and passes it to the
 * adapter. getSelectedCategories filters that list on each entry's selected flag.
 */
package com.melrivan.teluguvideostatus.fragments;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.melrivan.teluguvideostatus.MyApplication;
import com.melrivan.teluguvideostatus.R;
import com.melrivan.teluguvideostatus.adapters.CatSelectionAdapter;
import com.melrivan.teluguvideostatus.bean.CategoryBean;
import com.melrivan.teluguvideostatus.databinding.FragmentSelectCatBinding;
import com.melrivan.teluguvideostatus.interfaces.Listeners;
import com.melrivan.teluguvideostatus.network.StringMethodRequest;
import com.melrivan.teluguvideostatus.utils.CommonUtils;
import com.melrivan.teluguvideostatus.utils.Constants;
import com.melrivan.teluguvideostatus.utils.GetURL;
import com.melrivan.teluguvideostatus.utils.URLs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Category page of the selection screen: the video categories from the server, toggled in place
 * by the adapter; offline it shows Retry instead.
 */
public class SelectCatFragment extends Fragment implements View.OnClickListener, Response.ErrorListener,
        Response.Listener<String>, CatSelectionAdapter.OnClickListener, Listeners.POSTMethodListener {

    FragmentSelectCatBinding binding;
    /**
     * The same list object the adapter holds; onPostCompleted clears and refills it rather than
     * replacing it.
     */
    ArrayList<CategoryBean> categories;
    CatSelectionAdapter adapter;

    public void getCategories() {
        // Offline, no request is sent and the grid gives way to the retry panel.
        if (!CommonUtils.isOnline(getActivity())) {
            binding.rvCategory.setVisibility(View.GONE);
            binding.linearNetworkCheck.setVisibility(View.VISIBLE);
            return;
        }
        binding.rvCategory.setVisibility(View.VISIBLE);
        binding.linearNetworkCheck.setVisibility(View.GONE);

        Map<String, String> params = new HashMap<>();
        params.put("statusType", String.valueOf(Constants.STATUS_TYPE_VIDEOS));
        params.put("refappid", String.valueOf(Constants.APP_TYPE));

        StringMethodRequest mStringMethodRequest = new StringMethodRequest(getActivity(), Request.Method.POST,
                GetURL.getInstance().getURL(URLs.GET_CATEGORIES), params, false, this, this, this, 1);
        MyApplication.getInstance().addToRequestQueue(mStringMethodRequest);
    }

    /**
     * Needs onCreateView to have run, since categories is created there. Returns an empty list
     * before the reply arrives or when nothing is selected.
     */
    public ArrayList<CategoryBean> getSelectedCategories() {
        ArrayList<CategoryBean> selected = new ArrayList<>();
        for (CategoryBean category : categories) {
            if (category.isIs_selected())
                selected.add(category);
        }
        return selected;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnRetry:
                getCategories();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_select_cat, container, false);
        // A new list and adapter are built each time the view is created, and each creation
        // fetches again.
        categories = new ArrayList<>();
        adapter = new CatSelectionAdapter(getActivity(), categories, this);
        binding.rvCategory.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        binding.rvCategory.setAdapter(adapter);
        binding.btnRetry.setOnClickListener(this);
        getCategories();
        return binding.getRoot();
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }

    @Override
    public void onItemClick(int type, Context context) {
        // The adapter has already flipped the category's selected flag in the list.
    }

    @Override
    public void onResponse(String response) {

    }

    @Override
    public void onPostCompleted(JSONObject response, int msgId) throws JSONException {
        // Only the categories that hold videos are offered, as on the post screen.
        if (msgId == 1 && response.getString("result").equalsIgnoreCase("1")) {
            // Only a result of "1" for msgId 1 gets here; any other reply leaves the list as it
            // was.
            JSONArray contentDetails = response.getJSONArray("contentDetails");
            // Cleared first so that a repeated fetch does not duplicate entries.
            categories.clear();
            for (int i = 0; i < contentDetails.length(); i++) {
                JSONObject category = contentDetails.getJSONObject(i);
                // For example, three entries with videoAvailable 1, 0, 1 leave two categories in
                // the list.
                if (category.getInt("videoAvailable") == 1) {
                    // Keys are read exactly as spelled. A missing key throws JSONException out of
                    // this method, possibly after some entries are already added, and the adapter
                    // is then not updated.
                    categories.add(new CategoryBean(category.getInt("categoryId"), category.getString("categoryRefId"), category.getString("categoryTitle"),
                            1, category.getInt("categoryThumbUploadType"), category.getString("catgoryThumbURL"), false));
                }
            }
            adapter.updateResults(categories);
        }
    }
}
