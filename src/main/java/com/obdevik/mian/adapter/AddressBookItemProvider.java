/*
 * Binds view type 0 rows of the address book. A single layout shows either a department (type 2)
 * or a member (type 3) by toggling which section is visible. A checkbox click writes the bean's
 * select flag; for a department, setDepartmentsCheck also writes it into every descendant. The
 * click then calls the listener and redraws the whole adapter so each row re-reads select.
 * Checkbox visibility depends on comefrom, on the logged-in user's id and on yunxin_list.
 */
package com.obdevik.mian.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdevik.ObdeVikApplication;
import com.obdevik.R;
import com.obdevik.mian.bean.AddressBookBean;

import java.util.List;
import java.util.Locale;

public class AddressBookItemProvider extends BaseItemProvider<AddressBookBean> {
    private AddressBookAdapter.OnItemClickListener onItemClickListener;
    private String comefrom;
    /**
     * accid values compared with each member's accid. A match makes that member's checkbox
     * invisible. For departments opened with comefrom "邀请成员", a non-empty list hides the checkbox
     * altogether.
     */
    private List<String> yunxin_list;

    public AddressBookItemProvider(AddressBookAdapter.OnItemClickListener onItemClickListener, String comefrom, List<String> list) {
        this.onItemClickListener = onItemClickListener;
        this.comefrom = comefrom;
        this.yunxin_list = list;
    }

    @Override
    public int getItemViewType() {
        return 0;
    }

