/*
 * Gathers app-wide constants: numeric request codes, local cache folders under external storage,
 * and service addresses built by joining a server root to fixed paths and query strings. Static
 * fields are set in the order they are written, so each address is built from the roots declared
 * above it, and assigning a new root later leaves the addresses built earlier unchanged. Many
 * addresses end in "=" or hold %s placeholders, so callers append an id or fill them with
 * String.format. The helper methods at the end turn a URL's hashCode into cache file paths under
 * getDir.
 */
package com.garvavia.app;

import android.os.Environment;

import java.io.File;

/**
 * @文件描述 : URL配置文件
 *
 */
public class Configs {
		public static final String PREFERENCES_NAME = "JWZT_Configuration";
		public static final int CONTACT = 1037;//黄页
		public static final int CONTACT_DETAIL = 1038;//黄页详情
		public static final int MOVIE = 1039;//电影
		public static final int SHOW_TYPE = 1040;//演出分类
		public static final int SHOW_DETAIL = 1041;//演出
		public static final int VACATION = 1042;//旅游
		public static final int VACATION_DETAIL = 1043;//旅游详情
		public static final int APP_COMMEND = 1082;//应用推荐
		public static final int AboutUs_Type=1081;
		public static final int KeYun_Type=1091;
public static String jsonpath="/jwzt_tongling/json/";
public static String imagepath="/jwzt_tongling/images/";
/**
 * Appending "" turns the external storage File into its path string; the two folders below add
 * "/jwzt_tongling/json/" and "/jwzt_tongling/images/" to it.
 */
public static String getStorage=Environment.getExternalStorageDirectory()+"";
public static String getDir=getStorage+Configs.jsonpath;
public static String getimgDir=getStorage+Configs.imagepath;
/**
 * All three roots read the "jwzt.server" system property with the same default value.
 */
public static String ICON_URL = System.getProperty("jwzt.server", "http://www.city-tv.example:8787/");
public static String ICON_URL_TEMP = System.getProperty("jwzt.server", "http://www.city-tv.example:8787/");
public static String IndexList=System.getProperty("jwzt.server", "http://www.city-tv.example:8787/");
/**
 * The default root ends in "/", so baseUrl needs no extra slash before "mobile_app".
 */
public static String baseUrl=Configs.ICON_URL+"mobile_app/service/";
/**
 * The value ends in "downloadUrl=", so callers append a resource path, as both TV adapters do.
 */
public static String addUrl=ICON_URL_TEMP + "/mobile_app/service/downloadResourceService?type=1&downloadUrl=";
public static String APPRECOMD =baseUrl+"appService?functionName=apply&op=applyList&currpage=1&pageSize=20";
public static String KEYUN_ADDRESS =baseUrl+"appService?functionName=bus&op=busSearch&";
public static String AboutAsurl =baseUrl+"appService?functionName=aboutUs&op=aboutUsList&currpage=1&pageSize=20";
/**
 * Like most addresses here, this one ends in "=" and needs the node attribute appended before use.
 */
public static String getRecommDateUrl	= baseUrl
+ "sitenodeNewsservice?functionName=getNodeRelatedNews&nodeAttr=";
public static String getNewsProgramUrl= baseUrl+"sitenodeNewsservice?functionName=getChildNodeInfoByAttr&nodeAttr=";
public static String getNewsContentUrl= baseUrl+"sitenodeNewsservice?functionName=getCurrentNodeNews&nodeId=";
public static String getChannelUrl= baseUrl+"channelservice?functionName=getAllChannelGroup";
/**
 * getDemend and getDemend2 ask for nodeAttr 3000 through two different service functions.
 */
public static String getDemend= baseUrl+"sitenodeNewsservice?functionName=getAllNodeInfo&nodeAttr=3000";
public static String getDemend2= baseUrl+"sitenodeNewsservice?functionName=getChildNodeInfoByAttr&nodeAttr=3000";
public static String getDemend_Recomm= baseUrl+"sitenodeNewsservice?functionName=getAllNodeInfo&nodeAttr=5000";
public static String getAdvert= baseUrl+"sitenodeNewsservice?functionName=getAds&type=vodads&";
public static String getAdvertOfNews= baseUrl+"channelservice?functionName=getAds&type=vodads&";
public static String getVedioAd= baseUrl+"channelservice?functionName=getads&type=liveads&channelId=11547";
public static String getHistoryUrl=ICON_URL+"/soms4/servlet/userReviewHistoryServlet?siteId=229&func=phone&userid=";
public static String CommitSuggest=ICON_URL+"/soms4/web/PHPUserinfo/feedback_interface.jsp";
public static String getAllIcon= baseUrl+"sitenodeNewsservice?functionName=getmenu&version=2014925157";
public static String NewContenturl= baseUrl+"sitenodeNewsservice?functionName=getCurrentNews&";
public static String getSearchUrl= baseUrl+"sitenodeNewsservice?functionName=getNewsSearched";
public static String DenmendRecommend=baseUrl+"sitenodeNewsservice?functionName=getCurrentNodeNews&nodeId=";
public static String DenmendRecommend1=IndexList+"/mobile_app/service/sitenodeNewsservice?functionName=getCurrentNodeNews&nodeId=";
public static String LiveBillUrl=baseUrl+"channelservice?functionName=getCurrentChannel&channelId=";
public static String Comment_url=baseUrl+"sitenodeNewsservice?functionName=opreationComment";
public static String GetComment_url=baseUrl+"sitenodeNewsservice?functionName=getNewsComment&newsId=";
public static String Login_url=baseUrl+"userService?functionName=login";
public static String Register_url=baseUrl+"userService?functionName=reg";
public static String Weather_url=baseUrl+"weatherService?city=";
public static String HeadPic_url=baseUrl+"sitenodeNewsservice?functionName=updateUserImg&fileName=";
public static String getheadPic_url=baseUrl+"sitenodeNewsservice?functionName=getUserImg&userId=";
public static String VideoTimeUrl=baseUrl+"sitenodeNewsservice?functionName=updateViewLong";
public static String IndexPic=IndexList+"/mobile_app/service/sitenodeNewsservice?functionName=getCurrentNodeNews&nodeId=3271&currpage=1&pageSize=5";
public static String getIndexList=IndexList+"/mobile_app/service/sitenodeNewsservice?functionName=getCurrentNodeNews&nodeId=";
public static String GyPic=IndexList+"/mobile_app/service/sitenodeNewsservice?functionName=getCurrentNodeNews&nodeId=";
public static String GyList=IndexList+"/mobile_app/service/sitenodeNewsservice?functionName=getAllNodeInfo&nodeAttr=3002";
public static String ZtList=IndexList+"/mobile_app/service/sitenodeNewsservice?functionName=getAllNodeInfo&nodeAttr=2002";
public static String GyChildList=IndexList+"/mobile_app/service/sitenodeNewsservice?functionName=getCurrentNodeNews&nodeId=";
public static String DianboList=IndexList+"/mobile_app/service/sitenodeNewsservice?functionName=getAllNodeInfo&nodeAttr=3000";
/**
 * The Dianbo codes 1032 to 1034 follow LeftProgramCode 1031 and come before GetIdCode 1035 and the
 * codes from CONTACT 1037 onward.
 */
public static int DianboCode=1032;
public static int DianboContentCode=1033;
public static int DianboChildCode=1034;
/**
 * This path has no server root, so a caller has to add one before requesting it.
 */
public static String DianboChildList="/mobile_app/service/sitenodeNewsservice?functionName=getNewsRelated&newsTitle=";

/**
 * Builds the same request as getChannelUrl, starting from IndexList instead of baseUrl.
 */
public static String ZhiboList=IndexList+"/mobile_app/service/channelservice?functionName=getAllChannelGroup";//直播频道种类列表
public static String MeiTu=IndexList+"/mobile_app/service/sitenodeNewsservice?functionName=getCurrentNodeNews&nodeId=299&currpage=1&pageSize=20";
public static String LeftProgram=baseUrl+"sitenodeNewsservice?functionName=getmenu&version=";
public static int LeftProgramCode=1031;
public static int GetIdCode=1035;
public static String GetIdList=IndexList+"/mobile_app/service/sitenodeNewsservice?functionName=getAllNodeInfo&nodeAttr=";
/**
 * 电话本开头名称接口
 */
public static String GETCONTACT =Configs.baseUrl+"appService?functionName=phonenumber&op=numberType&currpage=%s&pageSize=18";
/**
 * 电话本详细信息接口
 */
public static String GETCONTACTDETAIL =Configs.baseUrl+"appService?functionName=phonenumber&op=numberList&currpage=%s&pageSize=20&typeid=%s";
/**
 * 电影信息接口(正在上映)
 */
public static String GET_MOVIE =Configs.baseUrl+"appService?functionName=hotmovie&op=nowShow&currpage=%s&pageSize=20";

/**
 * 电影信息接口(即将上映)
 */
public static String GET_MOVIE_FUTURE=Configs.baseUrl+"appService?functionName=hotmovie&op=commingShow&currpage=%s&pageSize=20";
/**
 * 演出信息接口(演出分类)
 */
public static String GET_SHOW_TYPE =Configs.baseUrl+"appService?functionName=performance&op=performanceType&currpage=1&pageSize=20";
/**
 * 演出信息接口
 */
public static String GET_SHOW_DETAIL =Configs.baseUrl+"appService?functionName=performance&op=performanceList&currpage=%s&pageSize=20&typeid=%s";
/**
 * 旅游/乡村信息接口
 */
public static String GET_VACATION =Configs.baseUrl+"sitenodeNewsservice?functionName=getCurrentNodeNews&nodeId=%s&currpage=%s&pageSize=40";
/**
 * 旅游详情信息接口
 */
public static String GET_VACATION_DETAIL =Configs.baseUrl+"sitenodeNewsservice?functionName=getCurrentNews&newsId=%s&nodeId=%s";
/**
 * Demend_Code 3000 and Demend_Recomm_Code 5000 match the nodeAttr values in getDemend and
 * getDemend_Recomm.
 */
public static int NewProgramCode=1000;
public static int NewsStory=1001;
public static int SpeciaL_List_Code=2001;
public static int SpeciaL_Recommend_Code=2002;
public static int Demend_Code=3000;
public static int Demend2_Code=3001;
public static int Channel_Code=4000;
public static int Demend_Recomm_Code=5000;
public static int Photos_Code=6000;
public static int Demend_Recomm_Code_Detail=5001;
public static int NewContentCode=1011;
public static int LiveBillCode=1012;
public static int LiveBillChildCode=1013;
public static int RecommendBaseJson=1014;
public static int RecommendMainJson=1015;
public static int Icon=1016;
public static int Advert=1017;
public static int Comment=1018;
public static int Commit=1019;
public static int Login=1020;
public static int Register=1021;
public static int Subject=1022;
public static int Weather=1023;
public static int Photo=1024;
public static int TITLECODE=1025;
public static int TITLECODE1=1036;
public static int MAINCODE=1026;
public static int VedioAd=1027;
public static int Histroy=1028;
public static int NewsContent=1029;
public static int Search=1030;
public static int TITLESHOUYECODE=8882;
/**
 * Set by JNApplication.setPluserinfo from the signed-in platform's user name.
 */
public static String UserName="";


/**
 * Uses the first two characters of the decimal hashCode as a subfolder: a hash of 987654321 gives
 * getDir + "98/", and a negative hash such as -123 gives "-1/". A hash from 0 to 9 has only one
 * character, so substring(0, 2) throws.
 */
public static String getDirPath(String URL){
	String prefix = String.valueOf(URL.hashCode()).substring(0, 2);
	
	return getDir + prefix + "/";
}

/**
 * Puts the file straight in getDir with no subfolder and no prefix, e.g. getDir + "987654321.txt",
 * so it never names the same file as getFile for the same URL.
 */
public static String getFilePath(String URL){
	
	return getDir +String.valueOf(URL.hashCode())+ ".txt";
	
}
/**
 * Only builds the File object without creating any folder; a hash of 987654321 gives getDir +
 * "98/jwzt_987654321.txt".
 */
public static File getFile(String urlPath){
	String filename="jwzt_"+String.valueOf(urlPath.hashCode()) + ".txt";
	return new File(getDirPath(urlPath)+filename);
}

}
