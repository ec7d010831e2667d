/*
 * Default ErrorHandler that prints a stack trace only when isTagged is false, which is what
 * Logger.report passes.
 */
package com.webank.mbank.wecamera.log;

final class LogStackTraceHandler implements Logger.ErrorHandler {

    @Override
    public void handle(boolean isTagged, Throwable e) {
        if(e != null &&  !isTagged){
            e.printStackTrace();
        }
    }
}
