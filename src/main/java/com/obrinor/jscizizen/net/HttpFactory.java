/*
 * Keeps a static registry from service interface to implementation and returns dynamic proxies
 * that forward each call to the registered object. IApiService is mapped to ApiService when the
 * class loads, and putService replaces or adds entries that later create calls read.
 */
package com.obrinor.jscizizen.net;

import com.obrinor.jscizizen.net.business.ApiService;
import com.obrinor.jscizizen.net.business.IApiService;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

public class HttpFactory {

    public static HttpFactory getInstance() {
        return new HttpFactory();
    }

    private class ApiInvocationHandler implements InvocationHandler {
        Object service;

        public ApiInvocationHandler(Object obj) {
            this.service = obj;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            return method.invoke(service, args);
        }
    }

    private static final Map<Class<?>, Object> _SERVICE_MAP = new HashMap<Class<?>, Object>();

    static {
        //注册本框架服务
        _SERVICE_MAP.put(IApiService.class, new ApiService());
    }


    public <T> T create(final Class<T> service) {
        Object obj = _SERVICE_MAP.get(service);
        // An unregistered class yields a null object, so getClass throws NullPointerException. The
        // cast to T holds only if the object implements service.
        return (T) Proxy.newProxyInstance(service.getClassLoader(), obj.getClass().getInterfaces(), new ApiInvocationHandler(obj));
    }

    //如果service接口已有，替换它的实现，否则添加新的service类
    public void putService(Class<?> service, Object obj) {
        _SERVICE_MAP.put(service, obj);
    }
}
