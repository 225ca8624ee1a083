/*
 * URL-decodes each line HttpLoggingInterceptor passes in and appends it to a StringBuilder owned
 * by the calling thread, so calls on different threads fill separate buffers. A new request line
 * flushes any leftover block before its own block starts. Flushing writes the block through
 * LogUtil only when LogUtil.r() allows it, and can also log the response body cut out of that
 * block.
 */
package app.network

import com.cynerix.lib_base.utils.LogUtil
import java.net.URLDecoder
import okhttp3.logging.HttpLoggingInterceptor

// 将 HttpLoggingInterceptor 逐行回调的日志按请求拼接，
// 遇 <-- END HTTP 或 <-- HTTP FAILED 时一次性输出。
internal class HttpLogger : HttpLoggingInterceptor.Logger {

    private val threadLocalBuilder = ThreadLocal.withInitial { StringBuilder() }

    /**
     * If decoding throws, for example on a '%' not followed by two hex digits, the raw line is
     * logged and kept unchanged; note that '+' decodes to a space.
     */
    private fun decodeUrl(message: String): String = try {
        URLDecoder.decode(message, "utf-8")
    } catch (e: Exception) {
        LogUtil.u("OKHttp", message)
        message
    }

    // 从日志文本中提取响应体。
    private fun extractResponseBody(log: String): String? {
        val lines = log.lines()
        var responseHeadersStart = -1
        // Scans backward for the last response status line, skipping END and FAILED markers.
        for (i in lines.indices.reversed()) {
            val line = lines[i]
            if (line.startsWith("<-- ") && !line.startsWith("<-- END") && !line.startsWith("<-- HTTP FAILED")) {
                responseHeadersStart = i
                break
            }
        }
        if (responseHeadersStart < 0) return null

        // The first END HTTP line must come after that status line.
        var responseEnd = -1
        for (i in lines.indices) {
            if (lines[i].startsWith("<-- END HTTP")) {
                responseEnd = i
                break
            }
        }
        if (responseEnd <= responseHeadersStart) return null

        // The body starts after the first blank line that ends the response headers; if there is
        // no blank line, no body is logged.
        var bodyStart = -1
        for (i in responseHeadersStart + 1 until responseEnd) {
            if (lines[i].isEmpty()) {
                bodyStart = i + 1
                break
            }
        }
        if (bodyStart !in 0 until responseEnd) return null

        return lines.subList(bodyStart, responseEnd)
            .joinToString("\n")
            .trim()
            .takeIf { it.isNotEmpty() }
    }

    private fun flushBuilder(builder: StringBuilder) {
        if (builder.isEmpty()) return
        // When LogUtil.r() is false the text is discarded, but the buffer is still cleared.
        if (!LogUtil.r()) {
            builder.setLength(0)
            return
        }
        val message = builder.toString()
        LogUtil.t("OKHttp", message)
        if (AppStartupTasks.logResponseBody) {
            extractResponseBody(message)?.let { LogUtil.v("OKHttp-Response", it) }
        }
        builder.setLength(0)
    }

    private fun isRequestLine(line: String): Boolean = line.startsWith("--> ") && line.contains(" HTTP/")

    private fun isResponseEnd(line: String): Boolean = line.startsWith("<-- END HTTP") || line.startsWith("<-- HTTP FAILED")

    override fun log(message: String) {
        val decoded = decodeUrl(message)
        val builder = threadLocalBuilder.get() ?: StringBuilder().also { threadLocalBuilder.set(it) }

        // 若当前块已包含完整一轮（或未闭合）且新日志是请求行，开启新块
        if (isRequestLine(decoded) && builder.isNotEmpty()) {
            flushBuilder(builder)
        }

        if (builder.isNotEmpty()) builder.append('\n')
        builder.append(decoded)

        // 遇到 <-- END HTTP 或 <-- HTTP FAILED 时一次性输出
        if (isResponseEnd(decoded)) {
            flushBuilder(builder)
        }
    }
}
