/*
 * Gson type token for BaseResult<TencentRealNameResult>, created anew each time the real-name
 * action asks for its response type.
 */
package app.identity.action;

import com.google.gson.reflect.TypeToken;
import com.obrinor.jscizizen.net.base.result.BaseResult;
import com.obrinor.justgo.lib.entity.result.TencentRealNameResult;

class TencentRealNameResultType extends TypeToken<BaseResult<TencentRealNameResult>> {
    final TencentRealNameAction action;

    TencentRealNameResultType(TencentRealNameAction action) {
        this.action = action;
    }
}
