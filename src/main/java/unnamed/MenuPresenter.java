package unnamed;

/** Told when a menu closes or a submenu is picked, so whatever shows the menu can follow. */
public interface MenuPresenter {
    void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing);

    boolean onSubMenuSelected(MenuBuilder subMenu);
}
