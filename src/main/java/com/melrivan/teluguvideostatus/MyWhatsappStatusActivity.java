/*
 * Reads the status folder into statuses, hands the list to the adapter, and keeps the bottom bar
 * and the select-all box in step through onChecked, which the adapter calls on each toggle.
 * Select-all sets the flag on every Status and download copies the selected files. Each action
 * ends by recounting the selection from statuses, so the bar and the box are always derived from
 * the list, not from the argument passed in.
 */
package com.melrivan.teluguvideostatus;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.melrivan.teluguvideostatus.adapters.MyWhatsappStatusAdapter;
import com.melrivan.teluguvideostatus.bean.Status;
import com.melrivan.teluguvideostatus.databinding.ActivityMyWhatsappStatusBinding;
import com.melrivan.teluguvideostatus.utils.CommonUtils;
import com.melrivan.teluguvideostatus.utils.Constants;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Grid of the WhatsApp statuses, newest first, whose selected files are downloaded into the folder
 * the adapter checks for its downloaded mark. The bottom bar shows while any status is selected.
 */
public class MyWhatsappStatusActivity extends BaseActivity implements View.OnClickListener, MyWhatsappStatusAdapter.onCheckedChangeListener {

    ActivityMyWhatsappStatusBinding binding;
    ArrayList<Status> statuses;
    MyWhatsappStatusAdapter adapter;

    /**
     * Lists the .mp4 files of at least 1 KB in the status folder, newest first, as the home strip
     * does.
     */
    private void getStatuses() {
        statuses = new ArrayList<>();
        File[] listFiles = Constants.STATUS_DIRECTORY.listFiles();
        if (listFiles != null) {
            // The arguments are swapped to get descending order: for a file modified at 300 and
            // one at 100, compare(100, 300) is below 0, so the newer file sorts first.
            Arrays.sort(listFiles, (file, file2) -> Long.compare(file2.lastModified(), file.lastModified()));
            for (File file : listFiles) {
                // length()/1024 > 0 keeps files of 1024 bytes or more; a 900-byte file gives 0 and
                // is skipped.
                if (file.getName().endsWith(".mp4") && file.length() / 1024 > 0) {
                    statuses.add(new Status(file, file.getName(), file.getAbsolutePath()));
                }
            }
        }
        adapter.updateResults(statuses);
        // Refreshes the bar and the select-all box for the new list; onChecked ignores its
        // argument.
        onChecked(false);
    }

    @Override
    public void onChecked(boolean isChecked) {
        // Counts the selection from statuses, not from isChecked, so changes made by select-all
        // are counted too.
        int selected = 0;
        for (Status status : statuses) {
            if (status.isSelected())
                selected++;
        }
        binding.rlBottom.setVisibility(selected > 0 ? View.VISIBLE : View.GONE);
        // The box shows checked only when every status is selected; with an empty list the count
        // is 0 and it stays unchecked.
        binding.checkboxSelectall.setChecked(selected > 0 && selected == statuses.size());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.checkbox_selectall:
                // A CheckBox has already toggled when its click listener runs, so its new state is
                // copied to every status.
                for (Status status : statuses)
                    status.setSelected(binding.checkboxSelectall.isChecked());
                adapter.updateResults(statuses);
                onChecked(binding.checkboxSelectall.isChecked());
                break;

            case R.id.btn_download:
                // Creates the download folder and any parents before the copies.
                Constants.STATUS_TEMP_DOWNLOAD_DIRECTORY.mkdirs();
                for (Status status : statuses) {
                    // Each copy keeps the source file name, so downloading the same status twice
                    // targets the same path.
                    if (status.isSelected())
                        CommonUtils.copy(status.getFile(), new File(Constants.STATUS_TEMP_DOWNLOAD_DIRECTORY, status.getFile().getName()));
                }
                CommonUtils.showToast(this, "File saved to gallery.");
                // Reloading clears the selection and shows the downloaded marks.
                getStatuses();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbarRequired(true);

        setToolbarTitle(getResources().getString(R.string.label_whatsapp_statuses));

        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_whatsapp_status);

        // Starts empty; getStatuses at the end of onCreate fills it, which needs the binding and
        // the adapter set first.
        adapter = new MyWhatsappStatusAdapter(this, new ArrayList<>());
        adapter.setOnCheckedChangeListener(this);
        // Three columns per row.
        binding.rvVideos.setLayoutManager(new GridLayoutManager(this, 3));
        binding.rvVideos.setAdapter(adapter);

        binding.checkboxSelectall.setOnClickListener(this);
        binding.btnDownload.setOnClickListener(this);

        getStatuses();
    }
}
