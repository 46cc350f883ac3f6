/*
 * Callback interface receiving a list of LeftProgramBean objects with an int code.
 */
package com.garvavia.intface;

import com.garvavia.bean.LeftProgramBean;

import java.util.List;

public interface LeftdealInterface {
public void setLeftDetail(List<LeftProgramBean> listbeas,int code);
}
