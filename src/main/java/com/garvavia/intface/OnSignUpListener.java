/*
 * Callback interface with one method, sign, that takes no arguments.
 */
package com.garvavia.intface;

//报名活动接口
public interface OnSignUpListener {
    public void sign();
}
