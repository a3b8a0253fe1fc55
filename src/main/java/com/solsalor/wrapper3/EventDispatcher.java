/*
 * Hands each dispatched event to the registered listeners, on the dispatching thread.
 */
package com.solsalor.wrapper3;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.dormerix.jewelclashppd.WrapperEvent;

public final class EventDispatcher
{
  public interface Listener
  {
    void onEvent(WrapperEvent event);
  }

  // Listeners are added on one thread and events dispatched on another (WIntentService's worker).
  private final List<Listener> listeners = new CopyOnWriteArrayList<Listener>();

  public void addListener(Listener listener)
  {
    this.listeners.add(listener);
  }

  public void dispatch(WrapperEvent event)
  {
    for (Listener listener : this.listeners)
      listener.onEvent(event);
  }
}
