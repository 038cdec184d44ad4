/*
 * Builds a small download from ordered file segments in one pooled in-memory buffer, then delivers
 * it as a success response and caches it. processSegment runs for each segment and appends it only
 * when its data length matches its range and it starts at the expected offset mStart, which then
 * moves past it. Misplaced or malformed segments are logged and skipped without ending the
 * download. finishSegment takes the last segment, requires the buffer to match the total length
 * exactly, delivers the response, saves to cache on a download thread and checks the CRC64. Fatal
 * errors go through deliveryException, which closes the buffer and notifies the exception handler.
 */
package com.alibaba.doraemon.impl.request;

import android.net.Uri;

import com.alibaba.doraemon.DoraemonLog;
import com.alibaba.doraemon.RequestEnv;
import com.alibaba.doraemon.image.memory.PoolFactory;
import com.alibaba.doraemon.image.memory.PooledByteBufferInputStream;
import com.alibaba.doraemon.image.memory.PooledByteBufferOutputStream;
import com.alibaba.doraemon.lwp.LWPFileSegment;
import com.alibaba.doraemon.performance.DDStringBuilder;
import com.alibaba.doraemon.performance.DDStringBuilderProxy;
import com.alibaba.doraemon.utils.CommonUtils;
import com.alibaba.doraemon.utils.StringUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**下载小文件，数据整体缓存在内存中.
 *
 */
public class SmallFileDLHandler extends DownloaderHandler {

	private static final String TAG = "SmallFileDLHandler";

	public SmallFileDLHandler(ExceptionHandler excptHandler, long startPos) {
		super(excptHandler, startPos);
	}

	@Override
	public boolean processSegment(final VolleyRequest<?> request, final LWPFileSegment fileSegment) {
		// Once the handler is marked invalid, every later segment fails at once.
		if (mInvalid) {
			deliveryException(request, "0", "SmallFileDLHandler request range is error!");
			return false;
		}

		// A segment judged invalid poisons the whole download: the buffer is freed, the cached
		// copy of the request is removed and the path and offsets are reported.
		if (isInvalidFileSegment(fileSegment)) {
			mInvalid = true;
            if(mPBOutputStream != null) {
                mPBOutputStream.close();
            }

            getCacheClient(request).onRemoveData(request.getRequest());  // 清除缓存
            
            DDStringBuilder ddStringBuilder = DDStringBuilderProxy.getDDStringBuilder();
            ddStringBuilder.append("invalid segment ").append(':')
					.append("path").append(':').append(Uri.parse(request.getUrl()).getPath()).append(':')
					.append("start"). append(':').append(mStart). append(':')
					.append("fstart").append(':').append(fileSegment.getStart());
            
            DoraemonLog.outLogError(TAG, ddStringBuilder.toString());
            deliveryException(request, "0", ddStringBuilder.toString());
            return false;
		}
		if (mPBOutputStream == null) {
			// Created lazily on the first accepted segment, with an initial capacity of 64 * 1024
			// = 65536 bytes.
			mPBOutputStream = PoolFactory.getInstance().getPooledByteBufferFactory().newOutputStream(64*1024);
		}

		long start = fileSegment.getStart();
		long end = fileSegment.getEnd();
		byte[] data = fileSegment.getData();
		// The end is inclusive: a segment covering bytes 0 to 1023 must carry exactly 1024 bytes.
		if (data != null && data.length == end - start + 1) {
			// Also refuses to append once the buffer already holds the total. For example, with
			// mStart at 1024 the segment 1024 to 2047 is written, and mStart becomes 2048.
			if (start == mStart && mPBOutputStream.size() < fileSegment.getTotalLength()) {
				try {
					mPBOutputStream.write(data);	
				} catch (IOException e) {
					deliveryException(request, "0", "SmallFileDLHandler " + e.getMessage());
					return false;
				}
				mStart = end + 1;
			} else {
				if(request != null) {
					// Error kind 1 marks an offset mismatch; kind 2 below marks a length mismatch.
					RequestEnv.notifyOnDownloadSegmentError(request.getUrl(), "small", 1);
				}
				DoraemonLog.outLogError(TAG, StringUtils.getAppendString("Invalid offset of data for small "
						, String.valueOf(mStart), "!=", String.valueOf(start) ,", stream :"
						, String.valueOf(mPBOutputStream.size()), ", total: "
						, String.valueOf(fileSegment.getTotalLength())));
			}
		} else {
			if(request != null) {
				RequestEnv.notifyOnDownloadSegmentError(request.getUrl(), "small", 2);
			}
			DoraemonLog.outLogError(TAG, StringUtils.getAppendString("Invalid length of data for small, size = "
					, data != null ? String.valueOf(data.length) : "null"
					, ", start ", String.valueOf(start)
					, ", end ", String.valueOf(end)));
		}
		// Fires for any segment starting at 0, even one that was just skipped.
		if(start == 0 && request != null) {
			RequestEnv.notifyOnDownloadFirstSegment(request.getUrl(), "small");
		}
		// Skipped segments still return true, so the download goes on; only invalid segments and
		// write errors return false.
		return true;

	}

