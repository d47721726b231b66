// Stand-in for the NetEase IM UIKit (not served): the chat list's view holder of one message.
// bind() is the host's part: it inflates getContentResId() into the given frame, sets the
// message, calls inflateContentView() then bindContentView(), and calls onItemClick() on a tap of
// the frame. The frame is returned (and is `view`).
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public abstract class MsgViewHolderBase {
    protected View view;
    protected Context context;
    protected IMMessage message;

    /**
     * The adapter is ignored in this stub; the UIKit's holder keeps it.
     */
    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
    }

    public abstract int getContentResId();

    public abstract void inflateContentView();

    public abstract void bindContentView();

    public void onItemClick() {
    }

    public View bind(ViewGroup frame, IMMessage message) {
        this.context = frame.getContext();
        this.view = frame;
        this.message = message;
        frame.addView(LayoutInflater.from(context).inflate(getContentResId(), frame, false));
        inflateContentView();
        bindContentView();
        frame.setOnClickListener(v -> onItemClick());
        return frame;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(int id) {
        return (T) view.findViewById(id);
    }

    protected void setLayoutParams(int width, int height, View... views) {
        for (View v : views) {
            ViewGroup.LayoutParams params = v.getLayoutParams();
            if (params == null) {
                params = new ViewGroup.LayoutParams(width, height);
            } else {
                params.width = width;
                params.height = height;
            }
            v.setLayoutParams(params);
        }
    }
}
