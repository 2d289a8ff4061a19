/*
 * Runs a photo-editing screen that places a cached portrait on a chosen background and then
 * exports the result. initView reads the photo specification from the launching Intent and sizes
 * the preview frame to its pixel ratio. It builds four background categories and four five-item
 * background lists, then wires two grid adapters together. The category adapter records
 * selectedIndex and swaps the list shown by the background adapter. The background adapter uses
 * that same selectedIndex to decide which list a tapped position indexes, so the two index-to-list
 * mappings must stay identical. Export captures the frame, stores history records and opens a
 * download screen whose result codes are forwarded back.
 */
package com.vr9.cv62.tvl;

import android.Manifest;
import android.animation.Animator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.BackgroundBean;
import com.vr9.cv62.tvl.bean.CertificateType;
import com.vr9.cv62.tvl.bean.HistoryImageInfo;
import com.vr9.cv62.tvl.bean.HistoryInfo;
import com.vr9.cv62.tvl.bean.IDPhoto;
import com.vr9.cv62.tvl.bean.ImagePhoto;

import app.ui.adapter.BackgroundAdapter;
import app.ui.adapter.TypeCropAdapter;
import app.permission.dialog.PermissionDialog;
import com.blankj.utilcode.util.SizeUtils;
import app.common.AppCache;
import app.common.AppUtil;
import app.ad.listener.ProgressListener;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Layout, view binding and the initView hook come from BaseActivity. The public fields below are
 * shared state between initView, the two adapter callbacks and exportPhoto.
 */
public class PhotoEditActivity extends BaseActivity {


    @BindView(R.id.csl_photo_background)
    public ConstraintLayout csl_photo_background;
    @BindView(R.id.csl_edit_alp)
    public ConstraintLayout csl_edit_alp;
    @BindView(R.id.iv_portrait)
    public ImageView iv_portrait;
    @BindView(R.id.iv_portrait_origin_photo)
    public ImageView iv_portrait_origin_photo;
    @BindView(R.id.rc_background_type)
    public RecyclerView rc_background_type;
    @BindView(R.id.rc_background)
    public RecyclerView rc_background;
    @BindView(R.id.iv_edit_export)
    public ImageView iv_edit_export;
    @BindView(R.id.iv_edit_marker)
    public ImageView iv_edit_marker;
    @BindView(R.id.ll_filter_tip)
    public LinearLayout ll_filter_tip;
    @BindView(R.id.tv_filter_tip)
    public TextView tv_filter_tip;
    
    /**
     * Holds the four category tabs shown by certificateAdapter. Their order depends on type and
     * must match the list mapping in both adapter callbacks.
     */
    public List<CertificateType> certificateTypes = new ArrayList<>();
    
    /**
     * Category adapter is created before backgroundAdapter, so its callback null-checks
     * backgroundAdapter.
     */
    public TypeCropAdapter certificateAdapter;
    public BackgroundAdapter backgroundAdapter;
    
    
    /**
     * Initially references the same list as photoBgs or certificateBgs rather than a copy, so
     * selection flags set through the adapter land in that list.
     */
    public ArrayList<BackgroundBean> currentBgs = new ArrayList<>();
    public ArrayList<BackgroundBean> certificateBgs = new ArrayList<>();
    public ArrayList<BackgroundBean> fashionBgs = new ArrayList<>();
    public ArrayList<BackgroundBean> photoBgs = new ArrayList<>();
    public ArrayList<BackgroundBean> formalBgs = new ArrayList<>();
    
    /**
     * The value 8 switches the category order, the thumbnail icon set, the default backgroundColor
     * and the initially selected item; any other value takes the alternate branch everywhere.
     */
    public int type = 0;
    
    public String title;
    /**
     * Raw background extra from the Intent, used only to detect white mode; backgroundColor is
     * what gets exported.
     */
    public String background;
    /**
     * Holds the display title of the current background, not a colour value, and is written into
     * the exported history record.
     */
    public String backgroundColor;
    /**
     * Target pixel size from the Intent; both must be non-zero for the preview ratio to use them,
     * and they are copied into the history record on export.
     */
    public int pixelWidth;
    public int pixelHeight;
    public int printWidth;
    public int printHeight;
    public int printStandard;
    /**
     * Same bytes as AppCache.photoBytes; they are decoded for display and also saved unchanged as
     * the raw photo on export.
     */
    public byte[] photoData;
    
