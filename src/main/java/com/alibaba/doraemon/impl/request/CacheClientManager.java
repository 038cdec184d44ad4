/*
 * Holds one process-wide pair of CacheClient implementations that persist, read and remove request
 * bodies under each request's cache key, one backed by the REQDEFCACHE artifact and one by
 * REQTTMPCACHE. The private constructor, run once by getInstance, points each artifact at a cache
 * directory of the same name and creates a CacheManager, which registers for app-state callbacks.
 * Reads come back as ResponseImpl, which presents a stored entry as a successful 200 response
 * whose headers are the JSON stored as the cache description. The default client writes small
 * bodies in one call and larger or unknown-size bodies through appendHuge, while the temporary
 * client streams every body through wirteHuge.
 */
package com.alibaba.doraemon.impl.request;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.cache.CacheEntity;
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

public class CacheClientManager {
    public static final String DEFAULT_ARTIFACT = "REQDEFCACHE";
    public static final String TMP_ARTIFACT = "REQTTMPCACHE";
    private static CacheClientManager sInstance;
    private final CacheManager mCacheManager;
    private final CacheClient mDefaultCacheClient;
    private final CacheClient mTmpCacheClient;

    /**
     * Response view of one CacheEntity that never reports an error, so callers judge completeness
     * by comparing dataLength with the body length.
     */
    public class ResponseImpl implements Response {
        private CacheEntity mCache;
        private InputStream mDataInputStream;
        private Map<String, String> mMap;
        /**
         * -1 means no length could be determined, and CacheDispatcher treats such an entry as
         * unusable.
         */
        private long mLength = -1;

        public ResponseImpl(CacheEntity cache) {
            byte[] cacheDescription = cache.getCacheDescription();
            if (cacheDescription != null && cacheDescription.length > 0) {
                // The description is parsed as a JSON object of headers; with no description, the
                // header map is empty rather than null.
                this.mMap = CommonUtils.json2Map(new String(cacheDescription));
            } else {
                this.mMap = new HashMap();
            }
            this.mCache = cache;
            this.mDataInputStream = cache.getCacheData();
            // Lookup is by the exact lowercase key, so a description written with "Content-Length"
            // leaves the length unset; a non-numeric value makes Long.parseLong throw
            // NumberFormatException out of the constructor.
            String contentLength = this.mMap.get("content-length");
            if (contentLength != null) {
                this.mLength = Long.parseLong(contentLength);
            }
            // Without a positive declared length, the entity's own length is used only when the
            // entity reports integrity; otherwise dataLength keeps -1 or the non-positive parsed
            // value.
            if (this.mLength <= 0 && cache.isIntegrity()) {
                this.mLength = cache.length();
            }
        }

        @Override // com.alibaba.doraemon.request.Response
        public int getStatusCode() {
            return 200;
        }

        @Override // com.alibaba.doraemon.request.Response
        public boolean isSuccess() {
            return true;
        }

        @Override // com.alibaba.doraemon.request.Response
        public String getErrorDescription() {
            return null;
        }

        @Override // com.alibaba.doraemon.request.Response
        public Map<String, String> getResponseHeaders() {
            return this.mMap;
        }

        @Override // com.alibaba.doraemon.request.Response
        public String getResponseHeader(String key) {
            if (this.mMap != null) {
                return this.mMap.get(key);
            }
            return null;
        }

        @Override // com.alibaba.doraemon.request.Response
        public RequestInputStream getResponseBody() {
            // Each call wraps the same stream object captured in the constructor, using the entity
            // length as the body length, rather than fetching new data.
            return OutInputStream.fromInputStream(this.mDataInputStream, this.mCache.length());
        }

        @Override // com.alibaba.doraemon.request.Response
        public long dataLength() {
            return this.mLength;
        }

        @Override // com.alibaba.doraemon.request.Response
        public Response clone() {
            // Rebuilds headers and length from the same cache entity, calling getCacheData again
            // for the stream.
            return new ResponseImpl(this.mCache);
        }
    }

    /**
     * Creates the instance lazily on the first call; every later caller gets the same object and
     * its two clients.
     */
    public static synchronized CacheClientManager getInstance() {
        CacheClientManager cacheClientManager;
        synchronized (CacheClientManager.class) {
            if (sInstance == null) {
                sInstance = new CacheClientManager();
            }
            cacheClientManager = sInstance;
        }
        return cacheClientManager;
    }

    public CacheClient getDefaultCacheClient() {
        return this.mDefaultCacheClient;
    }

    public CacheClient getTmpCacheClient() {
        return this.mTmpCacheClient;
    }

