/*
 * Gson type token for BaseResult<WbCloundRealNameResult>, which gives the ID card image upload its
 * full generic response type at runtime.
 */
package app.identity.action;

import com.google.gson.reflect.TypeToken;
import com.obrinor.jscizizen.net.base.result.BaseResult;
import com.obrinor.justgo.lib.entity.result.WbCloundRealNameResult;

class IdCardImageResultType extends TypeToken<BaseResult<WbCloundRealNameResult>> {
    final IdCardImageAction action;

    IdCardImageResultType(IdCardImageAction action) {
        this.action = action;
    }
}
