/*
 * Each test starts with seed user 1001 signed in and the cloud home screen running. It drives the
 * tabs, folder list, add and more dialogs, and the move, send, search and deep-link screens. It
 * then checks both the listed rows and what the backend replacement and its object store hold
 * afterwards. Started screens are built by hand from the intents the shadows recorded, and results
 * go back through receiveResult or returnResult. Server replies are awaited with TestUtil.waitFor
 * on a row appearing or disappearing.
 */
package com.obdevik.cloud.activity;

import static com.obdevik.cloud.activity.CloudTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.demo.file.browser.FileBrowserActivity;
import com.netease.nim.demo.main.activity.TeamListActivity;
import com.netease.nim.uikit.common.media.imagepicker.ImagePickerActivity;
import com.obdevik.R;
import com.obdevik.TestUtil;
import com.obdevik.cloud.tbs.ui.TbsReaderActivity;
import com.obdevik.mian.activity.Activity_Staff_List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import backend.BackendServer;

/** Jobs 68-82: the cloud disk, from its screens, against the backend replacement and its object store. */
@RunWith(RobolectricTestRunner.class)
public class CloudJobsTest {
    /**
     * A fresh home screen for each test, built by setUp after the backend reset.
     */
    private Activity_Cloud_Home home;

    @Before
    public void setUp() {
        signIn("1001", "张三");
        home = Robolectric.buildActivity(Activity_Cloud_Home.class).setup().get();
    }

