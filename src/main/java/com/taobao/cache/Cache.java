/*
 * Wraps three ChocolateCache files, a storehouse, an inhabitant cache and a FIFO traveler cache,
 * behind static read, write, remove and clear calls. Every public operation first calls init,
 * which opens the caches lazily, once, under the class lock. It sizes them from external storage
 * when mounted, and otherwise from the app cache directory. Reads try the storehouse, then the
 * inhabitant cache, then the traveler cache, and copy hot inhabitant entries into the storehouse.
 * The static setters take effect only if called before the first successful init, or after close.
 */
package com.taobao.cache;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import java.io.File;

/**
 * 
 * 分级Cache：永久仓库、固定驻留Cache和流动Cache。
 * 
 * 使用sdcard时磁盘容量最小为20M，使用app cache目录时最小为5M。
 * 
 */
public class Cache {
	// 默认路径在sdcard上存放的路径。
	public static final String DEFAULT_DIR = "chocolate";

	// travelers流动cache存放的文件名
	public final static String TRAVELER_FILE = "chocolate4traveler.cache";
	// inhabitants固化Cache存放的文件名
	public final static String INHABITANT_FILE = "chocolate4inhabitan.cache";
	//  永久存放的仓库
	public final static String PERMANENT_FILE = "chocolate4permanent.cache";

	// cache模式：流动cache
	public static final int TRAVELERS_CACHE = 1;
	// cache模式：驻留cache
	public static final int INHABITANTS_CACHE = 2;

	// 自定义cache路径
	public static String sCacheDir = null;
	// 是否supports多进程
	public static Context sContext = null;

	// 流动Cache
	public static ChocolateCache sTravelerCache;
	// 固定驻留cache
	public static ChocolateCache sInhabitantCache;
	// 永久仓库
	public static ChocolateCache sStorehouse;

	// 控制cache升温，当驻留cache的热度达到该值时，写入永久仓库
	public static final int UPGRADE_THRESHOLD = 20;

	// 使用app cache目录时Cache的最小容量。
	public static final int MIN_APPCACHE_CAPACITY = 5 * 1024 * 1024;
	// Cache系统最小使用的容量，小于该容量则采用该容量
	public static final int MIN_SDCARD_CAPACITY = 20 * 1024 * 1024;

	// 内部默认Cache的比例
	// cache 大小 = 总空间 * 比例 / 默认等分
	public static final int SDCARD_PROPORTION = 204;
	// cache 大小 = 总空间 * 比例 / 默认等分
	public static final int APPCACHE_PROPORTION = 512;

	// Cache的驻留Cache所占的等分比例
	public static final float INHABITANT_PROPORTION = 0.6f;

	/**
	 * Share of the available size given to the traveler cache; init also opens the storehouse with
	 * this same traveler size.
	 */
	public static final float TRAVELER_PROPORTION = 0.2f;

	public static final float PERMANENT_PROPORTION = 0.2f;
	// 外部定制cache的大小比例。有些数据不希望占用过多的内部存储空间。可以定制内部cache的大小，进行调整。
	// 平台容量*sdcardFactor即为真正的cache范围
	public static float sSdcardFactor = 1.0f;
	// 采用app cache存放的时候，客户可以定制其大小。
	public static float sAppCacheFactor = 1.0f;

	// 全局统计Cache的命中率和性能。
	public static CacheStatistics sStatistics = null;
	// Chocolate Cache的统计模块
	public static ChocolateCacheStatistics sChocolateStatistics = null;

	// 初始化标志
	public static boolean sInited = false;

	public static final String TAG = "Cache";

	/**
	 * 
	 * 设定指定的cache路径
	 * 
	 * @param dir
	 */
	public static void setCacheDir(final String dir) {
		// Read only by init while sInited is false, so a directory set after a successful init
		// applies only after close.
		sCacheDir = dir;
	}

