// Stand-in for the NetEase IM UIKit (not served): true for an account the contact picker should
// leave out (itemFilter) or show but not let pick (itemDisableFilter).
package com.netease.nim.uikit.business.contact.core.item;

import java.io.Serializable;

public interface ContactItemFilter extends Serializable {
    boolean filter(String account);
}
