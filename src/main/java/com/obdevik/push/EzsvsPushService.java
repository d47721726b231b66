/*
 * Gives the app its own subclass of the push SDK's service, unchanged.
 */
package com.obdevik.push;

import com.igexin.sdk.PushService;

public class EzsvsPushService extends PushService {
}
