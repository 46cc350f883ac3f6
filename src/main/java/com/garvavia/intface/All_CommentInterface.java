package com.garvavia.intface;

import com.garvavia.bean.CommentsBean;
import com.garvavia.bean.ResultBean;

import java.util.List;

/**评论接口类*/
public interface All_CommentInterface {
	//评论列表
	void InComment(List<CommentsBean> list, int code);
	//评论提交
	void CommitComment(ResultBean bean,int code);
}
