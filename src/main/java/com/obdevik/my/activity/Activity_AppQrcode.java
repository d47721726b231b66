/*
 * Displays a QR code image fetched through the presenter and saves the displayed picture to the
 * device gallery. processLogic requests the code; getAppQrcodeSuccess receives the bean, and Glide
 * loads its image URL into ivQrcode, showing the launcher icon while loading or on error. The save
 * click takes the bitmap currently shown in ivQrcode and writes it through MediaStore on Android
 * 10 and later. On older versions it writes a JPEG file in the external storage root, then sends a
 * media scan broadcast.
 */
package com.obdevik.my.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welveto.base.Base_Activity;
import com.welveto.utils.MyToast;
import com.bumptech.glide.Glide;
import com.obdevik.R;
import com.obdevik.mian.bean.AppOpenBean;
import com.obdevik.my.presenter.Presenter_AppQrcode_Impl;
import com.obdevik.my.view.View_AppQrcode;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Activity_AppQrcode extends Base_Activity<View_AppQrcode, Presenter_AppQrcode_Impl> implements View_AppQrcode {
    @BindView(R.id.tv_preservation)
    TextView tvPreservation;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    /**
     * URL of the last loaded code; saving reads pixels from the ImageView, not from this URL.
     */
    private String url;

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_appqrcode);
    }


    @Override
    protected void processLogic() {
        presenter.getAppQrcode();
    }

    @OnClick({R.id.tv_back, R.id.tv_preservation})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;

            case R.id.tv_preservation:
                @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd HHmmss");
                String format = simpleDateFormat.format(new Date(System.currentTimeMillis()));
                // The name is the save time as eight date digits, a space and six time digits,
                // plus .jpg; two saves in the same second reuse one name, and the second write
                // overwrites the first.
                String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + format + ".jpg";//文件路径
                // API 29 and later take the MediaStore route, which shows its own success or
                // failure toast; only the older path toasts here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    saveImageToGallery2(mContext,returnBitMap(ivQrcode));
                } else {
                    try {
                        saveBitmapToFile(returnBitMap(ivQrcode), filePath);
                        MyToast.instance().show("已下载到手机相册");
                    } catch (IOException e) {
                        e.printStackTrace();
                        MyToast.instance().show("保存失败");
                    }
                }
                break;
        }
    }

    @Override
    public Presenter_AppQrcode_Impl initPresenter() {
        return new Presenter_AppQrcode_Impl();
    }

    @Override
    public void getAppQrcodeSuccess(AppOpenBean bean) {
        if (null!=bean){
            url =bean.getQrcode();
            Glide.with(mContext).load(bean.getQrcode()).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(ivQrcode);
        }
    }

    public void saveBitmapToFile(Bitmap bitmap, String filePath)
            throws IOException {

        BufferedOutputStream bos = null;
        try {
            File file = new File(filePath);
            // The parent directory is the text before the last separator, created together with
            // any missing ancestors.
            String fileParentPath = filePath.substring(0, filePath.lastIndexOf(File.separator));
            File parentFile = new File(fileParentPath);
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }
            file.createNewFile();
            bos = new BufferedOutputStream(new FileOutputStream(file));
            // JPEG at quality 100; the scanner broadcast that follows lets the gallery index the
            // new file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(file);// 路径
            intent.setData(uri);
            sendBroadcast(intent);//这个广播的目的就是更新图库
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    // A failure while closing goes on to the caller, whose catch shows the failure
                    // toast.
                    throw e;
                }
            }
        }
    }

    public Bitmap returnBitMap(ImageView im) {
        // The cast requires ivQrcode to hold a BitmapDrawable; an empty view gives null, and
        // getBitmap then throws NullPointerException.
        BitmapDrawable drawable = (BitmapDrawable) im.getDrawable();
        return drawable.getBitmap();
    }

    public void saveImageToGallery2(Context context, Bitmap bmp) {
        Long timestamp = System.currentTimeMillis();
        // Produces names of the form Screenshot_ plus date-hyphen-time plus .png, stored under
        // Pictures/dh.
        String displayName = String.format("Screenshot_%s.png", new SimpleDateFormat("yyyyMMdd-HHmmss").format(new Date(timestamp)));
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "dh");//存储在此处
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
        // MediaStore dates are in seconds: a timestamp of 12,345 ms stores 12, and the expiry
        // (12,345 + 86,400,000) / 1000 = 86,412 lies one day later.
        values.put(MediaStore.MediaColumns.DATE_ADDED, timestamp / 1000);
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, timestamp / 1000);
        values.put(MediaStore.MediaColumns.DATE_EXPIRES, (timestamp + DateUtils.DAY_IN_MILLIS) / 1000);
        // IS_PENDING hides the entry from other apps while it is written; the expiry lets the
        // system remove it if it is never finished.
        values.put(MediaStore.MediaColumns.IS_PENDING, 1);

        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        try (OutputStream out = resolver.openOutputStream(uri)) {
            if (!bmp.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("Failed to compress");
            }
        } catch (IOException e) {
            // On a write or compress failure, the half-made entry is removed before returning.
            resolver.delete(uri, null);
            MyToast.instance().show("下载失败");
            Log.d("Exception", e.toString());
            return;
        }

        // Clearing first makes the update change only the pending flag and the expiry, which
        // publishes the image and keeps it past the day.
        values.clear();
        values.put(MediaStore.MediaColumns.IS_PENDING, 0);
        values.putNull(MediaStore.MediaColumns.DATE_EXPIRES);
        resolver.update(uri, values, null, null);
        MyToast.instance().show("已下载到手机相册");
    }


    @Override
    public void showDialog() {
        showLoadingDialog();
    }

    @Override
    public void dismissDialog() {
        dismissLoadingDialog();
    }

    @Override
    public void showNetWorkError() {
        shownetmsg();

    }

    @Override
    public void loginExpire(String msg) {

    }

    private Dialog dialog;
}
