package com.obrinor.jscizizen.net.business.btcard;

/**
 * 查询已绑定蓝牙卡请求参数（无字段，按token查询）
 */
public class QueryBindedBTCardRequest {
}