	/**
	 * 支持多进程
	 * 
	 * @param context
	 *            cache用来区分进程路径
	 */
	public static void supportMultiProcess(final Context context) {
		// Keeps the application context rather than the one passed in; init uses it to name a
		// per-process subdirectory and, when external storage is unusable, to find the app cache
		// directory.
		sContext = context.getApplicationContext();
	}

	/**
	 * 
	 * 设定外部存储设备的cache factor大小
	 * 
	 * 
	 * @param percent 外部存储设备容量的百分比[0-1]
	 */
	public static void setSdcardFactor(final float percent) {
		// A factor of 0 makes init skip external storage entirely; any other value scales the
		// volume size before the 204 divisor and the 20 MB floor.
		sSdcardFactor = percent;
	}

	/**
	 * 
	 * 设定app cache的factor大小
	 * 
	 * 
	 * @param percent
	 */
	public static void setAppCacheFactor(final float percent) {
		// A factor of 0 disables the app cache fallback; otherwise it scales the volume size
		// before the 512 divisor and the 5 MB floor.
		sAppCacheFactor = percent;
	}

	/**
	 * 
	 * 设置Cache的性能统计处理。只在初始化之前生效。
	 * 
	 * @param cacheStatistics
	 */
	public synchronized static void setStatistics(
			CacheStatistics cacheStatistics) {
		// cache 未初始化的过程中才进行统计行的处理
		if (!sInited) {
			// Once init has succeeded the call is ignored, though ChocolateCacheStatistics reads
			// sStatistics afresh on each forwarded call.
			sStatistics = cacheStatistics;
		}
	}

	public static ChocolateCache.CacheObject read(final String key) {
		// Uses partition 0, the default partition.
		return read(key, 0);
	}

	/**
	 * 
	 * 依次从永久仓库、驻留Cache和流动Cache中读取
	 * 
	 * @param key
	 *            key
	 * @param partition
	 *            数据分区
	 * @return 读到的数据，没有则为null
	 */
	public static ChocolateCache.CacheObject read(final String key, final int partition) {
		// Any read may trigger the lazy open; if init fails, the caller gets null just as for a
		// miss.
		if (!init()) {
			return null;
		}
		if (TextUtils.isEmpty(key)) {
			return null;
		}

		ChocolateCache.CacheObject cacheObject = null;

		// The try/finally records one hit or miss for every lookup that got past the key check;
		// empty keys return earlier and are not counted.
		try {
			// 首先从永久存放的地方读取
			if (sStorehouse != null) {
				cacheObject = sStorehouse.read(key, partition);
			}
			if (cacheObject != null) {
				return cacheObject;
			} else {
				// 先从热cache中读取
				cacheObject = sInhabitantCache.read(key, partition);
				// An inhabitant entry whose heat is 20 or more is copied into the storehouse (heat
				// 19 is not). The inhabitant copy stays, and later reads find the entry in the
				// storehouse first.
				if (cacheObject != null) {
					// 达到UPGRADE_THRESHOLD 写入永久仓库
					if (cacheObject.mHeated >= UPGRADE_THRESHOLD) {
						if (sStorehouse != null) {
							sStorehouse.write(key, partition,
									cacheObject.mData, cacheObject.mDescription);
						}
					}
					return cacheObject;
				} else {
					// 从冷cache中读取
					cacheObject = sTravelerCache.read(key, partition);
					return cacheObject;
				}
			}
		} finally {
			if (sStatistics != null) {
				if (cacheObject != null) {
					sStatistics.hitProportion(true);
				} else {
					sStatistics.hitProportion(false);
				}
			}
		}
	}

