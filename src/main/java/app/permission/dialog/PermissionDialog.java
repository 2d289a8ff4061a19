/*
 * Shows a one-time explanation dialog before a permission request, chosen by an integer type.
 * showPermissionDialog first checks a persisted boolean for that type through PrefsUtil. If the
 * flag is already set, it shows a toast pointing to system settings and returns without calling
 * the listener. Otherwise it sets the flag and shows a centered AnyLayer dialog whose text depends
 * on the type. The two buttons dismiss the layer and call back into DialogListener, and
 * setPressScaleEffect gives those buttons a press-shrink animation.
 */
package app.permission.dialog;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.vr9.cv62.tvl.R;

import app.common.PrefsUtil;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class PermissionDialog {
    /**
     * Gets the callback of whichever button dismissed the dialog. Neither method is called when
     * showPermissionDialog returns early with a toast.
     */
    public interface DialogListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * The flag for a type is written before the dialog is built. A second call with the same type
     * therefore only toasts, even if the first dialog was closed with the refuse button. Type 0,
     * and any type not listed in this chain, has no flag check and shows the dialog on every call.
     */
    public static void showPermissionDialog(Context context, int type, DialogListener listener) {
        // 已经弹过说明的类型不再弹窗，提示用户到系统设置开启权限
        if (type == 1) {
            // Camera-related types (1, 4, 6, 11 and 112) toast the camera settings hint. Every
            // other gated type toasts the storage hint.
            if (PrefsUtil.getBoolean("permission1", false)) {
                ToastUtils.showShort("请到系统设置开启相机权限");
                return;
            } else {
                PrefsUtil.putBoolean("permission1", true);
            }
        } else if (type == 2) {
            if (PrefsUtil.getBoolean("permission2", false)) {
                ToastUtils.showShort("请到系统设置开启存储权限");
                return;
            } else {
                PrefsUtil.putBoolean("permission2", true);
            }
        } else if (type == 3) {
            if (PrefsUtil.getBoolean("permission3", false)) {
                ToastUtils.showShort("请到系统设置开启存储权限");
                return;
            }
            PrefsUtil.putBoolean("permission3", true);
        } else if (type == 4) {
            if (PrefsUtil.getBoolean("permission4", false)) {
                ToastUtils.showShort("请到系统设置开启相机权限");
                return;
            }
            PrefsUtil.putBoolean("permission4", true);
        } else if (type == 5) {
            if (PrefsUtil.getBoolean("permission5", false)) {
                ToastUtils.showShort("请到系统设置开启存储权限");
                return;
            }
            PrefsUtil.putBoolean("permission5", true);
        } else if (type == 6) {
            if (PrefsUtil.getBoolean("permission6", false)) {
                ToastUtils.showShort("请到系统设置开启相机权限");
                return;
            } else {
                PrefsUtil.putBoolean("permission6", true);
            }
        } else if (type == 8) {
            if (PrefsUtil.getBoolean("permission8", false)) {
                ToastUtils.showShort("请到系统设置开启存储权限");
                return;
            } else {
                PrefsUtil.putBoolean("permission8", true);
            }
        } else if (type == 7) {
            if (PrefsUtil.getBoolean("permission7", false)) {
                ToastUtils.showShort("请到系统设置开启存储权限");
                return;
            }
            PrefsUtil.putBoolean("permission7", true);
        } else if (type == 21) {
            if (PrefsUtil.getBoolean("permission21", false)) {
                ToastUtils.showShort("请到系统设置开启存储权限");
                return;
            }
            PrefsUtil.putBoolean("permission21", true);
        } else if (type == 22) {
            if (PrefsUtil.getBoolean("permission22", false)) {
                ToastUtils.showShort("请到系统设置开启存储权限");
                return;
            }
            PrefsUtil.putBoolean("permission22", true);
        } else if (type == 33) {
            if (PrefsUtil.getBoolean("permission33", false)) {
                ToastUtils.showShort("请到系统设置开启存储权限");
                return;
            } else {
                PrefsUtil.putBoolean("permission33", true);
            }
        } else if (type == 388) {
            if (PrefsUtil.getBoolean("permission388", false)) {
                ToastUtils.showShort("请到系统设置开启存储权限");
                return;
            } else {
                PrefsUtil.putBoolean("permission388", true);
            }
        } else if (type == 399) {
            if (PrefsUtil.getBoolean("permission399", false)) {
                ToastUtils.showShort("请到系统设置开启存储权限");
                return;
            }
            PrefsUtil.putBoolean("permission399", true);
        } else if (type == 3387) {
            if (PrefsUtil.getBoolean("permission3387", false)) {
                ToastUtils.showShort("请到系统设置开启存储权限");
                return;
            }
            PrefsUtil.putBoolean("permission3387", true);
        } else if (type == 11 || type == 112) {
            // The type is appended to "permission11", giving the key permission1111 for type 11
            // and permission11112 for type 112. Each of the two types keeps its own flag.
            if (PrefsUtil.getBoolean("permission11" + type, false)) {
                ToastUtils.showShort("请到系统设置开启相机权限");
                return;
            }
            PrefsUtil.putBoolean("permission11" + type, true);
        }

        // Outside touches and the back key are both disabled, so the two buttons are the user's
        // only way to close the layer. Content fades in and out through AnyLayer's alpha
        // animations, with 1000 as the default duration.
        AnyLayer.with(context).contentView(R.layout.dialog_permission)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(context.getResources().getColor(R.color.dialog_bg))
                .gravity(Gravity.CENTER)
                .defaultContentAnimDuration(1000)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createAlphaInAnim(target);
                    }

                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createAlphaOutAnim(target);
                    }
                })
                .onClickToDismiss(R.id.tvKnow, (anyLayer, view) -> listener.onConfirm())
                .onClickToDismiss(R.id.tvRefuse, (anyLayer, view) -> listener.onCancel())
                .bindData(layer -> {
                    // tvContent is filled per type. A type that matches no branch below keeps
                    // whatever text the layout itself defines.
                    TextView tvContent = layer.getView(R.id.tvContent);
                    // Type 0 gets a longer text covering both storage and phone-state uses. It
                    // wires the button effects on its own path.
                    if (type == 0){
                        String message="存储权限：用于图片存储及上传、个人设置信息缓存读写、系统及日志文件创建。如您拒绝授权，一些必要的信息与文件将无法在设备上保存，您的使用体验将显著降低，但这不影响您继续使用。\n\n读取电话状态权限：用于综合判断检测及防范安全事件、诈骗检测、存档和备份。将会读取您的个人常用设备信息（IMEI/Mac/android ID/IDFA/OPENUDID/GUID/SIM 卡 IMSI 信息/设备硬件序列号/已安装应用列表）；如您拒绝授权，检测出存在或疑似存在安全风险时，我们无法使用相关信息进行安全验证与风险排除，但这不影响您的继续使用。";
                        tvContent.setText(message);
                        // 添加按钮点击动画
                        TextView tvRefuse = layer.getView(R.id.tvRefuse);
                        TextView tvConfirm = layer.getView(R.id.tvKnow);
                        setPressScaleEffect(tvRefuse);
                        setPressScaleEffect(tvConfirm);
                        // This return leaves only the bindData lambda, not showPermissionDialog,
                        // so show() still runs for type 0.
                        return;
                    }
                    // Several types share one message: 1, 11 and 112; 2 and 388; 3 and 399; 5 and
                    // 7.
                    if (type == 1 || type == 11 || type == 112) {
                        String message = "相机权限：用于拍摄图片以制作证件照\n";
                        tvContent.setText(message);
                    } else if (type == 2 || type == 388) {
                        String message = "存储权限：用于您从相册选取照片以制作证件照\n";
                        tvContent.setText(message);
                    } else if (type == 3 || type == 399) {
                        String message = "存储权限：用于将您制作的证件照保存至系统相册\n";
                        tvContent.setText(message);
                    } else if (type == 4) {
                        String message = "相机权限：用于拍摄图片以制作模板\n";
                        tvContent.setText(message);
                    } else if (type == 5 || type == 7) {
                        String message = "存储权限：用于您从相册选取照片以及将特效图片保存至系统相册\n\n";
                        tvContent.setText(message);
                    } else if (type == 6) {
                        String message = "相机权限：用于拍摄图片以实现功能\n";
                        tvContent.setText(message);
                    } else if (type == 22) {
                        String message = "存储权限：用于您将制作的证件照保存至系统相册\n\n";
                        tvContent.setText(message);
                    } else if (type == 8) {
                        String message = "存储权限：用于您将特效图片的分享以及保存至系统相册\n\n";
                        tvContent.setText(message);
                    } else if (type == 33) {
                        String message = "存储权限：用于您从相册选取图片制作海报，以及将制作的海报保存至系统相册\n\n";
                        tvContent.setText(message);
                    } else if (type == 3387) {
                        String message = "存储权限：用于分享模板图片\n\n";
                        tvContent.setText(message);
                    }
                    // 添加按钮点击动画
                    TextView tvRefuse = layer.getView(R.id.tvRefuse);
                    TextView tvConfirm = layer.getView(R.id.tvKnow);
                    setPressScaleEffect(tvRefuse);
                    setPressScaleEffect(tvConfirm);
                })
                .show();
    }

    // 为弹窗的取消和确定按钮添加按压缩放效果
    @SuppressLint("ClickableViewAccessibility")
    public static void setPressScaleEffect(View button) {
        // This replaces any touch listener already set on the view. Returning false leaves each
        // event unconsumed, so the view's normal click handling still runs. That includes the
        // dismiss click registered through onClickToDismiss.
        button.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                // On down, the button shrinks to 0.9 of its size over 50 ms. On up, it animates
                // back to full size 1 in the same time. Other actions leave the current scale as
                // it is.
                case MotionEvent.ACTION_DOWN:
                    button.animate()
                            .scaleX(0.9f)
                            .scaleY(0.9f)
                            .setDuration(50)
                            .start();
                    break;
                case MotionEvent.ACTION_UP:
                    button.animate()
                            .scaleX(1f)
                            .scaleY(1f)
                            .setDuration(50)
                            .start();
                    break;
            }
            return false;
        });
    }
}
