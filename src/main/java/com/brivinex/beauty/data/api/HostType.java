/*
 * Wraps one empty marker annotation that is kept in source only.
 */
package com.brivinex.beauty.data.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class HostType {

    @Retention(RetentionPolicy.SOURCE)
    public @interface HostTypeChecker {
    }
}
