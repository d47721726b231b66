/*
 * Holds the setup the my-center tests share: resetting backend, IM client and toast state before
 * signing in a user, and routing the next gallery image insert to a stream the test chooses.
 */
package com.obdevik.my.activity;

import com.obdevik.TestUtil;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.provider.MediaStore;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.NIMClient;
import com.obdevik.ObdeVikApplication;
import com.obdevik.login.bean.UserBean;

import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;

import backend.BackendServer;

/** Shared steps of the my-center tests. */
public final class MyTestSupport {
    private MyTestSupport() {
    }

    /**
     * Puts the backend and the IM stand-in back to their seed and signs in the seed user with id and
     * name. Also lets ButterKnife's click debouncer take clicks again: it re-enables itself through
     * a message on the main looper, which an earlier test may have left unrun.
     */
    public static void signIn(String id, String name, String phone) {
        BackendServer.ensureStarted();
        BackendServer.reset();
        NIMClient.reset();
        ShadowToast.reset();
        // The user JSON is built by string concatenation, so id, name and phone must not contain
        // quotes or backslashes.
        ObdeVikApplication.getInstance().setUser(new Gson().fromJson(
                "{\"id\":\"" + id + "\",\"name\":\"" + name + "\",\"user_phone\":\"" + phone + "\"}", UserBean.class));
        // Called after setUser, so the HTTP setup runs with the newly signed-in user already in
        // place.
        ObdeVikApplication.getInstance().initHttp();
        TestUtil.clicksOn();
    }

    /** The next picture the activity puts into the gallery (MediaStore) is written to out. */
    public static void nextGalleryImageTo(Activity activity, OutputStream out) {
        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        // The shadow resolver raises its counter before use, so after resetting it to 0 the next
        // insert gets id 1, the URI whose output stream is registered below.
        resolver.setNextDatabaseIdForInserts(0);
        resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), out);
    }
}
