package com.jalnezo.widget.love;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.EditText;

import com.jalnezo.comm.widget.global.app.BaseApp;
import com.jalnezo.comm.widget.sdk.DesignActivity;
import com.jalnezo.comm.widget.sdk.WidgetTester;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;

import java.util.concurrent.*;
import java.util.function.Supplier;

import okhttp3.*;
import unnamed.*;

/** The love widgets against the backend stand-in, on Robolectric's clock (robolectric.properties). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class LoveTestBase {

    BackendStub server;

    @Before
    public void start() throws Exception {
        SystemClock.setCurrentTimeMillis(1716206400000L); // a noon, not the epoch
        server = new BackendStub(0);
        ApiClient.service = client(BaseApp.instance::getToken);
    }

    @After
    public void stop() {
        server.server.stop(0);
    }

    /** Requests run as they are sent and post their callbacks to the main looper: idle() ends them. */
    ApiService client(Supplier<String> token) {
        return ApiClient.create(server.url(), new OkHttpClient.Builder().dispatcher(new Dispatcher(
                new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<>()) {
                    public void execute(Runnable r) {
                        r.run();
                    }
                })), token);
    }

    /** B's phone, signed in. */
    ApiService phoneB() throws Exception {
        String[] token = {null};
        ApiService b = client(() -> token[0]);
        token[0] = b.login("B").execute().body().get("token").getAsString();
        return b;
    }

    /** The screen of that type that the app opened last. */
    <T extends Activity> T opened(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** On the screen of that type that the app opened, the user enters the text. */
    void submit(Class<? extends TextFunction> type, String text) {
        TextFunction screen = opened(type);
        screen.input.setText(text);
        screen.button.performClick();
        WidgetTester.idle();
    }

    /** The design that a hint opened shows the friend pick first; the user picks B. */
    void pickB() {
        ViewGroup item = (ViewGroup) ((ViewGroup) opened(DesignActivity.class).fragment.content.getChildAt(0)).getChildAt(0);
        ((EditText) item.getChildAt(0)).setText("B");
        item.getChildAt(1).performClick();
        WidgetTester.idle();
    }
}
