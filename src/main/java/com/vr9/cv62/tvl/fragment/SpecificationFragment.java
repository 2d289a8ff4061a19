/*
 * Shows certificate photo specifications in two lists, both built from JSON that Gson parses: a
 * horizontal list of certificate types and a vertical list of sizes for the chosen type. Tapping a
 * type swaps the size list. Tapping a size either goes straight to capture after a camera
 * permission check or opens a bottom sheet that describes the size and offers upload or capture.
 * The fields selectedType and selectedItem carry the current choice into startCameraActivity,
 * startCropActivity and the permission result handler. lastClickTime is one throttle shared by the
 * size-list taps and the sheet buttons.
 */
package com.vr9.cv62.tvl.fragment;

import android.Manifest;
import android.animation.Animator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.base.BFYBaseFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ms.banner.Banner;
import com.vr9.cv62.tvl.CameraActivity;
import com.vr9.cv62.tvl.CropActivity;
import com.vr9.cv62.tvl.ImageSelectActivity;
import com.vr9.cv62.tvl.PostCropActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.TestCameraActivity;
import com.vr9.cv62.tvl.bean.CertificateType;

import app.ui.progress.BannerImageLoader;
import app.ui.adapter.CertificateTypeAdapter;
import app.ui.adapter.CertificateAdapter;
import app.ad.listener.ProgressListener;
import app.permission.dialog.PermissionDialog;
import app.common.PrefsUtil;
import app.common.AppCache;
import app.common.AppUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * 规格界面
 */
public class SpecificationFragment extends BFYBaseFragment {
    /**
     * Holds the most recent size sheet so startCropActivity can close it if it is showing; null
     * until showSizeDialog first runs, then replaced on each call.
     */
    public AnyLayer sizeDialog = null;
    /**
     * Parsed type list in the same order as the rows of rc_type_certificate, so a row position
     * from the type adapter indexes it directly.
     */
    public List<CertificateType> certificateTypes;
    public CertificateAdapter typeAdapter;
    /**
     * Size list of the currently selected type. The size-list listener reads this field at tap
     * time, so the type listener has to reassign it whenever the type changes.
     */
    public List<CertificateType.ItemsBean> items;
    public CertificateTypeAdapter itemAdapter;
    /**
     * Time in milliseconds of the last accepted tap, shared by both size-list paths and both sheet
     * buttons, so a tap within 1000 ms of any accepted tap is dropped. Example: after a tap
     * accepted at 5000, a tap at 5600 is ignored (600 < 1000) and one at 6000 passes.
     */
    public long lastClickTime = 0;
    /**
     * Certificate type code of the chosen type; it stays 1 until a type row is tapped, whatever
     * code the first entry carries. Both launchers send it minus one as the "type" extra and use
     * it to choose analytics events.
     */
    public int selectedType = 1;
    /**
     * Size the user last tapped; null until then, and both launch methods return early while it is
     * null.
     */
    public CertificateType.ItemsBean selectedItem;

    @BindView(R.id.rc_common_size)
    public RecyclerView rc_common_size;

    @BindView(R.id.rc_type_certificate)
    public RecyclerView rc_type_certificate;

    @Override
    public int getBaseLayoutId() {
        return R.layout.fragment_specification;
    }

    @Override
    public void initBaseView(Bundle bundle) {
        // Builds the lists only while attached, because setupLists calls requireActivity, which
        // throws when the fragment has no activity.
        if (isAdded()) {
            //初始化RECYCLE
            setupLists();
        }
    }

