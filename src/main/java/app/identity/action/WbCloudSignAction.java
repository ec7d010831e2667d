/*
 * Requests a nonce signature by POSTing any caller-supplied object, kept untyped as Object, and
 * parses the reply as BaseResult<WbCloundSign>. The constructor only forwards its arguments, and
 * the overrides fix the method, the path and the response type.
 */
package app.identity.action;

import com.obrinor.jscizizen.net.base.action.ObrinorJustGoAction;
import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.base.config.HttpMethod;
import com.obrinor.justgo.lib.entity.result.WbCloundSign;
import lib.base.ActionContext;

import java.lang.reflect.Type;

public class WbCloudSignAction extends ObrinorJustGoAction<Object, WbCloundSign> {


    public WbCloudSignAction(boolean isNeedLoading, ActionContext context, Object params, ErrorCodeActionRequestCallback<WbCloundSign> callback) {
        super(isNeedLoading, context, params, callback);
    }

    @Override
    protected Type getBaseResultGenericType() {
        return new WbCloudSignResultType(this).getType();
    }

    @Override
    public HttpMethod httpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected String requestUrl() {
        return "/realname/tencentCloudNonceSign";
    }
}
