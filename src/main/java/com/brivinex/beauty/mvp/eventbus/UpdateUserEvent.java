package com.brivinex.beauty.mvp.eventbus;

/**
 * Posted when the user state changes; logout is true when the account was logged out.
 */
public class UpdateUserEvent {
    /**
     * Immutable, so one instance can go to many subscribers.
     */
    private boolean logout;

    public UpdateUserEvent(boolean logout) {
        this.logout = logout;
    }

    public boolean isLogout() {
        return logout;
    }
}
