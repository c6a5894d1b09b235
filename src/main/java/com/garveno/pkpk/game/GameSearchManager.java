/*
 * Serves the hot-search game list to listeners, first from memory, then from the "hot_search" file
 * cache entry, then from the network. addListener answers at once when the static list is filled
 * or the cache file is less than three days old. Otherwise it starts a GameSearchTask, whose
 * result goes to dispatchResult and then cacheResults. Listeners stay registered after a callback
 * and are removed only once cancelled, at the next dispatch.
 */
package com.garveno.pkpk.game;

import android.content.Context;

import com.garveno.pkpk.cache.FileCache;
import com.garveno.pkpk.model.GameSearch;
import com.garveno.pkpk.model.response.GameSearchResponse;
import com.garveno.pkpk.request.RequestTask;
import com.garveno.pkpk.util.$;
import com.garveno.pkpk.util.JsonUtils;
import com.garveno.sjxyx.app.AppApplication;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 热门搜索管理器，维护热门搜索数据
 * 通过CallbackListener回调，执行内存数据，文件缓存以及网络更新等
 */
public class GameSearchManager {

  // 单例
  private static GameSearchManager instance = new GameSearchManager();

  // 回调集合
  private ArrayList<CallbackListener> listeners = new ArrayList<CallbackListener>();

  // 维护的热搜数据集合
  private static List<GameSearch> games;

  // 网络更新热门搜索的AsyncTask
  RequestTask<GameSearchResponse> task;

  private FileCache cache;

  // 构造
  private GameSearchManager() {
    // Runs when the class loads, since the instance is built in a static initializer, so
    // AppApplication must already be set up by then.
    cache = AppApplication.getInstance().getFileCache();
  }

  /**
   * Only the first caller's application context is stored; later contexts are ignored.
   */
  public static GameSearchManager getInstance(Context context) {
    if (instance.context == null) {
      instance.context = context.getApplicationContext();
    }
    return instance;
  }

  // 正在加载
  boolean loading = false;

  // 上下文
  private Context context;

  public static void clearCache() {
    games = null;
  }

  /**
   * 回调通知更新热门列表数据
   * @param response
   */
  void dispatchResult(GameSearchResponse response) {
    // Cancelled listeners are dropped first; the list is stored only while someone is listening,
    // so with no listeners the in-memory list stays as it was, though cacheResults still writes
    // the file.
    removeInactive();
    if (!listeners.isEmpty()) {
      if ((response != null) && response.Success && (response.data != null)
          && !$.isEmpty(response.data.Rows)) {
        // Stored before the callbacks so a listener that reads getGames in onSuccess sees the new
        // rows.
        setGames(response.data.Rows);
        for (int i = listeners.size() - 1; i >= 0; i--) {
          listeners.get(i).onSuccess();
        }
      } else {
        for (int i = listeners.size() - 1; i >= 0; i--) {
          listeners.get(i).onFailure();
        }
      }
    }
  }

  private synchronized void setGames(List<GameSearch> topgames) {
    this.games = topgames;
  }

  /**
   * 将接口返回数据缓存到本地
   *
   * @param response response
   */
  final void cacheResults(GameSearchResponse response) {
    // Failed or empty responses leave the previous cache file in place, so its age keeps counting
    // from the last good fetch.
    if (response != null && response.Success) {
      if (response.data != null && !$.isEmpty(response.data.Rows)) {
        String content = JsonUtils.toJson(response.data.Rows);
        cache.saveString("hot_search", content);
      }
    }
  }

  /**
   * 异步更新热搜数据
   */
  private void startFetch() {
    // only execute if we have network connectivity
    if ($.isNetworkAvailable(context)) {
      // enqueue load task if needed
      if (task == null || task.isCancelled()) {
        // A running task keeps task non-null, so repeated calls start at most one fetch until
        // deliverResult clears it.
        task = new GameSearchTask(this);
        task.execute();
      }
    }
  }

  // remove inactive listener
  private void removeInactive() {
    if (!listeners.isEmpty()) {
      for (int i = 0; i < listeners.size();) {
        CallbackListener listener = listeners.get(i);
        if (!listener.active) {
          listeners.remove(i);
        } else {
          i++;
        }
      }
    }
  }

  /**
   * 从本地文件缓存读取热门搜索
   */
  private void loadFromCache() {
    // getType() yields the List<GameSearch> type so the cached JSON array is read back as
    // GameSearch objects; a missing or empty entry leaves games unchanged.
    Type listType = new GameSearchListType(this).getType();
    List<GameSearch> tops = cache.getObjectByType("hot_search", listType);
    if (!$.isEmpty(tops)) {
      games = tops;
    }
  }

  public void addListener(CallbackListener listener) {
    if (listener != null) {
      // Added before any data check, so a listener that gets no immediate callback is still
      // reached by the next dispatch.
      listeners.add(listener);
      // need data immediately
      if ($.isEmpty(games)) {
        File file = cache.getFile("hot_search");
        // 过期时间3天
        boolean overDue = true;
        if (file != null) {
          // The age limit is 3*24*60*60*1000 = 259,200,000 ms, within int range; a file written 4
          // days ago gives 345,600,000 - 259,200,000 > 0, so it counts as overdue. A missing file
          // stays overdue.
          overDue =
              (System.currentTimeMillis() - file.lastModified() - 3 * 24 * 60 * 60 * 1000) > 0L;
        }
        // If the cache is overdue while a fetch is loading, nothing happens here; the running
        // task's dispatch will call this listener.
        if (overDue && !loading) {
          // start-up a asyn-task to fetch data
          startFetch();
        } else if (!overDue) {
          loadFromCache();
          // A fresh but empty cache calls nothing back, so the listener waits for a later
          // dispatch.
          if (!$.isEmpty(games)) {
            // 回调
            listener.onSuccess();
          }
        }
        // end if
      } else {
        // 回调
        listener.onSuccess();
      }
    }
    // end if
  }

  public List<GameSearch> getGames() {
    return games;
  }
}
