/*
 * Shows a timed banner when an achievement is unlocked and queues later unlocks so that they are
 * shown one after another. Init must run first, because it creates the text field and the texture.
 * Step must then be called every frame: it draws the current banner, and after 2000 ms it either
 * moves to the next queued index or goes idle. startTime is the shared state, and its value 0
 * means no banner is showing.
 */
package dormerix.project_gameplay;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIStaticTextField;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;
import dormerix.system.Options;

import java.util.Vector;

public class AchievementPopup
{
  private static float m_height;
  private static float m_width;
  private static float m_xpos;
  private static float m_ypos;
  
  private static UIStaticTextField textField;
  private static UIStaticTextField textFieldHeader;
  private static Vector infoList = new Vector();
  private static long startTime = 0;
  private static CGTexture backTexture = null;
  private static String text = new String();
  private static String textHeader = new String();
  
  public static void Init()
  {
    startTime = 0;
    backTexture = TextureManager.CreateFilteredTexture("/menu/achieve_popup_bg.png");
    m_width = 480.f;
    m_height = 130.f;
    m_xpos=0.f;
    // Puts the 130-high box with its bottom edge at y = 700, so its top is at 570 in engine units.
    m_ypos=700.f - m_height;
    textFieldHeader = new UIStaticTextField(m_xpos,m_ypos,m_width,m_height);
    textFieldHeader.SetTextAlignment(3);
  }
  
  public static boolean IsEnabled()
  {
    return (startTime>0);
  }
  
  public static void Step()
  {
    if(startTime>0)
    {
      long lEnd = ApplicationData.getAppTime();
      long lDeltaTime = lEnd - startTime;
      // After 2000 ms the queue is read in FIFO order, first in first out.
      if(lDeltaTime>2000)
      {
        // show the next queued achievement, if any
        if(infoList.size()>0)
        {
          int nCurrentID = ((ListInt)infoList.elementAt(0)).nValue;
          infoList.removeElementAt(0);
          NewAchievementInfoInternal(nCurrentID);
        }
        else
        {
          startTime = 0;        
        }
      }
      else
      {
        Render(lDeltaTime);
      }
    }
  }
  public static void NewAchievement(int nIndex)
  {
    // While a banner is showing, new indices wait in the queue and are not shown at once.
    if(startTime>0)
    {
      ListInt obj = new ListInt();
      obj.nValue = nIndex;
      infoList.addElement(obj);
    }
    else
    {
     NewAchievementInfoInternal(nIndex);
    }
  }
  private static void NewAchievementInfoInternal(int nIndex)
  {
    startTime = ApplicationData.getAppTime();
	// Starting the timer comes first, so an index of 100 or more still shows the banner, but with
	// the previous text.
	if(nIndex<100)
	{
      text = ApplicationData.lp.getTranslatedString(Options.languageID,"TID_ACHIEVEMENT_HEADER_"+nIndex);
      textFieldHeader.setFontSize(36.f);
      textFieldHeader.setText(text);
    }
  }
  
  private static void Render(long lDeltaTime)
  {
    float fAlpha = 0.f;
    // Fades in over the first 300 ms. Example: at 150 ms alpha is 0.5 and the text alpha is
    // (int)(0.75 × 0.5 × 255) = 95. Past 3000 ms alpha stays 0 and nothing is drawn.
    if(lDeltaTime<=300)
    {
      fAlpha = lDeltaTime/300.f;
    }
    else if(lDeltaTime<=2500)
    {
      fAlpha=1.f;
    }
    else if(lDeltaTime<=2800)
    {
      fAlpha = 1.f - (lDeltaTime-2500)/300.f;
    }
    else if(lDeltaTime<=3000)
    {
      fAlpha = 0.f;
    }
    if(fAlpha>0.f)
    {
       // Maps the box corners to the screen with the same offset-plus-scale rule as other engine
       // drawing.
       Graphic2D.DrawRegion(backTexture, CGEngineRenderer.m_fScreenOffsetX +m_xpos*CGEngine.m_fEngineScale,
    		   CGEngineRenderer.m_fScreenOffsetY+m_ypos*CGEngine.m_fEngineScale, 0.f,0.f, CGEngineRenderer.m_fScreenOffsetX+(m_xpos+m_width)*CGEngine.m_fEngineScale, CGEngineRenderer.m_fScreenOffsetY+(m_ypos+m_height)*CGEngine.m_fEngineScale,1.f,1.f);

      textFieldHeader.draw(255,255,255, (int)(0.75f*fAlpha*255.f));
    }
  }
}
