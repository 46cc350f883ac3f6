/*
 * Runs one server request in the background and hands the parsed result back on the UI thread,
 * where the request kind is chosen by the integer code passed to a constructor. Each constructor
 * stores one listener plus the parameters its request needs. doInBackground matches the code,
 * builds a URL from Configs constants and those fields, and downloads the reply into a local file
 * through getHttpData or httpConnect. It then parses the file at Configs.getFilePath(url) into a
 * result field. onPostExecute matches the same code again and passes that field to the stored
 * listener, so each code must be paired with the constructor that sets its listener.
 */
package com.garvavia.network;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import com.garvavia.app.Configs;
import com.garvavia.bean.APPBean;
import com.garvavia.bean.AboutAsBean;
import com.garvavia.bean.AdBean;
import com.garvavia.bean.AdsBean;
import com.garvavia.bean.BaseJsonBean;
import com.garvavia.bean.BusKeBean;
import com.garvavia.bean.ChannelAllDetaBean;
import com.garvavia.bean.ChannelItem;
import com.garvavia.bean.CommentsBean;
import com.garvavia.bean.ContactBean;
import com.garvavia.bean.ContactDetailBean;
import com.garvavia.bean.DateDealBillBean;
import com.garvavia.bean.DemendAllBean;
import com.garvavia.bean.HistoryBean;
import com.garvavia.bean.IconBean;
import com.garvavia.bean.LeftProgramBean;
import com.garvavia.bean.LoginBean;
import com.garvavia.bean.MainJsonBean;
import com.garvavia.bean.MovieBean;
import com.garvavia.bean.NewContentJsonBean;
import com.garvavia.bean.RegisterBean;
import com.garvavia.bean.ResultBean;
import com.garvavia.bean.ShowDetailBean;
import com.garvavia.bean.ShowTypeBean;
import com.garvavia.bean.SubjectBean;
import com.garvavia.bean.VacationBean;
import com.garvavia.bean.WeatherBean;
import com.garvavia.intface.AdvertInterFace;
import com.garvavia.intface.All_CommentInterface;
import com.garvavia.intface.AppInface;
import com.garvavia.intface.BusKeInface;
import com.garvavia.intface.DateDealChannelInface;
import com.garvavia.intface.DateDealDemendRecommInterFace;
import com.garvavia.intface.DateDealLiveBill;
import com.garvavia.intface.DateDealMainJsonInterFace;
import com.garvavia.intface.DateDealNewsProgram;
import com.garvavia.intface.DatedealDemenInface;
import com.garvavia.intface.HistoryInterFace;
import com.garvavia.intface.InjectAdInterface;
import com.garvavia.intface.LeftAllIconInterface;
import com.garvavia.intface.LeftdealInterface;
import com.garvavia.intface.NewContentInface;
import com.garvavia.intface.OnAboutUsInface;
import com.garvavia.intface.OnContactDetailListener;
import com.garvavia.intface.OnInjectContacListener;
import com.garvavia.intface.OnMovieListener;
import com.garvavia.intface.OnShowDetailListener;
import com.garvavia.intface.OnShowListener;
import com.garvavia.intface.OnVacationListener;
import com.garvavia.intface.PhotoInterFace;
import com.garvavia.intface.SearchInterFace;
import com.garvavia.intface.SubjectInterFace;
import com.garvavia.intface.UserInterface;
import com.garvavia.intface.WeatherInterFace;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Takes String params, which only the RecommendMainJson branch reads (as page number and page
 * size). No progress is published, and the String result is "yes" after a matched request or null
 * when no branch matches the code.
 */
