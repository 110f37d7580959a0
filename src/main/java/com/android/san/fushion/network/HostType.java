/*
 * Declares an empty class holding a memberless, source-retained nested annotation type.
 */
package com.android.san.fushion.network;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class HostType {

    @Retention(RetentionPolicy.SOURCE)
    public @interface HostTypeChecker{

    }
}
