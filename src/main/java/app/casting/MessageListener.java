/*
 * Callback interface that receives one text message as a string.
 */
package app.casting;

public interface MessageListener {
    void onMessage(String str);
}
