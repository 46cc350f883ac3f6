package com.garvavia.callback;

/**
 * 第三方注册的用户信息
 */
public class UserInfo {
}
