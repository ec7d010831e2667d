/*
 * Gson type token that captures BaseResult<GetBindedCardsInfoResult> as a runtime Type for the
 * bound card list query action.
 */
package app.identity.action;

import com.google.gson.reflect.TypeToken;
import com.obrinor.jscizizen.net.base.result.BaseResult;
import com.obrinor.justgo.lib.entity.result.GetBindedCardsInfoResult;

class BindedCardsResultType extends TypeToken<BaseResult<GetBindedCardsInfoResult>> {
    final QueryBindedCardsAction action;

    BindedCardsResultType(QueryBindedCardsAction action) {
        this.action = action;
    }
}
