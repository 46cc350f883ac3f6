/*
 * Runs the background upload queue for the app. allTask is a static queue that one or more worker
 * threads poll once a second; each pass takes the head task inside a lock on allTask and hands it
 * to doTask. doTask zips the task's files if needed, asks the server for a resume offset, streams
 * the rest of the zip over a chunked POST and parses the XML reply. Progress and results go as
 * Message codes 0 to 5 to the handler, which passes them to the registered activity whose class
 * name contains FileUpManageActivity. A task leaves the queue when doTask ends or throws.
 */
package com.garvavia.service;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.garvavia.bean.ServerMsgInfo;
import com.garvavia.bean.TaskInfo;
import com.garvavia.tongling.CommonActivity;
import com.garvavia.tongling.FileUpManageActivity;
import com.garvavia.utils.FileUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * 
 * 任务处理的Service
 * 
 */
public class MainService extends Service implements Runnable{

	// Activity
	public static ArrayList<Activity> allActivity = new ArrayList<Activity>();

	// 任务队列
	public static List<TaskInfo> allTask = new ArrayList<TaskInfo>();

	/**
	 * Loop flag read by every worker thread on each pass; onStart sets it to true.
	 */
	public static boolean isrun = true;

	// 服务器地址
	public static String serverAddress;

	/**
	 * 根据类名获得Activity
	 * 
	 * @param name
	 * @return
	 */
	public static Activity getActivityByName(String name) {
		// Matching is by substring of the fully qualified class name, and the loop keeps going, so
		// with several matches the last one in allActivity is returned, or null when none matches.
		Activity getac = null;
		for (Activity ac : allActivity) {
			if (ac.getClass().getName().indexOf(name) >= 0) {
				getac = ac;
			}
		}
		return getac;
	}

	/**
	 * 输出当前任务队列的大小
	 * 
	 * @param taskInfo
	 */
	public static void newTask(TaskInfo taskInfo) {
		// Only prints the current queue size; it does not touch allTask.
		System.out.println("#======== service 开始添加任务,allTask.size()="
				+ allTask.size() + " =========#");
	}

	/**
	 * Whether a task of this name is in the queue already, e.g. queued by an earlier screen.
	 */
	public static boolean isQueued(String taskName) {
		for (TaskInfo task : allTask) {
			if (taskName.equals(task.getTask_name())) {
				return true;
			}
		}
		return false;
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// The service's own worker thread; it polls the static queue, so it shares tasks with any
		// thread started by startThread.
		Thread t = new Thread(this);
		t.start();
	}

