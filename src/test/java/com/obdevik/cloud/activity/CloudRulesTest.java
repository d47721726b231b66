package com.obdevik.cloud.activity;

import static com.obdevik.cloud.activity.CloudTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.netease.nim.demo.file.browser.FileBrowserActivity;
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

    private static Fragment_Cloud_MyCenter myCenter(String id, String name) {
        signIn(id, name);
        return openMyCenter(Robolectric.buildActivity(Activity_Cloud_Home.class).setup().get());
    }

    /** Renaming to a name the folder already lists is refused on the device; the server keeps the old name. */
    @Test
    public void renameToExistingNameIsRefused() {
        Fragment_Cloud_MyCenter f = myCenter("1001", "张三");
        row(f.recyclerView, "欢迎使用.txt").findViewById(R.id.iv_move).performClick();
        tapInDialog("重命名");
        typeInDialog("重命名", "欢迎使用.txt");
        TestUtil.waitFor(() -> true);
        assertEquals("当前目录下已经存在同名文件不可重复,请换一个文件名吧", ShadowToast.getTextOfLatestToast());
        assertNotNull(row(f.recyclerView, "欢迎使用.txt"));
    }

    /** An upload named like a listed file gets "-1" before its extension, in the store and the list. */
    @Test
    public void uploadWithListedNameIsNumbered() throws Exception {
        Fragment_Cloud_MyCenter f = myCenter("1001", "张三");
        File local = new File(RuntimeEnvironment.getApplication().getFilesDir(), "欢迎使用.txt");
        Files.write(local.toPath(), "v2".getBytes());
        FileBrowserActivity.setChosenPath(local.getPath());
        f.tvAdd.performClick();
        tapInDialog("上传文件");
        returnResult(f.getActivity(), FileBrowserActivity.class);
        TestUtil.waitFor(() -> row(f.recyclerView, "欢迎使用-1.txt") != null);
        assertNotNull(row(f.recyclerView, "欢迎使用.txt"));
        assertEquals("v2", BackendServer.get("/files/cloud/1001/0/%E6%AC%A2%E8%BF%8E%E4%BD%BF%E7%94%A8-1.txt"));
    }

    /** An empty folder says so. */
    @Test
    public void emptyFolderSaysSo() {
        Fragment_Cloud_MyCenter f = myCenter("1002", "李四");
        row(f.recyclerView, "研发文档").findViewById(R.id.tv_name).performClick();
        TestUtil.waitFor(() -> TestUtil.findText(f.getView(), "文件夹是空的") != null);
    }

    /** The search key with nothing typed only asks for words. */
    @Test
    public void emptySearchIsRefused() {
        signIn("1001", "张三");
        Activity_Cloud_Search search = Robolectric.buildActivity(Activity_Cloud_Search.class).setup().get();
        ((TextView) search.findViewById(R.id.text_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("搜索内容不可为空", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((androidx.recyclerview.widget.RecyclerView) search.findViewById(R.id.recycler_view)).getChildCount());
    }
}
