package unnamed

/**
 * Api services, as RpcServiceFactory hands them out.
 */
object IdlServiceFactory {
    @JvmStatic
    fun <T> get(service: Class<T>): T = RpcServiceFactory.getService(service)
}
