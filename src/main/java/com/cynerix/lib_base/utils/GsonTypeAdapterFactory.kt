/*
 * Gson TypeAdapterFactory that returns lenient adapters for String and for Int, Long, Double and
 * Float, both primitive and boxed. For every other type it returns null, so Gson uses its next
 * factory. NumberAdapter reads each numeric token as text and runs a per-type conversion. Null,
 * blank or unparsable text is converted as "0".
 */
package com.cynerix.lib_base.utils

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * 宽松的 Gson 解析：数字字段遇到 null、空串或非数字文本时取 0，字符串字段遇到 null 时取 ""。
 * 其他类型按 Gson 默认规则解析。
 */
class GsonTypeAdapterFactory : TypeAdapterFactory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        val raw = type.rawType
        return when (raw) {
            String::class.java -> StringAdapter as TypeAdapter<T>
            Int::class.javaPrimitiveType, Int::class.javaObjectType ->
                NumberAdapter { it.toDouble().toInt() } as TypeAdapter<T>
            Long::class.javaPrimitiveType, Long::class.javaObjectType ->
                NumberAdapter { it.toLongOrNull() ?: it.toDouble().toLong() } as TypeAdapter<T>
            Double::class.javaPrimitiveType, Double::class.javaObjectType ->
                NumberAdapter { it.toDouble() } as TypeAdapter<T>
            Float::class.javaPrimitiveType, Float::class.javaObjectType ->
                NumberAdapter { it.toFloat() } as TypeAdapter<T>
            else -> null
        }
    }

    private object StringAdapter : TypeAdapter<String>() {
        override fun write(out: JsonWriter, value: String?) {
            out.value(value)
        }

        override fun read(reader: JsonReader): String {
            return when (reader.peek()) {
                JsonToken.NULL -> {
                    reader.nextNull()
                    ""
                }
                // A JSON boolean becomes "true" or "false", because nextString would reject a
                // boolean token.
                JsonToken.BOOLEAN -> reader.nextBoolean().toString()
                else -> reader.nextString()
            }
        }
    }

    private class NumberAdapter<N : Number>(private val convert: (String) -> N) : TypeAdapter<N>() {
        override fun write(out: JsonWriter, value: N?) {
            // Writes the value unchanged, null included.
            out.value(value)
        }

        override fun read(reader: JsonReader): N {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull()
                return convert("0")
            }
            // nextString also returns the text of number tokens, so 42 and "42" read alike; trim
            // makes " 7 " read as 7.
            val text = reader.nextString().trim()
            return try {
                convert(if (text.isEmpty()) "0" else text)
            } catch (e: NumberFormatException) {
                convert("0")
            }
        }
    }
}
