/*
 * Keeps one instance for each requested subclass in a shared static map. The instance is created
 * by reflection on the first request, and the stored one is returned afterward.
 */
package sdk.core.util.singleton;

import java.util.HashMap;
import java.util.Map;

/**
 * 单例模式基类
 */
@SuppressWarnings("unchecked")
public abstract class Singleton {

  /**
   * 声明全局map存储唯一实例
   */
  public static final class InstanceRegistry {

    /**
     * Keyed by the requested class. No shown code removes entries, so each instance stays
     * reachable from here.
     */
    public static Map<Class<? extends Singleton>, Singleton> instances = new HashMap<>();

    public static Map getInstances() {
      return instances;
    }
  }

  /**
   * 外部获取实例的方法，如果实例已经存在map中，直接返回
   */
  public synchronized static <E extends Singleton> Singleton getInstance(Class<E> clazz) {
    // The method is synchronized on the class, so two threads cannot both create an instance for
    // the same key.
    if (InstanceRegistry.getInstances().containsKey(clazz)) {
      return (Singleton) InstanceRegistry.getInstances().get(clazz);
    }

    Singleton instance = null;
    try {
      // Needs an accessible no-argument constructor. If construction fails, the exception is
      // printed, nothing is stored and null is returned.
      instance = clazz.newInstance();//obtain the instance
      InstanceRegistry.getInstances().put(clazz, instance);
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    } catch (InstantiationException e) {
      e.printStackTrace();
    }
    return instance;
  }
}
