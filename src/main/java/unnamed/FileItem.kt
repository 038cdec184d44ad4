package unnamed

/**
 * One row of a file list adapter.
 */
open class FileItem
