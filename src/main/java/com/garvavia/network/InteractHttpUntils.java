/*
 * Runs one network request per instance on an AsyncTask background thread, chosen by the integer
 * code that each constructor stores alongside the callback and parameters that code needs.
 * doInBackground builds a URL, downloads it with DownloadJsonToLocal.downloadXml and, when that
 * returns 1, parses a file under external storage plus Configs.jsonpath whose name is derived from
 * the URL's hashCode. The parsed result is kept in a field. doInBackground returns "yes", "nodate"
 * or "no" (when NetWorkState reports 3). onPostExecute then runs on the main thread and hands the
 * field to the callback for that code. For some codes it passes null through deliverNoData
 * instead. The fields are the only channel between the two phases, so each field a branch writes
 * must be the one its delivery branch reads.
 */
package com.garvavia.network;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import com.garvavia.app.Configs;
import com.garvavia.bean.AdBean;
import com.garvavia.bean.AdsBean;
import com.garvavia.bean.BaseJsonBean;
import com.garvavia.bean.ChannelAllDetaBean;
import com.garvavia.bean.ChannelItem;
import com.garvavia.bean.CommentsBean;
import com.garvavia.bean.DateDealBillBean;
import com.garvavia.bean.DemendAllBean;
import com.garvavia.bean.HistoryBean;
import com.garvavia.bean.IconBean;
import com.garvavia.bean.LoginBean;
import com.garvavia.bean.MainJsonBean;
import com.garvavia.bean.NewContentJsonBean;
import com.garvavia.bean.RegisterBean;
import com.garvavia.bean.ResultBean;
import com.garvavia.bean.SubjectBean;
import com.garvavia.bean.WeatherBean;
import com.garvavia.intface.AdvertInterFace;
import com.garvavia.intface.All_CommentInterface;
import com.garvavia.intface.DateDealChannelInface;
import com.garvavia.intface.DateDealDemendRecommInterFace;
import com.garvavia.intface.DateDealLiveBill;
import com.garvavia.intface.DateDealMainJsonInterFace;
import com.garvavia.intface.DateDealNewsProgram;
import com.garvavia.intface.DatedealDemenInface;
import com.garvavia.intface.HistoryInterFace;
import com.garvavia.intface.InjectAdInterface;
import com.garvavia.intface.LeftAllIconInterface;
import com.garvavia.intface.NewContentInface;
import com.garvavia.intface.PhotoInterFace;
import com.garvavia.intface.SearchInterFace;
import com.garvavia.intface.SubjectInterFace;
import com.garvavia.intface.UserInterface;
import com.garvavia.intface.WeatherInterFace;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Each instance carries exactly one request: the chosen constructor sets code plus the fields that
 * code reads, and every other field keeps its default. As an AsyncTask it can be executed only
 * once, and the execute arguments are read only by the RecommendMainJson branch.
 */
public class InteractHttpUntils extends AsyncTask<String, Integer, String> {
	/**
	 * Page number, used with pageSize in the NewsStory, Demend_Recomm_Code_Detail and Search URLs;
	 * RecommendMainJson takes its paging from the execute arguments instead.
	 */
	private int currpage;
	/**
	 * Compared against Configs constants in both doInBackground and onPostExecute; a value
	 * matching none of them makes no request, returns "yes" and delivers nothing.
	 */
	private int code;
	/**
	 * Day sent as the curdate parameter by both live bill requests.
	 */
	private String date;
	private Context context;
	private String type;
	private String commentId;
	private String leavrId;
	private String content;
	private String userId;
	private String title;
	private int nodeid;
	private int pageSize;
	private int newsid;
	/**
	 * Holds a different input per code: the news id for Comment and Commit, a path appended to
	 * Configs.ICON_URL for NewProgramCode and Photo, the search keyword, or the subject
	 * constructor's date, which TITLECODE and MAINCODE also append to Configs.ICON_URL.
	 */
	private String string;
	private String city;
	private String username;
	private String pwd;
	private String email;
	/**
	 * Handed back unchanged to the callbacks that accept it, so a caller can match a reply to its
	 * request; constructors that don't set it leave it 0.
	 */
	private int biaozhi;
	/**
	 * NewProgramCode, Advert, Icon, NewsStory, Channel_Code, the three Demend list codes, Comment
	 * and RecommendMainJson append to their list here; Weather, Photo, TITLECODE, MAINCODE,
	 * VedioAd, Histroy, Search and Demend_Recomm_Code_Detail replace the list with whatever the
	 * parser returns.
	 */
	private List<HistoryBean> historylist = new ArrayList<HistoryBean>();
	List<CommentsBean> commentlist = new ArrayList<CommentsBean>();
	private List<AdsBean> videolist = new ArrayList<AdsBean>();
	private List<SubjectBean> subjectlist = new ArrayList<SubjectBean>();
	/**
	 * Either URL paths for Configs.ICON_URL or Configs.getNewsContentUrl, or node ids for
	 * LiveBillCode; single-request branches read fixed positions 1, 2 or 3, so the list must be
	 * long enough for the code in use.
	 */
	private List<String> strings = new ArrayList<String>();
	/**
	 * First id of each RecommendBaseJson response, in the order the URLs were requested.
	 */
	private List<String> idlist = new ArrayList<String>();
	private List<MainJsonBean> mainjsonlist = new ArrayList<MainJsonBean>();
	private List<IconBean> iconlist = new ArrayList<IconBean>();
	private List<AdBean> adlist = new ArrayList<AdBean>();
	private List<ChannelItem> newlist = new ArrayList<ChannelItem>();
	private List<ChannelAllDetaBean> chanlalldate = new ArrayList<ChannelAllDetaBean>();
	private List<DemendAllBean> demendlist = new ArrayList<DemendAllBean>();
	private List<DemendAllBean> demendlist_2 = new ArrayList<DemendAllBean>();
	private List<DemendAllBean> demendlist_all = new ArrayList<DemendAllBean>();
	private List<MainJsonBean> demendrecommjsonlist = new ArrayList<MainJsonBean>();
	private List<WeatherBean> weatherlist = new ArrayList<WeatherBean>();
	private DateDealChannelInface chanldate;
	private DateDealLiveBill dateDealLiveBill;
	private DateDealMainJsonInterFace mainJsonInterFace;
	private DatedealDemenInface demenddeal;
	private DateDealDemendRecommInterFace demendInterFace;
	private DateDealNewsProgram newsprogram;
	private NewContentJsonBean chanllists_bena;
	private All_CommentInterface commentInterface;
	private ResultBean resultBean;
	private RegisterBean registerBean;
	private LoginBean loginBean;
	private WeatherInterFace weatherInterFace;
	private SubjectInterFace subjectInterFace;
	private PhotoInterFace photoInterFace;
	private InjectAdInterface adInterface;
	private HistoryInterFace dHistoryInterFace;
	private NewContentInface newincontentface;
	private LeftAllIconInterface allIconInterface;
	private SearchInterFace searchInterFace;
	private MainJsonBean mainJsonBean;
	private UserInterface userInterface;
	private AdvertInterFace advertInterFace;
	/**
	 * Result of the LiveBillChildCode request only.
	 */
	private DateDealBillBean dateDealBillBean;
	/**
	 * One parsed bill per node id, in the same order as the node list.
	 */
	private List<DateDealBillBean> billBeanList=new ArrayList<DateDealBillBean>();

