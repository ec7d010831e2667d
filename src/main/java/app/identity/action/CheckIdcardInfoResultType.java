/*
 * Gson type token for BaseResult<Object>, the untyped response shape of the ID card check.
 */
package app.identity.action;

import com.google.gson.reflect.TypeToken;
import com.obrinor.jscizizen.net.base.result.BaseResult;

class CheckIdcardInfoResultType extends TypeToken<BaseResult<Object>> {
    final CheckIdcardInfoAction action;

    CheckIdcardInfoResultType(CheckIdcardInfoAction action) {
        this.action = action;
    }
}
