/*
 * Fetches the languages from the server into a vertical list and lets the caller read back which
 * ones are selected. onCreateView builds the list, an adapter that shares it and the layout
 * manager, then calls getLanguages. When offline, getLanguages shows the retry panel; otherwise it
 * posts the app type with this fragment as its listeners. onPostCompleted refills the shared list
 * from the reply and hands it to the adapter, and getSelectedLanguages filters it on each entry's
 * selected flag.
 */
package com.melrivan.teluguvideostatus.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.melrivan.teluguvideostatus.MyApplication;
import com.melrivan.teluguvideostatus.R;
import com.melrivan.teluguvideostatus.adapters.LangSelectionAdapter;
import com.melrivan.teluguvideostatus.bean.LanguageBean;
import com.melrivan.teluguvideostatus.databinding.FragmentSelectLangBinding;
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
 * Language page of the selection screen: the languages from the server, toggled in place by the
 * adapter; offline it shows Retry instead.
 */
public class SelectLangFragment extends Fragment implements View.OnClickListener, Response.ErrorListener,
        Response.Listener<String>, LangSelectionAdapter.OnClickListener, Listeners.POSTMethodListener {

    FragmentSelectLangBinding binding;
    /**
     * Shared with the adapter; cleared and refilled in place on each successful reply.
     */
    ArrayList<LanguageBean> languages;
    LangSelectionAdapter adapter;

    public void getLanguages() {
        if (!CommonUtils.isOnline(getActivity())) {
            binding.rvLanguages.setVisibility(View.GONE);
            binding.linearNetworkCheck.setVisibility(View.VISIBLE);
            return;
        }
        binding.rvLanguages.setVisibility(View.VISIBLE);
        binding.linearNetworkCheck.setVisibility(View.GONE);

        Map<String, String> params = new HashMap<>();
        // Only the app type is sent; unlike the category request, there is no status type.
        params.put("refappid", String.valueOf(Constants.APP_TYPE));

        StringMethodRequest mStringMethodRequest = new StringMethodRequest(getActivity(), Request.Method.POST,
                GetURL.getInstance().getURL(URLs.GET_LANGUAGES), params, true, this, this, this, 1);
        MyApplication.getInstance().addToRequestQueue(mStringMethodRequest);
    }

    /**
     * Valid only after onCreateView. Returns an empty list until the reply arrives or when nothing
     * is selected.
     */
    public ArrayList<LanguageBean> getSelectedLanguages() {
        ArrayList<LanguageBean> selected = new ArrayList<>();
        for (LanguageBean language : languages) {
            if (language.isIs_selected())
                selected.add(language);
        }
        return selected;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnRetry:
                getLanguages();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_select_lang, container, false);
        // Each view creation makes a new list and adapter and fetches again.
        languages = new ArrayList<>();
        adapter = new LangSelectionAdapter(getActivity(), languages, this);
        binding.rvLanguages.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.rvLanguages.setAdapter(adapter);
        binding.btnRetry.setOnClickListener(this);
        getLanguages();
        return binding.getRoot();
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }

    @Override
    public void onItemClick(int langId) {
        // The adapter has already flipped the language's selected flag in the list.
    }

    @Override
    public void onResponse(String response) {

    }

    @Override
    public void onPostCompleted(JSONObject response, int msgId) throws JSONException {
        if (msgId == 1 && response.getString("result").equalsIgnoreCase("1")) {
            // Reached only for msgId 1 with result "1"; any other reply leaves the list unchanged.
            JSONArray contentDetails = response.getJSONArray("contentDetails");
            // Cleared first so that a second successful fetch, such as one after Retry, does not
            // duplicate entries.
            languages.clear();
            for (int i = 0; i < contentDetails.length(); i++) {
                JSONObject language = contentDetails.getJSONObject(i);
                // Every entry in contentDetails is kept, so four entries give four languages. A
                // missing key throws JSONException, leaving the list partly refilled and the
                // adapter not told.
                languages.add(new LanguageBean(language.getInt("lang_id"), language.getString("lang_text"), false,
                        language.getString("languagecode"), language.getInt("langStatus")));
            }
            adapter.updateResults(languages);
        }
    }
}
