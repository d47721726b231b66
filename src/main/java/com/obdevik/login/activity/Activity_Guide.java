/*
 * First-run guide: a full-screen ViewPager of image pages whose last page shows an entry button
 * into MainActivity. onCreate records the first run through ObdeVikApplication.setFirst, finds the
 * pager and button, attaches the page listener and then builds the pages, so vp and tv are set
 * before either step uses them. Page changes call monitorPoint, which shows the button with its
 * click action on the last page and hides it on the others.
 */
package com.obdevik.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.welveto.utils.MyLog;
import com.obdevik.ObdeVikApplication;
import com.obdevik.R;
import com.obdevik.mian.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class Activity_Guide extends FragmentActivity implements View.OnClickListener {

    private ViewPager vp;
    private TextView tv;
    /**
     * Only its size is used by the pager; the pages themselves are built fresh in instantiateItem
     * from res.
     */
    private ArrayList<View> list = new ArrayList<View>();
    private boolean isLast = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,   //隐藏状态栏
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_guide);
        ObdeVikApplication.setFirst();
        initView();
        initPageListener();
        addView();
    }

    /**
     * One entry per page; its length sets both the page count and which index counts as last (3
     * for these four).
     */
    private int[] res = {
            R.mipmap.ic_launcher,
            R.mipmap.ic_launcher,
            R.mipmap.ic_launcher,
            R.mipmap.ic_launcher};

    private void initView() {
        vp = findViewById(R.id.vp_guideimgs);
        tv = findViewById(R.id.guideTv);

    }

    /**
     * 添加view到ViewPager
     */
    private void addView() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        for (int i = 0; i < res.length; i++) {
            ImageView img = new ImageView(this);
            img.setLayoutParams(params);
            // 选择完整边框拉伸
            img.setScaleType(ImageView.ScaleType.FIT_XY);
            // The button's visibility set in this loop is overwritten: the last pass shows it,
            // then monitorPoint(0) hides it again because page 0 is not the last of four.
            if (i == res.length - 1) {
                tv.setVisibility(View.VISIBLE);
                tv.setOnClickListener(this);
            } else {
                tv.setVisibility(View.GONE);
            }
            list.add(img);
        }

        VPadapter adapter = new VPadapter(list);
        vp.setAdapter(adapter);
        monitorPoint(0);

    }

    /**
     * 最后一页显示进入按钮，其余页隐藏
     */
    private void monitorPoint(final int position) {
        if (position == (res.length - 1)) {
            tv.setVisibility(View.VISIBLE);
            // The listener is set on each arrival at the last page, replacing the one from
            // addView, so tapping opens MainActivity and closes the guide rather than reaching the
            // empty onClick.
            tv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    startActivity(new Intent(Activity_Guide.this,
                            MainActivity.class));
                    finish();
                }
            });
        } else {
            tv.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {

    }

    private class VPadapter extends PagerAdapter {
        private List<View> list;

        public VPadapter(List<View> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view returned by instantiateItem, which the pager passes back as object.
            container.removeView((View) object);

        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new ImageView is made per call, filled from res[position] and added to the
            // container; it is also the key object, which isViewFromObject matches by identity.
            ImageView img = new ImageView(Activity_Guide.this);
            img.setScaleType(ImageView.ScaleType.FIT_XY);

            img.setImageDrawable(getResources().getDrawable(res[position]));
            container.addView(img);
            return img;
        }


        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    private Handler handler = new Handler();

    private final long SPLASH_LENGTH = 2100;

    /**
     * vpager监听事件
     */
    private void initPageListener() {
        // onPageSelected fires on each settled page change, keeping the button in step with the
        // current page.
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {// 当前页
                monitorPoint(position);
                MyLog.gj("位置=" + position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                MyLog.gj("位置=" + positionOffsetPixels + "==arg0=" + position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }
}
