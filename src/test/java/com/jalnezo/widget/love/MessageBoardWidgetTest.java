package com.jalnezo.widget.love;

import static org.junit.Assert.*;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.sdk.WidgetTester;

import org.junit.Test;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import unnamed.ApiService;
import unnamed.LoginFunction;
import unnamed.MessageEditFunction;

public class MessageBoardWidgetTest extends LoveTestBase {

    @Test
    public void signInThenEachPickBringsTheBoardItsPrompt() {
        WidgetTester t = new WidgetTester(MessageBoardWidget.class);
        String pick = t.text(R.id.marquee_tv);
        t.tap(R.id.parent_layout);
        submit(LoginFunction.class, "A");
        assertEquals(2, server.requests);
        assertEquals("（需要先选择好友）", pick);
        assertEquals(pick, t.text(R.id.marquee_tv));
        t.tap(R.id.parent_layout);
        pickFriend("B");
        t.tap(R.id.parent_layout);
        assertEquals("（好友之间需要互相选择）", t.text(R.id.marquee_tv));
    }

    @Test
    public void pairedTheBoardShowsTheFriendsMessageAndSendsTheUsersOwn() throws Exception {
        WidgetTester t = new WidgetTester(MessageBoardWidget.class);
        ApiService b = pair(t);
        b.editMessage("早安").execute();
        t.tap(R.id.parent_layout);
        assertEquals("B早安", t.text(R.id.nick_tv) + t.text(R.id.marquee_tv));
        int requests = server.requests;
        t.tap(R.id.parent_layout);
        assertEquals(requests, server.requests);

        t.tap(R.id.message_click_layout);
        submit(MessageEditFunction.class, "晚安");
        assertEquals("晚安", b.getMessageBoard().execute().body().getData().getPickUserMsg());

        server.server.stop(0);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        t.tap(R.id.parent_layout);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("127.0.0.1"));
        assertEquals("早安", t.text(R.id.marquee_tv));
    }
}
