/*
 * Gives empty bodies to six lifecycle callbacks, so a subclass overrides only the ones it needs
 * and still satisfies UnavailableLoader.
 */
package com.garveno.pkpk.request.loader;

/*
 * 回调基类，子类只需覆盖用到的方法，load()必须实现
 */
public abstract class ResponseCallback<T> implements UnavailableLoader<T> {

	@Override
	public void onStart() {
	}

	@Override
	public void onSuccess( T t ) {
	}

	@Override
	public void onFinish() {
	}

	@Override
	public void onCancelled() {
	}

	@Override
	public void onNoData() {
	}

	@Override
	public void onUnavailable() {
	}
}
