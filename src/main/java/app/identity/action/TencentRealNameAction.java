/*
 * POSTs a TencentRealNameParam to the real-name path and expects a BaseResult carrying a
 * TencentRealNameResult. The constructor arguments pass unchanged to the base action. The class
 * adds only the HTTP method, the path, and a Gson type token so the generic response type survives
 * erasure.
 */
package app.identity.action;

import com.obrinor.jscizizen.net.base.action.ObrinorJustGoAction;
import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.base.config.HttpMethod;
import com.obrinor.justgo.lib.entity.params.TencentRealNameParam;
import com.obrinor.justgo.lib.entity.result.TencentRealNameResult;
import lib.base.ActionContext;

import java.lang.reflect.Type;

public class TencentRealNameAction extends ObrinorJustGoAction<TencentRealNameParam, TencentRealNameResult> {
    public TencentRealNameAction(boolean isNeedLoading, ActionContext context, TencentRealNameParam params, ErrorCodeActionRequestCallback<TencentRealNameResult> callback) {
        super(isNeedLoading, context, params, callback);
    }

    @Override
    protected Type getBaseResultGenericType() {
        return new TencentRealNameResultType(this).getType();
    }

    @Override
    public HttpMethod httpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected String requestUrl() {
        return "/realname/tencentRealName";
    }
}
