/*
 * Shows a vertically paged list of template entries for one category or for the favourites,
 * starting at the entry tapped on the previous screen. initView loads the rows into templates.
 * setupRecycler then copies them into items in batches through the cursor mCanCurrentNumber2, with
 * batch sizes taken from addSize and a list total, currentSize, that may include extra slots. More
 * batches are appended when the list is scrolled to its end. Tapping an entry records choices in
 * preferences and opens AllPhotoActivity, asking for storage permission first when it is missing;
 * event bus values refresh the list or close the screen, and saveBitmap writes an image on a
 * worker thread and offers it for sharing.
 */
package com.vr9.cv62.tvl.template;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.template.bean.TemplateData;
import com.vr9.cv62.tvl.template.bean.TemplateTestItem;
import com.vr9.cv62.tvl.utils.ViewPagerLayoutManager;

import app.permission.dialog.PermissionDialog;
import app.template.adapter.TemplateDetailAdapter;
import app.ad.callback.StateListener;
import app.ad.callback.ImageSaver;
import app.ad.callback.TemplateRepository;
import app.common.PrefsUtil;
import app.common.AdGate;
import app.common.AppUtil;
import app.common.IdentifyDialogs;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class TemplateDetailActivity extends BaseActivity {
    /**
     * Rows loaded from the database for the current category; items is filled from this list in
     * order, and mCanCurrentNumber2 marks the next row to copy.
     */
    public List<TemplateData> templates = new ArrayList<>();
    /**
     * Category passed in by startActivity; it picks the query in loadTemplates and in the event
     * handlers, and must not be null because those branches call equals on it.
     */
    public String classes = "";

    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;

    @BindView(R.id.tv_title)
    public TextView tv_title;

    @BindView(R.id.ban_click)
    public ConstraintLayout ban_click;

    @BindView(R.id.cl_top)
    public ImageView cl_top;

    @BindView(R.id.csl_image)
    public ConstraintLayout csl_image;

    /**
     * Index in templates of the entry the screen opens on; it also sets the first batch size and
     * the initial scroll target.
     */
    public int position;
    /**
     * Kept so that saveBitmap can be retried from onRequestPermissionsResult once request code 87
     * is granted.
     */
    public Bitmap bitmap;
    /**
     * Name of the saved image, set on the worker thread in saveBitmap and read by shareImage to
     * locate the file.
     */
    public String fileName;

    /**
     * loadTemplates needs the classes extra, since it calls equals on it; a missing position falls
     * back to 0.
     */
    public static void startActivity(Context mContext, String classes, int position) {
        Intent mIntent = new Intent(mContext, TemplateDetailActivity.class);
        mIntent.putExtra("classes", classes);
        mIntent.putExtra("position", position);
        mContext.startActivity(mIntent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // A stored positive top height resizes cl_top; with 0 or no stored value the layout height
        // is kept.
        if (PrefsUtil.getInt("screenTopH", 0) > 0) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) cl_top.getLayoutParams();
            layoutParams.height = PrefsUtil.getInt("screenTopH", 0);
            cl_top.setLayoutParams(layoutParams);
        }

        loadTemplates();

        // A cached width lets the list be built at once; otherwise the width is measured after
        // layout by posting to csl_image, and only a positive width is cached. setupRecycler must
        // run before initPageListener because it creates layoutManager.
        if (PrefsUtil.getInt("asafwWidth", 0) > 0) {
            containerWidth = PrefsUtil.getInt("asafwWidth", 0);
            setupRecycler();
            initPageListener();
        } else {
            csl_image.post(() -> {
                // The post can run after the views are unbound, when the bound fields are null.
                if (csl_image == null) {
                    return;
                }
                containerWidth = csl_image.getWidth();

                if (containerWidth > 0) {
                    PrefsUtil.putInt("asafwWidth", containerWidth);
                }
                setupRecycler();
                initPageListener();
            });
        }

        setupClicks();

        createEventBus(messageEvent -> {
            // Value 6 closes the screen; values 9 and 10 reload the rows and copy one changed
            // field into the item whose template name equals the "ab_name" preference.
            if (messageEvent.getValue() == 6) {
                finish();
            }

            if (messageEvent.getValue() == 9) {
                // Favourites can lose rows when a template is uncollected, so after the reload the
                // cursor is moved to where the next unshown row now sits; other categories keep
                // the cursor unchanged.
                if (classes.equals("收藏")) {
                    List<TemplateData> oldTemplates = templates;
                    templates = LitePal.where("collect= ? and classes!= ?", "1", "热门").find(TemplateData.class);
                    mCanCurrentNumber2 = nextTemplateIndex(oldTemplates, mCanCurrentNumber2);
                } else if (classes.equals("时尚")) {
                    templates = LitePal.where("classes != ?", "热门").find(TemplateData.class);
                } else {
                    templates = TemplateRepository.queryTemplatesByCategory(classes);
                }

                String collect = "";
                // If several rows share the name, the last row's collect value wins; an empty
                // value leaves items untouched. Items keep their existing TemplateData objects, so
                // only this field changes in place.
                List<TemplateData> mTemplate = LitePal.where("name= ?", PrefsUtil.getString("ab_name", "")).find(TemplateData.class);
                if (mTemplate.size() != 0) {
                    for (TemplateData templateData : mTemplate) {
                        collect = templateData.getCollect();
                    }
                }
                if (items != null && items.size() != 0) {
                    for (TemplateTestItem item : items) {
                        if (item.getNormalVideo() != null && item.getNormalVideo().getName().equals(PrefsUtil.getString("ab_name", ""))) {
                            if (!collect.equals("")) {
                                item.getNormalVideo().setCollect(collect);
                            }
                        }
                    }
                }

                adapter.setItems(items);
                adapter.notifyDataSetChanged();
            }

            if (messageEvent.getValue() == 10) {
                if (classes.equals("收藏")) {
                    templates = LitePal.where("collect= ? and classes!= ?", "1", "热门").find(TemplateData.class);
                } else if (classes.equals("时尚")) {
                    templates = LitePal.where("classes != ?", "热门").find(TemplateData.class);
                } else {
                    templates = TemplateRepository.queryTemplatesByCategory(classes);
                }

                // A time of 0 counts as no value and is not copied into the item.
                long time = 0;
                List<TemplateData> mTemplate = LitePal.where("name= ?", PrefsUtil.getString("ab_name", "")).find(TemplateData.class);
                if (mTemplate.size() != 0) {
                    for (TemplateData templateData : mTemplate) {
                        time = templateData.getTime();
                    }
                }
                if (items != null && items.size() != 0) {
                    for (TemplateTestItem item : items) {
                        if (item.getNormalVideo() != null && item.getNormalVideo().getName().equals(PrefsUtil.getString("ab_name", ""))) {
                            if (time != 0) {
                                item.getNormalVideo().setTime(time);
                            }
                        }
                    }
                }
                adapter.setItems(items);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_template_detail;
    }

    /*
     * 加载模板数据（按分类或收藏）
     */
    public final void loadTemplates() {
        // getStringExtra gives null for a missing extra, which would make the equals calls below
        // fail.
        Intent intent = getIntent();
        classes = intent.getStringExtra("classes");
        position = intent.getIntExtra("position", 0);

        // "收藏" selects collected rows outside "热门", "时尚" selects every row outside "热门", and any
        // other value is passed to TemplateRepository.
        if (classes.equals("收藏")) {
            templates = LitePal.where("collect= ? and classes!= ?", "1", "热门").find(TemplateData.class);
        } else if (classes.equals("时尚")) {
            templates = LitePal.where("classes != ?", "热门").find(TemplateData.class);
        } else {
            templates = TemplateRepository.queryTemplatesByCategory(classes);
        }
    }

    /*
     * 初始化 RecyclerView 及适配器
     */
    public int selectedPostion;
    /**
     * Last page index reported by the layout manager, whether or not that page holds a template;
     * selectedPostion only follows pages that do.
     */
    public int mLastSelected;
    public ViewPagerLayoutManager layoutManager;
    public TemplateDetailAdapter adapter;
    public List<TemplateTestItem> items = new ArrayList<>();
    /**
     * addSize[k] is the number of rows appended for batch k, and past its end a batch is 10 rows;
     * addTime holds thresholds compared with position to pick the starting batch index, addNUmber.
     */
    public int[] addSize = {2, 3, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10};
    public int[] addTime = {2, 6, 17, 28, 39, 50, 61, 72, 83, 94, 105, 116, 127};
    public int addNUmber = 0;
    /**
     * Total list length handed to the adapter: the row count plus any extra slots counted in
     * setupRecycler.
     */
    public int currentSize = 0;
    /**
     * Width of csl_image in pixels, passed to the adapter.
     */
    public int containerWidth;
    /**
     * Index in items of the entry matching position; 0 when nothing matches.
     */
    public int scrollToindex = 0;
    public List<TTNativeExpressAd> expressAds = new ArrayList<>();

    /**
     * Builds the adapter and fills items so that the starting entry is present, then scrolls to
     * it. Rows are added first by the catch-up block for earlier batches, then by addInitialBatch;
     * later batches come from the scroll listener.
     */
    public final void setupRecycler() {
        // addNUmber becomes the first index whose addTime exceeds position: for position 5 that is
        // 1, since 5 is not below 2 but is below 6. A position of 127 or more matches nothing and
        // leaves it at 0.
        for (int i = 0; i < addTime.length; i++) {
            if (position < addTime[i]) {
                addNUmber = i;
                break;
            }
        }
        // 非免广告状态时，为后续的广告位增加列表总数
        if (!AdGate.canShowAd()) {
            // Worked example with 20 rows and position 5: ll starts at 14, drops to 12 and then 9
            // (two increments), then to -1, which stops the loop, so currentSize ends at 2 + 20 =
            // 22.
            int ll = templates.size() - position - 1;
            for (int k = 0; k < addSize.length; k++) {
                ll -= addSize[k];
                if (ll > 0) {
                    currentSize++;
                } else {
                    break;
                }
            }
        }
        currentSize = currentSize + templates.size();
        layoutManager = new ViewPagerLayoutManager(this, LinearLayout.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        // The callback receives an index into items. A VIP template rejected by
        // AdGate.isTemplateAllowed sets the ad flags and stores its name, otherwise the flags are
        // cleared; either way openTemplate follows.
        adapter = new TemplateDetailAdapter(this, items, containerWidth, currentSize, data -> {
            PrefsUtil.putBoolean("backgroundAd", false);
            if (items.get(data).getNormalVideo().isVip() && !AdGate.isTemplateAllowed(items.get(data).getNormalVideo())) {
                PrefsUtil.putBoolean("clickTemplateAd", true);
                PrefsUtil.putBoolean("backgroundAd", true);
                PrefsUtil.putBoolean("mattingIntoVip", true);
                PrefsUtil.putString("mattingIntoName", items.get(data).getNormalVideo().getName());
            } else {
                PrefsUtil.putBoolean("clickTemplateAd", false);
                PrefsUtil.putBoolean("backgroundVip", false);
                PrefsUtil.putBoolean("mattingIntoVip", false);
            }
            openTemplate(data);
        });

        tv_title.setText("模板");
        mRecyclerView.setAdapter(adapter);


        // 添加滚动监听，决定是否加载新数据
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Acts only while canLoadMore is false, the list is idle and it cannot scroll
                // further down. Setting canLoadMore to true during addNextBatch stops a second
                // idle event from appending again, and both branches leave it false afterwards.
                if (!canLoadMore && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 检查是否滚动到底部，如到达底部则进行列表数据更新
                    if (!recyclerView.canScrollVertically(1)) {
                        canLoadMore = true;
                        if (AdGate.canShowAd()) {
                            addNextBatch();
                            canLoadMore = false;
                        } else {
                            Log.e("saf1a3", "1");
                            addNextBatch();
                            disableLoadMore();
                        }
                    }
                }
            }
        });

        // When the start lies past the first batch, rows for the skipped batches are appended
        // first so that the starting entry ends up in the list: for addNUmber 2 this adds 2 + 3 =
        // 5 rows.
        if (addNUmber != 0) {
            int allNumber = adapter.getItemCount();
            // Nothing is added once the adapter already reports currentSize entries.
            if (allNumber >= currentSize) {
                return;
            }

            int insertAfterNumber = allNumber / 2;

            int currntAddNumber = 0;
            for (int k = 0; k < addNUmber; k++) {
                if (k < addSize.length) {
                    currntAddNumber += addSize[k];
                } else {
                    currntAddNumber += 10;
                }
            }

            // Each appended row advances mCanCurrentNumber2; the loop also stops when the rows run
            // out.
            for (int i = 0; i < currntAddNumber && mCanCurrentNumber2 < templates.size(); i++) {
                items.add(new TemplateTestItem(templates.get(mCanCurrentNumber2), null));
                adapter.notifyItemInserted(allNumber + i);
                mCanCurrentNumber2++;
            }
        }

        // Both branches add the initial batch and leave canLoadMore false, which arms the scroll
        // listener.
        if (AdGate.canShowAd()) {
            canLoadMore = false;
            addInitialBatch();
        } else {
            addInitialBatch();
            Log.e("saf1a3", "2");
            disableLoadMore();
        }

        // With duplicate names the earliest matching item is chosen.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getNormalVideo().getName().equals(templates.get(position).getName())) {
                scrollToindex = i;
                break;
            }
        }

        // The scroll is posted twice, at 100 ms and again at 700 ms, and the second post also
        // hides ban_click. mRecyclerView is checked because the views may be unbound by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(() -> {
                    if (mRecyclerView != null) {
                        mRecyclerView.scrollToPosition(scrollToindex);
                    }
                });
            }
        }, 100);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(() -> {
                    if (mRecyclerView != null) {
                        mRecyclerView.scrollToPosition(scrollToindex);
                        ban_click.setVisibility(View.GONE);
                    }
                });
            }
        }, 700);
    }

    @SuppressLint("NonConstantResourceId")
    public final void setupClicks() {
        // ban_click is registered with this handler, but only iv_back triggers an action;
        // isFastClick filters repeated taps.
        addClick(new int[]{R.id.iv_back, R.id.tv_title, R.id.ban_click},
                v -> {
                    if (isFastClick()) return;
                    int id = v.getId();
                    if (id == R.id.iv_back) {
                        finish();
                    }
                });
    }

    /*
     * 打开模板页面
     */
    public final void openTemplate(int position) {
        // The parameter is an index into items and hides the field of the same name.
        TemplateData currentTemplate = items.get(position).getNormalVideo();

        if (currentTemplate != null) {
            // These flags are written before the checks below, so they stay set even when the
            // method returns early.
            PrefsUtil.putBoolean("chooseBg", false);
            PrefsUtil.putBoolean("aiFace", false);
            PrefsUtil.putBoolean("changeFace", false);
            PrefsUtil.putBoolean("changeHead", false);
            PrefsUtil.putBoolean("chooseTemplate", true);
            PrefsUtil.putInt("chooseTemplateType", 0);
            PrefsUtil.putBoolean("mainInto", true);
            String templateClasses = "";
            // A favourites row is resolved by name to its row in another category; unless exactly
            // one such row exists, the method returns without opening anything.
            if (currentTemplate.getClasses().equals("收藏")) {
                List<TemplateData> mTemplate = LitePal.where("name= ? and classes!= ?", currentTemplate.getName(), "收藏").find(TemplateData.class);
                if (mTemplate.size() == 1) {
                    for (TemplateData list : mTemplate) {
                        templateClasses = list.getClasses();
                    }
                } else {
                    return;
                }
                PrefsUtil.putString("templateClasses", templateClasses);
            } else {
                templateClasses = currentTemplate.getClasses();
                PrefsUtil.putString("templateClasses", templateClasses);
                String resultClasses = currentTemplate.getClasses();
                // For "热门" the other category is looked up only for the analytics event; the
                // stored templateClasses keeps "热门".
                if (resultClasses.equals("热门")) {
                    List<TemplateData> mRemenTemplate = LitePal.where("name= ? and classes!= ?", currentTemplate.getName(), "热门").find(TemplateData.class);
                    if (mRemenTemplate.size() == 1) {
                        for (TemplateData list : mRemenTemplate) {
                            resultClasses = list.getClasses();
                        }
                    }
                }
                AppUtil.logEvent(this, "021-3.0.0-function6", "templateClasses", resultClasses);
            }
            PrefsUtil.putString("templateName", currentTemplate.getName());
            // Without write access a dialog asks first; confirming requests both storage
            // permissions with code 0, and onRequestPermissionsResult opens AllPhotoActivity once
            // they are granted.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                PermissionDialog.showPermissionDialog(this, 33, new PermissionDialog.DialogListener() {
                    @Override
                    public void onConfirm() {
                        ActivityCompat.requestPermissions(TemplateDetailActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
                    }

                    @Override
                    public void onCancel() {
                        Toast.makeText(TemplateDetailActivity.this, getResources().getString(R.string.no_permission), Toast.LENGTH_SHORT).show();
                    }
                });
            } else {

                PrefsUtil.putInt("show_kou_tu_ad", 0);
                Intent mIntent = new Intent(TemplateDetailActivity.this, AllPhotoActivity.class);
                startActivityForResult(mIntent, 0);

            }
        }
    }

    public final void shareImage() {
        // Sharing happens only if the file exists under "shard" in the save directory; otherwise
        // nothing happens. The FileProvider authority is the package name plus ".fileprovider" and
        // has to match the provider declared for the app.
        File shareDir = new File(AppUtil.getSaveDir() + "/shard/" + fileName);
        if (shareDir.exists()) {
            Log.e("saf1as3f", "3");
            Uri contentUri = FileProvider.getUriForFile(this,
                    getPackageName() + ".fileprovider",
                    shareDir);

            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            shareIntent.setType("image/*");

            startActivity(Intent.createChooser(shareIntent, "分享到"));
        }
    }

    public final void initPageListener() {
        // onProgress gets the page index i; indexes outside templates are ignored, and tv_title is
        // checked because the listener can fire after unbinding.
        layoutManager.setStateListener(new StateListener() {
            @Override
            public void onStart() {
                Log.d("TemplateDetailActivity", "初始化完成");
            }

            @Override
            public void onProgress(int i, boolean b) {
                if (i < 0 || i >= templates.size()) {
                    return;
                }

                if (tv_title != null) {
                    mLastSelected = i;
                    // A page without a template clears the title, and selectedPostion changes only
                    // for template pages.
                    if (items.get(i).getNormalVideo() != null) {
                        selectedPostion = i;
                        tv_title.setText("模板");
                    } else {
                        tv_title.setText("");
                    }
                    Log.d("TemplateDetailActivity", "选中位置:" + i + "  是否是滑动到底部:" + b);
                }
            }

            @Override
            public void onStateChanged(boolean isNext, int index) {
                Log.d("TemplateDetailActivity", "释放位置:" + index + " 下一页:" + isNext);
            }
        });
    }


    /**
     * Re-entry guard for the scroll listener: it is true until setupRecycler finishes the initial
     * batch and while a batch is being added, and false when more rows may be appended.
     */
    public boolean canLoadMore = true;

    /**
     * Index in templates of the next row to copy into items; it reaches templates.size() once
     * every row is shown.
     */
    public int mCanCurrentNumber2 = 0;

    public final void addNextBatch() {
        Log.e("caafasfas", "xx");
        // Returns only once the adapter count is above currentSize.
        int allNumber = adapter.getItemCount();
        if (allNumber > currentSize) {
            return;
        }
        // The batch size is addSize[addNUmber]: 3 rows for addNUmber 1, 10 for 2, and a fixed 10
        // from 13 on.
        Log.e("caafasfas", "addNUmber= " + addNUmber);
        // 每次加载的数量
        int addCount = (addNUmber >= addSize.length) ? 10 : addSize[addNUmber];
        // 添加新的数据，标记为普通视频
        for (int i = 0; i < addCount && mCanCurrentNumber2 < templates.size(); i++) {
            items.add(new TemplateTestItem(templates.get(mCanCurrentNumber2), null));
            adapter.notifyItemInserted(allNumber + i);
            mCanCurrentNumber2++;
        }

        // The batch index advances only while rows remain.
        if (mCanCurrentNumber2 < templates.size()) {
            addNUmber++;
        }
    }

    public final void addInitialBatch() {
        // Adds up to position + 2 rows from the cursor; for position 5 that is 7 rows, which
        // brings the starting entry and the one after it into items when the cursor starts at 0.
        // Returns at once when the adapter count has reached currentSize.
        int allNumber = adapter.getItemCount();
        if (allNumber >= currentSize) {
            return;
        }
        // 添加新的数据，标记为普通视频
        for (int i = 0; i < position + 2 && mCanCurrentNumber2 < templates.size(); i++) {
            items.add(new TemplateTestItem(templates.get(mCanCurrentNumber2), null));
            adapter.notifyItemInserted(allNumber + i);
            mCanCurrentNumber2++;
        }
        // addNUmber advances only if rows remain and more than two rows lie at or after position.
        if (mCanCurrentNumber2 < templates.size()) {
            if ((templates.size() - position) > 2) {
                addNUmber++;
            }
        }
    }

    public final void disableLoadMore() {
        canLoadMore = false;
    }

    /**
     * Walks the old list from oldCursor and returns the new index of the first row, matched by
     * name and classes, that still exists. Example: old [A,B,C,D] with cursor 2 and new [A,B,D]
     * skips the removed C and returns 2 for D. If none remain it returns templates.size(), which
     * stops further loading.
     */
    private int nextTemplateIndex(List<TemplateData> oldTemplates, int oldCursor) {
        for (int i = oldCursor; i < oldTemplates.size(); i++) {
            TemplateData next = oldTemplates.get(i);
            for (int j = 0; j < templates.size(); j++) {
                if (templates.get(j).getName().equals(next.getName()) && templates.get(j).getClasses().equals(next.getClasses())) {
                    return j;
                }
            }
        }
        return templates.size();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Continues only if write access, the first entry, was granted and, when two results come
        // back, read access too. Code 0 comes from openTemplate and code 87 from saveBitmap.
        if (permissions.length != 0 && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (grantResults.length == 2 && grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            if (requestCode == 0) {
                PrefsUtil.putInt("show_kou_tu_ad", 0);
                Intent mIntent = new Intent(TemplateDetailActivity.this, AllPhotoActivity.class);
                startActivityForResult(mIntent, 0);
            } else if (requestCode == 87) {
                saveBitmap(bitmap);
            }
        }
    }

    public void saveBitmap(Bitmap bitmap) {
        // Stored first so that a later permission grant can retry with the same bitmap; a null
        // tv_title means the views are unbound.
        this.bitmap = bitmap;
        if (tv_title == null) {
            return;
        }
        if (bitmap != null) {
            fileName = "";
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                // The progress dialog is shown before the worker starts and is dismissed on the UI
                // thread just before sharing.
                IdentifyDialogs.showIdProduction(this, "图片生成中");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (tv_title == null) {
                            return;
                        }
                        // shareImage runs only in the block posted after the save, so it sees this
                        // fileName. The bitmap is recycled after saving and cannot be drawn
                        // afterwards.
                        fileName = bitmap.toString() + ".png";
                        ImageSaver.saveBitmap(bitmap, fileName);
                        bitmap.recycle();
                        runOnUiThread(() -> {
                            if (tv_title == null) {
                                return;
                            }
                            IdentifyDialogs.dismissCurrent();
                            shareImage();
                        });
                    }
                }).start();
            } else {
                // Confirming requests both permissions with code 87, which makes
                // onRequestPermissionsResult call saveBitmap again with the stored bitmap.
                PermissionDialog.showPermissionDialog(this, 3387, new PermissionDialog.DialogListener() {
                    @Override
                    public void onConfirm() {
                        ActivityCompat.requestPermissions(TemplateDetailActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 87);
                    }

                    @Override
                    public void onCancel() {
                        Toast.makeText(TemplateDetailActivity.this, getResources().getString(R.string.no_permission), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }
}
