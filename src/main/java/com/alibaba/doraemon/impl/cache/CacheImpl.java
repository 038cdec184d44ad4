/*
 * Two-tier disk cache. Small entries are written whole as byte arrays to a ChocolateCache. Large
 * entries are streamed into a DiskLruCache, together with a metadata value that starts with a
 * completeness flag line and ends with the caller's extra info. The synchronized init() opens both
 * stores lazily: it tries the external cache directory first, then the app cache directory for any
 * store still missing. Store sizes come from filesystem capacity, the two factors and the extend
 * multiplier, so these setters only matter before the first call that opens the stores. Reads
 * check the small store first and fall back to the huge store, and huge-store reads, writes,
 * appends and removes hold mKeyLock for the key.
 */
package com.alibaba.doraemon.impl.cache;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.DoraemonLog;
import com.alibaba.doraemon.cache.Cache;
import com.alibaba.doraemon.cache.CacheEntity;
import com.alibaba.doraemon.utils.ByteArrayPool;
import com.alibaba.doraemon.utils.CommonUtils;
import com.alibaba.doraemon.utils.KeyLock;
import com.taobao.cache.ChocolateCache;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class CacheImpl implements Cache {
    private final String TAG = "Cache";
    private static final String DEFAULT_DIR = "";
    private String mCacheDir = null;
    
    /**
     * Completeness flags written as the first line of a huge entry's metadata; readFromHuge
     * reports integrity only when that line equals TRUE.
     */
    private static final String TRUE = "t";
    private static final String FALSE = "f";
    
    /**
     * Multipliers applied to filesystem size in init(); a value of 0 skips that location entirely,
     * external storage or app cache.
     */
    private float mSdcardFactor = 1.0f;
    private float mAppCacheFactor = 1.0f;
    
    /**
     * Scales only the small store's size in init(); setCacheSizeExtendTimes keeps it in the range
     * 1 to MAX_EXTEND_TIMES.
     */
    private int mSizeExtendTimes = 1;
    private final int MAX_EXTEND_TIMES = 5;
    /**
     * Divisors of total filesystem bytes in init(), with the minimums below applied afterwards.
     * With factor 1, a 2 GiB card gives about 10.5 MB, which is raised to the 20 MiB floor.
     */
    private final int SDCARD_PROPORTION = 204;
    private final int APPCACHE_PROPORTION = 512;
    private final int MIN_APPCACHE_CAPACITY = 5 * 1024 * 1024;
    private final int MIN_SDCARD_CAPACITY = 20 * 1024 * 1024;
    private final String CACHE_FILE = "chocolate.cache";
    
    /**
     * getCacheSize counts a small-store size of this many bytes or fewer as zero.
     */
    private static final int CACHETRUNCATEDSIZE = 128;
    
    /**
     * mHugeCache keeps two values per key: index 0 is the data, index 1 the flag and extra-info
     * metadata. Both fields stay null until init() opens them.
     */
    private ChocolateCache mCache;
    private DiskLruCache mHugeCache;
    
    private Context mAppContext;
    
    public CacheImpl(Context context) {
    	mAppContext = context.getApplicationContext();
    }
    
    /**
     * Clamps to 1..5, so 0 or a negative value becomes 1 and 7 becomes 5. It only affects stores
     * that init() has not opened yet.
     */
    @Override
    public void setCacheSizeExtendTimes(int times) {
        if(times < 1) {
            times = 1;
        }
        mSizeExtendTimes = times > MAX_EXTEND_TIMES ? MAX_EXTEND_TIMES : times;
    }

    @Override
    public void setCacheDir(String path) {
        // Used only when init() next runs, and init() only runs while a store is still unopened.
        mCacheDir = path;
    }

    @Override
    public void setSdcardFactor(float factor) {
        mSdcardFactor = factor;
    }

    @Override
    public void setAppCacheFactor(float factor) {
        mAppCacheFactor = factor;
    }

    /**
     * Needs both stores open, so a failed init() yields null. A small-store hit returns its data
     * and description directly, without the key lock.
     */
    @Override
    public CacheEntity read(String key) {
        if (TextUtils.isEmpty(key)) {
            DoraemonLog.e(TAG, "read key is null");
            return null;
        }
        if (mCache == null || mHugeCache == null) {
            if (!init()) {
                return null;
            }
        }

        ChocolateCache.CacheObject obj = null;
        obj = mCache.read(key);
        if (obj != null) {
            CacheEntityImpl ret = new CacheEntityImpl(obj.mData, obj.mDescription);
            return ret;
        }
        
        // On a small-store miss, the key lock keeps a huge write or append for this key from
        // overlapping the read.
        try {
        	mKeyLock.lock(key);
        	return readFromHuge(key);
        }finally {
        	mKeyLock.unlock(key);
        }
    }
    
    /**
     * Returns an entity built on the buffered index-0 stream and the parsed metadata, or null when
     * the key is absent or a handled exception occurs. read calls this under mKeyLock for key; has
     * calls it without the lock.
     */
    @SuppressWarnings("resource")
	private CacheEntity readFromHuge(String key) {
    	InputStream is = null;
        InputStream bis = null;
        DiskLruCache.Snapshot snapshot = null;
        try {
            snapshot = mHugeCache.get(key);
            if (snapshot != null) {
                // The mark override never asks for more than the current buffer length.
                bis = new BufferedInputStream(snapshot.getInputStream(0)) {
                    @Override
                    public synchronized void mark(int readlimit) {
                        // Example: with an 8192-byte buffer, mark(100000) becomes mark(8192), so
                        // the buffer does not grow to the larger read limit.
                        if(buf != null && (readlimit > buf.length)) {
                            super.mark(buf.length);
                        }else {
                            super.mark(readlimit);
                        }
                    }
    
                    // Without a mark, reset reopens the cached data from the start.
                    @Override
                    public synchronized void reset() throws IOException {
                        // With no mark set, this empties the buffer, sets markpos to 0 and swaps
                        // in a stream from a new snapshot, so the next read starts at the first
                        // data byte.
                        if(markpos == -1) {
                            pos = 0;
                            count = 0;
                            marklimit = 0;
                            markpos = 0;
                            if(in != null) {
                                in.close();
                            }
                            DiskLruCache.Snapshot snapshot2 = mHugeCache.get(key);
                            if (snapshot2 != null) {
                                in = snapshot2.getInputStream(0);
                            }
                        }else {
                            super.reset();
                        }
                    }
                };
                // When the metadata value is empty, missing or unreadable, the entry is reported
                // as incomplete with no extra info.
                long fileLength = snapshot.getLength(1);
                if (fileLength <= 0) {
                    return new CacheEntityImpl(bis, null, snapshot.getLength(0), false);
                }
                
                is = snapshot.getInputStream(1);
                if (is == null) {
                    return new CacheEntityImpl(bis, null, snapshot.getLength(0), false);
                }
                
                // First line holds the integrity flag, the rest the extra info.
                String integrity = readFlagLine(is);
                if (integrity == null) {
                    return new CacheEntityImpl(bis, null, snapshot.getLength(0), false);
                }
                
                // Subtracts the flag line and its newline. Example: metadata of t, a newline and 4
                // extra bytes is 6 bytes, and 6 - (1 + 1) = 4 > 0, so 4 bytes become extra info.
                // Metadata of just t and a newline leaves 0 and gives null extra info.
                fileLength -= (integrity.getBytes().length + 1);
                if (fileLength > 0) {
                    // The rest of the metadata is returned byte for byte as the extra info.
                    byte[] extral = readRemaining(is);
                    return new CacheEntityImpl(bis, extral, snapshot.getLength(0), TRUE.equals(integrity));
                } else {
                    return new CacheEntityImpl(bis, null, snapshot.getLength(0), TRUE.equals(integrity));
                }
            }
        } catch (IOException e) {
            // No entity will own the data stream on this path, so it is closed here and the method
            // returns null.
            CommonUtils.printStackTrace(TAG, e);
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException e1) {
                    CommonUtils.printStackTrace(TAG, e1);
                }
            }
        } catch(IllegalStateException e) {
            // An IllegalStateException deletes the huge store and reopens an empty one in the same
            // directory with the same version, value count and size limit; this lookup still
            // returns null.
            try {
                mHugeCache.delete();
                File directory = mHugeCache.getDirectory();
                mHugeCache = DiskLruCache.open(directory, mHugeCache.appVersion, mHugeCache.valueCount, mHugeCache.getMaxSize());
            }catch(Throwable t) {
                t.printStackTrace();
                CommonUtils.printStackTrace(TAG, t);
            }
        }catch(IllegalArgumentException e) {
            // Outside release mode the IllegalArgumentException propagates to the caller; in
            // release mode it is only logged.
            if(Doraemon.getRunningMode() == Doraemon.MODE_RELEASE) {
                CommonUtils.printStackTrace(TAG, e);
            }else {
                throw e;
            }
        }finally {
            // Only the metadata stream is closed here; bis is not, because the returned entity
            // carries it.
            if (is != null) {
                try {
                	is.close();
                } catch (Throwable throwable) {
                    CommonUtils.printStackTrace(TAG, throwable);
                }
            }
        }
        return null;
    }
    
    /**
     * Reads bytes up to, but not including, byte 10 or end of stream, turning each byte into one
     * char. Returns null only for an empty stream; a stream that starts with byte 10 gives an
     * empty string, which matches neither flag.
     */
    private static String readFlagLine(InputStream in) throws IOException {
        int b = in.read();
        if (b == -1) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        while (b != -1 && b != 10) {
            sb.append((char) b);
            b = in.read();
        }
        return sb.toString();
    }

    /**
     * Copies everything left in the stream in 1024-byte chunks and leaves closing the stream to
     * the caller.
     */
    private static byte[] readRemaining(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return out.toByteArray();
    }

    /**
     * Keyed by cache key and held around huge-store access in read, the huge write and append
     * methods, and remove.
     */
    private KeyLock<String> mKeyLock = new KeyLock<String>();
    
    /**
     * Writes only to the small store. If mCache is already open it is used directly; otherwise
     * init() must open both stores before the write is tried.
     */
    @Override
    public boolean write(String key, byte[] data, byte[] extraInfo) {
        if (TextUtils.isEmpty(key)) {
            DoraemonLog.e(TAG, "wirte key is null");
            return false;
        }
        if ((mCache != null || init()) && mCache.write(key, data, extraInfo)) {
            return true;
        }
        return false;
    }

    /**
     * Same as the array version, passing length through to ChocolateCache.write.
     */
    @Override
    public boolean write(String key, byte[] data, int length, byte[] extraInfo) {
        if (TextUtils.isEmpty(key)) {
            DoraemonLog.e(TAG, "wirte key is null");
            return false;
        }
        if ((mCache != null || init()) && mCache.write(key, data, length, extraInfo)) {
            return true;
        }
        return false;
    }

    /**
     * Streams input of a known length into the huge store under the key lock; the caller chooses
     * the integrity flag stored with it.
     */
    @Override
    public boolean wirteHuge(String key, long fileLength, InputStream is, boolean integrity, byte[] extraInfo) {
    	try {
    		mKeyLock.lock(key);
    		return wirteHugeLocked(key, fileLength, is, integrity, extraInfo);
    	}finally {
    		mKeyLock.unlock(key);
    	}
    }
    
    /**
     * Copies is into index 0, then the finally block writes the metadata and commits, even after a
     * failed copy. Returns false only for an empty key, a store that cannot open, or an
     * IOException during the copy. With a null is, only the metadata is written and the result is
     * true.
     */
    @SuppressWarnings("resource")
	private boolean wirteHugeLocked(String key, long fileLength, InputStream is, boolean integrity, byte[] extraInfo) {
        if (TextUtils.isEmpty(key)) {
            DoraemonLog.e(TAG, "wirteHuge key is null");
            return false;
        }

        if (mHugeCache == null && !init()) {
            return false;
        }
        
        OutputStream os = null;
        OutputStream extralOs = null;
        DiskLruCache.Editor dre = null;
        try {
            dre = mHugeCache.edit(key);
            if (is != null) {
                byte[] buffer = ByteArrayPool.getBuf(16 * 1024);
                os = dre.newOutputStream(0, 3, fileLength);
                int len = -1;
                while ((len = is.read(buffer)) != -1) {
                    os.write(buffer, 0, len);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A failed copy is stored as incomplete.
            integrity = false;
            return false;
        } finally {
            if (os != null) {
                try {
                    os.flush();
                    os.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            // Runs after the data stream is flushed and closed, so the commit follows the finished
            // data. Failures here are only printed and do not change the return value.
            if (dre != null) {
                try {
                    extralOs = dre.newOutputStream(1, 1, 0);
                    if (integrity) {
                        extralOs.write(TRUE.getBytes());
                    } else {
                        extralOs.write(FALSE.getBytes());
                    }
                    // Byte 10 ends the flag line that readFromHuge reads with readFlagLine().
                    extralOs.write(10);
                    if (extraInfo != null && extraInfo.length > 0) {
                        extralOs.write(extraInfo, 0, extraInfo.length);
                    }
                    dre.commit();
                } catch (Throwable t) {
                    t.printStackTrace();
                } finally {
                    if (extralOs != null) {
                        try {
                            extralOs.close();
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                    }
                }
            }
        }
        return true;
    }
    
    /**
     * Streams input of unknown length. The integrity flag comes from whether the stream reached
     * its end, not from the caller.
     */
    @Override
    public boolean wirteHuge(String key, InputStream is, byte[] extraInfo) {
        if (TextUtils.isEmpty(key)) {
            DoraemonLog.e(TAG, "wirteHuge key is null");
            return false;
        }
        
        try{
        	mKeyLock.lock(key);
        	return wirteHugeLocked(key, is, extraInfo, false);
        }finally {
        	mKeyLock.unlock(key);
        }
    }
    
    /**
     * Copies is into index 0 until read returns -1 or -255, then writes the metadata and commits.
     * Only -1 counts as complete, writing TRUE and returning true; stopping on -255 or an
     * IOException writes FALSE and returns false. If edit returns null, len stays 0 and the result
     * is false.
     */
    @SuppressWarnings("resource")
	private boolean wirteHugeLocked(String key, InputStream is, byte[] extraInfo, boolean append) {
        if (mHugeCache == null && !init()) {
            return false;
        }
        
        byte[] buf = ByteArrayPool.getBuf(5 * 1024);

        OutputStream os = null;
        int len = 0;
        DiskLruCache.Editor dre = null;
        try {
        	dre = mHugeCache.edit(key);
        	if(dre != null) {
               // append only changes the mode argument for the data value. The metadata is written
               // the same way in both cases, so its flag reflects this call's stream alone.
               os = dre.newOutputStream(0, append ? 2 : 1, 0);
               
               len = is.read(buf);
               while(len != -1 && len != -255) {
                   os.write(buf, 0, len);
                   len = is.read(buf);
               }
        	}
        }catch(IOException e) {
            CommonUtils.printStackTrace(TAG, e);
        }finally {
        	if(os != null) {
                try {
                    os.flush();
                    os.close();
                }catch(IOException e) {
                    CommonUtils.printStackTrace(TAG, e);
                }
            }
        	// The pooled buffer goes back before the metadata write, which does not use it.
        	ByteArrayPool.returnBuf(buf);
        	if(dre != null) {
        		OutputStream extralOs = null;
        		try {
        			extralOs = dre.newOutputStream(1, 1, 0);
        			if(len == -1) {
        				extralOs.write(TRUE.getBytes());
        			}else {
        				extralOs.write(FALSE.getBytes());
        			}
        			extralOs.write(10);
        			if(extraInfo != null && extraInfo.length > 0) {
        				extralOs.write(extraInfo, 0, extraInfo.length);
        			}
					dre.commit();
        		} catch (IOException e) {
        			CommonUtils.printStackTrace(TAG, e);
        		} finally {
        			if(extralOs != null) {
        				try {
							extralOs.close();
						} catch (IOException e) {
							CommonUtils.printStackTrace(TAG, e);
						}
        			}
				}
        	}
        }
        
        return len == -1 ? true : false;
    }
    
    /**
     * Like the length-free wirteHuge, but adds the stream to the existing data value. An empty key
     * returns false without logging.
     */
    @Override
    public boolean appendHuge(String key, InputStream is, byte[] extraInfo) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        
        try {
        	mKeyLock.lock(key);
        	return wirteHugeLocked(key, is, extraInfo, true);
        }finally {
        	mKeyLock.unlock(key);
        }
    }

    /**
     * Removes from the small store first and only touches the huge store when that reported a
     * removal, so a key held only in the huge store stays there and the call returns false. A
     * throw from the huge store is logged and keeps the small store's true result.
     */
    @Override
    public boolean remove(String key) {
        if (TextUtils.isEmpty(key)) {
            DoraemonLog.e(TAG, "remove key is null");
            return false;
        }
        
        if (mCache == null || mHugeCache == null) {
            if (!init()) {
                return false;
            }
        }
        
        boolean result = mCache.remove(key);
        try {
            mKeyLock.lock(key);
            if (result) {
                result = mHugeCache.remove(key);
            }
        } catch (Throwable t) {
            CommonUtils.printStackTrace(TAG, t);
        } finally {
			mKeyLock.unlock(key);
		}
        return result;
    }

    /**
     * Sums both stores. Example: a small store of 100 bytes adds 0 and one of 200 bytes adds 200,
     * on top of mHugeCache.size().
     */
    @Override
    public long getCacheSize() {
        if ((mCache != null && mHugeCache != null) || init()) {
            long cachesize = mCache.getCacheSize();
            return (cachesize > CACHETRUNCATEDSIZE ? cachesize : 0) + mHugeCache.size();
        }
        return 0;
    }

    /**
     * Deletes and reopens the huge store with its previous directory and settings, then clears the
     * small store. The result is the small store's, and an IOException from the reopen is only
     * logged.
     */
    @Override
    public boolean clear() {
        if ((mCache != null && mHugeCache != null) || init()) {
            try {
                mHugeCache.delete();
                File directory = mHugeCache.getDirectory();
                mHugeCache = DiskLruCache.open(directory, mHugeCache.appVersion, mHugeCache.valueCount, mHugeCache.getMaxSize());
            } catch (IOException e) {
                CommonUtils.printStackTrace(TAG, e);
            }
            return mCache.clear();
        }
        
        return false;
    }
    
    /**
     * Closes whichever stores are open; the fields are not cleared.
     */
    @Override
    public void close() {
        if(mCache != null) {
            mCache.close();
        }
        
        try {
            if (mHugeCache != null) {
                mHugeCache.close();
            }
        } catch (IOException e) {
            CommonUtils.printStackTrace(TAG, e);
        }
    }

    /**
     * True if the small store has the key, or the huge store holds an entry whose flag is TRUE.
     * The huge check goes through readFromHuge without mKeyLock.
     */
    @Override
    public boolean has(String key) {
        if (TextUtils.isEmpty(key)) {
            DoraemonLog.e(TAG, "has key is null");
            return false;
        }
        if (mCache == null || mHugeCache == null) {
            if (!init()) {
                return false;
            }
        }

        if (mCache.hasCache(key, 0)) {
            return true;
        }

        CacheEntity entity = readFromHuge(key);
        if (entity != null && entity.isIntegrity()) {
            return true;
        }

        return false;
    }

    /**
     * Opens whichever stores are still null and returns true only when both are open. Being
     * synchronized keeps two concurrent first callers from opening a store twice.
     */
    private synchronized boolean init() {
        String dir = mCacheDir == null ? DEFAULT_DIR : mCacheDir;
        
        // If getExternalStorageState throws, state stays null and the external attempt is skipped.
        String state = null;
        try {
            state = Environment.getExternalStorageState();
        } catch (Exception e) {
            DoraemonLog.outLogError(TAG, CommonUtils.getStackMsg(e));
        }
        
        if (state != null && state.equals("mounted") && mSdcardFactor != 0) {
            File sdcarddir = null;
            try {
                sdcarddir = mAppContext.getExternalCacheDir();
            } catch (Throwable t) {
                DoraemonLog.outLogError(TAG, CommonUtils.getStackMsg(t));
            }
            String sdcardPath = null;
            if (sdcarddir != null) {
                sdcardPath = sdcarddir.getAbsolutePath();
            }
            // Falls back to the external storage root when the app's external cache directory is
            // unavailable.
            if (TextUtils.isEmpty(sdcardPath)) {
                sdcardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            }
            long capacity = 0;
            try {
                StatFs sf = new StatFs(sdcardPath);
                // Example with factor 1: a 32 GiB volume gives about 168 million bytes, above the
                // 20 MiB floor. If StatFs throws, capacity stays 0 and becomes 20 MiB.
                float total = sf.getBlockSizeLong() * sf.getBlockCountLong();
                capacity = (long)(total * mSdcardFactor / SDCARD_PROPORTION);
            }catch(IllegalArgumentException e) {
                DoraemonLog.outLogError(TAG, CommonUtils.getStackMsg(e));
            }
            if (capacity < MIN_SDCARD_CAPACITY) {
                capacity = MIN_SDCARD_CAPACITY;
            }
            // The multiplier scales only the small store's int size, clamped to Integer.MAX_VALUE
            // before the cast; 168 million bytes times 5 is about 842 million. The huge store's
            // limit is capacity times 5 whatever the multiplier.
            long extended = capacity * mSizeExtendTimes;
            if (extended > Integer.MAX_VALUE) {
                extended = Integer.MAX_VALUE;
            }
            try {
                int size = (int) extended;
                if(size < MIN_APPCACHE_CAPACITY) {
                    size = MIN_APPCACHE_CAPACITY;
                }
                final File dirFile = new File(sdcardPath, dir);
                DoraemonLog.outLogDebug("TAG", CommonUtils.getAppendString("init dirFile=", dirFile.getAbsolutePath()));
                // Each store opens only if still null, so a store opened here is kept even when
                // the other fails.
                if (mCache == null) {
                    // ChocolateCache gets a per-process file path from processIndependent, while
                    // the huge store uses dirFile directly.
                    mCache = ChocolateCache.open(processIndependent(mAppContext, dirFile.getAbsolutePath(), CACHE_FILE), size, false);
                }
                if (mHugeCache == null) {
                    mHugeCache = DiskLruCache.open(dirFile, 1, 2, capacity * 5);
                }
            } catch (Throwable t) {
                DoraemonLog.outLogError(TAG, CommonUtils.getStackMsg(t));
            }
        }

        // Runs when either store failed to open on external storage, and opens the missing ones in
        // the app cache dir.
        if ((mCache == null || mHugeCache == null) && (mAppCacheFactor != 0) && mAppContext.getCacheDir() != null) {
            final String systemCachePath = mAppContext.getCacheDir().getAbsolutePath();
            StatFs sf = new StatFs(systemCachePath);
            long total = 0;
            try {
                total = sf.getBlockCountLong() * sf.getBlockSizeLong();
            }catch(Exception e) {
                DoraemonLog.outLogError(TAG, CommonUtils.getStackMsg(e));
            }
            // Example with factor 1: an 8 GiB volume gives 8589934592 / 512 = 16777216, so the
            // small store gets 16 MiB and the huge store 80 MiB. A failed size query leaves total
            // 0, and the floors apply.
            long capacity = (long)(total * mAppCacheFactor / APPCACHE_PROPORTION);
            if (capacity < MIN_APPCACHE_CAPACITY) {
                capacity = MIN_APPCACHE_CAPACITY;
            }
            long extended = capacity * mSizeExtendTimes;
            if (extended > Integer.MAX_VALUE) {
                extended = Integer.MAX_VALUE;
            }
            try {
                int size = (int) (extended);
                if(size < MIN_APPCACHE_CAPACITY) {
                    size = MIN_APPCACHE_CAPACITY;
                }
                final File dirFile = new File(systemCachePath, dir);
                DoraemonLog.outLogDebug("TAG", CommonUtils.getAppendString("init dirFile=", dirFile.getAbsolutePath()));
                if (mCache == null) {
                    mCache = ChocolateCache.open(processIndependent(mAppContext, dirFile.getAbsolutePath(), CACHE_FILE), size, false);
                }
                if (mHugeCache == null) {
                    mHugeCache = DiskLruCache.open(dirFile, 1, 2, capacity * 5);
                }
            } catch (VerifyError e) {
                DoraemonLog.outLogError(TAG, CommonUtils.getStackMsg(e));
            } catch (IOException e) {
                DoraemonLog.outLogError(TAG, CommonUtils.getStackMsg(e));
            }
        }
        DoraemonLog.outLogDebug("TAG", CommonUtils.getAppendString("init mCache=" + mCache, " mHugeCache=" + mHugeCache));
        if (mCache == null || mHugeCache == null) {
            return false;
        }
        return true;
    }
    
    /**
     * Builds path/processName/file for the running process whose pid matches this one, so each
     * process of the app gets its own ChocolateCache file. Falls back to path/file when the
     * process list is unavailable, has no match or throws.
     */
    private String processIndependent(Context context, String path, String file) {
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        if(am != null) {
            try {
                List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
                if(list != null && list.size() > 0) {
                    int size = list.size();
                    for(int index = 0; index < size; index++) {
                        ActivityManager.RunningAppProcessInfo info = list.get(index);
                        if(info.pid == pid) {
                            return new File(new File(path, info.processName), file).getAbsolutePath();
                        }
                    }
                }
            }catch(Throwable t) {
                DoraemonLog.outLogError(TAG, CommonUtils.getStackMsg(t));
            }
        }
        
        return new File(path, file).getAbsolutePath();
    }
}
