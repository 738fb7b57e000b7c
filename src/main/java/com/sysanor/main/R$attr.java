/*
 * Binds each named attribute entry to a fixed int compile-time constant. The 36 values fill
 * 2130771968 to 2130772003 with no gap or repeat, so any of these names can appear together as
 * case labels in one switch without a duplicate-label error.
 */
package com.sysanor.main;

public final class R$attr {
    public static final int behindOffset = 2130771978;
    public static final int behindScrollScale = 2130771980;
    public static final int behindWidth = 2130771979;
    public static final int centered = 2130771993;
    public static final int custom_viewpager_limit = 2130771997;
    public static final int expressionSize = 2130771970;
    public static final int fadeDegree = 2130771986;
    public static final int fadeEnabled = 2130771985;
    public static final int fillColor = 2130771998;
    public static final int gap = 2130772001;
    public static final int indicator_drawable = 2130771989;
    public static final int indicator_margin = 2130771990;
    public static final int insetRight = 2130771971;
    public static final int mode = 2130771975;
    public static final int pageColor = 2130771999;
    public static final int proportion_height = 2130771973;
    public static final int proportion_is_width = 2130771974;
    public static final int proportion_width = 2130771972;
    /**
     * radius at 2130772000, then gap, snap and strokeColor up to 2130772003, are the four highest
     * values in the block.
     */
    public static final int radius = 2130772000;
    public static final int selectedColor = 2130771994;
    public static final int selectorDrawable = 2130771988;
    public static final int selectorEnabled = 2130771987;
    public static final int shadowDrawable = 2130771983;
    public static final int shadowWidth = 2130771984;
    public static final int snap = 2130772002;
    public static final int strokeColor = 2130772003;
    public static final int strokeWidth = 2130771995;
    /**
     * textColor and textSize hold the two lowest values, 2130771968 and 2130771969, so value order
     * follows neither declaration order nor name order.
     */
    public static final int textColor = 2130771968;
    public static final int textSize = 2130771969;
    public static final int touchModeAbove = 2130771981;
    public static final int touchModeBehind = 2130771982;
    public static final int unselectedColor = 2130771996;
    public static final int viewAbove = 2130771976;
    public static final int viewBehind = 2130771977;
    public static final int vpiCirclePageIndicatorStyle = 2130771992;
    public static final int vpiTabPageIndicatorStyle = 2130771991;

    /**
     * Public and empty: an instance can be created but gives nothing beyond the static fields.
     */
    public R$attr() {
    }
}
