/*
 * Builds the work screen: a banner and, below it, one titled grid of module tiles for each
 * category the presenter returns. processLogic opens the "getWorkModules" preferences, starts the
 * request, and sets up pull to refresh and the banner. On success the bean is saved to preferences
 * as JSON and drawn. On failure the bean already in memory, or else the saved JSON, is drawn
 * instead, so modules can still appear without a network. Tapping a tile either opens a native
 * screen chosen by its title or asks the presenter to open its URL, which comes back through
 * appOpenSuccess.
 */
package com.obdevik.mian.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welveto.base.Base_Fragment;
import com.bumptech.glide.Glide;
import com.obdevik.ObdeVikApplication;
import com.obdevik.R;
import com.obdevik.arcfacedemo.activity.Activity_Kaoqin_Daka;
import com.obdevik.cloud.activity.Activity_Cloud_Home;
import com.obdevik.invoice.activity.Activity_Invoice_Folder;
import com.obdevik.mian.adapter.WorkAdapter;
import com.obdevik.mian.bean.WorkTypeBean;
import com.obdevik.mian.presenter.Presenter_Fragment_Word_Impl;
import com.obdevik.mian.view.View_Fragment_Word;
import com.obdevik.okr.activity.Activity_OKR_Home;
import com.google.gson.Gson;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面功能模块展示
 */
