// Stand-in for the NetEase IM UIKit (not served): tells which accounts could not join a team.
package com.netease.nim.uikit.business.team.helper;

import android.content.Context;
import android.text.TextUtils;

import com.netease.nim.uikit.common.ToastHelper;

import java.util.List;

public class TeamHelper {
    public static void onMemberTeamNumOverrun(List<String> failedAccounts, Context context) {
        ToastHelper.showToast(context, "以下成员未能加入群: " + TextUtils.join(", ", failedAccounts));
    }
}
