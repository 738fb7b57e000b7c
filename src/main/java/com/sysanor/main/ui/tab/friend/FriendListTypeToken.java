/*
 * TypeToken subclass that captures BaseResponse<ModelFrineds>, letting Gson build the full generic
 * response type for the friend list request.
 */
package com.sysanor.main.ui.tab.friend;

import com.google.gson.reflect.TypeToken;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ModelFrineds;

final class FriendListTypeToken extends TypeToken<BaseResponse<ModelFrineds>>
{
    final FriendListFragment fragment;

    FriendListTypeToken(FriendListFragment fragment)
    {
        this.fragment = fragment;
    }
}
