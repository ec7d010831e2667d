/*
 * Submits an authentication application as a POST carrying two form fields from TencentAuthParam,
 * plus up to two ID card photos read from local paths. The reply is parsed as
 * BaseResult<TencentAuthResult>. The param object also goes whole to the base action, alongside
 * the derived map and file list.
 */
package app.identity.action;

import com.obrinor.jscizizen.net.base.action.ObrinorJustGoAction;
import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.base.config.HttpMethod;
import com.obrinor.jscizizen.net.base.param.FileParam;
import com.obrinor.justgo.lib.entity.params.TencentAuthParam;
import com.obrinor.justgo.lib.entity.result.TencentAuthResult;
import lib.base.ActionContext;
import wallet.nfc.Logger;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TencentAuthAction extends ObrinorJustGoAction<TencentAuthParam, TencentAuthResult> {


    public TencentAuthAction(boolean isNeedLoading, ActionContext context, TencentAuthParam params, ErrorCodeActionRequestCallback<TencentAuthResult> callback) {
        super(isNeedLoading, context, params, buildAuthParams(params), buildCardFiles(params), callback);
    }

    /**
     * Attaches a photo only when its path is non-null and a file exists there, so the list can
     * hold zero, one or two entries, and a missing photo is dropped silently. Each part is named
     * by the full path string, not the bare file name: the head side uses field fileOne and the
     * national side uses fileTwo.
     */
    private static List<FileParam> buildCardFiles(TencentAuthParam params) {

        List<FileParam> fileParams = new ArrayList<FileParam>();

        Logger.log("*********card head:" + params.getCardPhotoWithHead());
        if (params.getCardPhotoWithHead() != null) {
            File file = new File(params.getCardPhotoWithHead());
            if (file.exists()) {
                fileParams.add(new FileParam(file, params.getCardPhotoWithHead(), "fileOne"));
            }
        }

        Logger.log("*********card national:" + params.getCardPhotoWithNational());
        if (params.getCardPhotoWithNational() != null) {
            File file = new File(params.getCardPhotoWithNational());
            if (file.exists()) {
                fileParams.add(new FileParam(file, params.getCardPhotoWithNational(), "fileTwo"));
            }
        }

        return fileParams;
    }

    /**
     * HashMap accepts null values, so a null product code or auth info is stored as it is.
     */
    private static Map<String, String> buildAuthParams(TencentAuthParam params) {

        Map<String, String> map = new HashMap<String, String>();
        map.put("productCode", params.getProductCode());
        map.put("authInfo", params.getAuthInfo());
        return map;
    }

    @Override
    protected Type getBaseResultGenericType() {
        return new TencentAuthResultType(this).getType();
    }

    @Override
    public HttpMethod httpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected String requestUrl() {
        return "/member/authApply";
    }

}
