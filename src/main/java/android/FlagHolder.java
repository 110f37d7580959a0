/*
 * Immutable boolean holder; the no-argument constructor leaves the flag false.
 */
package android;

/**
 * 标志位保持器
 */
public class FlagHolder {
    private boolean flag;

    public FlagHolder() {
    }

    public FlagHolder(boolean flag) {
        this.flag = flag;
    }

    public boolean getFlag() {
        return flag;
    }
}
