/*
 * Reference-counted image resource that also carries orientation, size and a timestamp. configure
 * copies size and orientation from an ImageDescription and can combine that orientation with an
 * extra rotation.
 */
package com.taobao.taopai.media;

import androidx.annotation.NonNull;

import com.taobao.taopai.ref.AtomicRefCounted;

import unnamed.OrientationUtils;

public class TimedImage<T> extends AtomicRefCounted<T> {

	private int orientation = 0;

	private int width, height;

	private long timestamp;

	public TimedImage(T resource, Recycler<T> recycler) {
		super(resource, recycler);
	}

	public void configure(@NonNull ImageDescription description) {
		orientation = description.orientation;
		width = description.width;
		height = description.height;
	}

	/**
	 * Folds the given rotation into the description's orientation through
	 * OrientationUtils.combine, while width and height are copied unchanged.
	 */
	public void configure(@NonNull ImageDescription description, int incomingRotation) {
		orientation = OrientationUtils.combine(description.orientation, incomingRotation);
		width = description.width;
		height = description.height;
	}

	public int getHeight() {
		return height;
	}

	public int getOrientation() {
		return orientation;
	}

	public final long getTimestamp() {
		return timestamp;
	}

	public int getWidth() {
		return width;
	}

	public void setOrientation(int v) {
		orientation = v;
	}

	public final void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
}
