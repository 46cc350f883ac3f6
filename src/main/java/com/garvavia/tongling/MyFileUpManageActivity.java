/*
 * Shows the draft upload tasks and keeps them in step with the upload service. Tasks are stored in
 * SharedPreferences: an index file "JWZT_Tasks" holds a counter "dataNum" and keys
 * "data1".."dataN". Each of those keys names one per-task preferences file, which holds the name,
 * zip path, total length, uploaded size, done flag and draft XML path. On creation, a draft passed
 * in the intent is registered through addTasks, then initData rebuilds the rows from those files
 * and hands unfinished tasks to MainService's shared allTask queue through init(TaskInfo). Row
 * clicks pause or requeue tasks, a long click deletes a task with its files and records, and
 * refresh applies progress and results to both the stored records and the rows.
 */
package com.garvavia.tongling;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.garvavia.adapter.FileUpAdapter;
import com.garvavia.app.AppContacts;
import com.garvavia.bean.ListTitleBean;
import com.garvavia.bean.RSSBean;
import com.garvavia.bean.TaskInfo;
import com.garvavia.intface.IWeiboActivity;
import com.garvavia.service.FirstXmlParser;
import com.garvavia.service.MainService;
import com.garvavia.service.SendRequestManager;
import com.garvavia.utils.CommonUtil;
import com.garvavia.utils.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Row task_statu values are set here as follows: 3 when the stored length equals the uploaded size
 * or the server confirms completion, -1 for restored unfinished tasks, 1 after the zip is created
 * or a row is resumed, 2 after a click on a row in state 1, and 4 on the failure paths of refresh.
 */
public class MyFileUpManageActivity extends Activity implements IWeiboActivity {
	//0:写入完成   1:UI刷新  2:服务器连接异常    3:所要上传的文件不存在 （路径改变/已经删除）   4:上传完成  5:已上传部分的大小
	public static final int CREATE_OVER = 0;
	public static final int UI_REFRESH_STATUS = 1;
	public static final int ERROR_CONNECTION = 2;
	public static final int NO_FILE = 3;
	public static final int FILE_UP_OVER = 4;
	public static final int FILE_UP_SIZE = 5;
	
	/**
	 * Built in findView over the same list instance that initData and refresh later change;
	 * refresh and the click handlers call notifyDataSetChanged after changing list.
	 */
	public FileUpAdapter adapter;
	private ImageButton back,editer,manager;
	private ListView listView;
	/**
	 * One TaskInfo per restored task, in display order; the click handlers index it by adapter
	 * position, so list and adapter must stay in the same order.
	 */
	private List<TaskInfo> list = new ArrayList<TaskInfo>();
	/**
	 * Read in initData from the system property jwzt.upload, or its built-in default; the
	 * completion request in refresh is sent to it.
	 */
	private String serverAddress;
	
	/**
	 * The index file read by initData; addTasks and the delete dialog open their own handles to
	 * the same file.
	 */
	SharedPreferences MyPreferences;
	
	/**
	 * The draft passed as the intent extra "bean"; only its data XML path is used, to register a
	 * new task.
	 */
	private RSSBean xmlMsgBean;
	
