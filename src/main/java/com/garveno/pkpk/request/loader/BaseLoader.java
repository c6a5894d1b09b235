/*
 * Runs at most one LoadTask at a time and relays its lifecycle to an optional callback, which also
 * supplies the data through load. start calls $.isNetworkAvailable first. If that fails, the
 * callback gets onFinish then onUnavailable without ever getting onStart. Otherwise a task starts
 * only when isIdle. onFinish clears the task, so a finished loader can be started again, and every
 * relay is skipped while no callback is set.
 */
package com.garveno.pkpk.request.loader;

import android.content.Context;

import com.garveno.pkpk.util.$;

import java.io.IOException;

/**
 * 异步请求
 */
public class BaseLoader<T> implements UnavailableLoader<T> {
	
	private Context context;
	private UnavailableLoader<T> callback;
	private LoadTask task;

	public BaseLoader( Context context ) {
		this.context = context;
	}

	public static void cancelAll( BaseLoader<?>... loaders ) {
		if ( loaders.length == 0 )
			return;

		for ( BaseLoader<?> loader : loaders ) {
			if ( loader != null )
				loader.cancel();
		}
	}

	public void start() {
		if ( $.isNetworkAvailable( context ) ) {
			if ( isIdle() ) {
				task = new LoadTask( this );
				task.execute();
			}

		} else {
			onUnavailable();
		}
	}

	public void setCallback( UnavailableLoader<T> l ) {
		callback = l;
	}

	/*
	 * 当task启动且未完成时为忙
	 */
	public boolean isIdle() {
		// cancel does not clear the task field, so a cancelled task stays there; its isCancelled
		// keeps the loader idle.
		return task == null || task.isCancelled();
	}

	public void cancel() {
		if ( task != null )
			task.cancel( true );
		onCancelled();
	}

	@Override
	public void onCancelled() {
		if ( callback != null )
			callback.onCancelled();
	}

	@Override
	public void onStart() {
		if ( callback != null )
			callback.onStart();
	}

	@Override
	public void onSuccess( T t ) {
		if ( callback != null )
			callback.onSuccess( t );
	}

	@Override
	public T load() throws IOException {
		// Without a callback this returns null, which LoadTask reports as onNoData.
		return callback != null ? callback.load() : null;
	}

	@Override
	public void onFinish() {
		task = null;
		if ( callback != null )
			callback.onFinish();
	}

	@Override
	public void onUnavailable() {
		onFinish();
		if ( callback != null )
			callback.onUnavailable();
	}

	@Override
	public void onNoData() {
		if ( callback != null )
			callback.onNoData();
	}
}
