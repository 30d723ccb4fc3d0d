/*
 * An immutable value holding a rectangle's position and size, with equality, hashing and a text
 * form built from x, y, width and height.
 */
package app.drawable;

/**
 * Holder of frame, size info for a UI element.
 */
public final class Rect2 {
	public final int x;
	public final int y;
	public final int width;
	public final int height;
	/** The top edge, y under the name the title-fitting code reads. */
	public final int top;

	public Rect2(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.top = y;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) return true;
		// top is left out of the comparison, which stays consistent because it always equals y.
		if (!(other instanceof Rect2)) return false;
		Rect2 dagoRect = (Rect2) other;
		if (x != dagoRect.x) return false;
		if (y != dagoRect.y) return false;
		if (width != dagoRect.width) return false;
		if (height != dagoRect.height) return false;
		return true;
	}

	@Override
	public int hashCode() {
		// Folds the fields in order with multiplier 31, wrapping on int overflow. For x=1, y=2,
		// width=3 and height=4 it gives ((1*31+2)*31+3)*31+4 = 31810.
		return (((((x*31)+y)*31)+width)*31)+height;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("DagoRect(x=");
		sb.append(x);
		sb.append(", y=");
		sb.append(y);
		sb.append(", width=");
		sb.append(width);
		sb.append(", height=");
		sb.append(height);
		sb.append(')');
		return sb.toString();
	}
}
