/*
 * Presenter interface that declares nothing beyond BasePresenter's attachView and detach.
 */
package android;

public interface CommentPresenter extends BasePresenter {
}
