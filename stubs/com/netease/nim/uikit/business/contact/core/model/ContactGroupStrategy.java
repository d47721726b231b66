// Stand-in for the NetEase IM UIKit (not served): how contact rows are grouped (group -> order,
// title); belongs() names a row's group, null for none.
package com.netease.nim.uikit.business.contact.core.model;

import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;

import java.util.LinkedHashMap;
import java.util.Map;

public class ContactGroupStrategy {
    private final Map<String, Integer> orders = new LinkedHashMap<>();
    private final Map<String, String> titles = new LinkedHashMap<>();

    protected void add(String group, int order, String title) {
        orders.put(group, order);
        titles.put(group, title);
    }

    public String belongs(AbsContactItem item) {
        return null;
    }
}
