/*
 * Exposes one text value as a String, chars, UTF-8 or raw bytes.
 */
package android;

public interface TextContent {
    /**
     * 获取textual字段的string显示.
     */
    public String getText();

    public char[] getTextChars();

    public byte[] getUtf8Bytes();

    public byte[] getRawBytes();

    public int readInto(byte[] buffer, int offset);
}
