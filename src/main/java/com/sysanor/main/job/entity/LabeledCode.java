package com.sysanor.main.job.entity;

public final class LabeledCode {

    public String category;
    public String label;
    public int code;

    /**
     * Argument order is code, category, label, unlike the field order.
     */
    public LabeledCode(int code, String category, String label) {
        this.code = code;
        this.category = category;
        this.label = label;
    }
}
