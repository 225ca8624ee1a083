package bridge;

/**
 * 桥接调用所在的作用域（BridgeHandler 的 resolve/accept 都带上它）
 */
public interface BridgeScope {
}
