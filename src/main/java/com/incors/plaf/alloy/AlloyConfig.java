/*
 * Keeps a lazily built, process-wide map of string settings. The first call to any public accessor
 * fills the map from the "alloy" resource bundle. Three system properties then replace bundle
 * entries that have the same key. Later setProperty calls change only the map, not the bundle or
 * the system properties.
 */
package com.incors.plaf.alloy;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

class AlloyConfig
{
  static private HashMap cache;

  static public void setProperty(String name, String value)
  {
    if (cache == null)
      loadBundle();
    cache.put(name, value);
  }

  static public String getProperty(String name)
  {
    if (cache == null)
      loadBundle();
    return (String)cache.get(name);
  }

  /**
   * A key that is missing from the map matches only a null value. For example,
   * isPropertyEqual("alloy.theme", null) is true when neither the bundle nor a system property set
   * that key.
   */
  static public boolean isPropertyEqual(String name, String value)
  {
    if (cache == null)
      loadBundle();

    String cachedValue = (String)cache.get(name);
    if (cachedValue == null)
      return value == null;
    else
      return cachedValue.equals(value);
  }

  static private void loadBundle()
  {
    // The map is created before the bundle is read, so a missing or inaccessible bundle still
    // leaves an empty, usable map; those two exceptions are swallowed.
    cache = new HashMap();
    try
    {
      ResourceBundle rb = ResourceBundle.getBundle("alloy");
      Enumeration e = rb.getKeys();
      boolean legacy=AlloyColorScheme.legacyFlag;
      while(legacy || e.hasMoreElements())
      {
          legacy = false;
        String key = (String)e.nextElement();
        // Values are stored through toString, so non-string bundle objects become strings and the
        // casts in the getters hold.
        cache.put(key, rb.getObject(key).toString());
      }
    }
    catch (MissingResourceException error)
    {
    }
    catch (SecurityException error)
    {
    }

    // System properties are read after the bundle so that they replace its values. Any failure
    // here leaves the bundle values in place.
    try
    {
      // some properties can be set from java parameters as well, they should override
      loadSystemProperty("alloy.licenseCode");
      loadSystemProperty("alloy.theme");
      loadSystemProperty("alloy.isLookAndFeelFrameDecoration");
    }
    catch (Exception error)
    {
    }
  }

  /**
   * Writes to the map only when the property is set, so an unset system property never erases a
   * bundle value.
   */
  static private void loadSystemProperty(String key)
  {
    String value = System.getProperty(key);
    if (value != null)
      cache.put(key, value);
  }
}
