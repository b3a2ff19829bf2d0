package com.torbevik.www.ui.activity.news;

import static com.torbevik.www.ui.UserSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbevik.www.AppHost;
import com.torbevik.www.R;
import com.torbevik.www.entity.db.NewsItemEntity;
import com.torbevik.www.ui.activity.MainActivity;
import com.torbevik.www.ui.activity.my.TaskCenterActivity;
import com.torbevik.www.ui.activity.my.luckr.LuckDrawActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Messages list (J13): the friends, their unread counts, the banners, a chat or a page per row. */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    static List<String> shown(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    static View rowWith(RecyclerView list, int id, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text.equals(((TextView) list.getChildAt(i).findViewById(id)).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + " in " + shown(list, id));
    }

    static MessageActivity messages(AppHost host, MainActivity main) {
        NewsData.serve(host);
        login(host, main, "13800000071");
        AppHost.idleUntil(() -> DataSupport.findAll(NewsItemEntity.class).size() == 3);
        tap(main, R.id.rl_my_chat);
        return host.next(MessageActivity.class);
    }

    @Test
    public void friendsAreListedNewestFirstWithTheirUnreadCounts() {
        MainActivity main = myTab(host);
        MessageActivity messages = messages(host, main);
        AppHost.idleUntil(() -> "6".equals(text(main, R.id.tv_right_chat)));
        RecyclerView list = messages.findViewById(R.id.recyclerview);
        AppHost.idleUntil(() -> list.getChildCount() == 3);
        assertEquals(View.GONE, messages.findViewById(R.id.ll_no_news).getVisibility());
        assertEquals(List.of(NewsData.LUCK, NewsData.EVENTS, NewsData.HELPER), shown(list, R.id.tv_title));
        assertEquals(List.of("今天还能抽一次", "新年活动", "本周片单"), shown(list, R.id.tv_content));
        assertEquals(List.of("1", "1", "4"), shown(list, R.id.tv_corner));
        // the banner and the top-left button the reminders name, each opening its page
        assertEquals(View.VISIBLE, messages.findViewById(R.id.iv_banner).getVisibility());
        tap(messages, R.id.iv_banner);
        started(host, TaskCenterActivity.class);
        assertEquals(View.VISIBLE, messages.findViewById(R.id.rl_left_btn).getVisibility());
        tap(messages, R.id.rl_left_btn);
        started(host, LuckDrawActivity.class);

        // a friend with a page opens it; the others open the chat, which marks them read
        rowWith(list, R.id.tv_title, NewsData.LUCK).performClick();
        started(host, LuckDrawActivity.class);
        rowWith(list, R.id.tv_title, NewsData.HELPER).performClick();
        leave(messages);
        ChatActivity chat = host.next(ChatActivity.class);
        assertEquals(NewsData.HELPER, chat.getIntent().getStringExtra(ChatActivity.BUNDLE_KEY_TITLE));
        assertEquals(1L, chat.getIntent().getLongExtra(ChatActivity.BUNDLE_KEY_FRIENDS_ID, 0));
        assertTrue(chat.getIntent().getBooleanExtra(ChatActivity.BUNDLE_KEY_BOOLEAN_SHOW_EDIT, false));
        // the message just sent is the friend's last one when the list comes back, and stays after its poll
        type(chat, R.id.edit_msg, "谢谢");
        tap(chat, R.id.btn_send);
        tap(chat, R.id.rl_topback);
        close(chat);
        int polls = host.server.requests("/api/news/get_friends_list/").size();
        comeBack(messages);
        AppHost.idleUntil(() -> host.server.requests("/api/news/get_friends_list/").size() > polls);
        long late = System.currentTimeMillis() + 1000;
        AppHost.idleUntil(() -> System.currentTimeMillis() > late);
        assertEquals(NewsData.HELPER, shown(list, R.id.tv_title).get(0));
        assertEquals("谢谢", shown(list, R.id.tv_content).get(0));
        rowWith(list, R.id.tv_title, NewsData.EVENTS).performClick();
        assertFalse(started(host, ChatActivity.class).getBooleanExtra(ChatActivity.BUNDLE_KEY_BOOLEAN_SHOW_EDIT, true));
        AppHost.idleUntil(() -> "1".equals(text(main, R.id.tv_right_chat)));

        // a long press offers to delete the friend and its messages
        rowWith(list, R.id.tv_title, NewsData.EVENTS).performLongClick();
        pickMenuItem(host, "删除");
        AppHost.idleUntil(() -> list.getChildCount() == 2);
        assertEquals(0, DataSupport.where("friends_id = ?", "2").find(NewsItemEntity.class).size());
    }
}
