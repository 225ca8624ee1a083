package presenter;

/**
 * Presenter slot of the older home screen (it declares a HomePresenter field and calls no members
 * on it).
 */
public class HomePresenter {
}