	private List<ListTitleBean> titleBeans;
	private List<ListTitleBean> fiveAttrBeans;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myfileup);
		// A recreated screen (e.g. after rotation) registered the draft of its intent already.
		if (savedInstanceState != null) {
			getIntent().removeExtra("bean");
		}
		// Order matters: init creates the title lists, findView binds the adapter to list, and
		// initData then fills list and may start the service, whose refresh calls need the adapter
		// to exist.
		init();
		findView();
		initData();
	}
	
	private void init() {
		titleBeans = new ArrayList<ListTitleBean> ();
		fiveAttrBeans = new ArrayList<ListTitleBean> ();
	}
	
	/**
	 * 添加传入的稿件任务，并从 SharedPreferences 中恢复任务列表
	 */
	private void initData() {
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			xmlMsgBean = (RSSBean) bundle.get("bean");
			if (xmlMsgBean != null) {
				// A fresh UUID becomes both the task name and the name of its per-task preferences
				// file.
				String FileID = CommonUtil.getUUID();
				String dataXmlPath = xmlMsgBean.getDataXmlPath();
				System.out.println("=============== 开始 添加任务 =============== ");
				// The task is registered before the index is read below, so the same loop restores
				// it along with the saved tasks and queues it with them.
				addTasks(FileID, null, dataXmlPath);
			}
		}
		
		// 服务器地址
		serverAddress = System.getProperty("jwzt.upload", "ums.newsroom.example:8081");
		// Stored in the service's static field so that the upload code there uses the same
		// address.
		MainService.serverAddress=serverAddress;

		String PREFERENCES_NAME = "JWZT_Tasks";
		MyPreferences = getSharedPreferences(PREFERENCES_NAME, MODE_PRIVATE);
		// An absent or empty counter means no task was ever registered, so there is nothing to
		// restore.
		String data = MyPreferences.getString("dataNum","");
		if (data==null||"".equals(data)) {
			return;
		}else{
			int num = Integer.parseInt(data);
			// Walks data1 to dataN inclusive; for example, with dataNum "3" after the task in
			// data2 was deleted, i takes 1, 2 and 3, and i = 2 is skipped because its key is gone.
			for(int i=1;i<num+1;i++){
				
				String uuidName = MyPreferences.getString("data"+i,"");
				if(uuidName==null||"".equals(uuidName)){
					continue;
				}else{
					SharedPreferences preferences = getSharedPreferences(uuidName, MODE_PRIVATE);
					String task_name = preferences.getString("task_name", "");
				    String task_path = preferences.getString("task_path", "");//可为 zip 包路径
				    String task_length = preferences.getString("task_length", "");
				    String task_upsize = preferences.getString("task_upsize", "");
				    boolean task_isok = preferences.getBoolean("task_isok", false);
				    
				    String dataXmlPath = preferences.getString("data_xml_path", "");
				    
				    // A per-task file cleared by a delete returns empty strings here, so such
				    // entries are skipped too.
				    if("".equals(task_name) || "".equals(dataXmlPath)) {
				    	continue;
				    }
				    
				    // The row title comes from the draft XML; if that cannot be read into a bean,
				    // the task is left off the list.
				    RSSBean bean = CommonActivity.getCaoGaoMsg(new File(dataXmlPath));
				    if(bean != null) {
				    	TaskInfo taskInfo = new TaskInfo();
				    	taskInfo.setTask_title(bean.getTitle());
				    	
				    	taskInfo.setTask_name(task_name);
				    	taskInfo.setTask_path(task_path);
				    	taskInfo.setTask_length(task_length);
				    	taskInfo.setTask_upsize(task_upsize);
				    	taskInfo.setTask_isok(task_isok);
				    	 System.out.println("setTask_isok==="+task_isok);
				    	taskInfo.setDataXmlPath(dataXmlPath);
				    	taskInfo.setDataNum("data"+i);
				    	
				    	// Both values are strings; a freshly added task has task_upsize "0" and no
				    	// task_length yet, so "" does not equal "0" and the task takes the
				    	// unfinished branch.
				    	if(taskInfo.getTask_length().equals(taskInfo.getTask_upsize())){
				    		taskInfo.setTask_statu(3);
				    		list.add(taskInfo);
				    	}else{
				    		taskInfo.setTask_statu(-1);
				    		list.add(taskInfo);
				    		// Registers this screen with the service before the service is started
				    		// and the task is queued.
				    		MainService.allActivity.add(MyFileUpManageActivity.this);
				    		
				    		Intent it = new Intent(this,MainService.class);
				    		startService(it);
				    		// A task an earlier screen queued is in the service's queue already.
				    		if(!MainService.isQueued(task_name)){
				    			init(taskInfo);
				    		}
				    	}
				    	
				    }
					
				}
			}
		}
	}

	private void findView(){
		back=(ImageButton)findViewById(R.id.back);
		back.setOnClickListener(backListener);
		editer=(ImageButton)findViewById(R.id.editer);
		editer.setOnClickListener(editerListener);
		manager = (ImageButton)findViewById(R.id.manager);
		// The manager button is shown but made non-clickable here.
		manager.setClickable(false);
		
		listView=(ListView)findViewById(R.id.lv);
		adapter=new FileUpAdapter(this, list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {
				//item 被点击，状态改变
				final TaskInfo taskInfos = list.get(position);
				// Only states 1, 2 and 4 react to a click; any other state, such as 3 for a
				// finished task, is ignored.
				switch (taskInfos.getTask_statu()) {
				case 1:
					taskInfos.setTask_statu(2);
					list.set(position, taskInfos);
					adapter.setList(list);
					adapter.notifyDataSetChanged();
					//停止上传任务（但任务还在队列中）
					for(int i=0;i<MainService.allTask.size();i++){
						TaskInfo taskInList = MainService.allTask.get(i);
						if(taskInList.getTask_name().equals(taskInfos.getTask_name())){
							// Only the queued copy's taskStatus changes, matched by task name; the
							// task stays in allTask.
							taskInList.setTaskStatus(1);
						}
					}
					break;
				case 2:
					// A paused row resumes only while its getTaskstop() is 0.
					if(taskInfos.getTaskstop()==0){
							taskInfos.setTask_statu(1);
							list.set(position, taskInfos);
							adapter.setList(list);
							adapter.notifyDataSetChanged();
							//当前任务不在队列中时，重新加入
							if(MainService.allTask.indexOf(taskInfos)<=-1){
							taskInfos.setTaskStatus(0);
							init(taskInfos);
							}
					}
					break;
				// Rows in state 4 are retried the same way: the row becomes 1 and the task is
				// re-added if it is not queued.
				case 4:
					taskInfos.setTask_statu(1);
					list.set(position, taskInfos);
					adapter.setList(list);
					adapter.notifyDataSetChanged();
					//根据此任务状态，再来添加任务
					if(MainService.allTask.indexOf(taskInfos)<=-1){
					taskInfos.setTaskStatus(0);
					init(taskInfos);
					}
					break;
				}
				
				 
			}
		});
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					final int position, long id) {
				new AlertDialog.Builder(MyFileUpManageActivity.this)
				.setTitle("操作选项")
				.setItems(new CharSequence[]{"删除","取消"}, new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
						case 0:
							//在allTask中移除此任务
							TaskInfo taskInfo = list.get(position);
							// position was captured when the dialog opened, so it points at the
							// long-clicked row as long as the order of list is unchanged.
							MainService.allTask.remove(taskInfo);
							
							//删除文件
							String dataXmlPath = taskInfo.getDataXmlPath();
							File xmlFile = new File(dataXmlPath);
							// Example: .../uploading/a.xml gives .../uploading/a-copy.xml for the
							// copy and .../caogao/a.xml for the draft; all three are deleted only
							// when the uploading XML exists.
							String copyFile = dataXmlPath.replace(".xml", "-copy.xml");
							if (xmlFile.exists()) {
								FileUtil.delFile1(dataXmlPath);//delete uploading xml file
								FileUtil.delFile1(copyFile);//delete copy xml file
								FileUtil.delFile1(dataXmlPath.replace("uploading", "caogao"));//delete caogao xml file
							}else {
								System.out.println("%%%%%%%%%%%%  *任务对应的 稿件xml 不存在*  %%%%%%% %%%%%");
							}
							
							//删除上传任务
							SharedPreferences preferences = getSharedPreferences("JWZT_Tasks", MODE_PRIVATE);
							// The task's own "dataN" key (set when initData read it); the per-task
							// file cleared below is the one its value names.
							String uuidName = preferences.getString(taskInfo.getDataNum(), "");
							String dataNum = preferences.getString("dataNum", "");
							
							int num = Integer.parseInt(dataNum);
							SharedPreferences.Editor editor = preferences.edit();
							// "dataNum" stays the highest index: the remaining "dataN" keys are
							// not renumbered, and initData skips removed ones.
							editor.remove(taskInfo.getDataNum());
							editor.commit();
							
							// Clearing the per-task file makes any later read of it return empty
							// values.
							SharedPreferences pferences = getSharedPreferences(uuidName, MODE_PRIVATE);
							SharedPreferences.Editor edit = pferences.edit();
							edit.clear();
							edit.commit();
							
							list.remove(position);
							adapter.notifyDataSetChanged();
							// task_path is the zip path written on CREATE_OVER; the log then
							// reports whether that file still exists.
							File file = new File(taskInfo.getTask_path());
							file.delete();
							System.out.println("删除 rar 包:"+file.exists());
							
							Toast.makeText(MyFileUpManageActivity.this.getApplicationContext(), "已删除", Toast.LENGTH_SHORT).show();
							break;
						case 1:
							break;
						}
					}
				}).show();
				return true;
			}
		});
	}
	
	/**
	 * 在 SharedPreferences 中登记一个新的上传任务
	 */
	private void addTasks(String uuid,File zipfile,String dataXmlPath ) {
		String PREFERENCES_NAME = "JWZT_Tasks";
		SharedPreferences MyPreferences = getSharedPreferences(PREFERENCES_NAME, MODE_PRIVATE);
		SharedPreferences.Editor editor = MyPreferences.edit();
		String data = MyPreferences.getString("dataNum","");
		if(data==null||"".equals(data)){
			editor.putString("dataNum", "1");
			editor.putString("data1", uuid);
			// commit writes synchronously, so initData's read of the same file right after sees
			// the new entry.
			editor.commit();
			
			SharedPreferences preferences = getSharedPreferences(uuid, MODE_PRIVATE);
			SharedPreferences.Editor ed = preferences.edit();
			ed.putString("task_name", uuid);
			ed.putString("task_upsize", "0");
			ed.putBoolean("task_isok", false);
			ed.putString("data_xml_path", dataXmlPath);//======= xml路径
			ed.commit();
		}else{
			int num = Integer.parseInt(data);
			editor.remove("dataNum");
			editor.putString("dataNum", ""+(num+1));
			editor.putString("data"+(num+1), uuid);
			editor.commit();
			
			SharedPreferences preferences = getSharedPreferences(uuid, MODE_PRIVATE);
			SharedPreferences.Editor ed = preferences.edit();
			ed.putString("task_name", uuid);
			ed.putString("task_upsize", "0");
			ed.putBoolean("task_isok", false);
			ed.putString("data_xml_path", dataXmlPath);//======= xml路径
			ed.commit();
		}
	}
	
	// 退出 该 界面
	private View.OnClickListener backListener=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};
	
	// 编辑 该 任务
	private View.OnClickListener editerListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Opens the edit screen and closes this one.
			Intent intent=new Intent(MyFileUpManageActivity.this,EditActivity.class);
			startActivity(intent);
			finish();
		}
	};
	
	private View.OnClickListener newsbiderListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			String url = "http://phone.station.example/nodeXml/11561.xml";
			String root = Environment.getExternalStorageDirectory() + File.separator + "AnQing" + File.separator + "XML1" + File.separator;
			String namestr = String.valueOf(url.hashCode()) + ".xml";
			String path = root + namestr;
			File file = new File(path);
			Log.i("desc", path);
			Log.i("desc", path);
			Log.i("desc", path);

			// 解析XML文件，获得对象列表
			if (file.exists()) {
				FirstXmlParser mFirstXmlParser = new FirstXmlParser();
				try {
					titleBeans = mFirstXmlParser.parserXml(path);
				} catch (Exception e) {
					e.printStackTrace();
				}

				if (titleBeans.size() != 0) {
					for (ListTitleBean titleBean : titleBeans) {
						if (AppContacts.FIVEATTR == Integer.parseInt(titleBean.getAttr())) {
							System.out.println(titleBean.getName());
							System.out.println(titleBean.getAddress().get(0));
							fiveAttrBeans.add(titleBean);
						}
					}
				}
			}

			fiveAttrBeans.size();
			finish();
		}
	};

	@Override
	public void init(TaskInfo taskInfo) {
		// Starts the service's worker thread, then appends the task to the shared queue; callers
		// here first check that the task is not already queued.
		MainService.startThread();
		MainService.allTask.add(taskInfo);
	}

	@Override
	public void refresh(Object... param) {
		// param[0] is one of the codes above; every case except NO_FILE also casts param[1] to the
		// affected TaskInfo, and rows are matched by task name.
		switch ((Integer)param[0]) {
		case UI_REFRESH_STATUS:
			TaskInfo taskInfo =(TaskInfo) param[1];
			for(int i=0;i<list.size();i++){
				TaskInfo infos = list.get(i);
				if(taskInfo.getTask_name().equals(infos.getTask_name())){
					// The row takes its sent size from getLength() and is then replaced by the
					// passed TaskInfo itself.
					infos.setTask_length(taskInfo.getTask_length());
					infos.setTask_upsize(taskInfo.getLength()+"");
					list.set(i, taskInfo);
					adapter.setList(list);
					adapter.notifyDataSetChanged();
				}
			}
			break;
		case CREATE_OVER:
			TaskInfo tinfo =(TaskInfo) param[1];
			
			String uuid = tinfo.getTask_name();
			System.out.println("rar包文件创建完毕后返回的值：");
			System.out.println("UUID = "+uuid);
			System.out.println("rar-path = "+ tinfo.getTask_path());
			System.out.println("rar-length = "+ tinfo.getTask_length());
			
			// Saving task_path and task_length lets a later initData compare the length with
			// task_upsize to decide whether the task is finished.
			SharedPreferences preferences1 = getSharedPreferences(uuid, MODE_PRIVATE);
			SharedPreferences.Editor ed = preferences1.edit();
			ed.putString("task_path", tinfo.getTask_path());//zip 包路径
			ed.putString("task_length",tinfo.getTask_length());
			ed.commit();
			
			for(int i=0;i<list.size();i++){
				TaskInfo infos = list.get(i);
				if(tinfo.getTask_name().equals(infos.getTask_name())){
					
					// Once the zip exists the row moves to state 1, which a click can pause.
					infos.setTask_statu(1);
					list.set(i, infos);
					adapter.setList(list);
					adapter.notifyDataSetChanged();
				}
			}
			break;
			
		case ERROR_CONNECTION:
			TaskInfo errorTask =(TaskInfo) param[1];
			//更新 sp大小
			if(errorTask != null ) {
				// The bytes sent so far are saved as task_upsize so the stored record shows how
				// far the upload got.
				SharedPreferences preferences = getSharedPreferences(errorTask.getTask_name(), MODE_PRIVATE);
				
				SharedPreferences.Editor editor = preferences.edit();
				editor.remove("task_upsize");
				editor.putString("task_upsize", errorTask.getLength()+"");
				editor.commit();
			}
			
			Toast.makeText(getApplicationContext(), "网络连接异常，请稍后再试...", Toast.LENGTH_LONG).show();
			//从 allTask 队列中移除此任务
			for(int i=0;i<MainService.allTask.size();i++){
				TaskInfo taskInList = MainService.allTask.get(i);
				if(taskInList.getTask_name().equals(errorTask.getTask_name())){
					MainService.allTask.remove(taskInList);
				}
			}
			//更新UI
			for(int i=0;i<list.size();i++){
					TaskInfo errorinfo = list.get(i);
					if(errorinfo.getTask_name().equals(errorTask.getTask_name())){
						errorTask.setTask_statu(4);
						list.set(i, errorinfo);
						adapter.setList(list);
						adapter.notifyDataSetChanged();
					}
				}
			break;
		case NO_FILE:
			Toast.makeText(getApplicationContext(), "所要上传的文件不存在（路径更改 或者 已经删除）...", Toast.LENGTH_LONG).show();
			
			break;
		case FILE_UP_OVER:
			final TaskInfo overTask =(TaskInfo) param[1];
			//通知服务器上传完成
			// The request runs off the UI thread; its result is handled back on it.
			new Thread(new Runnable() {
				public void run() {
					// The server is told the finished file name, which is the task name plus
					// ".zip"; "1" counts as success, "0" as failure, and any other result changes
					// nothing.
					final String result = SendRequestManager.sendUpOverRequest(serverAddress,overTask.getTask_name()+".zip");
					runOnUiThread(new Runnable() {
						public void run() {
							//上传成功，处理
							if("1".equals(result)){
								//根据task_isok 来更新 list
								SharedPreferences preferences = getSharedPreferences(overTask.getTask_name(), MODE_PRIVATE);
								SharedPreferences.Editor editor = preferences.edit();
								// task_isok true is persisted and the stored task_statu key is
								// removed; the matching row is then shown as 3.
								editor.putBoolean("task_isok", true);
								editor.remove("task_statu");
								editor.commit();

								overTask.setTask_isok(true);
									for(int i=0;i<list.size();i++){
										TaskInfo info = list.get(i);
										if(info.getTask_name().equals(overTask.getTask_name())){
											info.setTask_statu(3);
											list.set(i, info);
											adapter.setList(list);
											adapter.notifyDataSetChanged();
										}
									}
							}

							if("0".equals(result)){//上传失败
								// On failure the task leaves the queue, so a click on its row can
								// retry it.
								Toast.makeText(MyFileUpManageActivity.this, "上传失败，请重试.", Toast.LENGTH_SHORT).show();
								//从 allTask 队列中移除此任务
								for(int i=0;i<MainService.allTask.size();i++){
									TaskInfo taskInList = MainService.allTask.get(i);
									if(taskInList.getTask_name().equals(overTask.getTask_name())){
										MainService.allTask.remove(taskInList);
									}
								}
								//更新UI
								for(int i=0;i<list.size();i++){
										TaskInfo info = list.get(i);
										if(info.getTask_name().equals(overTask.getTask_name())){
											overTask.setTask_statu(4);
											list.set(i, info);
											adapter.setList(list);
											adapter.notifyDataSetChanged();
										}
									}
							}
						}
					});
				}
			}).start();
				break;
		case FILE_UP_SIZE:
			TaskInfo sizeTask =(TaskInfo) param[1];
			//更新 sp大小
			SharedPreferences reSizePre = getSharedPreferences(sizeTask.getTask_name(), MODE_PRIVATE);
			SharedPreferences.Editor sizeEditor = reSizePre.edit();
			sizeEditor.remove("task_upsize");
			sizeEditor.putString("task_upsize", sizeTask.getLength()+"");
			sizeEditor.commit();
			break;
		}
		
	}
}
