/*
 * Hidden keypad screen that collects three digit presses and acts on the resulting code: 100
 * unlocks all levels and special jewels, 998 toggles the memory display flag and 999 the FPS flag.
 * The flags are public and static, so they keep their values after this screen closes.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.CGUserCareer;

public class ConsoleScreen extends UIScreen
{
	protected static final int ID_BUTTON_BACK = 120;
	/**
	 * Digit buttons use IDs 100..109 and their labels 200..209, each offset by the digit value.
	 */
	protected static final int ID_BUTTON_FIRSTDIGIT = 100;
	protected static final int ID_STATIC_FIRSTDIGIT = 200;
	
	public static int m_nShowMemory = 0;
	public static int m_nShowFPS = 0;
	public static int m_nShowVersion = 0;
	
	/**
	 * Digits entered so far; m_nCodeIndex is the next slot, from 0 to 2.
	 */
	protected int[] m_arrCode = new int[3];
	protected int m_nCodeIndex = 0;
	
	public ConsoleScreen()
	{
		loadFromFile("/console_view.lrs");
		
		for (int i = 0; i < 10; i++)
		{
			findByID(i + ID_BUTTON_FIRSTDIGIT).SetChangeSizeOnSelect(1.2f);
			((UIStaticText)findByID(i + ID_STATIC_FIRSTDIGIT)).setAlignment(3);
			((UIStaticText)findByID(i + ID_STATIC_FIRSTDIGIT)).setFontSize(40.0f);
			String strTmp = "" + i;
			String szText = ApplicationData.defaultFont.encodeDynamicString(strTmp);
			((UIStaticText)findByID(i + ID_STATIC_FIRSTDIGIT)).setText(szText);
		}
	}
	
	public boolean onTouchUpAction(int nID)
	{
		boolean result = true;
		if (nID == ID_BUTTON_BACK)
		{
			onBack();
		}
		else
		if (nID >= ID_BUTTON_FIRSTDIGIT && nID < ID_BUTTON_FIRSTDIGIT + 10)
		{
			//enter the code
			final int nDigit = nID - ID_BUTTON_FIRSTDIGIT;
			// Each press stores its digit, and the third press composes the value, e.g. 9, 9, 8
			// gives 998.
			m_arrCode[m_nCodeIndex] = nDigit;
			if (m_nCodeIndex == 2)
			{
				//check the code
				int nValue = m_arrCode[0] * 100 + m_arrCode[1] * 10 + m_arrCode[2];
				if (nValue == 100)
				{
					//unlock all levels
					CGUserCareer.UnlockAllLevels();
					CGUserCareer.EnableAllSpecialJewels();
					CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
				}
				else if (nValue == 101)
				{
					//recognized code, no action
				}
				else if (nValue == 103)
				{
				}
				else if (nValue == 104)
				{
				}
				else if (nValue >= 200 && nValue <= 225)
				{
				}
				else if (nValue == 998)
				{
					//show memory
					m_nShowMemory = 1 - m_nShowMemory;
				}
				else if (nValue == 999)
				{
					//show fps
					m_nShowFPS = 1 - m_nShowFPS;
					CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
				}
				// The index resets after every third digit whether or not the code matched, so an
				// unknown code simply starts a new entry.
				m_nCodeIndex = 0;
			}
			else
			{
				m_nCodeIndex++;
			}
		}
		else result = false;
		return result;
	}
	
	public void onBack()
	{
		UIScreen.SetNextScreen(null);
		StartAnimationOut();
		readyForClose = true;
	}
}
