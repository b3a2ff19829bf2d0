package com.torbevik.www.ui.activity.news;

import com.torbevik.www.AppHost;

/**
 * The messages tests' data on the server stand-in: three friends (message numbers count per friend,
 * as the chat's own query of a message's items by number, friend and time implies) and the
 * reminders the message screens show.
 */
final class NewsData {

    private NewsData() {
    }

    static final String HELPER = "小助手";
    static final String EVENTS = "活动中心";
    static final String LUCK = "抽奖提醒";

    static void serve(AppHost host) {
        host.server.setData("friends", ("["
                + "{'friends_id': 1, 'name': '小助手', 'headimgurl': 'http://img.streamhub.example/helper.png', 'url': '', 'open_reply': '1',"
                + " 'messages': ["
                + "  {'fnid': 1, 'type': '1', 'title': '', 'img_url': '', 'content': '欢迎来到StreamHub!', 'url': '', 'addtime': 1704067200},"
                + "  {'fnid': 2, 'type': '3', 'title': '签到送积分', 'img_url': 'http://img.streamhub.example/msg2.jpg', 'content': '每天签到, 积分换好礼。', 'url': '108', 'addtime': 1704153600},"
                + "  {'fnid': 3, 'type': '2', 'title': '', 'img_url': 'http://img.streamhub.example/msg3.jpg', 'content': '', 'url': '', 'addtime': 1704240000},"
                + "  {'fnid': 4, 'type': '4', 'title': '本周片单', 'img_url': '', 'content': '', 'url': '', 'addtime': 1704326400,"
                + "   'children': [{'content': '星光之下', 'url': 'uu-sviphttp://www.vweb-a.example/play/v201.html', 'img_url': 'http://img.streamhub.example/v201.jpg'},"
                + "                {'content': '第九星系', 'url': '', 'img_url': 'http://img.streamhub.example/v202.jpg'}]}]},"
                + "{'friends_id': 2, 'name': '活动中心', 'headimgurl': 'http://img.streamhub.example/events.png', 'url': '', 'open_reply': '0',"
                + " 'messages': ["
                + "  {'fnid': 4, 'type': '4', 'title': '新年活动', 'img_url': '', 'content': '', 'url': '', 'addtime': 1704412800,"
                + "   'children': [{'content': '签到领VIP', 'url': '108', 'img_url': 'http://img.streamhub.example/act1.jpg'}]}]},"
                + "{'friends_id': 3, 'name': '抽奖提醒', 'headimgurl': 'http://img.streamhub.example/luck.png', 'url': '111', 'open_reply': '0',"
                + " 'messages': [{'fnid': 1, 'type': '1', 'title': '', 'img_url': '', 'content': '今天还能抽一次', 'url': '', 'addtime': 1704499200}]}"
                + "]").replace('\'', '"'));
        host.server.setData("popup", ("{'popup_id': '1', 'remind': ["
                + "{'remind_id': 14, 'type': 3, 'title': '', 'url': '110', 'img_url': 'http://img.streamhub.example/news-banner.jpg', 'time': 1704067200},"
                + "{'remind_id': 2, 'type': 3, 'title': '', 'url': '111', 'img_url': 'http://img.streamhub.example/news-left.png', 'time': 1704067200},"
                + "{'remind_id': 13, 'type': 3, 'title': '', 'url': '108', 'img_url': 'http://img.streamhub.example/chat-right.png', 'time': 1704067200}"
                + "]}").replace('\'', '"'));
    }
}
