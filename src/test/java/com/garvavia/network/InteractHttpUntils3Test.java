/*
 * Sends InteractHttpUntils_3 requests to the server that TestEnv starts and checks what reaches
 * the callbacks. The interface cast and the Configs code together pick which constructor, and so
 * which request, is built. After each execute(), TestEnv.idle() lets the background work and its
 * callback finish before anything is asserted. One Sink takes every callback and keeps only the
 * latest list or bean of each kind, so each assertion reads the result of the request just run.
 * The menu test chains its three requests: a menu entry's url tokens give the column path, and the
 * first column's id picks the news page.
 */
package com.garvavia.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;

import com.garvavia.TestEnv;
import com.garvavia.app.Configs;
import com.garvavia.bean.ChannelItem;
import com.garvavia.bean.CommentsBean;
import com.garvavia.bean.IconBean;
import com.garvavia.bean.LoginBean;
import com.garvavia.bean.MainJsonBean;
import com.garvavia.bean.RegisterBean;
import com.garvavia.bean.ResultBean;
import com.garvavia.intface.All_CommentInterface;
import com.garvavia.intface.DateDealMainJsonInterFace;
import com.garvavia.intface.DateDealNewsProgram;
import com.garvavia.intface.LeftAllIconInterface;
import com.garvavia.intface.UserInterface;
import com.garvavia.utils.StringUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;
import java.util.List;

/** Requests of InteractHttpUntils_3 end to end against the content-server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class InteractHttpUntils3Test {
	/**
	 * Rebuilt in setUp, so a result from one test never carries into the next; each field stays
	 * null until its callback fires.
	 */
	private Sink sink;

	@Before
	public void setUp() {
		// The environment is started before the Sink is built, so the test server is up before any
		// request is sent.
		TestEnv.start();
		sink = new Sink();
	}

	@Test
	public void menuLeadsToTheNewsColumnsAndAPageOfNews() {
		// The LeftAllIconInterface cast selects the menu request; Configs.Icon is the code passed
		// with it.
		new InteractHttpUntils_3((LeftAllIconInterface) sink, Configs.Icon).execute();
		// Without this idle the callback would not have run yet and sink.icons would still be
		// null.
		TestEnv.idle();
		// Index 1 is the second menu entry; its url splits into tokens whose first token names the
		// kind of entry.
		List<String> tokens = StringUtil.getStrArray(sink.icons.get(1).getMenuUrl());
		assertEquals("APPURL:2", tokens.get(0));
		// as NewsBaseFragment: the last token is the path of the column list
		new InteractHttpUntils_3(sink, (DateDealNewsProgram) sink, tokens.get(tokens.size() - 1), Configs.NewProgramCode, 1).execute("");
		TestEnv.idle();
		assertEquals("要闻", sink.columns.get(0).getName());
		// The first column's numeric id, turned into a string, selects the news page that is
		// fetched.
		new InteractHttpUntils_3(sink, sink, Configs.NewsStory, String.valueOf(sink.columns.get(0).getId()), 2, 2, 0).execute("");
		TestEnv.idle();
		assertEquals(1, sink.news.size());
		assertEquals("铜陵新增三条公交线路", sink.news.get(0).getName());
		// The picture address must begin with the test server's URL.
		assertTrue(sink.news.get(0).getNewsPic().startsWith(TestEnv.server().url()));
	}

	@Test
	public void registeredUserLogsInOnlyWithHisPassword() throws Exception {
		new InteractHttpUntils_3((UserInterface) sink, "李四", "pw1", "li@example.com", Configs.Register).execute();
		TestEnv.idle();
		// A status of "1" marks a successful registration.
		assertEquals("1", sink.register.getStatus());
		// A second registration under the same name fails with "0", even with a different
		// password.
		new InteractHttpUntils_3((UserInterface) sink, "李四", "pw2", "", Configs.Register).execute();
		TestEnv.idle();
		assertEquals("0", sink.register.getStatus());
		// as LoginActivity: the name and the password URL-encoded
		new InteractHttpUntils_3((UserInterface) sink, URLEncoder.encode("李四", "utf-8"), "pw1", Configs.Login).execute();
		TestEnv.idle();
		// The name that was sent URL-encoded comes back decoded in the login bean.
		assertEquals("1", sink.login.getStatus());
		assertEquals("李四", sink.login.getUsername());
		// The right name with the other password gets status "0".
		new InteractHttpUntils_3((UserInterface) sink, URLEncoder.encode("李四", "utf-8"), "pw2", Configs.Login).execute();
		TestEnv.idle();
		assertEquals("0", sink.login.getStatus());
	}

	@Test
	public void postedCommentIsReadBackFirst() throws Exception {
		new InteractHttpUntils_3((All_CommentInterface) sink, "1", "10101", "100", "100", URLEncoder.encode("匿名用户", "utf-8"),
				"铜陵市召开春季经济工作会议", URLEncoder.encode("说得好", "utf-8"), Configs.Commit).execute();
		TestEnv.idle();
		// Only the reply message is checked for the commit.
		assertEquals("success", sink.result.getMessage());
		// "10101" is the same value passed second in the commit above, and the comments are read
		// back under it.
		new InteractHttpUntils_3((All_CommentInterface) sink, "10101", Configs.Comment).execute();
		TestEnv.idle();
		// Two comments come back, and the one just posted is at index 0.
		assertEquals(2, sink.comments.size());
		assertEquals("说得好", sink.comments.get(0).getComment_contents());
		// The author, sent URL-encoded, is read back in plain text.
		assertEquals("匿名用户", sink.comments.get(0).getComment_auth());
	}

	/** The callbacks' receiver; a Context, as the request's callers are. */
	static class Sink extends ContextWrapper implements LeftAllIconInterface, DateDealNewsProgram,
			DateDealMainJsonInterFace, UserInterface, All_CommentInterface {
		List<IconBean> icons;
		List<ChannelItem> columns;
		List<MainJsonBean> news;
		RegisterBean register;
		LoginBean login;
		ResultBean result;
		List<CommentsBean> comments;

		/**
		 * Wraps the Robolectric application, so the Sink can be passed wherever a request expects
		 * a Context.
		 */
		Sink() {
			super(RuntimeEnvironment.getApplication());
		}

		public void InIcon(Context context, List<IconBean> list, int code) {
			icons = list;
		}

		public void setNewsPrograms(List<ChannelItem> list, int code, int biaoshi) {
			columns = list;
		}

		/**
		 * Stores the list and returns null; the test only reads the list.
		 */
		public MainJsonBean setMainJsonBean(List<MainJsonBean> list, int code, int biaoshi) {
			news = list;
			return null;
		}

		/**
		 * The test makes no request that needs this callback, so it keeps nothing.
		 */
		public MainJsonBean setBaseJsonBean(List<String> listid, int code) {
			return null;
		}

		public void Register(RegisterBean bean, int code) {
			register = bean;
		}

		public void Login(LoginBean bean, int code) {
			login = bean;
		}

		public void CommitComment(ResultBean bean, int code) {
			result = bean;
		}

		public void InComment(List<CommentsBean> list, int code) {
			comments = list;
		}
	}
}
