/*
 * Fetches actors and downloads audio asynchronously, reporting each through a Callback.
 */
package android;

import io.reactivex.disposables.Disposable;

public interface ActorRepository<T> {
  Disposable fetchActors(Callback<T> callback);

  /*下载音频文件*/
  Disposable downloadAudio(String filename,String url,Callback<T> callback);

}
