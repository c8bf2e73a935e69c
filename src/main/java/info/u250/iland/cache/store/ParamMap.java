/*
 * Map of named values with typed readers; a missing key reads as the text "null", so getInt and
 * getLong then throw NumberFormatException, as they do for non-numeric values.
 */
package info.u250.iland.cache.store;

import com.badlogic.gdx.utils.ObjectMap;

public final class ParamMap extends ObjectMap<String, Object> 
{
	public final String getString(String key)
	{
		return "" + this.get(key);
	}
	
	@SuppressWarnings("unchecked")
	public final<T> T getValue(String key)
	{
		return (T) this.get(key);
	}
	
	public final long getLong(String key)
	{		
		return Long.parseLong("" + this.get(key));
	}
	
	public final int getInt(String key)
	{
		return Integer.parseInt("" + this.get(key));
	}
	
}
