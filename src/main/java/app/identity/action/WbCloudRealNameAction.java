/*
 * Calls the identity authentication path as a POST with a caller-built map of string fields and a
 * list of file parts, returning a WbCloundRealNameResult. Unlike the ID card image action, it
 * builds nothing itself. The map and files pass straight to the base action, so the caller chooses
 * every field name and attachment.
 */
package app.identity.action;

import com.obrinor.jscizizen.net.base.action.ObrinorJustGoAction;
import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.base.config.HttpMethod;
import com.obrinor.jscizizen.net.base.param.FileParam;
import com.obrinor.justgo.lib.entity.result.WbCloundRealNameResult;
import lib.base.ActionContext;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/// 腾讯实名接口
public class WbCloudRealNameAction extends ObrinorJustGoAction<Object, WbCloundRealNameResult> {
    public WbCloudRealNameAction(boolean isNeedLoading, ActionContext context, Map<String, String> parmasMap, List<FileParam> fileParamList, ErrorCodeActionRequestCallback<WbCloundRealNameResult> callback) {
        super(isNeedLoading, context, parmasMap, fileParamList, callback);
    }

    @Override
    protected Type getBaseResultGenericType() {
        return new WbCloudRealNameResultType(this).getType();
    }

    @Override
    public HttpMethod httpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected String requestUrl() {
        return "/realname/tencentCloudIdAuthenticateIdentity";
    }
}
