/*
 * Declares a nested abstract type whose type parameter must extend that same type.
 */
package sdk.core.util.singleton;

@SuppressWarnings("rawtypes")
public class Generics {

  public static abstract class SelfBound<T extends SelfBound<T>> {

  }
}
