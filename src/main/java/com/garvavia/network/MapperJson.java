/*
 * Turns JSON text from the server into bean lists: comments from a "comments" array, and
 * demand-topic entries from a top-level array along with their picture paths. A JSONException is
 * printed and the list built so far is returned, so an error mid-array gives a partial list
 * instead of an exception.
 */
package com.garvavia.network;

import android.util.Log;

import com.garvavia.bean.CommentsBean;
import com.garvavia.bean.DemendAllBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName:MapperJson 
 * @Description:转换网络数据为实体类
 */
public class MapperJson {
	
	/*** 解析评论JSON数据 */
		public static List<CommentsBean> mappeCommentlistJson(String str) {
			List<CommentsBean> list = new ArrayList<CommentsBean>();
			try {
				JSONObject jsonObject = new JSONObject(str);
				Log.d("CommentsBean",jsonObject.toString());
				// A message of NOUPDATE, in any letter case, returns null instead of an empty
				// list, so callers can tell no-update from no comments; a missing message key
				// throws and gives the empty list.
				if ("NOUPDATE".equalsIgnoreCase(jsonObject.get("message").toString())) {
					list = null;
				}else {
					JSONArray arrays = jsonObject.getJSONArray("comments");
					Log.d("CommentsBean","arrays===="+arrays.toString());
						for (int i = 0; i < arrays.length(); i++) {
							CommentsBean bean = new CommentsBean();
							JSONObject jsonOb = (JSONObject) arrays.opt(i);
							// Each field is read with getString, so a missing key stops the loop
							// at that item and keeps only the beans before it.
							bean.setComment_id(jsonOb.getString("comment_id"));
							bean.setNewsId(jsonOb.getString("newsId"));
							bean.setComment_auth(jsonOb.getString("comment_auth"));
							bean.setComment_contents(jsonOb.getString("comment_contents"));
							bean.setNewsTitle(jsonOb.getString("newsTitle"));
							bean.setCommentTime(jsonOb.getString("commentTime"));
							bean.setIP(jsonOb.getString("IP"));
							bean.setComment_praise_count(jsonOb.getString("comment_praise_count"));
							list.add(bean);
					}
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return list;
		}

	/*** 解析民主点题所有JSON数据 */
		public static List<DemendAllBean> mapperDemendlistJson(String str) {
			List<DemendAllBean> listdemend = new ArrayList<DemendAllBean>();
			try {
				JSONArray array = new JSONArray(str);
				for (int i = 0; i < array.length(); i++) {
					// A new list per entry, so each bean keeps only its own picture paths.
					List<String> lists = new ArrayList<String>();
					JSONObject jsonOb = (JSONObject) array.opt(i);
					DemendAllBean allBean = new DemendAllBean();
					allBean.setId(jsonOb.getString("id"));
					allBean.setRecordNum(jsonOb.getString("recordNum"));
					allBean.setRootId(jsonOb.getString("rootId"));
					allBean.setParentId(jsonOb.getString("parentId"));
					allBean.setName(jsonOb.getString("name"));
					// nodePics must be present; each element is taken by toString, so numbers
					// become text as well.
					JSONArray jsonA = jsonOb.getJSONArray("nodePics");
					for (int k = 0; k < jsonA.length(); k++) {
						String paths = jsonA.get(k).toString();
						lists.add(paths);
					}
					allBean.setNodepics(lists);
					listdemend.add(allBean);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return listdemend;
		}
	
}
