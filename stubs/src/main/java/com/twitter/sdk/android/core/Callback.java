// Stands in for Twitter Kit's Callback: the result TwitterAuthClient hands over.
package com.twitter.sdk.android.core;

public abstract class Callback<T> {
    public abstract void success(Result<T> result);

    public abstract void failure(TwitterException exception);
}
