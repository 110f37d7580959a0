/*
 * Asynchronous data fetch, plus processing of subtitle items with a float factor into a string
 * result.
 */
package android;

import io.reactivex.disposables.Disposable;
import java.util.List;

/**
 * 数据处理
 */
public interface ProcessingSource<T> {
    /*读取数据*/
    Disposable fetchData(Callback<T> callback);

    Disposable processData(List<SubtitleItem> items, float factor,Callback<String> callback);
}
