/*
 * Lets a signed-in user change the password. onClickChangePassword checks the three fields and
 * posts the request, and onPostCompleted reports the reply. The layout is bound through data
 * binding, so the click handler and the reply handler share the input fields.
 */
package com.melrivan.teluguvideostatus;

import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.melrivan.teluguvideostatus.databinding.ActivityChangePasswordBinding;
import com.melrivan.teluguvideostatus.interfaces.Listeners;
import com.melrivan.teluguvideostatus.network.StringMethodRequest;
import com.melrivan.teluguvideostatus.utils.CommonUtils;
import com.melrivan.teluguvideostatus.utils.Constants;
import com.melrivan.teluguvideostatus.utils.GetURL;
import com.melrivan.teluguvideostatus.utils.PreferenceManager;
import com.melrivan.teluguvideostatus.utils.URLs;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener, Response.ErrorListener, Response.Listener<String>, Listeners.POSTMethodListener {

    ActivityChangePasswordBinding binding;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_update:
                onClickChangePassword();
                break;

        }
    }

    /**
     * The checks run in order and stop at the first failure: empty current password, empty new
     * password, then a new password that differs from the confirmation. The confirm field needs no
     * empty check, because it must equal a non-empty new password.
     */
    public void onClickChangePassword() {
        if (binding.edtCurrentPassword.getText().toString().trim().isEmpty()) {
            CommonUtils.showToast(this, "Please enter the current password.");
        } else if (binding.edtNewPassword.getText().toString().trim().isEmpty()) {
            CommonUtils.showToast(this, "Please enter the new password.");
        } else if (!binding.edtNewPassword.getText().toString().trim().equals(binding.edtConfirmPassword.getText().toString().trim())) {
            CommonUtils.showToast(this, "Password Mismatch.Please try again.");
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("hitAppId", "nVDOS");
            params.put("hitDevice", Build.MANUFACTURER + " " + Build.MODEL);
            params.put("accountId", PreferenceManager.getInstance(this).getUserId());
            params.put("type", "2");
            params.put("accountOldPassword", binding.edtCurrentPassword.getText().toString());
            params.put("accountPassword", binding.edtNewPassword.getText().toString());
            params.put("accountPassword2", binding.edtConfirmPassword.getText().toString());
            params.put("accountDeviceId", CommonUtils.getDeviceId(this));
            params.put("refappid", String.valueOf(Constants.APP_TYPE));

            // Request code 1 sends the JSON reply to the matching branch of onPostCompleted.
            StringMethodRequest mStringMethodRequest = new StringMethodRequest(this, Request.Method.POST,
                    GetURL.getInstance().getURL(URLs.CHANGE_PASSWORD), params, true,
                    this, this, this, 1
            );
            MyApplication.getInstance().addToRequestQueue(mStringMethodRequest);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag and title are set before binding because DataBindingUtil.setContentView calls
        // this activity's setContentView, where BaseActivity reads both.
        setToolbarRequired(true);
        setToolbarTitle(getResources().getString(R.string.label_change_password));
        binding = DataBindingUtil.setContentView(this, R.layout.activity_change_password);
        CommonUtils.setStatusBarColor(ChangePasswordActivity.this, ContextCompat.getColor(this, R.color.colorCyanDark));
        binding.btnUpdate.setOnClickListener(this);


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
            // Only a result of "success" clears the fields. Otherwise the server's "error" text is
            // shown and the typed values stay for another try.
            if (jsonObject.getString("result").equalsIgnoreCase("success")) {
                CommonUtils.showToast(this, "Password changed successfully.");
                binding.edtNewPassword.setText("");
                binding.edtCurrentPassword.setText("");
                binding.edtConfirmPassword.setText("");

            } else
                CommonUtils.showToast(this, jsonObject.getString("error"));
        }
    }
}
