/*
 * Gson type token that records BaseResult<TencentAuthResult> as the response type for the
 * authentication application.
 */
package app.identity.action;

import com.google.gson.reflect.TypeToken;
import com.obrinor.jscizizen.net.base.result.BaseResult;
import com.obrinor.justgo.lib.entity.result.TencentAuthResult;

class TencentAuthResultType extends TypeToken<BaseResult<TencentAuthResult>> {
    final TencentAuthAction action;

    TencentAuthResultType(TencentAuthAction action) {
        this.action = action;
    }
}
