/*
 * Abstract base for push message services that only adds a public no-argument constructor.
 */
package com.umeng;

import com.umeng.message.UmengMessageService;

public abstract class ObrinorUmengMessageService extends UmengMessageService {

    public ObrinorUmengMessageService() {}

}
