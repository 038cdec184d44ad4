/*
 * Decodes images from streams into bitmaps, and creates or scales bitmaps through one shared
 * creator; most failures are logged and return null instead of throwing. decodeStream first sniffs
 * the format and the JPEG orientation. It then reads the dimensions with BitmapUtil, and for WebP
 * falls back to libwebp when that fails. Each dimension probe is wrapped in mark and reset, so the
 * final decoder reads from where the probes began. DecodeOptions carries the request size,
 * strategy, source tag, format and rotation alongside the platform decode options.
 */
package com.alibaba.laiwang.photokit.bitmaps;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Pair;

import com.alibaba.doraemon.DoraemonSwitch;
import com.alibaba.doraemon.image.ImageInputStream;
import com.alibaba.doraemon.image.utils.BitmapUtil;
import com.alibaba.doraemon.utils.ByteArrayPool;
import com.alibaba.laiwang.photokit.imageformat.ImageFormat;
import com.alibaba.laiwang.photokit.nativecode.Bitmaps;
import com.alibaba.laiwang.photokit.utils.ImageUtils;
import com.google.webp.libwebpJNI;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

import unnamed.BitmapCreator;
import unnamed.BitmapDecoder;
import unnamed.DefaultBitmapCreator;
import unnamed.ImageTypeSniffer;
import unnamed.LengthKnownInputStream;
import unnamed.TaggedLog;
import unnamed.SystemBitmapDecoder;
import unnamed.WebpSupport;

public class BitmapsFactory {

	public static final String TAG = "BitmapsFactory";

	public enum StrategyType {

		CENTER_INSIDE,

		CENTER_OUTSIZE

	}

	public static class DecodeOptions extends BitmapFactory.Options {

		/**
		 * 请求的宽
		 */
		public int requestWidth;

		/**
		 * 请求的高
		 */
		public int requestHeight;

		/**
		 * 来源标识
		 */
		public String source;

		/**
		 * 缩放策略
		 */
		public StrategyType strategy = StrategyType.CENTER_INSIDE;

		/**
		 * 源图片的格式
		 */
		public ImageFormat format;

		/**
		 * 旋转角度
		 */
		public int rotation;

		public DecodeOptions() {
			// Pixel config defaults to the library's DEFAULT_CONFIG rather than the platform
			// default; callers may still override it.
			inPreferredConfig = Bitmaps.DEFAULT_CONFIG;
		}
	}

	/**
	 * Shared decoder that decodeStream uses for the final pixel decode.
	 */
	public static final BitmapDecoder decoder = new SystemBitmapDecoder();

	public static final BitmapCreator defaultBitmapFactory;

	static {
		// Lazily install the default creator as the shared instance
		if (BitmapCreator.instance == null) {
			BitmapCreator.instance = new DefaultBitmapCreator();
		}
		// Read once at class load, so a creator assigned to BitmapCreator.instance later is not
		// picked up by this final field.
		defaultBitmapFactory = BitmapCreator.instance;
	}

	/**
	 * 创建Bitmap
	 * 
	 * @param width
	 *            宽
	 * @param height
	 *            高
	 * @param config
	 *            配置
	 * @return the new bitmap, or null
	 */
	@SuppressLint("NewApi")
	public static Bitmap createBitmap(int width, int height, Bitmap.Config config) {
		Bitmap bmp = null;
		try {
			// A null config falls back to DEFAULT_CONFIG, the same default DecodeOptions uses.
			if (config == null) {
				config = Bitmaps.DEFAULT_CONFIG;
			}
			bmp = defaultBitmapFactory.create(width, height, config);
		} catch (Exception ex) {
			// Exceptions from the creator are logged and turned into a null return.
			TaggedLog.error(TAG, "createBitmap err: %s", ex.getMessage());
			ex.printStackTrace();
		}
		return bmp;
	}

	/**
	 * 创建缩略图
	 * 
	 * @param src
	 *            原图
	 * @param dstWidth
	 *            新的宽
	 * @param dstHeight
	 *            新的高
	 * @param filter
	 *            速度/质量
	 * @return the new bitmap, or null
	 */
	public static Bitmap createScaledBitmap(Bitmap src, int dstWidth, int dstHeight, boolean filter) {
		Bitmap bmp = null;
		try {
			bmp = defaultBitmapFactory.createScaled(src, dstWidth, dstHeight, filter);
		} catch (Exception ex) {
			TaggedLog.error(TAG, "createScaledBitmap err: %s", ex.getMessage());
			ex.printStackTrace();
		}
		return bmp;
	}

