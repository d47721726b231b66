/*
 * Marker view contract for the cloud home screen, adding nothing to Base_View.
 */
package com.obdevik.cloud.view;

import com.welveto.base.Base_View;

public interface View_Cloud_Home extends Base_View {

}
