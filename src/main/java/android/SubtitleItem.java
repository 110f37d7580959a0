/*
 * Mutable subtitle entry holding text, a color string that defaults to "#ffffff", and a start
 * time.
 */
package android;

/** 字幕信息 */
public class SubtitleItem {
    /** 字幕文字 */
    private String text;
    /** 文字颜色 */
    private String color = "#ffffff";

    /**
     * In seconds, since SubtitleExporter multiplies it by 1000; the next item's start time ends
     * this one.
     */
    private float startTime;

    public SubtitleItem(){}

    /**
     * Copies all three fields from another item, which must not be null.
     */
    public SubtitleItem(SubtitleItem item){
        this.text = item.getText();
        this.startTime = item.getStartTime();
        this.color = item.getColor();
    }

    /**
     * A null color passed here replaces the white default.
     */
    public SubtitleItem(String text,float startTime,String color){
        this.text = text;
        this.startTime = startTime;
        this.color = color;
    }

    public String getText() {
        return text;
    }

    public void setStartTime(float startTime) {
        this.startTime = startTime;
    }

    public void setText(String text) {
        this.text = text;
    }

    public float getStartTime() {
        return startTime;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getColor() {
        return color;
    }
}
