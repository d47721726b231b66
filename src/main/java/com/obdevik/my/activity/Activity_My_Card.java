/*
 * Lists the user's vcards and lets each one be deleted, edited or saved to the device's pictures.
 * The presenter fetches the cards at start, on every resume and after each delete.
 * getVcardseSuccess rebuilds the adapter and swipe helper from each result, and the form,
 * templates and list it keeps feed the add and edit screens. The adapter reports row actions back
 * through the deleted, xiazai and editVcards callbacks. Saving takes the bitmap from the row's
 * image view and writes it to MediaStore on Android 10 and later, or to a JPEG file before that.
 */
package com.obdevik.my.activity;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welveto.base.Base_Activity;
import com.welveto.utils.MyToast;
import com.obdevik.ObdeVikApplication;
import com.obdevik.R;
import com.obdevik.my.adapter.Vcards_Adapter;
import com.obdevik.my.bean.VcardseBean;
import com.obdevik.my.presenter.Presenter_My_Card_Impl;
import com.obdevik.my.view.View_My_Card;
import com.obdevik.utils.slideswaphelper.PlusItemSlideCallback;
import com.obdevik.utils.slideswaphelper.WItemTouchHelperPlus;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class Activity_My_Card extends Base_Activity<View_My_Card, Presenter_My_Card_Impl> implements View_My_Card, Vcards_Adapter.DeletedItemListener, Vcards_Adapter.XiazaiItemListener, Vcards_Adapter.EditItemListener {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_add_card)
    TextView tvAddCard;
    @BindView(R.id.recycler_vcards)
    RecyclerView recyclerVcards;
    @BindView(R.id.re_no_data)
    RelativeLayout reNoData;
    /**
     * formBean, templatesBean and listBean are set only by getVcardseSuccess, and they stay null
     * until the first non-null result arrives.
     */
    private VcardseBean.FormBean formBean;
    private List<VcardseBean.TemplatesBean> templatesBean;
    private Vcards_Adapter adapter;
    private List<VcardseBean.ListBean> listBean;
    private VcardseBean vcardseBean;
    private WItemTouchHelperPlus itemTouchHelper;

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_card);
    }

    @Override
    protected void processLogic() {
        presenter.getVcards();
    }

    @OnClick({R.id.tv_back, R.id.tv_add_card})
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_add_card:
                // Both extras come from the last fetch; before one arrives they are sent as null.
                // templatesBean is cast because List is not itself Serializable, so the actual
                // list object must be.
                startActivity(new Intent(this, Activity_add_Card.class)
                        .putExtra("formBean", formBean)
                        .putExtra("templatesBean", (Serializable) templatesBean));
                break;
        }
    }

    @Override
    public Presenter_My_Card_Impl initPresenter() {
        return new Presenter_My_Card_Impl();
    }

    @Override
    public void getVcardseSuccess(VcardseBean vcardseBean) {
        // A null result shows the empty view but leaves the previous adapter and card list in
        // place.
        if (vcardseBean != null) {
            reNoData.setVisibility(View.GONE);
            this.vcardseBean = vcardseBean;
            templatesBean = vcardseBean.getTemplates();
            formBean = vcardseBean.getForm();
            listBean = vcardseBean.getList();
            // A new layout manager and adapter are made for every result, so each refresh starts
            // the list from the top.
            recyclerVcards.setLayoutManager(new LinearLayoutManager(this));
            adapter = new Vcards_Adapter(this, listBean);
            adapter.setDeletedItemListener(this);
            adapter.setXiazaiItemListener(this);
            adapter.setEditItemListener(this);
            recyclerVcards.setAdapter(adapter);
            PlusItemSlideCallback callback = new PlusItemSlideCallback();
            // Only one helper stays on the list: the one from the previous fetch lets go first.
            if (itemTouchHelper != null)
                itemTouchHelper.attachToRecyclerView(null);
            itemTouchHelper = new WItemTouchHelperPlus(callback);
            itemTouchHelper.attachToRecyclerView(recyclerVcards);
        } else {
            reNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void deleted(int position) {
        // The card id is read from listBean before the row is removed, so it is the tapped card's
        // id. The delete reply then triggers a new fetch through deleteVcardseSuccess.
        presenter.deleteVcards(ObdeVikApplication.getInstance().getUser_2().getId(), String.valueOf(listBean.get(position).getId()));
        adapter.removeDataByPosition(position);
    }

    @Override
    public void xiazai(View itemView, int position) {
        // The saved picture is whatever the row's image view is showing at that moment.
        ImageView img = itemView.findViewById(R.id.iv_vcards);
        // The file name is the current local time as eight date digits, a space and six time
        // digits, followed by ".jpg".
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd HHmmss");
        Date date = new Date(System.currentTimeMillis());
        String path = formatter.format(date);
        String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + path + ".jpg";
        // From Android 10 (Q) up the image goes through MediaStore. Below that it is written as a
        // JPEG at the external storage root, and filePath is used only on that branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveImageToGallery2(mContext, returnBitMap(img));
        } else {
            try {
                saveBitmapToFile(returnBitMap(img), filePath);
                MyToast.instance().show("已下载到" + filePath);
            } catch (IOException e) {
                // On this branch a failed write is only printed, and the user sees no message.
                e.printStackTrace();
            }
        }


    }

    @Override
    public void editVcards(int position) {
        // Editing opens the same screen as adding; the "vcardseBean" and "id" extras tell the two
        // apart, and the id is passed as a string.
        startActivity(new Intent(this, Activity_add_Card.class).putExtra("vcardseBean", listBean.get(position)).putExtra("id", String.valueOf(listBean.get(position).getId())).putExtra("templatesBean", (Serializable) vcardseBean.getTemplates()));
    }

    @Override
    public void storeVcardseSuccess(String message) {

    }

    @Override
    public void deleteVcardseSuccess(String message) {
        // Fetching again after a delete brings the list back in line with the server, since
        // deleted already removed the row locally.
        presenter.getVcards();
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
    public void loginExpire(String s) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume refreshes the list after the add or edit screen closes.
        // processLogic also fetches, so start-up may send two requests.
        presenter.getVcards();
    }

    public void saveBitmapToFile(Bitmap bitmap, String _file) throws IOException {
        BufferedOutputStream bos = null;
        try {
            File ff = new File(_file);
            // _file must contain a separator. With none, lastIndexOf returns -1 and substring
            // throws StringIndexOutOfBoundsException.
            int pos = _file.lastIndexOf(File.separator);
            String tmp = _file.substring(0, pos);
            //创建目录
            File fdir = new File(tmp);
            if (!fdir.exists())
                fdir.mkdirs();
            //创建文件
            ff.createNewFile();

            bos = new BufferedOutputStream(new FileOutputStream(ff));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            // The media-scan broadcast asks the system to index the new file so gallery apps can
            // list it.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(ff));
            sendBroadcast(intent);
        } finally {
            if (bos != null) {
                try {

                    bos.close();
                } catch (IOException e) {
                    // A failure to close is passed back to the caller, which catches IOException
                    // and only prints it.
                    throw e;
                }
            }
        }

    }

    /**
     * 保存图片到图库
     *
     * @param context 上下文
     * @param bitmap  图片的bitmap对象
     */
    public void saveImageToGallery2(Context context, Bitmap bitmap) {
        // MediaStore date columns take seconds, hence the divisions by 1000 below.
        Long dateMillis = System.currentTimeMillis();

        //为图片命名
        String format = new SimpleDateFormat("yyyyMMdd-HHmmss").format(new Date(dateMillis));
        // The name is "Screenshot_" followed by eight date digits, a dash, six time digits and
        // ".png".
        String fileName = String.format("Screenshot_%s.%s", format, "png");

        final ContentValues values = new ContentValues();
        // The image is stored in a "dh" folder inside the shared Pictures directory. RELATIVE_PATH
        // is honoured from Android 10, and that is the only version range that calls this method.
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "dh");
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Video.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.MediaColumns.DATE_ADDED, dateMillis / 1000);
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, dateMillis / 1000);
        // The expiry is set one day ahead: DAY_IN_MILLIS is 86,400,000 ms, which adds 86,400 to
        // the seconds value. If the write is abandoned while the row is still pending, the system
        // may remove the row after that time.
        values.put(MediaStore.MediaColumns.DATE_EXPIRES, (dateMillis + DateUtils.DAY_IN_MILLIS) / 1000);
        // IS_PENDING 1 hides the half-written image from other apps until the flag is cleared
        // below.
        values.put(MediaStore.MediaColumns.IS_PENDING, 1);

        ContentResolver resolver = context.getContentResolver();
        final Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try {
            final OutputStream os = resolver.openOutputStream(uri);
            try {
                // compress returns false instead of throwing when it fails, so that result is
                // turned into an IOException to reach the cleanup below.
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, os))
                    throw new IOException("Failed to compress");
            } finally {
                if (os != null) {
                    // 关闭文件流
                    os.close();
                }
            }

            // The same ContentValues is cleared and reused for the update, so only the pending
            // flag and the expiry change. Removing the expiry keeps the finished image from being
            // deleted later.
            values.clear();
            values.put(MediaStore.MediaColumns.IS_PENDING, 0);
            values.putNull(MediaStore.MediaColumns.DATE_EXPIRES);
            resolver.update(uri, values, null, null);

            MyToast.instance().show("已下载到手机相册");
        } catch (IOException e) {
            // On failure the pending row is deleted so no empty entry is left in the gallery.
            resolver.delete(uri, null);
            Log.d("Exception", e.toString());

            MyToast.instance().show("下载失败");
        }

    }

    /**
     * img must hold a BitmapDrawable. Any other drawable type throws ClassCastException here, and
     * no drawable at all throws NullPointerException.
     */
    public Bitmap returnBitMap(ImageView img) {
        BitmapDrawable bd = (BitmapDrawable) img.getDrawable();
        return bd.getBitmap();
    }
}
