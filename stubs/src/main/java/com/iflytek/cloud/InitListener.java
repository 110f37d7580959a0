// Stand-in for the iFlytek MSC speech SDK (not served here): callback for recognizer creation.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
