/*
 * Drives the cloud-disk screens under Robolectric against the in-process backend and checks the
 * refusals and messages they give: a duplicate rename, a numbered duplicate upload, a missing
 * icon, failed uploads and downloads, an empty folder and an empty search. Each test starts
 * through myCenter or signIn, which reset the backend to its seed, so tests share no server state.
 * Rows, dialogs and picker results are reached through CloudTestSupport. ShadowToast keeps only
 * the latest toast, so a test that expects the same toast twice resets it in between.
 */
package com.obdevik.cloud.activity;

import static com.obdevik.cloud.activity.CloudTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertNotNull;

import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.demo.file.browser.FileBrowserActivity;
import com.netease.nim.uikit.common.media.imagepicker.ImagePickerActivity;
import com.obdevik.R;
import com.obdevik.TestUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import backend.BackendServer;

/** The checks the cloud jobs rest on: names in the folder on screen, the empty folder, the empty search. */
@RunWith(RobolectricTestRunner.class)
public class CloudRulesTest {

    /**
     * Signs in first and only then builds the home screen, so the screen starts with the chosen
     * seed user and a fresh backend; returns the "我的" fragment once its root rows are on screen.
     */
    private static Fragment_Cloud_MyCenter myCenter(String id, String name) {
        signIn(id, name);
        return openMyCenter(Robolectric.buildActivity(Activity_Cloud_Home.class).setup().get());
    }

    /** Picks a local file named name holding content (none if null) and uploads it through the add menu. */
    private static void upload(Fragment_Cloud_MyCenter f, String name, String content) throws Exception {
        // The file goes in the app's files dir; with content null nothing is written, so the path
        // names a file the upload cannot read unless something earlier created it.
        File local = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        if (content != null) {
            Files.write(local.toPath(), content.getBytes());
        }
        // Set before the chooser screen is built by returnResult, so the chooser has this path
        // when it runs.
        FileBrowserActivity.setChosenPath(local.getPath());
        f.tvAdd.performClick();
        // 上传文件 in the add menu's dialog starts the chooser for a result; returnResult then runs it
        // and passes its answer back to the fragment's activity.
        tapInDialog("上传文件");
        returnResult(f.getActivity(), FileBrowserActivity.class);
    }

    /** Renaming to a name the folder already lists is refused on the device; the server keeps the old name. */
    @Test
    public void renameToExistingNameIsRefused() {
        Fragment_Cloud_MyCenter f = myCenter("1001", "张三");
        // The row's iv_move button opens its action dialog, from which 重命名 opens the input dialog
        // of the same title.
        row(f.recyclerView, "欢迎使用.txt").findViewById(R.id.iv_move).performClick();
        tapInDialog("重命名");
        // The new name is the one this row already has, so the folder already lists it.
        typeInDialog("重命名", "欢迎使用.txt");
        // Lets TestUtil.waitFor run once with a condition already met before the toast is read.
        TestUtil.waitFor(() -> true);
        assertEquals("当前目录下已经存在同名文件不可重复,请换一个文件名吧", ShadowToast.getTextOfLatestToast());
        // The row is still listed under its old name.
        assertNotNull(row(f.recyclerView, "欢迎使用.txt"));
    }

    /** An upload named like a listed file gets "-1" before its extension, in the store and the list. */
    @Test
    public void uploadWithListedNameIsNumbered() throws Exception {
        Fragment_Cloud_MyCenter f = myCenter("1001", "张三");
        upload(f, "欢迎使用.txt", "v2");
        // The upload's name is already listed in the root, so it must come back as 欢迎使用-1.txt: the
        // -1 goes before the .txt extension, not after it.
        TestUtil.waitFor(() -> row(f.recyclerView, "欢迎使用-1.txt") != null);
        // The original row stays, so the upload added a file and did not replace one.
        assertNotNull(row(f.recyclerView, "欢迎使用.txt"));
        // The stored copy is read from the backend under user 1001 and folder 0 by its
        // percent-encoded numbered name, and must hold the uploaded v2.
        assertEquals("v2", BackendServer.get("/files/cloud/1001/0/%E6%AC%A2%E8%BF%8E%E4%BD%BF%E7%94%A8-1.txt"));
    }

    /** A file of a type with no icon shows none, also in a row that showed a folder or a text file before. */
    @Test
    public void unlistedTypeShowsNoIcon() throws Exception {
        Fragment_Cloud_MyCenter f = myCenter("1001", "张三");
        // Opening 项目资料 replaces the root rows; waiting for 说明.txt makes sure that folder's listing
        // is on screen before the upload.
        row(f.recyclerView, "项目资料").findViewById(R.id.tv_name).performClick();
        TestUtil.waitFor(() -> row(f.recyclerView, "说明.txt") != null);
        upload(f, "notes.zip", "zip");
        TestUtil.waitFor(() -> row(f.recyclerView, "notes.zip") != null);
        // A null background on iv_icon means no icon was set for the .zip type.
        assertNull(row(f.recyclerView, "notes.zip").findViewById(R.id.iv_icon).getBackground());
        // rb1 switches the home screen to the recent tab, whose own list must also show notes.zip
        // without an icon.
        f.getActivity().findViewById(R.id.rb1).performClick();
        // The recent list is the RecyclerView of the Fragment_Cloud_Recently that the home
        // activity holds, found through TestUtil.fragment.
        RecyclerView recent = TestUtil.fragment(f.getActivity(), Fragment_Cloud_Recently.class).getView().findViewById(R.id.recycler_view);
        TestUtil.waitFor(() -> row(recent, "notes.zip") != null);
        assertNull(row(recent, "notes.zip").findViewById(R.id.iv_icon).getBackground());
    }