	/**
	 * Callbacks are cast to Context, so when no separate Context argument is taken, the callback
	 * object itself must be a Context or the cast throws ClassCastException.
	 */
	public InteractHttpUntils(InjectAdInterface inface, int code) {
		this.context = (Context) inface;
		this.adInterface = inface;
		this.code = code;
	}

	/**
	 * Used for Histroy, whose URL needs only userId.
	 */
	public InteractHttpUntils(HistoryInterFace dHistoryInterFace, String userId, int code) {
		this.context = (Context) dHistoryInterFace;
		this.dHistoryInterFace = dHistoryInterFace;
		this.userId = userId;
		this.code = code;
	}

	/**
	 * Login request; email stays null because the login URL doesn't use it.
	 */
	public InteractHttpUntils(UserInterface userInterface, String username, String pwd, int code) {
		this.context = (Context) userInterface;
		this.userInterface = userInterface;
		this.username = username;
		this.pwd = pwd;
		this.code = code;

	}

	/**
	 * Register request; username, pwd and email are URL-encoded in doInBackground, so none of them
	 * may be null.
	 */
	public InteractHttpUntils(UserInterface userInterface, String username, String pwd, String email, int code) {
		this.context = (Context) userInterface;
		this.userInterface = userInterface;
		this.username = username;
		this.pwd = pwd;
		this.email = email;
		this.code = code;

	}

	/**
	 * Weather request; the Context comes separately here, so the callback need not be a Context.
	 */
	public InteractHttpUntils(Context context, WeatherInterFace weatherInterFace, String city, int code) {
		this.context = context;
		this.weatherInterFace = weatherInterFace;
		this.city = city;
		this.code = code;
	}

	/**
	 * Comment listing for one news id, which is kept in string.
	 */
	public InteractHttpUntils(All_CommentInterface commentInterface, String newsId, int code) {
		this.context = (Context) commentInterface;
		this.commentInterface = commentInterface;
		this.string = newsId;
		this.code = code;
	}
	
	/**
	 * Comment submission; every argument ends up in the Commit URL, and only userId, title and
	 * content are URL-encoded first.
	 */
	public InteractHttpUntils(All_CommentInterface commentInterface, String type, String newsId, String commentId, String leavrId, String userId, String title, String content, int code) {
		this.context = (Context) commentInterface;
		this.commentInterface = commentInterface;
		this.type = type;
		this.string=newsId;
		this.commentId = commentId;
		this.leavrId = leavrId;
		this.userId = userId;
		this.title = title;
		this.content = content;
		this.code = code;
	}

	/**
	 * Photo request; url is a path appended to Configs.ICON_URL.
	 */
	public InteractHttpUntils(Context context,PhotoInterFace photoInterFace, String url, int code) {
		this.context = context;
		this.photoInterFace = photoInterFace;
		this.string = url;
		this.code = code;
	}

	/**
	 * NewsContent request for a single item, keyed by bean_id and userid.
	 */
	public InteractHttpUntils(HistoryInterFace inface, int bean_id, String userid, int code) {
		this.context = (Context) inface;
		this.dHistoryInterFace = inface;
		this.newsid = bean_id;
		this.userId = userid;
		this.code = code;
	}

	/**
	 * Subject requests: date is stored in string and appended to Configs.ICON_URL by the TITLECODE
	 * and MAINCODE branches.
	 */
	public InteractHttpUntils(Context context,SubjectInterFace subjectInterFace, String date, int code) {
		this.context = context;
		this.subjectInterFace = subjectInterFace;
		this.string = date;
		this.code = code;
	}

	/**
	 * urls becomes the list walked in order by the multi-request branches; biaozhi is echoed to
	 * mainJsonInterFace on delivery.
	 */
	public InteractHttpUntils(Context context, DateDealMainJsonInterFace interFace, List<String> urls, int code, int biaozhi) {
		this.context = context;
		this.code = code;
		this.mainJsonInterFace = interFace;
		this.strings = urls;
		this.biaozhi=biaozhi;
	}

