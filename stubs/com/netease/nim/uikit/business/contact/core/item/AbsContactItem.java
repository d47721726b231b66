// Stand-in for the NetEase IM UIKit (not served): a row of a contact list.
package com.netease.nim.uikit.business.contact.core.item;

public abstract class AbsContactItem {
    public abstract int getItemType();
}
