/*
 * A TypeToken subclass whose generic supertype carries BaseResponse<RelationUserMiniList>, so that
 * getType gives Gson the full nested type of a contact list response.
 */
package com.sysanor.main.ui.chat;

import com.google.gson.reflect.TypeToken;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.relation.RelationUserMiniList;

final class ContactListResponseType extends TypeToken<BaseResponse<RelationUserMiniList>> {
    final SearchToChatActivity activity;

    ContactListResponseType(SearchToChatActivity activity) {
        this.activity = activity;
    }
}
