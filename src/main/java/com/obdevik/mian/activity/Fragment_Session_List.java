package com.obdevik.mian.activity;

import androidx.fragment.app.Fragment;

/**
 * The old session tab. MainActivity only keeps a field of this type; the tab itself shows the IM
 * recent-contacts list.
 */
public class Fragment_Session_List extends Fragment {
}