	/**
	 * 
	 * 查询数据存在于那些分区
	 * 
	 * @param key
	 * @return 数据存在的分区
	 */
	public static int[] hasCategorys(final String key) {
		if (!init()) {
			return null;
		}

		// Results are concatenated in traveler, inhabitant, storehouse order without removing
		// duplicates; traveler [0,1] and inhabitant [1] give [0,1,1].
		final int[] cats1 = sTravelerCache.hasCategorys(key);
		final int[] cats2 = sInhabitantCache.hasCategorys(key);
		int[] cats3 = null;

		if (sStorehouse != null) {
			cats3 = sStorehouse.hasCategorys(key);
		}

		final int len1 = (cats1 != null ? cats1.length : 0);
		final int len2 = (cats2 != null ? cats2.length : 0);
		final int len3 = (cats3 != null ? cats3.length : 0);

		final int count = len1 + len2 + len3;
		// No partitions anywhere yields null, not an empty array.
		if (count == 0) {
			return null;
		}

		final int[] cats = new int[count];

		int offset = 0;
		if (cats1 != null) {
			System.arraycopy(cats1, 0, cats, 0, cats1.length);
			offset += cats1.length;
		}
		if (cats2 != null) {
			System.arraycopy(cats2, 0, cats, offset, cats2.length);
			offset += cats2.length;
		}
		if (cats3 != null) {
			System.arraycopy(cats3, 0, cats, offset, cats3.length);
		}

		return cats;
	}

	/**
	 * 
	 * 移除指定key和分区的数据
	 * 
	 * @param key
	 *            移除数据的key
	 * @param partition
	 *            移除数据的分区
	 * @param cacheMode
	 *            cache模式，TRAVELERS_CACHE时从流动cache中移除
	 * @return 移除成功的结果
	 */
	public static boolean remove(final String key, final int partition,
			final int cacheMode) {
		if (!init()) {
			return false;
		}
		// Any cacheMode other than TRAVELERS_CACHE targets the storehouse and inhabitant cache.
		if (cacheMode == TRAVELERS_CACHE) {
			return sTravelerCache.remove(key, partition);
		}
		// Both the storehouse and the inhabitant cache are always tried; the result is true if
		// either removal succeeded.
		return (sStorehouse != null && sStorehouse.remove(key, partition))
				| sInhabitantCache.remove(key, partition);
	}

	/**
	 * 
	 * 移除默认分区key的数据。
	 * 
	 * @param key
	 * @param cacheMode
	 * @return
	 */
	public static boolean remove(final String key, final int cacheMode) {
		return remove(key, 0, cacheMode);
	}

	/**
	 * 
	 * 写数据
	 * 
	 * @param key
	 * @param partition
	 * @param data
	 * @param description
	 */
	public static boolean write(final String key, final int partition,
			final byte[] data, final byte[] description, int cacheMode) {
		if (!init()) {
			return false;
		}
		if (cacheMode == TRAVELERS_CACHE) {
			return sTravelerCache.write(key, partition, data, description);
		}

		// A key already promoted to the storehouse is overwritten there. Read checks the
		// storehouse first, so writing it to the inhabitant cache instead would leave reads
		// returning the old storehouse copy.
		if (sStorehouse != null && sStorehouse.hasCache(key, partition)) {
			return sStorehouse.write(key, partition, data, description);
		} else {
			return sInhabitantCache.write(key, partition, data, description);
		}
	}

	public static boolean write(final String key, final byte[] data,
			final byte[] description, final int cacheMode) {
		// Writes to partition 0.
		return write(key, 0, data, description,
				cacheMode);
	}

	/**
	 * @param key
	 * @param data
	 * @return
	 */
	public static boolean write(final String key, final byte[] data,
			int cacheMode) {
		// Writes to partition 0 with a null description.
		return write(key, 0, data, null,
				cacheMode);
	}

	/**
	 * 
	 * 清楚所有数据。
	 * 
	 * @return 清除数据的结果
	 */
	public static boolean clear() {
		if (!init()) {
			return false;
		}
		// Short-circuits: if the storehouse clear fails, the other two caches are not cleared. A
		// missing storehouse counts as success.
		return (sStorehouse == null || sStorehouse.clear())
				&& sTravelerCache.clear() && sInhabitantCache.clear();
	}

	/**
	 * 获得cache的实际disk实际容量
	 * 
	 * @return cache容量
	 */
	public static long getCacheSize() {
		if (!init()) {
			return 0;
		}
		long size = 0;
		// Sums what each open cache reports; a missing storehouse adds 0.
		size += (sStorehouse != null ? sStorehouse.getCacheSize() : 0);
		size += sTravelerCache.getCacheSize();
		size += sInhabitantCache.getCacheSize();
		return size;
	}

