package app.payment2;

/**
 * 进程内共享的插件会话：初始化应答里拿到的 sessionId 供之后的请求使用
 */
public class ProcessSession {

    /** 当前会话的 sessionId，初始化前为 null */
    public static String sessionId;

    private ProcessSession() {
    }
}
