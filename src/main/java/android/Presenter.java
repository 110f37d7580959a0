/*
 * Concrete BasePresenter2 with nothing added, constructible by injection without dependencies.
 */
package android;

import javax.inject.Inject;

public class Presenter extends BasePresenter2 {
    @Inject
    Presenter() {

    }
}
