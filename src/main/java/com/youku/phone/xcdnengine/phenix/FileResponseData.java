/*
 * Image response data that remembers the file its stream reads, so releasing it closes the stream
 * and deletes that file.
 */
package com.youku.phone.xcdnengine.phenix;

import com.taobao.phenix.entity.ResponseData;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class FileResponseData extends ResponseData {
    public String path;

    public FileResponseData(InputStream input, int len, String path) {
        super(input, len);
        this.path = path;
    }

    @Override
    public void release() {
        if(this.inputStream != null) {
            try {
                this.inputStream.close();
                //delete file after close
                File file = new File(path);
                // Runs only after close succeeds; a close failure or a null stream leaves the file
                // in place.
                file.delete();
            } catch(IOException ex) {
                // noop
            }
        }
    }
}
