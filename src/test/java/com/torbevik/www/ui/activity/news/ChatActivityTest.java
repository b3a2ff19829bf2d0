package com.torbevik.www.ui.activity.news;

import static com.torbevik.www.ui.UserSteps.*;
import static com.torbevik.www.ui.activity.news.MessageActivityTest.rowWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.torbevik.www.AppHost;
import com.torbevik.www.R;
import com.torbevik.www.ui.activity.MainActivity;
import com.torbevik.www.ui.activity.my.SignActivity;
import com.torbevik.www.util.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.Map;

/** Chat (J14) and its image viewer: a friend's messages, links, pictures, copy and send. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private ChatActivity chat(MessageActivity messages, String friend) {
        RecyclerView list = messages.findViewById(R.id.recyclerview);
        AppHost.idleUntil(() -> list.getChildCount() == 3);
        rowWith(list, R.id.tv_title, friend).performClick();
        return host.next(ChatActivity.class);
    }

    private static RecyclerView messages(ChatActivity chat, int count) {
        RecyclerView list = chat.findViewById(R.id.recyclerview);
        AppHost.idleUntil(() -> list.getAdapter().getItemCount() == count);
        return list;
    }

    /** The row of this message, scrolled into view. */
    private static View message(RecyclerView list, int position) {
        list.scrollToPosition(position);
        AppHost.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int shownItems(View row) {
        int shown = 0;
        for (int id : new int[]{R.id.rl_item_0, R.id.rl_item_1, R.id.rl_item_2, R.id.rl_item_3}) {
            shown += row.findViewById(id).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return shown;
    }

    @Test
    public void chatShowsTheFriendsMessagesOpensLinksAndPicturesAndSends() {
        MainActivity main = myTab(host);
        MessageActivity inbox = MessageActivityTest.messages(host, main);
        ChatActivity chat = chat(inbox, NewsData.HELPER);
        assertEquals(NewsData.HELPER, text(chat, R.id.tv_toptitle));
        String uid = (String) SpUtils.get("uid", "");
        assertEquals(uid.length() + new StringBuilder(uid).reverse().toString(), text(chat, R.id.tv_uid));
        RecyclerView list = messages(chat, 4);
        assertEquals("欢迎来到StreamHub!", ((TextView) message(list, 0).findViewById(R.id.tv_content)).getText().toString());
        assertEquals("签到送积分", ((TextView) message(list, 1).findViewById(R.id.tv_title)).getText().toString());
        // the list of films shows its two items
        View films = message(list, 3);
        assertEquals(2, shownItems(films));
        assertEquals("星光之下", ((TextView) films.findViewById(R.id.tv_text_0)).getText().toString());
        // a film with a "uu-svip" link asks for the play lines of its page
        films.findViewById(R.id.rl_item_0).performClick();
        AppHost.idleUntil(() -> !host.server.requests("/api/web/v2/get_play_list/").isEmpty());
        assertEquals("星光之下", host.server.requests("/api/web/v2/get_play_list/").get(0).get("title"));
        assertEquals("http://www.vweb-a.example/play/v201.html", host.server.requests("/api/web/v2/get_play_list/").get(0).get("url"));

        // a message with a link opens it; a picture opens full screen and a tap closes it
        message(list, 1).findViewById(R.id.ll_recyitem).performClick();
        started(host, SignActivity.class);
        message(list, 2).findViewById(R.id.ll_recyitem).performClick();
        ImageviewActivity picture = host.next(ImageviewActivity.class);
        assertEquals("http://img.streamhub.example/msg3.jpg", picture.getIntent().getStringExtra("extra_image_url"));
        picture.findViewById(R.id.iv).performClick();
        close(picture);

        // a long press copies the text
        message(list, 0).findViewById(R.id.ll_recyitem).performLongClick();
        pickMenuItem(host, "复制");
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("欢迎来到StreamHub!", clipboard.getText().toString());

        // blank text is not sent; a message is sent and shown at once
        type(chat, R.id.edit_msg, "   ");
        tap(chat, R.id.btn_send);
        type(chat, R.id.edit_msg, "请问怎么领VIP?");
        tap(chat, R.id.btn_send);
        AppHost.idleUntil(() -> host.server.requests("/api/news/sendnews/").size() == 1);
        List<Map<String, String>> sent = host.server.requests("/api/news/sendnews/");
        assertEquals("请问怎么领VIP?", sent.get(0).get("content"));
        assertEquals("1", sent.get(0).get("friends_id"));
        messages(chat, 5);
        AppHost.idleUntil(() -> list.findViewHolderForAdapterPosition(4) != null);
        assertEquals("请问怎么领VIP?", ((TextView) list.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("", text(chat, R.id.edit_msg));
    }

    @Test
    public void olderMessagesPulledDownAfterSendingAreShownOnce() {
        MainActivity main = myTab(host);
        MessageActivity inbox = MessageActivityTest.messages(host, main);
        StringBuilder twelve = new StringBuilder();
        for (int i = 1; i <= 12; i++) {
            twelve.append(i > 1 ? "," : "").append(String.format("{'fnid': %d, 'type': '1', 'content': '第%d条', 'addtime': %d}", i, i, 1704067200 + i * 600));
        }
        host.server.setData("friends", ("[{'friends_id': 1, 'name': '小助手', 'open_reply': '1', 'messages': [" + twelve + "]}]").replace('\'', '"'));
        // the first visit stores all twelve; the next one shows the newest ten
        ChatActivity first = chat(inbox, NewsData.HELPER);
        messages(first, 12);
        tap(first, R.id.rl_topback);
        close(first);
        ChatActivity chat = chat(inbox, NewsData.HELPER);
        RecyclerView list = messages(chat, 10);
        type(chat, R.id.edit_msg, "还有更早的吗?");
        tap(chat, R.id.btn_send);
        messages(chat, 11);
        ((TwinklingRefreshLayout) chat.findViewById(R.id.refreshLayout)).startRefresh();
        assertEquals(13, list.getAdapter().getItemCount());
    }

    @Test
    public void aTimeShowsTwoMinutesAfterTheLastShownOneAndOnlyALinkIsUnderlined() {
        MainActivity main = myTab(host);
        MessageActivity inbox = MessageActivityTest.messages(host, main);
        StringBuilder twelve = new StringBuilder();
        for (int i = 0; i < 12; i++) {
            twelve.append(i > 0 ? "," : "").append(String.format("{'fnid': %d, 'type': '1', 'content': '第%d条', 'url': '%s', 'addtime': %d}",
                    i + 1, i + 1, i == 0 ? "108" : "", 1704067200 + i * 30));
        }
        host.server.setData("friends", ("[{'friends_id': 1, 'name': '小助手', 'open_reply': '1', 'messages': [" + twelve + "]}]").replace('\'', '"'));
        RecyclerView list = messages(chat(inbox, NewsData.HELPER), 12);
        // half a minute apart, every fourth row shows its time, scrolled up row by row and down again;
        // only the first, a link, is underlined
        for (int step = 0; step < 23; step++) {
            message(list, Math.abs(11 - step));
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                int position = list.getChildAdapterPosition(row);
                assertEquals("row " + position, position % 4 == 0 ? View.VISIBLE : View.GONE, row.findViewById(R.id.tv_time).getVisibility());
                TextView content = row.findViewById(R.id.tv_content);
                assertEquals("row " + position, position == 0, (content.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
            }
        }
    }

    @Test
    public void aLongPressOnALinkOffersCopyWithoutOpeningIt() {
        MainActivity main = myTab(host);
        ChatActivity chat = chat(MessageActivityTest.messages(host, main), NewsData.HELPER);
        View link = message(messages(chat, 4), 1).findViewById(R.id.ll_recyitem);
        long t = SystemClock.uptimeMillis();
        link.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
        link.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        pickMenuItem(host, "复制");
        assertEquals("108", ((ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        assertNull(shadowOf(host.app).getNextStartedActivity());
    }

    @Test
    public void aFriendWithoutRepliesShowsItsOwnItemsAndNoInput() {
        MainActivity main = myTab(host);
        MessageActivity inbox = MessageActivityTest.messages(host, main);
        // the helper's chat first, so both friends' message number 4 is stored
        ChatActivity helper = chat(inbox, NewsData.HELPER);
        messages(helper, 4);
        tap(helper, R.id.rl_topback);
        close(helper);
        ChatActivity events = chat(inbox, NewsData.EVENTS);
        assertEquals(View.INVISIBLE, events.findViewById(R.id.rl_edit_bottom).getVisibility());
        View row = message(messages(events, 1), 0);
        assertEquals(1, shownItems(row));
        assertEquals("签到领VIP", ((TextView) row.findViewById(R.id.tv_text_0)).getText().toString());
        // the reminder's button at the top right opens its page
        assertEquals(View.VISIBLE, events.findViewById(R.id.iv_top_right).getVisibility());
        tap(events, R.id.rl_right_btn);
        started(host, SignActivity.class);
        assertTrue(events.findViewById(R.id.rl_item_0) != null);
    }
}