public class InteractHttpUntils_3 extends
		AsyncTask<String, Integer, String> {
	/**
	 * Listener fields, one per kind of request. A constructor sets only the listener its code
	 * reports to; the others stay null. onPostExecute calls exactly one of them, chosen by code.
	 */
	private BusKeInface businface;
	private OnInjectContacListener mOnInjectContacListener;
	private DateDealChannelInface chanldate;
	private DatedealDemenInface demenddeal;
	private DateDealDemendRecommInterFace demendInterFace;
	private DateDealNewsProgram newsprogram;
	private NewContentInface newincontentface;
	private DateDealLiveBill dateDealLiveBill;
	private DateDealMainJsonInterFace mainJsonInterFace;
	private OnAboutUsInface onaboutusInfaces;
	private SubjectInterFace subjectInterFace;
	private WeatherInterFace weatherInterFace;
	/**
	 * Single parsed bill for LiveBillChildCode. The LiveBillCode loop uses a local variable of the
	 * same name and collects into billBeanList instead.
	 */
	private DateDealBillBean dateDealBillBean;
	private OnContactDetailListener mOnContactDetailListener;
	private OnVacationListener mOnVacationListener;
	private PhotoInterFace photoInterFace;
	private HistoryInterFace dHistoryInterFace;
	private SearchInterFace searchInterFace;
	private InjectAdInterface adInterface;
	private UserInterface userInterface;
	/**
	 * Parsed article for both NewContentCode and DianboContentCode. onPostExecute forwards it to
	 * newincontentface with whichever of the two codes ran.
	 */
	private NewContentJsonBean chanllists_bena;
	private LeftdealInterface leftdealInterface;
	private AppInface appinface;
	private OnMovieListener mOnMovieListener;
	private OnShowDetailListener mOnShowDetailListener;
	private OnShowListener mOnShowListener;
	private AdvertInterFace advertInterFace;
	private All_CommentInterface commentInterface;
	private LeftAllIconInterface allIconInterface;

	/**
	 * Result holders start as empty lists but are replaced by whatever the matching Parse method
	 * returns. A listener can therefore receive the list that Parse produced, not necessarily this
	 * initial one.
	 */
	private List<ContactBean> contactList = new ArrayList<ContactBean>();
	private List<LeftProgramBean> leftList = new ArrayList<LeftProgramBean>();

	private List<HistoryBean> historylist = new ArrayList<HistoryBean>();
	private List<AdsBean> videolist = new ArrayList<AdsBean>();
	private List<SubjectBean> subjectlist = new ArrayList<SubjectBean>();
	/**
	 * Ids supplied by list-taking constructors. LiveBillCode requests one bill per entry, while
	 * RecommendBaseJson and RecommendMainJson read only entry 0.
	 */
	private List<String> strings = new ArrayList<String>();
    /**
     * Collects at most one id, the id of the first BaseJsonBean parsed in the RecommendBaseJson
     * branch.
     */
    private List<String> idlist=new ArrayList<String>();
	private List<MainJsonBean> mainjsonlist = new ArrayList<MainJsonBean>();
	private List<BusKeBean> buslist = new ArrayList<BusKeBean>();
	private List<IconBean> iconlist = new ArrayList<IconBean>();
	// ----主页广告的实体类
	private List<AdBean> adlist = new ArrayList<AdBean>();
	private List<ChannelItem> newlist = new ArrayList<ChannelItem>();
	/**
	 * Holds the TITLESHOUYECODE result separately, so it does not share mainjsonlist with the
	 * other codes that fill that field.
	 */
	private List<MainJsonBean> mainjsonlist_shouyeguan = new ArrayList<MainJsonBean>();
	/**
	 * Single article parsed by the NewsContent branch for dHistoryInterFace.
	 */
	private MainJsonBean mainJsonBean;

	private List<APPBean> appbeanlist = new ArrayList<APPBean>();
	
	private List<ContactDetailBean> mContactDetailBeans = new ArrayList<ContactDetailBean>();
	private List<MovieBean> mMovieBeans = new ArrayList<MovieBean>();
	private List<ShowTypeBean> mShowTypeBeans = new ArrayList<ShowTypeBean>();
	private  List<AboutAsBean> aboutuslist = new ArrayList<AboutAsBean>();
	private List<ShowDetailBean> mshowDetailBeans = new ArrayList<ShowDetailBean>();
	private List<VacationBean> mVacationBeans = new ArrayList<VacationBean>();
	/**
	 * Filled by VACATION_DETAIL. It is sent with a null list, while VACATION sends the list with a
	 * null detail.
	 */
	private VacationBean mVacationDetailBean = new VacationBean();
	
	/**
	 * Defaults apply when a constructor leaves them unset. For example, KeYun_Type never sets
	 * pageSize, so its URL always carries pageSize=20.
	 */
	private int currpage = 1;
	private int pageSize = 20;
	private Context context;
	/**
	 * URL of the request in progress. doInBackground sets it before each download, and httpConnect
	 * reads this field to open the connection.
	 */
	private String getUrl;
	private String username;
	private String email;
	private String pwd;
	private String typeId;
	private String newsId;
	private String city;
	private String start_addr;
	private String end_addr;
	private int nodeid;
	private String date;
	private String commentId;
	private String leavrId;
	private String userId;
	private String title;
	private String content;
	private String type;
	private int newsid;
	/**
	 * Multi-purpose parameter whose meaning depends on code. It can be a URL suffix
	 * (NewProgramCode, Comment, LeftProgramCode), a full URL (MAINCODE, APP_COMMEND), a search
	 * keyword, or a news id in the Commit branch.
	 */
	private String string;
	private String playUrl;
	/**
	 * Static, so every instance shares it. Commit stores the URL-encoded title here, and Register
	 * stores the encoded username here.
	 */
	private static String urltitle;
	/**
	 * Static status left by httpConnect: 1 when the file is complete and renamed, 2 when it is
	 * shorter than the declared length, 3 when the response code is not 200, and 4 when an
	 * exception occurs.
	 */
	private static int back;
	private List<ChannelAllDetaBean> chanlalldate = new ArrayList<ChannelAllDetaBean>();
	private List<DemendAllBean> demendlist = new ArrayList<DemendAllBean>();
	private List<DemendAllBean> demendlist_2 = new ArrayList<DemendAllBean>();
	private List<DemendAllBean> demendlist_all = new ArrayList<DemendAllBean>();
	private List<MainJsonBean> demendrecommjsonlist = new ArrayList<MainJsonBean>();
	List<CommentsBean> commentlist = new ArrayList<CommentsBean>();
	private ResultBean resultBean;
	private RegisterBean registerBean;
    private LoginBean loginBean;
	private List<WeatherBean> weatherlist = new ArrayList<WeatherBean>();
	private List<DateDealBillBean> billBeanList = new ArrayList<DateDealBillBean>();
	/**
	 * Selects both the request branch in doInBackground and the callback branch in onPostExecute.
	 */
	private int code;
	private String currenPage;
	/**
	 * Static Content-Length of the last 200 reply in httpConnect. It is -1 when the server sends
	 * no length.
	 */
	private static int count;


	/**
	 * Bus route request (KeYun_Type). biaoshi is returned unchanged to busComplete, so the caller
	 * can tell its own requests apart.
	 */
	public InteractHttpUntils_3(Context context, BusKeInface businterface,
			String start_addrs, String end, String currentPage, int code,
			int biaoshi) {
		this.context = context;
		this.businface = businterface;
		this.start_addr = start_addrs;
		this.end_addr = end;
		this.code = code;
		this.currenPage = currentPage;
		this.biaozhi = biaoshi;

	}

	/**
	 * 
	 * 直播单集
	 * 
	 */
	public InteractHttpUntils_3(Context context, DateDealLiveBill mainnewsjson,
			int nodeid, int code, String date) {
		// nodeid and date build the single LiveBillChildCode URL in the form LiveBillUrl + nodeid
		// + "&curdate=" + date.
		this.context = context;
		this.dateDealLiveBill = mainnewsjson;
		this.code = code;
		this.nodeid = nodeid;
		this.date = date;

	}

	
	public InteractHttpUntils_3(HistoryInterFace historyInterFace,
			String userId, int code) {
		// The listener is cast to Context, so it must be an object that is itself a Context, such
		// as an Activity; any other type throws ClassCastException here.
		this.context = (Context) historyInterFace;
		this.dHistoryInterFace = historyInterFace;
		this.userId = userId;
		this.code = code;
	}
	

	public InteractHttpUntils_3(All_CommentInterface commentInterface,
			String string, int code) {
		this.context = (Context) commentInterface;
		this.commentInterface = commentInterface;
		this.string = string;
		this.code = code;
	}

	public InteractHttpUntils_3(Context context,
			DateDealNewsProgram mainnewsjson, String string, int code) {
		this.context = context;
		this.newsprogram = mainnewsjson;
		this.string = string;
		this.code = code;
	}

	public InteractHttpUntils_3(Context context,
			DateDealNewsProgram mainnewsjson, String string, int code,
			int biaoshi) {
		this.context = context;
		this.newsprogram = mainnewsjson;
		this.string = string;
		this.code = code;
		this.biaozhi = biaoshi;
	}

	public InteractHttpUntils_3(DateDealNewsProgram mainnewsjson,
			String string, int code) {
		// No context is assigned in this constructor, so getHttpData later passes a null context
		// to NetWorkState.getState.
		this.newsprogram = mainnewsjson;
		this.string = string;
		this.code = code;
	}

	// 新闻主界面M数
	public InteractHttpUntils_3(Context context,
			DateDealMainJsonInterFace datemainjson, int code, String nodeid,
			int currpage, int pageSize, int biaozhi) {
		this.context = context;
		this.mainJsonInterFace = datemainjson;
		this.code = code;
		// The node id arrives as text and is parsed with Integer.valueOf. A non-numeric value
		// throws NumberFormatException while the task is being built, before it can be executed.
		this.nodeid = Integer.valueOf(nodeid);
		this.currpage = currpage;
		this.pageSize = pageSize;
		this.biaozhi = biaozhi;
	}

	// 直播
	public InteractHttpUntils_3(Context context, DateDealLiveBill mainnewsjson,
			List<String> strings, int code, String date) {
		this.context = context;
		dateDealLiveBill = mainnewsjson;
		this.strings = strings;
		this.code = code;
		this.date = date;
	}

	// 点播主界面数据
	public InteractHttpUntils_3(DateDealMainJsonInterFace datemainjson,
			int nodeid, int currpage, int pageSize, int code, int biaozhis) {
		context = (Context) datemainjson;
		mainJsonInterFace = datemainjson;
		this.nodeid = nodeid;
		this.currpage = currpage;
		this.pageSize = pageSize;
		this.code = code;
		this.biaozhi = biaozhis;
	}

	// 首页
	public InteractHttpUntils_3(Context context,
			DateDealMainJsonInterFace mainjsonface, String string, int code,
			int codes) {
		// The final int argument is not stored, so biaozhi keeps its default 0 for this
		// constructor.
		this.context = context;
		this.mainJsonInterFace = mainjsonface;
		this.string = string;
		this.code = code;
	}

	// 新闻中心
	public InteractHttpUntils_3(NewContentInface newsinface,
			int code, int nodeid, int newsid) {
		// context stays null here. The next constructor, which also takes a user id, casts the
		// listener to Context instead.
		newincontentface = newsinface;
		this.code = code;
		this.nodeid = nodeid;
		this.newsid = newsid;
	}
	
	// 新闻中心
	public InteractHttpUntils_3(NewContentInface newsinface,
			int code, int nodeid, int newsid, String UserId) {
		newincontentface = newsinface;
		this.context = (Context) newsinface;
		this.code = code;
		this.nodeid = nodeid;
		this.newsid = newsid;
		this.userId = UserId;
	}

	//首页大图接口
	public InteractHttpUntils_3(Context context,
			DateDealMainJsonInterFace mainjsonface, List<String> strings,
			int code, int biaozhi) {
		// Used for TITLESHOUYECODE, RecommendBaseJson and RecommendMainJson. The two Recommend
		// codes read strings.get(0), so the list must hold at least one id or the task throws.
		this.context = context;
		this.code = code;
		this.mainJsonInterFace = mainjsonface;
		this.strings = strings;
		this.biaozhi = biaozhi;
	}


	// 正在播放节目列表点播菜单
	public InteractHttpUntils_3(Context context,
			DatedealDemenInface demend, List<String> strings, int code) {
		this.context = context;
		this.strings = strings;
		this.demenddeal = demend;
		this.code = code;
	}

	// 频道菜单
	public InteractHttpUntils_3(Context context,
			DateDealChannelInface chanljson, List<String> strings, int code) {
		this.context = context;
		this.strings = strings;
		this.chanldate = chanljson;
		this.code = code;
	}
	// 频道菜单点播
	public InteractHttpUntils_3(
			DatedealDemenInface demend, int code) {
		// Channel-menu on-demand requests (Demend_Code, Demend2_Code, Demend_Recomm_Code). All
		// three report to demenddeal, and each passes back its own code.
		context = (Context) demend;
		this.demenddeal = demend;
		this.code = code;
	}
	// 推荐数据
	public InteractHttpUntils_3(
			DateDealChannelInface chanljson, int code) {
		context = (Context) chanljson;
		this.chanldate = chanljson;
		this.code = code;
	}

	// 猜你喜欢
	public InteractHttpUntils_3(
			DateDealDemendRecommInterFace demendmainjson,
			int code, int nodeid, int currpage, int pageSize, int biaoshis) {
		// Feeds Demend_Recomm_Code_Detail, whose URL is DenmendRecommend + nodeid + "&currpage=" +
		// currpage + "&pageSize=" + pageSize.
		context = (Context) demendmainjson;
		this.demendInterFace = demendmainjson;
		this.code = code;
		this.nodeid = nodeid;
		this.currpage = currpage;
		this.pageSize = pageSize;
		this.biaozhi = biaoshis;

	}

	// 广告
	public InteractHttpUntils_3(AdvertInterFace advertInterFace, int code) {
		context = (Context) advertInterFace;
		this.advertInterFace = advertInterFace;
		this.code = code;
	}

	public InteractHttpUntils_3(All_CommentInterface commentInterface,
			String type, String string, String commentId, String leavrId,
			String userId, String title, String content, int code) {
		// Commit request. The doInBackground branch joins type, string (sent as newsId),
		// commentId, leavrId, userId, the encoded title and content into one query string.
		context = (Context) commentInterface;
		this.commentInterface = commentInterface;
		this.type = type;
		this.string = string;
		this.commentId = commentId;
		this.leavrId = leavrId;
		this.userId = userId;
		this.title = title;
		this.content = content;
		this.code = code;
	}

	// 注册
	public InteractHttpUntils_3(UserInterface userInterface,
			String username, String pwd, String email, int code) {
		// username, pwd and email are replaced by their UTF-8 URL-encoded forms inside
		// doInBackground before they are sent.
		context = (Context) userInterface;
		this.userInterface = userInterface;
		this.username = username;
		this.pwd = pwd;
		this.email = email;
		this.code = code;
	}
	// 登录接口
	public InteractHttpUntils_3(UserInterface userInterface,
			String username, String pwd, int code) {
		context = (Context) userInterface;
		this.userInterface = userInterface;
		this.username = username;
		this.pwd = pwd;
		this.code = code;
	}

	public InteractHttpUntils_3(
			Context context, WeatherInterFace weatherInterFace, String city,
			int code) {
		this.context = context;
		this.weatherInterFace = weatherInterFace;
		this.city = city;
		this.code = code;
	}

	// 图集
	public InteractHttpUntils_3(
			Context context, PhotoInterFace photoInterFace, String string,
			int code) {
		this.context = context;
		this.photoInterFace = photoInterFace;
		this.string = string;
		this.code = code;
	}

	// 焦点大图
	public InteractHttpUntils_3(
			Context context, SubjectInterFace subjectInterFace,
			String string, int code) {
		this.context = context;
		this.subjectInterFace = subjectInterFace;
		this.string = string;
		this.code = code;
	}

	public InteractHttpUntils_3(
			InjectAdInterface adInterface, String url, int code) {
		// The full ad URL goes into playUrl, which the Advert and VedioAd branches request as-is.
		context = (Context) adInterface;
		this.adInterface = adInterface;
		this.playUrl = url;
		this.code = code;
	}

	public InteractHttpUntils_3(
			LeftAllIconInterface allIconInterface, int code) {
		context = (Context) allIconInterface;
		this.allIconInterface = allIconInterface;
		this.code = code;
	}

	public InteractHttpUntils_3(
			HistoryInterFace historyInterFace, int newsid, String userid, int code) {
		context = (Context) historyInterFace;
		this.dHistoryInterFace = historyInterFace;
		this.newsid = newsid;
		this.userId = userid;
		this.code = code;
	}

	/**
	 * currpage and typeId are strings that fill the two placeholders of GETCONTACTDETAIL in that
	 * order.
	 */
	public InteractHttpUntils_3(Context context, OnContactDetailListener listener,
			String currpage, String typeId, int code) {
		this.context = context;
		mOnContactDetailListener = listener;
		this.currenPage = currpage;
		this.typeId = typeId;
		this.code = code;
	}
	
	public InteractHttpUntils_3(Context context, OnVacationListener listener,
			String string, int code, String currentPage) {
		this.context = context;
		mOnVacationListener = listener;
		this.string = string;
		this.code = code;
		this.currenPage = currentPage;
	}
	
	public InteractHttpUntils_3(Context context, OnVacationListener listener,
			String string, String newsId, int code) {
		this.context = context;
		mOnVacationListener = listener;
		this.string = string;
		this.newsId = newsId;
		this.code = code;
	}

	public InteractHttpUntils_3(Context applicationContext,
			OnInjectContacListener listener, String string, int code) {
		context = applicationContext;
		mOnInjectContacListener = listener;
		this.string = string;
		this.code = code;
	}

	public InteractHttpUntils_3(SearchInterFace searchInterFace,
			int currpage, int pageSize, String string, int code) {
		context = (Context) searchInterFace;
		this.searchInterFace = searchInterFace;
		this.currpage = currpage;
		this.pageSize = pageSize;
		this.string = string;
		this.code = code;
	}

	public InteractHttpUntils_3(
			Context applicationContext, OnMovieListener listener,
			String currpage, int position, int code) {
		context = applicationContext;
		mOnMovieListener = listener;
		this.currenPage = currpage;
		// The position becomes the string typeId that the MOVIE branch compares with "0" and "1".
		// For example, position 1 gives "1" and selects GET_MOVIE_FUTURE; any other value matches
		// neither test, so getUrl keeps its prior value.
		this.typeId = position + "";
		this.code = code;
	}

	public InteractHttpUntils_3(Context context,
			OnShowListener listener, int code) {
		this.context = context;
		mOnShowListener = listener;
		this.code = code;
	}

	public InteractHttpUntils_3(Context context,
			OnShowDetailListener listener, String string,
			String currentPage, int code) {
		this.context = context;
		mOnShowDetailListener = listener;
		this.string = string;
		this.currenPage = currentPage;
		this.code = code;
	}

	public InteractHttpUntils_3(Context context,
			OnAboutUsInface listener, String string, int code, int extra) {
		this.context = context;
		// The extra int is accepted but not stored.
		onaboutusInfaces = listener;
		this.string = string;
		this.code = code;
	}

	public InteractHttpUntils_3(
			Context context, LeftdealInterface leftdealInterface,
			String string, int code) {
		this.context = context;
		this.leftdealInterface = leftdealInterface;
		this.string = string;
		this.code = code;
	}

	public InteractHttpUntils_3(AppInface appinface, String url, int code,
			int biaoshi, Context applicationContext) {
		this.context = applicationContext;
		this.appinface = appinface;
		this.code = code;
		// The URL is kept in string, and the APP_COMMEND branch requests it unchanged.
		this.string = url;
		this.biaozhi = biaoshi;

	}

	/**
	 * Caller's tag, echoed back unchanged in several callbacks. It stays 0 when the constructor
	 * does not set it.
	 */
	private int biaozhi;

	/**
	 * Runs on a worker thread. Each branch sets getUrl, downloads, then parses the local file for
	 * that URL into a field that onPostExecute reads; parsing is attempted even when the download
	 * was skipped or failed.
	 */
	@Override
	protected String doInBackground(String... params) {
		String result = null;

		if (code == Configs.NewProgramCode) {
			getUrl = Configs.IndexList + string;
			getHttpData(getUrl);
			newlist = Parse.getNewsProgram(Configs.getFilePath(getUrl));
			result = "yes";
		} else if (code == Configs.GetIdCode) {
			getUrl = Configs.GetIdList + string;
			getHttpData(getUrl);
			newlist = Parse.getNewsProgram(Configs.getFilePath(getUrl));
			result = "yes";
		} else if (code == Configs.Advert) {
			getUrl = playUrl;
			System.out.println("getUrlguangao" + getUrl);
			getHttpData(getUrl);
			adlist = Parse.getAdvert(Configs.getFilePath(getUrl));
			result = "yes";
		} else if (code == Configs.Icon) {
			getUrl = Configs.getAllIcon;
			getHttpData(getUrl);
			iconlist = Parse.getIconJson(Configs.getFilePath(getUrl));
			result = "yes";
		} else if (code == Configs.NewsStory) {
			// For example, nodeid 12, currpage 2 and pageSize 20 give GyChildList +
			// "12&currpage=2&pageSize=20".
			getUrl = Configs.GyChildList + nodeid + "&currpage=" + currpage
					+ "&pageSize=" + pageSize;
			getHttpData(getUrl);
			mainjsonlist = Parse.getMainJson(Configs.getFilePath(getUrl));
			result = "yes";
		} else if (code == Configs.KeYun_Type) {
			// An empty end_addr means a search by start address only, so the end_addr parameter is
			// left out. end_addr must not be null, because equals is called on it.
			if (end_addr.equals("")) {
				try {
					getUrl = Configs.KEYUN_ADDRESS + "&currpage=" + currenPage
							+ "&pageSize=" + pageSize + "&start_addr="
							+ URLEncoder.encode(start_addr, "utf-8");

				} catch (UnsupportedEncodingException e) {
					// If encoding fails, getUrl keeps whatever value it held before.
					e.printStackTrace();
				}
			} else {

				try {
					getUrl = Configs.KEYUN_ADDRESS + "&currpage=" + currenPage
							+ "&pageSize=" + pageSize + "&start_addr="
							+ URLEncoder.encode(start_addr, "utf-8")
							+ "&end_addr=" + URLEncoder.encode(end_addr, "utf-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

			}
			// Uses httpConnect directly instead of getHttpData, so this request bypasses the
			// network-state check.
			httpConnect(getUrl);
			buslist = Parse.getKeyun(Configs.getFilePath(getUrl));
			result = "yes";
		} else if (code == Configs.Channel_Code) {
			getUrl = Configs.ZhiboList;
			getHttpData(getUrl);
			chanlalldate = Parse.getChannlJson(Configs.getFilePath(getUrl));
			result = "yes";
		} else if (code == Configs.Demend_Code) {
			getUrl = Configs.DianboList;
			getHttpData(getUrl);
			demendlist = Parse.getDemen(Configs.getFilePath(getUrl));
			result = "yes";
		} else if (code == Configs.Demend2_Code) { 
			getUrl = Configs.getDemend2;
			getHttpData(getUrl);
			demendlist_2 = Parse.getDemen(Configs.getFilePath(getUrl));
			result = "yes";
		} else if (code == Configs.Demend_Recomm_Code) {
			// Fetches the same DianboList URL as Demend_Code but stores the result in
			// demendlist_all. This lets onPostExecute report it under Demend_Recomm_Code.
			getUrl = Configs.DianboList;
			getHttpData(getUrl);
			demendlist_all = Parse.getDemen(Configs.getFilePath(getUrl));
			result = "yes";
		} else if (code == Configs.NewContentCode) {
			getUrl="";
			// The userId parameter is added only when a non-empty id was supplied.
			if (userId == null || "".equals(userId)) {
				getUrl = Configs.NewContenturl + "newsId="+newsid + "&nodeId="+ nodeid;
			} else {
				getUrl = Configs.NewContenturl + "newsId="+newsid + "&nodeId="+ nodeid + "&userId="+userId;
			}
			System.out.println("getUrl"+getUrl);
			getHttpData(getUrl);
			chanllists_bena = Parse.getNewsContent(Configs.getFilePath(getUrl));
			result = "yes";
		} else if (code == Configs.LiveBillCode) {
			// One request per id, each with the same curdate, and the beans are appended in id
			// order. For example, three ids give three beans and a "yes" after the third. An empty
			// list skips the loop, so the result stays null and no callback runs.
			for(int i=0;i<strings.size();i++){
				getUrl = Configs.LiveBillUrl + strings.get(i)
						+ "&curdate=" + date;
				getHttpData(getUrl);
				System.out.println("getUrl"+getUrl);
				DateDealBillBean dateDealBillBean= Parse.getLivebill(Configs
						.getFilePath(getUrl));
				billBeanList.add(dateDealBillBean);
				if(i==strings.size()-1){
					
					result = "yes";
					return result;
				}
			}
                    
		} else if (code == Configs.LiveBillChildCode) {
			// The child bill uses the single nodeid instead of the strings list.
			getUrl = Configs.LiveBillUrl + nodeid
					+ "&curdate=" + date;
			getHttpData(getUrl);

			dateDealBillBean = Parse.getLivebill(Configs.getFilePath(getUrl));
			result = "yes";


		}  else if (code == Configs.Demend_Recomm_Code_Detail) {
			getUrl = Configs.DenmendRecommend + nodeid+"&currpage="+currpage+"&pageSize="+pageSize;
			System.out.println("getUrldianbo"+getUrl);
			getHttpData(getUrl);

			demendrecommjsonlist = Parse.getMainJson(Configs
					.getFilePath(getUrl));
			// Returns straight away, like every branch from here to DianboCode; later branches set
			// result and fall through to the final return.
			return "yes";

		} else if (code ==Configs.RecommendBaseJson) {
			// Only the first id in strings is requested. At most one id, from the first parsed
			// entry, is added to idlist.
			getUrl=Configs.IndexList+strings.get(0);
			getHttpData(getUrl);
			List<BaseJsonBean> mainlist = Parse.getBase(Configs
					.getFilePath(getUrl));
			if(mainlist!=null&&mainlist.size()>0){
				idlist.add(mainlist.get(0).getId());
			}
			return "yes";
		} else if (code == Configs.RecommendMainJson ) {
			// Paging comes from the execute arguments: params[0] is the page and params[1] the
			// page size, so execute must be called with at least two strings.
			getUrl = Configs.getIndexList + strings.get(0)
					+ "&currpage=" + params[0] + "&pageSize=" + params[1];
			getHttpData(getUrl);
			mainjsonlist = Parse.getMainJson(Configs
					.getFilePath(getUrl));
			return "yes";
		} else if (code == Configs.Comment) {
			getUrl = Configs.GetComment_url + string;
			getHttpData(getUrl);
			commentlist = Parse.getComment(Configs
					.getFilePath(getUrl));
			return "yes";
		} else if (code == Configs.Commit) {
			try {
				// Only the title is URL-encoded, and it is stored in the static urltitle that the
				// URL below reads.
				urltitle = URLEncoder.encode(title, "utf-8");
			} catch (UnsupportedEncodingException e) {

				e.printStackTrace();
			}
			getUrl = Configs.Comment_url + "&type=" + type + "&newsId="
					+ string + "&commentId=" + commentId + "&leavrId="
					+ leavrId + "&userId=" + userId + "&title=" + urltitle
					+ "&content=" + content;
			getHttpData(getUrl);
			resultBean = Parse.getCommit(Configs
					.getFilePath(getUrl));
			return "yes";
		} else if (code == Configs.Register) {
			try {
				// The encoded username goes into the shared static urltitle before the URL is
				// built from it.
				urltitle = URLEncoder.encode(username, "utf-8");
				pwd = URLEncoder.encode(pwd, "utf-8");
				email = URLEncoder.encode(email, "utf-8");
			} catch (UnsupportedEncodingException e) {

				e.printStackTrace();
			}
			getUrl = Configs.Register_url + "&username=" + urltitle
					+ "&password=" + pwd + "&email=" + email;
			getHttpData(getUrl);
			registerBean = Parse.getRegister(Configs
					.getFilePath(getUrl));
			// the reply of a request that carries the password is not kept on shared storage
			new File(Configs.getFilePath(getUrl)).delete();
			return "yes";
		} else if (code == Configs.Login) {
			// username and pwd are used as the constructor received them.
			getUrl = Configs.Login_url + "&username=" + username
					+ "&password=" + pwd;
			getHttpData(getUrl);
			loginBean = Parse.getLogin(Configs
					.getFilePath(getUrl));
			// As in Register, the cached reply file is deleted once loginBean has been parsed from
			// it.
			new File(Configs.getFilePath(getUrl)).delete();
			return "yes";
		} else if (code == Configs.Weather) {
			getUrl = Configs.Weather_url + city;
			System.out.println("getUrl" + getUrl);
			getHttpData(getUrl);
			weatherlist = Parse.getWeather(Configs
					.getFilePath(getUrl));
			return "yes";
		} else if (code == Configs.Photo) {
			getUrl = Configs.MeiTu;
			getHttpData(getUrl);
			mainjsonlist = Parse
					.getMainJson(Configs.getFilePath(getUrl));
			return "yes";
		} else if (code == Configs.DianboContentCode) {
			getUrl = Configs.NewContenturl + "newsId=" + newsid + "&nodeId="
					+ nodeid;
			// Downloads through httpConnect directly, with no network-state check, unlike
			// NewContentCode, which uses getHttpData.
			httpConnect(getUrl);

			chanllists_bena = Parse.getNewsContent(Configs
					.getFilePath(getUrl));
			return "yes";
		}else if (code == Configs.DianboChildCode) {
			// Requests DianboChildList under the IndexList base with relatedNum fixed at 6.
			getUrl = Configs.IndexList + Configs.DianboChildList +string+"&relatedNum=6";
			System.out.println("getUrl" + getUrl);
			httpConnect(getUrl);
			mainjsonlist = Parse.getMainJson(Configs
					.getFilePath(getUrl));
			return "yes";
		} else if (code == Configs.DianboCode) {
			// Always asks for the first page with 20 items, whatever currpage holds.
			getUrl = Configs.GyChildList + string + "&currpage=1&pageSize=20";
			getHttpData(getUrl);
			mainjsonlist = Parse.getMainJson(Configs
					.getFilePath(getUrl));
			return "yes";
		} else if (code == Configs.TITLECODE) {
			// TITLECODE and TITLECODE1 build the same URL with 5 items per page. They differ only
			// in the code reported to subjectInterFace.
			getUrl = Configs.GyPic + string + "&currpage=1&pageSize=5";
			getHttpData(getUrl);
			subjectlist = Parse.getSubTitle(Configs
					.getFilePath(getUrl));
			return "yes";
		} else if (code == Configs.TITLECODE1) {
			getUrl = Configs.GyPic + string + "&currpage=1&pageSize=5";
			getHttpData(getUrl);
			subjectlist = Parse.getSubTitle(Configs
					.getFilePath(getUrl));
			return "yes";
		} else if (code == Configs.MAINCODE) {
			// The caller supplies the complete URL in string.
			getUrl = string;
			getHttpData(getUrl);
			subjectlist = Parse.getSubMain(Configs
					.getFilePath(getUrl));
			return "yes";
		} else if (code == Configs.VedioAd) {
			getUrl = playUrl;
			System.out.println("getUrl" + getUrl);
			getHttpData(getUrl);
			videolist = Parse
					.getVedioAd(Configs.getFilePath(getUrl));
			result = "yes";
		} else if (code == Configs.Histroy) {
			getUrl = Configs.getHistoryUrl + userId;
			getHttpData(getUrl);
			historylist = Parse.getHistory(Configs
					.getFilePath(getUrl));
			result = "yes";
		}else if (code == Configs.NewsContent) {
			// Uses NewContenturl with its own parameter set (newsId and userid) and parses with
			// getHistoryNewsContent for the history screen.
			getUrl = Configs.NewContenturl + "&newsId=" + newsid+ "&userid=" + userId;
			getHttpData(getUrl);
			mainJsonBean = Parse.getHistoryNewsContent(Configs
					.getFilePath(getUrl));
			result = "yes";
		}else if (code == Configs.Search) {
			// The search keyword, page and page size are appended to getSearchUrl.
			getUrl = Configs.getSearchUrl + "&curPage=" + currpage+"&pageSize="+pageSize+"&keyword="+string;
			getHttpData(getUrl);
			mainjsonlist = Parse.getMainJson(Configs
					.getFilePath(getUrl));
			result = "yes";
		}
		else if (code == Configs.LeftProgramCode) {
			getUrl = Configs.LeftProgram+string;
			getHttpData(getUrl);
			leftList = Parse.getLeftProgram(Configs
					.getFilePath(getUrl));
			result = "yes";
		} 
		else if (code == Configs.CONTACT) {
			// The Configs templates take their values through String.format placeholders, here the
			// single string argument.
			getUrl = String.format(Configs.GETCONTACT, string);
			getHttpData(getUrl);
			contactList = Parse.getContact(Configs
					.getFilePath(getUrl));
			result = "yes";
		} 
		else if (code == Configs.CONTACT_DETAIL) {
			getUrl = String.format(Configs.GETCONTACTDETAIL, currenPage,typeId);
			getHttpData(getUrl);
			mContactDetailBeans = Parse.getContactDetail(Configs
					.getFilePath(getUrl));
			result = "yes";
		} 
		else if (code == Configs.VACATION_DETAIL) {
			// GET_VACATION_DETAIL receives newsId first, then string.
			getUrl = String.format(Configs.GET_VACATION_DETAIL, newsId,string);
			getHttpData(getUrl);
			mVacationDetailBean = Parse.getVacationDetail(Configs
					.getFilePath(getUrl));
			result = "yes";
		} 
		
		else if (code == Configs.VACATION) {
			// GET_VACATION receives string first, then the page.
			getUrl = String.format(Configs.GET_VACATION, string, currenPage);
			getHttpData(getUrl);
			mVacationBeans = Parse.getVacation(Configs
					.getFilePath(getUrl));
			result = "yes";
		} 
		else if (code == Configs.SHOW_DETAIL) {
			// GET_SHOW_DETAIL receives the page first, then string.
			getUrl = String.format(Configs.GET_SHOW_DETAIL, currenPage, string);
			getHttpData(getUrl);
			mshowDetailBeans = Parse.getShowDetail(Configs
					.getFilePath(getUrl));
			result = "yes";
		} 
		else if (code == Configs.SHOW_TYPE) {
			getUrl = Configs.GET_SHOW_TYPE;
			getHttpData(getUrl);
			mShowTypeBeans = Parse.getShowType(Configs
					.getFilePath(getUrl));
			result = "yes";
		} 
		else if (code == Configs.AboutUs_Type) {
			getUrl = Configs.AboutAsurl;
			getHttpData(getUrl);
			aboutuslist =Parse.getAboutUsDate(Configs
					.getFilePath(getUrl));
			result = "yes";
		}
		else if (code == Configs.MOVIE) {
			// typeId must be non-null. "0" selects the current-movie template and "1" the upcoming
			// one, each filled with currenPage.
			if (typeId.equals("0")) {
				getUrl = String.format(Configs.GET_MOVIE, currenPage);
			} else if (typeId.equals("1")) {
				getUrl = String.format(Configs.GET_MOVIE_FUTURE, currenPage);
			}
			System.out.println("movie"+getUrl);
			System.out.println("movie"+getUrl);
			getHttpData(getUrl);
			mMovieBeans = Parse.getMovie(Configs
					.getFilePath(getUrl));
			result = "yes";
		}
		 else if (code == Configs.TITLESHOUYECODE) {
			// Fetches the fixed IndexPic URL into the dedicated mainjsonlist_shouyeguan field.
			getUrl = Configs.IndexPic;
			getHttpData(getUrl);
			mainjsonlist_shouyeguan = Parse.getMainJson(Configs
					.getFilePath(getUrl));
			result = "yes";
		} else if (code == Configs.APP_COMMEND) {
			getUrl = string;
			getHttpData(getUrl);
			appbeanlist = Parse.getAppCommend(Configs.getFilePath(getUrl));
			result = "yes";
		}
		
		// Null when code matched no branch. onPostExecute then does nothing, because only "yes"
		// leads to a callback.
		return result;
		
	}
	

	/**
	 * Runs on the UI thread after doInBackground. It hands the field filled for this code to the
	 * listener set by the matching constructor.
	 */
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);

		if ("no".equals(result)) {
			System.out.println("没有网络状态");
		} else if ("yes".equals(result)) {

			// NewProgramCode and GetIdCode both return newlist to newsprogram, each tagged with
			// its own code and biaozhi.
			if (code == Configs.NewProgramCode) {
				newsprogram.setNewsPrograms(newlist,
						Configs.NewProgramCode, biaozhi);
			} else if (code == Configs.GetIdCode) {
				newsprogram.setNewsPrograms(newlist,
						Configs.GetIdCode, biaozhi);
			} else if (code == Configs.NewsStory) {
				mainJsonInterFace.setMainJsonBean(mainjsonlist, Configs.NewsStory, biaozhi);
			} else if (code == Configs.Icon) {
				// This callback also receives the context, which the Icon constructor took by
				// casting the listener.
				allIconInterface.InIcon(context, iconlist, Configs.Icon);
			} else if (code == Configs.Channel_Code) {
				chanldate.setChannDate(chanlalldate, Configs.Channel_Code);
			} else if (code == Configs.Demend_Code) {
				demenddeal.setDateOfDemend(demendlist,
						Configs.Demend_Code);
			} else if (code == Configs.Demend2_Code) {
				demenddeal.setDateOfDemend(demendlist_2,
						Configs.Demend2_Code);
			} else if (code == Configs.NewContentCode) {
				newincontentface.setNewsContents(chanllists_bena,
						Configs.NewContentCode);
			} else if (code == Configs.DianboContentCode) {
				newincontentface.setNewsContents(chanllists_bena,
						Configs.DianboContentCode);
			} else if (code == Configs.LiveBillCode) {
				// Delivers every bill collected by the loop, in the same order as the strings ids.
				dateDealLiveBill.setDealLiveBill(billBeanList,
						Configs.LiveBillCode);
			} else if (code == Configs.LiveBillChildCode) {
				dateDealLiveBill.setDealLiveChildBill(dateDealBillBean,
						Configs.LiveBillChildCode);

			} 
			// 点播数据的解析
			else if (code == Configs.Demend_Recomm_Code) {
				demenddeal.setDateOfDemend(demendlist_all,
						Configs.Demend_Recomm_Code);
			} else if (code == Configs.Demend_Recomm_Code_Detail) {
				demendInterFace.setDemendRecommBean(demendrecommjsonlist,Configs.Demend_Recomm_Code_Detail,
						biaozhi);
			}
			else if (code==Configs.RecommendBaseJson){
				// Returns the id list, which is empty when the base JSON had no entries, instead
				// of the parsed beans.
				mainJsonInterFace.setBaseJsonBean(idlist,
						biaozhi);
			}
			
			else if (code==Configs.RecommendMainJson){
				// Passes the code field itself, which here equals RecommendMainJson.
				mainJsonInterFace.setMainJsonBean(mainjsonlist, code,
						biaozhi);
			}
			else if (code == Configs.Advert) {
				advertInterFace.setAdvert(adlist, code);
			} else if (code == Configs.Comment) {
				commentInterface.InComment(commentlist, Configs.Comment);
			} else if (code == Configs.Commit) {
				commentInterface.CommitComment(resultBean,
						Configs.Commit);
			} else if (code == Configs.Register) {
				userInterface.Register(registerBean,
						Configs.Register);
			} else if (code == Configs.Login) {
				userInterface.Login(loginBean,
						Configs.Login);
			} else if (code == Configs.Weather) {
				weatherInterFace.setWeather(weatherlist,
						Configs.Weather);
			} else if (code == Configs.Photo) {
				// Photo, DianboChildCode and DianboCode all read mainjsonlist and report to
				// photoInterFace. The code tells the listener which request produced the list.
				photoInterFace.setPhoto(mainjsonlist, Configs.Photo);
			} else if (code == Configs.DianboChildCode) {
				photoInterFace.setPhoto(mainjsonlist,
						Configs.DianboChildCode);
			} else if (code == Configs.DianboCode) {
				photoInterFace.setPhoto(mainjsonlist, Configs.DianboCode);
			} else if (code == Configs.TITLECODE) {
				subjectInterFace
						.setTitle(subjectlist, Configs.TITLECODE);
			} else if (code == Configs.TITLECODE1) {
				subjectInterFace.setTitle(subjectlist,
						Configs.TITLECODE1);
			} else if (code == Configs.MAINCODE) {
				subjectInterFace.setMain(subjectlist, Configs.MAINCODE);
			} else if (code == Configs.VedioAd) {
				adInterface.injectAd(videolist, Configs.VedioAd);
			} else if (code == Configs.Histroy) {
				dHistoryInterFace.setHistory(historylist, Configs.Histroy);
			}else if (code == Configs.NewsContent) {
				dHistoryInterFace.setNewsContent(mainJsonBean, Configs.NewsContent);
			}else if (code == Configs.Search) {
				searchInterFace.setMainJsonBean(mainjsonlist, Configs.Search);
			}
			else if (code == Configs.LeftProgramCode) {
				leftdealInterface.setLeftDetail(leftList, Configs.LeftProgramCode);
			}
			else if (code == Configs.TITLESHOUYECODE) {
				// Sends the home-page picture list kept in its own field, tagged with
				// TITLESHOUYECODE.
				mainJsonInterFace.setMainJsonBean(mainjsonlist_shouyeguan,Configs.TITLESHOUYECODE, biaozhi);
			} else if (code ==Configs.CONTACT) {
				mOnInjectContacListener.contactComplete(contactList, Configs.CONTACT);
			}else if (code ==Configs.CONTACT_DETAIL) {
				mOnContactDetailListener.onContactDetail(mContactDetailBeans, Configs.CONTACT_DETAIL);
			}else if (code ==Configs.MOVIE) {
				mOnMovieListener.movieDetail(mMovieBeans, Configs.MOVIE);
			}else if (code ==Configs.AboutUs_Type) {
				onaboutusInfaces.aboutasComplete(aboutuslist, Configs.AboutUs_Type);
			}else if (code ==Configs.SHOW_TYPE) {
				mOnShowListener.showType(mShowTypeBeans, Configs.SHOW_TYPE);
			}else if (code ==Configs.SHOW_DETAIL) {
				mOnShowDetailListener.showDetail(mshowDetailBeans, Configs.SHOW_DETAIL);
			}else if (code ==Configs.VACATION) {
				// One listener serves both vacation requests. The list call passes a null detail,
				// and VACATION_DETAIL below passes a null list.
				mOnVacationListener.vactaion(mVacationBeans, null, Configs.VACATION);
			}else if (code ==Configs.VACATION_DETAIL) {
				mOnVacationListener.vactaion(null, mVacationDetailBean, Configs.VACATION_DETAIL);
			}else if (code == Configs.KeYun_Type) {
				// Bus results go back with the caller's biaozhi from the first constructor.
				businface.busComplete(buslist, code, biaozhi);
			}  else if (code == Configs.APP_COMMEND) {
				appinface.AppComment(context, appbeanlist, Configs.APP_COMMEND);
			} 
		
			

		}
	}




	/**
	 * Downloads getUrl into a temporary file named from the current time under the external
	 * storage directory plus Configs.jsonpath. The connect timeout is 10 s and the read timeout 8
	 * s, and the outcome is recorded in the static back field.
	 */
	private void httpConnect(String path) {
		try {
			String dir = Environment.getExternalStorageDirectory()
					+ Configs.jsonpath;
			String filename = "jwzt" + System.currentTimeMillis();
			File mFile = new File(dir + filename);
			URL url = new URL(getUrl);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setDoInput(true);
			conn.setReadTimeout(8000);
			conn.setConnectTimeout(10000);
			conn.setRequestMethod("GET");
			conn.connect();
			int resCode = conn.getResponseCode();
			System.out.println("it=====HttpURLConnection==" + resCode);
			if (resCode == HttpURLConnection.HTTP_OK) {
				// getContentLength returns -1 when the server sends no length, and then the
				// completeness check below always passes.
				count=conn.getContentLength(); 
				InputStream in = conn.getInputStream();
				FileOutputStream fos = new FileOutputStream(mFile);
				byte[] buffer = new byte[4096];
				int len;
				while ((len = in.read(buffer)) != -1) {
					fos.write(buffer, 0, len);
				}
				fos.close();
				in.close();
				// 下载完整时按 URL 的 hashCode 重命名为缓存文件
				if(count<=mFile.length()){
					File newsFile = new File(dir, String.valueOf(getUrl
							.hashCode()) + ".txt");
					mFile.renameTo(newsFile);
					back=1;
				}else{
					mFile.delete();
					back=2;
				}
				
				

			} else {
				// On a non-200 reply nothing was written, so any file at the temporary path is
				// removed and back is set to 3.
				if (mFile.exists()) {
					mFile.delete();
				}
				back=3;
			}

		} catch (Exception e) {
			e.printStackTrace();
			// Any failure (bad URL, I/O error or missing directory) is logged and recorded as 4. A
			// partial temporary file is left in place.
			back=4;
		}

	}


	/**
	 * Opens the same GET request as httpConnect but returns the open reply stream instead of
	 * writing a file. It returns null on a non-200 code or any exception, and the caller owns
	 * closing the stream.
	 */
	private InputStream httpConnect_keyun(String path) {
		try {
			String dir = Environment.getExternalStorageDirectory()
					+ Configs.jsonpath;
			String filename = "jwzt" + System.currentTimeMillis();
			File mFile = new File(dir + filename);
			URL url = new URL(getUrl);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setDoInput(true);
			conn.setReadTimeout(8000);
			conn.setConnectTimeout(10000);
			conn.setRequestMethod("GET");
			conn.connect();
			int resCode = conn.getResponseCode();
			System.out.println("it=====HttpURLConnection==" + resCode);
			if (resCode == HttpURLConnection.HTTP_OK) {
				count=conn.getContentLength(); 
				return   conn.getInputStream();
			} 

		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
		
	}
	
	/**
	 * Downloads only when NetWorkState.getState does not return 3. Otherwise nothing is fetched,
	 * and the Parse call that follows in doInBackground reads whatever file already exists for
	 * that URL.
	 */
	private void getHttpData(String url){
		if (NetWorkState.getState(context) != 3) {
			DownloadJsonToLocal.downloadXml(url);
		}
	}
}
