/*
 * Shows the list of upload tasks and drives them through the shared MainService. On creation it
 * can register a draft passed in the intent as a new task. It then rebuilds the list from the
 * "JWZT_Tasks" preferences index (dataNum plus keys data1..dataN, each naming a per-task
 * preferences file) and the draft XML each task points to. Unfinished tasks are queued in
 * MainService.allTask and the service is started, and refresh takes a status code with a TaskInfo
 * to store progress in the per-task preferences and redraw rows. A row tap acts on the task's
 * status; a long press deletes its files and preference entries.
 */
package com.garvavia.tongling;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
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
 * Implements IWeiboActivity's init and refresh hooks, and adds itself to MainService.allActivity
 * before starting the service.
 */
public class FileUpManageActivity extends Activity implements IWeiboActivity {
	/**
	 * Backing rows for the ListView; a row's position indexes this list, and rows are matched to
	 * service tasks by task_name.
	 */
	private List<TaskInfo> list = new ArrayList<TaskInfo>();
	private List<ListTitleBean> mtitleBeans;
	private List<ListTitleBean> mFiveAttrBeans;

	private RSSBean xmlMsgBean;
	private String serverAddress;
	SharedPreferences MyPreferences;

	// UI常量
	public static final int UI_REFRESH_STATUS = 1;
	/**
	 * These values arrive as param[0] in refresh, and each one selects a single case of its
	 * switch.
	 */
	public static final int CREATE_OVER = 0;
	public static final int ERROR_CONNECTION = 2;
	public static final int NO_FILE = 3;
	public static final int FILE_UP_OVER = 4;
	public static final int FILE_UP_SIZE = 5;
	// 标题栏按钮
	private ImageButton back;
	private ImageButton editer;
	private ImageButton manager;
	private ListView listView;
	public FileUpAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView, or the window feature request is rejected.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// 动态检测（Strict Mode）
		String ver = Build.VERSION.SDK;
		// Build.VERSION.SDK is the API level as a string; above 8 means API 9 or later, where
		// StrictMode exists.
		int vernum = new Integer(ver.trim()).intValue();
		if (vernum > 8) {
			StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
					.detectDiskReads().detectDiskWrites().detectNetwork()
					.penaltyLog().build());

