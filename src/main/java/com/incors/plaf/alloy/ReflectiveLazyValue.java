/*
 * UIDefaults lazy value that calls the named method of a class through reflection and caches the
 * result. A null method name, a failing call or a null result leaves the cache empty, so the call
 * is tried again on the next request.
 */
package com.incors.plaf.alloy;

import java.lang.reflect.Method;

import javax.swing.UIDefaults;

/**
 * Creates its value once by calling a public no-argument method of the given class.
 */
class ReflectiveLazyValue implements UIDefaults.LazyValue
{
  private Class type;
  private String methodName;
  private Object  cachedValue;

  ReflectiveLazyValue(Class type, String methodName)
  {
    this.type = type;
    this.methodName = methodName;
  }

  public Object createValue(UIDefaults table)
  {
    if (cachedValue == null)
    {
      try
      {
        if (methodName != null)
        {
          Method method = type.getMethod(methodName, null);
          cachedValue = method.invoke(type, null);
        }
      }
      catch (Exception error)
      {
      }
    }
    return cachedValue;
  }
}
