/*
 * Implements a size-bounded key/value cache stored in one file of 128-byte blocks that is written
 * as a ring. Block 0 holds the cache info, and each 11-block index area lists up to 63 object
 * records; object data follows as a fixed header, key, data and description, aligned to blocks.
 * write appends at the head and buffers a record in an in-memory image of the current index area.
 * That image is flushed to its reserved area when full, and each flushed index links to the
 * previous index and to the next area. When the head reaches the size limit, the phase byte is
 * incremented and writing restarts at block 1. An in-memory map from key hash and category to
 * records, rebuilt by loadFile from the index chain and a scan of unindexed blocks, serves read;
 * isOverWrited uses phase and position to decide whether the ring has reused a record's blocks,
 * and often-read objects near the head are copied forward.
 */
package com.taobao.cache;

import android.os.FileObserver;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class ChocolateCache {
    /**
     * Multiplier in isHot: the byte budget is capped heat steps times 50 times the average object
     * size.
     */
    public final int HOT_FACTOR = 50;
    /**
     * Number of reads per heat step in isHot; read also persists the count to the object header
     * every third read.
     */
    public final int HEATED_STEP = 3;
    /**
     * Caps heat steps in isHot; 10 steps of 3 reads is why read stops persisting counts above 30.
     */
    public final int MAX_HEATED_STEP = 10;
    public static final boolean DEBUG = false;
    /**
     * Limit on data plus description bytes combined, enforced by write and checked again by read
     * before allocating buffers.
     */
    public static final int MAX_VALUE_LEN = 5 * 1024 * 1024; //5M
    /**
     * Limit on key bytes; also the capacity of every pooled key buffer, which read shares between
     * the fixed header and the key.
     */
    public static final short MAX_KEY_LEN = 1024;
    /**
     * Set by init to a quarter of the block count; isHot ignores objects more than this many
     * blocks ahead of the write head.
     */
    public int MAX_BLOCK_INTERFAL;
    public static final int VERSION = 1;
    /**
     * open rejects smaller sizes, while init clamps larger or overflowed sizes to FILESIZE_MAX.
     */
    public static final int FILESIZE_MIN = 1 * 1024 * 1024; //1M
    public static final int FILESIZE_MAX = 1024 * 1024 * 1024; //1G
    /**
     * Unit of every stored position: positions are block numbers, multiplied by this to get byte
     * offsets; loadFile rejects a file recorded with another block size.
     */
    public static final int BLOCKSIZE = 128; //byte
    /**
     * Written as the first int of block 0; loadFile treats a file whose first int differs as not a
     * cache file and resets it.
     */
    public static final int COSSCACHE_FLAG = 427951654;
    public static final String LOG_TAG = "ChocolateCache";
    /**
     * Blocks before the first index area, so the first index always sits at block 1.
     */
    public static final int FILEINFO_BLOCKNUM = 1;
    /**
     * 11 blocks are 1408 bytes, which is 64 slots of 22 bytes: one for the index header and 63 for
     * object records.
     */
    public static final int INDEX_BLOCKNUM = 11;
    /**
     * Keyed by the exact path string given to open and guarded by the class monitor; close removes
     * the entry.
     */
    public static Map<String, ChocolateCache> pool = new HashMap<String, ChocolateCache>(); //进程内的缓存对象

    /**
     * The map stays null until init; the index buffer is sized to one index area and the header
     * buffer to one fixed header.
     */
    public ChocolateCache(boolean processSafe) {
        mCossObjectMap = null;
        mLock = new ReentrantReadWriteLock();
        mCossObjectBuffer = ByteBuffer.allocate(BLOCKSIZE * INDEX_BLOCKNUM);    //todo 这个跟后面的index校验耦合了
        mHeaderByteBuffer = ByteBuffer.allocate(CossObjectHeader.COSS_OBJECT_HEADER_FIXSIZE);
        mBufferPool = new BufferPool();
        mIsProcessSafe = processSafe;
    }

    /**
     * Returns the pooled instance when the same path string was opened before, so maxSize and
     * processSafe of later calls have no effect. Returns null for an empty name, a size below 1M,
     * or an init failure such as another process holding the file lock. The class monitor makes
     * lookup, init and insert one step.
     */
    public static ChocolateCache open(String file, int maxSize, boolean processSafe) {
        synchronized (ChocolateCache.class) {
            if (TextUtils.isEmpty(file)) {
                Log.e(LOG_TAG, "fileName is null");
            } else {
                if (maxSize < FILESIZE_MIN) {
                    Log.e(LOG_TAG, "size must larger than" + FILESIZE_MIN);
                } else {
                    ChocolateCache mCossCache = pool.get(file);
                    if (mCossCache != null) return mCossCache;

                    mCossCache = new ChocolateCache(processSafe);
                    if (mCossCache.init(file, maxSize)) {
                        pool.put(file, mCossCache);
                        return mCossCache;
                    }
                }
            }
        }
        return null;
    }


    /**
     * Taken under the write lock so no read or write is in progress while the statistics sink
     * changes.
     */
    public void setStatistics(CacheStatistics stat) {
        try {
            mLock.writeLock().lock();
            mStatistics = stat;
        } finally {
            mLock.writeLock().unlock();
        }
    }

    /**
     * Removes the pool entry first so a later open builds a new instance, then marks the instance
     * closed so every public call returns early and init refuses to run again.
     */
    public void close() {
        synchronized (ChocolateCache.class) {
            pool.remove(mFileName);

            try {
                mLock.writeLock().lock();
                mIsClosed = true;
                if (mFileStateObserver != null) mFileStateObserver.stopWatching();
                // Persists buffered index records, if there is at least one, before the file is
                // closed; otherwise they could only be recovered by the load scan.
                flushCossIndex(false);
                try {
                    if (mProcessLock != null) mProcessLock.release();
                    if (mFile != null) mFile.close();
                    if (mFileChannel != null) mFileChannel.close();
                } catch (IOException e) {
                    Log.e(LOG_TAG, "close file failed : on close cosscache :" + e.getMessage());
                }
                // Dropping the map and pooled buffers leaves nothing usable; the instance cannot
                // be reopened.
                mCossObjectMap.clear();
                mBufferPool.clear();
            } finally {
                mLock.writeLock().unlock();
            }
        }
    }

    /**
     * Called from the directory watcher when the file is deleted. It releases the lock and handles
     * but keeps the instance open and pooled, so the next write, remove or clear runs
     * recoverDeleteFile; read meanwhile reports a miss because the file no longer exists.
     */
    public final void closeFile() {
        //文件被删除时，清理调过cache对象持有的文件句柄，调用写和读会触发reopen
        try {
            mLock.writeLock().lock();
            Log.w(LOG_TAG, "CossCache: " + mCossCacheFile.toString() + " has been delete & now close the handle");

            if (mProcessLock != null) mProcessLock.release();
            if (mFile != null) mFile.close();
            if (mFileChannel != null) mFileChannel.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            mLock.writeLock().unlock();
        }
    }

    /**
     * Runs under the write lock at the start of write, remove and clear. If the file exists, it
     * only reopens handles that closeFile closed, without taking the process lock again. If the
     * file is gone, it rebuilds the cache on a new empty file.
     */
    public final void recoverDeleteFile() {
        if (mCossCacheFile.exists()) {
            if (!mFileChannel.isOpen()) {    //reopen file
                try {
                    mFile = new RandomAccessFile(mCossCacheFile.getAbsolutePath(), "rw"); //always rw
                    mFileChannel = mFile.getChannel();
                } catch (Exception e) {
                    Log.e(LOG_TAG, "reopen file failed: " + e.getMessage());
                }
            }
            return;
        }

        Log.w(LOG_TAG, "CossCache: " + mFileName + " has been delete & recovering");

        // Handles are released before init so the new RandomAccessFile does not coexist with the
        // stale ones.
        try {
            if (mProcessLock != null) mProcessLock.release();
            if (mFile != null) mFile.close();
            if (mFileChannel != null) mFileChannel.close();
        } catch (IOException e) {
            Log.e(LOG_TAG, "close file failed : on delete event: " + e.getMessage());
        }

        // The current block count times 128 keeps the rebuilt cache at its present size. init
        // creates an empty file, so a new map is started with nothing loaded; if that fails the
        // instance closes itself and leaves the pool.
        if (!init(mFileName, mCossCacheInfo.mMaxBlockNum * BLOCKSIZE)) {
            Log.w(LOG_TAG, "reinit failed : on delete event");
            close();
            return;
        }
    }

    /**
     * Sets the default layout first: index at block 1, data at block 12, phase 0. loadFile may
     * then replace it from the file. Returns false when the instance is closed, the file cannot be
     * created or opened, or the process lock is not obtained.
     */
    public final boolean init(String file, int maxSize) {
        if (mIsClosed) return false;
        mFileName = file;
        mCossCacheFile = new File(file);

        //创建目录
        new File(mCossCacheFile.getParent()).mkdirs();

        mCossCacheInfo = new CossCacheInfo();
        mCossCacheInfo.mFIndexPos = FILEINFO_BLOCKNUM;
        mCossCacheInfo.mPreIndexPos = 0;
        mCossCacheInfo.mFDataPos = FILEINFO_BLOCKNUM + INDEX_BLOCKNUM;
        mCossCacheInfo.mPharse = 0;
        mCossCacheInfo.mBlockSize = BLOCKSIZE;
        // Example: 1,050,000 rounds up to 1,050,112, which is 8204 blocks. A value near
        // Integer.MAX_VALUE overflows to negative while rounding and is clamped by the next check.
        maxSize = align(maxSize, BLOCKSIZE);
        if (maxSize < 0 || maxSize > FILESIZE_MAX) maxSize = FILESIZE_MAX;
        int maxBlockNum = maxSize / BLOCKSIZE;
        mCossCacheInfo.mMaxBlockNum = maxBlockNum;

        if (!mCossCacheFile.exists()) {
            try {
                mCossCacheFile.createNewFile();
            } catch (IOException e) {
                Log.e(LOG_TAG, "create file failed: " + e.getMessage());
                return false;
            }
        }

        try {
            mFile = new RandomAccessFile(mCossCacheFile.getAbsolutePath(), "rw");
            mFileChannel = mFile.getChannel();
        } catch (Exception e) {
            Log.e(LOG_TAG, "open file failed: " + e.getMessage());
            return false;
        }

        // tryLock takes an exclusive lock on the whole file and keeps it until close; a null
        // result means another holder has it, so the handles are closed and init fails.
        if (mIsProcessSafe) {
            try {
                if (mFileChannel != null)
                    mProcessLock = mFileChannel.tryLock();
            } catch (IOException e) {
                Log.e(LOG_TAG, "lock file failed: " + e.getMessage());
            }

            //-----------------process safe to close the file & return false ----------------------
            if (mProcessLock == null) {
                //因为多进程同时打开他打开一个cache文件，所有这里只有一个进程的能lock成功
                //而unlock只有在cache对象close的时候才会执行
                //如果一个进程打开了多次，那么会do nothing
                //如果有多个进程打开了这个cache文件，那么后面lock的失败
                try {
                    if (mFile != null) mFile.close();
                } catch (IOException e) {
                    Log.e(LOG_TAG, "close file failed: on lock failed " + e.getMessage());
                }
                try {
                    if (mFileChannel != null) mFileChannel.close();
                } catch (IOException e) {
                    Log.e(LOG_TAG, "close file failed: on lock failed " + e.getMessage());
                }
                return false;
            }
        }

        //start watching the file
        if (mFileStateObserver != null) mFileStateObserver.stopWatching();
        mFileStateObserver = new FileOperationObserver(mCossCacheFile.getParent(), mCossCacheFile.getName());
        mFileStateObserver.startWatching();

        // A fresh map is created on every init before loadFile fills it from the file.
        mCossObjectMap = new SparseArray<SparseArray<CossObject>>(BLOCKSIZE * 8);

        //-----------------------------------------------------------------------------------

        Vector<CossObject> attachData = loadFile();
        // Slot 0 of the index image is reserved for the index header written at flush time, and
        // loadFile leaves the buffer position arbitrary, so appending restarts at slot 1.
        mCossObjectBuffer.position(CossObject.COSS_OBJECT_SIZE);

        //recover the records in the file which have no Index
        if (attachData != null) {
            // Current-phase objects found after the last flushed index are appended to the
            // in-memory index so the next flush persists them; more than 63 of them trigger
            // flushes here.
            for (CossObject obj : attachData) {
                writeCossIndex(obj);
            }
        }

        try {
            //文件比设定的大小大时截断
            if (mFileChannel.size() > mCossCacheInfo.mMaxBlockNum * BLOCKSIZE)
                mFileChannel.truncate(mCossCacheInfo.mMaxBlockNum * BLOCKSIZE);
        } catch (IOException e) {
            Log.e(LOG_TAG, "file to be set smaller:to truncate file failed: " + e.getMessage());
        }


        // loadFile only lowers the block count; raising it here lets a cache reopened with a
        // larger size grow. Block 0 keeps the old count until the next wrap rewrites it.
        if (maxBlockNum > mCossCacheInfo.mMaxBlockNum)
            mCossCacheInfo.mMaxBlockNum = maxBlockNum;
        // Example: 8204 blocks gives an interval of 2051 blocks for isHot.
        MAX_BLOCK_INTERFAL = mCossCacheInfo.mMaxBlockNum / 4;

        return true;
    }


    /**
     * 装载文件
     * 1:  分析cache文件的Info
     * 2:  recover file -> 最后mFDataPos 指针是预期的最后一个index结束指针
     * 3:  校验相邻的两个block，全部通过才算这个文件校验通过
     */
    public final Vector<CossObject> loadFile() {
        // Stays false on every path except the completed recovery scan; the return null inside the
        // scan for "nothing to recover" exits before the truncation below, so only failures reset
        // the file. The result is the list of current-phase objects written after the last flushed
        // index, or null.
        boolean loadSuc = false;
        try {
            // Data starts at block 12, so a file of at most 1536 bytes holds no object and is
            // simply reinitialised below.
            if (mFileChannel.size() > FILEINFO_BLOCKNUM * BLOCKSIZE + INDEX_BLOCKNUM * BLOCKSIZE) {
                // Block 0 is read into the last 128 bytes of the index buffer so no extra buffer
                // is needed and the front stays free for the index read that follows.
                mCossObjectBuffer.position(mCossObjectBuffer.capacity() - BLOCKSIZE);
                //read file info
                if (mFileChannel.read(mCossObjectBuffer, 0) < BLOCKSIZE) {
                    Log.w(LOG_TAG, "load file failed: on read info");
                } else {
                    mCossObjectBuffer.position(mCossObjectBuffer.capacity() - BLOCKSIZE);
                    // readCossInfo fills only flag, block count, phase and block size; the
                    // positions copied below are 0 and are recomputed from the index chain.
                    CossCacheInfo fileInfo = CossCacheInfo.readCossInfo(mCossObjectBuffer);
                    if (fileInfo.mCossCacheFlag != COSSCACHE_FLAG) {
                        Log.w(LOG_TAG, "load file failed: not a cosscache file");
                    } else if (fileInfo.mBlockSize != BLOCKSIZE) {
                        Log.w(LOG_TAG, "load file failed: err file info");
                    } else {
                        // A file recorded larger than requested is treated as the requested size;
                        // init truncates the excess.
                        if (fileInfo.mMaxBlockNum > mCossCacheInfo.mMaxBlockNum)
                            fileInfo.mMaxBlockNum = mCossCacheInfo.mMaxBlockNum;

                        CossCacheInfo.Copy(fileInfo, mCossCacheInfo);
                        //从第一个cossindex开始
                        mCossObjectBuffer.position(0);
                        // The first index area spans blocks 1 through 11 and is read whole.
                        if (mFileChannel.read(mCossObjectBuffer, BLOCKSIZE) < mCossObjectBuffer.capacity()) {
                            Log.w(LOG_TAG, "load file failed: on read first index");
                        } else {
                            mCossObjectBuffer.position(0);
                            //读取第一个header
                            CossObjectIndex nextIndex = parseIndex(mCossObjectBuffer, true);
                            if (null == nextIndex) {
                                Log.w(LOG_TAG, "load file failed: on parse first index");
                            } else {
                                //position of the index parsed last
                                int pos = nextIndex.mObjectNum != 0 && nextIndex.mNextIndexPos != INDEX_BLOCKNUM
                                        ? FILEINFO_BLOCKNUM : 0;

                                //end of the data to recover
                                int attachIndex = nextIndex.mPreIndexPos;
                                // After a wrap, the index at block 1 keeps in its previous-index
                                // field the last index of the finished pass; a value of 12 or more
                                // means indexes of that pass may still lie intact beyond the head.
                                // A file that never wrapped has 0 there.
                                boolean checkPreIndex = attachIndex >= FILEINFO_BLOCKNUM + INDEX_BLOCKNUM;
                                // Walks the chain forward, taking each link as the candidate
                                // current index area, and continues only while the index read
                                // there is valid, lies further on and points back to the previous
                                // one. Example: 1 links to 500 and 500 to 1000, but 1000 was never
                                // flushed. The second pass reads 500 and continues; the third sets
                                // index 1000 and data 1011, fails to parse, and stops.
                                while (true) {
                                    mCossCacheInfo.mPreIndexPos = pos;  //for prefdatapos
                                    pos = nextIndex.mNextIndexPos;
                                    // A link of 0 or 1 means an empty chain, so the index area
                                    // falls back to block 1.
                                    mCossCacheInfo.mFIndexPos = pos < FILEINFO_BLOCKNUM ? FILEINFO_BLOCKNUM : pos;
                                    mCossCacheInfo.mFDataPos = pos + INDEX_BLOCKNUM;
                                    // Clamps the data position so an index area near the end does
                                    // not point past the block count.
                                    mCossCacheInfo.mFDataPos = mCossCacheInfo.mFDataPos > fileInfo.mMaxBlockNum ? fileInfo.mMaxBlockNum : mCossCacheInfo.mFDataPos;
                                    if (pos > FILEINFO_BLOCKNUM) {
                                        // A link at or beyond the block count means the ring
                                        // wrapped right after this index; there is no further area
                                        // to read.
                                        if (pos >= fileInfo.mMaxBlockNum)
                                            break;
                                        mCossObjectBuffer.position(0);
                                        if (mFileChannel.read(mCossObjectBuffer, BLOCKSIZE * pos) >= mCossObjectBuffer.capacity()) {
                                            mCossObjectBuffer.position(0);
                                            nextIndex = parseIndex(mCossObjectBuffer, true);
                                            //follow the index chain while it stays consistent
                                            if (nextIndex != null && pos < nextIndex.mNextIndexPos
                                                    && nextIndex.mPreIndexPos == mCossCacheInfo.mPreIndexPos)
                                                continue;
                                        }
                                    }

                                    // Walks back through the finished pass's chain from its last
                                    // index, adding each readable index's records, which are
                                    // previous-phase. It stops below the current index area or at
                                    // an unreadable block. lastIndex ends as the lowest such
                                    // intact index, or the block count if none, and bounds the
                                    // scan below.
                                    if (checkPreIndex) {
                                        //walk back along the pre index chain of the first index
                                        int lastIndex = mCossCacheInfo.mMaxBlockNum;
                                        while (attachIndex > FILEINFO_BLOCKNUM && attachIndex < fileInfo.mMaxBlockNum
                                                && attachIndex >= mCossCacheInfo.mFIndexPos) {
                                            mCossObjectBuffer.position(0);
                                            if (mFileChannel.read(mCossObjectBuffer, BLOCKSIZE * attachIndex) < mCossObjectBuffer.capacity())
                                                break;
                                            mCossObjectBuffer.position(0);
                                            CossObjectIndex preIndex = parseIndex(mCossObjectBuffer, true);
                                            if (preIndex == null) break;
                                            lastIndex = attachIndex;
                                            attachIndex = preIndex.mPreIndexPos;
                                        }
                                        attachIndex = lastIndex;
                                    }
                                    break;
                                }

                                // Without a previous pass the scan runs to the end of the file: a
                                // 200,000-byte file gives ceil(200000 / 128) = 1563 blocks.
                                if (0 == attachIndex) attachIndex = (int) ((mFileChannel.size() + BLOCKSIZE - 1) / BLOCKSIZE);

                                if (attachIndex <= mCossCacheInfo.mFIndexPos) return null; //没有数据可以恢复

                                // Pooled 1K buffer reused for every key read in the scan and
                                // returned after it.
                                ByteBuffer k = mBufferPool.obtainKeyBuffer(); //1K
                                Vector<CossObject> attachData = new Vector<CossObject>(63);
                                // The scan starts at the current index area, not at the data
                                // position, because previous-phase objects inside the unflushed
                                // index area are still live by isOverWrited.
                                for (pos = mCossCacheInfo.mFIndexPos; pos < attachIndex; ++pos) {
                                    mHeaderByteBuffer.position(0);
                                    mFileChannel.read(mHeaderByteBuffer, BLOCKSIZE * pos);
                                    mHeaderByteBuffer.position(0);
                                    CossObjectHeader readHeader = CossObjectHeader.readObjectHeaderFix(mHeaderByteBuffer);

                                    // Blocks that do not start an object header are skipped one at
                                    // a time.
                                    if (null == readHeader || readHeader.mKeyLen == 0 || readHeader.mFlags != CossObjectHeader.COSS_OBJECT_HEADER_FLAG)
                                        continue;

                                    // The key is read into the front of the pooled array because
                                    // readObjectHeaderKey always decodes from array index 0.
                                    ByteBuffer key = ByteBuffer.wrap(k.array(), 0, readHeader.mKeyLen);
                                    if (mFileChannel.read(key,
                                            BLOCKSIZE * pos
                                                    + CossObjectHeader.COSS_OBJECT_HEADER_FIXSIZE) == readHeader.mKeyLen) {
                                        key.position(0);
                                        CossObjectHeader.readObjectHeaderKey(key, readHeader.mKeyLen, readHeader);
                                        CossObject readObject = CossObjectHeader.toCossObject(readHeader, pos);
                                        // Current-phase objects are returned to init for
                                        // re-indexing; older-phase objects go straight into the
                                        // map without replacing records already loaded from an
                                        // index.
                                        if (readHeader.mPharse == mCossCacheInfo.mPharse) {
                                            attachData.add(readObject);    //将错过index的data添加进来
                                        } else {
                                            //回卷的后面还有cache对象没有被重写，说明可以被重新建创index
                                            addIndex2Map(readObject, false, null);
                                        }
                                    }
                                    // Skips the rest of the object's blocks. Example: 25 + 10 +
                                    // 300 + 0 = 335 bytes is 3 blocks, so pos grows by 2 and the
                                    // loop's ++pos lands on the block after the object.
                                    pos += (CossObjectHeader.COSS_OBJECT_HEADER_FIXSIZE + readHeader.mKeyLen + readHeader.mDataLen
                                            + readHeader.mDescriptionLen
                                            + mCossCacheInfo.mBlockSize - 1) / mCossCacheInfo.mBlockSize - 1;

                                    // Moves the write head past each recovered current-phase
                                    // object so new writes do not overwrite it.
                                    if (readHeader.mPharse == mCossCacheInfo.mPharse) mCossCacheInfo.mFDataPos = pos + 1;
                                }
                                loadSuc = true;
                                mBufferPool.recycleKeyBuffer(k);
                                return attachData;
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            Log.e(LOG_TAG, "load file failed: " + e.getMessage());
        } catch (java.lang.ArrayIndexOutOfBoundsException e) { //针对一个cache对象的key/data超长的问题
            Log.e(LOG_TAG, "load file failed: " + e.getMessage());
        }

        // Reached after an invalid, short or failed read: the whole file is discarded.
        if (!loadSuc) {
            //try truncate all
            try {
                mFileChannel.truncate(0);
            } catch (IOException e) {
                Log.e(LOG_TAG, "clean file failed: on load file " + e.getMessage());
            }
        }

        try {
            // A new or reset file gets block 0's info and, at block 1, an empty index linking to
            // block 1, which a later load maps to index area 1 and data block 12. The unpositioned
            // write relies on truncate(0) having moved the channel position to 0.
            if (mFileChannel.size() == 0) {
                mCossObjectBuffer.position(0);
                CossCacheInfo.writeCossInfo(mCossObjectBuffer, mCossCacheInfo);

                mCossObjectBuffer.position(BLOCKSIZE);
                CossObjectIndex index = new CossObjectIndex();
                index.mNextIndexPos = FILEINFO_BLOCKNUM;
                index.mObjectNum = 0;
                index.mPharse = 0;
                index.mPreIndexPos = 0;
                CossObjectIndex.writeCossIndex(mCossObjectBuffer, index);
                mFileChannel.write(ByteBuffer.wrap(mCossObjectBuffer.array(), 0, mCossObjectBuffer.position()));
            }
        } catch (IOException e) {
            Log.e(LOG_TAG, "write coss header failed: " + e.getMessage());
        }

        return null;
    }

    /**
     * Expects the buffer at the start of an index area. Reads the header, then mObjectNum records,
     * adding each to the map as it is read. Returns null when the flag differs or the count needs
     * more than the 64 slots of the buffer. A caller that rejects the index afterwards still keeps
     * the records already added.
     */
    public final CossObjectIndex parseIndex(ByteBuffer buffer, boolean isAttach) {
        CossObjectIndex nextIndex;
        nextIndex = CossObjectIndex.readCossIndex(buffer);
        if (nextIndex == null
                || (nextIndex.mObjectNum + 1) * CossObject.COSS_OBJECT_SIZE > mCossObjectBuffer.capacity()) {
            return null;
        }

        for (int i = 0; i < nextIndex.mObjectNum; ++i) {
            CossObject object = CossObject.readOneObject(buffer);
            addIndex2Map(object, isAttach, nextIndex);
        }

        return nextIndex;
    }

    /**
     * With isporcess true, a record replaces the existing one for the same hash and category; with
     * false, an existing one is kept. Records with hash 0 are rejected, so a key whose
     * String.hashCode is 0 is written but never found. Positions beyond the block count and phases
     * differing from the enclosing index are also rejected.
     */
    public final void addIndex2Map(CossObject object, boolean isporcess, CossObjectIndex index) {
        if (object == null || object.mKeyHash == 0) {
            Log.e(LOG_TAG, "err hashcode 0: on load file");
            return;
        }

        if (object.mFpos >= mCossCacheInfo.mMaxBlockNum || (index != null && object.mPharse != index.mPharse)) {
            Log.e(LOG_TAG, "err object: on load file");
            return;

        }

        // The totals count every accepted non-empty record, including ones that later replace each
        // other, and feed the average object size used by isHot.
        if (object.mDataLen != 0) {
            mCacheSizeSum += object.mDataLen;
            ++mCacheNumSum;
        }
        // Two-level map: key hash, then category.
        SparseArray<CossObject> coss_map = mCossObjectMap.get(object.mKeyHash);
        if (null == coss_map) {
            coss_map = new SparseArray<CossObject>(1);
            mCossObjectMap.put(object.mKeyHash, coss_map);
        }
        CossObject coss_obj = coss_map.get(object.mCategory);
        if ((coss_obj == null || isporcess))
            coss_map.put(object.mCategory, object);
    }

    /**
     * Result of read; mHeated is the object's heat count after this read.
     */
    public class CacheObject {
        public byte[] mData;
        public byte[] mDescription;
        public byte mHeated;
    }

    /**
     * Reads category 0.
     */
    public CacheObject read(String key) {
        return read(key, 0);
    }


    /**
     * Runs under the shared lock so reads proceed together; map changes inside are synchronized on
     * the map. It finds the record and rejects overwritten ones, then reads the header and key and
     * compares the full key to rule out hash collisions. It then reads data and description. Any
     * mismatch or short read returns null. A hot object is rewritten at the head after the lock is
     * released.
     */
    public CacheObject read(String key, int category) {
        if (TextUtils.isEmpty(key)) return null;

        CacheObject result = null;
        long h1 = 0;
        boolean isheated = false;
        boolean readFailed = false;
        try {
            mLock.readLock().lock();
            if (mIsClosed || !mCossCacheFile.exists()) {
                if (mStatistics != null) mStatistics.hitProportion(false);
                return null;
            }

            h1 = System.nanoTime();
            CossObject coss_obj = null;
            SparseArray<CossObject> coss_map = null;

            // Must match the hash toCossObject stores, which is also String.hashCode of the key.
            int hashcode_key = key.hashCode();

            synchronized (mCossObjectMap) {
                coss_map = mCossObjectMap.get(hashcode_key);
                if (coss_map == null) {
                    if (mStatistics != null) mStatistics.hitProportion(false);
                    return null;
                }
                if (coss_map.size() == 0) {
                    mCossObjectMap.remove(hashcode_key); //移除空的entry
                    if (mStatistics != null) mStatistics.hitProportion(false);
                    return null;
                }
                coss_obj = coss_map.get(category);
                if (coss_obj == null) {
                    if (mStatistics != null) mStatistics.hitProportion(false);
                    return null;
                }

                // The first read that finds a record overwritten drops it from the map.
                if (isOverWrited(coss_obj)) {
                    coss_map.remove(category);
                    isheated = isHot(coss_obj);
                    if (mStatistics != null) mStatistics.hitProportion(false);
                    return null;
                }
            }
            // Byte offset of the object's first block.
            int offset = coss_obj.mFpos * BLOCKSIZE;
            //the fixed header lives in the last bytes of the 1K key buffer
            int headerPos = MAX_KEY_LEN - CossObjectHeader.COSS_OBJECT_HEADER_FIXSIZE;
            // Taken from the pool here and always returned in the finally below.
            ByteBuffer t_key = mBufferPool.obtainKeyBuffer();
            try {
                //1 read header and key
                t_key.position(headerPos);
                // Reading from byte 999 to the limit of 1024 asks for exactly 25 header bytes;
                // fewer means the file ends early.
                int i_h = mFileChannel.read(t_key, offset);
                if (i_h != CossObjectHeader.COSS_OBJECT_HEADER_FIXSIZE) {
                    Log.w(LOG_TAG, "read cache header failed");
                    isheated = isHot(coss_obj);
                    if (mStatistics != null) mStatistics.hitProportion(false);
                    return null;
                }
                t_key.position(headerPos);
                CossObjectHeader header = CossObjectHeader.readObjectHeaderFix(t_key);
                // Key length is compared in bytes, and the length limits are checked before any
                // buffer is sized from the header.
                if (header == null || (header.mKeyLen != CossObjectHeader.key2Byte(key).length)
                        || header.mDataLen + header.mDescriptionLen > MAX_VALUE_LEN
                        || header.mKeyLen > MAX_KEY_LEN) {
                    isheated = isHot(coss_obj);
                    Log.w(LOG_TAG, "err cache data");
                    if (mStatistics != null) mStatistics.hitProportion(false);
                    return null;
                }
                offset += CossObjectHeader.COSS_OBJECT_HEADER_FIXSIZE;

                // The key goes to array index 0 of the same buffer; a key longer than 999 bytes
                // overlaps the header bytes, which are already parsed.
                i_h = mFileChannel.read(ByteBuffer.wrap(t_key.array(), 0, header.mKeyLen), offset);
                if (i_h != header.mKeyLen) {
                    Log.w(LOG_TAG, "read cache key err");
                    isheated = isHot(coss_obj);
                    if (mStatistics != null) mStatistics.hitProportion(false);
                    return null;
                }
                CossObjectHeader.readObjectHeaderKey(t_key, header.mKeyLen, header);
                // Same hash and category but a different stored key counts as a miss; the map
                // entry is left in place.
                if (!key.equals(header.mKey)) {
                    Log.w(LOG_TAG, "hash Conflict");
                    isheated = isHot(coss_obj);
                    if (mStatistics != null) mStatistics.hitProportion(false);
                    return null;
                }

                ByteBuffer databuffer = ByteBuffer.allocate(header.mDataLen);

                offset += header.mKeyLen;
                i_h = mFileChannel.read(databuffer, offset);
                if (i_h != header.mDataLen) {
                    Log.w(LOG_TAG, "read data failed");
                    isheated = isHot(coss_obj);
                    if (mStatistics != null) mStatistics.hitProportion(false);
                    return null;
                }

                ByteBuffer descptionbuffer = ByteBuffer.allocate(header.mDescriptionLen);
                offset += header.mDataLen;
                i_h = mFileChannel.read(descptionbuffer, offset);

                if (i_h != header.mDescriptionLen) {
                    Log.w(LOG_TAG, "read description failed");
                    isheated = isHot(coss_obj);
                    if (mStatistics != null) mStatistics.hitProportion(false);
                    return null;
                }

                result = new CacheObject();
                result.mData = databuffer.array();
                result.mDescription = descptionbuffer.array();

                // Index records always carry heat 0, so after a load the in-memory count starts at
                // 0 and is seeded from the header's persisted count on the first read.
                if (coss_obj.mHeatedCount == 0) coss_obj.mHeatedCount = header.mHeatedCount;
                byte hotCount = result.mHeated = coss_obj.heatCossObject();//转载count

                // Persists heat on every third read up to 30, the most isHot uses, so the stored
                // count lags by at most 2. The full 25-byte header is rewritten in place at the
                // object's first block. FIFO mode skips this.
                if (!mFIFO && (hotCount % HEATED_STEP == 0 && hotCount <= 30)) {
                    header.mHeatedCount = hotCount;
                    t_key.position(headerPos);
                    CossObjectHeader.writeObjectHeaderFix(t_key, header);
                    t_key.position(headerPos);
                    mFileChannel.write(t_key, coss_obj.mFpos * BLOCKSIZE);
                }
            } catch (IOException e) {
                Log.e(LOG_TAG, "read cache failed: " + e.getMessage());
                readFailed = true;
            } finally {
                mBufferPool.recycleKeyBuffer(t_key);
            }

            // Final hot decision. Cold reads record statistics here, while hot reads record them
            // only after the rewrite below.
            isheated = isHot(coss_obj) && result != null;
            if (!isheated && mStatistics != null) {
                if (result != null) {
                    long h2 = System.nanoTime();
                    h2 = (h2 - h1) / 1000000;

                    mStatistics.readPerformace(h2);
                    mStatistics.hitProportion(true);
                } else {
                    mStatistics.hitProportion(false);
                }
            }
        } finally {
            mLock.readLock().unlock();
        }

        // The rewrite happens after the read lock is released because a ReentrantReadWriteLock
        // read lock cannot be upgraded to the write lock that write takes. isReWrite keeps the
        // copy out of write statistics. The new record replaces the map entry, and the old blocks
        // wait to be overwritten.
        if (isheated) {
            write(key, category, result.mData, result.mDescription, true);
            try {
                mLock.readLock().lock();
                if (mStatistics != null) {
                    long h2 = System.nanoTime();
                    h2 = (h2 - h1) / 1000000;

                    mStatistics.readPerformace(h2);
                    mStatistics.hitProportion(true);
                }
            } finally {
                mLock.readLock().unlock();
            }
        }
        // An IO exception yields null even if the result object was already built.
        return readFailed ? null : result;
    }

    /**
     * When true, isHot always says no and read persists no heat, so objects leave the ring purely
     * in write order.
     */
    public boolean mFIFO = false;

    public void set2FIFO(boolean fifo) {
        mFIFO = fifo;
    }

    /**
     * offset is how many blocks the head must still advance to reach the object. Same phase means
     * the head must run to the end and wrap, so offset is max minus head plus position; previous
     * phase gives position minus head. Example: 8204 blocks, head 7000, same-phase object at 500
     * gives 1704, within 2051. Heat 9 gives 3 steps; with an average of 2000 bytes the budget is
     * 3*50*2000 = 300,000. Then 1704*128 = 218,112 is below it, so the object is hot.
     */
    public boolean isHot(CossObject obj) {
        if (mFIFO) return false;

        int offset = obj.mPharse == mCossCacheInfo.mPharse ? mCossCacheInfo.mMaxBlockNum - mCossCacheInfo.mFDataPos + obj.mFpos :
                obj.mFpos - mCossCacheInfo.mFDataPos;
        if (offset > MAX_BLOCK_INTERFAL) return false;

        int heated_count = obj.mHeatedCount / HEATED_STEP;
        heated_count = heated_count > MAX_HEATED_STEP ? MAX_HEATED_STEP : heated_count;
        // With no records counted, the average is 0/0, which is NaN, and the int cast turns the
        // budget into 0.
        int ret = (int) (heated_count * HOT_FACTOR * ((float) mCacheSizeSum / (float) mCacheNumSum));

        int blk_num = offset * BLOCKSIZE;
        return blk_num < ret;
    }

    /**
     * Deletes by writing a tombstone: the shared map record gets length 0, so isOverWrited treats
     * it as gone at once, and the record is appended to the index so a reload replaces the older
     * one. Returns true when the key is absent, and false when closed or the index write fails.
     */
    public boolean remove(String key, int category) {
        if (key == null) return false;
        boolean ret = false;
        try {
            mLock.writeLock().lock();
            if (mIsClosed) return false;

            recoverDeleteFile();

            long h1 = System.nanoTime();
            int hashcode = key.hashCode();

            SparseArray<CossObject> coss_map = mCossObjectMap.get(hashcode);
            if (coss_map == null) return true; //could not find the key

            CossObject coss_obj = coss_map.get(category);
            if (coss_obj == null) return true; //could not find the key

            coss_obj.mDataLen = 0;
            // The current phase must match the enclosing index's phase, or addIndex2Map would
            // reject the tombstone on reload and the old record would return.
            coss_obj.mPharse = mCossCacheInfo.mPharse;
            ret = writeCossIndex(coss_obj);

            //statistics
            if (ret && mStatistics != null) {
                long h2 = System.nanoTime();
                h2 = (h2 - h1) / 1000000;
                // Reports a length of 0, since the record was just emptied.
                mStatistics.writePerformace(h2, coss_obj.mDataLen);
            }
        } finally {
            mLock.writeLock().unlock();
        }

        return ret;
    }

    public boolean remove(String key) {
        return remove(key, 0);
    }

    /**
     * Returns the live categories for the key, or null when there are none, and purges overwritten
     * records and an emptied entry. Removals are collected first and applied after the scan,
     * because removing while iterating by position would shift the SparseArray entries.
     */
    public int[] hasCategorys(String key) {
        try {
            mLock.readLock().lock();
            if (mIsClosed) return null;

            synchronized (mCossObjectMap) {
                int ret[] = null;
                SparseArray<CossObject> coss_map = mCossObjectMap.get(key.hashCode());

                if (coss_map == null) return null;
                int size = coss_map.size();
                if (size == 0) {
                    mCossObjectMap.remove(key.hashCode()); //移除空的entry
                    return null;
                }
                List<Integer> result = new ArrayList<Integer>(5);
                List<Integer> remove = new ArrayList<Integer>();
                int i = 1;
                while (i <= size) {
                    CossObject coss_obj = coss_map.valueAt(size - i);
                    ++i;
                    if (isOverWrited(coss_obj)) {
                        remove.add(coss_obj.mCategory);
                        continue;
                    }
                    result.add(coss_obj.mCategory);
                }

                for (Integer r : remove)
                    coss_map.remove(r);

                if (coss_map.size() == 0)
                    mCossObjectMap.remove(key.hashCode());

                if (result.size() == 0) return null;

                ret = new int[result.size()];
                i = 0;
                for (Integer m : result)
                    ret[i++] = m;

                return ret;
            }
        } finally {
            mLock.readLock().unlock();
        }
    }

    /**
     * Checks only hash, category and overwrite state without purging; the stored key is compared
     * only by read.
     */
    public boolean hasCache(String key, int category) {
        try {
            mLock.readLock().lock();
            if (mIsClosed) return false;

            synchronized (mCossObjectMap) {
                SparseArray<CossObject> coss_map = mCossObjectMap.get(key.hashCode());
                if (coss_map == null) return false;

                if (coss_map.size() == 0) {
                    mCossObjectMap.remove(key.hashCode()); //移除空的entry
                    return false;
                }

                CossObject coss_obj = coss_map.get(category);
                if (coss_obj == null) return false;
                return !isOverWrited(coss_obj);
            }
        } finally {
            mLock.readLock().unlock();
        }
    }

    /**
     * A record with length 0 is gone. A same-phase record is live while it lies before the head. A
     * previous-phase record is live ahead of the head or inside the reserved, not yet flushed
     * index area. Example with phase 3, index 1000 and data 1011: phase 3 at 900, phase 2 at 5000
     * and phase 2 at 1005 are live; phase 2 at 800 and any phase 1 record are gone.
     */
    public final boolean isOverWrited(CossObject obj) {
        if (obj == null) return true;
        if (obj.mDataLen == 0) return true;
        else if (obj.mPharse == mCossCacheInfo.mPharse && obj.mFpos < mCossCacheInfo.mFDataPos) return false;
        else if (obj.mPharse + 1 == mCossCacheInfo.mPharse
                && (obj.mFpos >= mCossCacheInfo.mFDataPos
                || (obj.mFpos >= mCossCacheInfo.mFIndexPos && obj.mFpos < mCossCacheInfo.mFIndexPos + INDEX_BLOCKNUM)))
            return false;
        return true;
    }

    /**
     * Called by flushCossIndex just before the phase advances; drops every record the finished
     * pass overwrote, plus emptied hash entries. It walks both levels from the end and applies
     * removals after each scan.
     */
    public final void cleanOverWriteMap() {
        int objMrpLen = mCossObjectMap.size();

        int i = 1;
        List<Integer> key_remove = new ArrayList<Integer>(1024);
        List<Integer> value_remove = new ArrayList<Integer>(5);
        while (i <= objMrpLen) {
            SparseArray<CossObject> coss_map = mCossObjectMap.valueAt(objMrpLen - i);
            int code = mCossObjectMap.keyAt(objMrpLen - i);

            int j = 1, len = coss_map.size();
            while (j <= len) {
                CossObject coss_obj = coss_map.valueAt(len - j);
                ++j;
                if (isOverWrited(coss_obj))
                    value_remove.add(coss_obj.mCategory);
            }
            for (Integer r : value_remove)
                coss_map.remove(r);
            value_remove.clear();

            if (coss_map.size() == 0)
                key_remove.add(code);

            ++i;
        }

        for (Integer r : key_remove)
            mCossObjectMap.remove(r);
    }

    /**
     * 填充index的内容ByteBuffer索引中
     */
    public final boolean flushCossIndex(boolean isfull) {
        //write into storage
        int pos = mCossObjectBuffer.position();
        // Needs at least one record after the header slot. Example: position 132 is 6 slots, so 5
        // records are written.
        if (pos >= CossObject.COSS_OBJECT_SIZE * 2) {
            mCossObjectBuffer.position(0);

            CossObjectIndex index = new CossObjectIndex();
            // The next index area begins at the current head; loadFile follows this link forward.
            index.mNextIndexPos = mCossCacheInfo.mFDataPos;
            index.mObjectNum = (byte) ((pos / CossObject.COSS_OBJECT_SIZE) - 1); //第一个slot存放index头
            index.mPharse = mCossCacheInfo.mPharse;
            index.mPreIndexPos = mCossCacheInfo.mPreIndexPos;
            //write mv index into buffer
            CossObjectIndex.writeCossIndex(mCossObjectBuffer, index);
            try {
                // Only the used part of the image is written, at the reserved index area.
                mFileChannel.write(ByteBuffer.wrap(mCossObjectBuffer.array(), 0, pos), BLOCKSIZE * mCossCacheInfo.mFIndexPos);
                // Advances the chain: the head becomes the next index area, and its 11 blocks are
                // reserved before data continues.
                mCossCacheInfo.mPreIndexPos = mCossCacheInfo.mFIndexPos;
                mCossCacheInfo.mFIndexPos = mCossCacheInfo.mFDataPos;
                mCossCacheInfo.mFDataPos += INDEX_BLOCKNUM;
                mCossObjectBuffer.position(CossObject.COSS_OBJECT_SIZE);
            } catch (IOException e) {
                Log.e(LOG_TAG, "write file info failed: " + e.getMessage());
                // Restores the position so the buffered records stay pending and the caller can
                // report failure.
                mCossObjectBuffer.position(pos);
                return false;
            }
        }

        // Wraps when the head has reached the block count or the caller forces it; pending records
        // have already been flushed above.
        if (mCossCacheInfo.mFDataPos >= mCossCacheInfo.mMaxBlockNum || isfull) //如果刷新可用的最后的blk区域，则将指针指向文件开始处
        {
            //清理覆盖的index key
            cleanOverWriteMap();

            //truncate all
            ByteBuffer infobuffer = mBufferPool.obtainKeyBuffer();
            // Resetting positions and adding 1 to the phase turns every record of the finished
            // pass into previous-phase data for isOverWrited.
            mCossCacheInfo.mFIndexPos = FILEINFO_BLOCKNUM;
            mCossCacheInfo.mFDataPos = FILEINFO_BLOCKNUM + INDEX_BLOCKNUM;
            mCossCacheInfo.mPharse += 1;
            CossCacheInfo.writeCossInfo(infobuffer, mCossCacheInfo);

            // The empty index at block 1 keeps the finished pass's last index as its previous
            // link; loadFile walks back from it. The next flush overwrites block 1 with a full
            // index carrying the same link.
            infobuffer.position(BLOCKSIZE);	//将处于第二个BLCOK，此处存放一个empty index
            CossObjectIndex index = new CossObjectIndex();
            index.mNextIndexPos = FILEINFO_BLOCKNUM;
            index.mObjectNum = 0;
            index.mPharse = mCossCacheInfo.mPharse;
            index.mPreIndexPos = mCossCacheInfo.mPreIndexPos;
            CossObjectIndex.writeCossIndex(infobuffer, index);
            try {
                // A failed write is only logged; the in-memory wrap still takes effect.
                mFileChannel.write(ByteBuffer.wrap(infobuffer.array(), 0, infobuffer.position()), 0);
            } catch (IOException e) {
                Log.e(LOG_TAG, "write file info failed: " + e.getMessage());
            }
            mBufferPool.recycleKeyBuffer(infobuffer);
        }

        return true;
    }

    /**
     * 将单个对象写入index缓冲，缓冲满了就刷新到文件
     */
    public final boolean writeCossIndex(CossObject obj) {
        //accept the obj & write into file  & update index
        int pos = mCossObjectBuffer.position();
        // Appends first, then flushes when no slot is left for another record, which happens after
        // the 63rd: 22 + 63*22 = 1408. On flush failure the record is dropped and the map is
        // untouched; on success the map entry is replaced.
        CossObject.writeOneObject(mCossObjectBuffer, obj);
        if (mCossObjectBuffer.position() + CossObject.COSS_OBJECT_SIZE > mCossObjectBuffer.capacity()) {
            if (!flushCossIndex(false)) {
                mCossObjectBuffer.position(pos);
                return false;
            }
        }

        addIndex2Map(obj, true, null);

        return true;
    }

    /**
     * Stores the first data_len bytes of data. It validates sizes, counts blocks, wraps when the
     * tail or the disk lacks room, and writes header, key, data and description in one gathering
     * write at the head. It then moves the head and indexes the record. Returns false for bad
     * input, a closed cache, a missing file, an object larger than the data area, or an IO error.
     */
    public final boolean write(String key, int category, byte[] data, int data_len, byte[] description, boolean isReWrite) {
        if (TextUtils.isEmpty(key) || data == null || data_len <= 0
                || (description != null && description.length > Short.MAX_VALUE)) return false;

        short description_len = description != null ? (short) description.length : 0;
        CossObjectHeader header = new CossObjectHeader((byte) 0, data_len, description_len
                , key, category);

        if (header.mKeyLen > MAX_KEY_LEN || data_len + description_len > MAX_VALUE_LEN || data_len == 0) {
            Log.w(LOG_TAG, "key need less than " + MAX_KEY_LEN + "byte; value need less than " + MAX_VALUE_LEN + " byte;");
            Log.w(LOG_TAG, "key is " + key + "value length is " + data_len);
            return false;
        }

        long h1 = 0;
        int block_num = 0;
        CossObject obj = null;

        try {
            mLock.writeLock().lock();
            if (mIsClosed) return false;

            recoverDeleteFile();

            if (mStatistics != null) h1 = System.nanoTime();
            // Example: 25 + 20-byte key + 1000 data bytes = 1045 bytes, which rounds up to 9
            // blocks.
            block_num = (CossObjectHeader.COSS_OBJECT_HEADER_FIXSIZE + header.mKeyLen +
                    header.mDataLen + description_len + BLOCKSIZE - 1) / BLOCKSIZE;

            if (!mCossCacheFile.exists()) return false;

            // If the disk has fewer free bytes than the object needs, the ring wraps and reuses
            // space from block 12 instead of growing the file.
            StatFs sf = new StatFs(mCossCacheFile.getAbsolutePath());
            long blockSize = sf.getAvailableBytes();
            // An object larger than everything after the info block and the first index area can
            // never be placed.
            if (FILEINFO_BLOCKNUM + INDEX_BLOCKNUM + block_num > mCossCacheInfo.mMaxBlockNum) return false;
            if (mCossCacheInfo.mFDataPos + block_num > mCossCacheInfo.mMaxBlockNum ||
                    blockSize < block_num * BLOCKSIZE) {
                // A forced wrap flushes the pending records before resetting the head.
                if (!flushCossIndex(true)) return false;
            }

            //========= write data && key into storage ===================================
            header.mPharse = mCossCacheInfo.mPharse;
            obj = CossObjectHeader.toCossObject(header, mCossCacheInfo.mFDataPos);

            ByteBuffer keybuffer = mBufferPool.obtainKeyBuffer(); //key buffer
            try {
                mHeaderByteBuffer.position(0);
                CossObjectHeader.writeObjectHeaderFix(mHeaderByteBuffer, header);

                mHeaderByteBuffer.position(0);	//fix to 0

                ByteBuffer keyslice = ByteBuffer.wrap(keybuffer.array(), 0, header.mKeyLen); //wrap the key area of the pooled buffer

                // Writes the key bytes into the slice; the length check above keeps them within
                // the 1K buffer.
                CossObjectHeader.WriteObjectHeaderKey(keyslice, header);
                keyslice.position(0);

                ByteBuffer col[];
                if (description != null)
                    col = new ByteBuffer[]{mHeaderByteBuffer, keyslice, ByteBuffer.wrap(data, 0, data_len), ByteBuffer.wrap(description)};
                else
                    col = new ByteBuffer[]{mHeaderByteBuffer, keyslice, ByteBuffer.wrap(data, 0, data_len)};
                // Positioning then writing relies on the write lock, since the channel position is
                // shared by all writers.
                mFileChannel.position(mCossCacheInfo.mFDataPos * BLOCKSIZE);
                mFileChannel.write(col);
                // The head moves before indexing, so the rollback below lets the next object reuse
                // these blocks.
                mCossCacheInfo.mFDataPos += block_num;

                //index s
                if (!writeCossIndex(obj)) {
                    mCossCacheInfo.mFDataPos -= block_num;
                    return false;
                }

                // Rewrites from the hot path are left to read's own statistics.
                if (mStatistics != null && !isReWrite) {
                    long h2 = System.nanoTime();
                    h2 = (h2 - h1) / 1000000;
                    mStatistics.writePerformace(h2, obj.mDataLen);
                }
                return true;
            } catch (Exception e) {
                Log.e(LOG_TAG, "write data failed: " + e.getMessage());
                return false;
            } finally {
                mBufferPool.recycleKeyBuffer(keybuffer);
            }
        } finally {
            mLock.writeLock().unlock();
        }
    }

    /**
     * Same steps as the overload above, storing the whole data array.
     */
    public final boolean write(String key, int category, byte[] data, byte[] description, boolean isReWrite) {
        if (TextUtils.isEmpty(key) || data == null || data.length == 0
                || (description != null && description.length > Short.MAX_VALUE)) return false;

        short description_len = description != null ? (short) description.length : 0;
        CossObjectHeader header = new CossObjectHeader((byte) 0, data.length, description_len
                , key, category);

        if (header.mKeyLen > MAX_KEY_LEN || data.length + description_len > MAX_VALUE_LEN
                || data.length == 0) {
            Log.w(LOG_TAG, "key need less than " + MAX_KEY_LEN + "byte; value need less than " + MAX_VALUE_LEN + " byte;");
            Log.w(LOG_TAG, "key is " + key + "value length is " + data.length);
            return false;
        }

        long h1 = 0;
        int block_num = 0;
        CossObject obj = null;

        try {
            mLock.writeLock().lock();
            if (mIsClosed) return false;

            recoverDeleteFile();

            if (mStatistics != null) h1 = System.nanoTime();
            block_num = (CossObjectHeader.COSS_OBJECT_HEADER_FIXSIZE + header.mKeyLen +
                    header.mDataLen + description_len + BLOCKSIZE - 1) / BLOCKSIZE;

            if (!mCossCacheFile.exists()) return false;

            StatFs sf = new StatFs(mCossCacheFile.getAbsolutePath());
            long blockSize = sf.getAvailableBytes();
            if (FILEINFO_BLOCKNUM + INDEX_BLOCKNUM + block_num > mCossCacheInfo.mMaxBlockNum) return false;
            if (mCossCacheInfo.mFDataPos + block_num > mCossCacheInfo.mMaxBlockNum ||
                    blockSize < block_num * BLOCKSIZE) {
                if (!flushCossIndex(true)) return false;
            }

            //========= write data && key into storage ===================================
            header.mPharse = mCossCacheInfo.mPharse;
            obj = CossObjectHeader.toCossObject(header, mCossCacheInfo.mFDataPos);

            ByteBuffer keybuffer = mBufferPool.obtainKeyBuffer(); //key buffer

            try {
                mHeaderByteBuffer.position(0);
                CossObjectHeader.writeObjectHeaderFix(mHeaderByteBuffer, header);

                mHeaderByteBuffer.position(0);	//fix to 0

                ByteBuffer keyslice = ByteBuffer.wrap(keybuffer.array(), 0, header.mKeyLen); //wrap the key area of the pooled buffer

                CossObjectHeader.WriteObjectHeaderKey(keyslice, header);
                keyslice.position(0);

                ByteBuffer col[];
                if (description != null)
                    col = new ByteBuffer[]{mHeaderByteBuffer, keyslice, ByteBuffer.wrap(data), ByteBuffer.wrap(description)};
                else
                    col = new ByteBuffer[]{mHeaderByteBuffer, keyslice, ByteBuffer.wrap(data)};

                mFileChannel.position(mCossCacheInfo.mFDataPos * BLOCKSIZE);
                mFileChannel.write(col);
                mCossCacheInfo.mFDataPos += block_num;

                //index s
                if (!writeCossIndex(obj)) {
                    mCossCacheInfo.mFDataPos -= block_num;
                    return false;
                }

                if (mStatistics != null && !isReWrite) {
                    long h2 = System.nanoTime();
                    h2 = (h2 - h1) / 1000000;
                    mStatistics.writePerformace(h2, obj.mDataLen);
                }
                return true;
            } catch (Exception e) {
                Log.e(LOG_TAG, "write data failed: " + e.getMessage());
                return false;
            } finally {
                mBufferPool.recycleKeyBuffer(keybuffer);
            }
        } finally {
            mLock.writeLock().unlock();
        }
    }

    /**
     * Defaults: the three-argument and two-argument forms use category 0, and the two-argument
     * form stores no description.
     */
    public boolean write(String key, int category, byte[] data, byte[] description) {
        return write(key, category, data, description, false);
    }

    public boolean write(String key, byte[] data, int length, byte[] description) {
        return write(key, 0, data, length, description, false);
    }

    public boolean write(String key, byte[] data, byte[] description) {
        return write(key, 0, data, description, false);
    }

    public boolean write(String key, byte[] data) {
        return write(key, 0, data, null, false);
    }


    /**
     * Truncates the file to block 0, drops the map and pending index records, and resets
     * positions; the phase is left unchanged. A reload of a file of at most 12 blocks
     * reinitialises it.
     */
    public boolean clear() {
        try {
            mLock.writeLock().lock();
            if (mIsClosed) return false;
            recoverDeleteFile();

            try {
                mFileChannel.truncate(BLOCKSIZE);
            } catch (IOException e) {
                Log.e(LOG_TAG, "clear data failed: " + e.getMessage());
                return false;
            }

            mCossObjectBuffer.position(CossObject.COSS_OBJECT_SIZE);
            mCossObjectMap.clear();
            mCossCacheInfo.mFDataPos = FILEINFO_BLOCKNUM + INDEX_BLOCKNUM;
            mCossCacheInfo.mFIndexPos = FILEINFO_BLOCKNUM;
            mCossCacheInfo.mPreIndexPos = 0;

        } finally {
            mLock.writeLock().unlock();
        }
        return true;
    }

    /**
     * On-disk file size in bytes, not the live data volume; taken without the lock and 0 on an IO
     * error.
     */
    public long getCacheSize() {
        try {
            return mFileChannel.size();
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * COSS information and configuration info
     * 13 byte
     */
    public static class CossCacheInfo {
        public int mFIndexPos;        //current index block no
        public int mFDataPos;        //date pos of recently write down ;
        public int mPreIndexPos;    //pre index pos
        public int mBlockSize;        //size of cache block
        public int mMaxBlockNum;    //blockNum of file
        public int mCossCacheFlag;
        public byte mPharse;        //recover record== always add 1

        /**
         * Sets the flag so writeCossInfo emits the format marker.
         */
        public CossCacheInfo() {
            mCossCacheFlag = COSSCACHE_FLAG;
        }

        /**
         * Writes 13 bytes: flag, block count, phase and block size. Positions are not written;
         * loadFile rebuilds them from the index chain.
         */
        public static void writeCossInfo(ByteBuffer buffer, CossCacheInfo info) {
            if (info == null || buffer == null) return;
            buffer.putInt(info.mCossCacheFlag);
            buffer.putInt(info.mMaxBlockNum);
            buffer.put(info.mPharse);
            buffer.putInt(info.mBlockSize);
        }

        /**
         * Reads in the same order without validation; loadFile checks flag and block size.
         */
        public static CossCacheInfo readCossInfo(ByteBuffer buffer) {
            if (buffer == null) return null;
            CossCacheInfo info = new CossCacheInfo();
            info.mCossCacheFlag = buffer.getInt();
            info.mMaxBlockNum = buffer.getInt();
            info.mPharse = buffer.get();
            info.mBlockSize = buffer.getInt();
            return info;
        }

        /**
         * Leaves the target's flag and previous-index position unchanged.
         */
        public static void Copy(CossCacheInfo src, CossCacheInfo target) {
            target.mFIndexPos = src.mFIndexPos;
            target.mMaxBlockNum = src.mMaxBlockNum;
            target.mFDataPos = src.mFDataPos;
            target.mPharse = src.mPharse;
            target.mBlockSize = src.mBlockSize;
        }
    }

    /**
     * cache object index info
     * 22 byte
     */
    public static class CossObjectIndex {
        /**
         * readCossIndex rejects a block whose first int differs, which is how loadFile finds the
         * end of the chain.
         */
        public static final int COSS_OBJECT_INDEX_FLAG = 428216579;

        public int mFlags;
        public byte mPharse;
        /**
         * Record count of this index, at most 63.
         */
        public byte mObjectNum;
        public int mPreIndexPos;            //该index的上一个index pos
        public int mNextIndexPos;            //该index的下一个index pos
        /**
         * Reserved 8 bytes, written as 0 by every constructor call.
         */
        public long m4Extends;

        public CossObjectIndex() {
            this.mFlags = COSS_OBJECT_INDEX_FLAG;
            this.m4Extends = 0;
        }

        /**
         * Writes 22 bytes, the same size as one record slot.
         */
        public static void writeCossIndex(ByteBuffer buffer, CossObjectIndex index) {
            if (index == null || buffer == null) return;
            buffer.putInt(index.mFlags);
            buffer.put(index.mPharse);
            buffer.put(index.mObjectNum);
            buffer.putInt(index.mPreIndexPos);
            buffer.putInt(index.mNextIndexPos);
            buffer.putLong(index.m4Extends);
        }

        /**
         * Reads the flag first and returns null on a mismatch after consuming those 4 bytes.
         */
        public static CossObjectIndex readCossIndex(ByteBuffer buffer) {
            CossObjectIndex index = new CossObjectIndex();
            index.mFlags = buffer.getInt();
            if (index.mFlags != COSS_OBJECT_INDEX_FLAG) {
                return null;
            }
            index.mPharse = buffer.get();
            index.mObjectNum = buffer.get();
            index.mPreIndexPos = buffer.getInt();
            index.mNextIndexPos = buffer.getInt();
            index.m4Extends = buffer.getLong();
            return index;
        }
    }

    /**
     * 25 byte
     */
    public static class CossObjectHeader {
        /**
         * Marks the first block of a stored object, both for loadFile's scan and for read's check.
         */
        public static final int COSS_OBJECT_HEADER_FLAG = 538052376;
        /**
         * 4 + 1 + 4 + 2 + 4 + 2 + 1 + 1 + 2 + 4 = 25 bytes, matching writeObjectHeaderFix.
         */
        public static final short COSS_OBJECT_HEADER_FIXSIZE = 25;
        public String mKey;
        public int mFlags;


        public byte mPharse;
        public int mDataLen;
        public short mDescriptionLen;
        public int mCategory = 0;
        public short mKeyLen = 0;
        public byte mHeatedCount;
        public byte m4Extends1;
        public short m4Extends2 = 0;
        public int m4Extends3 = 0;

        /**
         * Key length is measured in platform-default-charset bytes, the same encoding used to
         * write and decode the key.
         */
        public CossObjectHeader(byte pharse, int data_len, short description_len,
                                String key, int category) {
            this.mFlags = COSS_OBJECT_HEADER_FLAG;
            this.mKey = key;
            if (key != null) this.mKeyLen = (short) key.getBytes().length;

            this.mPharse = pharse;
            this.mDataLen = data_len;
            this.mDescriptionLen = description_len;
            this.mCategory = category;
        }


        /**
         * Record length is data plus description, so it is nonzero for any stored object; the hash
         * needs the header's key to be set.
         */
        public static CossObject toCossObject(CossObjectHeader header, int fpos) {
            if (header == null) return null;

            CossObject o = new CossObject();
            o.mDataLen = header.mDataLen + header.mDescriptionLen;
            o.mPharse = header.mPharse;
            o.mKeyHash = header.mKey.hashCode();
            o.mHeatedCount = header.mHeatedCount;

            o.mFpos = fpos;
            o.mCategory = header.mCategory;
            return o;
        }

        /**
         * Field order must match readObjectHeaderFix.
         */
        public static void writeObjectHeaderFix(ByteBuffer buffer, CossObjectHeader header) {
            if (header == null || buffer == null) return;
            buffer.putInt(header.mFlags);
            buffer.put(header.mPharse);
            buffer.putInt(header.mDataLen);
            buffer.putShort(header.mDescriptionLen);
            buffer.putInt(header.mCategory);

            buffer.putShort(header.mKeyLen);
            buffer.put(header.mHeatedCount);    //1
            buffer.put(header.m4Extends1);
            buffer.putShort(header.m4Extends2);
            buffer.putInt(header.m4Extends3);
        }

        public static void WriteObjectHeaderKey(ByteBuffer buffer, CossObjectHeader header) {
            if (header == null || buffer == null) return;
            buffer.put(header.mKey.getBytes());
        }

        /**
         * Java evaluates constructor arguments left to right, so phase, data length, description
         * length and category are read in write order. The key stays null until
         * readObjectHeaderKey.
         */
        public static CossObjectHeader readObjectHeaderFix(ByteBuffer buffer) {
            if (buffer == null) return null;
            int mFlag = buffer.getInt();
            if (mFlag != COSS_OBJECT_HEADER_FLAG) return null;

            CossObjectHeader header = new CossObjectHeader(buffer.get(), buffer.getInt(),
                    buffer.getShort(), null, buffer.getInt());

            header.mKeyLen = buffer.getShort();
            header.mHeatedCount = buffer.get();	//1
            header.m4Extends1 = buffer.get();
            header.m4Extends2 = buffer.getShort();
            header.m4Extends3 = buffer.getInt();
            return header;
        }

        /**
         * Decodes from array index 0 regardless of the buffer position, so callers place the key
         * at the start of the array.
         */
        public static void readObjectHeaderKey(ByteBuffer key, int key_len, CossObjectHeader header) {
            if (header == null) return;
            header.mKey = new String(key.array(), 0, key_len);
        }

        public static byte[] key2Byte(String key) {
            return key.getBytes();
        }
    }


    /**
     * Cassobject binrary for index
     * 22 byte
     */
    public static class CossObject {
        /**
         * 4 + 1 + 1 + 4 + 4 + 4 + 4 = 22 bytes, the same size as an index header, so the index
         * area divides into equal slots.
         */
        public static final short COSS_OBJECT_SIZE = 22;
        public int mFpos;                //pos
        public byte mPharse;            //pharse of file obj;
        public byte mHeatedCount = 0;
        public int mKeyHash;                //key.hashcode
        public int mDataLen;            //Data+description
        public int mCategory;                //classify
        public int m4Extends = 0;        //4b

        /**
         * Saturates at 127 so the byte never wraps negative.
         */
        public byte heatCossObject() {
            if (mHeatedCount < Byte.MAX_VALUE) ++mHeatedCount;
            return mHeatedCount;
        }

        /**
         * Heat is always written as 0; the persisted count lives only in the object header.
         */
        public static void writeOneObject(ByteBuffer buffer, CossObject obj) {
            if (obj == null || buffer == null) return;
            buffer.putInt(obj.mFpos);
            buffer.put(obj.mPharse);
            buffer.put((byte) 0);    //heated
            buffer.putInt(obj.mKeyHash);
            buffer.putInt(obj.mDataLen);
            buffer.putInt(obj.mCategory);
            buffer.putInt(obj.m4Extends);
        }

        /**
         * Reads fields in writeOneObject's order.
         */
        public static CossObject readOneObject(ByteBuffer buffer) {
            if (buffer == null) return null;
            CossObject obj = new CossObject();

            obj.mFpos = buffer.getInt();
            obj.mPharse = buffer.get();
            obj.mHeatedCount = buffer.get();	//1
            obj.mKeyHash = buffer.getInt();
            obj.mDataLen = buffer.getInt();
            obj.mCategory = buffer.getInt();	//2
            obj.m4Extends = buffer.getInt();
            return obj;
        }
    }

    /**
     * Shared by read, hasCache and hasCategorys; exclusive for write, remove, clear, close,
     * closeFile and setStatistics.
     */
    public ReentrantReadWriteLock mLock;
    public RandomAccessFile mFile;
    public FileChannel mFileChannel;

    public CossCacheInfo mCossCacheInfo;
    public File mCossCacheFile;    //file object
    /**
     * Image of the current index area: slot 0 is reserved for the header, and the position is the
     * next free record slot.
     */
    public ByteBuffer mCossObjectBuffer;

    /**
     * Key hash to a category-to-record map; readers mutate it inside synchronized blocks on this
     * object.
     */
    public SparseArray<SparseArray<CossObject>> mCossObjectMap;    //store the cossobjects map is wised
    public BufferPool mBufferPool;
    /**
     * Reused by write under the write lock and by loadFile during init.
     */
    public ByteBuffer mHeaderByteBuffer;

    public boolean mIsClosed = false;
    /**
     * Running totals whose ratio is the average object size used by isHot.
     */
    public long mCacheSizeSum = 0;
    public long mCacheNumSum = 0;
    public String mFileName;
    /**
     * Held from init to close when process-safe mode is on.
     */
    public FileLock mProcessLock;

    public boolean mIsProcessSafe;

    public CacheStatistics mStatistics;

    //------------------------------------------------------//
    public static class BufferPool {
        /**
         * At most five idle key buffers are kept.
         */
        public final int KEY_BUFFER_CAPACITY = 5; //最多缓存5个key buffer
        public List<ByteBuffer> mKeyBuffer;

        public BufferPool() {
            mKeyBuffer = new ArrayList<ByteBuffer>();
        }

        /**
         * Pops the most recently returned buffer or allocates a new 1K one; the position is reset,
         * but old bytes remain.
         */
        public ByteBuffer obtainKeyBuffer() {
            synchronized (mKeyBuffer) {
                int size = mKeyBuffer.size();
                if (size <= 0) {
                    return ByteBuffer.allocate(MAX_KEY_LEN);
                } else {
                    ByteBuffer result = mKeyBuffer.get(size - 1);
                    mKeyBuffer.remove(size - 1);
                    result.position(0);
                    return result;
                }
            }
        }

        /**
         * Buffers beyond the capacity are simply not kept.
         */
        public void recycleKeyBuffer(ByteBuffer buffer) {
            if (buffer == null) return;
            synchronized (mKeyBuffer) {
                if (mKeyBuffer.size() < KEY_BUFFER_CAPACITY)
                    mKeyBuffer.add(buffer);
            }
        }

        /**
         * Drops idle buffers; buffers still out are not tracked.
         */
        public void clear() {
            synchronized (mKeyBuffer) {
                mKeyBuffer.clear();
            }
        }
    }

    /**
     * Rounds up to a multiple of to, which must be a power of two: 1000 becomes 1024 for 128. The
     * sum can overflow to negative near Integer.MAX_VALUE.
     */
    public final int align(int value, int to) {
        int alignment = to - 1;
        return (value + alignment) & ~alignment;
    }


    //file Observer
    //改文件被操作后的回调接口
    public class FileOperationObserver extends FileObserver {
        /**
         * Watches the directory for DELETE events, so it hears about any file there; the pool
         * lookup by absolute path limits action to registered caches.
         */
        public String mCossFileDir;

        public FileOperationObserver(String dir, String file) {
            super(dir, FileObserver.DELETE);
            mCossFileDir = dir;
        }

        @Override
        public void onEvent(int id, String path) {
            // Masking with ALL_EVENTS keeps only the event-type bits before comparing with DELETE.
            if ((id & FileObserver.ALL_EVENTS) == FileObserver.DELETE) {
                ChocolateCache coss;
                synchronized (ChocolateCache.class) {
                    // Only the lookup holds the class monitor, and closeFile runs after it is
                    // released, so the watcher never waits for the write lock while holding the
                    // monitor that close takes first.
                    coss = pool.get(new File(mCossFileDir, path).getAbsolutePath());
                }
                if (coss != null) coss.closeFile();
            }
        }
    }

    /**
     * Replaced on each init and stopped by close.
     */
    public FileOperationObserver mFileStateObserver;
}
