package com.sysanor.main.model;

import com.google.gson.annotations.SerializedName;

/**
 * The parameters of a WeChat pay request, as the server signs them.
 */
public class ModelWXPayReq {

    public String appid;
    public String partnerid;
    public String prepayid;
    @SerializedName("package")
    public String packageValue;
    public String noncestr;
    public String timestamp;
    public String sign;
}
