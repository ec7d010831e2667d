/*
 * Sends a GenerateSignParam as a POST to the RSA signing path and delivers a GenerateSignResult to
 * an error-code callback. The constructor only forwards its arguments to the base action, and the
 * three overrides hold every request detail.
 */
package app.identity.action;

import com.obrinor.jscizizen.net.base.action.ObrinorJustGoAction;
import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.base.config.HttpMethod;
import com.obrinor.justgo.lib.entity.params.GenerateSignParam;
import com.obrinor.justgo.lib.entity.result.GenerateSignResult;
import lib.base.ActionContext;

import java.lang.reflect.Type;

public class GenerateSignAction extends ObrinorJustGoAction<GenerateSignParam, GenerateSignResult> {

    public GenerateSignAction(boolean isNeedLoading, ActionContext context, GenerateSignParam params, ErrorCodeActionRequestCallback<GenerateSignResult> callback) {
        super(isNeedLoading, context, params, callback);
    }

    @Override
    protected Type getBaseResultGenericType() {
        // Builds a fresh token on each call, because Gson reads the generic superclass when the
        // token is constructed.
        return new GenerateSignResultType(this).getType();
    }

    @Override
    public HttpMethod httpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected String requestUrl() {
        return "/generateSign/rsaSign";
    }
}
