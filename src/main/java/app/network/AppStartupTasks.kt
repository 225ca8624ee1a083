package app.network

/**
 * 启动时决定的网络日志开关。logResponseBody 为 true 时，HttpLogger 额外单独输出响应体。
 * 默认关闭（响应体可能很长，并含个人信息），调试时可在启动阶段打开。
 */
object AppStartupTasks {

    @JvmField
    @Volatile
    var logResponseBody: Boolean = false
}
