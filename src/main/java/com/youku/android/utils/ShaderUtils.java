/*
 * Extracts one named shader's source from a bundled raw resource. The whole resource is read as
 * UTF-8 text and passed through EncryptUtils.base64Decrypt. It is then scanned line by line for
 * the block between that key's START and END markers. setContext must run first: without a
 * context, as with an empty key, getShader logs an error and returns an empty string.
 */
package com.youku.android.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Keep;

import com.youku.android.barrage.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;

@Keep
public class ShaderUtils {
  private static final String TAG = "ShaderUtils";
  private static Context mContext;

  public static String getShader(String key) {
    StringBuilder sb = new StringBuilder();
    String context = null;
    if (!TextUtils.isEmpty(key) && mContext != null) {
      InputStream in = mContext.getResources().openRawResource(R.raw.shaders);
      try {
        // The buffer is sized from available() and filled by a single read.
        int length = in.available();
        byte[] buffer = new byte[length];
        in.read(buffer);
        context = new String(buffer, "utf-8");
        in.close();
      } catch (IOException e) {
        e.printStackTrace();
      }

      if (!TextUtils.isEmpty(context)) {
        context = EncryptUtils.base64Decrypt(context);
        // Collect the lines between "@<key> START" and "@<key> END".
        BufferedReader bufferedReader = new BufferedReader(new StringReader(context));
        String line = null;
        boolean start = false;
        boolean content = false;
        // Marker lines are not appended, since content turns true only on a later line and END
        // clears start before the append check. Blank lines are skipped, so the lines @blur START,
        // a, empty, b, @blur END give a and b, each followed by a newline.
        do {
          try {
            line = bufferedReader.readLine();
            if (!TextUtils.isEmpty(line)) {
              String s = "@" + key + " START";
              if (line.equals(s)) {
                start = true;
              } else if (start == true) {
                content = true;
              }
              if (line.equals("@" + key + " END")) {
                start = false;
              }
              if (start == true && content == true) {
                sb.append(line + "\n");
              }
            }
          } catch (IOException e) {
            e.printStackTrace();
          } catch (Throwable t) {
            t.printStackTrace();
          }
        } while (line != null);
      }

      // Empty if the resource could not be read or holds no block for the key.
      return sb.toString();
    }
    Log.e(TAG, "key is null or mContext is null");
    return "";
  }

  public static void setContext(Context context) {
    mContext = context;
  }
}
