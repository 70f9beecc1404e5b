package e7

/**
 * Marks a call that is part of the library's API and is kept as it is.
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION)
annotation class RetainedApi
