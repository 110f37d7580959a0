/*
 * Supplies a single text value through getText.
 */
package android;

public interface TextSource
{
    public String getText();
}