public class Fragment_Word extends Base_Fragment<View_Fragment_Word, Presenter_Fragment_Word_Impl> implements View_Fragment_Word {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv_scan_code)
    ImageView ivScanCode;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.mainLayout)
    LinearLayout mainLayout;
    @BindView(R.id.ll_type_container)
    LinearLayout llTypeContainer;
    @BindView(R.id.swipe_content)
    SwipeRefreshLayout swipeContent;
    @BindView(R.id.banner)
    Banner banner;
    Unbinder unbinder;
    private WorkTypeBean dataBean;
    /**
     * Banner image sources; setBanner starts it with the default resource id written as text.
     */
    List<String> images;
    private Dialog dialog;
    private boolean isRefresh = false;
    private WorkAdapter workAdapter;
    /**
     * Tile list of the category grid built most recently; it is replaced on each loop pass in
     * shuaxinbuju.
     */
    private List<WorkTypeBean.DataBean.DataBeanFake> mList;
    /**
     * Title of the last tapped tile. appOpenSuccess uses it as the web page title, so it must be
     * set by the tap before the presenter answers.
     */
    private String webTitle;
    /**
     * Static, so every instance shares the preferences opened last. processLogic assigns them
     * before the request, and both result callbacks depend on that.
     */
    public static SharedPreferences.Editor editor;
    public static SharedPreferences preference;

    /**
     * Posts to the view's queue so the spinner changes after the current layout pass; the null
     * check skips the update once the bindings are cleared.
     */
    private void setRefreshLoading(final boolean refresh) {
        swipeContent.post(new Runnable() {
            @Override
            public void run() {
                if (swipeContent != null) {
                    swipeContent.setRefreshing(refresh);
                }
            }
        });
    }

    public Fragment_Word() {

    }

    @Override
    protected Presenter_Fragment_Word_Impl initPresenter() {
        return new Presenter_Fragment_Word_Impl();
    }

    @Override
    public void loginExpire(String tops) {
    }

    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup viewGroup) {
        return inflater.inflate(R.layout.fragment_word, viewGroup, false);
    }

    @Override
    protected void processLogic() {
        // The key "getWorkModules" names both the preferences file and the single entry that holds
        // the cached JSON.
        preference = getContext().getSharedPreferences("getWorkModules", Context.MODE_PRIVATE);
        editor = preference.edit();
        setRefreshLoading(true);
        presenter.getWorkModules();
        swipeContent.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        //Banner
        setBanner();

    }

    private void setBanner() {
        images = new ArrayList<>();
        // The default image is given as its resource id turned into a string; when Glide fails to
        // load that string, the error image is the same default resource.
        images.add(String.valueOf(R.mipmap.work_banner_default));
        banner.setAdapter(new BannerImageAdapter<String>(images) {
            @Override
            public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                holder.imageView.setAdjustViewBounds(true);
                //图片加载自己实现
                Glide.with(holder.itemView).load(data)
                        .error(R.mipmap.work_banner_default)
                        .thumbnail(Glide.with(holder.itemView).load(R.mipmap.work_banner_default))
                        .into(holder.imageView);
            }
        }).setIndicator(new CircleIndicator(getContext()));
        banner.setOnBannerListener((data, position) -> {
        });
    }

    private void refresh() {
        // No spinner is set here, unlike the first load, because the swipe gesture already shows
        // it.
        isRefresh = true;
        presenter.getWorkModules();
    }

    @OnClick({R.id.title, R.id.iv_scan_code})
    @Override
    public void onClick(View view) {

    }


    @Override
    public void appOpenSuccess(String url) {
        // webTitle holds the title of whichever tile was tapped last.
        WebActivity.actionStart(mContext, url, webTitle);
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
    public void getWorkModulesSuccess(WorkTypeBean data) {
        isRefresh = false;
        // The whole bean is stored with commit, which writes synchronously, so a later failed load
        // can fall back to it.
        setRefreshLoading(false);
        //将数据存缓存
        this.dataBean = data;
        String json = new Gson().toJson(dataBean);
        editor.putString("getWorkModules", json);
        editor.commit();
        shuaxinbuju(dataBean);
    }

    @Override
    public void getWorkModulesFail(String tops) {
        isRefresh = false;
        setRefreshLoading(false);
        //本地缓存--------
        if (dataBean == null) {
            String json = preference.getString("getWorkModules", null);
            if (!TextUtils.isEmpty(json)) {
                dataBean = new Gson().fromJson(json, WorkTypeBean.class);
            }
        }
        shuaxinbuju(dataBean);
    }

    /**
     * Rebuilds the module area from scratch. Banner images are replaced only when the bean lists
     * at least one; then every category view is removed, and one row (title plus four-column grid)
     * is inflated per category. A null bean leaves the screen untouched.
     */
    private void shuaxinbuju(WorkTypeBean dataBean) {
        if (dataBean != null) {

            if (dataBean.getLogo_img() != null && dataBean.getLogo_img().size() > 0) {
                //轮播设置
                banner.setDatas(dataBean.getLogo_img());
            }

            //清空布局
            llTypeContainer.removeAllViews();
            if (dataBean.getData() != null && dataBean.getData().size() > 0) {
                for (int i = 0; i < dataBean.getData().size(); i++) {
                    //该用户不显示云盘和OA
                    if (ObdeVikApplication.getInstance().getUser_2().getId().equals("9142305782080817903")) {
                        // Removal edits the bean's own list, so click positions, which index into
                        // this same list, match the tiles shown. j steps back after each removal
                        // because the next tile has moved into slot j. For example, tiles [云盘, OA,
                        // OKR] lose index 0, OA moves to 0 and is checked again, leaving [OKR].
                        for (int j = 0; j < dataBean.getData().get(i).getData().size(); j++) {
                            if (dataBean.getData().get(i).getData().get(j).getTitle().equals("云盘") ||
                                    dataBean.getData().get(i).getData().get(j).getTitle().equals("OA")) {
                                dataBean.getData().get(i).getData().remove(j);
                                j--;
                            }
                        }
                    }
                    // Inflated without a parent, so the item root's layout_ attributes are ignored
                    // and the container's defaults apply when it is added.
                    View inflate = LayoutInflater.from(getContext()).inflate(R.layout.item_tp_type, null);
                    TextView type_title = inflate.findViewById(R.id.tv_titlename);
                    RecyclerView work_recycler = inflate.findViewById(R.id.work_recycler);
                    type_title.setText(dataBean.getData().get(i).getName());
                    // The click lambda needs an effectively final copy of the category index.
                    int finalI = i;
                    workAdapter = new WorkAdapter(mList);
                    workAdapter.setOnItemClickListener((adapter, view, position) -> {
                        webTitle = dataBean.getData().get(finalI).getData().get(position).getTitle();
                        // Titles are matched exactly; any title not listed here is opened as a web
                        // page through the presenter.
                        if (webTitle.equals("OKR")) {
                            startActivity(new Intent(getActivity(), Activity_OKR_Home.class));
                        } else if (webTitle.equals("打卡")) {
                            startActivity(new Intent(getActivity(), Activity_Kaoqin_Daka.class));
                        } else if (webTitle.equals("加班签到")) {
                            startActivity(new Intent(getActivity(), Activity_Kaoqin_Daka.class).putExtra("laizi", "加班签到"));
                        } else if (webTitle.equals("发票夹")) {
                            startActivity(new Intent(getActivity(), Activity_Invoice_Folder.class));
                        } else if (webTitle.equals("云盘")) {
                            Activity_Cloud_Home.showActvity(getContext());
                        } else {
                            presenter.appOpen(dataBean.getData().get(finalI).getData().get(position).getUrl());
                        }
                    });
                    // Four tiles per row; horizontal scrolling is turned off so the grid only
                    // extends downward.
                    work_recycler.setLayoutManager(new GridLayoutManager(getContext(), 4) {
                        @Override
                        public boolean canScrollHorizontally() {
                            return false;
                        }
                    });
                    work_recycler.setAdapter(workAdapter);
                    // Each category gets a fresh list, so each grid keeps its own rows.
                    mList = new ArrayList<>();
                    mList.addAll(dataBean.getData().get(i).getData());
                    workAdapter.setList(mList);
                    llTypeContainer.addView(inflate);
                }
            }
        }
    }
}
