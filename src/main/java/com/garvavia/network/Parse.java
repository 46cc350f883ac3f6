/*
 * Turns JSON text stored in local files into the app's bean objects, with one public static method
 * per kind of data, such as news lists, channels, adverts, weather, bus times and login replies.
 * Each method takes a file path and writes it into the shared static file field. If no such file
 * exists, it returns null, or 0 in getVersion. Otherwise it reads the file's bytes through
 * HttpUntils.readStream, decodes them, parses them with org.json and copies named keys into new
 * beans. Exceptions inside the try are caught, and printed everywhere except getVersion, so
 * callers usually get whatever was built before the failure rather than an error.
 */
package com.garvavia.network;

import com.garvavia.bean.APPBean;
import com.garvavia.bean.AboutAsBean;
import com.garvavia.bean.AdBean;
import com.garvavia.bean.AdPathBean;
import com.garvavia.bean.AdsBean;
import com.garvavia.bean.AtLastListBean;
import com.garvavia.bean.BaseJsonBean;
import com.garvavia.bean.BusKeBean;
import com.garvavia.bean.BustimeBean;
import com.garvavia.bean.ChannelAllDetaBean;
import com.garvavia.bean.ChannelBean;
import com.garvavia.bean.ChannelItem;
import com.garvavia.bean.CommentsBean;
import com.garvavia.bean.ContactBean;
import com.garvavia.bean.ContactDetailBean;
import com.garvavia.bean.DateDealBillBean;
import com.garvavia.bean.DateDealBillChild;
import com.garvavia.bean.DemendAllBean;
import com.garvavia.bean.HistoryBean;
import com.garvavia.bean.IconBean;
import com.garvavia.bean.LeftProgramBean;
import com.garvavia.bean.LoginBean;
import com.garvavia.bean.MainJsonBean;
import com.garvavia.bean.MovieBean;
import com.garvavia.bean.NewContentChildBean;
import com.garvavia.bean.NewContentJsonBean;
import com.garvavia.bean.RegisterBean;
import com.garvavia.bean.ResultBean;
import com.garvavia.bean.ShowDetailBean;
import com.garvavia.bean.ShowTypeBean;
import com.garvavia.bean.SubjectBean;
import com.garvavia.bean.VacationBean;
import com.garvavia.bean.WeatherBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Parse {
	/**
	 * Every parser reassigns this before its exists check, and no method reads a value left here
	 * by an earlier call.
	 */
	private static File file;
	//获取版本
	public static int getVersion(String requ){
		// Reads the version key with optInt, so a missing or non-numeric key gives 0. A missing
		// file or any read or parse failure also leaves ver at 0, and the empty catch hides the
		// cause, so callers cannot tell version 0 from an unusable file.
		file = new File(requ);
		int ver = 0;
		if (file.exists()) {
			try {
				FileInputStream inputStream = new FileInputStream(file);
				byte[] date = HttpUntils.readStream(inputStream);
			    // new String(byte[]) decodes with the platform default charset, as in every parser
			    // here, so non-ASCII text reads correctly only when that default matches the
			    // file's encoding.
			    JSONObject mJobj = new JSONObject(new String(date));
			    ver = mJobj.optInt("version");
			}catch (Exception e) {
			}
			
		}
		return ver;
		
	}
	
	//------------------------历史记录--------------
			public static List<HistoryBean> getHistory(String url){
		// Expects a top-level JSON array of history records. The list is created before parsing,
		// so an existing but malformed file yields an empty or partly filled list, while only a
		// missing file yields null.
		file = new File(url);
		List<HistoryBean> list = null;
		if (file.exists()) {
			list = new ArrayList<HistoryBean>();
			try {
				FileInputStream inputStream = new FileInputStream(file);
				byte[] date = HttpUntils.readStream(inputStream);
				JSONArray jarray = new JSONArray(new String(date));
				for (int i = 0; i < jarray.length(); i++) {
					HistoryBean bean = new HistoryBean();
					// opt(i) returns null only past the end, which the loop bound excludes. A
					// non-object element makes the cast throw and stops the loop, keeping the
					// records already added.
					JSONObject json = (JSONObject) jarray.opt(i);
					// optString and optInt give "" and 0 for absent keys, so a record with missing
					// fields is still added rather than ending the parse.
					bean.setReviewCreateTime(json.optString("reviewCreateTime"));
					bean.setReviewExp1(json.optString("reviewExp1"));
					bean.setReviewId(json.optString("reviewId"));
					
					bean.setReviewLong(json.optInt("reviewLong"));
					bean.setReviewNewsId(json.optString("reviewNewsId"));
					bean.setReviewStatus(json.optInt("reviewStatus"));
					bean.setReviewType(json.optInt("reviewType"));
					bean.setReviewUrl(json.optString("reviewUrl"));
					bean.setReviewUserId(json.optString("reviewUserId"));
					list.add(bean);
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return list;
	}
	
	
	
	
	
	
	/**
	 * Expects an object whose play_advert member holds an array of adverts, each with its own
	 * play_type array of media entries. The result has one AdsBean per advert, each carrying its
	 * list of AdPathBean.
	 */
	public static List<AdsBean> getVedioAd(String requ) {
		file = new File(requ);
		List<AdsBean> list = null;
		if (file.exists()) {
			list = new ArrayList<AdsBean>();
			try {
				FileInputStream inputStream = new FileInputStream(requ);
				byte[] date = HttpUntils.readStream(inputStream);
				JSONObject jsonobj = new JSONObject(new String(date));
				// A missing play_advert key throws JSONException, leaving the returned list empty.
				String array = jsonobj.getString("play_advert");
				JSONArray jsonarray = new JSONArray(array);
				for (int i = 0; i < jsonarray.length(); i++) {
					AdsBean bean = new AdsBean();
					JSONObject json = jsonarray.getJSONObject(i);
					// These get calls throw on any absent key, so one incomplete advert ends the
					// whole parse. It drops that advert and every one after it, while earlier
					// adverts stay in the list.
					bean.setPlayControl(json.getString("play_control"));
					bean.setPlayWhere(json.getString("play_where"));
					bean.setTotleType(json.getString("totle_type"));
					// A fresh path list per advert keeps media entries from one advert out of the
					// next.
					List<AdPathBean> pathlist = new ArrayList<AdPathBean>();
					JSONArray array2 = new JSONArray(json
							.getString("play_type"));
					for (int j = 0; j < array2.length(); j++) {
						AdPathBean pathBean = new AdPathBean();
						JSONObject json2 = array2.getJSONObject(j);
						pathBean.setPlayPath(json2.getString("play_path"));
						pathBean.setPlayTimeLong(json2
								.getString("play_timelong"));
						pathBean.setPlayTitle(json2.getString("play_title"));
						pathBean.setPlayTypeChild(json2
								.getString("play_type_child"));
						pathlist.add(pathBean);
					}
					bean.setPlayType(pathlist);
					list.add(bean);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return list;

	}

	/**
	 * Maps a top-level array of news items to SubjectBean, taking the image from newsPic, the id
	 * from nodeid and the subtitle from newsAbstract. Every key is read with get, so the first
	 * item missing any of them ends parsing and the list keeps only the items before it.
	 */
	public static List<SubjectBean> getSubTitle(String requ) {
		file = new File(requ);
		List<SubjectBean> list = null;
		if (file.exists()) {
			list = new ArrayList<SubjectBean>();
			try {
				FileInputStream inputStream = new FileInputStream(requ);
				byte[] date = HttpUntils.readStream(inputStream);
				JSONArray jarray = new JSONArray(new String(date));
				for (int i = 0; i < jarray.length(); i++) {
					SubjectBean bean = new SubjectBean();
					JSONObject json = (JSONObject) jarray.opt(i);
					bean.setImgPath(json.getString("newsPic"));
					// getInt needs a value convertible to int, so a non-numeric nodeid or newsAttr
					// throws just like a missing key.
					bean.setId(json.getInt("nodeid"));
					bean.setTitle(json.getString("preTitle"));
					bean.setSubtitle(json.getString("newsAbstract"));
					bean.setTime(json.getString("pubtime"));
					bean.setAuther(json.getString("newsSource"));
					bean.setNewsAttr(json.getInt("newsAttr"));
					list.add(bean);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return list;

	}

	/**
	 * Builds one SubjectBean per array element from its name, id and nodePics array.
	 */
	public static List<SubjectBean> getSubMain(String requ) {
		file = new File(requ);
		List<SubjectBean> list = null;
		if (file.exists()) {
			list = new ArrayList<SubjectBean>();
			try {
				FileInputStream inputStream = new FileInputStream(requ);
				byte[] date = HttpUntils.readStream(inputStream);
				JSONArray array = new JSONArray(new String(date));
				for (int i = 0; i < array.length(); i++) {
					SubjectBean bean = new SubjectBean();
					JSONObject json = (JSONObject) array.opt(i);
					bean.setTitle(json.getString("name"));
					bean.setId(json.getInt("id"));
					// An absent nodePics key throws and ends parsing. An empty nodePics array
					// leaves the bean's image path unset, but the bean is still added.
					JSONArray array2 = json.getJSONArray("nodePics");
					for (int j = 0; j < array2.length(); j++) {
						String path = array2.getString(0);
						bean.setImgPath(path);
					}
					list.add(bean);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return list;
	}

	/**
	 * Reads the weatherList array of the top-level object and copies thirteen text fields per
	 * entry into WeatherBean. Fields use optString, so absent keys become empty strings, but a
	 * missing weatherList makes get throw and the list stays empty.
	 */
	public static List<WeatherBean> getWeather(String requ) {
		file = new File(requ);
		List<WeatherBean> list = null;
		if (file.exists()) {
			list = new ArrayList<WeatherBean>();
			try {
				FileInputStream inputStream = new FileInputStream(requ);
				byte[] date = HttpUntils.readStream(inputStream);
				JSONObject mainJobj = new JSONObject(new String(date));
				// The cast requires weatherList to be a JSON array; any other type throws
				// ClassCastException, which the catch also absorbs.
				JSONArray array = (JSONArray) mainJobj.get("weatherList");
				for (int i = 0; i < array.length(); i++) {
					WeatherBean bean = new WeatherBean();
					JSONObject json = (JSONObject) array.opt(i);
					bean.setCar(json.optString("car"));
					bean.setWind(json.optString("wind"));
					bean.setPurple(json.optString("purple"));
					bean.setClothes(json.optString("clothes"));
					bean.setSport(json.optString("sport"));
					bean.setTravel(json.optString("travel"));
					bean.setDate(json.optString("date"));
					bean.setCity(json.optString("city"));
					bean.setTempNow(json.optString("tempNow"));
					bean.setCold(json.optString("cold"));
					bean.setWeather(json.optString("weather"));
					bean.setTemp(json.optString("temp"));
					bean.setWeek(json.optString("week"));
					list.add(bean);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return list;

	}

	/**
	 * The bean exists as soon as the file does, so a parse failure gives the caller a RegisterBean
	 * with unset fields instead of null. status is read before msg, so a missing msg still leaves
	 * status filled.
	 */
	public static RegisterBean getRegister(String requ) {
		file = new File(requ);
		RegisterBean bean = null;
		if (file.exists()) {
			bean = new RegisterBean();
			try {
				FileInputStream inputStream = new FileInputStream(requ);
				byte[] date = HttpUntils.readStream(inputStream);
				JSONObject jobj = new JSONObject(new String(date));
				bean.setStatus(jobj.getString("status"));
				bean.setMsg(jobj.getString("msg"));
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return bean;
	}

	/**
	 * Parses a login reply object, reading status and msg first. The five user fields are read
	 * only when status equals the string "1". If any of those keys is absent, filling stops at
	 * that point and later fields stay unset.
	 */
	public static LoginBean getLogin(String requ) {
		file = new File(requ);
		LoginBean bean = null;
		if (file.exists()) {
			bean = new LoginBean();
			try {
				FileInputStream inputStream = new FileInputStream(requ);
				byte[] date = HttpUntils.readStream(inputStream);
				JSONObject jobj = new JSONObject(new String(date));
				String status = jobj.getString("status");
				bean.setStatus(status);
				bean.setMsg(jobj.getString("msg"));
				// Any other status, such as "0", skips the user fields, so such replies need no
				// userId, sessionId or auth keys to parse without an exception.
				if (status.equals("1")) {
					bean.setUserId(jobj.getString("userId"));
					bean.setUsername(jobj.getString("username"));
					bean.setSessionId(jobj.getString("sessionId"));
					bean.setAuth(jobj.getString("auth"));
					bean.setUserImg(jobj.getString("userImg"));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return bean;
	}

	/**
	 * Expects a top-level array and reads message from its first element only, ignoring later
	 * elements. An empty array makes get(0) throw, which is caught, so the caller receives a
	 * ResultBean with no message.
	 */
	public static ResultBean getCommit(String requ) {
		file = new File(requ);
		ResultBean bean = null;
		if (file.exists()) {
			bean = new ResultBean();
			try {
				FileInputStream inputStream = new FileInputStream(requ);
				byte[] date = HttpUntils.readStream(inputStream);
				JSONArray jsonarray = new JSONArray(new String(date));
				JSONObject jobj = (JSONObject) jsonarray.get(0);
				String message = jobj.getString("message");
				bean.setMessage(message);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return bean;
	}

	/**
	 * Reads the comments array of the top-level object into one CommentsBean per comment, keeping
	 * every field as text. All keys use getString, so a comment missing, for example, IP ends
	 * parsing and drops that comment and those after it.
	 */
	public static List<CommentsBean> getComment(String requ) {
		file = new File(requ);
		List<CommentsBean> list = null;
		if (file.exists()) {
			list = new ArrayList<CommentsBean>();
			try {
				FileInputStream inputStream = new FileInputStream(requ);
				byte[] date = HttpUntils.readStream(inputStream);
				JSONObject jsonobj = new JSONObject(new String(date));
				JSONArray jsonarray = jsonobj.getJSONArray("comments");
				for (int i = 0; i < jsonarray.length(); i++) {
					CommentsBean bean = new CommentsBean();
					JSONObject json = (JSONObject) jsonarray.opt(i);
					bean.setComment_id(json.getString("comment_id"));
					bean.setNewsId(json.getString("newsId"));
					bean.setComment_auth(json.getString("comment_auth"));
					bean.setComment_contents(json
							.getString("comment_contents"));
					bean.setNewsTitle(json.getString("newsTitle"));
					bean.setCommentTime(json.getString("commentTime"));
					bean.setIP(json.getString("IP"));
					bean.setComment_praise_count(json
							.getString("comment_praise_count"));
					list.add(bean);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return list;
	}

	// 获取广告的数据
	public static List<AdBean> getAdvert(String requ) {
		// Expects an array whose first element is itself the array of adverts; any later elements
		// are ignored. Each advert's adUrls.adPicUrl list is split into three parallel lists of
		// large, small and middle picture URLs, so index j in each list comes from the same
		// picture entry.
		file = new File(requ);
		List<AdBean> adlist = null;
		if (file.exists()) {
			adlist = new ArrayList<AdBean>();

			try {
				FileInputStream inputStream = new FileInputStream(requ);
				byte[] date = HttpUntils.readStream(inputStream);
				JSONArray jsonArray = new JSONArray(new String(date));
				// The cast requires the first element to be an array; an object there throws
				// ClassCastException and the list comes back empty.
				JSONArray jsonArray2 = (JSONArray) jsonArray.get(0);
				for (int i = 0; i < jsonArray2.length(); i++) {
					AdBean adBean = new AdBean();
					JSONObject jsona = (JSONObject) jsonArray2.opt(i);
					String id = jsona.optString("id");
					String name = jsona.optString("name");
					String pubStatus = jsona.optString("pubStatus");
					String startTime = jsona.optString("startTime");
					String endTime = jsona.optString("endTime");
					String adType = jsona.optString("adType");
					// adUrls and adPicUrl must both be present. optJSONObject and optJSONArray
					// give null otherwise, the following call on that null throws, and parsing
					// stops with the adverts built so far.
					JSONObject jsonb = jsona.optJSONObject("adUrls");
					JSONArray picArray = jsonb.optJSONArray("adPicUrl");
					List<String> Llist = new ArrayList<String>();
					List<String> Slist = new ArrayList<String>();
					List<String> Mlist = new ArrayList<String>();
					// Example: picture entries {L1,S1,M1} and {L2,S2,M2} give Llist [L1,L2], Slist
					// [S1,S2] and Mlist [M1,M2].
					for (int j = 0; j < picArray.length(); j++) {
						JSONObject picObj = (JSONObject) picArray.opt(j);
						String largePicurl = picObj.getString("largePicurl");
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
					// adurl is never filled from the JSON; it is set to null for every advert.
					adBean.setAdurl(null);
					adBean.setLargePicurl(Llist);
					adBean.setSmallPicurl(Slist);
					adBean.setMiddlePicurl(Mlist);
					adlist.add(adBean);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return adlist;
	}

	// ///////////获取选项卡的数据///////////////

	public static List<IconBean> getIconJson(String requ) {
		// Reads the menu array and keeps only entries whose chanlStatus is non-zero, so the list
		// can be shorter than the array. Example: statuses 1, 0 and 2 yield two IconBeans, for the
		// first and third entries, in that order.
		file = new File(requ);
		List<IconBean> iconlist = null;
		if (file.exists()) {
			iconlist = new ArrayList<IconBean>();
			try {
				FileInputStream inputStream = new FileInputStream(requ);
				byte[] date = HttpUntils.readStream(inputStream);
				JSONObject jsonObj = new JSONObject(new String(date));
				JSONArray jsonArray = jsonObj.getJSONArray("menu");
				for (int i = 0; i < jsonArray.length(); i++) {
					IconBean bean = new IconBean();
					JSONObject jsonObj2 = (JSONObject) jsonArray.get(i);
					// chanlStatus is read with getInt before the filter, so even an entry that
					// would be skipped must carry a numeric chanlStatus or the parse stops there.
					int chanlStatus = jsonObj2.getInt("chanlStatus");
					if (chanlStatus != 0) {
						String name = jsonObj2.getString("name");
						String menuPic = jsonObj2.getString("menuPic");
						String menuUrl = jsonObj2.getString("menuUrl");

						
						bean.setName(name);
						bean.setMenuPic(menuPic);
						bean.setChanlStatus(chanlStatus);
						bean.setMenuUrl(menuUrl);
						iconlist.add(bean);
					}

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return iconlist;

	}

	/**
	 * Maps a top-level array of node objects to BaseJsonBean, copying ids and names as text and
	 * collecting every nodePics element into a string list. All keys, attr and nodePics included,
	 * are required, and the first object lacking one ends parsing.
	 */
	public static List<BaseJsonBean> getBase(String requ) {
		file = new File(requ);
		List<BaseJsonBean> baselist = null;
		if (file.exists()) {
			baselist = new ArrayList<BaseJsonBean>();
			try {
				FileInputStream inputStream = new FileInputStream(requ);
				byte[] date = HttpUntils.readStream(inputStream);
				JSONArray jsonArray = new JSONArray(new String(date));
				for (int i = 0; i < jsonArray.length(); i++) {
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
					for (int k = 0; k < jsonA.length(); k++) {
						// toString turns each element into text whatever its JSON type, so a
						// picture given as a number or an object is kept as its JSON text rather
						// than rejected.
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
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return baselist;

	}

	/**
	 * Turns a top-level array of news entries into MainJsonBean. Every scalar uses optString or
	 * optInt, so absent keys give "" or 0 rather than stopping the parse. clickCount and
	 * commnetNum are the only fields read as numbers.
	 */
	public static List<MainJsonBean> getMainJson(String requ) {
		file = new File(requ);
		List<MainJsonBean> mainlist = null;
		if (file.exists()) {
			mainlist = new ArrayList<MainJsonBean>();
			try {
				FileInputStream inputStream = new FileInputStream(requ);
				byte[] date = HttpUntils.readStream(inputStream);
				JSONArray jsonarray = new JSONArray(new String(date));
				for (int i = 0; i < jsonarray.length(); i++) {
					MainJsonBean bean = new MainJsonBean();
					JSONObject objects = (JSONObject) jsonarray.opt(i);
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
					String voteUrl = objects.optString("voteUrl");
					String researchUrl = objects.optString("researchUrl");
					String formUrl = objects.optString("formUrl");

					// The gallery list is attached only when atlasList is present and non-empty.
					// Otherwise setAtbeanlist is never called and the bean keeps whatever default
					// MainJsonBean gives that field.
					List<AtLastListBean> listat = new ArrayList<AtLastListBean>();
					JSONArray array = objects.optJSONArray("atlasList");
					if (array != null) {
						if (array.length() > 0) {
							for (int k = 0; k < array.length(); k++) {
								AtLastListBean atLastListBean = new AtLastListBean();
								// A non-object element in atlasList makes this cast throw,
								// abandoning the current entry and all later ones.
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
					bean.setFormUrl(formUrl);
					bean.setResearchUrl(researchUrl);
					bean.setVoteUrl(voteUrl);

					mainlist.add(bean);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return mainlist;
	}

	// 左边栏目的数据
	public static List<LeftProgramBean> getLeftProgram(String requ) {
		// Reads the menu array into LeftProgramBean entries without filtering. Unlike getIconJson,
		// chanlStatus is kept as text and entries with status 0 are included.
		file = new File(requ);
		List<LeftProgramBean> list = null;
		if (file.exists()) {
			list = new ArrayList<LeftProgramBean>();
			try {
				FileInputStream inputStream = new FileInputStream(requ);
				byte[] date = HttpUntils.readStream(inputStream);
				// Prints the raw file text to standard output on every call, before parsing.
				System.out.println("new" + new String(date));
				JSONObject mainJobj = new JSONObject(new String(date));
				// A missing menu key throws, and the list stays empty.
				JSONArray jsonArray = new JSONArray(
						mainJobj.getString("menu"));
				for (int i = 0; i < jsonArray.length(); i++) {
					LeftProgramBean leftProgramBean = new LeftProgramBean();
					JSONObject jsobj = jsonArray.getJSONObject(i);
					leftProgramBean.setChanlStatus(jsobj
							.getString("chanlStatus"));
					leftProgramBean.setMenuPic(jsobj.getString("menuPic"));
					leftProgramBean.setMenuUrl(jsobj.getString("menuUrl"));
					leftProgramBean.setName(jsobj.getString("name"));
					list.add(leftProgramBean);
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return list;
	}

	// 点击左边栏目列表是那个的栏目化数据------------------------
	public static List<ChannelItem> getNewsProgram(String requ) {
		// Maps a top-level array of column entries to ChannelItem, marking each as selected (1)
		// and numbering orderId from 1 in array order. Example: three entries get orderId 1, 2 and
		// 3; if the second lacks a key, only the first is returned, with orderId 1.
		file = new File(requ);
		List<ChannelItem> list = null;
		if (file.exists()) {
			list = new ArrayList<ChannelItem>();
			try {
				FileInputStream inputStream = new FileInputStream(requ);
				byte[] date = HttpUntils.readStream(inputStream);
				JSONArray jsonArray = new JSONArray(new String(date));
				for (int i = 0; i < jsonArray.length(); i++) {
					ChannelItem bean = new ChannelItem();
					JSONObject jsonObject = (JSONObject) jsonArray.opt(i);
					// id must be integer-convertible; the other six keys are read with getString
					// and are all required.
					int id = jsonObject.getInt("id");
					String name = jsonObject.getString("name");
					String recordNum = jsonObject.getString("recordNum");
					String parentId = jsonObject.getString("parentId");
					String rootId = jsonObject.getString("rootId");
					String nodePics = jsonObject.getString("nodePics");
					String attr = jsonObject.getString("attr");

					bean.setId(id);
					bean.setName(name);
					bean.setAttr(attr);
					bean.setNodePics(nodePics);
					bean.setParentId(parentId);
					bean.setRecordNum(recordNum);
					bean.setRootId(rootId);
					bean.setSelected(1);
					bean.setOrderId(i + 1);
					list.add(bean);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return list;
	}

	// 频道中所有频道全部列表

	public static List<ChannelAllDetaBean> getChannlJson(String requ) {
		// Expects an array whose first element is the array of channel groups. Each group becomes
		// a ChannelAllDetaBean with its Id and name, plus a ChannelBean list holding each
		// channel's RTMP, HTTP and HLS addresses, picture and type.
		file = new File(requ);
		List<ChannelAllDetaBean> chanldate = null;
		if (file.exists()) {
			chanldate = new ArrayList<ChannelAllDetaBean>();
			try {
				FileInputStream inputStream = new FileInputStream(requ);
				byte[] date = HttpUntils.readStream(inputStream);
				JSONArray arrays = new JSONArray(new String(date));
				JSONArray groups = (JSONArray) arrays.get(0);
				for (int k = 0; k < groups.length(); k++) {
					ChannelAllDetaBean bean = new ChannelAllDetaBean();
					List<ChannelBean> chanbeanlist = new ArrayList<ChannelBean>();
					JSONObject object = (JSONObject) groups.get(k);
					// Group and channel ids use the key "Id" with a capital I, unlike the
					// lowercase id read by the other parsers.
					String ids = object.getString("Id");
					String allname = object.getString("name");
					bean.setId(ids);
					bean.setName(allname);
					if (object.has("channels")) {
						// channels is optional. A group lacking the key gets no channel list, and
						// so does one whose value reads as a string of at most two characters,
						// such as "[]".
						if (object.getString("channels").length() > 2) {
							JSONArray jsonarray_chanl = object
									.optJSONArray("channels");
							if (jsonarray_chanl.length() > 0) {
								for (int i = 0; i < jsonarray_chanl.length(); i++) {
									ChannelBean bean2 = new ChannelBean();
									JSONObject json = (JSONObject) jsonarray_chanl
											.opt(i);
									String id = json.getString("Id");
									String name = json.getString("name");
									String addressrtmp = json
											.getString("addressRTMPURL");
									String addresshttp = json
											.getString("addressHTTPURL");
									String addressHLSURL = json
											.getString("addressHLSURL");
									String channelPic = json
											.getString("channelPic");
									// type must be integer-convertible, and the three address keys
									// and channelPic are all required. One incomplete channel ends
									// the whole parse, and its group is not added.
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
					}

					chanldate.add(bean);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return chanldate;
	}

	/**
	 * Uses the same node layout as getBase but without the attr key, producing DemendAllBean, with
	 * nodePics elements kept as text in array order. Every key is required, and the first object
	 * lacking one ends the parse with the earlier beans kept.
	 */
	public static List<DemendAllBean> getDemen(String requ) {
		file = new File(requ);
		List<DemendAllBean> listdemend = null;
		if (file.exists()) {
			listdemend = new ArrayList<DemendAllBean>();
			try {
				FileInputStream inputStream = new FileInputStream(requ);
				byte[] date = HttpUntils.readStream(inputStream);
				JSONArray jsonArray = new JSONArray(new String(date));
				for (int i = 0; i < jsonArray.length(); i++) {
					List<String> lists = new ArrayList<String>();
					DemendAllBean allBean = new DemendAllBean();
					JSONObject jsonObject = (JSONObject) jsonArray.get(i);
					String id = jsonObject.getString("id");
					String recordNum = jsonObject.getString("recordNum");
					String parentId = jsonObject.getString("parentId");
					String rootid = jsonObject.getString("rootId");
					String name = jsonObject.getString("name");
					JSONArray jsonA = jsonObject.getJSONArray("nodePics");
					for (int k = 0; k < jsonA.length(); k++) {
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

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return listdemend;
	}

	/**
	 * Parses bus routes, each with start and end stations and a bustimeList of departures. Each
	 * departure holds a route id, price, time id and start time.
	 */
	public static List<BusKeBean> getKeyun(String requ) {
		file = new File(requ);
		List<BusKeBean> listbus = null;
		if (file.exists()) {

			try {
				listbus = new ArrayList<BusKeBean>();
				FileInputStream inputStream = new FileInputStream(requ);
				byte[] date = HttpUntils.readStream(inputStream);
				JSONArray jarray = new JSONArray(new String(date));
				for (int i = 0; i < jarray.length(); i++) {
					BusKeBean allBean = new BusKeBean();
					JSONObject jsonObject = (JSONObject) jarray.get(i);
					Integer bus_id = jsonObject.getInt("bus_id");
					String bus_station_start = jsonObject
							.getString("bus_station_start");
					String bus_station_end = jsonObject
							.getString("bus_station_end");
					JSONArray jsonA = jsonObject.getJSONArray("bustimeList");
					List<BustimeBean> listime = new ArrayList<BustimeBean>();
					for (int k = 0; k < jsonA.length(); k++) {
						BustimeBean bustime = new BustimeBean();
						JSONObject objects = (JSONObject) jsonA.opt(k);
						// Each departure carries its own bus_id, stored as given and not compared
						// with the route's bus_id.
						Integer bus_ids = objects.getInt("bus_id");
						// price and the ids go through getInt, so a fractional price such as 12.5
						// is truncated to 12 and non-numeric values throw.
						Integer price = objects.getInt("price");
						Integer time_id = objects.getInt("time_id");
						String time_starts = objects.getString("time_start");
						bustime.setBus_id(bus_ids);
						bustime.setPrice(price);
						bustime.setTime_id(time_id);
						bustime.setTime_start(time_starts);
						listime.add(bustime);
					}
					allBean.setList(listime);
					allBean.setBus_id(bus_id);
					allBean.setBus_station_start(bus_station_start);
					allBean.setBus_station_end(bus_station_end);
					listbus.add(allBean);
				}

			} catch (Exception e) {
				e.printStackTrace();
				// Discards any routes already parsed, so a bad file is reported as null rather
				// than as a shortened list.
				listbus = null;
			}
		}
		return listbus;

	}

	/**
	 * Parses a single news object into one MainJsonBean, including its body text from the key
	 * cotent and its atlasList gallery. Every key is read with get, so all of them, atlasList and
	 * vodList included, must be present.
	 */
	public static MainJsonBean getHistoryNewsContent(String requ) {
		MainJsonBean mainJsonBean = null;
		List<AtLastListBean> childlist = new ArrayList<AtLastListBean>();
		List<String> play_path = new ArrayList<String>();
		file = new File(requ);
		if (file.exists()) {
			mainJsonBean = new MainJsonBean();
			try {
				FileInputStream inputStream = new FileInputStream(requ);
				byte[] date = HttpUntils.readStream(inputStream);
				JSONObject jsonObject = new JSONObject(new String(date));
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
				JSONArray jsonarray = jsonObject.getJSONArray("atlasList");
				for (int i = 0; i < jsonarray.length(); i++) {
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
				// vodList must be present and hold objects with a url key; otherwise the throw
				// here prevents every setter below from running.
				JSONArray jsonarray_play = jsonObject.getJSONArray("vodList");
				for (int i = 0; i < jsonarray_play.length(); i++) {
					JSONObject object = (JSONObject) jsonarray_play.get(i);
					String playpath = object.getString("url");
					play_path.add(playpath);
				}
				// Values are copied only after every read has succeeded, so the returned bean is
				// either fully filled or has no fields set.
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
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return mainJsonBean;
	}

	// 获取某一条新闻中的数据
	public static NewContentJsonBean getNewsContent(String requ) {
		// Reads the same single-news layout as getHistoryNewsContent into a NewContentJsonBean,
		// but with opt accessors. Missing scalar keys become empty strings, clickCount and
		// commnetNum are kept as text, and the vodList url values become the play path list.
		NewContentJsonBean contentJsonBean = null;
		List<NewContentChildBean> childlist = new ArrayList<NewContentChildBean>();
		List<String> play_path = new ArrayList<String>();
		file = new File(requ);
		if (file.exists()) {
			contentJsonBean = new NewContentJsonBean();
			try {
				FileInputStream inputStream = new FileInputStream(requ);
				byte[] date = HttpUntils.readStream(inputStream);
				JSONObject jsonObject = new JSONObject(new String(date));
				String clickCount = jsonObject.optString("clickCount");
				String commnetNum = jsonObject.optString("commnetNum");
				String cotent = jsonObject.optString("cotent");
				String idst = jsonObject.optString("id");
				String engname = jsonObject.optString("engname");
				String name = jsonObject.optString("name");
				String newsAbstract = jsonObject.optString("newsAbstract");
				String newsArgs0 = jsonObject.optString("newsArgs0");
				String newsArgs1 = jsonObject.optString("newsArgs1");
				String newsArgs2 = jsonObject.optString("newsArgs2");
				String newsArgs3 = jsonObject.optString("newsArgs3");
				String newsArgs4 = jsonObject.optString("newsArgs4");
				String newsArgs5 = jsonObject.optString("newsArgs5");
				String newsAttr = jsonObject.optString("newsAttr");
				String newsOwner = jsonObject.optString("newsOwner");
				String newsPic = jsonObject.optString("newsPic");
				String newsSource = jsonObject.optString("newsSource");
				String newsurl = jsonObject.optString("newsurl");
				String nodeid = jsonObject.optString("nodeid");
				String preTitle = jsonObject.optString("preTitle");
				String pubtime = jsonObject.optString("pubtime");
				String subTitle = jsonObject.optString("subTitle");
				// atlasList and vodList must still be present. optJSONArray yields null for an
				// absent key, the length call then throws, and because every setter comes after
				// this point the bean is returned with no fields set.
				JSONArray jsonarray = jsonObject.optJSONArray("atlasList");
				for (int i = 0; i < jsonarray.length(); i++) {
					NewContentChildBean childbean = new NewContentChildBean();
					JSONObject jsonObject2 = (JSONObject) jsonarray.get(i);
					String desc = jsonObject2.optString("desc");
					String id = jsonObject2.optString("id");
					String newsID = jsonObject2.optString("newsID");
					String picPath = jsonObject2.optString("picPath");
					childbean.setDesc(desc);
					childbean.setId(id);
					childbean.setNewsId(newsID);
					childbean.setPicPath(picPath);
					childlist.add(childbean);
				}
				JSONArray jsonarray_play = jsonObject.optJSONArray("vodList");
				for (int i = 0; i < jsonarray_play.length(); i++) {
					JSONObject object = (JSONObject) jsonarray_play.get(i);
					String playpath = object.optString("url");
					play_path.add(playpath);
				}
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
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return contentJsonBean;
	}

	/**
	 * Reads a schedule stored as an array of arrays of entries onto a single DateDealBillBean. A
	 * missing file gives null, while an unreadable one gives an empty bean.
	 */
	public static DateDealBillBean getLivebill(String requ) {
		DateDealBillBean dateBean = null;
		file = new File(requ);
		if (file.exists()) {
			dateBean = new DateDealBillBean();
			try {
				FileInputStream inputStream = new FileInputStream(requ);
				byte[] date = HttpUntils.readStream(inputStream);
				JSONArray jsonA = new JSONArray(new String(date));
				// The children of all inner arrays go into one list, in order: [[a,b],[c]] gives
				// [a,b,c].
				List<DateDealBillChild> list = new ArrayList<DateDealBillChild>();
				for (int i = 0; i < jsonA.length(); i++) {
					// Each outer element must itself be an array; otherwise the cast throws and
					// parsing stops.
					JSONArray jsonB = (JSONArray) jsonA.get(i);
					for (int j = 0; j < jsonB.length(); j++) {
						DateDealBillChild billChild = new DateDealBillChild();
						JSONObject jsonObject = (JSONObject) jsonB.get(j);
						String id = jsonObject.optString("id");
						String name = jsonObject.optString("name");
						String startTime = jsonObject.optString("startTime");
						String endTime = jsonObject.optString("endTime");
						String type = jsonObject.optString("type");
						// M3U8 is read with an upper-case key and, like the other fields, falls
						// back to "" when missing.
						String M3U8 = jsonObject.optString("M3U8");
						billChild.setId(id);
						billChild.setName(name);
						billChild.setStartTime(startTime);
						billChild.setEndTime(endTime);
						billChild.setType(type);
						billChild.setM3U8(M3U8);
						list.add(billChild);
					}
					// setChilds receives the same list object on each outer pass, so after the
					// loop the bean holds every entry. An empty top-level array never reaches this
					// line and leaves childs unset.
					dateBean.setChilds(list);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return dateBean;
	}

	/**
	 * Maps a top-level array to ContactBean with id, pictureUrl and name, all required. An element
	 * that is not an object makes getJSONObject throw.
	 */
	public static List<ContactBean> getContact(String requ) {
		List<ContactBean> contactBeans = null;
		file = new File(requ);
		if (file.exists()) {
			contactBeans = new ArrayList<ContactBean>();
			try {
				FileInputStream inputStream = new FileInputStream(requ);
				byte[] date = HttpUntils.readStream(inputStream);
				JSONArray jsonA = new JSONArray(new String(date));
				for (int i = 0; i < jsonA.length(); i++) {
					ContactBean bean = new ContactBean();
					JSONObject object = jsonA.getJSONObject(i);
					bean.setId(object.getString("id"));
					bean.setPictureUrl(object.getString("pictureUrl"));
					bean.setName(object.getString("name"));
					contactBeans.add(bean);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return contactBeans;
	}

	/**
	 * Has the same shape as getContact, with number, typeId and logPic in place of pictureUrl, and
	 * produces ContactDetailBean. The first incomplete entry ends parsing, and earlier entries are
	 * kept.
	 */
	public static List<ContactDetailBean> getContactDetail(String requ) {
		List<ContactDetailBean> contactBeans = null;
		file = new File(requ);
		if (file.exists()) {
			contactBeans = new ArrayList<ContactDetailBean>();
			try {
				FileInputStream inputStream = new FileInputStream(requ);
				byte[] date = HttpUntils.readStream(inputStream);
				JSONArray jsonA = new JSONArray(new String(date));
				for (int i = 0; i < jsonA.length(); i++) {
					ContactDetailBean bean = new ContactDetailBean();
					JSONObject object = jsonA.getJSONObject(i);
					bean.setId(object.getString("id"));
					bean.setName(object.getString("name"));
					bean.setNumber(object.getString("number"));
					bean.setTypeId(object.getString("typeId"));
					bean.setLogPic(object.getString("logPic"));
					contactBeans.add(bean);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return contactBeans;
	}

	/**
	 * Maps movie objects to MovieBean, storing every field as text. The numeric id and
	 * movieDuration are read with getInt and turned into strings by appending "". Example:
	 * movieDuration 120.0 becomes "120", while a non-numeric duration throws and ends the parse.
	 */
	public static List<MovieBean> getMovie(String requ) {
		List<MovieBean> beans = null;
		file = new File(requ);
		if (file.exists()) {
			beans = new ArrayList<MovieBean>();
			try {
				FileInputStream inputStream = new FileInputStream(requ);
				byte[] date = HttpUntils.readStream(inputStream);
				JSONArray jsonA = new JSONArray(new String(date));
				for (int i = 0; i < jsonA.length(); i++) {
					MovieBean bean = new MovieBean();
					JSONObject object = jsonA.getJSONObject(i);
					bean.setId(object.getInt("id") + "");
					// Key names differ from bean names: movieName fills name, movieScore fills
					// rate, moviePic fills icon, movieDate fills pubTime and movieDesc fills
					// content.
					bean.setName(object.getString("movieName"));
					bean.setRate(object.getString("movieScore") + "");
					bean.setIcon(object.getString("moviePic"));
					bean.setType(object.getString("movieTypes"));
					bean.setPubTime(object.getString("movieDate"));
					bean.setPhone(object.getString("moviePhone"));
					bean.setDirector(object.getString("movieDirector"));
					bean.setArea(object.getString("movieArea") + "");
					bean.setActor(object.getString("movieActors"));
					bean.setDuration(object.getInt("movieDuration") + "");
					bean.setContent(object.getString("movieDesc"));
					beans.add(bean);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return beans;
	}

	/**
	 * Turns an array of show categories into ShowTypeBean, with type_name as the name and type_id
	 * as the type string; both keys are required.
	 */
	public static List<ShowTypeBean> getShowType(String requ) {
		List<ShowTypeBean> typeBeans = null;
		file = new File(requ);
		if (file.exists()) {
			typeBeans = new ArrayList<ShowTypeBean>();
			try {
				FileInputStream inputStream = new FileInputStream(requ);
				byte[] date = HttpUntils.readStream(inputStream);
				JSONArray jsonA = new JSONArray(new String(date));
				for (int i = 0; i < jsonA.length(); i++) {
					ShowTypeBean bean = new ShowTypeBean();
					JSONObject object = jsonA.getJSONObject(i);
					bean.setName(object.getString("type_name"));
					bean.setType(object.getString("type_id"));
					typeBeans.add(bean);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return typeBeans;
	}

	/**
	 * Maps performance objects to ShowDetailBean, keeping every field as text. performance_type,
	 * performance_id and performance_ticket_status must be integer-convertible and are turned into
	 * strings, so "3" and 3 both end up as "3".
	 */
	public static List<ShowDetailBean> getShowDetail(String requ) {
		List<ShowDetailBean> beans = null;
		file = new File(requ);
		if (file.exists()) {
			beans = new ArrayList<ShowDetailBean>();
			try {
				FileInputStream inputStream = new FileInputStream(requ);
				byte[] date = HttpUntils.readStream(inputStream);
				JSONArray jsonA = new JSONArray(new String(date));
				for (int i = 0; i < jsonA.length(); i++) {
					ShowDetailBean bean = new ShowDetailBean();
					JSONObject object = jsonA.getJSONObject(i);
					bean.setName(object.getString("performance_name"));
					bean.setType(object.getInt("performance_type") + "");
					bean.setId(object.getInt("performance_id") + "");
					bean.setPrice(object.getString("performance_price"));
					bean.setVenues(object.getString("performance_venues"));
					bean.setTel(object.getString("performance_tel"));
					bean.setCity(object.getString("performance_city"));
					bean.setAddress(object.getString("performance_address"));
					bean.setTicketStatus(object
							.getInt("performance_ticket_status") + "");
					bean.setDesc(object.getString("performance_desc"));
					bean.setEndTime(object.getString("performance_endtime"));
					bean.setStartTime(object.getString("performance_starttime"));
					bean.setPic(object.getString("performance_pic"));
					beans.add(bean);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return beans;
	}

	/**
	 * Builds one AboutAsBean per section from its id, its name and its itemList entries, kept as
	 * strings in order; an empty itemList gives an empty value list.
	 */
	public static List<AboutAsBean> getAboutUsDate(String requ) {
		List<AboutAsBean> beans = null;
		file = new File(requ);
		if (file.exists()) {
			beans = new ArrayList<AboutAsBean>();
			try {
				FileInputStream inputStream = new FileInputStream(requ);
				byte[] date = HttpUntils.readStream(inputStream);
				JSONArray jsonA = new JSONArray(new String(date));
				for (int i = 0; i < jsonA.length(); i++) {
					AboutAsBean bean = new AboutAsBean();
					JSONObject object = jsonA.getJSONObject(i);
					bean.setId(object.getString("id"));
					bean.setName(object.getString("name"));
					JSONArray itemlist = object.getJSONArray("itemList");
					List<String> contents = new ArrayList<String>();
					for (int p = 0; p < itemlist.length(); p++) {
						// toString on a JSON null item yields the text "null", so such an item is
						// kept as that word rather than skipped.
						contents.add(itemlist.opt(p).toString());
					}
					bean.setVlauelist(contents);
					beans.add(bean);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return beans;
	}

	/**
	 * Maps recommended-app entries to APPBean, copying the Android and iPhone addresses,
	 * description, picture, id and name. Like getKeyun, it resets the result to null on any
	 * failure, so a partly valid file gives null instead of a short list.
	 */
	public static List<APPBean> getAppCommend(String requ) {
		List<APPBean> beans = null;
		file = new File(requ);
		if (file.exists()) {
			beans = new ArrayList<APPBean>();
			try {
				FileInputStream inputStream = new FileInputStream(requ);
				byte[] date = HttpUntils.readStream(inputStream);
				JSONArray jsonA = new JSONArray(new String(date));
				for (int i = 0; i < jsonA.length(); i++) {
					APPBean bean = new APPBean();
					JSONObject object = jsonA.getJSONObject(i);
					// The Android key is spelled apply_android_adress and the iPhone key
					// apply_iphone_address; both must match the JSON exactly.
					String apply_android_adress = object.getString("apply_android_adress");
					String apply_desc = object.getString("apply_desc");
					String apply_iphone_address = object.getString("apply_iphone_address");
				    String	apply_pic = object.getString("apply_pic");
					String apply_id = object.getString("apply_id");
					String apply_name = object.getString("apply_name");
					bean.setApply_android_adress(apply_android_adress);
					bean.setApply_desc(apply_desc);
					bean.setApply_id(apply_id);
					bean.setApply_iphone_address(apply_iphone_address);
					bean.setApply_name(apply_name);
					bean.setApply_pic(apply_pic);
					beans.add(bean);
				}
			} catch (Exception e) {
				e.printStackTrace();
				beans = null;
			}
		}
		return beans;
	}
	//////////获取休假的首页数据//
	public static List<VacationBean> getVacation(String path){
		// Reads an array of summaries into VacationBean. clickCount is read with getString, while
		// nodeid and id must be integer-convertible and are stored as text, so an id of 42 becomes
		// "42".
		List<VacationBean> beans = null;
		file = new File(path);
		if (file.exists()) {
			beans = new ArrayList<VacationBean>();
			try {
				FileInputStream inputStream = new FileInputStream(path);
				byte[] date = HttpUntils.readStream(inputStream);
				JSONArray jsonA = new JSONArray(new String(date));
				for (int i = 0; i < jsonA.length(); i++) {
					VacationBean bean = new VacationBean();
					JSONObject object = jsonA.getJSONObject(i);
					bean.setNewsPic(object.getString("newsPic"));
					bean.setName(object.getString("name"));
					bean.setClickCount(object.getString("clickCount"));
					bean.setNodeid(object.getInt("nodeid")+"");
					bean.setId(object.getInt("id")+"");
					beans.add(bean);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return beans;
	}
	//获取休假规定详情
	public static VacationBean getVacationDetail(String path){
		// Parses one object into a VacationBean, adding pubtime and the body from the key cotent
		// to the fields getVacation reads. The bean is created only after the text parses as an
		// object, so invalid JSON returns null, while a missing field returns a bean filled up to
		// that field.
		VacationBean bean = null;
		file = new File(path);
		if (file.exists()) {
			try {
				FileInputStream inputStream = new FileInputStream(path);
				byte[] date = HttpUntils.readStream(inputStream);
				JSONObject object = new JSONObject(new String(date));
					bean = new VacationBean();
					bean.setNewsPic(object.getString("newsPic"));
					bean.setName(object.getString("name"));
					bean.setClickCount(object.getString("clickCount"));
					bean.setNodeid(object.getInt("nodeid")+"");
					bean.setId(object.getInt("id")+"");
					bean.setPubtime(object.getString("pubtime"));
					bean.setContent(object.getString("cotent"));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return bean;
	}
	
	
}
