/*
 * Captures BaseResponse<RelationUserMiniList> as a Gson type for the relationship search, holding
 * the activity that built it.
 */
package com.sysanor.main.ui.search;

import com.google.gson.reflect.TypeToken;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.relation.RelationUserMiniList;

final class RelationListType extends TypeToken<BaseResponse<RelationUserMiniList>> {
    final RelationshipSearchActivity outer;

    RelationListType(RelationshipSearchActivity outer) {
        this.outer = outer;
    }
}
