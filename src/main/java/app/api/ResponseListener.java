package app.api;

/**
 * What a presenter implements to get the answer of a request sent through {@link RequestCallback}.
 */
public interface ResponseListener {

    /**
     * The server answered: result is the parsed TResResult* object, or null with e telling why
     * (an error status of the server, no data, or a body that does not parse).
     */
    void onResult(int requestCode, Object result, Exception e);

    /** The request failed: no answer, or an HTTP error status. */
    void onError(int requestCode, int statusCode, Throwable error);
}
