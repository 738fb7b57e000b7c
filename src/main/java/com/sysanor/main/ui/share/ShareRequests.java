/*
 * Static helpers that build GsonRequests for the share and WeChat endpoints and add them to
 * VolleyQueue with the caller's context. Each pairs a TypeToken subclass, which tells the parser
 * the expected BaseResponse shape, with a success listener and an error listener that both forward
 * to the same ApiCallback. Results arrive later through that callback, so the methods return
 * nothing.
 */
package com.sysanor.main.ui.share;

import android.content.Context;

import com.android.volley.Request;
import com.sysanor.main.api.ApiCallback;
import com.sysanor.main.api.ApiHeaders;
import com.sysanor.main.api.GsonRequest;
import com.sysanor.main.api.VolleyQueue;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ShareInvitedModel;
import com.sysanor.main.model.ShareStateModel;

import java.util.HashMap;

public final class ShareRequests {
	public static void shareNormalPosition(Context context, long jobId, ApiCallback callback) {
		// Query parameters for the GET request.
		HashMap<String, String> params = new HashMap<String, String>();
		// The job id is sent as position_id, using its decimal string.
		params.put("position_id", String.valueOf(jobId));
		Request request = new GsonRequest<BaseResponse<ShareStateModel>>(
				Request.Method.GET, "https://api.service.example/v1.9/zy/rp/orders/normal_user_share_position.json", params, new ShareStateResponseType().getType(), 
				new SharePositionSuccessListener(callback), new SharePositionErrorListener(callback));
		// Queuing returns at once; the listeners, not this method, deliver the outcome.
		VolleyQueue.add(request, context);
	}
	/**
	 * Same flow as shareNormalPosition but on the red-position endpoint, expecting a
	 * ShareInvitedModel payload; e.g. jobId 42 sends position_id "42".
	 */
	public static void shareRedPosition(Context context, long jobId, ApiCallback callback) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("position_id", String.valueOf(jobId));
		Request request = new GsonRequest<BaseResponse<ShareInvitedModel>>(
				Request.Method.GET, "https://api.service.example/v1.9/zy/rp/orders/red_user_share_position.json", params, new ShareInvitedResponseType().getType(), 
				new ShareInvitedSuccessListener(callback), new ShareInvitedErrorListener(callback));
		VolleyQueue.add(request, context);
	}
	
	public static void fetchWechatInfo(Context context, ApiCallback callback) {
		// No parameter map is built here; ApiHeaders.defaultHeaders() fills the argument slot that
		// the other methods fill with their params.
		Request request = new GsonRequest<BaseResponse>(
				Request.Method.GET, "https://api.service.example/v1.9.5/zy/wechat.json", ApiHeaders.defaultHeaders(), new WechatQueryResponseType().getType(), 
				new WechatQuerySuccessListener(callback), new WechatQueryErrorListener(callback));
		VolleyQueue.add(request, context);
	}
	
	public static void bindWechat(Context context, String openId, String unionId, ApiCallback callback) {
		// HashMap accepts null values, so a null openId or unionId is stored as given.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("open_id", openId);
		params.put("unionid", unionId);
		// Same endpoint as fetchWechatInfo but POST, so the HTTP method alone separates binding
		// from querying.
		Request request = new GsonRequest<BaseResponse>(
				Request.Method.POST, "https://api.service.example/v1.9.5/zy/wechat.json", params, new WechatBindResponseType().getType(), 
				new WechatBindSuccessListener(callback), new WechatBindErrorListener(callback));
		VolleyQueue.add(request, context);
	}

}
