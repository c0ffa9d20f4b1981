/*
 * Copies a stream into a file, first creating any missing parent folders; both streams are closed
 * when the copy ends, even if it fails.
 */
@file:JvmName("GlobalsKt")

package cn.briretix

import java.io.File
import java.io.InputStream

/**
 * Writes [input] to the file at [path] (replacing it) and closes the stream.
 */
fun saveToFile(input: InputStream, path: String) {
    val file = File(path)
    file.parentFile?.mkdirs()
    input.use { inp -> file.outputStream().use { out -> inp.copyTo(out) } }
}
