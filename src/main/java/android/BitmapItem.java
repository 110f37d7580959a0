/*
 * Adds ownership of one Bitmap to a sized drawable item: refresh() recycles it and drops the
 * reference, and the laidOut flag is left for subclasses to mark their one-time layout.
 */
package android;

import android.graphics.Bitmap;

/**
 * 带位图的可绘制项基类
 * <p>
 * 在测量尺寸的基础上，管理位图资源，
 * 提供回收功能释放内存。
 */
public abstract class BitmapItem extends SizedItem {

    /** 关联的位图 */
    protected Bitmap bitmap;

    /** 是否已完成布局计算 */
    protected boolean laidOut = false;

    public BitmapItem(Bitmap bitmap, int startTime, int endTime, int offset, int duration) {
        super(startTime, endTime, offset, duration);
        this.bitmap = bitmap;
    }

    @Override
    public void refresh() {
        super.refresh();
        // The isRecycled check stops a second refresh, or a bitmap recycled elsewhere, from
        // calling recycle again.
        if (this.bitmap != null && !this.bitmap.isRecycled()) {
            this.bitmap.recycle();
            this.bitmap = null;
        }
    }
}
