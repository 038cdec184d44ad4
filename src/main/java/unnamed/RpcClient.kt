package unnamed

/**
 * Api services, as RpcServiceFactory hands them out.
 */
object RpcClient {
    @JvmStatic
    fun <T> create(service: Class<T>): T = RpcServiceFactory.getService(service)

    @JvmStatic
    fun <T> service(service: Class<T>): T = RpcServiceFactory.getService(service)
}
