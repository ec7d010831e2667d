/*
 * HTTP verbs that ObrinorSDKController.http passes to the wrapper to choose the request method.
 */
package com.obrinor.jscizizen.net.base.config;

public enum HttpMethod {
    POST,
    GET,
    DELETE,
    PUT;
}
