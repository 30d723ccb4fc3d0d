package app.popup;

/**
 * DataTransport's transport context (not served here) under the name the merged code gives it:
 * one destination whose stored events are uploaded together.
 */
public interface Item {
}
