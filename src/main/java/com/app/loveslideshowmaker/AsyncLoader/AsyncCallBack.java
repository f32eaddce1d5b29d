/*
 * Implements every IAsyncLoaderCallBack hook as a no-op and stores one passed-in Object, so a
 * subclass overrides only the hooks it needs.
 */
package com.app.loveslideshowmaker.AsyncLoader;

public class AsyncCallBack extends IAsyncLoaderCallBack {
    Object object;

    public AsyncCallBack(Object object) {
        this.object = object;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void workToDo() {
    }

    @Override
    public void onCancelled(boolean canceled) {
    }

    @Override
    public void onCancelled() {
    }

}
