/*
 * Stores a frame range with an inclusive start and end, and maps global frame indices into it. The
 * offset and fade values can be set but are never read back.
 */
package android;

public class FrameSpan
{
	private int startOffset, endOffset, fadeIn, fadeOut, count, start, end;


	public FrameSpan( int _count, int start, int end )
	{
		count = _count;
		this.start = start;
		this.end = end;
	}

	public int getCount()
	{
		return count;
	}

	public boolean isInRange(int i) {
		// Both bounds are inclusive, so start 5 and end 7 accept 5, 6 and 7.
		return (i >= start) && (i <= end);
	}

	public int getStart()
	{
		return start;
	}

	public int toLocalIndex(int i) {
		return i-start;
	}

	public void setEndOffset(int numOfFr)
	{
		endOffset = numOfFr;
	}

	public int getEnd()
	{
		return end;
	}

	public void setStartOffset(int numOfFr)
	{
		startOffset = numOfFr;
	}

	public void setFadeIn(int numOfFr)
	{
		fadeIn = numOfFr;
	}

	public void setFadeOut(int numOfFr)
	{
		fadeOut = numOfFr;
	}
}
