package callback;

/**
 * 酒店城市目录的监听（目前调用方没有实现任何方法）
 */
public interface CityCatalogListener {
}
