/*
 * Runs a profile editor screen that loads the signed-in user's profile from the server, lets the
 * user edit name, gender, birthday, bio, picture and a separately confirmed identity handle, and
 * posts each kind of change back. Every server call is a POST queued through MyApplication with an
 * integer code (1 profile, 2 identity, 3 image, 4 load), and all replies return to
 * onPostCompleted, which branches on that code. The mStr fields hold the last values the server
 * confirmed, so a submit with nothing changed is caught before any request. A new picture goes
 * from the gallery, through the cropper and the upload dialog, to onSuccess, which sends the
 * uploaded URL to the server.
 */
package com.melrivan.teluguvideostatus;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.text.emoji.EmojiCompat;
import android.support.text.emoji.FontRequestEmojiCompatConfig;
import android.support.v4.provider.FontRequest;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.melrivan.teluguvideostatus.databinding.ActivityEditProfileBinding;
import com.melrivan.teluguvideostatus.dialog.FileUploadProgressDialog;
import com.melrivan.teluguvideostatus.interfaces.Listeners;
import com.melrivan.teluguvideostatus.interfaces.PermissionResult;
import com.melrivan.teluguvideostatus.network.StringMethodRequest;
import com.melrivan.teluguvideostatus.utils.ActivityManagePermission;
import com.melrivan.teluguvideostatus.utils.AppLog;
import com.melrivan.teluguvideostatus.utils.BitmapUtils;
import com.melrivan.teluguvideostatus.utils.CommonUtils;
import com.melrivan.teluguvideostatus.utils.Constants;
import com.melrivan.teluguvideostatus.utils.GetURL;
import com.melrivan.teluguvideostatus.utils.NSNonLossyASCIIStringEncoding;
import com.melrivan.teluguvideostatus.utils.PreferenceManager;
import com.melrivan.teluguvideostatus.utils.URLs;
import com.melrivan.teluguvideostatus.views.ButtonFont;
import com.melrivan.teluguvideostatus.views.EditTextFont;
import com.melrivan.teluguvideostatus.views.ProgressHUD;
import com.melrivan.teluguvideostatus.views.TextViewFont;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.theartofdev.edmodo.cropper.CropImage;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity serves as its own click listener, Volley listener, upload-completion callback and
 * POST listener, so every request built here passes this for the listener arguments and all
 * results come back to methods of this class.
 */
public class EditProfileActivity extends ActivityManagePermission implements View.OnClickListener, Response.ErrorListener, Response.Listener<String>, FileUploadProgressDialog.onCompletion, Listeners.POSTMethodListener {

