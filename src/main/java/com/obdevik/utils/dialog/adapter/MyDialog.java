/*
 * Static factories for the app's dialogs, most of which funnel into a few private builders. prompt
 * fills a message layout with a title and up to two buttons, actions stacks tappable text rows in
 * a bottom sheet, input wraps a text field, and the two list dialogs share one list layout plus
 * yearSwitch. Every builder calls create, which wraps the inflated view in a Dialog and sizes its
 * window. The public interfaces are the callbacks that callers supply, and unless a listener
 * dismisses, the dialog stays open. showPopupWindowdown is the exception: it shows a PopupWindow
 * at once and returns nothing.
 */
package com.obdevik.utils.dialog.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obdevik.R;
import com.obdevik.mian.bean.MainDialogIconBean;
import com.obdevik.okr.adapter.DialogRecyclerCreatedAdapter;
import com.obdevik.okr.adapter.DialogSubscribeAdapter;
import com.obdevik.okr.bean.OKR_Subscribe_Bean;
import com.obdevik.okr.bean.ObjectiveInvitedBean;
import com.obdevik.okr.bean.ObjectivesByOrgUidBean;
import com.obdevik.utils.dialog.bean.CheckBoxListBean;

import java.util.Calendar;
import java.util.List;

/**
 * The app's dialogs. Each method builds the dialog (style R.style.dialog) and returns it unshown;
 * the caller shows it and, where its listener says so, dismisses it.
 */
public class MyDialog {

    /**
     * Rename_Listener, New_Folder_Listener and New_TeamName_Listener have the same shape. A method
     * reference adapts each one to the private Named, so all three get the trimmed text.
     */
    public interface Rename_Listener {
        void itemClick(String name);
    }

    public interface New_Folder_Listener {
        void itemClick(String name);
    }

    public interface New_TeamName_Listener {
        void itemClick(String name);
    }

    /**
     * position counts from 1 when it comes from dialog_appproveList.
     */
    public interface DialogListener {
        void DialogClick(CheckBoxListBean.ListBean listBean, int position);
    }

    /**
     * Gets the tapped bean after its isCheck has been set and the list redrawn.
     */
    public interface listListenter {
        void itemClick(ObjectiveInvitedBean.DataBean dataBean);
    }

    /**
     * Gets the newly shown year with the dialog's adapter and list view, so the caller can load
     * that year's objectives into the open dialog.
     */
    public interface listListenter2 {
        void itemClick2(String date, DialogRecyclerCreatedAdapter adapter, RecyclerView recyclerView);
    }

    /**
     * Same contract as listListenter2, for dialog_subscribe.
     */
    public interface SubscribeListListenter {
        void itemClick(String date, DialogSubscribeAdapter adapter, RecyclerView recyclerView);
    }

    /**
     * Both popup callbacks receive the popup itself, because tapping a menu item does not close
     * it.
     */
    public interface saoclickListenter {
        void saoclick(PopupWindow popupWindow);
    }

    public interface golickListenter {
        void goclick(PopupWindow popupWindow);
    }

    // ---------------------------------------------------------------- prompts

    /** Title, message and one action button; a non-empty left text adds a button that closes. */
    public static Dialog dialog_Prompt(Context context, String title, String msg, String leftText, String rightText, View.OnClickListener listener) {
        // A null left listener makes the left button, when shown, just dismiss; the right button
        // runs listener and does not dismiss.
        return prompt(context, title, msg, leftText, rightText, null, listener);
    }

    /** Title, message and two action buttons. */
    public static Dialog dialog_Prompt1(Context context, String title, String msg, String leftText, String rightText,
                                        View.OnClickListener leftListener, View.OnClickListener rightListener) {
        // With a left listener given, neither button dismisses on its own.
        return prompt(context, title, msg, leftText, rightText, leftListener, rightListener);
    }

    /** A second confirmation: cancel closes, confirm runs the listener. */
    public static Dialog dialog_twice(Context context, String msg, View.OnClickListener listener) {
        // The confirm listener must dismiss the dialog itself if it should close.
        return prompt(context, "提示", msg, "取消", "确定", null, listener);
    }

