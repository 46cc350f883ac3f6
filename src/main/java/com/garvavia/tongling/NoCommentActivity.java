/*
 * Shows one news item's comments and lets the user post a new one. onCreate runs init, findView,
 * InitView and InitData in that order: the news fields are read from the intent, the views are
 * filled, and then a request tagged Configs.Comment fetches the list. Replies arrive through
 * InComment and CommitComment, which only post a numbered message to mHandler. handleMessage then
 * changes the views: 1 shows the list, 2 the empty image, 3 the submit result and 4 a network
 * error. Submitting sends a second request, tagged Configs.Commit, built from the typed text and
 * the stored user name.
 */
package com.garvavia.tongling;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavia.adapter.AllCommentAdapter;
import com.garvavia.app.Configs;
import com.garvavia.bean.CommentsBean;
import com.garvavia.bean.MainJsonBean;
import com.garvavia.bean.ResultBean;
import com.garvavia.intface.All_CommentInterface;
import com.garvavia.network.InteractHttpUntils_3;
import com.garvavia.utils.ScrollListView;
import com.garvavia.utils.ShowToast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 暂无评论页面
 * */
public class NoCommentActivity extends Activity implements All_CommentInterface{
	private ImageButton title_back;//界面返回按钮
	private Button bt_search;//提交评论
	private ListView listview;//所有评论
	private ImageView iv_nocomment;//暂无评论
	private AllCommentAdapter adapter;//评论适配器
	private InteractHttpUntils_3 httpUntils;//评论的网络请求类
	private List<CommentsBean> commentlist;//接收到的评论内容
	private ResultBean resultbean;//提交的结果数据
	private TextView tv_title,tv_name;//顶部的标题，新闻的标题
	private TextView tv_resouce,tv_time,tv_comment_num;//新闻的来源、新闻的发布时间、评论条数
	private EditText et_comment;//需要评论的内容
	private int itemNum;//评论listview的item数
	private String title,resouce,time,comment_num;//新闻标题、来源、时间、评论条数
	private String newid;//新闻id
	private String content;//评论的内容
	private String userId;//用户的id
	private SharedPreferences msp;//获取用户的信息
	@Override
	protected void onResume() {
		super.onResume();
		// Reads the title again each time the screen comes back; init may have written the bean's
		// name into this same intent, so the value matches.
		title=getIntent().getStringExtra("title");//获取新闻标题
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//设置无标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_commen_no);//暂无评论的页面
		init();//初始化数据
		findView();//加载资源
		InitView();//加载布局
		InitData();//加载数据
	}
	/**
	 * 初始化数据
	 * */
	private void init() {
		MainJsonBean newsbean=(MainJsonBean)getIntent().getSerializableExtra("newsbean");
		if (newsbean!=null) {//新闻列表只传新闻对象，从中取出新闻的id、标题、来源和时间
			// Writing the bean's fields back into the intent lets the reads below, and the one in
			// onResume, serve both callers; a given bean's values replace any extras of the same
			// names.
			getIntent().putExtra("newid",newsbean.getId()).putExtra("title",newsbean.getName())
					.putExtra("resouce",newsbean.getNewsSource()).putExtra("time",newsbean.getPubtime());
		}
		newid=getIntent().getStringExtra("newid");//新闻的id
		if (newid==null) newid=getIntent().getStringExtra("newId");//点播页传的是"newId"
		title=getIntent().getStringExtra("title");//新闻的标题
		resouce=getIntent().getStringExtra("resouce");//新闻的来源
		time=getIntent().getStringExtra("time");//新闻的时间
		// Appending "" turns a missing extra into the text "null" rather than a null reference.
		comment_num=getIntent().getStringExtra("comment_num")+"";//评论的条数
		commentlist =new ArrayList<CommentsBean>();
	}
	/**
	 * 获取需要使用的控件
	 * */
	private void findView() {
		tv_title=(TextView)findViewById(R.id.tv_title);//顶部的标题，固定值：评论
		title_back=(ImageButton)findViewById(R.id.title_back);//顶部的返回按钮
		tv_name=(TextView)findViewById(R.id.tv_name);//新闻的标题
		tv_resouce=(TextView)findViewById(R.id.tv_resouce);//新闻的来源
		tv_time=(TextView)findViewById(R.id.tv_time);//新闻的发布时间
		tv_comment_num=(TextView) findViewById(R.id.tv_comment_num);//评论条数
		listview=(ListView)findViewById(R.id.lv_comment);//评论的listview
		iv_nocomment=(ImageView)findViewById(R.id.iv_nocomment);//暂无评论时显示的
		et_comment=(EditText)findViewById(R.id.et_comment);//评论内容
		bt_search=(Button)findViewById(R.id.bt_search);//提交评论按钮
	}
	/**
	 * 展示数据
	 * */
	private void InitView() {
		tv_title.setText("评论");//顶部的标题，固定值：评论
		tv_name.setText(title);//新闻的标题
		tv_resouce.setText(resouce);//新闻的来源
		tv_time.setText(time);//新闻的发布时间
		// Only messages 1 and 3 overwrite this with the list's row count.
		tv_comment_num.setText("0");//评论条数
		
		//去掉listview的分割线
		listview.setDividerHeight(0);
		//界面返回键监听
		title_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		//提交评论的按钮监听
		bt_search.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only exactly empty text is refused, so a comment made only of spaces is still
				// sent.
				if ("".equals(et_comment.getText().toString())) {
					ShowToast.Showtoasts(NoCommentActivity.this,"评论内容不能为空");//输入框为空时提示
				}else{
					// CommitData reads the box before the next line clears it, so this order must
					// stay.
					CommitData();//提交评论
					et_comment.setText("");
				}
			}
		});
	}
	
	/**
	 * 获取评论
	 * */
	private void InitData() {
		//请求评论数据
		httpUntils=new InteractHttpUntils_3(NoCommentActivity.this,newid,Configs.Comment);
		// Both requests use the same helper; its last argument is the tag that InComment and
		// CommitComment check to tell the replies apart.
		httpUntils.execute();
	}
	/**
	 * 提交评论数据
	 * */
	private void CommitData() {
		// The user name is read fresh on each submit, so a name stored while the screen is open is
		// used.
		msp=getSharedPreferences("JWZT_Configuration",MODE_PRIVATE);
		String commentText=et_comment.getText().toString();//评论的内容
		String username=msp.getString("username", "");//获取当前用户在本地存储的名称
		if (username.equals("")){//用户名称为空
			username="匿名用户";//用户名称显示为匿名用户
		}
		// Both values are URL-encoded as UTF-8 before going into the request; if encoding threw,
		// the fields would keep their earlier values.
		try {
			userId=URLEncoder.encode(username,"utf-8");//转码，获取用户Id
			content=URLEncoder.encode(commentText,"utf-8");//转码，获取评论的内容
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String type="1";//评论类型
		String commentId="100";
		String leavrId="100";//评论的父Id
		httpUntils=new InteractHttpUntils_3(NoCommentActivity.this,type,newid,commentId,leavrId,userId,title,content,Configs.Commit);
		httpUntils.execute();
	}
	/**
	 * 接收传过来的评论内容
	 * */
	@Override
	public void InComment(List<CommentsBean> list, int code) {
		// The list is stored and only a message number is posted, so the views change in
		// handleMessage. A null or empty list posts 2.
		if (code==Configs.Comment) {
			if (list!=null&&list.size()>0) {//代表有数据的情况
				commentlist=list;
				Message message=new Message();
				message.what=1;
				mHandler.sendMessage(message);
			}else {//当评论数据是空时，代表暂无评论
				Message message=new Message();
				message.what=2;
				mHandler.sendMessage(message);
			}
		}
	}
	@Override
	public void CommitComment(ResultBean bean, int code) {
		// A null bean is treated as a network failure; otherwise the bean is kept for message 3,
		// which checks its text.
		if (code==Configs.Commit) {
			if (bean!=null) {//成功的情况
				System.out.println("ResultBean有数据");
				resultbean=bean;
				Message message=mHandler.obtainMessage();//获得一个消息对象Message
				message.what=3;//消息代号
				// The result toast appears 2 seconds after the reply, the failure toast after 1
				// second.
				mHandler.sendMessageDelayed(message, 2000);//用Handler来延迟发送命令
			}else{
				Message message=mHandler.obtainMessage();//获得一个消息对象Message
				message.what=4;//消息代号
				mHandler.sendMessageDelayed(message, 1000);//用Handler来延迟发送命令
			}
		}
		
	}
	/**
	 * 使用Handler接收子线程中的信息
	 * */
	private Handler mHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// The Handler is built with no looper argument while the activity is created, so it
			// runs on the main thread, where view changes are allowed.
			switch (msg.what) {
			case 1://有数据的情况
				adapter=new AllCommentAdapter(NoCommentActivity.this,commentlist);
				listview.setAdapter(adapter);
				//更新评论的条数
				itemNum=listview.getCount();
				// getCount returns the adapter's size, so three comments make the counter show
				// "3".
				tv_comment_num.setText(itemNum+"");
				//更新listview
				ScrollListView.setListViewHeightBasedOnChildren(listview);
				adapter.notifyDataSetChanged();
				//显示评论内容
				listview.setVisibility(View.VISIBLE);
				//不显示暂无评论
				iv_nocomment.setVisibility(View.GONE);
				break;
			case 2://暂无评论的情况
				//不显示评论内容
				listview.setVisibility(View.GONE);
				//显示暂无评论
				iv_nocomment.setVisibility(View.VISIBLE);
				break;
			case 3:
				// Only the text "success" counts as saved; any other text, null included, shows
				// the failure toast.
				if ("success".equals(resultbean.getMessage())) {
					ShowToast.Showtoasts(NoCommentActivity.this,"提交成功");
					//评论提交成功后重新请求评论列表
					InitData();
					// InitData only starts a new fetch; this adapter still uses the list held now,
					// and the fetched list later arrives as message 1 and replaces it.
					adapter=new AllCommentAdapter(NoCommentActivity.this,commentlist);
					listview.setAdapter(adapter);
					//更新评论的条数
					itemNum=listview.getCount();
					tv_comment_num.setText(itemNum+"");
					//更新listview
					ScrollListView.setListViewHeightBasedOnChildren(listview);
					adapter.notifyDataSetChanged();
					//显示评论内容
					listview.setVisibility(View.VISIBLE);
					//不显示暂无评论
					iv_nocomment.setVisibility(View.GONE);
				}else{
					ShowToast.Showtoasts(NoCommentActivity.this,"提交失败");
				}
				break;
			case 4:
				ShowToast.Showtoasts(NoCommentActivity.this, "网络出现异常，请检查网络");
				break;
			}
			super.handleMessage(msg);
		}
	};
}
