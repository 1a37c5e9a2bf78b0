package app.usecase

/**
 * One action that takes and returns nothing, such as switching screen capture on or off.
 */
fun interface UseCase {
    fun execute()
}