    /** A notice that must be confirmed (the session ended). */
    public static Dialog dialog_true(Activity activity, String msg, View.OnClickListener listener) {
        // An empty left text hides the left button, and setCancelable(false) stops the back key
        // and outside touches from closing the dialog, so the right button is the only exit.
        Dialog dialog = prompt(activity, "提示", msg, "", "确定", null, listener);
        dialog.setCancelable(false);
        return dialog;
    }

    /** Signed in elsewhere: the only way on is to sign in again. */
    public static Dialog dialog_outLogin(Activity activity, String msg, View.OnClickListener listener) {
        Dialog dialog = prompt(activity, "下线通知", msg, "", "重新登录", null, listener);
        dialog.setCancelable(false);
        return dialog;
    }

    /** Sign-out confirmation. */
    public static Dialog dialog_logOut(Context context, View.OnClickListener listener) {
        return prompt(context, "提示", "确定退出登录吗？", "取消", "确定", null, listener);
    }

    /** First-run consent: the two documents' links, decline and agree. */
    public static Dialog dialog_xieyi(Activity activity, View.OnClickListener agreementListener, View.OnClickListener privacyListener,
                                      View.OnClickListener declineListener, View.OnClickListener agreeListener) {
        // Decline and agree both get listeners, so neither button closes the dialog by itself.
        Dialog dialog = prompt(activity, "用户协议与隐私政策",
                "请您阅读并同意《用户协议》和《隐私政策》后开始使用。", "不同意", "同意", declineListener, agreeListener);
        // The links row is shown only for this prompt. Lookups through the dialog work because
        // create has already set the content view.
        View links = dialog.findViewById(R.id.ll_dialog_links);
        links.setVisibility(View.VISIBLE);
        dialog.findViewById(R.id.tv_dialog_agreement).setOnClickListener(agreementListener);
        dialog.findViewById(R.id.tv_dialog_privacy).setOnClickListener(privacyListener);
        dialog.setCancelable(false);
        return dialog;
    }

    /** A newer version: later closes, update runs the listener. */
    public static Dialog myUpdateDialog(Context context, String title, String desc, String leftText, String rightText, View.OnClickListener listener) {
        // Built with no listeners, then the right button gets one that dismisses before calling
        // listener; the left button, when leftText is set, only dismisses.
        final Dialog dialog = prompt(context, title, desc, leftText, rightText, null, null);
        dialog.findViewById(R.id.tv_dialog_right).setOnClickListener(v -> {
            dialog.dismiss();
            listener.onClick(v);
        });
        return dialog;
    }

    /** A forced update: the only button is update, and the dialog stays. */
    public static Dialog myUpdateDialog1(Context context, String title, String desc, String leftText, String rightText, View.OnClickListener listener) {
        // leftText is not used: an empty text is passed so the left button is hidden, and the
        // right listener does not dismiss.
        return prompt(context, title, desc, "", rightText, null, listener);
    }

    private static Dialog prompt(Context context, String title, String msg, String leftText, String rightText,
                                 View.OnClickListener leftListener, View.OnClickListener rightListener) {
        // Inflated without a parent, so the window size comes from create rather than from the
        // layout's root.
        View view = LayoutInflater.from(context).inflate(R.layout.utils_dialog_prompt, null);
        final Dialog dialog = create(context, view, false);
        TextView tvTitle = view.findViewById(R.id.tv_dialog_title);
        tvTitle.setText(title);
        // An empty or null title hides the title view; the message is always set.
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        ((TextView) view.findViewById(R.id.tv_dialog_msg)).setText(msg);
        TextView left = view.findViewById(R.id.tv_dialog_left);
        if (TextUtils.isEmpty(leftText)) {
            left.setVisibility(View.GONE);
        } else {
            left.setText(leftText);
            left.setOnClickListener(leftListener != null ? leftListener : v -> dialog.dismiss());
        }
        TextView right = view.findViewById(R.id.tv_dialog_right);
        right.setText(rightText);
        // A null rightListener leaves the right button without any action.
        right.setOnClickListener(rightListener);
        return dialog;
    }

    // ---------------------------------------------------------------- bottom action sheets

