// Stand-in for FlycoTabLayout CustomTabEntity (com.flyco.tablayout.listener, not served here):
// one tab's data.
package com.flyco.tablayout.listener;

/**
 * FlycoTabLayout's CustomTabEntity also declares getTabSelectedIcon and getTabUnselectedIcon; this
 * stub has only the title.
 */
public interface CustomTabEntity {
    String getTabTitle();
}
