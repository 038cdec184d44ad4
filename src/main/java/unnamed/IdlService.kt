package unnamed

/**
 * An api service of the older kind, sent the same way as ApiService.
 */
interface IdlService : ApiService
