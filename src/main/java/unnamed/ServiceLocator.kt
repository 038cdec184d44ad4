package unnamed

/**
 * Api services, as RpcServiceFactory hands them out.
 */
object ServiceLocator {
    @JvmStatic
    fun <T> get(service: Class<T>): T = RpcServiceFactory.getService(service)
}
