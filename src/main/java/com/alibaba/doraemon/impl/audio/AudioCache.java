/*
 * Acts as a CacheClient backed by the Doraemon artifact AUDIOCACHE, whose directory the
 * constructor sets to "audio" before any other call on the instance can run. Saves store
 * downloaded data under the request's cache key; small sized payloads are read fully into a pooled
 * buffer and written at once, while others stream through appendHuge. Reads wrap the stored
 * CacheEntity in an AudioResponse, whose body is an AudioRequestInputStream over the cached data.
 * Each method looks the cache up again instead of holding it in a field.
 */
package com.alibaba.doraemon.impl.audio;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.cache.Cache;
import com.alibaba.doraemon.cache.CacheEntity;
import com.alibaba.doraemon.image.memory.PoolFactory;
import com.alibaba.doraemon.image.memory.PooledByteBuffer;
import com.alibaba.doraemon.request.CacheClient;
import com.alibaba.doraemon.request.Request;
import com.alibaba.doraemon.request.RequestInputStream;
import com.alibaba.doraemon.request.Response;
import com.alibaba.doraemon.utils.ByteArrayPool;
import com.alibaba.doraemon.utils.CommonUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * audio cache manager
 */
public class AudioCache implements CacheClient {
	public static final String AUDIOCACHE_ARTIFACT = "AUDIOCACHE";
	
	public AudioCache() {
    	final Cache cache = (Cache)Doraemon.getArtifact(AUDIOCACHE_ARTIFACT);
    	cache.setCacheDir("audio");
	}
	
	
	/**
	 * 判断是否有缓存
	 * Just ask whether has cache.
	 * @param url Cache key
	 * @return Whether has cache
	 */
	public boolean hasCache(final String url) {
    	final Cache cache = (Cache)Doraemon.getArtifact(AUDIOCACHE_ARTIFACT);	
		return cache.has(url);
	}
	
	@Override
	public Response onReadData(Request request) {
    	final Cache cache = (Cache)Doraemon.getArtifact(AUDIOCACHE_ARTIFACT);	
		// A miss yields null rather than an empty response.
		final CacheEntity cacheEntity = cache.read(request.getCacheKey());
        if (cacheEntity != null) {
        	return new AudioResponse(cacheEntity);
        }
		return null;
	}	

	@Override
	public boolean onRemoveData(Request request) {
    	final Cache cache = (Cache)Doraemon.getArtifact(AUDIOCACHE_ARTIFACT);
    	return cache.remove(request.getCacheKey());
	}

	@Override
	public boolean onSaveData(Request request, InputStream inputStream, long size, byte[] cacheDescription) {
    	final Cache cache = (Cache)Doraemon.getArtifact(AUDIOCACHE_ARTIFACT);
        // Sizes from 1 to 512000 bytes take the buffered path; zero, negative or larger sizes
        // stream through appendHuge instead.
        if (size > 0 && size <= 500 * 1024) {
        	final String cacheKey = request.getCacheKey();
        	if (null == inputStream) {
        		return false;
        	}
            byte[] bytes = null;
        	try {
        		// size is at most 512000 here, so the int cast keeps its value.
        		final int length = (int)size;
        		bytes = ByteArrayPool.getBuf(length);
    			int read = 0;
    			// A single read may return fewer bytes than asked, so loop until length bytes
    			// arrive or the stream reports its end.
    			while (read < length) {
    				final int count = inputStream.read(bytes, read, length - read);
    				if (count < 0) {
    					break;
    				}
    				read += count;
    			}
    			// A stream that ends early, e.g. 300000 of 400000 bytes, writes nothing rather
    			// than a truncated entry.
    			if (read < length) {
    				return false;
    			}
    			return cache.write(cacheKey, bytes, length, cacheDescription);
    		} catch (IOException e) {
    			e.printStackTrace();
    		} finally {
    			// The buffer goes back to the pool on every exit from the try, including the
    			// short-read return and the IOException path.
    			if (bytes != null) {
        			ByteArrayPool.returnBuf(bytes);
    			}
    		}
            // Reached only after an IOException in the buffered path.
            return false;
        }
        final String cacheKey = request.getCacheKey();
        if (null == inputStream) {
        	return false;
        }
        return cache.appendHuge(cacheKey, inputStream, cacheDescription);
	}
	
