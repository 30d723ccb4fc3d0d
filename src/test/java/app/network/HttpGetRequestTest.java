/*
 * Checks HttpGetRequest.buildUrl, which appends a parameter map to a URL as a query string.
 */
package app.network;

import static org.junit.Assert.assertEquals;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

public class HttpGetRequestTest {

    /**
     * One request serves every case, because buildUrl takes the URL and parameters as arguments
     * and not from the constructor.
     */
    private static final HttpGetRequest REQUEST = new HttpGetRequest("https://h.example/x", Collections.emptyMap());

    @Test
    public void parametersBecomeTheQueryStringAndNullValuesAreEmpty() {
        // A LinkedHashMap keeps insertion order, so the a, b, c order expected in the query is
        // stable.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("a", "1");
        params.put("b", null);
        params.put("c", "3");
        // A null value is written as a key with an empty value (b=) and is not dropped.
        assertEquals("https://h.example/x?a=1&b=&c=3", REQUEST.buildUrl("https://h.example/x", params));

        // No parameters leave the URL as it is, without a '?'.
        assertEquals("https://h.example/x", REQUEST.buildUrl("https://h.example/x", Collections.emptyMap()));
    }

    @Test
    public void parametersJoinAnExistingQueryWithOneAmpersand() {
        Map<String, String> params = Collections.singletonMap("a", "1");
        assertEquals("https://h.example/x?y=1&a=1", REQUEST.buildUrl("https://h.example/x?y=1", params));
        // A URL that already ends in '&' gets no second one, so the result matches the line above.
        assertEquals("https://h.example/x?y=1&a=1", REQUEST.buildUrl("https://h.example/x?y=1&", params));
    }
}
