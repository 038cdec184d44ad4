package unnamed

/**
 * Api services, as RpcServiceFactory hands them out.
 */
object RpcServices {
    @JvmStatic
    fun <T> get(service: Class<T>): T = RpcServiceFactory.getService(service)

    @JvmStatic
    fun <T> create(service: Class<T>): T = RpcServiceFactory.getService(service)
}
