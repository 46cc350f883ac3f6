/*
 * Shows one news item passed in as the RSSBean extra "bean": title, time and author in text views,
 * the content as HTML in a WebView, and below them a column of pictures and video thumbnails built
 * in code. onCreate reads the bean and splits its list by ".3gp"/".mp4" endings into picList and
 * playList; findView binds the views and fills the text; showElement then builds the media. With
 * the extra CONTENT equal to "YBL" the media comes from the network, with pictures loaded by
 * AsyncImageLoader and video placeholders; otherwise list entries are local file paths, decoded
 * directly or thumbnailed. Tapping a video opens RtspActivity or VideoPlayerActivity depending on
 * ISSustain's CPU check.
 */
package com.garvavia.tongling;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garvavia.bean.RSSBean;
import com.garvavia.utils.AsyncImageLoader;
import com.garvavia.utils.ISSustain;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class NewsBrowseActivity extends Activity implements View.OnClickListener{
	private ImageButton back;
	private TextView titleTv;
	private TextView timeTv;
	private TextView authorTv;
	private WebView textTv;
	/**
	 * These strings start as "" so findView's trim calls work when no bean arrives.
	 */
	private String title="";
	private String type="";
	private String author="";
	private String text="";
	private String datetime="";
	private String getlong="";
	private String XmlPath="";
	private LinearLayout linearLayout;
	/**
	 * The bean's full list, walked by local mode; picList and playList hold its split for network
	 * mode.
	 */
	private List<?> list;
	private List<?> picList;
	private List<String> playList;
	private AsyncImageLoader imageLoader;
	/**
	 * Thumbnail kind passed to ThumbnailUtils.createVideoThumbnail for local videos.
	 */
	private int MICRO_KIND = MediaStore.Images.Thumbnails.MICRO_KIND;
	private Bitmap srcBitmap;
	String state;
	/**
	 * Local video paths in thumbnail order; the view id of each thumbnail indexes this list.
	 */
	private List<String> playSDList;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newest);
		imageLoader = new AsyncImageLoader(this);
		playSDList = new ArrayList<String>();
		Intent intent = getIntent();
		// Chooses the mode of showElement; a missing extra gives null, which selects local mode
		// because "YBL".equals(null) is false.
		state=intent.getStringExtra("CONTENT");
		Bundle bundle = intent.getExtras();
		// Without extras or a bean, the text strings keep "", and list, picList and playList stay
		// null.
		if (bundle != null) {
			RSSBean bean = (RSSBean) bundle.get("bean");
			if(bean!=null){
				this.title=bean.getTitle();
				this.type=bean.getType();
				this.author=bean.getAuthor();
				this.text=bean.getContent();
				this.datetime=bean.getDatetime();
				this.list=bean.getList();
				// XmlPath comes from the intent itself, not from the bean.
				this.XmlPath=intent.getStringExtra("XmlPath");
				// In network mode the same list holds the pictures' server paths and the videos'
				// stream urls, told apart by the video extensions the local mode below uses.
				ArrayList<String> pics=new ArrayList<String>();
				playList=new ArrayList<String>();
				for(String path:bean.getList()){
					(path.endsWith(".3gp")||path.endsWith(".mp4")?playList:pics).add(path);
				}
				picList=pics;
			}
		}
		// findView must follow the bean read, since it copies title, datetime, author and text
		// into the views.
		findView();
		showElement();
	}
	/**
	 * 获得所有控件的id
	 */
	public void findView(){
		back=(ImageButton)findViewById(R.id.back);
		back.setOnClickListener(this);
		this.titleTv=(TextView)findViewById(R.id.newsTitle);
		this.timeTv=(TextView)findViewById(R.id.newsTime);
		this.authorTv=(TextView)findViewById(R.id.newsAuthor);
		this.textTv=(WebView)findViewById(R.id.newsText);
		titleTv.setText(title.trim());
		timeTv.setText(datetime.trim());
		authorTv.setText(author.trim());
		// The content is placed unchanged inside the body of an XHTML page that declares UTF-8,
		// and loadDataWithBaseURL is given a null base URL and the "UTF-8" encoding so non-ASCII
		// text is read as UTF-8.
		String html="<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\"  \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\"><html xmlns=\"http://www.w3.org/1999/xhtml\" ><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" /><title></title></head><body>"+text+"</body></html>";
		textTv.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
		// Container to which showElement appends every picture and video view.
		linearLayout=(LinearLayout)findViewById(R.id.linear);
		
	}
	@Override
	protected void onPause() {
		super.onPause();
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	/**
	 * 展示具体数据
	 */
	@SuppressLint("NewApi")
	public void showElement(){
		if("YBL".equals(state)){
		// Pictures come first, each prefixed with the server base address and shown at 420 by 340
		// pixels; the loop stops at the first entry that is empty after trimming, so no later
		// picture is shown.
		for(int i=0;i<picList.size();i++){
			String pathTool=(String) picList.get(i);
			String path=pathTool.trim();
			if("".equals(path)||path==null){
				break;
			}
			String url="http://phone.media.example/"+path;
			System.out.println("NewsBrowseActivity url:"+url);
		ImageView imageView=new ImageView(this);
		imageView.setLayoutParams(new LinearLayout.LayoutParams(420,340));
		imageLoader.DisplayImage(url,imageView);
		linearLayout.addView(imageView);
		}
		// Counts video placeholders for their captions: the first gets "视频1", the second "视频2".
		int sum=0;
		for(int i=0;i<playList.size();i++){
			String path=playList.get(i);
			String url=path.trim();
			if("".equals(url)||url==null){
				break;
			}
		RelativeLayout relativeLayout=new RelativeLayout(this);
		relativeLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
		ImageView urlimageView=new ImageView(this);
		// The view id is the loop index into playList, which the click handler reads back to find
		// the url; because an empty entry ends the loop, ids match playList positions.
		urlimageView.setId(i);
		urlimageView.setPadding(0, 5, 0, 0);
		urlimageView.setLayoutParams(new LinearLayout.LayoutParams(420,340));
		urlimageView.setImageResource(R.drawable.replace);
		urlimageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int index=v.getId();
				String playPath=playList.get(index).trim();
				// When ISSustain.isHave finds neither "ARMv7" nor "ARMv6" in the CPU info, the url
				// goes to RtspActivity as "playUrl"; otherwise it goes to VideoPlayerActivity as
				// "path".
				String[] cpuinfo = ISSustain.getCpuInfo();
				System.out.println("cpuinfo :" + cpuinfo[0]);
				boolean hasArmv7 = ISSustain.isHave(cpuinfo, "ARMv7");
				boolean hasArmv6 = ISSustain.isHave(cpuinfo, "ARMv6");
				Intent intent=new Intent();
				if (!hasArmv7 && !hasArmv6) {  
						intent.putExtra("playUrl", playPath);
						intent.setClass(NewsBrowseActivity.this, RtspActivity.class);
						startActivity(intent);
				}else{
					intent.putExtra("path", playPath);
					intent.setClass(NewsBrowseActivity.this, VideoPlayerActivity.class);
					startActivity(intent);
				}
			}
		});
		relativeLayout.addView(urlimageView);
		
		// An 80 by 80 overlay centred on the placeholder inside the RelativeLayout; it is added
		// after the placeholder so it is drawn on top.
		ImageView iView= new ImageView(this);
		RelativeLayout.LayoutParams lp=new RelativeLayout.LayoutParams(80,80);
		lp.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
		lp.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
		iView.setLayoutParams(lp);
		iView.setBackgroundResource(R.drawable.show_bc_1);
		relativeLayout.addView(iView);
		linearLayout.addView(relativeLayout);
		
		TextView textView=new TextView(this);
		textView.setGravity(1);
		textView.setText("视频"+(sum+1));
		sum++;
		linearLayout.addView(textView);
		}
		}else{
		// Local mode walks the full list in order, so pictures and videos appear interleaved as
		// stored.
		int videoIndex=0;
		for(int i=0;i<list.size();i++){
			String path=(String) list.get(i);
			// For list ["a.jpg", "b.mp4", "c.3gp"], b gets view id 0 and c gets id 1, and
			// playSDList becomes [b, c], so a tap finds its own path by id.
			if(path.endsWith(".3gp")||path.endsWith(".mp4")){
				String url=path.trim();
				playSDList.add(url);
				// A micro thumbnail is taken from the video file and scaled into a 420 by 300
				// bitmap, which is shown in a 420 by 340 view.
				srcBitmap = ThumbnailUtils.createVideoThumbnail(url, MICRO_KIND);
				srcBitmap = ThumbnailUtils.extractThumbnail(srcBitmap, 420, 300);
				RelativeLayout relativeLayout=new RelativeLayout(this);
				relativeLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
				ImageView imageView=new ImageView(this);
				imageView.setId(videoIndex);
				imageView.setLayoutParams(new LinearLayout.LayoutParams(420,340));
				imageView.setImageBitmap(srcBitmap);
				relativeLayout.addView(imageView);
				imageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The file is checked at tap time because it may have been removed after
						// the thumbnail was built; a missing file shows "该视频不存在" and starts
						// nothing.
						int index=v.getId();
						String playPath=playSDList.get(index);
						File file=new File(playPath);
						if(!file.exists()){
							Toast.makeText(getApplicationContext(), "该视频不存在", Toast.LENGTH_SHORT).show();
						}else{
							String[] cpuinfo = ISSustain.getCpuInfo();
							System.out.println("cpuinfo :" + cpuinfo[0]);
							boolean hasArmv7 = ISSustain.isHave(cpuinfo, "ARMv7");
							boolean hasArmv6 = ISSustain.isHave(cpuinfo, "ARMv6");
							Intent intent=new Intent();
							if (!hasArmv7 && !hasArmv6) {  
									intent.putExtra("playUrl", playPath);
									intent.setClass(NewsBrowseActivity.this, RtspActivity.class);
									startActivity(intent);
							}else{
								intent.putExtra("path", playPath);
								intent.setClass(NewsBrowseActivity.this, VideoPlayerActivity.class);
								startActivity(intent);
							}
						}
					}
				});
				
				
				// Incremented only for videos, which keeps ids aligned with playSDList rather than
				// with list positions.
				videoIndex++;
				ImageView iView= new ImageView(this);
				RelativeLayout.LayoutParams lp=new RelativeLayout.LayoutParams(80,80);
				lp.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
				lp.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
				iView.setLayoutParams(lp);
				iView.setBackgroundResource(R.drawable.show_bc);
				relativeLayout.addView(iView);
				linearLayout.addView(relativeLayout);
			}else{
				// Any other entry is treated as a local image path; getLoacalBitmap yields null
				// when the file is missing, which leaves the view empty.
				String url=path.trim();
				System.out.println("NewsBrowseActivity SDurl: "+url);
				LinearLayout layout=new LinearLayout(this);
				layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
				ImageView imageView=new ImageView(this);
				imageView.setLayoutParams(new LinearLayout.LayoutParams(420,340));
				Bitmap bitmap=getLoacalBitmap(url);
				imageView.setImageBitmap(bitmap);
				layout.addView(imageView);
				linearLayout.addView(layout);
			}
		}	
	  }
	}
	/**
	 * The back button is the only view registered with this listener, so any call closes the
	 * screen.
	 */
	@Override
	public void onClick(View arg0) {
		finish();
	}
	 /**
	  * Opens the path as a file and decodes it with BitmapFactory.decodeStream; the result is null
	  * when the file is missing, which also prints the stack trace, or when the data cannot be
	  * decoded.
	  */
	 public static Bitmap getLoacalBitmap(String url) {  
	     Bitmap bitmap=null;
	     try {  
	          FileInputStream fis = new FileInputStream(url);  
	          bitmap = BitmapFactory.decodeStream(fis);  
	          } catch (FileNotFoundException e) {  
	    	  e.printStackTrace();  
	     }
	     return bitmap; 
	     }  
}
