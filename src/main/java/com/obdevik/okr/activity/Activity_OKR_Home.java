/*
 * Hosts the OKR home screen: two fragments, one for created OKRs and one for subscribed OKRs, in a
 * ViewPager whose pages stay in step with two radio buttons. init builds the fragments before
 * processLogic attaches the adapter that serves them. Header buttons close the screen, open the
 * objective tree in a web page for the current user and year, or open the people picker for
 * search. onActivityResult hands each result to the share API and then to every attached fragment
 * and all of its nested child fragments.
 */
package com.obdevik.okr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welveto.base.Base_Activity;
import com.welveto.utils.MyLog;
import com.obdevik.ObdeVikApplication;
import com.obdevik.R;
import com.obdevik.mian.activity.Activity_Select_People;
import com.obdevik.mian.activity.WebOKRActivity;
import com.obdevik.mian.presenter.Presenter_Main_Impl;
import com.lzy.okgo.cache.CacheManager;
import com.umeng.socialize.UMShareAPI;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * OKR首页
 */

public class Activity_OKR_Home extends Base_Activity {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.rb2)
    RadioButton rb2;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.tv_fenzhi)
    TextView tvFenzhi;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.view_pager_work_order)
    ViewPager viewPagerWorkOrder;
    /**
     * getPageTitle indexes this array, so it needs one title per fragment in mFragments, in the
     * same order.
     */
    private final String[] mTitles = {"我创建的OKR", "我订阅的OKR"};
    private MyPagerAdapter mAdapter;
    /**
     * Page order is the order init adds them: index 0 created, index 1 subscribed.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private Fragment_OKR_Establish fragment_okr_establish;
    private Fragment_OKR_Subscribe fragment_okr_subscribe;
    /**
     * Written to the saved state under "lastIndex" and read back in onRestoreInstanceState.
     */
    private int lastIndex;
    /**
     * Current year as a four-digit string, set once in init; used both in the tree URL and as an
     * argument to WebOKRActivity.
     */
    private String currentDate;

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_okr_home);
    }

    @Override
    protected void processLogic() {
        // Must run before the adapter is set, since getCount and getItem read mFragments.
        init();

        mAdapter = new MyPagerAdapter(getSupportFragmentManager());

        viewPagerWorkOrder.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(mContext.INPUT_METHOD_SERVICE);

            }

            @Override
            public void onPageSelected(int i) {
                // Checks the matching radio button when the page changes by swipe or by
                // setCurrentItem; other positions change nothing.
                switch (i) {
                    case 0:
                        rb1.setChecked(true);
                        rb2.setChecked(false);
                        break;
                    case 1:
                        rb1.setChecked(false);
                        rb2.setChecked(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        viewPagerWorkOrder.setAdapter(mAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Empties the network library's request cache each time this screen is destroyed.
        CacheManager.INSTANCE.clear();
    }
    @Override
    public Presenter_Main_Impl initPresenter() {
        return new Presenter_Main_Impl();
    }
    private void init() {
        currentDate = new SimpleDateFormat("yyyy").format(new Date(System.currentTimeMillis()));
        fragment_okr_establish = new Fragment_OKR_Establish();
        Bundle bundle1 = new Bundle();
        // Each fragment gets a "flag" argument: 0 for the first page, 1 for the second.
        bundle1.putInt("flag", 0);
        fragment_okr_establish.setArguments(bundle1);

        fragment_okr_subscribe = new Fragment_OKR_Subscribe();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("flag", 1);
        fragment_okr_subscribe.setArguments(bundle2);

        mFragments.add(fragment_okr_establish);
        mFragments.add(fragment_okr_subscribe);
        lastIndex = 0;
    }
    @Override
    @OnClick({R.id.tv_back, R.id.tv_fenzhi, R.id.tv_search,R.id.rb1,R.id.rb2})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_fenzhi:
                // Unlike the per-objective tree link, obj_id is left empty and year is set to
                // currentDate, which is also passed on its own.
                WebOKRActivity.actionStart(mContext,"http://www.okr-host.example/objectiveTree?obj_id=&user_id="+ObdeVikApplication.getInstance().getUser_2().getId()+"&year="+currentDate,currentDate,"");
                break;
            case R.id.tv_search:
                startActivity(new Intent(this, Activity_Select_People.class)
                        .putExtra("comefrom","搜索"));
                break;
            case R.id.rb1:
                // false turns off the scroll animation; onPageSelected then sets both radio
                // buttons.
                viewPagerWorkOrder.setCurrentItem(0,false);
                break;
            case R.id.rb2:
                viewPagerWorkOrder.setCurrentItem(1,false);
                break;
        }
    }

    /**
     * Fragment处理返回的结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The share API sees every result before the fragments do.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        FragmentManager fm = getSupportFragmentManager();
        // Walks every fragment the activity's manager holds; null entries are only logged.
        for (int index = 0; index < fm.getFragments().size(); index++) {
            Fragment frag = fm.getFragments().get(index);
            if (frag == null) {
                MyLog.gj("Activity result no fragment exists for index: 0x" + Integer.toHexString(requestCode));
            } else {
                handleResult(frag, requestCode, resultCode, data);
            }
        }
    }

    /**
     * Recursive: gives the result to frag, then to each non-null child fragment in turn, so a
     * fragment nested at any depth receives it.
     */
    private void handleResult(Fragment frag, int requestCode, int resultCode, Intent data) {
        frag.onActivityResult(requestCode, resultCode, data);
        MyLog.gj("MyBaseFragmentActivity");
        List<Fragment> frags = frag.getChildFragmentManager().getFragments();
        if (frags != null) {
            for (Fragment f : frags) {
                if (f != null) {
                    handleResult(f, requestCode, resultCode, data);
                }
            }
        }
        if (frags == null) {
            MyLog.gj("MyBaseFragmentActivity1111");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        outState.putInt("lastIndex", lastIndex);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Reads 0 if the key was never written.
        lastIndex = savedInstanceState.getInt("lastIndex");
    }

    /**
     * Serves the fragments built in init; the same instances are returned for the life of the
     * activity.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }


        /**
         * Empty, so the superclass removal never runs and a page's fragment stays in place after
         * the pager lets the page go.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and routes the five annotated clicks to onClick.
        ButterKnife.bind(this);

    }
}
