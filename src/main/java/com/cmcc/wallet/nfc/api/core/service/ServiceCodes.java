/*
 * Remote result codes; MocamManager treats CODE_ONE as success, CODE_TWO as failure.
 */
package com.cmcc.wallet.nfc.api.core.service;

/**
 * 类描述： 业务返回码
 */
public interface ServiceCodes {
    int CODE_ONE = 1;
    int CODE_TWO = 2;
    int CODE_THREE = 3;
}
