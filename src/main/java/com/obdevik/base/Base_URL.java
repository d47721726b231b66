/*
 * Builds endpoint URLs from the configured base address.
 */
package com.obdevik.base;

import com.obdevik.ObdeVikApplication;
import com.obdevik.R;

/**
 * The server's addresses: the base address is the setting server_url (res/values/config.xml),
 * followed by api/ and the endpoint key.
 */
public class Base_URL {
    public static String getUrl(String key) {
        // getUrl("card/getOutCardList") yields server_url followed by api/card/getOutCardList, so
        // server_url must end with a slash and applicationContext must be set before the first
        // call.
        return ObdeVikApplication.applicationContext.getString(R.string.server_url) + "api/" + key;
    }
}
