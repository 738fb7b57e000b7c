package com.sysanor.main.api.request;

import java.util.HashMap;

/**
 * String parameter map; each putter stores one snake_case key, replacing any earlier value, and
 * returns this so calls chain.
 */
public class PushOnlie extends HashMap<String,String> {
	/**
	* 用户id
	  */
	public PushOnlie putUserId(String id){
		this.put("user_id",id);
		return this;
	}
	/**
	* 设备ID
	  */
	public PushOnlie putDeviceId(String id){
		this.put("device_id",id);
		return this;
	}
	/**
	* 设备token
	  */
	public PushOnlie putDeviceToken(String id){
		this.put("device_token",id);
		return this;
	}
	/**
	* 设备类型
	  */
	public PushOnlie putDeviceType(String id){
		this.put("device_type",id);
		return this;
	}
	/**
	* 推送渠道
	  */
	public PushOnlie putPushChannel(String id){
		this.put("push_channel",id);
		return this;
	}
	/**
	* 客户端版本号
	  */
	public PushOnlie putClientVersion(String id){
		this.put("client_version",id);
		return this;
	}
}
