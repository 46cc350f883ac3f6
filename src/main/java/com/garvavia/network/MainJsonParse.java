/*
 * Reads JSON text from files on disk and turns it into bean objects: history records, video and
 * banner ads, special-topic lists, weather, register and login replies, comments, app icons,
 * main-screen and column lists, live channels, on-demand nodes and news detail pages. Each public
 * static method works alone: it opens the file at the given path, reads all its bytes through
 * HttpUntils.readStream, parses them into a JSONObject or JSONArray, and copies fields into new
 * beans. No state is shared, so the methods can be called in any order. Every method catches any
 * Exception, prints its stack trace and returns whatever it had built before the failure.
 */
package com.garvavia.network;

import com.garvavia.bean.AdBean;
import com.garvavia.bean.AdPathBean;
import com.garvavia.bean.AdsBean;
import com.garvavia.bean.AtLastListBean;
import com.garvavia.bean.BaseJsonBean;
import com.garvavia.bean.ChannelAllDetaBean;
import com.garvavia.bean.ChannelBean;
import com.garvavia.bean.CommentsBean;
import com.garvavia.bean.DateDealBillBean;
import com.garvavia.bean.DemendAllBean;
import com.garvavia.bean.HistoryBean;
import com.garvavia.bean.IconBean;
import com.garvavia.bean.LoginBean;
import com.garvavia.bean.MainJsonBean;
import com.garvavia.bean.NewContentChildBean;
import com.garvavia.bean.NewContentJsonBean;
import com.garvavia.bean.NewsProgramBean;
import com.garvavia.bean.RegisterBean;
import com.garvavia.bean.ResultBean;
import com.garvavia.bean.SubjectBean;
import com.garvavia.bean.WeatherBean;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stateless holder of static parse methods. The bytes are turned into text with new
 * String(byte[]), so the platform default charset decides how non-ASCII text is decoded.
 */
public class MainJsonParse {
	
