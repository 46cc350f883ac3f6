/*
 * Callback interface receiving a list of MovieBean objects with an int code.
 */
package com.garvavia.intface;

import com.garvavia.bean.MovieBean;

import java.util.List;

/**
 * 所有的影片展示对象
 */
public interface OnMovieListener {
    public void movieDetail(List<MovieBean> list,int code);
}
