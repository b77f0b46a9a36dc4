package compat;

import collections.ArrayUtils;

import java.lang.reflect.Method;

import checks.Checks;

import strategy.DefaultStrategy;
import strategy.Strategy;

/**
 * Calls Throwable methods that are looked up through reflection.
 */
public class ThrowableHelper {

  public Strategy getStrategy()
  {
	  return new DefaultStrategy();
  }

  /**
   * Adds an exception to the list of suppressed exceptions of this exception.<br>
   * This method does nothing in implementations where it is not supported.
   */
  public void addSuppressed(Throwable cause, Throwable exception)
  {
    // Null when Throwable has no public addSuppressed(Throwable); the call is then skipped.
    Method method = ThrowableHelper.MethodCache.addSuppressedMethod;
    if (method != null)
    {
      try
      {
        method.invoke(cause, exception);
      }
      catch (Throwable thrown)
      {
        // Any failure of the reflective call, including InvocationTargetException, is rethrown
        // unchanged and unchecked.
        throw sneakyThrow(thrown);
      }
    }
  }

  // Rethrows the given throwable unchanged without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    // T is inferred as RuntimeException at the call site, so checked throwables need no throws
    // clause.
    throw (T) thrown;
  }

  /**
   * A holder for the methods to be accessed through reflection.
   */
  private static final class MethodCache
  {

    public static final ThrowableHelper.MethodCache INSTANCE = new ThrowableHelper.MethodCache();

    public static final Method addSuppressedMethod;

    public static final Method getSuppressedMethod;

    static
    {
      // getMethods lists only public methods, inherited ones included.
      Method[] methods = Throwable.class.getMethods();
      Method throwableMethod;

      int length = methods.length;
      int i = 0;
      while (true)
      {
        if (i < length)
        {
          Method it = methods[i];

          if (Checks.areEqual(it.getName(), "addSuppressed"))
          {
            // Matches only the overload taking exactly one Throwable parameter.
            if ((Checks.areEqual(ArrayUtils.singleOrNull(it.getParameterTypes()), Throwable.class)))
            {
              throwableMethod = it;
              break;
            }
          }
          ++i;
          continue;
        }
        throwableMethod = null;
        break;
      }
      addSuppressedMethod = throwableMethod;

      throwableMethod = null;
      // Keeps the first public method named getSuppressed, or null if there is none.
      for (Method it : methods) {
        if (Checks.areEqual(it.getName(), "getSuppressed"))
        {
          throwableMethod = it;
          break;
        }
        throwableMethod = null;
      }
      getSuppressedMethod = throwableMethod;
    }

  }

}
