package b3;

/**
 * 程序 Api 接口的公共父接口
 */
public interface BasePresenter {
}
