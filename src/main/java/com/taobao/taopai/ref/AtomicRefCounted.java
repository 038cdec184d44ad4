/*
 * Holds a value with an atomic reference count that starts at 1 or at the given count. addRef
 * increments it. release decrements it and, when the new count is zero or below, passes this
 * holder and that count to the recycler. For example, a count of 1 released twice calls recycle
 * with 0 and then with -1.
 */
package com.taobao.taopai.ref;

import java.util.concurrent.atomic.AtomicInteger;

public class AtomicRefCounted<T> {

	public interface Recycler<T>{
		void recycle(AtomicRefCounted<T> owner,int ref);
	}

	private final T value;
	private final Recycler<T> recycler;
	private final AtomicInteger ref;

	public AtomicRefCounted(final T value,final Recycler<T> recycler){
		this(value,recycler,1);
	}

	public AtomicRefCounted(
		final T value,
		final Recycler<T> recycler,
		final int ref){
		this.value=value;
		this.recycler=recycler;
		this.ref=new AtomicInteger(ref);
	}

	public final AtomicRefCounted<T> addRef(){
		ref.incrementAndGet();
		return this;
	}

	public final T get(){
		return value;
	}

	public final int getRef(){
		return ref.get();
	}

	public final void release(){
		final int r=ref.decrementAndGet();
		if(r<=0){
			// This runs on the thread whose decrement reached zero, with r as that new count.
			recycler.recycle(this,r);
		}
	}

}
