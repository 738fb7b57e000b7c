/*
 * Holds fixed int compile-time constants for named array entries, inlined into the code that reads
 * them.
 */
package com.sysanor.main;

public final class R$array {
    public static final int blood_type = 2131099652;
    public static final int filterSalary = 2131099656;
    public static final int filterWorkYears = 2131099658;
    public static final int gender = 2131099650;
    public static final int job_post_salary = 2131099655;
    public static final int marriage = 2131099651;
    public static final int receiveright = 2131099649;
    /**
     * right has the lowest value, 2131099648; the eleven values fill 2131099648 to 2131099658
     * without gaps, but not in declaration order.
     */
    public static final int right = 2131099648;
    public static final int salary = 2131099654;
    public static final int sex_orientation = 2131099653;
    public static final int workYears = 2131099657;

    public R$array() {
    }
}
