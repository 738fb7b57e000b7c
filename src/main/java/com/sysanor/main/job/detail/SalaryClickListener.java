/*
 * Maps the index picked in PostJobFragment's salary dialog to the salaryFrom and salaryTo strings
 * and to the label shown in the salary row. Indexes 0 to 6 are fixed bands, and any other index
 * stores "-1" and "0".
 */
package com.sysanor.main.job.detail;

import android.content.DialogInterface;

final class SalaryClickListener implements DialogInterface.OnClickListener {

    final PostJobFragment owner;

    SalaryClickListener(PostJobFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                // A salaryFrom of "0" makes the preview show only the upper bound, here "2K" plus
                // a suffix.
                owner.salaryFrom = "0";
                owner.salaryTo = "2000";
                owner.salaryView.setText("2000\u5143\u4ee5\u4e0b");
                break;
            case 1:
                owner.salaryFrom = "2001";
                owner.salaryTo = "5000";
                owner.salaryView.setText("2001-5000\u5143");
                break;
            case 2:
                owner.salaryFrom = "5001";
                owner.salaryTo = "8000";
                owner.salaryView.setText("5001-8000\u5143");
                break;
            case 3:
                owner.salaryFrom = "8001";
                owner.salaryTo = "10000";
                owner.salaryView.setText("8001-10000\u5143");
                break;
            case 4:
                owner.salaryFrom = "10001";
                owner.salaryTo = "15000";
                owner.salaryView.setText("10001-15000\u5143");
                break;
            case 5:
                owner.salaryFrom = "15001";
                owner.salaryTo = "20000";
                owner.salaryView.setText("15001-20000\u5143");
                break;
            case 6:
                owner.salaryFrom = "20001";
                // "-2" is the marker that PostJobFragment checks for an open-ended band, so the
                // preview shows 20001/1000, which is "20K", followed by a suffix.
                owner.salaryTo = "-2";
                owner.salaryView.setText("20001\u5143\u4ee5\u4e0a");
                break;
            default:
                // This fallback still stores a non-empty salaryFrom, so the next-step salary check
                // passes.
                owner.salaryFrom = "-1";
                owner.salaryTo = "0";
                owner.salaryView.setText("\u9762\u8bae");
                break;
        }
    }
}
