package valberen.network

/**
 * The HTTP methods HttpClient sends. GET goes without a body; the others carry one.
 */
enum class HttpMethod {
    GET,
    POST,
    PUT,
    PATCH,
    DELETE
}
