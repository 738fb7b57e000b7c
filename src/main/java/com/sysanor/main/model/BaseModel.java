package com.sysanor.main.model;

import java.io.Serializable;

/**
 * Base of the list payloads that the server wraps in a BaseResponse.
 */
public class BaseModel implements Serializable {
}
