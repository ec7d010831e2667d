/*
 * Fetches the list of bound cards by POSTing a GetBindedCardsInfoParam to the TSM card-list path
 * and reading the reply as BaseResult<GetBindedCardsInfoResult>. The loading flag, context,
 * parameters and callback pass unchanged to the base action. The type token, HTTP method and path
 * are all this class adds.
 */
package app.identity.action;

import com.obrinor.jscizizen.net.base.action.ObrinorJustGoAction;
import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.base.config.HttpMethod;
import com.obrinor.justgo.lib.entity.params.GetBindedCardsInfoParam;
import com.obrinor.justgo.lib.entity.result.GetBindedCardsInfoResult;
import lib.base.ActionContext;

import java.lang.reflect.Type;

public class QueryBindedCardsAction extends ObrinorJustGoAction<GetBindedCardsInfoParam, GetBindedCardsInfoResult> {

    public QueryBindedCardsAction(boolean isNeedLoading, ActionContext context, GetBindedCardsInfoParam params, ErrorCodeActionRequestCallback<GetBindedCardsInfoResult> callback) {
        super(isNeedLoading, context, params, callback);

    }

    @Override
    protected Type getBaseResultGenericType() {
        return new BindedCardsResultType(this).getType();
    }

    @Override
    public HttpMethod httpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected String requestUrl() {
        return "/TSM/queryCardList";
    }
}