	/**
	 * Only the Demend_Recomm_Code_Detail branch delivers to demendInterFace, and it reads nodeid,
	 * currpage and pageSize from here.
	 */
	public InteractHttpUntils(DateDealDemendRecommInterFace interFace, int code, int nodeid, int currpage, int pageSize,int biaoshi) {
		this.context = (Context) interFace;
		this.demendInterFace = interFace;
		this.code = code;
		this.nodeid = nodeid;
		this.currpage = currpage;
		this.pageSize = pageSize;
		this.biaozhi=biaoshi;
	}

	public InteractHttpUntils(LeftAllIconInterface iconInterface, int code) {
		this.context = (Context) iconInterface;
		this.allIconInterface = iconInterface;
		this.code = code;
	}

	/**
	 * Search request; keyworld is stored in string and URL-encoded only when the task runs.
	 */
	public InteractHttpUntils(SearchInterFace interFace, int currpage, int pageSize, String keyworld, int code, int biaoshi) {
		this.searchInterFace = interFace;
		this.context = (Context) interFace;
		this.currpage = currpage;
		this.pageSize = pageSize;
		this.string = keyworld;
		this.code = code;
		this.biaozhi=biaoshi;
	}

	public InteractHttpUntils(AdvertInterFace interFace, int code) {
		this.context = (Context) interFace;
		this.advertInterFace = interFace;
		this.code = code;
	}

	/**
	 * Same fields as the next constructor, but with the callback cast to Context instead of a
	 * separate Context argument.
	 */
	public InteractHttpUntils(DateDealMainJsonInterFace mainnewsjson, int nodeid, int currPage, int pageSize, int code, int biaoshi) {
		this.context = (Context) mainnewsjson;
		this.mainJsonInterFace = mainnewsjson;
		this.nodeid = nodeid;
		this.currpage = currPage;
		this.pageSize = pageSize;
		this.code = code;
		this.biaozhi=biaoshi;
	}

	public InteractHttpUntils(Context context, DateDealMainJsonInterFace mainnewsjson, int code, int nodeid, int currPage, int pageSize, int biaoshi) {
		this.context = context;
		this.mainJsonInterFace = mainnewsjson;
		this.nodeid = nodeid;
		this.currpage = currPage;
		this.pageSize = pageSize;
		this.code = code;
		this.biaozhi=biaoshi;
	}
	
	/**
	 * Fits the LiveBillChildCode branch, which reads nodeid and date and delivers one bill through
	 * setDealLiveChildBill.
	 */
	public InteractHttpUntils(Context context, DateDealLiveBill mainnewsjson, int nodeid, int code,String date) {
		this.context = context;
		this.dateDealLiveBill = mainnewsjson;
		this.code = code;
		this.nodeid = nodeid;
		this.date=date;
	}
	/**
	 * Node ids for the LiveBillCode loop, one request per entry.
	 */
	public InteractHttpUntils(Context context, DateDealLiveBill mainnewsjson, List<String> nodeids, int code,String date) {
		this.context = context;
		this.dateDealLiveBill = mainnewsjson;
		this.strings=nodeids;
		this.code = code;
		this.date=date;
	}
	
	/**
	 * Of the two program-list constructors, only this one sets biaozhi; the one below leaves it 0,
	 * and that 0 is what setNewsPrograms receives.
	 */
	public InteractHttpUntils(Context context, DateDealNewsProgram newsProgram, String url, int code,int biaoshi) {
		this.context = context;
		this.newsprogram = newsProgram;
		this.string = url;
		this.code = code;
		this.biaozhi=biaoshi;
	}

	public InteractHttpUntils(DateDealNewsProgram newsProgram, String url, int code) {
		this.context = (Context) newsProgram;
		this.newsprogram = newsProgram;
		this.string = url;
		this.code = code;
		
	}

	/**
	 * Channel_Code reads position 1 of urls; the demand constructor below feeds positions 1, 2 or
	 * 3 depending on code.
	 */
	public InteractHttpUntils(Context context, DateDealChannelInface chanljson, List<String> urls, int code) {
		this.context = context;
		this.strings = urls;
		this.chanldate = chanljson;
		this.code = code;
	}

	public InteractHttpUntils(Context context, DatedealDemenInface demend, List<String> urls, int code) {
		this.context = context;
		this.strings = urls;
		this.demenddeal = demend;
		this.code = code;
	}

	public InteractHttpUntils(DateDealChannelInface chanljson, int code) {
		this.context = (Context) chanljson;
		this.chanldate = chanljson;
		this.code = code;
	}
	
	public InteractHttpUntils(DatedealDemenInface demend, int code) {
		this.context = (Context) demend;
		this.demenddeal = demend;
		this.code = code;
	}

