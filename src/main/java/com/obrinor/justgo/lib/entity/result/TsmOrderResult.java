/*
 * Models an order response: top-level order fields plus several payment payloads. invokeAliPayKeys
 * is a plain String, lakalaPayInfoMap a nested LakalaPayInfoMap tree, weiXinInfo a WeiXinInfo, and
 * transferLink another String. Nothing here chooses between the payloads or checks which one is
 * filled, and each stays null until its setter is called. Reaching the Lakala merchant token takes
 * getLakalaPayInfoMap().getCredential().getLakala_app().getToken(), where any step may be null.
 * All nested types are static and Serializable, so none needs an enclosing instance.
 */
package com.obrinor.justgo.lib.entity.result;

import java.io.Serializable;
import java.util.List;

public class TsmOrderResult implements Serializable {

    /**
     * 命令
     */
    private String command;

    /**
     * 支付宝支付信息
     */
    private String invokeAliPayKeys;

    /**
     * 拉卡拉支付信息
     */
    private LakalaPayInfoMap lakalaPayInfoMap;

    /**
     * 主订单ID
     */
    private String mainOrderId;

    /**
     * 主订单总金额
     */
    private String mainOrderTatalAmount;

    /**
     * 流水号
     */
    private String orderID;

    /**
     * 处理时间
     */
    private String processingTime;

    /**
     * 转账链接
     */
    private String transferLink;

    /**
     * 微信支付信息
     */
    private WeiXinInfo weiXinInfo;

    /**
     * Returns the raw command string; nothing in this class interprets it.
     */
    public String getCommand() {
        return command;
    }

    /**
     * A single String, not a structured object, so any parsing of its contents happens outside
     * this class.
     */
    public String getInvokeAliPayKeys() {
        return invokeAliPayKeys;
    }

    public LakalaPayInfoMap getLakalaPayInfoMap() {
        return lakalaPayInfoMap;
    }

    public String getMainOrderId() {
        return mainOrderId;
    }

    /**
     * The main order total, kept as a String. It is separate from the double amount inside
     * LakalaPayInfoMap, and the two are never compared here.
     */
    public String getMainOrderTatalAmount() {
        return mainOrderTatalAmount;
    }

    /**
     * orderID and mainOrderId are separate fields with no link enforced between them.
     */
    public String getOrderID() {
        return orderID;
    }

    public String getProcessingTime() {
        return processingTime;
    }

    public String getTransferLink() {
        return transferLink;
    }

