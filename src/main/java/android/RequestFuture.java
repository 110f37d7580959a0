/*
 * Connects the thread pool to the request's listener. When the wrapped RequestTask completes,
 * fails or is cancelled, done() turns the outcome into a single listener callback. If the request
 * has no listener, nothing is reported.
 */
package android;

import com.alipay.android.phone.mrpc.core.HttpException;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

class RequestFuture extends FutureTask<Response> {
    final HttpManager manager;
    final RequestTask task;

    RequestFuture(HttpManager manager, Callable callable, RequestTask requestTask) {
        super(callable);
        this.manager = manager;
        this.task = requestTask;
    }

    @Override
    protected void done() {
        // FutureTask calls done() once the task has finished, so get() below returns or throws
        // without waiting.
        Request request = this.task.getRequest();
        RequestListener listener = request.getListener();
        if(listener == null) {
            super.done();
        } else {
            try {
                Response response = this.get();
                // A cancelled future makes get() throw CancellationException, so the else branch
                // runs when the request itself was cancelled. The future is then cancelled without
                // interrupting, and the listener is told.
                if(!this.isCancelled() && !request.isCancelled()) {
                    if(response == null) {
                        // A null result produces no callback at all.
                        return;
                    }
                    listener.onSuccess(request, response);
                } else {
                    request.onCanceled();
                    if(!this.isCancelled() || !this.isDone()) {
                        this.cancel(false);
                    }
                    listener.onCancel(request);
                }
            } catch(InterruptedException e) {
                listener.onError(request, 7, String.valueOf(e));
            } catch(ExecutionException e) {
                // An HttpException from the task is passed on with the values of its two
                // accessors; any other failure is reported as code 6.
                if(e.getCause() == null || !(e.getCause() instanceof HttpException)) {
                    listener.onError(request, 6, String.valueOf(e));
                } else {
                    HttpException exception = (HttpException)e.getCause();
                    listener.onError(request, exception.O000000o(), exception.O00000Oo());
                }
            } catch(CancellationException e) {
                request.onCanceled();
                listener.onCancel(request);
            } catch(Throwable e) {
                // Anything else, including exceptions thrown by the listener callbacks above, is
                // rethrown wrapped.
                throw new RuntimeException("An error occured while executing http request", e);
            }
        }
    }
}
