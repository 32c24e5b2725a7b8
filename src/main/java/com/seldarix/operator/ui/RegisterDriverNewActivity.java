/*
 * Runs a three-page driver sign-up: personal details with avatar and birth date, then car details,
 * then four document photos. The inner pager adapter inflates the pages once, processLogic looks
 * up their widgets, and one onClick routes the form's buttons, moving to the next page only after
 * that page passes validation. Photos from the camera or gallery are scaled into a new JPEG by
 * scalePic, shown in the view chosen by photoType, and uploaded (the avatar only when leaving the
 * first page), with each server reply kept in one of five fields. The final button sends the form
 * values plus those five replies in one registration request.
 */
package com.seldarix.operator.ui;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.rengwuxian.materialedittext.validation.METValidator;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;
import com.seldarix.operator.R;
import com.seldarix.operator.data.NetSubscriber;
import com.seldarix.operator.data.bean.BaseModel;
import com.seldarix.operator.data.bean.CompleteInfoModel;
import com.seldarix.operator.event.FinishActivityEvent;
import com.seldarix.operator.ui.adapter.holder.CapitalHolder;
import com.seldarix.operator.ui.base.BaseActivity;
import com.seldarix.operator.ui.widget.CircleImageView;
import com.seldarix.operator.ui.widget.NoScrollViewPager;
import com.seldarix.operator.utils.OsUtils;
import com.seldarix.operator.utils.ScreenUtils;
import com.seldarix.operator.utils.TS;

import de.greenrobot.event.EventBus;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Handles its own clicks; processLogic registers it on the page buttons, while the photo sheet's
 * buttons get separate listeners in initListener.
 */
