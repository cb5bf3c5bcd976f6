/*
 * Keeps a menu, its list adapter and an optional callback, and passes close events on to that
 * callback.
 */
package unnamed;

/** Presents a menu as a list. */
public final class MenuListPresenter {
    public MenuBuilder menu;
    public MenuAdapter adapter;
    public MenuPresenter callback;

    public MenuListPresenter(MenuBuilder menu) {
        this.menu = menu;
    }

    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        MenuPresenter cb = callback;
        // When no callback is set, the close event is dropped without effect.
        if (cb != null) {
            cb.onCloseMenu(menu, allMenusAreClosing);
        }
    }
}
