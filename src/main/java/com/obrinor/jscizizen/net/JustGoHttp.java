/*
 * Static entry point that asks a new HttpFactory for a proxy of a registered service.
 */
package com.obrinor.jscizizen.net;

public class JustGoHttp {

    //注册服务成功之后，便可使用这个方法获得对应的接口方法
    public static <T> T http(Class<T> service) {
        return HttpFactory.getInstance().create(service);
    }
}
