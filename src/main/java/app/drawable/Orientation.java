package app.drawable;

/**
 * Orientation of a layout.
 */
public enum Orientation {
	/**
	 * Constant names are lower case, so name() and valueOf() use exactly these spellings.
	 */
	horizontal,
	vertical,
}
