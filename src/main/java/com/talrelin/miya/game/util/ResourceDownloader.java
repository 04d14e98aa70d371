/*
 * Downloads a URL to a file for coroutine callers through one shared instance and one OkHttp
 * client. downloadFile claims the URL in a shared list so that the same URL is not fetched twice
 * at once, enqueues an asynchronous request and suspends. The callback writes the body to
 * dir/fileName, posts percent progress events, releases the URL and resumes with the file path, or
 * with null on failure. A URL that is empty or already in progress resumes at once with null.
 */
package com.talrelin.miya.game.util;

import android.text.TextUtils;

import com.vallebex.paopao.service.game.GameEvents;
import com.dalvenix.core.EventDispatcher;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugProbesKt;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public final class ResourceDownloader {

    public static final ResourceDownloader instance = new ResourceDownloader();

    /**
     * URLs with a download in flight. Every access is synchronized on this list, and both callback
     * methods remove the URL so that it can be requested again.
     */
    private static final ArrayList<String> downloading = new ArrayList<>();

    private static final OkHttpClient httpClient = new OkHttpClient();

    private ResourceDownloader() {
    }

    // Suspends until the callback resumes with the saved file path, or null on failure.
    public final Object downloadFile(String url, String dir, String fileName, Continuation<? super String> completion)
    {
        // SafeContinuation lets the callback resume either before or after getOrThrow below.
        // intercepted sends the resumption through the caller's dispatcher.
        final SafeContinuation<String> safeContinuation = new SafeContinuation<String>(IntrinsicsKt.intercepted((Continuation<String>) completion));
        final Continuation<String> continuation = safeContinuation;
        boolean start;
        synchronized (downloading) {
            // The check and the add happen under one lock, so two concurrent calls for the same
            // URL cannot both start.
            start = !downloading.contains(url)&& !TextUtils.isEmpty(url);
            if (start) {
                downloading.add(url);
            }
        }
        if(start){

            class DownloadCallback implements Callback {
                final Continuation<String> continuation;
                final String url;
                final String dir;
                final String fileName;
                DownloadCallback(
                        Continuation<String> continuation,
                        String url,
                        String dir,
                        String fileName){

                    this.continuation = continuation;
                    this.url = url;
                    this.dir = dir;
                    this.fileName = fileName;

                }

                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                    synchronized (downloading) {
                        downloading.remove(url);
                    }
                    Continuation<String> cont = continuation;
                    Result.Companion resultCompanion = Result.Companion;
                    // Resumes with null as the result value; the exception itself is only printed.
                    cont.resumeWith((Object)null);
                }


                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // OkHttp reports -1 when the length is unknown, and any total of 0 or less
                    // turns off progress events.
                    long total = response.body()!=null?response.body().contentLength():0;
                    long currentPos = 0;
                    InputStream inputStream = null;
                    byte[] buf = new byte[2048];

                    FileOutputStream fos = null;
                    // mkdir creates only the last directory level, so the parent directory must
                    // already exist.
                    File downloadDir = new File(dir);
                    if (!downloadDir.exists()) {
                        downloadDir.mkdir();
                    }

                    try
                    {
                        inputStream = response.body().byteStream();
                        // A non-success status is thrown into the catch below, so the caller gets
                        // null and no file is created.
                        if (!response.isSuccessful()) {
                            throw new IOException("unexpected response code " + response.code());
                        }
                        File file = new File(dir,fileName);
                        fos = new FileOutputStream(file);

                        int length;

                        while ((length = inputStream.read(buf))!=-1){
                            // Cancellation is checked once per chunk. The partial file is deleted,
                            // and the RuntimeException lands in the catch, which resumes with
                            // null.
                            if (call != null && call.isCanceled()) {
                                file.delete();
                                throw (new RuntimeException("download canceled !!"));
                            }

                            fos.write(buf, 0, length);
                            currentPos += length;
                            if (total > 0) {
                                // Example: total 5000 with 2048 bytes written gives 100*2048/5000
                                // = 40 by integer division. Multiplying before dividing keeps the
                                // percent from collapsing to 0.
                                EventDispatcher.post(new GameEvents.DownloadProgressEvent(url,(long)100*currentPos/total));
                            }
                        }
                        fos.flush();

                        synchronized (downloading) {
                            downloading.remove(url);
                        }
                        Continuation<String> cont = continuation;
                        // The returned path is built by joining dir and fileName with a slash.
                        String path = dir +"/"+fileName;
                        Result.Companion resultCompanion = Result.Companion;
                        cont.resumeWith(path);


                    }
                    catch (Exception e) {
                        synchronized (downloading) {
                            downloading.remove(url);
                        }
                        Continuation<String> cont = continuation;
                        Result.Companion resultCompanion = Result.Companion;
                        cont.resumeWith((Object)null);

                        e.printStackTrace();
                    }
                    finally {
                        // The streams are closed only after the coroutine has been resumed, and
                        // failures on close are ignored.
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (IOException e) {
                            }
                        }
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (IOException e) {
                            }
                        }
                    }

                 }
            }

            // The Connection: close header asks the server to close the connection after this
            // response.
            Request request = (new Request.Builder()).url(url).header("Connection", "close").build();
            httpClient.newCall(request).enqueue((Callback)(new DownloadCallback(continuation, url, dir,fileName)));
        } else {
            // For an empty or duplicate URL, resuming right away with null makes getOrThrow below
            // return null without suspending.
            continuation.resumeWith((Object)null);
        }
        // getOrThrow yields COROUTINE_SUSPENDED if the callback has not resumed yet, and otherwise
        // the value already delivered. The debug probe is told only in the suspended case.
        Object result = safeContinuation.getOrThrow();
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended((Continuation<?>) completion);
        }

        return result;
    }

}