	/**
	 * 解码图片
	 * 
	 * @param is
	 *            数据源
	 * @param decodeOptions
	 *            解码选项
	 * @return the final bitmap, or null
	 * @throws IOException
	 *             if occur I/O errror while reading inputStream
	 */
	public static Bitmap decodeStream(InputStream is, DecodeOptions decodeOptions) throws IOException {

		// decodeOptions is dereferenced even on this path, so it must not be null.
		if (is == null) {
			TaggedLog.error(TAG, "decodeStream stream null:%s", TaggedLog.toDisplayString(decodeOptions.source));
			return null;
		}

		// Wrapping unmarkable streams makes the mark and reset calls below available.
		if (!is.markSupported()) {
			is = new BufferedInputStream(is);
		}

		// 识别图片格式并读取宽高
		decodeOptions.format = ImageTypeSniffer.sniff(is);

		// A nonzero rotation supplied by the caller is kept; only zero is replaced by the
		// orientation read from the stream.
		if (decodeOptions.rotation == 0) {
			decodeOptions.rotation = ImageUtils.readJpegOrientation(is);
		}

		Pair<Integer, Integer> imgMetaData = null;

		try {
			if (is.markSupported()) {
				// Mark so the stream can be rewound after reading the header
				is.mark(Integer.MAX_VALUE);
			}

			// A null result leaves outWidth and outHeight untouched and lets the WebP fallback
			// below run.
			imgMetaData = BitmapUtil.decodeDimensions(is);
			if (imgMetaData != null) {
				decodeOptions.outWidth = imgMetaData.first;
				decodeOptions.outHeight = imgMetaData.second;
			}

		} catch (Exception ex) {
			TaggedLog.error(TAG, "obtainImageMetaData err %s: %s", ex.getMessage(), TaggedLog.toDisplayString(decodeOptions.source));
			ex.printStackTrace();
		} finally {
			// The stream is rewound to the mark, so later reads start where the dimension read
			// began.
			if (is.markSupported()) {
				// reset can throw IOException, which propagates out of decodeStream.
				is.reset();
			}
		}

		// 对webp, libwebpJNI的库读取dimensions
		if (imgMetaData == null) { // 只有当BitmapFactory解析失败且格式如下才会继续
			// Runs only when the generic probe returned nothing, the sniffed format is WebP and
			// native WebP support is available.
			if (ImageFormat.isWebp(decodeOptions.format) && WebpSupport.isAvailable()) {
				byte[] readBuf = null;
				try {
					if (is.markSupported()) {
						is.mark(Integer.MAX_VALUE);
					}

					int outWidth[] = new int[1];
					int outHeight[] = new int[1];
					int bitstreamFeatures[] = new int[1]; // unused

					// The length is known only for ImageInputStream and LengthKnownInputStream;
					// any other stream leaves it at 0 and skips the WebP probe.
					long streamLen = 0;
					if (is instanceof ImageInputStream) {
						streamLen = ((ImageInputStream) is).length();
					} else if (is instanceof LengthKnownInputStream) {
						streamLen = ((LengthKnownInputStream) is).length;
					}

					if (streamLen <= 0) {
						TaggedLog.debug(TAG, "decodeWebpDimensions stream len<=0");
					} else {
						readBuf = ByteArrayPool.getBuf((int) streamLen);
						is.read(readBuf);

						libwebpJNI.WebPGetFeatures(readBuf, readBuf.length, outWidth, outHeight, bitstreamFeatures);

						// Width and height come back through the one-element arrays, e.g.
						// outWidth[0]=640 and outHeight[0]=480 give Pair(640, 480).
						imgMetaData = new Pair<Integer, Integer>(outWidth[0], outHeight[0]);
					}
				} catch (Exception ex) {
					ex.printStackTrace();
					TaggedLog.error(TAG, "decode webp dimensions:%s", ex.getMessage());
				} finally {
					if (is.markSupported()) {
						is.reset();
					}

					// Reached on every path; when the length was unknown, readBuf is still null
					// here.
					ByteArrayPool.returnBuf(readBuf);
				}

				if (imgMetaData != null) {
					decodeOptions.outWidth = imgMetaData.first;
					decodeOptions.outHeight = imgMetaData.second;
				} else {
					TaggedLog.debug(TAG, "decodeWebpDimensions fail");
				}
			}
		}

		// Bounds-only requests stop here with outWidth, outHeight, format and rotation filled in.
		if (decodeOptions.inJustDecodeBounds) {
			return null;
		}

		// Non-positive dimensions end the decode with null, for example when neither probe yielded
		// a size on fresh options.
		if (decodeOptions.outWidth <= 0 || decodeOptions.outHeight <= 0) {
			TaggedLog.error(TAG, "decodeStream outWidth|outHeight < 0:%s", TaggedLog.toDisplayString(decodeOptions.source));
			return null;
		}

		// 希望最终解码出来的图尺寸
		if (decodeOptions.requestHeight <= 0) {
			decodeOptions.requestWidth = decodeOptions.outWidth;
			decodeOptions.requestHeight = decodeOptions.outHeight;
		}

		// decode bitmap
		Bitmap bmp = decoder.decode(is, decodeOptions);

		return bmp;
	}

	/**
	 * 用完以后记得回收图片
	 * 
	 * @param bmp
	 *            to be recycled
	 */
	public static void recycleBitmap(Bitmap bmp) {
		// Recycling is skipped while DoraemonSwitch forbids it.
		if (bmp != null && !DoraemonSwitch.isBitmapRecycleForbidden()) {
			bmp.recycle();
		}
	}
}
