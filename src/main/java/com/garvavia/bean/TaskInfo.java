/*
 * Groups the state of one transfer task with the Android widgets that show it, so a single object
 * can be handed between the code that runs the task and the code that updates its display. Text
 * values such as name, save path, total length and transferred size sit beside int counters and
 * the buttons, layouts, title view and progress bar. The class only stores and returns these
 * values; it changes no widget itself. Because it holds references to the views, they stay
 * reachable as long as the object is held.
 */
package com.garvavia.bean;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class TaskInfo {
	
	private Button button_start;//开始
	private Button button_stop;//停止
	private Button button_pre;
	private String task_name;//任务名称
	private String task_path;//保存路径
	/**
	 * Kept as text and independent of the int length field below; setting one does not update the
	 * other.
	 */
	private String task_length;//长度
	private String task_upsize;//已传送
	/**
	 * Reads false until setTask_isok is called.
	 */
	private boolean task_isok;//是否下载完毕
	/**
	 * All the int counters start at 0, and nothing here limits the values they can take.
	 */
	private int startClick = 0;
	private int taskstop = 0;
	/**
	 * taskStatus and task_statu are two separate fields with separate accessors, so code must read
	 * the same one it writes.
	 */
	private int taskStatus = 0;
	private int task_statu = 0;//任务状态
	private LinearLayout layout;//容器
	private LinearLayout myLayout;
	private LinearLayout imgLayout;
	private TextView textView;//所属标题
	private int length;//文件大小
	/**
	 * Every widget reference stays null until its setter runs, so callers must set it before using
	 * it.
	 */
	private ProgressBar progressBar ;
	
	/**
	 * Both stay null until set; dataNum is text even when it holds a number.
	 */
	private String dataXmlPath;
	private String dataNum;
	
	private String task_title;
	
	public String getTask_title() {
		return task_title;
	}
	public void setTask_title(String task_title) {
		this.task_title = task_title;
	}
	public Button getButton_pre() {
		return button_pre;
	}
	public void setButton_pre(Button button_pre) {
		this.button_pre = button_pre;
	}
	public int getStartClick() {
		return startClick;
	}
	public void setStartClick(int startClick) {
		this.startClick = startClick;
	}
	
	

	public String getDataXmlPath() {
		return dataXmlPath;
	}
	public void setDataXmlPath(String dataXmlPath) {
		this.dataXmlPath = dataXmlPath;
	}
	public String getDataNum() {
		return dataNum;
	}
	public void setDataNum(String dataNum) {
		this.dataNum = dataNum;
	}
	public LinearLayout getLayout() {
		return layout;
	}
	public void setLayout(LinearLayout layout) {
		this.layout = layout;
	}
	public LinearLayout getMyLayout() {
		return myLayout;
	}
	public void setMyLayout(LinearLayout myLayout) {
		this.myLayout = myLayout;
	}
	public LinearLayout getImgLayout() {
		return imgLayout;
	}
	public void setImgLayout(LinearLayout imgLayout) {
		this.imgLayout = imgLayout;
	}
	public TextView getTextView() {
		return textView;
	}
	public void setTextView(TextView textView) {
		this.textView = textView;
	}
	public int getLength() {
		return length;
	}
	public void setLength(int length) {
		this.length = length;
	}
	public ProgressBar getProgressBar() {
		return progressBar;
	}
	public void setProgressBar(ProgressBar progressBar) {
		this.progressBar = progressBar;
	}
	public String getTask_name() {
		return task_name;
	}
	public void setTask_name(String task_name) {
		this.task_name = task_name;
	}
	public String getTask_path() {
		return task_path;
	}
	public void setTask_path(String task_path) {
		this.task_path = task_path;
	}
	public String getTask_length() {
		return task_length;
	}
	public void setTask_length(String task_length) {
		this.task_length = task_length;
	}
	public String getTask_upsize() {
		return task_upsize;
	}
	public void setTask_upsize(String task_upsize) {
		this.task_upsize = task_upsize;
	}
	public boolean isTask_isok() {
		return task_isok;
	}
	public void setTask_isok(boolean task_isok) {
		this.task_isok = task_isok;
	}
	public int getTask_statu() {
		return task_statu;
	}
	public void setTask_statu(int task_statu) {
		this.task_statu = task_statu;
	}
	
	
	
	public Button getButton_start() {
		return button_start;
	}
	public void setButton_start(Button button_start) {
		this.button_start = button_start;
	}
	public Button getButton_stop() {
		return button_stop;
	}
	public void setButton_stop(Button button_stop) {
		this.button_stop = button_stop;
	}
	public int getTaskStatus() {
		return taskStatus;
	}
	public void setTaskStatus(int taskStatus) {
		this.taskStatus = taskStatus;
	}
	public int getTaskstop() {
		return taskstop;
	}
	public void setTaskstop(int taskstop) {
		this.taskstop = taskstop;
	}
	
	
}