	/**
	 * NewContentCode request; userId may be null or empty, and in that case it is left out of the
	 * URL.
	 */
	public InteractHttpUntils(NewContentInface newsinface, int code, int nodeid, int newsid, String userId) {
		this.newincontentface = newsinface;
		this.context = (Context) newsinface;
		this.code = code;
		this.nodeid = nodeid;
		this.newsid = newsid;
		this.userId = userId;
	}
	
	
	/**
	 * Works on a worker thread and never touches the UI. Each branch compares the network state
	 * with 3 and answers "no" on a match. A downloadXml result other than 1 gives "nodate".
	 * Otherwise the downloaded file is parsed into the field that onPostExecute delivers for that
	 * code, and "yes" is returned.
	 */
	@Override
	protected String doInBackground(String... params) {
		// Read once before branching, so every branch sees the same state even if connectivity
		// changes during the download.
		int netstate = NetWorkState.getState(context);
		// codes not handled below, and loops over an empty list, report "yes"
		String resault_date_string = "yes";
		// getdate from net
		if (code == Configs.NewProgramCode) {//获取节目单
			if (netstate != 3) {
				// string holds the program path relative to Configs.ICON_URL.
				String getNewsPrograms = Configs.ICON_URL + string;
				// A return value of 1 is the only one treated as success; any other value becomes
				// "nodate".
				int result_code = DownloadJsonToLocal.downloadXml(getNewsPrograms);
				if (result_code == 1) {
					// The path is derived from the same URL string given to downloadXml, via
					// String.hashCode. For example, a URL string "ab" hashes to 97*31+98 = 3105
					// and maps to 3105.txt. Hashes can be negative, which gives names beginning
					// with a minus sign.
					String filepath = Environment.getExternalStorageDirectory() + Configs.jsonpath + String.valueOf(getNewsPrograms.hashCode()) + ".txt";
					List<ChannelItem> newlists = Parse.getNewsProgram(filepath);
					newlist.addAll(newlists);
					resault_date_string = "yes";
				} else {
					resault_date_string = "nodate";
				}
			} else {
				resault_date_string = "no";
			}
		}  else if (code == Configs.Advert) {//获取广告
			if (netstate != 3) {
				String getAdvert = Configs.getAdvert;
				int result_code = DownloadJsonToLocal.downloadXml(getAdvert);
				if (result_code == 1) {
					String filepath = Environment.getExternalStorageDirectory() + Configs.jsonpath + String.valueOf(getAdvert.hashCode()) + ".txt";
					List<AdBean> list = MainJsonParse.toParseJsonOfAdvert(filepath);
					adlist.addAll(list);
					resault_date_string = "yes";
				} else {
					resault_date_string = "nodate";
				}
			} else {
				resault_date_string = "no";
			}
		} else if (code == Configs.Icon) {// 获取图标网络数据
			if (netstate != 3) {
				String getAllIcon = Configs.getAllIcon;
				int result_code = DownloadJsonToLocal.downloadXml(getAllIcon);
				if (result_code == 1) {
					String filepath = Environment.getExternalStorageDirectory() + Configs.jsonpath + String.valueOf(getAllIcon.hashCode()) + ".txt";
					List<IconBean> newlists = MainJsonParse.toParseIconJson(filepath);
					iconlist.addAll(newlists);
					resault_date_string = "yes";
				} else {
					resault_date_string = "nodate";
				}
			} else {
				resault_date_string = "no";
			}
		} else if (code == Configs.NewsStory) {// 获取新闻动冉数据
			if (netstate != 3) {
				// Example: nodeid 7, currpage 2 and pageSize 20 append "7&currpage=2&pageSize=20"
				// to Configs.getNewsContentUrl.
				String getNewsPrograms = (Configs.getNewsContentUrl + nodeid + "&currpage=" + currpage + "&pageSize=" + pageSize);
				int result_code = DownloadJsonToLocal.downloadXml(getNewsPrograms);
				if (result_code == 1) {
					String filepath = Environment.getExternalStorageDirectory() + Configs.jsonpath + String.valueOf(getNewsPrograms.hashCode()) + ".txt";
					List<MainJsonBean> newlists = MainJsonParse.toParseMainJson(filepath);
					mainjsonlist.addAll(newlists);
					resault_date_string = "yes";
				} else {
					resault_date_string = "nodate";
				}
			} else {
				resault_date_string = "no";
			}
		} else if (code == Configs.Channel_Code) {// 直播频道数据
			if (netstate != 3) {
				// Position 1 holds the channel path, so strings needs at least two entries; a
				// shorter list throws IndexOutOfBoundsException here.
				String getChannel = Configs.ICON_URL + strings.get(1);
				int result_code = DownloadJsonToLocal.downloadXml(getChannel);
				if (result_code == 1) {
					List<ChannelAllDetaBean> chanllists = MainJsonParse.toParseChannlJson(
							Environment.getExternalStorageDirectory() + Configs.jsonpath + String.valueOf(getChannel.hashCode()) + ".txt");
					chanlalldate.addAll(chanllists);
					resault_date_string = "yes";
				} else {
					resault_date_string = "nodate";
				}
			} else {
				resault_date_string = "no";
			}
		} else if (code == Configs.Demend_Code) { 
			if (netstate != 3) {
				// Position 2 of the same list, so at least three entries are needed.
				String getdemend = Configs.ICON_URL + strings.get(2);
				int result_code = DownloadJsonToLocal.downloadXml(getdemend);
				if (result_code == 1) {
					List<DemendAllBean> chanllists = MainJsonParse.toParseJsonOfDemen(
							Environment.getExternalStorageDirectory() + Configs.jsonpath + String.valueOf(getdemend.hashCode()) + ".txt");
					demendlist.addAll(chanllists);
					resault_date_string = "yes";
				} else {
					resault_date_string = "nodate";
				}
		
			} else {
				resault_date_string = "no";
			}
		} else if (code == Configs.Demend2_Code) { 
			if (netstate != 3) {
				// Position 3, so at least four entries are needed.
				String getdemend2 = Configs.ICON_URL + strings.get(3);
				int result_code = DownloadJsonToLocal.downloadXml(getdemend2);
				if (result_code == 1) {
					List<DemendAllBean> chanllists = MainJsonParse.toParseJsonOfDemen(
							Environment.getExternalStorageDirectory() + Configs.jsonpath + String.valueOf(getdemend2.hashCode()) + ".txt");
					demendlist_2.addAll(chanllists);
					resault_date_string = "yes";
				} else {
					resault_date_string = "nodate";
				}
		
			} else {
				resault_date_string = "no";
			}
		} else if (code == Configs.Demend_Recomm_Code) { 
			if (netstate != 3) {
				// Reads position 1 like Channel_Code does, but parses it as demand data into
				// demendlist_all.
				String getdemend = Configs.ICON_URL + strings.get(1);
				int result_code = DownloadJsonToLocal.downloadXml(getdemend);
				if (result_code == 1) {
					List<DemendAllBean> chanllists = MainJsonParse.toParseJsonOfDemen(
							Environment.getExternalStorageDirectory() + Configs.jsonpath + String.valueOf(getdemend.hashCode()) + ".txt");
					demendlist_all.addAll(chanllists);
					resault_date_string = "yes";
				} else {
					resault_date_string = "nodate";
				}
		
			} else {
				resault_date_string = "no";
			}
		} else if (code == Configs.NewContentCode) {// 新闻详情界面数据
			if (netstate != 3) {
				String newcontent;
				// A null or empty userId drops the userId parameter. For example, newsid 40,
				// nodeid 3 and userId "" give NewContenturl + "newsId=40&nodeId=3".
				if(userId!=null&&!"".equals(userId)){
					newcontent = Configs.NewContenturl + "newsId=" + newsid + "&nodeId=" + nodeid + "&userId=" + userId;
				}else{
					newcontent = Configs.NewContenturl + "newsId=" + newsid + "&nodeId=" + nodeid;
				}
				System.out.println("newcontent====="+newcontent);
				int result_code = DownloadJsonToLocal.downloadXml(newcontent);
				if (result_code == 1) {
					String filepath = Environment.getExternalStorageDirectory() + Configs.jsonpath + String.valueOf(newcontent.hashCode()) + ".txt";
					chanllists_bena = MainJsonParse.toParseJsonOfNewsContent(filepath);
					resault_date_string = "yes";
				} else {
					resault_date_string = "nodate";
				}
			} else {
				resault_date_string = "no";
			}
		} else if(code==Configs.LiveBillCode){
			// Makes one request per node id and appends the results to billBeanList in list order.
			// For example, nodes ["12","15"] with date d fetch LiveBillUrl+"12&curdate="+d, then
			// the same URL for "15". If the second request fails, the method returns "nodate" at
			// once and the first bill is never delivered, because deliverNoData passes null.
			if (netstate == 3) {
				resault_date_string = "no";
			} else {
				for (int i = 0; i < strings.size(); i++) {
					String livebillcontent = Configs.LiveBillUrl + strings.get(i) + "&curdate=" + date;
					int result_code = DownloadJsonToLocal.downloadXml(livebillcontent);
					if (result_code == 1) {
						// This local variable shadows the field of the same name; the field itself
						// is written only by LiveBillChildCode.
						DateDealBillBean dateDealBillBean = MainJsonParse.toParseJsonOfLivebill(
								Environment.getExternalStorageDirectory() + Configs.jsonpath + String.valueOf(livebillcontent.hashCode()) + ".txt");
						billBeanList.add(dateDealBillBean);
						// Returning after the last node skips the shared return at the end, with
						// the same "yes" result.
						if (i == strings.size() - 1) 
							return "yes";
					} else {
						resault_date_string = "nodate";
						return resault_date_string;
					}
				}
			}
		} else if(code==Configs.LiveBillChildCode){
			if (netstate != 3) {
				String livebillcontent = Configs.LiveBillUrl + nodeid + "&curdate=" + date;
				int result_code = DownloadJsonToLocal.downloadXml(livebillcontent);
				if (result_code == 1) {
					dateDealBillBean = MainJsonParse.toParseJsonOfLivebill(
							Environment.getExternalStorageDirectory() + Configs.jsonpath + String.valueOf(livebillcontent.hashCode()) + ".txt");
					resault_date_string = "yes";
				} else {
					resault_date_string = "nodate";
				}
			} else {
				resault_date_string = "no";
			}
		} else if(code==Configs.Demend_Recomm_Code_Detail){
			if (netstate != 3) {
				// Example: nodeid 3, currpage 1 and pageSize 10 append "3&currpage=1&pageSize=10"
				// to Configs.DenmendRecommend.
				String demendrecommcontent = Configs.DenmendRecommend + nodeid + "&currpage=" + currpage + "&pageSize=" + pageSize;
				int result_code = DownloadJsonToLocal.downloadXml(demendrecommcontent);
				if (result_code == 1) {
					demendrecommjsonlist = MainJsonParse.toParseMainJson(
							Environment.getExternalStorageDirectory() + Configs.jsonpath + String.valueOf(demendrecommcontent.hashCode()) + ".txt");
					resault_date_string = "yes";
				} else {
					resault_date_string = "nodate";
				}
			} else {
				resault_date_string = "no";
			}
		} else if (code == Configs.RecommendBaseJson) {
			if (netstate == 3) {
				resault_date_string = "no";
			} else {
				// Each URL contributes at most its first parsed id, and a null or empty parse adds
				// nothing. So idlist can be shorter than strings, and positions in the two lists
				// need not line up.
				for (int i = 0; i < strings.size(); i++) {
					String getRecommendUrl = Configs.ICON_URL + strings.get(i);
					int result_code = DownloadJsonToLocal.downloadXml(getRecommendUrl);
					if (result_code == 1) {
						List<BaseJsonBean> mainlist = MainJsonParse.toParseJsonOfBase(
								Environment.getExternalStorageDirectory() + Configs.jsonpath + String.valueOf(getRecommendUrl.hashCode()) + ".txt");
						if (mainlist != null && mainlist.size() > 0)
							idlist.add(mainlist.get(0).getId());
						if (i == strings.size() - 1) {
							resault_date_string = "yes";
							return resault_date_string;

						}
					} else {
						resault_date_string = "nodate";
						return resault_date_string;
					}
				}
			}
		}

		else if (code == Configs.RecommendMainJson) {
			if (netstate == 3) {
				resault_date_string = "no";
			} else {
				for (int i = 0; i < strings.size(); i++) {
					// Paging comes from the execute arguments, so the task must be started with at
					// least two strings, page then size; the currpage and pageSize fields are
					// ignored here, and every URL is asked for the same page.
					String getMainRecommendUrl = Configs.getNewsContentUrl + strings.get(i) + "&currpage=" + params[0] + "&pageSize=" + params[1];
					int result_code = DownloadJsonToLocal.downloadXml(getMainRecommendUrl);
					if (result_code == 1) {
						List<MainJsonBean> mainlist = MainJsonParse.toParseMainJson(
								Environment.getExternalStorageDirectory() + Configs.jsonpath + String.valueOf(getMainRecommendUrl.hashCode()) + ".txt");
						// Items from all the URLs end up in one list, in URL order, delivered
						// together once the last URL succeeds.
						mainjsonlist.addAll(mainlist);
						if (i == strings.size() - 1) {
							resault_date_string = "yes";
							return resault_date_string;
						}
					} else {
						resault_date_string = "nodate";
						return resault_date_string;
					}
				}

			}
		}

		else if (code == Configs.Comment) {
			if (netstate != 3) {
				// string holds the news id whose comments are listed.
				String getComment = Configs.GetComment_url + string;
				System.out.println("sdsdsdsf"+getComment);
				int result_code = DownloadJsonToLocal.downloadXml(getComment);
				if (result_code == 1) {
					String filepath = Environment.getExternalStorageDirectory() + Configs.jsonpath + String.valueOf(getComment.hashCode()) + ".txt";
					List<CommentsBean> comments = MainJsonParse.toParseJsonOfComment(filepath);
					commentlist.addAll(comments);
					resault_date_string = "yes";
				} else {
					resault_date_string = "nodate";
				}
			} else {
				resault_date_string = "no";
			}
		}

		else if (code == Configs.Commit) {
			if (netstate != 3) {
				try {
					// URLEncoder with UTF-8 escapes reserved characters and turns spaces into '+'.
					// Each value must be non-null, because encode dereferences its argument. The
					// fields are overwritten with the encoded text, which is what the URL below
					// uses.
					userId = URLEncoder.encode(userId, "utf-8");
					title = URLEncoder.encode(title, "utf-8");
					content = URLEncoder.encode(content, "utf-8");
				} catch (UnsupportedEncodingException e) {
					// Every Java platform must support UTF-8, so this handler is not expected to
					// run; if it did, the values after the failing one would be sent unencoded.
					e.printStackTrace();
				}
				// type, string, commentId and leavrId are appended exactly as given, with no
				// encoding.
				String getCommit = Configs.Comment_url + "&type=" + type + "&newsId=" + string + "&commentId=" + commentId + "&leavrId=" + leavrId + "&userId=" + userId + "&title=" + title + "&content=" + content;
				int result_code = DownloadJsonToLocal.downloadXml(getCommit);
				if (result_code == 1) {
					String filepath = Environment.getExternalStorageDirectory() + Configs.jsonpath + String.valueOf(getCommit.hashCode()) + ".txt";
					resultBean = MainJsonParse.toParseJsonOfCommit(filepath);
					resault_date_string = "yes";
				} else {
					resault_date_string = "nodate";
				}
			} else {
				resault_date_string = "no";
			}
		} else if (code == Configs.Register) {
			if (netstate != 3) {
				try {
					// Encoded in place like the comment fields; username, pwd and email must all
					// be non-null.
					username = URLEncoder.encode(username, "utf-8");
					pwd = URLEncoder.encode(pwd, "utf-8");
					email = URLEncoder.encode(email, "utf-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				// Example: username "a b" becomes "a+b", so the URL carries "&username=a+b".
				String getRegister = Configs.Register_url + "&username=" + username + "&password=" + pwd + "&email=" + email;
				int result_code = DownloadJsonToLocal.downloadXml(getRegister);
				if (result_code == 1) {
					String filepath = Environment.getExternalStorageDirectory() + Configs.jsonpath + String.valueOf(getRegister.hashCode()) + ".txt";
					registerBean = MainJsonParse.toParseJsonOfRegister(filepath);
					// the reply of a request that carries the password is not kept on shared storage
					new File(filepath).delete();
					resault_date_string = "yes";
				} else {
					resault_date_string = "nodate";
				}
			} else {
				resault_date_string = "no";
			}
		} else if (code == Configs.Login) {
			if (netstate != 3) {
				try {
					username = URLEncoder.encode(username, "utf-8");
					pwd = URLEncoder.encode(pwd, "utf-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				String getLogin = Configs.Login_url + "&username=" + username + "&password=" + pwd;
				int result_code = DownloadJsonToLocal.downloadXml(getLogin);
				if (result_code == 1) {
					String filepath = Environment.getExternalStorageDirectory() + Configs.jsonpath + String.valueOf(getLogin.hashCode()) + ".txt";
					loginBean = MainJsonParse.toParseJsonOfLogin(filepath);
					// Deleted right after parsing, for the same reason as the register reply.
					new File(filepath).delete();
					resault_date_string = "yes";
				} else {
					resault_date_string = "nodate";
				}
			} else {
				resault_date_string = "no";
			}
		}

		else if (code == Configs.Weather) {
			if (netstate != 3) {
				// city is appended as given, without encoding.
				String getWeather = Configs.Weather_url + city;
				int result_code = DownloadJsonToLocal.downloadXml(getWeather);
				if (result_code == 1) {
					String filepath = Environment.getExternalStorageDirectory() + Configs.jsonpath + String.valueOf(getWeather.hashCode()) + ".txt";
					weatherlist = MainJsonParse.toParseJsonOfWeather(filepath);
					resault_date_string = "yes";
				} else {
					resault_date_string = "nodate";
				}
			} else {
				resault_date_string = "no";
			}
		}
		else if (code == Configs.Photo) {
			if (netstate != 3) {
				String getPhoto = Configs.ICON_URL + string;
				int result_code = DownloadJsonToLocal.downloadXml(getPhoto);
				if (result_code == 1) {
					String filepath = Environment.getExternalStorageDirectory() + Configs.jsonpath + String.valueOf(getPhoto.hashCode()) + ".txt";
					// mainjsonlist is shared with NewsStory, RecommendMainJson and Search; each
					// instance runs only one code, so these uses never overlap.
					mainjsonlist = MainJsonParse.toParseMainJson(filepath);
					resault_date_string = "yes";
				} else {
					resault_date_string = "nodate";
				}
			} else {
				resault_date_string = "no";
			}
		} else if (code == Configs.TITLECODE) {
			if (netstate != 3) {
				String getTitle = Configs.ICON_URL + string;
				int result_code = DownloadJsonToLocal.downloadXml(getTitle);
				if (result_code == 1) {
					String filepath = Environment.getExternalStorageDirectory() + Configs.jsonpath + String.valueOf(getTitle.hashCode()) + ".txt";
					// TITLECODE and MAINCODE both fill subjectlist, but with different parsers,
					// and are delivered through different callback methods.
					subjectlist = MainJsonParse.toParseJsonOfSubTitle(filepath);
					resault_date_string = "yes";
				} else {
					resault_date_string = "nodate";
				}
			} else {
				resault_date_string = "no";
			}
		} else if (code == Configs.MAINCODE) {
			if (netstate != 3) {
				String getMain = Configs.ICON_URL + string;
				int result_code = DownloadJsonToLocal.downloadXml(getMain);
				if (result_code == 1) {
					String filepath = Environment.getExternalStorageDirectory() + Configs.jsonpath + String.valueOf(getMain.hashCode()) + ".txt";
					subjectlist = MainJsonParse.toParseJsonOfSubMain(filepath);
					resault_date_string = "yes";
				} else {
					resault_date_string = "nodate";
				}
			} else {
				resault_date_string = "no";
			}
		}
		
		else if (code == Configs.VedioAd) {
			if (netstate != 3) {
				String getVideoAd = Configs.getVedioAd;
				int result_code = DownloadJsonToLocal.downloadXml(getVideoAd);
				if (result_code == 1) {
					String filepath = Environment.getExternalStorageDirectory() + Configs.jsonpath + String.valueOf(getVideoAd.hashCode()) + ".txt";
					videolist = MainJsonParse.toParseJsonOfVedioAd(filepath);
					resault_date_string = "yes";
				} else {
					resault_date_string = "nodate";
				}
			} else {
				resault_date_string = "no";
			}
		}

		else if (code == Configs.Histroy) {
			if (netstate != 3) {
				String getHistory = Configs.getHistoryUrl + userId;
				int result_code = DownloadJsonToLocal.downloadXml(getHistory);
				if (result_code == 1) {
					String filepath = Environment.getExternalStorageDirectory() + Configs.jsonpath + String.valueOf(getHistory.hashCode()) + ".txt";
					historylist = MainJsonParse.toParseJsonOfHistory(filepath);
					resault_date_string = "yes";
				} else {
					resault_date_string = "nodate";
				}
			} else {
				resault_date_string = "no";
			}
		} else if (code == Configs.NewsContent) {
			if (netstate != 3) {
				// Unlike NewContentCode, this URL puts '&' before newsId and names the user
				// parameter userid. It always includes that parameter, so a null userId becomes
				// the text "null".
				String getHistoryNews = Configs.NewContenturl + "&newsId=" + newsid + "&userid=" + userId;
				int result_code = DownloadJsonToLocal.downloadXml(getHistoryNews);
				if (result_code == 1) {
					String filepath = Environment.getExternalStorageDirectory() + Configs.jsonpath + String.valueOf(getHistoryNews.hashCode()) + ".txt";
					mainJsonBean = MainJsonParse.toParseJsonOfHistoryNewsContent(filepath);
					resault_date_string = "yes";
				} else {
					resault_date_string = "nodate";
				}
			} else {
				resault_date_string = "no";
			}
		} else if (code == Configs.Search) {
			if (netstate != 3) {
				try {
					// The keyword is replaced by its encoded form, which the URL below then uses.
					string = URLEncoder.encode(string, "utf-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				// Example: keyword "red car", currpage 1 and pageSize 10 give getSearchUrl +
				// "&curPage=1&pageSize=10&keyword=red+car".
				String getSearch = Configs.getSearchUrl + "&curPage=" + currpage + "&pageSize=" + pageSize + "&keyword=" + string;
				int result_code = DownloadJsonToLocal.downloadXml(getSearch);
				if (result_code == 1) {
					String filepath = Environment.getExternalStorageDirectory() + Configs.jsonpath + String.valueOf(getSearch.hashCode()) + ".txt";
					mainjsonlist = MainJsonParse.toParseMainJson(filepath);
					resault_date_string = "yes";
				} else {
					resault_date_string = "nodate";
				}
			} else {
				resault_date_string = "no";
			}
		}
		// Reached by every single-request branch, and by the loop branches when strings is empty
		// or the network state is 3.
		return resault_date_string;
	}

	/**
	 * Runs on the main thread with doInBackground's result, which is always one of three literals
	 * and never null. "no" and "nodate" both go to deliverNoData and differ only in the printed
	 * log line, so a callback cannot tell being offline from a failed download.
	 */
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (result.equals("no")) {
			deliverNoData();
			System.out.println("没有网络状态");
		} else if (result.equals("yes")) {
			// Each branch calls the callback that the matching constructor set. If an instance was
			// built with a constructor for another code, that field is null and the call throws
			// NullPointerException. Demend_Code, Demend2_Code and Demend_Recomm_Code share
			// setDateOfDemend and are told apart only by the code argument. Codes without a branch
			// here get no callback.
			if (code == Configs.NewsStory) 
				mainJsonInterFace.setMainJsonBean(mainjsonlist, Configs.NewsStory,biaozhi);
			else if (code == Configs.NewProgramCode) 
				newsprogram.setNewsPrograms(newlist, Configs.NewProgramCode, biaozhi);
			else if (code == Configs.Icon) 
				allIconInterface.InIcon(context, iconlist, Configs.Icon);
			else if (code == Configs.Channel_Code) 
				chanldate.setChannDate(chanlalldate, Configs.Channel_Code);
			else if (code == Configs.Demend_Code) 
				demenddeal.setDateOfDemend(demendlist, Configs.Demend_Code);
			else if (code == Configs.Demend2_Code) 
				demenddeal.setDateOfDemend(demendlist_2, Configs.Demend2_Code);
			else if (code == Configs.NewContentCode)
				newincontentface.setNewsContents(chanllists_bena, Configs.NewContentCode);
			else if(code==Configs.LiveBillCode)
				dateDealLiveBill.setDealLiveBill(billBeanList, Configs.LiveBillCode);
			else if(code==Configs.LiveBillChildCode)
				dateDealLiveBill.setDealLiveChildBill(dateDealBillBean, Configs.LiveBillChildCode);
			else if(code==Configs.Demend_Recomm_Code)
				demenddeal.setDateOfDemend(demendlist_all, Configs.Demend_Recomm_Code);
			else if(code==Configs.Demend_Recomm_Code_Detail)
				demendInterFace.setDemendRecommBean(demendrecommjsonlist, Configs.Demend_Recomm_Code_Detail, biaozhi);
			else if (code == Configs.RecommendBaseJson) 
				mainJsonInterFace.setBaseJsonBean(idlist,biaozhi);
			else if (code == Configs.RecommendMainJson) 
				mainJsonInterFace.setMainJsonBean(mainjsonlist, code,biaozhi);
			else if (code == Configs.Advert) 
				advertInterFace.setAdvert(adlist, code);
			else if (code == Configs.Comment) 
				commentInterface.InComment(commentlist, Configs.Comment);
			else if (code == Configs.Commit) 
				commentInterface.CommitComment(resultBean, Configs.Commit);
			else if (code == Configs.Register) 
				userInterface.Register(registerBean, Configs.Register);
			else if (code == Configs.Login) 
				userInterface.Login(loginBean, Configs.Login);
			else if (code == Configs.Weather) 
				weatherInterFace.setWeather(weatherlist, Configs.Weather);
			else if (code == Configs.Photo) 
				photoInterFace.setPhoto(mainjsonlist, Configs.Photo);
			else if (code == Configs.TITLECODE)
				subjectInterFace.setTitle(subjectlist, Configs.TITLECODE);
			else if (code == Configs.MAINCODE)
				subjectInterFace.setMain(subjectlist, Configs.MAINCODE);
			else if (code == Configs.VedioAd) 
				adInterface.injectAd(videolist, Configs.VedioAd);
			else if (code == Configs.Histroy) 
				dHistoryInterFace.setHistory(historylist, Configs.Histroy);
			else if (code == Configs.NewsContent) 
				dHistoryInterFace.setNewsContent(mainJsonBean, Configs.NewsContent);
		} else if (result.equals("nodate")) {
			// Failures reach only the codes listed in deliverNoData; others, such as NewsStory,
			// Icon or Channel_Code, get no callback at all.
			deliverNoData();
			System.out.println("请求网络超时");
		}
	}

	/**
	 * Tells the caller of a request that came back without data (offline or failed) that none
	 * came, with a null result under its request code.
	 */
	private void deliverNoData() {
		// Each listed code gets null in place of its usual result. The two Recommend codes still
		// receive biaozhi, so the caller can match the empty reply to its request.
		if (code == Configs.Login) 
			userInterface.Login(null, Configs.Login);
		 else if (code == Configs.Register) 
			 userInterface.Register(null, Configs.Register);
		 else if (code == Configs.Comment) 
			 commentInterface.InComment(null, Configs.Comment);
		 else if (code == Configs.Commit) 
			 commentInterface.CommitComment(null, Configs.Commit);
		 else if(code==Configs.RecommendBaseJson)
			 mainJsonInterFace.setBaseJsonBean(null,biaozhi);
		 else if(code==Configs.RecommendMainJson)
			 mainJsonInterFace.setMainJsonBean(null, code,biaozhi);
		 else if(code==Configs.LiveBillCode)
				dateDealLiveBill.setDealLiveBill(null, Configs.LiveBillCode);
		 else if(code == Configs.Weather)
				weatherInterFace.setWeather(null, Configs.Weather);
		 else if(code == Configs.TITLECODE){
				subjectInterFace.setTitle(null, Configs.TITLECODE);
			}else if(code==Configs.MAINCODE){
				subjectInterFace.setMain(null, Configs.MAINCODE);
			}
	}
}