    // index of the selected background category
    public int selectedIndex = 0;
    
    /**
     * 1 when the background extra contains the 白底 marker, 0 otherwise; it decides which
     * certificate item starts selected.
     */
    public int whiteMode = 0; // 白底
    
    /**
     * Re-entry guard for export taps; set on a tap and cleared in onResume, on a permission
     * request and on a failed capture save.
     */
    public boolean exporting = false;
    
    @Override
    public int getLayout() {
        return R.layout.activity_photo_edit;
    }
    
    /**
     * Reads Intent extras first, because the frame size, category order and default selections all
     * depend on them.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        type = getIntent().getIntExtra("type", 0);
        title = getIntent().getStringExtra("title");
        background = getIntent().getStringExtra("background");
        pixelWidth = getIntent().getIntExtra("pixelWidth", 0);
        pixelHeight = getIntent().getIntExtra("pixelHeight", 0);
        printWidth = getIntent().getIntExtra("printWidth", 0);
        printHeight = getIntent().getIntExtra("printHeight", 0);
        printStandard = getIntent().getIntExtra("printStandard", 0);
        getIntent().getStringExtra("imgUrl");
        
        
        // Height 0 with top and bottom constraints lets ConstraintLayout derive the height from
        // dimensionRatio between the top bar and csl_edit_alp.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, 0);
        params.topToBottom = R.id.csl_edit_top;
        params.bottomToTop = R.id.csl_edit_alp;
        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        // Both side margins narrow the width the ratio is applied to, so the frame keeps its shape
        // inside a 50 dp inset.
        params.leftMargin = (int) SizeUtils.dp2px(50);
        params.rightMargin = (int) SizeUtils.dp2px(50);
        String dimension = "";
        // A zero in either pixel extra falls back to 1:1.4. With 295 and 413 the ratio string
        // becomes "295:413", which ConstraintLayout reads as width:height.
        if (pixelWidth != 0 && pixelHeight != 0) {
            dimension = pixelWidth + ":" + pixelHeight;
            Log.e("2004", "dimensionRatio: " + dimension);
        } else
            dimension = 1 + ":" + 1.4;
        params.dimensionRatio = dimension;
        csl_photo_background.setLayoutParams(params);
        
        // Markers are hidden whenever AppUtil says not to show them; the view stays in the layout
        // otherwise.
        if (!AppUtil.shouldShowMarkers()) {
            iv_edit_marker.setVisibility(View.GONE);
        }
        
        // A null cache leaves both image views unset. The same bytes are decoded twice so each
        // ImageView gets its own Bitmap.
        photoData = AppCache.photoBytes;
        if (photoData != null) {
            iv_portrait.setImageBitmap(BitmapFactory.decodeByteArray(photoData, 0, photoData.length));
            iv_portrait_origin_photo.setImageBitmap(BitmapFactory.decodeByteArray(photoData, 0, photoData.length));
        }
        
        // Type 8 starts on the bg_subai title and orders tabs so that tab 0 maps to photoBgs; the
        // else branch orders tabs so that tab 0 maps to certificateBgs.
        if (type == 8) {
            backgroundColor = getResources().getString(R.string.bg_subai);
            CertificateType certificateType1 = new CertificateType();
            certificateType1.setTitle(getResources().getString(R.string.professional));
            certificateTypes.add(certificateType1);
            CertificateType certificateType2 = new CertificateType();
            certificateType2.setTitle(getResources().getString(R.string.bg_title_formal));
            certificateTypes.add(certificateType2);
            CertificateType certificateType3 = new CertificateType();
            certificateType3.setTitle(getResources().getString(R.string.fashions));
            certificateTypes.add(certificateType3);
            CertificateType certificateType4 = new CertificateType();
            certificateType4.setTitle(getResources().getString(R.string.bg_title_common));
            certificateTypes.add(certificateType4);
        } else {
            backgroundColor = getResources().getString(R.string.standard_blue);
            CertificateType certificateType1 = new CertificateType();
            certificateType1.setTitle(getResources().getString(R.string.bg_title_common));
            certificateTypes.add(certificateType1);
            CertificateType certificateType2 = new CertificateType();
            certificateType2.setTitle(getResources().getString(R.string.fashions));
            certificateTypes.add(certificateType2);
            CertificateType certificateType3 = new CertificateType();
            certificateType3.setTitle(getResources().getString(R.string.professional));
            certificateTypes.add(certificateType3);
            CertificateType certificateType4 = new CertificateType();
            certificateType4.setTitle(getResources().getString(R.string.bg_title_formal));
            certificateTypes.add(certificateType4);
        }
        // The 0 is passed to TypeCropAdapter alongside the tab list; only onComplete reacts,
        // receiving the tapped tab position as code.
        certificateAdapter = new TypeCropAdapter(this, certificateTypes, 0, new ProgressListener() {
            @Override
            public void onProgress(int progress) {
            
            }
            
            @Override
            public void onComplete(int code) {
                // Stored before the null checks, so a tap still updates the index even if
                // backgroundAdapter is not yet built.
                selectedIndex = code;
                // Type 8 mapping: 0 photoBgs, 1 formalBgs, 2 fashionBgs, 3 certificateBgs. Codes
                // outside 0 to 3 change no list but still update selectedIndex.
                if (type == 8) {
                    if (code == 0) {
                        if (backgroundAdapter == null) return;
                        backgroundAdapter.setBackgrounds(photoBgs);
                    } else if (code == 1) {
                        if (backgroundAdapter == null) return;
                        backgroundAdapter.setBackgrounds(formalBgs);
                    } else if (code == 2) {
                        if (backgroundAdapter == null) return;
                        backgroundAdapter.setBackgrounds(fashionBgs);
                    } else if (code == 3) {
                        if (backgroundAdapter == null) return;
                        backgroundAdapter.setBackgrounds(certificateBgs);
                    }
                } else {
                    if (code == 0) {
                        if (backgroundAdapter == null) return;
                        backgroundAdapter.setBackgrounds(certificateBgs);
                    } else if (code == 1) {
                        if (backgroundAdapter == null) return;
                        backgroundAdapter.setBackgrounds(fashionBgs);
                    } else if (code == 2) {
                        if (backgroundAdapter == null) return;
                        backgroundAdapter.setBackgrounds(photoBgs);
                    } else if (code == 3) {
                        if (backgroundAdapter == null) return;
                        backgroundAdapter.setBackgrounds(formalBgs);
                    }
                }
                
            }
        });
        
        // White mode overrides the type 8 default in backgroundColor and shows bg_white. Outside
        // white mode, non-8 types keep the layout's own background and the standard_blue title.
        if (background.contains("白底")) {
            whiteMode = 1;
            csl_photo_background.setBackgroundResource(R.mipmap.bg_white);
            backgroundColor = getResources().getString(R.string.standard_white);
        } else {
            whiteMode = 0;
            if (type == 8)
                csl_photo_background.setBackgroundResource(R.mipmap.bg_subai);
        }
        
        // Four columns fit the four category tabs in one row.
        GridLayoutManager manager1 = new GridLayoutManager(this, 4);
        rc_background_type.setLayoutManager(manager1);
        rc_background_type.setAdapter(certificateAdapter);
        
        // Each of the four lists built below has exactly five entries. The background callback
        // indexes them with the adapter position, so sizes must stay equal to what the adapter
        // shows.
        for (int i = 0; i < 5; i++) {
            
            BackgroundBean backgroundBean = new BackgroundBean();
            
            
            // Initial flag for item 0 is true only when type is not 8 and not in white mode, which
            // matches the standard_blue default title set above.
            if (i == 0) {
                if (type == 8 || whiteMode == 1)
                    backgroundBean.setSelect(false);
                else
                    backgroundBean.setSelect(true);
                backgroundBean.setTitle(getResources().getString(R.string.standard_blue));
                // setColor receives the small thumbnail icon, chosen per type, while setOriginSrc
                // receives the full background applied to the frame when the item is tapped.
                backgroundBean.setColor(type == 8 ? R.mipmap.icon_bg_fresh : R.mipmap.icon_certificate_fresh);
                backgroundBean.setOriginSrc(R.mipmap.bg_blue);
            } else if (i == 1) {
                // In white mode item 1 starts selected, matching the bg_white resource and
                // standard_white title applied earlier.
                if (whiteMode == 1)
                    backgroundBean.setSelect(true);
                else
                    backgroundBean.setSelect(false);
                backgroundBean.setTitle(getResources().getString(R.string.standard_white));
                backgroundBean.setColor(type == 8 ? R.mipmap.icon_bg_deep : R.mipmap.icon_certificate_deep);
                backgroundBean.setOriginSrc(R.mipmap.bg_white);
            } else if (i == 2) {
                backgroundBean.setSelect(false);
                backgroundBean.setTitle(getResources().getString(R.string.standard_red));
                backgroundBean.setColor(type == 8 ? R.mipmap.icon_bg_formal : R.mipmap.icon_certificate_formal);
                backgroundBean.setOriginSrc(R.mipmap.bg_red);
            } else if (i == 3) {
                backgroundBean.setSelect(false);
                backgroundBean.setTitle(getResources().getString(R.string.standard_blue_white));
                backgroundBean.setColor(type == 8 ? R.mipmap.icon_bg_lively : R.mipmap.icon_certificate_lively);
                backgroundBean.setOriginSrc(R.mipmap.bg_gradient);
            } else if (i == 4) {
                backgroundBean.setSelect(false);
                backgroundBean.setTitle(getResources().getString(R.string.standard_gray_white));
                backgroundBean.setColor(type == 8 ? R.mipmap.icon_bg_cute : R.mipmap.icon_certificate_cute);
                backgroundBean.setOriginSrc(R.mipmap.bg_gray);
            }
            certificateBgs.add(backgroundBean);
            
        }
        
        // Fashion backgrounds never start selected; only the icon set varies with type.
        for (int i = 0; i < 5; i++) {
            
            BackgroundBean backgroundBean = new BackgroundBean();
            
            if (i == 0) {
                backgroundBean.setSelect(false);
                backgroundBean.setTitle(getResources().getString(R.string.bg_fenxia));
                backgroundBean.setColor(type == 8 ? R.mipmap.icon_bg_fenxia : R.mipmap.icon_fashion_fenxia);
                backgroundBean.setOriginSrc(R.mipmap.bg_fenxia);
            } else if (i == 1) {
                backgroundBean.setSelect(false);
                backgroundBean.setTitle(getResources().getString(R.string.bg_tianceng));
                backgroundBean.setColor(type == 8 ? R.mipmap.icon_bg_tianceng : R.mipmap.icon_fashion_tianceng);
                backgroundBean.setOriginSrc(R.mipmap.bg_tianceng);
            } else if (i == 2) {
                backgroundBean.setSelect(false);
                backgroundBean.setTitle(getResources().getString(R.string.bg_chalv));
                backgroundBean.setColor(type == 8 ? R.mipmap.icon_bg_tea : R.mipmap.icon_fashion_tea);
                backgroundBean.setOriginSrc(R.mipmap.bg_tea);
            } else if (i == 3) {
                backgroundBean.setSelect(false);
                backgroundBean.setTitle(getResources().getString(R.string.bg_naihuang));
                backgroundBean.setColor(type == 8 ? R.mipmap.icon_bg_naihuang : R.mipmap.icon_fashion_naihuang);
                backgroundBean.setOriginSrc(R.mipmap.bg_naihuang);
            } else if (i == 4) {
                backgroundBean.setSelect(false);
                backgroundBean.setTitle(getResources().getString(R.string.bg_yingzi));
                backgroundBean.setColor(type == 8 ? R.mipmap.icon_bg_yinzi : R.mipmap.icon_fashion_yinzi);
                backgroundBean.setOriginSrc(R.mipmap.bg_yinzi);
            }
            
            fashionBgs.add(backgroundBean);
        }
        
        // Item 0 here is the bg_subai background that type 8 shows by default, so it starts
        // selected only for type 8.
        for (int i = 0; i < 5; i++) {
            
            BackgroundBean backgroundBean = new BackgroundBean();
            
            if (i == 0) {
                if (type == 8)
                    backgroundBean.setSelect(true);
                else
                    backgroundBean.setSelect(false);
                backgroundBean.setTitle(getResources().getString(R.string.bg_subai));
                backgroundBean.setColor(type == 8 ? R.mipmap.icon_bg_subai : R.mipmap.icon_image_subai);
                backgroundBean.setOriginSrc(R.mipmap.bg_subai);
            } else if (i == 1) {
                backgroundBean.setSelect(false);
                backgroundBean.setTitle(getResources().getString(R.string.bg_runhuang));
                backgroundBean.setColor(type == 8 ? R.mipmap.icon_bg_sunhuang : R.mipmap.icon_image_runhuang);
                backgroundBean.setOriginSrc(R.mipmap.bg_runhuang);
            } else if (i == 2) {
                backgroundBean.setSelect(false);
                backgroundBean.setTitle(getResources().getString(R.string.bg_taihui));
                backgroundBean.setColor(type == 8 ? R.mipmap.icon_bg_tanhui : R.mipmap.icon_image_tanhui);
                backgroundBean.setOriginSrc(R.mipmap.bg_tanhui);
            } else if (i == 3) {
                backgroundBean.setSelect(false);
                backgroundBean.setTitle(getResources().getString(R.string.bg_hailan));
                backgroundBean.setColor(type == 8 ? R.mipmap.icon_bg_hailan : R.mipmap.icon_image_hailan);
                backgroundBean.setOriginSrc(R.mipmap.bg_hailan);
            } else if (i == 4) {
                backgroundBean.setSelect(false);
                backgroundBean.setTitle(getResources().getString(R.string.bg_lenghui));
                backgroundBean.setColor(type == 8 ? R.mipmap.icon_bg_lenghui : R.mipmap.icon_image_lenghui);
                backgroundBean.setOriginSrc(R.mipmap.bg_lenghui);
            }
            
            photoBgs.add(backgroundBean);
        }
        
        // Formal backgrounds never start selected.
        for (int i = 0; i < 5; i++) {
            
            BackgroundBean backgroundBean = new BackgroundBean();
            
            
            if (i == 0) {
                backgroundBean.setSelect(false);
                backgroundBean.setTitle(getResources().getString(R.string.bg_yahong));
                backgroundBean.setColor(type == 8 ? R.mipmap.icon_bg_yahong : R.mipmap.icon_formal_yahong);
                backgroundBean.setOriginSrc(R.mipmap.bg_yahong);
            } else if (i == 1) {
                backgroundBean.setSelect(false);
                backgroundBean.setTitle(getResources().getString(R.string.bg_chunlan));
                backgroundBean.setColor(type == 8 ? R.mipmap.icon_bg_chunlan : R.mipmap.icon_formal_chunlan);
                backgroundBean.setOriginSrc(R.mipmap.bg_chunlan);
            } else if (i == 2) {
                backgroundBean.setSelect(false);
                backgroundBean.setTitle(getResources().getString(R.string.bg_jiaohei));
                backgroundBean.setColor(type == 8 ? R.mipmap.icon_bg_jiaohei : R.mipmap.icon_formal_jiaohei);
                backgroundBean.setOriginSrc(R.mipmap.bg_jiaohei);
            } else if (i == 3) {
                backgroundBean.setSelect(false);
                backgroundBean.setTitle(getResources().getString(R.string.bg_shelv));
                backgroundBean.setColor(type == 8 ? R.mipmap.icon_bg_shelv : R.mipmap.icon_formal_shelv);
                backgroundBean.setOriginSrc(R.mipmap.bg_shelv);
            } else if (i == 4) {
                backgroundBean.setSelect(false);
                backgroundBean.setTitle(getResources().getString(R.string.bg_lengzi));
                backgroundBean.setColor(type == 8 ? R.mipmap.icon_bg_lengzi : R.mipmap.icon_formal_lengzi);
                backgroundBean.setOriginSrc(R.mipmap.bg_lengzi);
            }
            
            formalBgs.add(backgroundBean);
        }
        
        // Matches tab 0 of each category order, so the initially shown list agrees with
        // selectedIndex 0.
        currentBgs = type == 8 ? photoBgs : certificateBgs;
        
        // code is the tapped position in whichever list the adapter currently shows; selectedIndex
        // tells which of the four lists that is.
        backgroundAdapter = new BackgroundAdapter(this, currentBgs, new ProgressListener() {
            @Override
            public void onProgress(int progress) {
            
            }
            
            @Override
            public void onComplete(int code) {
                // Type 8 branches mirror the category mapping: 0 photoBgs, 1 formalBgs, 2
                // fashionBgs, and any other index certificateBgs.
                if (type == 8) {
                    if (selectedIndex == 0) {
                        // Only the three lists not on screen are cleared here, so a previous pick
                        // in another category stops showing as selected when its tab is reopened.
                        clearFashionSelection();
                        clearCertificateSelection();
                        clearFormalSelection();
                        // The title is shown in the tip and also kept in backgroundColor, so the
                        // exported record names the background the user last tapped.
                        tv_filter_tip.setText(photoBgs.get(code).getTitle());
                        backgroundColor = photoBgs.get(code).getTitle();
                        csl_photo_background.setBackgroundResource(photoBgs.get(code).getOriginSrc());
                        showFilterTip();
                    } else if (selectedIndex == 1) {
                        clearFashionSelection();
                        clearCertificateSelection();
                        clearPhotoSelection();
                        tv_filter_tip.setText(formalBgs.get(code).getTitle());
                        backgroundColor = formalBgs.get(code).getTitle();
                        csl_photo_background.setBackgroundResource(formalBgs.get(code).getOriginSrc());
                        showFilterTip();
                    } else if (selectedIndex == 2) {
                        clearCertificateSelection();
                        clearFormalSelection();
                        clearPhotoSelection();
                        tv_filter_tip.setText(fashionBgs.get(code).getTitle());
                        backgroundColor = fashionBgs.get(code).getTitle();
                        csl_photo_background.setBackgroundResource(fashionBgs.get(code).getOriginSrc());
                        showFilterTip();
                    } else {
                        clearFashionSelection();
                        clearFormalSelection();
                        clearPhotoSelection();
                        tv_filter_tip.setText(certificateBgs.get(code).getTitle());
                        backgroundColor = certificateBgs.get(code).getTitle();
                        csl_photo_background.setBackgroundResource(certificateBgs.get(code).getOriginSrc());
                        showFilterTip();
                    }
                } else {
                    // Other types: 0 certificateBgs, 1 fashionBgs, 2 photoBgs, and any other index
                    // formalBgs.
                    if (selectedIndex == 0) {
                        clearFashionSelection();
                        clearFormalSelection();
                        clearPhotoSelection();
                        tv_filter_tip.setText(certificateBgs.get(code).getTitle());
                        backgroundColor = certificateBgs.get(code).getTitle();
                        csl_photo_background.setBackgroundResource(certificateBgs.get(code).getOriginSrc());
                        showFilterTip();
                        
                    } else if (selectedIndex == 1) {
                        clearCertificateSelection();
                        clearFormalSelection();
                        clearPhotoSelection();
                        tv_filter_tip.setText(fashionBgs.get(code).getTitle());
                        backgroundColor = fashionBgs.get(code).getTitle();
                        csl_photo_background.setBackgroundResource(fashionBgs.get(code).getOriginSrc());
                        showFilterTip();
                    } else if (selectedIndex == 2) {
                        clearFashionSelection();
                        clearCertificateSelection();
                        clearFormalSelection();
                        tv_filter_tip.setText(photoBgs.get(code).getTitle());
                        backgroundColor = photoBgs.get(code).getTitle();
                        csl_photo_background.setBackgroundResource(photoBgs.get(code).getOriginSrc());
                        showFilterTip();
                    } else {
                        clearFashionSelection();
                        clearCertificateSelection();
                        clearPhotoSelection();
                        tv_filter_tip.setText(formalBgs.get(code).getTitle());
                        backgroundColor = formalBgs.get(code).getTitle();
                        csl_photo_background.setBackgroundResource(formalBgs.get(code).getOriginSrc());
                        showFilterTip();
                    }
                }
                
                
            }
        });
        // Five columns place each five-item list in a single row.
        GridLayoutManager manager2 = new GridLayoutManager(this, 5);
        rc_background.setLayoutManager(manager2);
        rc_background.setAdapter(backgroundAdapter);
        
    }
    
    /**
     * Clears the selection flag on every fashion item; the four clear methods are used together so
     * that at most the on-screen list keeps a selected item from a tap.
     */
    public final void clearFashionSelection() {
        for (int j = 0; j < fashionBgs.size(); j++) {
            fashionBgs.get(j).setSelect(false);
        }
    }
    
