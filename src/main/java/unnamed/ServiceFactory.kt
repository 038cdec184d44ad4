package unnamed

/**
 * Api services, as RpcServiceFactory hands them out.
 */
object ServiceFactory {
    @JvmStatic
    fun <T> create(service: Class<T>): T = RpcServiceFactory.getService(service)
}
