package com.prinovik.app.user.ui.mewo.view.banner;

/**
 * <p> 媒体控制器 </p>
 * <p> control player </p>
 */
public interface BannerControl {
    /**
     * 开始播放
     * start play
     */
    void play();

    /**
     * 暂停播放
     * pause play
     */
    void pause();

    /**
     * 加载图片
     * load image
     */
    void loadImage(String url);

    /**
     * 是否可以自动播放
     * can auto play
     */
    void setIsCanAutoPlay(boolean isCanAutoPlay);
}