    public final void clearFormalSelection() {
        for (int j = 0; j < formalBgs.size(); j++) {
            formalBgs.get(j).setSelect(false);
        }
    }
    
    public final void clearPhotoSelection() {
        for (int j = 0; j < photoBgs.size(); j++) {
            photoBgs.get(j).setSelect(false);
        }
    }
    
    public final void clearCertificateSelection() {
        for (int j = 0; j < certificateBgs.size(); j++) {
            certificateBgs.get(j).setSelect(false);
        }
    }
    
    /**
     * Plays a two-second fade-out on the tip. The start listener makes the tip visible first, so
     * each call shows the tip and then fades it. A repeated tap simply starts another fade.
     */
    public final void showFilterTip() {
        YoYo.with(Techniques.FadeOut)
                .duration(2000)
                .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                .interpolate(new AccelerateDecelerateInterpolator())
                .withListener(new Animator.AnimatorListener() {
                    // The null check guards the listener in case the bound view is gone when the
                    // animation starts.
                    @Override
                    public void onAnimationStart(Animator animator) {
                        if (ll_filter_tip != null)
                            ll_filter_tip.setVisibility(View.VISIBLE);
                    }
                    
                    @Override
                    public void onAnimationEnd(Animator animator) {
                    
                    }
                    
                    @Override
                    public void onAnimationCancel(Animator animator) {
                    
                    }
                    
                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    
                    }
                })
                .playOn(ll_filter_tip);
    }
    
    /**
     * Butter Knife routes both the back and export views to this handler.
     */
    @OnClick({R.id.iv_edit_back, R.id.iv_edit_export})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_edit_back:
                finish();
                break;
            case R.id.iv_edit_export:
                // Returning here leaves exporting set until onResume, a permission request or a
                // failed save clears it.
                if (exporting) return;
                exporting = true;
                // When storage write permission is already granted, the export runs immediately
                // with exporting still true.
                if (ContextCompat.checkSelfPermission(PhotoEditActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    exportPhoto();
                } else {
                    // Cleared before showing the dialog so a later tap is not blocked while
                    // permission is pending.
                    exporting = false;
                    // Confirming requests both storage permissions under request code 101, which
                    // onRequestPermissionsResult checks before exporting. Cancelling only shows
                    // the no_permission toast.
                    PermissionDialog.showPermissionDialog(PhotoEditActivity.this, 399, new PermissionDialog.DialogListener() {
                        @Override
                        public void onConfirm() {
                            ActivityCompat.requestPermissions(PhotoEditActivity.this, new String[]{
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE
                            }, 101);
                        }
                        
                        @Override
                        public void onCancel() {
                            Toast.makeText(PhotoEditActivity.this, getResources().getString(R.string.no_permission), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                break;
        }
    }
    
    /**
     * Runs synchronously on the calling thread. The type 8 path records HistoryImageInfo and
     * ImagePhoto and opens DownloadImageActivity, while other types record HistoryInfo and IDPhoto
     * and open DownloadActivity.
     */
    public final void exportPhoto() {
        
        // One timestamp feeds every date and time field and the time extra, so the records and the
        // next screen all agree.
        long millis = System.currentTimeMillis();
        
        Serializable serializable;
        Intent intent;
        // Event names follow the list, not the tab position: certificateBgs logs 040, fashionBgs
        // 041, photoBgs 042 and formalBgs 043. For type 8, tab 0 therefore logs 042.
        if (type == 8) {
            if (selectedIndex == 0)
                AppUtil.logEvent(this, "042_.2.0.0_function19");
            else if (selectedIndex == 1)
                AppUtil.logEvent(this, "043_.2.0.0_function20");
            else if (selectedIndex == 2)
                AppUtil.logEvent(this, "041_.2.0.0_function18");
            else
                AppUtil.logEvent(this, "040_.2.0.0_function17");
            HistoryImageInfo historyImageInfo = new HistoryImageInfo();
            historyImageInfo.setTime(AppUtil.formatDate(millis));
            historyImageInfo.setCurrentTime(AppUtil.formatTime(millis));
            historyImageInfo.setTitle(title);
            historyImageInfo.setBackgroundColor(backgroundColor);
            historyImageInfo.setPixelWidth(pixelWidth);
            historyImageInfo.setPixelHeight(pixelHeight);
            historyImageInfo.setPrintWidth(printWidth);
            historyImageInfo.setPrintHeight(printHeight);
            historyImageInfo.setPrintStandard(printStandard);
            // The framed view as currently rendered is saved, with background and portrait
            // together. If saving throws, the export stops here.
            try {
                historyImageInfo.setFilePath(AppUtil.saveImage(this, AppUtil.bitmapToBytes(AppUtil.captureView(csl_photo_background))));
            } catch (IOException e) {
                e.printStackTrace();
                exporting = false;
                return;
            }
            // Stores the unedited portrait bytes as a separate record with the same timestamp.
            ImagePhoto imagePhoto = new ImagePhoto();
            imagePhoto.setTime(AppUtil.formatDate(millis));
            imagePhoto.setCurrentTime(AppUtil.formatTime(millis));
            // A failed raw save only prints the trace; the file path stays unset and the record is
            // still saved.
            try {
                imagePhoto.setFilePath(AppUtil.saveImage(this, photoData));
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Called after the file path is set or the save attempt has failed, in either case
            // before the next screen starts.
            imagePhoto.save();
            serializable = historyImageInfo;
            intent = new Intent(this, DownloadImageActivity.class);
        } else {
            // Same list-to-event mapping as above under the non-8 tab order, where tab 0 is
            // certificateBgs and logs 040.
            if (selectedIndex == 0)
                AppUtil.logEvent(this, "040_.2.0.0_function17");
            else if (selectedIndex == 1)
                AppUtil.logEvent(this, "041_.2.0.0_function18");
            else if (selectedIndex == 2)
                AppUtil.logEvent(this, "042_.2.0.0_function19");
            else
                AppUtil.logEvent(this, "043_.2.0.0_function20");
            // Carries the same fields as HistoryImageInfo; only the record class and the target
            // screen differ from the type 8 path.
            HistoryInfo historyInfo = new HistoryInfo();
            historyInfo.setTime(AppUtil.formatDate(millis));
            historyInfo.setCurrentTime(AppUtil.formatTime(millis));
            historyInfo.setTitle(title);
            historyInfo.setBackgroundColor(backgroundColor);
            historyInfo.setPixelWidth(pixelWidth);
            historyInfo.setPixelHeight(pixelHeight);
            historyInfo.setPrintWidth(printWidth);
            historyInfo.setPrintHeight(printHeight);
            historyInfo.setPrintStandard(printStandard);
            try {
                historyInfo.setFilePath(AppUtil.saveImage(this, AppUtil.bitmapToBytes(AppUtil.captureView(csl_photo_background))));
            } catch (IOException e) {
                e.printStackTrace();
                exporting = false;
                return;
            }
            // Raw-photo record for non-8 types; a save failure is handled as in the type 8 path.
            IDPhoto idPhoto = new IDPhoto();
            idPhoto.setTime(AppUtil.formatDate(millis));
            idPhoto.setCurrentTime(AppUtil.formatTime(millis));
            try {
                idPhoto.setFilePath(AppUtil.saveImage(this, photoData));
            } catch (IOException e) {
                e.printStackTrace();
            }
            idPhoto.save();
            serializable = historyInfo;
            intent = new Intent(this, DownloadActivity.class);
        }

        // The serialized history record travels as historyBean; the type extra is always 0 here,
        // whatever this screen's own type was.
        intent.putExtra("time", AppUtil.formatTime(millis));
        intent.putExtra("historyBean", serializable);
        intent.putExtra("type", 0);
        // Request code 0 is not checked; onActivityResult acts on the result code alone.
        startActivityForResult(intent, 0);
        
        
    }
    
    /**
     * Only the first permission and its grant result are examined, whichever of the two storage
     * permissions comes first.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The length check keeps an empty result from being indexed. An empty result can arrive if
        // the request is interrupted.
        if (permissions.length > 0 && (permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) || permissions[0].equals(Manifest.permission.READ_EXTERNAL_STORAGE))) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // A grant exports only for request code 101, the code used by the dialog's confirm
                // path. A denial shows the toast for any request code.
                if (requestCode == 101)
                    exportPhoto();
            } else {
                Toast.makeText(this, getResources().getString(R.string.no_permission), Toast.LENGTH_SHORT).show();
            }
        }
    }
    
    /**
     * Result codes 1001, 1003, 1004 and 1005 from the download screen are passed through unchanged
     * to this screen's caller, and this screen then closes; any other code leaves the editor open.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1001 || resultCode == 1003 || resultCode == 1004 || resultCode == 1005) {
            setResult(resultCode);
            finish();
        }
    }
    
    /**
     * Also runs on first display and after the permission dialog, so export is re-enabled whenever
     * the screen returns to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        // This is the normal reset after a successful export, once the user comes back from the
        // download screen.
        exporting = false;
    }
    
}