    /** Share to WeChat moments, WeChat friends or SMS. */
    public static Dialog ShareDialogShow(Context context, View.OnClickListener circleListener, View.OnClickListener weixinListener,
                                         View.OnClickListener smsListener) {
        // Texts and listeners are paired by index; the array order is the row order.
        return actions(context, new String[]{"微信朋友圈", "微信好友", "短信"},
                new View.OnClickListener[]{circleListener, weixinListener, smsListener});
    }

    /** Cloud disk: upload a picture, upload a file, new folder. */
    public static Dialog cloud_mycenter_dialog(Context context, View.OnClickListener pictureListener, View.OnClickListener fileListener,
                                               View.OnClickListener folderListener) {
        return actions(context, new String[]{"上传图片", "上传文件", "新建文件夹"},
                new View.OnClickListener[]{pictureListener, fileListener, folderListener});
    }

    /** A cloud entry: delete, rename, move, and (files only) send to a person or a group. */
    public static Dialog folder_item_dialog(Context context, String type, View.OnClickListener deleteListener, View.OnClickListener renameListener,
                                            View.OnClickListener moveListener, View.OnClickListener personListener, View.OnClickListener groupListener) {
        return itemActions(context, type, deleteListener, renameListener, moveListener, personListener, groupListener);
    }

    /** The same actions for an entry found by search. */
    public static Dialog folder_item_search_dialog(Activity activity, String type, View.OnClickListener deleteListener, View.OnClickListener renameListener,
                                                   View.OnClickListener moveListener, View.OnClickListener personListener, View.OnClickListener groupListener) {
        return itemActions(activity, type, deleteListener, renameListener, moveListener, personListener, groupListener);
    }

    private static Dialog itemActions(Context context, String type, View.OnClickListener deleteListener, View.OnClickListener renameListener,
                                      View.OnClickListener moveListener, View.OnClickListener personListener, View.OnClickListener groupListener) {
        // Only the exact text "folder" gives three rows; any other type, null included, gets all
        // five.
        if ("folder".equals(type)) {
            return actions(context, new String[]{"删除", "重命名", "移动"},
                    new View.OnClickListener[]{deleteListener, renameListener, moveListener});
        }
        return actions(context, new String[]{"删除", "重命名", "移动", "发送给同事", "发送到群"},
                new View.OnClickListener[]{deleteListener, renameListener, moveListener, personListener, groupListener});
    }

    private static Dialog actions(Context context, String[] texts, View.OnClickListener[] listeners) {
        View view = LayoutInflater.from(context).inflate(R.layout.utils_dialog_actions, null);
        final Dialog dialog = create(context, view, true);
        LinearLayout container = view.findViewById(R.id.ll_dialog_actions);
        // listeners must hold at least texts.length entries. Rows call their listener without
        // dismissing, and only tv_dialog_left closes the sheet.
        for (int i = 0; i < texts.length; i++) {
            container.addView(row(context, texts[i], listeners[i]));
        }
        view.findViewById(R.id.tv_dialog_left).setOnClickListener(v -> dialog.dismiss());
        return dialog;
    }

