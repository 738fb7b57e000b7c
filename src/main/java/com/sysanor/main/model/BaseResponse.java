package com.sysanor.main.model;

public class BaseResponse<T> {
}