	/*
	 * 解析历史记录数据
	 */
	public static List<HistoryBean> toParseJsonOfHistory(String path)
	{
		// Created before the try block, so a missing file or bad JSON gives an empty list. A
		// failure partway through the array gives the entries parsed before it.
		List<HistoryBean> list = new ArrayList<HistoryBean>();
		try {
			FileInputStream inputStream = new FileInputStream(path);
			byte[] date = HttpUntils.readStream(inputStream);
			JSONArray array = new JSONArray(new String(date));
			for(int i=0;i<array.length();i++)
			{
				HistoryBean bean = new HistoryBean();
				// Every field is read with opt methods, so a missing key becomes "" for strings or
				// 0 for ints instead of ending the loop. A non-object element still throws on the
				// cast and stops the parse there.
				JSONObject jsona =(JSONObject) array.opt(i);
				
				String reviewCreateTime = jsona.optString("reviewCreateTime");
				String reviewExp1= jsona.optString("reviewExp1");
				String reviewId= jsona.optString("reviewId");
				int reviewLong= jsona.optInt("reviewLong");
				String reviewNewsId= jsona.optString("reviewNewsId");
				int reviewStatus= jsona.optInt("reviewStatus");
				int reviewType= jsona.optInt("reviewType");
				String reviewUrl = jsona.optString("reviewUrl");
				String reviewUserId = jsona.optString("reviewUserId");
				
				bean.setReviewCreateTime(reviewCreateTime);
				bean.setReviewExp1(reviewExp1);
				bean.setReviewId(reviewId);
				bean.setReviewLong(reviewLong);
				bean.setReviewNewsId(reviewNewsId);
				bean.setReviewStatus(reviewStatus);
				bean.setReviewType(reviewType);
				bean.setReviewUrl(reviewUrl);
				bean.setReviewUserId(reviewUserId);
				
				list.add(bean);
			}
			return list;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/*
	 * 解析视频广告数据
	 */
	public static List<AdsBean> toParseJsonOfVedioAd(String path) {
		// The file is one object whose play_advert entry holds the ad list. Each ad in turn holds
		// a play_type list of media items, which become AdPathBean entries on the AdsBean.
		List<AdsBean> adlist = new ArrayList<AdsBean>();
		try {
			FileInputStream inputStream = new FileInputStream(path);
			byte[] date = HttpUntils.readStream(inputStream);
			JSONObject jsonObject = new JSONObject(new String(date));
			// The play_advert value is read as a string and parsed a second time into a JSONArray.
			// A missing play_advert key throws before any ad is added, so the result is an empty
			// list.
			JSONArray jsonArray = new JSONArray(jsonObject.getString("play_advert"));
			
			for (int i = 0; i < jsonArray.length(); i++) {
				AdsBean adBean = new AdsBean();
				JSONObject jsona = jsonArray.getJSONObject(i);
				
				// These getString calls need the key to exist. If one ad lacks play_where, for
				// example, the exception ends the whole parse, and only the ads before it are
				// returned.
				String play_control = jsona.getString("play_control");
				String play_where = jsona.getString("play_where");
				String totle_type = jsona.getString("totle_type");
				List<AdPathBean> list = new ArrayList<AdPathBean>();
				 // play_type is read the same way as play_advert: as text, then parsed again as an
				 // array. All four keys of each media item are required. The item list is attached
				 // to the ad only after every item has parsed.
				 JSONArray jsonarray_path = new JSONArray(jsona.getString("play_type"));
				 for (int j = 0; j < jsonarray_path.length(); j++) {
					 AdPathBean bean = new AdPathBean();
					JSONObject object = jsonarray_path.getJSONObject(j);
					String play_path = object.getString("play_path");
					String play_timelong = object.getString("play_timelong");
					String play_title = object.getString("play_title");
					String play_type_child = object.getString("play_type_child");
					
					bean.setPlayPath(play_path);
					bean.setPlayTimeLong(play_timelong);
					bean.setPlayTitle(play_title);
					bean.setPlayTypeChild(play_type_child);
					list.add(bean);
				}
				 adBean.setPlayControl(play_control);
				 adBean.setPlayWhere(play_where);
				 adBean.setTotleType(totle_type);
				 adBean.setPlayType(list);
				 
				 adlist.add(adBean);
			}
			return adlist;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return adlist;
	}
	
	/*
	 * 解析专题标题循环的json数据
	 */
	public static List<SubjectBean> toParseJsonOfSubTitle(String path)
	{
		// The file is a bare JSON array of topic items. Source keys map to differently named bean
		// fields: newsPic to imgPath, nodeid to id, preTitle to title, newsAbstract to subtitle,
		// pubtime to time, newsSource to auther.
		List<SubjectBean> list = new ArrayList<SubjectBean>();
		try {
			FileInputStream inputStream = new FileInputStream(path);
			byte[] date = HttpUntils.readStream(inputStream);
			JSONArray array = new JSONArray(new String(date));
			for(int i=0;i<array.length();i++)
			{
				SubjectBean bean = new SubjectBean();
				JSONObject jsona =(JSONObject) array.opt(i);
				
				String newspic = jsona.getString("newsPic");
				// nodeid and newsAttr must be numbers. getInt throws when the key is missing or
				// the value is not numeric, and that ends the loop with the items parsed so far.
				int nodeid = jsona.getInt("nodeid");
				String preTitle = jsona.getString("preTitle");
				String newsAbstract = jsona.getString("newsAbstract");
				String pubtime = jsona.getString("pubtime");
				String newsSource = jsona.getString("newsSource");
				int newsAttr = jsona.getInt("newsAttr");
				
				bean.setImgPath(newspic);
				bean.setId(nodeid);
				bean.setTitle(preTitle);
				bean.setSubtitle(newsAbstract);
				bean.setTime(pubtime);
				bean.setAuther(newsSource);
				bean.setNewsAttr(newsAttr);
				
				list.add(bean);
			}
			return list;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/*
	 * 解析专题主界面数据
	 */
	public static List<SubjectBean> toParseJsonOfSubMain(String path) {
		// Each element gives a topic name and numeric id, plus a nodePics array for the image
		// path.
		List<SubjectBean> list = new ArrayList<SubjectBean>();
		try {
			FileInputStream inputStream = new FileInputStream(path);
			byte[] date = HttpUntils.readStream(inputStream);
			JSONArray jsonArray = new JSONArray(new String(date));
			
			for(int i=0;i<jsonArray.length();i++)
			{
				SubjectBean bean = new SubjectBean();
				JSONObject jsona = (JSONObject) jsonArray.opt(i);
				
				String name = jsona.getString("name");
				int id = jsona.getInt("id");
				
				// nodePics is required. When it has entries, the bean's image path is set from its
				// first entry. When it is empty, the loop does not run and imgPath stays unset.
				JSONArray jsonA = jsona.getJSONArray("nodePics");
				for(int j=0;j<jsonA.length();j++)
				{
					String string = jsonA.getString(0);
					
					bean.setImgPath(string);
				}
				bean.setTitle(name);
				bean.setId(id);
				list.add(bean);
			}
			return list;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}	
	
	/*
	 * 解析天气预告数据
	 */
	public static List<WeatherBean> toParseJsonOfWeather(String path) {
		// The file is an object whose weatherList key holds the day entries.
		List<WeatherBean> weatherlist = new ArrayList<WeatherBean>();
		try {
			FileInputStream inputStream = new FileInputStream(path);
			byte[] date = HttpUntils.readStream(inputStream);
			JSONObject jsonObject = new JSONObject(new String(date));
			// get throws if weatherList is missing, and the cast throws if its value is not an
			// array. Either way the result is an empty list.
			JSONArray jsonArray = (JSONArray) jsonObject.get("weatherList");
			
			for(int i=0;i<jsonArray.length();i++)
			{
				WeatherBean bean = new WeatherBean();
				JSONObject json = (JSONObject) jsonArray.opt(i);
				// All thirteen fields use optString, so a partial day entry still yields a bean,
				// with "" for any key it lacks.
				String car = json.optString("car");
				String wind = json.optString("wind");
				String purple = json.optString("purple");
				String clothes = json.optString("clothes");
				String sport = json.optString("sport");
				String travel = json.optString("travel");
				String date2 = json.optString("date");
				String city = json.optString("city");
				String tempNow = json.optString("tempNow");
				String cold = json.optString("cold");
				String weather = json.optString("weather");
				String temp = json.optString("temp");
				String week = json.optString("week");
				
				bean.setCar(car);
				bean.setWind(wind);
				bean.setPurple(purple);
				bean.setClothes(clothes);
				bean.setSport(sport);
				bean.setTravel(travel);
				bean.setDate(date2);
				bean.setCity(city);
				bean.setTempNow(tempNow);
				bean.setCold(cold);
				bean.setWeather(weather);
				bean.setTemp(temp);
				bean.setWeek(week);
				
				weatherlist.add(bean);
			}
			return weatherlist;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return weatherlist;
	}
	
	/*
	 * 注册界面的数据解析
	 */
	public static RegisterBean toParseJsonOfRegister(String path)
	{
		// The bean exists before parsing, so the caller always gets a non-null RegisterBean, even
		// when the file cannot be read.
		RegisterBean bean = new RegisterBean();
		try {
			FileInputStream inputStream = new FileInputStream(path);
			byte[] date = HttpUntils.readStream(inputStream);
			JSONObject json = new JSONObject(new String(date));
			
			// Both keys are read before either setter runs. If msg is missing, neither status nor
			// msg is set on the returned bean.
			String status = json.getString("status");
			String msg = json.getString("msg");
			
			bean.setStatus(status);
			bean.setMsg(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bean;
	}
	
	/*
	 * 登录界面的数据的解析
	 */
	public static LoginBean toParseJsonOfLogin(String path)
	{
		// Like register, the bean is created up front and returned whether or not parsing
		// succeeds.
		LoginBean bean = new LoginBean();
		try {
			FileInputStream inputStream = new FileInputStream(path);
			byte[] date = HttpUntils.readStream(inputStream);
			JSONObject json = new JSONObject(new String(date));
			
			String status = json.getString("status");
			String msg = json.getString("msg");
			
			bean.setStatus(status);
			bean.setMsg(msg);
			
			// The user fields are read only when status is exactly the string "1". On any other
			// status, such as "0", the bean carries just status and msg. With status "1" but no
			// userImg key, getString throws before any user setter runs, so the bean still has
			// only status and msg.
			if ("1".equals(status)) {
				String userId = json.getString("userId");
				String username = json.getString("username");
				String sessionId = json.getString("sessionId");
				String auth = json.getString("auth");
				String userImg = json.getString("userImg");
				
				bean.setUserId(userId);
				bean.setUsername(username);
				bean.setSessionId(sessionId);
				bean.setAuth(auth);
				bean.setUserImg(userImg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bean;
	}
	
	/*
	 * 提交评论以后返回到的结果的解析
	 */
	public static ResultBean toParseJsonOfCommit(String path) {
		// The reply is a JSON array whose first element is an object carrying message.
		ResultBean bean = new ResultBean();
		
		try {
			FileInputStream inputStream = new FileInputStream(path);
			byte[] date = HttpUntils.readStream(inputStream);
			JSONArray array = new JSONArray(new String(date));
			// An empty array makes get(0) throw, and a non-object first element fails the cast.
			// Both leave the message unset on the returned bean.
			JSONObject jsonObject = (JSONObject) array.get(0);
			
			String message = jsonObject.getString("message");
			
			bean.setMessage(message);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return bean;
	}
	
	/*
	 * 解析评论页面
	 */
	public static List<CommentsBean> toParseJsonOfComment(String path) {
		// The file is an object with a comments array. Each element must carry all eight keys read
		// below.
		List<CommentsBean> list = new ArrayList<CommentsBean>();
		
		try {
			FileInputStream inputStream = new FileInputStream(path);
			byte[] date = HttpUntils.readStream(inputStream);
			JSONObject jsonObject = new JSONObject(new String(date));
			
			// getJSONArray throws when comments is missing or is not an array, and the method then
			// returns the empty list.
			JSONArray comments = jsonObject.getJSONArray("comments");
			
			for(int i=0;i<comments.length();i++)
			{
				CommentsBean bean = new CommentsBean();
				
				JSONObject jsona =(JSONObject) comments.opt(i);
				// Any missing key throws and stops the loop. The comments before the bad one stay
				// in the list. The JSON key "IP" is stored through setIP.
				String comment_id = jsona.getString("comment_id");
				String newsId = jsona.getString("newsId");
				String comment_auth = jsona.getString("comment_auth");
				String comment_contents = jsona.getString("comment_contents");
				String newsTitle = jsona.getString("newsTitle");
				String commentTime = jsona.getString("commentTime");
				String iP = jsona.getString("IP");
				String comment_praise_count = jsona.getString("comment_praise_count");
				
				bean.setComment_id(comment_id);
				bean.setNewsId(newsId);
				bean.setComment_auth(comment_auth);
				bean.setComment_contents(comment_contents);
				bean.setNewsTitle(newsTitle);
				bean.setCommentTime(commentTime);
				bean.setIP(iP);
				bean.setComment_praise_count(comment_praise_count);
				
				list.add(bean);
			}
			return list;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return list;
	}
	
	/*
	 * 解析广告json
	 */
	public static List<AdBean> toParseJsonOfAdvert(String path)
	{
		// The file is an array whose first element is itself the array of ad objects. Each ad's
		// picture variants are spread across three parallel lists.
		List<AdBean> adlist = new ArrayList<AdBean>();
		try {
			FileInputStream inputStream = new FileInputStream(path);
			byte[] date = HttpUntils.readStream(inputStream);
			JSONArray jsonArray = new JSONArray(new String(date));
			// The first element must be an array. A nested object here, or an empty outer array,
			// throws and yields an empty list.
			JSONArray jsonArray2 = (JSONArray) jsonArray.get(0);
			
			for(int i=0;i<jsonArray2.length();i++)
			{
				AdBean adBean = new AdBean();
				JSONObject jsona = (JSONObject) jsonArray2.opt(i);
				
				String id = jsona.optString("id");
				String name = jsona.optString("name");
				String pubStatus = jsona.optString("pubStatus");
				String startTime = jsona.optString("startTime");
				String endTime = jsona.optString("endTime");
				String adType = jsona.optString("adType");
				
					// optJSONObject gives null when adUrls is missing. The next call then throws
					// NullPointerException, which the catch block absorbs, ending the parse at
					// that ad.
					JSONObject jsonb = jsona.optJSONObject("adUrls");
					jsonb.optJSONArray("adurl");
					
					JSONArray picArray = jsonb.optJSONArray("adPicUrl");
					List<String> Llist = new ArrayList<String>();
					List<String> Slist = new ArrayList<String>();
					List<String> Mlist = new ArrayList<String>();
					// The three lists are filled in the same pass over adPicUrl, so index j in
					// each list comes from the same picture object. For two picture entries, each
					// list gets exactly two elements, in order.
					for(int j=0;j<picArray.length();j++)
					{
						JSONObject picObj = (JSONObject) picArray.opt(j);
						// Only largePicurl tolerates a missing key, which gives "". A missing
						// smallPicurl or middlePicurl throws and drops this ad and all later ones.
						String largePicurl = picObj.optString("largePicurl");
						String smallPicurl = picObj.getString("smallPicurl");
						String middlePicurl = picObj.getString("middlePicurl");
						
						Llist.add(largePicurl);
						Slist.add(smallPicurl);
						Mlist.add(middlePicurl);
					}
					
					adBean.setId(id);
					adBean.setName(name);
					adBean.setPubStatus(pubStatus);
					adBean.setStartTime(startTime);
					adBean.setEndTime(endTime);
					adBean.setAdType(adType);
					adBean.setAdurl(null);
					adBean.setLargePicurl(Llist);
					adBean.setSmallPicurl(Slist);
					adBean.setMiddlePicurl(Mlist);
					adlist.add(adBean);
			}
			return adlist;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return adlist;
	}
	
	
	/*
	 * 解析APP应用图标的json数据
	 */
	public static List<IconBean> toParseIconJson(String path)
	{
		// Stays null until the JSON has parsed. An unreadable file or invalid JSON therefore
		// returns null, not an empty list, and callers must check for it.
		List<IconBean> iconlist = null;
		try {
			FileInputStream inputStream = new FileInputStream(path);
			byte[] date = HttpUntils.readStream(inputStream);
			JSONObject jsonObject = new JSONObject(new String(date));
			iconlist = new ArrayList<IconBean>();
			// A missing menu key throws after the list exists, so that case returns an empty list
			// rather than null.
			JSONArray jsonArray = jsonObject.getJSONArray("menu");
			
			for(int i=0;i<jsonArray.length();i++)
			{
				IconBean bean = new IconBean();
				JSONObject jsonOb = (JSONObject) jsonArray.get(i);
				int chanlStatus = jsonOb.getInt("chanlStatus");
				
				// Entries whose chanlStatus is 0 are skipped. Statuses 1, 0 and 2 give a two-item
				// list. The bean made for a skipped entry is simply dropped.
				if(chanlStatus!=0)
				{
					String name = jsonOb.getString("name");
					String menuPic = jsonOb.getString("menuPic");
					String menuUrl = jsonOb.getString("menuUrl");
					
					bean.setName(name);
					bean.setMenuPic(menuPic);
					bean.setChanlStatus(chanlStatus);
					bean.setMenuUrl(menuUrl);
					iconlist.add(bean);
				}
			}
			return iconlist;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return iconlist;
	}
	
	/*
	 * 解析主界面基础数据
	 */
	public static List<BaseJsonBean> toParseJsonOfBase(String path)
	{
		// Each element is a node record. All six scalar keys and the nodePics array are required,
		// and one missing key stops the loop.
		List<BaseJsonBean> baselist = new ArrayList<BaseJsonBean>();
		try {
			FileInputStream inputStream = new FileInputStream(path);
			byte[] date = HttpUntils.readStream(inputStream);
			JSONArray jsonArray = new JSONArray(new String(date));
			for(int i=0;i<jsonArray.length();i++)
			{
				List<String> lists = new ArrayList<String>();
				BaseJsonBean baseBean = new BaseJsonBean();
				JSONObject jsonObject = (JSONObject) jsonArray.get(i);
				String id = jsonObject.getString("id");
				String recordNum = jsonObject.getString("recordNum");
				String parentId = jsonObject.getString("parentId");
				String rootid = jsonObject.getString("rootId");
				String name = jsonObject.getString("name");
				String attr = jsonObject.getString("attr");
				
				JSONArray jsonA = jsonObject.getJSONArray("nodePics");
				// Each nodePics element is turned into text with toString and added in source
				// order. An empty array gives an empty list on the bean, not null.
				for(int k=0;k<jsonA.length();k++)
				{
					String paths = jsonA.get(k).toString();
					lists.add(paths);
				}
				
				baseBean.setId(id);
				baseBean.setName(name);
				baseBean.setNodepics(lists);
				baseBean.setParentId(parentId);
				baseBean.setRecordNum(recordNum);
				baseBean.setRootId(rootid);
				baseBean.setAttr(attr);
				baselist.add(baseBean);
			}
			return baselist;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baselist;
	}
	
	
	/*
	 * 解析了主界面的数据的json数据
	 */
	public static List<MainJsonBean> toParseMainJson(String path)
	{
		 // As with the icon parser, null comes back when the file or the top-level JSON cannot be
		 // read. After that point, failures return a partial list.
		 List<MainJsonBean> mainlist = null;
		try {
			FileInputStream inputStream = new FileInputStream(path);
			byte[] date = HttpUntils.readStream(inputStream);
			JSONArray jsonArray = new JSONArray(new String(date));
				mainlist = new ArrayList<MainJsonBean>();
			for(int i=0;i<jsonArray.length();i++)
			 {
				MainJsonBean bean = new MainJsonBean();
				JSONObject objects = (JSONObject) jsonArray.opt(i);
				// Every scalar uses opt methods, so absent keys become "" or 0. Note that
				// commnetNum is the key's actual spelling in the data.
				String newpic = objects.optString("newsPic");
				String newsAbstract = objects.optString("newsAbstract");
				int clickCount = objects.optInt("clickCount");
				String preTitle = objects.optString("preTitle");
				String engname = objects.optString("engname");
				String newsOwner = objects.optString("newsOwner");
				String newsSource = objects.optString("newsSource");
				String nodeid = objects.optString("nodeid");
				String id = objects.optString("id");
				String pubtime = objects.optString("pubtime");
				String newsArgs5 = objects.optString("newsArgs5");
				String subTitle = objects.optString("subTitle");
				String newsArgs4 = objects.optString("newsArgs4");
				String newsArgs1 = objects.optString("newsArgs1");
				String newsArgs0 = objects.optString("newsArgs0");
				int commnetNum = objects.optInt("commnetNum");
				String newsArgs3 = objects.optString("newsArgs3");
				String name = objects.optString("name");
				String newsArgs2 = objects.optString("newsArgs2");
				String newsurl = objects.optString("newsurl");
				String newsAttr = objects.optString("newsAttr");
					List<AtLastListBean> listat = new ArrayList<AtLastListBean>();
					// atlasList is optional. The bean's atlas list is set only when the array is
					// present and non-empty. When it is missing or empty, setAtbeanlist is never
					// called for that bean.
					JSONArray array = objects.optJSONArray("atlasList");
					if(array!=null && array.length()>0)
					{					
					for(int k=0;k<array.length();k++)
					{
						AtLastListBean atLastListBean = new AtLastListBean();
						JSONObject jsonObject = (JSONObject) array.opt(k);
						String atlastid = jsonObject.optString("id");
						String picPath = jsonObject.optString("picPath");
						String desc = jsonObject.optString("desc");
						String newsID = jsonObject.optString("newsID");
						atLastListBean.setId(atlastid);
						atLastListBean.setDesc(desc);
						atLastListBean.setNewsID(newsID);
						atLastListBean.setPicPath(picPath);
						listat.add(atLastListBean);
					}
					bean.setAtbeanlist(listat);
					}
				
				bean.setClickCount(clickCount);
				bean.setCommnetNum(commnetNum);
				bean.setEngname(engname);
				bean.setId(id);
				bean.setName(name);
				bean.setNewsAbstract(newsAbstract);
				bean.setNewsArgs0(newsArgs0);
				bean.setNewsArgs1(newsArgs1);
				bean.setNewsArgs2(newsArgs2);
				bean.setNewsArgs3(newsArgs3);
				bean.setNewsArgs4(newsArgs4);
				bean.setNewsArgs5(newsArgs5);
				bean.setNewsAttr(newsAttr);
				bean.setNewsOwner(newsOwner);
				bean.setNewsPic(newpic);
				bean.setNewsSource(newsSource);
				bean.setNewsurl(newsurl);
				bean.setNodeid(nodeid);
				bean.setPreTitle(preTitle);
				bean.setPubtime(pubtime);
				bean.setSubTitle(subTitle);
				
				mainlist.add(bean);
			}
			return mainlist;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mainlist;
		
	}
	
	/*
	 * 解析新闻专栏
	 */
	public static List<NewsProgramBean> toParseNewsProgram(String path)
	{
		 // null on a read or top-level parse failure. Otherwise the list holds the columns parsed
		 // before any error.
		 List<NewsProgramBean> mainlist = null;
		try {
			FileInputStream inputStream = new FileInputStream(path);
			byte[] date = HttpUntils.readStream(inputStream);
			JSONArray jsonArray = new JSONArray(new String(date));
				mainlist = new ArrayList<NewsProgramBean>();
			for(int i=0;i<jsonArray.length();i++)
			 {
				NewsProgramBean bean = new NewsProgramBean();
				JSONObject jsonObject = (JSONObject) jsonArray.opt(i);
				String id = jsonObject.getString("id");
				String recordNum = jsonObject.getString("recordNum");
				String parentId = jsonObject.getString("parentId");
				String rootId = jsonObject.getString("rootId");
				String name = jsonObject.getString("name");
				// nodePics is taken with getString and stored as a single string rather than being
				// walked as a list. All seven keys are required.
				String nodePics = jsonObject.getString("nodePics");
				String attr = jsonObject.getString("attr");
				
				bean.setAttr(attr);
				bean.setId(id);
				bean.setName(name);
				bean.setNodePics(nodePics);
				bean.setParentId(parentId);
				bean.setRecordNum(recordNum);
				bean.setRootId(rootId);
				
				mainlist.add(bean);
			}
			return mainlist;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mainlist;
		
	}
	
	
	/*
	 * 解析了频道的json
	 */
	public static List<ChannelAllDetaBean> toParseChannlJson(String path)
	{
		// null until the outer array has parsed, so an unreadable file gives null, not an empty
		// list.
		List<ChannelAllDetaBean> chanldate = null;
		try {
			FileInputStream inputStream = new FileInputStream(path);
			byte[] date = HttpUntils.readStream(inputStream);
			JSONArray jsonArray = new JSONArray(new String(date));
			chanldate = new ArrayList<ChannelAllDetaBean>();
			// The groups sit in the first element of the outer array. A non-array there throws
			// after the list was created, so the result is an empty list.
			JSONArray groups = (JSONArray) jsonArray.get(0);
			for(int k=0;k<groups.length();k++)
			{
				ChannelAllDetaBean bean = new ChannelAllDetaBean();
				List<ChannelBean> chanbeanlist = new ArrayList<ChannelBean>();
				JSONObject object = (JSONObject) groups.get(k);
				// Group and channel ids use the capitalised key "Id". A lowercase "id" would not
				// match and would throw.
				String ids = object.getString("Id");
				String allname = object.getString("name");
				
				bean.setId(ids);
				bean.setName(allname);
				
				// When the channels key is absent, setChannels is never called for that group.
				// When it is present, even with an empty array, the group gets a list, possibly
				// empty.
				if(object.has("channels")){
					JSONArray jsonarray_chanl = object.optJSONArray("channels");
					if(jsonarray_chanl.length() >0)
					{
						for(int i=0 ;i<jsonarray_chanl.length();i++)
						{
							ChannelBean bean2 = new ChannelBean();
							JSONObject json = (JSONObject) jsonarray_chanl.opt(i);
							
							String id = json.getString("Id");
							String name = json.getString("name");
							String addressrtmp = json.getString("addressRTMPURL");
							String addresshttp = json.getString("addressHTTPURL");
							String addressHLSURL = json.getString("addressHLSURL");
							String channelPic = json.getString("channelPic");
							// type must be numeric, and all seven channel keys are required. One
							// bad channel ends the whole parse after the groups already added.
							int type = json.getInt("type");
							
							bean2.setId(id);
							bean2.setName(name);
							bean2.setAddresshttpURL(addresshttp);
							bean2.setAddresstrtmpURL(addressrtmp);
							bean2.setType(type);
							bean2.setAddressHLSURL(addressHLSURL);
							bean2.setChannelPic(channelPic);
							chanbeanlist.add(bean2);
						}
					}
					bean.setChannels(chanbeanlist);
				}
				
				
				chanldate.add(bean);
			}
			return chanldate;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return chanldate;
	}
	
	
	
	/*
	 * 解析点播数据
	 */
public static List<DemendAllBean> toParseJsonOfDemen(String path) {
		
		// Same node layout as the base parser, but without attr.
		List<DemendAllBean> listdemend = new ArrayList<DemendAllBean>();
		
		try {
			FileInputStream inputStream = new FileInputStream(path);
			byte[] date = HttpUntils.readStream(inputStream);
			JSONArray jsonArray = new JSONArray(new String(date));
			// The whole raw file text is printed to standard output on every call, after the JSON
			// has parsed.
			System.out.println("点播数据==="+new String(date));
			for(int i=0;i<jsonArray.length();i++)
			{
				List<String> lists = new ArrayList<String>();
				DemendAllBean allBean = new DemendAllBean();
				JSONObject jsonObject = (JSONObject) jsonArray.get(i);
				String id = jsonObject.getString("id");
				String recordNum = jsonObject.getString("recordNum");
				String parentId = jsonObject.getString("parentId");
				String rootid = jsonObject.getString("rootId");
				String name = jsonObject.getString("name");
				
				JSONArray jsonA = jsonObject.getJSONArray("nodePics");
				for(int k=0;k<jsonA.length();k++)
				{
					String paths = jsonA.get(k).toString();
					lists.add(paths);
				}
				
				allBean.setId(id);
				allBean.setName(name);
				allBean.setNodepics(lists);
				allBean.setParentId(parentId);
				allBean.setRecordNum(recordNum);
				allBean.setRootId(rootid);
				listdemend.add(allBean);
			}
			return listdemend;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return listdemend;
	}
	
	/*
	 * 解析了新闻的内容的json数据
	 */
	public static MainJsonBean toParseJsonOfHistoryNewsContent(String path)
	{
		// Fills a MainJsonBean from a single news detail object. The bean is created first, so a
		// non-null bean is returned even on failure.
		MainJsonBean mainJsonBean = new MainJsonBean();
		List<AtLastListBean> childlist = new ArrayList<AtLastListBean>();
		List<String> play_path  = new ArrayList<String>();
		//新闻详情数据
		
		try {
			FileInputStream inputStream = new FileInputStream(path);
			byte[] date = HttpUntils.readStream(inputStream);
			JSONObject jsonObject = new JSONObject(new String(date));
			
			// clickCount and commnetNum must be numeric. Every key read here is required, and all
			// reads happen before any setter runs. A single missing key, such as subTitle,
			// therefore returns a bean with no fields set.
			int clickCount = jsonObject.getInt("clickCount");
			int commnetNum = jsonObject.getInt("commnetNum");
			String cotent = jsonObject.getString("cotent");
			String idst = jsonObject.getString("id");
			String engname = jsonObject.getString("engname");
			String name = jsonObject.getString("name");
			String newsAbstract = jsonObject.getString("newsAbstract");
			String newsArgs0 = jsonObject.getString("newsArgs0");
			String newsArgs1 = jsonObject.getString("newsArgs1");
			String newsArgs2 = jsonObject.getString("newsArgs2");
			String newsArgs3 = jsonObject.getString("newsArgs3");
			String newsArgs4 = jsonObject.getString("newsArgs4");
			String newsArgs5 = jsonObject.getString("newsArgs5");
			String newsAttr = jsonObject.getString("newsAttr");
			String newsOwner = jsonObject.getString("newsOwner");
			String newsPic = jsonObject.getString("newsPic");
			String newsSource = jsonObject.getString("newsSource");
			String newsurl = jsonObject.getString("newsurl");
			String nodeid = jsonObject.getString("nodeid");
			String preTitle = jsonObject.getString("preTitle");
			String pubtime = jsonObject.getString("pubtime");
			String subTitle = jsonObject.getString("subTitle");
			// atlasList is required here, unlike in the main-screen list parser. Each picture
			// entry needs desc, id, newsID and picPath.
			JSONArray jsonarray = jsonObject.getJSONArray("atlasList");
			for(int i=0;i<jsonarray.length();i++)
			{
				AtLastListBean childbean = new AtLastListBean();
				JSONObject jsonObject2 = (JSONObject) jsonarray.get(i);
				String desc = jsonObject2.getString("desc");
				String id = jsonObject2.getString("id");
				String newsID = jsonObject2.getString("newsID");
				String picPath = jsonObject2.getString("picPath");
				childbean.setDesc(desc);
				childbean.setId(id);
				childbean.setNewsID(newsID);
				childbean.setPicPath(picPath);
				childlist.add(childbean);
			}
			
			//点播URL
			JSONArray jsonarray_play = jsonObject.getJSONArray("vodList");
			// vodList is also required. Each entry must be an object with a url key, and its URLs
			// are collected in order into play_path.
			for(int i=0;i<jsonarray_play.length();i++)
			{
				JSONObject object = (JSONObject) jsonarray_play.get(i);
				
				String playpath = object.getString("url");
				
				play_path.add(playpath);
			}
			// The setters run only after every read and both loops have succeeded. That is what
			// makes the fill all-or-nothing.
			mainJsonBean.setClickCount(clickCount);
			mainJsonBean.setCommnetNum(commnetNum);
			mainJsonBean.setCotent(cotent);
			mainJsonBean.setEngname(engname);
			mainJsonBean.setId(idst);
			mainJsonBean.setAtbeanlist(childlist);
			mainJsonBean.setName(name);
			mainJsonBean.setNewsAbstract(newsAbstract);
			mainJsonBean.setNewsArgs0(newsArgs0);
			mainJsonBean.setNewsArgs1(newsArgs1);
			mainJsonBean.setNewsArgs2(newsArgs2);
			mainJsonBean.setNewsArgs3(newsArgs3);
			mainJsonBean.setNewsArgs4(newsArgs4);
			mainJsonBean.setNewsArgs5(newsArgs5);
			mainJsonBean.setNewsAttr(newsAttr);
			mainJsonBean.setNewsOwner(newsOwner);
			mainJsonBean.setNewsPic(newsPic);
			mainJsonBean.setNewsSource(newsSource);
			mainJsonBean.setSubTitle(subTitle);
			mainJsonBean.setPreTitle(preTitle);
			mainJsonBean.setNodeid(nodeid);
			mainJsonBean.setNewsurl(newsurl);
			mainJsonBean.setPubtime(pubtime);
			return mainJsonBean; 
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mainJsonBean;
	}
	
	/*
	 * 解析了新闻的内容的json数据
	 */
	public static NewContentJsonBean toParseJsonOfNewsContent(String path)
	{
		// Reads the same detail object as the previous method into a NewContentJsonBean. The play
		// URLs are kept on this bean too.
		NewContentJsonBean contentJsonBean = new NewContentJsonBean();
		List<NewContentChildBean> childlist = new ArrayList<NewContentChildBean>();
		List<String> play_path  = new ArrayList<String>();
		//新闻详情数据
		
		try {
			FileInputStream inputStream = new FileInputStream(path);
			byte[] date = HttpUntils.readStream(inputStream);
			JSONObject jsonObject = new JSONObject(new String(date));
			
			// Here the counts are read with getString, so the bean stores them as text rather than
			// ints.
			String clickCount = jsonObject.getString("clickCount");
			String commnetNum = jsonObject.getString("commnetNum");
			String cotent = jsonObject.getString("cotent");
			String idst = jsonObject.getString("id");
			String engname = jsonObject.getString("engname");
			String name = jsonObject.getString("name");
			String newsAbstract = jsonObject.getString("newsAbstract");
			String newsArgs0 = jsonObject.getString("newsArgs0");
			String newsArgs1 = jsonObject.getString("newsArgs1");
			String newsArgs2 = jsonObject.getString("newsArgs2");
			String newsArgs3 = jsonObject.getString("newsArgs3");
			String newsArgs4 = jsonObject.getString("newsArgs4");
			String newsArgs5 = jsonObject.getString("newsArgs5");
			String newsAttr = jsonObject.getString("newsAttr");
			String newsOwner = jsonObject.getString("newsOwner");
			String newsPic = jsonObject.getString("newsPic");
			String newsSource = jsonObject.getString("newsSource");
			String newsurl = jsonObject.getString("newsurl");
			String nodeid = jsonObject.getString("nodeid");
			String preTitle = jsonObject.getString("preTitle");
			String pubtime = jsonObject.getString("pubtime");
			String subTitle = jsonObject.getString("subTitle");
			// atlasList is required. Its entries become NewContentChildBean items, with newsID
			// stored through setNewsId.
			JSONArray jsonarray = jsonObject.getJSONArray("atlasList");
			for(int i=0;i<jsonarray.length();i++)
			{
				NewContentChildBean childbean = new NewContentChildBean();
				JSONObject jsonObject2 = (JSONObject) jsonarray.get(i);
				String desc = jsonObject2.getString("desc");
				String id = jsonObject2.getString("id");
				String newsID = jsonObject2.getString("newsID");
				String picPath = jsonObject2.getString("picPath");
				childbean.setDesc(desc);
				childbean.setId(id);
				childbean.setNewsId(newsID);
				childbean.setPicPath(picPath);
				childlist.add(childbean);
			}
			
			//点播URL
			JSONArray jsonarray_play = jsonObject.getJSONArray("vodList");
			for(int i=0;i<jsonarray_play.length();i++)
			{
				JSONObject object = (JSONObject) jsonarray_play.get(i);
				
				String playpath = object.getString("url");
				
				play_path.add(playpath);
			}
			// The vodList URLs are attached in source order. Like the other setters, this runs
			// only when every field and both arrays parsed.
			contentJsonBean.setPlaypath(play_path);
			contentJsonBean.setClickCount(clickCount);
			contentJsonBean.setCommnetnum(commnetNum);
			contentJsonBean.setContent(cotent);
			contentJsonBean.setEngname(engname);
			contentJsonBean.setId(idst);
			contentJsonBean.setList(childlist);
			contentJsonBean.setName(name);
			contentJsonBean.setNewsAbstract(newsAbstract);
			contentJsonBean.setNewsArgs0(newsArgs0);
			contentJsonBean.setNewsArgs1(newsArgs1);
			contentJsonBean.setNewsArgs2(newsArgs2);
			contentJsonBean.setNewsArgs3(newsArgs3);
			contentJsonBean.setNewsArgs4(newsArgs4);
			contentJsonBean.setNewsArgs5(newsArgs5);
			contentJsonBean.setNewsAttr(newsAttr);
			contentJsonBean.setNewsOwner(newsOwner);
			contentJsonBean.setNewsPic(newsPic);
			contentJsonBean.setNewsSource(newsSource);
			contentJsonBean.setSubTitle(subTitle);
			contentJsonBean.setPreTitle(preTitle);
			contentJsonBean.setNodeid(nodeid);
			contentJsonBean.setNewsurl(newsurl);
			contentJsonBean.setPubtime(pubtime);
			return contentJsonBean; 
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return contentJsonBean;
	}
	
	
	/*
	 * 读取直播节目单的json数据，返回的对象不填充内容
	 */
	public static DateDealBillBean toParseJsonOfLivebill(String path)
	{
		// The returned bean is never filled from the file. A new DateDealBillBean comes back
		// whether parsing succeeds or not.
		DateDealBillBean dateBean = new DateDealBillBean();
		
		try {
			FileInputStream inputStream = new FileInputStream(path);
			byte[] date2 = HttpUntils.readStream(inputStream);
			// Parsing here only means that invalid JSON reaches the catch block. The resulting
			// object is not kept.
			new JSONObject(new String(date2));
			
			
			// Prints the raw file text to standard output when the JSON is valid.
			System.out.println(new String(date2));
			new String(date2).contains("saveplans");
			new String(date2).contains("programes");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dateBean;
		
	}
	
	
}
