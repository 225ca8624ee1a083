package keyboard;

/**
 * A keyboard plugin held by cache.GlobalCache; GlobalCache only stores it.
 */
public interface KeyboardPlugin {
}
