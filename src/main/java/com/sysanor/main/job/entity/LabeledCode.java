package com.sysanor.main.job.entity;

public final class LabeledCode {

    public String label;
    public String detail;
    public int code;

    /**
     * Argument order is code, label, detail, unlike the field order.
     */
    public LabeledCode(int code, String label, String detail) {
        this.code = code;
        this.label = label;
        this.detail = detail;
    }
}
