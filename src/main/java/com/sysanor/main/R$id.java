/*
 * Defines named integer constants for the app's id resources, so Java code can refer to an id by
 * name instead of by number. There are no methods and no mutable state: callers pass these values
 * to lookups such as View.findViewById or compare them with View.getId(). Every value follows the
 * platform's 0xPPTTEEEE resource id layout, with package byte 0x7f and type byte 0x0a, so only the
 * low 16-bit entry differs. The high byte 0x7f keeps every value positive as a Java int. The ids
 * are therefore never 0 and never View.NO_ID, which is -1.
 */
package com.sysanor.main;

/**
 * Final and holding only static members, so callers name it directly, as in R$id.avatar. Each
 * field is a static final int set from a literal, which makes it a compile-time constant. Java
 * copies such constants into every class that reads them, so after a value changes here, every
 * class that uses it must be rebuilt or it keeps the old number. Being constants, they are also
 * valid case labels in a switch on a view's id.
 */
public final class R$id {
    /**
     * Decoded, 0x7f0a0129 is package 0x7f, type 0x0a and entry 0x0129, which is 297 in decimal.
     * Names below run in character-code order, so uppercase letters and digits sort before the
     * underscore, which sorts before lowercase letters. Entry numbers follow no such order:
     * alphaSidebar, the next name, has entry 0x0061, which is 97.
     */
    public static final int addIcon = 0x7f0a0129;
    public static final int alphaSidebar = 0x7f0a0061;
    /**
     * As a signed int, 0x7f0a03c7 is 2131362816 plus 967, giving 2131363783. That is the number a
     * switch case or an id comparison actually tests against.
     */
    public static final int avatar = 0x7f0a03c7;
    public static final int baseInfo_gender = 0x7f0a034f;
    public static final int baseInfo_head = 0x7f0a034a;
    public static final int baseInfo_name = 0x7f0a034d;
    public static final int baseInfo_weibo = 0x7f0a0352;
    public static final int body_layout = 0x7f0a03c8;
    public static final int bottom = 0x7f0a0063;
    public static final int bottom_bar = 0x7f0a00a8;
    public static final int bt_commit = 0x7f0a003b;
    public static final int bt_friends = 0x7f0a01c8;
    public static final int bt_known_more = 0x7f0a0151;
    public static final int bt_next = 0x7f0a01fa;
    public static final int bt_office = 0x7f0a01c9;
    public static final int bt_regist = 0x7f0a0056;
    public static final int bt_up = 0x7f0a00c5;
    /**
     * btnCancel and btnSure hold adjacent entries 0x00ae and 0x00af, with choice_layout at 0x00ad
     * and dialog_datePicker at 0x00b0 around them. Nothing in this class links one id to another,
     * so deriving one id by adding 1 to another relies only on today's numbers.
     */
    public static final int btnCancel = 0x7f0a00ae;
    public static final int btnSubmit = 0x7f0a01bb;
    public static final int btnSure = 0x7f0a00af;
    public static final int btn_add_friends = 0x7f0a0117;
    public static final int btn_complete = 0x7f0a0028;
    public static final int btn_login = 0x7f0a00ff;
    public static final int btn_main = 0x7f0a03dc;
    public static final int btn_register = 0x7f0a00bc;
    public static final int btn_search = 0x7f0a000b;
    public static final int btn_send = 0x7f0a0045;
    public static final int btn_wx_login = 0x7f0a00b7;
    public static final int camera = 0x7f0a03d3;
    public static final int careerBackground = 0x7f0a013b;
    public static final int careerBgContainer = 0x7f0a013d;
    public static final int careerDesTextView = 0x7f0a02dd;
    public static final int careerLabel = 0x7f0a02dc;
    public static final int careerLabelContainer = 0x7f0a02de;
    public static final int careerLabelLayout = 0x7f0a0114;
    public static final int careerLabelOther = 0x7f0a0137;
    /**
     * The cb_ and ll_ names with the same suffix come in adjacent pairs, with the ll_ name first.
     * For example, ll_sq is 0x0013 and cb_sq is 0x0014, and ll_zz is 0x001b and cb_zz is 0x001c.
     * The five pairs by entry are sq, qzpq, wrdh, ggsr and zz, which is not their alphabetical
     * order.
     */
    public static final int cb_ggsr = 0x7f0a001a;
    public static final int cb_qzpq = 0x7f0a0016;
    public static final int cb_sq = 0x7f0a0014;
    public static final int cb_wrdh = 0x7f0a0018;
    public static final int cb_yes = 0x7f0a0029;
    public static final int cb_zz = 0x7f0a001c;
    public static final int check = 0x7f0a03c6;
    public static final int check_btn = 0x7f0a03bc;
    public static final int checkbox = 0x7f0a01cd;
    public static final int choice_layout = 0x7f0a00ad;
    /**
     * civ_user_portrait at 0x0083 begins a consecutive run with tv_user_name 0x0084,
     * tv_follow_count 0x0085, tv_status_count 0x0086 and tv_pic_count 0x0087.
     */
    public static final int civ_user_portrait = 0x7f0a0083;
    public static final int comment_content = 0x7f0a027e;
    public static final int comment_publish_time = 0x7f0a027c;
    public static final int comment_user_header = 0x7f0a027a;
    public static final int comment_user_name = 0x7f0a027b;
    public static final int comment_user_title = 0x7f0a027d;
    public static final int content_frame = 0x7f0a00a6;
    /**
     * delete is entry 0x0043, between rl_mul_del at 0x0042 and ll_input_area at 0x0044, with
     * btn_send next at 0x0045. Its plain name makes it easy to confuse with discover_feed_delete
     * and tv_delete, which are separate ids.
     */
    public static final int delete = 0x7f0a0043;
    public static final int delete_gamename = 0x7f0a03bb;
    public static final int desc_op_tv = 0x7f0a00a5;
    public static final int desc_tv = 0x7f0a00a4;
    public static final int dialog_datePicker = 0x7f0a00b0;
    /**
     * The discover_feed_ ids run from content 0x0296 through time, location, from and delete to
     * 0x029a. feed_interact_layout, ll_feed_like_andsoon, feed_share, feed_like and feed_bubble
     * then take 0x029b to 0x029f.
     */
    public static final int discover_feed_content = 0x7f0a0296;
    public static final int discover_feed_delete = 0x7f0a029a;
    public static final int discover_feed_from = 0x7f0a0299;
    public static final int discover_feed_location = 0x7f0a0298;
    public static final int discover_feed_time = 0x7f0a0297;
    public static final int divider = 0x7f0a026e;
    public static final int dynamicLabelTextView = 0x7f0a0110;
    /**
     * editSearchInput 0x005d, imgSearchInputErase 0x005e, txtSubmit 0x005f and listSearchResult
     * 0x0060 form one run. search_input, search_input_erase, search_result and imgInputErase form
     * a second, separate run at 0x0156 to 0x0159. Mixing the two sets yields ids that a view
     * lookup may not find.
     */
    public static final int editSearchInput = 0x7f0a005d;
    public static final int eduContainer = 0x7f0a012c;
    public static final int empty_cart_view = 0x7f0a0011;
    public static final int error_tip = 0x7f0a01a1;
    public static final int et_company = 0x7f0a0022;
    public static final int et_content = 0x7f0a001d;
    public static final int et_dialog_update_content = 0x7f0a00b1;
    public static final int et_email = 0x7f0a01f5;
    /**
     * The work-experience ids form one block from item_exp_company 0x015c to
     * et_exp_industry_description 0x016f. Each field uses an item_exp_, tv_exp_ and et_exp_
     * triple, such as 0x015c, 0x015d and 0x015e for company. The block also holds line1 at 0x015f
     * and line2 at 0x0163. tv_exp_time is 0x0167 and item_exp_time is 0x0168.
     */
    public static final int et_exp_company = 0x7f0a015e;
    public static final int et_exp_end_time = 0x7f0a016b;
    public static final int et_exp_industry = 0x7f0a016e;
    public static final int et_exp_industry_description = 0x7f0a016f;
    public static final int et_exp_position = 0x7f0a0162;
    public static final int et_exp_start_time = 0x7f0a0166;
    public static final int et_input = 0x7f0a000a;
    public static final int et_input1 = 0x7f0a0261;
    public static final int et_input2 = 0x7f0a0257;
    /**
     * The et_input_ ids are spread out. name is 0x00d5, location 0x00dc, figure 0x00de,
     * industry_desc 0x00df, industry 0x00e0, bodypart 0x00e2 and bodyadj 0x00e4. lay_bodypart
     * 0x00e1 and lay_bodyadj 0x00e3 fall between them. industry_desc sorts after industry by name
     * but comes before it by entry.
     */
    public static final int et_input_bodyadj = 0x7f0a00e4;
    public static final int et_input_bodypart = 0x7f0a00e2;
    public static final int et_input_figure = 0x7f0a00de;
    public static final int et_input_industry = 0x7f0a00e0;
    public static final int et_input_industry_desc = 0x7f0a00df;
    public static final int et_input_location = 0x7f0a00dc;
    public static final int et_input_name = 0x7f0a00d5;
    public static final int et_job_desc_content = 0x7f0a023e;
    public static final int et_job_description = 0x7f0a01f9;
    public static final int et_name = 0x7f0a0021;
    public static final int et_newpassword = 0x7f0a003a;
    public static final int et_password = 0x7f0a0055;
    /**
     * et_phone 0x0037, tv_send_code 0x0038, et_verify_code 0x0039, et_newpassword 0x003a and
     * bt_commit 0x003b hold five consecutive entries. A mix-up between the nearby et_password at
     * 0x0055 and et_newpassword gives a different id.
     */
    public static final int et_phone = 0x7f0a0037;
    public static final int et_position = 0x7f0a01eb;
    public static final int et_verify_code = 0x7f0a0039;
    public static final int et_work_summary_value = 0x7f0a0292;
    public static final int et_zhiye = 0x7f0a0025;
    public static final int etv_job_desc = 0x7f0a02c9;
    /**
     * expContainer is 0x012b and eduContainer is 0x012c, the reverse of their name order.
     * fl_tipsall, rl_go_perfect, rl_go_regist, iv_point, tv_fubiaotips and tv_join follow at
     * 0x012d to 0x0132.
     */
    public static final int expContainer = 0x7f0a012b;
    public static final int expItem_time = 0x7f0a0312;
    public static final int expItem_update = 0x7f0a0310;
    public static final int feed_bubble = 0x7f0a029f;
    /**
     * feed_comments 0x002f, feed_comment_input 0x0030, feed_comment_submit 0x0031 and
     * feed_reply_clear 0x0032 are consecutive. job_comment_input at 0x01da is a distinct id
     * despite its similar name.
     */
    public static final int feed_comment_input = 0x7f0a0030;
    public static final int feed_comment_submit = 0x7f0a0031;
    public static final int feed_comments = 0x7f0a002f;
    public static final int feed_comments_detail = 0x7f0a0294;
    public static final int feed_content_layout = 0x7f0a0295;
    /**
     * feed_date_new 0x0274 and feed_date_old 0x0275 are followed by itemCareerLayout,
     * itemCareerText, itemCareerCount and itemCareerDel at 0x0276 to 0x0279.
     */
    public static final int feed_date_new = 0x7f0a0274;
    public static final int feed_date_old = 0x7f0a0275;
    public static final int feed_flow = 0x7f0a009c;
    public static final int feed_image = 0x7f0a0293;
    public static final int feed_interact_layout = 0x7f0a029b;
    /**
     * lay_job_name is 0x024c, and then feed_job_title 0x024d, feed_job_welfare 0x024e,
     * feed_job_salary 0x024f and feed_job_company 0x0250 follow. Name order here differs from
     * entry order.
     */
    public static final int feed_job_company = 0x7f0a0250;
    public static final int feed_job_layout = 0x7f0a02b7;
    public static final int feed_job_packet_layout = 0x7f0a02a1;
    public static final int feed_job_salary = 0x7f0a024f;
    public static final int feed_job_title = 0x7f0a024d;
    public static final int feed_job_welfare = 0x7f0a024e;
    public static final int feed_like = 0x7f0a029e;
    /**
     * feed_message_time is 0x02b9, ahead of feed_message_notify_layout 0x02ba,
     * feed_message_notify_user 0x02bb and feed_message_notify_text 0x02bc.
     */
    public static final int feed_message_notify_layout = 0x7f0a02ba;
    public static final int feed_message_notify_text = 0x7f0a02bc;
    public static final int feed_message_notify_user = 0x7f0a02bb;
    public static final int feed_message_time = 0x7f0a02b9;
    public static final int feed_reply_clear = 0x7f0a0032;
    public static final int feed_share = 0x7f0a029d;
    public static final int feed_user_deliver = 0x7f0a02b5;
    public static final int feed_user_distance = 0x7f0a02b4;
    public static final int feed_user_fellow = 0x7f0a02b6;
    public static final int feed_user_header = 0x7f0a02b0;
    public static final int feed_user_info_area = 0x7f0a02b1;
    public static final int feed_user_layout = 0x7f0a02af;
    public static final int feed_user_name = 0x7f0a02b2;
    /**
     * Most feed_user_ ids run from layout 0x02af through header, info_area, name, title, distance
     * and deliver to fellow 0x02b6. feed_user_relation alone sits far off at 0x0349, between
     * lv_relationship_search_result 0x0348 and baseInfo_head 0x034a.
     */
    public static final int feed_user_relation = 0x7f0a0349;
    public static final int feed_user_title = 0x7f0a02b3;
    public static final int fl_pics = 0x7f0a010c;
    public static final int fl_tipsall = 0x7f0a012d;
    public static final int fl_userAvatarImage = 0x7f0a00e6;
    public static final int follow = 0x7f0a03a5;
    /**
     * formclient_row_date 0x03c5, check 0x03c6, avatar 0x03c7, body_layout 0x03c8 and
     * formclient_row_msg 0x03c9 are consecutive.
     */
    public static final int formclient_row_date = 0x7f0a03c5;
    public static final int formclient_row_msg = 0x7f0a03c9;
    public static final int fragment_contacts = 0x7f0a00c1;
    public static final int fragment_contacts_null = 0x7f0a00c4;
    public static final int fragment_container = 0x7f0a000f;
    /**
     * framework_loding_layout 0x0173, framework_loding_imageView 0x0174 and
     * framework_loading_message 0x0175 are consecutive. The names differ in spelling, so
     * references must copy each name exactly. The head_ ids continue the run at 0x0176.
     */
    public static final int framework_loading_message = 0x7f0a0175;
    public static final int framework_loding_imageView = 0x7f0a0174;
    public static final int framework_loding_layout = 0x7f0a0173;
    /**
     * The three friend slots use a stride of 3. layout_friend1, friend1 and friend1_name are
     * 0x02e1, 0x02e2 and 0x02e3. The pattern repeats at 0x02e4 to 0x02e6 and at 0x02e7 to 0x02e9.
     * With today's numbers, friendN equals friend1 plus 3 times (N minus 1).
     */
    public static final int friend1 = 0x7f0a02e2;
    public static final int friend1_name = 0x7f0a02e3;
    public static final int friend2 = 0x7f0a02e5;
    public static final int friend2_name = 0x7f0a02e6;
    public static final int friend3 = 0x7f0a02e8;
    public static final int friend3_name = 0x7f0a02e9;
    public static final int friend_name = 0x7f0a0383;
    public static final int friendsLabelTextView = 0x7f0a0118;
    public static final int friendsLayout = 0x7f0a0116;
    public static final int friendsOtherLayout = 0x7f0a0139;
    public static final int fullscreen = 0x7f0a0004;
    public static final int galleryLayout = 0x7f0a010a;
    public static final int gallery_indicator = 0x7f0a0272;
    public static final int giv = 0x7f0a01c2;
    public static final int go = 0x7f0a034c;
    /**
     * go2Pics 0x010d, go2Actions 0x0111 and go2Friends 0x0119 are far apart, with
     * userLastDynamicItem, rl_title and dynamicLabelTextView between the first two.
     */
    public static final int go2Actions = 0x7f0a0111;
    public static final int go2Friends = 0x7f0a0119;
    public static final int go2Pics = 0x7f0a010d;
    /**
     * The group_topic_ ids run report_ll 0x0181, report_tv 0x0182, delete_ll 0x0183, delete_tv
     * 0x0184 and triangle_icon 0x0185. Report comes before delete by entry, though delete sorts
     * first by name.
     */
    public static final int group_topic_delete_ll = 0x7f0a0183;
    public static final int group_topic_delete_tv = 0x7f0a0184;
    public static final int group_topic_report_ll = 0x7f0a0181;
    public static final int group_topic_report_tv = 0x7f0a0182;
    public static final int group_topic_triangle_icon = 0x7f0a0185;
    public static final int guide_iv = 0x7f0a00c7;
    public static final int gv_recent_browse = 0x7f0a014f;
    public static final int headLayout = 0x7f0a0105;
    /**
     * head_contentLayout is 0x0176, and head_arrowImageView, head_progressBar, head_tipsTextView
     * and head_lastUpdatedTextView follow at 0x0177 to 0x017a. prompt_textView at 0x017b closes
     * the run.
     */
    public static final int head_arrowImageView = 0x7f0a0177;
    public static final int head_contentLayout = 0x7f0a0176;
    public static final int head_lastUpdatedTextView = 0x7f0a017a;
    public static final int head_progressBar = 0x7f0a0178;
    public static final int head_tipsTextView = 0x7f0a0179;
    /**
     * search_bar_et 0x03b7, layout_icon 0x03b8, layout_history 0x03b9, history_gamename 0x03ba,
     * delete_gamename 0x03bb, check_btn 0x03bc, simple_item_0 0x03bd and slidingmenumain 0x03be
     * are consecutive.
     */
    public static final int history_gamename = 0x7f0a03ba;
    public static final int hsv_content = 0x7f0a004c;
    public static final int hsv_view = 0x7f0a004a;
    public static final int ib_search = 0x7f0a0152;
    public static final int ibtnTitleCancel = 0x7f0a00ab;
    public static final int ignore = 0x7f0a03a3;
    public static final int image_viewpager = 0x7f0a03d4;
    /**
     * img1 is 0x004d and img2 is 0x0150. Despite the numbered names, they are not neighbours, so
     * neither can be computed from the other.
     */
    public static final int img1 = 0x7f0a004d;
    public static final int img2 = 0x7f0a0150;
    public static final int imgAddrIcon = 0x7f0a02d1;
    public static final int imgBg = 0x7f0a0211;
    public static final int imgInputErase = 0x7f0a0159;
    public static final int imgJobHotBoard = 0x7f0a01d1;
    public static final int imgMeetFollow = 0x7f0a03a1;
    public static final int imgMeetIgnore = 0x7f0a03a0;
    public static final int imgMeetPic = 0x7f0a03a7;
    public static final int imgSalaryIcon = 0x7f0a02d5;
    public static final int imgSearchInputErase = 0x7f0a005e;
    public static final int imgTopbg = 0x7f0a01c4;
    public static final int imgYearIcon = 0x7f0a02d3;
    public static final int img_intro = 0x7f0a01c6;
    public static final int img_intro_lace = 0x7f0a01c7;
    public static final int img_photo1 = 0x7f0a021d;
    public static final int img_photo2 = 0x7f0a021f;
    public static final int img_photo3 = 0x7f0a0221;
    public static final int imgbg1 = 0x7f0a01ca;
    public static final int imgtip1 = 0x7f0a0212;
    public static final int imgtip2 = 0x7f0a023b;
    public static final int include_friends = 0x7f0a011b;
    public static final int include_top = 0x7f0a0010;
    public static final int index = 0x7f0a038c;
    public static final int index_title = 0x7f0a00a3;
    public static final int indicator = 0x7f0a003d;
    public static final int itemCareerCount = 0x7f0a0278;
    public static final int itemCareerDel = 0x7f0a0279;
    public static final int itemCareerLayout = 0x7f0a0276;
    public static final int itemCareerText = 0x7f0a0277;
    public static final int item_exp_company = 0x7f0a015c;
    public static final int item_exp_end_time = 0x7f0a0169;
    public static final int item_exp_industry = 0x7f0a016c;
    public static final int item_exp_position = 0x7f0a0160;
    public static final int item_exp_start_time = 0x7f0a0164;
    public static final int item_exp_time = 0x7f0a0168;
    /**
     * iv_1, iv_2 and iv_3 hold 0x039d to 0x039f, right after ll_dot at 0x039c. imgMeetIgnore
     * 0x03a0 and imgMeetFollow 0x03a1 follow. operate_layout, ignore, operate_line and follow then
     * take 0x03a2 to 0x03a5.
     */
    public static final int iv_1 = 0x7f0a039d;
    public static final int iv_2 = 0x7f0a039e;
    public static final int iv_3 = 0x7f0a039f;
    public static final int iv_add = 0x7f0a0186;
    public static final int iv_add_edu = 0x7f0a0307;
    public static final int iv_add_exp = 0x7f0a0309;
    public static final int iv_album = 0x7f0a0067;
    public static final int iv_arrow = 0x7f0a01b7;
    public static final int iv_bg_pic = 0x7f0a00d1;
    /**
     * et_content 0x001d, iv_tx 0x001e, iv_girl 0x001f and iv_boy 0x0020 lead a run. et_name,
     * et_company, ll_jobage_select, tv_jobage, et_zhiye, ll_jobzhineng_select and tv_zhineng
     * continue it up to 0x0027.
     */
    public static final int iv_boy = 0x7f0a0020;
    public static final int iv_btn_action_add = 0x7f0a0112;
    public static final int iv_cartoon = 0x7f0a01fe;
    public static final int iv_cbx = 0x7f0a0068;
    public static final int iv_checkbox_confirm = 0x7f0a0172;
    public static final int iv_checkd = 0x7f0a039b;
    public static final int iv_close = 0x7f0a0054;
    public static final int iv_company = 0x7f0a030f;
    public static final int iv_content_icon = 0x7f0a01dc;
    public static final int iv_dot = 0x7f0a025d;
    public static final int iv_follow = 0x7f0a037e;
    public static final int iv_follow_new = 0x7f0a01b3;
    public static final int iv_girl = 0x7f0a001f;
    /**
     * The iv_go1 to iv_go8 entries are 107, 110, 113, 116, 118, 121, 123 and 125. The gaps are 3,
     * 3, 3, 2, 3, 2 and 2. No fixed stride reaches all eight, so code that walks them needs an
     * explicit array of these constants rather than arithmetic on iv_go1.
     */
    public static final int iv_go1 = 0x7f0a006b;
    public static final int iv_go2 = 0x7f0a006e;
    public static final int iv_go3 = 0x7f0a0071;
    public static final int iv_go4 = 0x7f0a0074;
    public static final int iv_go5 = 0x7f0a0076;
    public static final int iv_go6 = 0x7f0a0079;
    public static final int iv_go7 = 0x7f0a007b;
    public static final int iv_go8 = 0x7f0a007d;
    public static final int iv_go_arrow = 0x7f0a031c;
    /**
     * layout_content 0x017c, layout_btn 0x017d, ll_recent_item 0x017e, iv_gv_item_recent_browse
     * 0x017f and tv_gv_item_recent_browse 0x0180 are consecutive. gv_recent_browse sits apart at
     * 0x014f.
     */
    public static final int iv_gv_item_recent_browse = 0x7f0a017f;
    public static final int iv_head_bg = 0x7f0a02ea;
    public static final int iv_icon = 0x7f0a03dd;
    public static final int iv_invite = 0x7f0a0374;
    public static final int iv_item_cared_icon = 0x7f0a0379;
    public static final int iv_job_picket_expire = 0x7f0a02ab;
    public static final int iv_label_new_me = 0x7f0a00e5;
    public static final int iv_line = 0x7f0a02a0;
    public static final int iv_logo = 0x7f0a00c9;
    public static final int iv_logout = 0x7f0a007e;
    public static final int iv_myFriendBlank = 0x7f0a02e0;
    public static final int iv_new = 0x7f0a03c4;
    /**
     * iv_new_1 to iv_new_5 step by exactly 5: 0x018c, 0x0191, 0x0196, 0x019b and 0x01a0. The same
     * stride holds for the radio_button, ly_radio_button, iv_radio_button and tv_b sets with
     * matching digits, because each digit owns one block of five entries.
     */
    public static final int iv_new_1 = 0x7f0a018c;
    public static final int iv_new_2 = 0x7f0a0191;
    public static final int iv_new_3 = 0x7f0a0196;
    public static final int iv_new_4 = 0x7f0a019b;
    public static final int iv_new_5 = 0x7f0a01a0;
    public static final int iv_new_fans = 0x7f0a03b3;
    public static final int iv_new_friends = 0x7f0a03ad;
    public static final int iv_new_message = 0x7f0a01ba;
    /**
     * lay_opportunity_employer 0x0315, iv_opporty_employer_head 0x0316, iv_opporty_company_logo
     * 0x0317 and lay_job_detail_1 0x0318 lead into the tv_opporty_ ids. Those are interleaved with
     * lay_job_detail_2 0x031b and iv_go_arrow 0x031c.
     */
    public static final int iv_opporty_company_logo = 0x7f0a0317;
    public static final int iv_opporty_employer_head = 0x7f0a0316;
    public static final int iv_opporty_expire_mark = 0x7f0a0320;
    public static final int iv_opporty_packet_mark = 0x7f0a031f;
    public static final int iv_other_back = 0x7f0a0134;
    public static final int iv_phone = 0x7f0a0102;
    public static final int iv_pic = 0x7f0a03cf;
    public static final int iv_picket_cancel = 0x7f0a00b3;
    public static final int iv_picket_shuoming = 0x7f0a00b2;
    public static final int iv_point = 0x7f0a0130;
    public static final int iv_posted_expire = 0x7f0a0389;
    public static final int iv_posted_packet = 0x7f0a038b;
    /**
     * Two parallel sets share suffixes: iv_prime_weixin, qq, sina and tj at 0x00b6 and 0x00b8 to
     * 0x00ba, and iv_weixin, iv_qq, iv_sina and iv_tj at 0x0058 to 0x005b. btn_wx_login sits
     * inside the first set at 0x00b7, between weixin and qq.
     */
    public static final int iv_prime_close = 0x7f0a00b5;
    public static final int iv_prime_phone = 0x7f0a00bb;
    public static final int iv_prime_qq = 0x7f0a00b8;
    public static final int iv_prime_sina = 0x7f0a00b9;
    public static final int iv_prime_tj = 0x7f0a00ba;
    public static final int iv_prime_weixin = 0x7f0a00b6;
    public static final int iv_protrait_value = 0x7f0a0281;
    public static final int iv_publisher_head = 0x7f0a02c4;
    public static final int iv_qq = 0x7f0a0059;
    public static final int iv_radio_button1 = 0x7f0a018a;
    public static final int iv_radio_button2 = 0x7f0a018f;
    public static final int iv_radio_button3 = 0x7f0a0194;
    public static final int iv_radio_button4 = 0x7f0a0199;
    public static final int iv_radio_button5 = 0x7f0a019e;
    /**
     * A consecutive run starts at tv_progress 0x033e. It continues through ll_recommend,
     * users_mini_describe, users_mini, iv_user_sex, iv_recruit_lebel_new, tv_refuse_btn,
     * tv_detail_btn, tv_reply_btn and ll_default_area, up to lv_relationship_search_result at
     * 0x0348.
     */
    public static final int iv_recruit_lebel_new = 0x7f0a0343;
    public static final int iv_select = 0x7f0a0053;
    public static final int iv_sex = 0x7f0a00cc;
    public static final int iv_sina = 0x7f0a005a;
    public static final int iv_sound = 0x7f0a03d2;
    public static final int iv_submitted_head = 0x7f0a038e;
    public static final int iv_submitted_logo = 0x7f0a038f;
    public static final int iv_submitted_packet = 0x7f0a0398;
    public static final int iv_tj = 0x7f0a005b;
    public static final int iv_tx = 0x7f0a001e;
    public static final int iv_user_logo = 0x7f0a01ce;
    public static final int iv_user_sex = 0x7f0a0342;
    public static final int iv_weibo_icon = 0x7f0a0380;
    public static final int iv_weixin = 0x7f0a0058;
    /**
     * jobTags 0x01f8, et_job_description 0x01f9, bt_next 0x01fa, tv_job_post_title 0x01fb,
     * tv_job_post_subTitle 0x01fc, job_mark_new 0x01fd and iv_cartoon 0x01fe are consecutive.
     */
    public static final int jobTags = 0x7f0a01f8;
    public static final int jobTicker = 0x7f0a01d0;
    public static final int job_comment_input = 0x7f0a01da;
    public static final int job_flow = 0x7f0a00f8;
    public static final int job_mark_new = 0x7f0a01fd;
    /**
     * The jobposted_ ids run head 0x0203, employer 0x0204, employer_head 0x0205 and count 0x0206,
     * then jobpostedlist 0x0207 and jobposted_no_layout 0x0208. tv_posted_money, tv_new_position,
     * tv_friends, tv_ordinary, tv_all and nav_next follow at 0x0209 to 0x020e.
     */
    public static final int jobposted_count = 0x7f0a0206;
    public static final int jobposted_employer = 0x7f0a0204;
    public static final int jobposted_employer_head = 0x7f0a0205;
    public static final int jobposted_head = 0x7f0a0203;
    public static final int jobposted_no_layout = 0x7f0a0208;
    public static final int jobpostedlist = 0x7f0a0207;
    public static final int jobsubmitted_employer = 0x7f0a038d;
    public static final int layContent = 0x7f0a023c;
    public static final int layEdit = 0x7f0a00ec;
    public static final int layFilterContent = 0x7f0a02d6;
    public static final int layFilterTabbar = 0x7f0a02cf;
    public static final int layIndicator = 0x7f0a020f;
    public static final int layIndividual = 0x7f0a0108;
    public static final int layInput = 0x7f0a01ac;
    public static final int layJobFilter = 0x7f0a02ce;
    public static final int layJobPost = 0x7f0a0109;
    public static final int layList = 0x7f0a01bf;
    public static final int layMeet = 0x7f0a00d9;
    public static final int layMeetEdit = 0x7f0a00f5;
    public static final int layMeetPic = 0x7f0a03a6;
    public static final int layNeedPay = 0x7f0a0252;
    public static final int layOperateJob = 0x7f0a01d2;
    public static final int layRelation = 0x7f0a02ee;
    public static final int layTitle = 0x7f0a00a9;
    public static final int layWeichatPay = 0x7f0a0253;
    public static final int lay_all_choose = 0x7f0a0265;
    public static final int lay_bodyadj = 0x7f0a00e3;
    public static final int lay_bodypart = 0x7f0a00e1;
    public static final int lay_bottom_btn = 0x7f0a0251;
    /**
     * lay_bottom_state_pay 0x0247 leads tv_bottom_total_cash 0x0248, tv_bottom_wechat_pay 0x0249
     * and tv_bottom_expire 0x024a. lay_bottom_btn 0x0251, layNeedPay 0x0252 and layWeichatPay
     * 0x0253 form a second short run.
     */
    public static final int lay_bottom_state_pay = 0x7f0a0247;
    public static final int lay_bottom_tip = 0x7f0a0200;
    public static final int lay_browser_content = 0x7f0a00d7;
    public static final int lay_card_detail = 0x7f0a03bf;
    public static final int lay_career = 0x7f0a02db;
    public static final int lay_content = 0x7f0a01db;
    public static final int lay_cost = 0x7f0a0258;
    public static final int lay_cost_detail = 0x7f0a0259;
    public static final int lay_detail = 0x7f0a01df;
    public static final int lay_edit = 0x7f0a00da;
    public static final int lay_edit1 = 0x7f0a025e;
    public static final int lay_edit2 = 0x7f0a0254;
    public static final int lay_exp_content = 0x7f0a015b;
    /**
     * lay_photos 0x021b is followed by alternating pairs: lay_img1 0x021c and img_photo1 0x021d,
     * lay_img2 0x021e and img_photo2 0x021f, and lay_img3 0x0220 and img_photo3 0x0221. In each
     * pair, img_photoN equals lay_imgN plus 1.
     */
    public static final int lay_img1 = 0x7f0a021c;
    public static final int lay_img2 = 0x7f0a021e;
    public static final int lay_img3 = 0x7f0a0220;
    public static final int lay_input_area = 0x7f0a00d3;
    public static final int lay_intro = 0x7f0a01c5;
    public static final int lay_job_base = 0x7f0a0240;
    public static final int lay_job_detail_1 = 0x7f0a0318;
    public static final int lay_job_detail_2 = 0x7f0a031b;
    public static final int lay_job_info = 0x7f0a0215;
    public static final int lay_job_label = 0x7f0a02cc;
    public static final int lay_job_labels = 0x7f0a0222;
    public static final int lay_job_name = 0x7f0a024c;
    /**
     * lay_label1 to lay_label8 step by 3, from 547 (0x0223) to 568 (0x0238). tv_labelN_tip is
     * lay_labelN plus 1 and tv_labelN_tag is lay_labelN plus 2. For label 8 these are 0x0239 and
     * 0x023a. lay_job_labels 0x0222 precedes the block.
     */
    public static final int lay_label1 = 0x7f0a0223;
    public static final int lay_label2 = 0x7f0a0226;
    public static final int lay_label3 = 0x7f0a0229;
    public static final int lay_label4 = 0x7f0a022c;
    public static final int lay_label5 = 0x7f0a022f;
    public static final int lay_label6 = 0x7f0a0232;
    public static final int lay_label7 = 0x7f0a0235;
    public static final int lay_label8 = 0x7f0a0238;
    /**
     * img1 0x004d, pager 0x004e, progressBar1 0x004f, lay_prime_wx 0x0050 and lay_login_phone
     * 0x0051 are consecutive.
     */
    public static final int lay_login_phone = 0x7f0a0051;
    public static final int lay_love = 0x7f0a02f0;
    public static final int lay_meet_content = 0x7f0a03a8;
    public static final int lay_opera = 0x7f0a0264;
    public static final int lay_opportunity_employer = 0x7f0a0315;
    public static final int lay_photos = 0x7f0a021b;
    public static final int lay_prime_wx = 0x7f0a0050;
    public static final int lay_progress = 0x7f0a00f9;
    public static final int lay_publisher = 0x7f0a02c1;
    public static final int lay_red_info = 0x7f0a0241;
    /**
     * The relation counters form one run from lay_relations_friends 0x03ab to tv_fans_tag 0x03b4.
     * Friends and fans each have a count, a new-marker and a tag id, while followed has only
     * lay_relations_followed 0x03af and tv_followed_count 0x03b0.
     */
    public static final int lay_relations_fans = 0x7f0a03b1;
    public static final int lay_relations_followed = 0x7f0a03af;
    public static final int lay_relations_friends = 0x7f0a03ab;
    /**
     * lay_title at 0x024b and layTitle at 0x00a9 differ only by case and underscore. Each resolves
     * to a different id, so picking the wrong one makes a lookup return another view or nothing.
     */
    public static final int lay_title = 0x7f0a024b;
    public static final int lay_top_title = 0x7f0a009d;
    public static final int layoutSettings = 0x7f0a011e;
    public static final int layout_btn = 0x7f0a017d;
    public static final int layout_confirm = 0x7f0a0171;
    public static final int layout_content = 0x7f0a017c;
    public static final int layout_friend1 = 0x7f0a02e1;
    public static final int layout_friend2 = 0x7f0a02e4;
    public static final int layout_friend3 = 0x7f0a02e7;
    public static final int layout_history = 0x7f0a03b9;
    public static final int layout_icon = 0x7f0a03b8;
    public static final int layout_item = 0x7f0a0269;
    public static final int layout_search_bar = 0x7f0a00bd;
    /**
     * left 0x0002 and right 0x0003 sit among the lowest entries, with selected_view 0x0000, page
     * 0x0001, fullscreen 0x0004, margin 0x0005 and none 0x0006. bottom, despite its name, is
     * 0x0063.
     */
    public static final int left = 0x7f0a0002;
    /**
     * rl_left is 0x00fa, then left_menu_search 0x00fb, left_menu_relation 0x00fc, left_menu_my
     * 0x00fd and left_menu_ad 0x00fe follow, the reverse of their name order. btn_login 0x00ff
     * follows.
     */
    public static final int left_menu_ad = 0x7f0a00fe;
    public static final int left_menu_my = 0x7f0a00fd;
    public static final int left_menu_relation = 0x7f0a00fc;
    public static final int left_menu_search = 0x7f0a00fb;
    /**
     * After ll_updateinfocontainer 0x035f, each lifeInfo_ id is followed by its tv_ partner:
     * birthday 0x0360 and 0x0361, address 0x0362 and 0x0363, and so on to salary 0x036a and
     * tv_lifeInfo_salary 0x036b. bloodType pairs with tv_blood_type and sexOrientation with
     * tv_sexOrientation.
     */
    public static final int lifeInfo_address = 0x7f0a0362;
    public static final int lifeInfo_birthday = 0x7f0a0360;
    public static final int lifeInfo_bloodType = 0x7f0a0366;
    public static final int lifeInfo_marriage = 0x7f0a0364;
    public static final int lifeInfo_salary = 0x7f0a036a;
    public static final int lifeInfo_sexOrientation = 0x7f0a0368;
    public static final int likeNumberTextView = 0x7f0a0107;
    public static final int likeOtherTextView = 0x7f0a0133;
    public static final int line = 0x7f0a013c;
    public static final int line1 = 0x7f0a015f;
    public static final int line2 = 0x7f0a0163;
    public static final int line3 = 0x7f0a011a;
    public static final int line_bottom = 0x7f0a0120;
    public static final int line_light_bottom = 0x7f0a011d;
    public static final int linearLayout2 = 0x7f0a00cb;
    /**
     * From 0x0351 to 0x035e, the ids come mostly as triples. For example, linkInfo_weChat 0x0354,
     * tv_baseInfo_industry 0x0355 and tv_wechat 0x0356. Each linkInfo_ id is followed by a
     * baseInfo_ id and then a tv_ id, except that tv_baseInfo_email 0x035e follows linkInfo_email
     * directly.
     */
    public static final int linkInfo_QQ = 0x7f0a0357;
    public static final int linkInfo_email = 0x7f0a035d;
    public static final int linkInfo_mobile = 0x7f0a035a;
    public static final int linkInfo_weChat = 0x7f0a0354;
    public static final int linkInfo_weibo = 0x7f0a0351;
    /**
     * list 0x01d8 starts a consecutive run: ll_job_comment, job_comment_input, lay_content,
     * iv_content_icon, tv_content, tv_sub_content, lay_detail, tv_trade_id, tv_paid_at,
     * tv_pay_type, tv_pay_total, tv_go_feed and tv_go_post, ending at 0x01e5. layList, listMain
     * and listSub are 0x01bf to 0x01c1.
     */
    public static final int list = 0x7f0a01d8;
    public static final int listJobs = 0x7f0a0047;
    public static final int listMain = 0x7f0a01c0;
    public static final int listSearchResult = 0x7f0a0060;
    public static final int listSub = 0x7f0a01c1;
    public static final int list_otherFriends = 0x7f0a0140;
    public static final int list_view = 0x7f0a000c;
    public static final int ll_care = 0x7f0a0378;
    public static final int ll_content = 0x7f0a00b4;
    public static final int ll_default_area = 0x7f0a0347;
    public static final int ll_dot = 0x7f0a039c;
    public static final int ll_feed_container = 0x7f0a0113;
    public static final int ll_feed_like_andsoon = 0x7f0a029c;
    public static final int ll_feed_user_name = 0x7f0a02b8;
    public static final int ll_friend = 0x7f0a0382;
    public static final int ll_ggsr = 0x7f0a0019;
    public static final int ll_hascared = 0x7f0a037f;
    public static final int ll_header = 0x7f0a00be;
    public static final int ll_input_area = 0x7f0a0044;
    public static final int ll_invite = 0x7f0a0375;
    public static final int ll_job_comment = 0x7f0a01d9;
    public static final int ll_jobage_select = 0x7f0a0023;
    public static final int ll_jobzhineng_select = 0x7f0a0026;
    public static final int ll_meet_share = 0x7f0a00f2;
    public static final int ll_mypic_content = 0x7f0a0143;
    /**
     * ll_otLink_container 0x0322 leads ll_otLink_ and tv_otLink_ pairs: weibo 0x0323 and 0x0324,
     * wechat, qq, mobile, and email 0x032b and 0x032c. Each tv_otLink_ id equals its ll_otLink_ id
     * plus 1.
     */
    public static final int ll_otLink_container = 0x7f0a0322;
    public static final int ll_otLink_email = 0x7f0a032b;
    public static final int ll_otLink_mobile = 0x7f0a0329;
    public static final int ll_otLink_qq = 0x7f0a0327;
    public static final int ll_otLink_wechat = 0x7f0a0325;
    public static final int ll_otLink_weibo = 0x7f0a0323;
    /**
     * The ll_other_ and tv_other_ ids pair up from age 0x032e and 0x032f to school 0x033c and
     * 0x033d, with tv = ll + 1 each time. The pairs run age, sign, address, marriage, blood,
     * sexdirect, wages and school.
     */
    public static final int ll_other_address = 0x7f0a0332;
    public static final int ll_other_age = 0x7f0a032e;
    public static final int ll_other_blood = 0x7f0a0336;
    public static final int ll_other_marriage = 0x7f0a0334;
    public static final int ll_other_school = 0x7f0a033c;
    public static final int ll_other_sexdirect = 0x7f0a0338;
    public static final int ll_other_sign = 0x7f0a0330;
    public static final int ll_other_wages = 0x7f0a033a;
    public static final int ll_qzpq = 0x7f0a0015;
    public static final int ll_recent_content = 0x7f0a014e;
    public static final int ll_recent_item = 0x7f0a017e;
    public static final int ll_recommend = 0x7f0a033f;
    public static final int ll_setting_content = 0x7f0a0069;
    public static final int ll_share = 0x7f0a00ed;
    public static final int ll_sq = 0x7f0a0013;
    public static final int ll_updateinfocontainer = 0x7f0a035f;
    public static final int ll_wrdh = 0x7f0a0017;
    public static final int ll_zz = 0x7f0a001b;
    public static final int loading_layout = 0x7f0a000d;
    public static final int loveDesTextView = 0x7f0a02f2;
    public static final int loveLabelLayout = 0x7f0a0115;
    public static final int loveLabelTextView = 0x7f0a02f1;
    public static final int loveOtherLabelLayout = 0x7f0a0138;
    /**
     * A consecutive run goes from layout_search_bar 0x00bd through ll_header, tv_friend_count,
     * lv_cared_people, fragment_contacts, tv_can_invite_count, lv_can_invite,
     * fragment_contacts_null, bt_up, lv_friend and guide_iv to lv_has_cared 0x00c8.
     */
    public static final int lv_can_invite = 0x7f0a00c3;
    public static final int lv_cared_people = 0x7f0a00c0;
    public static final int lv_friend = 0x7f0a00c6;
    public static final int lv_has_cared = 0x7f0a00c8;
    public static final int lv_invite_weibo_friend = 0x7f0a015a;
    public static final int lv_relationship_search_result = 0x7f0a0348;
    public static final int lv_year = 0x7f0a0048;
    /**
     * ly_cities 0x01e6 starts a run that ends at tv_job_label_subtitle 0x01f7. ly_position 0x01e9
     * and ly_positions 0x01ea are adjacent distinct ids, and a missing trailing s selects the
     * other one.
     */
    public static final int ly_cities = 0x7f0a01e6;
    public static final int ly_company = 0x7f0a01e8;
    public static final int ly_educationals = 0x7f0a01f2;
    public static final int ly_email = 0x7f0a01f4;
    public static final int ly_experiences = 0x7f0a01f0;
    public static final int ly_expression = 0x7f0a03db;
    public static final int ly_functions = 0x7f0a01ee;
    public static final int ly_im_root = 0x7f0a003e;
    public static final int ly_job_label_title = 0x7f0a01f6;
    public static final int ly_localtion = 0x7f0a002c;
    public static final int ly_name_presence = 0x7f0a00ce;
    public static final int ly_pay = 0x7f0a01ec;
    public static final int ly_position = 0x7f0a01e9;
    public static final int ly_positions = 0x7f0a01ea;
    public static final int ly_radio_button1 = 0x7f0a0189;
    public static final int ly_radio_button2 = 0x7f0a018e;
    public static final int ly_radio_button3 = 0x7f0a0193;
    public static final int ly_radio_button4 = 0x7f0a0198;
    public static final int ly_radio_button5 = 0x7f0a019d;
    public static final int ly_root = 0x7f0a03da;
    public static final int ly_select_pic = 0x7f0a01b5;
    public static final int ly_title = 0x7f0a003f;
    public static final int margin = 0x7f0a0005;
    public static final int meet_layout = 0x7f0a0103;
    public static final int menu_frame = 0x7f0a03aa;
    /**
     * myLoveAddress 0x02f4, myLoveAddressText 0x02f5, myLoveSchool, myLoveSchoolText,
     * myLoveMarriage and myLoveMarriageText follow in pairs, ending with myLoveSexDirection 0x02fa
     * and myLoveSexText 0x02fb. The last pair does not share a prefix.
     */
    public static final int myLoveAddress = 0x7f0a02f4;
    public static final int myLoveAddressText = 0x7f0a02f5;
    public static final int myLoveMarriage = 0x7f0a02f8;
    public static final int myLoveMarriageText = 0x7f0a02f9;
    public static final int myLoveSchool = 0x7f0a02f6;
    public static final int myLoveSchoolText = 0x7f0a02f7;
    public static final int myLoveSexDirection = 0x7f0a02fa;
    public static final int myLoveSexText = 0x7f0a02fb;
    /**
     * myPicsAddPhoto 0x0128 and myPics_addPhoto 0x012a are separate ids that differ only in
     * underscore and case. addIcon 0x0129 sits between them. The other myPics ids run from
     * myPicsViewPager 0x0122 to myPicsDotsContainer 0x0127.
     */
    public static final int myPicsAddPhoto = 0x7f0a0128;
    public static final int myPicsClose = 0x7f0a0123;
    public static final int myPicsDotsContainer = 0x7f0a0127;
    public static final int myPicsLike = 0x7f0a0124;
    public static final int myPicsLikeIcon = 0x7f0a0126;
    public static final int myPicsLikeText = 0x7f0a0125;
    public static final int myPicsViewPager = 0x7f0a0122;
    public static final int myPics_addPhoto = 0x7f0a012a;
    public static final int myinfo_pics_text = 0x7f0a010b;
    /**
     * nav_title 0x0007, rl_back 0x0008, nav_back 0x0009, et_input 0x000a, btn_search 0x000b and
     * list_view 0x000c are consecutive. They sit apart from the other nav_ ids.
     */
    public static final int nav_back = 0x7f0a0009;
    /**
     * nav_cancel 0x01a4, nav_save 0x01a5, nav_save_and_deliver 0x01a6, tv_return 0x01a7, nav_right
     * 0x01a8, tv_right 0x01a9, tv_submit 0x01aa and tv_search_btn 0x01ab are consecutive.
     */
    public static final int nav_cancel = 0x7f0a01a4;
    public static final int nav_help = 0x7f0a01c3;
    public static final int nav_next = 0x7f0a020e;
    public static final int nav_right = 0x7f0a01a8;
    public static final int nav_save = 0x7f0a01a5;
    public static final int nav_save_and_deliver = 0x7f0a01a6;
    public static final int nav_share = 0x7f0a009e;
    public static final int nav_title = 0x7f0a0007;
    public static final int nextPage = 0x7f0a014b;
    public static final int none = 0x7f0a0006;
    /**
     * notificationImage 0x03d5, notificationTitle 0x03d6, notificationPercent 0x03d7,
     * notificationProgress 0x03d8 and waitTask 0x03d9 are consecutive. By entry, title comes
     * before percent.
     */
    public static final int notificationImage = 0x7f0a03d5;
    public static final int notificationPercent = 0x7f0a03d7;
    public static final int notificationProgress = 0x7f0a03d8;
    public static final int notificationTitle = 0x7f0a03d6;
    public static final int openCamera = 0x7f0a02fc;
    public static final int operate_layout = 0x7f0a03a2;
    public static final int operate_line = 0x7f0a03a4;
    public static final int otherLoveLabelContainer = 0x7f0a032d;
    public static final int otherPicsDotsContainer = 0x7f0a0147;
    /**
     * The otherPics set parallels the myPics set. otherPicsViewPager is 0x0141, while
     * otherPicsDotsContainer, otherPicsLike, otherPicsLikeText and otherPicsLikeIcon take 0x0147
     * to 0x014a. The gap is filled by unrelated ids such as tv_mypic_title and tv_age.
     */
    public static final int otherPicsLike = 0x7f0a0148;
    public static final int otherPicsLikeIcon = 0x7f0a014a;
    public static final int otherPicsLikeText = 0x7f0a0149;
    public static final int otherPicsViewPager = 0x7f0a0141;
    public static final int page = 0x7f0a0001;
    public static final int pageIndicator = 0x7f0a0210;
    public static final int pager = 0x7f0a004e;
    public static final int pengyouquanShareTextView = 0x7f0a0304;
    /**
     * pic1, pic2 and pic3 are 0x02fd to 0x02ff, right after openCamera 0x02fc. pic4 is 0x0321, so
     * the four cannot be reached by one stride.
     */
    public static final int pic1 = 0x7f0a02fd;
    public static final int pic2 = 0x7f0a02fe;
    public static final int pic3 = 0x7f0a02ff;
    public static final int pic4 = 0x7f0a0321;
    public static final int pics = 0x7f0a002b;
    /**
     * position_layout 0x03ca, position_avatar 0x03cb, position_name 0x03cc, position_sex 0x03cd
     * and position_company 0x03ce are consecutive.
     */
    public static final int position_avatar = 0x7f0a03cb;
    public static final int position_company = 0x7f0a03ce;
    public static final int position_layout = 0x7f0a03ca;
    public static final int position_name = 0x7f0a03cc;
    public static final int position_sex = 0x7f0a03cd;
    public static final int preview_btn = 0x7f0a0064;
    public static final int progressBar = 0x7f0a00a0;
    public static final int progressBar1 = 0x7f0a004f;
    public static final int prompt_textView = 0x7f0a017b;
    /**
     * Each digit owns a five-entry block. For digit 1 these are radio_button1 392 (0x0188),
     * ly_radio_button1 393, iv_radio_button1 394, tv_b1 395 and iv_new_1 396. Digit 2 starts at
     * 397 (0x018d). radio_radiogroup sits just before, at 0x0187.
     */
    public static final int radio_button1 = 0x7f0a0188;
    public static final int radio_button2 = 0x7f0a018d;
    public static final int radio_button3 = 0x7f0a0192;
    public static final int radio_button4 = 0x7f0a0197;
    public static final int radio_button5 = 0x7f0a019c;
    public static final int radio_radiogroup = 0x7f0a0187;
    public static final int realtabcontent = 0x7f0a00a7;
    public static final int recent_browse_people = 0x7f0a014d;
    public static final int right = 0x7f0a0003;
    public static final int rl_about = 0x7f0a007c;
    public static final int rl_action_empty = 0x7f0a0273;
    public static final int rl_addEdu = 0x7f0a0306;
    public static final int rl_addExp = 0x7f0a0308;
    public static final int rl_address = 0x7f0a0287;
    public static final int rl_back = 0x7f0a0008;
    public static final int rl_birthday = 0x7f0a0288;
    public static final int rl_career = 0x7f0a02da;
    public static final int rl_changepsw = 0x7f0a007a;
    public static final int rl_company = 0x7f0a028e;
    public static final int rl_declaration = 0x7f0a007f;
    public static final int rl_degree = 0x7f0a028a;
    public static final int rl_email = 0x7f0a028d;
    public static final int rl_feedback = 0x7f0a0078;
    /**
     * top_tab_left_button 0x01ae, rl_nearby 0x01af, tv_nearby_title 0x01b0, rl_follow 0x01b1,
     * tv_follow_title 0x01b2, iv_follow_new 0x01b3 and top_tab_right_button 0x01b4 are
     * consecutive.
     */
    public static final int rl_follow = 0x7f0a01b1;
    public static final int rl_friendlist = 0x7f0a006d;
    public static final int rl_gender = 0x7f0a0285;
    public static final int rl_go_perfect = 0x7f0a012e;
    public static final int rl_go_regist = 0x7f0a012f;
    public static final int rl_judge = 0x7f0a0073;
    public static final int rl_left = 0x7f0a00fa;
    public static final int rl_lovelable = 0x7f0a02ef;
    public static final int rl_message = 0x7f0a0070;
    public static final int rl_mul_del = 0x7f0a0042;
    public static final int rl_myFriendBlank = 0x7f0a02df;
    public static final int rl_name = 0x7f0a0282;
    public static final int rl_nearby = 0x7f0a01af;
    public static final int rl_newmsg = 0x7f0a0075;
    public static final int rl_null = 0x7f0a03b5;
    public static final int rl_oneyear = 0x7f0a0399;
    public static final int rl_phone = 0x7f0a028b;
    public static final int rl_position = 0x7f0a028f;
    /**
     * rl_protrait 0x027f begins a run of profile rows that ends at et_work_summary_value 0x0292.
     * Rows have a value id after them, such as rl_name 0x0282 followed by tv_name_label and
     * tv_name_value. rl_address 0x0287 and rl_degree 0x028a have no partner in the run.
     */
    public static final int rl_protrait = 0x7f0a027f;
    public static final int rl_success_btn = 0x7f0a01a2;
    public static final int rl_tab = 0x7f0a004b;
    public static final int rl_tel = 0x7f0a006a;
    public static final int rl_title = 0x7f0a010f;
    public static final int rl_title_message = 0x7f0a01b8;
    public static final int rl_top_back = 0x7f0a01a3;
    public static final int rl_top_page = 0x7f0a00d0;
    public static final int rl_update_edu = 0x7f0a030a;
    public static final int rl_work_summary = 0x7f0a0290;
    public static final int rss_flow = 0x7f0a0153;
    public static final int rss_xq_button = 0x7f0a0155;
    public static final int rv_touch = 0x7f0a0040;
    public static final int search_bar_et = 0x7f0a03b7;
    public static final int search_flow = 0x7f0a005c;
    public static final int search_input = 0x7f0a0156;
    public static final int search_input_erase = 0x7f0a0157;
    public static final int search_result = 0x7f0a0158;
    /**
     * The entry part is 0, but the full value is 2131362816. That value is distinct from 0, which
     * the platform uses for "no resource", and from View.NO_ID, which is -1.
     */
    public static final int selected_view = 0x7f0a0000;
    public static final int send_error_icon = 0x7f0a03d1;
    public static final int send_image_text_item_image = 0x7f0a002e;
    public static final int settingTextView = 0x7f0a011f;
    public static final int settingsBtn = 0x7f0a0106;
    /**
     * shareBusinessCardLabelTextView 0x0300, shareBusinessCardGridView 0x0301, weiboShareTextView
     * 0x0302, weixinShareTextView 0x0303, pengyouquanShareTextView 0x0304 and shareRightTextView
     * 0x0305 are consecutive. shareBusinessCardLayout is 0x011c.
     */
    public static final int shareBusinessCardGridView = 0x7f0a0301;
    public static final int shareBusinessCardLabelTextView = 0x7f0a0300;
    public static final int shareBusinessCardLayout = 0x7f0a011c;
    public static final int shareRightTextView = 0x7f0a0305;
    public static final int simple_item_0 = 0x7f0a03bd;
    public static final int slidingmenumain = 0x7f0a03be;
    public static final int srcoll_view = 0x7f0a0104;
    public static final int submitted_xian = 0x7f0a0395;
    public static final int success_btn = 0x7f0a0066;
    /**
     * view_pager 0x003c, indicator, ly_im_root, ly_title, rv_touch and swipe_container 0x0041 are
     * consecutive.
     */
    public static final int swipe_container = 0x7f0a0041;
    public static final int taggenre = 0x7f0a026f;
    public static final int tags = 0x7f0a0271;
    public static final int top_navigation_bar = 0x7f0a00f7;
    public static final int top_relative = 0x7f0a0012;
    public static final int top_tab_layout = 0x7f0a0154;
    public static final int top_tab_left_button = 0x7f0a01ae;
    public static final int top_tab_right_button = 0x7f0a01b4;
    public static final int tv_MeetEdit = 0x7f0a00f6;
    public static final int tv_address = 0x7f0a0363;
    public static final int tv_address_label = 0x7f0a0088;
    public static final int tv_address_value = 0x7f0a0089;
    public static final int tv_age = 0x7f0a0144;
    /**
     * In the tv_*_label and tv_*_value pairs between 0x0080 and 0x009a, the label usually comes
     * first. For example, tv_tel_label is 0x0090 and tv_tel_value is 0x0091. The order flips for
     * age (value 0x008a, label 0x008b) and work_experience (value 0x008e, label 0x008f). So "value
     * equals label plus 1" does not hold throughout.
     */
    public static final int tv_age_label = 0x7f0a008b;
    public static final int tv_age_value = 0x7f0a008a;
    public static final int tv_agreement = 0x7f0a002a;
    public static final int tv_all = 0x7f0a020d;
    public static final int tv_app_version = 0x7f0a000e;
    public static final int tv_area = 0x7f0a02bd;
    public static final int tv_b1 = 0x7f0a018b;
    public static final int tv_b2 = 0x7f0a0190;
    public static final int tv_b3 = 0x7f0a0195;
    public static final int tv_b4 = 0x7f0a019a;
    public static final int tv_b5 = 0x7f0a019f;
    public static final int tv_baseInfo_company = 0x7f0a0358;
    public static final int tv_baseInfo_email = 0x7f0a035e;
    public static final int tv_baseInfo_exp = 0x7f0a035b;
    public static final int tv_baseInfo_head = 0x7f0a034b;
    public static final int tv_baseInfo_industry = 0x7f0a0355;
    public static final int tv_baseInfo_name = 0x7f0a034e;
    public static final int tv_birthday = 0x7f0a0361;
    public static final int tv_birthday_value = 0x7f0a0289;
    public static final int tv_blank = 0x7f0a0121;
    public static final int tv_blood_type = 0x7f0a0367;
    public static final int tv_bottom_cancel = 0x7f0a03c3;
    public static final int tv_bottom_edit = 0x7f0a03c2;
    /**
     * tv_bottom_expire 0x024a belongs to the pay run near 0x0247. tv_bottom_line 0x03c0, submit,
     * edit and cancel 0x03c3 form a separate run after lay_card_detail 0x03bf. tv_bottom_tip sits
     * elsewhere again, at 0x021a.
     */
    public static final int tv_bottom_expire = 0x7f0a024a;
    public static final int tv_bottom_line = 0x7f0a03c0;
    public static final int tv_bottom_submit = 0x7f0a03c1;
    public static final int tv_bottom_tip = 0x7f0a021a;
    public static final int tv_bottom_total_cash = 0x7f0a0248;
    public static final int tv_bottom_wechat_pay = 0x7f0a0249;
    public static final int tv_browser_content = 0x7f0a00d8;
    public static final int tv_can_invite_count = 0x7f0a00c2;
    public static final int tv_change_pic = 0x7f0a00d2;
    public static final int tv_cities = 0x7f0a01e7;
    public static final int tv_city = 0x7f0a0219;
    public static final int tv_commonFriends = 0x7f0a0384;
    public static final int tv_company = 0x7f0a0214;
    public static final int tv_company_label = 0x7f0a0095;
    public static final int tv_company_value = 0x7f0a0096;
    public static final int tv_complaint = 0x7f0a013e;
    public static final int tv_content = 0x7f0a01dd;
    /**
     * tv_cost1 0x025a, tv_cost2 0x025b and tv_cost_total 0x025c are consecutive, but tv_cost3 is
     * 0x0262. A loop over the cost ids by stride would therefore miss tv_cost3 or hit
     * tv_cost_total.
     */
    public static final int tv_cost1 = 0x7f0a025a;
    public static final int tv_cost2 = 0x7f0a025b;
    public static final int tv_cost3 = 0x7f0a0262;
    public static final int tv_cost_total = 0x7f0a025c;
    /**
     * tv_count is 0x0267 inside a run from tv_cost3 0x0262 through tv_tip, lay_opera,
     * lay_all_choose and tv_set_red_envelop, which continues past it to rl_action_empty 0x0273.
     */
    public static final int tv_count = 0x7f0a0267;
    /**
     * tv_area 0x02bd and tv_salary_line 0x02be start a run of job detail ids. It goes through the
     * tv_datail_ tags and lines, the publisher ids, etv_job_desc, tv_job_publish_time, tv_relation
     * and lay_job_label, up to tv_post_btn 0x02cd.
     */
    public static final int tv_datail_jobdesc_line = 0x7f0a02c8;
    public static final int tv_datail_publisher_line = 0x7f0a02c3;
    public static final int tv_datail_tag_jobdesc = 0x7f0a02c7;
    public static final int tv_datail_tag_key_limits = 0x7f0a02bf;
    public static final int tv_datail_tag_key_line = 0x7f0a02c0;
    public static final int tv_datail_tag_publisher = 0x7f0a02c2;
    public static final int tv_declaration_label = 0x7f0a0080;
    public static final int tv_declaration_value = 0x7f0a0081;
    public static final int tv_degree_label = 0x7f0a008c;
    public static final int tv_degree_value = 0x7f0a008d;
    public static final int tv_delete = 0x7f0a0170;
    public static final int tv_deliver_success = 0x7f0a026b;
    public static final int tv_detail_btn = 0x7f0a0345;
    public static final int tv_disfollow = 0x7f0a013f;
    public static final int tv_edit = 0x7f0a00d6;
    public static final int tv_edit_super_card_btn = 0x7f0a009b;
    /**
     * rl_update_edu 0x030a is followed by tv_edu_school, tv_edu_time, tv_edu_major and
     * tv_edu_comment at 0x030b to 0x030e. Then come iv_company, expItem_update,
     * tv_myupdate_position, expItem_time, tv_myupdate_compnay and tv_myupdate_comment, up to
     * 0x0314.
     */
    public static final int tv_edu_comment = 0x7f0a030e;
    public static final int tv_edu_major = 0x7f0a030d;
    public static final int tv_edu_school = 0x7f0a030b;
    public static final int tv_edu_time = 0x7f0a030c;
    public static final int tv_education = 0x7f0a0218;
    public static final int tv_educationals = 0x7f0a01f3;
    public static final int tv_email = 0x7f0a023f;
    public static final int tv_email_label = 0x7f0a0092;
    public static final int tv_email_value = 0x7f0a0093;
    public static final int tv_error_info = 0x7f0a03d0;
    public static final int tv_exist_account = 0x7f0a0057;
    public static final int tv_exp_company = 0x7f0a015d;
    public static final int tv_exp_end_time = 0x7f0a016a;
    public static final int tv_exp_industry = 0x7f0a016d;
    public static final int tv_exp_position = 0x7f0a0161;
    public static final int tv_exp_start_time = 0x7f0a0165;
    public static final int tv_exp_time = 0x7f0a0167;
    public static final int tv_experiences = 0x7f0a01f1;
    public static final int tv_fans_count = 0x7f0a03b2;
    public static final int tv_fans_tag = 0x7f0a03b4;
    public static final int tv_feed_left = 0x7f0a0033;
    public static final int tv_feed_right = 0x7f0a0034;
    public static final int tv_findpsw = 0x7f0a0101;
    public static final int tv_findpsw_title = 0x7f0a0035;
    public static final int tv_followOther = 0x7f0a013a;
    public static final int tv_follow_count = 0x7f0a0085;
    public static final int tv_follow_title = 0x7f0a01b2;
    public static final int tv_followed_count = 0x7f0a03b0;
    public static final int tv_friend_count = 0x7f0a00bf;
    public static final int tv_friends = 0x7f0a020b;
    public static final int tv_friends_count = 0x7f0a03ac;
    public static final int tv_friends_tag = 0x7f0a03ae;
    public static final int tv_fubiaotips = 0x7f0a0131;
    public static final int tv_functions = 0x7f0a01ef;
    public static final int tv_gender = 0x7f0a0350;
    public static final int tv_gender_value = 0x7f0a0286;
    public static final int tv_go_feed = 0x7f0a01e4;
    public static final int tv_go_post = 0x7f0a01e5;
    public static final int tv_gv_item_recent_browse = 0x7f0a0180;
    /**
     * Two input groups share one shape. tv_input2_name 0x0255, tv_input2_name2 0x0256 and
     * et_input2 0x0257 sit after lay_edit2 0x0254. tv_input1_name 0x025f, tv_input1_name2 0x0260
     * and et_input1 0x0261 sit after lay_edit1 0x025e. Group 2 comes first by entry.
     */
    public static final int tv_input1_name = 0x7f0a025f;
    public static final int tv_input1_name2 = 0x7f0a0260;
    public static final int tv_input2_name = 0x7f0a0255;
    public static final int tv_input2_name2 = 0x7f0a0256;
    public static final int tv_input_label1 = 0x7f0a00db;
    public static final int tv_input_label2 = 0x7f0a00dd;
    public static final int tv_input_name = 0x7f0a00d4;
    public static final int tv_instance = 0x7f0a0146;
    public static final int tv_invite = 0x7f0a0381;
    public static final int tv_invite_name = 0x7f0a0376;
    public static final int tv_invite_phone = 0x7f0a0377;
    public static final int tv_item_cared_name = 0x7f0a037a;
    public static final int tv_item_has_cared_adress = 0x7f0a037c;
    public static final int tv_item_has_cared_desc = 0x7f0a037b;
    public static final int tv_item_has_cared_state = 0x7f0a037d;
    public static final int tv_job_desc_title_tip = 0x7f0a023d;
    public static final int tv_job_label_subtitle = 0x7f0a01f7;
    /**
     * layIndicator 0x020f, pageIndicator 0x0210, imgBg 0x0211 and imgtip1 0x0212 lead into
     * tv_job_name 0x0213. tv_company, lay_job_info, tv_workyear, tv_salary, tv_education, tv_city
     * and tv_bottom_tip then follow up to 0x021a.
     */
    public static final int tv_job_name = 0x7f0a0213;
    /**
     * feed_job_packet_layout 0x02a1 leads the tv_job_picket_ run from name 0x02a2 to release
     * 0x02ae. welfare_layout 0x02a9 and iv_job_picket_expire 0x02ab are interleaved, so the
     * tv_job_picket_ ids are not contiguous on their own.
     */
    public static final int tv_job_picket_address = 0x7f0a02a6;
    public static final int tv_job_picket_company = 0x7f0a02a5;
    public static final int tv_job_picket_diploma = 0x7f0a02a8;
    public static final int tv_job_picket_introduce = 0x7f0a02a3;
    public static final int tv_job_picket_money = 0x7f0a02a4;
    public static final int tv_job_picket_name = 0x7f0a02a2;
    public static final int tv_job_picket_recruitment = 0x7f0a02ac;
    public static final int tv_job_picket_recruitment_money = 0x7f0a02ad;
    public static final int tv_job_picket_release = 0x7f0a02ae;
    public static final int tv_job_picket_welfare = 0x7f0a02aa;
    public static final int tv_job_picket_workyear = 0x7f0a02a7;
    public static final int tv_job_post_subTitle = 0x7f0a01fc;
    public static final int tv_job_post_title = 0x7f0a01fb;
    public static final int tv_job_publish_time = 0x7f0a02ca;
    public static final int tv_jobage = 0x7f0a0024;
    public static final int tv_join = 0x7f0a0132;
    /**
     * tv_label1 to tv_label4 are consecutive at 0x00e8 to 0x00eb. tv_label5 jumps to 0x00ee, past
     * layEdit 0x00ec and ll_share 0x00ed. These five are unrelated to the tv_labelN_tip and
     * tv_labelN_tag ids near 0x0224.
     */
    public static final int tv_label1 = 0x7f0a00e8;
    public static final int tv_label1_tag = 0x7f0a0225;
    public static final int tv_label1_tip = 0x7f0a0224;
    public static final int tv_label2 = 0x7f0a00e9;
    public static final int tv_label2_tag = 0x7f0a0228;
    public static final int tv_label2_tip = 0x7f0a0227;
    public static final int tv_label3 = 0x7f0a00ea;
    public static final int tv_label3_tag = 0x7f0a022b;
    public static final int tv_label3_tip = 0x7f0a022a;
    public static final int tv_label4 = 0x7f0a00eb;
    public static final int tv_label4_tag = 0x7f0a022e;
    public static final int tv_label4_tip = 0x7f0a022d;
    public static final int tv_label5 = 0x7f0a00ee;
    public static final int tv_label5_tag = 0x7f0a0231;
    public static final int tv_label5_tip = 0x7f0a0230;
    public static final int tv_label6_tag = 0x7f0a0234;
    public static final int tv_label6_tip = 0x7f0a0233;
    public static final int tv_label7_tag = 0x7f0a0237;
    public static final int tv_label7_tip = 0x7f0a0236;
    public static final int tv_label8_tag = 0x7f0a023a;
    public static final int tv_label8_tip = 0x7f0a0239;
    public static final int tv_last_msg = 0x7f0a00cf;
    public static final int tv_left = 0x7f0a01ad;
    public static final int tv_lifeInfo_salary = 0x7f0a036b;
    public static final int tv_local = 0x7f0a002d;
    public static final int tv_marriage = 0x7f0a0365;
    public static final int tv_meet_content = 0x7f0a03a9;
    public static final int tv_meet_share_friend_circle = 0x7f0a00f3;
    public static final int tv_meet_share_wechat = 0x7f0a00f4;
    public static final int tv_mobile = 0x7f0a035c;
    public static final int tv_mypic_title = 0x7f0a0142;
    public static final int tv_myupdate_comment = 0x7f0a0314;
    public static final int tv_myupdate_compnay = 0x7f0a0313;
    public static final int tv_myupdate_position = 0x7f0a0311;
    public static final int tv_name = 0x7f0a0052;
    public static final int tv_name_label = 0x7f0a0283;
    public static final int tv_name_value = 0x7f0a0284;
    public static final int tv_nearby_title = 0x7f0a01b0;
    public static final int tv_new = 0x7f0a00ca;
    public static final int tv_new_position = 0x7f0a020a;
    public static final int tv_newmsgreceived = 0x7f0a0077;
    public static final int tv_num = 0x7f0a0065;
    public static final int tv_opporty_job_city = 0x7f0a031a;
    public static final int tv_opporty_job_company = 0x7f0a031e;
    public static final int tv_opporty_job_salary = 0x7f0a031d;
    public static final int tv_opporty_job_title = 0x7f0a0319;
    public static final int tv_ordinary = 0x7f0a020c;
    public static final int tv_otLink_email = 0x7f0a032c;
    public static final int tv_otLink_mobile = 0x7f0a032a;
    public static final int tv_otLink_qq = 0x7f0a0328;
    public static final int tv_otLink_wechat = 0x7f0a0326;
    public static final int tv_otLink_weibo = 0x7f0a0324;
    public static final int tv_otPics = 0x7f0a0135;
    public static final int tv_other_address = 0x7f0a0333;
    public static final int tv_other_age = 0x7f0a032f;
    public static final int tv_other_blood = 0x7f0a0337;
    public static final int tv_other_marriage = 0x7f0a0335;
    public static final int tv_other_school = 0x7f0a033d;
    public static final int tv_other_sexdirect = 0x7f0a0339;
    public static final int tv_other_sign = 0x7f0a0331;
    public static final int tv_other_wages = 0x7f0a033b;
    public static final int tv_paid_at = 0x7f0a01e1;
    public static final int tv_pay = 0x7f0a01ed;
    public static final int tv_pay_total = 0x7f0a01e3;
    public static final int tv_pay_type = 0x7f0a01e2;
    public static final int tv_phone_value = 0x7f0a028c;
    public static final int tv_pic_count = 0x7f0a0087;
    public static final int tv_position = 0x7f0a0145;
    public static final int tv_position_label = 0x7f0a0097;
    public static final int tv_position_value = 0x7f0a0098;
    public static final int tv_post = 0x7f0a01cb;
    public static final int tv_post_btn = 0x7f0a02cd;
    public static final int tv_posted_money = 0x7f0a0209;
    public static final int tv_posted_packet = 0x7f0a0388;
    public static final int tv_posted_release = 0x7f0a0387;
    public static final int tv_posted_salary = 0x7f0a0386;
    /**
     * tv_posted_title 0x0385, tv_posted_salary, tv_posted_release and tv_posted_packet 0x0388 are
     * consecutive. Then iv_posted_expire 0x0389, tv_posted_unpaid 0x038a and iv_posted_packet
     * 0x038b follow, so tv_ and iv_ names interleave.
     */
    public static final int tv_posted_title = 0x7f0a0385;
    public static final int tv_posted_unpaid = 0x7f0a038a;
    public static final int tv_progress = 0x7f0a033e;
    public static final int tv_protrait_label = 0x7f0a0280;
    public static final int tv_publisher_headline = 0x7f0a02c6;
    public static final int tv_publisher_name = 0x7f0a02c5;
    public static final int tv_qq = 0x7f0a0359;
    public static final int tv_read = 0x7f0a03b6;
    /**
     * lay_red_info 0x0241 and tv_red_cost_summarize 0x0242 precede tv_red_cost_detail1, detail2
     * and detail3 at 0x0243 to 0x0245, with tv_red_cost_detail_total at 0x0246.
     */
    public static final int tv_red_cost_detail1 = 0x7f0a0243;
    public static final int tv_red_cost_detail2 = 0x7f0a0244;
    public static final int tv_red_cost_detail3 = 0x7f0a0245;
    public static final int tv_red_cost_detail_total = 0x7f0a0246;
    public static final int tv_red_cost_summarize = 0x7f0a0242;
    public static final int tv_refuse_btn = 0x7f0a0344;
    public static final int tv_regist = 0x7f0a0100;
    public static final int tv_rejected = 0x7f0a026d;
    public static final int tv_relation = 0x7f0a02cb;
    public static final int tv_relation_title = 0x7f0a0049;
    public static final int tv_replied = 0x7f0a026c;
    public static final int tv_reply_btn = 0x7f0a0346;
    public static final int tv_return = 0x7f0a01a7;
    public static final int tv_right = 0x7f0a01a9;
    public static final int tv_right1 = 0x7f0a006c;
    public static final int tv_right2 = 0x7f0a006f;
    public static final int tv_right3 = 0x7f0a0072;
    public static final int tv_salary = 0x7f0a0217;
    public static final int tv_salary_line = 0x7f0a02be;
    public static final int tv_search_btn = 0x7f0a01ab;
    public static final int tv_select_pic = 0x7f0a01b6;
    public static final int tv_send_code = 0x7f0a0038;
    public static final int tv_set_red_envelop = 0x7f0a0266;
    public static final int tv_sexOrientation = 0x7f0a0369;
    public static final int tv_share_cancel = 0x7f0a026a;
    public static final int tv_share_friend_circle = 0x7f0a00f0;
    public static final int tv_share_title = 0x7f0a0268;
    public static final int tv_share_to = 0x7f0a00ef;
    public static final int tv_share_wechat = 0x7f0a00f1;
    public static final int tv_status_count = 0x7f0a0086;
    public static final int tv_sub_content = 0x7f0a01de;
    public static final int tv_submit = 0x7f0a01aa;
    /**
     * Around the tv_submitted_ ids, index 0x038c, jobsubmitted_employer, iv_submitted_head and
     * iv_submitted_logo lead in. Then tv_submitted_ title, city, company, welfare and salary take
     * 0x0390 to 0x0394. submitted_xian 0x0395 precedes time, type and iv_submitted_packet 0x0398.
     */
    public static final int tv_submitted_city = 0x7f0a0391;
    public static final int tv_submitted_company = 0x7f0a0392;
    public static final int tv_submitted_salary = 0x7f0a0394;
    public static final int tv_submitted_time = 0x7f0a0396;
    public static final int tv_submitted_title = 0x7f0a0390;
    public static final int tv_submitted_type = 0x7f0a0397;
    public static final int tv_submitted_welfare = 0x7f0a0393;
    public static final int tv_tag = 0x7f0a01cc;
    public static final int tv_tel_label = 0x7f0a0090;
    public static final int tv_tel_value = 0x7f0a0091;
    public static final int tv_time = 0x7f0a00cd;
    public static final int tv_tip = 0x7f0a0263;
    /**
     * tv_tip1 is 0x01ff and tv_tip2 is 0x0201, with lay_bottom_tip 0x0200 between them. tv_tip3
     * follows at 0x0202, so the three are not evenly spaced.
     */
    public static final int tv_tip1 = 0x7f0a01ff;
    public static final int tv_tip2 = 0x7f0a0201;
    public static final int tv_tip3 = 0x7f0a0202;
    public static final int tv_tips = 0x7f0a0036;
    public static final int tv_title = 0x7f0a00a2;
    public static final int tv_title_message = 0x7f0a01b9;
    public static final int tv_trade_id = 0x7f0a01e0;
    public static final int tv_user_name = 0x7f0a0084;
    public static final int tv_user_post = 0x7f0a01cf;
    public static final int tv_wechat = 0x7f0a0356;
    public static final int tv_weibo = 0x7f0a0353;
    public static final int tv_work_content_label = 0x7f0a0099;
    public static final int tv_work_content_value = 0x7f0a009a;
    public static final int tv_work_experience_label = 0x7f0a008f;
    public static final int tv_work_experience_value = 0x7f0a008e;
    public static final int tv_work_label = 0x7f0a0094;
    public static final int tv_work_summary_label = 0x7f0a0291;
    public static final int tv_workyear = 0x7f0a0216;
    public static final int tv_year = 0x7f0a039a;
    public static final int tv_zhineng = 0x7f0a0027;
    public static final int txt = 0x7f0a0270;
    /**
     * The job filter ids form one block from layJobFilter 0x02ce to txtSalaryFilter 0x02d9.
     * Buttons and icons alternate: txtAddrBtn 0x02d0 and imgAddrIcon 0x02d1 come first, then year
     * and then salary. After layFilterContent 0x02d6, the three filter ids follow in the same
     * address, year, salary order.
     */
    public static final int txtAddrBtn = 0x7f0a02d0;
    public static final int txtAddrsFilter = 0x7f0a02d7;
    public static final int txtContent = 0x7f0a00ac;
    public static final int txtEntranceBtn = 0x7f0a01be;
    public static final int txtEntranceSubtitle = 0x7f0a01bd;
    /**
     * btnSubmit 0x01bb, txtEntranceTitle 0x01bc, txtEntranceSubtitle 0x01bd and txtEntranceBtn
     * 0x01be are consecutive, leading into layList 0x01bf.
     */
    public static final int txtEntranceTitle = 0x7f0a01bc;
    public static final int txtHotTip = 0x7f0a01d6;
    /**
     * jobTicker 0x01d0, imgJobHotBoard, layOperateJob, txtJobPosted, txtJobSubmitted,
     * txtMySupercard, txtHotTip and txtLabelIntro 0x01d7 are consecutive. By entry, txtJobPosted
     * comes before txtJobSubmitted.
     */
    public static final int txtJobPosted = 0x7f0a01d3;
    public static final int txtJobSubmitted = 0x7f0a01d4;
    public static final int txtLabelIntro = 0x7f0a01d7;
    public static final int txtMySupercard = 0x7f0a01d5;
    public static final int txtSalaryBtn = 0x7f0a02d4;
    public static final int txtSalaryFilter = 0x7f0a02d9;
    public static final int txtSubmit = 0x7f0a005f;
    public static final int txtTip = 0x7f0a0082;
    public static final int txtTitle = 0x7f0a00aa;
    public static final int txtYearBtn = 0x7f0a02d2;
    public static final int txtYearsFilter = 0x7f0a02d8;
    /**
     * iv_label_new_me 0x00e5, fl_userAvatarImage 0x00e6 and userAvatarImageView 0x00e7 are
     * consecutive. They are distinct from avatar 0x03c7 and position_avatar 0x03cb.
     */
    public static final int userAvatarImageView = 0x7f0a00e7;
    public static final int userGalleryContainer = 0x7f0a0136;
    /**
     * iv_head_bg 0x02ea, userNameSexTextView 0x02eb, userNameSextImage 0x02ec and
     * userHeaderTextView 0x02ed begin a run. layRelation, rl_lovelable, lay_love,
     * loveLabelTextView, loveDesTextView and userLoveLabelContainer continue it up to 0x02f3.
     */
    public static final int userHeaderTextView = 0x7f0a02ed;
    public static final int userLastDynamicItem = 0x7f0a010e;
    public static final int userLoveLabelContainer = 0x7f0a02f3;
    public static final int userNameSexTextView = 0x7f0a02eb;
    public static final int userNameSextImage = 0x7f0a02ec;
    /**
     * user_feed_edit 0x036c, user_feed_edit_layout 0x036d, user_feed_edit_xq 0x036e,
     * user_feed_edit_job 0x036f, user_layout 0x0370, user_header, user_name and user_title 0x0373
     * are consecutive.
     */
    public static final int user_feed_edit = 0x7f0a036c;
    public static final int user_feed_edit_job = 0x7f0a036f;
    public static final int user_feed_edit_layout = 0x7f0a036d;
    public static final int user_feed_edit_xq = 0x7f0a036e;
    public static final int user_header = 0x7f0a0371;
    public static final int user_layout = 0x7f0a0370;
    public static final int user_name = 0x7f0a0372;
    public static final int user_title = 0x7f0a0373;
    public static final int users_mini = 0x7f0a0341;
    public static final int users_mini_describe = 0x7f0a0340;
    public static final int v_line = 0x7f0a0062;
    /**
     * Four pager ids exist: view_pager 0x003c, viewPager 0x0046, pager 0x004e and image_viewpager
     * 0x03d4. viewPager and view_pager differ only in underscore and case, yet a lookup with one
     * never finds a view tagged with the other.
     */
    public static final int viewPager = 0x7f0a0046;
    public static final int view_pager = 0x7f0a003c;
    public static final int waitTask = 0x7f0a03d9;
    public static final int want2know = 0x7f0a014c;
    /**
     * web_view_return 0x009f, progressBar 0x00a0 and webview 0x00a1 are consecutive, followed by
     * tv_title 0x00a2 and index_title 0x00a3.
     */
    public static final int web_view_return = 0x7f0a009f;
    public static final int webview = 0x7f0a00a1;
    /**
     * weiboShareTextView 0x0302 and weixinShareTextView 0x0303 differ only in their middle letters
     * and sit next to each other. A one-letter slip here still compiles and yields the
     * neighbouring id.
     */
    public static final int weiboShareTextView = 0x7f0a0302;
    public static final int weixinShareTextView = 0x7f0a0303;
    /**
     * welfare_layout 0x02a9 lies inside the tv_job_picket_ run, between tv_job_picket_diploma
     * 0x02a8 and tv_job_picket_welfare 0x02aa. It sorts last by name but not by entry.
     */
    public static final int welfare_layout = 0x7f0a02a9;
}
