/*
 * Builds request parameters as a string map through fluent setters, each storing one snake_case
 * key and returning this so calls chain; setting the same key again replaces the earlier value.
 */
package com.sysanor.main.api.request;

import java.util.HashMap;

public class PushOnlie extends HashMap<String,String> {
	/**
	* 用户id
	  */
	public PushOnlie putUserId(String userId){
		// Every setter follows this pattern: put under a fixed key, then return the same map.
		this.put("user_id",userId);
		return this;
	}
	/**
	* 设备ID
	  */
	public PushOnlie putDeviceId(String deviceId){
		this.put("device_id",deviceId);
		return this;
	}
	/**
	* 设备token
	  */
	public PushOnlie putDeviceToken(String deviceToken){
		this.put("device_token",deviceToken);
		return this;
	}
	/**
	* 设备类型
	  */
	public PushOnlie putDeviceType(String deviceType){
		this.put("device_type",deviceType);
		return this;
	}
	/**
	* 推送渠道
	  */
	public PushOnlie putPushChannel(String pushChannel){
		this.put("push_channel",pushChannel);
		return this;
	}
	/**
	* 客户端版本号
	  */
	public PushOnlie putClientVersion(String clientVersion){
		this.put("client_version",clientVersion);
		return this;
	}
}
