/*
 * Gives each named animation entry a fixed int, declared public static final with a literal, so
 * Java treats it as a compile-time constant and copies the number into any class that reads it;
 * such classes must be recompiled to see a changed value.
 */
package com.sysanor.main;

public final class R$anim {
    /**
     * Values rise by one with each line, from 2130968576 here to 2130968599 at the last field:
     * 2130968599 − 2130968576 + 1 = 24 distinct constants.
     */
    public static final int actionsheet_bg_in = 2130968576;
    public static final int actionsheet_bg_out = 2130968577;
    public static final int actionsheet_in = 2130968578;
    public static final int actionsheet_out = 2130968579;
    public static final int activity_in_left_right = 2130968580;
    public static final int activity_in_right_left_anim = 2130968581;
    public static final int activity_out_left_right_anim = 2130968582;
    public static final int activity_out_right_left = 2130968583;
    public static final int individual_getting = 2130968584;
    public static final int individual_loading = 2130968585;
    public static final int individual_saving = 2130968586;
    public static final int no_action = 2130968587;
    public static final int pop_list_menu_in = 2130968588;
    public static final int pop_list_menu_out = 2130968589;
    public static final int push_left_in = 2130968590;
    public static final int push_left_out = 2130968591;
    public static final int push_right_in = 2130968592;
    public static final int push_right_out = 2130968593;
    public static final int select_pic_group_menu_bg_in = 2130968594;
    public static final int select_pic_group_menu_bg_out = 2130968595;
    public static final int translate_next_in = 2130968596;
    public static final int translate_next_out = 2130968597;
    public static final int translate_pre_in = 2130968598;
    public static final int translate_pre_out = 2130968599;

    /**
     * Every member is static, so an instance carries nothing.
     */
    public R$anim() {
    }
}
