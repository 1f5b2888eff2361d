/*
 * Queries the conversion status of retry tasks off the main thread and delivers the outcome on the
 * main thread. retryTask and retryTasks each start one "ks-retry" thread that calls query per
 * task. query performs the request, reads the body as UTF-8 and parses conversion_status into a
 * RetryTaskResult, turning every failure into a QueryException carrying an error code. Each thread
 * posts callback.onSuccess or callback.onError through a Handler bound to the main Looper.
 */
package com.lannevel.union.sdk.retry.kuaishou;

import android.os.Handler;
import android.os.Looper;

import com.lannevel.union.sdk.UnionRetryTaskInfo;
import com.lannevel.union.sdk.banner.RetryTaskResult;
import com.lannevel.union.sdk.callback.RetryTaskCallback;
import com.lannevel.union.sdk.callback.RetryTaskListCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * 快手转化任务状态查询。
 * 对每个任务的状态 URL 发 HTTP GET（子线程），应答为 JSON，例如 {"conversion_status":1}；
 * conversion_status 的取值含义见 RetryTaskStorage（1 = 已转化）。结果在主线程回调。
 * 错误码：-2 请求失败（网络异常或 HTTP 状态码不是 200），-3 应答无法解析。
 * 批量查询时任意一个任务失败则整个调用 onError，不返回部分结果。
 */
public class KsRetryHandler {
    public static final int ERROR_REQUEST = -2;
    public static final int ERROR_PARSE = -3;
    private static final int TIMEOUT_MS = 10000;

    public static void retryTask(final UnionRetryTaskInfo taskInfo, final RetryTaskCallback callback) {
        // Bound to the main Looper, so callbacks run on the UI thread whatever thread called
        // retryTask.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                final RetryTaskResult result = query(taskInfo);
                // Only QueryException is caught below; query converts request and parse failures
                // into it.
                main.post(() -> callback.onSuccess(result));
            } catch (QueryException e) {
                main.post(() -> callback.onError(e.code, e.getMessage()));
            }
        }, "ks-retry").start();
    }

    public static void retryTasks(final List<UnionRetryTaskInfo> taskInfoList, final RetryTaskListCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            final List<RetryTaskResult> results = new ArrayList<>();
            try {
                // Tasks are queried one after another on this single thread; the first failure
                // jumps to the catch, e.g. with three tasks and the second failing, onError gets
                // the second's code, the third is never requested and the first result is dropped.
                for (UnionRetryTaskInfo taskInfo : taskInfoList) {
                    results.add(query(taskInfo));
                }
                // An empty list reaches here at once and reports success with an empty result
                // list.
                main.post(() -> callback.onSuccess(results));
            } catch (QueryException e) {
                main.post(() -> callback.onError(e.code, e.getMessage()));
            }
        }, "ks-retry").start();
    }

    private static RetryTaskResult query(UnionRetryTaskInfo taskInfo) throws QueryException {
        String body;
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(taskInfo.getStatusUrl()).openConnection();
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            // getResponseCode sends the request; connect and read each time out after 10 s, and a
            // timeout is an IOException mapped to ERROR_REQUEST.
            int code = conn.getResponseCode();
            // Any status other than 200, including 204, is a request error; this QueryException
            // passes through the catch below because it is neither an IOException nor a
            // RuntimeException.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new QueryException(ERROR_REQUEST, "HTTP " + code + ": " + taskInfo.getTaskId());
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[1024];
                int n;
                // Copies the stream in 1 KB chunks until read returns -1 at end of stream.
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
                body = new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        } catch (IOException | RuntimeException e) {
            // Also covers a malformed status URL, which the URL constructor reports as an
            // IOException.
            throw new QueryException(ERROR_REQUEST, "请求失败: " + taskInfo.getTaskId() + " " + e);
        } finally {
            // Runs on success and failure alike, after the body is fully read, so the connection
            // is released before parsing starts.
            if (conn != null) {
                conn.disconnect();
            }
        }
        // Parsing sits outside the request try so JSON errors get ERROR_PARSE rather than
        // ERROR_REQUEST.
        try {
            RetryTaskResult result = new RetryTaskResult();
            result.taskInfo = taskInfo;
            // getInt accepts a number or a numeric string; a non-object body, a missing key or a
            // non-numeric value throws JSONException, e.g. {"status":1} ends in -3.
            result.conversionStatus = new JSONObject(body).getInt("conversion_status");
            return result;
        } catch (JSONException e) {
            throw new QueryException(ERROR_PARSE, "应答无法解析: " + taskInfo.getTaskId() + " " + e.getMessage());
        }
    }

    /**
     * Checked exception carrying -2 or -3 up to the thread's catch, where its code and message
     * become onError's arguments.
     */
    private static final class QueryException extends Exception {
        final int code;

        QueryException(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
