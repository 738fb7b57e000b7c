package com.sysanor.main.model;

/**
 * Base of the list payloads that the server wraps in a BaseResponse.
 */
public class BaseModel {
}
