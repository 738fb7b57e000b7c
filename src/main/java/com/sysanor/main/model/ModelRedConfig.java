/*
 * Collects red-packet settings, each kept in a small item object, and exposes them as plain
 * values. Every getter first checks its item for null and then falls back to 0f for numbers or an
 * empty string for text. Numeric items store boxed Floats that are unboxed on return.
 */
package com.sysanor.main.model;

public class ModelRedConfig {

    private ModelRedConfigItem percent_of_pay_brokage; // 手续费
    private ModelRedConfigItem tj_brokage_per_man;  // 服务费/人

    private ModelRedConfigItemRange unit_fee_range;  //红包单份金额范围

    private ModelRedConfigItem2 jihui_red_entry;
    private ModelRedConfigItem2 red_instrunction; // 发送红包规则说明图片

    private ModelRedConfigItem2 profile_job_subtitle;
    private ModelRedConfigItem2 red_shuoming; // 发送红包说明页面
    private ModelRedConfigItem2 red_hint;
    private ModelRedConfigItem2 select_friend_hint; // 选择联系人弹出hint

    /**
     * Returns the stored per-person amount; the null check covers only the item, so an item whose
     * Float value is null throws NullPointerException when unboxed.
     */
    public float getTJBrokageFee(){
        if(null != tj_brokage_per_man){
            return tj_brokage_per_man.getValue();
        }else{
            return 0f;
        }
    }

    /**
     * Turns the stored percentage into a fraction: a value of 5 gives 5 * 0.01 = 0.05, within
     * float rounding.
     */
    public float getTaxFeeRate(){
        if(null != percent_of_pay_brokage){
            return ((float) percent_of_pay_brokage.getValue()) * (float) 0.01;
        }else{
            return 0f;
        }
    }

    /**
     * Min and max read the same range item, so when it is missing both fall back to 0f together.
     */
    public float getRedPackageMin(){
        if(null != unit_fee_range){
            return  unit_fee_range.getMin();
        }else{
            return 0f;
        }
    }

    public float getRedPackageMax(){
        if(null != unit_fee_range){
            return  unit_fee_range.getMax();
        }else{
            return 0f;
        }
    }

    /**
     * The text getters from here on share one pattern: a missing item yields "", while a present
     * item returns its value as stored, which can itself be null.
     */
    public String getRedEntryImgUrl(){
        if(null != jihui_red_entry){
            return jihui_red_entry.getValue();
        }else{
            return "";
        }
    }

    public String getRedRuleImgUrl(){
        if(null != red_instrunction){
            return red_instrunction.getValue();
        }else{
            return "";
        }
    }

    public String getRedEntrysubTitle(){
        if(null != profile_job_subtitle){
            return profile_job_subtitle.getValue();
        }else{
            return "";
        }
    }

    public String getRedShuomingUrl(){
        if(null != red_shuoming){
            return red_shuoming.getValue();
        }else{
            return "";
        }
    }

    public String getRedHint(){
        if(null != red_hint){
            return red_hint.getValue();
        }else{
            return "";
        }
    }

    public String getRedSelectFriendsHint(){
        if(null != select_friend_hint){
            return select_friend_hint.getValue();
        }else{
            return "";
        }
    }
}