    private CacheClientManager() {
        // Each artifact's cache directory is set to its own artifact name, which keeps the two
        // clients' entries apart.
        com.alibaba.doraemon.cache.Cache artifact = (com.alibaba.doraemon.cache.Cache) Doraemon.getArtifact(DEFAULT_ARTIFACT);
        artifact.setCacheDir(DEFAULT_ARTIFACT);
        ((com.alibaba.doraemon.cache.Cache) Doraemon.getArtifact(TMP_ARTIFACT)).setCacheDir(TMP_ARTIFACT);
        // Constructing CacheManager is what registers the background cleanup listener with the
        // lifecycle monitor.
        this.mCacheManager = new CacheManager();
        this.mDefaultCacheClient = new CacheClient() {
            @Override // com.alibaba.doraemon.request.CacheClient
            public boolean onSaveData(Request request, InputStream inputStream, long size, byte[] cacheDescription) {
                com.alibaba.doraemon.cache.Cache artifact2 = (com.alibaba.doraemon.cache.Cache) Doraemon.getArtifact(CacheClientManager.DEFAULT_ARTIFACT);
                if (artifact2 == null) {
                    return false;
                }
                // Bodies of 1 to 512000 bytes are buffered whole. A size of 0, a negative
                // (unknown) size or anything larger, for example 600000, falls through to
                // appendHuge below.
                if (size > 0 && size <= 512000) {
                    String cacheKey = request.getCacheKey();
                    if (inputStream != null) {
                        byte[] buf = null;
                        try {
                            // The cast cannot overflow because size is at most 512000 here.
                            int len = (int) size;
                            buf = ByteArrayPool.getBuf(len);
                            int off = 0;
                            int n;
                            // read may return fewer bytes than asked for, so the loop continues
                            // until len bytes are collected or the stream ends.
                            while (off < len && (n = inputStream.read(buf, off, len - off)) != -1) {
                                off += n;
                            }
                            // A stream shorter than the declared size writes nothing and reports
                            // failure, so a truncated body is not stored by this path.
                            if (off < len) {
                                return false;
                            }
                            return artifact2.write(cacheKey, buf, len, cacheDescription);
                        } catch (IOException e) {
                            e.printStackTrace();
                            return false;
                        } finally {
                            // The pooled buffer goes back to the pool on every exit path,
                            // including early returns and IO errors.
                            if (buf != null) {
                                ByteArrayPool.returnBuf(buf);
                            }
                        }
                    } else {
                        return false;
                    }
                }
                String cacheKey2 = request.getCacheKey();
                if (inputStream != null) {
                    return artifact2.appendHuge(cacheKey2, inputStream, cacheDescription);
                }
                return false;
            }

            @Override // com.alibaba.doraemon.request.CacheClient
            public boolean onSaveSegmentData(Request request, long offset, InputStream inputStream, boolean lastSegment, byte[] cacheDescription) {
                com.alibaba.doraemon.cache.Cache artifact2 = (com.alibaba.doraemon.cache.Cache) Doraemon.getArtifact(CacheClientManager.DEFAULT_ARTIFACT);
                String cacheKey = request.getCacheKey();
                return artifact2 != null && artifact2.wirteHuge(cacheKey, offset, inputStream, lastSegment, cacheDescription);
            }

            @Override // com.alibaba.doraemon.request.CacheClient
            public Response onReadData(Request request) {
                String cacheKey = request.getCacheKey();
                // A miss returns null, which CacheDispatcher treats as nothing to deliver.
                CacheEntity cache = ((com.alibaba.doraemon.cache.Cache) Doraemon.getArtifact(CacheClientManager.DEFAULT_ARTIFACT)).read(cacheKey);
                if (cache == null) {
                    return null;
                }
                return new ResponseImpl(cache);
            }

            @Override // com.alibaba.doraemon.request.CacheClient
            public boolean onRemoveData(Request request) {
                String cacheKey = request.getCacheKey();
                com.alibaba.doraemon.cache.Cache artifact2 = (com.alibaba.doraemon.cache.Cache) Doraemon.getArtifact(CacheClientManager.DEFAULT_ARTIFACT);
                return artifact2 != null && artifact2.remove(cacheKey);
            }
        };
        // Unlike the default client, this one has no size threshold and streams every body through
        // wirteHuge.
        this.mTmpCacheClient = new CacheClient() {
            @Override // com.alibaba.doraemon.request.CacheClient
            public boolean onSaveData(Request request, InputStream inputStream, long size, byte[] cacheDescription) {
                com.alibaba.doraemon.cache.Cache artifact2 = (com.alibaba.doraemon.cache.Cache) Doraemon.getArtifact(CacheClientManager.TMP_ARTIFACT);
                if (artifact2 == null) {
                    return false;
                }
                String cacheKey = request.getCacheKey();
                if (inputStream != null) {
                    return artifact2.wirteHuge(cacheKey, inputStream, cacheDescription);
                }
                return false;
            }

            @Override // com.alibaba.doraemon.request.CacheClient
            public boolean onSaveSegmentData(Request request, long offset, InputStream inputStream, boolean lastSegment, byte[] cacheDescription) {
                com.alibaba.doraemon.cache.Cache artifact2 = (com.alibaba.doraemon.cache.Cache) Doraemon.getArtifact(CacheClientManager.TMP_ARTIFACT);
                if (artifact2 == null) {
                    return false;
                }
                return artifact2.wirteHuge(request.getCacheKey(), offset, inputStream, lastSegment, cacheDescription);
            }

            @Override // com.alibaba.doraemon.request.CacheClient
            public Response onReadData(Request request) {
                CacheEntity cache;
                String cacheKey = request.getCacheKey();
                com.alibaba.doraemon.cache.Cache artifact2 = (com.alibaba.doraemon.cache.Cache) Doraemon.getArtifact(CacheClientManager.TMP_ARTIFACT);
                if (artifact2 == null || (cache = artifact2.read(cacheKey)) == null) {
                    return null;
                }
                // The anonymous subclass overrides nothing, so it behaves exactly like
                // ResponseImpl.
                return new ResponseImpl(cache) {
                };
            }

            @Override // com.alibaba.doraemon.request.CacheClient
            public boolean onRemoveData(Request request) {
                String cacheKey = request.getCacheKey();
                com.alibaba.doraemon.cache.Cache artifact2 = (com.alibaba.doraemon.cache.Cache) Doraemon.getArtifact(CacheClientManager.TMP_ARTIFACT);
                return artifact2 != null && artifact2.remove(cacheKey);
            }
        };
    }
}
