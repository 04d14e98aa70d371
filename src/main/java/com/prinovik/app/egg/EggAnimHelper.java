/*
 * Drives a Lottie egg view that shows a gift icon. When a gift message arrives, it picks a gift id
 * from the award list and starts loading that gift's icon. It then plays a one-shot segment whose
 * "img_0.png" asset is swapped for the icon, and when that segment ends it moves to a looping
 * segment. The egg session's business type picks the main or special animation file and the frame
 * ranges. lastBitmap, defaultBitmap and imageKey are shared between the async icon callback and
 * the image delegate, so the icon shows whichever of the two runs first. Theme calls go to the
 * EggThemeManager singleton.
 */
package com.prinovik.app.egg;

import android.animation.Animator;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieImageAsset;
import com.lansabex.utils.lottie.LottieManager;
import com.lansabex.utils.lottie.LottieUtils;
import com.vallebex.paopao.service.gift.data.GiftsBean;
import com.vallebex.paopao.service.gift.GiftService;
import com.kerry.image.loader.BitmapCallback;
import com.kerry.image.loader.ImageLoader;
import com.prinovik.app.egg.serviceapi.EggService;
import com.prinovik.app.egg.serviceapi.bean.EggConfigInfo;
import com.prinovik.app.egg.serviceapi.bean.EggGiftMsg;
import com.prinovik.app.egg.serviceapi.bean.EggThemeBean;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceContainer;

import proto.nano.EggProto;

import java.util.List;

public class EggAnimHelper {

    private AnimCallback callback;
    private final EggConfigInfo configInfo;
    private LottieAnimationView animView;
    /**
     * Bound to the main looper, so the delayed restart in restartAnim runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Icon of the latest gift; the image delegate returns it in place of img_0.png once it is set.
     */
    private Bitmap lastBitmap = null;
    /**
     * The composition's own img_0.png bitmap, captured again on every fetch; showGiftAnim falls
     * back to it when the gift has no bean.
     */
    private Bitmap defaultBitmap = null;
    /**
     * Lottie asset id of img_0.png; it stays null until the delegate has fetched that image once,
     * and updateBitmap needs it to swap the icon in later.
     */
    private String imageKey = null;
    /**
     * Overwritten on every play according to the business type; the initial value matches type 0.
     */
    private String animPath = "egg_lottie_main/data.json";


    /**
     * Reads the egg config from the current egg session at construction and reloads the shared
     * themes each time a helper is created.
     */
    public EggAnimHelper(AnimCallback callback, LottieAnimationView view) {
        this.callback = callback;
        this.animView = view;
        configInfo = ServiceContainer.getService(EggService.class).getEggSession().getEggConfigInfo();
        loadTheme();
    }

    public EggThemeBean getEggTheme() {
        return EggThemeManager.getInstance().getEggTheme();
    }

    public void loadTheme() {
        EggThemeManager.getInstance().loadThemes();
    }

    public boolean isDefaultTheme() {
        return EggThemeManager.getInstance().isDefaultTheme();
    }

    public void release() {
    }

    /**
     * Returns without playing when the award list is null or empty, or when no award carries a
     * gift.
     */
    public void showGiftAnim(EggGiftMsg giftInfo) {
        if (giftInfo.getAwardList() == null || giftInfo.getAwardList().size() == 0) {
            return;
        }
        // findGiftId is evaluated twice, so in the no-gift case its log line is written twice.
        if (findGiftId(giftInfo.getAwardList()) == -1) {
            return;
        }
        int giftId = findGiftId(giftInfo.getAwardList());
        if (giftId == 0) {
            // id为0时使用礼物33
            giftId = 33;
        }
        GiftsBean giftsBean = ServiceContainer.getService(GiftService.class).getGiftDataManager().getGiftBean(giftId);
        // With no bean for the id, only the fallback bitmap is stored and no animation starts.
        if (giftsBean == null) {
            lastBitmap = defaultBitmap;
        } else {
            // The load is asynchronous while playEggAnim starts at once, so the icon may arrive
            // before or after the delegate asks for img_0.png.
            ImageLoader.getInstance().loadBitmap(giftsBean.getGiftIcon(), new BitmapCallback() {
                @Override
                public void onLoaded(final Bitmap bitmap) {
                    if (bitmap != null) {
                        // 使用拷贝的bitmap，拷贝失败时使用原图
                        Bitmap copyBitmap = bitmap.copy(bitmap.getConfig(), true);
                        lastBitmap = copyBitmap != null ? copyBitmap : bitmap;
                        // This covers a late icon: the delegate has already captured imageKey, so
                        // the running view gets the icon pushed into it directly.
                        if (imageKey != null && animView != null) {
                            animView.updateBitmap(imageKey, lastBitmap);
                        }
                    }
                }

                @Override
                public void onFailed(int errorCode) {

                }
            });
            playEggAnim();
        }


    }

