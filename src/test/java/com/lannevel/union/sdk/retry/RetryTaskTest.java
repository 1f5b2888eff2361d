/*
 * Tests RetryTaskManager against a local HttpServer whose /status/ path answers with the
 * conversion status taken from the URL. Tasks are saved with RetryTaskStorage and retried.
 * Recorder captures the answer and forwards list answers to RetryCleanupCallback, which removes
 * converted tasks from storage. await() pumps the main looper until an answer has arrived.
 */
package com.lannevel.union.sdk.retry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;

import com.lannevel.union.sdk.UnionRetryTaskInfo;
import com.lannevel.union.sdk.banner.RetryTaskResult;
import com.lannevel.union.sdk.callback.RetryTaskCallback;
import com.lannevel.union.sdk.callback.RetryTaskListCallback;
import com.lannevel.union.sdk.preload.RetryCleanupCallback;
import com.lannevel.union.sdk.preload.RetryTaskManager;
import com.lannevel.union.sdk.utils.RetryTaskStorage;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RetryTaskTest {
    private HttpServer server;
    private String statusUrl;
    private RetryTaskManager manager;
    private Context context;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port; the one chosen is read back for statusUrl.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // 状态取自路径最后一段：/status/1 -> {"conversion_status":1}
        server.createContext("/status/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] body = ("{\"conversion_status\":" + path.substring(path.lastIndexOf('/') + 1) + "}")
                    .getBytes(StandardCharsets.UTF_8);
            // The declared length equals the body length, so the client reads the whole JSON.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // Ends with "/" so that appending "1" or "0" builds the path the handler parses.
        statusUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/status/";
        // The singleton would otherwise keep the application of an earlier test.
        Field instance = RetryTaskManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Clearing the static field makes getInstance build a new manager for this test's
        // application. context is taken from the manager so that storage calls use the same
        // context.
        instance.set(null, null);
        manager = RetryTaskManager.getInstance(RuntimeEnvironment.getApplication());
        context = manager.appContext;
    }

    @After
    public void tearDown() {
        // Stopping with no delay frees the port after each test.
        server.stop(0);
    }

    @Test
    public void retryTasksCleansOnlyConvertedTasks() throws Exception {
        RetryTaskStorage.saveTask(context, new UnionRetryTaskInfo("kuaishou", "done", statusUrl + "1"));
        RetryTaskStorage.saveTask(context, new UnionRetryTaskInfo("kuaishou", "pending", statusUrl + "0"));
        Recorder recorder = new Recorder(new RetryCleanupCallback(manager));

        RetryTaskManager.retryTasks(RetryTaskStorage.loadTasks(context), recorder);
        recorder.await();

        assertEquals(2, recorder.results.size());
        List<UnionRetryTaskInfo> left = RetryTaskStorage.loadTasks(context);
        assertEquals(1, left.size());
        assertEquals("pending", left.get(0).getTaskId());
    }

    @Test
    public void unreachableUrlFailsWholeListAndCleansNothing() throws Exception {
        // Opening and then closing a ServerSocket yields a port with no listener, so a request to
        // it cannot connect.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0, 0, InetAddress.getByName("127.0.0.1"))) {
            closedPort = socket.getLocalPort();
        }
        RetryTaskStorage.saveTask(context, new UnionRetryTaskInfo("kuaishou", "done", statusUrl + "1"));
        // One unreachable URL makes the whole list fail with -2, so the cleanup never runs and
        // both tasks stay stored.
        RetryTaskStorage.saveTask(context,
                new UnionRetryTaskInfo("kuaishou", "gone", "http://127.0.0.1:" + closedPort + "/status/1"));
        Recorder recorder = new Recorder(new RetryCleanupCallback(manager));

        RetryTaskManager.retryTasks(RetryTaskStorage.loadTasks(context), recorder);
        recorder.await();

        assertEquals(-2, recorder.code);
        assertEquals(2, RetryTaskStorage.loadTasks(context).size());
    }

    @Test
    public void retryTaskAnswersStatusOnMainThread() throws Exception {
        Recorder recorder = new Recorder(null);
        RetryTaskManager.retryTask(new UnionRetryTaskInfo("kuaishou", "t", statusUrl + "0"), recorder);
        recorder.await();

        assertEquals(0, recorder.results.get(0).conversionStatus);
        assertTrue(recorder.onMainThread);
    }

    @Test
    public void unsupportedPlatformAndEmptyListAnswerMinusOne() {
        Recorder single = new Recorder(null);
        RetryTaskManager.retryTask(new UnionRetryTaskInfo("other", "t", statusUrl + "1"), single);
        assertEquals(-1, single.code);

        Recorder list = new Recorder(null);
        RetryTaskManager.retryTasks(
                Collections.singletonList(new UnionRetryTaskInfo("other", "t", statusUrl + "1")), list);
        assertEquals(-1, list.code);

        Recorder empty = new Recorder(null);
        RetryTaskManager.retryTasks(Collections.emptyList(), empty);
        assertEquals(-1, empty.code);
    }

    /** Records the answer and passes list answers on to the wrapped callback. */
    private static final class Recorder implements RetryTaskCallback, RetryTaskListCallback {
        /**
         * May be null, in which case answers are only recorded.
         */
        final RetryTaskListCallback inner;
        /**
         * Volatile so that the await() loop sees the write on any thread.
         */
        volatile boolean done;
        boolean onMainThread;
        int code;
        List<RetryTaskResult> results;

        Recorder(RetryTaskListCallback inner) {
            this.inner = inner;
        }

        @Override
        public void onSuccess(RetryTaskResult result) {
            // A single result is wrapped in a list, so single and list answers both fill results.
            onSuccess(Arrays.asList(result));
        }

        @Override
        public void onSuccess(List<RetryTaskResult> list) {
            if (inner != null) {
                inner.onSuccess(list);
            }
            results = list;
            finish();
        }

        @Override
        public void onError(int errorCode, String message) {
            if (inner != null) {
                inner.onError(errorCode, message);
            }
            code = errorCode;
            finish();
        }

        private void finish() {
            // Records whether the answer was delivered on the main looper's thread.
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
            done = true;
        }

        /** The main looper is paused under Robolectric: run it until the answer arrived (at most 5 s). */
        void await() throws InterruptedException {
            // The 5 s deadline is in real time. Each 20 ms sleep gives the HTTP work time to
            // finish, and the idle that follows runs any answer posted to the main looper.
            long end = System.currentTimeMillis() + 5000;
            while (!done && System.currentTimeMillis() < end) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertTrue("no answer within 5 s", done);
        }
    }
}
