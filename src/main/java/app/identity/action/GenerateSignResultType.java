/*
 * Gson type token that keeps BaseResult<GenerateSignResult> intact at runtime, where erasure would
 * otherwise leave a bare BaseResult.
 */
package app.identity.action;

import com.google.gson.reflect.TypeToken;
import com.obrinor.jscizizen.net.base.result.BaseResult;
import com.obrinor.justgo.lib.entity.result.GenerateSignResult;

class GenerateSignResultType extends TypeToken<BaseResult<GenerateSignResult>> {
    final GenerateSignAction action;

    GenerateSignResultType(GenerateSignAction action) {
        this.action = action;
    }
}
