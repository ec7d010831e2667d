/*
 * Sends a CheckIdcardInfoParam as a POST to the two-factor real-name path and expects a BaseResult
 * whose data stays untyped as Object. The loading flag, context, parameters and callback go
 * unchanged to the base action. This subclass adds only the HTTP method, the path and the response
 * type.
 */
package app.identity.action;

import com.obrinor.jscizizen.net.base.action.ObrinorJustGoAction;
import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.base.config.HttpMethod;
import com.obrinor.justgo.lib.entity.params.CheckIdcardInfoParam;
import lib.base.ActionContext;

import java.lang.reflect.Type;

public class CheckIdcardInfoAction extends ObrinorJustGoAction<CheckIdcardInfoParam, Object> {
    public CheckIdcardInfoAction(boolean isNeedLoading, ActionContext context, CheckIdcardInfoParam params, ErrorCodeActionRequestCallback<Object> callback) {
        super(isNeedLoading, context, params, callback);
    }

    @Override
    protected Type getBaseResultGenericType() {
        return new CheckIdcardInfoResultType(this).getType();
    }

    @Override
    public HttpMethod httpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected String requestUrl() {
        return "/realname/tencentCloudTwoFactorRealName";
    }
}
