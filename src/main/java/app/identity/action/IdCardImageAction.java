/*
 * Uploads the front and back images of an ID card to the identity-card recognition path as a POST
 * and returns a WbCloundRealNameResult. No ordinary parameters are sent: the constructor passes
 * null for them. It hands the base action a two-entry file list built from the IdCardImageParam.
 */
package app.identity.action;

import com.obrinor.jscizizen.net.base.action.ObrinorJustGoAction;
import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.base.config.HttpMethod;
import com.obrinor.jscizizen.net.base.param.FileParam;
import com.obrinor.justgo.lib.entity.params.IdCardImageParam;
import com.obrinor.justgo.lib.entity.result.WbCloundRealNameResult;
import lib.base.ActionContext;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class IdCardImageAction extends ObrinorJustGoAction<Object, WbCloundRealNameResult> {
    public IdCardImageAction(boolean isNeedLoading, ActionContext context, IdCardImageParam params, ErrorCodeActionRequestCallback<WbCloundRealNameResult> callback) {
        super(isNeedLoading, context, null, buildImageFiles(params), callback);
    }

    /**
     * Must be static because it runs inside the super call, before the instance exists. Both files
     * must be non-null, or getName() throws. The front image goes first under cardFaceImage and
     * the back image second under cardNationalImage, each part named by its bare file name.
     */
    private static List<FileParam> buildImageFiles(IdCardImageParam params) {
        List<FileParam> fileParams = new ArrayList<FileParam>();
        FileParam image1 = new FileParam(params.getFrontFile(), params.getFrontFile().getName(), "cardFaceImage");
        FileParam image2 = new FileParam(params.getBehindFile(), params.getBehindFile().getName(), "cardNationalImage");
        fileParams.add(image1);
        fileParams.add(image2);
        return fileParams;
    }

    @Override
    protected Type getBaseResultGenericType() {
        return new IdCardImageResultType(this).getType();
    }

    @Override
    public HttpMethod httpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected String requestUrl() {
        return "/realname/tencentCloudAuthenticateIdentityIdCard";
    }
}