    //相机拍照
    public final void startCameraActivity() {
        // Without a chosen size there are no extras to send, so nothing is logged or launched.
        if (selectedItem == null) {
            return;
        }
        // Logs usage events for codes 1 to 9. Any other code logs nothing but still launches.
        // startCropActivity repeats this chain, so the two have to be changed together.
        int codeBefore = selectedType;//当前选中的证件类型
        if (codeBefore == 2) {
            //通用证件
            AppUtil.logEvent(requireActivity(),"common_certificate_use");
            AppUtil.logEvent(requireActivity(),"036_.2.0.0_function13");
        } else if (codeBefore == 1) {
            //通用尺寸用
            AppUtil.logEvent(requireActivity(),"common_size_use");
            AppUtil.logEvent(requireActivity(),"035_.2.0.0_function12");
        } else if (codeBefore == 4) {
            //职业资格
            AppUtil.logEvent(requireActivity(),"professional_qualification_use");
        } else if (codeBefore == 5) {
            //旅游签证
            AppUtil.logEvent(requireActivity(),"tourist_visa_use");
            AppUtil.logEvent(requireActivity(),"037_.2.0.0_function14");
        } else if (codeBefore == 3) {
            //简历照片
            AppUtil.logEvent(requireActivity(),"resume_photo_use");
        } else if (codeBefore == 7) {
            //学籍报名用
            AppUtil.logEvent(requireActivity(),"academic_examination_use");
            AppUtil.logEvent(requireActivity(),"038_.2.0.0_function15");
        } else if (codeBefore == 8) {
            //宣传名片
            AppUtil.logEvent(requireActivity(),"promote_name_use");
        } else if (codeBefore == 6) {
            //语言考试
            AppUtil.logEvent(requireActivity(),"language_exam_use");
        } else if (codeBefore == 9) {
            //读取照片
            AppUtil.logEvent(requireActivity(),"image_use");
        }

        // Code 9 (9 - 1 == 8) opens TestCameraActivity and every other code opens CameraActivity,
        // with identical extras. Example: selectedType 1 sends type 0 to CameraActivity;
        // selectedType 9 sends type 8 to TestCameraActivity.
        if (8 == selectedType - 1) {
            Intent intent = new Intent(requireActivity(), TestCameraActivity.class);
            intent.putExtra("type", (int) (selectedType - 1));
            intent.putExtra("title", selectedItem.getItemTitle());
            intent.putExtra("pixelWidth", selectedItem.getPixelWidth());
            intent.putExtra("pixelHeight", selectedItem.getPixelHeight());
            intent.putExtra("printWidth", selectedItem.getPrintWidth());
            intent.putExtra("printHeight", selectedItem.getPrintHeight());
            intent.putExtra("background", selectedItem.getBackground());
            intent.putExtra("printStandard", selectedItem.getPrintStandard());
            startActivityForResult(intent, 0);
        } else {
            Intent intent = new Intent(requireActivity(), CameraActivity.class);
            intent.putExtra("type", (int) (selectedType - 1));
            intent.putExtra("title", selectedItem.getItemTitle());
            intent.putExtra("pixelWidth", selectedItem.getPixelWidth());
            intent.putExtra("pixelHeight", selectedItem.getPixelHeight());
            intent.putExtra("printWidth", selectedItem.getPrintWidth());
            intent.putExtra("printHeight", selectedItem.getPrintHeight());
            intent.putExtra("background", selectedItem.getBackground());
            intent.putExtra("printStandard", selectedItem.getPrintStandard());
            startActivityForResult(intent, 0);
        }
    }