	/**
	 * 
	 * 关闭cache流。
	 * 
	 */
	public synchronized static void close() {
		// Clearing the flag first makes the next public call reopen every cache through init; the
		// fields keep the closed instances until then.
		sInited = false;
		if (sStorehouse != null) {
			sStorehouse.close();
		}
		if (sTravelerCache != null) {
			sTravelerCache.close();
		}
		if (sInhabitantCache != null) {
			sInhabitantCache.close();
		}
	}

	/**
	 * 初始化
	 * 
	 */
	public static synchronized boolean init() {
		if (sInited) {
			return true;
		}

		// 未设定路径时使用默认路径
		String cacheDir = (sCacheDir != null ? sCacheDir : DEFAULT_DIR);
		// The forwarding statistics object is created once and reused by caches opened in later
		// inits.
		if (sChocolateStatistics == null) {
			sChocolateStatistics = new ChocolateCacheStatistics();
		}

		String storageState = Environment.getExternalStorageState();
		// External storage is used only if it is mounted and its factor is nonzero. Otherwise the
		// app cache is used if a context was given. If neither applies, init stays false.
		if (storageState != null && storageState.equals(Environment.MEDIA_MOUNTED)
				&& sSdcardFactor != 0) {
			String path = Environment.getExternalStorageDirectory()
					.getAbsolutePath();
			StatFs statfs = new StatFs(path);

			long bSize = statfs.getBlockSizeLong();
			long bCount = statfs.getBlockCountLong();

			// Computed in float arithmetic, so the result is approximate. A 2 GiB volume at factor
			// 1 gives about 10.5 MB, which is raised to the 20971520 floor. That splits into about
			// 12582912 bytes inhabitant and 4194304 bytes traveler.
			long availableSize = (long) (bSize * bCount * sSdcardFactor / SDCARD_PROPORTION);
			availableSize = (availableSize < MIN_SDCARD_CAPACITY ? MIN_SDCARD_CAPACITY
					: availableSize);

			long inhabitantSize = (long) (availableSize * INHABITANT_PROPORTION);
			long travelerSize = (long) (availableSize * TRAVELER_PROPORTION);

			StringBuilder sb = new StringBuilder();

			sb.append("sdcard dir; traveler size：");
			sb.append(travelerSize);
			sb.append(" inhabitant size: ");
			sb.append(inhabitantSize);
			sb.append(" permanent size: ");
			sb.append(travelerSize);

			File rootPath = new File(path, cacheDir);

			// Each process gets its own subdirectory so processes do not open the same files. If
			// the process name is not found, the shared root is used.
			if (sContext != null) {
				String pName = getProcessName(sContext);
				if (pName != null) {
					rootPath = new File(rootPath, pName);
				}
			}

			File tFile = new File(rootPath, TRAVELER_FILE);
			File iFile = new File(rootPath, INHABITANT_FILE);
			File pFile = new File(rootPath, PERMANENT_FILE);

			// open takes an int capacity, so sizes above Integer.MAX_VALUE are clamped.
			sInhabitantCache = ChocolateCache.open(iFile.getAbsolutePath(),
					(int) Math.min(inhabitantSize, Integer.MAX_VALUE), false);
			sTravelerCache = ChocolateCache.open(tFile.getAbsolutePath(),
					(int) Math.min(travelerSize, Integer.MAX_VALUE), false);
				sStorehouse = ChocolateCache.open(pFile.getAbsolutePath(),
						(int) Math.min(travelerSize, Integer.MAX_VALUE), false);

			if (sTravelerCache != null) {
				sTravelerCache.set2FIFO(true);
				sTravelerCache.setStatistics(sChocolateStatistics);
			}

			if (sInhabitantCache != null) {
				sInhabitantCache.setStatistics(sChocolateStatistics);
			}
				if (sStorehouse != null) {
					sStorehouse.setStatistics(sChocolateStatistics);
				}

			// Success needs only the inhabitant and traveler caches; the storehouse is optional,
			// which is why every caller null-checks it.
			if (sInhabitantCache != null && sTravelerCache != null) {
				sInited = true;
			}
			return sInited;
		} else if (sContext != null && sAppCacheFactor != 0
				&& sContext.getCacheDir() != null) {
			String path = sContext.getCacheDir().getAbsolutePath();
			StatFs statfs = new StatFs(path);

			long bSize = statfs.getBlockSizeLong();
			long bCount = statfs.getBlockCountLong();

			// With factor 1, a 16 GiB volume gives 17179869184 / 512 = 33554432 bytes. That splits
			// into about 20132659 inhabitant and 6710886 traveler. Volumes under about 2.5 GiB hit
			// the 5 MB floor.
			long availableSize = (long) (bSize * bCount * sAppCacheFactor / APPCACHE_PROPORTION);
			availableSize = (availableSize < MIN_APPCACHE_CAPACITY ? MIN_APPCACHE_CAPACITY
					: availableSize);

			long inhabitantSize = (long) (availableSize * INHABITANT_PROPORTION);
			long travelerSize = (long) (availableSize * TRAVELER_PROPORTION);

			StringBuilder sb = new StringBuilder();

			sb.append("app cache dir;");
			sb.append("traveler size：");
			sb.append(travelerSize);
			sb.append(" inhabitant size: ");
			sb.append(inhabitantSize);
			sb.append(" permanent size: ");
			sb.append(travelerSize);

			File rootPath = new File(path, cacheDir);

			if (sContext != null) {
				String pName = getProcessName(sContext);
				if (pName != null) {
					rootPath = new File(rootPath, pName);
				}
			}

			File tFile = new File(rootPath, TRAVELER_FILE);
			File iFile = new File(rootPath, INHABITANT_FILE);
			File pFile = new File(rootPath, PERMANENT_FILE);

			sInhabitantCache = ChocolateCache.open(iFile.getAbsolutePath(),
					(int) inhabitantSize, false);
			sTravelerCache = ChocolateCache.open(tFile.getAbsolutePath(),
					(int) travelerSize, false);
			sStorehouse = ChocolateCache.open(pFile.getAbsolutePath(),
					(int) travelerSize, false);

			if (sTravelerCache != null) {
				sTravelerCache.set2FIFO(true);
				sTravelerCache.setStatistics(sChocolateStatistics);
			}

			if (sInhabitantCache != null) {
				sInhabitantCache.setStatistics(sChocolateStatistics);
			}
			if (sStorehouse != null) {
				sStorehouse.setStatistics(sChocolateStatistics);
			}

			if (sInhabitantCache != null && sTravelerCache != null) {
				sInited = true;
			}
			return sInited;
		}
		// Reached when no storage location is usable; public methods then return null, false or 0.
		return sInited;
	}

	/**
	 * Returns the name of the running process whose pid matches this one, or null if it is not
	 * listed.
	 */
	public static String getProcessName(Context context) {
		int pid = android.os.Process.myPid();
		ActivityManager mActivityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager
				.getRunningAppProcesses()) {
			if (appProcess.pid == pid) {
				return appProcess.processName;
			}
		}
		return null;
	}

	/**
	 * Forwards read and write timings to whatever sStatistics holds at call time. Hit counting is
	 * a no-op here because Cache.read reports hits itself.
	 */
	public static class ChocolateCacheStatistics implements CacheStatistics {
		@Override
		public void readPerformace(long cost) {
			if (sStatistics != null) {
				sStatistics.readPerformace(cost);
			}
		}

		@Override
		public void writePerformace(long cost, long sumBytes) {
			if (sStatistics != null) {
				sStatistics.writePerformace(cost, sumBytes);
			}
		}

		@Override
		public void hitProportion(boolean isHit) {
			// 目前count统计延迟到cache类中
		}

	}
}
