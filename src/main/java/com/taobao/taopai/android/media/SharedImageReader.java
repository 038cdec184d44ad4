/*
 * Ties an ImageReader's lifetime to a reference count, and the callback given to super closes the
 * reader when that count's recycle runs. Each image handed out adds one reference to the reader,
 * and recycling the image closes it and drops that reference, so the reader outlives every image
 * still in use.
 */
package com.taobao.taopai.android.media;

import android.media.Image;
import android.media.ImageReader;

import com.taobao.taopai.media.TimedImage;
import com.taobao.taopai.ref.AtomicRefCounted;

public final class SharedImageReader extends AtomicRefCounted<ImageReader>
{
	public SharedImageReader(final ImageReader reader) {
		super(reader, SharedImageReader::onImageReaderRecycled);
	}

	private static void onImageReaderRecycled(final AtomicRefCounted<ImageReader> p, final int oldRefCount) {
		p.get().close();
	}

	public TimedImage<Image> acquireNextImage() {
		final Image image = this.get().acquireNextImage();
		// No image ready means no wrapper and no extra reader reference.
		if (image == null) {
			return null;
		}
		final long tsNs = image.getTimestamp();
		final TimedImage<Image> shared = new TimedImage<>(image, this::onImageRecycled);
		shared.setTimestamp(tsNs);
		// Balanced by the release in onImageRecycled, one per wrapped image.
		this.addRef();
		return shared;
	}

	/**
	 * called when the image is recycled: closes it and releases the reader reference held for it
	 */
	private void onImageRecycled(final AtomicRefCounted<Image> p, final int oldRefCount) {
		p.get().close();
		this.release();
	}
}
