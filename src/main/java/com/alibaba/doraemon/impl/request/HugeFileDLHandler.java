/*
 * Streams a large download segment by segment into a pooled 64 KB buffer and writes that buffer to
 * the cache in batches, using two offsets: mStart is the byte after the last accepted segment and
 * mSkip is the file offset where the unwritten buffer begins. processSegment runs for each
 * arriving segment and flushes once 60 KB are held. finishSegment writes the remainder, closes the
 * buffer and reads the cached file back to post it as a 200 response. After a segment fails
 * isInvalidFileSegment, mInvalid makes every later call report an error instead of writing.
 */
package com.alibaba.doraemon.impl.request;

import android.net.Uri;

import com.alibaba.doraemon.image.memory.PoolFactory;
import com.alibaba.doraemon.image.memory.PooledByteBufferInputStream;
import com.alibaba.doraemon.image.memory.PooledByteBufferOutputStream;
import com.alibaba.doraemon.lwp.LWPFileSegment;
import com.alibaba.doraemon.performance.DDStringBuilder;
import com.alibaba.doraemon.performance.DDStringBuilderProxy;
import com.alibaba.doraemon.request.RequestInputStream;
import com.alibaba.doraemon.request.Response;

import java.io.IOException;

public class HugeFileDLHandler extends DownloaderHandler {

    /**
     * File offset of the first byte still held in mPBOutputStream; starts at the requested start
     * and moves past each flushed batch.
     */
    private long mSkip;
    
    public HugeFileDLHandler(ExceptionHandler callback, final long start) {
        super(callback, start);
        mSkip = start;
    }

    @Override
    public boolean isHuge() {
        return true;
    }
    
    @Override
    public void deliveryException(VolleyRequest<?> request, final String code, final String msg) {
        super.deliveryException(request, code, msg);
        PooledByteBufferOutputStream outputStream = mPBOutputStream;
        if (outputStream != null) {
            outputStream.close();
        }
        // Besides the parent's delivery, the handler supplied at construction is told of every
        // failure.
        mExceptionHandler.onExceptionHandle(code, msg);
    }
    
    @Override
    public boolean processSegment(VolleyRequest<?> request, LWPFileSegment segment) {
        if (mInvalid) {
            deliveryException(request, "0", "File Segment range error !!!");
            return false;
        }
        if (isInvalidFileSegment(segment)) {
            // Set before cleanup so later segments take the first branch; partly cached data for
            // this request is removed so it is not reused.
            mInvalid = true;
            if (mPBOutputStream != null) {
                mPBOutputStream.close();
            }
            getCacheClient(request).onRemoveData(request.getRequest());
            DDStringBuilder sb = DDStringBuilderProxy.getDDStringBuilder();
            sb.append("invalid segment ").append(':').append("path")
                    .append(':').append(Uri.parse(request.getUrl()).getPath())
                    .append(':').append("start").append(':').append(mStart)
                    .append(':').append("fstart").append(':').append(segment.getStart());
            deliveryException(request, "0", sb.toString());
            return false;
        }
        if (mPBOutputStream == null) {
            // new 64k mem
            mPBOutputStream = PoolFactory.getInstance().getPooledByteBufferFactory().newOutputStream(64 * 1024);
        }
        PooledByteBufferInputStream is = null;
        try {
            mPBOutputStream.write(segment.getData());
            // flush the buffered data to the cache once 60k have been collected
            if (mPBOutputStream.size() >= (60 * 1024)) {
                is = new PooledByteBufferInputStream(mPBOutputStream.toByteBuffer());
                if (!putSegToCache(is, mSkip, (int) segment.getTotalLength(), request, false)) {
                    deliveryException(request, "0", "HugeFileDLHandler putSegToCache fail!");
                    return false;
                }
                // Example: start 0 and three 20480-byte segments ending at 20479, 40959 and 61439;
                // the third brings the size to 61440, bytes 0 to 61439 are written at offset 0,
                // and mSkip becomes 61440.
                mSkip = segment.getEnd() + 1;
                mPBOutputStream.reset(64 * 1024);
            }
            // Advances for every accepted segment, flushed or not, so it can run ahead of mSkip.
            mStart = segment.getEnd() + 1;
            return true;
        } catch (IOException e) {
            deliveryException(request, "0", "HugeFileDLHandler " + e.getMessage());
        } finally {
            // Only set when a flush was attempted; its pooled buffer is released whether or not
            // the cache write succeeded.
            if (is != null) {
                is.closeByteBuffer();
            }
        }
        return false;
    }
    
    @Override
    public boolean finishSegment(ResponseDelivery delivery,
            VolleyRequest<?> request, LWPFileSegment segment) {
        // With no buffer (no segment processed yet) or after invalidation, the call is treated as
        // a range error.
        if (!mInvalid && mPBOutputStream != null) {
            PooledByteBufferInputStream is = null;
            boolean cached = false;
            try {
                byte[] data = segment.getData();
                // The final segment may carry no data, in which case only the buffered bytes are
                // written.
                if (data != null) {
                    mPBOutputStream.write(data);
                }
                is = new PooledByteBufferInputStream(mPBOutputStream.toByteBuffer());
                // Passes true for the last write, where processSegment passes false.
                cached = putSegToCache(is, mSkip, (int) segment.getTotalLength(), request, true);
                if (!cached) {
                    deliveryException(request, "0", "HugeFileDLHandler putSegToCache fail!");
                }
            } catch (IOException e) {
                deliveryException(request, "0", "HugeFileDLHandler " + e.getMessage());
            } finally {
                try {
                    // Closed in finally so pooled memory is returned on every path; the nested
                    // finally still frees the input buffer if close throws.
                    mPBOutputStream.close();
                } finally {
                    if (is != null) {
                        is.closeByteBuffer();
                    }
                }
            }
            if (cached) {
                // The response body is read back from the cache, so the caller receives the whole
                // stored file rather than the last batch.
                Response response = getCacheClient(request).onReadData(request.getRequest());
                if (response != null) {
                    RequestInputStream body = response.getResponseBody();
                    delivery.postResponse(request, VolleyResponse.success(200, body, body.length(), null));
                    return true;
                }
                // A missing cached response is reported only to the handler, not through
                // deliveryException.
                mExceptionHandler.onExceptionHandle("0", "response body is null !!");
            }
            return false;
        }
        deliveryException(request, "0", "File Segment range error !!!");
        return false;
    }
}