    private static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    private static File localFile(String name, String content) throws Exception {
        // Written under the app's files directory, so the file browser and image picker can hand
        // back a real path.
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Files.write(f.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return f;
    }

    /** 68: the recent tab comes first; "我的" switches; back at the root closes the screen. */
    @Test
    public void openCloudDisk() {
        // The first fragment in the manager's list is the recent tab.
        assertTrue(home.getSupportFragmentManager().getFragments().get(0) instanceof Fragment_Cloud_Recently);
        Fragment_Cloud_MyCenter f = openMyCenter(home);
        assertTrue(f.isVisible());
        // At the root listing, back closes the home screen instead of going up.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    /** 69: the recent tab lists the user's files. */
    @Test
    public void recentFiles() {
        RecyclerView rv = home.findViewById(R.id.recycler_view);
        // Both seed files must be listed, or the wait fails after about 5 s.
        TestUtil.waitFor(() -> row(rv, "欢迎使用.txt") != null && row(rv, "说明.txt") != null);
    }

    /** 70: a folder opens in place; back goes up to the root listing. */
    @Test
    public void browseFolders() {
        Fragment_Cloud_MyCenter f = openMyCenter(home);
        // Tapping the name opens the folder in the same list, replacing the rows and the title.
        row(f.recyclerView, "项目资料").findViewById(R.id.tv_name).performClick();
        TestUtil.waitFor(() -> row(f.recyclerView, "说明.txt") != null);
        assertEquals("项目资料", f.tvTetle.getText().toString());
        // Inside a folder, back first leaves the folder rather than the screen.
        home.onBackPressed();
        TestUtil.waitFor(() -> row(f.recyclerView, "欢迎使用.txt") != null);
        assertEquals("云盘", f.tvTetle.getText().toString());
    }

    /** 71: add, new folder, a name: the folder is listed. */
    @Test
    public void createFolder() {
        Fragment_Cloud_MyCenter f = openMyCenter(home);
        f.tvAdd.performClick();
        tapInDialog("新建文件夹");
        typeInDialog("新建文件夹", "合同");
        TestUtil.waitFor(() -> row(f.recyclerView, "合同") != null);
        // Folder "0" is the root, where uploads for user 1001 are stored under
        // /files/cloud/1001/0/.
        assertTrue(onServer("0", "1001").contains("合同"));
    }

    /** 72: add, upload a file: the bytes go to the object store and the file is listed. */
    @Test
    public void uploadFile() throws Exception {
        Fragment_Cloud_MyCenter f = openMyCenter(home);
        // The chosen path is set before the dialog tap, so the file browser returns it.
        FileBrowserActivity.setChosenPath(localFile("a.txt", "hello").getPath());
        f.tvAdd.performClick();
        tapInDialog("上传文件");
        // Completes the browser that was started for a result and hands its result to home, which
        // starts the upload.
        returnResult(home, FileBrowserActivity.class);
        TestUtil.waitFor(() -> row(f.recyclerView, "a.txt") != null);
        // The object store keeps the exact bytes under the user, the folder and the file name.
        assertEquals("hello", BackendServer.get("/files/cloud/1001/0/a.txt"));
    }

    /** 73: add, upload a picture through the image picker. */
    @Test
    public void uploadImage() throws Exception {
        Fragment_Cloud_MyCenter f = openMyCenter(home);
        ImagePickerActivity.setPickedPath(localFile("pic.png", "png-bytes").getPath());
        f.tvAdd.performClick();
        tapInDialog("上传图片");
        returnResult(home, ImagePickerActivity.class);
        TestUtil.waitFor(() -> row(f.recyclerView, "pic.png") != null);
        assertEquals("png-bytes", BackendServer.get("/files/cloud/1001/0/pic.png"));
    }

    /** 74: tapping a file opens the preview with its name and address. */
    @Test
    public void previewFile() {
        Fragment_Cloud_MyCenter f = openMyCenter(home);
        row(f.recyclerView, "欢迎使用.txt").findViewById(R.id.tv_name).performClick();
        Activity preview = Robolectric.buildActivity(TbsReaderActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("欢迎使用.txt", ((TextView) preview.findViewById(R.id.tv_tetle)).getText().toString());
        String url = shadowOf((WebView) preview.findViewById(R.id.web_view)).getLastLoadedUrl();
        // The loaded address is cut at /files/, so the same path can be fetched from the backend
        // replacement and compared with the seed content.
        assertEquals("欢迎使用云盘。", BackendServer.get(url.substring(url.indexOf("/files/"))));
    }

    /** 75: more, delete, confirm: the file is gone. */
    @Test
    public void deleteFile() {
        Fragment_Cloud_MyCenter f = openMyCenter(home);
        row(f.recyclerView, "欢迎使用.txt").findViewById(R.id.iv_move).performClick();
        tapInDialog("删除");
        // A confirmation dialog must appear before anything is deleted.
        assertNotNull(dialogWith("确认删除文件吗？"));
        tapInDialog("确定");
        TestUtil.waitFor(() -> row(f.recyclerView, "欢迎使用.txt") == null);
        assertFalse(onServer("0", "1001").contains("欢迎使用"));
    }

    /** 76: more, rename (prefilled without the extension): the new name is listed. */
    @Test
    public void renameFile() {
        Fragment_Cloud_MyCenter f = openMyCenter(home);
        row(f.recyclerView, "欢迎使用.txt").findViewById(R.id.iv_move).performClick();
        tapInDialog("重命名");
        // typeInDialog returns the prefilled text, which has no .txt. The extension is put back on
        // the new name.
        assertEquals("欢迎使用", typeInDialog("重命名", "须知"));
        TestUtil.waitFor(() -> row(f.recyclerView, "须知.txt") != null);
    }

    /** 77: more, move: the move screen opens a folder and moves the file there; the list reloads. */
    @Test
    public void moveFile() {
        Fragment_Cloud_MyCenter f = openMyCenter(home);
        row(f.recyclerView, "欢迎使用.txt").findViewById(R.id.iv_move).performClick();
        tapInDialog("移动");
        // The move screen is started for a result, and its request is kept so the result can be
        // handed back.
        Intent request = shadowOf(home).getNextStartedActivityForResult().intent;
        Activity_Move_File move = Robolectric.buildActivity(Activity_Move_File.class, request).setup().get();
        RecyclerView rv = move.findViewById(R.id.recycler_view);
        TestUtil.waitFor(() -> row(rv, "项目资料") != null);
        // Tapping the folder row opens it, and the move button then targets the open folder.
        row(rv, "项目资料").performClick();
        TestUtil.waitFor(() -> row(rv, "说明.txt") != null);
        move.findViewById(R.id.tv_move).performClick();
        TestUtil.waitFor(move::isFinishing);
        // After the move, the file is listed in folder "1", the one the tap opened.
        assertTrue(onServer("1", "1001").contains("欢迎使用.txt"));
        // Home still lists the file until this result reaches it and triggers the reload.
        shadowOf(home).receiveResult(request, shadowOf(move).getResultCode(), null);
        TestUtil.waitFor(() -> row(f.recyclerView, "欢迎使用.txt") == null);
    }

    /** 78: more, send to a colleague: the file is downloaded and the staff list opens with it. */
    @Test
    public void sendToColleague() throws Exception {
        Fragment_Cloud_MyCenter f = openMyCenter(home);
        row(f.recyclerView, "欢迎使用.txt").findViewById(R.id.iv_move).performClick();
        tapInDialog("发送给同事");
        // The staff list starts only after the download completes, so the start is waited for.
        TestUtil.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(Activity_Staff_List.class.getName(), next.getComponent().getClassName());
        // The extra is a local path whose content equals the seed file's.
        assertEquals("欢迎使用云盘。", read(new File(next.getStringExtra("file"))));
    }

    /** 79: more, send to a group: the team list opens with the downloaded file. */
    @Test
    public void sendToGroup() throws Exception {
        Fragment_Cloud_MyCenter f = openMyCenter(home);
        row(f.recyclerView, "欢迎使用.txt").findViewById(R.id.iv_move).performClick();
        tapInDialog("发送到群");
        TestUtil.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(TeamListActivity.class.getName(), next.getComponent().getClassName());
        // The team list takes the path under file_path, not file as the staff list does.
        assertEquals("欢迎使用云盘。", read(new File(next.getStringExtra("file_path"))));
    }

    /** 80: search lists what matches the typed words, after the pause. */
    @Test
    public void searchCloudDisk() {
        Fragment_Cloud_MyCenter f = openMyCenter(home);
        f.ivSearch.performClick();
        Activity_Cloud_Search search = Robolectric.buildActivity(Activity_Cloud_Search.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView rv = search.findViewById(R.id.recycler_view);
        ((TextView) search.findViewById(R.id.text_search)).setText("说明");
        TestUtil.waitFor(() -> row(rv, "说明.txt") != null);
        // Checked only after the match has appeared, so the list is already filled.
        assertNull(row(rv, "欢迎使用.txt"));
    }

    /** 81: the chat's deep link opens the send list; a file there comes back as a local path. */
    @Test
    public void pickCloudFileIntoChat() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("scheme://mainHost/main_Activity_CloudSend_List?"));
        // The intent is implicit, so the manifest's filter for this scheme and host has to pick
        // the send list.
        assertEquals(Activity_CloudSend_List.class.getName(),
                home.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        Activity_CloudSend_List list = Robolectric.buildActivity(Activity_CloudSend_List.class, link).setup().get();
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        TestUtil.waitFor(() -> row(rv, "项目资料") != null);
        row(rv, "项目资料").performClick();
        TestUtil.waitFor(() -> row(rv, "说明.txt") != null);
        row(rv, "说明.txt").performClick();
        TestUtil.waitFor(list::isFinishing);
        // Picking a file finishes with RESULT_OK and puts the downloaded copy's local path under
        // EXTRA_DATA_PATH.
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertEquals("项目说明：第一期交付清单。", read(new File(shadowOf(list).getResultIntent().getStringExtra("EXTRA_DATA_PATH"))));
    }

    /** 82: the folder-file presenter creates a folder from the move screen. */
    @Test
    public void createFolderWhileMoving() {
        // The intent is built by hand with the extras the move screen is given for the file being
        // moved, with no tap on home.
        Activity_Move_File move = Robolectric.buildActivity(Activity_Move_File.class,
                new Intent(home, Activity_Move_File.class).putExtra("click_id", "3").putExtra("name", "欢迎使用.txt")).setup().get();
        RecyclerView rv = move.findViewById(R.id.recycler_view);
        TestUtil.waitFor(() -> row(rv, "项目资料") != null);
        move.findViewById(R.id.tv_new_folder).performClick();
        typeInDialog("新建文件夹", "归档");
        TestUtil.waitFor(() -> row(rv, "归档") != null);
    }
}
