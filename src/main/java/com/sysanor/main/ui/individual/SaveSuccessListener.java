/*
 * Volley success callback for one field save. A successful response whose data is true marks the
 * slot with save code 22, copies the saved values into the shared cached profile and calls
 * onSaveFinished. A false flag or false data logs the message, marks code 23 and also calls
 * onSaveFinished, so the hook runs on every outcome.
 */
package com.sysanor.main.ui.individual;

import android.text.TextUtils;

import com.android.volley.Response;
import com.seldeno.lib.util.LogUtil;
import com.sysanor.main.model.BaseResponse;

final class SaveSuccessListener
    implements Response.Listener
{
    final IndividualBaseFragment fragment;
    final int id;
    /**
     * The same array saveField posted; its indices follow the field id, as in saveField's switch.
     */
    final String valueArgs[];

    SaveSuccessListener(IndividualBaseFragment fragment, int id, String valueArgs[])
    {
        this.fragment = fragment;
        this.id = id;
        this.valueArgs = valueArgs;
    }

    @Override
    public final void onResponse(Object result)
    {
        BaseResponse response = (BaseResponse)result;
        if (response.isSuccess())
        {
            // The data is cast to Boolean and unboxed, so the response must carry a non-null
            // Boolean.
            if (((Boolean)response.getData()).booleanValue())
            {
                fragment.getActivity();
                // The slot is marked on the save side before the values are copied into the cache.
                SlotManager.getInstance().setSlotSize(id, -1, 22);
                // copy the saved values into the cached profile
                switch (id)
                {
                default:
                    break;

                // The name is copied whenever the new value is non-empty and differs from the
                // cached one, including when the cached value is empty.
                case 0:
                    if (!TextUtils.isEmpty(valueArgs[0]) && !valueArgs[0].equals(IndividualBaseFragment.individualInfo.getUser().getName()))
                    {
                        // The cached profile is changed in place, so every fragment that reads
                        // individualInfo sees the new name.
                        IndividualBaseFragment.individualInfo.getUser().setName(valueArgs[0]);
                    }
                    break;

                case 1:
                    // For paired fields, both new values must be non-empty before either one is
                    // copied.
                    if (!TextUtils.isEmpty(valueArgs[0]) && !TextUtils.isEmpty(valueArgs[1]))
                    {
                        // Each value is set only when it differs; equal values are left as they
                        // are.
                        if (!valueArgs[0].equals(IndividualBaseFragment.individualInfo.getArea()))
                        {
                            IndividualBaseFragment.individualInfo.setArea(valueArgs[0]);
                        }
                        if (!valueArgs[1].equals(IndividualBaseFragment.individualInfo.getFigure()))
                        {
                            IndividualBaseFragment.individualInfo.setFigure(valueArgs[1]);
                        }
                    }
                    break;

                case 2:
                    // Only the description and the industry name are copied; the industry id in
                    // valueArgs[2] is not kept in the cache.
                    if (!TextUtils.isEmpty(valueArgs[0]) && !TextUtils.isEmpty(valueArgs[1]))
                    {
                        if (!valueArgs[0].equals(IndividualBaseFragment.individualInfo.getIndustry_desc()))
                        {
                            IndividualBaseFragment.individualInfo.setIndustry_desc(valueArgs[0]);
                        }
                        if (!valueArgs[1].equals(IndividualBaseFragment.individualInfo.getIndustry()))
                        {
                            IndividualBaseFragment.individualInfo.setIndustry(valueArgs[1]);
                        }
                    }
                    break;

                case 3:
                    // The charm and its position are copied as a pair, the same way as area and
                    // figure.
                    if (!TextUtils.isEmpty(valueArgs[0]) && !TextUtils.isEmpty(valueArgs[1]))
                    {
                        if (!valueArgs[0].equals(IndividualBaseFragment.individualInfo.getCharm()))
                        {
                            IndividualBaseFragment.individualInfo.setCharm(valueArgs[0]);
                        }
                        if (!valueArgs[1].equals(IndividualBaseFragment.individualInfo.getCharm_position()))
                        {
                            IndividualBaseFragment.individualInfo.setCharm_position(valueArgs[1]);
                        }
                    }
                    break;
                }
                ((Boolean)response.getData()).booleanValue();
                // Runs after the copy, so the hook sees the updated profile.
                fragment.onSaveFinished();
                return;
            } else
            {
                // The server handled the call but returned false, so this counts as a failed save.
                LogUtil.error(response.getMessage());
                fragment.getActivity();
                SlotManager.getInstance().setSlotSize(id, -1, 23);
                fragment.onSaveFinished();
                return;
            }
        } else
        {
            // An unsuccessful response gets the same handling as false data.
            LogUtil.error(response.getMessage());
            fragment.getActivity();
            SlotManager.getInstance().setSlotSize(id, -1, 23);
            fragment.onSaveFinished();
            return;
        }
    }
}
