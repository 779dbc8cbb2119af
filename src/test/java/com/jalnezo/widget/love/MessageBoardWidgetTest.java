/*
 * Runs MessageBoardWidget against the local server from LoveTestBase. A tap opens login, and the
 * board then shows hints until both users have picked each other. Once paired, it shows the
 * friend's nickname and message and sends the user's own message. With the server stopped, it
 * keeps the last message and shows a toast.
 */
package com.jalnezo.widget.love;

import static org.junit.Assert.*;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.sdk.WidgetTester;

import org.junit.Test;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import unnamed.*;

public class MessageBoardWidgetTest extends LoveTestBase {

    @Test
    public void signedInAndPairedTheBoardShowsTheFriendsMessageAndSendsTheUsersOwn() throws Exception {
        WidgetTester t = new WidgetTester(MessageBoardWidget.class);
        String shown = t.text(R.id.marquee_tv);
        t.tap(R.id.parent_layout);
        submit(LoginFunction.class, "A");
        // Login takes two requests, and the text shown before login stays the same afterwards.
        assertEquals(2, server.requests);
        assertEquals("（需要先选择好友）", shown);
        assertEquals(shown, t.text(R.id.marquee_tv));
        t.tap(R.id.parent_layout);
        pickB();
        t.tap(R.id.parent_layout);
        assertEquals("（好友之间需要互相选择）", t.text(R.id.marquee_tv));

        ApiService b = phoneB();
        b.pick("A").execute();
        b.editMessage("早安").execute();
        t.widget.openDefault(t.app, t.app.getString(R.string.design_friend));
        pickB();
        assertEquals("B早安", t.text(R.id.nick_tv) + t.text(R.id.marquee_tv));
        // Once paired and loaded, a further tap must send no request.
        int requests = server.requests;
        t.tap(R.id.parent_layout);
        assertEquals(requests, server.requests);

        t.tap(R.id.message_click_layout);
        submit(MessageEditFunction.class, "晚安");
        assertEquals("晚安", b.getMessageBoard().execute().body().getData().getPickUserMsg());
        // Stops the server and moves the clock 5 s so the next tap refreshes. The failed request
        // shows a toast naming the local address, and the friend's message stays on screen.
        server.server.stop(0);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        t.tap(R.id.parent_layout);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("127.0.0.1"));
        assertEquals("早安", t.text(R.id.marquee_tv));
    }
}
