package app.filenames

/**
 * Where the name's extension starts (its last dot after the last '/'), or -1 when it has none.
 */
fun String.indexOfExtension(): Int {
    val dot = lastIndexOf('.')
    return if (dot > lastIndexOf('/')) dot else -1
}
