/*
 * Builds a picture editor where hairstyle images are laid over a background canvas (flRoot). The
 * user selects one picture at a time to drag, pinch, rotate, flip, duplicate or delete it, then
 * saves the composed canvas to the album. Each picture added by addPicture gets entries in the
 * parallel lists imageViews, bitmaps, originXs and originYs. currentIndex points into those lists;
 * the value 10000 means nothing is selected, and then the edit frame cl_edit is hidden. The edit
 * frame copies the selected picture's position, scale and rotation, and its four corner handles
 * are counter-scaled so they stay readable. Saving captures flRoot on the UI thread and writes it
 * on a worker thread, then opens SaveActivity; if that screen returns result 1181, this one
 * closes.
 */
package com.vr9.cv62.tvl.template;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ParseException;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.template.bean.UsePicture;
import com.vr9.cv62.tvl.template.fragmnet.HeadItemFragment;

import app.common.AdGate;
import app.common.AppCache;
import app.common.AppUtil;
import app.common.IdentifyDialogs;
import app.common.PrefsUtil;
import app.common.SaveCallback;
import app.ad.callback.FaceOptions;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.SizeUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class HeadActivity extends BaseActivity {

    @BindView(R.id.cl_water_2)
    public ImageView cl_water_2;
    @BindView(R.id.tv_choose_tips)
    public TextView tv_choose_tips;
    @BindView(R.id.tv_boy)
    public TextView tv_boy;
    @BindView(R.id.tv_girl)
    public TextView tv_girl;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    @BindView(R.id.tv_water)
    public TextView tv_water;

    @BindView(R.id.ivUserTest)
    public ImageView ivUserTest;

    @BindView(R.id.cl_picture)
    public ConstraintLayout cl_picture;
    @BindView(R.id.ivLeft)
    public ImageView ivLeft;
    @BindView(R.id.ivBLeft)
    public ImageView ivBLeft;
    @BindView(R.id.ivRight)
    public ImageView ivRight;
    @BindView(R.id.ivBRight)
    public ImageView ivBRight;
    @BindView(R.id.cl_edit)
    public ConstraintLayout cl_edit;

    @BindView(R.id.flRoot)
    public ConstraintLayout flRoot;

    @BindView(R.id.iv_bg)
    public ImageView iv_bg;

    @BindView(R.id.iv_cancel_water)
    public ImageView iv_cancel_water;

    @BindView(R.id.cl_black_left)
    public ConstraintLayout cl_black_left;

    /**
     * Display width in pixels, read once in initView; used to centre a newly added picture
     * horizontally.
     */
    public int screenWidth;


    /**
     * Parallel per-picture lists share one index, and that index is stored as each view's tag.
     * Deleting a picture only detaches its view from cl_picture and leaves its list entries, so
     * the tags stay valid indices.
     */
    public List<ImageView> imageViews = new ArrayList<>();
    /**
     * Receives one snapshot of each picture after its first layout pass.
     */
    public List<Bitmap> bitmaps = new ArrayList<>();
    /**
     * Screen-space pivot of each picture, which angleAt uses for handle rotation. It starts as 0
     * and is overwritten after the first layout and after each one-finger drag.
     */
    public List<Float> originXs = new ArrayList<>();
    public List<Float> originYs = new ArrayList<>();

    /**
     * On-screen top-left of the most recently laid-out picture, filled in the global layout
     * listener.
     */
    public int[] location;
    /**
     * Picture position captured at ACTION_DOWN. ACTION_UP compares it with the current position to
     * tell a tap from a drag.
     */
    public float startX;
    public float startY;
    /**
     * Decoded only to read the custom background's width and height for the canvas aspect ratio.
     */
    public Bitmap customBitmap;

    @Override
    public int getLayout() {
        return R.layout.activity_head;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Turns off the swipe-back gesture so horizontal drags over the canvas reach the picture
        // touch listeners.
        getSwipeBackLayout().setEnableGesture(false);

        // Every visit starts with the watermark on. It also clears any earlier watermark-free
        // capture, which ImageSaver refills only when the watermark is still on at save time.
        PrefsUtil.putBoolean("hasWater", true);
        AppCache.waterPhotoBytes = null;
        setStatusHeight(iv_screen);
        PrefsUtil.putInt("posW", 0);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;


        // Starts with no selection, so the edit frame stays hidden until the first picture is
        // added.
        currentIndex = 10000;
        cl_edit.setVisibility(View.INVISIBLE);
        // With a stored custom background path, the canvas takes the image's aspect ratio. For
        // example, a 1080×1920 file gives the ratio "1080:1920". The ratio is set only when both
        // sides are positive. Glide skips its memory and disk caches, so a file replaced at the
        // same path is reloaded.
        String imgPath = PrefsUtil.getString("customHeadBg", "");
        if (!imgPath.equals("")) {
            customBitmap = ImageUtils.getBitmap(imgPath);
            ConstraintLayout.LayoutParams imgParams = (ConstraintLayout.LayoutParams) flRoot.getLayoutParams();
            if (customBitmap != null) {
                if ((customBitmap.getWidth() > 0) && (customBitmap.getHeight() > 0)) {
                    imgParams.dimensionRatio = customBitmap.getWidth() + ":" + customBitmap.getHeight();
                }
            }
            flRoot.setLayoutParams(imgParams);
            Glide.with(this).load(imgPath).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(iv_bg);
        }

        setupRotateListener();
        initPager();
        // The two tab labels come from the first two gender names, and only when at least two
        // exist; otherwise the layout's own text stays.
        if (FaceOptions.genders.length > 1) {
            tv_boy.setText(FaceOptions.genders[0]);
            tv_girl.setText(FaceOptions.genders[1]);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void setupRotateListener() {
        ivBRight.setOnTouchListener(new View.OnTouchListener() {
            // Raw screen coordinates of the previous event, so each move adds only the angle
            // change since the last event.
            private float lastX, lastY;

            // Scales the corner handles of the edit frame
            private void resizeHandles(float scale) {
                ivLeft.setScaleX(scale);
                ivLeft.setScaleY(scale);
                ivRight.setScaleX(scale);
                ivRight.setScaleY(scale);
                ivBLeft.setScaleX(scale);
                ivBLeft.setScaleY(scale);
                ivBRight.setScaleX(scale);
                ivBRight.setScaleY(scale);
            }

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        // Moves with nothing selected are consumed and ignored.
                        if (currentIndex == 10000) {
                            return true;
                        }
                        // Get the image that is currently being edited
                        final ImageView img = imageViews.get(currentIndex);

                        // Zoom
                        float tempX2 = event.getRawX();
                        float tempY2 = event.getRawY();
                        // The scale is absolute, not incremental. For example, a 300×400 picture
                        // has a 500px diagonal, so a finger 600px from its on-screen corner gives
                        // scale 1.2.
                        float z = distanceRatio(img, tempX2, tempY2);
                        img.setScaleX(z);
                        img.setScaleY(z);

                        // Example with a 300px-wide picture: frameThreshold is 0.5 and
                        // handleThreshold is about 0.833. Because the picture's scale was just set
                        // to z, the tests become z² > 0.5 and z² > 0.833. The frame follows above
                        // about 0.71, and the handles shrink by 1/z above about 0.91 so they keep
                        // their on-screen size.
                        float frameThreshold = 150f / imageViews.get(currentIndex).getWidth();
                        float handleThreshold = 250f / imageViews.get(currentIndex).getWidth();
                        if (z > frameThreshold / img.getScaleX()) {

                            cl_edit.setScaleX(z);
                            cl_edit.setScaleY(z);
                            if (z > handleThreshold / img.getScaleX()) {
                                resizeHandles(1 / z);
                            }

                        }

                        // Rotate
                        float curAngle = (angleAt(tempX2, tempY2)) - (angleAt(lastX, lastY));
                        float newAngle = (img.getRotation() + curAngle) % 360;
                        img.setRotation(newAngle);
                        cl_edit.setRotation(newAngle);

                        // Advances the reference point so the next move adds only its own delta.
                        lastX = tempX2;
                        lastY = tempY2;
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Angle in degrees from the selected picture's stored origin to the given point, found with
     * atan2, so the range is -180 to 180. It returns 0 when nothing is selected.
     */
    private float angleAt(float tempX, float tempY) {
        if (currentIndex == 10000) {
            return 0;
        }
        double delta_x = tempX - originXs.get(currentIndex);
        double delta_y = tempY - originYs.get(currentIndex);
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    // Distance of the touch point from the view's on-screen location, relative to its diagonal
    private float distanceRatio(ImageView img, float tempX, float tempY) {
        int[] l = new int[2];
        img.getLocationOnScreen(l);
        // Diagonal distance
        float rawLength = (float) Math.sqrt(img.getWidth() * img.getWidth() + img.getHeight() * img.getHeight());
        // Distance from the view's on-screen location to the touching point
        float curLength = (float) Math.sqrt(
                (tempX - l[0] + 0.0f) * (tempX - l[0] + 0.0f) + (tempY - l[1] + 0.0f) * (tempY - l[1] + 0.0f));
        // Equals 1.0 when the finger is exactly one diagonal away from the view's on-screen
        // location.
        return curLength / rawLength;
    }

    @OnClick({R.id.cl_cancel, R.id.tv_boy, R.id.tv_girl, R.id.iv_save, R.id.iv_close, R.id.ivLeft, R.id.ivBLeft, R.id.ivRight, R.id.iv_cancel_water, 2131362015})
    public void onViewClicked(View view) {
        if (isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            // Deselects first, so the hidden edit frame is not part of the captured canvas.
            case R.id.iv_save:
                currentIndex = 10000;
                cl_edit.setVisibility(View.INVISIBLE);
                saveToAlbum();
                break;
            // Tab taps switch the page and recolour the tabs directly; swipes recolour them
            // through onPageSelected.
            case R.id.tv_boy:
                viewPager.setCurrentItem(0);
                updateTabColor(0);
                break;
            case R.id.tv_girl:
                viewPager.setCurrentItem(1);
                updateTabColor(1);
                break;
            case R.id.ivLeft:
                if (currentIndex == 10000) {
                    return;
                }
                //从Activity中移除本地图片View
                cl_picture.removeView(imageViews.get(currentIndex));
                // Clears the selection, because the removed view's index must not stay selected.
                currentIndex = 10000;
                cl_edit.setVisibility(View.INVISIBLE);
                break;
            case R.id.iv_cancel_water:
                // If AdGate allows, the watermark is removed at once; otherwise a dialog runs the
                // same steps in its callback. The callback checks for an unbound tv_water because
                // it can run after the views are gone. Storing hasWater=false is what saveToAlbum
                // reads to skip the watermark-free capture.
                if (AdGate.canShowAd()) {
                    tv_water.setVisibility(View.GONE);
                    iv_cancel_water.setVisibility(View.GONE);
                    PrefsUtil.putBoolean("hasWater", false);
                    AppUtil.showToast(HeadActivity.this, "去水印成功");
                } else {
                    IdentifyDialogs.showWatermarkRemoval(HeadActivity.this, AppUtil.getAdConfig(), () -> {
                        if (tv_water == null) {
                            return;
                        }
                        tv_water.setVisibility(View.GONE);
                        iv_cancel_water.setVisibility(View.GONE);
                        PrefsUtil.putBoolean("hasWater", false);
                        AppUtil.showToast(HeadActivity.this, "去水印成功");
                    });
                }
                break;
            case R.id.cl_cancel:
                // The cancel area only deselects; it does not change the picture.
                if (currentIndex == 10000) {
                    return;
                }
                currentIndex = 10000;
                cl_edit.setVisibility(View.INVISIBLE);
                break;
            case R.id.ivBLeft:
                if (currentIndex == 10000) {
                    return;
                }
                // Flips the picture by rendering the view into an ARGB bitmap of its size and
                // setting AppUtil.flipBitmap's result as the new image. 0xFFFFFF has a zero alpha
                // byte, so drawColor leaves the background transparent.
                ImageView iv = imageViews.get(currentIndex);

                Bitmap bitmapUser = Bitmap.createBitmap(iv.getWidth(), iv.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmapUser);
                canvas.drawColor(0xFFFFFF);
                iv.draw(canvas);
                iv.setImageBitmap(AppUtil.flipBitmap(bitmapUser, false));
                break;
            case R.id.ivRight:
                if (currentIndex == 10000) {
                    return;
                }

                // Duplicates the selected picture from a snapshot of its view. The url "-1" tells
                // addPicture to treat it as a copy, placed 40px right and down from the source
                // with the source's rotation and scale. A null snapshot aborts without adding
                // anything.
                UsePicture altPic = new UsePicture();
                Bitmap prevBitmap = ImageUtils.view2Bitmap(imageViews.get(currentIndex));
                if (prevBitmap == null) {
                    return;
                }
                altPic.setPicture(prevBitmap);
                altPic.setWidth(prevBitmap.getWidth());
                altPic.setHeight(prevBitmap.getHeight());
                altPic.setUrl("-1");

                addPicture(altPic);
        }
    }

    /**
     * Selected index into imageViews, or 10000 for none.
     */
    public int currentIndex;
    /**
     * On-screen centre of the last picture measured in its layout listener; used to compute
     * origins.
     */
    public int centerX;
    public int centerY;
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * True while a "-1" copy is being added; the layout listener reads it to choose the copy
     * placement.
     */
    public boolean fromCutout;
    /**
     * Index of the picture a copy is positioned from. It updates to each newly added or newly
     * selected picture.
     */
    public int sourceIndex = -1;

    /**
     * Distance between the first two pointers in view coordinates; the event must have at least
     * two pointers.
     */
    public final float spacingOf(MotionEvent e) {
        float x = e.getX(0) - e.getX(1);
        float y = e.getY(0) - e.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Finger spacing and line angle recorded when the second finger lands; pinch scale and
     * rotation are measured against them.
     */
    public float startSpacing = 1f;
    public float startAngle;

    public float currentAngle = 0;
    /**
     * When savedX is positive, a new picture is centred horizontally on savedX with its top at
     * savedY; -1 means use the canvas centre.
     */
    public int savedX = -1;
    public int savedY = -1;
    /**
     * Acts as a flag: the first picture reuses the layout's ivUserTest view, and later pictures
     * get new views.
     */
    public int pictureCount = 0;

    //添加本地图片
    public void addPictureFromUrl(String url, float rate) {
        // Empty urls and unbound views are ignored.
        if (url.equals("")) {
            return;
        }
        if (ivRight == null) {
            return;
        }
        UsePicture picture = new UsePicture();
        picture.setPicture(null);
        // Width is fixed at 250px and height is 250 / rate, so rate is width over height. For
        // example, rate 0.5 gives a 250×500 picture.
        picture.setWidth(250);
        picture.setHeight((int) (250 / rate));
        picture.setUrl(url);
        addPicture(picture);
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void addPicture(UsePicture picture) {
        if (iv_screen == null) {
            return;
        }
        if (picture != null) {
            // Later pictures use WRAP_CONTENT views that are immediately replaced by the explicit
            // size below.
            if (pictureCount == 0) {
                imageViews.add(ivUserTest);
                pictureCount += 1;
            } else {
                ImageView iv = new ImageView(this);
                ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                iv.setLayoutParams(params);
                cl_picture.addView(iv);
                imageViews.add(iv);
            }
            // Placeholder origins keep the lists the same length as imageViews, so the later set
            // calls at currentIndex have a slot.
            originXs.add(0f);
            originYs.add(0f);
            currentIndex = imageViews.size() - 1;

            fromCutout = false;
            // A ready bitmap (a copy) is shown directly. Otherwise Glide loads the url
            // asynchronously into the view.
            if (picture.getPicture() != null) {
                imageViews.get(currentIndex).setImageBitmap(picture.getPicture());
                if (picture.getUrl().equals("-1")) {
                    fromCutout = true;
                }
            } else {
                Glide.with(this).load(picture.getUrl()).into((imageViews.get(currentIndex)));
            }

            // The tag lets the shared touch logic map a touched view back to its list index.
            imageViews.get(currentIndex).setTag(currentIndex);
            ConstraintLayout.MarginLayoutParams leftBottomParams = (ConstraintLayout.LayoutParams) imageViews.get(currentIndex).getLayoutParams();
            leftBottomParams.width = picture.getWidth();
            leftBottomParams.height = picture.getHeight();
            imageViews.get(currentIndex).setLayoutParams(leftBottomParams);

            ConstraintLayout.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) cl_edit.getLayoutParams();
            // The frame is 26dp larger than the picture, which gives a 13dp border on each side
            // and matches the -13dp offsets used when placing it.
            layoutParams.width = picture.getWidth() + SizeUtils.dp2px(26);
            layoutParams.height = picture.getHeight() + SizeUtils.dp2px(26);
            if (cl_edit != null)
                cl_edit.setLayoutParams(layoutParams);

            final ImageView target = imageViews.get(currentIndex);
            // Size and position are known only after layout. The listener removes itself, so
            // placement runs once per picture.
            target.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (iv_screen == null) {
                        return;
                    }
                    target.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // If the selection was cleared before layout, the last picture is selected
                    // again; -1 means the list is empty.
                    if (currentIndex == 10000) {
                        currentIndex = imageViews.size() - 1;
                        if (currentIndex == -1) {
                            return;
                        }
                    }
                    location = new int[2];
                    target.getLocationOnScreen(location);
                    centerX = location[0] + target.getWidth() / 2;
                    centerY = location[1] + target.getHeight() / 2;

                    bitmaps.add(ImageUtils.view2Bitmap(imageViews.get(currentIndex)));
                    // A copy goes 40px right and down from its source. Otherwise the picture goes
                    // at savedX/savedY or is centred. Example: screen 1080 and picture 250 give x
                    // = 415 minus the width of cl_black_left.
                    if (fromCutout) {
                        float redrainCenterX = imageViews.get(sourceIndex).getX();
                        float redrainCenterY = imageViews.get(sourceIndex).getY();
                        target.setX(redrainCenterX + 40);
                        target.setY(redrainCenterY + 40);
                    } else {
                        Log.e("asf1as", "af" + savedX);
                        if ((savedX != -1) && (savedX > 0)) {
                            target.setX(savedX - target.getWidth() / 2f);
                            target.setY(savedY);
                        } else {
                            // Center the new picture in the canvas
                            target.setX((screenWidth - picture.getWidth()) / 2f - cl_black_left.getWidth());
                            target.setY(flRoot.getHeight() / 2f - picture.getHeight() / 2f);

                        }
                    }
                    // The origin is the measured centre plus the translation just applied by
                    // setX/setY; angleAt rotates around it.
                    originXs.set(currentIndex, centerX + target.getTranslationX());
                    originYs.set(currentIndex, centerY + target.getTranslationY());

                    // The frame sits 13dp up and left of the picture so the picture is in its
                    // middle.
                    cl_edit.setX(target.getX() - SizeUtils.dp2px(13));
                    cl_edit.setY(target.getY() - SizeUtils.dp2px(13));
                    cl_edit.setVisibility(View.VISIBLE);
                    // A new picture's frame matches its current scale and rotation. A copy instead
                    // takes the source's rotation, and uses the source's X scale for both axes.
                    if (!fromCutout) {
                        cl_edit.setScaleX(target.getScaleX());
                        cl_edit.setScaleY(target.getScaleY());
                        cl_edit.setRotation(target.getRotation());
                    }

                    if (fromCutout) {
                        float rotation = imageViews.get(sourceIndex).getRotation();
                        float scaleX = imageViews.get(sourceIndex).getScaleX();
                        target.setRotation(rotation);
                        target.setScaleX(scaleX);
                        target.setScaleY(scaleX);

                    }
                    // The new picture becomes the source for the next copy.
                    sourceIndex = currentIndex;
                }
            });
            final UsePicture finalModel = picture;

            // Per-picture gestures: a one-finger drag moves a selected picture, and two fingers
            // pinch-scale and rotate it. A tap on an unselected picture selects it; a tap without
            // movement on the selected one deselects it.
            target.setOnTouchListener(new View.OnTouchListener() {
                private int lastX;
                private int lastY;
                private boolean isActive;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_DOWN:
                            // mode is shared by all pictures, so a new press is refused while
                            // another gesture is running.
                            if (mode != TouchMode.NONE) {
                                return false;
                            }
                            // Only the selected picture reacts to drags and pinches. Other
                            // pictures just wait for ACTION_UP to become selected.
                            isActive = currentIndex == (int) v.getTag();
                            if (isActive) {
                                int x = (int) event.getRawX();
                                int y = (int) event.getRawY();

                                lastX = x;
                                lastY = y;
                                mode = TouchMode.DOWN;
                                startX = target.getX();
                                startY = target.getY();
                            }
                            break;

                        case MotionEvent.ACTION_UP:
                            // Selecting: resizes and places the frame around this picture, copies
                            // its scale and rotation, and counter-scales the handles by 1/scale.
                            // For example, scale 2 gives handle scale 0.5.
                            if (!isActive) {
                                if (cl_edit != null) {
                                    currentIndex = (int) v.getTag();
                                    cl_edit.setVisibility(View.VISIBLE);
                                    sourceIndex = currentIndex;
                                    ConstraintLayout.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) cl_edit.getLayoutParams();
                                    layoutParams.width = target.getWidth() + SizeUtils.dp2px(26);
                                    layoutParams.height = target.getHeight() + SizeUtils.dp2px(26);
                                    if (cl_edit != null)
                                        cl_edit.setLayoutParams(layoutParams);

                                    cl_edit.setX(target.getX() - SizeUtils.dp2px(13));
                                    cl_edit.setY(target.getY() - SizeUtils.dp2px(13));
                                    cl_edit.setScaleX(target.getScaleX());
                                    cl_edit.setScaleY(target.getScaleY());
                                    float handleScale = 1 / target.getScaleX();
                                    scaleHandles(handleScale);
                                    cl_edit.setRotation(target.getRotation());

                                    // referenceRatio compares a 200px reference width with the picture's
                                    // width. It sets the frame's minimum scale, frameThreshold + 0.2,
                                    // and when the handles are enlarged, handleThreshold + 0.2.
                                    float referenceRatio = (float) SizeUtils.dp2px(200.0f) / finalModel.getWidth();
                                    Log.e("as1asf31asf", "asd" + referenceRatio);
                                    // Example: if dp2px(200) is 600px and the picture width is
                                    // 250, referenceRatio is 2.4. frameThreshold is then 0.25, so
                                    // the minimum frame scale is 0.45. handleThreshold is about
                                    // 0.417, so handles are set to 0.617 when the frame scale is
                                    // below it.
                                    float frameThreshold = 150f / imageViews.get((int) v.getTag()).getWidth() / referenceRatio;
                                    float handleThreshold = 250f / imageViews.get((int) v.getTag()).getWidth() / referenceRatio;

                                    if (cl_edit.getScaleX() < (frameThreshold + 0.2f)) {
                                        cl_edit.setScaleX(frameThreshold + 0.2f);
                                        cl_edit.setScaleY(frameThreshold + 0.2f);

                                    }

                                    if (cl_edit.getScaleX() < (handleThreshold + 0.2f)) {
                                        Log.e("saf1as3f1", "z = ");
                                        scaleHandles((handleThreshold + 0.2f));
                                    }
                                    // Returns before the reset below; mode is still NONE because
                                    // ACTION_DOWN did not start a gesture on an unselected
                                    // picture.
                                    return true;
                                }
                            }
                            // After a drag, the origin is refreshed from the new translation. If
                            // the position did not change, the release counts as a tap on the
                            // selected picture and deselects it.
                            if (mode == TouchMode.DOWN) {
                                if (currentIndex != 10000) {
                                    originXs.set(currentIndex, centerX + target.getTranslationX());
                                    originYs.set(currentIndex, centerY + target.getTranslationY());
                                }
                                if (startX == target.getX() && startY == target.getY()) {
                                    currentIndex = 10000;
                                    cl_edit.setVisibility(View.INVISIBLE);
                                }
                            } else if (mode == TouchMode.MOVE) {
                                if (event.getPointerCount() == 2) {
                                }
                            }
                            mode = TouchMode.NONE;
                            break;

                        // Pinch mode starts only if the two fingers are more than 10px apart.
                        // Closer fingers leave mode as it was.
                        case MotionEvent.ACTION_POINTER_DOWN:
                            if (isActive) {
                                // if two fingers were on screen
                                startSpacing = spacingOf(event);
                                if (startSpacing > 10f) {
                                    // switch to pinch mode once the fingers are more than 10px apart
                                    mode = TouchMode.MOVE;
                                }
                                startAngle = angleOf(event);
                            }
                            break;

                        case MotionEvent.ACTION_MOVE:
                            if (isActive) {
                                // Adds the raw finger delta to the picture position, truncated to
                                // whole pixels, and moves the frame by the same amount.
                                if (mode == TouchMode.DOWN) {
                                    int curX = (int) event.getRawX();
                                    int curY = (int) event.getRawY();
                                    float offsetX = curX - lastX;
                                    float offsetY = curY - lastY;
                                    int left = (int) offsetX + (int) target.getX();
                                    int top = (int) offsetY + (int) target.getY();
                                    target.setX(left);
                                    target.setY(top);

                                    cl_edit.setX(target.getX() - SizeUtils.dp2px(13));
                                    cl_edit.setY(target.getY() - SizeUtils.dp2px(13));

                                    lastX = curX;
                                    lastY = curY;
                                } else if (mode == TouchMode.MOVE) {
                                    if (event.getPointerCount() == 2) {
                                        // Rotation adds the difference between the current
                                        // finger-line angle and the angle recorded when the second
                                        // finger landed.
                                        currentAngle = angleOf(event);
                                        float delta = currentAngle - startAngle;
                                        target.setRotation((target.getRotation() + delta) % 360f);
                                        cl_edit.setRotation((target.getRotation()));

                                        // The spacing ratio multiplies the current scale. For
                                        // example, fingers that started 200px apart and are now
                                        // 300px apart give ratio 1.5.
                                        float spacingRatio = spacingOf(event) / startSpacing;
                                        float z = target.getScaleX() * spacingRatio;
                                        target.setScaleX(z);
                                        target.setScaleY(z);
                                        float frameThreshold = 150f / imageViews.get((int) v.getTag()).getWidth();
                                        float handleThreshold = 250f / imageViews.get((int) v.getTag()).getWidth();
                                        Log.e("safsa1f3asf", "z= " + frameThreshold);

                                        Log.e("haichang", "move= " + frameThreshold / target.getScaleX());
                                        // Same threshold rule as the handle drag: the frame
                                        // follows only above the frame threshold, and the handles
                                        // shrink by 1/z above the handle threshold.
                                        if (z > frameThreshold / target.getScaleX()) {
                                            Log.e("safsa1f3aswf", "z= " + frameThreshold / target.getScaleX());
                                            cl_edit.setScaleX(z);
                                            cl_edit.setScaleY(z);
                                            if (z > handleThreshold / target.getScaleX()) {
                                                scaleHandles(1 / z);
                                            }

                                        }
                                    }
                                }
                            }
                            break;

                        // Cancel or lifting one finger ends the gesture. The remaining finger does
                        // not drag until a new ACTION_DOWN.
                        case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_POINTER_UP:
                            mode = TouchMode.NONE;
                            break;
                    }
                    return true;
                }
            });
        }
    }

    /**
     * Angle in degrees of the line from the second pointer to the first, in the range -180 to 180
     * from atan2.
     */
    public final float angleOf(MotionEvent e) {
        double deltaX = e.getX(0) - e.getX(1);
        double deltaY = e.getY(0) - e.getY(1);
        double radians = Math.atan2(deltaY, deltaX);
        return (float) Math.toDegrees(radians);
    }

    /**
     * Gesture state shared by every picture's touch listener: NONE, DOWN for a one-finger drag,
     * MOVE for a pinch.
     */
    public TouchMode mode = TouchMode.NONE;

    /**
     * Resets both tabs to grey, then highlights the chosen tab and updates the hint text. Indices
     * other than 0 and 1 leave both tabs grey.
     */
    public final void updateTabColor(int index) {
        if (tv_boy == null) {
            return;
        }
        tv_boy.setTextColor(0xFF999C99);
        tv_girl.setTextColor(0xFF999C99);
        switch (index) {
            case 0:
                tv_boy.setTextColor(0xFF83E23E);
                tv_choose_tips.setText("选择男士发型");
                break;
            case 1:
                tv_girl.setTextColor(0xFF83E23E);
                tv_choose_tips.setText("选择女士发型");
                break;
        }
    }

    /**
     * Shows a progress dialog and, with the watermark on, also captures the canvas with the
     * watermark text hidden. ImageSaver then saves the canvas. An exception thrown while starting
     * the save dismisses the dialog and shows a failure toast.
     */
    public final void saveToAlbum() {
        IdentifyDialogs.showIdProduction(this, "正在存入相册");
        try {
            ImageSaver saver = new ImageSaver(this);
            // With the watermark on, also capture the picture with the watermark text hidden
            Bitmap bitmap = null;
            if (PrefsUtil.getBoolean("hasWater", false)) {
                tv_water.setVisibility(View.INVISIBLE);
                bitmap = ImageUtils.view2Bitmap(flRoot);
                tv_water.setVisibility(View.VISIBLE);
            }
            saver.save(flRoot, bitmap, new SaveCallback() {
                @Override
                public void onSaved() {
                    // 保存成功
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (iv_bg == null) {
                                return;
                            }
                            PrefsUtil.putBoolean("isGif", false);
                            IdentifyDialogs.dismissCurrent();
                            PrefsUtil.putInt("saveItem", 1);
                            AppUtil.showToast(HeadActivity.this, "成功保存至相册");
                            Intent intent = new Intent(HeadActivity.this, SaveActivity.class);
                            startActivityForResult(intent, 1048);
                        }
                    });
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    IdentifyDialogs.dismissCurrent();
                    AppUtil.showToast(HeadActivity.this, "存入相册失败");
                }
            });
        }
    }

    /**
     * Captures a view on the calling thread, then encodes it into AppCache and writes it to
     * storage on a new thread. It reports success through the callback and failure with a toast on
     * the UI thread.
     */
    public class ImageSaver {

        public ImageSaver(Context context) {
        }

        public void save(View view, Bitmap cutBitmap, final SaveCallback callback) throws ParseException {
            // The view must be captured here on the UI thread; only the encoding and disk write
            // move to the worker thread.
            final Bitmap bitmap = ImageUtils.view2Bitmap(view);
            if (cl_water_2 != null) {
                cl_water_2.setVisibility(View.VISIBLE);
            }
            PrefsUtil.getBoolean("hasWater", false);

            // The file name comes from the bitmap's default toString, and is also stored under
            // "mattingSaveFileName".
            final String fileName = bitmap.toString() + ".png";

            PrefsUtil.putBoolean("isGif", false);
            PrefsUtil.putString("mattingSaveFileName", fileName);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The optional watermark-free capture is stored before the main image bytes;
                    // it is skipped when the watermark is off.
                    if (cutBitmap != null) {
                        AppCache.waterPhotoBytes = AppUtil.bitmapToBytes(cutBitmap);
                    }
                    AppCache.photoBytes = AppUtil.bitmapToBytes(bitmap);
                    try {
                        AppUtil.saveBitmap(bitmap, fileName, HeadActivity.this);
                        callback.onSaved();
                    } catch (IOException e) {
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                IdentifyDialogs.dismissCurrent();
                                AppUtil.showToast(HeadActivity.this, "存入相册失败");
                            }
                        });
                    }
                }
            }).start();

        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (iv_bg == null) {
            return;
        }
        if (requestCode == 1048 && resultCode == 1181) {
            finish();
        }
    }

    /**
     * Creates one HeadItemFragment per gender, passing the name and pos -1. The offscreen limit
     * equals the page count, so every page stays alive while swiping.
     */
    public final void initPager() {
        for (int i = 0; i < FaceOptions.genders.length; i++) {
            HeadItemFragment itemFragment = new HeadItemFragment();
            Bundle bundle = new Bundle();
            bundle.putString("name", FaceOptions.genders[i]);
            bundle.putInt("pos", -1);
            itemFragment.setArguments(bundle);
            fragments.add(itemFragment);
        }
        HeadPagerAdapter adapter = new HeadPagerAdapter(getSupportFragmentManager());//创建适配器
        viewPager.setAdapter(adapter);//设置适配器

        viewPager.setCurrentItem(0);
        viewPager.setOffscreenPageLimit(FaceOptions.genders.length);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateTabColor(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Applies the same scale to all four corner handles. Callers pass 1/scale so the handles keep
     * their size as the frame scales.
     */
    private void scaleHandles(float scale) {
        Log.e("saf1as3f1", "scale = " + scale);
        ivLeft.setScaleX(scale);
        ivLeft.setScaleY(scale);
        ivRight.setScaleX(scale);
        ivRight.setScaleY(scale);
        ivBLeft.setScaleX(scale);
        ivBLeft.setScaleY(scale);
        ivBRight.setScaleX(scale);
        ivBRight.setScaleY(scale);
    }


    /**
     * Gesture states shared by the picture touch listeners; see the mode field.
     */
    public enum TouchMode {NONE, DOWN, MOVE}

    /**
     * Serves the prebuilt fragments list, so page positions match the gender order used for the
     * tab labels.
     */
    public class HeadPagerAdapter extends FragmentPagerAdapter {

        public HeadPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