	@Override
	public boolean finishSegment(ResponseDelivery mDelivery, final VolleyRequest<?> request, final LWPFileSegment fileSegment) {
		// A null buffer means no segment was accepted, so there is nothing to deliver.
		if (mInvalid || mPBOutputStream == null) {
			deliveryException(request, "0", "SmallFileDLHandler request range is error!");
			return false;
		}

		try {
			long start = fileSegment.getStart();
			long end = fileSegment.getEnd();
			byte[] data = fileSegment.getData();
			// Here a mismatched final segment is only logged; the size check below decides whether
			// the download failed.
			if (data != null && data.length == end - start + 1) {
				if (start == mStart && mPBOutputStream.size() < fileSegment.getTotalLength()) {
					mPBOutputStream.write(data);
				} else {
					DoraemonLog.outLogError(TAG, "Invalid offset of data");
				}
			}

			final int size = mPBOutputStream.size();
			// Must match exactly: a total of 3000 bytes with 2048 buffered fails as an invalid
			// length.
			if (size == fileSegment.getTotalLength()) {

				if(request != null) {
					RequestEnv.notifyOnDownloadLastSegment(request.getUrl(), "small");
				}

				final VolleyResponse response = VolleyResponse.success(200
						, OutInputStream.fromPooledByteBuffer(mPBOutputStream.toByteBuffer(), size), size, null);
				mDelivery.postResponse(request, response);

				// The cache save and the CRC check each get their own input stream over the
				// buffer, separate from the delivered response's stream.
				final PooledByteBufferInputStream inputStream = new PooledByteBufferInputStream(mPBOutputStream.toByteBuffer());


				getDownloadThread().start(new Runnable() {
					@Override
					public void run() {  // 保存缓存
						Map<String, String> headers = new HashMap<String, String>();
						// The cache entry's extra data is a JSON map holding only the content
						// length.
						headers.put("content-length", Long.toString(fileSegment.getTotalLength()));
						getCacheClient(request).onSaveData(request.getRequest(), 
								inputStream, size, CommonUtils.map2JSONString(headers).getBytes());
					}
				});

				checkCrc64(request, fileSegment, new PooledByteBufferInputStream(mPBOutputStream.toByteBuffer()));

				return true;
			} else {
				deliveryException(request, "0", "SmallFileDLHandler request invalid length!");
			}
		} catch (IOException e) {
			deliveryException(request, "0", "SmallFileDLHandler " + e.getMessage());
		} finally {
			// Runs on every path, including success, after the byte buffers for the response, the
			// cache save and the CRC check have been taken.
			mPBOutputStream.close();
		}

		return false;
	}

	@Override
	public void deliveryException(VolleyRequest<?> request, String errorCode, String errorMsg) {
		super.deliveryException(request, errorCode, errorMsg);

		if(mPBOutputStream != null) {
            mPBOutputStream.close();
        }
		mExceptionHandler.onExceptionHandle(errorCode, "" + errorMsg);
	}

	@Override
	public boolean isHuge() {
		return false;
	}
}
