package unnamed

/**
 * Api services, as RpcServiceFactory hands them out.
 */
object ServiceProvider {
    @JvmStatic
    fun <T> get(service: Class<T>): T = RpcServiceFactory.getService(service)
}
