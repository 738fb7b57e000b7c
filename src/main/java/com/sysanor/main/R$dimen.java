/*
 * Gives each named dimension entry a fixed int compile-time constant that callers copy into their
 * own class files at build time. The 70 constants fill 2131230720 through 2131230789 without a gap
 * or a repeat. That range is separate from the anim, array, attr, bool and color blocks, so every
 * value across these classes names exactly one field.
 */
package com.sysanor.main;

public final class R$dimen {
    /**
     * Declaration is alphabetical, values are not: actionbar_bottom_divider_height comes first yet
     * holds 2131230776.
     */
    public static final int actionbar_bottom_divider_height = 2131230776;
    public static final int big_circle_size = 2131230766;
    public static final int cell_layout_padding = 2131230774;
    public static final int cell_layout_padding_short = 2131230775;
    /**
     * The three default_circle_indicator sizes take 2131230787 to 2131230789, the top of the
     * block, with radius (2131230787) below gap (2131230788) and stroke_width (2131230789).
     */
    public static final int default_circle_indicator_gap = 2131230788;
    public static final int default_circle_indicator_radius = 2131230787;
    public static final int default_circle_indicator_stroke_width = 2131230789;
    public static final int dialog_button_height = 2131230773;
    public static final int dialog_title_height = 2131230772;
    public static final int dialog_width = 2131230771;
    public static final int edit_clear_height = 2131230752;
    public static final int edit_clear_marginRight = 2131230753;
    public static final int feed_content_text_marginTop = 2131230761;
    public static final int feed_expression_size = 2131230762;
    public static final int feed_inset_right = 2131230763;
    /**
     * gridview_distance (2131230725) is one above gridview_margin (2131230724) although it is
     * declared first.
     */
    public static final int gridview_distance = 2131230725;
    public static final int gridview_margin = 2131230724;
    public static final int individual_edit_text_size = 2131230778;
    public static final int individual_emphasize_text_size = 2131230779;
    public static final int job_preview_label_height = 2131230780;
    public static final int job_preview_label_total_height = 2131230782;
    public static final int job_preview_label_width = 2131230781;
    public static final int layout_marginRight = 2131230730;
    public static final int layout_marginTop = 2131230729;
    public static final int main_bottom_height = 2131230723;
    public static final int meet_margin = 2131230727;
    public static final int meet_top_margin = 2131230726;
    public static final int meet_width_margin = 2131230728;
    public static final int menu_list_item_height = 2131230770;
    public static final int myCareer_item_height = 2131230742;
    public static final int myCareer_item_text_padding = 2131230743;
    public static final int myCareer_lay_marginTop = 2131230741;
    public static final int myFriend_item_height = 2131230738;
    public static final int myFriend_item_marginLeft = 2131230739;
    public static final int myFriend_lay_marginTop = 2131230740;
    public static final int myInfoBlack_btn_marginRight = 2131230750;
    public static final int myInfo_feed_item_height = 2131230735;
    public static final int myInfo_marginBottom = 2131230733;
    public static final int myInfo_marginTop = 2131230732;
    public static final int myInfo_paddingLeft = 2131230731;
    public static final int myInfo_textTitleHeight = 2131230734;
    public static final int myLove_item_marginTop = 2131230736;
    public static final int myPics_item_height = 2131230737;
    public static final int myUpdate_exp_item_marginBottom = 2131230747;
    public static final int myUpdate_exp_marginBottom = 2131230748;
    public static final int myUpdate_exp_marginLeft = 2131230749;
    public static final int myUpdate_exp_marginTop = 2131230745;
    public static final int myUpdate_title_text_padding = 2131230746;
    /**
     * nav_height holds the lowest dimension value, 2131230720, with nav_right_button_height and
     * one_px following at 2131230721 and 2131230722.
     */
    public static final int nav_height = 2131230720;
    public static final int nav_right_button_height = 2131230721;
    public static final int one_px = 2131230722;
    public static final int otLink_marginTop = 2131230765;
    public static final int otLove_item_paddingTop = 2131230744;
    /**
     * The otPics trio runs against declaration order: otPics_marginTop is 2131230756,
     * otPics_marginLeft 2131230757 and otPics_height 2131230758.
     */
    public static final int otPics_height = 2131230758;
    public static final int otPics_marginLeft = 2131230757;
    public static final int otPics_marginTop = 2131230756;
    public static final int padding_cell_tag = 2131230777;
    public static final int pop_top_distance = 2131230769;
    public static final int profile_relation_lay_height = 2131230783;
    public static final int regist_login_editheight = 2131230751;
    public static final int relation_list_item_height = 2131230764;
    public static final int search_user_item_logo_height = 2131230754;
    public static final int search_user_item_logo_marginTop = 2131230755;
    public static final int selectPics_item_height = 2131230759;
    public static final int selectPics_margin = 2131230760;
    /**
     * shadow_width (2131230786) sits above slidingmenu_offset (2131230784) and slidingmenu_width
     * (2131230785) though declared before them.
     */
    public static final int shadow_width = 2131230786;
    public static final int slidingmenu_offset = 2131230784;
    public static final int slidingmenu_width = 2131230785;
    public static final int text_biggest = 2131230768;
    /**
     * text_size, the last field, holds 2131230767, one below text_biggest at 2131230768, so the
     * last declaration is not the highest value; the block still counts 2131230789 − 2131230720 +
     * 1 = 70 numbers.
     */
    public static final int text_size = 2131230767;

    /**
     * No-argument constructor that does no work; every member is static.
     */
    public R$dimen() {
    }
}