    /**
     * Clears the listeners so the end listener from playEggAnim cannot fire again and restart this
     * loop.
     */
    private void playLoopAnim() {
        animView.removeAllAnimatorListeners();
        animView.removeAllUpdateListeners();

        // Type 0 picks the main file and frames 1 to 74; any other value picks the special file
        // and frames 1 to 99, just below the one-shot starts of 76 and 101.
        int businessType = ServiceContainer.getService(EggService.class).getEggSession().getEggInfo().getBusinessType();
        int endFrame;
        if(businessType == 0){
            animPath = "egg_lottie_main/data.json";
            endFrame = 74;
        } else {
            animPath = "egg_lottie_special/data.json";
            endFrame = 99;
        }
        LottieUtils.INSTANCE.playAnimation(animView, BaseApp.gContext, animPath, -1, 1, endFrame, true, null);
    }

    /**
     * Removes older listeners first so that repeated plays do not stack end listeners; the new
     * listener's only job is to move to the loop once the one-shot ends.
     */
    public void playEggAnim() {
        animView.removeAllAnimatorListeners();
        animView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
               playLoopAnim();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // The one-shot segment runs from frame 76 to 114 in the main file, or from frame 101 to
        // 150 in the special file.
        int businessType = ServiceContainer.getService(EggService.class).getEggSession().getEggInfo().getBusinessType();
        int startFrame;
        int endFrame;
        if(businessType == 0){
            animPath = "egg_lottie_main/data.json";
            startFrame = 76;
            endFrame = 114;
        } else {
            animPath = "egg_lottie_special/data.json";
            startFrame = 101;
            endFrame = 150;
        }
        LottieUtils.INSTANCE.playAnimation(animView, BaseApp.getContext(), animPath, 0, startFrame, endFrame, true, new LottieUtils.ImageDelegate() {
            // Set by onComposition; fetchBitmap dereferences it, so it relies on the composition
            // arriving before any image is fetched.
            private LottieManager.LottieDataInfo dataInfo = null;

            @Override
            public Bitmap fetchBitmap(LottieImageAsset image) {
                // Only img_0.png is replaced. Each fetch records its id and the stock bitmap, then
                // returns the gift icon if it is already loaded and the stock image otherwise.
                if (image.getFileName().equals("img_0.png")) {
                    imageKey = image.getId();
                    defaultBitmap = dataInfo.getImageAssetDelegate().fetchBitmap(image);
                    if (lastBitmap != null) {
                        return lastBitmap;
                    } else {
                        return dataInfo.getImageAssetDelegate().fetchBitmap(image);
                    }
                } else {
                    return dataInfo.getImageAssetDelegate().fetchBitmap(image);
                }
            }

            @Override
            public void onComposition(LottieManager.LottieDataInfo data) {
                dataInfo = data;
            }
        });
    }


    // 判断是否有礼物
    private int findGiftId(List<EggProto.EggAward> awards) {
        // A single award returns its giftId, and 0 is allowed there, which the caller maps to 33.
        // With several awards, the first non-free award wins; for example, [free, paid 12, paid 7]
        // gives 12. An empty list, a null single entry or all-free awards give -1 and log it.
        int giftId = -1;
        if (awards.size() == 1) {
            // 单连，如果id值存在，说明有礼物
            giftId = awards.get(0) != null ? awards.get(0).giftId : -1;
        } else if (awards.size() > 1) {
            // 多连，free=false说明有礼物
            for (EggProto.EggAward award : awards) {
                if (!award.isFree) {
                    return award.giftId;
                }
            }
        }

        if (giftId == -1) {
            Logger.info("EggViewAnimHelper", "giftid=-1");
        }
        return giftId;
    }

    /**
     * Cancels the current animation, then resumes the loop segment after 1500 ms on the main
     * thread.
     */
    public void restartAnim() {
        stopAllAnim();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                playLoopAnim();
            }
        }, 1500);
    }

    // 停止所有动画
    private void stopAllAnim() {
        Logger.info("eggHelper", "变身 停止所有动画");
        clearAnimation();
    }

    /**
     * Listeners are removed before cancelling so no listener set by playEggAnim can react to the
     * cancel.
     */
    private void clearAnimation() {
        if (animView != null) {
            animView.removeAllAnimatorListeners();
            animView.cancelAnimation();
            animView.clearAnimation();
        }
    }


}
