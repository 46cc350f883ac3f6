package com.garvavia.dao;

import android.content.ContentValues;

import com.garvavia.bean.ChannelItem;

import java.util.List;
import java.util.Map;

/**
 *  栏目 栏目缓存数据库操作接口
 */
public interface ChannelDaoInface {
	
	/**
	 * 保存
	 */
	public boolean addCache(ChannelItem channelItem);
	
    /**
     * 读取
     */
    public Map<String, String> viewCache(String selection,
            String[] selectionArgs);
    
    /**
     * 读取集合
     */
    public List<Map<String, String>> listCache(String selection,
            String[] selectionArgs);
    
    /**
     * 删除
     */
    public boolean deleteCache(String whereClause, String[] whereArgs);
    
    /**
     * 更新
     */
    public boolean updateCache(ContentValues values, String whereClause,
            String[] whereArgs);
    
    /**
     * 清空数据
     */
    public void clearFeedTable();

}
