/*
 * Activity base that can wrap a layout with a toolbar. Subclasses set the toolbar flag, title and
 * back-key flag first, then call setContentView, which reads them to inflate the layout, install
 * its toolbar as the action bar and tint the status bar.
 */
package com.melrivan.teluguvideostatus;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.melrivan.teluguvideostatus.utils.CommonUtils;

public class BaseActivity extends AppCompatActivity {
    private boolean isToolbarRequired;
    public Toolbar toolbar;
    private String toolbarTitle;
    private boolean isBackKeyNotReq;

    protected void setToolbarTitle(String toolbarTitle) {
        this.toolbarTitle = toolbarTitle;
    }

    public String getToolbarTitle() {
        return toolbarTitle;
    }

    public boolean isBackKeyNotReq() {
        return isBackKeyNotReq;
    }

    public boolean isToolbarRequired() {
        return isToolbarRequired;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow hides the keyboard and closes the screen, and the call still passes on to
        // the superclass.
        if (item.getItemId() == android.R.id.home) {
            CommonUtils.hidekeyBoard(this);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public void setBackKeyNotReq(boolean backKeyNotReq) {
        isBackKeyNotReq = backKeyNotReq;
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        if (isToolbarRequired) {
            // The layout is inflated by hand so the toolbar can be set up before the view is
            // attached. It must hold a view with id tool_bar, or findViewById returns null and the
            // chained call throws.
            View mView = getLayoutInflater().inflate(layoutResID, null);
            toolbar = mView.findViewById(R.id.tool_bar).findViewById(R.id.tool_bar);
            toolbar.setTitle(toolbarTitle);
            setSupportActionBar(toolbar);
            // The up arrow shows unless a subclass has called setBackKeyNotReq(true).
            if (!isBackKeyNotReq && getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
            }
            CommonUtils.setStatusBarColor(this);
            super.setContentView(mView);
        } else {
            super.setContentView(layoutResID);
        }
    }

    public void setToolbarRequired(boolean toolbarRequired) {
        isToolbarRequired = toolbarRequired;
    }
}