	@Override
	public boolean onSaveSegmentData(Request request, long offset, InputStream inputStream, boolean end, byte[] cacheDescription) {
    	final Cache cache = (Cache)Doraemon.getArtifact(AUDIOCACHE_ARTIFACT);
    	// Segments are written straight to the cache at the given offset, with end passed through.
    	return cache.wirteHuge(request.getCacheKey(), offset, inputStream, end, cacheDescription);
	}

	/**
	 * Forwards every stream call to the wrapped stream, adding a fixed length and a toBytes copy.
	 */
	public class AudioRequestInputStream extends RequestInputStream {
		private InputStream mInputStream;
		private int mLength;

		public AudioRequestInputStream(InputStream inputStream, int length) {
			super();
			mInputStream = inputStream;
			mLength = length;
		}

		@Override
		public int available() throws IOException {
			return mInputStream.available();
		}

		@Override
		public void close() throws IOException {
			mInputStream.close();
		}

		@Override
		public int length() {
			return mLength;
		}

		@Override
		public void mark(int readlimit) {
			mInputStream.mark(readlimit);
		}

		@Override
		public boolean markSupported() {
			return mInputStream.markSupported();
		}

		@Override
		public int read() throws IOException {
			return mInputStream.read();
		}

		@Override
		public int read(byte[] buffer) throws IOException {
			return mInputStream.read(buffer);
		}

		@Override
		public int read(byte[] buffer, int offset, int length) throws IOException {
			return mInputStream.read(buffer, offset, length);
		}

		@Override
		public synchronized void reset() throws IOException {
			mInputStream.reset();
		}

		@Override
		public long skip(long count) throws IOException {
			return mInputStream.skip(count);
		}

		@Override
		public byte[] toBytes() {
			// Only lengths from 1 to 511999 bytes are copied into memory; anything else returns
			// null.
			if (mLength >= 500 * 1024 || mLength <= 0) {
				return null;
			}
			PooledByteBuffer pooledByteBuffer = null;
			byte[] result = null;
			try {
				// The mark lets reset in finally rewind the wrapped stream after the copy, which
				// works only if that stream supports mark.
				mark(mLength);
				pooledByteBuffer = PoolFactory.getInstance().getPooledByteBufferFactory().newByteBuffer(this, mLength);
				// If newByteBuffer throws, result stays null; if the pooled read throws, the
				// allocated array is still returned.
				result = new byte[mLength];
				pooledByteBuffer.read(0, result, 0, mLength);
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					reset();	
					if (null != pooledByteBuffer) {
						pooledByteBuffer.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			return result;
		}
		
	}

	/**
	 * A cache hit seen as a response: headers come from the entity's description parsed as JSON,
	 * and the length from its content-length header.
	 */
	public class AudioResponse implements Response {
		private Map<String, String> mMap;
		private InputStream mDataInputStream;
		private long mLength = -1;
		private CacheEntity mCache;

		public AudioResponse(CacheEntity entity) {
			byte[] cacheDescription = entity.getCacheDescription();
			if (cacheDescription != null) {
				mMap = CommonUtils.json2Map(new String(cacheDescription));
			} else {
				mMap = new HashMap<String, String>();
			}
			mCache = entity;
			mDataInputStream = entity.getCacheData();
			// A stored content-length wins; a non-numeric one throws NumberFormatException here.
			// When it is absent or not positive and the entity is complete, the entity's own
			// length is used, otherwise the length stays -1.
			String length = mMap.get("content-length");
			if (length != null) {
				mLength = Long.parseLong(length);
			}
			if (mLength <= 0 && entity.isIntegrity()) {
				mLength = entity.length();
			}
		}

		@Override
		public long dataLength() {
			return mLength;
		}

		@Override
		public RequestInputStream getResponseBody() {
			// Each call wraps the same stream, so bodies taken from one response share its read
			// position; clone asks the entity for its data again. The length passed is the
			// entity's, cast to int, not dataLength().
			return new AudioRequestInputStream(mDataInputStream, (int) mCache.length());
		}

		@Override
		public String getResponseHeader(String headerName) {
			if (mMap != null) {
				return mMap.get(headerName);
			}
			return null;
		}

		@Override
		public Map<String, String> getResponseHeaders() {
			return mMap;
		}

		@Override
		public Response clone() {
			return new AudioResponse(mCache);
		}

		@Override
		public String getErrorDescription() {
			return null;
		}

		/**
		 * Cache hits always report status 200 and success, with no error description.
		 */
		@Override
		public int getStatusCode() {
			return 200;
		}

		@Override
		public boolean isSuccess() {
			return true;
		}
	}	
}
