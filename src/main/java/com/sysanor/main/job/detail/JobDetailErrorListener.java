/*
 * Volley error callback for a posted-jobs request: it hides the fragment's progress indicator,
 * then passes control to the fragment's error handler.
 */
package com.sysanor.main.job.detail;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class JobDetailErrorListener implements Response.ErrorListener {
    
    final MyPostedJobsFragment fragment;
    
    JobDetailErrorListener(MyPostedJobsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.dismissProgress();
        
        fragment.onPositionsError();
    }
}