    @Override
    public void convert(BaseViewHolder helper, AddressBookBean data) {
        // Any type other than 2 or 3 binds nothing, so a recycled view keeps whatever it last
        // showed.
        switch (data.type) {
            case 2:
                //部门单独数据
                helper.getView(R.id.rl_Department).setVisibility(View.VISIBLE);
                helper.getView(R.id.v_line).setVisibility(View.VISIBLE);
                helper.getView(R.id.re_zi).setVisibility(View.GONE);
                TextView tvDepartment = helper.getView(R.id.tvDepartment);
                // The name followed by the member count in brackets, for example name "Sales" and
                // number 12 give "Sales (12)".
                tvDepartment.setText(String.format(Locale.CHINA, "%s (%s)", data.name, data.number));
                CheckBox checkBox_bumen = helper.getView(R.id.checkBox_bumen);
                checkBox_bumen.setChecked(data.select);
                // A click listener, not a checked-change listener, so the setChecked(data.select)
                // call above does not fire it when a row is rebound.
                checkBox_bumen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (checkBox_bumen.isChecked()) {
                            data.select = true;
                            checkBox_bumen.setChecked(true);
                            // Ticking a department marks it and then every member and
                            // sub-department beneath it, at any depth.
                            setDepartmentsCheck(data, true);
                        } else {
                            checkBox_bumen.setChecked(false);
                            setDepartmentsCheck(data, false);
                            data.select = false;
                        }
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemCheckedChanged();
                        }
                        // Every row is redrawn because descendants shown in other rows may have
                        // changed too.
                        getAdapter().notifyDataSetChanged();
                    }
                });
                // The department checkbox shows only for "邀请成员" with yunxin_list null or empty. In
                // every other case it is GONE.
                if (comefrom.equals("邀请成员")) {
                    if (yunxin_list != null && yunxin_list.size() != 0) {
                        checkBox_bumen.setVisibility(View.GONE);
                    } else {
                        checkBox_bumen.setVisibility(View.VISIBLE);
                    }
                } else {
                    checkBox_bumen.setVisibility(View.GONE);
                }
                break;
            case 3:
                //成员单独数据
                helper.getView(R.id.rl_Department).setVisibility(View.GONE);
                helper.getView(R.id.v_line).setVisibility(View.GONE);
                helper.getView(R.id.re_zi).setVisibility(View.VISIBLE);
                TextView tvName = helper.getView(R.id.tvName);
                tvName.setText(data.name);
                TextView tv_position = helper.getView(R.id.tv_position);
                tv_position.setText(data.position);
                TextView tv_level = helper.getView(R.id.tv_level);
                // whoBelongsTo must be non-null for member rows, or this line throws.
                tv_level.setText(data.whoBelongsTo.department_str);
                CheckBox checkBox2 = helper.getView(R.id.checkBox2);
                checkBox2.setChecked(data.select);
                checkBox2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (checkBox2.isChecked()) {
                            checkBox2.setChecked(true);
                            data.select = true;
                        } else {
                            checkBox2.setChecked(false);
                            data.select = false;
                        }
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemCheckedChanged();
                        }
                        // Redraws all rows so the listener's side effects and any department state
                        // appear at once.
                        getAdapter().notifyDataSetChanged();
                    }
                });
                // The member checkbox is GONE for an empty or null comefrom, "搜索" or "替换人员". It is
                // INVISIBLE, keeping its space, for the logged-in user or for an accid found in
                // yunxin_list. Otherwise it is visible.
                if (TextUtils.isEmpty(comefrom)) {
                    checkBox2.setVisibility(View.GONE);
                } else {
                    if (comefrom.equals("搜索")) {
                        checkBox2.setVisibility(View.GONE);
                    }else  if (comefrom.equals("替换人员")){
                        checkBox2.setVisibility(View.GONE);

                    } else {
                        checkBox2.setVisibility(View.VISIBLE);
                        // Compares the logged-in user's id with the member's org_uid, so a user
                        // cannot tick themselves.
                        if (ObdeVikApplication.getInstance().getUser_2().getId().equals(data.org_uid)) {
                            checkBox2.setVisibility(View.INVISIBLE);
                        } else {
                            checkBox2.setVisibility(View.VISIBLE);
                            // A null list or a null accid skips the lookup and leaves the checkbox
                            // visible.
                            if (yunxin_list != null && data.accid != null) {
                                if (yunxin_list.contains(data.accid)) {
                                    checkBox2.setVisibility(View.INVISIBLE);
                                } else {
                                    checkBox2.setVisibility(View.VISIBLE);
                                }
                            } else {
                                checkBox2.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
                // Clears any earlier request on this recycled ImageView, so a slow load for the
                // previous member cannot land after the rebind.
                Glide.with(getContext())
                        .clear((ImageView) helper.getView(R.id.iv_Avatar));
                Glide.with(getContext())
                        .load(data.image)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                ((TextView) helper.getView(R.id.tv_avatar)).setVisibility(
                                        View.VISIBLE);
                                ((ImageView) helper.getView(R.id.iv_Avatar)).setVisibility(
                                        View.INVISIBLE);
                                ((TextView) helper.getView(R.id.tv_avatar))
                                        .setText(data.surname_lable);
                                // Returning true tells Glide the failure is handled, so it sets no
                                // error drawable. The hidden ImageView stays INVISIBLE, keeping
                                // its space, and the surname_lable text shows in its place.
                                return true;
                            }
                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                ((TextView) helper.getView(R.id.tv_avatar))
                                        .setVisibility(View.INVISIBLE);
                                ((ImageView) helper.getView(R.id.iv_Avatar)).setVisibility(
                                        View.VISIBLE);
                                // Returning false lets Glide go on to put the drawable into
                                // iv_Avatar.
                                return false;
                            }
                        })
                        .into((ImageView) helper.getView(R.id.iv_Avatar));
                break;
            default:
                break;
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_address_book;
    }

    /**
     * 点击单位，单位下面的所有成员全部选中
     */
    private void setDepartmentsCheck(AddressBookBean addressBookBean, boolean check) {
        // Depth-first walk: sets select on each member, then on each sub-department before
        // recursing into it. Both lists must be non-null. For example, a department with 1 member
        // and a sub-department holding 2 members ends with all 3 members and the sub-department
        // set to check.
        List<AddressBookBean> datas = addressBookBean.members;

        if (datas.size() != 0) {
            for (int i = 0; i < datas.size(); i++) {
                datas.get(i).select = check;
            }
        }

        List<AddressBookBean> childs = addressBookBean.subDepartments;
        if (childs.size() != 0) {
            for (int i = 0; i < childs.size(); i++) {
                childs.get(i).select = check;
                setDepartmentsCheck(childs.get(i), check);
            }
        }
    }
}
