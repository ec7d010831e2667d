/*
 * Requests one page of the order list as a POST, with the paging values in the URL query string.
 * The reply is read as a BaseResult wrapping a QueryOrderListResult.
 */
package com.obrinor.jscizizen.net.business.order.query;

import com.google.gson.reflect.TypeToken;
import com.obrinor.jscizizen.net.base.action.ObrinorJustGoAction;
import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.base.config.HttpMethod;
import com.obrinor.jscizizen.net.base.result.BaseResult;

import lib.base.ActionContext;

import java.lang.reflect.Type;

public class QueryOrderListAction extends ObrinorJustGoAction<QueryOrderListRequest, QueryOrderListResult> {

    public QueryOrderListAction(boolean showProgress, ActionContext actionContext, QueryOrderListRequest param, ErrorCodeActionRequestCallback<QueryOrderListResult> requestCallback) {
        super(showProgress, actionContext, param, requestCallback);
    }

    @Override
    protected Type getBaseResultGenericType() {
        return new TypeToken<BaseResult<QueryOrderListResult>>() {
        }.getType();
    }

    @Override
    public HttpMethod httpMethod() {
        return HttpMethod.POST;
    }

    /**
     * Page values are joined in without encoding, so pageNo 1 and pageSize 20 give
     * "/api/v1/order/queryOrderList?pageNo=1&pageSize=20". The paging sits in the query string
     * even though the method is POST.
     */
    @Override
    protected String requestUrl() {
        return "/api/v1/order/queryOrderList?pageNo=" + mParam.getPageNo() + "&pageSize=" + mParam.getPageSize();
    }
}
