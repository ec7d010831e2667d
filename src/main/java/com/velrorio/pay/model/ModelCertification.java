/*
 * Carries the data for certifying a user with a bank card and reads the authentication flag from
 * the reply into a CertificationResult. Request fields become a string map through BeanMapper.
 */
package com.velrorio.pay.model;

import com.velrorio.pay.response.CertificationResult;
import com.velrorio.pay.utils.BeanMapper;

import java.util.Map;

import org.json.JSONObject;

public class ModelCertification extends BaseModel<ModelCertification.Request, ModelCertification.Response> {

    public ModelCertification() {
        request = new Request();
        response = new Response();
    }

    /**
     * Fields here use spelled-out names such as cardNo, bankNo, idType and cardType, unlike crdNo,
     * bnkNo, idTyp and crdTyp in other models, so copying values between models means mapping each
     * name.
     */
    public class Request {
        /**
         * 用户编号
         */
        public String userNo;
        /**
         * 银行卡号
         */
        public String cardNo;
        /**
         * 开户行号
         */
        public String bankNo;
        /**
         * 银行预留手机
         */
        public String bankPhone;
        /**
         * 信用卡有效期
         */
        public String crdExpDate;
        /**
         * 证件类型
         */
        public String idType;
        /**
         * 安全验证码
         */
        public String cvn2;
        /**
         * 证件号码
         */
        public String idNo;
        /**
         * 卡用户所持卡名称
         */
        public String capCardName;
        /**
         * 卡类型
         */
        public String cardType;
        /**
         * 验证码
         */
        public String smsCode;
        /**
         * 银行名称
         */
        public String bankName;

        public Request() {

        }

        /**
         * Converts these twelve fields into a string map through BeanMapper.
         */
        public Map<String, String> toMap() {
            return BeanMapper.toMap(this);
        }
    }

    public class Response {

        public CertificationResult responseCertification;

        public Response() {
            responseCertification = new CertificationResult();
        }

        /**
         * Only authenFlg is read from the reply; if the key is absent it is stored as an empty
         * string.
         */
        public void parseResponseParams(JSONObject object) {
            responseCertification.setAuthenFlg(object.optString("authenFlg"));

        }

    }

}
