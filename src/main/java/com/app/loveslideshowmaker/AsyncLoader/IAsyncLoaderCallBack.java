/*
 * Declares the hooks that AsyncTaskLoader calls: workToDo in the background, then onComplete or
 * one of the onCancelled forms.
 */
package com.app.loveslideshowmaker.AsyncLoader;

public abstract class IAsyncLoaderCallBack {

    public abstract void onComplete();

    public abstract void workToDo();

    public abstract void onCancelled(boolean canceled);

    public abstract void onCancelled();
}
