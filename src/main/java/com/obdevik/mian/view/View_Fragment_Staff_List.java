/*
 * Callbacks through which a presenter delivers a contact list, a failure message, or a subscribe
 * confirmation.
 */
package com.obdevik.mian.view;

import com.welveto.base.Base_View;
import com.obdevik.mian.bean.AddressBook;

import java.util.List;

public interface View_Fragment_Staff_List extends Base_View {
    void contactsListSuccess(List<AddressBook>list);
    void contactsListFail(String msg);
    void subscribeSuccess(String msg);
}
