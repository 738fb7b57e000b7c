package com.sysanor.main.model;

/**
 * The envelope of every server reply: code 1 is success, -1 a refusal whose message is shown;
 * data holds the payload.
 */
public class BaseResponse<T> {

    int code;
    String message;
    T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == 1;
    }

    @Override
    public String toString() {
        return "BaseResponse{code=" + code + ", message=" + message + ", data=" + data + "}";
    }
}