    /**
     * Null unless setWeiXinInfo was called; check it before reading its fields.
     */
    public WeiXinInfo getWeiXinInfo() {
        return weiXinInfo;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public void setInvokeAliPayKeys(String invokeAliPayKeys) {
        this.invokeAliPayKeys = invokeAliPayKeys;
    }

    public void setLakalaPayInfoMap(LakalaPayInfoMap lakalaPayInfoMap) {
        this.lakalaPayInfoMap = lakalaPayInfoMap;
    }

    public void setMainOrderId(String mainOrderId) {
        this.mainOrderId = mainOrderId;
    }

    public void setMainOrderTatalAmount(String mainOrderTatalAmount) {
        this.mainOrderTatalAmount = mainOrderTatalAmount;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public void setProcessingTime(String processingTime) {
        this.processingTime = processingTime;
    }

    public void setTransferLink(String transferLink) {
        this.transferLink = transferLink;
    }

    public void setWeiXinInfo(WeiXinInfo weiXinInfo) {
        this.weiXinInfo = weiXinInfo;
    }

    /**
     * Field and accessor names keep their underscores one to one, for example amount_refunded with
     * getAmount_refunded and setAmount_refunded.
     */
    public static class LakalaPayInfoMap implements Serializable {
        /**
         * amount is a double while amount_refunded and amount_settle are ints. Comparing or
         * subtracting them widens the ints to double. No unit is fixed by this class.
         */
        private double amount;
        private int amount_refunded;
        private int amount_settle;
        private String app;
        private String body;
        private String channel;
        private String client_ip;
        /**
         * credential and extra are nested objects and stay null until setCredential or setExtra is
         * called.
         */
        private CredentialBean credential;
        private String currency;
        private String description;
        private ExtraBean extra;
        private String id;
        /**
         * A primitive boolean that defaults to false. It is read through isLivemode rather than a
         * get-prefixed accessor.
         */
        private boolean livemode;
        private String order_no;
        /**
         * The element type is left open as List<?>. Callers must cast elements they read, and
         * setRefunds accepts a list of any element type.
         */
        private List<?> refunds;
        private String status;
        private String subject;
        /**
         * time_created and time_expire are longs that default to 0 when unset. Their unit is not
         * fixed by this class.
         */
        private long time_created;
        private long time_expire;

        public double getAmount() {
            return amount;
        }

        public int getAmount_refunded() {
            return amount_refunded;
        }

        public int getAmount_settle() {
            return amount_settle;
        }

        public String getApp() {
            return app;
        }

        public String getBody() {
            return body;
        }

        public String getChannel() {
            return channel;
        }

        public String getClient_ip() {
            return client_ip;
        }

        public CredentialBean getCredential() {
            return credential;
        }

        public String getCurrency() {
            return currency;
        }

        public String getDescription() {
            return description;
        }

        public ExtraBean getExtra() {
            return extra;
        }

        public String getId() {
            return id;
        }

        public String getOrder_no() {
            return order_no;
        }

        public List<?> getRefunds() {
            return refunds;
        }

        public String getStatus() {
            return status;
        }

        public String getSubject() {
            return subject;
        }

        public long getTime_created() {
            return time_created;
        }

        public long getTime_expire() {
            return time_expire;
        }

        public boolean isLivemode() {
            return livemode;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public void setAmount_refunded(int amount_refunded) {
            this.amount_refunded = amount_refunded;
        }

        public void setAmount_settle(int amount_settle) {
            this.amount_settle = amount_settle;
        }

        public void setApp(String app) {
            this.app = app;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public void setClient_ip(String client_ip) {
            this.client_ip = client_ip;
        }

        public void setCredential(CredentialBean credential) {
            this.credential = credential;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setExtra(ExtraBean extra) {
            this.extra = extra;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLivemode(boolean livemode) {
            this.livemode = livemode;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public void setRefunds(List<?> refunds) {
            this.refunds = refunds;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public void setTime_created(long time_created) {
            this.time_created = time_created;
        }

        public void setTime_expire(long time_expire) {
            this.time_expire = time_expire;
        }

        /**
         * CredentialBean holds only lakala_app, a one-level wrapper around LakalaAppBean.
         */
        public static class CredentialBean implements Serializable {

            private LakalaAppBean lakala_app;

            public LakalaAppBean getLakala_app() {
                return lakala_app;
            }

            public void setLakala_app(LakalaAppBean lakala_app) {
                this.lakala_app = lakala_app;
            }

            /**
             * All seven values, totalAmount and orderTime included, are Strings and stay unparsed
             * here. This differs from the numeric amount and time_created fields of
             * LakalaPayInfoMap.
             */
            public static class LakalaAppBean implements Serializable {
                /**
                 * 平台商户号
                 */
                private String merchantId;

                /**
                 * 商户名
                 */
                private String merchantName;
                /**
                 * 商户订单号
                 */
                private String merchantOrderNo;
                /**
                 * 商户的用户号
                 */
                private String merchantUserNo;
                /**
                 * 下单时间
                 */
                private String orderTime;
                /**
                 * 交易令牌
                 */
                private String token;
                /**
                 * 交易金额
                 */
                private String totalAmount;

                public String getMerchantId() {
                    return merchantId;
                }

                public String getMerchantName() {
                    return merchantName;
                }

                public String getMerchantOrderNo() {
                    return merchantOrderNo;
                }

                public String getMerchantUserNo() {
                    return merchantUserNo;
                }

                public String getOrderTime() {
                    return orderTime;
                }

                public String getToken() {
                    return token;
                }

                public String getTotalAmount() {
                    return totalAmount;
                }

                public void setMerchantId(String merchantId) {
                    this.merchantId = merchantId;
                }

                public void setMerchantName(String merchantName) {
                    this.merchantName = merchantName;
                }

                public void setMerchantOrderNo(String merchantOrderNo) {
                    this.merchantOrderNo = merchantOrderNo;
                }

                public void setMerchantUserNo(String merchantUserNo) {
                    this.merchantUserNo = merchantUserNo;
                }

                public void setOrderTime(String orderTime) {
                    this.orderTime = orderTime;
                }

                /**
                 * The transaction token is stored and returned as supplied; this class does not
                 * generate or check it.
                 */
                public void setToken(String token) {
                    this.token = token;
                }

                public void setTotalAmount(String totalAmount) {
                    this.totalAmount = totalAmount;
                }
            }
        }

        /**
         * ExtraBean holds two Strings, return_url and user_id, and is kept separate from
         * credential in the enclosing LakalaPayInfoMap.
         */
        public static class ExtraBean implements Serializable {
            /**
             * app支付完成后，跳转app的回调页面链接
             */
            private String return_url;

            /**
             * 拉卡拉用户号
             */
            private String user_id;

            public String getReturn_url() {
                return return_url;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setReturn_url(String return_url) {
                this.return_url = return_url;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }
        }

    }

    /**
     * WeiXinInfo holds seven Strings. timestamp and nonce_str are Strings rather than numbers and
     * are stored without conversion.
     */
    public static class WeiXinInfo implements Serializable {

        /**
         * 公众账号ID
         */
        private String appid;

        /**
         * 商户号
         */
        private String mch_id;

        /**
         * 随机数
         */
        private String nonce_str;

        /**
         * 拓展字段
         */
        private String packageValue;

        /**
         * 预支付交易会话ID
         */
        private String prepay_id;

        /**
         * 时间戳
         */
        private String timestamp;

        /**
         * 签名
         */
        private String wxsign;

        public String getAppid() {
            return appid;
        }

        public String getMch_id() {
            return mch_id;
        }

        public String getNonce_str() {
            return nonce_str;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public String getPrepay_id() {
            return prepay_id;
        }

        public String getTimestamp() {
            return timestamp;
        }

        /**
         * wxsign is stored as supplied; this class neither computes nor checks it against the
         * other fields.
         */
        public String getWxsign() {
            return wxsign;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public void setMch_id(String mch_id) {
            this.mch_id = mch_id;
        }

        public void setNonce_str(String nonce_str) {
            this.nonce_str = nonce_str;
        }

        public void setPackageValue(String packageValue) {
            this.packageValue = packageValue;
        }

        public void setPrepay_id(String prepay_id) {
            this.prepay_id = prepay_id;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public void setWxsign(String wxsign) {
            this.wxsign = wxsign;
        }
    }
}
