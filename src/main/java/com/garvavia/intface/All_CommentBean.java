/*
 * Callback taking a Context, one CommentsBean, a list of them, before and a code.
 */
package com.garvavia.intface;

import android.content.Context;

import com.garvavia.bean.CommentsBean;

import java.util.List;

/**评论对象*/
public interface All_CommentBean {
	public void InComment(Context context,CommentsBean commentsBean,List<CommentsBean> list,int before,int code);
}
