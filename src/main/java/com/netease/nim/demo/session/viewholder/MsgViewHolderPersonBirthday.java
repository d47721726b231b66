/*
 * Shows a chat message whose attachment is a PersonBirthdayAttachment, with its title, content,
 * image and a date followed by a Chinese weekday name. bindContentView stores the attachment in a
 * field and fills the views from it. The click listener set in inflateContentView reads that same
 * field, so it always acts on the message most recently bound to this holder. Tapping the look
 * button builds a centered dialog that shows the attachment's remind background image. Tapping
 * that image opens the remind URL in a browser, or closes the dialog when the URL is empty.
 */
package com.netease.nim.demo.session.viewholder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welveto.utils.MyTimeUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.netease.nim.demo.R;
import com.netease.nim.demo.session.extension.PersonBirthdayAttachment;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.string.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class MsgViewHolderPersonBirthday extends MsgViewHolderBase {

    private TextView tv_time;
    private TextView tv_title;
    private TextView tv_content;
    private ImageView iv_icon;
    private TextView tv_look;
    private PersonBirthdayAttachment attachment;
    private Dialog dialog;

    public MsgViewHolderPersonBirthday(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.person_birthday_custom;
    }

    @Override
    public void inflateContentView() {
        iv_icon = findViewById(R.id.iv_icon);
        tv_title = findViewById(R.id.tv_title);
        tv_content = findViewById(R.id.tv_content);
        tv_time = findViewById(R.id.tv_time);
        tv_look = findViewById(R.id.tv_look);
        // Registered once at inflation time, but it reads the attachment field only when clicked,
        // so it follows whatever bindContentView last stored.
        tv_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              // The cast requires the holder's context to be an Activity. The dialog kept in the
              // field and shown is the one returned by the outer call.
              dialog = main_dialog(context, main_dialog((Activity) context, dialog, attachment), attachment);
                dialog.show();
            }
        });
    }

    @Override
    public void bindContentView() {
        // Kept in a field because the look-button listener needs it after binding ends.
        attachment = (PersonBirthdayAttachment) message.getAttachment();
        tv_title.setText(attachment.getTitle());
        tv_content.setText(attachment.getContent());
        String formatData = MyTimeUtil.formatData("yyyy/MM/dd",attachment.getTime());
        // Week parses with the pattern yyyy-MM-dd, so the weekday depends on getTime matching that
        // pattern; otherwise it falls back to today.
        String week = Week(attachment.getTime());
        tv_time.setText(formatData + "(" + week + ")");
        Glide.with(context).load(attachment.getImg_url()).into(iv_icon);
        // This is a substring test, so any data type containing festival shows the button. A null
        // data type would throw here.
        if(attachment.getDataType().contains("festival")){
            tv_look.setVisibility(View.VISIBLE);
        } else {
            tv_look.setVisibility(View.GONE);
        }
    }


    /**
     * 获取日期属于周几
     *
     * @param date_str 当前日期
     * @return 周几
     */
    private static int getDayOfWeek(String date_str) {
        // The Calendar starts at the current time, so today's weekday is returned both for an
        // empty string and for text that fails to parse.
        Calendar cal = Calendar.getInstance();
        Date date = null;
        // A null argument throws here instead of falling back.
        if (date_str.equals("")) {
            date = new Date(System.currentTimeMillis());
            cal.setTime(date);
        } else {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            try {
                date = format.parse(date_str);
            } catch (ParseException e) {
                // The parse failure is only printed; date stays null and the calendar keeps the
                // current time.
                e.printStackTrace();
            }
            if (date != null) {
                cal.setTime(new Date(date.getTime()));
            }
        }
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday.
        return cal.get(Calendar.DAY_OF_WEEK);
    }

    //根据日期返回当前星期
    public static String Week(String date_str) {
        String weekStr = "";
        // Each value from 1 to 7 maps to its Chinese weekday name; the default gives an empty
        // string for anything else.
        switch (getDayOfWeek(date_str)) {
            case Calendar.SUNDAY:
                weekStr = "星期日";
                break;
            case Calendar.MONDAY:
                weekStr = "星期一";
                break;
            case Calendar.TUESDAY:
                weekStr = "星期二";
                break;
            case Calendar.WEDNESDAY:
                weekStr = "星期三";
                break;
            case Calendar.THURSDAY:
                weekStr = "星期四";
                break;
            case Calendar.FRIDAY:
                weekStr = "星期五";
                break;
            case Calendar.SATURDAY:
                weekStr = "星期六";
                break;
            default:
                weekStr = "";
                break;
        }
        return weekStr;
    }

    /**
     * The passed-in dialog is not used; the method always returns a newly built dialog, which the
     * image click closes when there is no link. attachment.remind must not be null.
     */
    public static Dialog main_dialog(final Context context, Dialog dialog, final PersonBirthdayAttachment attachment) {
        View vi = View.inflate(context, R.layout.main_dialog, null);
        ImageView iv_icon = vi.findViewById(R.id.iv_icon); //当前
        ImageView iv_icon_bac = vi.findViewById(R.id.iv_icon_bac);
        RelativeLayout rl_icon = vi.findViewById(R.id.rl_icon);
        ImageView iv_delete = vi.findViewById(R.id.iv_delete);
        // With the delete icon hidden, the only close action set up here is tapping an image that
        // has no link.
        iv_delete.setVisibility(View.GONE);
        LinearLayout ll_bir = vi.findViewById(R.id.ll_bir);
        TextView tv_name =  vi.findViewById(R.id.tv_name);
        TextView tv_content =  vi.findViewById(R.id.tv_content);
        TextView tv_department =  vi.findViewById(R.id.tv_department);
        // The remind background is loaded with a corner radius of 50 pixels applied to the bitmap.
        Glide.with(context).load(attachment.remind.getBackground()).apply(RequestOptions.bitmapTransform(new RoundedCorners(50))).into(iv_icon);

        // Declared final so the anonymous listener can dismiss this same dialog.
        final Dialog finalDialog = new Dialog(context, R.style.dialog);
        iv_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or null URL closes the dialog; otherwise the URL is opened through a
                // browsable ACTION_VIEW intent.
                if (!StringUtil.isEmpty(attachment.remind.getUrl())) {
                    Uri uri = Uri.parse(attachment.remind.getUrl());
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    it.addCategory(Intent.CATEGORY_BROWSABLE);
                    // Clearing the component and selector leaves the choice of the receiving app
                    // to the system's intent resolution.
                    it.setComponent(null);
                    it.setSelector(null);
                    context.startActivity(it);
                } else {
                    finalDialog.dismiss();
                }

            }
        });
        dialog = finalDialog;
        dialog.setContentView(vi);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        // The window's current attributes are passed back unchanged, together with the centered
        // gravity set above.
        dialog.onWindowAttributesChanged(p);
        window.setAttributes(p);
        ViewGroup.LayoutParams layoutParams = rl_icon.getLayoutParams();
        // These values are raw pixels and are not scaled for screen density, so the box is always
        // 874 by 1200 pixels.
        layoutParams.height = 1200;
        layoutParams.width = 874;
        rl_icon.setLayoutParams(layoutParams);
        return dialog;
    }


}
