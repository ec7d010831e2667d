/*
 * Receives each finished gesture as the ids of the dots hit, in order, such as "1235".
 */
package com.obrinor.jscizizen.new_ui.mine.settings.security.gesture;

/**
 * 手势密码输入监听器
 */

public interface PatternInputListener {

    boolean onPatternComplete(String pattern);
}
