/*
 * Placeholder art: one solid shape a file, in a colour of its own, with a word where a control
 * shows one.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;

public class Art
{
	/** A w x h PNG at file: a rounded box of the colour rgb, with word (may be null) centred on it in black or white, whichever reads better. */
	public static void box(File file, int w, int h, int rgb, String word) throws Exception
	{
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = img.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		Color fill = new Color(rgb);
		g.setColor(fill);
		g.fillRoundRect(0, 0, w, h, Math.min(w, h) / 4, Math.min(w, h) / 4);
		if (word != null)
		{
			boolean light = fill.getRed() * 299 + fill.getGreen() * 587 + fill.getBlue() * 114 > 128000;
			g.setColor(light ? Color.BLACK : Color.WHITE);
			int size = Math.max(8, Math.min(h / 2, w * 3 / (2 * Math.max(1, word.length()))));
			g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, size));
			int tw = g.getFontMetrics().stringWidth(word);
			g.drawString(word, (w - tw) / 2, (h + g.getFontMetrics().getAscent() - g.getFontMetrics().getDescent()) / 2);
		}
		g.dispose();
		file.getParentFile().mkdirs();
		ImageIO.write(img, "png", file);
	}
}
