/*
 * Fetches a user's profile by userNo and stores nine reply fields as strings on an OrderParams
 * object that the response owns and callers read after parsing.
 */
package com.velrorio.pay.model;

import com.velrorio.pay.response.OrderParams;
import com.velrorio.pay.utils.BeanMapper;

import java.util.Map;

import org.json.JSONObject;

/**
 * 查询用户信息
 */
public class ModelQryUserInfo extends BaseModel<ModelQryUserInfo.Request, ModelQryUserInfo.Response> {

    public ModelQryUserInfo() {
        this.request = new Request();
        this.response = new Response();
    }

    public class Request {

        public String userNo;

        public Map<String, String> toMap() {
            return BeanMapper.toMap(this);
        }
    }

    public class Response {

        public OrderParams responseUserInfo = new OrderParams();

        /**
         * Keys are stored through OrderParams setters whose names differ from the keys: idNo goes
         * to orderNo, authenFlg to amount and imgUrl to remark, so readers of responseUserInfo
         * must use the matching getters; missing keys become empty strings.
         */
        public void parseResponseParams(JSONObject jsonData) {
            responseUserInfo.setOrderNo(jsonData.optString("idNo"));//id号
            responseUserInfo.setAmount(jsonData.optString("authenFlg"));//认证标志
            responseUserInfo.setCurrency(jsonData.optString("accLevel"));//账户等级
            responseUserInfo.setMerchantId(jsonData.optString("cusRealName"));//用户姓名
            responseUserInfo.setTerminalId(jsonData.optString("orderNum"));//累计购物次数
            responseUserInfo.setPayerName(jsonData.optString("undoNum"));//待签收数量
            responseUserInfo.setPayerPhone(jsonData.optString("drwBal"));//可取余额
            responseUserInfo.setPayerCard(jsonData.optString("quickCrdNum"));//绑定的快捷卡数量
            responseUserInfo.setRemark(jsonData.optString("imgUrl"));//头像url
        }
    }
}
