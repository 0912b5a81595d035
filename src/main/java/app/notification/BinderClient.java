/*
 * Passes the binder, descriptor string and extra integer straight to BaseProxy, adding no
 * behaviour of its own.
 */
package app.notification;

import android.os.IBinder;

import binder.BaseProxy;

public final class BinderClient extends BaseProxy {
  public BinderClient(IBinder binder, String descriptor, int unused) {
    super(binder, descriptor, unused);
  }
}
