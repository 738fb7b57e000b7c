package com.sysanor.main;

/**
 * The raw resources use type byte 0x04, with indices starting at 0 in sorted name order.
 */
public final class R$raw {
    public static final int individual_4 = 0x7f040000;
    public static final int job_labels1 = 0x7f040001;
    public static final int tj_dic_2 = 0x7f040002;
}
