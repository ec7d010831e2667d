/*
 * Gson type token for BaseResult<WbCloundRealNameResult> used by the identity authentication
 * action; it targets the same type as the ID card image token.
 */
package app.identity.action;

import com.google.gson.reflect.TypeToken;
import com.obrinor.jscizizen.net.base.result.BaseResult;
import com.obrinor.justgo.lib.entity.result.WbCloundRealNameResult;

class WbCloudRealNameResultType extends TypeToken<BaseResult<WbCloundRealNameResult>> {
    final WbCloudRealNameAction action;

    WbCloudRealNameResultType(WbCloudRealNameAction action) {
        this.action = action;
    }
}
