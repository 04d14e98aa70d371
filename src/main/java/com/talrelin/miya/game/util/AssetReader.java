/*
 * Reads a whole file from the app's assets into a UTF-8 string through one shared instance.
 * readAsset copies the stream into memory in 2048-byte chunks and closes both streams in finally.
 * It returns null when opening or reading fails.
 */
package com.talrelin.miya.game.util;

import android.content.Context;

import kotlin.text.Charsets;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class AssetReader
{

    public static final AssetReader instance = new AssetReader();

    private AssetReader() {
    }

    public String readAsset( Context context,  String fileName)
    {
        InputStream is = null;
        ByteArrayOutputStream outputStream = null;

        try
        {
            is = context.getAssets().open(fileName);
            outputStream = new ByteArrayOutputStream();

            byte[] buffer = new byte[2048];
            int length = 0;

            // read returns -1 only at end of stream, and each write copies only the bytes actually
            // read into the buffer.
            while ((length = is.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }

            byte[] data = outputStream.toByteArray();
            return new String(data, Charsets.UTF_8);
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        // Reached only after an IOException has been caught and printed.
        return null;
    }
}
