/*
 * Wraps Phenix image loads as RxJava Singles of the success event. fetchUrl creates a PhenixJob
 * for each subscription, which sets itself as the emitter's canceller and keeps the ticket that
 * fetch returns, so a dispose cancels the load. A success that arrives after disposal releases a
 * releasable drawable instead of dropping it. A failure becomes an IOException that carries the
 * result code. prefetch turns a file fetch into a Completable and releases the drawable as soon as
 * it loads.
 */
package com.taobao.taopai.reactive.android;

import android.graphics.drawable.BitmapDrawable;

import com.taobao.phenix.cache.memory.ReleasableBitmapDrawable;
import com.taobao.phenix.intf.Phenix;
import com.taobao.phenix.intf.PhenixCreator;
import com.taobao.phenix.intf.PhenixTicket;
import com.taobao.phenix.intf.event.FailPhenixEvent;
import com.taobao.phenix.intf.event.IPhenixListener;
import com.taobao.phenix.intf.event.SuccPhenixEvent;
import com.taobao.phenix.request.SchemeInfo;

import java.io.File;
import java.io.IOException;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.functions.Cancellable;
import io.reactivex.internal.operators.completable.CompletableFromSingle;

/**
 * Bridges one Phenix fetch to a SingleEmitter. The constructor registers the job as the emitter's
 * canceller.
 */
public class PhenixJob implements IPhenixListener<SuccPhenixEvent>,Cancellable {

	private final SingleEmitter<SuccPhenixEvent> emitter;
	/**
	 * Stays null until fetch returns, so a cancel before that point cannot reach the load.
	 */
	private PhenixTicket ticket;

	public PhenixJob(final SingleEmitter<SuccPhenixEvent> emitter){
		this.emitter=emitter;
		emitter.setCancellable(this);
	}

	/**
	 * promise mode
	 */
	public static Single<SuccPhenixEvent> fetch(
		final Phenix phenix,
		final File file){
		return fetchUrl(phenix,SchemeInfo.wrapFile(file.getAbsolutePath()));
	}

	public static Single<SuccPhenixEvent> fetchUrl(
		final Phenix phenix,
		final String url){
		return Single.create((emitter)->
			(new PhenixJob(emitter)).fetch(
				phenix.load(url)
					.releasableDrawable(true))
		);
	}

	/**
	 * cache mode
	 */
	public static Completable prefetch(
		final Phenix phenix,
		final File file){
		return new CompletableFromSingle<>(
			fetch(phenix,file)
				.doOnSuccess((ev)->{
					final BitmapDrawable drawable=ev.getDrawable();
					// No one downstream receives the image in this mode, so a releasable drawable
					// is released right away; other drawable types are left as they are.
					if(drawable instanceof ReleasableBitmapDrawable){
						((ReleasableBitmapDrawable)drawable).release();
					}
				})
		);
	}

	@Override
	public void cancel(){
		// A cancel can run before fetch has stored the ticket, for instance when the emitter is
		// already disposed as the constructor calls setCancellable. The load then goes on, and
		// onHappen releases its drawable.
		if(ticket==null){
			return;
		}
		ticket.cancel();
	}

	@Override
	public boolean onHappen(final SuccPhenixEvent event){
		if(!emitter.isDisposed()){
			emitter.onSuccess(event);
		}else{
			// The subscriber has gone, so nothing will release this drawable unless it is done
			// here.
			final BitmapDrawable drawable=event.getDrawable();
			if(drawable instanceof ReleasableBitmapDrawable){
				((ReleasableBitmapDrawable)drawable).release();
			}
		}
		return true;
	}

	private boolean onFailure(final FailPhenixEvent event){
		if(!emitter.isDisposed()){
			// The message is just the result code as text, so code 404 gives the message "404".
			emitter.onError(new IOException(""+event.getResultCode()));
		}
		return true;
	}

	public PhenixTicket fetch(final PhenixCreator creator){
		// The listeners must be attached before fetch is called; the returned ticket is stored for
		// cancel and also returned to the caller.
		return this.ticket=creator
			.succListener(this)
			.failListener((e)->onFailure((FailPhenixEvent)e))
			.fetch();
	}

}
