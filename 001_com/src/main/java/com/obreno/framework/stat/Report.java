/*
 * Uploads the queued log rows. checkUpload schedules one repeating job on Task's pool, which reads
 * a batch through StatUtils, joins the stored JSON strings into one JSON array, posts it with
 * report, and deletes the batch only on a successful response.
 */
package com.obreno.framework.stat;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class Report {
    /**
     * One shared client for all uploads, so connections can be reused between rounds.
     */
    static OkHttpClient client = new OkHttpClient.Builder().build();

    /**
     * Synchronous POST run on the upload thread; the caller owns the returned response and must
     * close it.
     */
    static Response report(String content) throws IOException {
        MediaType mediaType = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(mediaType, content);
        Request request = new Request.Builder()
                .url(System.getProperty("salesman.stat_url", "https://log.stat.example"))
                .header("origin", "https://portal.stat.example")
                .header("referrer", "")
                .post(body)
                .build();
        Call call = client.newCall(request);
        return call.execute();
    }


    public static void checkUpload() {
        // 上传任务只在线程池未启动时提交一次，之后按固定周期轮询
        if(!Task.isShutdown())return;
        Task.get().submit(
                new Runnable() {
                    @Override
                    public void run() {
                        Map<Long, String> map = StatUtils.get().readLog();
                        if (map.isEmpty())return;
                        List<Long> ids = new ArrayList<>();
                        StringBuilder sb = new StringBuilder("[");
                        for (Map.Entry<Long, String> entry : map.entrySet()) {
                            // A length above 1 means an element already follows "[", so each entry
                            // but the first gets a comma; rows {a} and {b} become [{a},{b}].
                            if (sb.length() > 1) {
                                sb.append(",");
                            }
                            sb.append(entry.getValue());
                            ids.add(entry.getKey());
                        }
                        sb.append("]");
                        // Rows are deleted only when the server accepts the upload. Otherwise
                        // they keep HAS_UPLOAD=0 and are sent again next round.
                        try (Response response = Report.report(sb.toString())) {
                            if (response.isSuccessful()) {
                                StatUtils.get().deleteByUpload(ids);//删除已上传的日志
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
        );
    }
}