public class RegisterDriverNewActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The three page roots, assigned by MyPagerAdapter's constructor; every widget lookup in
     * processLogic searches inside them.
     */
    View baseInfo;
    View carInfo;
    View credentialsInfo;
    @Bind(R.id.viewPager)
    NoScrollViewPager mViewPager;
    /**
     * tag1 and tag2 are the step markers restyled when the pager reaches the car page and the
     * credentials page.
     */
    @Bind(R.id.tag1)
    TextView tag1;
    @Bind(R.id.tag2)
    TextView tag2;
    /**
     * Built on first use and then reused, so its button listeners are attached only once.
     */
    private DialogPlus mSelectPhotoDialog;
    /**
     * Latest scaled photo written by scalePic, whatever photo type it was taken for; the next
     * upload reads it.
     */
    private File mPhotoFile;
    private File mPhotoScaleFile;
    /**
     * Path that scalePic decodes: set by createImageFile for the camera or resolved from the
     * gallery URI, and moved to the scaled copy once scaling writes one.
     */
    private String mCurrentPhotoPath;
    private DialogPlus provinceCapitalDialog;
    /**
     * Entries of the provincial_capital string split on commas, one grid cell each.
     */
    private String[] provincialCapitalArray;
    private CircleImageView avatar;
    private View uploadAvatar;
    private MaterialEditText driverName;
    private MaterialEditText passport_no;
    private MaterialEditText driverMobile;
    private MaterialEditText driverHkMobile;
    private RadioButton radioButtonNativePlace;
    private MaterialEditText brandName;
    private MaterialEditText licence;
    private MaterialEditText continent_Name;
    private MaterialEditText carMakeYears;
    private RadioButton rbCarColors;

    private RadioButton rbCarColorsSilver;
    private RadioGroup radioGroupCarSeats;
    private TextView mCapital;
    private ImageView ivDriverLicense;
    private ImageView ivDriverLicenseHK;
    private ImageView ivDrivingLicense;
    private ImageView ivDrivingOther;
    private TextView mBornDateV;
    View born;
    private View nextStep;

    String provincial_capital;
    /**
     * Values returned by the upload request, one per photo type; each stays null until its upload
     * succeeds and is checked before the final request.
     */
    private String photoDriver;
    private String photoDriverHk;
    private String photoLicenseDriving;
    private String photoLicenseDriving2;
    private String avatarStr;

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.born:
                // Created once and opened on 1 November 1992, since DatePickerDialog counts months
                // from zero (10 is November); its date-set callback is empty and the text is
                // written on dismiss instead.
                if (datePickerDialog == null) {
                    datePickerDialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        }
                    }, 1992, 10, 1);
                }
                datePickerDialog.show();
                // Re-registered on every click, replacing the previous listener. Any dismissal,
                // cancelling included, writes the picker's current date, so opening and closing at
                // once fills 1992/11/1.
                datePickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        DatePicker datePicker = datePickerDialog.getDatePicker();
                        // getMonth is zero-based, hence the +1; there is no zero padding, so year
                        // 1992, month 0, day 5 gives 1992/1/5.
                        String bornDate = datePicker.getYear() + "/" + (datePicker.getMonth() + 1) + "/" + datePicker.getDayOfMonth();
                        mBornDateV.setText(bornDate);
                    }
                });
                break;
            case R.id.avatar:
                // photoType is set before the sheet opens so onActivityResult knows which view and
                // which upload field the picture belongs to.
                photoType = PHOTO_TYPE_AVATAR;
                dialogSelectPhoto();
                break;
            case R.id.capital:
                selectProvinceCapital();
                break;
            case R.id.nextStep:
                if (validationBaseInfo()) {
                    // Starts the avatar upload and moves on without waiting; the reply lands in
                    // avatarStr later, and buildUploadAllParams refuses to send while it is still
                    // null.
                    uploadFile(mPhotoFile, PHOTO_TYPE_AVATAR);

                    mViewPager.setCurrentItem(1);
                    tag1.setBackgroundResource(R.drawable.rectangle_orange_stroke_white_soild);
                    tag1.setTextColor(mRes.getColor(R.color.lightOrange));
                }
                break;
            case R.id.nextStep1:
                // The car page only requires brand, licence and the continent_Name field to be
                // non-empty.
                if (validationCarInfo()) {
                    mViewPager.setCurrentItem(2);
                    tag2.setTextColor(mRes.getColor(R.color.lightOrange));
                    tag2.setBackgroundResource(R.drawable.rectangle_orange_stroke_white_soild);
                }
                break;
            case R.id.driver_license:
                // Each of the four credential buttons picks a photo type; the chosen photo is
                // uploaded as soon as it is shown, in setPhotoToView.
                photoType = PHOTO_TYPE_LICENSE_DRIVER;
                dialogSelectPhoto();
                break;
            case R.id.driver_license2:
                photoType = PHOTO_TYPE_LICENSE_DRIVER_HK;
                dialogSelectPhoto();
                break;
            case R.id.driving_license:
                photoType = PHOTO_TYPE_LICENSE_HK;
                dialogSelectPhoto();
                break;
            case R.id.driving_license2:
                photoType = PHOTO_TYPE_LICENSE_SZ;
                dialogSelectPhoto();
                break;
            case R.id.complete:
                buildUploadAllParams();
                break;
        }
    }

    /**
     * The photo values are the strings saved by uploadFile's onSuccess; nothing is sent while an
     * upload has not succeeded and its field is still null.
     */
    private void buildUploadAllParams() {
        if (avatarStr == null || photoDriver == null || photoDriverHk == null || photoLicenseDriving == null || photoLicenseDriving2 == null) {
            TS.SL("照片尚未上传完成");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("name", driverName.getText().toString());
        params.put("mobile", driverMobile.getText().toString());
        params.put("mobile_hk", driverHkMobile.getText().toString());
        // Sends "1" when that radio button is checked and "2" otherwise, including when nothing is
        // checked.
        params.put("native_place", radioButtonNativePlace.isChecked() ? "1" : "2");
        params.put("drive_license_hk", photoDriverHk);
        params.put("drive_license_sz", photoDriver);
        params.put("passport_no", passport_no.getText().toString());

        params.put("car_name", brandName.getText().toString());
        params.put("make_year", carMakeYears.getText().toString());
        params.put("car_license_hk", continent_Name.getText().toString());
        // The plate value is the capital view's text joined directly in front of the licence text,
        // e.g. capital "X" and licence "12345" give "X12345"; whatever the capital view currently
        // shows is prefixed.
        params.put("car_license_sz", mCapital.getText().toString() + licence.getText().toString());
        // rb is tested before rb1; with neither checked the third value is sent.
        params.put("color", rbCarColors.isChecked() ? "黑色" : rbCarColorsSilver.isChecked() ? "银色" : "其他");
        // Seat count is the tag of whichever button in the group is checked, found through the
        // checked id.
        params.put("seat_count", radioGroupCarSeats.findViewById(radioGroupCarSeats.getCheckedRadioButtonId()).getTag().toString());
        // Sends the birth date view's text, in year/month/day form once the picker has set it.
        params.put("born", mBornDateV.getText().toString());


        params.put("driving_license_hk", photoLicenseDriving);
        params.put("driving_license_sz", photoLicenseDriving2);
        params.put("avatar", avatarStr);

        Observable<BaseModel> registerDriver = apiService.registerDriver(params);
        // The request subscribes on the io scheduler and delivers on the main thread, so the
        // dialog and finish run on the UI thread.
        registerDriver.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<BaseModel>(mContext) {
                    @Override
                    protected void onSuccess(BaseModel baseModel) {
                        // The event is posted before the dialog appears; this activity closes only
                        // when the user confirms.
                        EventBus.getDefault().post(new FinishActivityEvent());
                        new MaterialDialog.Builder(mContext)
                                .title(R.string.prompt)
                                .content(R.string.driver_registration_prompt)
                                .positiveText(R.string.button_confirm)
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        dialog.dismiss();
                                        finish();
                                    }
                                })
                                .show();
                    }

                    @Override
                    public boolean isShowProgress() {
                        return true;
                    }
                });

    }

    /**
     * Inflates dialog_photo_select as a bottom sheet on the first call and wires its buttons once
     * through initListener; later calls just show it again.
     */
    private void dialogSelectPhoto() {
        if (mSelectPhotoDialog == null) {
            ViewHolder viewHolder = new ViewHolder(R.layout.dialog_photo_select);
            mSelectPhotoDialog = DialogPlus.newDialog(mContext)
                    .setContentHolder(viewHolder)
                    .setGravity(Gravity.BOTTOM)
                    .create();
            initListener();
        }
        mSelectPhotoDialog.show();

    }

    private void initListener() {
        mSelectPhotoDialog.findViewById(R.id.resSelectFromGallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check applies only from API 23; the request uses code 2,
                // MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(RegisterDriverNewActivity.this,
                            Manifest.permission.READ_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {

                        // Request the permission only when no rationale is to be shown
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(RegisterDriverNewActivity.this,
                                Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            ActivityCompat.requestPermissions(RegisterDriverNewActivity.this,
                                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                    MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
                        }
                    }
                }

                // The gallery picker starts whatever the permission state is, without waiting for
                // an answer, and the sheet is dismissed afterwards.
                selectImage();
                dismissDialog();
            }
        });

        mSelectPhotoDialog.findViewById(R.id.resTakePhoto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                // Camera files get the ylt_driver prefix, the same one scalePic uses for its
                // scaled copies.
                capturePhoto("ylt_driver");
            }
        });
        mSelectPhotoDialog.findViewById(R.id.resDismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });

        mSelectPhotoDialog.show();
    }

    /**
     * The camera writes the full-size image into the file passed as EXTRA_OUTPUT. createImageFile
     * also sets mCurrentPhotoPath, which scalePic reads after the result comes back; mPhotoFile
     * only changes once scalePic has a picture, so a cancelled camera leaves no empty photo.
     */
    private void capturePhoto(String prefix) {
        // When no camera activity resolves or the file can't be created, nothing starts and
        // onActivityResult is never reached for this tap.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            // Create the File where the photo should go
            try {
                photoFile = createImageFile(prefix);
            } catch (IOException ex) {
                // Error occurred while creating the File
                TS.SL("resolveActivity is null");
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(photoFile));
                // The result returns to onActivityResult under request code 1.
                startActivityForResult(takePictureIntent,
                        REQUEST_IMAGE_CAPTURE);
            }
        }
    }

    /**
     * Names the file prefix_yyyyMMdd_HHmmss_ plus the random part createTempFile inserts before
     * .jpg, so two files created in the same second still differ.
     */
    private File createImageFile(String prefix) throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = prefix + "_" + timeStamp + "_";
        File storageDir;
        if (Build.VERSION.SDK_INT >= 21) {
            storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);   //应用私有的 files/Pictures 目录
        } else {
            // Below API 21 the shared public Pictures directory is used.
            storageDir = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES);
        }
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // Callers rely on this side effect: the camera result is read from this path, and
        // scalePic's own call moves the path to its scaled output.
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The camera result carries no image data; the picture is read from the path
        // createImageFile set.
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK) {
            scalePic();
            // Runs after scalePic, so the path scanned is the scaled copy when decoding worked, or
            // the camera file when it did not.
            galleryAddPic();
        } else if (requestCode == REQUEST_IMAGE_GET && resultCode == RESULT_OK) {
            Uri fullPhotoUri = data.getData();
            // The gallery's content URI is turned into a path through OsUtils so BitmapFactory can
            // decode it.
            mCurrentPhotoPath = OsUtils.getImageAbsolutePath(this, fullPhotoUri);
            scalePic();
        }
        // Either source leaves the scaled image in mPhotoBitmap and mPhotoFile before the image is
        // placed by photoType; a picture that could not be read leaves mPhotoBitmap null.
        if (resultCode == RESULT_OK && mPhotoBitmap != null) {
            setPhotoToView();
        }
    }

    /**
     * The avatar is only displayed here, because its upload waits for the first page's next
     * button; each credential photo is uploaded with the scaled file and then displayed. An empty
     * photoType matches no case and does nothing.
     */
    private void setPhotoToView() {
        switch (photoType) {
            case PHOTO_TYPE_AVATAR:
                avatar.setImageBitmap(mPhotoBitmap);
                break;
            case PHOTO_TYPE_LICENSE_DRIVER:
                uploadFile(mPhotoFile, PHOTO_TYPE_LICENSE_DRIVER);

                ivDriverLicense.setImageBitmap(mPhotoBitmap);
                break;
            case PHOTO_TYPE_LICENSE_DRIVER_HK:
                uploadFile(mPhotoFile, PHOTO_TYPE_LICENSE_DRIVER_HK);
                ivDriverLicenseHK.setImageBitmap(mPhotoBitmap);
                break;
            case PHOTO_TYPE_LICENSE_HK:
                uploadFile(mPhotoFile, PHOTO_TYPE_LICENSE_HK);

                ivDrivingLicense.setImageBitmap(mPhotoBitmap);
                break;
            case PHOTO_TYPE_LICENSE_SZ:
                uploadFile(mPhotoFile, PHOTO_TYPE_LICENSE_SZ);
                ivDrivingOther.setImageBitmap(mPhotoBitmap);
                break;
        }
    }

    /**
     * Asks the media scanner to index the file at mCurrentPhotoPath.
     */
    private void galleryAddPic() {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(mCurrentPhotoPath);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        this.sendBroadcast(mediaScanIntent);
    }

    /*
    * 打开图库
    * */
    public void selectImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_IMAGE_GET);
        }
    }

    /**
     * Does nothing when the sheet was never built or is already hidden.
     */
    private void dismissDialog() {
        if (mSelectPhotoDialog != null && mSelectPhotoDialog.isShowing()) {
            mSelectPhotoDialog.dismiss();
        }
    }

    /**
     * Decodes the photo at reduced size for a 100dp preview and writes it out as a new JPEG at
     * quality 80. Afterwards mPhotoFile and mCurrentPhotoPath both point at this smaller copy,
     * which is the file that gets uploaded. A picture that can't be decoded is reported and
     * leaves both as they were.
     */
    private void scalePic() {
        // Get the dimensions of the View
        int targetW = ScreenUtils.dpToPxInt(mContext, 100);
        // The target is a 100dp square, e.g. 200 px on a density-2 screen.
        int targetH = ScreenUtils.dpToPxInt(mContext, 100);


        // Get the dimensions of the bitmap
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels.
        bmOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(mCurrentPhotoPath, bmOptions);
        int photoW = bmOptions.outWidth;
        int photoH = bmOptions.outHeight;

        // Determine how much to scale down the image
        int scaleFactor = Math.min(photoW / targetW, photoH / targetH);

        // Decode the image file into a Bitmap sized to fill the View
        bmOptions.inJustDecodeBounds = false;
        // Taking the smaller ratio keeps both sides at or above the target: a 4000x3000 photo with
        // a 200 px target gives min(20, 15) = 15, about 266x200. A photo smaller than the target
        // gives 0, which the decoder treats as no subsampling.
        bmOptions.inSampleSize = scaleFactor;
        bmOptions.inPurgeable = true;
        int compressPercent = 80;

        // This bitmap is also the preview later placed in the image views.
        mPhotoBitmap = BitmapFactory.decodeFile(mCurrentPhotoPath, bmOptions);
        if (mPhotoBitmap == null) {
            TS.SL("图片读取失败,请重新选择");
            return;
        }
        try {
            mPhotoFile = createImageFile("ylt_driver");
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(mPhotoFile));
            try {
                // Re-encodes the downsampled bitmap, so the uploaded file holds only the reduced
                // pixels, not the original resolution.
                mPhotoBitmap.compress(Bitmap.CompressFormat.JPEG, compressPercent, bos);
                bos.flush();
            } finally {
                // Closed in finally so the stream is released even when compress or flush throws.
                bos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void selectProvinceCapital() {
        // Built once: an 8-column grid with one cell per provincialCapitalArray entry, which
        // processLogic must fill before the first call.
        if (provinceCapitalDialog == null) {
            ViewHolder viewHolder = new ViewHolder(R.layout.layout_dialog_provincial_capital);
            provinceCapitalDialog = DialogPlus.newDialog(mContext)
                    .setContentHolder(viewHolder)
                    .setGravity(Gravity.BOTTOM)
                    .create();

            RecyclerView recyclerView = (RecyclerView) provinceCapitalDialog.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 8));
            recyclerView.setAdapter(new RecyclerView.Adapter() {
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    View view = LayoutInflater.from(mContext).inflate(R.layout.grid_provinces_capitals, parent, false);
                    // Tapping a cell closes the dialog and copies the cell's tag, its capital
                    // string, into mCapital, which later prefixes car_license_sz.
                    return new CapitalHolder(view, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            provinceCapitalDialog.dismiss();
                            String tag = (String) v.getTag();
                            mCapital.setText(tag);
                        }
                    });
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                    ((CapitalHolder) holder).capital.setText(provincialCapitalArray[position]);
                    // The tag carries the entry so the shared click listener knows which cell was
                    // chosen.
                    holder.itemView.setTag(provincialCapitalArray[position]);
                }

                @Override
                public int getItemCount() {
                    return provincialCapitalArray.length;
                }
            });
        }

        provinceCapitalDialog.show();
    }


    @Override
    protected void processLogic() {
        super.processLogic();
        mViewPager.setNoScroll(true);
        // With three pages, a limit of 2 keeps every page within range of any current page, so all
        // three stay attached while the fields hold their widgets.
        mViewPager.setOffscreenPageLimit(2);
        // Building the adapter inflates baseInfo, carInfo and credentialsInfo; those fields are
        // null before this, so the lookups below must follow it.
        mViewPager.setAdapter(new MyPagerAdapter());

        /*
        * init MaterialEditTexts
        *
        * */
        uploadAvatar = baseInfo.findViewById(R.id.avatar);

        driverName = (MaterialEditText) baseInfo.findViewById(R.id.driverName);
        passport_no = (MaterialEditText) baseInfo.findViewById(R.id.passport_no);
        driverMobile = (MaterialEditText) baseInfo.findViewById(R.id.driverMobile);
        driverHkMobile = (MaterialEditText) baseInfo.findViewById(R.id.driverHkMobile);
        radioButtonNativePlace = (RadioButton) baseInfo.findViewById(R.id.nativePlaceRadio);
        mBornDateV = (TextView) baseInfo.findViewById(R.id.bornDate);
        avatar = (CircleImageView) baseInfo.findViewById(R.id.avatar);
        born = baseInfo.findViewById(R.id.born);
        nextStep = baseInfo.findViewById(R.id.nextStep);

        brandName = (MaterialEditText) carInfo.findViewById(R.id.brandName);
        licence = (MaterialEditText) carInfo.findViewById(R.id.licence);
        continent_Name = (MaterialEditText) carInfo.findViewById(R.id.continent_Name);
        carMakeYears = (MaterialEditText) carInfo.findViewById(R.id.carMakeYears);
        rbCarColors = (RadioButton) carInfo.findViewById(R.id.rb);
        rbCarColorsSilver = (RadioButton) carInfo.findViewById(R.id.rb1);
        radioGroupCarSeats = (RadioGroup) carInfo.findViewById(R.id.radioGroupCarSeats);
        mCapital = (TextView) carInfo.findViewById(R.id.capital);


        // All credential-page buttons are routed to onClick.
        credentialsInfo.findViewById(R.id.driver_license).setOnClickListener(this);
        credentialsInfo.findViewById(R.id.driver_license2).setOnClickListener(this);
        credentialsInfo.findViewById(R.id.driving_license).setOnClickListener(this);
        credentialsInfo.findViewById(R.id.driving_license2).setOnClickListener(this);
        credentialsInfo.findViewById(R.id.complete).setOnClickListener(this);

        ivDriverLicense = (ImageView) credentialsInfo.findViewById(R.id.ivDriverLicense);
        ivDriverLicenseHK = (ImageView) credentialsInfo.findViewById(R.id.ivDriverLicenseHK);
        ivDrivingLicense = (ImageView) credentialsInfo.findViewById(R.id.ivDrivingLicense);
        ivDrivingOther = (ImageView) credentialsInfo.findViewById(R.id.ivDrivingOther);

        provincial_capital = mRes.getString(R.string.provincial_capital);
        nextStep.setOnClickListener(this);
        avatar.setOnClickListener(this);
        born.setOnClickListener(this);
        mCapital.setOnClickListener(this);
        carInfo.findViewById(R.id.nextStep1).setOnClickListener(this);

        /*
        * 省会相关
        * */
        provincialCapitalArray = provincial_capital.split(",");
    }

    @Override
    protected String setToolBarTitle() {
        return "注册司机";
    }

    /**
     * The phone counts as valid only at exactly 11 characters, read from driverMobile's text
     * rather than the validator argument. Both checks run before returning, so the phone error and
     * the avatar toast can appear together; the photo check looks at mPhotoFile, the latest scaled
     * picture.
     */
    private boolean validationBaseInfo() {
        METValidator validator = new METValidator(mRes.getString(R.string.validation_phone_error1)) {
            @Override
            public boolean isValid(@NonNull CharSequence text, boolean isEmpty) {
                return driverMobile.getText().toString().length() == 11;
            }
        };
        boolean phoneValid = driverMobile.validateWith(validator);
        if (mPhotoFile == null) {
            TS.SL("必须上传头像");
        }
        return phoneValid && mPhotoFile != null;
    }

    private HashMap<String, RequestBody> buildUploadParams(File mPhotoFile) {
        RequestBody fbody = RequestBody.create(MediaType.parse("image/*"), mPhotoFile);
        HashMap<String, RequestBody> stringRequestBodyHashMap = new HashMap<>();
        stringRequestBodyHashMap.put("userfile\"; filename=\"ylt.jpg", fbody);
        return stringRequestBodyHashMap;
    }

    /*
    * 上传图片，并按 type 保存服务器返回的地址
    * */
    private void uploadFile(final File file, final String type) {
        // type is captured as final so the callback can store the reply in the matching field;
        // each call starts a new request, so choosing the same photo type again replaces the
        // stored value when the later reply arrives.
        Observable<CompleteInfoModel> baseModelObservable = apiService.uploadHeadPhoto(buildUploadParams(file));

        baseModelObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<CompleteInfoModel>(mContext) {
                    @Override
                    protected void onSuccess(CompleteInfoModel baseModel) {
                        // Switches on the type strings "0" to "4" and stores the reply's data
                        // value as is.
                        switch (type) {
                            case PHOTO_TYPE_AVATAR:
                                avatarStr = baseModel.data;
                                break;
                            case PHOTO_TYPE_LICENSE_DRIVER:
                                photoDriver = baseModel.data;
                                break;
                            case PHOTO_TYPE_LICENSE_DRIVER_HK:
                                photoDriverHk = baseModel.data;
                                break;

                            case PHOTO_TYPE_LICENSE_HK:
                                photoLicenseDriving = baseModel.data;
                                break;
                            case PHOTO_TYPE_LICENSE_SZ:
                                photoLicenseDriving2 = baseModel.data;
                                break;
                        }
                    }


                    @Override
                    protected void onJsonParseException() {
                        // Only a toast is shown; this type's field keeps its previous value, null
                        // if it never uploaded, which blocks the final request.
                        TS.SL("图片上传失败 请重新填写资料");
                    }
                });
    }

    private boolean validationCarInfo() {
        // Each car field gets its own non-empty validator, and all three run before the result is
        // combined, so every empty field shows its error at once.
        METValidator brandNameValidator = new METValidator(mRes.getString(R.string.validation_brand_name_error_empty)) {
            @Override
            public boolean isValid(@NonNull CharSequence text, boolean isEmpty) {
                return !isEmpty;
            }
        };
        boolean brandNameValid = brandName.validateWith(brandNameValidator);
        METValidator licenseValidator = new METValidator(mRes.getString(R.string.validation_license_error_empty)) {
            @Override
            public boolean isValid(@NonNull CharSequence text, boolean isEmpty) {
                return !isEmpty;
            }
        };
        boolean licenceValid = licence.validateWith(licenseValidator);
        METValidator continentNameValidator = new METValidator(mRes.getString(R.string.validation_continent_name_error_empty)) {
            @Override
            public boolean isValid(@NonNull CharSequence text, boolean isEmpty) {
                return !isEmpty;
            }
        };
        boolean continentNameValid = continent_Name.validateWith(continentNameValidator);

        return brandNameValid && licenceValid && continentNameValid;
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_register_driver_new;
    }

    /**
     * Serves three prebuilt views in fixed order (base info, car info, credentials); they are
     * added to and removed from the container but never re-inflated.
     */
    class MyPagerAdapter extends PagerAdapter {
        ArrayList<View> views;

        public MyPagerAdapter() {
            views = new ArrayList<>();
            baseInfo = View.inflate(mContext, R.layout.layout_register_driver_base_info, null);
            carInfo = View.inflate(mContext, R.layout.layout_register_driver_car_info, null);
            credentialsInfo = View.inflate(mContext, R.layout.layout_register_driver_credentials_info, null);
            views.add(baseInfo);
            views.add(carInfo);
            views.add(credentialsInfo);


        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so an identity comparison is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            container.removeView(views.get(position));
        }
    }

    /**
     * Created on the first birth-date tap and reused after that.
     */
    private DatePickerDialog datePickerDialog;
    /**
     * Last decoded preview; scalePic sets it to null when a decode fails, which stops
     * setPhotoToView.
     */
    private Bitmap mPhotoBitmap;

    /**
     * String codes shared by photoType and uploadFile's type argument and compared in string
     * switches.
     */
    private static final String PHOTO_TYPE_AVATAR = "0";
    private static final String PHOTO_TYPE_LICENSE_DRIVER = "1";
    private static final String PHOTO_TYPE_LICENSE_DRIVER_HK = "2";
    private static final String PHOTO_TYPE_LICENSE_HK = "3";
    private static final String PHOTO_TYPE_LICENSE_SZ = "4";


    /**
     * Empty until a photo button is tapped, so it matches no case in setPhotoToView.
     */
    private String photoType = "";

    /**
     * Request codes that tell onActivityResult which flow returned: 1 for the camera and 3 for the
     * gallery; 2 is used for the permission request.
     */
    private int REQUEST_IMAGE_CAPTURE = 1;
    private int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 2;
    private int REQUEST_IMAGE_GET = 3;


}
