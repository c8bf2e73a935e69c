// Stand-in for the maker's engine: the strings service, reading a bundle of java.util.Properties (UTF-8) from the assets.
package info.u250.lib.text;

import java.io.IOException;
import java.io.Reader;
import java.util.Properties;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.GdxRuntimeException;

public class Localization {
	private static final Localization instance = new Localization();
	private volatile Properties texts = new Properties();
	private String locale = "default";

	public static Localization getInstance() {
		return instance;
	}

	/** "default" keeps the bundle's own file; another locale reads data/NAME_LOCALE.properties. */
	public void setLocale(String locale) {
		this.locale = locale;
	}

	/** Reads data/NAME.properties (or data/NAME_LOCALE.properties) from the assets. */
	public void loadBundle(String name) {
		Properties loaded = new Properties();
		String file = "data/" + name + ("default".equals(locale) ? "" : "_" + locale) + ".properties";
		try (Reader reader = Gdx.files.internal(file).reader("UTF-8")) {
			loaded.load(reader);
		} catch (IOException e) {
			throw new GdxRuntimeException("Cannot read " + file, e);
		}
		texts = loaded;
	}

	/** The text of key, or the key itself when the bundle lacks it. */
	public String getString(String key) {
		return texts.getProperty(key, key);
	}

	public String get(String key) {
		return getString(key);
	}

	public String getText(String key) {
		return getString(key);
	}
}
