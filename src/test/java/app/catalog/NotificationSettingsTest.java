/*
 * Checks how NotificationSettings.describeTypeList turns a list of message channels into text.
 */
package app.catalog;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class NotificationSettingsTest {

    /**
     * Built with four empty lists; each check passes in its own channel list.
     */
    private final NotificationSettings settings = new NotificationSettings(
            Collections.emptyList(), Collections.emptyList(), Collections.emptyList(), Collections.emptyList());

    @Test
    public void channelListsAreDescribedInCodeOrderOrAsNone() {
        // An empty list reads as None, not as an empty string.
        assertEquals("None", settings.describeTypeList(Collections.<MessageChannel>emptyList()));
        assertEquals("Push", settings.describeTypeList(Collections.singletonList(MessageChannel.push)));
        // Channels are sorted by code (email 1, push 2) whatever order they come in.
        List<MessageChannel> both = Arrays.asList(MessageChannel.push, MessageChannel.email);
        // Two channels are joined with an ampersand, and email comes first even though push was
        // given first.
        assertEquals("Email & Push", settings.describeTypeList(both));
    }
}
