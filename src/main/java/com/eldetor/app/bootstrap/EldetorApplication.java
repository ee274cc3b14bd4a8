/*
 * Declares the Application entry point through which Tinker's loader starts EldetorAppLike as its
 * delegate.
 */
package com.eldetor.app.bootstrap;

import com.tencent.tinker.loader.app.TinkerApplication;

public final class EldetorApplication extends TinkerApplication {
   public EldetorApplication() {
      super(15, "com.eldetor.app.bootstrap.EldetorAppLike", "com.tencent.tinker.loader.TinkerLoader", false);
   }
}
