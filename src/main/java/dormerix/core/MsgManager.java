/*
 * Queues key and touch input as command objects in first-in, first-out order and recycles them
 * through two pools. onKey and onTouch take an object from the pool or create one, fill it and
 * append it. getKeyCommand and getTouchCommand peek at or pop the head of the queue. Popping,
 * removing and clearing hand objects back to the pool, which holds at most 10 of each type; any
 * further objects are simply dropped. All state is static.
 */
package dormerix.core;

import java.util.Vector;

/**
 * Obsluga komend klawiatury i ekranu dotykowego. Komendy sa przechowywane w
 * kolejkach, a nieuzywane obiekty komend trafiaja do cache, z ktorego sa
 * ponownie wykorzystywane.
 */

public class MsgManager
{
	private static Vector keyCommands = new Vector();
	private static Vector activeTouchCommands = new Vector();

	// przechowuje obiekty komend dotykowych ktore nie sa juz wykorzystywane
	private static Vector touchCommandCache = new Vector(); 	
	// przechowuje obiekty komend klawiaturowych ktore nie sa juz wykorzystywane
	private static Vector keyCommandCache = new Vector(); 

	/**
	 * Konstruktor
	 */
	MsgManager()
	{
	}

	/**
	 * Usun komende klawiaturowa
	 */
	public static void DeleteKeyCommand(KeyCommand cmd)
	{
		// Once the pool holds 10 objects, further ones are not kept and are left to the garbage
		// collector.
		if (keyCommandCache.size() < 10)
		{
			keyCommandCache.addElement(cmd);
		}
	}

	/**
	 * Usun komende dotykowa
	 */
	public static void DeleteTouchCommand(TouchCommand cmd)
	{
		if (touchCommandCache.size() < 10)
		{
			touchCommandCache.addElement(cmd);
		}
	}

	/**
	 * Utworz nowy obiekt komendy klawiszowej. (Uzywane zamiast new())
	 */
	public static KeyCommand NewKeyCommand()
	{
		KeyCommand cmd;
		
		//sprobuj zapozyczyc obiekt z cache
		if (keyCommandCache.size() > 0)
		{
			// Taking from the end means removing the object does not shift the other elements.
			cmd = (KeyCommand) keyCommandCache.elementAt(keyCommandCache.size() - 1);
			keyCommandCache.removeElementAt(keyCommandCache.size() - 1);
		}
		else
			cmd = new KeyCommand();
		
		return cmd;
	}

	/**
	 * Utworz nowy obiekt komendy ekranu dotykowego. (Uzywane zamiast new())
	 */
	public static TouchCommand NewTouchCommand()
	{
		TouchCommand cmd;

		//sprobuj zapozyczyc obiekt z cache
		if (touchCommandCache.size() > 0)
		{
			cmd = (TouchCommand) touchCommandCache.elementAt(touchCommandCache.size() - 1);
			touchCommandCache.removeElementAt(touchCommandCache.size() - 1);
		}
		else
			cmd = new TouchCommand();
		
		return cmd;

	}

	/**
	 * Usun wszystkie komendy z kolejki obslugi klawiszy i ekranu dotykowego
	 */
	public static void clearAllCommands()
	{
		clearTouchCommands();
		clearKeyCommands();
	}

	/**
	 * Usun komendy z kolejki obslugi klawiszy
	 */
	public static void clearKeyCommands()
	{
		// Each queued command is returned to the pool before the queue is emptied.
		for (int i = 0, imax = keyCommands.size(); i < imax; i++)
			DeleteKeyCommand((KeyCommand) keyCommands.elementAt(i));

		keyCommands.removeAllElements();
	}

	/**
	 * Usun komendy z kolejki obslugi ekranu dotykowego
	 */
	public static void clearTouchCommands()
	{
		for (int i = 0, imax = activeTouchCommands.size(); i < imax; i++)
			DeleteTouchCommand((TouchCommand) activeTouchCommands.elementAt(i));

		activeTouchCommands.removeAllElements();
	}

	/**
	 * pobiera komende klawiszy
	 * @param isRemove okresla czy element ma zostac usuniety z kolejki po pobraniu
	 * @return komenda klawiaturowa. Jesli brak obiektow w kolejce - null
	 */
	public static KeyCommand getKeyCommand(boolean isRemove)
	{
		KeyCommand cmd = null;

		if (keyCommands.size() > 0)
		{
			// The head is the oldest command, which gives first-in, first-out order.
			cmd = (KeyCommand) keyCommands.elementAt(0);
			if (isRemove)
			{
				// The returned command is already back in the pool, so the next onKey may refill
				// the same object; read its fields before queueing new input.
				DeleteKeyCommand((KeyCommand) keyCommands.elementAt(0));	//przekaz komende do cache obiektow 
				keyCommands.removeElementAt(0);
			}
		}

		return cmd;
	}

	/**
	 * pobiera komende ekranowa
	 * @param isRemove okresla czy element ma zostac usuniety z kolejki po pobraniu
	 * @return komenda dotyku ekranu. Jesli brak obiektow w kolejce - null
	 */
	public static TouchCommand getTouchCommand(boolean isRemove)
	{
		TouchCommand cmd = null;

		if (activeTouchCommands.size() > 0)
		{
			cmd = (TouchCommand) activeTouchCommands.elementAt(0);
			if (isRemove)
			{
				DeleteTouchCommand((TouchCommand) activeTouchCommands.elementAt(0)); //przekaz komende do cache obiektow
				activeTouchCommands.removeElementAt(0);
			}
		}

		return cmd;
	}

	/**
	 * Dodaje komende klawisza do kolejki
	 * 
	 * @param keyCode
	 * @param pressed
	 */
	public static void onKey(int keyCode, boolean pressed)
	{
		// Both fields are set here so that a recycled object carries no values from its earlier
		// use.
		KeyCommand cmd = NewKeyCommand();
		cmd.keyCode = keyCode;
		cmd.pressed = pressed;
		keyCommands.addElement(cmd);
	}

	/**
	 * Dodaje komende ekranu dotykowego do kolejki
	 * 
	 * @param x
	 * @param y
	 * @param action
	 */
	public static void onTouch(int x, int y, int action)
	{
		TouchCommand cmd = NewTouchCommand();
		cmd.areaX = x;
		cmd.areaY = y;
		cmd.action = action;
		activeTouchCommands.addElement(cmd);
	}

	/**
	 * Usuwa jedna komende z kolejki obslugi klawiszy
	 */
	public static void removeKeyCommand()
	{
		// Does nothing on an empty queue.
		if (keyCommands.size() > 0)
		{
			DeleteKeyCommand((KeyCommand) keyCommands.elementAt(0));
			keyCommands.removeElementAt(0);
		}
	}

	/**
	 * Usuwa jedna komende z kolejki obslugi ekranu dotykowego
	 */
	public static void removeTouchCommand()
	{
		if (activeTouchCommands.size() > 0)
		{
			DeleteTouchCommand((TouchCommand) activeTouchCommands.elementAt(0));
			activeTouchCommands.removeElementAt(0);
		}
	}

}
