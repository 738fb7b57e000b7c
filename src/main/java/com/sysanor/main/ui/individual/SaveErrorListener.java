/*
 * Volley error callback for a field save that logs the error, marks the field's slot with save
 * code 23 and tells the fragment the save has finished.
 */
package com.sysanor.main.ui.individual;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.seldeno.lib.util.LogUtil;

final class SaveErrorListener
    implements Response.ErrorListener
{
    final IndividualBaseFragment fragment;
    final int id;

    SaveErrorListener(IndividualBaseFragment fragment, int id)
    {
        this.fragment = fragment;
        this.id = id;
    }

    @Override
    public final void onErrorResponse(VolleyError error)
    {
        LogUtil.error(error.getMessage());
        fragment.getActivity();
        // Uses the same marking as a rejected save in SaveSuccessListener.
        SlotManager.getInstance().setSlotSize(id, -1, 23);
        fragment.onSaveFinished();
    }
}
