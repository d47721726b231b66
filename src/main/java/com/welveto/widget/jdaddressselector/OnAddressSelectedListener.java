/*
 * Callback that receives the chosen province, city and county together in a single call.
 */
package com.welveto.widget.jdaddressselector;

import com.welveto.widget.jdaddressselector.model.City;
import com.welveto.widget.jdaddressselector.model.County;
import com.welveto.widget.jdaddressselector.model.Province;

public interface OnAddressSelectedListener {
    void onAddressSelected(Province province, City city, County county);
}
