/*
 * Adds onUnavailable, which BaseLoader calls instead of loading when the network check in start
 * fails.
 */
package com.garveno.pkpk.request.loader;

/*
 * 处理可能遇到网络不可用的情况
 */
public interface UnavailableLoader<T> extends Loader<T> {

	public void onUnavailable();
}
