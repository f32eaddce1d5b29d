/*
 * Declares a callback for background work that takes a running flag, plus a completion callback.
 */
package com.app.loveslideshowmaker.AsyncLoader;

public interface IDoBackGround {
     void onDoBackGround(boolean running);
      void onComplelted();
}
