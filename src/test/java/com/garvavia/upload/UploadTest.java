/*
 * Exercises the tip workflow from the DroksFragment tab. write builds an EditActivity from the
 * intent the tab's edit button started, pick feeds it the picture as a gallery result, save taps
 * send and builds FileUpManageActivity from the intent that tap started, and the tests then read
 * the queue's first row and the zip files. Upload progress is watched by idling until a row's
 * state text or MainService.allTask changes, so the tests share that static task list and the test
 * server's upload store across activities. setUp copies a fixture picture into external storage
 * for each test, and tearDown releases held uploads and waits for the task list to empty so no
 * upload runs on into the next test.
 */
package com.garvavia.upload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Environment;
import android.os.StrictMode;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garvavia.TestEnv;
import com.garvavia.bean.RSSBean;
import com.garvavia.bean.TaskInfo;
import com.garvavia.fragment.DroksFragment;
import com.garvavia.service.MainService;
import com.garvavia.tongling.CameraTranscribeTest;
import com.garvavia.tongling.CommonActivity;
import com.garvavia.tongling.EditActivity;
import com.garvavia.tongling.FileUpManageActivity;
import com.garvavia.tongling.MyFileUpManageActivity;
import com.garvavia.tongling.NewsBrowseActivity;
import com.garvavia.tongling.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import stub.server.ContentServer;