    /**
     * 加载数据到recycle
     */
    public final void setupLists() {
        // Uses the copy cached under "jsonData" when it is present. Only when it is absent or
        // empty is the asset parsed and its re-serialised form cached, so later changes to the
        // asset are not seen while a cached copy exists.
        if (PrefsUtil.getString("jsonData", "").equals("")) {
            certificateTypes = new Gson().fromJson(readCertificateJson(), new TypeToken<List<CertificateType>>() {}.getType());
            PrefsUtil.putString("jsonData", new Gson().toJson(certificateTypes));
        } else {
            certificateTypes = new Gson().fromJson(PrefsUtil.getString("jsonData", ""), new TypeToken<List<CertificateType>>() {}.getType());
        }
        //Recycle的第二个RECYCLE 获取items 初始化一个适配器
        items = certificateTypes.get(0).getItems();
        // The size adapter reports two tap paths. onProgress records the item and goes to capture
        // after a camera permission check. onComplete records the item and opens the description
        // sheet. Both are throttled by lastClickTime.
        itemAdapter = new CertificateTypeAdapter(requireActivity(), items, new ProgressListener() {
            @Override
            public void onProgress(int position) {
                if (System.currentTimeMillis() - lastClickTime < 1000) { //防止疯狂点击
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                // Recorded before the permission check so that, once the camera is granted,
                // onRequestPermissionsResult can launch capture with this item.
                selectedItem = items.get(position);
                boolean hasCameraPermission = ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
                if (!hasCameraPermission) {
                    // Without camera permission an explanation dialog appears first; the system
                    // request is made only if the user confirms, and cancelling shows the
                    // no-permission toast.
                    PermissionDialog.showPermissionDialog(requireActivity(), 11, new PermissionDialog.DialogListener() {
                        @Override
                        public void onConfirm() {
                            ActivityCompat.requestPermissions(requireActivity(), new String[]{Manifest.permission.CAMERA}, 102);
                        }

                        @Override
                        public void onCancel() {
                            Toast.makeText(requireActivity(), getResources().getString(R.string.no_permission), Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    startCameraActivity();
                }
            }

            @Override
            public void onComplete(int position) {
                if (System.currentTimeMillis() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                selectedItem = items.get(position);
                if (selectedItem != null) {
                    showSizeDialog(selectedItem);
                }
            }
        }, 2);
        //Recycle的第一个RECYCLE

        typeAdapter = new CertificateAdapter(requireActivity(), certificateTypes, new ProgressListener() {
            @Override
            public void onProgress(int position) {

            }

            @Override
            public void onComplete(int position) {
                // Updates the type code, the items field read by the size listener and the
                // adapter's data together, so the next size tap indexes the list that is on
                // screen.
                selectedType = certificateTypes.get(position).getCertificateType();
                items = certificateTypes.get(position).getItems();
                if (itemAdapter != null) {
                    itemAdapter.setItems(certificateTypes.get(position).getItems());
                    // Scrolling back to position 0 shows the new list from its top instead of
                    // keeping the previous list's offset.
                    rc_common_size.smoothScrollToPosition(0);
                }
            }
        });
        // Types scroll horizontally in rc_type_certificate; sizes scroll vertically in
        // rc_common_size.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rc_type_certificate.setLayoutManager(linearLayoutManager);
        rc_type_certificate.setAdapter(typeAdapter);

        //Recycle的第二个RECYCLE
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(requireActivity());
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        rc_common_size.setLayoutManager(linearLayoutManager2);
        rc_common_size.setAdapter(itemAdapter);
    }

    /**
     * Reads the asset line by line and joins the lines without separators, which is valid for
     * JSON. On IOException it returns what was read so far, possibly "". The stream is closed
     * here on every path.
     */
    public final String readCertificateJson() {
        StringBuilder sb = new StringBuilder();
        try (InputStream is = requireActivity().getAssets().open("certificate.json");
             BufferedReader br = new BufferedReader(new InputStreamReader(is))) {
            String line;
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }


    public final void showSizeDialog(CertificateType.ItemsBean itemsBean) {
        // A new layer is built on every call and stored in sizeDialog, replacing any earlier
        // reference.
        sizeDialog = AnyLayer.with(requireActivity());

        sizeDialog
                .contentView(R.layout.dialog_size_introduce)
                .backgroundColorInt(ContextCompat.getColor(requireActivity(), R.color.update_bg))
                .cancelableOnTouchOutside(true)
                .gravity(Gravity.BOTTOM)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createBottomInAnim(target);
                    }

                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createBottomOutAnim(target);
                    }
                })
                .onClickToDismiss(R.id.iv_size_dialog_close)
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {
                        RelativeLayout rl_size_warn = anyLayer.getView(R.id.rl_size_warn);
                        View view_size_line = anyLayer.getView(R.id.view_size_line);
                        //尺寸提示只在首次显示
                        if (!AppCache.sizeWarnShown) {
                            rl_size_warn.setVisibility(View.VISIBLE);
                            view_size_line.setVisibility(View.GONE);
                            AppCache.sizeWarnShown = true;
                        } else {
                            rl_size_warn.setVisibility(View.GONE);
                            view_size_line.setVisibility(View.VISIBLE);
                        }

                        TextView tv_size_dialog_title = anyLayer.getView(R.id.tv_size_dialog_title);
                        TextView tv_print_size = anyLayer.getView(R.id.tv_print_size);
                        TextView tv_pixed_size = anyLayer.getView(R.id.tv_pixed_size);
                        TextView tv_file_size = anyLayer.getView(R.id.tv_file_size);
                        TextView tv_size_background = anyLayer.getView(R.id.tv_size_background);
//设置数据
                        tv_size_dialog_title.setText(itemsBean.getItemTitle());
                        // Example: print sizes 25 and 35 with pixel sizes 295 and 413 read
                        // "25x35mm" and "295x413px".
                        tv_print_size.setText(itemsBean.getPrintWidth() + "x" + itemsBean.getPrintHeight() + "mm");
                        tv_pixed_size.setText(itemsBean.getPixelWidth() + "x" + itemsBean.getPixelHeight() + "px");
                        tv_file_size.setText(itemsBean.getFileSize());
                        tv_size_background.setText(itemsBean.getBackground());
                        //加载图片
                        Banner banner = anyLayer.getView(R.id.banner_home);
                        // Four fixed images feed the banner; the dot row and the page listener
                        // below both depend on this count of four.
                        List<Integer> images = new ArrayList<>();
                        images.add(R.mipmap.bg_home_dialog_1);
                        images.add(R.mipmap.bg_home_dialog_2);
                        images.add(R.mipmap.bg_home_dialog_3);
                        images.add(R.mipmap.bg_home_dialog_4);
                        banner
                                .setPages(images, new BannerImageLoader())
                                .setOffscreenPageLimit(4)
                                .setBannerStyle(0)
                                .start();
                        //轮播点加载
                        LinearLayout pointGroup = anyLayer.getView(R.id.ll_point_group);
                        // One 15 by 15 px dot per image. The first starts enabled, and the rest
                        // start disabled with a 10 px left gap, so the gaps fall only between
                        // dots.
                        for (int i = 0; i < images.size(); i++) {
                            ImageView point = new ImageView(requireActivity());
                            point.setBackgroundResource(R.drawable.point_download_selector2);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(15, 15);
//除第一个点外设置左边距
                            if (i == 0) {//对第一个点默认激活
                                point.setEnabled(true);
                            } else {
                                point.setEnabled(false);
                                params.leftMargin = 10;
                            }
                            params.bottomMargin = 10;
                            point.setLayoutParams(params);
                            pointGroup.addView(point);
                        }
                        //滑动监听
                        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int i, float v, int i1) {
                            }

                            //切换页面设置指示点
                            @Override
                            public void onPageSelected(int i) {
                                if (pointGroup != null) {
                                    // Enables the dot for page i and disables the other three.
                                    // Only indices 0 to 3 are handled, matching the four images.
                                    // Example: page 2 enables child 2 and disables children 0, 1
                                    // and 3.
                                    pointGroup.getChildAt(i).setEnabled(true);
                                    if (i == 0) {
                                        pointGroup.getChildAt(1).setEnabled(false);
                                        pointGroup.getChildAt(2).setEnabled(false);
                                        pointGroup.getChildAt(3).setEnabled(false);
                                    } else if (i == 1) {
                                        pointGroup.getChildAt(0).setEnabled(false);
                                        pointGroup.getChildAt(2).setEnabled(false);
                                        pointGroup.getChildAt(3).setEnabled(false);
                                    } else if (i == 2) {
                                        pointGroup.getChildAt(1).setEnabled(false);
                                        pointGroup.getChildAt(0).setEnabled(false);
                                        pointGroup.getChildAt(3).setEnabled(false);
                                    } else if (i == 3) {
                                        pointGroup.getChildAt(1).setEnabled(false);
                                        pointGroup.getChildAt(2).setEnabled(false);
                                        pointGroup.getChildAt(0).setEnabled(false);
                                    }
                                }
                            }

                            @Override
                            public void onPageScrollStateChanged(int i) {
                            }
                        });


                    }
                })
                .onClick(R.id.tv_upload_photo, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View view) {
                        // Shares the throttle with the size list. The sheet stays open while the
                        // image picker is launched with the item this sheet describes.
                        if (System.currentTimeMillis() - lastClickTime < 1000) { //防止疯狂点击
                            return;
                        }
                        lastClickTime = System.currentTimeMillis();
                        boolean hasStoragePermission = ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                        // Only write permission is checked, but confirming requests both write and
                        // read. The result handler then opens the picker with selectedItem, which
                        // the size listener sets just before opening this sheet.
                        if (!hasStoragePermission) {
                            PermissionDialog.showPermissionDialog(requireActivity(), 2, new PermissionDialog.DialogListener() {
                                @Override
                                public void onConfirm() {
                                    ActivityCompat.requestPermissions(requireActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 102);
                                }

                                @Override
                                public void onCancel() {
                                    Toast.makeText(requireActivity(), getResources().getString(R.string.no_permission), Toast.LENGTH_SHORT).show();
                                }
                            });
                        } else {
                            ImageSelectActivity.startActivity(requireActivity(), itemsBean);
                        }
                    }
                })
                .onClick(R.id.tv_take_soon, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View view) {
                        if (System.currentTimeMillis() - lastClickTime < 1000) { //防止疯狂点击
                            return;
                        }
                        lastClickTime = System.currentTimeMillis();
                        // The sheet closes before the permission check, so a denied request leaves
                        // only the no-permission toast.
                        anyLayer.dismiss();

                        boolean hasCameraPermission = ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
                        if (!hasCameraPermission) {
                            PermissionDialog.showPermissionDialog(requireActivity(), 112, new PermissionDialog.DialogListener() {
                                @Override
                                public void onConfirm() {
                                    ActivityCompat.requestPermissions(requireActivity(), new String[]{Manifest.permission.CAMERA}, 102);
                                }

                                @Override
                                public void onCancel() {
                                    Toast.makeText(requireActivity(), getResources().getString(R.string.no_permission), Toast.LENGTH_SHORT).show();
                                }
                            });
                        } else {
                            // startCameraActivity reads selectedItem, which was set to this
                            // sheet's item before the sheet opened.
                            startCameraActivity();
                        }
                    }
                })
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Dispatches on the first requested permission rather than on the request code, since
        // every request here uses 102. A granted camera launches capture, a granted write or read
        // opens the picker with selectedItem, and any denial shows the no-permission toast.
        // Storage requests list write first, so grantResults[0] is the write result.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted request delivers empty arrays, and in that case nothing happens.
        if (permissions.length > 0) {
            if (permissions[0].equals(Manifest.permission.CAMERA)) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startCameraActivity();
                } else {
                    Toast.makeText(requireActivity(), getResources().getString(R.string.no_permission), Toast.LENGTH_SHORT).show();
                }
            } else if (permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) || permissions[0].equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ImageSelectActivity.startActivity(requireActivity(), selectedItem);
                } else {
                    Toast.makeText(requireActivity(), getResources().getString(R.string.no_permission), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
    /**
     * Launches the cropping screen for the chosen size the same way startCameraActivity launches
     * capture, closing the size sheet first if it is showing.
     */
    public void startCropActivity() {
        // Does nothing while detached or before a size has been chosen.
        if (isAdded()) {
            if (selectedItem == null) {
                return;
            }
            if (sizeDialog != null) {
                if (sizeDialog.isShow()) {
                    sizeDialog.dismiss();
                }
            }
            // Same event chain as in startCameraActivity; the two have to stay in step.
            int codeBefore = selectedType ;//当前选中的证件类型
            if (codeBefore == 2) {
                //通用证件
                AppUtil.logEvent(requireActivity(),"common_certificate_use");
                AppUtil.logEvent(requireActivity(),"036_.2.0.0_function13");
            } else if (codeBefore == 1) {
                //通用尺寸用
                AppUtil.logEvent(requireActivity(),"common_size_use");
                AppUtil.logEvent(requireActivity(),"035_.2.0.0_function12");
            } else if (codeBefore == 4) {
                //职业资格
                AppUtil.logEvent(requireActivity(),"professional_qualification_use");
            } else if (codeBefore == 5) {
                //旅游签证
                AppUtil.logEvent(requireActivity(),"tourist_visa_use");
                AppUtil.logEvent(requireActivity(),"037_.2.0.0_function14");
            } else if (codeBefore == 3) {
                //简历照片
                AppUtil.logEvent(requireActivity(),"resume_photo_use");
            } else if (codeBefore == 7) {
                //学籍报名用
                AppUtil.logEvent(requireActivity(),"academic_examination_use");
                AppUtil.logEvent(requireActivity(),"038_.2.0.0_function15");
            } else if (codeBefore == 8) {
                //宣传名片
                AppUtil.logEvent(requireActivity(),"promote_name_use");
            } else if (codeBefore == 6) {
                //语言考试
                AppUtil.logEvent(requireActivity(),"language_exam_use");
            } else if (codeBefore == 9) {
                //读取照片
                AppUtil.logEvent(requireActivity(),"image_use");
            }

            // Code 9 opens PostCropActivity and any other code opens CropActivity, with the same
            // extras as the capture launch.
            if (8== selectedType - 1) {
                Intent intent = new Intent(requireActivity(), PostCropActivity.class);
                intent.putExtra("type", (int) (selectedType - 1));
                intent.putExtra("title", selectedItem.getItemTitle());
                intent.putExtra("pixelWidth", selectedItem.getPixelWidth());
                intent.putExtra("pixelHeight", selectedItem.getPixelHeight());
                intent.putExtra("printWidth", selectedItem.getPrintWidth());
                intent.putExtra("printHeight", selectedItem.getPrintHeight());
                intent.putExtra("background", selectedItem.getBackground());
                intent.putExtra("printStandard", selectedItem.getPrintStandard());
                startActivityForResult(intent, 0);
            } else {
                Intent intent = new Intent(requireActivity(), CropActivity.class);
                intent.putExtra("type", (int) (selectedType - 1));
                intent.putExtra("title", selectedItem.getItemTitle());
                intent.putExtra("pixelWidth", selectedItem.getPixelWidth());
                intent.putExtra("pixelHeight", selectedItem.getPixelHeight());
                intent.putExtra("printWidth", selectedItem.getPrintWidth());
                intent.putExtra("printHeight", selectedItem.getPrintHeight());
                intent.putExtra("background", selectedItem.getBackground());
                intent.putExtra("printStandard", selectedItem.getPrintStandard());
                startActivityForResult(intent, 0);
            }
        }
    }
}