    private static TextView row(Context context, String text, View.OnClickListener listener) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setTextColor(Color.parseColor("#222222"));
        // Each row is 48 dp high and full width.
        tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 48)));
        tv.setOnClickListener(listener);
        return tv;
    }

    // ---------------------------------------------------------------- names to type

    /** Rename, prefilled with the current name. */
    public static Dialog rename_dialog(String name, Context context, final Rename_Listener listener) {
        // The field is prefilled with the current name, so confirming without a change reports the
        // same name.
        return input(context, "重命名", name, listener::itemClick);
    }

    /** The name of a new folder. */
    public static Dialog new_folder(Context context, final New_Folder_Listener listener) {
        return input(context, "新建文件夹", "", listener::itemClick);
    }

    /** The name of a new group chat. */
    public static Dialog new_teamname(Activity activity, final New_TeamName_Listener listener) {
        return input(activity, "请输入群名称", "", listener::itemClick);
    }

    private interface Named {
        void itemClick(String name);
    }

    private static Dialog input(Context context, String title, String text, final Named listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.utils_dialog_input, null);
        final Dialog dialog = create(context, view, false);
        ((TextView) view.findViewById(R.id.tv_dialog_title)).setText(title);
        final EditText et = view.findViewById(R.id.et_dialog_input);
        et.setText(text);
        // The title doubles as the hint shown when the field is empty.
        et.setHint(title);
        view.findViewById(R.id.tv_dialog_left).setOnClickListener(v -> dialog.dismiss());
        view.findViewById(R.id.tv_dialog_right).setOnClickListener(v -> {
            // Dismisses before calling back. The text is trimmed, so "  a " gives "a", and spaces
            // alone give an empty name, which is still reported.
            dialog.dismiss();
            listener.itemClick(et.getText().toString().trim());
        });
        return dialog;
    }

    // ---------------------------------------------------------------- lists

    /**
     * Single choice from a list (e.g. who may see an objective). The choice is reported with its
     * place counted from 1, the way the permission codes 1-3 count.
     */
    public static Dialog dialog_appproveList(Activity activity, final List<CheckBoxListBean.ListBean> list, final DialogListener listener) {
        // Row taps report but do not dismiss; closing is left to the listener or to cancelling.
        View view = LayoutInflater.from(activity).inflate(R.layout.utils_dialog_list, null);
        Dialog dialog = create(activity, view, false);
        ((TextView) view.findViewById(R.id.tv_dialog_title)).setText("设置权限");
        LinearLayout container = view.findViewById(R.id.ll_dialog_actions);
        for (int i = 0; i < list.size(); i++) {
            final int position = i;
            // position is captured for each row, so the first row reports 1 and the third reports
            // 3.
            container.addView(row(activity, list.get(i).getTitle(), v -> listener.DialogClick(list.get(position), position + 1)));
        }
        return dialog;
    }

    /**
     * The objectives the user was invited to align to, for one year; a tap picks one. The year can
     * be switched, which hands the list's adapter and view to listener2 to reload.
     */
    public static Dialog dialog_recyclerview(Activity activity, List<ObjectiveInvitedBean.DataBean> list, String id, String year,
                                             final listListenter listener, final listListenter2 listener2, int type) {
        View view = LayoutInflater.from(activity).inflate(R.layout.utils_dialog_list, null);
        Dialog dialog = create(activity, view, false);
        ((TextView) view.findViewById(R.id.tv_dialog_title)).setText("选择对齐的目标");
        for (ObjectiveInvitedBean.DataBean bean : list) {
            // Marks the entry whose objective id, as text, equals id. Beans without an objective
            // stay unmarked, and the caller's beans are changed in place.
            bean.isCheck = bean.getObjective() != null && String.valueOf(bean.getObjective().getId()).equals(id);
        }
        final RecyclerView recyclerView = view.findViewById(R.id.rv_dialog_list);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        final DialogRecyclerCreatedAdapter adapter = new DialogRecyclerCreatedAdapter(R.layout.utils_item_dialog_created, list);
        adapter.setOnItemClickListener((a, v, position) -> {
            // Clearing every mark before setting one keeps a single selection.
            for (ObjectiveInvitedBean.DataBean bean : adapter.getData()) {
                bean.isCheck = false;
            }
            adapter.getData().get(position).isCheck = true;
            // Redraws before the callback, so the listener sees the new mark both in the data and
            // on screen.
            adapter.notifyDataSetChanged();
            listener.itemClick(adapter.getData().get(position));
        });
        recyclerView.setAdapter(adapter);
        // The list stays on screen while listener2 reloads it through the adapter and view it
        // receives.
        yearSwitch(view, year, date -> listener2.itemClick2(date, adapter, recyclerView));
        return dialog;
    }

    /**
     * A subscribed colleague's objectives for one year, with a button to unsubscribe. The year can
     * be switched, which hands the list's adapter and view to listener to reload.
     */
    public static Dialog dialog_subscribe(Context context, List<ObjectivesByOrgUidBean.DataBean> list, OKR_Subscribe_Bean.DataBean.UsersBean bean,
                                          String date, final View.OnClickListener cancelListener, final SubscribeListListenter listener, int type) {
        View view = LayoutInflater.from(context).inflate(R.layout.utils_dialog_list, null);
        final Dialog dialog = create(context, view, false);
        ((TextView) view.findViewById(R.id.tv_dialog_title)).setText(bean.name);
        final RecyclerView recyclerView = view.findViewById(R.id.rv_dialog_list);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        final DialogSubscribeAdapter adapter = new DialogSubscribeAdapter(list);
        recyclerView.setAdapter(adapter);
        // The list layout's right button becomes the unsubscribe button; it dismisses before
        // calling cancelListener.
        TextView cancel = view.findViewById(R.id.tv_dialog_right);
        cancel.setVisibility(View.VISIBLE);
        cancel.setText("取消订阅");
        cancel.setOnClickListener(v -> {
            dialog.dismiss();
            cancelListener.onClick(v);
        });
        yearSwitch(view, date, d -> listener.itemClick(d, adapter, recyclerView));
        return dialog;
    }

    private interface YearPicked {
        void picked(String year);
    }

    private static void yearSwitch(View view, String year, final YearPicked picked) {
        view.findViewById(R.id.ll_dialog_year).setVisibility(View.VISIBLE);
        final TextView tvYear = view.findViewById(R.id.tv_dialog_year);
        // An empty year shows the current year. Otherwise only the first four characters are kept,
        // so the value must be at least four characters long.
        tvYear.setText(TextUtils.isEmpty(year) ? String.valueOf(Calendar.getInstance().get(Calendar.YEAR)) : year.substring(0, 4));
        View.OnClickListener step = v -> {
            // Steps from the shown text, not from a stored field: tv_dialog_prev subtracts 1 and
            // tv_dialog_next adds 1, with no upper or lower limit.
            int y = Integer.parseInt(tvYear.getText().toString()) + (v.getId() == R.id.tv_dialog_prev ? -1 : 1);
            tvYear.setText(String.valueOf(y));
            // Only the year text is reported; reloading the list is the callback's job.
            picked.picked(String.valueOf(y));
        };
        view.findViewById(R.id.tv_dialog_prev).setOnClickListener(step);
        view.findViewById(R.id.tv_dialog_next).setOnClickListener(step);
    }

    // ---------------------------------------------------------------- others

    /** A blessing card: picture, title and text, with a close button. */
    public static Dialog main_dialog(Activity activity, MainDialogIconBean.DataBean bean) {
        View view = LayoutInflater.from(activity).inflate(R.layout.utils_dialog_main, null);
        final Dialog dialog = create(activity, view, false);
        ((TextView) view.findViewById(R.id.tv_dialog_title)).setText(bean.getTitle());
        ((TextView) view.findViewById(R.id.tv_dialog_msg)).setText(bean.getContent());
        // Glide fetches the picture in the background and fills the image view when it arrives.
        Glide.with(activity).load(bean.getImg_url()).into((ImageView) view.findViewById(R.id.iv_dialog_img));
        view.findViewById(R.id.tv_dialog_right).setOnClickListener(v -> dialog.dismiss());
        return dialog;
    }

    /** The home screen's "+" menu below its anchor: scan, or start a group chat. */
    public static void showPopupWindowdown(Activity activity, ImageView anchor, final saoclickListenter saoListener, final golickListenter goListener) {
        View view = LayoutInflater.from(activity).inflate(R.layout.utils_popup_down, null);
        // A focusable popup with a background closes on an outside touch or the back key.
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        view.findViewById(R.id.tv_popup_sao).setOnClickListener(v -> saoListener.saoclick(popupWindow));
        view.findViewById(R.id.tv_popup_go).setOnClickListener(v -> goListener.goclick(popupWindow));
        // Shown right away under the anchor, so the method returns nothing to show later.
        popupWindow.showAsDropDown(anchor);
    }

    private static Dialog create(Context context, View view, boolean bottom) {
        Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (bottom) {
            // Bottom sheets sit at the bottom, span the full width and use the AnimBottom window
            // animation.
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.AnimBottom);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            // Centred dialogs are 80% of the screen width: 1080 pixels gives 864.
            window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    private static int dp(Context context, int dp) {
        // 48 dp at density 3 is 144.5 before the cast, so 144 pixels.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
