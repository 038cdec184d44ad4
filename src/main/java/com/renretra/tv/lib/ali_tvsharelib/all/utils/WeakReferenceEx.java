/*
 * Weak reference whose hash is the referent's hash taken at construction, so the hash stays stable
 * after the referent is collected.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.utils;

import java.lang.ref.WeakReference;

public class WeakReferenceEx<T>
	extends WeakReference<T>
{
	private final int hash;

	public WeakReferenceEx(T referent) {
		super(referent);
		hash = (null == referent) ? 0 : referent.hashCode();
	}

	@Override
	public int hashCode() {
		return hash;
	}
	@Override
	public boolean equals(Object o) {
		if (null == o)
			return false;
		if (this == o)
			return true;
		if (WeakReferenceEx.class != o.getClass())
			return false;

		WeakReferenceEx<T> r = (WeakReferenceEx<T>)o;
		T referent = this.get();
		// Equal only to an exact WeakReferenceEx whose live referent is equal; once cleared, it
		// equals only itself.
		return null != referent && referent.equals(r.get());
	}

	public final String tag() {
		return LogEx.tag(this);
	}
}