    /**
     * Data-binding handle for activity_edit_profile; it is assigned in onCreate before any
     * listener is attached, so every view access below depends on that order.
     */
    ActivityEditProfileBinding binding;
    /**
     * Permission helper returned by withPermissions in onCreate; askPermission reuses it, so it
     * must be built before the picture can be tapped.
     */
    private ActivityManagePermission activityManagePermission;
    /**
     * Kept as a field so the identity reply branch of onPostCompleted can close the identity popup
     * if it is still open.
     */
    Dialog userNameDialog;
    /**
     * Baseline values: they are filled from the load reply (code 4) and refreshed after a
     * successful save (code 1), and updateUserProfile compares the fields against them to detect
     * unchanged input.
     */
    private String mStrUserID = "";
    private String mStrUserName = "";
    private String mStrGender = "";
    private String mStrDOB = "";
    private String mStrBio = "";
    /**
     * Read from the "isnewuser" extra with a default of 0; the value 1 hides the close button and
     * sends the user to MainActivity after the first successful save.
     */
    int isNewUser;
    /**
     * Holds the identity the user confirmed until the server answers, because the reply handler
     * has no other access to the text sent.
     */
    String pendingIdentity;
    /**
     * Allowed characters for names and identities: letters, digits, underscore and dot; the
     * watchers test only the newest last character against this set.
     */
    private String strTextSupported = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789_.";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EmojiCompat is set up before the layout is inflated, so the text views in the layout can
        // use it.
        initEmojiCompat();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_profile);
        isNewUser = getIntent().getIntExtra("isnewuser", 0);
        binding.imageViewEdit.setOnClickListener(this);
        binding.edtBirthday.setOnClickListener(this);
        binding.ivClose.setOnClickListener(this);
        binding.edtGender.setOnClickListener(this);
        binding.btnSubmit.setOnClickListener(this);
        binding.profileImage.setOnClickListener(this);
        binding.imgEditProfile
                .setColorFilter(getResources().getColor(R.color.deepskyblue));

        // A new user has no way to leave with the close button and must finish the form.
        if (isNewUser == 1) {
            binding.ivClose.setVisibility(View.INVISIBLE);
        } else {
            binding.ivClose.setVisibility(View.VISIBLE);
        }

        // Only builds the helper for the two storage permissions; the actual request is made later
        // by askPermission.
        activityManagePermission = withPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
        // Starts the profile load at once; the fields stay empty until the code 4 reply fills them
        // and sets the baselines.
        getUserProfileStatus();
        CommonUtils.logScreenVisit("Update Your Profile Screen");

        // Filters the display name as it is typed and updates its "of 20" counter.
        binding.edtUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // An empty field skips all checks and just shows "0 of 20".
                if (charSequence.toString().length() != 0) {
                    boolean _isContains = false;
                    // Linear scan marking whether the last character appears anywhere in
                    // strTextSupported; for example "ab!" sets nothing, so the else branch below
                    // removes the "!".
                    for (int j = 0; j < strTextSupported.length(); j++) {
                        if (String.valueOf(charSequence.toString().charAt(charSequence.toString().length() - 1)).equals(String.valueOf(strTextSupported.charAt(j)))) {
                            _isContains = true;

                        }
                    }
                    // Detects a doubled "_" or "." at the end; with "ab__" (length 4) the last two
                    // are "_", so the text is cut back to "ab_" and a toast is shown.
                    if (charSequence.toString().length() > 2
                            && (String.valueOf(charSequence.toString().charAt(charSequence.toString().length() - 1)).equals("_")
                            && String.valueOf(charSequence.toString().charAt(charSequence.toString().length() - 2)).equals("_")
                            || String.valueOf(charSequence.toString().charAt(charSequence.toString().length() - 1)).equals(".")
                            && String.valueOf(charSequence.toString().charAt(charSequence.toString().length() - 2)).equals(".")
                    )) {
                        // setText fires this watcher again with the shortened text, which then
                        // passes the checks and updates the counter, so no separate counter update
                        // is needed here.
                        binding.edtUserName.setText(charSequence.toString().substring(0, charSequence.toString().length() - 1));
                        // The old text length minus one equals the new length, so the cursor is
                        // placed at the end of the shortened text.
                        binding.edtUserName.setSelection(charSequence.toString().length() - 1);
                        Toast.makeText(EditProfileActivity.this, getResources().getString(R.string.toast_same_special_character_not_allowed), Toast.LENGTH_SHORT).show();
                    } else {
                        // Only an allowed last character reaches the counter; a rejected one is
                        // dropped the same way as a doubled separator.
                        if (!_isContains) {
                            binding.edtUserName.setText(charSequence.toString().substring(0, charSequence.toString().length() - 1));
                            binding.edtUserName.setSelection(charSequence.toString().length() - 1);
                            Toast.makeText(EditProfileActivity.this, getResources().getString(R.string.toast_supported_character), Toast.LENGTH_SHORT).show();
                        } else {
                            // The counter reflects the length after filtering, since rejected
                            // characters never stay long enough to be counted here.
                            binding.edtUserNameCount.setText(charSequence.length() + " of 20");
                        }
                    }
                } else {
                    binding.edtUserNameCount.setText(charSequence.length() + " of 20");
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        // The identity field on the main screen is filled by code (load reply or a confirmed
        // change), so its watcher only keeps the "of 16" counter in step.
        binding.edtUserId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                binding.edtUserIdCount.setText(charSequence.length() + " of 16");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Bio counter only; the bio text itself is not filtered.
        binding.edtBio.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                binding.edtBioCount.setText(charSequence.length() + " of 80");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Opens a date picker whose initial and latest selectable date are both today minus 13 years,
     * so any chosen birthday is at least 13 years in the past.
     */
    private void showDatePicker() {
        Calendar now = Calendar.getInstance();

        // Calendar.add on YEAR keeps month and day and adjusts Feb 29 to Feb 28 when the target
        // year has no leap day.
        now.add(Calendar.YEAR, -13);

        int yearIn = now.get(Calendar.YEAR);
        int monthIn = now.get(Calendar.MONTH);
        int dayIn = now.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dpd = DatePickerDialog.newInstance(
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

                        // Builds yyyy-MM-dd text; monthOfYear is zero-based, so index 0 becomes
                        // "01", and %02d pads a single-digit day such as 7 to "07", the same form
                        // the load reply uses for "dob".
                        binding.edtBirthday.setText(year + "-" + String.format("%02d", (monthOfYear + 1)) + "-" + String.format("%02d", dayOfMonth));
                    }
                },
                yearIn,
                monthIn,
                dayIn
        );
        // setMaxDate receives the already shifted Calendar, so dates after the 13-years-back day
        // are disabled.
        dpd.setMaxDate(now);
        dpd.show(getFragmentManager(), "DatePickerDialog");
    }

    /**
     * Shows a centred, cancelable popup with three choices; each choice writes a fixed English
     * word into the gender field and closes the popup, and that word is what updateUserProfile
     * sends.
     */
    private void bottomSheetChooseGender() {
        View view = getLayoutInflater().inflate(R.layout.popup_select_gender, null);
        final Dialog mBottomSheetDialog = new Dialog(EditProfileActivity.this, R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.setCancelable(true);
        mBottomSheetDialog.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.CENTER);
        mBottomSheetDialog.show();

        TextViewFont txtMale = view.findViewById(R.id.txt_male);
        TextViewFont txtFemale = view.findViewById(R.id.txt_female);
        TextViewFont txtSecret = view.findViewById(R.id.txt_secret);

        // The popup is cancelled only after the text is set, so the field already holds the choice
        // when the dialog goes away.
        txtMale.setOnClickListener(v -> {
            binding.edtGender.setText("Male");
            mBottomSheetDialog.cancel();
        });

        txtFemale.setOnClickListener(v -> {
            binding.edtGender.setText("Female");
            mBottomSheetDialog.cancel();
        });

        txtSecret.setOnClickListener(v -> {
            binding.edtGender.setText("Secret");
            mBottomSheetDialog.cancel();
        });

    }


    /**
     * Asks for image content through a chooser; the pick returns to onActivityResult under
     * Constants.SELECT_IMAGE_FILE.
     */
    private void openImageGalley() {

        Intent in = new Intent();
        in.setType("image/*");
        // EXTRA_LOCAL_ONLY asks providers for content already on the device, since the picked item
        // is later turned into a file path.
        in.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        in.setAction(Intent.ACTION_GET_CONTENT);

        startActivityForResult(Intent.createChooser(in, "Select File"), Constants.SELECT_IMAGE_FILE);
    }


    /**
     * Handles two stages of the picture flow: a gallery pick is passed on to cropping, and a crop
     * result is shown and uploaded; any result other than RESULT_OK is ignored.
     */
    @SuppressLint("NewApi")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes are tested separately rather than with else, so each result is routed
        // by its own code.
        if (resultCode == RESULT_OK) {
            if (requestCode == Constants.SELECT_IMAGE_FILE) {
                onSelectFromGalleryResult(data);
            }

            // Result of the cropper started in cropImage; its Uri points to the cropped image
            // file.
            if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {

                CropImage.ActivityResult result = CropImage.getActivityResult(data);

                RequestOptions requestOptions = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.profile_pics);
                // Shows the cropped file at once from its local path, before the upload finishes,
                // with the default profile picture as placeholder.
                Glide.with(this)
                        .asBitmap()
                        .load(result.getUri().getPath())
                        .apply(requestOptions)
                        .into(binding.profileImage);

                // The upload dialog receives the cropped file and this activity as its completion
                // callback; success arrives in onSuccess with the stored URL and name.
                FileUploadProgressDialog fileUploadProgressDialog = FileUploadProgressDialog.newInstance();
                fileUploadProgressDialog.setFile(new File(result.getUri().getPath()), EditProfileActivity.this, 3, "");
                fileUploadProgressDialog.show(getSupportFragmentManager(), "File Upload");
            }
        }
    }

    /**
     * Turns the picked content Uri into a file path, checks it is an image path, and hands a file
     * Uri for that path to the cropper; other paths only show a toast.
     */
    private void onSelectFromGalleryResult(Intent data) {

        if (data != null) {

            // The chosen Uri is converted to a filesystem path because the cropper is started with
            // Uri.fromFile on that path.
            final String path = BitmapUtils.getPath(EditProfileActivity.this, data.getData());
            final boolean validExtension = CommonUtils.isImagePath(path);
            if (validExtension) {

                int orientation = BitmapUtils.getExifInfo(path);

                Bitmap _bitmapScaled = BitmapUtils.decodeSampledBitmapFromPath(
                        path, (int) getResources().getDimension(R.dimen._120sdp),
                        (int) getResources().getDimension(R.dimen._120sdp));


                if (orientation > 0) {
                    BitmapUtils.rotateBitmap(_bitmapScaled, orientation);
                }
                // Cropping starts from the original file, and the cropper's result comes back
                // under CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
                cropImage(Uri.fromFile(new File(path)));

            } else {
                CommonUtils.showToast(EditProfileActivity.this, "Invalid image format.");

            }
        }

    }

    /**
     * Routes taps by view id; the profile save and the identity change are separate actions with
     * separate requests.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            // 2592000000 ms is 30 × 24 × 60 × 60 × 1000; the stored change time is written only
            // after the server accepts a new identity, so a refused change does not start the
            // wait.
            case R.id.imageViewEdit:
                // The user identity may be changed once every 30 days
                if (System.currentTimeMillis() - PreferenceManager.getInstance(EditProfileActivity.this).getUserIDChangedTime() > 2592000000L) {
                    bottomSheetDialgue();
                } else {
                    CommonUtils.showToast(EditProfileActivity.this, getResources().getString(R.string.message_username_cannot_be_changed));
                }
                break;

            case R.id.edt_gender:
                bottomSheetChooseGender();
                break;

            case R.id.edt_birthday:
                showDatePicker();
                break;

            case R.id.iv_close:
                finish();
                break;

            case R.id.profile_image:

                // The gallery opens only when both storage permissions are already granted;
                // otherwise the request is made through the helper built in onCreate.
                if (isPermissionGranted(EditProfileActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) && isPermissionGranted(EditProfileActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    openImageGalley();
                } else {
                    askPermission();
                }

                break;

            case R.id.btn_submit:
                updateUserProfile();
                break;

        }

    }

    /**
     * Attaches a result callback to the helper and triggers the system request; a denial is only
     * logged.
     */
    public void askPermission() {
        activityManagePermission.setPermissionResult(new PermissionResult() {
            @Override
            public void permissionGranted() {

            }

            @Override
            public void permissionNotGranted() {
                AppLog.e("Permission Result", "Permission Denied");
            }

        }).requestPermission();
    }

    /**
     * Starts the cropper activity on the given Uri with its default options; its result returns to
     * onActivityResult.
     */
    public void cropImage(Uri uri) {
        CropImage.activity(uri)
                .start(EditProfileActivity.this);
    }


    /**
     * Shows the popup for changing the identity; it validates typed text with the same character
     * rules as the name field, then passes the trimmed text to showAlertDialog for confirmation.
     */
    private void bottomSheetDialgue() {
        View view = getLayoutInflater().inflate(R.layout.popup_edit_username, null);
        userNameDialog = new Dialog(this, R.style.MaterialDialogSheet);
        userNameDialog.setContentView(view);
        userNameDialog.setCancelable(true);
        userNameDialog.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        userNameDialog.getWindow().setGravity(Gravity.CENTER);
        userNameDialog.show();

        ImageView ivClose = view.findViewById(R.id.iv_close);
        EditTextFont editTextFont = view.findViewById(R.id.edt_user_name);
        TextViewFont txtUserIdCount = view.findViewById(R.id.txt_user_id_count);
        ButtonFont btnSubmit = view.findViewById(R.id.btn_submit);
        // Pre-fills the popup with the current identity so the counter starts at its real length,
        // for example "7 of 16" for a seven-character identity.
        editTextFont.setText(binding.edtUserId.getText().toString());
        txtUserIdCount.setText(editTextFont.getText().toString().length() + " of 16");

        ivClose.setOnClickListener(v -> userNameDialog.cancel());
        String[] temp = {editTextFont.getText().toString()};
        // Mirrors the display-name filter, but the doubled-separator check starts at length 2, so
        // "a." followed by "." gives "a.." and is cut back to "a.".
        editTextFont.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                if (charSequence.toString().length() != 0) {
                    boolean _isContains = false;
                    for (int j = 0; j < strTextSupported.length(); j++) {
                        if (String.valueOf(charSequence.toString().charAt(charSequence.toString().length() - 1)).equals(String.valueOf(strTextSupported.charAt(j)))) {
                            _isContains = true;

                        }
                    }

                    // Blocks "__" and ".." at the end of the identity. && binds tighter than ||,
                    // so the length > 1 guard applies to both pairs.
                    if (charSequence.toString().length() > 1
                            && (String.valueOf(charSequence.toString().charAt(charSequence.toString().length() - 1)).equals("_")
                            && String.valueOf(charSequence.toString().charAt(charSequence.toString().length() - 2)).equals("_")
                            || String.valueOf(charSequence.toString().charAt(charSequence.toString().length() - 1)).equals(".")
                            && String.valueOf(charSequence.toString().charAt(charSequence.toString().length() - 2)).equals(".")
                    )) {
                        editTextFont.setText(charSequence.toString().substring(0, charSequence.toString().length() - 1));
                        editTextFont.setSelection(charSequence.toString().length() - 1);
                        Toast.makeText(EditProfileActivity.this, getResources().getString(R.string.toast_same_special_character_not_allowed), Toast.LENGTH_SHORT).show();
                    } else {
                        if (!_isContains) {
                            editTextFont.setText(charSequence.toString().substring(0, charSequence.toString().length() - 1));
                            editTextFont.setSelection(charSequence.toString().length() - 1);
                            Toast.makeText(EditProfileActivity.this, getResources().getString(R.string.toast_supported_character), Toast.LENGTH_SHORT).show();
                        } else {
                            txtUserIdCount.setText(charSequence.length() + " of 16");
                        }
                    }
                } else {
                    txtUserIdCount.setText(charSequence.length() + " of 16");
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // An empty identity is refused here; a filled one closes this popup before the
        // confirmation dialog appears.
        btnSubmit.setOnClickListener(v -> {

            if (editTextFont.getText().toString().isEmpty()) {
                CommonUtils.showToast(EditProfileActivity.this, "Please enter the user identificatin name");
            } else {

                userNameDialog.cancel();
                // Trimmed text is passed on, so leading or trailing spaces never reach the server.
                showAlertDialog(editTextFont.getText().toString().trim());
            }
        });

        CommonUtils.logScreenVisit("Edit User Identity Screen");

    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {

    }

    @Override
    public void onResponse(String response) {
    }

    /**
     * Configures EmojiCompat to fetch the emoji font as a downloadable font through the Play
     * Services font provider, verified with the certificates in
     * R.array.com_google_android_gms_fonts_certs.
     */
    private void initEmojiCompat() {
        // Use a downloadable font for EmojiCompat
        FontRequest fontRequest = new FontRequest(
                "com.google.android.gms.font",
                "com.google.android.gms",
                "Noto Color Emoji Compat",
                R.array.com_google_android_gms_fonts_certs
        );

        // setReplaceAll(true) makes EmojiCompat draw every emoji with the compat font, not only
        // those the system font lacks; the callback only logs the outcome.
        EmojiCompat.Config config = new FontRequestEmojiCompatConfig(getApplicationContext(), fontRequest)
                .setReplaceAll(true)
                .registerInitCallback(new EmojiCompat.InitCallback() {
                    @Override
                    public void onInitialized() {
                        Log.i("Emoji", "EmojiCompat initialized");
                    }

                    @Override
                    public void onFailed(@Nullable Throwable throwable) {
                        Log.e("Emoji", "EmojiCompat initialization failed", throwable);
                    }
                });

        // init loads the font asynchronously, so emoji may render with the system font until
        // onInitialized fires.
        EmojiCompat.init(config);
    }


    /**
     * AsyncTask that reads an image file, re-encodes it as JPEG and Base64, then on the main
     * thread hides its progress HUD and sends the text to updateProfileImage.
     */
    public class ConvertImageToBase64 extends AsyncTask {

        String imagePath;
        private ProgressHUD mProgressHUD;

        public ConvertImageToBase64(String imagePath) {
            this.imagePath = imagePath;
        }


        /**
         * The varargs passed to execute are cast to String[] and forwarded, but convertToBase64
         * works only on imagePath from the constructor.
         */
        @Override
        protected String doInBackground(Object[] objects) {
            return convertToBase64((String[]) objects);
        }

        /**
         * Runs on the background thread: decodes the whole file into a Bitmap, compresses it at
         * JPEG quality 100 into memory and Base64-encodes the bytes.
         */
        protected String convertToBase64(String... params) {
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // Quality 100 keeps as much detail as JPEG allows, so the encoded text can be large
            // for big images.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            // Base64.DEFAULT inserts line breaks every 76 output characters, so the sent string
            // contains newlines.
            String base64Image = Base64.encodeToString(byteArray, Base64.DEFAULT);
            return base64Image;
        }

        /**
         * Runs on the main thread after doInBackground and hands the encoded text on.
         */
        @Override
        protected void onPostExecute(Object o) {
            onImageEncoded((String) o);
        }


        /**
         * Shows a non-cancelable HUD on the main thread before the background work starts.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressHUD = ProgressHUD.show(EditProfileActivity.this, "", true,
                    false, null);
        }

        /**
         * Dismisses the HUD only if it is still showing, then uploads using the file name after
         * the last slash, so "/sdcard/pics/me.jpg" gives "me.jpg".
         */
        protected void onImageEncoded(String encodedImage) {
            super.onPostExecute(encodedImage);
            if (mProgressHUD != null && mProgressHUD.isShowing()) {
                mProgressHUD.dismiss();
            }
            updateProfileImage(encodedImage, imagePath.substring(imagePath.lastIndexOf("/") + 1));
        }
    }


    /**
     * Requests the current profile for the stored user id; the trailing code 4 matches the branch
     * in onPostCompleted that fills the fields and the baselines.
     */
    public void getUserProfileStatus() {
        Map<String, String> parmas = new HashMap<>();
        parmas.put("userid", PreferenceManager.getInstance(EditProfileActivity.this).getUserId());
        parmas.put("refappid", String.valueOf(Constants.APP_TYPE));

        // The last constructor argument is the code returned with the reply; the three this
        // arguments route the reply and errors back to this activity.
        StringMethodRequest stringMethodRequest = new StringMethodRequest(EditProfileActivity.this, Request.Method.POST, GetURL.getInstance().getURL(URLs.GET_USER_PROFILE_STATUS), parmas, true, EditProfileActivity.this, EditProfileActivity.this, EditProfileActivity.this, 4);
        MyApplication.getInstance().addToRequestQueue(stringMethodRequest);
    }

    /**
     * Sends the confirmed identity with code 2; the reply handler reads pendingIdentity, so that
     * field must be set before this call, as showAlertDialog does.
     */
    public void setUserIdentity(String userIdentity) {
        Map<String, String> parmas = new HashMap<>();
        parmas.put("userid", PreferenceManager.getInstance(EditProfileActivity.this).getUserId());
        parmas.put("useridentity", userIdentity);
        parmas.put("refappid", String.valueOf(Constants.APP_TYPE));

        StringMethodRequest stringMethodRequest = new StringMethodRequest(EditProfileActivity.this, Request.Method.POST, GetURL.getInstance().getURL(URLs.SET_USER_IDENTIFY), parmas, true, EditProfileActivity.this, EditProfileActivity.this, EditProfileActivity.this, 2);
        MyApplication.getInstance().addToRequestQueue(stringMethodRequest);
    }

    /**
     * Sends an image value and file name with code 3; from onSuccess the value is the uploaded
     * URL, and from ConvertImageToBase64 it is Base64 image data.
     */
    public void updateProfileImage(String _imageBase64, String _imageName) {
        Map<String, String> parmas = new HashMap<>();
        parmas.put("userid", PreferenceManager.getInstance(EditProfileActivity.this).getUserId());
        parmas.put("profileimageurl", _imageBase64);
        parmas.put("mediaFName", _imageName);
        parmas.put("refappid", String.valueOf(Constants.APP_TYPE));

        StringMethodRequest stringMethodRequest = new StringMethodRequest(EditProfileActivity.this, Request.Method.POST, GetURL.getInstance().getURL(URLs.UPDATE_USER_PROFILE_IMAGE), parmas, true, EditProfileActivity.this, EditProfileActivity.this, EditProfileActivity.this, 3);
        MyApplication.getInstance().addToRequestQueue(stringMethodRequest);
    }

    /**
     * Saves name, gender, birthday and bio after two guards: a blank name shows a toast, and
     * fields equal to the baselines show a no-changes toast without a request.
     */
    public void updateUserProfile() {
        // Fields are trimmed before each check and when sent, so adding only spaces counts as no
        // change.
        if (binding.edtUserName.getText().toString().trim().isEmpty()) {
            CommonUtils.showToast(EditProfileActivity.this, "Please enter the username");
        } else if (mStrUserID.equals(binding.edtUserId.getText().toString().trim()) &&
                mStrUserName.equals(binding.edtUserName.getText().toString().trim()) &&
                mStrBio.equals(binding.edtBio.getText().toString().trim()) &&
                mStrDOB.equals(binding.edtBirthday.getText().toString().trim()) &&
                mStrGender.equals(binding.edtGender.getText().toString().trim())) {
            Toast.makeText(this, getResources().getString(R.string.message_you_have_made_no_changes), Toast.LENGTH_SHORT).show();
        } else {
            // The identity is part of the no-change test but is not sent here; it changes only
            // through setUserIdentity.
            Map<String, String> parmas = new HashMap<>();
            parmas.put("userid", PreferenceManager.getInstance(EditProfileActivity.this).getUserId());
            parmas.put("firstName", binding.edtUserName.getText().toString().trim());
            parmas.put("gender", binding.edtGender.getText().toString().trim());
            parmas.put("dob", binding.edtBirthday.getText().toString().trim());
            // The bio is encoded to non-lossy ASCII before sending, and the load reply decodes it
            // back, so emoji and other non-ASCII text survive the trip.
            parmas.put("biodata", NSNonLossyASCIIStringEncoding.encodeToNonLossyAscii(binding.edtBio.getText().toString().trim()));
            parmas.put("refappid", String.valueOf(Constants.APP_TYPE));

            // Code 1 routes the reply to the save branch, which refreshes the baselines on
            // success.
            StringMethodRequest stringMethodRequest = new StringMethodRequest(EditProfileActivity.this, Request.Method.POST, GetURL.getInstance().getURL(URLs.UPDATE_USER_PROFILE), parmas, true, EditProfileActivity.this, EditProfileActivity.this, EditProfileActivity.this, 1);
            MyApplication.getInstance().addToRequestQueue(stringMethodRequest);
        }
    }

    /**
     * Asks for confirmation before sending a new identity; only the positive button stores it and
     * calls the server, and the negative button just dismisses.
     */
    private void showAlertDialog(String userIdentity) {
        new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.are_youe_sure))
                .setMessage(getResources().getString(R.string.popup_content))
                .setPositiveButton(android.R.string.yes, (dialog, which) -> {
                    // Stored first, because the reply handler writes this value into the field and
                    // preferences when the server accepts it.
                    pendingIdentity = userIdentity;
                    setUserIdentity(userIdentity);
                })
                .setNegativeButton(android.R.string.no, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * Upload-dialog callback: caches the uploaded image URL in preferences, then records it on the
     * server through updateProfileImage with code 3.
     */
    @Override
    public void onSuccess(String imageUrl, String imageName) {
        PreferenceManager.getInstance(EditProfileActivity.this).setKeyUserImage(imageUrl);
        updateProfileImage(imageUrl, imageName);
    }

    @Override
    public void onFailure() {

    }

    /**
     * Single handler for every POST reply, keyed by the code given when the request was built;
     * codes 1 to 3 end in a toast with either a success text or the server's "error" text, while
     * code 4 shows nothing. getString throws JSONException when a key is missing, and that goes to
     * the caller as declared.
     */
    @Override
    public void onPostCompleted(JSONObject response, int method) throws JSONException {
        String message = "";
        // The "result" value is compared as text with equalsIgnoreCase, so "1" is the only success
        // value handled for each code.
        if (method == 1) {

            if (response.getString("result").equalsIgnoreCase("1")) {
                // The name is stored untrimmed here while the baseline below is trimmed.
                PreferenceManager.getInstance(EditProfileActivity.this).setUserDetails(binding.edtUserName.getText().toString());
                mStrUserName = binding.edtUserName.getText().toString().trim();
                // The name-exists flag tracks whether the saved name is non-empty, though a blank
                // name is already refused in updateUserProfile.
                PreferenceManager.getInstance(EditProfileActivity.this).setUserNameExists(!mStrUserName.isEmpty());
                mStrBio = binding.edtBio.getText().toString().trim();
                mStrGender = binding.edtGender.getText().toString().trim();
                mStrDOB = binding.edtBirthday.getText().toString().trim();
                mStrUserID = binding.edtUserId.getText().toString().trim();

                CommonUtils.showToast(EditProfileActivity.this, "User profile updated successfully.");
                // A first-time user is taken to MainActivity and this screen is closed; returning
                // users stay on the screen.
                if (isNewUser == 1) {
                    Intent mainActivityIntent = new Intent(EditProfileActivity.this, MainActivity.class);
                    startActivity(mainActivityIntent);
                    finish();
                }
                // Returns early because the success toast was already shown above.
                return;
            } else {
                message = response.getString("error");
            }
        } else if (method == 2) {
            // On success the field, preferences and the 30-day timer are all updated from
            // pendingIdentity, and the popup is closed if still open.
            if (response.getString("result").equalsIgnoreCase("1")) {
                binding.edtUserId.setText(pendingIdentity);
                if (userNameDialog != null) {
                    userNameDialog.cancel();
                }
                PreferenceManager.getInstance(EditProfileActivity.this).setKeyAccountIdentifier(pendingIdentity);
                PreferenceManager.getInstance(EditProfileActivity.this).setUserIDChangedTime(System.currentTimeMillis());
                message = "User Identification name updated successfully.";

            } else if (response.getString("result").equalsIgnoreCase("3")) {
                // Result 3 carries its text in "message", not in "error" as the other failures do.
                message = response.getString("message");
            } else {
                message = response.getString("error");
            }
        } else if (method == 3) {
            // Only a toast reports the image result; the preview was already set from the local
            // file or, in onSuccess, the URL was already cached.
            if (response.getString("result").equalsIgnoreCase("1")) {
                message = "Profile image updated successfully.";
            } else {
                message = response.getString("error");
            }
        } else {

            // Any code other than 1 to 3 ends here; only a successful load fills the form, and
            // every path of this branch returns without a toast.
            if (method == 4 && response.getString("result").equalsIgnoreCase("1")) {

                // Profile data is read from the nested "listDetails" object, and the picture URL
                // is loaded into the image view.
                JSONObject profile = response.getJSONObject("listDetails");
                RequestOptions requestOptions = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.profile_pics);
                Glide.with(this)
                        .asBitmap()
                        .load(profile.getString("accountProfileImage"))
                        .apply(requestOptions)
                        .into(binding.profileImage);

                binding.edtUserId.setText(profile.getString("accountIdentifier"));
                binding.edtUserName.setText(profile.getString("accountName"));
                binding.edtGender.setText(profile.getString("gender"));
                // A "0000-00-00" birthday is shown as empty, so the field stays blank and its
                // baseline is an empty string.
                binding.edtBirthday.setText(profile.getString("dob").equals("0000-00-00") ? "" : profile.getString("dob"));
                // The bio arrives in non-lossy ASCII form and is decoded so the user sees the
                // original characters.
                binding.edtBio.setText(NSNonLossyASCIIStringEncoding.decodeFromNonLossyAscii(profile.getString("biodata")));
                if (!profile.getString("accountName").isEmpty()) {
                    PreferenceManager.getInstance(EditProfileActivity.this).setUserNameExists(true);
                } else {
                    PreferenceManager.getInstance(EditProfileActivity.this).setUserNameExists(false);
                }

                // Baselines are read back from the fields after setText, so they hold the
                // displayed, decoded and trimmed values that updateUserProfile later compares.
                mStrUserID = binding.edtUserId.getText().toString().trim();
                mStrUserName = binding.edtUserName.getText().toString().trim();
                mStrGender = binding.edtGender.getText().toString().trim();
                mStrDOB = binding.edtBirthday.getText().toString().trim();
                mStrBio = binding.edtBio.getText().toString().trim();

                // The display-name counter is already set by its watcher during setText; the
                // identity and bio counters are set here explicitly.
                binding.edtUserIdCount.setText(binding.edtUserId.getText().toString().length() + " of 16");
                binding.edtBioCount.setText(binding.edtBio.getText().toString().length() + " of 80");

            }
            // Returns before the shared toast, so loading the profile is silent whether or not it
            // succeeds.
            return;
        }
        // Shared toast for codes 1 to 3 when they did not return early: a fixed success text or
        // the text taken from the reply.
        CommonUtils.showToast(EditProfileActivity.this, message);
    }
}
