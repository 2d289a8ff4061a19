/*
 * Robolectric tests that drive the history screen (HistoryTwoActivity) from the launcher, covering
 * its two swipeable lists and an UnlimitedFragment print preview shown inside it. setUp writes two
 * dated records into each of four LitePal tables, all tied together by the same currentTime string
 * and one temporary PNG, so every test starts with two rows per tab. openHistory reaches the
 * screen through MainActivity's history button. The helpers idle the looper before and after each
 * action so posted animations, list refreshes and delayed layouts finish before anything is
 * asserted.
 */
package com.vr9.cv62.tvl.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.vr9.cv62.tvl.DownloadActivity;
import com.vr9.cv62.tvl.DownloadImageActivity;
import com.vr9.cv62.tvl.HistoryTwoActivity;
import com.vr9.cv62.tvl.IdPhotoSaveTest;
import com.vr9.cv62.tvl.MainActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.TestSupport;
import com.vr9.cv62.tvl.bean.HistoryImageInfo;
import com.vr9.cv62.tvl.bean.HistoryInfo;
import com.vr9.cv62.tvl.bean.IDPhoto;
import com.vr9.cv62.tvl.bean.ImagePhoto;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

import app.common.AppCache;

import static com.vr9.cv62.tvl.SplashActivityTest.comeBack;
import static com.vr9.cv62.tvl.SplashActivityTest.next;
import static com.vr9.cv62.tvl.SplashActivityTest.openApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** History lists (newest first, reopening an item) and swipe-delete, in both tabs, from the launcher. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HistoryFragmentTest {

    @Before
    public void setUp() throws Exception {
        // AppCache.selectedTab is a static field and outlives a single test, so it is reset here;
        // the tests expect the ID-photo list until they tap the pictures tab themselves.
        AppCache.selectedTab = 0;
        // rows as the download screens stored them at earlier uses, the older first
        seed("一寸", "2024-01-01 10:00:00");
        // Seeded second and one day later, 二寸 is the newest record, so every row-0 assertion
        // expects it; swapping the two timestamps would swap the expected titles.
        seed("二寸", "2024-01-02 10:00:00");
    }

    /** From the launcher: the home screen's history button. */
    private static HistoryTwoActivity openHistory() throws Exception {
        // The false flag opens the app as a returning user rather than as a first start.
        MainActivity main = openApp(false);
        TestSupport.tap(main, R.id.tv_home_history);
        return next(main, HistoryTwoActivity.class);
    }

    // From the launcher, history → the ID photos newest first → one reopens DownloadActivity (read back from the
    // database); the pictures tab likewise → DownloadImageActivity
    @Test
    public void listsNewestFirstAndReopensAnItem() throws Exception {
        HistoryTwoActivity history = openHistory();
        SwipeRecyclerView ids = history.findViewById(R.id.rc_history);
        // Two rows, one per seeded HistoryInfo record.
        assertEquals(2, ids.getAdapter().getItemCount());
        assertEquals("二寸", title(ids, 0));
        click(ids.getChildAt(0).findViewById(R.id.csl_item_history));
        Intent reopen = TestSupport.nextStarted(history);
        assertEquals(DownloadActivity.class.getName(), reopen.getComponent().getClassName());
        // The intent carries only the currentTime key and a type, so DownloadActivity has to look
        // the title up again; the check near the end of this test proves it does.
        assertEquals("2024-01-02 10:00:00", reopen.getStringExtra("time"));
        // The default of 0 differs from the expected 1, so a missing extra fails this assertion.
        assertEquals(1, reopen.getIntExtra("type", 0));

        // the history screen comes to the front again
        comeBack(history);
        TestSupport.tap(history, R.id.rbt_history_image);
        assertEquals(View.VISIBLE, history.findViewById(R.id.csl_history_image).getVisibility());
        SwipeRecyclerView images = history.findViewById(R.id.rc_history_image);
        assertEquals("二寸", title(images, 0));
        // Both lists use the same row layout, so the same container id is clicked in the pictures
        // list.
        click(images.getChildAt(0).findViewById(R.id.csl_item_history));
        Intent reopenImage = TestSupport.nextStarted(history);
        assertEquals(DownloadImageActivity.class.getName(), reopenImage.getComponent().getClassName());
        assertEquals("2024-01-02 10:00:00", reopenImage.getStringExtra("time"));

        // the reopened record is read back from the database
        DownloadActivity download = TestSupport.start(DownloadActivity.class, reopen);
        // The long idle lets the database read and the picture load of the reopened record finish
        // before the title is read.
        TestSupport.idle(3000);
        assertEquals("二寸", ((TextView) download.findViewById(R.id.tv_title_left)).getText().toString());
        assertEquals(View.VISIBLE, download.findViewById(R.id.iv_download_back).getVisibility());
    }

    // From the launcher, history → swipe a row open, delete → the row is gone from the list and the database, in both tabs
    @Test
    public void swipeDeleteRemovesTheRow() throws Exception {
        HistoryTwoActivity history = openHistory();
        SwipeRecyclerView ids = history.findViewById(R.id.rc_history);
        swipeDelete(ids);
        // Row 0 was the 2024-01-02 record, so deleting it must leave no HistoryInfo row with that
        // currentTime.
        assertTrue(LitePal.where("currentTime=?", "2024-01-02 10:00:00").find(HistoryInfo.class).isEmpty());
        assertEquals(1, ids.getAdapter().getItemCount());
        assertEquals("一寸", title(ids, 0));
        swipeDelete(ids);
        assertTrue(LitePal.findAll(HistoryInfo.class).isEmpty());
        // After both ID rows are gone, the empty-list text must be shown.
        assertEquals(View.VISIBLE, history.findViewById(R.id.tv_no_history).getVisibility());

        TestSupport.tap(history, R.id.rbt_history_image);
        SwipeRecyclerView images = history.findViewById(R.id.rc_history_image);
        swipeDelete(images);
        // The pictures table still held both records after the ID-tab deletes; one delete here
        // leaves 1, which also proves the ID-tab deletes never touched HistoryImageInfo.
        assertEquals(1, LitePal.findAll(HistoryImageInfo.class).size());
        assertEquals("一寸", title(images, 0));
    }

    // A saved record's two-copy print preview (UnlimitedFragment) in the history screen: one left open is laid out after
    // its 250 ms delay, one closed within it lays nothing out later
    @Test
    public void printPreviewClosedAtOnceLaysNothingOutLater() throws Exception {
        HistoryInfo twoCopies = new HistoryInfo();
        twoCopies.setPrintStandard(2);
        // LitePal's updateAll writes only the fields set on this object, so only printStandard
        // changes, from the seeded 4 to 2, and only on the 2024-01-02 row.
        twoCopies.updateAll("currentTime=?", "2024-01-02 10:00:00");
        HistoryTwoActivity history = openHistory();
        UnlimitedFragment open = preview(history);
        // 600 ms is well past the preview's 250 ms delay.
        TestSupport.idle(600);
        assertEquals(View.VISIBLE, open.ll_unlimited_center.getVisibility());
        // The expected ratio is built from the seeded pixel height and width, 531 / 413 as a float
        // (about 1.29), prefixed with "1:".
        assertEquals("1:" + 531 / 413f, ((ConstraintLayout.LayoutParams) open.iv_two_one.getLayoutParams()).dimensionRatio);

        UnlimitedFragment closed = preview(history);
        // Removed well inside the 250 ms window, so when the delay runs out during the idle below,
        // the centre layout of this fragment must still be GONE.
        history.getSupportFragmentManager().beginTransaction().remove(closed).commitNow();
        TestSupport.idle(600);
        assertEquals(View.GONE, closed.ll_unlimited_center.getVisibility());
    }

    /**
     * Each call replaces whatever fragment is in R.id.tb, so the second preview replaces the
     * first; commitNow makes the fragment's views exist on return.
     */
    private static UnlimitedFragment preview(HistoryTwoActivity history) {
        UnlimitedFragment preview = new UnlimitedFragment();
        Bundle arguments = new Bundle();
        arguments.putString("time", "2024-01-02 10:00:00");
        preview.setArguments(arguments);
        history.getSupportFragmentManager().beginTransaction().replace(R.id.tb, preview).commitNow();
        return preview;
    }

    /** Swipes the first row open and taps its delete button. */
    private static void swipeDelete(SwipeRecyclerView list) {
        // Opens the right-hand menu of adapter position 0; the idle lets the open animation finish
        // so the delete button is laid out and clickable.
        list.smoothOpenRightMenu(0);
        TestSupport.idle(600);
        ((ViewGroup) list.getChildAt(0).findViewById(R.id.swipe_right)).getChildAt(0).performClick();
        // Lets the deletion and the list refresh run before the caller reads the adapter or the
        // database.
        TestSupport.idle(600);
    }

    private static String title(SwipeRecyclerView list, int row) {
        // getChildAt indexes laid-out child views, not adapter positions; the two agree only while
        // the list is unscrolled, which holds with at most two rows.
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_item_history_title)).getText().toString();
    }

    private static void click(View view) {
        // Idles first so pending layout has placed the view, and afterwards so the work the click
        // posts has run.
        TestSupport.idle(600);
        view.performClick();
        TestSupport.idle(600);
    }

    /**
     * All four rows share one temp file and one currentTime, which is the key the history lists,
     * the reopen intent and the preview use to find a record.
     */
    private static void seed(String title, String time) throws Exception {
        File file = File.createTempFile("photo", ".png");
        Files.write(file.toPath(), IdPhotoSaveTest.cutOut());
        HistoryInfo info = new HistoryInfo();
        HistoryImageInfo image = new HistoryImageInfo();
        info.setTitle(title);
        image.setTitle(title);
        // The first 10 characters are the date part, so "2024-01-02 10:00:00" gives "2024-01-02".
        info.setTime(time.substring(0, 10));
        image.setTime(time.substring(0, 10));
        info.setCurrentTime(time);
        image.setCurrentTime(time);
        info.setFilePath(file.getPath());
        image.setFilePath(file.getPath());
        info.setBackgroundColor("标准蓝");
        image.setBackgroundColor("素白");
        info.setPixelWidth(413);
        info.setPixelHeight(531);
        info.setPrintWidth(35);
        info.setPrintHeight(45);
        // Seeded as 4; the print preview test rewrites it to 2 for its two-copy layout.
        info.setPrintStandard(4);
        image.setPixelWidth(295);
        image.setPixelHeight(413);
        info.save();
        image.save();
        IDPhoto idPhoto = new IDPhoto();
        idPhoto.setCurrentTime(time);
        idPhoto.setFilePath(file.getPath());
        idPhoto.save();
        ImagePhoto imagePhoto = new ImagePhoto();
        imagePhoto.setCurrentTime(time);
        imagePhoto.setFilePath(file.getPath());
        imagePhoto.save();
    }
}
