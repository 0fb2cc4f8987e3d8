package app.api;

/**
 * The answer to one praise (request 100072) or un-praise (100073), handed to the row it was sent
 * for: a parsed result is done; a missing result or a failed request has failed.
 */
public abstract class PraiseReplyListener implements ResponseListener {

    @Override
    public void onResult(int requestCode, Object result, Exception e) {
        // Any code other than 100072 counts as an un-praise. A null result is a failure even when
        // e is null.
        if (result != null) {
            onPraiseDone(requestCode == 100072);
        } else {
            onPraiseFailed(requestCode == 100072, e);
        }
    }

    @Override
    public void onError(int requestCode, int statusCode, Throwable error) {
        onPraiseFailed(requestCode == 100072, error);
    }

    /** praised is true for a praise, false for an un-praise. */
    protected abstract void onPraiseDone(boolean praised);

    protected abstract void onPraiseFailed(boolean praised, Throwable error);
}
