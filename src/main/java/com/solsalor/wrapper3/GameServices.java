/*
 * Holds the event dispatcher through which the wrapper reaches the game.
 */
package com.solsalor.wrapper3;

public final class GameServices
{
  private static final GameServices INSTANCE = new GameServices();
  private final EventDispatcher eventDispatcher = new EventDispatcher();

  public static GameServices getInstance()
  {
    return INSTANCE;
  }

  public EventDispatcher getEventDispatcher()
  {
    return this.eventDispatcher;
  }
}
