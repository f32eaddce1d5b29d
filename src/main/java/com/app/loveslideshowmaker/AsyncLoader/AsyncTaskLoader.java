package com.app.loveslideshowmaker.AsyncLoader;

import android.os.AsyncTask;

public class AsyncTaskLoader extends AsyncTask<AsyncCallBack, Integer, Boolean> {


    // Empty until doInBackground runs, so a task cancelled before that has no one to tell.
    AsyncCallBack[] callBacks = new AsyncCallBack[0];

    public static AsyncTaskLoader asyncTaskLoader;

    /**
     * One shared, lazily created instance; an AsyncTask can execute only once, so a new one takes
     * its place once the old one has been executed.
     */
    public static AsyncTaskLoader getInstand() {
        if (asyncTaskLoader == null || asyncTaskLoader.getStatus() != Status.PENDING) {
            asyncTaskLoader = new AsyncTaskLoader();
        }
        return asyncTaskLoader;
    }

    @Override
    protected Boolean doInBackground(AsyncCallBack... asyncCallBacks) {
        // Kept so the UI-thread hooks can reach the same callbacks.
        callBacks = asyncCallBacks;
        for (AsyncCallBack callback : asyncCallBacks) {
            callback.workToDo();
        }
        return true;
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        // Runs on the UI thread after every workToDo has returned, in the order passed.
        for (AsyncCallBack callback : callBacks) {
            callback.onComplete();
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();

        for (AsyncCallBack callback : callBacks) {
            callback.onCancelled();
        }
    }

    @Override
    protected void onCancelled(Boolean aBoolean) {
        super.onCancelled(aBoolean);
        for (AsyncCallBack callback : callBacks) {
            callback.onCancelled(aBoolean);
        }
    }

}
