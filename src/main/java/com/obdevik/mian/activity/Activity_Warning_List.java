/*
 * Loads a list of warning groups from the URL given in the Intent and shows them in a
 * RecyclerView. Each group can be opened in Activity_Warning_Details. processLogic builds the
 * adapter over mList, attaches the item-click handler and then asks the presenter to load data.
 * The presenter answers through the View_Warning_List callbacks, which refill mList or show an
 * empty view and toggle the loading dialog.
 */
package com.obdevik.mian.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welveto.base.Base_Activity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.obdevik.R;
import com.obdevik.mian.adapter.WarningListAdapter;
import com.obdevik.mian.bean.BeanWarningList;
import com.obdevik.mian.presenter.Presenter_Warning_List_Impl;
import com.obdevik.mian.view.View_Warning_List;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Activity_Warning_List extends Base_Activity<View_Warning_List, Presenter_Warning_List_Impl>
        implements View_Warning_List {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_tetle)
    TextView tvTetle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private WarningListAdapter adapter;
    /**
     * Shared by the adapter and the click handler. Positions reported by the adapter index
     * straight into this list.
     */
    private List<BeanWarningList> mList;


    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        // The layout must contain tv_back, tv_tetle and recycler_view, or binding throws.
        setContentView(R.layout.activity_news_details);
    }

    @Override
    protected void processLogic() {
        // Created before the adapter because the adapter is constructed over this very list.
        mList = new ArrayList<>();
        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");
        tvTetle.setText(title);
        adapter = new WarningListAdapter(mList);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intent intent = new Intent(Activity_Warning_List.this, Activity_Warning_Details.class);
                // The cast needs getValue() to return a Serializable list; otherwise it throws
                // ClassCastException on tap. The details screen casts it back to List<ValueBean>.
                intent.putExtra("data", (Serializable) mList.get(position).getValue());
                intent.putExtra("lable", mList.get(position).getLabel());
                startActivity(intent);
            }
        });
        // The request starts only after the adapter and listener exist, so a result arriving at
        // any time finds them ready.
        presenter.getWarningList(url);
    }

    @OnClick(R.id.tv_back)
    @Override
    public void onClick(View v) {
        if (R.id.tv_back == v.getId()) {
            this.finish();
        }
    }

    @Override
    public Presenter_Warning_List_Impl initPresenter() {
        return new Presenter_Warning_List_Impl();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the rows whenever the screen comes back to the foreground.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getWarningListSuccess(List<BeanWarningList> list) {
        // A null result keeps the old rows and only sets the empty view. A non-null empty list
        // clears the rows instead.
        if (null != list) {
            // Refilled in place rather than replaced, so the adapter and the click handler keep
            // pointing at the same list.
            mList.clear();
            mList.addAll(list);
            adapter.setList(mList);
        } else {
            adapter.setEmptyView(getEmptyView());
        }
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

    private View getEmptyView() {
        // The parent supplies layout params while attachToRoot false leaves placing the view to
        // the adapter.
        return LayoutInflater.from(mContext).inflate(R.layout.deliver_item_empty, (ViewGroup) recyclerView.getParent(), false);
    }

    @Override
    public void loginExpire(String message) {

    }


}
