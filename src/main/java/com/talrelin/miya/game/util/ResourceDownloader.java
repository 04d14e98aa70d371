package com.talrelin.miya.game.util;

import android.text.TextUtils;

import com.vallebex.paopao.service.game.GameEvents;
import com.dalvenix.core.EventDispatcher;

import f.c.a.b_2;
import f.c.b.a.h_2;
import f.c.d_2;
import f.c.i_2;
import f.l_2;

import g.aa;
import g.ac;
import g.e_2;
import g.f_2;
import g.w;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public final class ResourceDownloader {

    public static final ResourceDownloader instance = new ResourceDownloader();

    /**
     * URLs with a request in flight. A URL already listed here starts no second request.
     */
    private static final ArrayList<String> downloading = new ArrayList<>();

    private static final w httpClient = new w();

    private ResourceDownloader() {
    }

    // Suspends until the callback resumes with the saved file path, or null on failure.
    public final Object downloadFile(String url, String dir, String fileName, d_2<? super String> completion)
    {
        final i_2 safeContinuation = new i_2(b_2.a(completion));
        final d_2 continuation = (d_2)safeContinuation;
        // An empty URL, or one already downloading, issues no request.
        if(!downloading.contains(url)&& !TextUtils.isEmpty((CharSequence)url)){
            downloading.add(url);

            // Every exit path removes the URL from downloading before resuming, so the same URL
            // can be requested again once this one ends.
            class DownloadCallback implements f_2 {
                final d_2 continuation;
                final String url;
                final String dir;
                final String fileName;
                DownloadCallback(
                        d_2 continuation,
                        String url,
                        String dir,
                        String fileName){

                    this.continuation = continuation;
                    this.url = url;
                    this.dir = dir;
                    this.fileName = fileName;

                }

                @Override
                public void onFailure(e_2 call, IOException e) {
                    e.printStackTrace();
                    downloading.remove(url);
                    d_2 cont = continuation;
                    l_2.a_2 resultCompanion = l_2.a;
                    cont.resumeWith(l_2.e((Object)null));
                }


                @Override
                public void onResponse(e_2 call, ac response) throws IOException {
                    long total = response.h()!=null?response.h().contentLength():0;
                    long currentPos = 0;
                    InputStream inputStream = null;
                    byte[] buf = new byte[2048];

                    FileOutputStream fos = null;
                    // mkdir creates only the last directory level, so the parent of dir must
                    // already exist.
                    File downloadDir = new File(dir);
                    if (!downloadDir.exists()) {
                        downloadDir.mkdir();
                    }

                    try
                    {
                        inputStream = response.h().byteStream();
                        File file = new File(dir,fileName);
                        fos = new FileOutputStream(file);

                        int length;

                        while ((length = inputStream.read(buf))!=-1){
                            // Cancellation is checked before each write. A cancelled call deletes
                            // the partial file and ends in the catch block, which resumes with
                            // null.
                            if (call != null && call.d()) {
                                file.delete();
                                throw (new RuntimeException("download canceled !!"));
                            }

                            fos.write(buf, 0, length);
                            currentPos += length;
                            // Progress is a whole percentage. Multiplying by 100 before dividing
                            // keeps integer precision; for example, 1024 of 4096 bytes gives
                            // 100*1024/4096 = 25.
                            EventDispatcher.post(new GameEvents.DownloadProgressEvent(url,(long)100*currentPos/total));
                        }
                        fos.flush();

                        downloading.remove(url);
                        d_2 cont = continuation;
                        // The path is built from the same dir and fileName as the File written
                        // above.
                        String path = dir +"/"+fileName;
                        l_2.a_2 resultCompanion = l_2.a;
                        cont.resumeWith(l_2.e(path));


                    }
                    catch (Exception e) {
                        downloading.remove(url);
                        d_2 cont = continuation;
                        l_2.a_2 resultCompanion = l_2.a;
                        cont.resumeWith(l_2.e((Object)null));

                        e.printStackTrace();
                    }
                    finally {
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

            // The Connection: close header asks the server not to keep the connection open after
            // this response.
            aa request = (new aa.a_2()).a(url).b("Connection", "close").d();
            httpClient.a(request).a((f_2)(new DownloadCallback(continuation, url, dir,fileName)));
        }
        Object result = safeContinuation.a();
        if (result == b_2.a()) {
            h_2.c(completion);
        }

        return result;
    }

}
