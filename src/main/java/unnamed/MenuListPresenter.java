package unnamed;

/**
 * Presents a menu as a list: holds the menu, the list adapter made for it (created on first use
 * by the caller) and the callback that hears when the menu closes.
 */
public final class MenuListPresenter {
    public MenuBuilder menu;
    public MenuAdapter adapter;
    public MenuPresenter callback;

    public MenuListPresenter(MenuBuilder menu) {
        this.menu = menu;
    }

    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        MenuPresenter cb = callback;
        if (cb != null) {
            cb.onCloseMenu(menu, allMenusAreClosing);
        }
    }
}
