/*
 * Writes the game's data files from the plain tables in the sources of this folder, in the formats
 * that the game's readers take: screen layouts (Layouts), world files (Worlds), the language pack
 * and the fonts (Texts), and placeholder art (Art). Run from the project folder:
 *
 *     javac -d target/tools tools/*.java && java -cp target/tools MakeData src/main/assets
 */
import java.io.File;

public class MakeData
{
	public static void main(String[] args) throws Exception
	{
		File assets = new File(args.length > 0 ? args[0] : "src/main/assets");
		Texts.write(assets);
		Layouts.write(assets);
		Worlds.write(assets);
	}
}
