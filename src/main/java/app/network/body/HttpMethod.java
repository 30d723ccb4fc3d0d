package app.network.body;

/**
 * The HTTP methods a request can use; value is the name sent on the wire. Callers depend on the
 * order: ordinals 3 to 6 are POST, PUT, PATCH and DELETE, the methods that carry a body.
 */
public enum HttpMethod {
    options("OPTIONS"),
    get("GET"),
    head("HEAD"),
    post("POST"),
    put("PUT"),
    patch("PATCH"),
    delete("DELETE"),
    trace("TRACE"),
    connect("CONNECT");

    public final String value;

    HttpMethod(String value) {
        this.value = value;
    }
}