/** The tip-off chain from the 爆料 tab: write, save, preview, upload, pause and resume against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UploadTest {
	private FragmentActivity home;
	private File picture;

	@Before
	public void setUp() throws Exception {
		TestEnv.start();
		home = TestEnv.home();
		TestEnv.show(home, new DroksFragment(home));
		// The picture lives under DCIM in external storage, where a gallery pick would point.
		picture = new File(Environment.getExternalStorageDirectory(), "DCIM/photo1.png");
		// The DCIM folder is created first because Files.copy does not create parent folders.
		picture.getParentFile().mkdirs();
		// The bytes come from the test server's data folder, so the zipped picture can be compared
		// with this file byte for byte.
		Files.copy(new File(ContentServer.DATA, "files/img/photo1.png").toPath(), picture.toPath());
	}

	@After
	public void tearDown() {
		// The hold is released first; while uploads are held the task list would not drain and
		// uploadsEnded would keep waiting.
		TestEnv.server().holdUploads(false);
		uploadsEnded();
		// FileUpManageActivity's thread policy would outlive the test in the sandbox
		StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.LAX);
	}

	/** From the tab, a tip with a title, text and a picture (picked from the gallery). */
	private EditActivity write(String title) {
		home.findViewById(R.id.btn_edit).performClick();
		// The editor is built from the intent the tab's edit button started.
		EditActivity edit = Robolectric.buildActivity(EditActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		((EditText) edit.findViewById(R.id.et_title)).setText(title);
		((EditText) edit.findViewById(R.id.et_content)).setText("建设路的路灯一周没亮");
		pick(edit);
		return edit;
	}

	/** Picks the picture in the gallery the editor opens. */
	private void pick(EditActivity edit) {
		edit.findViewById(R.id.btn_pic).performClick();
		// The pending request is taken so receiveResult can answer it with its own request code.
		ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
		// Answers RESULT_OK with the picture's file Uri as the data, as a gallery would.
		shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
	}

	/** Saves the tip: the upload queue opens with it. */
	private ListView save(EditActivity edit) {
		edit.findViewById(R.id.btn_send).performClick();
		// The queue is built from the intent the send tap started, so it receives the newly saved
		// tip.
		return queue(shadowOf(edit).getNextStartedActivity());
	}

	private static ListView queue(Intent intent) {
		// TestEnv.startStrict gives an activity controller; get returns the built queue activity.
		FileUpManageActivity queue = TestEnv.startStrict(FileUpManageActivity.class, intent).get();
		return (ListView) queue.findViewById(R.id.lv);
	}

	private static View row(ListView list) {
		// Inflates row 0 anew on each call, so its texts reflect the adapter's data at that
		// moment, which the polling below relies on.
		return list.getAdapter().getView(0, null, list);
	}

	/** A text of the first row: its title (titleTv) or state (stateTv). */
	private static String text(ListView list, int id) {
		return ((TextView) row(list).findViewById(id)).getText().toString();
	}

	private static String state(ListView list) {
		return text(list, R.id.stateTv);
	}

	/**
	 * Polls until the first row's state text equals the given one, re-reading the row on every
	 * check.
	 */
	private static void waitFor(final ListView list, final String state) {
		TestEnv.idleUntil(new BooleanSupplier() {
			public boolean getAsBoolean() {
				return state.equals(state(list));
			}
		});
	}

	/** Idles until MainService has no task left. */
	private static void uploadsEnded() {
		TestEnv.idleUntil(new BooleanSupplier() {
			public boolean getAsBoolean() {
				// MainService.allTask is static, so it sees tasks from every queue activity the
				// test opened.
				return MainService.allTask.isEmpty();
			}
		});
	}

	/** The zip the task has packed, and what the stand-in received of it. */
	private static byte[][] zips(ListView list) throws Exception {
		// Row 0's task names both the packed zip (task_path) and the file the server stored under
		// the task name plus ".zip".
		TaskInfo task = (TaskInfo) list.getAdapter().getItem(0);
		return new byte[][] { Files.readAllBytes(new File(task.getTask_path()).toPath()),
				Files.readAllBytes(TestEnv.server().uploaded(task.getTask_name() + ".zip").toPath()) };
	}

	@Test
	public void savedTipIsListedInTheQueueAndReadsBack() {
		ListView list = save(write("路灯坏了"));
		// One save gives exactly one task in the queue.
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("路灯坏了", text(list, R.id.titleTv));
		// Reads the saved draft XML back through CommonActivity.getCaoGaoMsg, the same reader the
		// app uses for drafts.
		RSSBean draft = CommonActivity.getCaoGaoMsg(new File(((TaskInfo) list.getAdapter().getItem(0)).getDataXmlPath()));
		assertEquals("路灯坏了", draft.getTitle());
		assertEquals("建设路的路灯一周没亮", draft.getContent());
		// The saved draft keeps the picture's absolute path.
		assertEquals(picture.getPath(), draft.getList().get(0));
	}

	@Test
	public void indentedDraftReadsBackTheSame() throws Exception {
		File xml = new File(picture.getParentFile(), "draft.xml");
		// The draft is written by hand with indentation and newlines between elements, to check
		// that this whitespace does not change what is read.
		Files.write(xml.toPath(), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Mobile>\n  <body>\n"
				+ "    <title><![CDATA[路灯坏了]]></title>\n    <content><![CDATA[建设路的路灯一周没亮]]></content>\n"
				+ "    <pics>\n      <file>\n        <path>" + picture.getPath() + "</path>\n      </file>\n    </pics>\n"
				+ "  </body>\n</Mobile>\n").getBytes("UTF-8"));
		RSSBean draft = CommonActivity.getCaoGaoMsg(xml);
		assertEquals("路灯坏了", draft.getTitle());
		assertEquals("建设路的路灯一周没亮", draft.getContent());
		// Exactly one path: the whitespace between the pics elements must not be read as extra
		// entries.
		assertEquals(1, draft.getList().size());
		assertEquals(picture.getPath(), draft.getList().get(0));
	}

	@Test
	public void uploadSendsTheWholeZipAndFinishes() throws Exception {
		ListView list = save(write("路灯坏了"));
		waitFor(list, "上传完成");
		byte[][] zips = zips(list);
		// Equal arrays mean the server received the whole zip, not a prefix of it.
		assertArrayEquals(zips[0], zips[1]);
		// the picture and the draft's copy that names it
		Map<String, byte[]> entries = new HashMap<String, byte[]>();
		ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(zips[1]));
		for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
			// The draft copy's entry name ends in "-copy.xml" after a prefix, so it is stored
			// under the key "xml"; every other entry keeps its own name, and readAllBytes reads to
			// the end of the current entry.
			entries.put(entry.getName().endsWith("-copy.xml") ? "xml" : entry.getName(), zip.readAllBytes());
		}
		assertArrayEquals(Files.readAllBytes(picture.toPath()), entries.get("photo1.png"));
		String xml = new String(entries.get("xml"), "UTF-8");
		assertTrue(xml.contains("<title><![CDATA[路灯坏了]]></title>"));
		// Inside the zip the draft names the picture by file name only, unlike the absolute path
		// kept in the saved draft, and without indentation.
		assertTrue(xml.contains("<pics><file><path>photo1.png</path></file></pics>"));
	}

	@Test
	public void pausedUploadResumesFromTheOffsetTheServerHolds() throws Exception {
		// Holding uploads keeps the POST in progress, so the row can be tapped while the upload is
		// running.
		TestEnv.server().holdUploads(true);
		final ListView list = save(write("路灯坏了"));
		// the POST has begun: at least one chunk is on its way when the user pauses
		TestEnv.idleUntil(new BooleanSupplier() {
			public boolean getAsBoolean() {
				// Progress above zero means at least one chunk has been sent before the pause.
				return ((ProgressBar) row(list).findViewById(R.id.progressbar)).getProgress() > 0;
			}
		});
		// A tap on a running row pauses it.
		list.performItemClick(row(list), 0, 0);
		assertEquals("暂停", state(list));
		TestEnv.server().holdUploads(false);
		// After the hold is released and the task list drains, the row must still read paused:
		// releasing the server must not resume it.
		uploadsEnded();
		assertEquals("暂停", state(list));
		// the stand-in keeps what came before the pause; resending it from 0 would not give the same zip
		assertTrue(zips(list)[1].length > 0);
		// A second tap on the paused row resumes the upload.
		list.performItemClick(row(list), 0, 0);
		waitFor(list, "上传完成");
		byte[][] zips = zips(list);
		assertArrayEquals(zips[0], zips[1]);
	}

	@Test
	public void deletedTaskLeavesTheOthersInTheQueue() {
		save(write("路灯坏了"));
		// Each save waits for the task list to drain, so both tips finish uploading before the
		// delete.
		uploadsEnded();
		ListView list = save(write("井盖丢了"));
		uploadsEnded();
		// A long click opens the row's dialog, and its item 0 deletes that task.
		list.getOnItemLongClickListener().onItemLongClick(list, row(list), 0, 0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		// Row 0 was the first tip; after the delete the second tip takes its place.
		assertEquals("井盖丢了", text(list, R.id.titleTv));
		// the queue opened again
		list = queue(null);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("井盖丢了", text(list, R.id.titleTv));
		// The remaining task keeps its finished state after the queue is rebuilt.
		assertEquals("上传完成", state(list));
	}

	@Test
	public void reopenedQueueDoesNotQueueItsWaitingTasksAgain() {
		TestEnv.server().holdUploads(true);
		save(write("路灯坏了"));
		// Both tasks stay unfinished while the first upload is held.
		save(write("井盖丢了")); // waits behind the held upload
		// Opening the queue again with a null intent must not add the waiting tasks a second time,
		// so exactly two stay in the list.
		queue(null);
		assertEquals(2, MainService.allTask.size());
	}

	@Test
	public void recreatedQueueKeepsItsOneTask() {
		EditActivity edit = write("路灯坏了");
		edit.findViewById(R.id.btn_send).performClick();
		ActivityController<FileUpManageActivity> queue = TestEnv.startStrict(FileUpManageActivity.class, shadowOf(edit).getNextStartedActivity());
		uploadsEnded();
		// recreate destroys and rebuilds the activity; the rebuilt queue must not add its task
		// again.
		queue.recreate(); // e.g. rotation
		StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
		// Exactly one row after recreation, read from the new activity the controller now holds.
		assertEquals(1, ((ListView) queue.get().findViewById(R.id.lv)).getAdapter().getCount());
	}

	@Test
	public void myQueueDeletesTheTaskAskedFor() {
		save(write("路灯坏了"));
		uploadsEnded();
		save(write("井盖丢了"));
		uploadsEnded();
		// MyFileUpManageActivity is built without an intent and lists the saved tasks.
		ListView list = (ListView) Robolectric.buildActivity(MyFileUpManageActivity.class).setup().get().findViewById(R.id.lv);
		list.getOnItemLongClickListener().onItemLongClick(list, row(list), 0, 0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		// A new instance is built to read what was kept after the delete, not what the first
		// instance still holds in memory.
		list = (ListView) Robolectric.buildActivity(MyFileUpManageActivity.class).setup().get().findViewById(R.id.lv);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("井盖丢了", text(list, R.id.titleTv));
	}

	@Test
	public void previewShowsTitleTextPictureAndVideo() throws Exception {
		// back from the recorder: the draft with its video, as CameraTranscribeTest hands it on
		RSSBean bean = new RSSBean();
		bean.setTitle("路灯坏了");
		bean.setList(new ArrayList<String>());
		File video = new File(picture.getParentFile(), "tip.mp4");
		Files.copy(new File(ContentServer.DATA, "files/media/clip.mp4").toPath(), video.toPath());
		bean.getList().add(video.getPath());
		Intent back = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class);
		// The editor reads the draft from the "bean" extra and fills its fields from it.
		back.putExtra("bean", bean);
		EditActivity edit = Robolectric.buildActivity(EditActivity.class, back).setup().get();
		assertEquals("路灯坏了", ((EditText) edit.findViewById(R.id.et_title)).getText().toString());
		((EditText) edit.findViewById(R.id.et_content)).setText("建设路的路灯一周没亮");
		// The picture is picked after the video is already in the list, so the preview shows the
		// video first and the picture second.
		pick(edit);
		edit.findViewById(R.id.btn_preview).performClick();
		NewsBrowseActivity preview = Robolectric.buildActivity(NewsBrowseActivity.class, shadowOf(edit).getNextStartedActivity()).setup().get();
		assertEquals("路灯坏了", ((TextView) preview.findViewById(R.id.newsTitle)).getText().toString());
		assertTrue(shadowOf((WebView) preview.findViewById(R.id.newsText)).getLastLoadDataWithBaseURL().data.contains("建设路的路灯一周没亮"));
		ViewGroup shown = (ViewGroup) preview.findViewById(R.id.linear);
		// One child per media item: the video and the picture.
		assertEquals(2, shown.getChildCount());
		// the video (a thumbnail that plays it), then the picture
		((ViewGroup) shown.getChildAt(0)).getChildAt(0).performClick();
		Intent play = shadowOf(preview).getNextStartedActivity();
		// Either extra name is accepted for the played path.
		assertTrue(video.getPath().equals(play.getStringExtra("playUrl")) || video.getPath().equals(play.getStringExtra("path")));
		ImageView image = (ImageView) ((ViewGroup) shown.getChildAt(1)).getChildAt(0);
		// The picture must be decoded into a bitmap, not just given an empty view.
		assertNotNull(((BitmapDrawable) image.getDrawable()).getBitmap());
	}

	@Test
	public void networkPreviewPlaysItsVideo() {
		RSSBean bean = new RSSBean();
		bean.setTitle("路灯坏了");
		bean.setAuthor("");
		bean.setDatetime("");
		bean.setContent("建设路的路灯一周没亮");
		String clip = TestEnv.server().url() + "files/media/clip.mp4";
		bean.setList(new ArrayList<String>(Arrays.asList(clip)));
		Intent open = new Intent(RuntimeEnvironment.getApplication(), NewsBrowseActivity.class).putExtra("bean", bean).putExtra("CONTENT", "YBL");
		NewsBrowseActivity preview = Robolectric.buildActivity(NewsBrowseActivity.class, open).setup().get();
		((ViewGroup) ((ViewGroup) preview.findViewById(R.id.linear)).getChildAt(0)).getChildAt(0).performClick();
		Intent play = shadowOf(preview).getNextStartedActivity();
		// A video on the server plays by its URL, under either extra name.
		assertTrue(clip.equals(play.getStringExtra("playUrl")) || clip.equals(play.getStringExtra("path")));
	}

	@Test
	public void videoEntryOpensTheRecorderWithAnEmptyDraft() {
		home.findViewById(R.id.btn_video).performClick();
		Intent intent = shadowOf(home).getNextStartedActivity();
		// The video button hands the recorder a draft whose media list is empty.
		assertEquals(0, ((RSSBean) intent.getSerializableExtra("bean")).getList().size());
		CameraTranscribeTest recorder = Robolectric.buildActivity(CameraTranscribeTest.class, intent).setup().get();
		// The recorder opens ready to record, with its start button shown.
		assertTrue(recorder.findViewById(R.id.start).isShown());
	}

	/** MediaRecorder as a device has it: prepare needs an output file (a device throws IOException), stop a recording. */
	@Implements(MediaRecorder.class)
	public static class DeviceMediaRecorder extends ShadowMediaRecorder {
		@Implementation
		protected void prepare() {
			// On a device prepare fails without an output file, so a recorder that could not set
			// one fails here too.
			if (getOutputPath() == null) {
				throw new IllegalStateException("No valid output file");
			}
			super.prepare();
		}

		@Implementation
		protected void stop() {
			// STATE_RECORDING comes from ShadowMediaRecorder; stopping anything but a running
			// recording throws, as on a device.
			if (getState() != STATE_RECORDING) {
				throw new IllegalStateException("stop called in an invalid state");
			}
			super.stop();
		}
	}

	/** The recorder, opened from the tab, with its Video folder gone (storage unavailable). */
	private CameraTranscribeTest recorderWithoutItsFolder() {
		home.findViewById(R.id.btn_video).performClick();
		CameraTranscribeTest recorder = Robolectric.buildActivity(CameraTranscribeTest.class, shadowOf(home).getNextStartedActivity()).setup().get();
		// File.delete returns true only for an existing, empty folder, so this also checks the
		// recorder created the folder and has not written into it yet.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "AnQing/Video").delete());
		return recorder;
	}

	@Test
	@Config(shadows = DeviceMediaRecorder.class)
	public void recordingThatCannotStartIsReportedAndTheNextTapStartsAgain() {
		CameraTranscribeTest recorder = recorderWithoutItsFolder();
		recorder.findViewById(R.id.start).performClick();
		// With no folder the recording cannot start, and the failure is reported in a dialog.
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		recorder.onBackPressed();
		// Going back from a failed recording returns to the editor.
		assertEquals(EditActivity.class.getName(), shadowOf(recorder).getNextStartedActivity().getComponent().getClassName());

		recorder = recorderWithoutItsFolder();
		recorder.findViewById(R.id.start).performClick();
		// The folder is restored between the two taps, so the second tap must start recording
		// rather than being blocked by the first failure.
		new File(Environment.getExternalStorageDirectory(), "AnQing/Video").mkdirs();
		recorder.findViewById(R.id.start).performClick();
		assertEquals("开始录制", ShadowToast.getTextOfLatestToast());
	}
}
