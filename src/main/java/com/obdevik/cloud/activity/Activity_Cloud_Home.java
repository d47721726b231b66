/*
 * Hosts two cloud-drive fragments in one container and switches between them on tab clicks,
 * starting with the recent-files fragment. processLogic creates both fragments and the index array
 * before init adds the first one. lastIndex records which array slot is on screen, so onTabClicked
 * and switchFragment know which fragment to take down and which to show. The back key goes to the
 * my-center fragment while it is visible. Activity results go first to the Umeng share API and
 * then, recursively, to every attached fragment and its children.
 */
package com.obdevik.cloud.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.welveto.base.Base_Activity;
import com.welveto.utils.MyLog;
import com.obdevik.R;
import com.obdevik.cloud.presenter.Presenter_Cloud_Home_Impl;
import com.obdevik.cloud.view.View_Cloud_Home;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.socialize.UMShareAPI;

import java.util.List;

public class Activity_Cloud_Home extends Base_Activity<View_Cloud_Home,Presenter_Cloud_Home_Impl> implements View_Cloud_Home {
    //构造跳转
    public static void showActvity(Context context){
        // A plain explicit intent with no extras, so the screen needs no arguments to start.
        Intent intent = new Intent(context, Activity_Cloud_Home.class);
        context.startActivity(intent);
    }

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_cloud_home);
    }

    @Override
    protected void processLogic() {
        // Index 0 of fragments is the recent fragment and index 1 the my-center fragment;
        // onTabClicked and switchFragment rely on this order.
        fragment_cloud_recently=new Fragment_Cloud_Recently();
        fragment_cloud_myCenter=new Fragment_Cloud_MyCenter();
        fragments=new Fragment[]{fragment_cloud_recently,fragment_cloud_myCenter};
        init();
    }
    private void init() {
        // Only the first fragment is added at start; the second is added by switchFragment the
        // first time its tab is chosen.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container,fragment_cloud_recently)
                .show(fragment_cloud_recently).commit();
        // Keeps lastIndex matching the fragment just shown, so a first click on rb1 starts no
        // transaction.
        lastIndex = 0;
    }
    //初始化腾讯x5内核
    private void initX5WebView(){
        // Callback for the X5 core initialisation; both methods only write to the log.
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean arg0) {
                //x5內核初始化完成的时
                Log.d("app"," onViewInitFinished is " + arg0);
            }
            @Override
            public void onCoreInitFinished() {
                Log.d("app"," Fail");
            }
        };
        QbSdk.initX5Environment( getApplicationContext(), cb);
    }



    @Override
    public void loginExpire(String s) {

    }

    @Override
    public void onBackPressed() {
        // While the my-center fragment is on screen, back goes to its own backActivity handling
        // instead of closing this screen; on the recent tab, back finishes the activity.
        if (fragment_cloud_myCenter.isVisible()){
            fragment_cloud_myCenter.backActivity();
        }else {
            finish();
        }
    }

    @Override
    public void onClick(View view) {

    }




    //Fragment切换============================================================================================
    private Fragment_Cloud_Recently fragment_cloud_recently;
    private Fragment_Cloud_MyCenter fragment_cloud_myCenter;
    /**
     * 当前fragment的index
     */
    private int lastIndex;
    private Fragment[] fragments;
    public void onTabClicked(View view) {
        // Each tab switches only when it is not already current, so repeated clicks on the same
        // tab do nothing.
        switch (view.getId()) {
            case R.id.rb1:
                        if (lastIndex != 0) {
                            switchFragment(lastIndex, 0);
                            lastIndex = 0;
                        }
                break;
            case R.id.rb2:
                        if (lastIndex != 1) {
                            switchFragment(lastIndex, 1);
                            lastIndex = 1;
                        }
                        break;
            default:
                break;
        }
    }
    private void switchFragment(int lastIndex, int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Leaving index 1 removes the my-center fragment instead of hiding it, so isAdded is false
        // on its next visit and it is added again; the recent fragment is only hidden and stays
        // attached. Example: 0 to 1 hides recent, adds my-center and shows it; 1 to 0 removes
        // my-center and shows recent.
        if (lastIndex==1){
            transaction.remove(fragments[lastIndex]);
        }else {
            transaction.hide(fragments[lastIndex]);
        }
        if (!fragments[index].isAdded()) {
            transaction.add(R.id.fragment_container, fragments[index]);
        }
        // commitAllowingStateLoss lets the switch be committed even after the activity state has
        // been saved, at the cost of it possibly not being restored.
        transaction.show(fragments[index]).commitAllowingStateLoss();

        // Marks the newly shown fragment as visible to the user, for fragments that read the
        // user-visible hint.
        fragments[index].setUserVisibleHint(true);
    }

    //Fragment切换============================================================================================

    //友盟分享回调，并分发给各Fragment
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Umeng share results are delivered before any fragment sees the result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // getFragments is read again on each pass; a null entry is logged with the request code in
        // hex instead of being dispatched.
        for (int i = 0; i < supportFragmentManager.getFragments().size(); i++) {
            Fragment fragment = supportFragmentManager.getFragments().get(i);
            if (fragment == null) {
               MyLog.gj("Activity result no fragment exists for index: 0x" + Integer.toHexString(requestCode));
            } else {
                handleResult(fragment, requestCode, resultCode, data);
            }
        }
    }

    /**
     * 递归调用，对所有子Fragement生效
     */
    private void handleResult(Fragment fragment, int requestCode, int resultCode, Intent data) {
        // The fragment gets the result first, then each non-null child in its child fragment
        // manager in turn, depth first, so nested fragments also see it.
        fragment.onActivityResult(requestCode, resultCode, data);
        MyLog.gj("MyBaseFragmentActivity");
        List<Fragment> childFragment = fragment.getChildFragmentManager().getFragments();
        if (childFragment != null) {
            for (Fragment f : childFragment) {
                if (f != null) {
                    handleResult(f, requestCode, resultCode, data);
                }
            }
        }
        // Only logs; a null child list simply ends the recursion for this fragment.
        if (childFragment==null){
            MyLog.gj("MyBaseFragmentActivity1111");
        }
    }

    @Override
    public Presenter_Cloud_Home_Impl initPresenter() {
        return new Presenter_Cloud_Home_Impl();
    }

    @Override
    public void showDialog() {

    }

    @Override
    public void dismissDialog() {

    }

    @Override
    public void showNetWorkError() {

    }
}
