/*
 * Maps each layout resource name to a fixed int identifier, one public static final int per
 * layout, so code can refer to a layout by a compile-time constant instead of a string. Every
 * value has the form 0x7f03NNNN: high byte 0x7f, next byte 0x03 as the type byte shared by all
 * layouts here, and a 16-bit entry index in the low half. The names appear in ascending character
 * order, and the index rises by exactly one from each field to the next, from 0x0000 to 0x00f5,
 * giving 246 entries. The class holds no state beyond these constants and needs no call order.
 */
package com.sysanor.main;

/**
 * Final and holding only static constants, so it carries no instance state; the dollar sign is a
 * legal Java identifier character, so callers write R$layout.name as with any top-level class.
 * Because every field is a compile-time constant, javac copies its value into each class that
 * reads it, so a changed value here only reaches callers once they are recompiled too.
 */
public final class R$layout {
    /**
     * Entry index 0: acitivity_welcome sorts first because its third character 'i' comes before
     * the 't' of act_poi_search, making 0x7f030000 the lowest value in the table.
     */
    public static final int acitivity_welcome = 0x7f030000;
    /**
     * Sorts before activity_about_app because the fourth characters compare '_' (0x5F) against 'i'
     * (0x69); underscore ranking below lowercase letters decides the order of many neighbours in
     * this table.
     */
    public static final int act_poi_search = 0x7f030001;
    /**
     * First of the activity_ run, which occupies the contiguous indices 0x02 through 0x24 because
     * every member shares the same leading characters.
     */
    public static final int activity_about_app = 0x7f030002;
    public static final int activity_add_item = 0x7f030003;
    public static final int activity_agreement = 0x7f030004;
    public static final int activity_complaint = 0x7f030005;
    public static final int activity_consume = 0x7f030006;
    public static final int activity_create_feed = 0x7f030007;
    public static final int activity_create_feed_image_text_item = 0x7f030008;
    public static final int activity_dic_select_list = 0x7f030009;
    public static final int activity_feed_detail = 0x7f03000a;
    public static final int activity_feed_message = 0x7f03000b;
    /**
     * Comes after activity_feed_message (0x0b) rather than before it, since at the fourteenth
     * character '_' sorts below 'b'.
     */
    public static final int activity_feedback = 0x7f03000c;
    public static final int activity_findpsw = 0x7f03000d;
    public static final int activity_full_image = 0x7f03000e;
    public static final int activity_im_chat = 0x7f03000f;
    public static final int activity_individual_base = 0x7f030010;
    public static final int activity_job_filter_search = 0x7f030011;
    public static final int activity_jobtime = 0x7f030012;
    public static final int activity_konwn_more = 0x7f030013;
    public static final int activity_login = 0x7f030014;
    public static final int activity_pics = 0x7f030015;
    public static final int activity_poi_search_item = 0x7f030016;
    public static final int activity_preview_image = 0x7f030017;
    public static final int activity_regist = 0x7f030018;
    public static final int activity_search = 0x7f030019;
    public static final int activity_search_to_chat = 0x7f03001a;
    public static final int activity_select_camera_item = 0x7f03001b;
    public static final int activity_select_company = 0x7f03001c;
    public static final int activity_select_pic = 0x7f03001d;
    public static final int activity_select_pic_item = 0x7f03001e;
    /**
     * Worked decoding: 0x7f03001f splits into 0x7f, type 0x03 and entry 0x001f, which is 31, so
     * activity_setting is the thirty-second layout counting from acitivity_welcome at 0.
     */
    public static final int activity_setting = 0x7f03001f;
    public static final int activity_super_card_edit = 0x7f030020;
    public static final int activity_super_card_view = 0x7f030021;
    public static final int activity_update = 0x7f030022;
    public static final int activity_user_feeds = 0x7f030023;
    public static final int activity_web_view = 0x7f030024;
    /**
     * Follows the whole activity_ run because 'd' sorts after 'c' at the second character, so it
     * takes 0x25, one past activity_web_view.
     */
    public static final int adapter_text_select_item = 0x7f030025;
    public static final int cell_index = 0x7f030026;
    public static final int collapsible_textview = 0x7f030027;
    public static final int contact_limit = 0x7f030028;
    public static final int content_frame = 0x7f030029;
    public static final int dialog_common = 0x7f03002a;
    public static final int dialog_date_picker = 0x7f03002b;
    public static final int dialog_info_update = 0x7f03002c;
    public static final int dialog_job_picket = 0x7f03002d;
    /**
     * Sorts ahead of every fragment_ name because at the fifth character 'e' precedes 'm', which
     * places it at 0x2e between the dialog_ run and fragment_cared.
     */
    public static final int fragemtn_login_prime_wx = 0x7f03002e;
    public static final int fragment_cared = 0x7f03002f;
    public static final int fragment_chat_list = 0x7f030030;
    public static final int fragment_contacts = 0x7f030031;
    public static final int fragment_contacts_content = 0x7f030032;
    public static final int fragment_contacts_null = 0x7f030033;
    public static final int fragment_feed = 0x7f030034;
    public static final int fragment_friend = 0x7f030035;
    public static final int fragment_guide1 = 0x7f030036;
    public static final int fragment_guide2 = 0x7f030037;
    public static final int fragment_guide3 = 0x7f030038;
    public static final int fragment_hascared = 0x7f030039;
    public static final int fragment_im_item = 0x7f03003a;
    /**
     * The five numbered names hold 0x3b through 0x3f; digit suffixes compare one character at a
     * time, so under the sorted-index rule a name ending in individual10 would land right after
     * individual1 and push individual2 and every later entry up by one.
     */
    public static final int fragment_individual1 = 0x7f03003b;
    public static final int fragment_individual2 = 0x7f03003c;
    public static final int fragment_individual3 = 0x7f03003d;
    public static final int fragment_individual4 = 0x7f03003e;
    public static final int fragment_individual5 = 0x7f03003f;
    public static final int fragment_job = 0x7f030040;
    public static final int fragment_left_menu = 0x7f030041;
    public static final int fragment_login_phone = 0x7f030042;
    public static final int fragment_meet = 0x7f030043;
    public static final int fragment_message = 0x7f030044;
    public static final int fragment_myinfo = 0x7f030045;
    public static final int fragment_myinfo_pics = 0x7f030046;
    public static final int fragment_myinfo_update = 0x7f030047;
    public static final int fragment_nearby = 0x7f030048;
    public static final int fragment_otherinfo = 0x7f030049;
    public static final int fragment_otherinfo_detail = 0x7f03004a;
    public static final int fragment_otherinfo_friend = 0x7f03004b;
    public static final int fragment_otherinfo_pics = 0x7f03004c;
    public static final int fragment_pull_refresh_list_view = 0x7f03004d;
    public static final int fragment_recent_people = 0x7f03004e;
    public static final int fragment_relation = 0x7f03004f;
    public static final int fragment_rss = 0x7f030050;
    public static final int fragment_search = 0x7f030051;
    public static final int fragment_search_relations = 0x7f030052;
    public static final int fragment_sociality = 0x7f030053;
    public static final int fragment_updateinfo_edu_add = 0x7f030054;
    public static final int fragment_updateinfo_exp_add = 0x7f030055;
    /**
     * Follows fragment_updateinfo_exp_add because 'g' precedes 'm' at the fifth character, giving
     * framework_loading_layout 0x56.
     */
    public static final int framework_loading_layout = 0x7f030056;
    public static final int framework_pull_refresh_head = 0x7f030057;
    public static final int framework_pull_refresh_load_more = 0x7f030058;
    public static final int friends_action_sheet = 0x7f030059;
    public static final int grid_item_recent_browse = 0x7f03005a;
    public static final int group_topic_pop_window = 0x7f03005b;
    public static final int icon_add_skill = 0x7f03005c;
    public static final int imageview_splash_xiehou = 0x7f03005d;
    /**
     * The include_ run spans 0x5e to 0x6d; include_top_back at 0x61 precedes its longer variants
     * because a name that is a prefix of another sorts first.
     */
    public static final int include_bottombar = 0x7f03005e;
    public static final int include_error_tip = 0x7f03005f;
    public static final int include_preview_bottom = 0x7f030060;
    public static final int include_top_back = 0x7f030061;
    public static final int include_top_back_return = 0x7f030062;
    public static final int include_top_back_right_btn = 0x7f030063;
    public static final int include_top_back_right_img = 0x7f030064;
    public static final int include_top_back_right_text = 0x7f030065;
    public static final int include_top_back_save = 0x7f030066;
    public static final int include_top_back_search = 0x7f030067;
    public static final int include_top_left_right_action = 0x7f030068;
    public static final int include_top_left_update_right_action = 0x7f030069;
    public static final int include_top_rss_tab = 0x7f03006a;
    public static final int include_top_select_pic = 0x7f03006b;
    public static final int include_top_tab = 0x7f03006c;
    public static final int include_top_tab_message = 0x7f03006d;
    public static final int individual_create_activity = 0x7f03006e;
    public static final int individual_entrance_layout = 0x7f03006f;
    public static final int individual_home_guard = 0x7f030070;
    public static final int individual_province_list_item = 0x7f030071;
    public static final int individual_selcity_dialog = 0x7f030072;
    public static final int individual_select_dialog = 0x7f030073;
    public static final int individual_upload_dialog = 0x7f030074;
    /**
     * Starts the job_ run, 0x75 to 0x96; job_cell_pick_tag precedes job_cell_tag since 'p' sorts
     * below 't'.
     */
    public static final int job_cell_pick_tag = 0x7f030075;
    public static final int job_cell_tag = 0x7f030076;
    public static final int job_detail_activity = 0x7f030077;
    public static final int job_filter_list_item = 0x7f030078;
    public static final int job_filter_singlelist_item = 0x7f030079;
    public static final int job_filter_sublist_item = 0x7f03007a;
    public static final int job_forward_home_dialog = 0x7f03007b;
    public static final int job_forward_user_item = 0x7f03007c;
    public static final int job_fragment_header = 0x7f03007d;
    public static final int job_label_edit_fragment = 0x7f03007e;
    public static final int job_normal_detail_fragment = 0x7f03007f;
    public static final int job_pay_success_dialog = 0x7f030080;
    public static final int job_post_activity = 0x7f030081;
    public static final int job_post_edit_fragment = 0x7f030082;
    public static final int job_post_entrance_layout = 0x7f030083;
    public static final int job_posted_empty_view = 0x7f030084;
    public static final int job_posted_fragment = 0x7f030085;
    public static final int job_posted_sheet = 0x7f030086;
    public static final int job_preview_dialog = 0x7f030087;
    public static final int job_preview_page1 = 0x7f030088;
    public static final int job_preview_page2 = 0x7f030089;
    public static final int job_preview_page3 = 0x7f03008a;
    public static final int job_preview_page4 = 0x7f03008b;
    public static final int job_preview_page5 = 0x7f03008c;
    public static final int job_red_detail_fragment = 0x7f03008d;
    public static final int job_red_envelop_detail = 0x7f03008e;
    /**
     * Follows job_red_envelop_detail because, once both names agree through 'envelop', the next
     * characters compare 'e' against '_' and underscore sorts lower.
     */
    public static final int job_red_envelope_set_friends = 0x7f03008f;
    public static final int job_red_envelope_set_office = 0x7f030090;
    public static final int job_select_forwards_fragment = 0x7f030091;
    public static final int job_share_sheet = 0x7f030092;
    public static final int job_subitted_sheet = 0x7f030093;
    public static final int job_submitted_tag = 0x7f030094;
    public static final int job_tag_category_item = 0x7f030095;
    public static final int job_ticker = 0x7f030096;
    /**
     * Starts the layout_ run, 0x97 to 0xc8, which at 50 entries is the largest prefix group here.
     */
    public static final int layout_action_empty = 0x7f030097;
    public static final int layout_career_item = 0x7f030098;
    public static final int layout_career_item_del = 0x7f030099;
    public static final int layout_comment_item = 0x7f03009a;
    public static final int layout_edit_super_card_baseinfo = 0x7f03009b;
    public static final int layout_edit_super_card_work_exp = 0x7f03009c;
    public static final int layout_feed_detail = 0x7f03009d;
    public static final int layout_feed_item = 0x7f03009e;
    public static final int layout_feed_item_content = 0x7f03009f;
    public static final int layout_feed_item_interact = 0x7f0300a0;
    public static final int layout_feed_item_job_picket_content = 0x7f0300a1;
    public static final int layout_feed_item_packet_user = 0x7f0300a2;
    public static final int layout_feed_item_user = 0x7f0300a3;
    public static final int layout_feed_job_content = 0x7f0300a4;
    public static final int layout_feed_job_item = 0x7f0300a5;
    public static final int layout_feed_job_picket_item = 0x7f0300a6;
    public static final int layout_feed_message_item = 0x7f0300a7;
    public static final int layout_feed_message_notify = 0x7f0300a8;
    public static final int layout_job_base_detail = 0x7f0300a9;
    public static final int layout_job_detail = 0x7f0300aa;
    public static final int layout_job_filter_settings = 0x7f0300ab;
    public static final int layout_myinfo_career = 0x7f0300ac;
    public static final int layout_myinfo_friend = 0x7f0300ad;
    public static final int layout_myinfo_header = 0x7f0300ae;
    public static final int layout_myinfo_love = 0x7f0300af;
    public static final int layout_myinfo_pics = 0x7f0300b0;
    public static final int layout_myinfo_share = 0x7f0300b1;
    public static final int layout_myinfo_skill_default = 0x7f0300b2;
    public static final int layout_myupdate_addedu = 0x7f0300b3;
    public static final int layout_myupdate_addexp = 0x7f0300b4;
    public static final int layout_myupdate_eduitem = 0x7f0300b5;
    public static final int layout_myupdate_expitem = 0x7f0300b6;
    public static final int layout_no_more = 0x7f0300b7;
    public static final int layout_opportunity_item = 0x7f0300b8;
    /**
     * The double underscore places this name before layout_otherinfo_link at 0xba, because the
     * second '_' (0x5F) sorts below 'l' (0x6C).
     */
    public static final int layout_otherinfo__pics = 0x7f0300b9;
    public static final int layout_otherinfo_link = 0x7f0300ba;
    public static final int layout_otherinfo_love = 0x7f0300bb;
    public static final int layout_progressbar = 0x7f0300bc;
    public static final int layout_recommend_users_item = 0x7f0300bd;
    public static final int layout_recruit_assistant_item = 0x7f0300be;
    public static final int layout_relationship_search = 0x7f0300bf;
    public static final int layout_search_item_user = 0x7f0300c0;
    public static final int layout_update_career = 0x7f0300c1;
    public static final int layout_updateinfo_baseinfo = 0x7f0300c2;
    public static final int layout_updateinfo_link = 0x7f0300c3;
    public static final int layout_updateinfo_love = 0x7f0300c4;
    public static final int layout_user_feed_empty = 0x7f0300c5;
    public static final int layout_user_feed_head = 0x7f0300c6;
    public static final int layout_user_item = 0x7f0300c7;
    public static final int layout_xinqing = 0x7f0300c8;
    /**
     * Follows layout_xinqing since 'a' precedes 'i' at the second character.
     */
    public static final int linearlayout_container = 0x7f0300c9;
    public static final int list_divider = 0x7f0300ca;
    public static final int list_item_can_invite = 0x7f0300cb;
    public static final int list_item_cared = 0x7f0300cc;
    public static final int list_item_has_cared = 0x7f0300cd;
    public static final int list_item_invite_weibo = 0x7f0300ce;
    public static final int list_item_other_friend = 0x7f0300cf;
    public static final int list_item_posted = 0x7f0300d0;
    public static final int list_item_relationship_search = 0x7f0300d1;
    public static final int list_item_section = 0x7f0300d2;
    public static final int list_item_submitted = 0x7f0300d3;
    public static final int list_item_to_chat = 0x7f0300d4;
    /**
     * Sorts after every list_item_ name because at the fifth character 'i' comes after '_', so the
     * two spellings sit in separate places in the table.
     */
    public static final int listitem_jobtime = 0x7f0300d5;
    /**
     * 0xd6 is 214, so this is the 215th layout; it follows listitem_jobtime and precedes
     * meet_indiv_operator_layout since 'a' sorts before 'e'.
     */
    public static final int main = 0x7f0300d6;
    public static final int meet_indiv_operator_layout = 0x7f0300d7;
    public static final int meet_one_photo = 0x7f0300d8;
    public static final int menu_frame = 0x7f0300d9;
    public static final int profile_relation_activity = 0x7f0300da;
    public static final int profile_relations_layout = 0x7f0300db;
    public static final int recent_browser_null = 0x7f0300dc;
    public static final int recruit_assistant = 0x7f0300dd;
    public static final int recruit_assistant_filter_sheet = 0x7f0300de;
    public static final int search_bar = 0x7f0300df;
    public static final int search_history_item = 0x7f0300e0;
    public static final int sex_menu_item = 0x7f0300e1;
    public static final int sex_menu_popview = 0x7f0300e2;
    public static final int simple_list_item_for_autocomplete = 0x7f0300e3;
    public static final int slidingmenumain = 0x7f0300e4;
    public static final int super_card_dialog = 0x7f0300e5;
    public static final int textview_tip_add_skill = 0x7f0300e6;
    public static final int ticker_sliding_indicator_item = 0x7f0300e7;
    public static final int view_blank = 0x7f0300e8;
    public static final int view_filter_select_years = 0x7f0300e9;
    public static final int view_nav_title = 0x7f0300ea;
    /**
     * Precedes view_select_addrs because '_' sorts below 'e' at the seventh character; the _left
     * and _right pair take consecutive entries 0xeb and 0xec.
     */
    public static final int view_s_message_chat_item_left = 0x7f0300eb;
    public static final int view_s_message_chat_item_right = 0x7f0300ec;
    public static final int view_select_addrs = 0x7f0300ed;
    public static final int view_select_camera = 0x7f0300ee;
    public static final int view_select_pic_group_menu = 0x7f0300ef;
    public static final int view_select_pic_group_menu_item = 0x7f0300f0;
    public static final int view_share_item = 0x7f0300f1;
    /**
     * Follows every view_ name since '_' sorts below 'p' at the fifth character.
     */
    public static final int viewpager_item = 0x7f0300f2;
    public static final int webview_download_notify = 0x7f0300f3;
    public static final int widget_expression_pop_window = 0x7f0300f4;
    /**
     * Last entry, index 0xf5, which is 245; under the sorted-index rule a new name sorting after
     * this one would take 0x7f0300f6 without moving any existing value, while one sorting earlier
     * would shift each later value by one, which callers compiled against the old inlined values
     * would not see.
     */
    public static final int widget_expression_pop_window_item = 0x7f0300f5;
}
