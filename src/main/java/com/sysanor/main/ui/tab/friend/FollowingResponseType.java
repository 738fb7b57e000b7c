/*
 * A Gson TypeToken subclass that captures BaseResponse<ModelFrineds>, so loadData can pass the
 * full generic type for parsing the reply.
 */
package com.sysanor.main.ui.tab.friend;

import com.google.gson.reflect.TypeToken;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ModelFrineds;

final class FollowingResponseType extends TypeToken<BaseResponse<ModelFrineds>>
{

    final FollowingFragment fragment;

    FollowingResponseType(FollowingFragment followingFragment)
    {
        fragment = followingFragment;
    }
}
