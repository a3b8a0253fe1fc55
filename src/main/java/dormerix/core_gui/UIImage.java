/*
 * A static text control that layouts use for pictures; screens swap its texture with setTexture.
 */
package dormerix.core_gui;

public class UIImage extends UIStaticText
{
	public UIImage()
	{
		m_nType = eControllType_Image;
	}
}
