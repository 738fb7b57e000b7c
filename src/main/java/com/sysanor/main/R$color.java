/*
 * Gives each named color entry a fixed int compile-time constant, so referencing code keeps its
 * own copy of the number and needs recompiling when a value here changes. The 87 constants fill
 * 2131165184 through 2131165270 without a gap or a repeat, and that range overlaps no other block
 * among the anim, array, attr, bool and dimen classes, so a number alone tells which of these
 * classes it came from.
 */
package com.sysanor.main;

public final class R$color {
    /**
     * Declaration order is alphabetical while values are not: baseInfo_bg_color is 2131165223, but
     * baseInfo_title, declared after baseInfo_content, holds 2131165225 against 2131165226.
     */
    public static final int baseInfo_bg_color = 2131165223;
    public static final int baseInfo_bg_icon = 2131165224;
    public static final int baseInfo_content = 2131165226;
    public static final int baseInfo_title = 2131165225;
    public static final int bg_exp_edit = 2131165233;
    public static final int bg_pics = 2131165236;
    public static final int black = 2131165209;
    public static final int black_light = 2131165210;
    public static final int blue = 2131165214;
    public static final int bottom_bg = 2131165189;
    public static final int comment_red = 2131165203;
    public static final int contact_bg = 2131165229;
    public static final int def_bg = 2131165185;
    public static final int def_white_bg = 2131165186;
    /**
     * The three default_circle_indicator colors take the consecutive values 2131165264, 2131165265
     * and 2131165266.
     */
    public static final int default_circle_indicator_fill_color = 2131165264;
    public static final int default_circle_indicator_page_color = 2131165265;
    public static final int default_circle_indicator_stroke_color = 2131165266;
    public static final int dialog_title_bottom_line = 2131165247;
    public static final int feed_detail_comment_bg = 2131165188;
    public static final int feed_detail_line_color = 2131165218;
    public static final int feed_line = 2131165187;
    public static final int filter_list_divider = 2131165242;
    /**
     * gray is 2131165198 while gray_light is 2131165196 and gray_weak 2131165197, so the gray
     * names span 2131165196 to 2131165201 in a value order unlike their name order.
     */
    public static final int gray = 2131165198;
    public static final int gray_dark = 2131165199;
    public static final int gray_light = 2131165196;
    public static final int gray_line = 2131165201;
    public static final int gray_shady = 2131165200;
    public static final int gray_weak = 2131165197;
    public static final int green = 2131165207;
    public static final int green_light = 2131165208;
    public static final int individual_entrance_browse = 2131165246;
    public static final int individual_entrance_uncreate = 2131165245;
    public static final int invite_name = 2131165231;
    public static final int invite_tel_phone = 2131165230;
    public static final int invite_weibo = 2131165232;
    public static final int jobExp_title_color = 2131165227;
    public static final int job_filter_contents_txt_color = 2131165241;
    public static final int job_filter_mainlist_txt_color = 2131165239;
    public static final int job_filter_sublist_item_bg = 2131165240;
    public static final int job_filter_sublist_item_pressed_bg = 2131165243;
    public static final int job_filter_sublist_txt_color = 2131165238;
    public static final int job_forward_home_bg_color = 2131165256;
    public static final int job_forward_home_post_txt_color = 2131165257;
    public static final int job_forward_home_red = 2131165261;
    public static final int job_hot_tip_wechat_moments = 2131165254;
    public static final int job_pay_line_divider = 2131165259;
    public static final int job_preview_txt_color = 2131165255;
    public static final int job_red = 2131165260;
    public static final int job_red_envelop_set_light_gray = 2131165258;
    public static final int job_reject = 2131165234;
    public static final int line_color = 2131165192;
    public static final int line_color_gray = 2131165195;
    public static final int line_color_light = 2131165193;
    public static final int line_color_week = 2131165194;
    public static final int list_divider = 2131165191;
    public static final int login_prime_phone_register = 2131165244;
    public static final int meet_bg_color = 2131165216;
    public static final int meet_info_bg = 2131165235;
    public static final int meet_name_bg = 2131165249;
    public static final int myActions_black = 2131165219;
    public static final int myActions_line_color = 2131165217;
    public static final int myActions_share_text_color = 2131165220;
    public static final int myCareer_default_item_count_color = 2131165222;
    public static final int myCareer_default_item_text_color = 2131165221;
    public static final int myPage_bg_color = 2131165215;
    public static final int otherinfo_red = 2131165228;
    public static final int pull_refresh_text_color = 2131165248;
    /**
     * red, red_light and red_dark take 2131165211, 2131165212 and 2131165213 in that order, which
     * differs from their alphabetical declaration order, so no value can be inferred from a name's
     * position.
     */
    public static final int red = 2131165211;
    public static final int red_dark = 2131165213;
    public static final int red_light = 2131165212;
    public static final int relation_friend_d = 2131165205;
    public static final int reply_bg = 2131165237;
    /**
     * tab_selected and tab_unselected sit next to each other at 2131165262 and 2131165263.
     */
    public static final int tab_selected = 2131165262;
    public static final int tab_unselected = 2131165263;
    public static final int top_bg = 2131165190;
    public static final int top_tab_title_color = 2131165204;
    /**
     * transparent holds the lowest color value, 2131165184, the start of the block.
     */
    public static final int transparent = 2131165184;
    public static final int txt_cell_title = 2131165267;
    public static final int txt_cell_title_disabled = 2131165252;
    public static final int txt_cell_title_normal = 2131165251;
    public static final int txt_cell_title_pressed = 2131165253;
    public static final int txt_pick_tag = 2131165268;
    public static final int txt_select_tag = 2131165269;
    public static final int user_name_red = 2131165202;
    /**
     * vpi_tab_indicator holds the highest color value, 2131165270: 2131165270 − 2131165184 + 1 =
     * 87, one number per constant.
     */
    public static final int vpi_tab_indicator = 2131165270;
    public static final int white = 2131165206;
    /**
     * white_bg_pressed, 2131165250, falls between meet_name_bg at 2131165249 and
     * txt_cell_title_normal at 2131165251.
     */
    public static final int white_bg_pressed = 2131165250;

    /**
     * Takes no arguments and sets nothing; all data lives in the static fields.
     */
    public R$color() {
    }
}