    /** A failed upload (the picked file gone) closes the loading dialog and says so, for a file as for a picture. */
    @Test
    public void failedUploadIsShown() throws Exception {
        Fragment_Cloud_MyCenter f = myCenter("1001", "张三");
        // Content null leaves gone.png unwritten, so the upload has no file to send.
        upload(f, "gone.png", null);
        TestUtil.waitFor(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
        // loading() checks every shown LoadingDialog, so any one still showing fails the test.
        assertFalse(loading());

        // Without the reset the latest toast would already be 上传失败 from the file upload, and the
        // wait below would pass at once.
        ShadowToast.reset();
        // The picture path names the same missing gone.png, this time through the image picker
        // instead of the file chooser.
        ImagePickerActivity.setPickedPath(new File(RuntimeEnvironment.getApplication().getFilesDir(), "gone.png").getPath());
        f.tvAdd.performClick();
        tapInDialog("上传图片");
        returnResult(f.getActivity(), ImagePickerActivity.class);
        TestUtil.waitFor(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(loading());
    }

    /** Sending from search closes the loading dialog, to a group as to a colleague; a failed download (the file deleted) says so, on both screens. */
    @Test
    public void sendingClosesTheLoadingDialog() {
        Fragment_Cloud_MyCenter f = myCenter("1001", "张三");
        f.ivSearch.performClick();
        // The search icon starts Activity_Cloud_Search; the intent it started is taken from the
        // home activity's shadow and used to build that screen.
        Activity_Cloud_Search search = Robolectric.buildActivity(Activity_Cloud_Search.class, shadowOf(f.getActivity()).getNextStartedActivity()).setup().get();
        RecyclerView rv = search.findViewById(R.id.recycler_view);
        ((TextView) search.findViewById(R.id.text_search)).setText("欢迎");
        TestUtil.waitFor(() -> row(rv, "欢迎使用.txt") != null);
        row(rv, "欢迎使用.txt").findViewById(R.id.iv_move).performClick();
        tapInDialog("发送到群");
        // The send to a group counts as done once the search screen starts another activity; peek
        // leaves that intent queued.
        TestUtil.waitFor(() -> shadowOf(search).peekNextStartedActivity() != null);
        assertFalse(loading());

        row(rv, "欢迎使用.txt").findViewById(R.id.iv_move).performClick();
        tapInDialog("删除");
        // The deletion is confirmed on the backend, by the root listing of user 1001 no longer
        // naming the file, before the next send.
        TestUtil.waitFor(() -> !onServer("0", "1001").contains("欢迎使用"));
        // The search list still shows the deleted row, so sending it to a colleague makes the app
        // fetch a file the server no longer has.
        row(rv, "欢迎使用.txt").findViewById(R.id.iv_move).performClick();
        tapInDialog("发送给同事");
        TestUtil.waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(loading());

        ShadowToast.reset();
        // The MyCenter list was not reloaded after the delete in search, so its row still offers
        // the file and its send fails the same way.
        row(f.recyclerView, "欢迎使用.txt").findViewById(R.id.iv_move).performClick();
        tapInDialog("发送到群");
        TestUtil.waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(loading());
    }

    /** An empty folder says so. */
    @Test
    public void emptyFolderSaysSo() {
        Fragment_Cloud_MyCenter f = myCenter("1002", "李四");
        // Seed user 1002's folder 研发文档 holds nothing.
        row(f.recyclerView, "研发文档").findViewById(R.id.tv_name).performClick();
        // The empty state is found as the text 文件夹是空的 anywhere in the fragment's view.
        TestUtil.waitFor(() -> TestUtil.findText(f.getView(), "文件夹是空的") != null);
    }

    /** The search key with nothing typed only asks for words. */
    @Test
    public void emptySearchIsRefused() {
        signIn("1001", "张三");
        // Built with no intent, straight after signIn, without going through the home screen.
        Activity_Cloud_Search search = Robolectric.buildActivity(Activity_Cloud_Search.class).setup().get();
        ((TextView) search.findViewById(R.id.text_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("搜索内容不可为空", ShadowToast.getTextOfLatestToast());
        // The list stays empty after the refusal.
        assertEquals(0, ((androidx.recyclerview.widget.RecyclerView) search.findViewById(R.id.recycler_view)).getChildCount());
    }
}
