/*
 * Lifecycle contract a loader reports through: onStart, then load off the UI thread, then onFinish
 * followed by onSuccess or onNoData, or else onCancelled.
 */
package com.garveno.pkpk.request.loader;

import java.io.IOException;

/**
 * @param <T>
 *            the type when succeed
 */
public interface Loader<T> {

	public void onStart();

	public void onSuccess( T t );

	public T load() throws IOException;

	public void onFinish();

	public void onCancelled();

	public void onNoData();
}
