/*
 * Two callbacks delivering a LoginBean or a RegisterBean, each with an int code.
 */
package com.garvavia.intface;

import com.garvavia.bean.LoginBean;
import com.garvavia.bean.RegisterBean;

/**用户对象*/
public interface UserInterface {
	public void Login(LoginBean bean,int code);
	/**注册*/
	public void Register(RegisterBean bean,int code);
}
