package com.cynerix.hybrid;

/**
 * 混合页面的转场动画开关：ANIM_LEVEL 大于2时，关闭页面使用 AnimRes 中的动画
 */
public abstract class AnimConfig {
    public static boolean ANIM_ENABLED = true;
    public static int ANIM_LEVEL = 3;
}
