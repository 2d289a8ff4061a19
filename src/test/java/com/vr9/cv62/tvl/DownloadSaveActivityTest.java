package com.vr9.cv62.tvl;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.common.AppCache;
import app.common.AppUtil;
import app.common.PrefsUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** J8: after saving, the cut-out is saved again on another background, each one after a reward ad. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DownloadSaveActivityTest {

    @Test
    public void savesTheCutOutOnTheChosenBackground() {
        // as DownloadActivity hands it on
        AppCache.foregroundBytes = IdPhotoSaveTest.cutOut();
        PrefsUtil.put("colorName", "标准蓝");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadSaveActivity.class)
                .putExtra("pixelWidth", 413).putExtra("pixelHeight", 531);
        DownloadSaveActivity save = TestSupport.start(DownloadSaveActivity.class, intent);
        assertNull(AppCache.foregroundBytes);
        RecyclerView list = save.findViewById(R.id.image_recyclerview);
        assertEquals(19, list.getAdapter().getItemCount());

        click(list.getChildAt(0).findViewById(R.id.rtl_image));
        TestSupport.idle(1000);

        // the chosen colour itself is left out, so the first background offered is white
        assertEquals(R.mipmap.bg_white, shadowOf(save.iv_color.getBackground()).getCreatedFromResId());
        File[] saved = new File(AppUtil.getSaveDir()).listFiles(File::isFile);
        assertEquals(1, saved.length);
        Bitmap photo = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(413, photo.getWidth());
        assertEquals(531, photo.getHeight());
        assertEquals("下载成功", ((TextView) list.getChildAt(0).findViewById(R.id.tv_down)).getText().toString());

        // without a network there is no ad, so nothing is saved
        shadowOf((ConnectivityManager) save.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(list.getChildAt(1).findViewById(R.id.rtl_image));
        TestSupport.idle(1000);
        assertEquals("网络未连接，请连接网络！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, new File(AppUtil.getSaveDir()).listFiles(File::isFile).length);
    }

    private static void click(View view) {
        TestSupport.idle(600);
        view.performClick();
        TestSupport.idle(600);
    }
}
