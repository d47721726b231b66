// Stand-in for the NetEase IM demo module (not served): leaves the signed-in account out of the picker.
package com.netease.nim.demo.contact.filter;

import com.netease.nim.demo.DemoCache;
import com.netease.nim.uikit.business.contact.core.item.ContactIdFilter;

import java.util.Collections;

public class ContactSelfFilter extends ContactIdFilter {
    public ContactSelfFilter() {
        super(Collections.singletonList(DemoCache.getAccount()));
    }
}
