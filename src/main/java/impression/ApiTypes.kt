package impression

/** The names the API connections use for a request header and a query parameter. */
typealias Header = HttpHeader

typealias Parameter = QueryParameter
