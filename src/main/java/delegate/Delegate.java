package delegate;

/**
 * 委托接口的公共父接口
 */
public interface Delegate {
}