			// penaltyDeath ends the process when a leaked SQLite object is detected, on top of
			// logging it.
			StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
					.detectLeakedSqlLiteObjects().penaltyLog()
					.penaltyDeath().build());
		}
		setContentView(R.layout.fileup);
		// A recreated screen (e.g. after rotation) registered the draft of its intent already.
		if (savedInstanceState != null) {
			// With the extra gone, initData reads a null bean and calls addTasks no more times.
			getIntent().removeExtra("bean");
		}
		// init must come before anything that uses mtitleBeans or mFiveAttrBeans, and findView
		// binds the adapter to list before initData fills it.
		init(); /* 初始化 */
		findView();
		initData();
	}

	private void init() {
		mtitleBeans = new ArrayList<ListTitleBean>();
		mFiveAttrBeans = new ArrayList<ListTitleBean>();
	}

	private void initData() {
		Intent intent = getIntent();
		/* 获取Bundle对象 */
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			xmlMsgBean = (RSSBean) bundle.get("bean");
			if (xmlMsgBean != null) {
				// This UUID becomes both task_name and the name of the task's own preferences
				// file.
				String FileID = CommonUtil.getUUID();
				String dataXmlPath = xmlMsgBean.getDataXmlPath();
				System.out.println("=============== 开始 添加任务 =============== ");
				// This registers the draft passed in the intent as a new task under a fresh UUID
				// (on the screen's first start only). The loop further down then reads it back, so
				// the new task shows in the list on this same start.
				addTasks(FileID, null, dataXmlPath);
			}
		}
		// The system property "jwzt.upload" overrides the built-in host, which is then shared
		// through MainService.serverAddress.
		serverAddress = System.getProperty("jwzt.upload", "upload.example:8081");
		// 将serverAddress共享给所有 页面
		MainService.serverAddress = serverAddress;

		String PREFERENCES_NAME = "JWZT_Tasks";
		MyPreferences = getSharedPreferences(PREFERENCES_NAME,
				Context.MODE_PRIVATE); // 存放 每个上传数据的 UUID
		// dataNum is stored as a string, and an empty value means no task has ever been
		// registered.
		String data = MyPreferences.getString("dataNum", "");
		if (data != null && !"".equals(data)) {
			int num = Integer.parseInt(data); // 上传稿件的数量
			// Reads indices 1..num inclusive; for example, dataNum "3" reads data1, data2 and
			// data3, and a key removed by a delete returns "" and is skipped.
			for (int i = 1; i < num + 1; i++) {
				String uuidName = MyPreferences.getString("data" + i, "");
				if (uuidName != null && !"".equals(uuidName)) {
					SharedPreferences preferences = getSharedPreferences(
							uuidName, Context.MODE_PRIVATE);
					String task_name = preferences.getString("task_name", "");
					String task_path = preferences.getString("task_path", "");
					String task_length = preferences
							.getString("task_length", "");
					String task_upsize = preferences
							.getString("task_upsize", "");
					boolean task_isok = preferences.getBoolean("task_isok",
							false);
					// -------- 从 preferences 中获取，xml文件路径
					String dataXmlPath = preferences
							.getString("data_xml_path", "");
					// A task without a name or a draft XML path is left out of the list.
					if (!("".equals(task_name)) && !"".equals(dataXmlPath)) {
						/**
						 * 读取稿件文件（xml）
						 */
						File msgFile = new File(dataXmlPath);
						// A draft file that yields no bean drops the task from the list.
						RSSBean bean = CommonActivity.getCaoGaoMsg(msgFile);
						if (bean != null) {
							// 获取，上传稿件对应的，存储上传信息的 xml 文件
							// 说明：
							// 1、有一些数据在 xml 文件中；
							// 2、xml的文件路径
							TaskInfo taskInfo = new TaskInfo();
							taskInfo.setTask_title(bean.getTitle());
							taskInfo.setTask_name(task_name);
							taskInfo.setTask_path(task_path);
							taskInfo.setTask_length(task_length);
							taskInfo.setTask_upsize(task_upsize);
							taskInfo.setTask_isok(task_isok);
							System.out.println("setTask_isok===" + task_isok);
							taskInfo.setDataXmlPath(dataXmlPath);
							taskInfo.setDataNum("data" + i);
							// Plain string comparison decides completion. A fresh task has
							// task_length "" (set only on CREATE_OVER) and upsize "0", so it stays
							// unfinished; "2048" against "2048" is marked done.
							if (taskInfo.getTask_length().equals(
									taskInfo.getTask_upsize())) {
								taskInfo.setTask_statu(3);
								list.add(taskInfo);
							} else {
								// Status -1 rows ignore taps until refresh's CREATE_OVER moves
								// them to 1.
								taskInfo.setTask_statu(-1);
								list.add(taskInfo);

								// -------------启动上传数据的service
								MainService.allActivity.add(this);
								Intent it = new Intent(this, MainService.class);
								startService(it);

								// A task an earlier screen queued is in the service's queue already.
								if (!MainService.isQueued(task_name)) {
									// Adds the task to the service queue and starts its worker
									// thread.
									init(taskInfo);
								}
							}
						}
					}
				}
			}
		}
	}

	private void findView() {
		back = (ImageButton) findViewById(R.id.back);
		back.setOnClickListener(backListener);
		editer = (ImageButton) findViewById(R.id.editer);
		editer.setOnClickListener(editerListener);
		manager = (ImageButton) findViewById(R.id.manager);
		// The manager button is shown but does not respond to taps.
		manager.setClickable(false);
		listView = (ListView) findViewById(R.id.lv);
		adapter = new FileUpAdapter(this, list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				TaskInfo taskInfos = list.get(position);
				// Row status drives the tap: -1 waits, 1 pauses, 2 resumes, 3 opens the draft, 4
				// retries.
				switch (taskInfos.getTask_statu()) {
				case -1:
					break;
				case 1: // 停止
					taskInfos.setTask_statu(2);
					list.set(position, taskInfos);
					adapter.setList(list);
					adapter.notifyDataSetChanged();
					// The service may hold a different TaskInfo object, so the pause flag is set
					// on every queued task whose name matches.
					for (int i = 0; i < MainService.allTask.size(); i++) {
						TaskInfo taskInList = MainService.allTask.get(i);
						if (taskInList.getTask_name().equals(
								taskInfos.getTask_name())) {
							taskInList.setTaskStatus(1);
						}
					}
					break;
				case 2: // 继续传
					// Resuming happens only while getTaskstop() is 0; otherwise the tap does
					// nothing.
					if (taskInfos.getTaskstop() == 0) {
						taskInfos.setTask_statu(1);
						list.set(position, taskInfos);
						adapter.setList(list);
						adapter.notifyDataSetChanged();
						// indexOf uses TaskInfo.equals; a task not found in the queue is reset to
						// taskStatus 0 and queued again.
						int index = MainService.allTask.indexOf(taskInfos);
						if (index > -1) {

						} else {
							taskInfos.setTaskStatus(0);
							init(taskInfos);
						}
					}
					break;
				case 3: // 打开文件
					// Reloads the draft from its XML and passes both the bean and the file path to
					// NewsBrowseActivity.
					String Xmlpath = taskInfos.getDataXmlPath();
					File file = new File(Xmlpath);
					String FilePath = file.getPath();
					RSSBean bean = CommonActivity.getCaoGaoMsg(file);
					Bundle bundle = new Bundle();
					Intent intent = new Intent(getApplicationContext(),
							NewsBrowseActivity.class);
					bundle.putSerializable("bean", bean);
					intent.putExtras(bundle);
					intent.putExtra("XmlPath", FilePath);
					startActivity(intent);
					break;
				case 4: // 重传
					taskInfos.setTask_statu(1);
					list.set(position, taskInfos);
					adapter.setList(list);
					adapter.notifyDataSetChanged();
					// Same requeue rule as resume, except that getTaskstop() is not checked.
					int index = MainService.allTask.indexOf(taskInfos);
					if (index > -1) {

					} else {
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
				// Item 0 deletes the task; item 1 has no case and only closes the dialog.
				new AlertDialog.Builder(FileUpManageActivity.this)
						.setTitle("操作选项")
						.setItems(
								new String[] { "删除", "取消" },
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(
											DialogInterface dialog, int which) {
										switch (which) {
										case 0:

											/************* 删除稿件xml文件 *************/
											TaskInfo taskInfo = list
													.get(position);
											// Removing the task from the service queue first keeps
											// it from being worked on while its files are deleted.
											MainService.allTask
													.remove(taskInfo);
											String dataXmlPath = taskInfo
													.getDataXmlPath();
											File xmlFile = new File(dataXmlPath);
											// upload 的副本
											String copyFile = dataXmlPath
													.replace(".xml",
															"-copy.xml");
											// All three deletes happen only when the main draft
											// XML still exists.
											if (xmlFile.exists()) {
												FileUtil.delFile1(dataXmlPath);
												FileUtil.delFile1(copyFile);
												FileUtil.delFile1(dataXmlPath
														.replace("uploading",
																"caogao"));
											} else {
												System.out
														.println("%%%%%%%%%%%%  *任务对应的 稿件xml 不存在*  %%%%%%% %%%%%");
											}

											SharedPreferences preferences = getSharedPreferences(
													"JWZT_Tasks",
													Context.MODE_PRIVATE);
											// The task's own key; the preferences file named by
											// its value is cleared below.
											String uuidName = preferences
													.getString(taskInfo.getDataNum(), "");
											String data = preferences
													.getString("dataNum", "");
											int num = Integer.parseInt(data); // 上传稿件的数量

											SharedPreferences.Editor editor = preferences
													.edit();
											// dataNum stays the highest index: the remaining dataN
											// keys are not renumbered, and initData skips removed ones.
											editor.remove(taskInfo.getDataNum());
											editor.commit();

											// Clears the per-task preferences file named by the
											// stored UUID, dropping its progress and paths.
											SharedPreferences pferences = getSharedPreferences(
													uuidName,
													Context.MODE_PRIVATE);
											SharedPreferences.Editor edit = pferences
													.edit();
											edit.clear();
											edit.commit();

											// The TaskInfo was read before this removal, so the
											// zip at its task_path can still be deleted after it.
											list.remove(position);
											adapter.notifyDataSetChanged();
											File file = new File(taskInfo
													.getTask_path());
											file.delete();
											System.out.println("删除 rar 包:"
													+ file.exists());
											Toast.makeText(
													getApplicationContext(),
													"已删除", Toast.LENGTH_SHORT).show();
											break;
										}
									}
								}).show();
				// Returning true consumes the long press, so the item click listener does not also
				// fire.
				return true;
			}
		});
	}

	// 添加上传任务
	// (保存 上传稿件信息 到 preferences文件中)
	private void addTasks(String uuid, File zipfile, String dataXmlPath) {
		// Appends uuid to the index and seeds its preferences with upsize "0", isok false and the
		// draft path; task_path and task_length are written later on CREATE_OVER. For example,
		// dataNum "2" becomes "3" with data3 = uuid, and an empty dataNum starts at "1" with data1
		// = uuid.
		String PREFERENCES_NAME = "JWZT_Tasks", data;
		SharedPreferences MyPreferences = getSharedPreferences(PREFERENCES_NAME,
				Context.MODE_PRIVATE); // 存放 每个上传数据的 UUID
		SharedPreferences.Editor editor = MyPreferences.edit();
		data = MyPreferences.getString("dataNum", "");
		if (data != null && !"".equals(data)) {
			int num = Integer.parseInt(data); // 上传稿件的数量
			editor.remove("dataNum");
			editor.putString("dataNum", "" + (num + 1));
			editor.putString("data" + (num + 1), uuid);
			editor.commit();
			SharedPreferences preferences = getSharedPreferences(uuid,
					Context.MODE_PRIVATE);
			SharedPreferences.Editor ed = preferences.edit();
			ed.putString("task_name", uuid);
			ed.putString("task_upsize", "0");
			ed.putBoolean("task_isok", false);
			// -------- 将 xml文件地址 字符串，存入preferences------------//
			ed.putString("data_xml_path", dataXmlPath);
			ed.commit();
		} else {
			editor.putString("dataNum", "1");
			editor.putString("data1", uuid);
			editor.commit();
			SharedPreferences preferences = getSharedPreferences(uuid,
					Context.MODE_PRIVATE);
			SharedPreferences.Editor ed = preferences.edit();
			ed.putString("task_name", uuid);
			ed.putString("task_upsize", "0");
			ed.putBoolean("task_isok", false);
			// -------- 将 xml文件地址 字符串，存入preferences------------//
			ed.putString("data_xml_path", dataXmlPath);
			ed.commit();
		}
	}

	private View.OnClickListener backListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Closing the screen leaves the service and its queued tasks running.
			finish();
		}
	};
	private View.OnClickListener editerListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Opens the editor and closes this list.
			Intent intent = new Intent(FileUpManageActivity.this,
					EditActivity.class);
			startActivity(intent);
			finish();
		}
	};
	private View.OnClickListener newsbiderListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// --------------------------------获取频道内容--------------------------
			String strXml = "http://phone.portal.example/nodeXml/11561.xml";
			String xmlPath = Environment.getExternalStorageDirectory()
					+ "/AnQing/XML1/"
					+ String.valueOf(strXml.hashCode()) + ".xml";
			File file = new File(xmlPath);
			Log.i("desc", xmlPath);
			Log.i("desc", xmlPath);
			Log.i("desc", xmlPath);
			if (file.exists()) {
				FirstXmlParser mFirstXmlParser = new FirstXmlParser();
				try {
					// If parsing throws, mtitleBeans keeps its earlier value, which starts as the
					// empty list from init.
					mtitleBeans = mFirstXmlParser.parserXml(xmlPath);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (mtitleBeans.size() != 0) {

					for (ListTitleBean titleBean : mtitleBeans) {
						// Keeps channels whose attr equals AppContacts.FIVEATTR; a non-numeric
						// attr throws NumberFormatException out of the click handler.
						if (AppContacts.FIVEATTR == Integer
								.parseInt(titleBean.getAttr())) {
							System.out.println(titleBean.getName());
							System.out.println(titleBean.getAddress().get(0));
							mFiveAttrBeans.add(titleBean);// 投稿频道放入集合
						}
					}
				}
			}
			mFiveAttrBeans.size();
			finish();

		}
	};

	@Override
	public void init(TaskInfo taskInfo) {
		// The worker thread is started before the task is added to the shared queue.
		MainService.startThread();
		MainService.allTask.add(taskInfo);
	}

	/**
	 * 接收来自MainService传递的参数
	 * 
	 */
	@Override
	public void refresh(Object... param) {
		// param[0] is always the status code; every case except NO_FILE also reads a TaskInfo from
		// param[1].
		int excueFlag = (Integer) param[0];
		switch (excueFlag) {
		// Stores the zip path and length in the task's preferences, which initData later compares
		// with task_upsize, then sets matching rows to uploading (status 1).
		case CREATE_OVER: // 打包完成rar文件
			TaskInfo tinfo = (TaskInfo) param[1];
			String uuid = tinfo.getTask_name();
			System.out.println("rar包文件创建完毕后返回的值：");
			System.out.println("UUID = " + uuid);
			System.out.println("rar-path = " + tinfo.getTask_path());
			System.out.println("rar-length = " + tinfo.getTask_length());
			// ----将zip打包结果，存入到preferences中。与service共享。 1、zip文件路径
			// 2、zip文件大小。
			SharedPreferences preferences1 = getSharedPreferences(uuid,
					Context.MODE_PRIVATE);
			SharedPreferences.Editor ed = preferences1.edit();
			ed.putString("task_path", tinfo.getTask_path());
			ed.putString("task_length", tinfo.getTask_length());
			ed.commit();
			for (int i = 0; i < list.size(); i++) {
				TaskInfo infos1 = list.get(i);
				// ------通知ui，打包zip文件完成---后台上传文件过程中
				if (tinfo.getTask_name().equals(infos1.getTask_name())) {
					infos1.setTask_statu(1);
					list.set(i, infos1);
					adapter.setList(list);
					adapter.notifyDataSetChanged();
				}
			}
			break;
		case UI_REFRESH_STATUS: // 刷新上传进度
			// Copies length and byte count onto the list entry, then puts the incoming TaskInfo
			// object in its place.
			TaskInfo taskInfo = (TaskInfo) param[1];
			for (int i = 0; i < list.size(); i++) {
				TaskInfo infos2 = list.get(i);
				if (taskInfo.getTask_name().equals(infos2.getTask_name())) {
					infos2.setTask_length(taskInfo.getTask_length());
					infos2.setTask_upsize(taskInfo.getLength() + "");
					list.set(i, taskInfo);
					adapter.setList(list);
					adapter.notifyDataSetChanged();
				}
			}
			break;
		// Saves the byte count reached as task_upsize, removes the task from the service queue,
		// sets status 4 on the reported task and redraws.
		case ERROR_CONNECTION:
			TaskInfo errorTask = (TaskInfo) param[1];
			if (errorTask != null) {
				SharedPreferences preferences = getSharedPreferences(
						errorTask.getTask_name(), Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = preferences.edit();
				editor.remove("task_upsize");
				editor.putString("task_upsize", errorTask.getLength() + "");
				editor.commit();
			}
			Toast.makeText(getApplicationContext(), "网络连接异常，请稍后再试...",
					Toast.LENGTH_LONG).show();
			// ----------------------移除任务------------------------------
			for (int i = 0; i < MainService.allTask.size(); i++) {
				TaskInfo taskInList = MainService.allTask.get(i);
				if (taskInList.getTask_name().equals(errorTask.getTask_name())) {
					MainService.allTask.remove(taskInList);
				}
			}
			// -------------------------设置 重传----------------------------
			for (int i = 0; i < list.size(); i++) {
				TaskInfo errorinfo = list.get(i);
				if (errorinfo.getTask_name().equals(errorTask.getTask_name())) {
					errorTask.setTask_statu(4);
					list.set(i, errorinfo);
					adapter.setList(list);
					adapter.notifyDataSetChanged();
				}
			}
			break;
		case NO_FILE:
			Toast.makeText(getApplicationContext(),
					"所要上传的文件不存在（路径更改 或者 已经删除）...", Toast.LENGTH_LONG).show();
			break;
		// Sends a completion request for "<task_name>.zip". A result of "1" marks the task done in
		// preferences and sets status 3, "0" requeues it for retry, and any other result changes
		// nothing.
		case FILE_UP_OVER:
			TaskInfo overTask = (TaskInfo) param[1];
			// ----文件上传完毕，向服务器发送请求
			String result = SendRequestManager.sendUpOverRequest(serverAddress,
					overTask.getTask_name() + ".zip");
			// -----分析 返回结果
			if ("1".equals(result)) {
				SharedPreferences pre = getSharedPreferences(
						overTask.getTask_name(), Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = pre.edit();
				editor.putBoolean("task_isok", true);
				editor.remove("task_statu");
				editor.commit();
				overTask.setTask_isok(true);
				for (int i = 0; i < list.size(); i++) {
					TaskInfo info = list.get(i);
					if (info.getTask_name().equals(overTask.getTask_name())) {
						info.setTask_statu(3);
						list.set(i, info);
						adapter.setList(list);
						adapter.notifyDataSetChanged();
					}
				}
			}
			if ("0".equals(result)) {
				Toast.makeText(this, "上传失败，请重试.", Toast.LENGTH_SHORT).show();
				for (int i = 0; i < MainService.allTask.size(); i++) {
					TaskInfo taskInList = MainService.allTask.get(i);
					if (taskInList.getTask_name().equals(
							overTask.getTask_name())) {
						MainService.allTask.remove(taskInList);
					}
				}
				// -------------------------设置 重传----------------------------
				for (int i = 0; i < list.size(); i++) {
					TaskInfo info = list.get(i);
					if (info.getTask_name().equals(overTask.getTask_name())) {
						overTask.setTask_statu(4);
						list.set(i, info);
						adapter.setList(list);
						adapter.notifyDataSetChanged();
					}
				}
			}
			break;
		case FILE_UP_SIZE:
			// Stores the latest uploaded byte count so progress survives a restart of this screen.
			TaskInfo sizeTask = (TaskInfo) param[1];
			SharedPreferences reSizePre = getSharedPreferences(
					sizeTask.getTask_name(), Context.MODE_PRIVATE);
			SharedPreferences.Editor sizeEditor = reSizePre.edit();
			sizeEditor.remove("task_upsize");
			sizeEditor.putString("task_upsize", sizeTask.getLength() + "");
			sizeEditor.commit();
			break;
		}

	}
}