	/**
	 * 开启后台线程处理信息
	 */
	public static void startThread() {
		// Starts a worker on a separate MainService instance whose own handler field is created
		// here; its loop reads the same static allTask and isrun.
		Thread t = new Thread(new MainService());
		t.start();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		// Both fields are static, so writing them through this also changes what every other
		// instance and thread sees.
		this.isrun = true;
		getSharedPreferences("JWZT_Configuration", MODE_PRIVATE);
		// 服务器地址
		this.serverAddress = System.getProperty("jwzt.upload", "upload.example:8081");
		Log.d("service", "service is started");
		System.out.println("#======== service 开始启动 =========#");
	}
	/**
	 * Maps each message code to a refresh call with the same code: 0 start, 1 progress, 2 failure,
	 * 3 missing zip, 4 finished, 5 list status. The handler is bound to the Looper of the thread
	 * that built this instance, so for the service's own instance the refresh calls run on that
	 * thread instead of the worker.
	 */
	public Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Activity activity;
			switch (msg.what) {
			case 0:
				// 开始上传
				activity = MainService.getActivityByName("FileUpManageActivity");
				((FileUpManageActivity) activity).refresh(0, msg.obj);
				break;
			case 1:
				// 正在上传
				activity = MainService.getActivityByName("FileUpManageActivity");
				((FileUpManageActivity) activity).refresh(1, msg.obj);
				break;
			case 2:
				// 上传失败
				activity = MainService.getActivityByName("FileUpManageActivity");
				((FileUpManageActivity) activity).refresh(2, msg.obj);
				break;
			case 3:
				// 压缩失败或不存在
				activity = MainService.getActivityByName("FileUpManageActivity");
				((FileUpManageActivity) activity).refresh(3, msg.obj);
				break;
			case 4:
				// 上传完毕
				activity = MainService.getActivityByName("FileUpManageActivity");
				((FileUpManageActivity) activity).refresh(4, msg.obj);
				break;
			case 5:
				// 上传信息保存
				activity = MainService.getActivityByName("FileUpManageActivity");
				((FileUpManageActivity) activity).refresh(5, msg.obj);
				break;
			}
		}
	};

	@Override
	public void run() {
		TaskInfo task = null;
		try {
			System.out.println("#=============== 线程开始 ================#");
			// Each pass handles at most the head task, then sleeps one second; a task stays at the
			// head until doTask or the catch below removes it.
			while (MainService.isrun) {
				// 遍历任务队列，处理上传信息
				// 控制此线程合理地通知activity,直接传递task对象
				synchronized (allTask) {
					// doTask runs while this thread holds the allTask monitor, so any other code
					// that synchronizes on allTask waits for the whole upload.
					if (allTask.size() > 0) {
						task = allTask.get(0);
						try {
							doTask(task);
						} catch (Exception e) {
							// a failed task leaves the queue, as every end of doTask does; the loop goes on
							e.printStackTrace();
							allTask.remove(task);
							handler.sendMessage(handler.obtainMessage(2, task));
						}
					}
				}
				try {
					// The sleep runs outside the lock, giving other threads a one-second window
					// each pass.
					Thread.sleep(1000);
				} catch (Exception e) {
				}
			}
		} catch (final Exception e) {
			// An exception that escapes the inner catch ends the loop for this thread; the last
			// task taken is reported with code 2.
			Message msgs = handler.obtainMessage();
			msgs.what = 2;
			msgs.obj = task;
			if (handler != null) {
				handler.sendMessage(msgs);
			}
		}
	}

	/**
	 * 处理队列中的任务
	 * 
	 * @param task
	 * @throws Exception
	 */
	public void doTask(TaskInfo task) throws Exception {
		// A null task is reported with code 3 and an empty object; the remove at the end then
		// looks for null in the queue.
		if (task == null) {
			Message msgs = handler.obtainMessage();
			msgs.what = 3;
			msgs.obj = "";
			if (handler != null) {
				handler.sendMessage(msgs);
			}
		} else {
			// 生成压缩文件包(如果已存在压缩文件包，则使用已打包的文件)
			File xmlfile = new File(task.getDataXmlPath());
			// Cuts the XML path at its last slash, for example /sdcard/a/task.xml gives /sdcard/a;
			// a path without a slash makes substring(0, -1) throw.
			String path = xmlfile.getPath().substring(0,
					xmlfile.getPath().lastIndexOf("/"));
			File file = null;
			// With task_name job1 and the example above this is /sdcard/a/job1.zip; an existing
			// zip is reused as is, even if the files have changed since.
			File zipFile = new File(path + "/" + task.getTask_name() + ".zip");
			if (zipFile.exists()) {
				file = zipFile;
			} else {
				// The package holds the files listed in the draft XML plus its copy beside it, for
				// example /sdcard/a/task-copy.xml.
				ArrayList<String> filePathList = CommonActivity
						.getCaoGaoMsg(xmlfile).getList();
				filePathList.add(new File(xmlfile.getPath().replace(".xml",
						"-copy.xml")).getPath());
				file = FileUtil.packageFile(task.getTask_name(), path,
						filePathList);
			}
			// task_path and task_length are set before code 0 is sent, so the activity sees the
			// final zip size; task_length is later the target the upload is checked against.
			if (file.exists()) {
				task.setTask_path(file.getPath());
				task.setTask_length(file.length() + "");
				Message fileOver = handler.obtainMessage();
				fileOver.what = 0;
				fileOver.obj = task;
				if (handler != null) {
					handler.sendMessage(fileOver);
				}
				// 开始发送上传请求(上传前与服务器就断点信息进行沟通)
				ServerMsgInfo smInfo = SendRequestManager
						.sendUpRequest(file.getName());
				// No server reply means the task is removed here with no message to the activity.
				if (smInfo == null) {
					allTask.remove(task);
					return;
				}
				try {
					// Breakpoints is the count of bytes the server already holds; a non-numeric
					// value throws into the catch below and is reported as code 2.
					int backPoints = Integer.parseInt(smInfo.getBreakpoints());
					String actionUrl = "http://" + System.getProperty("jwzt.upload", "upload.example:8081")
							+ "/mobileServer/cms/service"
							+ "/cms.Interface.MobileServlet?function=UpLoadFile&FileID="
							+ file.getName();
					URL url = new URL(actionUrl);
					HttpURLConnection con = (HttpURLConnection) url
							.openConnection();
					// 允许输入流
					con.setDoInput(true);
					// 允许输出流
					con.setDoOutput(true);
					con.setUseCaches(true);
					// 请求方式
					con.setRequestMethod("POST");
					// 不使用缓存
					con.setUseCaches(false);
					con.setInstanceFollowRedirects(true);
					// Chunked mode sends the body as it is written, so the whole file is not
					// buffered in memory first.
					con.setChunkedStreamingMode(1024);
					con.connect();
					// 获取向远程输出的流
					OutputStream ds = con.getOutputStream();
					// 获取输入流
					FileInputStream fStream = new FileInputStream(file);
					// Resumes after the bytes the server already has, and the running total starts
					// from the same number, for example 2048 bytes held out of 5000 gives writes
					// that take the total to 3072, 4096 and then 5000.
					fStream.skip(backPoints);
					// 上传文件
					int startindex = 0;
					int endindex = 1024;
					byte[] buffer = new byte[endindex];
					int length = -1;
					int totallength = backPoints;
					// The loop stops at end of file, when another thread removes the task from
					// allTask, or when the task's status becomes 1.
					while (allTask.indexOf(task) > -1) {
						if ((length = fStream.read(buffer)) == -1) {
							break;
						}
						// 检查任务状态
						/**
						 * taskStatus 详解:
						 * 0 --- 默认，不做任何处理，正常上传
						 * 1 --- 停止上传，本次文件长度就是最终需要传输的值
						 */
						int taskStatus = task.getTaskStatus();
						// Status 1 stops the upload before the buffer just read is written, so
						// those bytes are not counted; taskstop 1 tells the later branches that
						// the stop came from the user.
						if (taskStatus == 1) {
							task.setTaskstop(1);
							break;
						}
						ds.write(buffer, startindex, length);
						ds.flush();
						// 上传长度更新
						totallength += length;
						task.setLength(totallength);
						Message msg = handler.obtainMessage();
						msg.what = 1;
						msg.obj = task;
						if (handler != null) {
							handler.sendMessage(msg);
						}
						// 通知列表页更新状态
						Message statusMsg = handler.obtainMessage();
						statusMsg.what = 5;
						statusMsg.obj = task;
						if (handler != null) {
							handler.sendMessage(statusMsg);
						}
					}
					// 关闭上传流
					if (totallength >= (new Integer(task.getTask_length())
							.intValue())) {
						// The whole file reached the server; the reply is read only now, since
						// getInputStream finishes the request.
						fStream.close();
						// 获取返回
						InputStream is = con.getInputStream();
						// Each byte read becomes one char from 0 to 255, so the iso8859-1 step
						// below gives back the raw bytes, which are then decoded as UTF-8.
						StringBuffer buff = new StringBuffer();
						int ch;
						while ((ch = is.read()) != -1) {
							buff.append((char) ch);
						}
						ds.close();
						String XMLMessage = new String(buff.toString()
								.getBytes("iso8859-1"), "utf-8");
						System.out.println("上传后返回的  xml 信息为：");
						System.out.println(XMLMessage);
						String success = "";
						String rultmsg = "";
						try {
							// 使用SAX方式解析xml数据，该方式可以看作事件驱动，通过事件点连贯起来完整的xml文档
							// 1.获得sax解析工厂
							SAXParserFactory spf = SAXParserFactory
									.newInstance();
							// 2.从解析工厂中获取解析器,解析器可以解析xml文档
							SAXParser sp = spf.newSAXParser();
							// 3.得到读取器，读取xml文档(事件的产生者)
							XMLReader xmlreader = sp.getXMLReader();
							// 4.设置内容处理器(事件处理者)，外界设置进来，这样将事件的产生者和事件的处理者绑定起来。将来sax解析器产生相应的事件时，调用内容处理器相应的方法处理事件。
							UploadHandler uploadHandler = new UploadHandler();
							xmlreader.setContentHandler(uploadHandler);
							// 5.解析xml(开始解析)
							InputSource inputSource = new InputSource(
									new ByteArrayInputStream(XMLMessage
											.getBytes()));
							xmlreader.parse(inputSource);
							// Element 0 is taken as the success code and element 1 as the result
							// text; a parse failure leaves both empty, so the task counts as not
							// done.
							List arrayList = uploadHandler.getValue();
							if (arrayList != null && arrayList.size() > 0) {
								success = (String) arrayList.get(0);
								rultmsg = (String) arrayList.get(1);
							}
							System.out.println("success : " + success);
							System.out.println("rultmsg : " + rultmsg);
						} catch (Exception e) {
							e.printStackTrace();
						}
						// Code 4 is sent only for a reply of success 1 and result true with status
						// still 0; a task that was stopped just has its stop flag cleared.
						if ("1".equals(success) && "true".equals(rultmsg)) {
							// 上传完毕
							if (task.getTaskStatus() == 0) {
								Message overMsg = handler.obtainMessage();
								overMsg.what = 4;
								overMsg.obj = task;
								if (handler != null) {
									handler.sendMessage(overMsg);
								}
							} else {
								// 将停止状态置为0，旨在界面显示能够及时更新
								task.setTaskstop(0);
							}
						}
					} else {
						// Fewer bytes than the file length were sent, after a stop or a removal
						// from the queue; the server reply is still read so the request completes.
						fStream.close();
						// 获取返回
						InputStream is = con.getInputStream();
						StringBuffer buff = new StringBuffer();
						int ch;
						while ((ch = is.read()) != -1) {
							buff.append((char) ch);
						}
						ds.close();
						String XMLMessage = new String(buff.toString()
								.getBytes("iso8859-1"), "utf-8");
						System.out.println("上传后返回的  xml 信息为：");
						System.out.println(XMLMessage);
						String success = "";
						String rultmsg = "";
						try {
							// 使用SAX方式解析xml数据，该方式可以看作事件驱动，通过事件点连贯起来完整的xml文档
							// 1.获得sax解析工厂
							SAXParserFactory spf = SAXParserFactory
							.newInstance();
							// 2.从解析工厂中获取解析器,解析器可以解析xml文档
							SAXParser sp = spf.newSAXParser();
							// 3.得到读取器，读取xml文档(事件的产生者)
							XMLReader xmlreader = sp.getXMLReader();
							// 4.设置内容处理器(事件处理者)，外界设置进来，这样将事件的产生者和事件的处理者绑定起来。将来sax解析器产生相应的事件时，调用内容处理器相应的方法处理事件。
							UploadHandler uploadHandler = new UploadHandler();
							xmlreader.setContentHandler(uploadHandler);
							// 5.解析xml(开始解析)
							InputSource inputSource = new InputSource(
									new ByteArrayInputStream(XMLMessage
											.getBytes()));
							xmlreader.parse(inputSource);
							List arrayList = uploadHandler.getValue();
							if (arrayList != null && arrayList.size() > 0) {
								success = (String) arrayList.get(0);
								rultmsg = (String) arrayList.get(1);
							}
							System.out.println("success : " + success);
							System.out.println("rultmsg : " + rultmsg);
						} catch (Exception e) {
							e.printStackTrace();
						}
						// Here a good reply only clears a user stop flag; no code 4 is sent for a
						// partial upload.
						if ("1".equals(success) && "true".equals(rultmsg)
								&& task.getTaskstop() == 1) {
							task.setTaskstop(0);
						} 

					}

				} catch (final Exception e) {
					e.printStackTrace();
					// Any failure during the request, such as a refused connection or a failed
					// response read, is reported as code 2 and the method goes on to remove the
					// task.
					Message msgs = handler.obtainMessage();
					msgs.what = 2;
					msgs.obj = task;
					if (handler != null) {
						handler.sendMessage(msgs);
					}
				}
			} else {
				// Code 3 means no zip file exists after the packaging step.
				Message msgs = handler.obtainMessage();
				msgs.what = 3;
				msgs.obj = "";
				if (handler != null) {
					handler.sendMessage(msgs);
				}
			}
		}
	    // Reached after every path through the try above except the early return, which removes
	    // the task itself.
	    allTask.remove(task);
	}

	public static void exitApp() {

	}
	
}
