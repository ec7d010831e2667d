/*
 * Gson type token that captures BaseResult<WbCloundSign> at runtime for the nonce signing action.
 */
package app.identity.action;

import com.google.gson.reflect.TypeToken;
import com.obrinor.jscizizen.net.base.result.BaseResult;
import com.obrinor.justgo.lib.entity.result.WbCloundSign;

class WbCloudSignResultType extends TypeToken<BaseResult<WbCloundSign>> {
    final WbCloudSignAction action;

    WbCloudSignResultType(WbCloudSignAction action) {
        this.action = action;
    }
}
