/*
 * Routes ContentProvider call() requests to handler objects chosen by action name, creating each
 * handler on first use and caching it in handlers. The handler class comes from
 * ProviderRegistry.providerClasses, is built with its no-argument constructor, and is cached only
 * after its onCreate succeeds, so a failed handler is retried on the next call. Lookup and
 * creation run under the provider's lock while handle runs outside it. The data-access methods
 * throw UnsupportedOperationException and getType returns null.
 */
package x.ipc;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import java.util.HashMap;

import unnamed.ProviderHandler;
import unnamed.ProviderRegistry;

public class ProviderContainer extends ContentProvider {
  public HashMap<String, ProviderHandler> handlers = new HashMap<>(32);

  @Override public Bundle call(String action, String arg, Bundle extras) {
    ProviderHandler handler;
    synchronized (this) {
      handler = handlers.get(action);
      if (handler == null) {
        // For an unknown action the class is null; the resulting NullPointerException is caught
        // below and call returns null.
        Class<? extends ProviderHandler> handlerClass = ProviderRegistry.providerClasses.get(action);
        try {
          handler = handlerClass.newInstance();
        } catch (Exception ignored) {
          // unknown action or a class that cannot be instantiated
        }
        if (handler != null)
          try {
            handler.onCreate();
            handlers.put(action, handler);
          } catch (Exception ignored) {
            handler = null;
          }
      }
    }
    return handler != null ? handler.handle(arg, extras) : null;
  }

  @Override public boolean onCreate() {
    return false;
  }

  @Override public Uri insert(Uri uri, ContentValues values) {
    throw new UnsupportedOperationException("not implemented!");
  }

  @Override public Cursor query(Uri uri, String[] projection, String selection,
      String[] selectionArgs, String sortOrder) {
    throw new UnsupportedOperationException("not implemented!");
  }

  @Override public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    throw new UnsupportedOperationException("not implemented!");
  }

  @Override public int delete(Uri uri, String selection, String[] selectionArgs) {
    throw new UnsupportedOperationException("not implemented!");
  }

  @Override public String getType(Uri uri) {
    return null;
  }
}
