/*
 * Maps an interface class to an implementation class through register, then has get create one
 * instance per interface on first request and cache it. Both maps are keyed by the interface's
 * class name, so register must run before the first get, and registering again after a get leaves
 * the cached instance in place.
 */
package com.mivano.databox.exchanger.core

import java.util.concurrent.ConcurrentHashMap

/**
 * 模块间调用实现
 */
object ModuleApiFactory {
    // 存储接口实现对象，只暴露 get 方法供外部调用
    private val interfaceObjectMap = ConcurrentHashMap<String, IModuleApi>()
    // 存储接口实现类，只暴露 register 方法供外部调用
    private val interfaceClassMap = ConcurrentHashMap<String, Class<out IModuleApi>>()

    /**
     * 注册接口实现类，注册的是实现接口类class
     */
    @JvmStatic
    fun register(interfaceClass: Class<out IModuleApi>, implClass: Class<out IModuleApi>) {
        val className = interfaceClass.name
        interfaceClassMap[className] = implClass
    }

    /**
     * 提供对外访问接口实现的方法，获取接口实现类实例
     */
    @JvmStatic
    fun <T : IModuleApi> get(clazz: Class<T>): T? {
        // Locking on the class object stops two threads from building two instances of the same
        // interface.
        synchronized(clazz) {
            // 1.获取接口class名称
            val className = clazz.name
            //2.判断是否已经存在实现类对象
            if (interfaceObjectMap.containsKey(className)) {
                val obj = interfaceObjectMap[className]
                return if (obj is IModuleApi) {
                    obj as T
                } else {
                    null
                }
            }
            // 3. 获取实现类的class
            var impClass: Class<out IModuleApi>?
            // 4. 通过反射调用实现类的无参构造函数创建实例
            try {
                // An unregistered interface returns null, and a failing no-argument constructor
                // also yields null without caching anything, so a later call tries again.
                impClass = interfaceClassMap[className] ?: return null
                val implObj = impClass.getConstructor().newInstance()
                interfaceObjectMap[className] = implObj
                if (implObj is IModuleApi) {
                    return implObj as T
                }
            } catch (e: Exception) {
                // 实例化失败时返回 null
            }
            return null;
        }
    }
}
