/*
 * Declares one doWork method for a single unit of work to run.
 */
package com.app.loveslideshowmaker.AsyncLoader;

public interface IHandler {
     void doWork();
}
