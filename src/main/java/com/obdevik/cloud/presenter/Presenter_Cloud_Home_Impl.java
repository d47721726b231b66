/*
 * Presenter bound to View_Cloud_Home that adds nothing to Base_Presenter's behavior.
 */
package com.obdevik.cloud.presenter;

import com.welveto.base.Base_Presenter;
import com.obdevik.cloud.view.View_Cloud_Home;

public class Presenter_Cloud_Home_Impl extends Base_Presenter<View_Cloud_Home> {
}
